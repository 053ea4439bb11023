/*
 * Abstract base that pairs an ObjectCache source with a stackIndex and leaves the read, probe and
 * write operations to subclasses. ensureMode and checkMode call setAt unless probe returns 3, the
 * value of MODE_SKIP. Two static script helpers push a pair of lookup coordinates and set cached
 * string arguments on a ClientState.
 */
package unnamed;

public abstract class RenderTarget2 {
	protected static final int MODE_WRITE = 1;
	protected static final int MODE_READ = 2;
	public static final int MODE_SKIP = 3;
	protected ObjectCache source;
	protected int stackIndex;

	RenderTarget2(ObjectCache source) {
		try {
			this.source = source;
			// getKind runs here, before any subclass field initialisers, so an override must not
			// rely on its own fields.
			this.stackIndex = this.getKind(1726526742) * 1718501881;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xb.<init>(" + ')');
		}
	}

	RenderTarget2(int index, ObjectCache source) {
		try {
			this.stackIndex = index * 1718501881;
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xb.<init>(" + ')');
		}
	}

	abstract int getKind(int dummy);

	abstract int probe(int index, int dummy);

	abstract void setAt(int index, byte dummy);

	abstract int peek(int dummy);

	abstract void reset(int dummy);

	/**
	 * Same test as checkMode, but a RuntimeException is wrapped with a method tag.
	 */
	void ensureMode(int index, int mode) {
		try {
			if (this.probe(index, 266160459) != 3) {
				this.setAt(index, (byte) 4);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xb.a(" + ')');
		}
	}

	abstract int readAt(int dummy);

	abstract int countAt(int dummy);

	abstract int lengthOf(int dummy);

	abstract int size();

	void checkMode(int index) {
		if (this.probe(index, 432337328) != 3) {
			this.setAt(index, (byte) 4);
		}

	}

	static final void pushLookupResult(ScriptState state, int dummy) {
		try {
			CollisionMap2 result = GlyphRenderer.getDefaultColorTable((byte) -45);
			if(null != result) {
				// Probes the mask at the scroll offset plus the map origin. On success it pushes
				// entries 1 and 2 of FrameCounter.resultBuffer; on failure, or when no table is
				// returned, it pushes -1 twice.
				if (result.applyMask(Fonts.scrollX * 1631761671 + MapScene.originX, OpcodeHelper.frameCounter * -1600505593 + MapScene.originY, FrameCounter.resultBuffer, 1059688999)) {
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = FrameCounter.resultBuffer[1];
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = FrameCounter.resultBuffer[2];
				}
				else {
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
				}
			}
			else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			}
		}
		catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xb.aha(" + ')');
		}
	}

	static final void setStringField(ClientState clientState, ItemContainer items, ScriptState state, int dummy) {
		try {
			// Pops a string from the object locals. If popIntArray returns non-null, the last
			// character is dropped before readArgs parses the text, and hasScriptHooks is set in
			// either case.
			String text = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
			if(ScriptArgs.popIntArray(text, state, (byte)-30) != null) {
				text = text.substring(0, text.length() - 1);
			}

			clientState.cachedArgs = SlotStateA.readArgs(text, state, 1368562170);
			clientState.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xb.me(" + ')');
		}
	}
}
