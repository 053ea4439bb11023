/*
 * Implements the four PacketRecord callbacks by clearing the record, and collects static helpers:
 * two script operations on ScriptState, a base64 decoder, and a loader that builds a CollisionMap2
 * from archive data. The decoder and the loader work only on their arguments and share no state
 * with the callbacks.
 */
package unnamed;

public class ScriptHandlerB implements ListenerCallbacks {

    final PacketCodec codec;
    public static boolean enabled;

    @Override
    public void onEnter(PacketRecord b) {
        b.clear(-1894853002);
    }

    ScriptHandlerB(PacketCodec codec) {
        try {
            this.codec = codec;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.<init>(" + ')');
        }
    }

    @Override
    public void onUpdate(PacketRecord b, int dummy) {
        try {
            b.clear(-1834919100);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.p(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord b) {
        b.clear(-1936491482);
    }

    @Override
    public void onLeave(PacketRecord b) {
        b.clear(-1883238490);
    }

    /**
     * Writes the id of the current uiState entry to intStack; no operand is read first.
     */
    static final void pushSelectionIndex(ScriptState state, byte dummy) {
        try {
            int index = Clock.uiState.getState(-1190964307).getId(-1242102347);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.zp(" + ')');
        }
    }

    /**
     * Reads a component id, resolves it, and passes the cache entry at id >> 16 along with the
     * state to AudioMixer.setWidgetText.
     */
    static final void runSetWidgetText(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            ClientState text = ComponentLookup.resolve(id, -350521482);
            AudioMixer.setWidgetText(text, ClientWorker.cache[id >> 16],
                    state, -2122395340);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.my(" + ')');
        }
    }

    // Decodes base64 text into out from offset on; returns the number of bytes written.
    static int decodeBase64(String text, byte[] out, int offset, int dummy) {
        try {
            int start = offset;
            int length = text.length();

            int pos;
            int first;
            int second;
            int third;
            // Each pass reads up to four characters, and positions past the end become -1. Values
            // 19, 22, 5 and 46 give 19<<2|22>>>4 = 77, (22&15)<<4|5>>>2 = 97 and (5&3)<<6|46 =
            // 110.
            for (pos = 0; pos < length; pos += 4) {
                first = TileDataLoader.base64Value(text.charAt(pos), -2062741403);
                second = pos + 1 < length ? TileDataLoader
                        .base64Value(text.charAt(pos + 1), -1904554001) : -1;
                third = pos + 2 < length ? TileDataLoader
                        .base64Value(text.charAt(pos + 2), -2130764658) : -1;
                int fourth = pos + 3 < length ? TileDataLoader
                        .base64Value(text.charAt(pos + 3), -2040536852) : -1;
                out[offset++] = (byte) (first << 2 | second >>> 4);
                // A missing third value ends decoding after one byte and a missing fourth after
                // two, so a trailing group of two or three characters yields one or two bytes.
                if (-1 == third) {
                    break;
                }

                out[offset++] = (byte) ((second & 15) << 4 | third >>> 2);
                if (-1 == fourth) {
                    break;
                }

                out[offset++] = (byte) ((third & 3) << 6 | fourth);
            }

            // Returns the count written by this call, not the final offset: eight characters with
            // no -1 values, starting at offset 10, end at 16 and return 6.
            pos = offset - start;
            return pos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.i(" + ')');
        }
    }

    /**
     * Java evaluates constructor arguments left to right, so the data is read in argument order:
     * two C strings, two ints, a byte compared with 1 to give a flag, and two more unsigned bytes.
     * A count byte follows, then that many TileBounds records of one byte and eight unsigned
     * shorts each.
     */
    static CollisionMap2 loadCollisionMap(Archive sprite_index_local, int group, int file, byte dummy) {
        try {
            byte[] data = sprite_index_local.getData(group, file, (byte) 64);
            PacketBuffer reader = new PacketBuffer(data);
            CollisionMap2 map = new CollisionMap2(file,
                    reader.readCString(2007858539), reader.readCString(2007858539),
                    reader.readIntAC((byte) 51), reader.readIntAC((byte) 29),
                    reader.readUnsignedByte(-232145585) == 1,
                    reader.readUnsignedByte(-1330008798),
                    reader.readUnsignedByte(770820712));
            // A count of zero appends no nodes, and the map keeps the nodes it was constructed
            // with.
            int count = reader.readUnsignedByte(-1444420054);

            for (int i = 0; i < count; ++i) {
                map.nodes.appendNodeAlt(
                        new TileBounds(reader.readUnsignedByte(-1226777082), reader
                                .readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256),
                                reader.readUnsignedShort(-1207314256)),
                        (byte) 48);
            }

            // Runs once, after the loop, so it sees every node appended from the data.
            map.recomputeBoundsChecked(-1686205105);
            return map;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fq.e(" + ')');
        }
    }
}
