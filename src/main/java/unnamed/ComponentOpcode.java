/*
 * Defines fourteen fixed opcode constants, each built from an index and an id, along with static
 * helpers for script stack operations, widget layout, string hashing and Windows-1252 encoding.
 * PacketCodec resolves each subopcode byte it reads against the array from values through
 * SceneRenderer.findByKey. It then switches on the matched constant's index to choose which op
 * class to build. Every IntCoded getter returns the same id value. The script helpers exchange
 * ints with ScriptState.intStack by adjusting stackPointer and indexing through it.
 */
package unnamed;

public class ComponentOpcode implements IntCoded {

	/**
	 * Id given to the constructor, stored multiplied by a constant; every IntCoded getter returns
	 * it multiplied by 1119351671.
	 */
	final int opId;
	/**
	 * The constructor arguments are (index, id), and the constants are declared out of order;
	 * values and allValues list them by index from 0 to 13.
	 */
	static final ComponentOpcode OPCODE_0_FOURTEEN = new ComponentOpcode(0, 14);
	static final ComponentOpcode OPCODE_13_NINE = new ComponentOpcode(13, 9);
	static final ComponentOpcode OPCODE_1_EIGHT = new ComponentOpcode(1, 8);
	/**
	 * Index given to the constructor, stored multiplied by a constant; PacketCodec reads it
	 * multiplied by 864094373 and switches on the result to pick the op class.
	 */
	final int index;
	static final ComponentOpcode OPCODE_11_ONE = new ComponentOpcode(11, 1);
	static final ComponentOpcode OPCODE_2_FOUR = new ComponentOpcode(2, 4);
	static final ComponentOpcode OPCODE_12_SEVEN = new ComponentOpcode(12, 7);
	static final ComponentOpcode OPCODE_5_THIRTEEN = new ComponentOpcode(5, 13);
	static final ComponentOpcode OPCODE_3_SIX = new ComponentOpcode(3, 6);
	static final ComponentOpcode OPCODE_4_ELEVEN = new ComponentOpcode(4, 11);
	static final ComponentOpcode OPCODE_10_TWO = new ComponentOpcode(10, 2);
	static final ComponentOpcode OPCODE_7_TWELVE = new ComponentOpcode(7, 12);
	static final ComponentOpcode OPCODE_8_FIVE = new ComponentOpcode(8, 5);
	static final ComponentOpcode OPCODE_6_TEN = new ComponentOpcode(6, 10);
	static final ComponentOpcode OPCODE_9_THREE = new ComponentOpcode(9, 3);

	/**
	 * Builds a new array of all fourteen constants in index order on every call, so a caller may
	 * reorder or overwrite it without affecting later calls.
	 */
	static ComponentOpcode[] values(@SuppressWarnings("unused") byte dummy) {
		try {
			return new ComponentOpcode[]{
				  OPCODE_0_FOURTEEN,
				  OPCODE_1_EIGHT,
				  OPCODE_2_FOUR,
				  OPCODE_3_SIX,
				  OPCODE_4_ELEVEN,
				  OPCODE_5_THIRTEEN,
				  OPCODE_6_TEN,
				  OPCODE_7_TWELVE,
				  OPCODE_8_FIVE,
				  OPCODE_9_THREE,
				  OPCODE_10_TWO,
				  OPCODE_11_ONE,
				  OPCODE_12_SEVEN,
				  OPCODE_13_NINE
			};
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrapError with a short location
			// tag; every method below that has a try block follows the same pattern.
			throw ErrorWrapper.wrapError(e, "fi.p(" + ')');
		}
	}

	/**
	 * Both arguments are stored multiplied by fixed constants rather than as given, so code
	 * reading the fields must use the same read constants as getId and PacketCodec.
	 */
	ComponentOpcode(int index, int opId) {
		try {
			this.index = index * 548904749;
			this.opId = 331011655 * opId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.<init>(" + ')');
		}
	}

	@Override
	public int getId(int dummy) {
		try {
			return 1119351671 * this.opId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.d(" + ')');
		}
	}

	/**
	 * getHeight, getCount, getDepth, getWidth and getOrdinal all return exactly what getId
	 * returns, so the getter name makes no difference for this type.
	 */
	@Override
	public int getHeight() {
		return 1119351671 * this.opId;
	}

	@Override
	public int getCount() {
		return 1119351671 * this.opId;
	}

	@Override
	public int getDepth() {
		return 1119351671 * this.opId;
	}

	@Override
	public int getWidth() {
		return 1119351671 * this.opId;
	}

	@Override
	public int getOrdinal() {
		return 1119351671 * this.opId;
	}

	/**
	 * Same fourteen constants in the same index order as values, in a new array on each call.
	 */
	static ComponentOpcode[] allValues() {
		return new ComponentOpcode[]{
			  OPCODE_0_FOURTEEN,
			  OPCODE_1_EIGHT,
			  OPCODE_2_FOUR,
			  OPCODE_3_SIX,
			  OPCODE_4_ELEVEN,
			  OPCODE_5_THIRTEEN,
			  OPCODE_6_TEN,
			  OPCODE_7_TWELVE,
			  OPCODE_8_FIVE,
			  OPCODE_9_THREE,
			  OPCODE_10_TWO,
			  OPCODE_11_ONE,
			  OPCODE_12_SEVEN,
			  OPCODE_13_NINE
		};
	}

	/**
	 * Identical contents and order to allValues, again in a newly created array.
	 */
	static ComponentOpcode[] allValuesCopy() {
		return new ComponentOpcode[]{
			  OPCODE_0_FOURTEEN,
			  OPCODE_1_EIGHT,
			  OPCODE_2_FOUR,
			  OPCODE_3_SIX,
			  OPCODE_4_ELEVEN,
			  OPCODE_5_THIRTEEN,
			  OPCODE_6_TEN,
			  OPCODE_7_TWELVE,
			  OPCODE_8_FIVE,
			  OPCODE_9_THREE,
			  OPCODE_10_TWO,
			  OPCODE_11_ONE,
			  OPCODE_12_SEVEN,
			  OPCODE_13_NINE
		};
	}

	static int instanceCounter;
	// The value source scripts' variable and field references are looked up in (MethodInfo, built by
	// ConfigEntry2.openArchive and CacheLoader2.parseObject). Entries name their variable domain, so
	// this is ValueFactory, the source that serves every domain (az answers the default one only).
	public static ValueSource cachedState = new ValueFactory();

	/**
	 * Hash with multiplier 31, since (hash << 5) - hash equals hash * 31; for example "ab" gives
	 * 97 * 31 + 98 = 3105. Long arithmetic wraps silently on overflow, and an empty sequence gives
	 * 0.
	 */
	public static long hashString(CharSequence sequence, @SuppressWarnings("unused") byte dummy) {
		try {
			int length = sequence.length();
			long hash = 0L;

			for(int i = 0; i < length; ++i) {
				hash = (hash << 5) - hash + (long) sequence.charAt(i);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.j(" + ')');
		}
	}

	/**
	 * Reads one int from the script stack and sets hasShadowFlag only when that int is exactly 1,
	 * clearing it for any other value, then calls Helper.invalidate on the component.
	 */
	static final void setFlagFromStack( ClientState component, ItemContainer container, ScriptState stack
			, int dummy) {
		try {
			component.hasShadowFlag = 1 == stack.intStack[(stack.stackPointer -= -244478321) * -1658466193];
			Helper.invalidate( component, -179848441);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.fq(" + ')');
		}
	}

	/**
	 * layoutX is chosen by shadowLevel and layoutY by ambientValue with the same six-way rule.
	 * Mode 0 uses the raw offset, 1 centres and adds it, and 2 aligns to the far edge minus it.
	 * Mode 3 takes offset * available >> 14, a fraction out of 16384; 4 centres plus that
	 * fraction, and any other mode uses the far edge minus it. For example, mode 1 with available
	 * 100, width 20 and offset 5 gives (100 - 20) / 2 + 5 = 45, and mode 3 with offset 8192 gives
	 * 100 * 8192 >> 14 = 50.
	 */
	static void computeWidgetLayout( ClientState state, int availableX, int availableY, int dummy) {
		try {
			if (state.shadowLevel == 0) {
				state.layoutX = -629889603 * state.rawX;
			} else if (1 == state.shadowLevel) {
				state.layoutX = ((availableX - state.width * 208508383)
					  / 2 + -973757523 * state.rawX) * -1740190639;
			} else if (2 == state.shadowLevel) {
				state.layoutX = (availableX - state.width * 208508383
					  - state.rawX * -973757523) * -1740190639;
			} else if (3 == state.shadowLevel) {
				state.layoutX = -1740190639 * (availableX * (state.rawX * -973757523) >> 14);
			} else if (state.shadowLevel == 4) {
				state.layoutX = -1740190639 * ((state.rawX * -973757523 * availableX >> 14)
					  + (availableX - state.width * 208508383) / 2);
			} else {
				state.layoutX = -1740190639 * (availableX - state.width * 208508383
					  - (availableX * state.rawX * -973757523 >> 14));
			}

			if (state.ambientValue == 0) {
				state.layoutY = state.heightOffset * -1476332431;
			} else if (1 == state.ambientValue) {
				state.layoutY = -1146997163 * ((availableY - 789625135 * state.height)
					  / 2 + state.heightOffset * -1370207827);
			} else if (2 == state.ambientValue) {
				state.layoutY = -1146997163 * (availableY - 789625135 * state.height
					  - state.heightOffset * -1370207827);
			} else if (3 == state.ambientValue) {
				state.layoutY = -1146997163 * (state.heightOffset * (availableY * -1370207827) >> 14);
			} else if (state.ambientValue == 4) {
				state.layoutY = -1146997163 * ((availableY - 789625135 * state.height) / 2
					  + (availableY * (state.heightOffset * -1370207827) >> 14));
			} else {
				state.layoutY = -1146997163 * (availableY - 789625135 * state.height
					  - (state.heightOffset * -1370207827 * availableY >> 14));
			}

			// Keep the component inside the available area
			if (client.clampLayouts
				  && (client.getPackedFlags( state).packedBits * -1619013879 != 0
				  || 220203135 * state.layoutType == 0)) {
				// Clamping runs only when client.clampLayouts is on and either the packed flags
				// read non-zero or layoutType reads 0. A negative position becomes 0, and one
				// whose far edge passes the available size is pulled back until that edge touches
				// it, so x 90 with width 20 in 100 becomes 80; y follows the same rule with
				// height.
				if (state.layoutX * 1692269745 < 0) {
					state.layoutX = 0;
				} else if (1692269745 * state.layoutX + state.width * 208508383
					  > availableX) {
					state.layoutX = (availableX - 208508383 * state.width) * -1740190639;
				}

				if (state.layoutY * -1829693699 < 0) {
					state.layoutY = 0;
				} else if (-1829693699 * state.layoutY + 789625135 * state.height > availableY) {
					state.layoutY = -1146997163 * (availableY - 789625135 * state.height);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.ks(" + ')');
		}
	}

	static final void pushWidgetValue( ScriptState stack, @SuppressWarnings("unused") byte dummy) {
		try {
			// Uses the node of the secondary queue when debugMode is set and the primary queue
			// otherwise, then writes that node's animationId into the slot just below the adjusted
			// stack pointer.
			ClientState component = (stack.debugMode ? stack.secondaryQueue : stack.primaryQueue).node;
			stack.intStack[(stack.stackPointer -= 244478321) * -1658466193 - 1] = component.animationId
				  * 656348585;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.qd(" + ')');
		}
	}

	// Encodes to Windows-1252 bytes; unmappable characters become '?'
	public static byte[] encodeCp1252(CharSequence sequence, @SuppressWarnings("unused") int dummy) {
		try {
			int length = sequence.length();
			// One byte per char, so the result length always equals sequence.length().
			byte[] bytes = new byte[length];

			for(int i = 0; i < length; ++i) {
				char ch = sequence.charAt(i);
				// Chars 1 to 127 and 160 to 255 are copied unchanged; char 0 fails both ranges,
				// matches nothing in the chain and becomes 63. The chain maps the characters that
				// Windows-1252 places at 0x80 to 0x9F, so the euro sign 8364 becomes byte -128
				// (0x80).
				if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
					if (8364 == ch) {
						bytes[i] = -128;
					} else if (8218 == ch) {
						bytes[i] = -126;
					} else if (402 == ch) {
						bytes[i] = -125;
					} else if (8222 == ch) {
						bytes[i] = -124;
					} else if (8230 == ch) {
						bytes[i] = -123;
					} else if (8224 == ch) {
						bytes[i] = -122;
					} else if (8225 == ch) {
						bytes[i] = -121;
					} else if (710 == ch) {
						bytes[i] = -120;
					} else if (8240 == ch) {
						bytes[i] = -119;
					} else if (352 == ch) {
						bytes[i] = -118;
					} else if (8249 == ch) {
						bytes[i] = -117;
					} else if (338 == ch) {
						bytes[i] = -116;
					} else if (381 == ch) {
						bytes[i] = -114;
					} else if (8216 == ch) {
						bytes[i] = -111;
					} else if (8217 == ch) {
						bytes[i] = -110;
					} else if (8220 == ch) {
						bytes[i] = -109;
					} else if (8221 == ch) {
						bytes[i] = -108;
					} else if (8226 == ch) {
						bytes[i] = -107;
					} else if (8211 == ch) {
						bytes[i] = -106;
					} else if (ch == 8212) {
						bytes[i] = -105;
					} else if (ch == 732) {
						bytes[i] = -104;
					} else if (8482 == ch) {
						bytes[i] = -103;
					} else if (353 == ch) {
						bytes[i] = -102;
					} else if (8250 == ch) {
						bytes[i] = -101;
					} else if (339 == ch) {
						bytes[i] = -100;
					} else if (382 == ch) {
						bytes[i] = -98;
					} else if (376 == ch) {
						bytes[i] = -97;
					} else {
						bytes[i] = 63;
					}
				} else {
					bytes[i] = (byte) ch;
				}
			}

			return bytes;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fi.q(" + ')');
		}
	}
}
