/*
 * Holds a decoded path record as parallel opcodes and values arrays, each value packing one
 * coordinate in its top 16 bits and another in its low 16. The three applyLayout methods place a
 * slot's active actor at the first point, then write every point into the actor's pathX, pathY and
 * queueFlags arrays, reading the entries from last to first, with a flag chosen by opcode. The
 * static helpers are separate: script stack ops, an ObjectPool take, a char-code lookup, CP1252
 * encoding and an ignore-list name match.
 */
package unnamed;

public class TileDataLoader {

	static final int KIND_ZERO = 0;
	final int[] values;
	static final int KIND_NONE = 2;
	final int[] opcodes;

	/**
	 * Each entry takes five bytes: an opcode byte, then two unsigned shorts joined high then low.
	 * For example, shorts 3 and 7 give (3 << 16) + 7 = 196615, and a high short of 32768 or more
	 * makes the int negative.
	 */
	TileDataLoader(PacketBuffer record) {
		try {
			int count = record.readSmartE((byte) 14);
			this.opcodes = new int[count];
			this.values = new int[count];

			for(int k = 0; k < count; ++k) {
				int opcode = record.readUnsignedByte(847873248);
				this.opcodes[k] = opcode;
				int hi = record.readUnsignedShort(-1207314256);
				int lo = record.readUnsignedShort(-1207314256);
				this.values[k] = (hi << 16) + lo;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.<init>(" + ')');
		}
	}

	/**
	 * Needs at least one entry, because values[0] is read first; on an empty record that read
	 * throws and the exception is wrapped.
	 */
	void applyLayoutFull(AnimationSlot attach, int layer, int index) {
		try {
			int anchor = this.values[0];
			attach.drawAt2(layer, anchor >>> 16, anchor & '\uffff', -1189021854);
			Actor actor = attach.getActive(1536562947);
			actor.tickCounter = 0;

			// Entries are read from last to first, and tickCounter starts at 0 and takes one step
			// per entry, so the record's last point goes into the first slot written.
			for(int k = this.opcodes.length - 1; k >= 0; --k) {
				int opcode = this.opcodes[k];
				int value = this.values[k];
				// value >> 16 keeps the sign while the anchor uses >>> 16; the two differ only
				// when the high short is 32768 or more.
				actor.pathX[1244747557 * actor.tickCounter] = value >> 16;
				actor.pathY[actor.tickCounter * 1244747557] = value & '\uffff';
				byte flags = AttackStyle.walk.code;
				// Opcode 0 queues a slow step, 2 a fast one, and anything else a walk.
				if(0 == opcode) {
					flags = AttackStyle.slow.code;
				} else if(opcode == 2) {
					flags = AttackStyle.fast.code;
				}

				actor.queueFlags[actor.tickCounter * 1244747557] = flags;
				actor.tickCounter -= 1351947091;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.p(" + ')');
		}
	}

	/**
	 * Does the same as applyLayoutFull, but a failure here surfaces as the raw RuntimeException,
	 * without wrapping.
	 */
	void applyLayoutPartial(AnimationSlot attach, int layer) {
		int anchor = this.values[0];
		attach.drawAt2(layer, anchor >>> 16, anchor & '\uffff', -1258480153);
		Actor actor = attach.getActive(883138532);
		actor.tickCounter = 0;

		for(int k = this.opcodes.length - 1; k >= 0; --k) {
			int opcode = this.opcodes[k];
			int value = this.values[k];
			actor.pathX[1244747557 * actor.tickCounter] = value >> 16;
			actor.pathY[actor.tickCounter * 1244747557] = value & '\uffff';
			byte flags = AttackStyle.walk.code;
			if(0 == opcode) {
				flags = AttackStyle.slow.code;
			} else if(opcode == 2) {
				flags = AttackStyle.fast.code;
			}

			actor.queueFlags[actor.tickCounter * 1244747557] = flags;
			actor.tickCounter -= 1351947091;
		}

	}

	/**
	 * Identical to applyLayoutPartial apart from the extra arguments passed to drawAt2 and
	 * getActive.
	 */
	void applyLayoutSimple(AnimationSlot attach, int layer) {
		int anchor = this.values[0];
		attach.drawAt2(layer, anchor >>> 16, anchor & '\uffff', 1297854600);
		Actor actor = attach.getActive(1467262434);
		actor.tickCounter = 0;

		for(int k = this.opcodes.length - 1; k >= 0; --k) {
			int opcode = this.opcodes[k];
			int value = this.values[k];
			actor.pathX[1244747557 * actor.tickCounter] = value >> 16;
			actor.pathY[actor.tickCounter * 1244747557] = value & '\uffff';
			byte flags = AttackStyle.walk.code;
			if(0 == opcode) {
				flags = AttackStyle.slow.code;
			} else if(opcode == 2) {
				flags = AttackStyle.fast.code;
			}

			actor.queueFlags[actor.tickCounter * 1244747557] = flags;
			actor.tickCounter -= 1351947091;
		}

	}

	/**
	 * debugMode picks the secondary queue, otherwise the primary one; the chosen queue's node and
	 * source go to copyTransform together with the state.
	 */
	static final void renderComponent(ScriptState state, int unused) {
		try {
			ScriptBlock queue = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			FrameDefinition.copyTransform(queue.node, queue.source, state, -588889781);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.hf(" + ')');
		}
	}

	/**
	 * Reuses the first pooled ObjectPool and lowers poolSize by one step; only when the pool is
	 * empty is a new one made, with poolSize left unchanged, so the result is never null.
	 */
	static ObjectPool acquireBuffer(byte unused) {
		try {
			ObjectPool pool = (ObjectPool) ObjectPool.objectPool.pollFirst((byte) -98);
			if(null != pool) {
				ObjectPool.poolSize -= 1190604787;
			} else {
				pool = new ObjectPool();
			}

			return pool;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.i(" + ')');
		}
	}

	/**
	 * Returns the table entry for c, or -1 when c lies past the end of the table; c >= 0 always
	 * holds for a char.
	 */
	static int base64Value(char c, int unused) {
		try {
			if(c >= 0 && c < CharCodeTable.codes.length) {
				int dest = CharCodeTable.codes[c];
				return dest;
			} else {
				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.p(" + ')');
		}
	}

	public static int encodeCp1252(CharSequence source, int start, int end, byte[] buffer, int offset, byte unused) {
		try {
			int byteCount = end - start;

			for(int k = 0; k < byteCount; ++k) {
				char c = source.charAt(k + start);
				if((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
					if('\u20ac' == c) {
						buffer[k + offset] = -128;
					} else if('\u201a' == c) {
						buffer[k + offset] = -126;
					} else if('\u0192' == c) {
						buffer[offset + k] = -125;
					} else if('\u201e' == c) {
						buffer[offset + k] = -124;
					} else if('\u2026' == c) {
						buffer[offset + k] = -123;
					} else if('\u2020' == c) {
						buffer[offset + k] = -122;
					} else if(c == '\u2021') {
						buffer[k + offset] = -121;
					} else if(c == '\u02c6') {
						buffer[k + offset] = -120;
					} else if('\u2030' == c) {
						buffer[k + offset] = -119;
					} else if(c == '\u0160') {
						buffer[offset + k] = -118;
					} else if('\u2039' == c) {
						buffer[offset + k] = -117;
					} else if('\u0152' == c) {
						buffer[k + offset] = -116;
					} else if(c == '\u017d') {
						buffer[offset + k] = -114;
					} else if(c == '\u2018') {
						buffer[offset + k] = -111;
					} else if(c == '\u2019') {
						buffer[k + offset] = -110;
					} else if(c == '\u201c') {
						buffer[offset + k] = -109;
					} else if(c == '\u201d') {
						buffer[k + offset] = -108;
					} else if(c == '\u2022') {
						buffer[offset + k] = -107;
					} else if('\u2013' == c) {
						buffer[offset + k] = -106;
					} else if('\u2014' == c) {
						buffer[k + offset] = -105;
					} else if(c == '\u02dc') {
						buffer[k + offset] = -104;
					} else if(c == '\u2122') {
						buffer[offset + k] = -103;
					} else if(c == '\u0161') {
						buffer[k + offset] = -102;
					} else if(c == '\u203a') {
						buffer[k + offset] = -101;
					} else if('\u0153' == c) {
						buffer[offset + k] = -100;
					} else if(c == '\u017e') {
						buffer[offset + k] = -98;
					} else if('\u0178' == c) {
						buffer[offset + k] = -97;
					} else {
						buffer[offset + k] = 63;
					}
				} else {
					buffer[offset + k] = (byte) c;
				}
			}

			return byteCount;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.e(" + ')');
		}
	}

	/**
	 * Pops two ints and pushes the smaller one: the pointer first moves back by twice the push
	 * step (488956642 is 2 * 244478321), so a sits at the pointer and b just above it, and the
	 * push then writes the result into a's slot.
	 */
	static final void opMin(ScriptState state, int unused) {
		try {
			state.stackPointer -= -488956642;
			int a = state.intStack[-1658466193 * state.stackPointer];
			int b = state.intStack[state.stackPointer * -1658466193 + 1];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = a < b ? a : b;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.or(" + ')');
		}
	}

	/**
	 * Null gives false. Otherwise the name matches, ignoring case, against the title (name) or
	 * subtitle (previous name) of the ignore list's entries (client.ignores, as the ignore adds read it).
	 */
	public static boolean isNameInList(String n, int ignored) {
		try {
			if(null == n) {
				return false;
			} else {
				for(int k = 0; k < client.ignoreCount * 1101385297; ++k) {
					LookupEntry ctx = client.ignores[k];
					if(n.equalsIgnoreCase(ctx.title)) {
						return true;
					}

					if(n.equalsIgnoreCase(ctx.subtitle)) {
						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ey.la(" + ')');
		}
	}
}
