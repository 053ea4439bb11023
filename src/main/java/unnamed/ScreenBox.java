/*
 * Holds four final ints that are fixed at construction, taken either from arguments or from random
 * ranges, next to static script handlers that read ScriptState.
 */
package unnamed;

public class ScreenBox {
	public final int width;
	public final int height;
	public final int spacing;
	public final int padding;

	/**
	 * The argument order is width, height, padding, spacing, while the fields declare spacing
	 * before padding.
	 */
	ScreenBox(int width, int height, int padding, int spacing) {
		try {
			this.width = width * 258922541;
			this.height = height * -911614997;
			this.padding = padding * 1603128701;
			this.spacing = spacing * -759871749;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.<init>(" + ')');
		}
	}

	ScreenBox() {
		try {
			// The random values before multiplying are width 32 to 35, height 3 or 4 and padding
			// 16 to 18. Spacing is 0 to 5 when detailOption reads 1 and 0 to 11 otherwise.
			this.width = (32 + (int)(Math.random() * 4.0D)) * 258922541;
			this.height = (3 + (int)(Math.random() * 2.0D)) * -911614997;
			this.padding = (16 + (int)(Math.random() * 3.0D)) * 1603128701;
			if(ConfigDefinition.sharedCache.detailOption.getValue((byte)-48) == 1) {
				this.spacing = (int)(Math.random() * 6.0D) * -759871749;
			} else {
				this.spacing = (int)(Math.random() * 12.0D) * -759871749;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.<init>(" + ')');
		}
	}

	static final void applyRegionOp(final ClientState clientState, final ItemContainer container, final ScriptState state, final byte b) {
		try {
			int id = state.intStack[(state.stackPointer -= -733434963) * -1658466193];
			short r = (short)state.intStack[state.stackPointer * -1658466193 + 1];
			short g = (short)state.intStack[state.stackPointer * -1658466193 + 2];
			// Ids outside 0 to 4 are ignored with no error, even though the stackPointer change
			// above has already happened.
			if(id >= 0 && id < 5) {
				clientState.setRecolor(id, r, g, -2058980539);
				Helper.invalidate(clientState, -1036709855);
				// sendCommand runs only when recolorHashSeed reads -1 and the container is not
				// mutable; otherwise only setRecolor and invalidate run.
				if(clientState.recolorHashSeed * -757604573 == -1) {
					if(!container.mutable) {
						SceneryLocation.sendCommand(635282719 * clientState.uniqueSeed, id, (byte)-8);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.gb(" + ')');
		}
	}

	static final void logWarning(final ScriptState state, final int i) {
		try {
			String text = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
			ScriptOps2.addFriend(text, 638678702);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.xn(" + ')');
		}
	}

	static final void sendStringCommand(final ScriptState state, final int i) {
		try {
			String text = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
			KeyedEntry.removeFromIgnoreList(text, 779511337);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.xb(" + ')');
		}
	}

	static long lastTime;

	public static int offset;

	static final void pushWorldId(final ScriptState state, final int i) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.uiState.getSelectedIndex(738731178);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.zm(" + ')');
		}
	}

	public static String encodeToString(byte[] bytes, int i) {
		try {
			// Turns the whole byte array into a String through Cp1252.decode; a null array throws
			// and is wrapped.
			return Cp1252.decode(bytes, 0, bytes.length, (byte)0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qx.u(" + ')');
		}
	}

}
