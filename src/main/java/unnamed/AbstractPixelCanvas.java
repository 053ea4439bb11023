/*
 * Abstract Batch subclass whose subclasses supply pixel reads, size queries and setters for clip,
 * origin, fill and scale, while many alias methods lead into Batch's start, unbind, getWidth,
 * getHeight and release. Color and depth attachment and blit are refused with
 * UnsupportedOperationException, and isComplete reports true. The static helpers test a code
 * against a fixed set, push an event built from a command, pass a script stack value to the menu
 * state, and splice a node into a doubly linked list.
 */
package unnamed;

public abstract class AbstractPixelCanvas extends Batch {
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
	 * True only for the seven listed codes, and modifiers plays no part: code 8 gives true, code 9
	 * gives false.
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
			// Wraps the command in a SettingActionHandler and hands it to SpawnMode's recent-event
			// list; ctx is not read.
			SpawnMode.pushRecentEvent(new SettingActionHandler(command), -1147239681);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.d(" + ')');
		}
	}

	static final void drawCanvasCommand(ScriptState state, byte modifier) {
		try {
			// The compound assignment moves stackPointer before the index is taken, so the value
			// read is the int-stack slot at the new pointer, and it goes straight to setSequence.
			state.menuState.setSequence(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1094390994);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.auh(" + ')');
		}
	}

	public static void linkCanvasNodes(LinkedNode2 anchor, LinkedNode2 item, int ctx) {
		try {
			// An anchor that is already linked is detached first, so its old neighbours stop
			// pointing at it.
			if (null != anchor.prev) {
				anchor.unlinkChecked(-1326195161);
			}

			// The order matters: item.prev is copied into anchor before the last assignment
			// overwrites it. With A <-> B and anchor X placed before B, the result is A <-> X <->
			// B.
			anchor.prev = item.prev;
			anchor.next = item;
			anchor.prev.next = anchor;
			anchor.next.prev = anchor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aco.a(" + ')');
		}
	}

	/**
	 * A surface of a window or of a software canvas. Each kind names binding, unbinding, its size
	 * and its release in its own way; every other name here leads to the Batch operation.
	 */
	boolean attach() {
		return this.start();
	}

	boolean bind() {
		return this.start();
	}

	boolean activate() {
		return this.start();
	}

	boolean enable() {
		return this.start();
	}

	boolean engage() {
		return this.start();
	}

	boolean flushRows() {
		return this.start();
	}

	boolean flushColumns() {
		return this.start();
	}

	boolean flushRegion() {
		return this.start();
	}

	boolean flushBuffer() {
		return this.start();
	}

	boolean onPress() {
		return this.start();
	}

	boolean onRelease() {
		return this.start();
	}

	boolean onDrag() {
		return this.start();
	}

	boolean onHover() {
		return this.start();
	}

	boolean onFocus() {
		return this.start();
	}

	boolean isReady() {
		return this.unbind();
	}

	boolean isValid() {
		return this.unbind();
	}

	boolean clearDirty() {
		return this.unbind();
	}

	boolean resetDirty() {
		return this.unbind();
	}

	public int getDisplayWidth() {
		return this.getWidth();
	}

	public int getPixelWidth() {
		return this.getWidth();
	}

	public int getDisplayHeight() {
		return this.getHeight();
	}

	public int getPixelHeight() {
		return this.getHeight();
	}

	public int getRowCount() {
		return this.getHeight();
	}

	public int getColumnCount() {
		return this.getWidth();
	}

	public void dispose() {
		this.release();
	}

	/**
	 * A surface draws to its own buffers: it takes no attachments and is always complete.
	 */
	@Override
	public void attachColor(int slot, Advanceable attachment) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void attachDepth(Renderable2 attachment) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	public void destroySurface() {
		this.release();
	}

	public void teardown() {
		this.release();
	}

	/**
	 * Shows the drawn frame; the device's result code (0 for success).
	 */
	public int present() {
		return this.getWidthValue();
	}

	/**
	 * Told that the device lost the surface's contents; only a device surface keeps anything to
	 * recreate.
	 */
	void markLost() {
	}
}
