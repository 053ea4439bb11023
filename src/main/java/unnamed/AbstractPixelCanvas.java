package unnamed;

public abstract class AbstractPixelCanvas extends ScriptOpHandler {
	abstract void setClipBounds(int clipX, int clipY);

	public abstract int getPixelAt(int x, int y);

	public abstract int getWidthValue();

	abstract void setOriginOffset(int originX, int originY);

	AbstractPixelCanvas() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.<init>(" + ')');
		}
	}

	public abstract int getHeightValue();

	public abstract int measurePixel(int x, int y);

	public abstract int getStrideValue();

	abstract void setFillBounds(int width, int height);

	abstract void setScaleFactors(int scaleX, int scaleY);

	/**
	 * True only for codes 2, 8, 15, 16, 17, 58 and 59. The modifiers argument does not affect the
	 * result.
	 */
	static boolean isOpaqueCode(int code, int modifiers) {
		try {
			return code == 59 || 2 == code || 8 == code || 17 == code || 15 == code || 16 == code || 58 == code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.by(" + ')');
		}
	}

	public static void flushCanvasCommand(int command, int ctx) {
		try {
			// Wraps the command in a SettingActionHandler and records it as a recent event.
			SpawnMode.pushRecentEvent(new SettingActionHandler(command), -1147239681);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.d(" + ')');
		}
	}

	static final void drawCanvasCommand(ScriptState state, byte modifier) {
		try {
			state.menuState.applyValue(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1094390994);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.auh(" + ')');
		}
	}

	/**
	 * Inserts anchor directly before item. If anchor is already in a list it is unlinked first, so
	 * it is never in two lists. Item must already be linked, since item.prev is dereferenced.
	 */
	public static void linkCanvasNodes(LinkedNode2 anchor, LinkedNode2 item, int ctx) {
		try {
			if (null != anchor.prev) {
				anchor.unlinkChecked(-1326195161);
			}

			anchor.prev = item.prev;
			anchor.next = item;
			// Neighbours are patched only after anchor's own links are set, because both lines go
			// through them.
			anchor.prev.next = anchor;
			anchor.next.prev = anchor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.a(" + ')');
		}
	}

}
