/*
 * Defines five fixed SpawnMode instances, each pairing a code with a persistent flag; among these,
 * only LOCKED, HIDDEN and OVERLAY are persistent. Two identical lookups map a code back to one of
 * these instances. The remaining static helpers act on shared client state: a bounded event queue,
 * script handlers that push time values or forward the active script block, a camera look-at
 * setter, and a weighted sum over a table.
 */
package unnamed;

public class SpawnMode {
	public static final SpawnMode FLAT = new SpawnMode(0, false);
	public static final SpawnMode ALTERNATE = new SpawnMode(1, false);
	static final SpawnMode LOCKED,
			OVERLAY;
	static final SpawnMode HIDDEN;
	static {
		LOCKED = new SpawnMode(2, true);
		HIDDEN = new SpawnMode(3, true);
		OVERLAY = new SpawnMode(4, true);
	}
	public final int code;
	final boolean persistent;
	public static Archive layerOwner;

	/**
	 * The code is stored multiplied by a constant, and both lookups multiply the field by their
	 * own constant before comparing. The constructor and the lookups must therefore change
	 * together.
	 */
	SpawnMode(int code, boolean persistent) {
		try {
			this.code = code * -884668757;
			this.persistent = persistent;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hy.<init>(" + ')');
		}
	}

	/**
	 * Checks FLAT, ALTERNATE, LOCKED, HIDDEN and OVERLAY in that order and returns null when none
	 * matches, so callers must handle null.
	 */
	public static SpawnMode findByCode(int code) {
		if (code == 658686979 * FLAT.code)
			return FLAT;
		if (658686979 * ALTERNATE.code == code)
			return ALTERNATE;
		if (658686979 * LOCKED.code == code)
			return LOCKED;
		if (HIDDEN.code * 658686979 == code)
			return HIDDEN;
		if (code == 658686979 * OVERLAY.code)
			return OVERLAY;
		return null;
	}

	public boolean isPersistent(int dummy) {
		try {
			return this.persistent;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3,
					"hy.d(" + ')');
		}
	}

	/**
	 * Performs exactly the same comparisons as findByCode, including the null result.
	 */
	public static SpawnMode lookupByCode(int code) {
		if (code == 658686979 * FLAT.code)
			return FLAT;
		if (658686979 * ALTERNATE.code == code)
			return ALTERNATE;
		if (658686979 * LOCKED.code == code)
			return LOCKED;
		if (HIDDEN.code * 658686979 == code)
			return HIDDEN;
		if (code == 658686979 * OVERLAY.code)
			return OVERLAY;
		return null;
	}

	static void pushRecentEvent(ActionListener event, int dummy) {
		try {
			// Removes entries while more than ten are pending, then appends the new event, so the
			// queue holds at most eleven entries afterwards.
			while (EventQueue.pending.size() > 10)
				EventQueue.pending.remove();
			EventQueue.pending.add(event);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hy.e(" + ')');
		}
	}

	// Called by EffectManager.applyState (fp.p) with the status getters' buffer; what it writes is
	// not in this tree.
	static final void apply(OutBuffer buffer, int dummy) {
		throw new IllegalStateException("SpawnMode.apply: not in this tree");
	}

	static final void applyTransform(ScriptState script, int dummy) {
		try {
			// The debugMode flag selects which queue supplies the node and source passed to
			// PingWorker.updateMoveFlag.
			ScriptBlock layer = (script.debugMode ? script.secondaryQueue
					: script.primaryQueue);
			PingWorker.updateMoveFlag(layer.node, layer.source,
					script, -1658466193);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5,
					"hy.ch(" + ')');
		}
	}

	static final void pushServerTime(ScriptState script, int dummy) {
		try {
			// Pushes three values in order: the scaled timestamp in whole minutes, the minutes
			// from that timestamp to the current clock less the world-seed term, and 1 or 0 for
			// PairedIntPayload.enabled. Division truncates toward zero, so 179999 milliseconds
			// gives 2.
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = (int) (WidgetRegistry.timestamp
							* 6454239324535730089L / 60000L);
			long minutesDiff = (WidgetRegistry.timestamp
					* 6454239324535730089L
					- MonotonicClock.currentTime(-632320122)
					- -5440371659773651461L * ScriptSlot.worldSeed)
					/ 60000L;
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = (int) minutesDiff;
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = PairedIntPayload.enabled
							? 1
							: 0;
		} catch (RuntimeException var7) {
			throw ErrorWrapper.wrapError(var7,
					"hy.asm(" + ')');
		}
	}

	/**
	 * Stores a camera look-at target and its two speed values. When the
	 * second value is at least 100, the camera pitch (kept within 1024..3072)
	 * and yaw are recomputed at once to face the target.
	 */
	public static final void setCameraTarget(int targetX, int targetY, int targetZ,
			int speed, int acceleration, byte dummy) {
		try {
			StateHolderC.panX = 1216270161 * targetX;
			DateFormats.sequence = 1568334603 * targetY;
			ResultSink.pendingCount = 459022667 * targetZ;
			ArraySorter.sortCount = -1125018607 * speed;
			SceneBase2.tickDelay = 1233751265 * acceleration;

			// When the scaled tickCount equals 6, the minimap offsets are reset before the target
			// is used.
			if (6 == VarpCondition.tickCount * 387947611) {
				ToggleElement.resetMinimapOffsets(-2097730339);
			}

			// For values below 100, only the target and speeds are stored.
			if (1401992993 * SceneBase2.tickDelay >= 100) {
				int ex = StateHolderC.panX * -810327552 + 256;
				int ey = 256 + DateFormats.sequence * 1419855360;
				int tz = World.sampleHeight(ex, ey, -627155893 * SpriteLoader.nextHandle, (byte) -117) - ResultSink.pendingCount * 1372151907;

				int dx = ex - ScriptOpcodes.keyWord * -1394444441;
				int dz = tz - 628371967 * ObjectDefinition5.cacheKey;
				int dy = ey - NodeHandler.sharedLimit * -915953587;

				// Pitch comes from the height difference over the horizontal distance, and yaw
				// from dx over dy; both are masked to 0..16383. A height difference equal to the
				// horizontal distance gives about 2048, and a negated yaw of -1 wraps to 16383.
				ObjectDefinition2.loadCounter = ((int)(Math.atan2(dz, (int)Math.sqrt((double)(dy*dy + dx*dx))) * 2607.5945876176133) & 16383) * (-1057356211);
				EventQueue.tickCount = ((int)(Math.atan2(dx, dy) * -2607.5945876176133) & 16383) * 564092739;
				CameraPitch.lastTime = 0;

				if (-1449745787 * ObjectDefinition2.loadCounter < 1024)
					ObjectDefinition2.loadCounter = -401001472;
				if (-1449745787 * ObjectDefinition2.loadCounter > 3072)
					ObjectDefinition2.loadCounter = -1203004416;
			}

			// These fields are reset on every call, whatever branch was taken.
			VarpCondition.tickCount = 1488257823;
			HeaderElement.tickFlag = 965250537;
			InputState.totalWeight = 1414003965;
		} catch (RuntimeException var8) {
			throw ErrorWrapper.wrapError(var8,
					"hy.gi(" + ')');
		}
	}

	/**
	 * Sums the counts that the table's entries report for the given id,
	 * each multiplied by the entry's value when flag is set.
	 * Returns 0 if the table cannot be found.
	 */
	public static int sumWeightedValues(int tableId, int pid, boolean flag,
			boolean resident, int dummy) {
		try {
			PixelTable table = ViewMode.lookupCachedEntry(tableId,
					resident, 1203666132);
			if (null == table) {
				return 0;
			} else {
				int total = 0;
				for (int idx = 0; idx < table.ids.length; idx++) {
					// Ids that are negative, or not below the scaled streamCache.checksum, are
					// skipped.
					if (table.ids[idx] >= 0 && table.ids[idx] < -1428292639
							* WidgetRegistry.streamCache.checksum) {
						int weight = WidgetRegistry.streamCache
								.loadDefinition(table.ids[idx], -108368299)
								.getParamInt(pid, StreamLoader.sharedLoader
										.loadEntryFlagged(pid, -1503455117).value * 926133733,
										-1575800840);
						if (flag) {
							// With flag set, weights 3 and 5 with values 2 and 1 give 3*2 + 5*1 =
							// 11; without the flag the sum is 8. Int overflow wraps silently.
							total += weight * table.values[idx];
						} else {
							total += weight;
						}
					}
				}
				return total;
			}
		} catch (RuntimeException var9) {
			throw ErrorWrapper.wrapError(var9,
					"hy.q(" + ')');
		}
	}

	/**
	 * Pushes the current level value onto the script's int stack.
	 */
	static final void pushCurrentLevel(ScriptState script, int dummy) {
		try {
			int currentLevel = -767001969 * Player2.loginCounter;
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = currentLevel;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hy.ane(" + ')');
		}
	}
}
