/*
 * Decodes a record from a zero-terminated opcode stream and then derives screen, distance and
 * speed values from it. The read loops take one unsigned byte at a time and hand each nonzero
 * opcode to readOp, which fills the sprite index, offsets, mode, divisor, pitch and flags. The
 * readHeader methods apply the same opcode table without wrapping exceptions. A derive method has
 * to run after decoding, because it reads those fields to set screenX, distance and speed. Int
 * fields are stored and read through fixed multipliers, so edits should reuse the constants
 * already used with each field.
 */
package unnamed;

public class Projectile2 {

    public int animId;
    public static final int TYPE_DUAL = 2;
    static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_ZERO = 0;
    /**
     * offsetX, offsetY and offsetZ come from opcode 3 and form the vector whose length becomes
     * distance.
     */
    public int offsetX;
    public static final int FLAG_NONE = 0;
    static final int FLAG_ONE = 1;
    public int tag;
    int spriteIndex;
    public static final int FLAG_ALT = 1;
    public int offsetZ;
    public int offsetY;
    public int angle;
    /**
     * Set by opcode 4; the derive methods assign speed only for modes 0, 1 and 2 and leave it
     * unchanged for any other mode.
     */
    public int mode;
    /**
     * Divisor for the speed formulas; the derive methods replace a zero value before they divide
     * by it.
     */
    public int divisor;
    public int distance;
    public int screenX;
    /**
     * Set by opcode 10; it makes the derive methods negate distance as their last step.
     */
    boolean flipped;
    public int pitch;
    public long speed;
    static final int FLAG_BASE = 1;

    /**
     * Applies one opcode with the same table as readOp but without wrapping exceptions. Opcode 2
     * reads a byte and keeps nothing, opcodes 8 and 9 set fixed values without reading, and any
     * value not listed (such as 5 or 7) reads nothing and changes nothing.
     */
    void readHeaderA(PacketBuffer reader, int value) {
        if (1 == value) {
            // An unsigned short; the derive methods shift it left by 3 to index SpriteTable.data.
            this.spriteIndex = reader.readUnsignedShort(-1207314256) * -1724873649;
        } else if (2 == value) {
            reader.readUnsignedByte(1960171771);
        } else if (3 == value) {
            this.offsetX = reader.readIntAC((byte) 40) * -1782991437;
            this.offsetY = reader.readIntAC((byte) -26) * -23202889;
            this.offsetZ = reader.readIntAC((byte) 23) * -505801631;
        } else if (value == 4) {
            // Opcode 4 reads a byte for mode and then an int for divisor, so that order is part of
            // the stream format.
            this.mode = reader.readUnsignedByte(253322091) * -268084361;
            this.divisor = reader.readIntAC((byte) 28) * -903677135;
        } else if (6 == value) {
            this.pitch = reader.readUnsignedByte(444434454) * 1445542857;
        } else if (8 == value) {
            this.angle = 1363336427;
        } else if (value == 9) {
            this.animId = 1389831671;
        } else if (value == 10) {
            this.flipped = true;
        }
    }

    // reads opcodes until the terminating zero
    void readOpsWithArg(PacketBuffer reader, int dummy) {
        // Any RuntimeException raised while reading is rethrown through ErrorWrapper with this
        // method's tag.
        try {
            while (true) {
                int opcode = reader.readUnsignedByte(-103278693);
                // A zero opcode ends the block, so a stream that starts with zero leaves every
                // field at its prior value.
                if (0 == opcode) {
                    return;
                }
                this.readOp(reader, opcode, 1311721332);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.p(" + ')');
        }
    }

    /**
     * The same terminated loop as readOpsWithArg, except that exceptions from the buffer propagate
     * unwrapped.
     */
    void readOps(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(904426196);
            if (0 == opcode) {
                return;
            }
            this.readOp(reader, opcode, 2126502648);
        }
    }

    /**
     * Each readOps variant consumes bytes up to and including the terminating zero.
     */
    void readOpsAlt(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(1944089798);
            if (0 == opcode) {
                return;
            }
            this.readOp(reader, opcode, 1615741492);
        }
    }

    /**
     * Turns the decoded fields into screenX, distance and speed. It reads spriteIndex, the
     * offsets, mode, divisor and flipped, so it must follow the opcode loop; otherwise the
     * defaults are used.
     */
    void computeDerived() {
        // The sprite index is shifted left by 3 before indexing, so sprite 5 reads
        // SpriteTable.data[40] and each index steps eight slots through the table.
        this.screenX = SpriteTable.data[-1359474001 * this.spriteIndex << 3] * -567283211;
        // The multiplication is done in int and only then widened to long; the squares below are
        // summed in long.
        long dx = this.offsetX * 1773142395;
        long dy = this.offsetY * -1912579577;
        long dz = 1742180257 * this.offsetZ;
        // length of the offset vector
        this.distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) * -211591255;
        // Replacing a zero divisor before the speed formulas keeps the divisions below from
        // throwing ArithmeticException.
        if (0 == this.divisor * 1793752529) {
            this.divisor = -903677135;
        }
        if (0 == 1629351495 * this.mode) {
            this.speed = 3583399232671781033L;
        } else if (this.mode * 1629351495 == 1) {
            // In mode 1, integer division truncates the quotient before scaling, and the next line
            // multiplies speed by itself, so speed follows the square of that quotient.
            this.speed = -6458816016277246121L * (428713160 * this.distance / (this.divisor * 1793752529));
            this.speed *= this.speed * -2542249696999412633L;
        } else if (this.mode * 1629351495 == 2) {
            // Mode 2 keeps the scaled quotient as it is, without squaring.
            this.speed = this.distance * 428713160 / (1793752529 * this.divisor) * -6458816016277246121L;
        }
        // The negation comes after speed is set, so speed is always computed from the non-negated
        // length.
        if (this.flipped) {
            this.distance *= -1;
        }
    }

    /**
     * Another copy of the zero-terminated opcode loop that feeds readOp.
     */
    void readOpsB(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(511249759);
            if (0 == opcode) {
                return;
            }
            this.readOp(reader, opcode, 1376677617);
        }
    }

    void readOpsC(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(1867797695);
            if (0 == opcode) {
                return;
            }
            this.readOp(reader, opcode, 1530668089);
        }
    }

    void readOpsD(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(931821311);
            if (0 == opcode) {
                return;
            }
            this.readOp(reader, opcode, 1920902251);
        }
    }

    /**
     * Applies one nonzero opcode read by the loops above. Values other than 1, 2, 3, 4, 6, 8, 9
     * and 10 fall through every branch and consume no bytes, so the next byte is read as an
     * opcode.
     */
    void readOp(PacketBuffer reader, int value, int dummy) {
        try {
            if (1 == value) {
                this.spriteIndex = reader.readUnsignedShort(-1207314256) * -1724873649;
            } else if (2 == value) {
                reader.readUnsignedByte(-59219532);
            } else if (3 == value) {
                this.offsetX = reader.readIntAC((byte) -29) * -1782991437;
                this.offsetY = reader.readIntAC((byte) 9) * -23202889;
                this.offsetZ = reader.readIntAC((byte) 70) * -505801631;
            } else if (value == 4) {
                this.mode = reader.readUnsignedByte(-2010557314) * -268084361;
                this.divisor = reader.readIntAC((byte) -19) * -903677135;
            } else if (6 == value) {
                this.pitch = reader.readUnsignedByte(-1476066186) * 1445542857;
            } else if (8 == value) {
                this.angle = 1363336427;
            } else if (value == 9) {
                this.animId = 1389831671;
            } else if (value == 10) {
                this.flipped = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.d(" + ')');
        }
    }

    /**
     * angle and animId start at 0 and flipped starts at false; in this class only opcodes 8, 9 and
     * 10 change them.
     */
    Projectile2() {
        try {
            this.angle = 0;
            this.animId = 0;
            this.flipped = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.<init>(" + ')');
        }
    }

    /**
     * Same derivation as computeDerived, with failures rethrown through ErrorWrapper.
     */
    void computeDerivedSized(int dummy) {
        try {
            this.screenX = SpriteTable.data[-1359474001 * this.spriteIndex << 3] * -567283211;
            long dx = this.offsetX * 1773142395;
            long dy = this.offsetY * -1912579577;
            long dz = 1742180257 * this.offsetZ;
            this.distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) * -211591255;
            if (0 == this.divisor * 1793752529) {
                this.divisor = -903677135;
            }
            if (0 == 1629351495 * this.mode) {
                this.speed = 3583399232671781033L;
            } else if (this.mode * 1629351495 == 1) {
                this.speed = -6458816016277246121L * (428713160 * this.distance / (this.divisor * 1793752529));
                this.speed *= this.speed * -2542249696999412633L;
            } else if (this.mode * 1629351495 == 2) {
                this.speed = this.distance * 428713160 / (1793752529 * this.divisor) * -6458816016277246121L;
            }
            if (this.flipped) {
                this.distance *= -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.a(" + ')');
        }
    }

    void readHeaderB(PacketBuffer reader, int value) {
        if (1 == value) {
            this.spriteIndex = reader.readUnsignedShort(-1207314256) * -1724873649;
        } else if (2 == value) {
            reader.readUnsignedByte(987249089);
        } else if (3 == value) {
            this.offsetX = reader.readIntAC((byte) 34) * -1782991437;
            this.offsetY = reader.readIntAC((byte) -80) * -23202889;
            this.offsetZ = reader.readIntAC((byte) 49) * -505801631;
        } else if (value == 4) {
            this.mode = reader.readUnsignedByte(252886664) * -268084361;
            this.divisor = reader.readIntAC((byte) 70) * -903677135;
        } else if (6 == value) {
            this.pitch = reader.readUnsignedByte(1958299149) * 1445542857;
        } else if (8 == value) {
            this.angle = 1363336427;
        } else if (value == 9) {
            this.animId = 1389831671;
        } else if (value == 10) {
            this.flipped = true;
        }
    }

    void readHeaderC(PacketBuffer reader, int value) {
        if (1 == value) {
            this.spriteIndex = reader.readUnsignedShort(-1207314256) * -1724873649;
        } else if (2 == value) {
            reader.readUnsignedByte(-1499781414);
        } else if (3 == value) {
            this.offsetX = reader.readIntAC((byte) -2) * -1782991437;
            this.offsetY = reader.readIntAC((byte) -112) * -23202889;
            this.offsetZ = reader.readIntAC((byte) -1) * -505801631;
        } else if (value == 4) {
            this.mode = reader.readUnsignedByte(524032530) * -268084361;
            this.divisor = reader.readIntAC((byte) -11) * -903677135;
        } else if (6 == value) {
            this.pitch = reader.readUnsignedByte(1293687449) * 1445542857;
        } else if (8 == value) {
            this.angle = 1363336427;
        } else if (value == 9) {
            this.animId = 1389831671;
        } else if (value == 10) {
            this.flipped = true;
        }
    }

    void readHeaderD(PacketBuffer reader, int value) {
        if (1 == value) {
            this.spriteIndex = reader.readUnsignedShort(-1207314256) * -1724873649;
        } else if (2 == value) {
            reader.readUnsignedByte(791252410);
        } else if (3 == value) {
            this.offsetX = reader.readIntAC((byte) -44) * -1782991437;
            this.offsetY = reader.readIntAC((byte) -20) * -23202889;
            this.offsetZ = reader.readIntAC((byte) 49) * -505801631;
        } else if (value == 4) {
            this.mode = reader.readUnsignedByte(-782194873) * -268084361;
            this.divisor = reader.readIntAC((byte) -29) * -903677135;
        } else if (6 == value) {
            this.pitch = reader.readUnsignedByte(974773461) * 1445542857;
        } else if (8 == value) {
            this.angle = 1363336427;
        } else if (value == 9) {
            this.animId = 1389831671;
        } else if (value == 10) {
            this.flipped = true;
        }
    }

    /**
     * Same steps as computeDerived. Calling it twice is stable, because distance is recomputed
     * from the offsets before the flip, so a second call does not cancel the negation.
     */
    void recomputeDerived() {
        this.screenX = SpriteTable.data[-1359474001 * this.spriteIndex << 3] * -567283211;
        long dx = this.offsetX * 1773142395;
        long dy = this.offsetY * -1912579577;
        long dz = 1742180257 * this.offsetZ;
        this.distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) * -211591255;
        if (0 == this.divisor * 1793752529) {
            this.divisor = -903677135;
        }
        if (0 == 1629351495 * this.mode) {
            this.speed = 3583399232671781033L;
        } else if (this.mode * 1629351495 == 1) {
            this.speed = -6458816016277246121L * (428713160 * this.distance / (this.divisor * 1793752529));
            this.speed *= this.speed * -2542249696999412633L;
        } else if (this.mode * 1629351495 == 2) {
            this.speed = this.distance * 428713160 / (1793752529 * this.divisor) * -6458816016277246121L;
        }
        if (this.flipped) {
            this.distance *= -1;
        }
    }

    static final void opSetBoolFromStack(ClientState clientState, ItemContainer container, ScriptState state, int dummy) {
        try {
            // The stack pointer is adjusted first and the slot at the new position is read; only
            // the exact value 1 sets hasLowLod to true, and any other value clears it.
            clientState.hasLowLod = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
            Helper.invalidate(clientState, -891736386);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.dm(" + ')');
        }
    }

    // loads each icon sprite (cached) and returns the matching <img=n> tags
    static String buildChatIcons(int[] iconIds, int dummy) {
        try {
            StringBuilder builder = new StringBuilder();
            // The starting slot comes from PoolNode.spareCountA; the local counter is not written
            // back, so each call starts at the same slot.
            int iconIndex = PoolNode.spareCountA * 1465685927;
            for (int i = 0; i < iconIds.length; i++) {
                ByteUtils def = ClientUpdater.sharedFrame.getEntry(iconIds[i], -1147322074);
                // Entries whose spriteId, read through its multiplier, is -1 add no tag and take
                // no slot.
                if (-1 != def.spriteId * 313209825) {
                    Pixmap pixmap = (Pixmap) ActionMenu.iconCache.get(313209825 * def.spriteId);
                    // On a cache miss, the first sprite is loaded from the sprite archive and the
                    // built Pixmap is cached under the same id; if the raster is null nothing is
                    // cached, so a later call tries again.
                    if (null == pixmap) {
                        Raster raster = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, def.spriteId * 313209825, 0);
                        if (null != raster) {
                            pixmap = ChartElement.sharedBuffer.createPixmap(raster, true);
                            ActionMenu.iconCache.put(pixmap, 313209825 * def.spriteId);
                        }
                    }
                    // Only loaded icons take a slot, so the tags stay consecutive and each one is
                    // preceded by a space. For three ids where the second has no sprite, starting
                    // at slot 4, the result is " <img=4> <img=5>"; an empty array adds no tags.
                    if (pixmap != null) {
                        Settings.iconSprites[iconIndex] = pixmap;
                        builder.append(" <img=").append(iconIndex).append(">");
                        iconIndex++;
                    }
                }
            }
            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.bs(" + ')');
        }
    }

    static final void opPushLevelOffset(ScriptState state, int dummy) {
        try {
            // Moves the stack pointer, then writes Player2.altCameraOffset through its multiplier
            // into the slot just below the new pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Player2.altCameraOffset * 600691461;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ll.ams(" + ')');
        }
    }
}
