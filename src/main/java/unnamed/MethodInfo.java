/*
 * Builds one record of typed values from a serialized buffer with a trailer. The last two bytes
 * give the size of a header block near the end. That header holds the entry count, six size fields
 * and optional int-to-int lookup tables, and a nullable name starts at byte 0. The constructor
 * reads the header first, because it supplies headerOffset and allocates varTypes. It then reads a
 * two-byte type id and a value for each entry, from just after the name up to headerOffset. Each
 * value lands at its index in intValues, objectValues or both, with its final type in varTypes.
 */
package unnamed;

public class MethodInfo extends LinkNode {

    // Fields
    final ValueSource valueSource;
    /**
     * One lookup table per header group, or null when the group count is 0.
     */
    public PlayerState[] groups;
    public int flags;
    public int maxStack;
    public int codeLength;
    public int attributeCount;
    /**
     * intValues and objectValues are created on first need with varTypes.length slots, so either
     * stays null if no entry uses it. Some entry kinds fill the same index in both.
     */
    public int[] intValues;
    public Object[] objectValues;
    public String sourceName;
    /**
     * Final type of each entry. DYNAMIC ints and longs are stored as INT and OBJECT instead.
     */
    public ScriptOpcode[] varTypes;
    public int maxLocals;
    public VarType2 metadata;
    public int exceptionCount;

    // Methods
    int readHeader(PacketBuffer buf) {
        // The trailing unsigned short holds the header size. With a 100-byte buffer and a size of
        // 20, headerOffset is 100 - 2 - 20 - 16 = 62. That is where header reads begin and where
        // the value section ends.
        buf.position = 442822891 * (buf.data.length - 2);
        int headerSize = buf.readUnsignedShort(-1207314256);
        int headerOffset = buf.data.length - 2 - headerSize - 16;
        buf.position = 442822891 * headerOffset;
        int varCount = buf.readIntAC((byte)17);
        // Each of the six shorts is kept multiplied by its own constant rather than stored as
        // read.
        this.maxLocals = buf.readUnsignedShort(-1207314256) * -1169374671;
        this.maxStack = buf.readUnsignedShort(-1207314256) * -1401012153;
        this.codeLength = buf.readUnsignedShort(-1207314256) * 353209311;
        this.exceptionCount = buf.readUnsignedShort(-1207314256) * -1339573245;
        this.flags = buf.readUnsignedShort(-1207314256) * 2097634439;
        this.attributeCount = buf.readUnsignedShort(-1207314256) * 2041273437;
        // The group count is one unsigned byte, so 0 to 255 tables. A count of 0 leaves groups
        // null.
        int groupCount = buf.readUnsignedByte(-121987118);
        if (groupCount > 0) {
            this.groups = new PlayerState[groupCount];
            for (int i = 0; i < groupCount; i++) {
                int count = buf.readUnsignedShort(-1207314256);
                // Each table is sized by nextPowerOfTwo of its entry count. It is then filled with
                // that many key and value int pairs, each value wrapped in a ValueHolder.
                PlayerState hash = new PlayerState(ResourceCache.nextPowerOfTwo(count, -1599065909));
                this.groups[i] = hash;
                while (count-- > 0) {
                    int key = buf.readIntAC((byte)-53);
                    int val = buf.readIntAC((byte)-19);
                    hash.insertNode(new ValueHolder(val), key);
                }
            }
        }
        // Rewinds to byte 0 for the name, which leaves the cursor where the entries start.
        // varTypes gets exactly varCount slots, so a value section with more entries runs past its
        // end.
        buf.position = 0;
        this.sourceName = buf.readNullableStringB((byte)0);
        this.varTypes = new ScriptOpcode[varCount];
        return headerOffset;
    }

    ScriptOpcode readTypeAt(PacketBuffer buf, ScriptOpcode[] types, int dummy) {
        try {
            int id = buf.readUnsignedShort(-1207314256);
            // An id outside the type table throws, and the constructor's catch rethrows it
            // wrapped, which aborts the whole record.
            if (id >= 0 && id < types.length) {
                return types[id];
            }
            throw new RuntimeException("");
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "and.p(" + ')');
        }
    }

    /**
     * Same parse as readHeader, with failures rethrown wrapped. The constructor calls this one.
     */
    int readHeaderChecked(PacketBuffer buf, byte dummy) {
        try {
            buf.position = 442822891 * (buf.data.length - 2);
            int headerSize = buf.readUnsignedShort(-1207314256);
            int headerOffset = buf.data.length - 2 - headerSize - 16;
            buf.position = 442822891 * headerOffset;
            int varCount = buf.readIntAC((byte)-29);
            this.maxLocals = buf.readUnsignedShort(-1207314256) * -1169374671;
            this.maxStack = buf.readUnsignedShort(-1207314256) * -1401012153;
            this.codeLength = buf.readUnsignedShort(-1207314256) * 353209311;
            this.exceptionCount = buf.readUnsignedShort(-1207314256) * -1339573245;
            this.flags = buf.readUnsignedShort(-1207314256) * 2097634439;
            this.attributeCount = buf.readUnsignedShort(-1207314256) * 2041273437;
            int groupCount = buf.readUnsignedByte(-704284754);
            if (groupCount > 0) {
                this.groups = new PlayerState[groupCount];
                for (int i = 0; i < groupCount; i++) {
                    int count = buf.readUnsignedShort(-1207314256);
                    PlayerState hash = new PlayerState(ResourceCache.nextPowerOfTwo(count, -1618286802));
                    this.groups[i] = hash;
                    while (count-- > 0) {
                        int key = buf.readIntAC((byte)45);
                        int val = buf.readIntAC((byte)107);
                        hash.insertNode(new ValueHolder(val), key);
                    }
                }
            }
            buf.position = 0;
            this.sourceName = buf.readNullableStringB((byte)0);
            this.varTypes = new ScriptOpcode[varCount];
            return headerOffset;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "and.d(" + ')');
        }
    }

    void readValue(PacketBuffer buf, int index, ScriptOpcode type, int dummy) {
        try {
            // Arrays created lazily take this length, so index must be below varCount.
            int varCount = this.varTypes.length;
            // Field and method entries read a category byte and a record short, resolved through
            // valueSource. One more unsigned byte goes into intValues at the same index.
            if (type == ScriptOpcode.FIELD || type == ScriptOpcode.METHOD) {
                SlotType2 category = (SlotType2)SceneRenderer.findByKey(SlotType2.values(1749991344), buf.readUnsignedByte(-199125878), 1591852250);
                int recordId = buf.readUnsignedShort(-1207314256);
                if (this.objectValues == null) {
                    this.objectValues = new Object[varCount];
                }
                this.objectValues[index] = this.valueSource.findEntryAt(category, recordId, 1018498551);
                if (this.intValues == null) {
                    this.intValues = new int[varCount];
                }
                this.intValues[index] = buf.readUnsignedByte(-1418529339);
            } else if (type == ScriptOpcode.DYNAMIC) {
                // A kind byte chooses the payload. Code 1 reads an int and retypes the entry INT.
                // Code 2 reads an interned string and keeps DYNAMIC. Code 3 reads a long and
                // retypes the entry OBJECT. Any other code throws.
                ValueKind kind = (ValueKind)SceneRenderer.findByKey(ValueKind.valuesCopy((byte)-70), buf.readUnsignedByte(1816141748), 885125405);
                switch (kind.code * 1960334995) {
                    case 1:
                        if (null == this.intValues) {
                            this.intValues = new int[varCount];
                        }
                        type = ScriptOpcode.INT;
                        this.intValues[index] = buf.readIntAC((byte)19);
                        break;
                    case 2:
                        if (null == this.objectValues) {
                            this.objectValues = new Object[varCount];
                        }
                        this.objectValues[index] = buf.readCString(2007858539).intern();
                        break;
                    case 3:
                        if (this.objectValues == null) {
                            this.objectValues = new Object[varCount];
                        }
                        type = ScriptOpcode.OBJECT;
                        this.objectValues[index] = buf.readLongA(-1929268129);
                        break;
                    default:
                        throw new RuntimeException();
                }
            } else if (ScriptOpcode.OBJECT_REF == type || type == ScriptOpcode.ARRAY_REF) {
                int recordId = buf.readUnsignedShort(-1207314256);
                if (null == this.objectValues) {
                    this.objectValues = new Object[varCount];
                }
                this.objectValues[index] = this.valueSource.findRecordByIndex(recordId, -881598643);
                if (null == this.intValues) {
                    this.intValues = new int[varCount];
                }
                this.intValues[index] = buf.readUnsignedByte(-671970432);
            } else {
                if (null == this.intValues) {
                    this.intValues = new int[varCount];
                }
                // Other types store a single int. It is one unsigned byte when type is null or its
                // members flag is false, and a readIntAC value otherwise.
                if (null == type || !type.members) {
                    this.intValues[index] = buf.readUnsignedByte(529542311);
                } else {
                    this.intValues[index] = buf.readIntAC((byte)-31);
                }
            }
            // Written last, so a type rewritten by the DYNAMIC branch is the one recorded. A read
            // that fails leaves this slot null.
            this.varTypes[index] = type;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "and.a(" + ')');
        }
    }

    /**
     * Same bounded id lookup as readTypeAt, without wrapping.
     */
    ScriptOpcode readTypeIndex(PacketBuffer buf, ScriptOpcode[] types) {
        int id = buf.readUnsignedShort(-1207314256);
        if (id >= 0 && id < types.length) {
            return types[id];
        }
        throw new RuntimeException("");
    }

    /**
     * Same bounded id lookup as readTypeAt, without wrapping.
     */
    ScriptOpcode readTypeSlot(PacketBuffer buf, ScriptOpcode[] types) {
        int id = buf.readUnsignedShort(-1207314256);
        if (id >= 0 && id < types.length) {
            return types[id];
        }
        throw new RuntimeException("");
    }

    public MethodInfo(PacketBuffer buf, ValueSource source) {
        try {
            this.valueSource = source;
            int headerOffset = readHeaderChecked(buf, (byte)-70);
            int varIndex = 0;
            ScriptOpcode[] types = FontStyle.getAllTypes(-1709876303);
            // Reads entries until the decoded cursor reaches headerOffset. An entry that runs past
            // it still completes, and the loop then stops.
            while (-108120125 * buf.position < headerOffset) {
                ScriptOpcode type = readTypeAt(buf, types, -1050072962);
                readValue(buf, varIndex, type, 1807614916);
                // Entries are numbered from 0 in reading order, so the nth entry fills slot n of
                // each array.
                varIndex++;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "and.<init>(" + ')');
        }
    }
}
