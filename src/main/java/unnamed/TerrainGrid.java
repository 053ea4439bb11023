/*
 * Holds a float grid whose size getters report the decoded column and row counts. Alongside it sit
 * several static helpers: an opcode-driven config reader, a byte[]/ByteBuffer converter, a
 * script-stack boolean writer, a handler for zone-scoped world update messages, and a fixed list
 * of the eight Rotation constants. The message handler reads its fields from
 * client.connection.packetBuffer in strict wire order. It places each tile relative to the current
 * zone base taken from SceneX.zoneX and PoolNode.spareCountB, checks it against the map size from
 * client.worldView, and hands the result to scene, sound, tile and object stores. Most methods
 * catch RuntimeException and rethrow it through ErrorWrapper.wrapError with a location tag.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Grid of width × height float cells. Width and height are kept multiplied by a fixed factor, and
 * every getter multiplies by its paired factor. The software toolkit's depth attachment
 * (SoftwareToolkit.createFilter): one cell per pixel, row by row; render, which the hardware
 * attachments use to delete their native object, has nothing to free here.
 */
public class TerrainGrid implements Renderable2 {
    public static SlotAccessor rd;
    /**
     * Written only by the constructor with the multiplier 404321197; every read in this class
     * multiplies by -1390122971 to recover the column count, so any new write must use the
     * constructor's factor.
     */
    int width;
    /**
     * Written with the multiplier -362058869 and read back with 430597155 by both height getters,
     * the same pairing the constructor uses to size cells.
     */
    int height;
    /**
     * Its length is fixed at construction to getWidth() * getHeight(), so changing width or height
     * afterwards leaves the array out of step with the reported size.
     */
    float[] cells;

    @Override
    public void render() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e,
                    "bb.a(" + ')');
        }
    }

    /**
     * Sizes cells from the same decoded products the getters return, so 4 columns and 3 rows give
     * 12 cells. Zero in either dimension gives an empty array, and a negative product throws
     * NegativeArraySizeException, which is rethrown wrapped.
     */
    TerrainGrid(int columns, int rows) {
        try {
            width = columns * 404321197;
            height = rows * -362058869;
            cells = new float[height * 430597155
                    * (width * -1390122971)];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e,
                    "bb.<init>(" + ')');
        }
    }

    @Override
    public int getHeight() {
        try {
            return height * 430597155;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.d(" + ')');
        }
    }

    @Override
    public int getWidth() {
        try {
            return width * -1390122971;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.p(" + ')');
        }
    }

    /**
     * Returns the same value as getHeight but without the try/catch wrapper; if the height factor
     * ever changes, both must change together.
     */
    @Override
    public int getHeightValue() {
        return height * 430597155;
    }

    @Override
    public void advance() {
    }

    /**
     * Returns the same value as getWidth without the wrapper, and getSampleCount repeats it too,
     * so all three must share the width factor.
     */
    @Override
    public int getWidthCopy() {
        return width * -1390122971;
    }

    @Override
    public int getSampleCount() {
        // Reports the width, as RenderBuffer.getSampleCount does.
        return width * -1390122971;
    }

    /**
     * Reads one-byte opcodes until opcode 0. Opcode 1 carries an unsigned short that becomes
     * ModelLoader2.skyTextureId, multiplied into its stored form. Any other opcode reads no
     * payload, so the byte after it is taken as the next opcode, and a repeated opcode 1
     * overwrites the earlier value.
     */
    static void parseConfig(byte[] data, int i) {
        try {
            PacketBuffer byteReader = new PacketBuffer(data);
            for (;;) {
                int opcode = byteReader.readUnsignedByte(-122265265);
                if (0 == opcode)
                    break;
                if (1 == opcode)
                    ModelLoader2.skyTextureId = (byteReader
                            .readUnsignedShort(-1207314256) * -1312884623);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.v(" + ')');
        }
    }

    /**
     * Returns null for null. A byte[] comes back as the same array, or as a copy when copy is
     * true, and a ByteBuffer always yields a fresh array whatever copy says. Any other type throws
     * IllegalArgumentException, which the catch rethrows wrapped.
     */
    public static byte[] toByteArray(Object o, boolean copy, int i) {
        try {
            if (null == o)
                return null;
            if (o instanceof byte[]) {
                byte[] bytes = (byte[]) o;
                if (copy)
                    return Arrays.copyOf(bytes, bytes.length);
                return bytes;
            }
            if (o instanceof ByteBuffer) {
                ByteBuffer bytebuffer = (ByteBuffer) o;
                // Copies the whole capacity starting from index 0, whatever the buffer's earlier
                // position, and leaves the position at capacity. A limit below capacity makes get
                // throw BufferUnderflowException, which is wrapped like the other failures.
                byte[] bytes = new byte[bytebuffer.capacity()];
                bytebuffer.position(0);
                bytebuffer.get(bytes);
                return bytes;
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.d(" + ')');
        }
    }

    /**
     * Adjusts the encoded stack pointer and writes into the slot one below its new decoded value.
     * It writes 1 when Session.sharedRenderer exists, storing that renderer as the state's
     * eventHandler as well, and otherwise writes 0 and leaves eventHandler as it was.
     */
    static final void pushBooleanResult(ScriptState state, int i) {
        try {
            if (null != Session.sharedRenderer) {
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1]
                        = 1;
                state.eventHandler = Session.sharedRenderer;
            } else
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.aaf(" + ')');
        }
    }

    /**
     * Dispatches on packetType. Each branch must read its fields in exactly the order and with the
     * readers shown, because the shared buffer is consumed in sequence and one misread shifts
     * every later field. In most branches a position byte adds bits 4–6 to the zone X base and
     * bits 0–2 to the zone Y base, so 0x35 gives base+3 and base+5. Unknown types are reported and
     * followed by a logout.
     */
    static final void handleAction(Slot2 packetType, int i) {
        try {
            PacketBuffer buffer = client.connection.packetBuffer;
            if (Slot2.TWENTY_ONE == packetType) {
                int position = buffer.readUnsignedByte(-285725496);
                // This branch uses a full 4-bit nibble (0–15) and a differently scaled zone base
                // from the other branches, and the bounds check below compares against twice the
                // map width and height, so its coordinates span double the map size.
                int startX
                        = SceneX.zoneX * -1753581858 + (position >> 4 & 0xf);
                int startY = ((position & 0xf)
                        + PoolNode.spareCountB * 1736324506);
                int settings = buffer.readUnsignedByte(332511112);
                // Bit 0 of settings is the flag and bit 1 says a target sits in the upper six
                // bits. For example, 14 (0b1110) gives flagged false, hasTarget true and target 3;
                // without bit 1 the target is -1.
                boolean flagged = 0 != (settings & 0x1);
                boolean hasTarget = (settings & 0x2) != 0;
                int target = hasTarget ? settings >> 2 : -1;
                int endX
                        = startX + buffer.readSignedByte(-818026253);
                int endY
                        = startY + buffer.readSignedByte(1367728552);
                int sourceValue
                        = buffer.readSignedShort(-1852664359);
                int targetValue
                        = buffer.readSignedShort(-1852664359);
                int graphicId
                        = buffer.readUnsignedShort(-1207314256);
                int rawHeight = buffer.readUnsignedByte(742954334);
                int startHeight;
                // With a target the raw byte is reinterpreted as signed, so 200 becomes -56;
                // without one it is multiplied by 4, so 200 becomes 800. Both heights are shifted
                // left 2 again when passed to addProjectile, so 800 arrives as 3200.
                if (hasTarget)
                    startHeight = (byte) rawHeight;
                else
                    startHeight = rawHeight * 4;
                rawHeight = buffer.readUnsignedByte(1900264065);
                int endHeight = rawHeight * 4;
                int startCycle
                        = buffer.readUnsignedShort(-1207314256);
                int endCycle
                        = buffer.readUnsignedShort(-1207314256);
                int slope = buffer.readUnsignedByte(-204785022);
                int distance = buffer.readUnsignedShort(-1207314256);
                // 255 on the wire means no slope and becomes -1; every other value from 0 to 254
                // passes through unchanged.
                if (255 == slope)
                    slope = -1;
                int extra = buffer.readSignedShort(-1852664359);
                // Nothing is spawned while the world view's mode is FlagPreset.FIRST, but every
                // field has already been read, so the buffer stays aligned for the next message.
                if (client.worldView.getMode(
                        1764036719)
                        != FlagPreset.FIRST) {
                    // Both ends must lie inside the doubled map bounds, and a graphic id of 65535
                    // means none. Tile coordinates are scaled by 256 before they are passed on, so
                    // tile 10 becomes 2560.
                    if (startX >= 0 && startY >= 0
                            && startX < (client.worldView.getMapWidth
                            ((short) 8058) * 2)
                            && startY < (client.worldView.getMapHeight
                            (1529318686)
                            * 2)
                            && endX >= 0 && endY >= 0
                            && endX < (client.worldView
                            .getMapWidth((short) 15392) * 2)
                            && endY < (client.worldView
                            .getMapHeight(1529318686) * 2)
                            && graphicId != 65535)
                        ComponentLookup.addProjectile(graphicId, sourceValue, targetValue,
                                target, startHeight << 2, endHeight << 2,
                                startX * 256, startY * 256,
                                endX * 256, endY * 256,
                                startCycle, endCycle, slope,
                                distance << 2, flagged, extra,
                                2129658505);
                }
            } else if (packetType == Slot2.TEN) {
                int position
                        = buffer.readUnsignedByte(-893613692);
                int localX = (SceneX.zoneX * 1270692719
                        + (position >> 4 & 0x7));
                int localY = (PoolNode.spareCountB * -1279321395
                        + (position & 0x7));
                int graphicId
                        = buffer.readUnsignedShort(-1207314256);
                // 65535 is turned into -1, which sends the branch down the removal path instead of
                // spawning a graphic on the tile.
                if (65535 == graphicId)
                    graphicId = -1;
                int heightOffset
                        = buffer.readUnsignedShort(-1207314256);
                int delay
                        = buffer.readUnsignedShort(-1207314256);
                int rotation
                        = buffer.readUnsignedByte(-1565172588);
                int extra
                        = buffer.readSignedShort(-1852664359);
                if (client.worldView.getMode(
                        1764036719)
                        != FlagPreset.FIRST) {
                    if (localX >= 0 && localY >= 0
                            && localX < (client.worldView.getMapWidth
                            ((short) 14047))
                            && localY < (client.worldView
                            .getMapHeight(1529318686))) {
                        if (graphicId == -1) {
                            // graphicsTable is keyed by localX << 16 | localY, so (10, 20) gives
                            // 655380. The existing entry's renderable is stopped before its node
                            // is unlinked.
                            CacheFlusher existing
                                    = ((CacheFlusher)
                                    client.graphicsTable
                                            .findEntry(localX
                                                    << 16
                                                    | localY));
                            if (null != existing) {
                                existing.source
                                        .stopRender(-1623422621);
                                existing.unlink(-902133179);
                            }
                        } else {
                            // Adding 256 to tile * 512 puts the point at the tile centre in fine
                            // units, so tile 10 gives 5376.
                            int fineX = 256 + localX * 512;
                            int fineY = 256 + localY * 512;
                            int renderPlane
                                    = ArraySorter.sortDepth
                                    * 1712029679;
                            // The render plane rises by one, but only from below 3, when
                            // isWalkableChecked reports true for the tile. The entity is still
                            // given the unmodified plane alongside the raised one.
                            if (renderPlane < 3
                                    && (client.worldView
                                    .getCollisionGrid(2054484688)
                                    .isWalkableChecked(localX, localY,
                                            (byte) 96)))
                                renderPlane++;
                            // The entity's height is the ground height sampled at the centre point
                            // minus heightOffset, and each tile coordinate is passed twice.
                            AnimatedModelEntity entity
                                    = new AnimatedModelEntity
                                    (client.worldView
                                            .getSceneRendererWithFlag(-1522409321),
                                            graphicId,
                                            delay,
                                            (1712029679
                                                    * ArraySorter
                                                    .sortDepth),
                                            renderPlane, fineX,
                                            (World.sampleHeight
                                                    (fineX, fineY,
                                                            (1712029679
                                                                    * ArraySorter
                                                                    .sortDepth),
                                                            (byte) -79)
                                                    - heightOffset),
                                            fineY, localX,
                                            localX, localY,
                                            localY, rotation,
                                            false, extra);
                            // Inserting under the same key that the removal lookup uses lets a
                            // later message with id -1 find and stop this entity.
                            client.graphicsTable
                                    .insertNode(new CacheFlusher(entity), (localX
                                            << 16) | localY);
                        }
                    }
                }
            } else if (Slot2.SEVEN == packetType) {
                // The two values are read with different byte transforms and become a TileCoord.
                // worldX and worldY add the world view's origin tile to the zone-local
                // coordinates.
                int firstValue = buffer.readShortLE(1665585053);
                int secondValue
                        = buffer.readShortAdd((byte) 105);
                int ownerIndex
                        = buffer.readUnsignedShort(-1207314256);
                int position
                        = buffer.readByteAdd(544438208);
                Tile base
                        = client.worldView.getOrigin(-1711436481);
                int localY = (position & 0x7)
                        + -1279321395 * PoolNode.spareCountB;
                int worldY = localY + (base.y * -2081556113);
                int localX = (position >> 4 & 0x7) + (1270692719
                        * SceneX.zoneX);
                int worldX = localX + (base.x * 1173341559);
                // A message whose owner index equals the local player's index is ignored, though
                // only after all of its fields have been read.
                if (-1170901053 * client.localPlayerIndex != ownerIndex) {
                    boolean inBounds = (localX >= 0 && localY >= 0
                            && localX < (client.worldView.getMapWidth
                            ((short) 25787))
                            && localY < (client.worldView
                            .getMapHeight(1529318686)));
                    // Tiles outside the bounds are still stored when the mode reports active, but
                    // only tiles inside the bounds are refreshed with updateTile, which takes the
                    // local coordinates.
                    if (inBounds || (client.worldView.getMode(1764036719)
                            .isActive(668740492))) {
                        TileStore.put((1712029679
                                        * ArraySorter.sortDepth), worldX,
                                worldY, new TileCoord(firstValue, secondValue),
                                (byte) -7);
                        if (inBounds)
                            FloatIntSorter.updateTile((1712029679
                                            * ArraySorter.sortDepth), localX,
                                    localY, 2069135042);
                    }
                }
            } else if (Slot2.FIVE == packetType) {
                // Does the same store and refresh as SEVEN but without the owner check. Here the
                // position comes first, and the second value is read before the first.
                int position = buffer.readByteNegate(526499068);
                Tile base
                        = client.worldView.getOrigin(596337685);
                int localY
                        = PoolNode.spareCountB * -1279321395 + (position & 0x7);
                int worldY
                        = localY + base.y * -2081556113;
                int localX = ((position >> 4 & 0x7)
                        + (SceneX.zoneX * 1270692719));
                int worldX
                        = localX + 1173341559 * base.x;
                int secondValue = buffer.readShortLEAdd(271371786);
                int firstValue
                        = buffer.readShortAdd((byte) 64);
                boolean inBounds = (localX >= 0 && localY >= 0
                        && localX < (client.worldView.getMapWidth
                        ((short) 14412))
                        && localY < (client.worldView.getMapHeight(1529318686)));
                if (inBounds
                        || (client.worldView.getMode(1764036719).isActive
                        (1526918458))) {
                    TileStore.put(1712029679 * ArraySorter.sortDepth,
                            worldX, worldY,
                            new TileCoord(firstValue, secondValue),
                            (byte) -117);
                    if (inBounds)
                        FloatIntSorter.updateTile(ArraySorter.sortDepth * 1712029679,
                                localX, localY, 2069135042);
                }
            } else if (Slot2.TWO == packetType) {
                // typeAndRotation holds the type in its upper bits and the rotation in the low
                // two, so 26 gives type 6 and rotation 2. The layer comes from client.objectLayers
                // indexed by type, so type must be within that array.
                int position
                        = buffer.readByteSubtract((byte) 21);
                int localX
                        = SceneX.zoneX * 1270692719 + (position >> 4 & 0x7);
                int localY = ((position & 0x7)
                        + PoolNode.spareCountB * -1279321395);
                int typeAndRotation
                        = buffer.readByteAdd(544438208);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 0x3;
                int layer = client.objectLayers[type];
                // Passes -1 as the object id where SIX passes the id read from the buffer. The
                // mode test comes first, so an active mode skips the bounds test.
                if (client.worldView
                        .getMode(1764036719).isActive(1035076883)
                        || (localX >= 0 && localY >= 0
                        && localX < (client.worldView.getMapWidth
                        ((short) 798))
                        && localY < (client.worldView
                        .getMapHeight(1529318686))))
                    InterfaceOps.upsertEntry((ArraySorter.sortDepth
                            * 1712029679), localX, localY, layer,
                            -1, type, rotation, (byte) 37);
            } else if (Slot2.NINE == packetType) {
                // Plays a sound at a tile, and a sound id of 65535 becomes -1.
                int position = buffer.readUnsignedByte(-1239599161);
                int localX = ((position >> 4 & 0x7)
                        + 1270692719 * SceneX.zoneX);
                int localY = ((position & 0x7)
                        + -1279321395 * PoolNode.spareCountB);
                int soundId
                        = buffer.readUnsignedShort(-1207314256);
                if (soundId == 65535)
                    soundId = -1;
                // The high nibble is the range (0–15) and the low three bits are the loop count
                // (0–7); 0x53 gives range 5 and loops 3, and bit 3 is ignored.
                int rangeAndLoops = buffer.readUnsignedByte(-1509037630);
                int range = rangeAndLoops >> 4 & 0xf;
                int loops = rangeAndLoops & 0x7;
                int volume
                        = buffer.readUnsignedByte(-1720627912);
                int delay = buffer.readUnsignedByte(1312090651);
                int speed
                        = buffer.readUnsignedShort(-1207314256);
                boolean alternate = (buffer.readUnsignedByte(2108864778) == 1);
                if (client.worldView.getMode(1764036719)
                        != FlagPreset.FIRST) {
                    if (localX >= 0 && localY >= 0
                            && localX < (client.worldView.getMapWidth
                            ((short) 9295))
                            && localY < (client.worldView
                            .getMapHeight(1529318686))) {
                        // Since reach is range + 1, range 5 accepts a player up to 6 tiles away on
                        // each axis, in a square rather than a circle. pathX[0] and pathY[0] are
                        // compared in the same local coordinates as the tile.
                        int reach = range + 1;
                        // only when the local player stands within reach of the tile
                        if (client.sharedBuffer.pathX[0] >= localX - reach
                                && (client.sharedBuffer.pathX[0]
                                <= localX + reach)
                                && (client.sharedBuffer.pathY[0]
                                >= localY - reach)
                                && (client.sharedBuffer.pathY[0]
                                <= localY + reach)) {
                            // The tile and the range are shifted left 9 (times 512) into fine
                            // units, without the +256 used in TEN, so tile 10 gives 5120 and range
                            // 5 gives 2560.
                            Vector3 origin
                                    = new Vector3(localX << 9, 0.0F,
                                    localY << 9);
                            int plane
                                    = 1712029679 * ArraySorter.sortDepth;
                            // The alternate byte, read as true only when it equals 1, chooses
                            // which category is resolved for playback.
                            int categoryId
                                    = (alternate
                                    ? Resources.alternateCategory.resolve(-416286443)
                                    : Resources.defaultCategory.resolve(-416286443));
                            ScriptEngine.sharedPool.play
                                    (Slot.defaultSlot, soundId,
                                            loops, delay, categoryId,
                                            GameRenderer.instanceP,
                                            0.0F, range << 9,
                                            origin, plane, speed,
                                            volume, 822162266);
                        }
                    }
                }
            } else if (packetType == Slot2.NEG_ONE_SECOND) {
                // leading byte is not used
                buffer.readUnsignedByte(515611810);
                // Queues a text entry at the tile with a duration, height, readMedium colour and
                // string. Only the mode is checked here, not the map bounds.
                int position
                        = buffer.readUnsignedByte(1703959889);
                int localX = ((position >> 4 & 0x7)
                        + 1270692719 * SceneX.zoneX);
                int localY = ((position & 0x7)
                        + -1279321395 * PoolNode.spareCountB);
                int duration
                        = buffer.readUnsignedShort(-1207314256);
                int height = buffer.readUnsignedByte(-1119398567);
                int colour
                        = buffer.readMedium(743813705);
                String message
                        = buffer.readString(2007858539);
                if (client.worldView.getMode(1764036719)
                        != FlagPreset.FIRST)
                    Slot.enqueueEntry((ArraySorter.sortDepth
                                    * 1712029679), localX, localY,
                            height, duration, colour, message,
                            898378441);
            } else if (packetType == Slot2.SIX) {
                // Reads typeAndRotation before the position byte, the reverse of TWO, and takes
                // the object id from readIntLE, so the field order differs from TWO even though
                // both end in upsertEntry.
                int typeAndRotation
                        = buffer.readByteAdd(544438208);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 0x3;
                int layer = client.objectLayers[type];
                int position
                        = buffer.readByteSubtract((byte) 95);
                int localX = (1270692719 * SceneX.zoneX
                        + (position >> 4 & 0x7));
                int localY = ((position & 0x7)
                        + PoolNode.spareCountB * -1279321395);
                int objectId = buffer.readIntLE(1975629189);
                if (client.worldView
                        .getMode(1764036719).isActive(1265854586)
                        || (localX >= 0 && localY >= 0
                        && localX < (client.worldView.getMapWidth
                        ((short) 14245))
                        && localY < (client.worldView
                        .getMapHeight(1529318686))))
                    InterfaceOps.upsertEntry((ArraySorter.sortDepth
                            * 1712029679), localX, localY, layer,
                            objectId, type, rotation, (byte) 27);
            } else if (Slot2.SEVEN_SECOND == packetType) {
                // Finds the first coord in the tile's stack whose x matches the low 15 bits of
                // firstValue and whose y equals oldSecondValue. It unlinks that coord, gives it
                // newSecondValue and puts it back through TileStore.put, so only the first match
                // changes.
                int position = buffer.readUnsignedByte(-1423457405);
                Tile base
                        = client.worldView.getOrigin(-1584019133);
                int localY
                        = PoolNode.spareCountB * -1279321395 + (position & 0x7);
                int localX = ((position >> 4 & 0x7)
                        + 1270692719 * SceneX.zoneX);
                int worldY
                        = localY + base.y * -2081556113;
                int worldX = localX + 1173341559 * base.x;
                int firstValue
                        = buffer.readUnsignedShort(-1207314256);
                int oldSecondValue
                        = buffer.readUnsignedShort(-1207314256);
                int newSecondValue
                        = buffer.readUnsignedShort(-1207314256);
                // With no objectStacks table, or no stack under the key, nothing changes, and the
                // tile refresh below is skipped as well.
                if (null != client.objectStacks) {
                    // key packs plane, y and x of the tile
                    LogoutHandler stack
                            = ((LogoutHandler)
                            client.objectStacks.findEntry((ArraySorter.sortDepth
                                    * 1712029679
                                    << 28)
                                    | worldY << 14 | worldX));
                    // For plane 1, worldY 3200 and worldX 3100 the key is 268435456 + 52428800 +
                    // 3100 = 320867356. x and y must stay below 16384 so their fields do not
                    // overlap.
                    if (null != stack) {
                        for (TileCoord coord
                                = ((TileCoord)
                                stack.cacheBuffer
                                        .first((byte) 116));
                             coord != null;
                             coord
                                     = ((TileCoord)
                                     stack.cacheBuffer
                                             .next(1760855404))) {
                            if ((firstValue & 0x7fff)
                                    == 541015411 * coord.x
                                    && (oldSecondValue
                                    == 859099333 * coord.y)) {
                                coord.unlink(-592134778);
                                // coord.y is kept in the encoded form that the comparison above
                                // reads back with 859099333, so the new value is multiplied by the
                                // matching writer factor.
                                coord.y
                                        = newSecondValue * -696898035;
                                TileStore.put((1712029679
                                                * ArraySorter.sortDepth),
                                        worldX, worldY, coord,
                                        (byte) -37);
                                break;
                            }
                        }
                        // The refresh runs whenever the stack exists and the tile is in bounds,
                        // even when no coord matched.
                        if (localX >= 0 && localY >= 0
                                && (localX < (client.worldView
                                .getMapWidth((short) 26239)))
                                && (localY < (client.worldView
                                .getMapHeight(1529318686))))
                            FloatIntSorter.updateTile((1712029679
                                            * ArraySorter.sortDepth),
                                    localX, localY, 2069135042);
                    }
                }
            } else if (packetType == Slot2.EIGHT) {
                int position = buffer.readUnsignedByte(-1714803631);
                int localX = ((position >> 4 & 0x7)
                        + 1270692719 * SceneX.zoneX);
                int localY = ((position & 0x7)
                        + PoolNode.spareCountB * -1279321395);
                int soundId
                        = buffer.readUnsignedShort(-1207314256);
                if (soundId == 65535)
                    soundId = -1;
                int rangeAndLoops = buffer.readUnsignedByte(471566867);
                int range = rangeAndLoops >> 4 & 0xf;
                int loops = rangeAndLoops & 0x7;
                int volume = buffer.readUnsignedByte(-1443000896);
                int delay
                        = buffer.readUnsignedByte(-294053126);
                int speed
                        = buffer.readUnsignedShort(-1207314256);
                if (client.worldView.getMode(1764036719)
                        != FlagPreset.FIRST) {
                    if (localX >= 0 && localY >= 0
                            && localX < (client.worldView.getMapWidth
                            ((short) 3718))
                            && localY < (client.worldView
                            .getMapHeight(1529318686))) {
                        int reach = range + 1;
                        // only when the local player stands within reach of the tile
                        if (client.sharedBuffer.pathX[0] >= localX - reach
                                && (client.sharedBuffer.pathX[0]
                                <= localX + reach)
                                && (client.sharedBuffer.pathY[0]
                                >= localY - reach)
                                && (client.sharedBuffer.pathY[0]
                                <= localY + reach)) {
                            Vector3 origin
                                    = new Vector3(localX << 9, 0.0F,
                                    localY << 9);
                            int plane = ArraySorter.sortDepth * 1712029679;
                            ScriptEngine.sharedPool.play
                                    (Slot.defaultSlot, soundId, loops,
                                            delay,
                                            Resources.defaultCategory
                                                    .resolve(-416286443),
                                            GameRenderer.instanceP,
                                            0.0F, range << 9,
                                            origin, plane,
                                            speed, volume,
                                            316995073);
                        }
                    }
                }
            } else if (packetType == Slot2.FIVE_SECOND) {
                // Looks up a scene object by an int key and sets its state to the byte that
                // follows; the result of get is used directly.
                int key
                        = buffer.readInt((byte) -5);
                int state
                        = buffer.readUnsignedByte(-1967408374);
                client.worldView.getObjects(-241690170)
                        .get(key, -1736866699)
                        .setState(state, (short) -23718);
            } else if (packetType == Slot2.EIGHTEEN) {
                // Bit 7 of the position byte is the flag, and X sits in bits 3–5 instead of 4–6.
                // For example, 0x9D (157) gives flagged true, an x offset of 3 and a y offset of
                // 5.
                int position = buffer.readUnsignedByte(-1820771507);
                boolean flagged = (position & 0x80) != 0;
                int startX = (SceneX.zoneX * 1270692719
                        + (position >> 3 & 0x7));
                int startY = ((position & 0x7)
                        + PoolNode.spareCountB * -1279321395);
                int endX
                        = startX + buffer.readSignedByte(100161119);
                int endY
                        = startY + buffer.readSignedByte(-727318590);
                int targetValue
                        = buffer.readSignedShort(-1852664359);
                int graphicId
                        = buffer.readUnsignedShort(-1207314256);
                // Heights are multiplied by 4 here and shifted left 2 below, 16 times in all, so
                // 50 becomes 800.
                int startHeight = buffer.readUnsignedByte(-1936306986) * 4;
                int endHeight = buffer.readUnsignedByte(-934280248) * 4;
                int startCycle
                        = buffer.readUnsignedShort(-1207314256);
                int endCycle
                        = buffer.readUnsignedShort(-1207314256);
                int slope = buffer.readUnsignedByte(785958426);
                int distance
                        = buffer.readUnsignedShort(-1207314256);
                int extra
                        = buffer.readSignedShort(-1852664359);
                if (255 == slope)
                    slope = -1;
                if (client.worldView.getMode(1764036719)
                        != FlagPreset.FIRST) {
                    if (startX >= 0 && startY >= 0
                            && (startX < (client.worldView.getMapWidth
                            ((short) 21818)))
                            && (startY < (client.worldView
                            .getMapHeight(1529318686)))
                            && endX >= 0 && endY >= 0
                            && (endX < (client.worldView.getMapWidth
                            ((short) 28725)))
                            && (endY < (client.worldView
                            .getMapHeight(1529318686)))
                            && graphicId != 65535) {
                        // Each tile is turned into its centre in fine units, 256 + tile * 512, for
                        // both start and end.
                        int fineStartX = 256 + startX * 512;
                        int fineStartY = 256 + startY * 512;
                        int fineEndX = 256 + endX * 512;
                        int fineEndY = 256 + endY * 512;
                        int scaledStartHeight = startHeight << 2;
                        int scaledEndHeight = endHeight << 2;
                        // Start and end cycles are relative on the wire and become absolute by
                        // adding client.cycle. Both plane arguments use the current plane.
                        WalkingEntity projectile
                                = new WalkingEntity(client.worldView
                                .getSceneRendererWithFlag(-1522409321),
                                graphicId,
                                (1712029679
                                                * ArraySorter
                                                .sortDepth),
                                (1712029679
                                                * ArraySorter
                                                .sortDepth),
                                fineStartX, fineStartY, scaledStartHeight,
                                startCycle + client.cycle,
                                endCycle + client.cycle, slope,
                                distance << 2, 0, targetValue,
                                scaledEndHeight, flagged, -1, extra);
                        // The end height is the ground height sampled at the end centre minus
                        // scaledEndHeight, and the movement starts at the absolute start cycle.
                        projectile.moveTowards
                                (fineEndX, fineEndY,
                                        (World.sampleHeight
                                                (fineEndX, fineEndY,
                                                        (1712029679
                                                                * ArraySorter
                                                                .sortDepth),
                                                        (byte) -82))
                                                - scaledEndHeight,
                                        startCycle + client.cycle,
                                        (byte) 8);
                        // The projectile is wrapped in a SourceRef before it joins
                        // client.projectiles.
                        client.projectiles
                                .add(new SourceRef(projectile),
                                        (byte) -89);
                    }
                }
            } else if (Slot2.NEG_ONE == packetType) {
                // The low two bits of the second byte are dropped, so only the type is kept. A
                // CHILD type is remapped to MENU before use, but the layer is taken from the type
                // before remapping.
                int flags = buffer.readUnsignedByte(-1980116385);
                int type
                        = (buffer.readUnsignedByte(-167294929) >> 2);
                int layer = client.objectLayers[type];
                int position
                        = buffer.readUnsignedByte(-935607085);
                int localX = (SceneX.zoneX * 1270692719
                        + (position >> 4 & 0x7));
                int localY = ((position & 0x7)
                        + PoolNode.spareCountB * -1279321395);
                int objectId
                        = buffer.readIntME((short) 18215);
                if (Ranges.CHILD.id * -307609735 == type)
                    type = Ranges.MENU.id * -307609735;
                // Flag bit 0 upserts with no customisation. Otherwise bits 1, 2 and 3 each
                // announce a count byte followed by that many entries: ints for model ids, then
                // unsigned shorts cast to short for colours and textures, so 65535 becomes -1.
                // Absent lists stay null.
                if ((flags & 0x1) == 1)
                    OptionMode.upsertEntry(1712029679 * ArraySorter.sortDepth,
                            localX, localY, layer, objectId, type,
                            null, -971643684);
                else {
                    int[] modelIds = null;
                    if (2 == (flags & 0x2)) {
                        int count = buffer.readUnsignedByte(299530206);
                        modelIds = new int[count];
                        for (int index = 0; index < count;
                             index++)
                            modelIds[index]
                                    = buffer.readInt((byte) 67);
                    }
                    short[] colors = null;
                    if ((flags & 0x4) == 4) {
                        int count = buffer.readUnsignedByte(1994869819);
                        colors = new short[count];
                        for (int index = 0; index < count;
                             index++)
                            colors[index]
                                    = ((short)
                                    buffer.readUnsignedShort
                                            (-1207314256));
                    }
                    short[] textures = null;
                    if ((flags & 0x8) == 8) {
                        int count = buffer.readUnsignedByte(-1413831823);
                        textures = new short[count];
                        for (int index = 0; index < count;
                             index++)
                            textures[index]
                                    = ((short)
                                    buffer.readUnsignedShort
                                            (-1207314256));
                    }
                    // Each customised object gets a ProfileInfo built from the current hashSeed,
                    // which is then advanced, so the order in which these messages arrive decides
                    // the seed each one receives.
                    OptionMode.upsertEntry
                            (ArraySorter.sortDepth * 1712029679,
                                    localX, localY, layer, objectId,
                                    type,
                                    (new ProfileInfo(SceneObject3
                                            .hashSeed
                                            * -4493499600053961287L,
                                            modelIds, colors,
                                            textures)),
                                    -971643684);
                    SceneObject3.hashSeed += 6848993556297840777L;
                }
            } else if (packetType == Slot2.SEVEN_THIRD) {
                // Reads the position, object id, typeAndRotation and state in that order, each
                // through its own byte transform, then passes them with the layer to
                // LocPreview.show.
                int position
                        = buffer.readByteAdd(544438208);
                int localX = (1270692719 * SceneX.zoneX
                        + (position >> 4 & 0x7));
                int localY
                        = ((position & 0x7)
                        + -1279321395 * PoolNode.spareCountB);
                int objectId
                        = buffer.readIntIME(319527887);
                int typeAndRotation
                        = buffer.readByteSubtract((byte) 91);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 0x3;
                int layer = client.objectLayers[type];
                int state
                        = buffer.readByteAdd(544438208);
                // Applied only when the load state is not FIRST; the bounds check is left to
                // LocPreview.show's own code.
                if (client.worldView
                        .getMode(1764036719)
                        != FlagPreset.FIRST)
                    LocPreview.show((ArraySorter.sortDepth
                                    * 1712029679), localX, localY,
                            layer, type, rotation, objectId,
                            state, -855854644);
            } else if (Slot2.THREE == packetType) {
                // Removes the first matching coord from the tile's stack, unlinks the stack itself
                // once it is empty, then refreshes the tile when it lies in bounds.
                int position
                        = buffer.readByteNegate(-1645525372);
                Tile base
                        = client.worldView.getOrigin(566685795);
                int localY
                        = ((position & 0x7)
                        + -1279321395 * PoolNode.spareCountB);
                int worldY
                        = localY + base.y * -2081556113;
                int localX
                        = ((position >> 4 & 0x7)
                        + 1270692719 * SceneX.zoneX);
                int worldX
                        = localX + 1173341559 * base.x;
                int firstValue
                        = buffer.readShortLE(2143800976);
                // key packs plane, y and x of the tile
                LogoutHandler stack
                        = ((LogoutHandler)
                        client.objectStacks.findEntry((ArraySorter.sortDepth
                                * 1712029679
                                << 28)
                                | worldY << 14 | worldX));
                if (null != stack) {
                    for (TileCoord coord
                            = ((TileCoord)
                            stack.cacheBuffer
                                    .first((byte) 4));
                         null != coord;
                         coord
                                 = ((TileCoord)
                                 stack.cacheBuffer
                                         .next(919726101))) {
                        // Matches on the low 15 bits of firstValue only, like the SEVEN_SECOND branch.
                        if ((firstValue & 0x7fff)
                                == 541015411 * coord.x) {
                            coord.unlink(-125651348);
                            break;
                        }
                    }
                    // Once the empty stack is dropped, a later lookup at this key finds null, so
                    // SEVEN_SECOND and THREE then skip their tile refresh.
                    if (stack.cacheBuffer.isEmpty
                            ())
                        stack.unlink(277195125);
                    if (localX >= 0 && localY >= 0
                            && localX < (client.worldView
                            .getMapWidth((short) 7595))
                            && (localY < (client.worldView
                            .getMapHeight(1529318686))))
                        FloatIntSorter.updateTile((ArraySorter.sortDepth
                                        * 1712029679),
                                localX, localY, 2069135042);
                }
            } else {
                // Any other packet type is reported with its string form and a new exception, then
                // the session logs out, leaving the rest of the payload unread.
                ErrorWrapper.report("" + packetType,
                        new RuntimeException(), 566921666);
                LogoutHandler.logout(false, 1947911167);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "bb.jz(" + ')');
        }
    }

    /**
     * Builds a new array on every call holding ROTATION_0 through ROTATION_7 in order, so index n
     * is ROTATION_n and callers may change their copy freely.
     */
    public static Rotation[] getValueTypes(int i) {
        try {
            return (new Rotation[]{(Rotation.ROTATION_0),
                    Rotation.ROTATION_1, Rotation.ROTATION_2,
                    Rotation.ROTATION_3, Rotation.ROTATION_4, Rotation.ROTATION_5,
                    Rotation.ROTATION_6, Rotation.ROTATION_7});
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e,
                    "bb.p(" + ')');
        }
    }
}
