/*
 * Holds a definition decoded from an opcode stream. readOpcodes or readLoop pull one opcode byte
 * at a time until a zero byte and hand each one to readOpcode, which fills arrays, flags and
 * scaled integer fields on the same instance. After decoding, refreshCaches derives cacheC, cacheB
 * and checksum from the model and the weights. The isReady family asks loader whether each child
 * record named in childIds is present, and the param getters look up keyed int or string values
 * that opcode 249 placed in slots. Integer fields are stored as the read value times a fixed
 * multiplier and are multiplied by another constant wherever they are compared or returned, while
 * the static helpers at the end work only on script and client state passed in.
 */
package unnamed;

public class LocDefinition {
    /**
     * Recomputed by refreshCaches from weights; it stays 0 from the constructor when no opcode 1
     * was read.
     */
    public int checksum;
    public int rotation;
    public int widthScale;
    public int offsetX;
    public int offsetY;
    public int priority;
    public int cacheC;
    public int cacheB;
    public int yaw;
    public int cacheFlagA;
    /**
     * Opcode 1 writes weights and childIds together with the same length.
     */
    public int[] weights;
    /**
     * Each entry packs two 16-bit halves: the low half is read first and the high half is added
     * later. The readiness checks use only the high half.
     */
    public int[] childIds;
    public int[] colors;
    /**
     * One inner array per group, filled by opcode 13; a group whose size byte is 0 stays null. Its
     * outer length sets the size of opacities, scalesX and scalesY.
     */
    public int[][] groups;
    public boolean visible;
    public boolean clickable;
    public int zoom;
    /**
     * Must be assigned before opcode 24 is decoded or any readiness check runs, since both
     * dereference it.
     */
    ArchiveCache2 loader;
    /**
     * Set only by opcode 24 through loader.provider; refreshCaches tests its flags.
     */
    public FlagDecoder model;
    /**
     * Created on first use of opcode 19 with every slot set to 255.
     */
    public int[] opacities;
    /**
     * scalesX and scalesY are created together by opcode 20 with every slot set to 256.
     */
    public int[] scalesX;
    public int[] scalesY;
    /**
     * Keyed parameter table built by opcode 249; while it is null, every getter returns its
     * default.
     */
    PlayerState slots;
    public static boolean verbose;
    
    static
    {
        verbose = false;
    }
    
    /**
     * Stores the encoded defaults for the scalar fields. Arrays, model and slots stay null, which
     * the decoders and getters treat as absent. Any RuntimeException is rethrown through
     * ErrorWrapper with a tag naming this method.
     */
    LocDefinition() {
        try {
            this.checksum = 0;
            this.rotation = 1730538835;
            this.widthScale = -1323393917;
            this.offsetX = 570781169;
            this.offsetY = -1948903347;
            this.priority = -1485222975;
            this.cacheC = 398453659;
            this.cacheB = -114194577;
            this.yaw = -1318092766;
            this.visible = false;
            this.clickable = false;
            this.zoom = -1788590517;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.<init>(" + ')');
        }
    }
    
    /**
     * Decodes the payload of one opcode into this instance, consuming exactly the bytes that
     * opcode owns so the next opcode byte lines up. Opcodes 16 and 18, and any value not listed,
     * consume nothing, so the stream must carry no payload for them. Failures are rethrown through
     * ErrorWrapper.
     */
    void readOpcode(PacketBuffer buf, int opcode, int dummy) {
        try {
            // Opcode 1 layout: a short count, then count weight shorts, count low-half shorts and
            // count high-half shorts. For count 2 with low halves 5 and 7 and high halves 1 and 0,
            // the ids become 65541 and 7.
            if (1 == opcode) {
                int count = buf.readUnsignedShort(-1207314256);
                this.weights = new int[count];
                for (int index = 0; index < count; ++index) {
                    this.weights[index] = buf.readUnsignedShort(-1207314256);
                }
                this.childIds = new int[count];
                for (int index = 0; index < count; ++index) {
                    this.childIds[index] = buf.readUnsignedShort(-1207314256);
                }
                // The high halves arrive only after all the low halves, so this has to be a
                // separate pass that adds onto the values stored above.
                for (int index = 0; index < count; ++index) {
                    this.childIds[index] += buf.readUnsignedShort(-1207314256) << 16;
                }
            } else if (2 == opcode) {
                // Scalar opcodes store the read value times a fixed multiplier. Code that uses the
                // field multiplies it by another constant first, as refreshCaches does for cacheC
                // and cacheB.
                this.rotation = buf.readUnsignedShort(-1207314256) * -1730538835;
            } else if (5 == opcode) {
                // Opcodes 5 and 8 to 11 read a single unsigned byte, while opcodes 2, 6 and 7 read
                // a short.
                this.widthScale = buf.readUnsignedByte(-1072631600) * 1453308135;
            } else if (opcode == 6) {
                this.offsetX = buf.readUnsignedShort(-1207314256) * -570781169;
            } else if (7 == opcode) {
                this.offsetY = buf.readUnsignedShort(-1207314256) * 1948903347;
            } else if (8 == opcode) {
                this.priority = buf.readUnsignedByte(-327057625) * -795905397;
            } else if (opcode == 9) {
                this.cacheC = buf.readUnsignedByte(23752950) * -398453659;
            } else if (10 == opcode) {
                this.cacheB = buf.readUnsignedByte(915931164) * 114194577;
            } else if (opcode == 11) {
                this.yaw = buf.readUnsignedByte(745689216) * 1488437265;
            } else if (opcode == 12) {
                // Opcode 12 uses a byte count rather than a short, then the same low-then-high
                // layout as opcode 1: a low half of 0x1234 and a high half of 0x56 give 0x561234.
                int count = buf.readUnsignedByte(-1280381439);
                this.colors = new int[count];
                for (int index = 0; index < count; ++index) {
                    this.colors[index] = buf.readUnsignedShort(-1207314256);
                }
                for (int index = 0; index < count; ++index) {
                    this.colors[index] += buf.readUnsignedShort(-1207314256) << 16;
                }
            } else if (13 == opcode) {
                // For each group a size byte is read. For size n, one 3-byte medium and then n-1
                // shorts follow, so size 3 consumes 1 + 3 + 2 + 2 = 8 bytes. Size 0 reads nothing
                // more and leaves the group null.
                int groupCount = buf.readUnsignedShort(-1207314256);
                this.groups = new int[groupCount][];
                for (int group = 0; group < groupCount; ++group) {
                    int size = buf.readUnsignedByte(-1107780962);
                    if (size > 0) {
                        this.groups[group] = new int[size];
                        // Only the first element is a medium, so it can exceed 65535; later
                        // elements are limited to short range.
                        this.groups[group][0] = buf.readMedium(413387431);
                        for (int index = 1; index < size; ++index) {
                            this.groups[group][index] = buf.readUnsignedShort(-1207314256);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.visible = true;
            } else if (15 == opcode) {
                this.clickable = true;
            } else if (16 != opcode && 18 != opcode) {
                if (19 == opcode) {
                    // The array is sized from groups, so opcode 13 has to come earlier in the
                    // stream. On first use every group is filled with 255, so groups that are
                    // never named keep that value.
                    if (this.opacities == null) {
                        this.opacities = new int[this.groups.length];
                        for (int index = 0; index < this.groups.length; ++index) {
                            this.opacities[index] = 255;
                        }
                    }
                    // The payload is a group index byte and then an opacity byte. The index must
                    // be below groups.length, or the array store throws.
                    this.opacities[buf.readUnsignedByte(-1539264370)] = buf.readUnsignedByte(-186313514);
                } else if (20 == opcode) {
                    // Both arrays are rebuilt if either one is missing, resetting every group to
                    // 256 before the group named here is set.
                    if (null == this.scalesX || this.scalesY == null) {
                        this.scalesX = new int[this.groups.length];
                        this.scalesY = new int[this.groups.length];
                        for (int index = 0; index < this.groups.length; ++index) {
                            this.scalesX[index] = 256;
                            this.scalesY[index] = 256;
                        }
                    }
                    // The payload is a group index byte followed by the X and Y shorts.
                    int group = buf.readUnsignedByte(1193973759);
                    this.scalesX[group] = buf.readUnsignedShort(-1207314256);
                    this.scalesY[group] = buf.readUnsignedShort(-1207314256);
                } else if (22 == opcode) {
                    this.zoom = buf.readUnsignedByte(673573785) * 1788590517;
                } else if (opcode == 23) {
                    // Opcode 23 consumes a short and discards it, which keeps the stream aligned.
                    buf.readUnsignedShort(-1207314256);
                } else if (opcode == 24) {
                    // The model is loaded during decoding, so loader and its provider must be set
                    // before the stream is read.
                    int modelId = buf.readUnsignedShort(-1207314256);
                    this.model = this.loader.provider.loadModel(modelId, (byte) 2);
                } else if (249 == opcode) {
                    // Opcode 249 payload: a count byte, then for each entry a type byte (1 means
                    // string), a 3-byte key, and either a C string or an int read by readIntAC.
                    int paramCount = buf.readUnsignedByte(1632584733);
                    // The table is sized from the count of the first 249 block only. A later 249
                    // block reuses the existing table and inserts more entries into it.
                    if (this.slots == null) {
                        int capacity = ResourceCache.nextPowerOfTwo(paramCount, -1720073778);
                        this.slots = new PlayerState(capacity);
                    }
                    for (int index = 0; index < paramCount; ++index) {
                        // Any type byte other than 1 is treated as an int entry.
                        boolean isString = buf.readUnsignedByte(-1504536623) == 1;
                        int key = buf.readMedium(-683432595);
                        LinkedNode2 node;
                        if (isString) {
                            node = new ObjectHolder(buf.readCString(2007858539));
                        } else {
                            node = new ValueHolder(buf.readIntAC((byte) 6));
                        }
                        this.slots.insertNode(node, key);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.d(" + ')');
        }
    }
    
    /**
     * Performs the same opcode decoding as readOpcode, with identical byte layouts and field
     * updates. It has no ErrorWrapper wrapping, so a RuntimeException reaches the caller
     * unchanged.
     */
    void readFirst(PacketBuffer buf, int opcode) {
        if (1 == opcode) {
            int count = buf.readUnsignedShort(-1207314256);
            this.weights = new int[count];
            for (int index = 0; index < count; ++index) {
                this.weights[index] = buf.readUnsignedShort(-1207314256);
            }
            this.childIds = new int[count];
            for (int index = 0; index < count; ++index) {
                this.childIds[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.childIds[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (2 == opcode) {
            this.rotation = buf.readUnsignedShort(-1207314256) * -1730538835;
        } else if (5 == opcode) {
            this.widthScale = buf.readUnsignedByte(1534006042) * 1453308135;
        } else if (opcode == 6) {
            this.offsetX = buf.readUnsignedShort(-1207314256) * -570781169;
        } else if (7 == opcode) {
            this.offsetY = buf.readUnsignedShort(-1207314256) * 1948903347;
        } else if (8 == opcode) {
            this.priority = buf.readUnsignedByte(-1692333840) * -795905397;
        } else if (opcode == 9) {
            this.cacheC = buf.readUnsignedByte(-534104213) * -398453659;
        } else if (10 == opcode) {
            this.cacheB = buf.readUnsignedByte(-574987842) * 114194577;
        } else if (opcode == 11) {
            this.yaw = buf.readUnsignedByte(665609023) * 1488437265;
        } else if (opcode == 12) {
            int count = buf.readUnsignedByte(654266847);
            this.colors = new int[count];
            for (int index = 0; index < count; ++index) {
                this.colors[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.colors[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (13 == opcode) {
            int groupCount = buf.readUnsignedShort(-1207314256);
            this.groups = new int[groupCount][];
            for (int group = 0; group < groupCount; ++group) {
                int size = buf.readUnsignedByte(1498300862);
                if (size > 0) {
                    this.groups[group] = new int[size];
                    this.groups[group][0] = buf.readMedium(677191622);
                    for (int index = 1; index < size; ++index) {
                        this.groups[group][index] = buf.readUnsignedShort(-1207314256);
                    }
                }
            }
        } else if (opcode == 14) {
            this.visible = true;
        } else if (15 == opcode) {
            this.clickable = true;
        } else if (16 != opcode && 18 != opcode) {
            if (19 == opcode) {
                if (this.opacities == null) {
                    this.opacities = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.opacities[index] = 255;
                    }
                }
                this.opacities[buf.readUnsignedByte(42174608)] = buf.readUnsignedByte(-982445987);
            } else if (20 == opcode) {
                if (null == this.scalesX || this.scalesY == null) {
                    this.scalesX = new int[this.groups.length];
                    this.scalesY = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.scalesX[index] = 256;
                        this.scalesY[index] = 256;
                    }
                }
                int group = buf.readUnsignedByte(-126492090);
                this.scalesX[group] = buf.readUnsignedShort(-1207314256);
                this.scalesY[group] = buf.readUnsignedShort(-1207314256);
            } else if (22 == opcode) {
                this.zoom = buf.readUnsignedByte(1900008180) * 1788590517;
            } else if (opcode == 23) {
                buf.readUnsignedShort(-1207314256);
            } else if (opcode == 24) {
                int modelId = buf.readUnsignedShort(-1207314256);
                this.model = this.loader.provider.loadModel(modelId, (byte) 2);
            } else if (249 == opcode) {
                int paramCount = buf.readUnsignedByte(837247809);
                if (this.slots == null) {
                    int capacity = ResourceCache.nextPowerOfTwo(paramCount, -555118158);
                    this.slots = new PlayerState(capacity);
                }
                for (int index = 0; index < paramCount; ++index) {
                    boolean isString = buf.readUnsignedByte(1939192014) == 1;
                    int key = buf.readMedium(-1649034188);
                    LinkedNode2 node;
                    if (isString) {
                        node = new ObjectHolder(buf.readCString(2007858539));
                    } else {
                        node = new ValueHolder(buf.readIntAC((byte) -2));
                    }
                    this.slots.insertNode(node, key);
                }
            }
        }
    }
    
    /**
     * Another copy of the readOpcode decoder without exception wrapping. A change to any opcode
     * layout has to be made in readOpcode, readFirst, readSecond and readThird alike to keep them
     * in step.
     */
    void readSecond(PacketBuffer buf, int opcode) {
        if (1 == opcode) {
            int count = buf.readUnsignedShort(-1207314256);
            this.weights = new int[count];
            for (int index = 0; index < count; ++index) {
                this.weights[index] = buf.readUnsignedShort(-1207314256);
            }
            this.childIds = new int[count];
            for (int index = 0; index < count; ++index) {
                this.childIds[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.childIds[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (2 == opcode) {
            this.rotation = buf.readUnsignedShort(-1207314256) * -1730538835;
        } else if (5 == opcode) {
            this.widthScale = buf.readUnsignedByte(-1187165417) * 1453308135;
        } else if (opcode == 6) {
            this.offsetX = buf.readUnsignedShort(-1207314256) * -570781169;
        } else if (7 == opcode) {
            this.offsetY = buf.readUnsignedShort(-1207314256) * 1948903347;
        } else if (8 == opcode) {
            this.priority = buf.readUnsignedByte(1854653106) * -795905397;
        } else if (opcode == 9) {
            this.cacheC = buf.readUnsignedByte(1673974089) * -398453659;
        } else if (10 == opcode) {
            this.cacheB = buf.readUnsignedByte(759216638) * 114194577;
        } else if (opcode == 11) {
            this.yaw = buf.readUnsignedByte(1047010001) * 1488437265;
        } else if (opcode == 12) {
            int count = buf.readUnsignedByte(965707949);
            this.colors = new int[count];
            for (int index = 0; index < count; ++index) {
                this.colors[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.colors[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (13 == opcode) {
            int groupCount = buf.readUnsignedShort(-1207314256);
            this.groups = new int[groupCount][];
            for (int group = 0; group < groupCount; ++group) {
                int size = buf.readUnsignedByte(1523906738);
                if (size > 0) {
                    this.groups[group] = new int[size];
                    this.groups[group][0] = buf.readMedium(-2135006853);
                    for (int index = 1; index < size; ++index) {
                        this.groups[group][index] = buf.readUnsignedShort(-1207314256);
                    }
                }
            }
        } else if (opcode == 14) {
            this.visible = true;
        } else if (15 == opcode) {
            this.clickable = true;
        } else if (16 != opcode && 18 != opcode) {
            if (19 == opcode) {
                if (this.opacities == null) {
                    this.opacities = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.opacities[index] = 255;
                    }
                }
                this.opacities[buf.readUnsignedByte(177799788)] = buf.readUnsignedByte(-303104123);
            } else if (20 == opcode) {
                if (null == this.scalesX || this.scalesY == null) {
                    this.scalesX = new int[this.groups.length];
                    this.scalesY = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.scalesX[index] = 256;
                        this.scalesY[index] = 256;
                    }
                }
                int group = buf.readUnsignedByte(1011297960);
                this.scalesX[group] = buf.readUnsignedShort(-1207314256);
                this.scalesY[group] = buf.readUnsignedShort(-1207314256);
            } else if (22 == opcode) {
                this.zoom = buf.readUnsignedByte(998475794) * 1788590517;
            } else if (opcode == 23) {
                buf.readUnsignedShort(-1207314256);
            } else if (opcode == 24) {
                int modelId = buf.readUnsignedShort(-1207314256);
                this.model = this.loader.provider.loadModel(modelId, (byte) 2);
            } else if (249 == opcode) {
                int paramCount = buf.readUnsignedByte(574694305);
                if (this.slots == null) {
                    int capacity = ResourceCache.nextPowerOfTwo(paramCount, -2037320893);
                    this.slots = new PlayerState(capacity);
                }
                for (int index = 0; index < paramCount; ++index) {
                    boolean isString = buf.readUnsignedByte(-924899115) == 1;
                    int key = buf.readMedium(-550336450);
                    LinkedNode2 node;
                    if (isString) {
                        node = new ObjectHolder(buf.readCString(2007858539));
                    } else {
                        node = new ValueHolder(buf.readIntAC((byte) -67));
                    }
                    this.slots.insertNode(node, key);
                }
            }
        }
    }
    
    /**
     * Identical decoder again; its byte layouts match readOpcode opcode for opcode, and only the
     * constant arguments passed to the buffer differ.
     */
    void readThird(PacketBuffer buf, int opcode) {
        if (1 == opcode) {
            int count = buf.readUnsignedShort(-1207314256);
            this.weights = new int[count];
            for (int index = 0; index < count; ++index) {
                this.weights[index] = buf.readUnsignedShort(-1207314256);
            }
            this.childIds = new int[count];
            for (int index = 0; index < count; ++index) {
                this.childIds[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.childIds[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (2 == opcode) {
            this.rotation = buf.readUnsignedShort(-1207314256) * -1730538835;
        } else if (5 == opcode) {
            this.widthScale = buf.readUnsignedByte(1735232880) * 1453308135;
        } else if (opcode == 6) {
            this.offsetX = buf.readUnsignedShort(-1207314256) * -570781169;
        } else if (7 == opcode) {
            this.offsetY = buf.readUnsignedShort(-1207314256) * 1948903347;
        } else if (8 == opcode) {
            this.priority = buf.readUnsignedByte(-65595195) * -795905397;
        } else if (opcode == 9) {
            this.cacheC = buf.readUnsignedByte(-1421327614) * -398453659;
        } else if (10 == opcode) {
            this.cacheB = buf.readUnsignedByte(1201298504) * 114194577;
        } else if (opcode == 11) {
            this.yaw = buf.readUnsignedByte(-642375109) * 1488437265;
        } else if (opcode == 12) {
            int count = buf.readUnsignedByte(-38428784);
            this.colors = new int[count];
            for (int index = 0; index < count; ++index) {
                this.colors[index] = buf.readUnsignedShort(-1207314256);
            }
            for (int index = 0; index < count; ++index) {
                this.colors[index] += buf.readUnsignedShort(-1207314256) << 16;
            }
        } else if (13 == opcode) {
            int groupCount = buf.readUnsignedShort(-1207314256);
            this.groups = new int[groupCount][];
            for (int group = 0; group < groupCount; ++group) {
                int size = buf.readUnsignedByte(-1779175030);
                if (size > 0) {
                    this.groups[group] = new int[size];
                    this.groups[group][0] = buf.readMedium(136700670);
                    for (int index = 1; index < size; ++index) {
                        this.groups[group][index] = buf.readUnsignedShort(-1207314256);
                    }
                }
            }
        } else if (opcode == 14) {
            this.visible = true;
        } else if (15 == opcode) {
            this.clickable = true;
        } else if (16 != opcode && 18 != opcode) {
            if (19 == opcode) {
                if (this.opacities == null) {
                    this.opacities = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.opacities[index] = 255;
                    }
                }
                this.opacities[buf.readUnsignedByte(-462648019)] = buf.readUnsignedByte(2104641189);
            } else if (20 == opcode) {
                if (null == this.scalesX || this.scalesY == null) {
                    this.scalesX = new int[this.groups.length];
                    this.scalesY = new int[this.groups.length];
                    for (int index = 0; index < this.groups.length; ++index) {
                        this.scalesX[index] = 256;
                        this.scalesY[index] = 256;
                    }
                }
                int group = buf.readUnsignedByte(1987817118);
                this.scalesX[group] = buf.readUnsignedShort(-1207314256);
                this.scalesY[group] = buf.readUnsignedShort(-1207314256);
            } else if (22 == opcode) {
                this.zoom = buf.readUnsignedByte(-1802857958) * 1788590517;
            } else if (opcode == 23) {
                buf.readUnsignedShort(-1207314256);
            } else if (opcode == 24) {
                int modelId = buf.readUnsignedShort(-1207314256);
                this.model = this.loader.provider.loadModel(modelId, (byte) 2);
            } else if (249 == opcode) {
                int paramCount = buf.readUnsignedByte(571329127);
                if (this.slots == null) {
                    int capacity = ResourceCache.nextPowerOfTwo(paramCount, -1157265599);
                    this.slots = new PlayerState(capacity);
                }
                for (int index = 0; index < paramCount; ++index) {
                    boolean isString = buf.readUnsignedByte(-1701882910) == 1;
                    int key = buf.readMedium(-1469640678);
                    LinkedNode2 node;
                    if (isString) {
                        node = new ObjectHolder(buf.readCString(2007858539));
                    } else {
                        node = new ValueHolder(buf.readIntAC((byte) 0));
                    }
                    this.slots.insertNode(node, key);
                }
            }
        }
    }
    
    // Reads opcodes until a zero terminator.
    void readOpcodes(PacketBuffer buf, int dummy) {
        try {
            int opcode;
            do {
                opcode = buf.readUnsignedByte(-944581159);
                // Opcode 0 is the terminator: it is consumed and nothing after it is read, which
                // leaves the buffer positioned just past it.
                if (0 == opcode) {
                    return;
                }
                // readOpcode must consume exactly its payload; otherwise the next byte read here
                // is taken as an opcode.
                this.readOpcode(buf, opcode, -1440869301);
            }
            while (true);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.p(" + ')');
        }
    }
    
    /**
     * Runs the same loop as readOpcodes without the outer wrapping. It still dispatches to
     * readOpcode, so failures inside a payload are wrapped there.
     */
    void readLoop(PacketBuffer buf) {
        for (; ; ) {
            int opcode = buf.readUnsignedByte(-1436652459);
            if (0 == opcode) {
                return;
            }
            this.readOpcode(buf, opcode, -1440869301);
        }
    }
    
    /**
     * Call after decoding. cacheC and cacheB are replaced only when the field times its read-back
     * constant equals -1: each becomes 0, or a fixed encoded value if the model has flags.
     * checksum is then recomputed from weights.
     */
    void refreshCaches(int dummy) {
        try {
            if (this.cacheC * 1989836141 == -1) {
                this.cacheC = 0;
                // A missing model and a model whose flags are null both leave the field at 0.
                if (this.model != null && this.model.flags != null) {
                    this.cacheC = -796907318;
                }
            }
            if (-1 == this.cacheB * 934561905) {
                this.cacheB = 0;
                if (null != this.model && this.model.flags != null) {
                    this.cacheB = 228389154;
                }
            }
            // Without weights, checksum keeps whatever value it had, which is 0 after
            // construction.
            if (this.weights != null) {
                this.checksum = 0;
                for (int index = 0; index < this.weights.length; ++index) {
                    // Each weight is multiplied by the same constant and summed with int
                    // wraparound, so the result is the total weight times that constant. Weights 3
                    // and 4 therefore give the same checksum as a single weight of 7.
                    this.checksum += -563845613 * this.weights[index];
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.a(" + ')');
        }
    }
    
    /**
     * Performs the same cache and checksum refresh as refreshCaches, without ErrorWrapper
     * wrapping.
     */
    void refreshCachesFlat() {
        if (this.cacheC * 1989836141 == -1) {
            this.cacheC = 0;
            if (this.model != null && this.model.flags != null) {
                this.cacheC = -796907318;
            }
        }
        if (-1 == this.cacheB * 934561905) {
            this.cacheB = 0;
            if (null != this.model && this.model.flags != null) {
                this.cacheB = 228389154;
            }
        }
        if (this.weights != null) {
            this.checksum = 0;
            for (int index = 0; index < this.weights.length; ++index) {
                this.checksum += -563845613 * this.weights[index];
            }
        }
    }
    
    /**
     * Third copy of the same refresh; all three have to change together to stay consistent.
     */
    void refreshCachesAlt() {
        if (this.cacheC * 1989836141 == -1) {
            this.cacheC = 0;
            if (this.model != null && this.model.flags != null) {
                this.cacheC = -796907318;
            }
        }
        if (-1 == this.cacheB * 934561905) {
            this.cacheB = 0;
            if (null != this.model && this.model.flags != null) {
                this.cacheB = 228389154;
            }
        }
        if (this.weights != null) {
            this.checksum = 0;
            for (int index = 0; index < this.weights.length; ++index) {
                this.checksum += -563845613 * this.weights[index];
            }
        }
    }
    
    /**
     * Returns true when no childIds were decoded or the array is empty. Otherwise it asks loader
     * for the record whose id is the high 16 bits of each entry, so 65541 looks up record 1.
     */
    public boolean isReady(byte flag) {
        try {
            if (null == this.childIds) {
                return true;
            }
            boolean ready = true;
            int[] ids = this.childIds;
            // The loop does not stop at the first missing record, so peekRecord is called for
            // every child on each check.
            for (int index = 0; index < ids.length; ++index) {
                int childId = ids[index];
                if (this.loader.peekRecord(childId >>> 16, 472697170) == null) {
                    ready = false;
                }
            }
            return ready;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.i(" + ')');
        }
    }
    
    /**
     * Performs the same child-record check as isReady without exception wrapping.
     */
    public boolean isLoaded() {
        if (null == this.childIds) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.childIds;
        for (int index = 0; index < ids.length; ++index) {
            int childId = ids[index];
            if (this.loader.peekRecord(childId >>> 16, 472697170) == null) {
                ready = false;
            }
        }
        return ready;
    }
    
    /**
     * Returns defaultValue when no params were decoded or the key is absent; otherwise it returns
     * the stored int multiplied by a fixed constant. A key stored as a string fails the cast with
     * ClassCastException, which is rethrown through ErrorWrapper.
     */
    public int getIntParam(int key, int defaultValue, byte flag) {
        try {
            if (this.slots == null) {
                return defaultValue;
            }
            ValueHolder holder = (ValueHolder) this.slots.findEntry(key);
            if (holder == null) {
                return defaultValue;
            }
            return -1823829055 * holder.value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.q(" + ')');
        }
    }
    
    /**
     * Third copy of the readiness check; for the same state it gives the same result as isLoaded.
     */
    public boolean isComplete() {
        if (null == this.childIds) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.childIds;
        for (int index = 0; index < ids.length; ++index) {
            int childId = ids[index];
            if (this.loader.peekRecord(childId >>> 16, 472697170) == null) {
                ready = false;
            }
        }
        return ready;
    }
    
    /**
     * String counterpart of getIntParam: an absent table or key gives defaultValue. A key stored
     * as an int makes the cast throw ClassCastException, which is rethrown through ErrorWrapper.
     */
    public String getStringParam(int key, String defaultValue, int dummy) {
        try {
            if (null == this.slots) {
                return defaultValue;
            }
            ObjectHolder holder = (ObjectHolder) this.slots.findEntry(key);
            if (holder == null) {
                return defaultValue;
            }
            return (String) holder.value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.e(" + ')');
        }
    }
    
    /**
     * Performs the same lookup as getIntParam without wrapping, so a ClassCastException from a
     * string entry reaches the caller directly.
     */
    public int getIntValue(int key, int defaultValue) {
        if (this.slots == null) {
            return defaultValue;
        }
        ValueHolder holder = (ValueHolder) this.slots.findEntry(key);
        if (holder == null) {
            return defaultValue;
        }
        return -1823829055 * holder.value;
    }
    
    /**
     * Duplicate of getIntValue; both return the same result for the same key and default.
     */
    public int getIntValueAlt(int key, int defaultValue) {
        if (this.slots == null) {
            return defaultValue;
        }
        ValueHolder holder = (ValueHolder) this.slots.findEntry(key);
        if (holder == null) {
            return defaultValue;
        }
        return -1823829055 * holder.value;
    }
    
    /**
     * Moves the script's stackPointer by a fixed encoded step. It then copies the branchStack
     * entry selected by seed into intStack at the slot just below the adjusted pointer position.
     */
    static final void pushScriptLocal(ScriptState script, int dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = script.branchStack[script.seed * -1802477309];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.z(" + ')');
        }
    }
    
    /**
     * Reads an int from the script's intStack after adjusting stackPointer, updates modelKey and
     * invalidates the state when the value changed, and may send a command built from uniqueSeed.
     */
    static final void updateScriptState(ClientState state, ItemContainer src, ScriptState script, byte flag) {
        try {
            int value = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // lodLevel is reset to -1 on every call, even when the key does not change.
            state.lodLevel = -1591524949;
            // The comparison uses the read-back key, so Helper.invalidate runs only when the value
            // actually differs. Repeated calls with the same value skip it.
            if (value != state.modelKey * 556371095) {
                state.modelKey = value * -1420643545;
                Helper.invalidate(state, -1410074517);
            }
            // This check runs whether or not the key changed: the command is sent only when
            // recolorHashSeed reads back as -1 and src is not mutable.
            if (state.recolorHashSeed * -757604573 == -1 && !src.mutable) {
                Slot2.sendCommand(state.uniqueSeed * 635282719, -866779894);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.cc(" + ')');
        }
    }
    
    /**
     * Picks secondaryQueue when debugMode is set and primaryQueue otherwise, then passes that
     * block's node and source, with the script state, to Priority2.setIntArrayOp.
     */
    static final void invokeLocalMethod(ScriptState state, int arg) {
        try {
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            Priority2.setIntArrayOp(layer.node, layer.source, state, -372832143);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.mi(" + ')');
        }
    }
    
    /**
     * Makes the same queue choice as invokeLocalMethod and delegates to
     * RenderTarget2.setStringField.
     */
    static final void invokeSwitchCase(ScriptState script, int dummy) {
        try {
            ScriptBlock layer = script.debugMode ? script.secondaryQueue : script.primaryQueue;
            RenderTarget2.setStringField(layer.node, layer.source, script, 2015995710);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.mq(" + ')');
        }
    }
    
    /**
     * Reads a base entry through Physics.readEntry, then one more value with readMediumAB, and
     * builds a DecodedEntry from the base's key, kind, model and sizes plus that extra value. The
     * base entry's bytes must precede the extra value in the buffer, because the reads happen in
     * that order.
     */
    public static TileSpawn readPosition(PacketBuffer buf, int dummy) {
        try {
            TileSpawn base = Physics.readEntry(buf, (byte) 64);
            int extra = buf.readMediumAB(542116960);
            return new DecodedEntry(base.key * -455966463, base.kind, base.model, 1559824221 * base.sizeX, -695193715 * base.sizeY, extra);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.i(" + ')');
        }
    }
    
    /**
     * Makes the same queue choice again and delegates to ScriptOps7.resetScriptState.
     */
    static final void invokeHookA(ScriptState script, int dummy) {
        try {
            ScriptBlock layer = script.debugMode ? script.secondaryQueue : script.primaryQueue;
            ScriptOps7.resetScriptState(layer.node, layer.source, script, (byte) -124);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "su.lt(" + ')');
        }
    }
}
