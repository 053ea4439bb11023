/*
 * Decodes one config entry from an opcode stream into a type character, an int value, a name and
 * an active flag, and reports whether the type is 's'. Decoding loops over unsigned opcode bytes
 * until it reads zero, passing each opcode to the field reader. A static helper copies the leading
 * bytes of a file into a caller's buffer.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ConfigEntry {
	public String name;
	public int value;
	char type;
	public boolean active;

	/**
	 * Decoding consumes bytes up to and including the zero terminator and stops there; each
	 * nonzero opcode is applied through readField.
	 */
	void readAll(PacketBuffer reader) {
		while (true) {
			int opcode = reader.readUnsignedByte(1504496674);
			if (0 == opcode) {
				return;
			}

			this.readField(reader, opcode, 2020391915);
		}
	}

	void readAllWithCheck(PacketBuffer reader, byte unused) {
		try {
			while (true) {
				int opcode = reader.readUnsignedByte(-1265660840);
				if (0 == opcode) {
					return;
				}

				this.readField(reader, opcode, -1506964641);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aak.p(").append(')').toString());
		}
	}

	/**
	 * Opcode 4 carries no payload and only clears active; opcodes other than 1, 2, 4 and 5 read
	 * nothing further from the stream.
	 */
	void readField(PacketBuffer reader, int opcode, int unused) {
		try {
			if (1 == opcode) {
				this.type = Cp1252.decodeChar(reader.readByte(1606305478), (byte) -33);
			} else if (2 == opcode) {
				this.value = reader.readInt((byte) -23) * 1566558189;
			} else if (4 == opcode) {
				this.active = false;
			} else if (5 == opcode) {
				this.name = reader.readString(2007858539);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aak.d(").append(')').toString());
		}
	}

	public boolean isSpecial() {
		return 's' == this.type;
	}

	public boolean isSpecialFlag(int unused) {
		try {
			return 's' == this.type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aak.a(").append(')').toString());
		}
	}

	void readFieldOnce(PacketBuffer reader, int opcode) {
		if (1 == opcode) {
			this.type = Cp1252.decodeChar(reader.readByte(-1694280677), (byte) -113);
		} else if (2 == opcode) {
			this.value = reader.readInt((byte) 57) * 1566558189;
		} else if (4 == opcode) {
			this.active = false;
		} else if (5 == opcode) {
			this.name = reader.readString(2007858539);
		}

	}

	public boolean isSpecialType() {
		return 's' == this.type;
	}

	/**
	 * active starts true, so it stays set unless the stream contains opcode 4.
	 */
	ConfigEntry() {
		try {
			this.active = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aak.<init>(").append(')').toString());
		}
	}

	/**
	 * Fills buffer from offset 0 with at most length bytes; an early end of file is swallowed, so
	 * a shorter file leaves the remainder of the buffer as it was.
	 */
	static void readFileFully(File file, byte[] buffer, int length, int unused) throws IOException {
		try {
			DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

			try {
				stream.readFully(buffer, 0, length);
			} catch (EOFException e) {
				;
			}

			stream.close();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aak.p(").append(')').toString());
		}
	}
}
