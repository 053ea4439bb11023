/*
 * Defines five fixed modes, each with an id and a size, built once in the static initializer and
 * found by id through a linear scan over a freshly built array. The class also holds unrelated
 * static helpers. One measures an entity's label width with a font. One unpacks a length-checked
 * record whose body is stored raw, as bzip2 or inflated through a shared decoder. The rest are
 * script operations that pop operands from a ScriptState, then push a result, jump or send a
 * packet. Methods with a try block rethrow runtime failures through ErrorWrapper with a short tag.
 */
package unnamed;

public class CompressionMode {

    public static final CompressionMode NONE;

    static final CompressionMode GZIP;

    static final CompressionMode BZIP2;

    static final CompressionMode RAW;

    static final CompressionMode DEFLATE;

    public final int id;

    public final int wrapperSize;

    static ClientState pendingScript;

    static {
        // The second argument becomes wrapperSize, and the ids run 0 to 4 in declaration order.
        NONE = new CompressionMode(0, 104);
        GZIP = new CompressionMode(1, 120);
        BZIP2 = new CompressionMode(2, 136);
        RAW = new CompressionMode(3, 168);
        DEFLATE = new CompressionMode(4, 72);
    }

    static CompressionMode[] getAllModes() {
        // The array order RAW, DEFLATE, BZIP2, NONE, GZIP differs from id order. A new array is
        // built on each call, so a caller that edits it does not affect other callers.
        return new CompressionMode[] { RAW, DEFLATE, BZIP2, NONE, GZIP };
    }

    CompressionMode(int modeId, int size) {
        try {
            // Both fields are stored multiplied by a constant. Readers in this file multiply id by
            // -1792202137 before comparing, so any new reader must use that same factor. Overflow
            // in these multiplications wraps silently and is never an exception.
            this.id = modeId * 358895959;
            this.wrapperSize = size * -33986509;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.<init>(" + ')');
        }
    }

    static CompressionMode[] getModeArray() {
        return new CompressionMode[] { RAW, DEFLATE, BZIP2, NONE, GZIP };
    }

    static CompressionMode[] getModeList() {
        return new CompressionMode[] { RAW, DEFLATE, BZIP2, NONE, GZIP };
    }

    /**
     * Scans the modes in getModeList order and returns the first whose scaled id equals modeId. It
     * returns null when no mode matches, so callers must handle a null result.
     */
    public static CompressionMode findById(int modeId) {
        CompressionMode[] modes = getModeList();

        for (int index = 0; index < modes.length; ++index) {
            CompressionMode mode = modes[index];
            if (modeId == mode.id * -1792202137) {
                return mode;
            }
        }

        return null;
    }

    /**
     * Identical scan to findById, with the same null result when nothing matches.
     */
    public static CompressionMode findByIdFallback(int modeId) {
        CompressionMode[] modes = getModeList();

        for (int index = 0; index < modes.length; ++index) {
            CompressionMode mode = modes[index];
            if (modeId == mode.id * -1792202137) {
                return mode;
            }
        }

        return null;
    }

    /**
     * The label text comes from az.bq, and chat icon markup is appended only when resolvePixels
     * returns an array. The width is measured with the shared icon sprites. When entity.loop is
     * set, the compass model's size plus 4 pixels of padding is added.
     */
    static int measureTextWidth(EntityDef entity, Archive2 font, int unused) {
        try {
            String text = az.bq(entity, 481543059);
            int[] icons = ImageSpec.resolvePixels(entity, (byte) 107);
            if (icons != null) {
                text = text + Projectile2.buildChatIcons(icons, 1234749003);
            }

            int width = font.measureText(text, Settings.iconSprites, (byte) 50);
            if (entity.loop) {
                width += MinimapHintSettings.compassModel.getSize() + 4;
            }

            return width;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.bz(" + ')');
        }
    }

    static final byte[] decompressBytes(byte[] data, int unused) {
        try {
            PacketBuffer reader = new PacketBuffer(data);
            RecordHeader header = new RecordHeader(reader);
            CompressionType type = header.getKindChecked(1927145669);
            int compressedSize = header.getSizeChecked((byte) 73);
            // Both sizes must be non-negative. When Archive.maxEntrySize reads as zero there is no
            // upper limit; otherwise a size above it fails with a bare RuntimeException, which the
            // catch then wraps.
            if (compressedSize >= 0 && (Archive.maxEntrySize * -673639777 == 0 || compressedSize <= Archive.maxEntrySize * -673639777)) {
                if (type == CompressionType.UNCOMPRESSED) {
                    // Uncompressed records copy compressedSize bytes straight from the reader
                    // position just after the header.
                    byte[] output = new byte[compressedSize];
                    reader.readBytesInto(output, 0, compressedSize, (byte) 14);
                    return output;
                } else {
                    // Compressed records carry a second header value, the output length, which is
                    // checked against the same limit before the buffer is allocated.
                    int decompressedSize = header.getIdChecked(-2096883289);
                    if (decompressedSize >= 0 && (-673639777 * Archive.maxEntrySize == 0 || decompressedSize <= Archive.maxEntrySize * -673639777)) {
                        byte[] output = new byte[decompressedSize];
                        if (type == CompressionType.BZIP2) {
                            // The bzip2 path is given the whole input array and compressedSize
                            // rather than the reader.
                            BzipCodec.decompressInto(output, decompressedSize, data, compressedSize, 9);
                        } else {
                            // The inflate path uses the single decoder held in Archive.decodeLock.
                            // Holding its lock keeps concurrent callers from sharing its state
                            // mid-decode.
                            synchronized (Archive.decodeLock) {
                                Archive.decodeLock.inflateInto(reader, output, 437710709);
                            }
                        }

                        return output;
                    } else {
                        throw new RuntimeException();
                    }
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.ar(" + ')');
        }
    }

    static final void invokeCommandStack(ScriptState state, int unused) {
        try {
            state.stackPointer -= -244478321;
            // The popped value is packed: the full value resolves a component through
            // ComponentLookup, while its high 16 bits (packed >> 16) index ClientWorker.cache.
            int packed = state.intStack[state.stackPointer * -1658466193];
            SlotKind.runScriptJump(ComponentLookup.lookup(packed, -430485876), ClientWorker.cache[packed >> 16], false, 2, state, 1971379239);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.gx(" + ')');
        }
    }

    static final void sendStringPacket(ScriptState state, int unused) {
        try {
            // Pop a string from the stack and send it in a packet
            String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.stringPacket, client.connection.cipher, 1424585029);
            // The length byte counts one more than the characters, so "abc" is preceded by 4. A
            // null string throws and is wrapped by the catch.
            packet.buffer.writeByte(text.length() + 1, 577509955);
            packet.buffer.writeString(text, (short) -17073);
            client.connection.send(packet, -37246095);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.tj(" + ')');
        }
    }

    static final void applyTripleOp(ScriptState state, short unused) {
        try {
            // This moves back three slots, since -733434963 is three times the single-slot step
            // -244478321, so the three operands are read from the new top upward.
            state.stackPointer -= -733434963;
            int first = state.intStack[-1658466193 * state.stackPointer];
            int second = state.intStack[-1658466193 * state.stackPointer + 1];
            int third = state.intStack[2 + -1658466193 * state.stackPointer];
            // The compound assignment advances one slot and writes just below the new top, so
            // three operands are replaced by one result.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.getBits(first, second, third, -1590857616);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.aax(" + ')');
        }
    }

    public static boolean isAsciiLetter(char c, int unused) {
        try {
            // Only the 52 ASCII letters pass; digits, accented letters and other characters return
            // false.
            return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hi.y(" + ')');
        }
    }
}
