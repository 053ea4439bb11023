/*
 * Holds one placed object record decoded from a PacketBuffer and reports Renderer2.KIND_Q for
 * every ShapeProvider query. The four static decoders read the same field sequence and pass it to
 * the constructor, which stores the ints through fixed multipliers. The static helpers alongside
 * serve script-stack ops, wall mask bits and a queued command.
 */
package unnamed;

public class SceneryLocation implements ShapeProvider {

    public final int animFrame;
    public final LocationDefinition layerType;
    public final int baseX;
    public final int baseY;
    public final int sizeX;
    public final int clipFlags;
    public final int rotation;
    public final int plane;
    public final int sizeY;
    public final SpriteDefinition shapeType;
    /**
     * True only when the last byte decoded equals 1.
     */
    public final boolean hidden;

    /**
     * Wire order is: byte baseX, byte shape index, byte layer index, signed shorts baseY and
     * plane, unsigned shorts sizeX and sizeY, three readIntAC values for rotation, clipFlags and
     * animFrame, then a hidden byte. The other three decoders read the same order, so a format
     * change must be made in all four.
     */
    public static SceneryLocation decode(PacketBuffer reader) {
        int baseX = reader.readUnsignedByte(1792602124);
        // The byte indexes the array from values() and must be below its length.
        SpriteDefinition shape = SpriteDefinition.values()[reader.readUnsignedByte(231063846)];
        // Like the shape byte, the layer byte indexes the array from LocationTable.getModes and
        // must be below its length.
        LocationDefinition layer = LocationTable.getModes((byte) -54)[reader.readUnsignedByte(1685830835)];
        int baseY = reader.readSignedShort(-1852664359);
        int plane = reader.readSignedShort(-1852664359);
        int sizeX = reader.readUnsignedShort(-1207314256);
        int sizeY = reader.readUnsignedShort(-1207314256);
        int rotation = reader.readIntAC((byte) 35);
        int clipFlags = reader.readIntAC((byte) 22);
        int animFrame = reader.readIntAC((byte) 72);
        // Only the value 1 means hidden; 0 and every other byte give false.
        boolean hidden = reader.readUnsignedByte(1928179948) == 1;
        return new SceneryLocation(baseX, shape, layer, baseY, plane, sizeX, sizeY, rotation, clipFlags, animFrame, hidden);
    }

    /**
     * Stores every int through a fixed multiplier, while the two enum references and the flag are
     * kept as given.
     */
    SceneryLocation(int baseX, SpriteDefinition shapeType, LocationDefinition layerType, int baseY, int plane, int sizeX, int sizeY, int rotation, int clipFlags, int animFrame, boolean hidden) {
        try {
            this.baseX = baseX * 1288695713;
            this.shapeType = shapeType;
            this.layerType = layerType;
            this.baseY = 636517829 * baseY;
            this.plane = plane * -206908229;
            this.sizeX = 988153147 * sizeX;
            this.sizeY = sizeY * 1672906709;
            this.rotation = -1195580431 * rotation;
            this.clipFlags = 321614507 * clipFlags;
            this.animFrame = -1203403101 * animFrame;
            this.hidden = hidden;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.<init>(" + ')');
        }
    }

    public static SceneryLocation decodeLegacy(PacketBuffer reader) {
        int baseX = reader.readUnsignedByte(-1415330518);
        SpriteDefinition shape = SpriteDefinition.values()[reader.readUnsignedByte(92436492)];
        LocationDefinition layer = LocationTable.getModes((byte) 45)[reader.readUnsignedByte(1612922957)];
        int baseY = reader.readSignedShort(-1852664359);
        int plane = reader.readSignedShort(-1852664359);
        int sizeX = reader.readUnsignedShort(-1207314256);
        int sizeY = reader.readUnsignedShort(-1207314256);
        int rotation = reader.readIntAC((byte) -88);
        int clipFlags = reader.readIntAC((byte) 27);
        int animFrame = reader.readIntAC((byte) -49);
        boolean hidden = reader.readUnsignedByte(-739998201) == 1;
        return new SceneryLocation(baseX, shape, layer, baseY, plane, sizeX, sizeY, rotation, clipFlags, animFrame, hidden);
    }

    /**
     * Every ShapeProvider method here returns KIND_Q, whatever index is passed to getTypeAt.
     */
    @Override
    public Renderer2 getSecondaryType() {
        return Renderer2.KIND_Q;
    }

    @Override
    public Renderer2 getPrimaryType() {
        return Renderer2.KIND_Q;
    }

    public static SceneryLocation decodeV2(PacketBuffer reader) {
        int baseX = reader.readUnsignedByte(1477044223);
        SpriteDefinition shape = SpriteDefinition.values()[reader.readUnsignedByte(1995627542)];
        LocationDefinition layer = LocationTable.getModes((byte) 111)[reader.readUnsignedByte(-1430828406)];
        int baseY = reader.readSignedShort(-1852664359);
        int plane = reader.readSignedShort(-1852664359);
        int sizeX = reader.readUnsignedShort(-1207314256);
        int sizeY = reader.readUnsignedShort(-1207314256);
        int rotation = reader.readIntAC((byte) -78);
        int clipFlags = reader.readIntAC((byte) -19);
        int animFrame = reader.readIntAC((byte) 27);
        boolean hidden = reader.readUnsignedByte(-1595692133) == 1;
        return new SceneryLocation(baseX, shape, layer, baseY, plane, sizeX, sizeY, rotation, clipFlags, animFrame, hidden);
    }

    public static SceneryLocation decodeCompact(PacketBuffer reader) {
        int baseX = reader.readUnsignedByte(-1162246097);
        SpriteDefinition shape = SpriteDefinition.values()[reader.readUnsignedByte(2098904861)];
        LocationDefinition layer = LocationTable.getModes((byte) -28)[reader.readUnsignedByte(112056761)];
        int baseY = reader.readSignedShort(-1852664359);
        int plane = reader.readSignedShort(-1852664359);
        int sizeX = reader.readUnsignedShort(-1207314256);
        int sizeY = reader.readUnsignedShort(-1207314256);
        int rotation = reader.readIntAC((byte) 74);
        int clipFlags = reader.readIntAC((byte) -90);
        int animFrame = reader.readIntAC((byte) 69);
        boolean hidden = reader.readUnsignedByte(-679326898) == 1;
        return new SceneryLocation(baseX, shape, layer, baseY, plane, sizeX, sizeY, rotation, clipFlags, animFrame, hidden);
    }

    @Override
    public Renderer2 getTypeAt(int index) {
        try {
            return Renderer2.KIND_Q;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.d(" + ')');
        }
    }

    static void opTestFlag(ScriptState state, int dummy) {
        try {
            // Replaces the top stack value in place, without moving the pointer, with 1 or 0 from
            // testFlag on the entry that value names.
            state.intStack[state.stackPointer * -1658466193 - 1] = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -13280374).testFlag(NodeCache.sharedAzone, 994510759) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.x(" + ')');
        }
    }

    static final void opIsVisible(ScriptState state, int dummy) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // A real visibility value is written only when entryListState is 2 and the index is
            // below friendCount; otherwise 0 is written.
            if (-215015291 * client.entryListState == 2 && index < client.friendCount * 961736107) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.friends[index].visible ? 1 : 0;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.yq(" + ')');
        }
    }

    // low 6 bits select the wall type, the next 2 bits its orientation
    static final int computeWallMask(int type, int dummy) {
        // Example: type 82 gives wall type 18 and orientation 1 and returns 2; type 211 gives wall
        // type 19 and orientation 3 and returns 128.
        try {
            int wallType = type & 0x3f;
            int orientation = type >> 6 & 3;
            // Type 18 maps orientations to bits 1, 2, 4 and 8, and types 19 and 21 map them to 16,
            // 32, 64 and 128. Because orientation is masked to 0..3, 0 is returned only for other
            // wall types.
            if (wallType == 18) {
                if (orientation == 0) {
                    return 1;
                }
                if (orientation == 1) {
                    return 2;
                }
                if (orientation == 2) {
                    return 4;
                }
                if (orientation == 3) {
                    return 8;
                }
            } else if (19 == wallType || wallType == 21) {
                if (0 == orientation) {
                    return 16;
                }
                if (1 == orientation) {
                    return 32;
                }
                if (orientation == 2) {
                    return 64;
                }
                if (orientation == 3) {
                    return 128;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.hr(" + ')');
        }
    }

    public static void sendCommand(int id, int arg, byte dummy) {
        try {
            // Packs arg into the high 32 bits and id into the low 32 and calls returnToBackQueue
            // on the cached entry of group 17; arg 3 and id 5 give key 0x0000000300000005. id must
            // be non-negative for arg to survive in the key, because a negative int is
            // sign-extended and its high bits overwrite arg's.
            TileCoord.getCachedEntry(17, (long) arg << 32 | id).returnToBackQueue(-944836716);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lk.ak(" + ')');
        }
    }
}
