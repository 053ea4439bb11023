/*
 * Defines 15 fixed instances, each pairing an id with a value. getId and the other IntCoded
 * getters all return the value, never the id. values and valuesList each build a new array in the
 * same order, which is not sorted by id. The class also holds a static cache directory and two
 * static helpers: one picks a panel renderer, and one pushes an option flag onto a script stack.
 */
package unnamed;

import java.io.File;

public class ScreenType implements IntCoded {

	ScreenType(int id, int value) {
		try {
			this.id = id * 163375421;
			this.value = value * 1387324255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.<init>(" + ')');
		}
	}

	@Override
	public int getId(int dummy) {
		try {
			return value * -581289825;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.d(" + ')');
		}
	}

	final int value;

	/**
	 * compactLayout selects drawMenuPanel; otherwise the full scene is rendered.
	 */
	static void refreshPanel(Canvas2 canvas, short dummy) {
		try {
			if (!ActionMenu.compactLayout) {
				SpriteImageLoader.renderScene(canvas, (byte) 6);
			} else {
				RenderNode.drawMenuPanel(canvas, 1831870332);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.ag(" + ')');
		}
	}

	final int id;

	@Override
	public int getHeight() {
		return value * -581289825;
	}

	@Override
	public int getOrdinal() {
		return value * -581289825;
	}

	/**
	 * Each call returns a fresh array, so callers may change it without affecting other calls.
	 */
	public static ScreenType[] values() {
		return new ScreenType[] {
				MODE_9,
				MODE_14,
				MODE_13,
				MODE_10,
				MODE_3,
				MODE_7,
				MODE_2,
				MODE_6,
				MODE_11,
				MODE_12,
				MODE_4,
				MODE_1,
				MODE_5,
				MODE_0,
				MODE_8 };
	}

	static File cacheDirectory;

	static final ScreenType MODE_0;

	static final ScreenType MODE_1;

	static final ScreenType MODE_2;

	@Override
	public int getCount() {
		return value * -581289825;
	}

	public static ScreenType[] valuesList() {
		return new ScreenType[] {
				MODE_9,
				MODE_14,
				MODE_13,
				MODE_10,
				MODE_3,
				MODE_7,
				MODE_2,
				MODE_6,
				MODE_11,
				MODE_12,
				MODE_4,
				MODE_1,
				MODE_5,
				MODE_0,
				MODE_8 };
	}

	final static ScreenType MODE_3;

	static final ScreenType MODE_4;

	static final ScreenType MODE_5;

	static final ScreenType MODE_6;

	static final ScreenType MODE_7;

	static final ScreenType MODE_8;

	@Override
	public int getWidth() {
		return value * -581289825;
	}

	@Override
	public int getDepth() {
		return value * -581289825;
	}

	static final ScreenType MODE_9;

	static final ScreenType MODE_10;

	static final ScreenType MODE_11;

	static final ScreenType MODE_12;

	static final ScreenType MODE_13;

	static final ScreenType MODE_14;

	static {
		// Ids 0 to 14 and values 1 to 15 are each used exactly once across the instances.
		MODE_0 = new ScreenType(0, 10);
		MODE_1 = new ScreenType(1, 8);
		MODE_14 = new ScreenType(14, 1);
		MODE_2 = new ScreenType(2, 14);
		MODE_3 = new ScreenType(3, 12);
		MODE_4 = new ScreenType(4, 6);
		MODE_5 = new ScreenType(5, 9);
		MODE_6 = new ScreenType(6, 3);
		MODE_7 = new ScreenType(7, 5);
		MODE_8 = new ScreenType(8, 11);
		MODE_9 = new ScreenType(9, 4);
		MODE_10 = new ScreenType(10, 15);
		MODE_11 = new ScreenType(11, 7);
		MODE_12 = new ScreenType(12, 13);
		MODE_13 = new ScreenType(13, 2);
	}

	static final void pushOptionFlag(ScriptState scriptState, int dummy) {
		try {
			// Pushes 1 when the cached setting equals 1 and 0 for any other value, writing one
			// slot below the adjusted pointer.
			scriptState.intStack[(scriptState.stackPointer -= 244478321)
					* -1658466193
					- 1] = ConfigDefinition.sharedCache.setting.getValue((byte) 3) == 1
							? 1
							: 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mx.aoa(" + ')');
		}
	}
}
