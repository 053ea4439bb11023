/*
 * Holds one entry's id, amount, flags, level and name. Each int field is stored as the given value
 * times a fixed constant, and each getter of a field multiplies by that field's single read
 * constant. Static helpers sit beside this record. One masks the text after a direct-login
 * command. Another draws an actor's sprite into a slot grid near a focus actor and registers a
 * click area for it. The rest read from or write to script state.
 */
package unnamed;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ItemInfo {
	int id;
	int flags;
	int amount;
	String name;
	int level;
	static int counter;

	// The parameter order is id, amount, flags, level, name, unlike the field order; the int
	// multiplications wrap on overflow rather than fail.
	public ItemInfo(final int id, final int amount, final int flags, final int level, final String name) {
		try {
			this.id = id * -1176637043;
			this.amount = amount * -2085891371;
			this.flags = flags * 205369467;
			this.level = level * -1447648847;
			this.name = name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.<init>(" + ')');
		}
	}
	// getIdValue and getIdIndexed multiply by the same constant and so return the same id; the
	// getters of every other field likewise agree with each other.
	int getIdValue() {
		return id * 1625012549;
	}

	int getIdIndexed(final int idx) {
		try {
			return this.id * 1625012549;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.p(" + ')');
		}
	}

	int getAmountAt(final byte b) {
		try {
			return this.amount * 493672061;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.d(" + ')');
		}
	}

	int getFlags() {
		return this.flags * -1784762701;
	}

	int getFlagsAt(final int idx) {
		try {
			return this.flags * -1784762701;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.a(" + ')');
		}
	}

	int getLevelAt(int i) {
		try {
			return this.level * 2067466065;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.i(" + ')');
		}
	}

	String getNameAt(int i) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.q(" + ')');
		}
	}

	int getAmount() {
		return this.amount * 493672061;
	}

	String getLabel() {
		return this.name;
	}

	int getLevel() {
		return level * 2067466065;
	}

	String getNameValue() {
		return this.name;
	}

	int readFlags() {
		return this.flags * -1784762701;
	}

	int getFlagsValue() {
		return this.flags * -1784762701;
	}

	String getLabelText() {
		return this.name;
	}

	// Keeps an optional prefix up to and including the first "--> ". If the rest starts with
	// "directlogin ", it keeps the text through the next space and replaces each later character
	// with '*'. Example: "--> directlogin bob pw12" becomes "--> directlogin bob ****". With no
	// space after the first argument the line comes back unchanged.
	static String maskDirectLogin(String line, byte b) {
		try {
			String prefix = null;
			int arrowIndex = line.indexOf("--> ");
			if (arrowIndex >= 0) {
				prefix = line.substring(0, arrowIndex + 4);
				line = line.substring(arrowIndex + 4);
			}

			if (line.startsWith("directlogin ")) {
				int spaceIndex = line.indexOf(" ", "directlogin ".length());
				if (spaceIndex >= 0) {
					int length = line.length();
					line = line.substring(0, spaceIndex) + " ";

					// Appends one star per masked character, so the result is as long as the
					// input.
					for (int index = spaceIndex + 1; index < length; ++index) {
						line = line + "*";
					}
				}
			}

			if (prefix != null) {
				return prefix + line;
			} else {
				return line;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.y(" + ')');
		}
	}

	public static final void resetCounters(byte b) {
		try {
			// The byte argument is unused; the two camera offsets get fixed values.
			Player2.count = 0;
			Player2.altCameraOffset = 474086502;
			Player2.cameraOffset = 1025921934;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.a(" + ')');
		}
	}

	static final void placeItemInSlot(final Actor focusActor, final Actor actor, final int slotIndex, final int x, final int y, final int areaX, final int areaY, final int areaWidth, final int areaHeight, final short s) {
		try {
			// A getStance result of -1 ends the method before any sprite lookup, drawing or
			// click-area registration.
			int itemId = actor.getStance((byte)67);
			if(itemId == -1) {
				return;
			}

			Object placeholder = null;
			// Looks in client.spriteCache first. On a miss it loads the sprite array, builds a
			// Pixmap from element 0 and stores it under itemId, so later calls skip the load. A
			// null array returns without drawing.
			Pixmap raster = (Pixmap)client.spriteCache.findEntry(itemId);
			if(raster == null) {
				Raster[] spriteArray = RasterLoader.loadSpriteArrayIndexed(SpriteArchives.sprites, itemId, 0);
				if(spriteArray == null) {
					return;
				}

				raster = ChartElement.sharedBuffer.createPixmap(spriteArray[0], true);
				client.spriteCache.insertNode(raster, itemId);
			}

			Vector3 position = focusActor.getTransform().vector;
			// Called before the offsets below are read from client.screenOffset.
			Fonts.computeScreenPosition(focusActor.plane, (int)position.vx, (int)position.vz, focusActor.getSizeCode((byte)1) * 256, 0, false, false, -1637661499);
			int outerBaseX = (int)(client.screenOffset[0] + x - 18.0F);
			int outerBaseY = (int)(client.screenOffset[1] + y - 16.0F - 54.0F);
			// Slots fill a grid of 18-pixel cells, four per column: column is slotIndex / 4 and
			// row is slotIndex % 4. For slotIndex 5 the sprite sits 18 pixels right of and 18
			// pixels below the outer base.
			int innerBaseX = outerBaseX + 18 * (slotIndex / 4);
			int innerBaseY = outerBaseY + 18 * (slotIndex % 4);
			raster.draw(innerBaseX, innerBaseY);
			// Only the focus actor's own slot gets the 18 by 18 outline, set one pixel up and left
			// of the sprite's corner.
			if(actor == focusActor) {
				ChartElement.sharedBuffer.drawRect(innerBaseX - 1, innerBaseY - 1, 18, 18, -256, -802467638);
			}

			// The click area runs from the slot's corner to 16 pixels right and down and points
			// back at actor; each coordinate is stored times its own constant before the area is
			// added to client.clickAreas.
			ObjectPool clickArea = TileDataLoader.acquireBuffer((byte)-53);
			clickArea.pooledNode = actor;
			clickArea.tileX = -1946933157 * innerBaseX;
			clickArea.tileY = innerBaseY * 234232003;
			clickArea.sizeBand = -1582409327 * (16 + innerBaseX);
			clickArea.layerIndex = -1239784195 * (16 + innerBaseY);
			client.clickAreas.add(clickArea, 2118668292);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.id(" + ')');
		}
	}

	static final void executeItemCommand(final ScriptState state, final short s) {
		try {
			// The id read from intStack selects a component and the ClientWorker.cache entry at id
			// >> 16, and popPairIntoFields receives both together with the state.
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ScriptOpcodes2.popPairIntoFields(ComponentLookup.get(componentId, -1840686477), ClientWorker.cache[componentId >> 16], state, (byte)1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.jk(" + ')');
		}
	}

	public static EntityDef getActiveSession(int i) {
		try {
			return ActionMenu.currentMessage;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.aq(" + ')');
		}
	}

	static final void dispatchCanvas(final ScriptState state, final byte b) {
		try {
			// debugMode picks secondaryQueue over primaryQueue, and that block's node and source
			// go to setSlotTarget.
			ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
			SlotKind.setSlotTarget(block.node, block.source, state, -1525874127);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qy.ce(" + ')');
		}
	}
}
