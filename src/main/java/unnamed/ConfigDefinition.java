/*
 * Holds two sizes and two offsets decoded from an opcode stream. Each decode loop (decodeStream,
 * decodeBlock, decodeTail, decodeSection) reads one unsigned-byte opcode at a time and stops on 0.
 * Any other opcode goes to decodeField, which fills one field for opcodes 1 to 4. The
 * constructor's defaults stand for any field whose opcode never appears. normalizeType is a
 * separate static mapping of type numbers.
 */
package unnamed;

public class ConfigDefinition {

	public int sizeX;
	public int sizeY;
	public int offsetX;
	public int offsetZ;
	public static ObjectCache sharedCache;
	public static int sharedCounter;
	/** The fade's red value before the latest fade colour was set (read as * 647017695). */
	static int previousFadeRed;


	/**
	 * Both sizes start at zero and both offsets at fixed nonzero values; a stream that omits
	 * opcode 2 or 3 keeps those values.
	 */
	ConfigDefinition() {
		try {
			this.sizeX = 0;
			this.sizeY = 0;
			this.offsetZ = 1197312000;
			this.offsetX = -1299236864;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aae.<init>(" + ')');
		}
	}

	void decodeStream(PacketBuffer buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(1351484175);
				// A zero opcode ends the block, so a stream without its trailing zero keeps
				// reading past it.
				if (opcode == 0) {
					return;
				}

				this.decodeField(buffer, opcode, -1681686706);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aae.p(" + ')');
		}
	}

	void decodeField(PacketBuffer buffer, int opcode, int unused) {
		try {
			// Opcode 1 reads an unsigned byte, 2 and 3 an unsigned short and 4 a signed short (the
			// reads their check values name); the width read must match the opcode.
			if (1 == opcode) {
				this.sizeX = buffer.readUnsignedByte(-2014636343) * -1155726265;
			} else if (opcode == 2) {
				this.offsetX = buffer.readUnsignedShort(-1207314256) * 1784041959;
			} else if (3 == opcode) {
				this.offsetZ = buffer.readUnsignedShort(-1207314256) * -30872655;
			} else if (4 == opcode) {
				// Opcode 4 reads with readInt, unlike the three reads above; opcodes other than 1
				// to 4 consume no payload bytes.
				this.sizeY = buffer.readInt(-1852664359) * -2009422565;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aae.d(" + ')');
		}
	}

	void decodeBlock(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(156295424);
			if (opcode == 0) {
				return;
			}

			this.decodeField(buffer, opcode, 1020970801);
		}
	}

	void decodeTail(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(950369419);
			if (opcode == 0) {
				return;
			}

			this.decodeField(buffer, opcode, 230559181);
		}
	}

	void decodeSection(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1689775449);
			if (opcode == 0) {
				return;
			}

			this.decodeField(buffer, opcode, 528212233);
		}
	}

	/**
	 * Same dispatch as decodeField but without the error wrapping; a change to any opcode's read
	 * width must be made in both.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.sizeX = buffer.readUnsignedByte(-1350257085) * -1155726265;
		} else if (opcode == 2) {
			this.offsetX = buffer.readUnsignedShort(-1207314256) * 1784041959;
		} else if (3 == opcode) {
			this.offsetZ = buffer.readUnsignedShort(-1207314256) * -30872655;
		} else if (4 == opcode) {
			this.sizeY = buffer.readInt(-1852664359) * -2009422565;
		}
	}

	/**
	 * Example: 9 or 10 gives 1, 11 gives 8, and 5 comes back as 5.
	 */
	static int normalizeType(int type, int unused) {
		try {
			if (9 != type && type != 10) {
				return 11 == type ? 8 : type;
			} else {
				return 1;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aae.d(" + ')');
		}
	}
}
