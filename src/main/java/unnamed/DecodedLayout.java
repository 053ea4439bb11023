/*
 * Builds a per-use copy of an EntityDef's layout values (three offset pairs, two range pairs, and
 * copies of its recolor and texture tables), then overwrites parts of that copy from a
 * PacketBuffer. All three decoders read the same format. A flag byte selects which groups follow,
 * always in the order offsets, ranges, recolor entries, texture entries. Slots 1 and 2 of each
 * pair are read only when the EntityDef uses that slot, so the bytes decode correctly only against
 * the same definition the writer used.
 */
package unnamed;

public class DecodedLayout {

	/**
	 * Copy of layoutType.textureTo, or null when the definition has none; decoding writes into it
	 * by 4-bit index.
	 */
	public short[] textureTable;
	/**
	 * Flag bit 2 selects the range group that fills rangesA and rangesB.
	 */
	static final int FLAG_RANGE_A = 2;
	/**
	 * Flag bit 4 selects the recolor entries written into recolorTable.
	 */
	static final int FLAG_SHORT_TABLE = 4;
	/**
	 * Seeded from alt0 to alt2 and kept index-aligned with offsetsB, because decoding always
	 * writes both arrays at the same slot.
	 */
	public int[] offsetsA;
	/**
	 * Seeded from overlayA and overlayB, aligned with rangesA.
	 */
	public int[] rangesB;
	public int[] offsetsB;
	public int[] rangesA;
	/**
	 * Flag bit 1 selects the offset group; the decoders test the literal 1 instead of this
	 * constant.
	 */
	static final int FLAG_OFFSETS = 1;
	public short[] recolorTable;
	/**
	 * Flag bit 8 selects the texture entries.
	 */
	static final int FLAG_TEXTURE_TABLE = 8;

	/**
	 * Each EntityDef field is multiplied by its own constant to get the stored value, and the
	 * decoders compare the same products with -1. The tables are copied into new arrays, so later
	 * overrides leave layoutType unchanged.
	 */
	DecodedLayout(EntityDef layoutType) {
		offsetsA = new int[3];
		offsetsB = new int[3];
		rangesA = new int[2];
		rangesB = new int[2];
		offsetsA[0] = -584050913 * layoutType.alt0;
		offsetsA[1] = 764699677 * layoutType.alt1;
		offsetsA[2] = -384944965 * layoutType.alt2;
		offsetsB[0] = 750627405 * layoutType.base0;
		offsetsB[1] = -1956745933 * layoutType.base1;
		offsetsB[2] = 1016305825 * layoutType.base2;
		rangesA[0] = -1688853135 * layoutType.underlayA;
		rangesA[1] = -525537435 * layoutType.underlayB;
		rangesB[0] = -927642647 * layoutType.overlayA;
		rangesB[1] = 1786364433 * layoutType.overlayB;
		if(layoutType.recolorTo != null) {
			recolorTable = new short[layoutType.recolorTo.length];
			System.arraycopy(layoutType.recolorTo, 0, recolorTable, 0, recolorTable.length);
		}
		if(null != layoutType.textureTo) {
			textureTable = new short[layoutType.textureTo.length];
			System.arraycopy(layoutType.textureTo, 0, textureTable, 0, textureTable.length);
		}
	}

	/**
	 * Reads one flag byte and then only the groups whose bits are set; bits above 8 are ignored.
	 * For example, a mask of 0x05 reads the offset group and then the recolor group, and skips
	 * ranges and textures.
	 */
	public static DecodedLayout decodeWithFlags(EntityDef layoutType, PacketBuffer buffer, int check) {
		DecodedLayout copyInfo = new DecodedLayout(layoutType);
		// Each bit of the mask says which group of overrides follows
		int bitmask = buffer.readUnsignedByte(-1868924781);
		int hasOffsets = (bitmask & 1) != 0?1:0;
		int hasRanges = 0 != (bitmask & FLAG_RANGE_A)?1:0;
		int hasColorData = (bitmask & FLAG_SHORT_TABLE) != 0?1:0;
		int hasTextureData = (bitmask & FLAG_TEXTURE_TABLE) != 0?1:0;
		// Slot 0 is always read when the group is present; later slots depend on the definition.
		if(hasOffsets != 0) {
			copyInfo.offsetsA[0] = buffer.readSmartMinusOne(-1391062048);
			copyInfo.offsetsB[0] = buffer.readSmartMinusOne(-1641080598);
			// A slot counts as used when either its alt or its base value differs from -1; both A
			// and B are then read, keeping the arrays in step.
			if(-1 != 764699677 * layoutType.alt1 || layoutType.base1 * -1956745933 != -1) {
				copyInfo.offsetsA[1] = buffer.readSmartMinusOne(-1656552038);
				copyInfo.offsetsB[1] = buffer.readSmartMinusOne(-1616126795);
			}
			if(layoutType.alt2 * -384944965 != -1 || 1016305825 * layoutType.base2 != -1) {
				copyInfo.offsetsA[2] = buffer.readSmartMinusOne(-2022203853);
				copyInfo.offsetsB[2] = buffer.readSmartMinusOne(-1393137638);
			}
		}
		// The range pairs follow the same rule as the offsets, with underlayB and overlayB
		// deciding whether slot 1 is read.
		if(hasRanges != 0) {
			copyInfo.rangesA[0] = buffer.readSmartMinusOne(-1310624358);
			copyInfo.rangesB[0] = buffer.readSmartMinusOne(-1606660769);
			if(-525537435 * layoutType.underlayB != -1 || 1786364433 * layoutType.overlayB != -1) {
				copyInfo.rangesA[1] = buffer.readSmartMinusOne(-1331614960);
				copyInfo.rangesB[1] = buffer.readSmartMinusOne(-1897192145);
			}
		}
		if(hasColorData != 0) {
			// Four 4-bit slot indices; 15 marks an unused slot
			int placementMask = buffer.readUnsignedShort(-1207314256);
			int[] placementIndices = new int[4];
			placementIndices[0] = placementMask & 15;
			placementIndices[1] = placementMask >> 4 & 15;
			placementIndices[2] = placementMask >> 8 & 15;
			placementIndices[3] = placementMask >> 12 & 15;
			// Example: a mask of 0xF21F gives indices 15, 1, 2 and 15, so two shorts are read,
			// into recolorTable[1] and then recolorTable[2].
			for (int colorIndex = 0; colorIndex < 4; colorIndex++) {
				if(placementIndices[colorIndex] != 15) {
					// recolorTable exists only when the definition had recolorTo, and an index at
					// or beyond its length throws, so the writer may only send indices within the
					// copied table.
					copyInfo.recolorTable[placementIndices[colorIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		if(hasTextureData != 0) {
			// One byte holds two 4-bit indices, low nibble first, and 15 means skip; for example,
			// 0xF3 reads one short into textureTable[3].
			int textureMask = buffer.readUnsignedByte(-667276743);
			int[] textureIndices = new int[2];
			textureIndices[0] = textureMask & 15;
			textureIndices[1] = textureMask >> 4 & 15;
			for (int textureIndex = 0; textureIndex < 2; textureIndex++) {
				if(textureIndices[textureIndex] != 15) {
					// The unsigned short is cast to short, so values above 32767 are stored as
					// negative numbers.
					copyInfo.textureTable[textureIndices[textureIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		return copyInfo;
	}

	/**
	 * Reads exactly the same byte layout as decodeWithFlags.
	 */
	public static DecodedLayout decodeSecondary(EntityDef layoutType, PacketBuffer buffer) {
		DecodedLayout copyInfo = new DecodedLayout(layoutType);
		int bitmask = buffer.readUnsignedByte(-1550799755);
		int hasOffsets = (bitmask & 1) != 0?1:0;
		int hasRanges = 0 != (bitmask & FLAG_RANGE_A)?1:0;
		int hasColorData = (bitmask & FLAG_SHORT_TABLE) != 0?1:0;
		int hasTextureData = (bitmask & FLAG_TEXTURE_TABLE) != 0?1:0;
		if(hasOffsets != 0) {
			copyInfo.offsetsA[0] = buffer.readSmartMinusOne(-1243282333);
			copyInfo.offsetsB[0] = buffer.readSmartMinusOne(-1819568497);
			if(-1 != 764699677 * layoutType.alt1 || layoutType.base1 * -1956745933 != -1) {
				copyInfo.offsetsA[1] = buffer.readSmartMinusOne(-1242202535);
				copyInfo.offsetsB[1] = buffer.readSmartMinusOne(-1675326686);
			}
			if(layoutType.alt2 * -384944965 != -1 || 1016305825 * layoutType.base2 != -1) {
				copyInfo.offsetsA[2] = buffer.readSmartMinusOne(-1541667371);
				copyInfo.offsetsB[2] = buffer.readSmartMinusOne(-1600878915);
			}
		}
		if(hasRanges != 0) {
			copyInfo.rangesA[0] = buffer.readSmartMinusOne(-1387094722);
			copyInfo.rangesB[0] = buffer.readSmartMinusOne(-1962871198);
			// When slot 1 is unused, rangesA[1] and rangesB[1] keep the values copied in the
			// constructor.
			if(-525537435 * layoutType.underlayB != -1 || 1786364433 * layoutType.overlayB != -1) {
				copyInfo.rangesA[1] = buffer.readSmartMinusOne(-1965258181);
				copyInfo.rangesB[1] = buffer.readSmartMinusOne(-1940489235);
			}
		}
		if(hasColorData != 0) {
			int placementMask = buffer.readUnsignedShort(-1207314256);
			int[] placementIndices = new int[4];
			placementIndices[0] = placementMask & 15;
			placementIndices[1] = placementMask >> 4 & 15;
			placementIndices[2] = placementMask >> 8 & 15;
			placementIndices[3] = placementMask >> 12 & 15;
			for (int colorIndex = 0; colorIndex < 4; colorIndex++) {
				if(placementIndices[colorIndex] != 15) {
					copyInfo.recolorTable[placementIndices[colorIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		// The texture group is read last, after any recolor shorts, so the order of the flag bits
		// does not change the order of the groups.
		if(hasTextureData != 0) {
			int textureMask = buffer.readUnsignedByte(-597574672);
			int[] textureIndices = new int[2];
			textureIndices[0] = textureMask & 15;
			textureIndices[1] = textureMask >> 4 & 15;
			for (int textureIndex = 0; textureIndex < 2; textureIndex++) {
				if(textureIndices[textureIndex] != 15) {
					copyInfo.textureTable[textureIndices[textureIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		return copyInfo;
	}

	/**
	 * Reads exactly the same byte layout as decodeWithFlags.
	 */
	public static DecodedLayout decodeTertiary(EntityDef layoutType, PacketBuffer buffer) {
		DecodedLayout copyInfo = new DecodedLayout(layoutType);
		int bitmask = buffer.readUnsignedByte(-529136276);
		int hasOffsets = (bitmask & 1) != 0?1:0;
		int hasRanges = 0 != (bitmask & FLAG_RANGE_A)?1:0;
		int hasColorData = (bitmask & FLAG_SHORT_TABLE) != 0?1:0;
		int hasTextureData = (bitmask & FLAG_TEXTURE_TABLE) != 0?1:0;
		if(hasOffsets != 0) {
			copyInfo.offsetsA[0] = buffer.readSmartMinusOne(-1274164099);
			copyInfo.offsetsB[0] = buffer.readSmartMinusOne(-1241395360);
			if(-1 != 764699677 * layoutType.alt1 || layoutType.base1 * -1956745933 != -1) {
				copyInfo.offsetsA[1] = buffer.readSmartMinusOne(-2084190987);
				copyInfo.offsetsB[1] = buffer.readSmartMinusOne(-1681730802);
			}
			if(layoutType.alt2 * -384944965 != -1 || 1016305825 * layoutType.base2 != -1) {
				copyInfo.offsetsA[2] = buffer.readSmartMinusOne(-1764958286);
				copyInfo.offsetsB[2] = buffer.readSmartMinusOne(-1499089024);
			}
		}
		if(hasRanges != 0) {
			copyInfo.rangesA[0] = buffer.readSmartMinusOne(-1689131804);
			copyInfo.rangesB[0] = buffer.readSmartMinusOne(-1711102561);
			if(-525537435 * layoutType.underlayB != -1 || 1786364433 * layoutType.overlayB != -1) {
				copyInfo.rangesA[1] = buffer.readSmartMinusOne(-1725958021);
				copyInfo.rangesB[1] = buffer.readSmartMinusOne(-1738419971);
			}
		}
		if(hasColorData != 0) {
			int placementMask = buffer.readUnsignedShort(-1207314256);
			int[] placementIndices = new int[4];
			placementIndices[0] = placementMask & 15;
			placementIndices[1] = placementMask >> 4 & 15;
			placementIndices[2] = placementMask >> 8 & 15;
			placementIndices[3] = placementMask >> 12 & 15;
			for (int colorIndex = 0; colorIndex < 4; colorIndex++) {
				if(placementIndices[colorIndex] != 15) {
					copyInfo.recolorTable[placementIndices[colorIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		// A clear bit 8 leaves textureTable exactly as the constructor copied it.
		if(hasTextureData != 0) {
			int textureMask = buffer.readUnsignedByte(-1942767055);
			int[] textureIndices = new int[2];
			textureIndices[0] = textureMask & 15;
			textureIndices[1] = textureMask >> 4 & 15;
			for (int textureIndex = 0; textureIndex < 2; textureIndex++) {
				if(textureIndices[textureIndex] != 15) {
					copyInfo.textureTable[textureIndices[textureIndex]] = (short) buffer.readUnsignedShort(-1207314256);
				}
			}
		}
		return copyInfo;
	}
}
