/*
 * Reads a bit-field description from a PacketBuffer as opcode bytes ended by a zero byte, then
 * packs and unpacks that field inside an int. One opcode sets the shift and width that pick the
 * bits, and another resolves a ScriptNode through a codec that the registry maps by slot type. The
 * extract methods and insertBits all take their mask from bitMasks using those two stored values,
 * so the opcodes must be read before any of them is used. The static helpers load shared object
 * tables from a buffer and run script operations on a ScriptState.
 */
package unnamed;

public class FieldCodec implements FieldReader {

    public static ResourceCache3 sharedRegistry;

    public static int sharedCount;

    /**
     * Must be non-null whenever the slot-type opcode is read, since its sharedMap is consulted
     * there.
     */
    ResourceCache3 registry;

    static int[] bitMasks;

    public ScriptNode decodedValue;

    /**
     * Set by the first opcode case below and always used multiplied by a constant.
     */
    int bitShift;

    int bitWidth;

    public int value;

    String name;

    static {
        int base = 2;

        // bitMasks[n] has the lowest n + 1 bits set
        bitMasks = new int[32];
        // Because base doubles each step, bitMasks[2] is 7 and bitMasks[30] is Integer.MAX_VALUE;
        // base then overflows to 0, so bitMasks[31] is -1, all 32 bits set.
        for (int i = 0; i < 32; i++) {
            bitMasks[i] = base - 1;
            base <<= 1;
        }
    }

    /**
     * Hands each nonzero opcode byte to readEntry until a zero byte; readAllEntries and readLoop
     * work the same way.
     */
    void readUntilEnd(PacketBuffer buffer, boolean allowMissing) {
        while (true) {
            int fieldId = buffer.readUnsignedByte(-1228537842);
            if (0 == fieldId) {
                return;
            }
            readEntry(buffer, fieldId, allowMissing, 41477743);
        }
    }

    void readAllEntries(PacketBuffer buffer, boolean allowMissing, int extra) {
        try {
            while (true) {
                int fieldId = buffer.readUnsignedByte(-1235632086);
                if (0 == fieldId) {
                    return;
                }
                readEntry(buffer, fieldId, allowMissing, 41477743);
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.p(" + ')');
        }
    }

    void readEntry(PacketBuffer buffer, int fieldId, boolean allowMissing, int extra) {
        try {
            // The switch runs on the scaled id of the ScreenType matched by the byte, not on the
            // raw byte; any other id reads no further bytes.
            switch (((ScreenType) SceneRenderer.findByKey(ScreenType.values(), fieldId, 2143253523)).id * -597281259) {
                case 13: {
                    // Two unsigned bytes in order: shift first, then width.
                    this.bitShift = buffer.readUnsignedByte(-1104038608) * 614183139;
                    this.bitWidth = buffer.readUnsignedByte(-1804563994) * 1752831373;
                    break;
                }
                case 14: {
                    int slotId = buffer.readUnsignedByte(382227181);
                    SlotType2 slotType = (SlotType2) SceneRenderer.findByKey(SlotType2.values(1749991344), slotId, 1183791968);
                    // An unknown slot type is an error whatever allowMissing says.
                    if (null == slotType) {
                        throw new IllegalStateException("");
                    }
                    // The index is read before the codec lookup, so the buffer advances the same
                    // way whether or not a codec is found.
                    int index = buffer.readSmartMinusOne(-1835290625);
                    TypedParamCodec codec = (TypedParamCodec) this.registry.sharedMap.get(slotType);
                    if (codec != null) {
                        this.decodedValue = codec.findDefinition(index, (byte) 109);
                    } else if (!allowMissing) {
                        throw new IllegalStateException("");
                    }
                    break;
                }
                default:
                    break;
            }

        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.d(" + ')');
        }
    }

    void readLoop(PacketBuffer buffer, boolean allowMissing) {
        while (true) {
            int fieldId = buffer.readUnsignedByte(790294412);
            if (0 == fieldId) {
                return;
            }
            readEntry(buffer, fieldId, allowMissing, 41477743);
        }
    }

    public int extractField(int value) {
        // The mask index is the scaled width minus the scaled shift, and the result is (value >>
        // shift) & mask; with shift 4 and index 3, 0x1234 gives 0x123 & 0xF = 3; extractValue,
        // extractBits and extractFlag compute the same.
        int mask = bitMasks[bitWidth * -2052442811 - bitShift * 1622349003];
        return value >> bitShift * 1622349003 & mask;
    }

    /**
     * Rebuilds static tables in a fixed stream order: a labelled DateFormatter list, three counts,
     * sparse NamedDefinition records, then one final int.
     */
    static void readTable(PacketBuffer buffer, int unused) {
        try {
            int table = buffer.readSmartE((byte) 14);
            // The array is replaced before its entries are read, so a failure part-way leaves it
            // partly filled.
            FullScreen.cache = new DateFormatter[table];
            for (int i1 = 0; i1 < table; i1++) {
                FullScreen.cache[i1] = new DateFormatter();
                FullScreen.cache[i1].index = buffer.readSmartE((byte) 14) * -1587298251;
                FullScreen.cache[i1].label = buffer.readCStringAF(-1634385281);
            }
            ObjectTable.baseId = buffer.readSmartE((byte) 14) * 1717824513;
            LinkedNodeIterator.counter = buffer.readSmartE((byte) 14) * 1846645829;
            ObjectTable.countB = buffer.readSmartE((byte) 14) * 1891278067;
            // Sized from the scaled counter minus the scaled baseId plus one; records are placed
            // by the slot they read, so unlisted slots stay null and a repeated slot overwrites
            // the earlier record.
            ObjectTable.entries = new NamedDefinition[LinkedNodeIterator.counter * 710958733 - ObjectTable.baseId * 992744449 + 1];
            for (int i1 = 0; i1 < 883940411 * ObjectTable.countB; i1++) {
                // A slot outside the array raises an ArrayIndexOutOfBoundsException, which is
                // wrapped.
                int slot = buffer.readSmartE((byte) 14);
                NamedDefinition def = ObjectTable.entries[slot] = new NamedDefinition();
                def.nodeFlags = buffer.readUnsignedByte(1270916072) * 262579719;
                def.flags = -20920497 * buffer.readIntAC((byte) -5);
                def.cachedHashCode = buffer.readSmartE((byte) 14) * 392957681;
                // The string is present in the stream only when the hash is nonzero.
                if (def.cachedHashCode * 591864337 != 0) {
                    def.cachedString = buffer.readCStringAF(-1211027422);
                }
                // weight is derived from the slot offset by baseId, not read.
                def.weight = -916551007 * (slot + ObjectTable.baseId * 992744449);
                def.description = buffer.readCStringAF(-1416038982);
                def.displayName = buffer.readCStringAF(-1242367957);
            }
            ObjectTable.count = buffer.readIntAC((byte) 9) * -335986031;
            // Set only after every read succeeds.
            ObjectTable.loaded = true;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.a(" + ')');
        }
    }

    public int extractValue(int value) {
        int mask = bitMasks[bitWidth * -2052442811 - bitShift * 1622349003];
        return value >> bitShift * 1622349003 & mask;
    }

    public int insertBits(int target, int value, byte mode) throws LoadException {
        try {
            int max = bitMasks[bitWidth * -2052442811 - bitShift * 1622349003];
            // A value outside 0..max is rejected with a LoadException carrying the name, the value
            // and the limit, so it can never spill into neighbouring bits.
            if (value < 0 || value > max) {
                throw new LoadException(this.name, value, max);
            }
            int mask = max << bitShift * 1622349003;
            // Clears the field's bits in target, then ORs in the shifted value: with shift 4 and
            // max 15, target 0xFFFF and value 3 give 0xFF0F | 0x30 = 0xFF3F.
            return target & ~mask | value << bitShift * 1622349003 & mask;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.i(" + ')');
        }
    }

    FieldCodec() {
        try {
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.<init>(" + ')');
        }
    }

    public int extractBits(int value, byte mode) {
        try {
            int mask = bitMasks[bitWidth * -2052442811 - bitShift * 1622349003];
            return value >> bitShift * 1622349003 & mask;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.a(" + ')');
        }
    }

    public int extractFlag(int value) {
        int mask = bitMasks[bitWidth * -2052442811 - bitShift * 1622349003];
        return value >> bitShift * 1622349003 & mask;
    }

    /**
     * Handles opcodes the same way as readEntry, without exception wrapping.
     */
    void readField(PacketBuffer buffer, int fieldId, boolean allowMissing) {
        switch (((ScreenType) SceneRenderer.findByKey(ScreenType.values(), fieldId, 1977602575)).id * -597281259) {
            case 13: {
                this.bitShift = buffer.readUnsignedByte(2048248566) * 614183139;
                this.bitWidth = buffer.readUnsignedByte(-1527165137) * 1752831373;
                break;
            }
            case 14: {
                int slotId = buffer.readUnsignedByte(-1692121267);
                SlotType2 slotType = (SlotType2) SceneRenderer.findByKey(SlotType2.values(1749991344), slotId, -829643560);
                if (null == slotType) {
                    throw new IllegalStateException("");
                }

                int index = buffer.readSmartMinusOne(-2125861504);
                TypedParamCodec codec = (TypedParamCodec) this.registry.sharedMap.get(slotType);
                if (codec != null) {
                    this.decodedValue = codec.findDefinition(index, (byte) 13);
                } else if (!allowMissing) {
                    throw new IllegalStateException("");
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    static final void hashString(ScriptState state, int unused) {
        try {
            // Reads a String from objectLocals and writes back what Cp1252.stripTags returns for
            // it.
            String arg = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = Cp1252.stripTags(arg, (byte) 50);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.acv(" + ')');
        }
    }

    static final void lookupEntryValue(ScriptState state, int unused) {
        try {
            int arg = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            ClientState comp = ComponentLookup.getComponent(arg, -1437040003);
            // This uses >>> 16 where invokeHandler uses >> 16, so the top 16 bits are taken
            // unsigned even for a negative id.
            comp = ScriptHelpers.resolveParentComponent(ClientWorker.cache[arg >>> 16], comp, 894474877);
            // Writes -1 when no component resolves, otherwise the scaled uniqueSeed.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null == comp
                    ? -1 : 635282719 * comp.uniqueSeed;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mm.ro(" + ')');
        }
    }
}
