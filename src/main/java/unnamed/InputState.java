/*
 * Declares an input-state contract whose abstract queries report flags, positions, counts and
 * materials; createAccessor returns a MouseInputHandler bound to an AWT Component. Static helpers
 * share the file. Four sound wrappers differ only in the value they pass to Utils.initAnfArray. A
 * quicksort keeps a value array in step with its long keys. String helpers update a ScriptState's
 * objectLocals, and a sprite lookup queues a TileConfig when no sprite comes back.
 */
package unnamed;

import java.awt.Component;

public abstract class InputState {

	static int pendingCount;
	public static int totalWeight;
	/**
	 * Debug flag bits for the menu entries (read as * -1584676143).
	 */
	// The value is not in this tree.
	public static int instanceCount;
	/** Installed by the loader's finishDefinitions step (InputFactory.create). */
	public static Object handler;

	public boolean hasPending() {
		// Short-circuit OR: isActive runs only when isFlagSet is false, and hasFlag runs only when
		// both are false.
		return isFlagSet((short) -31284) || isActive(-1704321812) || hasFlag(1344224064);
	}

	public abstract void setMode(byte mode);

	public abstract int getLevel();

	public abstract boolean isActive(int index);

	public abstract void resetState();

	public boolean hasPendingAt(int point) {
		try {
			return isFlagSet((short) -8024) || isActive(-1472293959) || hasFlag(557673562);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rf.u(" + ')');
		}
	}

	public abstract int getX(int dim);

	public abstract int getY(int value);

	public abstract int getCount();

	public abstract void setFlag(short flag);

	public static InputState createAccessor(Component host, boolean flag) {
		return new MouseInputHandler(host, flag);
	}

	public static void queueSoundLow(int soundId) {
		Utils.initAnfArray(soundId, -1685599966);
	}

	InputState() {
	}

	public static void queueSoundHigh(int soundId) {
		Utils.initAnfArray(soundId, -2143114625);
	}

	public abstract boolean isReady();

	public static void queueSoundMid(int soundId) {
		Utils.initAnfArray(soundId, -1990856352);
	}

	public abstract boolean isEnabled();

	public abstract boolean isVisible();

	public abstract void commit();

	public abstract boolean isLocked();

	public abstract boolean isDirty();

	public abstract boolean isPaused();

	public abstract void tick();

	public abstract int getSize();

	public static void queueSoundMute(int soundId) {
		Utils.initAnfArray(soundId, -1656686275);
	}

	public abstract int getX();

	public abstract int getY();

	public abstract int getZ();

	public abstract AbstractModeSource getMaterial();

	public abstract void clearAll();

	public abstract void refresh();

	public abstract boolean isFlagSet(short flag);

	public abstract int getIndex();

	public abstract AbstractModeSource getMaterialAt(int index);

	public abstract boolean hasFlag(int flag);

	public abstract int getCapacity();

	public abstract void detach(short unused);

	// Quicksort on the keys, moving each value along with its key.
	static void sortPairs(long[] longKeys, Object[] values, int start, int end, int dummy) {
		try {
			// start and end are inclusive bounds, so a range of zero or one element returns at
			// once. values must reach at least as far as the range used in longKeys.
			if (start >= end) {
				return;
			}
			// The middle element becomes the pivot and is parked at end together with its value,
			// so the partition loop never moves it. Example: keys {3,1,2} with start 0 and end 2
			// pick 1 as the pivot and become {3,2,1}.
			int mid = (start + end) / 2;
			int j = start;
			long pivot = longKeys[mid];
			longKeys[mid] = longKeys[end];
			longKeys[end] = pivot;
			Object objTmp = values[mid];
			values[mid] = values[end];
			values[end] = objTmp;
			// For odd i the test is keys[i] < pivot + 1, that is keys[i] <= pivot, while even i
			// uses keys[i] < pivot. Keys equal to the pivot therefore alternate between the two
			// sides, and long runs of duplicates still split. When the pivot is Long.MAX_VALUE,
			// flip is 0 so that pivot + 1 cannot wrap around to Long.MIN_VALUE.
			int flip = pivot == 0x7fffffffffffffffL ? 0 : 1;
			for (int i = start; i < end; i++) {
				if (longKeys[i] < pivot + (i & flip)) {
					long tmp = longKeys[i];
					longKeys[i] = longKeys[j];
					longKeys[j] = tmp;
					Object objSwap = values[i];
					values[i] = values[j];
					values[j++] = objSwap;
				}
			}
			// j counts the keys sent left, and the pivot and its value move into slot j, their
			// final place. In the example no key passes the test, j stays 0, and the keys end as
			// {1,2,3}.
			longKeys[end] = longKeys[j];
			longKeys[j] = pivot;
			values[end] = values[j];
			values[j] = objTmp;
			sortPairs(longKeys, values, start, j - 1, -799300546);
			sortPairs(longKeys, values, j + 1, end, 479395147);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rf.y(" + ')');
		}
	}

	static final void appendFormattedInt(ScriptState state, int dummy) {
		try {
			// counter is lowered to read the base string and raised again before the write, so it
			// ends where it started and the joined text is stored back into objectLocals.
			String base = (String) state.objectLocals[(state.counter -= 673486479)
					* 1858979951];
			int value = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			state.objectLocals[(state.counter += 673486479)
					* 1858979951 - 1] = base
					+ TextRenderer.formatNumber(value, true, 1850593983);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rf.acy(" + ')');
		}
	}

	static final void appendInt(ScriptState state, byte dummy) {
		try {
			String str = (String) state.objectLocals[(state.counter -= 673486479)
					* 1858979951];
			int val = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			state.objectLocals[(state.counter += 673486479)
					* 1858979951 - 1] = str + val;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rf.acp(" + ')');
		}
	}

	static void spawnDrop(Canvas2 canvas, ClientState widget, int dummy) {
		try {
			// The tint is ORed with 0xff000000, so its top byte is all ones whatever tintColor
			// holds. The shared appearance is passed only when lodEnabled is true.
			Pixmap pixels = WidgetRegistry.streamCache.lookupSprite(canvas, 1282559741
					* widget.lodLevel, 270622521 * widget.lodOffset, -1623540463
					* widget.brightness, 0xff000000
					| widget.tintColor * -778269907, -2114463133
					* widget.lightSeed, widget.lodEnabled ? client.sharedBuffer.appearance
					: null, (byte) -48);
			// When the lookup returns null, a TileConfig is built from the same values, with the
			// lodEnabled flag in place of the appearance. It is appended to
			// WorldRenderer.pendingEntities, and the widget is passed to Helper.invalidate.
			if (null == pixels) {
				WorldRenderer.pendingEntities.appendNodeAlt(new TileConfig(
						1282559741 * widget.lodLevel, 270622521 * widget.lodOffset,
						-1623540463 * widget.brightness, 0xff000000
								| widget.tintColor * -778269907, widget.lightSeed
								* -2114463133, widget.lodEnabled), (byte) -21);
				Helper.invalidate(widget, 2008304011);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rf.p(" + ')');
		}
	}
}
