/*
 * Holds one definition record decoded from a tag stream: each unsigned byte tag picks a property,
 * the bytes after it give its value, and tag 0 ends the record. The constructor sets defaults for
 * most fields, loads one file from the archive and runs decodeLegacy on it. decode, decodeVariant
 * and decodeExtended parse the same tags the same way onto the same fields; decodeLegacy differs
 * only in wrapping runtime failures. The decoders overwrite fields in place, so a second call
 * layers on top of earlier values rather than starting fresh. The static methods work on a
 * ScriptState int stack, or sample scene heights for a position with a bridge check.
 */
package unnamed;

public class ObjectDefinition2 {

    public int ambientLight;
    public int animationFrame;
    /**
     * Starts true in the constructor; opcode 8 clears it and no opcode sets it back.
     */
    public boolean castsShadow;
    /**
     * Starts true; opcode 4 clears it and nothing here sets it again.
     */
    public boolean clipped;
    static final int DEFAULT_SLOTS = 4;
    static final int FLAG_MASK_SIZE = 7;
    /**
     * False until opcode 16 sets it; no decoder clears it.
     */
    public boolean hasFlag;
    static final int GRID_SIZE = 4;
    static final int PLANE_COUNT = 4;
    public int contourScale;
    public int mapColor;
    public int mapIcon;
    public int minimapColor;
    public int modelHeight;
    public int modelWidth;
    /**
     * Written together with overlayType by opcode 20, and -1 from the constructor. The short cast
     * wraps raw values above 32767 to negatives, so 40000 is stored as -25536.
     */
    public short overlayId;
    public byte overlayType;
    /**
     * Null until opcode 7, which builds a fresh 10 by 4 table each time it appears, so a second
     * opcode 7 discards the first table.
     */
    public short[][] overlayTiles;
    public int baseX;
    public int baseY;
    public int baseZ;
    /**
     * Starts true; opcode 10 clears it.
     */
    public boolean solid;
    // Read by Player/NpcEntity.canMoveNow; no opcode of this record sets it, so it keeps true.
    public boolean selectable = true;
    // UpdateLoop2.pickScale gives 6 when set and 1 otherwise; no opcode of this record sets it.
    // The value is not in this tree.
    public boolean ready;
    public int sizeX;
    public int sizeY;
    /**
     * Paired with slotOffsets by index. Every assignment in this class replaces both arrays
     * together and with the same length, so index i always holds an id and its offset.
     */
    public int[] slotIds;
    public int[] slotOffsets;
    public int slotCount;
    public int rotation;
    /**
     * The innermost arrays are sized from the stream per cell, so a cell can be a zero-length
     * array. After opcode 7 a cell is never null.
     */
    public short[][][] underlayTiles;

    /**
     * Defaults are set before decoding because each tag overwrites only the fields it names;
     * anything the file leaves out keeps these values.
     */
    public ObjectDefinition2(Archive archive) {
        try {
            // This stored count is written again wherever the decoders build the four default
            // slots.
            this.slotCount = -1072973508;
            this.slotIds = null;
            this.slotOffsets = null;
            this.rotation = -966279532;
            this.sizeX = -1075319612;
            this.animationFrame = 74821147;
            this.baseX = -2037909967;
            this.baseY = -530467477;
            this.baseZ = 1233268199;
            this.clipped = true;
            // -1 stands for no overlay until opcode 20 supplies one; overlayType stays 0 alongside
            // it.
            this.overlayId = -1;
            this.overlayType = 0;
            this.mapIcon = 1516781364;
            this.castsShadow = true;
            this.contourScale = 1283583970;
            this.solid = true;
            this.sizeY = 1830005231;
            this.modelWidth = -882446111;
            this.modelHeight = 1388883975;
            this.minimapColor = -493520640;
            this.ambientLight = 767564939;
            this.mapColor = 1669837184;
            // The archive file index is derived from ModeType.fifth.value, and the bytes go
            // straight into a new PacketBuffer for decodeLegacy.
            byte[] data = archive.getFileData(-1316945805 * ModeType.fifth.value, 1709810736);
            this.decodeLegacy(new PacketBuffer(data), (byte) -68);
        } catch (RuntimeException exception) {
            // Any runtime failure in the defaults or the decode is rethrown through
            // ErrorWrapper.wrap with a short location tag.
            throw ErrorWrapper.wrap(exception, "uv.<init>(" + ')');
        }
    }

    // Reads opcode-tagged properties until opcode 0 terminates the stream.
    void decodeLegacy(PacketBuffer reader, byte check) {
        try {
            // Records whether opcode 1 appeared; only that decides whether the slot arrays are
            // reset when tag 0 arrives.
            boolean hasSlots = false;

            while (true) {
                // Tags are read as unsigned bytes, 0 to 255. A tag above 21 matches no branch, so
                // only its own byte is consumed and the next byte is read as a tag.
                int opcode = reader.readUnsignedByte(1569405599);
                if (0 == opcode) {
                    // Without opcode 1 the slots are rebuilt: ids zeroed and offsets spaced 20
                    // apart. A length-4 array gets 0, 20, 40, 60; if opcode 3 sized the arrays to
                    // 6, that length is kept and the last offset is 100.
                    if (!hasSlots) {
                        // Null only when no earlier opcode 3 made arrays, because the constructor
                        // leaves them null.
                        if (this.slotIds == null) {
                            this.slotCount = -1072973508;
                            this.slotIds = new int[4];
                            this.slotOffsets = new int[4];
                        }

                        for (int index = 0; index < this.slotIds.length; ++index) {
                            this.slotIds[index] = 0;
                            this.slotOffsets[index] = 20 * index;
                        }
                    }

                    return;
                }
                if (opcode == 1) {
                    // Opcode 1 reads one id/offset int pair per existing slot, so the number of
                    // pairs follows the array length: 4 by default, or whatever an earlier opcode
                    // 3 set.
                    if (this.slotIds == null) {
                        this.slotCount = -1072973508;
                        this.slotIds = new int[4];
                        this.slotOffsets = new int[4];
                    }

                    for (int index = 0; index < this.slotIds.length; ++index) {
                        this.slotIds[index] = reader.readInt(-1852664359);
                        this.slotOffsets[index] = reader.readInt(-1852664359);
                    }

                    // Once set, the end-of-record reset is skipped. An opcode 3 after opcode 1
                    // then leaves freshly zeroed arrays, dropping the pairs just read.
                    hasSlots = true;
                } else if (2 == opcode) {
                    // Reads three bytes. The field keeps the read value times a fixed factor
                    // rather than the raw number; the other numeric tags below follow the same
                    // pattern with their own factors.
                    this.baseX = reader.readMediumInt(-1817572908) * 2037909967;
                } else if (3 == opcode) {
                    // Both array lengths come from the stored count times a second constant. Both
                    // arrays get that same length and start zeroed.
                    this.slotCount = reader.readUnsignedByte(825695581) * 1879240271;
                    this.slotIds = new int[this.slotCount * -350132049];
                    this.slotOffsets = new int[this.slotCount * -350132049];
                } else if (4 == opcode) {
                    this.clipped = false;
                } else if (5 == opcode) {
                    this.baseY = reader.readShort(-493018027) * 530467477;
                } else if (opcode == 6) {
                    this.baseZ = reader.readShort(-992360405) * -1233268199;
                } else if (opcode == 7) {
                    // Opcode 7 always reads a fixed 10 by 4 grid. Each cell holds a u16 overlay
                    // value, a u16 count, then that many u16 entries, so a cell with count 3 takes
                    // ten bytes in all.
                    this.overlayTiles = new short[10][4];
                    this.underlayTiles = new short[10][4][];

                    for (int row = 0; row < 10; ++row) {
                        for (int slot = 0; slot < 4; ++slot) {
                            int value = reader.readUnsignedShort(-1207314256);
                            // 0xFFFF marks an absent entry
                            if (value == 65535) {
                                value = -1;
                            }

                            // The short cast keeps -1 as -1 but turns raw values from 32768 to
                            // 65534 negative.
                            this.overlayTiles[row][slot] = (short) value;
                            int count = reader.readUnsignedShort(-1207314256);
                            // A count of 0 gives an empty array, so the inner loop does not run
                            // and no bytes are read for that cell.
                            this.underlayTiles[row][slot] = new short[count];

                            for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
                                int entry = reader.readUnsignedShort(-1207314256);
                                if (entry == 65535) {
                                    entry = -1;
                                }

                                this.underlayTiles[row][slot][entryIndex] = (short) entry;
                            }
                        }
                    }
                } else if (8 == opcode) {
                    this.castsShadow = false;
                } else if (9 == opcode) {
                    this.contourScale = reader.readUnsignedByte(-1259147320) * 641791985;
                } else if (10 == opcode) {
                    this.solid = false;
                } else if (opcode == 11) {
                    this.sizeY = reader.readUnsignedByte(-1849382503) * 2041657509;
                } else if (12 == opcode) {
                    // The two values are read in a fixed order, width first and then height, each
                    // as an unsigned short.
                    this.modelWidth = reader.readUnsignedShort(-1207314256) * 882446111;
                    this.modelHeight = reader.readUnsignedShort(-1207314256) * -1388883975;
                } else if (opcode == 13) {
                    this.sizeX = reader.readUnsignedByte(-2136219957) * 804911921;
                } else if (opcode == 14) {
                    this.rotation = reader.readUnsignedByte(1216993661) * 832171941;
                } else if (15 == opcode) {
                    this.animationFrame = reader.readUnsignedByte(415688496) * 1851389005;
                } else if (16 == opcode) {
                    this.hasFlag = true;
                } else if (opcode == 17) {
                    // Opcodes 17 to 19 each read an int: the RGB colours of the icon count text.
                    this.minimapColor = reader.readInt((byte) 55) * -693867897;
                } else if (18 == opcode) {
                    this.ambientLight = reader.readInt((byte) 40) * 1195369333;
                } else if (19 == opcode) {
                    this.mapColor = reader.readInt((byte) -34) * -1550964067;
                } else if (opcode == 20) {
                    // Both reads are unsigned and then narrowed. A type byte of 200 is stored as
                    // -56, and an id of 65535 becomes -1.
                    this.overlayId = (short) reader.readUnsignedShort(-1207314256);
                    this.overlayType = (byte) reader.readUnsignedByte(-418143728);
                } else if (opcode == 21) {
                    // This is the last handled tag; anything higher falls through and the loop
                    // reads the next tag.
                    this.mapIcon = reader.readUnsignedByte(2096938975) * -371379243;
                }
            }
        } catch (RuntimeException exception) {
            // Wrapping adds the location tag; the original exception is passed to
            // ErrorWrapper.wrap.
            throw ErrorWrapper.wrap(exception, "uv.p(" + ')');
        }
    }

    /**
     * Same tag layout, reads and field updates as decodeLegacy, but runtime failures propagate
     * without being wrapped.
     */
    void decode(PacketBuffer reader) {
        // Tracks opcode 1 for this call only, so a record without it resets the slots even if an
        // earlier call read pairs.
        boolean hasSlots = false;

        while (true) {
            int opcode = reader.readUnsignedByte(1234180385);
            if (opcode == 0) {
                // The default rebuild uses the current array length, so arrays sized by opcode 3
                // get zero ids and offsets 0, 20, 40 and so on.
                if (!hasSlots) {
                    if (this.slotIds == null) {
                        this.slotCount = -1072973508;
                        this.slotIds = new int[4];
                        this.slotOffsets = new int[4];
                    }

                    for (int index = 0; index < this.slotIds.length; ++index) {
                        this.slotIds[index] = 0;
                        this.slotOffsets[index] = 20 * index;
                    }
                }

                return;
            }

            if (opcode == 1) {
                // The four-slot default applies only while no arrays exist; otherwise the existing
                // length sets how many pairs are read.
                if (this.slotIds == null) {
                    this.slotCount = -1072973508;
                    this.slotIds = new int[4];
                    this.slotOffsets = new int[4];
                }

                for (int index = 0; index < this.slotIds.length; ++index) {
                    this.slotIds[index] = reader.readInt(-1852664359);
                    this.slotOffsets[index] = reader.readInt(-1852664359);
                }

                hasSlots = true;
            } else if (opcode == 2) {
                this.baseX = reader.readMediumInt(-1567144984) * 2037909967;
            } else if (opcode == 3) {
                // A count byte of 0 still runs this branch, and the arrays built from it are what
                // a later opcode 1 and the end-of-record reset will use.
                this.slotCount = reader.readUnsignedByte(868510768) * 1879240271;
                this.slotIds = new int[this.slotCount * -350132049];
                this.slotOffsets = new int[this.slotCount * -350132049];
            } else if (opcode == 4) {
                this.clipped = false;
            } else if (opcode == 5) {
                this.baseY = reader.readShort(-2128576855) * 530467477;
            } else if (opcode == 6) {
                this.baseZ = reader.readShort(-199778730) * -1233268199;
            } else if (opcode == 7) {
                // Each opcode 7 replaces both tables, so overlay and underlay data always come
                // from the same occurrence of the tag.
                this.overlayTiles = new short[10][4];
                this.underlayTiles = new short[10][4][];

                for (int row = 0; row < 10; ++row) {
                    for (int slot = 0; slot < 4; ++slot) {
                        int value = reader.readUnsignedShort(-1207314256);
                        if (value == 65535) {
                            value = -1;
                        }

                        this.overlayTiles[row][slot] = (short) value;
                        int count = reader.readUnsignedShort(-1207314256);
                        // The per-cell count must be read before the entries because it alone
                        // decides how many of the following shorts belong to this cell.
                        this.underlayTiles[row][slot] = new short[count];

                        for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
                            int entry = reader.readUnsignedShort(-1207314256);
                            if (entry == 65535) {
                                entry = -1;
                            }

                            this.underlayTiles[row][slot][entryIndex] = (short) entry;
                        }
                    }
                }
            } else if (opcode == 8) {
                this.castsShadow = false;
            } else if (opcode == 9) {
                this.contourScale = reader.readUnsignedByte(496441557) * 641791985;
            } else if (opcode == 10) {
                this.solid = false;
            } else if (opcode == 11) {
                this.sizeY = reader.readUnsignedByte(-16649730) * 2041657509;
            } else if (opcode == 12) {
                this.modelWidth = reader.readUnsignedShort(-1207314256) * 882446111;
                this.modelHeight = reader.readUnsignedShort(-1207314256) * -1388883975;
            } else if (opcode == 13) {
                this.sizeX = reader.readUnsignedByte(1458539583) * 804911921;
            } else if (opcode == 14) {
                this.rotation = reader.readUnsignedByte(1810915508) * 832171941;
            } else if (opcode == 15) {
                this.animationFrame = reader.readUnsignedByte(1087567080) * 1851389005;
            } else if (opcode == 16) {
                this.hasFlag = true;
            } else if (opcode == 17) {
                this.minimapColor = reader.readInt((byte) -5) * -693867897;
            } else if (opcode == 18) {
                this.ambientLight = reader.readInt((byte) -23) * 1195369333;
            } else if (opcode == 19) {
                this.mapColor = reader.readInt((byte) -54) * -1550964067;
            } else if (opcode == 20) {
                // The id is a full unsigned short and the type a single unsigned byte; both narrow
                // to signed Java types.
                this.overlayId = (short) reader.readUnsignedShort(-1207314256);
                this.overlayType = (byte) reader.readUnsignedByte(-519358115);
            } else if (opcode == 21) {
                this.mapIcon = reader.readUnsignedByte(-1766213278) * -371379243;
            }
        }
    }

    /**
     * Same tags, fields and order of reads as decode; only the check arguments given to the reader
     * calls differ.
     */
    void decodeVariant(PacketBuffer reader) {
        boolean hasSlots = false;

        while (true) {
            int opcode = reader.readUnsignedByte(2062305208);
            if (opcode == 0) {
                // The end-of-record reset follows the same rule as the other decoders: reset only
                // when this call saw no opcode 1.
                if (!hasSlots) {
                    if (this.slotIds == null) {
                        this.slotCount = -1072973508;
                        this.slotIds = new int[4];
                        this.slotOffsets = new int[4];
                    }

                    for (int index = 0; index < this.slotIds.length; ++index) {
                        this.slotIds[index] = 0;
                        this.slotOffsets[index] = 20 * index;
                    }
                }

                return;
            }

            if (opcode == 1) {
                if (this.slotIds == null) {
                    this.slotCount = -1072973508;
                    this.slotIds = new int[4];
                    this.slotOffsets = new int[4];
                }

                // Two ints per slot, id then offset, so four slots take 32 bytes of the stream.
                for (int index = 0; index < this.slotIds.length; ++index) {
                    this.slotIds[index] = reader.readInt(-1852664359);
                    this.slotOffsets[index] = reader.readInt(-1852664359);
                }

                hasSlots = true;
            } else if (opcode == 2) {
                this.baseX = reader.readMediumInt(-1524752142) * 2037909967;
            } else if (opcode == 3) {
                this.slotCount = reader.readUnsignedByte(1809042648) * 1879240271;
                this.slotIds = new int[this.slotCount * -350132049];
                this.slotOffsets = new int[this.slotCount * -350132049];
            } else if (opcode == 4) {
                this.clipped = false;
            } else if (opcode == 5) {
                this.baseY = reader.readShort(-171921946) * 530467477;
            } else if (opcode == 6) {
                this.baseZ = reader.readShort(-207373372) * -1233268199;
            } else if (opcode == 7) {
                this.overlayTiles = new short[10][4];
                this.underlayTiles = new short[10][4][];

                for (int row = 0; row < 10; ++row) {
                    for (int slot = 0; slot < 4; ++slot) {
                        // The 0xFFFF value is the only raw value mapped to -1; every other value
                        // is kept after the short cast.
                        int value = reader.readUnsignedShort(-1207314256);
                        if (value == 65535) {
                            value = -1;
                        }

                        this.overlayTiles[row][slot] = (short) value;
                        int count = reader.readUnsignedShort(-1207314256);
                        this.underlayTiles[row][slot] = new short[count];

                        for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
                            int entry = reader.readUnsignedShort(-1207314256);
                            if (entry == 65535) {
                                entry = -1;
                            }

                            this.underlayTiles[row][slot][entryIndex] = (short) entry;
                        }
                    }
                }
            } else if (opcode == 8) {
                this.castsShadow = false;
            } else if (opcode == 9) {
                this.contourScale = reader.readUnsignedByte(-917242815) * 641791985;
            } else if (opcode == 10) {
                this.solid = false;
            } else if (opcode == 11) {
                this.sizeY = reader.readUnsignedByte(217726880) * 2041657509;
            } else if (opcode == 12) {
                this.modelWidth = reader.readUnsignedShort(-1207314256) * 882446111;
                this.modelHeight = reader.readUnsignedShort(-1207314256) * -1388883975;
            } else if (opcode == 13) {
                this.sizeX = reader.readUnsignedByte(1625511753) * 804911921;
            } else if (opcode == 14) {
                this.rotation = reader.readUnsignedByte(1864321223) * 832171941;
            } else if (opcode == 15) {
                this.animationFrame = reader.readUnsignedByte(1567585535) * 1851389005;
            } else if (opcode == 16) {
                this.hasFlag = true;
            } else if (opcode == 17) {
                this.minimapColor = reader.readInt((byte) -15) * -693867897;
            } else if (opcode == 18) {
                this.ambientLight = reader.readInt((byte) 106) * 1195369333;
            } else if (opcode == 19) {
                this.mapColor = reader.readInt((byte) 12) * -1550964067;
            } else if (opcode == 20) {
                this.overlayId = (short) reader.readUnsignedShort(-1207314256);
                this.overlayType = (byte) reader.readUnsignedByte(-1391765341);
            } else if (opcode == 21) {
                this.mapIcon = reader.readUnsignedByte(-1924674940) * -371379243;
            }
        }
    }

    /**
     * Parses the same tags in the same way as decode and decodeVariant, onto the same fields.
     */
    void decodeExtended(PacketBuffer reader) {
        boolean hasSlots = false;

        while (true) {
            int opcode = reader.readUnsignedByte(-1416706971);
            if (opcode == 0) {
                if (!hasSlots) {
                    if (this.slotIds == null) {
                        this.slotCount = -1072973508;
                        this.slotIds = new int[4];
                        this.slotOffsets = new int[4];
                    }

                    for (int index = 0; index < this.slotIds.length; ++index) {
                        this.slotIds[index] = 0;
                        this.slotOffsets[index] = 20 * index;
                    }
                }

                return;
            }

            if (opcode == 1) {
                if (this.slotIds == null) {
                    this.slotCount = -1072973508;
                    this.slotIds = new int[4];
                    this.slotOffsets = new int[4];
                }

                // Reading continues until every slot is filled; there is no per-pair count in the
                // stream.
                for (int index = 0; index < this.slotIds.length; ++index) {
                    this.slotIds[index] = reader.readInt(-1852664359);
                    this.slotOffsets[index] = reader.readInt(-1852664359);
                }

                hasSlots = true;
            } else if (opcode == 2) {
                this.baseX = reader.readMediumInt(-1333262460) * 2037909967;
            } else if (opcode == 3) {
                this.slotCount = reader.readUnsignedByte(1346970619) * 1879240271;
                this.slotIds = new int[this.slotCount * -350132049];
                this.slotOffsets = new int[this.slotCount * -350132049];
            } else if (opcode == 4) {
                this.clipped = false;
            } else if (opcode == 5) {
                this.baseY = reader.readShort(-1422812660) * 530467477;
            } else if (opcode == 6) {
                this.baseZ = reader.readShort(2065061407) * -1233268199;
            } else if (opcode == 7) {
                this.overlayTiles = new short[10][4];
                this.underlayTiles = new short[10][4][];

                for (int row = 0; row < 10; ++row) {
                    for (int slot = 0; slot < 4; ++slot) {
                        // Raw 65535 becomes -1 here and in the entry loop below, so -1 is the
                        // stored marker for absent values in both tables.
                        int value = reader.readUnsignedShort(-1207314256);
                        if (value == 65535) {
                            value = -1;
                        }

                        this.overlayTiles[row][slot] = (short) value;
                        int count = reader.readUnsignedShort(-1207314256);
                        this.underlayTiles[row][slot] = new short[count];

                        for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
                            int entry = reader.readUnsignedShort(-1207314256);
                            if (entry == 65535) {
                                entry = -1;
                            }

                            this.underlayTiles[row][slot][entryIndex] = (short) entry;
                        }
                    }
                }
            } else if (opcode == 8) {
                this.castsShadow = false;
            } else if (opcode == 9) {
                this.contourScale = reader.readUnsignedByte(-600270171) * 641791985;
            } else if (opcode == 10) {
                this.solid = false;
            } else if (opcode == 11) {
                this.sizeY = reader.readUnsignedByte(-1893174378) * 2041657509;
            } else if (opcode == 12) {
                this.modelWidth = reader.readUnsignedShort(-1207314256) * 882446111;
                this.modelHeight = reader.readUnsignedShort(-1207314256) * -1388883975;
            } else if (opcode == 13) {
                this.sizeX = reader.readUnsignedByte(2098999540) * 804911921;
            } else if (opcode == 14) {
                this.rotation = reader.readUnsignedByte(-251559512) * 832171941;
            } else if (opcode == 15) {
                this.animationFrame = reader.readUnsignedByte(1765276267) * 1851389005;
            } else if (opcode == 16) {
                this.hasFlag = true;
            } else if (opcode == 17) {
                this.minimapColor = reader.readInt((byte) 71) * -693867897;
            } else if (opcode == 18) {
                this.ambientLight = reader.readInt((byte) -62) * 1195369333;
            } else if (opcode == 19) {
                this.mapColor = reader.readInt((byte) 93) * -1550964067;
            } else if (opcode == 20) {
                this.overlayId = (short) reader.readUnsignedShort(-1207314256);
                this.overlayType = (byte) reader.readUnsignedByte(266767800);
            } else if (opcode == 21) {
                this.mapIcon = reader.readUnsignedByte(-374786238) * -371379243;
            }
        }
    }

    /**
     * Replaces the top int stack entry with 1 or 0: the entry is the key passed to
     * ClientUpdater.sharedFrame.getEntry, and the flagged field of the result decides. Stack depth
     * does not change, so the caller must push the key first.
     */
    static void opTestFlag(ScriptState state, byte check) {
        try {
            // The stored stackPointer times a constant gives the depth, and one less than that is
            // the top slot index.
            state.intStack[-1658466193 * state.stackPointer - 1] = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -506891183).flagged ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uv.q(" + ')');
        }
    }

    /**
     * Picks secondaryQueue when debugMode is set, otherwise primaryQueue, and hands that block's
     * node and source, with the state, to AudioMixer.setWidgetText.
     */
    final static void executeScript(ScriptState state, byte check) {
        try {
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            AudioMixer.setWidgetText(layer.node, layer.source, state, -1922967328);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uv.mt(" + ')');
        }
    }

    /**
     * Moves stackPointer by a fixed step in its stored form; intStack values are left in place and
     * only the pointer changes.
     */
    static final void popStack(ScriptState state, byte check) {
        try {
            state.stackPointer -= -244478321;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uv.vt(" + ')');
        }
    }

    public static int nextId;
    static int loadCounter;

    /**
     * Returns sampleChecked from the scene renderer's heightMaps for x, y, choosing the plane one
     * higher when the tile is flagged as bridged. Returns 0 when no renderer exists or, below
     * plane 3, when the tile or the indices derived from x and y fall outside the map.
     */
    public static final int getRouteCost(int x, int y, int tileX, int tileY, int plane, int check) {
        try {
            if (client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
                return 0;
            } else if (plane < 3) {
                CollisionMap collisionMap = client.worldView.getCollisionGrid(2054484688);
                // x and y use 512 units per tile, so x = 1100 gives index 2 with remainder 76.
                int regionX = x >> 9;
                int regionY = y >> 9;
                if (tileX >= 0 && tileY >= 0 && tileX <= client.worldView.getMapWidth((short) 22039) - 1 && tileY <= client.worldView.getMapHeight(1529318686) - 1) {
                    // The lower bound is 1 so that the index minus one, used for the edge checks
                    // below, stays valid.
                    if (regionX >= 1 && regionY >= 1 && regionX <= client.worldView.getMapWidth((short) 7272) - 1 && regionY <= client.worldView.getMapHeight(1529318686) - 1) {
                        // Flag 2 on plane 1 marks a bridge tile that lifts the lookup one plane up
                        boolean bridged = (collisionMap.flags[1][x >> 9][y >> 9] & 2) != 0;

                        boolean before;
                        boolean after;
                        // An x exactly on a tile edge, such as x = 1024, lies between tiles 1 and
                        // 2. When those two disagree on the bridge flag, the flag at the caller's
                        // tileX, tileY settles it.
                        if ((x & 511) == 0) {
                            before = 0 != (collisionMap.flags[1][regionX - 1][y >> 9] & 2);
                            after = 0 != (collisionMap.flags[1][regionX][y >> 9] & 2);
                            if (before != after) {
                                bridged = 0 != (collisionMap.flags[1][tileX][tileY] & 2);
                            }
                        }

                        // The same edge test along y; if both x and y sit on edges and both pairs
                        // disagree, the tileX, tileY flag decides either way.
                        if ((y & 511) == 0) {
                            before = 0 != (collisionMap.flags[1][x >> 9][regionY - 1] & 2);
                            after = 0 != (collisionMap.flags[1][x >> 9][regionY] & 2);
                            if (before != after) {
                                bridged = 0 != (collisionMap.flags[1][tileX][tileY] & 2);
                            }
                        }

                        // Plane is below 3 on this path, so the raised plane is at most 3.
                        if (bridged) {
                            ++plane;
                        }

                        return client.worldView.getSceneRendererWithFlag(-1522409321).heightMaps[plane].sampleChecked(x, y, (byte) -80);
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                // The renderer is fetched again here rather than reused from the null check above.
                return client.worldView.getSceneRendererWithFlag(-1522409321).heightMaps[plane].sampleChecked(x, y, (byte) -80);
            }
        } catch (RuntimeException exception) {
            // Any runtime failure, such as a bad heightMaps index, is rethrown through
            // ErrorWrapper.wrap.
            throw ErrorWrapper.wrap(exception, "uv.il(" + ')');
        }
    }
}
