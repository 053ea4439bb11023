/*
 * Fills a 2D canvas with solid rectangles whose colours come from LifecycleHandler.values, indexed
 * by packing three fields into one int: bits 10–15, bits 7–9 and bits 0–6. The three strip drawers
 * fix the low fields and step the high one, giving 64 full-width horizontal strips. The two grid
 * drawers fix the high field at z and step the others, giving an 8-row by 128-column grid. The
 * remaining static methods are script and settings handlers, each rethrowing a RuntimeException
 * through ErrorWrapper with a short method tag.
 */
package unnamed;

/**
 * Each colour read is bracketed by a hold on the second shared colour table (resetCounters and
 * clearPendingFlags with (false, true)), so the table read is that one, LifecycleHandler.values:
 * RGB without alpha, hence the 0xFF000000 each draw adds.
 */
public class MinimapDrawer {

	/**
	 * Largest value of the 7-bit low field; the strip drawers read only this column of each row.
	 */
	static final int MASK_X = 0x7F;
	static final int MASK_Z = 7;

	/**
	 * Strips run from i = 63 at the top down to i = 0. With a scaled height of 128, strip i starts
	 * at 128*(63-i)>>6, so i = 0 lands at 126. Each strip is 1 + (128>>6) = 3 pixels tall, and the
	 * extra pixel covers gaps left by the shift's rounding.
	 */
	static void drawTilesA(Canvas2 canvas, int baseX, int baseY, ClientState state) {
		int z = MASK_Z;
		int x = MASK_X;

		for (int i = 63; i >= 0; --i) {
			// For i = 63 this packs to 64512 | 896 | 127 = 65535, the last 16-bit slot; for i = 0
			// it gives 1023.
			int index = ((i & 0x3F) << 10) | ((z & 7) << 7) | (x & 0x7F);
			ChunkedResource.resetCounters(false, true, 1761989832);
			int mapData = LifecycleHandler.values[index];
			PriorityLevel.clearPendingFlags(false, true, -1543051524);
			canvas.fillRect(baseX, baseY + (state.height * 789625135 * (63 - i) >> 6), state.width * 208508383, 1 + (state.height * 789625135 >> 6), 0xFF000000 | mapData, 0);
		}

	}

	/**
	 * Same strips and table reads as drawTilesA; only the check values passed to the bracketing
	 * calls differ.
	 */
	static void drawTilesB(Canvas2 canvas, int baseX, int baseY, ClientState state) {
		int z = MASK_Z;
		int x = MASK_X;

		for (int i = 63; i >= 0; --i) {
			int index = ((i & 0x3F) << 10) | ((z & 7) << 7) | (x & 0x7F);
			ChunkedResource.resetCounters(false, true, 2113769824);
			int mapData = LifecycleHandler.values[index];
			PriorityLevel.clearPendingFlags(false, true, -160518969);
			canvas.fillRect(baseX, baseY + (state.height * 789625135 * (63 - i) >> 6), state.width * 208508383, 1 + (state.height * 789625135 >> 6), 0xFF000000 | mapData, 0);
		}

	}

	/**
	 * Row i = 7 is drawn at the top and column j = 127 at the right. With a scaled width of 256,
	 * column 127 starts at 127*256>>7 = 254 and is 1 + 2 = 3 pixels wide, so neighbouring cells
	 * overlap rather than leave gaps. Only the low six bits of z are used.
	 */
	static void drawTileGridA(Canvas2 canvas, int baseX, int baseY, ClientState state, int z) {
		for (int i = MASK_Z; i >= 0; --i) {
			for (int j = 127; j >= 0; --j) {
				int index = ((z & 0x3F) << 10) | ((i & 7) << 7) | (j & 0x7F);
				ChunkedResource.resetCounters(false, true, 1838471209);
				int mapData = LifecycleHandler.values[index];
				PriorityLevel.clearPendingFlags(false, true, 1428218400);
				canvas.fillRect(baseX + (j * (state.width * 208508383) >> 7), baseY + ((7 - i) * (state.height * 789625135) >> 3), 1 + (208508383 * state.width >> 7), 1 + (789625135 * state.height >> 3), 0xFF000000 | mapData, 0);
			}
		}

	}

	/**
	 * Identical to drawTilesA apart from the check values.
	 */
	static void drawTilesC(Canvas2 canvas, int baseX, int baseY, ClientState state) {
		int z = MASK_Z;
		int x = MASK_X;

		for (int i = 63; i >= 0; --i) {
			int index = ((i & 0x3F) << 10) | ((z & 7) << 7) | (x & 0x7F);
			ChunkedResource.resetCounters(false, true, 1834782211);
			int mapData = LifecycleHandler.values[index];
			PriorityLevel.clearPendingFlags(false, true, -941496254);
			canvas.fillRect(baseX, baseY + (state.height * 789625135 * (63 - i) >> 6), state.width * 208508383, 1 + (state.height * 789625135 >> 6), 0xFF000000 | mapData, 0);
		}

	}

	/**
	 * Identical to drawTileGridA apart from the check values.
	 */
	static void drawTileGridB(Canvas2 canvas, int baseX, int baseY, ClientState state, int z) {
		for (int i = MASK_Z; i >= 0; --i) {
			for (int j = 127; j >= 0; --j) {
				int index = ((z & 0x3F) << 10) | ((i & 7) << 7) | (j & 0x7F);
				ChunkedResource.resetCounters(false, true, 1561146662);
				int mapData = LifecycleHandler.values[index];
				PriorityLevel.clearPendingFlags(false, true, 1519079561);
				canvas.fillRect(baseX + (j * (state.width * 208508383) >> 7), baseY + ((7 - i) * (state.height * 789625135) >> 3), 1 + (208508383 * state.width >> 7), 1 + (789625135 * state.height >> 3), 0xFF000000 | mapData, 0);
			}
		}

	}

	/**
	 * new Error() is not a RuntimeException, so the handler below never runs and every
	 * construction ends by throwing that Error.
	 */
	MinimapDrawer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "j.<init>(" + ')');
		}
	}

	/**
	 * The argument is unused; each call builds a fresh 23-element array, so a caller may reorder
	 * or overwrite it without affecting other callers.
	 */
	public static Ranges[] getTileTypes(int i) {
		try {
			return new Ranges[]{Ranges.OPTIONS, Ranges.DIALOG_SLOT, Ranges.MAX_TYPE, Ranges.PANEL, Ranges.ACTIVE, Ranges.SPECIAL, Ranges.HIDDEN, Ranges.SHOP, Ranges.OVERLAY, Ranges.MIN_BANK, Ranges.FRAME, Ranges.BANK_SLOT, Ranges.NONE, Ranges.TRAVEL, Ranges.DRAG, Ranges.CHILD, Ranges.MIN_DIALOG, Ranges.TOOLTIP, Ranges.MENU, Ranges.INPUT, Ranges.MAX_DIALOG, Ranges.SCROLL, Ranges.MAX_BANK};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "j.p(" + ')');
		}
	}

	static final void resetClientState(ScriptState scriptState, int ignored) {
		try {
			// The stack pointer is adjusted before the slot is read; only a value of exactly 1
			// stores 1, so 0, 2 or -1 all store 0.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.option, scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] == 1 ? 1 : 0, 1334444992);
			// After the option is stored, settings are saved, camera flags re-applied and the
			// built models dropped (881081396 is the model-cache flush's own check value, as in
			// the other settings ops), in that order. The pending flag is cleared last.
			ClientUtil.refresh(364572863);
			SceneType.applyCameraFlags((byte) 0);
			EntityDef.flushCache(881081396);
			client.settingsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "j.aow(" + ')');
		}
	}

	/**
	 * The scaled count replaces the cache version and the model cache is then emptied, so no model
	 * built under the previous version stays cached.
	 */
	static void setTickCounter(int newCount, byte ignored) {
		try {
			ModelCache.cacheVersion = newCount * -1581524479;
			ModelCache.modelCache.clear(-1395084115);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "j.d(" + ')');
		}
	}

	/**
	 * Acts only while loadFlagSet is false: the first call moves loadOffset halfway toward -24 (0
	 * becomes -12, 8 becomes -8) and raises loadPending; later calls change nothing.
	 */
	public static final void setLoadFlag(byte ignored) {
		try {
			if (client.loadFlagSet) {
			} else {
				client.loadOffset += (-24.0F - client.loadOffset) / 2.0F;
				client.loadPending = true;
				client.loadFlagSet = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "j.gy(" + ')');
		}
	}

}
