/*
 * Holds three immutable strings (a group, an entry and a key) and hosts static helpers: script
 * operations that write flags or state codes to the int stack, a sort-and-reset of the Session3
 * entries, and a teardown of renderer-bound resources. unloadClient does nothing unless
 * ChartElement.sharedBuffer exists, and it nulls that buffer when it finishes.
 */
package unnamed;

public class Triple {
    final String groupName;
    final String entryName;
    final String key;
	
	Triple(String groupName, String entryName, String key) {
		try {
			this.groupName = groupName;
			this.entryName = entryName;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iz.<init>(").append(')').toString());
		}
	}
	
	static final void pushFlag(ScriptState state, int dummy) {
		try {
			// The menu state must be an NpcEntity, or the cast fails and the error is wrapped.
			NpcEntity frame = (NpcEntity) state.menuState;
			boolean result = false;
			ObjectDefinition3 objDef = frame.definition;
			if(objDef.multiChildIds != null) {
				// Definitions with child variants are resolved first; a null result leaves the
				// flag false.
				objDef = objDef.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 1166859181);
			}
			if(null != objDef) {
				result = objDef.solid;
			}

			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iz.avv(").append(')').toString());
		}
	}
	
	public static void resetRange(int start, boolean mode1, int end, boolean mode2, int dummy) {
		try {
			// Sorts the whole entries array with the given bounds and modes, then rewinds the
			// cursor and drops any pending request.
			ArraySorter.quickSortItemsRange(0, Session3.entries.length - 1, start, mode1, end, mode2, 956360532);
			Session3.cursor = 0;
			Session3.pendingRequest = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iz.v(").append(')').toString());
		}
	}
	
	static void unloadClient(int dummy) {
		try {
			if(ChartElement.sharedBuffer != null) {
				client.worldView.releaseRenderer((byte) 54);
				Session.releaseResources((byte) -19);
				Animator.clearResources((byte) 96);
				ModelCache.clear(-1658466193);
				client.worldView.rebuildLoader(true, (byte) 92);
				SpriteCache.clear(-1915419903);
				Loader.releaseResources((byte) 28);
				Physics.resetState(false, (byte) -48);
				FontCache.clear(-743704371);
				TextureCache.clear(-1265441069);
				SessionController.runHooks(-1097070148);

				// Cached render data on scene objects, player and actor model parts, and the model
				// cache are all dropped before the buffer is destroyed, so nothing keeps objects
				// tied to it.
				for(int index = 0; index < client.sceneObjects.length; ++index) {
					if(null != client.sceneObjects[index]) {
						client.sceneObjects[index].renderData = null;
					}
				}

				// Walks every one of the 2048 player slots, skipping empty ones.
				for(int index = 0; index < 2048; ++index) {
					Player p = client.players[index];
					if(p != null) {
						for(int slot = 0; slot < p.modelParts.length; ++slot) {
							p.modelParts[slot] = null;
						}
					}
				}

				for(int index = 0; index < -1257965121 * client.actorCount; ++index) {
					NpcEntity frame = (NpcEntity) client.actorArray[index].value;
					if(null != frame) {
						for(int slot = 0; slot < frame.modelParts.length; ++slot) {
							frame.modelParts[slot] = null;
						}
					}
				}

				client.modelCache.clear(-1335945174);
				ChartElement.sharedBuffer.destroy((byte) -43);
				// Nulling the buffer makes later calls do nothing and sends the render loop down
				// its no-buffer paths.
				ChartElement.sharedBuffer = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iz.fp(").append(')').toString());
		}
	}
	
	static final void pushStateCode(ScriptState state, byte dummy) {
		try {
			// Only decoded state codes 5 to 9 inclusive are written to the stack; for example 7
			// writes 7 and 10 writes 0.
			if(-2031873835 * client.stateCode >= 5 && client.stateCode * -2031873835 <= 9) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.stateCode * -2031873835;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("iz.vl(").append(')').toString());
		}
	}
}
