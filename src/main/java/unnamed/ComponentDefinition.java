/*
 * Holds a definition decoded from a stream of opcode-tagged fields. The data is a list of text
 * pieces split on '<', a list of 16-bit flag values, and a list of entry ids, each paired with an
 * array of 16-bit sub-values whose count comes from that id's TypeEntry. The read loops take
 * opcodes from a PacketBuffer until a zero byte and pass each one to a field decoder that fills
 * these arrays. Later calls look entries up by position through RenderBase.findDefinition, write
 * caller values to a buffer at each entry's writeWidth, or build text by interleaving the name
 * pieces with values read from a buffer and formatted by the formatter. Several methods repeat the
 * same logic under different names, and some rethrow runtime failures through ErrorWrapper with a
 * tag string.
 */
package unnamed;

public class ComponentDefinition extends LinkNode {

	/**
	 * Entry ids set by opcode 3, or null until that field is read, which every accessor checks
	 * first. A slot whose id had no definition keeps the value 0.
	 */
	int       ids[];
	/**
	 * Parallel to ids: subValues[i] holds the sub-values read for ids[i], or null when that id had
	 * no definition.
	 */
	int       subValues[][];
	/**
	 * Set by opcode 2 with one unsigned 16-bit value per slot; the markFlags methods OR bit 0x8000
	 * into each slot.
	 */
	public int       flags[];
	/**
	 * True from the constructor; opcode 4 clears it, and nothing in this class sets it back to
	 * true.
	 */
	public boolean     enabled;
	/**
	 * Text pieces from opcode 1. buildText places names[i] before the i-th value and closes with
	 * the last piece.
	 */
	String    names[];
	/**
	 * Turns an entry, its sub-values and a value read from a buffer into the text that buildText
	 * appends.
	 */
	Painter2 formatter;

	/**
	 * Returns the TypeEntry for the id at position entry, or null when no ids are loaded or entry
	 * is outside 0..ids.length-1. findEntry, fetchEntry and lookupEntry behave the same way.
	 */
	public TypeEntry getEntry(int entry) {
		if (ids == null || entry < 0 || entry >= ids.length) {
			return null;
		}
		return RenderBase.findDefinition(ids[entry], -1726598869);
	}

	/**
	 * Decodes fields until a zero opcode byte ends the record. That zero is consumed, so the
	 * buffer is left just past the record. A runtime failure is rethrown wrapped with a tag
	 * string.
	 */
	void readAll(PacketBuffer buffer, int opcode) {
		try {
			for (;;) {
				int field = buffer.readUnsignedByte(-778211711);
				if (field == 0) {
					break;
				}
				readField(buffer, field, (byte) 37);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.p(").append(')').toString());
		}
	}

	/**
	 * Decodes one field by opcode: 1 gives the text pieces, 2 the flags, 3 the ids with their
	 * sub-values, and 4 clears enabled. Any other opcode is ignored and consumes no bytes.
	 */
	void readField(PacketBuffer buffer, int opcode, byte unused) {
		try {
			if (opcode == 1) {
				names = SceneRenderer.splitString
						(buffer.readCString(2007858539), '<', (byte) 81);
			} else if (opcode == 2) {
				// The count is one unsigned byte, so at most 255 flags follow, each an unsigned
				// 16-bit value.
				int length = buffer.readUnsignedByte(1362938950);
				flags = new int[length];
				for (int index = 0; index < flags.length; index++) {
					flags[index] = buffer.readUnsignedShort(-1207314256);
				}
			} else if (opcode == 3) {
				// A repeated opcode 3 replaces both ids and subValues instead of appending to
				// them.
				int length = buffer.readUnsignedByte(1368740640);
				ids = new int[length];
				subValues = new int[length][];
				for (int index = 0; index < ids.length; index++) {
					int id = buffer.readUnsignedShort(-1207314256);
					// The definition decides how many sub-values follow this id. An id with no
					// definition consumes none, which leaves ids[index] at 0 and subValues[index]
					// null.
					TypeEntry definition = RenderBase.findDefinition(id, -254903311);
					if (null != definition) {
						ids[index] = id;
						subValues[index] = new int[definition.valueCount * 1525224291];
						for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
							subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
						}
					}
				}
			} else if (opcode == 4) {
				enabled = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.d(").append(')').toString());
		}
	}

	/**
	 * For each loaded entry, writes values[i] as a number whose byte width comes from that entry's
	 * writeWidth. Entries with a width of zero or less write nothing. The loop stops at the
	 * shorter of ids and values, so extra values are ignored.
	 */
	public void writeValues(PacketBuffer buffer, int[] values) {
		if (null == ids) {
			return;
		}
		for (int index = 0; index < ids.length && index < values.length; index++) {
			int bytes = lookupEntry(index, -1878193747).writeWidth * 1304785483;
			if (bytes > 0) {
				buffer.writeLongN(values[index], bytes, (byte) -107);
			}
		}
	}

	/**
	 * For each entry i, appends names[i], then reads a value of the entry's readWidth from buffer
	 * and appends the formatter's text for it together with subValues[i]. With two entries and
	 * three pieces, the result is names[0], value0, names[1], value1, names[2].
	 */
	public String buildText(PacketBuffer buffer, byte unused) {
		try {
			StringBuilder stringbuilder = new StringBuilder(80);
			if (ids != null) {
				for (int index = 0; index < ids.length; index++) {
					stringbuilder.append(names[index]);
					stringbuilder.append(formatter.formatLongChecked
							(lookupEntry(index, -1602598147), subValues[index],
									buffer.readLongOfSize
											(RenderBase.findDefinition(ids[index], -1934821963).readWidth * 1795849689, 1377362157)));
				}
			}
			// Runs even when ids is null, so a record with text pieces but no entries yields just
			// its last piece.
			stringbuilder.append(names[names.length - 1]);
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.i(").append(')').toString());
		}
	}

	/**
	 * The same zero-terminated opcode loop as readAll, but without error wrapping; readUntilEnd2
	 * and readUntilEnd3 repeat it.
	 */
	void readUntilEnd(PacketBuffer buffer) {
		for (;;) {
			int field = buffer.readUnsignedByte(148655667);
			if (field == 0) {
				break;
			}
			readField(buffer, field, (byte) -42);
		}
	}

	/**
	 * Counts entry slots, including those whose id had no definition; returns 0 before opcode 3
	 * has been read.
	 */
	public int getLength(int unused) {
		try {
			if (ids == null) {
				return 0;
			}
			return ids.length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.e(").append(')').toString());
		}
	}

	/**
	 * Used by the write and text methods to get each entry's widths through its id.
	 */
	public TypeEntry lookupEntry(int index, int unused) {
		try {
			if (ids == null || index < 0 || index >= ids.length) {
				return null;
			}
			return RenderBase.findDefinition(ids[index], -1771163487);
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.u(").append(')').toString()));
		}
	}

	/**
	 * Returns sub-value sub of entry index. For example, with subValues[0] = {7, 9}, getValue(0,
	 * 1) gives 9 and getValue(0, 2) gives -1. Since stored values are unsigned 16-bit, -1 can only
	 * mean out of range or an entry without a definition.
	 */
	public int getValue(int index, int sub, int unused) {
		try {
			if (ids == null || index < 0 || index >= ids.length) {
				return -1;
			}
			if (null == subValues[index] || sub < 0 || sub >= subValues[index].length) {
				return -1;
			}
			return subValues[index][sub];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.w(").append(')').toString());
		}
	}

	/**
	 * Sets bit 0x8000 in every flag. Read values can already carry that bit, and calling this
	 * again changes nothing.
	 */
	void markFlags(int unused) {
		try {
			if (flags != null) {
				for (int index = 0; index < flags.length; index++) {
					flags[index] |= 0x8000;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.l(").append(')').toString()));
		}
	}

	/**
	 * The same field decoding as readField, but without error wrapping; opcodes other than 1 to 4
	 * are ignored.
	 */
	void readFieldCopy(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			names = SceneRenderer.splitString
					(buffer.readCString(2007858539), '<', (byte) 79);
		} else if (opcode == 2) {
			int length = buffer.readUnsignedByte(814925130);
			flags = new int[length];
			for (int index = 0; index < flags.length; index++) {
				flags[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if (opcode == 3) {
			int length = buffer.readUnsignedByte(573731761);
			ids = new int[length];
			subValues = new int[length][];
			for (int index = 0; index < ids.length; index++) {
				int id = buffer.readUnsignedShort(-1207314256);
				TypeEntry definition = RenderBase.findDefinition(id, -2128494881);
				if (null != definition) {
					ids[index] = id;
					subValues[index] = new int[definition.valueCount * 1525224291];
					for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
						subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Starts enabled, so only an opcode 4 field turns it off.
	 */
	ComponentDefinition() {
		try {
			enabled = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.<init>(").append(')').toString());
		}
	}

	/**
	 * Another copy of readField's decoding, without error wrapping.
	 */
	void readFieldCopy2(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			names = SceneRenderer.splitString
					(buffer.readCString(2007858539), '<', (byte) 70);
		} else if (opcode == 2) {
			int length = buffer.readUnsignedByte(-1245532954);
			flags = new int[length];
			for (int index = 0; index < flags.length; index++) {
				flags[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if (opcode == 3) {
			int length = buffer.readUnsignedByte(-979782454);
			ids = new int[length];
			subValues = new int[length][];
			for (int index = 0; index < ids.length; index++) {
				int id = buffer.readUnsignedShort(-1207314256);
				TypeEntry definition = RenderBase.findDefinition(id, -1871923615);
				if (null != definition) {
					ids[index] = id;
					subValues[index] = new int[definition.valueCount * 1525224291];
					for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
						subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Same count as getLength: 0 before opcode 3, otherwise the number of slots.
	 */
	public int getCount() {
		if (ids == null) {
			return 0;
		}
		return ids.length;
	}

	/**
	 * Joins the text pieces with three dots between neighbours, so pieces A and B give "A...B".
	 * Returns an empty string when no opcode 1 field was read.
	 */
	public String joinNames() {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (null == names) {
			return "";
		}
		stringbuilder.append(names[0]);
		for (int index = 1; index < names.length; index++) {
			for (int dot = 0; dot < 3; dot++) {
				stringbuilder.append('.');
			}
			stringbuilder.append(names[index]);
		}
		return stringbuilder.toString();
	}

	/**
	 * Same writing rule as writeValues, but runtime failures are rethrown wrapped with a tag
	 * string.
	 */
	public void writeValuesSafe(PacketBuffer buffer, int[] values, int unused) {
		try {
			if (null == ids) {
				return;
			}
			for (int index = 0; index < ids.length && index < values.length; index++) {
				int bytes = lookupEntry(index, -1128799472).writeWidth * 1304785483;
				if (bytes > 0) {
					buffer.writeLongN(values[index], bytes, (byte) -98);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.a(").append(')').toString());
		}
	}

	/**
	 * Another copy of readField's decoding, without error wrapping.
	 */
	void readFieldCopy3(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			names = SceneRenderer.splitString
					(buffer.readCString(2007858539), '<', (byte) 103);
		} else if (opcode == 2) {
			int length = buffer.readUnsignedByte(22441928);
			flags = new int[length];
			for (int index = 0; index < flags.length; index++) {
				flags[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if (opcode == 3) {
			int length = buffer.readUnsignedByte(1172758390);
			ids = new int[length];
			subValues = new int[length][];
			for (int index = 0; index < ids.length; index++) {
				int id = buffer.readUnsignedShort(-1207314256);
				TypeEntry definition = RenderBase.findDefinition(id, -1416013473);
				if (null != definition) {
					ids[index] = id;
					subValues[index] = new int[definition.valueCount * 1525224291];
					for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
						subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Another copy of readField's decoding, without error wrapping.
	 */
	void readFieldCopy4(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			names = SceneRenderer.splitString
					(buffer.readCString(2007858539), '<', (byte) 90);
		} else if (opcode == 2) {
			int length = buffer.readUnsignedByte(1908568660);
			flags = new int[length];
			for (int index = 0; index < flags.length; index++) {
				flags[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if (opcode == 3) {
			int length = buffer.readUnsignedByte(-287724425);
			ids = new int[length];
			subValues = new int[length][];
			for (int index = 0; index < ids.length; index++) {
				int id = buffer.readUnsignedShort(-1207314256);
				TypeEntry definition = RenderBase.findDefinition(id, -1950793330);
				if (null != definition) {
					ids[index] = id;
					subValues[index] = new int[definition.valueCount * 1525224291];
					for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
						subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Same loop as readUntilEnd, ending on a zero opcode byte.
	 */
	void readUntilEnd2(PacketBuffer buffer) {
		for (;;) {
			int field = buffer.readUnsignedByte(-135541357);
			if (field == 0) {
				break;
			}
			readField(buffer, field, (byte) 74);
		}
	}

	/**
	 * Same writing rule as writeValues: width from writeWidth, entries with width zero or less
	 * skipped.
	 */
	public void writeValues2(PacketBuffer buffer, int[] values) {
		if (null == ids) {
			return;
		}
		for (int index = 0; index < ids.length && index < values.length; index++) {
			int bytes = lookupEntry(index, -755041502).writeWidth * 1304785483;
			if (bytes > 0) {
				buffer.writeLongN(values[index], bytes, (byte) -6);
			}
		}
	}

	/**
	 * Same text building as buildText, without error wrapping; reads one value from buffer per
	 * entry in order.
	 */
	public String buildText2(PacketBuffer buffer) {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (ids != null) {
			for (int index = 0; index < ids.length; index++) {
				stringbuilder.append(names[index]);
				stringbuilder.append(formatter.formatLongChecked
						(lookupEntry(index, -616254699), subValues[index],
								buffer.readLongOfSize
										(RenderBase.findDefinition(ids[index], -192721589).readWidth * 1795849689, 273545540)));
			}
		}
		stringbuilder.append(names[names.length - 1]);
		return stringbuilder.toString();
	}

	/**
	 * Same loop as readUntilEnd, ending on a zero opcode byte.
	 */
	void readUntilEnd3(PacketBuffer buffer) {
		for (;;) {
			int field = buffer.readUnsignedByte(-1939477211);
			if (field == 0) {
				break;
			}
			readField(buffer, field, (byte) -6);
		}
	}

	/**
	 * Same joining as joinNames: pieces separated by three dots, or an empty string when names is
	 * null.
	 */
	public String joinNames2() {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (null == names) {
			return "";
		}
		stringbuilder.append(names[0]);
		for (int index = 1; index < names.length; index++) {
			for (int dot = 0; dot < 3; dot++) {
				stringbuilder.append('.');
			}
			stringbuilder.append(names[index]);
		}
		return stringbuilder.toString();
	}

	/**
	 * Same joining as joinNames.
	 */
	public String joinNames3() {
		StringBuilder stringbuilder = new StringBuilder(80);
		if (null == names) {
			return "";
		}
		stringbuilder.append(names[0]);
		for (int index = 1; index < names.length; index++) {
			for (int dot = 0; dot < 3; dot++) {
				stringbuilder.append('.');
			}
			stringbuilder.append(names[index]);
		}
		return stringbuilder.toString();
	}

	/**
	 * Another copy of readField's decoding, without error wrapping.
	 */
	void readFieldCopy5(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			names = SceneRenderer.splitString
					(buffer.readCString(2007858539), '<', (byte) 96);
		} else if (opcode == 2) {
			int length = buffer.readUnsignedByte(-1133517174);
			flags = new int[length];
			for (int index = 0; index < flags.length; index++) {
				flags[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if (opcode == 3) {
			int length = buffer.readUnsignedByte(1728594789);
			ids = new int[length];
			subValues = new int[length][];
			for (int index = 0; index < ids.length; index++) {
				int id = buffer.readUnsignedShort(-1207314256);
				TypeEntry definition = RenderBase.findDefinition(id, -517546478);
				if (null != definition) {
					ids[index] = id;
					subValues[index] = new int[definition.valueCount * 1525224291];
					for (int sub = 0; sub < 1525224291 * definition.valueCount; sub++) {
						subValues[index][sub] = buffer.readUnsignedShort(-1207314256);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Same lookup as getEntry, returning null outside the loaded range.
	 */
	public TypeEntry findEntry(int entry) {
		if (ids == null || entry < 0 || entry >= ids.length) {
			return null;
		}
		return RenderBase.findDefinition(ids[entry], -1538349738);
	}

	/**
	 * Same joining as joinNames, with runtime failures wrapped.
	 */
	public String joinNamesSafe(int unused) {
		try {
			StringBuilder stringbuilder = new StringBuilder(80);
			if (null == names) {
				return "";
			}
			stringbuilder.append(names[0]);
			for (int index = 1; index < names.length; index++) {
				for (int dot = 0; dot < 3; dot++) {
					stringbuilder.append('.');
				}
				stringbuilder.append(names[index]);
			}
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("anx.q(").append(')').toString()));
		}
	}

	/**
	 * Same lookup as getEntry, returning null outside the loaded range.
	 */
	public TypeEntry fetchEntry(int entry) {
		if (ids == null || entry < 0 || entry >= ids.length) {
			return null;
		}
		return RenderBase.findDefinition(ids[entry], -859273244);
	}

	/**
	 * Same as markFlags: ORs 0x8000 into every flag and does nothing when flags is null.
	 */
	void markFlags2() {
		if (flags != null) {
			for (int index = 0; index < flags.length; index++) {
				flags[index] |= 0x8000;
			}
		}
	}

	/**
	 * Same as markFlags.
	 */
	void markFlags3() {
		if (flags != null) {
			for (int index = 0; index < flags.length; index++) {
				flags[index] |= 0x8000;
			}
		}
	}
}
