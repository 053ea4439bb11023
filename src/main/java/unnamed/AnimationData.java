/*
 * Parses one encoded animation frame for the shape in owner, pairing it with owner.types to decide
 * how each entry's bytes are read. The constructor runs two readers over the same bytes: one walks
 * a header and a flag byte per entry, the other walks the variable-length values stored after all
 * flag bytes. Entries with data are first collected into static scratch arrays shared by every
 * instance, then copied into instance arrays sized to the kept count. Any exception during parsing
 * leaves the instance with frameCount 0.
 */
package unnamed;

public class AnimationData {
    int frameCount;
    short[] frameLimits;

    /**
     * Static scratch arrays, shared by every instance, hold up to 500 kept entries while one
     * constructor runs; only the exact-length instance arrays survive it.
     */
    static short[] rangeA;
    static short[] rangeI;
    static short[] rangeQ;
    static byte[] rangeE;

    ShapeDefinition owner = null;

    static short[] indexP = new short[500];
    short[] indexL;
    short[] valuesV;
    short[] valuesH;
    short[] valuesJ;

    static short[] valuesD = new short[500];
    static final int LOOP_BIT = 2;
    boolean hasCycle;
    byte[] typesY;
    boolean hasTrigger;
    static final int CYCLE_BIT = 1;
    boolean hasLoop;
    static final int TRIGGER_BIT = 2;

    static {
        rangeA = new short[500];
        rangeI = new short[500];
        rangeQ = new short[500];
        rangeE = new byte[500];
    }

    /**
     * Nothing is parsed without owner, since owner.types[idx] supplies the type of every entry; an
     * owner with fewer types than count ends parsing in the catch.
     */
    AnimationData(byte[] data, ShapeDefinition piece) {
        this.frameCount = 0;
        this.hasCycle = false;
        this.hasLoop = false;
        this.hasTrigger = false;
        this.owner = piece;
        try {
            PacketBuffer headerReader = new PacketBuffer(data);
            // Both readers start on the same array; headerReader reads the flag bytes while
            // valueReader reads the values after them, so each entry's flags and values are
            // consumed in step.
            PacketBuffer valueReader = new PacketBuffer(data);

            int version = headerReader.readUnsignedByte(28296695);
            headerReader.position += 885645782;
            int count = headerReader.readUnsignedShort(-1207314256);

            int kept = 0;
            int lastStart = -1;
            int lastLoop = -1;

            // Values follow the per-entry flag bytes
            valueReader.position = 442822891 * (count + -108120125 * headerReader.position);

            int idx;
            for (idx = 0; idx < count; idx++) {
                int type = this.owner.types[idx];

                // lastStart is the newest type 0 index seen, with or without data; lastLoop is the
                // newest type 0 index that had data or was already linked to a later entry.
                if (type == 0) {
                    lastStart = idx;
                }

                int flagBits = headerReader.readUnsignedByte(-598041172);
                // An entry whose flag byte is 0 reads no values and takes no kept slot; past 500
                // kept entries the scratch arrays overflow and the catch clears the result.
                if (flagBits > 0) {
                    if (type == 0) {
                        lastLoop = idx;
                    }

                    indexP[kept] = (short) idx;

                    // Values absent from the stream default to 128 for types 3 and 10 and to 0
                    // otherwise.
                    int defaultValue = 0;
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }

                    // For version 2 or later with type 7, each present value is followed by a
                    // second smart value that is read and dropped only to keep valueReader
                    // aligned.
                    if (version < 2 || type != 7) {
                        if ((flagBits & 0x1) != 0) {
                            valuesD[kept] = (short) valueReader.readSmartB(-1307729028);
                        } else {
                            valuesD[kept] = (short) defaultValue;
                        }

                        if ((flagBits & 0x2) != 0) {
                            rangeA[kept] = (short) valueReader.readSmartB(-1307729028);
                        } else {
                            rangeA[kept] = (short) defaultValue;
                        }

                        if ((flagBits & 0x4) != 0) {
                            rangeI[kept] = (short) valueReader.readSmartB(-1307729028);
                        } else {
                            rangeI[kept] = (short) defaultValue;
                        }
                    } else {
                        if ((flagBits & 0x1) != 0) {
                            valuesD[kept] = (short) valueReader.readSmartB(-1307729028);
                            valueReader.readSmartB(-1307729028);
                        } else {
                            valuesD[kept] = (short) defaultValue;
                        }

                        if ((flagBits & 0x2) != 0) {
                            rangeA[kept] = (short) valueReader.readSmartB(-1307729028);
                            valueReader.readSmartB(-1307729028);
                        } else {
                            rangeA[kept] = (short) defaultValue;
                        }

                        if ((flagBits & 0x4) != 0) {
                            rangeI[kept] = (short) valueReader.readSmartB(-1307729028);
                            valueReader.readSmartB(-1307729028);
                        } else {
                            rangeI[kept] = (short) defaultValue;
                        }
                    }

                    // Bits 3 and 4 of the flag byte; a flag byte of 0x1F gives 3, and 0x07 gives
                    // 0.
                    rangeE[kept] = (byte) (flagBits >>> 3 & 0x3);

                    // Types 2 and 9 are multiplied by 4 and kept to 14 bits: 5 becomes 20, while
                    // 4096 becomes 16384 and masks to 0.
                    if (type == 2 || type == 9) {
                        valuesD[kept] = (short) (valuesD[kept] << 2 & 0x3FFF);
                        rangeA[kept] = (short) (rangeA[kept] << 2 & 0x3FFF);
                        rangeI[kept] = (short) (rangeI[kept] << 2 & 0x3FFF);
                    }

                    rangeQ[kept] = -1;

                    // Types 1 to 3 are linked to the newest type 0 entry only once: with types 0,
                    // 1, 2 at indices 0, 1, 2 and only the last two flagged, index 1 gets 0 and
                    // index 2 gets -1.
                    if (type == 1 || type == 2 || type == 3) {
                        if (lastStart > lastLoop) {
                            rangeQ[kept] = (short) lastStart;
                            lastLoop = lastStart;
                        }
                    } else {
                        if (type == 5) {
                            this.hasCycle = true;
                        }
                        else if (type == 7) {
                            this.hasLoop = true;
                        }
                        else if (type == 9 || type == 10 || type == 8) {
                            this.hasTrigger = true;
                        }
                    }

                    kept++;
                }
            }

            // The values must end exactly at the last byte; leftover or missing bytes raise an
            // exception that the catch turns into an empty frame.
            if (valueReader.position * -108120125 != data.length) {
                throw new RuntimeException();
            }

            // frameCount is set only after the whole stream validates, so a failed parse never
            // reports a partial count.
            this.frameCount = kept;
            this.indexL = new short[kept];
            this.valuesV = new short[kept];
            this.valuesH = new short[kept];
            this.valuesJ = new short[kept];
            this.frameLimits = new short[kept];
            this.typesY = new byte[kept];

            for (idx = 0; idx < kept; idx++) {
                this.indexL[idx] = indexP[idx];
                this.valuesV[idx] = valuesD[idx];
                this.valuesH[idx] = rangeA[idx];
                this.valuesJ[idx] = rangeI[idx];
                this.frameLimits[idx] = rangeQ[idx];
                this.typesY[idx] = rangeE[idx];
            }
        }
        catch (Exception ex) {
            this.frameCount = 0;
            this.hasCycle = false;
            this.hasLoop = false;
        }
    }
}
