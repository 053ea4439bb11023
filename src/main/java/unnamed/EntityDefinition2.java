/*
 * Holds the properties of one definition, decoded from a byte stream where each entry is an
 * unsigned-byte opcode followed by its payload, together with values derived from them. readBlock,
 * readAllProperties and readUntilEnd read opcodes and hand each one to readProperty until opcode 0
 * ends the block. readPropertiesA to D handle the same opcode set but take an opcode the caller
 * has already read. The recalculateBlend methods then turn the parsed colours, flags, scales and
 * offsets into per-channel steps and targets, so they belong after parsing. The static execute
 * methods pop operands from a ScriptState's stacks and push results, and loadDefinitions fills
 * Session3's buffer and rebuilds its entry table.
 */
package unnamed;

/**
 * Every int field is written through one fixed multiplier and read back through another, so a raw
 * field value is not the value from the stream. A fresh instance starts from the constructor
 * defaults, and each parsed opcode writes only its own fields, so when an opcode repeats, the
 * later occurrence wins.
 */
public class EntityDefinition2 {

	/**
	 * Opcode 1 fills these four shorts in this order, each read as an unsigned short, cast to
	 * short and then shifted left by 3.
	 */
	public short modelColorA;

	public short modelTilt;

	public short modelColorTop;

	public short modelRoll;

	/**
	 * Opcode 3 supplies offsetX and then offsetZ as full ints. The blendTargetA step combines them
	 * into the base it subtracts from targetYaw.
	 */
	public int offsetX;

	public int offsetZ;

	public int anchorX;

	public int anchorY;

	/**
	 * yStart and scaledY each hold an unsigned short shifted left 14 places. Opcode 5 sets both
	 * from one value, and opcode 31 sets them from two separate values.
	 */
	public int yStart;

	public int scaledY;

	/**
	 * Opcode 6 sets colorA and colorB. recalculateBlend splits each into four byte channels, and
	 * when opcode 6 is absent both stay 0.
	 */
	int colorA;

	int colorB;

	/**
	 * Outputs of recalculateBlend. blendR, blendG, blendC2 and blendE hold byte channels of
	 * colorA. blendD, blendB2, blendF and blendE2 hold the matching channels of colorB.
	 * blendAlpha, blendDiff, blendedB and blendSpan hold each colorB channel minus its colorA
	 * channel.
	 */
	public int blendR;

	public int blendG;

	int blendB2;

	int blendD;

	public int blendC2;

	int blendF;

	public int blendE;

	int blendE2;

	public int blendAlpha;

	public int blendDiff;

	public int blendSpan;

	public int blendedB;

	/**
	 * Opcode 7 sets minX and then widthScale. widthScale is the common base that scaleFactor,
	 * widthOffset, renderMode and heightScale take percentages of.
	 */
	public int minX;

	public int widthScale;

	/**
	 * Opcode 8 sets boundsMinX and then maxX from two unsigned shorts.
	 */
	public int boundsMinX;

	public int maxX;

	/**
	 * Opcode 21 sets widthOffset as an unsigned byte. It is the percentage that gives scaledH.
	 */
	int widthOffset;

	public int blendedOffsetX;

	/**
	 * Opcode 27 sets sizeScale as an unsigned short shifted left 14 places. A decoded value of -1
	 * makes recalculateBlend skip the blendTargetB step.
	 */
	public int sizeScale;

	/**
	 * Opcode 28 sets heightScale as an unsigned byte. It is the percentage of widthScale that
	 * forms heightTarget.
	 */
	int heightScale;

	/**
	 * blendTarget, heightTarget, scaledH and blendedOffsetX are the divisors of the derived steps.
	 * When a divisor comes out zero, it is replaced before it is used.
	 */
	public int blendTarget;

	public int heightTarget;

	public int scaledH;

	public int blendTargetA;

	public int blendTargetB;

	/**
	 * Opcode 22 sets targetYaw as a full int. A decoded value of -1 skips the blendTargetA step.
	 */
	public int targetYaw;

	/**
	 * Opcode 23 sets renderMode as an unsigned byte. It is the percentage of widthScale that forms
	 * blendedOffsetX.
	 */
	int renderMode;

	/**
	 * blendOffsetA, blendOffsetB, blendC and blendOffsetC are per-channel steps. They are computed
	 * only when flags is nonzero.
	 */
	public int blendOffsetA;

	public int blendOffsetB;

	public int blendOffsetC;

	public int blendC;

	/**
	 * Opcode 20 sets scaleFactor as an unsigned byte. It is the percentage of widthScale that
	 * forms blendTarget.
	 */
	int scaleFactor;

	/**
	 * Defaults to true, and opcode 24 can only clear it.
	 */
	public boolean visible;

	/**
	 * Opcodes 12 and 13 set walkSequence and readySequence from signed bytes. When either decodes
	 * above -2, recalculateBlend sets dirty.
	 */
	public int walkSequence;

	public int readySequence;

	/**
	 * Opcode 14 sets priority from an unsigned short.
	 */
	public int priority;

	/**
	 * Opcode 15 sets sequenceBaseId from an unsigned short.
	 */
	public int sequenceBaseId;

	/**
	 * Opcode 16 sets interactable, visibilityX, visibilityY and solid together, in that order.
	 */
	public boolean interactable;

	public int visibilityX;

	public int visibilityY;

	public boolean solid;

	/**
	 * Opcode 19 sets outlineColor from an unsigned byte.
	 */
	public int outlineColor;

	/**
	 * Opcode 18 sets flags as a full int. Its four bytes are the per-channel targets of the step
	 * calculation, and a decoded value of zero switches that calculation off.
	 */
	public int flags;

	/**
	 * Opcode 17 sets rotationRate from an unsigned short.
	 */
	public int rotationRate;

	/**
	 * Defaults to true, and opcode 26 clears it.
	 */
	public boolean reset;

	public int[] tempArray;

	/**
	 * Opcode 9 replaces animationIds, opcode 25 replaces modelIds and opcode 10 replaces
	 * extraOptions. Each array stays null until its opcode appears.
	 */
	public int[] animationIds;

	public int[] modelIds;

	public int[] extraOptions;

	/**
	 * Opcode 35 sets pitchEnd, pitchStartRaw and, in its longer form only, extraAngle.
	 */
	public int pitchEnd;

	int pitchStartRaw;

	public int extraAngle;

	/**
	 * Opcode 29 sets animDelay and animDelayStash. blendResultB is derived from the pair.
	 */
	public int animDelay;

	int animDelayStash;

	/**
	 * mirrored and transparent start false and are set by opcodes 30 and 33. shadowed and
	 * lowDetail start true and are cleared by opcodes 32 and 34.
	 */
	public boolean mirrored;

	public boolean shadowed;

	public boolean transparent;

	public boolean lowDetail;

	/**
	 * recalculateBlend always recomputes these two, from the opcode 35 and opcode 29 pairs.
	 */
	public int blendResultA;

	public int blendResultB;

	/**
	 * Starts false, and opcode 36 sets it.
	 */
	public boolean hasAnimation;

	/**
	 * Only recalculateBlend sets this, and nothing shown here resets it after the constructor.
	 */
	public boolean dirty;

	static final int MODE_NONE = 0;

	public static final int MODE_SINGLE = 1;

	public static final int MODE_DUAL = 2;

	public static final int NO_COLOR = -1;

	static int tempCounter;

	/**
	 * Decodes the payload of one opcode the caller has already read, with the same branches as
	 * readProperty but without its exception wrapping. An opcode outside the chain, such as 11 or
	 * anything above 36, reads no bytes and changes no field.
	 */
	void readPropertiesA(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			modelColorA = (short)buffer.readUnsignedShort(-1207314256);
			modelTilt = (short)buffer.readUnsignedShort(-1207314256);
			modelColorTop = (short)buffer.readUnsignedShort(-1207314256);
			modelRoll = (short)buffer.readUnsignedShort(-1207314256);
			// The compound shift casts back to short, so bits shifted past 16 are lost. A read
			// value of 0x1000 becomes 0x8000, which is stored as -32768.
			int shift = 3;
			modelColorA <<= shift;
			modelTilt <<= shift;
			modelColorTop <<= shift;
			modelRoll <<= shift;
		} else if(opcode == 2) {
			// The opcode 2 byte is consumed only so that the next opcode starts at the right
			// position. Its value is dropped.
			buffer.readUnsignedByte(1153026122);
		} else if(opcode == 3) {
			offsetX = buffer.readInt((byte)-78) * -1647220649;
			offsetZ = buffer.readInt((byte)-85) * 1797930105;
		} else if(4 == opcode) {
			anchorX = buffer.readUnsignedByte(1492648970) * 1079039281;
			anchorY = buffer.readByte(-243806392) * 1311767861;
		} else if(5 == opcode) {
			// One unsigned short feeds both fields. It is shifted left 14 places (<<12 then <<2)
			// into yStart, and scaledY is then derived from yStart, so a read value of 3 becomes
			// 49152 before the multipliers.
			scaledY = (yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537) * 894013031;
		} else if(opcode == 6) {
			colorA = buffer.readInt((byte)36) * -1240233155;
			colorB = buffer.readInt((byte)-19) * 1674266525;
		} else if(7 == opcode) {
			minX = buffer.readUnsignedShort(-1207314256) * -1650759393;
			widthScale = buffer.readUnsignedShort(-1207314256) * 242379093;
		} else if(opcode == 8) {
			boundsMinX = buffer.readUnsignedShort(-1207314256) * 245712159;
			maxX = buffer.readUnsignedShort(-1207314256) * 459084089;
		} else if(opcode == 9) {
			// The count is one unsigned byte, so the array holds 0 to 255 unsigned shorts. A count
			// of 0 gives an empty array rather than null, and any earlier array is replaced, not
			// extended.
			int count = buffer.readUnsignedByte(-30528837);
			animationIds = new int[count];
			for(int index = 0; index < count; index++) {
				animationIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 10) {
			int count = buffer.readUnsignedByte(-1167657582);
			extraOptions = new int[count];
			for(int index = 0; index < count; index++) {
				extraOptions[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(12 == opcode) {
			walkSequence = buffer.readByte(-915379707) * -780909885;
		} else if(opcode == 13) {
			readySequence = buffer.readByte(-929276353) * -1604760143;
		} else if(opcode == 14) {
			priority = buffer.readUnsignedShort(-1207314256) * -1401022751;
		} else if(opcode == 15) {
			sequenceBaseId = buffer.readUnsignedShort(-1207314256) * 2039022283;
		} else if(16 == opcode) {
			// Four reads in a fixed order: a flag byte, two unsigned shorts, then another flag
			// byte. A flag is true only for the byte value 1, so 0, 2 or 255 all read as false.
			interactable = buffer.readUnsignedByte(-854319929) == 1;
			visibilityX = buffer.readUnsignedShort(-1207314256) * 1907250061;
			visibilityY = buffer.readUnsignedShort(-1207314256) * 709048615;
			solid = buffer.readUnsignedByte(549599516) == 1;
		} else if(opcode == 17) {
			rotationRate = buffer.readUnsignedShort(-1207314256) * 1493022695;
		} else if(18 == opcode) {
			flags = buffer.readInt((byte)31) * -108782985;
		} else if(opcode == 19) {
			outlineColor = buffer.readUnsignedByte(-165727815) * 1730243575;
		} else if(20 == opcode) {
			scaleFactor = buffer.readUnsignedByte(-1059576044) * -762364779;
		} else if(opcode == 21) {
			widthOffset = buffer.readUnsignedByte(-1841574787) * 1233501729;
		} else if(22 == opcode) {
			targetYaw = buffer.readInt((byte)-22) * -1097227417;
		} else if(opcode == 23) {
			renderMode = buffer.readUnsignedByte(591432427) * 1625734579;
		} else if(24 == opcode) {
			// This opcode has no payload. Because the constructor sets visible to true, its only
			// effect is to clear it.
			visible = false;
		} else if(opcode == 25) {
			int count = buffer.readUnsignedByte(1842665647);
			modelIds = new int[count];
			for(int index = 0; index < count; index++) {
				modelIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 26) {
			reset = false;
		} else if(opcode == 27) {
			sizeScale = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -583344745;
		} else if(opcode == 28) {
			heightScale = buffer.readUnsignedByte(389032621) * -805625385;
		} else if(29 == opcode) {
			// A leading byte chooses the form. The value 0 means one signed short shared by
			// animDelayStash and animDelay, 3 bytes including the flag. Any other value means two
			// signed shorts, the first for animDelay and the second for animDelayStash, 5 bytes in
			// all.
			if(buffer.readUnsignedByte(-85850961) == 0) {
				animDelay = (animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224) * 846607679;
			} else {
				animDelay = buffer.readSignedShort(-1852664359) * -1090713560;
				animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224;
			}
		} else if(30 == opcode) {
			mirrored = true;
		} else if(opcode == 31) {
			// Unlike opcode 5, two values arrive here. The first goes to scaledY and the second to
			// yStart, each shifted left 14 places.
			scaledY = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -910938855;
			yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537;
		} else if(opcode == 32) {
			shadowed = false;
		} else if(opcode == 33) {
			transparent = true;
		} else if(opcode == 34) {
			lowDetail = false;
		} else if(35 == opcode) {
			// Same leading-byte switch as opcode 29. The two-value form also reads an unsigned
			// byte for extraAngle, so it takes 6 bytes including the flag against 3 for the shared
			// form, and the shared form leaves extraAngle untouched.
			if(buffer.readUnsignedByte(-1902954611) == 0) {
				pitchEnd = (pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544) * -1693441977;
			} else {
				pitchEnd = buffer.readSignedShort(-1852664359) * 1938354936;
				pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544;
				extraAngle = buffer.readUnsignedByte(371559595) * 1543800237;
			}
		} else if(36 == opcode) {
			hasAnimation = true;
		}
	}

	/**
	 * Reads opcode and payload pairs until the 0 byte and returns with the buffer just past it. A
	 * RuntimeException thrown during any read or parse is rethrown through ErrorWrapper.wrapError
	 * with a tag naming this method. Fields set before the failure keep their new values.
	 */
	void readBlock(PacketBuffer buffer, byte mode) {
		try {
			// opcode 0 terminates the property block
			while(true) {
				int opcode = buffer.readUnsignedByte(-9010335);
				if(0 == opcode) {
					return;
				}
				// The opcode byte has already been consumed here, so readProperty reads only the
				// payload.
				readProperty(buffer, opcode, 162437360);
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.p(" + ')');
		}
	}

	/**
	 * Decodes the payload of one opcode into fields. It is the shared dispatcher of the three
	 * reader loops, and it wraps any RuntimeException with its own tag.
	 */
	void readProperty(PacketBuffer buffer, int opcode, int flag) {
		try {
			if(1 == opcode) {
				modelColorA = (short)buffer.readUnsignedShort(-1207314256);
				modelTilt = (short)buffer.readUnsignedShort(-1207314256);
				modelColorTop = (short)buffer.readUnsignedShort(-1207314256);
				modelRoll = (short)buffer.readUnsignedShort(-1207314256);
				// After the shift, each short keeps only its low 16 bits. For example, 0x2001
				// shifted left by 3 gives 0x10008, and 0x0008 is kept.
				int shift = 3;
				modelColorA <<= shift;
				modelTilt <<= shift;
				modelColorTop <<= shift;
				modelRoll <<= shift;
			} else if(opcode == 2) {
				buffer.readUnsignedByte(-291951408);
			} else if(opcode == 3) {
				offsetX = buffer.readInt((byte)21) * -1647220649;
				offsetZ = buffer.readInt((byte)19) * 1797930105;
			} else if(4 == opcode) {
				anchorX = buffer.readUnsignedByte(1448482825) * 1079039281;
				anchorY = buffer.readByte(-1070973353) * 1311767861;
			} else if(5 == opcode) {
				// yStart is assigned first, inside the expression, and scaledY is computed from
				// the value just stored. Swapping the two assignments would change what scaledY
				// receives.
				scaledY = (yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537) * 894013031;
			} else if(opcode == 6) {
				colorA = buffer.readInt((byte)-42) * -1240233155;
				colorB = buffer.readInt((byte)-85) * 1674266525;
			} else if(7 == opcode) {
				minX = buffer.readUnsignedShort(-1207314256) * -1650759393;
				widthScale = buffer.readUnsignedShort(-1207314256) * 242379093;
			} else if(opcode == 8) {
				boundsMinX = buffer.readUnsignedShort(-1207314256) * 245712159;
				maxX = buffer.readUnsignedShort(-1207314256) * 459084089;
			} else if(opcode == 9) {
				// The loop reads exactly count shorts, so the element count in the stream must
				// match the byte in front of it, or later opcodes will be read out of step.
				int count = buffer.readUnsignedByte(-1738675578);
				animationIds = new int[count];
				for(int index = 0; index < count; index++) {
					animationIds[index] = buffer.readUnsignedShort(-1207314256);
				}
			} else if(opcode == 10) {
				int count = buffer.readUnsignedByte(-994761470);
				extraOptions = new int[count];
				for(int index = 0; index < count; index++) {
					extraOptions[index] = buffer.readUnsignedShort(-1207314256);
				}
			} else if(12 == opcode) {
				walkSequence = buffer.readByte(-1317908542) * -780909885;
			} else if(opcode == 13) {
				readySequence = buffer.readByte(-1260571950) * -1604760143;
			} else if(opcode == 14) {
				priority = buffer.readUnsignedShort(-1207314256) * -1401022751;
			} else if(opcode == 15) {
				sequenceBaseId = buffer.readUnsignedShort(-1207314256) * 2039022283;
			} else if(16 == opcode) {
				// interactable and solid compare the byte with 1, not with zero, so only the value
				// 1 sets them.
				interactable = buffer.readUnsignedByte(2118881709) == 1;
				visibilityX = buffer.readUnsignedShort(-1207314256) * 1907250061;
				visibilityY = buffer.readUnsignedShort(-1207314256) * 709048615;
				solid = buffer.readUnsignedByte(525779757) == 1;
			} else if(opcode == 17) {
				rotationRate = buffer.readUnsignedShort(-1207314256) * 1493022695;
			} else if(18 == opcode) {
				flags = buffer.readInt((byte)-65) * -108782985;
			} else if(opcode == 19) {
				outlineColor = buffer.readUnsignedByte(-1126818815) * 1730243575;
			} else if(20 == opcode) {
				scaleFactor = buffer.readUnsignedByte(-957108507) * -762364779;
			} else if(opcode == 21) {
				widthOffset = buffer.readUnsignedByte(-772519458) * 1233501729;
			} else if(22 == opcode) {
				targetYaw = buffer.readInt((byte)51) * -1097227417;
			} else if(opcode == 23) {
				renderMode = buffer.readUnsignedByte(-418748789) * 1625734579;
			} else if(24 == opcode) {
				visible = false;
			} else if(opcode == 25) {
				int count = buffer.readUnsignedByte(934136657);
				modelIds = new int[count];
				for(int index = 0; index < count; index++) {
					modelIds[index] = buffer.readUnsignedShort(-1207314256);
				}
			} else if(opcode == 26) {
				reset = false;
			} else if(opcode == 27) {
				sizeScale = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -583344745;
			} else if(opcode == 28) {
				heightScale = buffer.readUnsignedByte(231252507) * -805625385;
			} else if(29 == opcode) {
				// In the shared form a single short goes into animDelayStash, and animDelay is
				// derived from that stored value, which makes the two equal in decoded terms.
				if(buffer.readUnsignedByte(-410457560) == 0) {
					animDelay = (animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224) * 846607679;
				} else {
					animDelay = buffer.readSignedShort(-1852664359) * -1090713560;
					animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224;
				}
			} else if(30 == opcode) {
				mirrored = true;
			} else if(opcode == 31) {
				// The read order matters. Swapping these two lines would store the stream's first
				// value in yStart instead of scaledY.
				scaledY = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -910938855;
				yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537;
			} else if(opcode == 32) {
				shadowed = false;
			} else if(opcode == 33) {
				transparent = true;
			} else if(opcode == 34) {
				lowDetail = false;
			} else if(35 == opcode) {
				// Only the two-value form reaches extraAngle. After a shared-form entry,
				// extraAngle keeps its default of 0 or an earlier value.
				if(buffer.readUnsignedByte(1655354296) == 0) {
					pitchEnd = (pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544) * -1693441977;
				} else {
					pitchEnd = buffer.readSignedShort(-1852664359) * 1938354936;
					pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544;
					extraAngle = buffer.readUnsignedByte(1907279106) * 1543800237;
				}
			} else if(36 == opcode) {
				// Like the other flag-only opcodes, 36 has no payload, so the next byte read is
				// already the next opcode.
				hasAnimation = true;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.d(" + ')');
		}
	}

	/**
	 * Derives every computed field from the parsed ones, so it needs parsing to be finished first.
	 * Three sections are gated: the channel steps need a nonzero flags, blendTargetA needs
	 * targetYaw not decoded as -1, and blendTargetB needs sizeScale not decoded as -1. A skipped
	 * section keeps its earlier values. RuntimeExceptions are wrapped with this method's tag.
	 */
	void recalculateBlendA(byte mode) {
		try {
			// dirty is only ever raised here. When both sequences decode to -2 or below it is left
			// as it was, so an earlier true stays true.
			if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
				dirty = true;
			}
			// Each colour is split into bytes: bits 16 to 23, then 8 to 15, then the low byte,
			// then 24 to 31. For a decoded colorA of 0x11223344 the four channels are 0x22, 0x33,
			// 0x44 and 0x11.
			blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
			blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
			// Each difference is the colorB channel minus the colorA channel, so it ranges from
			// -255 to 255. For example, 0x80 minus 0x20 gives 96.
			blendAlpha = blendD * 850195245 - blendR * -92794959;
			blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
			blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
			blendDiff = blendB2 * 1503817865 - blendG * 941011533;
			blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
			blendF = (-569084235 * colorB & 0xFF) * 819287943;
			blendedB = 2102722175 * blendF - blendC2 * -1093018097;
			blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
			blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
			blendSpan = blendE2 * 750761921 - blendE * 667182237;
			if(0 != flags * 904519495) {
				// Percentage of widthScale, with integer division truncating toward zero. A
				// widthScale of 150 and a scaleFactor of 50 give 7500 / 100 = 75, and widthOffset
				// forms scaledH the same way.
				blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
				scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
				// When the percentage truncates to 0, a fixed constant is stored instead. Both
				// factors of the divisor are then odd, and an odd product can never be zero, so
				// the divisions below cannot throw ArithmeticException.
				if(0 == blendTarget * 27733959) {
					blendTarget = -642391561;
				}
				// Subtraction binds tighter than <<, so each flags byte minus (start + difference
				// / 2) is scaled by 256 and then divided by blendTarget. A target of 200, a start
				// of 100 and a difference of 100 give (200 - 150) << 8 = 12800, and with a
				// blendTarget of 64 that is 200.
				blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
				blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
				blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
				// scaledH gets its own zero guard here because only the fourth channel (bits 24 to
				// 31) divides by it.
				if(160545447 * scaledH == 0) {
					scaledH = 127683863;
				}
				blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
				// Each step is pushed 4 units against its sign: a value tested positive loses 4,
				// and any other value, zero included, gains 4. A step of 0 therefore ends at 4.
				blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
				blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
				blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
				blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
			}
			// The blendTargetA step runs only when targetYaw does not decode to -1.
			if(-784873385 * targetYaw != -1) {
				// blendedOffsetX is renderMode percent of widthScale. For example, 40 percent of
				// 250 gives 100, and a result of 0 is replaced by the odd constant below.
				blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
				if(blendedOffsetX * 1033338195 == 0) {
					blendedOffsetX = -2074751269;
				}
				// This step subtracts from targetYaw the point halfway between offsetX and
				// offsetZ, in the form start + difference / 2, and divides by blendedOffsetX. It
				// has no << 8, unlike the channel steps.
				blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
			}
			// The blendTargetB step runs only when sizeScale does not decode to -1.
			if(-1 != -958565849 * sizeScale) {
				heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
				if(0 == heightTarget * 1409565673) {
					heightTarget = 1553384537;
				}
				// Same shape as blendTargetA, but with sizeScale as the target, the yStart and
				// scaledY pair as the span, and heightTarget as the divisor.
				blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
			}
			// These two results are recomputed on every call, whatever the gates above decide.
			blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
			blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.a(" + ')');
		}
	}

	/**
	 * Same opcode loop as readBlock, but a RuntimeException reaches the caller unwrapped. On
	 * return the buffer sits just after the 0 byte.
	 */
	void readAllProperties(PacketBuffer buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(-190422718);
			if(0 == opcode) {
				return;
			}
			readProperty(buffer, opcode, -349506356);
		}
	}

	/**
	 * Same derivation as recalculateBlendA but with no try block, so any RuntimeException passes
	 * to the caller as it is.
	 */
	void recalculateBlendV() {
		if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
			dirty = true;
		}
		// When opcode 6 never appeared, colorA and colorB are 0, so every channel and every
		// difference computed here is 0 as well.
		blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
		blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
		blendAlpha = blendD * 850195245 - blendR * -92794959;
		blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
		blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
		blendDiff = blendB2 * 1503817865 - blendG * 941011533;
		blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
		blendF = (-569084235 * colorB & 0xFF) * 819287943;
		blendedB = 2102722175 * blendF - blendC2 * -1093018097;
		blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
		blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
		blendSpan = blendE2 * 750761921 - blendE * 667182237;
		// With flags at 0, the four step fields and scaledH keep whatever they held before, which
		// is 0 on a fresh object.
		if(0 != flags * 904519495) {
			blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
			scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
			if(0 == blendTarget * 27733959) {
				blendTarget = -642391561;
			}
			blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
			blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
			blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
			if(160545447 * scaledH == 0) {
				scaledH = 127683863;
			}
			blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
			blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
			blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
			blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
			blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
		}
		if(-784873385 * targetYaw != -1) {
			blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
			if(blendedOffsetX * 1033338195 == 0) {
				blendedOffsetX = -2074751269;
			}
			blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
		}
		if(-1 != -958565849 * sizeScale) {
			heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
			if(0 == heightTarget * 1409565673) {
				heightTarget = 1553384537;
			}
			blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
		}
		blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
		blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
	}

	/**
	 * Payload decoder for one opcode the caller has read, with the same branches and read order as
	 * readProperty and no exception wrapping. Opcodes without a branch consume nothing.
	 */
	void readPropertiesB(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			modelColorA = (short)buffer.readUnsignedShort(-1207314256);
			modelTilt = (short)buffer.readUnsignedShort(-1207314256);
			modelColorTop = (short)buffer.readUnsignedShort(-1207314256);
			modelRoll = (short)buffer.readUnsignedShort(-1207314256);
			int shift = 3;
			modelColorA <<= shift;
			modelTilt <<= shift;
			modelColorTop <<= shift;
			modelRoll <<= shift;
		} else if(opcode == 2) {
			// Discarding this byte keeps the read position aligned. Dropping the read would make
			// the payload byte be taken as the next opcode.
			buffer.readUnsignedByte(645908190);
		} else if(opcode == 3) {
			offsetX = buffer.readInt((byte)-5) * -1647220649;
			offsetZ = buffer.readInt((byte)98) * 1797930105;
		} else if(4 == opcode) {
			anchorX = buffer.readUnsignedByte(381037233) * 1079039281;
			anchorY = buffer.readByte(-553501312) * 1311767861;
		} else if(5 == opcode) {
			scaledY = (yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537) * 894013031;
		} else if(opcode == 6) {
			colorA = buffer.readInt((byte)-90) * -1240233155;
			colorB = buffer.readInt((byte)-82) * 1674266525;
		} else if(7 == opcode) {
			minX = buffer.readUnsignedShort(-1207314256) * -1650759393;
			widthScale = buffer.readUnsignedShort(-1207314256) * 242379093;
		} else if(opcode == 8) {
			boundsMinX = buffer.readUnsignedShort(-1207314256) * 245712159;
			maxX = buffer.readUnsignedShort(-1207314256) * 459084089;
		} else if(opcode == 9) {
			int count = buffer.readUnsignedByte(1094701709);
			animationIds = new int[count];
			for(int index = 0; index < count; index++) {
				animationIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 10) {
			int count = buffer.readUnsignedByte(1206017128);
			extraOptions = new int[count];
			for(int index = 0; index < count; index++) {
				extraOptions[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(12 == opcode) {
			walkSequence = buffer.readByte(-953010489) * -780909885;
		} else if(opcode == 13) {
			readySequence = buffer.readByte(282406155) * -1604760143;
		} else if(opcode == 14) {
			priority = buffer.readUnsignedShort(-1207314256) * -1401022751;
		} else if(opcode == 15) {
			sequenceBaseId = buffer.readUnsignedShort(-1207314256) * 2039022283;
		} else if(16 == opcode) {
			interactable = buffer.readUnsignedByte(1387063478) == 1;
			visibilityX = buffer.readUnsignedShort(-1207314256) * 1907250061;
			visibilityY = buffer.readUnsignedShort(-1207314256) * 709048615;
			// This second flag byte is the last read of opcode 16, so the next opcode starts right
			// after it.
			solid = buffer.readUnsignedByte(-1253833463) == 1;
		} else if(opcode == 17) {
			rotationRate = buffer.readUnsignedShort(-1207314256) * 1493022695;
		} else if(18 == opcode) {
			flags = buffer.readInt((byte)-7) * -108782985;
		} else if(opcode == 19) {
			outlineColor = buffer.readUnsignedByte(-249609796) * 1730243575;
		} else if(20 == opcode) {
			scaleFactor = buffer.readUnsignedByte(957617207) * -762364779;
		} else if(opcode == 21) {
			widthOffset = buffer.readUnsignedByte(269717640) * 1233501729;
		} else if(22 == opcode) {
			targetYaw = buffer.readInt((byte)31) * -1097227417;
		} else if(opcode == 23) {
			renderMode = buffer.readUnsignedByte(-1783949880) * 1625734579;
		} else if(24 == opcode) {
			visible = false;
		} else if(opcode == 25) {
			int count = buffer.readUnsignedByte(444039710);
			modelIds = new int[count];
			for(int index = 0; index < count; index++) {
				modelIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 26) {
			reset = false;
		} else if(opcode == 27) {
			// An unsigned short shifted left 14 places stays positive. The largest input, 65535,
			// becomes 1073725440, which is still below the int limit.
			sizeScale = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -583344745;
		} else if(opcode == 28) {
			heightScale = buffer.readUnsignedByte(1373447121) * -805625385;
		} else if(29 == opcode) {
			if(buffer.readUnsignedByte(-237722068) == 0) {
				animDelay = (animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224) * 846607679;
			} else {
				animDelay = buffer.readSignedShort(-1852664359) * -1090713560;
				animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224;
			}
		} else if(30 == opcode) {
			mirrored = true;
		} else if(opcode == 31) {
			scaledY = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -910938855;
			yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537;
		} else if(opcode == 32) {
			shadowed = false;
		} else if(opcode == 33) {
			transparent = true;
		} else if(opcode == 34) {
			lowDetail = false;
		} else if(35 == opcode) {
			if(buffer.readUnsignedByte(-2069304902) == 0) {
				pitchEnd = (pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544) * -1693441977;
			} else {
				pitchEnd = buffer.readSignedShort(-1852664359) * 1938354936;
				pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544;
				extraAngle = buffer.readUnsignedByte(-1254666090) * 1543800237;
			}
		} else if(36 == opcode) {
			hasAnimation = true;
		}
	}

	/**
	 * Same derivation as recalculateBlendA without exception wrapping, and it writes the same set
	 * of fields.
	 */
	void recalculateBlendH() {
		if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
			dirty = true;
		}
		blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
		blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
		blendAlpha = blendD * 850195245 - blendR * -92794959;
		blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
		blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
		blendDiff = blendB2 * 1503817865 - blendG * 941011533;
		blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
		blendF = (-569084235 * colorB & 0xFF) * 819287943;
		blendedB = 2102722175 * blendF - blendC2 * -1093018097;
		blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
		blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
		blendSpan = blendE2 * 750761921 - blendE * 667182237;
		// flags has no constructor default, so without opcode 18 it stays 0 and this whole block
		// is skipped.
		if(0 != flags * 904519495) {
			blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
			scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
			if(0 == blendTarget * 27733959) {
				blendTarget = -642391561;
			}
			blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
			blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
			blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
			if(160545447 * scaledH == 0) {
				scaledH = 127683863;
			}
			blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
			blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
			blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
			blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
			blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
		}
		if(-784873385 * targetYaw != -1) {
			blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
			if(blendedOffsetX * 1033338195 == 0) {
				blendedOffsetX = -2074751269;
			}
			blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
		}
		if(-1 != -958565849 * sizeScale) {
			heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
			if(0 == heightTarget * 1409565673) {
				heightTarget = 1553384537;
			}
			blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
		}
		blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
		blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
	}

	/**
	 * Single-opcode payload decoder matching readProperty branch for branch. Callers must pass
	 * opcodes in stream order and stop at 0 themselves, because this method reads no opcode byte.
	 */
	void readPropertiesC(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			modelColorA = (short)buffer.readUnsignedShort(-1207314256);
			modelTilt = (short)buffer.readUnsignedShort(-1207314256);
			modelColorTop = (short)buffer.readUnsignedShort(-1207314256);
			modelRoll = (short)buffer.readUnsignedShort(-1207314256);
			int shift = 3;
			modelColorA <<= shift;
			modelTilt <<= shift;
			modelColorTop <<= shift;
			modelRoll <<= shift;
		} else if(opcode == 2) {
			buffer.readUnsignedByte(1414805371);
		} else if(opcode == 3) {
			offsetX = buffer.readInt((byte)-41) * -1647220649;
			offsetZ = buffer.readInt((byte)-11) * 1797930105;
		} else if(4 == opcode) {
			anchorX = buffer.readUnsignedByte(1700898483) * 1079039281;
			anchorY = buffer.readByte(-915724947) * 1311767861;
		} else if(5 == opcode) {
			scaledY = (yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537) * 894013031;
		} else if(opcode == 6) {
			colorA = buffer.readInt((byte)37) * -1240233155;
			colorB = buffer.readInt((byte)-56) * 1674266525;
		} else if(7 == opcode) {
			minX = buffer.readUnsignedShort(-1207314256) * -1650759393;
			widthScale = buffer.readUnsignedShort(-1207314256) * 242379093;
		} else if(opcode == 8) {
			boundsMinX = buffer.readUnsignedShort(-1207314256) * 245712159;
			maxX = buffer.readUnsignedShort(-1207314256) * 459084089;
		} else if(opcode == 9) {
			int count = buffer.readUnsignedByte(-1937901651);
			animationIds = new int[count];
			for(int index = 0; index < count; index++) {
				animationIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 10) {
			int count = buffer.readUnsignedByte(1857986503);
			extraOptions = new int[count];
			for(int index = 0; index < count; index++) {
				extraOptions[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(12 == opcode) {
			walkSequence = buffer.readByte(1891302069) * -780909885;
		} else if(opcode == 13) {
			readySequence = buffer.readByte(1000754801) * -1604760143;
		} else if(opcode == 14) {
			priority = buffer.readUnsignedShort(-1207314256) * -1401022751;
		} else if(opcode == 15) {
			sequenceBaseId = buffer.readUnsignedShort(-1207314256) * 2039022283;
		} else if(16 == opcode) {
			// The byte is compared with 1, so any other value, including 255, clears interactable.
			interactable = buffer.readUnsignedByte(1883248690) == 1;
			visibilityX = buffer.readUnsignedShort(-1207314256) * 1907250061;
			visibilityY = buffer.readUnsignedShort(-1207314256) * 709048615;
			solid = buffer.readUnsignedByte(2048637419) == 1;
		} else if(opcode == 17) {
			rotationRate = buffer.readUnsignedShort(-1207314256) * 1493022695;
		} else if(18 == opcode) {
			flags = buffer.readInt((byte)-57) * -108782985;
		} else if(opcode == 19) {
			outlineColor = buffer.readUnsignedByte(1724301442) * 1730243575;
		} else if(20 == opcode) {
			scaleFactor = buffer.readUnsignedByte(613800754) * -762364779;
		} else if(opcode == 21) {
			widthOffset = buffer.readUnsignedByte(-1336996593) * 1233501729;
		} else if(22 == opcode) {
			// targetYaw takes a full 4-byte int, unlike most fields here, which come from one or
			// two bytes.
			targetYaw = buffer.readInt((byte)43) * -1097227417;
		} else if(opcode == 23) {
			renderMode = buffer.readUnsignedByte(-1372578354) * 1625734579;
		} else if(24 == opcode) {
			visible = false;
		} else if(opcode == 25) {
			int count = buffer.readUnsignedByte(468370900);
			modelIds = new int[count];
			for(int index = 0; index < count; index++) {
				modelIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 26) {
			reset = false;
		} else if(opcode == 27) {
			// sizeScale is shifted the same 14 places as yStart and scaledY, which keeps the
			// target and its span on the same scale in the blendTargetB step.
			sizeScale = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -583344745;
		} else if(opcode == 28) {
			heightScale = buffer.readUnsignedByte(-499429081) * -805625385;
		} else if(29 == opcode) {
			if(buffer.readUnsignedByte(184479205) == 0) {
				animDelay = (animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224) * 846607679;
			} else {
				animDelay = buffer.readSignedShort(-1852664359) * -1090713560;
				animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224;
			}
		} else if(30 == opcode) {
			mirrored = true;
		} else if(opcode == 31) {
			scaledY = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -910938855;
			yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537;
		} else if(opcode == 32) {
			shadowed = false;
		} else if(opcode == 33) {
			transparent = true;
		} else if(opcode == 34) {
			lowDetail = false;
		} else if(35 == opcode) {
			if(buffer.readUnsignedByte(-1915061279) == 0) {
				pitchEnd = (pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544) * -1693441977;
			} else {
				pitchEnd = buffer.readSignedShort(-1852664359) * 1938354936;
				pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544;
				extraAngle = buffer.readUnsignedByte(1085389822) * 1543800237;
			}
		} else if(36 == opcode) {
			hasAnimation = true;
		}
	}

	/**
	 * Another payload decoder with the same opcode table and read order as readProperty. It reads
	 * only the payload bytes of the given opcode.
	 */
	void readPropertiesD(PacketBuffer buffer, int opcode) {
		if(1 == opcode) {
			modelColorA = (short)buffer.readUnsignedShort(-1207314256);
			modelTilt = (short)buffer.readUnsignedShort(-1207314256);
			modelColorTop = (short)buffer.readUnsignedShort(-1207314256);
			modelRoll = (short)buffer.readUnsignedShort(-1207314256);
			int shift = 3;
			modelColorA <<= shift;
			modelTilt <<= shift;
			modelColorTop <<= shift;
			modelRoll <<= shift;
		} else if(opcode == 2) {
			buffer.readUnsignedByte(1439919859);
		} else if(opcode == 3) {
			offsetX = buffer.readInt((byte)9) * -1647220649;
			offsetZ = buffer.readInt((byte)-49) * 1797930105;
		} else if(4 == opcode) {
			anchorX = buffer.readUnsignedByte(540380180) * 1079039281;
			anchorY = buffer.readByte(2088468013) * 1311767861;
		} else if(5 == opcode) {
			// For a read value of 1, yStart receives 16384 before its multiplier, and scaledY
			// follows from it.
			scaledY = (yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537) * 894013031;
		} else if(opcode == 6) {
			colorA = buffer.readInt((byte)-63) * -1240233155;
			colorB = buffer.readInt((byte)22) * 1674266525;
		} else if(7 == opcode) {
			minX = buffer.readUnsignedShort(-1207314256) * -1650759393;
			widthScale = buffer.readUnsignedShort(-1207314256) * 242379093;
		} else if(opcode == 8) {
			boundsMinX = buffer.readUnsignedShort(-1207314256) * 245712159;
			maxX = buffer.readUnsignedShort(-1207314256) * 459084089;
		} else if(opcode == 9) {
			int count = buffer.readUnsignedByte(112949686);
			animationIds = new int[count];
			for(int index = 0; index < count; index++) {
				animationIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 10) {
			int count = buffer.readUnsignedByte(338123237);
			extraOptions = new int[count];
			for(int index = 0; index < count; index++) {
				extraOptions[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(12 == opcode) {
			walkSequence = buffer.readByte(1379346489) * -780909885;
		} else if(opcode == 13) {
			readySequence = buffer.readByte(-517728532) * -1604760143;
		} else if(opcode == 14) {
			priority = buffer.readUnsignedShort(-1207314256) * -1401022751;
		} else if(opcode == 15) {
			sequenceBaseId = buffer.readUnsignedShort(-1207314256) * 2039022283;
		} else if(16 == opcode) {
			interactable = buffer.readUnsignedByte(-511619341) == 1;
			visibilityX = buffer.readUnsignedShort(-1207314256) * 1907250061;
			visibilityY = buffer.readUnsignedShort(-1207314256) * 709048615;
			solid = buffer.readUnsignedByte(2081445003) == 1;
		} else if(opcode == 17) {
			rotationRate = buffer.readUnsignedShort(-1207314256) * 1493022695;
		} else if(18 == opcode) {
			// flags packs four target bytes. For example, a decoded 0x10203040 gives targets of
			// 0x20, 0x30, 0x40 and 0x10 in the order the channels are processed.
			flags = buffer.readInt((byte)21) * -108782985;
		} else if(opcode == 19) {
			outlineColor = buffer.readUnsignedByte(-1420416269) * 1730243575;
		} else if(20 == opcode) {
			scaleFactor = buffer.readUnsignedByte(-729605371) * -762364779;
		} else if(opcode == 21) {
			widthOffset = buffer.readUnsignedByte(1007241875) * 1233501729;
		} else if(22 == opcode) {
			targetYaw = buffer.readInt((byte)71) * -1097227417;
		} else if(opcode == 23) {
			renderMode = buffer.readUnsignedByte(-1824116276) * 1625734579;
		} else if(24 == opcode) {
			visible = false;
		} else if(opcode == 25) {
			int count = buffer.readUnsignedByte(-905329844);
			modelIds = new int[count];
			for(int index = 0; index < count; index++) {
				modelIds[index] = buffer.readUnsignedShort(-1207314256);
			}
		} else if(opcode == 26) {
			// Opcode 26 carries no payload, and the constructor default of true makes it a
			// clear-only switch.
			reset = false;
		} else if(opcode == 27) {
			sizeScale = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -583344745;
		} else if(opcode == 28) {
			heightScale = buffer.readUnsignedByte(-1400487580) * -805625385;
		} else if(29 == opcode) {
			if(buffer.readUnsignedByte(947113038) == 0) {
				animDelay = (animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224) * 846607679;
			} else {
				animDelay = buffer.readSignedShort(-1852664359) * -1090713560;
				animDelayStash = buffer.readSignedShort(-1852664359) * 1089611224;
			}
		} else if(30 == opcode) {
			mirrored = true;
		} else if(opcode == 31) {
			scaledY = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -910938855;
			yStart = (buffer.readUnsignedShort(-1207314256) << 12 << 2) * -1703921537;
		} else if(opcode == 32) {
			shadowed = false;
		} else if(opcode == 33) {
			transparent = true;
		} else if(opcode == 34) {
			lowDetail = false;
		} else if(35 == opcode) {
			if(buffer.readUnsignedByte(-1054626328) == 0) {
				pitchEnd = (pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544) * -1693441977;
			} else {
				pitchEnd = buffer.readSignedShort(-1852664359) * 1938354936;
				pitchStartRaw = buffer.readSignedShort(-1852664359) * -767055544;
				extraAngle = buffer.readUnsignedByte(852461703) * 1543800237;
			}
		} else if(36 == opcode) {
			hasAnimation = true;
		}
	}

	/**
	 * A third copy of the opcode loop: it reads until opcode 0, sends every other opcode to
	 * readProperty and lets exceptions propagate without wrapping.
	 */
	void readUntilEnd(PacketBuffer buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(-1895945377);
			if(0 == opcode) {
				return;
			}
			readProperty(buffer, opcode, 175867606);
		}
	}

	/**
	 * Sets the defaults that apply before any opcode is read. Each flag-only opcode writes the
	 * opposite of its field's default, so the opcode alone marks a change. Fields not set here,
	 * such as colorA, colorB, flags, offsets and the arrays, keep Java's 0 or null.
	 */
	EntityDefinition2() {
		try {
			anchorX = 0;
			targetYaw = 1097227417;
			renderMode = -635299348;
			sizeScale = 583344745;
			heightScale = 1041840124;
			visible = true;
			scaleFactor = 1072933428;
			widthOffset = -1203878684;
			sequenceBaseId = -2039022283;
			walkSequence = 1561819770;
			readySequence = -1085447010;
			priority = 0;
			interactable = true;
			solid = true;
			visibilityX = -1907250061;
			visibilityY = -709048615;
			outlineColor = 0;
			reset = true;
			rotationRate = -1493022695;
			pitchEnd = 0;
			pitchStartRaw = 0;
			extraAngle = 0;
			animDelay = 0;
			animDelayStash = 0;
			mirrored = false;
			shadowed = true;
			transparent = false;
			lowDetail = true;
			hasAnimation = false;
			// dirty stays false until a recalculateBlend call sees a walk or ready sequence above
			// -2.
			dirty = false;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.<init>(" + ')');
		}
	}

	/**
	 * Same derivation as recalculateBlendA without the try block. Calling it again on unchanged
	 * fields gives the same outputs, apart from dirty staying raised.
	 */
	void recalculateBlendJ() {
		if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
			dirty = true;
		}
		blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
		blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
		blendAlpha = blendD * 850195245 - blendR * -92794959;
		blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
		blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
		blendDiff = blendB2 * 1503817865 - blendG * 941011533;
		blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
		blendF = (-569084235 * colorB & 0xFF) * 819287943;
		blendedB = 2102722175 * blendF - blendC2 * -1093018097;
		blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
		blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
		blendSpan = blendE2 * 750761921 - blendE * 667182237;
		if(0 != flags * 904519495) {
			// Truncation can zero the divisor even for nonzero inputs. A widthScale of 33 with a
			// scaleFactor of 3 gives 99 / 100 = 0, which the guard below replaces.
			blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
			scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
			if(0 == blendTarget * 27733959) {
				blendTarget = -642391561;
			}
			blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
			blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
			blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
			if(160545447 * scaledH == 0) {
				scaledH = 127683863;
			}
			blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
			blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
			blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
			blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
			blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
		}
		if(-784873385 * targetYaw != -1) {
			blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
			if(blendedOffsetX * 1033338195 == 0) {
				blendedOffsetX = -2074751269;
			}
			blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
		}
		if(-1 != -958565849 * sizeScale) {
			heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
			if(0 == heightTarget * 1409565673) {
				heightTarget = 1553384537;
			}
			blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
		}
		blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
		blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
	}

	/**
	 * Same derivation as recalculateBlendA without exception wrapping, writing the same fields
	 * under the same three gates.
	 */
	void recalculateBlendN() {
		if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
			dirty = true;
		}
		blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
		blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
		blendAlpha = blendD * 850195245 - blendR * -92794959;
		blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
		blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
		blendDiff = blendB2 * 1503817865 - blendG * 941011533;
		blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
		blendF = (-569084235 * colorB & 0xFF) * 819287943;
		blendedB = 2102722175 * blendF - blendC2 * -1093018097;
		blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
		blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
		blendSpan = blendE2 * 750761921 - blendE * 667182237;
		if(0 != flags * 904519495) {
			// Int products here wrap on overflow without an exception, so very large inputs
			// produce wrapped values rather than an error.
			blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
			scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
			if(0 == blendTarget * 27733959) {
				blendTarget = -642391561;
			}
			blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
			blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
			blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
			if(160545447 * scaledH == 0) {
				scaledH = 127683863;
			}
			blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
			blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
			blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
			blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
			blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
		}
		if(-784873385 * targetYaw != -1) {
			blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
			if(blendedOffsetX * 1033338195 == 0) {
				blendedOffsetX = -2074751269;
			}
			blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
		}
		if(-1 != -958565849 * sizeScale) {
			heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
			if(0 == heightTarget * 1409565673) {
				heightTarget = 1553384537;
			}
			blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
		}
		blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
		blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
	}

	/**
	 * Same derivation as recalculateBlendA, with no try block.
	 */
	void recalculateBlendY() {
		if(walkSequence * -37421589 > -2 || readySequence * -322380975 > -2) {
			dirty = true;
		}
		blendR = 378438961 * (colorA * 86320149 >> 16 & 0xFF);
		blendD = -1746547195 * (colorB * -569084235 >> 16 & 0xFF);
		blendAlpha = blendD * 850195245 - blendR * -92794959;
		blendG = (86320149 * colorA >> 8 & 0xFF) * 663810721;
		blendB2 = -2123564091 * (colorB * -569084235 >> 8 & 0xFF);
		blendDiff = blendB2 * 1503817865 - blendG * 941011533;
		blendC2 = -927036553 * (colorA * 86320149 & 0xFF);
		blendF = (-569084235 * colorB & 0xFF) * 819287943;
		blendedB = 2102722175 * blendF - blendC2 * -1093018097;
		blendE = (colorA * 86320149 >> 24 & 0xFF) * -527249661;
		blendE2 = (-569084235 * colorB >> 24 & 0xFF) * 2040282775;
		blendSpan = blendE2 * 750761921 - blendE * 667182237;
		if(0 != flags * 904519495) {
			blendTarget = -642391561 * (-1144370179 * widthScale * (scaleFactor * 621260477) / 100);
			scaledH = 127683863 * (widthScale * -1144370179 * (747980257 * widthOffset) / 100);
			if(0 == blendTarget * 27733959) {
				blendTarget = -642391561;
			}
			blendOffsetA = ((904519495 * flags >> 16 & 0xFF) - (blendAlpha * -719385055 / 2 + blendR * 96777169) << 8) / (27733959 * blendTarget) * 1291623015;
			blendOffsetB = ((flags * 904519495 >> 8 & 0xFF) - (1396047205 * blendDiff / 2 + 1880846689 * blendG) << 8) / (blendTarget * 27733959) * 1140245609;
			blendC = ((904519495 * flags & 0xFF) - (-967715767 * blendedB / 2 + -1262240185 * blendC2) << 8) / (27733959 * blendTarget) * -83001989;
			if(160545447 * scaledH == 0) {
				scaledH = 127683863;
			}
			blendOffsetC = -997287501 * (((904519495 * flags >> 24 & 0xFF) - (-2041785625 * blendSpan / 2 + 156996523 * blendE) << 8) / (160545447 * scaledH));
			blendOffsetA += 1291623015 * (-1743396521 * blendOffsetA > 0 ? -4 : 4);
			blendOffsetB += 1140245609 * (blendOffsetB * -169145383 > 0 ? -4 : 4);
			blendC += -83001989 * (1784469939 * blendC > 0 ? -4 : 4);
			blendOffsetC += -997287501 * (blendOffsetC * -797852293 > 0 ? -4 : 4);
		}
		if(-784873385 * targetYaw != -1) {
			blendedOffsetX = 1417820539 * renderMode * (-1144370179 * widthScale) / 100 * -2074751269;
			if(blendedOffsetX * 1033338195 == 0) {
				blendedOffsetX = -2074751269;
			}
			blendTargetA = (-784873385 * targetYaw - ((offsetZ * -1123062327 - offsetX * -1679162521) / 2 + -1679162521 * offsetX)) / (1033338195 * blendedOffsetX) * 2061015827;
		}
		if(-1 != -958565849 * sizeScale) {
			// heightTarget is heightScale percent of widthScale. For example, 10 percent of 50
			// gives 5, while 1 percent of 50 gives 0 and falls to the guard.
			heightTarget = widthScale * -1144370179 * (heightScale * -1984011801) / 100 * 1553384537;
			if(0 == heightTarget * 1409565673) {
				heightTarget = 1553384537;
			}
			blendTargetB = (-958565849 * sizeScale - ((1324844927 * yStart - 893181737 * scaledY) / 2 + 893181737 * scaledY)) / (1409565673 * heightTarget) * 497387025;
		}
		blendResultA = pitchStartRaw * 1601789017 - pitchEnd * -1715827105;
		blendResultB = -332342443 * animDelayStash - animDelay * -393288085;
	}

	/**
	 * Pops one int from the script's int stack into entity.contourF, then calls Helper.invalidate
	 * on the entity. Only when the entity's recolorHashSeed decodes to -1 and the container is not
	 * mutable does it pass the entity's uniqueSeed to IndexTable.notifyPanel. Exceptions are
	 * wrapped with this method's tag.
	 */
	static final void executeSetTarget(ClientState entity, ItemContainer container, ScriptState state, int flag) {
		try {
			// The compound assignment moves stackPointer down one slot first, and the updated
			// pointer is the index read, so the value popped is the former top.
			entity.contourF = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * 1403491597;
			Helper.invalidate(entity, -15434480);
			if(-1 == -757604573 * entity.recolorHashSeed && !container.mutable) {
				IndexTable.notifyPanel(entity.uniqueSeed * 635282719, -1658466193);
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.fd(" + ')');
		}
	}

	/**
	 * Pops a component id and then a 1-based index, so the script pushed the index before the id.
	 * It then pushes one string onto the object stack: the entity's action text at that index, or
	 * an empty string.
	 */
	static final void executeGetParamString(ScriptState state, byte mode) {
		try {
			// The first pop is the top of the stack, which is the component id, and it is resolved
			// through ComponentLookup.getDefinition.
			ClientState entity = ComponentLookup.getDefinition(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1941441413);
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The index arrives 1-based. An input of 3 selects actions[2].
			index--;
			if(entity.actions != null && index < entity.actions.length && entity.actions[index] != null) {
				// Pushing advances counter first, and the - 1 then addresses the slot just taken,
				// which becomes the new top.
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = entity.actions[index];
			} else {
				// A null array, an index past the end or a null entry all push the empty string,
				// so the script always receives a string.
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.si(" + ')');
		}
	}

	/**
	 * Pops two ints, a key and a character code, and pushes one int. The result is -1 when the
	 * code is -1; otherwise it comes from the lookupB result of the model loaded for that key.
	 */
	static final void executeCharCompose(ScriptState state, byte mode) {
		try {
			// The step is twice the single-pop step, so two slots leave the stack at once. The
			// pointer now names the lower of the two slots.
			state.stackPointer -= -488956642;
			// The lower slot holds stateKey, which was pushed first, and the slot above it holds
			// charValue.
			int stateKey = state.intStack[-1658466193 * state.stackPointer];
			int charValue = state.intStack[1 + -1658466193 * state.stackPointer];
			// A character code of -1 passes straight through as the result, and no model is
			// loaded.
			if(-1 == charValue) {
				// The push step has the opposite sign to the pop, so the pointer rises one slot,
				// and - 1 targets the lower popped slot. The result overwrites where stateKey was.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			} else {
				// The cast keeps the low 16 bits of the code, so 65601 becomes 65, the character
				// 'A', before lookupB sees it.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = LogoutActionHandler.cachedState.loadModel(stateKey, 2122823263).lookupB((char)charValue, (byte)-1);
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.afl(" + ')');
		}
	}

	/**
	 * Appends data to Session3's shared buffer and, when reload is true, parses it and rebuilds
	 * Session3.entries. Without reload the bytes stay buffered, so several calls can build up one
	 * payload before a final call with reload set. Exceptions are wrapped with this method's tag.
	 */
	public static void loadDefinitions(boolean reload, byte[] data, byte mode) {
		try {
			// The buffer is created lazily, sized with 20000, and released after each reload, so
			// the first append after a reload starts a new buffer.
			if(Session3.dataBuffer == null) {
				Session3.dataBuffer = new PacketBuffer(20000);
			}
			// The whole array is copied from offset 0. A null data argument fails on data.length,
			// and the catch wraps that failure.
			Session3.dataBuffer.writeBytes(data, 0, data.length, -1337443338);
			if(reload) {
				// Priority2.tryLoad receives the accumulated bytes before the table is rebuilt.
				Priority2.tryLoad(Session3.dataBuffer.data, -155203461);
				// The array length comes from ObjectTable.countB, and the loop below fills it from
				// index 0.
				Session3.entries = new NamedDefinition[883940411 * ObjectTable.countB];
				int count = 0;

				// The id range is inclusive at both ends, from ObjectTable.baseId up to
				// LinkedNodeIterator.counter.
				for(int id = ObjectTable.baseId * 992744449; id <= 710958733 * LinkedNodeIterator.counter; id++) {
					NamedDefinition definition = ObjectTable.getEntry(id, (byte)-116);
					if(definition != null) {
						// Null lookups are skipped and the survivors are packed to the front, so
						// the slots after the last one found stay null.
						Session3.entries[count++] = definition;
					}
				}
				// This runs only after the rebuild finishes. If the loop throws, needsRebuild,
				// lastRefreshTime and the buffer stay as they were.
				Session3.needsRebuild = false;
				Session3.lastRefreshTime = MonotonicClock.currentTime(330515293) * 6414655086892166087L;
				// Dropping the buffer discards the bytes that were just parsed, so the next call's
				// append starts from an empty buffer.
				Session3.dataBuffer = null;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "le.e(" + ')');
		}
	}
}
