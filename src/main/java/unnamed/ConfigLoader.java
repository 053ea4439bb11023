/*
 * Reads one configuration record from an archive and offers helpers for UTF-8 output and script
 * stack operations. The constructor fetches the file selected by ModeType.eighth and runs
 * decodeAll, which loops over one-byte opcodes until a zero: opcode 1 reads a PathStrategy through
 * AbstractOverlay.createFor into data, and any other opcode is passed over without reading more
 * bytes. decodeTail, decodeHead and decodeBody repeat the same loop without the error wrapper.
 */
package unnamed;

public class ConfigLoader {

	public static int loadCount;
	/**
	 * Set only by opcode 1; it stays null if the record never contains it, and a later opcode 1
	 * replaces an earlier one.
	 */
	public PathStrategy data;

	void decodeAll(PacketBuffer buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(112892493);
				if (0 == opcode) {
					break;
				}
				if (opcode == 1) {
					this.data = AbstractOverlay.createFor(buffer, -657500103);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.p(" + ')');
		}
	}

	void decodeTail(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(2129294911);
			if (0 == opcode) {
				return;
			}
			if (opcode == 1) {
				this.data = AbstractOverlay.createFor(buffer, -657500103);
			}
		}
	}

	void decodeHead(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-2088813724);
			if (0 == opcode) {
				return;
			}
			if (opcode == 1) {
				this.data = AbstractOverlay.createFor(buffer, -657500103);
			}
		}
	}

	void decodeBody(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1191446728);
			if (0 == opcode) {
				return;
			}
			if (opcode == 1) {
				this.data = AbstractOverlay.createFor(buffer, -657500103);
			}
		}
	}

	public ConfigLoader(Archive archive) {
		try {
			byte[] bytes = archive.getFileData(-1316945805 * ModeType.eighth.value, -1922051560);
			this.decodeAll(new PacketBuffer(bytes), 1481692661);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.<init>(" + ')');
		}
	}

	/**
	 * Writes text into out from offset with one, two or three bytes per char and returns the count
	 * written. Each char is encoded on its own, so a surrogate pair becomes two three-byte
	 * sequences. out must have room for up to three bytes per char; for example 'é' (233) becomes
	 * 192 | 3 and then 128 | 41.
	 */
	public static int encodeUtf8(byte[] out, int offset, CharSequence text, int unused) {
		try {
			int length = text.length();
			int position = offset;
			for (int index = 0; index < length; index++) {
				char c = text.charAt(index);
				if (c <= 127) {
					out[position++] = (byte) c;
				} else if (c <= 2047) {
					out[position++] = (byte) (192 | c >> 6);
					out[position++] = (byte) (128 | c & 63);
				} else {
					out[position++] = (byte) (224 | c >> '\f');
					out[position++] = (byte) (128 | c >> 6 & 63);
					out[position++] = (byte) (128 | c & 63);
				}
			}
			int written = position - offset;
			return written;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.d(" + ')');
		}
	}

	static final void pushFieldValue(ScriptState state, int unused) {
		try {
			// Pops a WorldTile from the object stack and pushes its x coordinate onto the int
			// stack; any other object type in that slot ends in ClassCastException.
			WorldTile tile = (WorldTile) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = tile.coordX * 950175855;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.ug(" + ')');
		}
	}

	static final void pushIsSet(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The popped id is replaced on the stack by 1 or 0, depending on whether that UI
			// entry's visible flag is set.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.uiState.getEntry(id, (byte) -116).isVisibleFlag((byte) 4) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.ze(" + ')');
		}
	}

	static final void pushTypeValue(ScriptState state, int unused) {
		try {
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.paramDefs[index].paramD * -669828295;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.abv(" + ')');
		}
	}

	static final void pushDifference(ScriptState state, int unused) {
		try {
			// Takes two ints; the pushed result is the lower slot minus the upper one, so 7 then 3
			// gives 4.
			state.stackPointer -= -488956642;
			int first = state.intStack[state.stackPointer * -1658466193];
			int second = state.intStack[state.stackPointer * -1658466193 + 1];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = first - second;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.abe(" + ')');
		}
	}

	public static void initCollisionGrid(byte unused) {
		try {
			// One cell per 8 map units in each direction, so a width of 104 gives 13 columns;
			// sizes that are not multiples of 8 round down.
			RenderState.visibilityGrid = new boolean[client.worldView.getMapWidth((short) 24674) >> 3][client.worldView.getMapHeight(1529318686) >> 3];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uj.q(" + ')');
		}
	}
}
