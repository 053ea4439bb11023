/*
 * Drives the alpha of a Mover over time from a repeating waveform whose settings come from a
 * PacketBuffer, a preset index or direct setters. The constructor reads flags, three shifted
 * shorts, a clamped step table, a colour and a mode byte, applies a preset unless the index is 31,
 * then creates the Mover through Canvas2.createStyle. Each update method turns a tick into an
 * angle in 0..2047, maps it through the waveform to a level, and passes the resulting float to
 * setAlpha before advancing the Mover. The class also holds static script stack handlers and a
 * text setter.
 */
package unnamed;

public class Oscillator {

	static final int WAVE_TRIANGLE = 3;
	static final int WAVE_SQUARE = 1;
	public int presetIndex;
	public int flags;
	static final int PRESET_FIVE = 5;
	static final int PRESET_TWO = 2;
	static final int PRESET_THREE = 3;
	static final int PRESET_FOURTEEN = 14;
	static final int WAVE_FIVE = 5;
	static final int PRESET_SIX = 6;
	static final int PRESET_SEVEN = 7;
	static final int PRESET_EIGHT = 8;
	static final int PRESET_NINE = 9;
	static final int PRESET_TEN = 10;
	static final int PRESET_ELEVEN = 11;
	int waveform;
	static final int WAVE_SAW = 2;
	int duration;
	boolean flagEight;
	short[] stepTable;
	int rate;
	int volumeOffset;
	int phase;
	static final int PRESET_FIFTEEN = 15;
	static final int PRESET_SIXTEEN = 16;
	public static final int PRESET_DEFAULT_MASK = 31;
	static final int PRESET_FOUR = 4;
	static final int PRESET_TWELVE = 12;
	int depth;
	static final int WAVE_FOUR = 4;
	public Mover output;
	boolean flagSixteen;
	public static final int PRESET_ZERO = 0;
	static final int PRESET_THIRTEEN = 13;

	/**
	 * Builds the 2048-entry table that waveform case 3 indexes with the 0..2047 angle.
	 */
	static void initSineTable() {
		ModelCache2.lookupTable = KeyedStore.generateIntArray(2048, 35, 8, 8, 4, 0.4F, true, 1795193269);
	}

	void initSource(Canvas2 canvas, int first, int second, int third, int fourth, int fifth, int sixth) {
		try {
			// The sixth argument is ignored, and the Mover is always created with 1.0F as the
			// final argument.
			output = canvas.createStyle(first, second, third, fourth, fifth, 1.0F);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.p(" + ')');
		}
	}

	void updateOutput(int tick, boolean full) {
		int value;
		if (!full) {
			// The angle is phase plus rate*tick/50, with both fields multiplied by constants
			// first, masked with 0x7ff so it wraps into 0..2047; e.g. a phase of 512 plus a rate
			// term of 1700 gives 2212 & 0x7ff = 164.
			int angle = phase * -1564235613 + rate * 1537851075 * tick / 50 & 0x7ff;
			// Case 1 adds 1024 to a scaled sine entry; 2 is a ramp equal to the angle; 3 halves
			// the lookup table entry; 4 is a square, 0 below 1024 and 2048 from 1024 up; 5 is a
			// triangle, e.g. angle 1500 gives (2048 - 1500) << 1 = 1096. Any other waveform,
			// including 0, gives a constant 2048.
			switch (-1708709065 * waveform) {
			case 1:
				value = 1024 + (TrigTable.sinTable[angle << 3] >> 4);
				break;
			case 2:
				value = angle;
				break;
			case 3:
				value = ModelCache2.lookupTable[angle] >> 1;
				break;
			case 4:
				value = angle >> 10 << 11;
				break;
			case 5:
				value = (angle < 1024 ? angle : 2048 - angle) << 1;
				break;
			default:
				value = 2048;
				break;
			}
		} else {
			// With full set, the waveform is skipped and the level is fixed at 2048, the same as
			// the default case.
			value = 2048;
		}

		// The shift by 11 scales depth by value/2048, so a level of 2048 adds the whole depth and
		// a level of 0 leaves only the volume offset; the sum is then divided by 2048.0F.
		output.setAlpha((volumeOffset * 404705137 + (depth * -489655633 * value >> 11)) / 2048.0F, (byte) -24);
		output.advance(-2057878307);
	}

	/**
	 * Fills the four envelope fields from a fixed table keyed by the preset index. Pairs 2 and 3,
	 * 6 and 7, 8 and 9, 10 and 11 differ only in rate, where the odd one's constant is twice the
	 * even one's; 5, 13 and 16 use four times the base rate constant. Indexes outside 2..16 take
	 * the default, whose waveform 0 makes the update methods output a constant level.
	 */
	void applyPreset(int unused) {
		try {
			switch (presetIndex * 1066771231) {
			case 2:
				waveform = 725645959;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 319772672;
				break;
			case 3:
				waveform = 725645959;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 639545344;
				break;
			case 4:
				waveform = -1392383460;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 319772672;
				break;
			case 5:
				waveform = -1392383460;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 1279090688;
				break;
			case 6:
				waveform = -2118029419;
				volumeOffset = 1809306880;
				depth = -1670583040;
				rate = 319772672;
				break;
			case 7:
				waveform = -2118029419;
				volumeOffset = 1809306880;
				depth = -1670583040;
				rate = 639545344;
				break;
			case 8:
				waveform = -2118029419;
				volumeOffset = 1447445504;
				depth = -795788288;
				rate = 319772672;
				break;
			case 9:
				waveform = -2118029419;
				volumeOffset = 1447445504;
				depth = -795788288;
				rate = 639545344;
				break;
			case 10:
				waveform = -2118029419;
				volumeOffset = -2123799040;
				depth = 1749589504;
				rate = 319772672;
				break;
			case 11:
				waveform = -2118029419;
				volumeOffset = -2123799040;
				depth = 1749589504;
				rate = 639545344;
				break;
			case 12:
				waveform = 1451291918;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 319772672;
				break;
			case 13:
				waveform = 1451291918;
				volumeOffset = 0;
				depth = -1591576576;
				rate = 1279090688;
				break;
			case 14:
				waveform = 725645959;
				volumeOffset = 1809306880;
				depth = -1670583040;
				rate = 319772672;
				break;
			case 15:
				waveform = 725645959;
				volumeOffset = -2123799040;
				depth = 1749589504;
				rate = 639545344;
				break;
			case 16:
				waveform = 725645959;
				volumeOffset = -1761937664;
				depth = 874794752;
				rate = 1279090688;
				break;
			default:
				volumeOffset = 0;
				waveform = 0;
				depth = -1591576576;
				rate = 319772672;
				break;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.a(" + ')');
		}
	}

	/**
	 * Same computation as updateOutput, with the body wrapped so a RuntimeException is rethrown
	 * through ErrorWrapper.
	 */
	void updateOutputScaled(int tick, boolean full, int unused) {
		try {
			int value;
			if (!full) {
				int angle = phase * -1564235613 + rate * 1537851075 * tick / 50 & 0x7ff;
				switch (-1708709065 * waveform) {
				case 1:
					value = 1024 + (TrigTable.sinTable[angle << 3] >> 4);
					break;
				case 2:
					value = angle;
					break;
				case 3:
					value = ModelCache2.lookupTable[angle] >> 1;
					break;
				case 4:
					value = angle >> 10 << 11;
					break;
				case 5:
					value = (angle < 1024 ? angle : 2048 - angle) << 1;
					break;
				default:
					value = 2048;
					break;
				}
			} else {
				value = 2048;
			}

			output.setAlpha((volumeOffset * 404705137 + (depth * -489655633 * value >> 11)) / 2048.0F, (byte) 45);
			output.advance(691452570);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.i(" + ')');
		}
	}

	/**
	 * Same as initSource, without the exception wrapping and without the ignored sixth argument.
	 */
	void initOutputUnchecked(Canvas2 canvas, int first, int second, int third, int fourth, int fifth) {
		output = canvas.createStyle(first, second, third, fourth, fifth, 1.0F);
	}

	/**
	 * Stores each argument multiplied by a constant, and the update methods multiply the fields by
	 * their own constants when reading them; setEnvelopeAlt and setParams do the same.
	 */
	public void setEnvelope(int waveform, int rate, int depth, int volumeOffset) {
		this.waveform = 725645959 * waveform;
		this.volumeOffset = volumeOffset * 1981125009;
		this.depth = depth * 2050237519;
		this.rate = rate * -1138597397;
	}

	public void setEnvelopeAlt(int waveform, int rate, int depth, int volumeOffset) {
		this.waveform = 725645959 * waveform;
		this.volumeOffset = volumeOffset * 1981125009;
		this.depth = depth * 2050237519;
		this.rate = rate * -1138597397;
	}

	public Oscillator(Canvas2 canvas, int shiftA, PacketBuffer reader, int shiftB) {
		try {
			duration = 309764617;
			if (ModelCache2.lookupTable == null) {
				LruCache.initCache(-1589651015);
			}

			// The flag byte is read once: bits 8 and 16 become the two booleans, and flags then
			// keeps only bits 0..2; e.g. a byte of 0x1B sets both booleans and leaves flags at 3.
			flags = reader.readUnsignedByte(-1897821867) * 2089404805;
			flagEight = (flags * -1278687411 & 8) != 0;
			flagSixteen = 0 != (flags * -1278687411 & 16);
			flags = 2089404805 * (flags * -1278687411 & 7);

			// The shorts are read in the order first, third, second but passed to createStyle as
			// first, second, third, so the stream order differs from the argument order.
			int first = reader.readUnsignedShort(-1207314256) << shiftB;
			int third = reader.readUnsignedShort(-1207314256) << shiftB;
			int second = reader.readUnsignedShort(-1207314256) << shiftB;
			int count = reader.readUnsignedByte(-141398964);
			// Two entries per counted pair plus one extra, e.g. count 2 gives 5 slots.
			int length = 1 + 2 * count;
			stepTable = new short[length];
			for (int k = 0; k < stepTable.length; k++) {
				// Entries are cast to short, so values with the top bit set sign-extend. Masking
				// to 16 bits before the shift keeps the level at its real value.
				short entry = (short) reader.readUnsignedShort(-1207314256);
				int level = (entry & 0xffff) >>> 8;
				int step = entry & 0xff;
				// Clamping keeps level below length and level plus step at most length; with
				// length 5 the entry 0x0704 becomes level 4, step 1.
				if (level >= length) {
					level = length - 1;
				}
				if (step > length - level) {
					step = length - level;
				}

				stepTable[k] = (short) (level << 8 | step);
			}

			// count scaled by shiftA plus half of one scaled unit, e.g. count 2 with shiftA 3
			// gives 16 + 4 = 20; with shiftA 0 the half unit is 0.
			int fourth = (count << shiftA) + (1 << shiftA >> 1);
			// With LifecycleHandler.values present, the next short indexes it directly. Otherwise
			// it goes through Widget.mapIndex, and the result is masked to 16 bits before it indexes
			// ColorPalette.hsvTable, the other shared colour table (RenderCounters).
			int fifth = null != LifecycleHandler.values ? LifecycleHandler.values[reader.readUnsignedShort(-1207314256)]
					: ColorPalette.hsvTable[Widget.mapIndex(reader.readUnsignedShort(-1207314256), -1497910467) & 65535];
			int modeByte = reader.readUnsignedByte(1804696489);
			// The low 5 bits pick the preset, and the top 3 bits shifted left by 3 set the
			// starting phase in steps of 256; e.g. mode byte 0x41 gives preset 1 and phase 512.
			presetIndex = -1155262241 * (modeByte & 31);
			phase = -1760539893 * ((modeByte & 224) << 3);

			// Index 31 leaves the four envelope fields as they are, which for a new object is
			// zero.
			if (1066771231 * presetIndex != 31) {
				applyPreset(-714060798);
			}

			// This signed short replaces the constant written to duration at the top of the
			// constructor.
			duration = reader.readSignedShort(-1852664359) * -309764617;
			initSource(canvas, first, second, third, fourth, fifth, 671164749);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.<init>(" + ')');
		}
	}

	/**
	 * Same as updateOutput; only the arguments to setAlpha and advance differ, as in
	 * updateOutputFast below.
	 */
	void updateOutputSimple(int tick, boolean full) {
		int value;
		if (!full) {
			int angle = phase * -1564235613 + rate * 1537851075 * tick / 50 & 0x7ff;
			switch (-1708709065 * waveform) {
			case 1:
				value = 1024 + (TrigTable.sinTable[angle << 3] >> 4);
				break;
			case 2:
				value = angle;
				break;
			case 3:
				value = ModelCache2.lookupTable[angle] >> 1;
				break;
			case 4:
				value = angle >> 10 << 11;
				break;
			case 5:
				value = (angle < 1024 ? angle : 2048 - angle) << 1;
				break;
			default:
				value = 2048;
				break;
			}
		} else {
			value = 2048;
		}

		output.setAlpha((volumeOffset * 404705137 + (depth * -489655633 * value >> 11)) / 2048.0F, (byte) -46);
		output.advance(1819245351);
	}

	void updateOutputFast(int tick, boolean full) {
		int value;
		if (!full) {
			int angle = phase * -1564235613 + rate * 1537851075 * tick / 50 & 0x7ff;
			switch (-1708709065 * waveform) {
			case 1:
				value = 1024 + (TrigTable.sinTable[angle << 3] >> 4);
				break;
			case 2:
				value = angle;
				break;
			case 3:
				value = ModelCache2.lookupTable[angle] >> 1;
				break;
			case 4:
				value = angle >> 10 << 11;
				break;
			case 5:
				value = (angle < 1024 ? angle : 2048 - angle) << 1;
				break;
			default:
				value = 2048;
				break;
			}
		} else {
			value = 2048;
		}

		output.setAlpha((volumeOffset * 404705137 + (depth * -489655633 * value >> 11)) / 2048.0F, (byte) -2);
		output.advance(942470693);
	}

	public void setParams(int waveform, int rate, int depth, int volumeOffset, int unused) {
		try {
			this.waveform = 725645959 * waveform;
			this.volumeOffset = volumeOffset * 1981125009;
			this.depth = depth * 2050237519;
			this.rate = rate * -1138597397;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.d(" + ')');
		}
	}

	/**
	 * Same table as applyPreset, without the exception wrapping.
	 */
	void resetPreset() {
		switch (presetIndex * 1066771231) {
		case 2:
			waveform = 725645959;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 319772672;
			break;
		case 3:
			waveform = 725645959;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 639545344;
			break;
		case 4:
			waveform = -1392383460;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 319772672;
			break;
		case 5:
			waveform = -1392383460;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 1279090688;
			break;
		case 6:
			waveform = -2118029419;
			volumeOffset = 1809306880;
			depth = -1670583040;
			rate = 319772672;
			break;
		case 7:
			waveform = -2118029419;
			volumeOffset = 1809306880;
			depth = -1670583040;
			rate = 639545344;
			break;
		case 8:
			waveform = -2118029419;
			volumeOffset = 1447445504;
			depth = -795788288;
			rate = 319772672;
			break;
		case 9:
			waveform = -2118029419;
			volumeOffset = 1447445504;
			depth = -795788288;
			rate = 639545344;
			break;
		case 10:
			waveform = -2118029419;
			volumeOffset = -2123799040;
			depth = 1749589504;
			rate = 319772672;
			break;
		case 11:
			waveform = -2118029419;
			volumeOffset = -2123799040;
			depth = 1749589504;
			rate = 639545344;
			break;
		case 12:
			waveform = 1451291918;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 319772672;
			break;
		case 13:
			waveform = 1451291918;
			volumeOffset = 0;
			depth = -1591576576;
			rate = 1279090688;
			break;
		case 14:
			waveform = 725645959;
			volumeOffset = 1809306880;
			depth = -1670583040;
			rate = 319772672;
			break;
		case 15:
			waveform = 725645959;
			volumeOffset = -2123799040;
			depth = 1749589504;
			rate = 639545344;
			break;
		case 16:
			waveform = 725645959;
			volumeOffset = -1761937664;
			depth = 874794752;
			rate = 1279090688;
			break;
		default:
			volumeOffset = 0;
			waveform = 0;
			depth = -1591576576;
			rate = 319772672;
			break;
		}
	}

	static final void scriptGetLinkedRank(ScriptState state, byte unused) {
		try {
			// debugMode selects the queue, whose source and node resolve a parent component; -1 is
			// written when there is none, otherwise the parent's uniqueSeed times a constant.
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			ClientState entity = layer.node;
			ClientState parent = ScriptHelpers.resolveParentComponent(layer.source, entity, 894474877);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = parent == null ? -1
					: parent.uniqueSeed * 635282719;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.px(" + ')');
		}
	}

	static final void scriptGetStatus(ScriptState state, byte unused) {
		try {
			ClientState entity = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
			// Writes the current node's offsetX, from the queue chosen by debugMode, into the int
			// stack slot below the adjusted pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entity.offsetX * 608392941;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.qc(" + ')');
		}
	}

	public static void setLabel(String label, byte unused) {
		try {
			// A null label throws from length() and is rethrown wrapped; otherwise the cursor is
			// set from the label's length times a constant.
			ClientCounters.inputText = label;
			ClientCounters.cursor = label.length() * -1657766131;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ss.v(" + ')');
		}
	}

}
