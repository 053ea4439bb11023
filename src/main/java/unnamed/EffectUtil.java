/*
 * Provides script-stack handlers and a per-tick actor update. pushPairResult and addTimedEffect
 * pop operands from a ScriptState int stack. The first pushes a SpriteTable lookup back; the
 * second feeds PlayerState.sharedContext a vector and a duration. pushLocationInfo pops a
 * component id and hands its ComponentLookup result and a ClientWorker cache entry to
 * ParamDef.applyLocState. updateAllActors calls tickSpotAnim on updated players, on tracked
 * actor-list entries and, in one client mode, on ready animation slots. All state read or written
 * is static or lives in the passed ScriptState.
 */
package unnamed;

public class EffectUtil {

	/**
	 * The thrown Error is not a RuntimeException, so the catch never applies and every
	 * construction attempt fails.
	 */
	EffectUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "my.<init>(" + ')');
		}
	}

	static final void pushPairResult(ScriptState scriptState, int dummy) {
		try {
			// The pointer is moved down before reading, so the two operands sit at the adjusted
			// position and the slot just above it.
			scriptState.stackPointer -= -488956642;
			int pairResult = SpriteTable.lookupValue(
					scriptState.intStack[scriptState.stackPointer * -1658466193],
					scriptState.intStack[-1658466193
							* scriptState.stackPointer + 1],
					true, (byte) -29);
			// The pointer is moved again, and the result goes one slot below the new position,
			// replacing the operands with a single value.
			scriptState.intStack[(scriptState.stackPointer -= 244478321)
					* -1658466193
					- 1] = pairResult;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "my.vd(" + ')');
		}
	}

	static final void addTimedEffect(ScriptState scriptState, int dummy)
			throws ClientException {
		try {
			// Four operands are read from the adjusted position upward: three vector components,
			// then a duration.
			scriptState.stackPointer -= -977913284;
			int hVec = scriptState.intStack[scriptState.stackPointer
					* -1658466193];
			int yVec = scriptState.intStack[scriptState.stackPointer
					* -1658466193 + 1];
			int zVec = scriptState.intStack[2 + -1658466193
					* scriptState.stackPointer];
			int vec = scriptState.intStack[3 + scriptState.stackPointer
					* -1658466193];
			Vector3 vector = Vector3.obtain(hVec, yVec, zVec);
			// A component of -1.0F from the script is turned into positive infinity before the
			// vector reaches addVector; each axis is checked separately.
			if (vector.vx == -1.0F) {
				vector.vx = (1.0F / 0.0F);
			}

			if (vector.vy == -1.0F) {
				vector.vy = (1.0F / 0.0F);
			}

			if (vector.vz == -1.0F) {
				vector.vz = (1.0F / 0.0F);
			}

			PlayerState.sharedContext.addVector(vector, 1117058584);
			// The duration operand is in thousandths, so 2500 becomes 2.5F.
			PlayerState.sharedContext.setDuration(vec / 1000.0F, 1240127368);
			// The vector is recycled only after both shared-context calls have run.
			vector.recycle();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "my.aln(" + ')');
		}
	}

	/**
	 * Runs three passes in order: players named in PlayerSync.updatedIndices, then keys in
	 * client.trackedIndices, then animation slots.
	 */
	static final void updateAllActors(int dummy) {
		try {
			int[] mask = PlayerSync.updatedIndices;

			int tick;
			Player npc;
			for (tick = 0; tick
					< PlayerSync.updatedCount
							* 49142585;
					++tick) {
				npc = client.players[mask[tick]];
				// Empty player slots are skipped, so an index list may name players that are gone.
				if (npc != null) {
					npc.tickSpotAnim((byte) 79);
				}
			}

			for (tick = 0; tick < client.trackedCount
					* 830902889; ++tick) {
				long key = client.trackedIndices[tick];
				ObjectHolder holder = (ObjectHolder) client.actorList
						.findEntry(key);
				// A key with no holder in client.actorList is skipped rather than failing.
				if (null != holder) {
					Actor actor = (Actor) holder.value;
					actor.tickSpotAnim((byte) 41);
				}
			}

			// The slot pass only runs when the scaled client mode equals 4.
			if (4 == client.clientMode
					* -1733889747) {
				for (tick = 0; tick < DefinitionLoader.spriteDefs.length; ++tick) {
					AnimationSlot slot = DefinitionLoader.spriteDefs[tick];
					// Only ready slots are ticked; the actor from getActive is used without a null
					// check.
					if (slot.ready) {
						Actor sprite = slot.getActive(540607548);
						sprite.tickSpotAnim((byte) 44);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "my.gs(" + ')');
		}
	}

	static final void pushLocationInfo(ScriptState scriptState, int dummy) {
		try {
			int id = scriptState.intStack[(scriptState.stackPointer -= -244478321)
					* -1658466193];
			// The id's upper 16 bits pick the cache container, so id 0x00050003 uses
			// ClientWorker.cache[5].
			ClientState config = ComponentLookup.find(id, -1705170527);
			ItemContainer type = ClientWorker.cache[id >> 16];
			ParamDef.applyLocState(config, type, scriptState, (byte) 102);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "my.ej(" + ')');
		}
	}

	public static final int MASK_LOW4 = 15;

	public static final int FLAG_BIT15 = 32768;

	public static final int MASK_LOW4_ALT = 15;
}
