/*
 * Reads an opcode-tagged record from a PacketBuffer into a flags value and two parallel int
 * arrays, keys and values. decodeAll and readEntries read one unsigned byte at a time, stop on 0
 * and pass every other opcode to decodeEntry. The readField variants repeat decodeEntry's
 * per-opcode body without error wrapping. A separate static helper reads one script-stack int and
 * turns it into a boolean setting.
 */
package unnamed;

public class ModelData extends LinkNode implements Definable {

	public int flags;

	/**
	 * Parallel to keys: values[i] is the second unsigned short read for pair i.
	 */
	public int[] values;

	/**
	 * Stored multiplied by 378848963. Array sizes and loop bounds use it multiplied by
	 * -1633576469, never the raw byte.
	 */
	public int count;

	public int[] keys;

	public static Archive sharedSink;

	/**
	 * Opcode 2 fills flags. Opcode 4 reads a one-byte pair count and then that many key/value
	 * unsigned-short pairs, replacing any earlier arrays; a count of 0 gives empty arrays. Other
	 * opcodes consume no further bytes.
	 */
	void decodeEntry(PacketBuffer buffer, int opcode, int unused) {
		try {
			if (2 == opcode) {
				this.flags = var1Fix(buffer);
			} else if (opcode == 4) {
				this.count = 378848963 * buffer.readUnsignedByte(561142366);
				this.keys = new int[-1633576469 * this.count];
				this.values = new int[-1633576469 * this.count];
				for (int index = 0; index < -1633576469 * this.count; ++index) {
					this.keys[index] = buffer.readUnsignedShort(-1207314256);
					this.values[index] = buffer.readUnsignedShort(-1207314256);
				}
			}
		} catch (RuntimeException exception) {
			// Failures are rethrown through ErrorWrapper with a tag naming this method.
			throw ErrorWrapper.wrapError(exception, "abl.d(" + ')');
		}
 	}

	/**
	 * Reads the flags short and multiplies it by 1618830019, exactly as the inline opcode 2
	 * branches do.
	 */
	private static int var1Fix(PacketBuffer buffer) {
		return buffer.readUnsignedShort(-1207314256) * 1618830019;
	}

	/**
	 * Reads opcodes until 0; each opcode must be fully consumed by decodeEntry before the next one
	 * is read.
	 */
	void decodeAll(PacketBuffer buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(1234461035);
				if (opcode == 0) {
					break;
				}
				this.decodeEntry(buffer, opcode, -123332387);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abl.p(" + ')');
		}
 	}

	void readFieldA(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.flags = buffer.readUnsignedShort(-1207314256) * 1618830019;
		} else if (opcode == 4) {
			this.count = 378848963 * buffer.readUnsignedByte(1593648102);
			this.keys = new int[-1633576469 * this.count];
			this.values = new int[-1633576469 * this.count];
			for (int index = 0; index < -1633576469 * this.count; ++index) {
				this.keys[index] = buffer.readUnsignedShort(-1207314256);
				this.values[index] = buffer.readUnsignedShort(-1207314256);
			}
		}
 	}

	/**
	 * Starts with no pairs; keys and values stay null until opcode 4 is read.
	 */
	ModelData() {
		this.count = 0;
		this.flags = 0;
	}

	void readFieldB(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.flags = buffer.readUnsignedShort(-1207314256) * 1618830019;
		} else if (opcode == 4) {
			this.count = 378848963 * buffer.readUnsignedByte(1955885547);
			this.keys = new int[-1633576469 * this.count];
			this.values = new int[-1633576469 * this.count];
			for (int index = 0; index < -1633576469 * this.count; ++index) {
				this.keys[index] = buffer.readUnsignedShort(-1207314256);
				this.values[index] = buffer.readUnsignedShort(-1207314256);
			}
		}
 	}

	void readFieldC(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.flags = buffer.readUnsignedShort(-1207314256) * 1618830019;
		} else if (opcode == 4) {
			this.count = 378848963 * buffer.readUnsignedByte(1732283145);
			this.keys = new int[-1633576469 * this.count];
			this.values = new int[-1633576469 * this.count];
			for (int index = 0; index < -1633576469 * this.count; ++index) {
				this.keys[index] = buffer.readUnsignedShort(-1207314256);
				this.values[index] = buffer.readUnsignedShort(-1207314256);
			}
		}
 	}

	void readFieldD(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.flags = buffer.readUnsignedShort(-1207314256) * 1618830019;
		} else if (opcode == 4) {
			this.count = 378848963 * buffer.readUnsignedByte(1562692012);
			this.keys = new int[-1633576469 * this.count];
			this.values = new int[-1633576469 * this.count];
			for (int index = 0; index < -1633576469 * this.count; ++index) {
				this.keys[index] = buffer.readUnsignedShort(-1207314256);
				this.values[index] = buffer.readUnsignedShort(-1207314256);
			}
		}
 	}

	/**
	 * Same loop as decodeAll, but exceptions pass through unwrapped.
	 */
	void readEntries(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1984217279);
			if (opcode == 0) {
				break;
			}
			this.decodeEntry(buffer, opcode, -123332387);
		}
 	}

	/**
	 * Moves stackPointer and reads one int from intStack at the scaled result. setKeepExpired gets
	 * true only when that int equals 1; any other value passes false.
	 */
	static final void checkFlagSet(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			MiscHelper.setKeepExpired(value == 1, -152583501);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abl.awc(" + ')');
		}
	}

}
