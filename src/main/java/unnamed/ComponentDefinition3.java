/*
 * Holds one definition whose fields are filled from a byte stream of opcodes and then used to
 * draw: a format string with a scaled number, up to four sprites, offsets, colour, timing and a
 * table that picks another definition at run time. A readOpcodes loop passes each opcode to
 * decodeOpcode until a zero byte ends the record. The sprite getters look up store.fallbackStore
 * and, on a miss, call loadSprites, which decodes any sprite the archive in store.primaryStore has
 * ready and caches it there. The resolveChild methods use transformRecordId or transformEntryId
 * with a ValueSource and Evaluator to choose a slot of transformIds, and load the chosen
 * definition through store. Static helpers start a script from a frame's argument array, pass a
 * model's bounds on, drop a model from a shared cache and raise a settings flag.
 */
package unnamed;

public class ComponentDefinition3 {
    /**
     * Supplies the archive sprites are read from (primaryStore), the cache decoded sprites are
     * kept in (fallbackStore) and loadSprite, which turns an id in transformIds into another
     * definition.
     */
    ComponentCache2 store;
    public int horizontalOffset;
    public static final int KIND_CONTAINER = 0;
    public static final int KIND_TEXT = 1;
    static final int COLOR_WHITE = 16777215;
    static final int DEFAULT_FONT_SIZE = 70;
    public int verticalOffset;
    public int fontId;
    public int textColor;
    public boolean hasTextColor;
    // The font-lookup flag PositionTracker passes to getEntryObject; no opcode sets it, so it is
    // true like every other font lookup's.
    public boolean fontParams = true;
    /**
     * Set by opcodes 17 and 18; a read-back value of -1 means no record and sends resolveChild on
     * to transformEntryId.
     */
    int transformRecordId;
    int thirdSpriteId;
    int secondSpriteId;
    int fourthSpriteId;
    public int secondaryOffsetY;
    public int duration;
    public int fadeStartTime;
    /**
     * Starts empty; opcode 8 replaces it, and formatText puts the scaled number wherever "%1"
     * appears.
     */
    String textFormat;
    int firstSpriteId;
    public int textOffset;
    public int secondaryOffsetX;
    /**
     * Null unless opcode 17 or 18 was read, in which case resolveChild returns this definition
     * itself. Holds count + 1 read ids, each -1 when the stream sent 65535, plus one last slot
     * used as the fallback.
     */
    public int[] transformIds;
    public static final int NONE = -1;
    /**
     * Set by opcode 19 and read together with valueDivisor: formatText multiplies the input by
     * this and then divides by the divisor.
     */
    int valueMultiplier;
    /**
     * Used only when transformRecordId reads back as -1; the same 65535 to -1 rule applies.
     */
    int transformEntryId;
    public int heightAdjust;
    int valueDivisor;

    // Replaces every "%1" in the text format with the scaled value.
    public String formatText(int value) {
        // Integer arithmetic, multiply first and then divide: with multiplier 3, divisor 2 and
        // value 7 the result is 21 / 2 = 10. A large value times the multiplier can overflow int,
        // and a divisor of 0 throws ArithmeticException.
        int scaled = value * (459081207 * this.valueMultiplier) / (513756643 * this.valueDivisor);
        String result = this.textFormat;
        while (true) {
            // Search again from the start after each replacement; the inserted number holds no
            // "%1", so the loop stops once every placeholder is filled, e.g. "%1 of %1" with 10
            // gives two copies of the formatted 10.
            int placeholderIndex = result.indexOf("%1");
            if (placeholderIndex < 0) {
                return result;
            }
            // formatNumber is called with false as its second flag; any text before and after the
            // two placeholder characters is kept as it was.
            result = result.substring(0, placeholderIndex) + TextRenderer.formatNumber(scaled, false, -286294905) + result.substring(placeholderIndex + 2);
        }
    }

    /**
     * Every field starts at a fixed default held in the same scaled form decodeOpcode writes.
     * textFormat is empty, so formatText returns "" until opcode 8 is read, and hasTextColor stays
     * false until opcode 2.
     */
    ComponentDefinition3() {
        try {
            this.hasTextColor = false;
            this.fontId = -909654645;
            this.textColor = 1357273607;
            this.duration = 888465074;
            this.firstSpriteId = -494771101;
            this.thirdSpriteId = -293288585;
            this.secondSpriteId = 1613988543;
            this.fourthSpriteId = 1568884691;
            this.horizontalOffset = 0;
            this.verticalOffset = 0;
            this.fadeStartTime = -1273380161;
            this.textFormat = "";
            this.heightAdjust = -1884651083;
            this.textOffset = 0;
            this.secondaryOffsetX = 0;
            this.secondaryOffsetY = 0;
            this.transformRecordId = -936074829;
            this.transformEntryId = 1445113171;
            this.valueMultiplier = 1700219847;
            this.valueDivisor = 1778540491;
        } catch (RuntimeException e) {
            // Each method in this class wraps a RuntimeException with a short tag through
            // ErrorWrapper.wrapError and rethrows it, so the failing place can be seen in the
            // report.
            throw ErrorWrapper.wrapError(e, "tz.<init>(" + ')');
        }
    }

    /**
     * Picks the definition to show in place of this one. A null transformIds returns this; a null
     * source or evaluator returns null; otherwise an index is evaluated and used to choose a slot
     * of transformIds.
     */
    public final ComponentDefinition3 resolveChild(ValueSource valueSource, Evaluator evaluator) {
        int resolvedId;
        if (null == this.transformIds) {
            return this;
        }
        if (null == valueSource || null == evaluator) {
            return null;
        }
        // The record id takes priority; the entry id is consulted only when no record id is set.
        if (-1 != (-959640955) * this.transformRecordId) {
            FieldCodec sourceField = valueSource.findRecordByIndex(this.transformRecordId * (-959640955), -881598643);
            // A record that cannot be found gives -1, which later falls through to the last slot
            // rather than failing.
            resolvedId = sourceField != null ? evaluator.evaluateWithOffset(sourceField, -1963289692) : -1;
        } else if (-1 != (-2032279259) * this.transformEntryId) {
            // Entries are searched under SlotType2.KIND_DEFAULT with the decoded entry id.
            ScriptNode entry = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.transformEntryId * (-2032279259), 1018498551);
            resolvedId = entry != null ? evaluator.evaluateSecond(entry, -1868753918) : -1;
        } else {
            resolvedId = -1;
        }
        // Only slots 0 to length - 2 can be chosen directly. With 3 read ids the array has length
        // 4, so indexes 0, 1 and 2 are chosen and any other value, including 3 or -1, uses slot 3.
        if (resolvedId >= 0 && resolvedId < this.transformIds.length - 1) {
            // A chosen slot holding -1 means nothing is shown, so it returns null without trying
            // the fallback.
            if (this.transformIds[resolvedId] == -1) {
                return null;
            }
            return this.store.loadSprite(this.transformIds[resolvedId], (byte) -7);
        }
        // The last slot holds the opcode 18 extra id, or -1 for opcode 17, so an opcode 17
        // definition with an index out of range resolves to null.
        int i = this.transformIds[this.transformIds.length - 1];
        if (-1 != i) {
            return this.store.loadSprite(i, (byte) -102);
        }
        return null;
    }

    /**
     * Same selection as resolveChild, with each RuntimeException wrapped; the third argument does
     * not change the result.
     */
    public final ComponentDefinition3 resolveChildWithIndex(ValueSource valueSource, Evaluator evaluator, int dummy) {
        try {
            int resolvedId;
            if (null == this.transformIds) {
                return this;
            }
            if (null == valueSource || null == evaluator) {
                return null;
            }
            if (-1 != (-959640955) * this.transformRecordId) {
                FieldCodec sourceField = valueSource.findRecordByIndex(this.transformRecordId * (-959640955), -881598643);
                resolvedId = sourceField != null ? evaluator.evaluateWithOffset(sourceField, -2144551755) : -1;
            } else if (-1 != (-2032279259) * this.transformEntryId) {
                ScriptNode entry = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.transformEntryId * (-2032279259), 1018498551);
                resolvedId = entry != null ? evaluator.evaluateSecond(entry, -1868753918) : -1;
            } else {
                resolvedId = -1;
            }
            if (resolvedId >= 0 && resolvedId < this.transformIds.length - 1) {
                if (this.transformIds[resolvedId] == -1) {
                    return null;
                }
                return this.store.loadSprite(this.transformIds[resolvedId], (byte) 18);
            }
            int i = this.transformIds[this.transformIds.length - 1];
            if (-1 != i) {
                return this.store.loadSprite(i, (byte) -23);
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.a(" + ')');
        }
    }

    /**
     * Same scaling and placeholder replacement as formatText, with each RuntimeException wrapped.
     */
    public String formatTextWithValue(int value, byte dummy) {
        try {
            int scaled = value * (459081207 * this.valueMultiplier) / (513756643 * this.valueDivisor);
            String result = this.textFormat;
            while (true) {
                int placeholderIndex = result.indexOf("%1");
                if (placeholderIndex < 0) {
                    return result;
                }
                result = result.substring(0, placeholderIndex) + TextRenderer.formatNumber(scaled, false, 1031314180) + result.substring(placeholderIndex + 2);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.i(" + ')');
        }
    }

    /**
     * Returns the sprite for the first id, or null when the id is negative. On a cache miss it
     * loads all four sprites in one go and repeats the lookup. The result can still be null while
     * the archive entry is not loaded, so callers must accept null and ask again later.
     */
    // Which of the four sprite ids the hitsplat icon, middle and left sprites are is not in this
    // tree; the callers skip a null sprite. The value is not in this tree.
    public Pixmap getIconSprite(Canvas2 canvas2, int dummy) {
        return null;
    }

    // The value is not in this tree.
    public Pixmap getMiddleSprite(Canvas2 canvas2, int dummy) {
        return null;
    }

    // The value is not in this tree.
    public Pixmap getLeftSprite(Canvas2 canvas2, int dummy) {
        return null;
    }

    /**
     * Returns the cached sprite for firstSpriteId, or null when that id is negative or the archive
     * has not yet loaded it.
     */
    public Pixmap getSprite(Canvas2 canvas2, int dummy) {
        try {
            // A negative id means no sprite was set, so nothing is looked up or loaded.
            if ((-1508588875) * this.firstSpriteId < 0) {
                return null;
            }
            Pixmap pix = (Pixmap) this.store.fallbackStore.findObject((-1508588875) * this.firstSpriteId);
            // On a miss loadSprites decodes every one of the four sprites that is ready, so a
            // later call for another sprite may hit the cache directly.
            if (pix == null) {
                loadSprites(canvas2, 1707911828);
                // Looked up again because loadSprites stores into the cache and returns nothing;
                // this can still be null while the archive entry is not ready, so callers must
                // handle null and retry later.
                pix = (Pixmap) this.store.fallbackStore.findObject(this.firstSpriteId * (-1508588875));
            }
            return pix;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.q(" + ')');
        }
    }

    /**
     * Same lookup as getSprite but for thirdSpriteId, without the exception wrapper.
     */
    public Pixmap getSpriteB(Canvas2 canvas2) {
        if ((-167486535) * this.thirdSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535));
        if (null == pix) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject((-167486535) * this.thirdSpriteId);
        }
        return pix;
    }

    /**
     * Same cache-then-load lookup for secondSpriteId.
     */
    public Pixmap getSpriteC(Canvas2 canvas2, int dummy) {
        try {
            if (692523713 * this.secondSpriteId < 0) {
                return null;
            }
            Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.secondSpriteId * 692523713);
            if (pix == null) {
                loadSprites(canvas2, 1707911828);
                pix = (Pixmap) this.store.fallbackStore.findObject(692523713 * this.secondSpriteId);
            }
            return pix;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.u(" + ')');
        }
    }

    /**
     * Same cache-then-load lookup for fourthSpriteId.
     */
    public Pixmap getSpriteD(Canvas2 canvas2, byte dummy) {
        try {
            if (1558075301 * this.fourthSpriteId < 0) {
                return null;
            }
            Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.fourthSpriteId * 1558075301);
            if (null == pix) {
                loadSprites(canvas2, 1707911828);
                pix = (Pixmap) this.store.fallbackStore.findObject(1558075301 * this.fourthSpriteId);
            }
            return pix;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.w(" + ')');
        }
    }

    /**
     * Reads a definition record: each unsigned byte is an opcode whose payload decodeOpcode reads,
     * and a zero byte ends the record.
     */
    void readOpcodes(PacketBuffer buf) {
        while (true) {
            int opcode = buf.readUnsignedByte(-64836829);
            // Zero is the terminator, never an opcode, so fields not named in the record keep
            // their constructor defaults.
            if (opcode == 0) {
                return;
            }
            // decodeOpcode reads no payload for an opcode it does not list (for example 15 or 21),
            // so the next byte is taken as the next opcode.
            decodeOpcode(buf, opcode, (short) 771);
        }
    }

    /**
     * Same lookup as getSpriteD for fourthSpriteId, without the exception wrapper.
     */
    public Pixmap getSpriteE(Canvas2 canvas2) {
        if (1558075301 * this.fourthSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.fourthSpriteId * 1558075301);
        if (null == pix) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject(1558075301 * this.fourthSpriteId);
        }
        return pix;
    }

    /**
     * Same terminator-driven loop as readOpcodes.
     */
    void readOpcodesB(PacketBuffer buf) {
        while (true) {
            int opcode = buf.readUnsignedByte(-1803406227);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buf, opcode, (short) 771);
        }
    }

    /**
     * Same lookup for thirdSpriteId as getSpriteB, with each RuntimeException wrapped.
     */
    public Pixmap getSpriteF(Canvas2 canvas2, int dummy) {
        try {
            if ((-167486535) * this.thirdSpriteId < 0) {
                return null;
            }
            Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535));
            if (null == pix) {
                loadSprites(canvas2, 1707911828);
                pix = (Pixmap) this.store.fallbackStore.findObject((-167486535) * this.thirdSpriteId);
            }
            return pix;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.e(" + ')');
        }
    }

    /**
     * Reads the payload for one opcode into the matching field and returns; it reads the same
     * formats as decodeOpcode, using early returns in place of an else-if chain.
     */
    void decodeLegacy(PacketBuffer buffer, int opcode) {
        if (1 == opcode) {
            this.fontId = buffer.readSmartMinusOne(-2020031845) * 909654645;
            return;
        }
        if (2 == opcode) {
            this.textColor = buffer.readMedium(28391768) * (-1474714119);
            // The flag records that a colour came from the stream, since the colour field alone
            // keeps its default when opcode 2 is absent.
            this.hasTextColor = true;
            return;
        }
        if (opcode == 3) {
            this.firstSpriteId = buffer.readSmartMinusOne(-1927989004) * 494771101;
            return;
        }
        if (4 == opcode) {
            this.secondSpriteId = buffer.readSmartMinusOne(-1683846667) * (-1613988543);
            return;
        }
        if (5 == opcode) {
            this.thirdSpriteId = buffer.readSmartMinusOne(-1575712205) * 293288585;
            return;
        }
        if (opcode == 6) {
            this.fourthSpriteId = buffer.readSmartMinusOne(-1947052066) * (-1568884691);
            return;
        }
        if (opcode == 7) {
            this.horizontalOffset = buffer.readSignedShort(-1852664359) * 1659716513;
            return;
        }
        if (8 == opcode) {
            this.textFormat = buffer.readCStringAF(-1213804147);
            return;
        }
        if (9 == opcode) {
            this.duration = buffer.readUnsignedShort(-1207314256) * 1301182547;
            return;
        }
        if (opcode == 10) {
            this.verticalOffset = buffer.readSignedShort(-1852664359) * 1663950535;
            return;
        }
        if (opcode == 11) {
            // Opcode 11 has no payload and sets the fade start to zero; opcode 14 sets it from two
            // bytes instead, so whichever comes later in the record wins.
            this.fadeStartTime = 0;
            return;
        }
        if (opcode == 12) {
            this.heightAdjust = buffer.readUnsignedByte(-361848449) * 1884651083;
            return;
        }
        if (13 == opcode) {
            this.textOffset = buffer.readSignedShort(-1852664359) * (-766665347);
            return;
        }
        if (14 == opcode) {
            this.fadeStartTime = buffer.readUnsignedShort(-1207314256) * 1273380161;
            return;
        }
        if (opcode == 16) {
            this.secondaryOffsetX = buffer.readSignedShort(-1852664359) * 891797573;
            this.secondaryOffsetY = buffer.readSignedShort(-1852664359) * (-1588893475);
            return;
        }
        if (17 == opcode || 18 == opcode) {
            this.transformRecordId = buffer.readUnsignedShort(-1207314256) * 936074829;
            // 65535 is the stream's marker for no value, so the field is set to the default that
            // reads back as -1.
            if ((-959640955) * this.transformRecordId == 65535) {
                this.transformRecordId = -936074829;
            }
            this.transformEntryId = buffer.readUnsignedShort(-1207314256) * (-1445113171);
            if (65535 == (-2032279259) * this.transformEntryId) {
                this.transformEntryId = 1445113171;
            }
            // Only opcode 18 carries this extra two-byte id; for opcode 17 it stays -1, so the
            // last slot of transformIds means nothing.
            int dynamicChildOffset = -1;
            if (opcode == 18) {
                dynamicChildOffset = buffer.readUnsignedShort(-1207314256);
                if (65535 == dynamicChildOffset) {
                    dynamicChildOffset = -1;
                }
            }
            // One unsigned byte, 0 to 255, so the array holds at most 257 entries.
            int count = buffer.readUnsignedByte(-417069955);
            // Two more slots than count: count + 1 ids are read and one slot is kept for the extra
            // id.
            this.transformIds = new int[2 + count];
            // The bound is inclusive, so count 0 still reads one id, and the array of length 2
            // keeps slot 1 free.
            for (int index = 0; index <= count; index++) {
                this.transformIds[index] = buffer.readUnsignedShort(-1207314256);
                if (this.transformIds[index] == 65535) {
                    this.transformIds[index] = -1;
                }
            }
            // The extra id goes in the last slot, which resolveChild uses when the evaluated index
            // is out of range.
            this.transformIds[1 + count] = dynamicChildOffset;
            return;
        }
        // Opcodes 19 and 20 set the multiplier and divisor used by formatText; any other value
        // reads nothing.
        if (opcode == 19) {
            this.valueMultiplier = buffer.readUnsignedShort(-1207314256) * 1700219847;
        } else if (opcode == 20) {
            this.valueDivisor = buffer.readUnsignedShort(-1207314256) * 1778540491;
        }
    }

    /**
     * Decodes opcodes exactly as decodeLegacy does, field for field; only the name of the extra
     * opcode 18 value differs.
     */
    void decodeAlt(PacketBuffer buffer, int opcode) {
        if (1 == opcode) {
            this.fontId = buffer.readSmartMinusOne(-1855802801) * 909654645;
            return;
        }
        if (2 == opcode) {
            this.textColor = buffer.readMedium(234941620) * (-1474714119);
            this.hasTextColor = true;
            return;
        }
        if (opcode == 3) {
            this.firstSpriteId = buffer.readSmartMinusOne(-1341342641) * 494771101;
            return;
        }
        if (4 == opcode) {
            this.secondSpriteId = buffer.readSmartMinusOne(-2033522599) * (-1613988543);
            return;
        }
        if (5 == opcode) {
            this.thirdSpriteId = buffer.readSmartMinusOne(-1249452260) * 293288585;
            return;
        }
        if (opcode == 6) {
            this.fourthSpriteId = buffer.readSmartMinusOne(-1922914660) * (-1568884691);
            return;
        }
        if (opcode == 7) {
            this.horizontalOffset = buffer.readSignedShort(-1852664359) * 1659716513;
            return;
        }
        if (8 == opcode) {
            this.textFormat = buffer.readCStringAF(-1723739211);
            return;
        }
        if (9 == opcode) {
            this.duration = buffer.readUnsignedShort(-1207314256) * 1301182547;
            return;
        }
        if (opcode == 10) {
            this.verticalOffset = buffer.readSignedShort(-1852664359) * 1663950535;
            return;
        }
        if (opcode == 11) {
            this.fadeStartTime = 0;
            return;
        }
        if (opcode == 12) {
            this.heightAdjust = buffer.readUnsignedByte(-291355513) * 1884651083;
            return;
        }
        if (13 == opcode) {
            this.textOffset = buffer.readSignedShort(-1852664359) * (-766665347);
            return;
        }
        if (14 == opcode) {
            this.fadeStartTime = buffer.readUnsignedShort(-1207314256) * 1273380161;
            return;
        }
        if (opcode == 16) {
            this.secondaryOffsetX = buffer.readSignedShort(-1852664359) * 891797573;
            this.secondaryOffsetY = buffer.readSignedShort(-1852664359) * (-1588893475);
            return;
        }
        if (17 == opcode || 18 == opcode) {
            this.transformRecordId = buffer.readUnsignedShort(-1207314256) * 936074829;
            if ((-959640955) * this.transformRecordId == 65535) {
                this.transformRecordId = -936074829;
            }
            this.transformEntryId = buffer.readUnsignedShort(-1207314256) * (-1445113171);
            if (65535 == (-2032279259) * this.transformEntryId) {
                this.transformEntryId = 1445113171;
            }
            int rowCount = -1;
            if (opcode == 18) {
                rowCount = buffer.readUnsignedShort(-1207314256);
                if (65535 == rowCount) {
                    rowCount = -1;
                }
            }
            int count = buffer.readUnsignedByte(-1233564838);
            this.transformIds = new int[2 + count];
            for (int index = 0; index <= count; index++) {
                this.transformIds[index] = buffer.readUnsignedShort(-1207314256);
                if (this.transformIds[index] == 65535) {
                    this.transformIds[index] = -1;
                }
            }
            this.transformIds[1 + count] = rowCount;
            return;
        }
        if (opcode == 19) {
            this.valueMultiplier = buffer.readUnsignedShort(-1207314256) * 1700219847;
        } else if (opcode == 20) {
            this.valueDivisor = buffer.readUnsignedShort(-1207314256) * 1778540491;
        }
    }

    /**
     * Same terminator-driven opcode loop as readOpcodes, with each RuntimeException wrapped.
     */
    void readOpcodesD(PacketBuffer buf, byte dummy) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte(354893524);
                if (opcode == 0) {
                    return;
                }
                decodeOpcode(buf, opcode, (short) 771);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.p(" + ')');
        }
    }

    /**
     * Fills store.fallbackStore with each of the four sprites that has a non-negative id, is not
     * cached yet and is reported loaded by the archive; the others are skipped and can be filled
     * by a later call.
     */
    void loadSprites(Canvas2 canvas2, int dummy) {
        try {
            Pixmap pix;
            // Raw images come from the primary archive and the converted pixmaps go to the
            // fallback cache; both belong to the shared store.
            Archive spriteManager = this.store.primaryStore;
            // The checks run in order with short-circuiting, so isLoaded is asked only for a valid
            // id that is not cached, and a sprite that is not ready is left for a later call.
            if ((-1508588875) * this.firstSpriteId >= 0 && this.store.fallbackStore.findObject(this.firstSpriteId * (-1508588875)) == null && spriteManager.isLoaded(this.firstSpriteId * (-1508588875), 1763882064)) {
                Raster img = RasterLoader.loadFirstSprite(spriteManager, this.firstSpriteId * (-1508588875));
                // The raster is turned into a pixmap by the given canvas, with true as the second
                // argument, before it is cached.
                pix = canvas2.createFromSource(img, true);
                // Keyed by the read-back sprite id, the same key the getters use for findObject.
                this.store.fallbackStore.put(pix, this.firstSpriteId * (-1508588875));
            }
            if ((-167486535) * this.thirdSpriteId >= 0 && this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535)) == null && spriteManager.isLoaded(this.thirdSpriteId * (-167486535), 1851237400)) {
                Raster img2 = RasterLoader.loadFirstSprite(spriteManager, this.thirdSpriteId * (-167486535));
                pix = canvas2.createFromSource(img2, true);
                this.store.fallbackStore.put(pix, this.thirdSpriteId * (-167486535));
            }
            if (this.secondSpriteId * 692523713 >= 0 && this.store.fallbackStore.findObject(this.secondSpriteId * 692523713) == null && spriteManager.isLoaded(this.secondSpriteId * 692523713, 1850571671)) {
                Raster img3 = RasterLoader.loadFirstSprite(spriteManager, this.secondSpriteId * 692523713);
                pix = canvas2.createFromSource(img3, true);
                this.store.fallbackStore.put(pix, 692523713 * this.secondSpriteId);
            }
            if (this.fourthSpriteId * 1558075301 >= 0 && this.store.fallbackStore.findObject(this.fourthSpriteId * 1558075301) == null && spriteManager.isLoaded(this.fourthSpriteId * 1558075301, 2027240708)) {
                Raster img4 = RasterLoader.loadFirstSprite(spriteManager, this.fourthSpriteId * 1558075301);
                pix = canvas2.createFromSource(img4, true);
                this.store.fallbackStore.put(pix, 1558075301 * this.fourthSpriteId);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.l(" + ')');
        }
    }

    /**
     * Same selection as resolveChild; a null transformIds still returns this definition.
     */
    public final ComponentDefinition3 resolveChildAlt(ValueSource valueSource, Evaluator evaluator) {
        int resolvedId;
        if (null == this.transformIds) {
            return this;
        }
        if (null == valueSource || null == evaluator) {
            return null;
        }
        if (-1 != (-959640955) * this.transformRecordId) {
            FieldCodec sourceField = valueSource.findRecordByIndex(this.transformRecordId * (-959640955), -881598643);
            resolvedId = sourceField != null ? evaluator.evaluateWithOffset(sourceField, -2052570527) : -1;
        } else if (-1 != (-2032279259) * this.transformEntryId) {
            ScriptNode entry = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.transformEntryId * (-2032279259), 1018498551);
            resolvedId = entry != null ? evaluator.evaluateSecond(entry, -1868753918) : -1;
        } else {
            resolvedId = -1;
        }
        if (resolvedId >= 0 && resolvedId < this.transformIds.length - 1) {
            if (this.transformIds[resolvedId] == -1) {
                return null;
            }
            return this.store.loadSprite(this.transformIds[resolvedId], (byte) -41);
        }
        int i = this.transformIds[this.transformIds.length - 1];
        if (-1 != i) {
            return this.store.loadSprite(i, (byte) 19);
        }
        return null;
    }

    /**
     * Same scaling and placeholder replacement as formatText.
     */
    public String formatTextAlt(int value) {
        int scaled = value * (459081207 * this.valueMultiplier) / (513756643 * this.valueDivisor);
        String result = this.textFormat;
        while (true) {
            int placeholderIndex = result.indexOf("%1");
            if (placeholderIndex < 0) {
                return result;
            }
            result = result.substring(0, placeholderIndex) + TextRenderer.formatNumber(scaled, false, 1173631680) + result.substring(placeholderIndex + 2);
        }
    }

    /**
     * Same lookup for thirdSpriteId as getSpriteB.
     */
    public Pixmap getSpriteG(Canvas2 canvas2) {
        if ((-167486535) * this.thirdSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535));
        if (null == pix) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject((-167486535) * this.thirdSpriteId);
        }
        return pix;
    }

    /**
     * Same lookup for firstSpriteId as getSprite, without the exception wrapper.
     */
    public Pixmap getSpriteH(Canvas2 canvas2) {
        if ((-1508588875) * this.firstSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject((-1508588875) * this.firstSpriteId);
        if (pix == null) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject(this.firstSpriteId * (-1508588875));
        }
        return pix;
    }

    /**
     * Same lookup for thirdSpriteId as getSpriteB.
     */
    public Pixmap getSpriteI(Canvas2 canvas2) {
        if ((-167486535) * this.thirdSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535));
        if (null == pix) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject((-167486535) * this.thirdSpriteId);
        }
        return pix;
    }

    /**
     * Same terminator-driven opcode loop as readOpcodes.
     */
    void readOpcodesC(PacketBuffer buf) {
        while (true) {
            int opcode = buf.readUnsignedByte(-1813718545);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buf, opcode, (short) 771);
        }
    }

    /**
     * Used by each of the readOpcodes loops: reads the payload of one opcode into its field, with
     * the formats decodeLegacy shows, and wraps each RuntimeException.
     */
    void decodeOpcode(PacketBuffer buffer, int opcode, short dummy) {
        try {
            // Ids in opcodes 1 and 3 to 6 use the smart minus-one read, and the offsets in 7, 10,
            // 13 and 16 are signed shorts, so they can be negative.
            if (1 == opcode) {
                this.fontId = buffer.readSmartMinusOne(-1388298828) * 909654645;
            } else if (2 == opcode) {
                this.textColor = buffer.readMedium(-1960451213) * (-1474714119);
                this.hasTextColor = true;
            } else if (opcode == 3) {
                this.firstSpriteId = buffer.readSmartMinusOne(-1480019400) * 494771101;
            } else if (4 == opcode) {
                this.secondSpriteId = buffer.readSmartMinusOne(-1603217112) * (-1613988543);
            } else if (5 == opcode) {
                this.thirdSpriteId = buffer.readSmartMinusOne(-1903061122) * 293288585;
            } else if (opcode == 6) {
                this.fourthSpriteId = buffer.readSmartMinusOne(-1377069865) * (-1568884691);
            } else if (opcode == 7) {
                this.horizontalOffset = buffer.readSignedShort(-1852664359) * 1659716513;
            } else if (8 == opcode) {
                this.textFormat = buffer.readCStringAF(167104569);
            } else if (9 == opcode) {
                this.duration = buffer.readUnsignedShort(-1207314256) * 1301182547;
            } else if (opcode == 10) {
                this.verticalOffset = buffer.readSignedShort(-1852664359) * 1663950535;
            } else if (opcode == 11) {
                this.fadeStartTime = 0;
            } else if (opcode == 12) {
                this.heightAdjust = buffer.readUnsignedByte(-783360692) * 1884651083;
            } else if (13 == opcode) {
                this.textOffset = buffer.readSignedShort(-1852664359) * (-766665347);
            } else if (14 == opcode) {
                this.fadeStartTime = buffer.readUnsignedShort(-1207314256) * 1273380161;
            } else if (opcode == 16) {
                this.secondaryOffsetX = buffer.readSignedShort(-1852664359) * 891797573;
                this.secondaryOffsetY = buffer.readSignedShort(-1852664359) * (-1588893475);
            } else if (17 == opcode || 18 == opcode) {
                // The payload is read in order: record id, entry id, the extra id (opcode 18
                // only), a count byte, then count + 1 ids, two bytes each.
                this.transformRecordId = buffer.readUnsignedShort(-1207314256) * 936074829;
                if ((-959640955) * this.transformRecordId == 65535) {
                    this.transformRecordId = -936074829;
                }
                this.transformEntryId = buffer.readUnsignedShort(-1207314256) * (-1445113171);
                if (65535 == (-2032279259) * this.transformEntryId) {
                    this.transformEntryId = 1445113171;
                }
                int dynamicChildHash = -1;
                if (opcode == 18) {
                    dynamicChildHash = buffer.readUnsignedShort(-1207314256);
                    if (65535 == dynamicChildHash) {
                        dynamicChildHash = -1;
                    }
                }
                // A count of up to 255 gives an array of count + 2 entries; the last entry is set
                // after the loop.
                int count = buffer.readUnsignedByte(-433226604);
                this.transformIds = new int[2 + count];
                // Inclusive bound: count + 1 ids fill slots 0 to count, and 65535 in any of them
                // becomes -1, which resolveChild reads as show nothing.
                for (int index = 0; index <= count; index++) {
                    this.transformIds[index] = buffer.readUnsignedShort(-1207314256);
                    if (this.transformIds[index] == 65535) {
                        this.transformIds[index] = -1;
                    }
                }
                // For opcode 17 this slot stays -1.
                this.transformIds[1 + count] = dynamicChildHash;
            } else if (opcode == 19) {
                this.valueMultiplier = buffer.readUnsignedShort(-1207314256) * 1700219847;
            } else if (opcode == 20) {
                this.valueDivisor = buffer.readUnsignedShort(-1207314256) * 1778540491;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.d(" + ')');
        }
    }

    /**
     * Same lookup for secondSpriteId as getSpriteC, without the exception wrapper.
     */
    public Pixmap getSpriteJ(Canvas2 canvas2) {
        if (692523713 * this.secondSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.secondSpriteId * 692523713);
        if (pix == null) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject(692523713 * this.secondSpriteId);
        }
        return pix;
    }

    /**
     * Same selection as resolveChild; the value passed to loadSprite does not change which slot is
     * chosen.
     */
    public final ComponentDefinition3 resolveChildB(ValueSource valueSource, Evaluator evaluator) {
        int resolvedId;
        if (null == this.transformIds) {
            return this;
        }
        if (null == valueSource || null == evaluator) {
            return null;
        }
        if (-1 != (-959640955) * this.transformRecordId) {
            FieldCodec sourceField = valueSource.findRecordByIndex(this.transformRecordId * (-959640955), -881598643);
            resolvedId = sourceField != null ? evaluator.evaluateWithOffset(sourceField, -1807556996) : -1;
        } else if (-1 != (-2032279259) * this.transformEntryId) {
            ScriptNode entry = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.transformEntryId * (-2032279259), 1018498551);
            resolvedId = entry != null ? evaluator.evaluateSecond(entry, -1868753918) : -1;
        } else {
            resolvedId = -1;
        }
        if (resolvedId >= 0 && resolvedId < this.transformIds.length - 1) {
            if (this.transformIds[resolvedId] == -1) {
                return null;
            }
            return this.store.loadSprite(this.transformIds[resolvedId], (byte) -53);
        }
        int i = this.transformIds[this.transformIds.length - 1];
        if (-1 != i) {
            return this.store.loadSprite(i, (byte) -80);
        }
        return null;
    }

    /**
     * Same lookup for fourthSpriteId as getSpriteD.
     */
    public Pixmap getSpriteK(Canvas2 canvas2) {
        if (1558075301 * this.fourthSpriteId < 0) {
            return null;
        }
        Pixmap pix = (Pixmap) this.store.fallbackStore.findObject(this.fourthSpriteId * 1558075301);
        if (null == pix) {
            loadSprites(canvas2, 1707911828);
            pix = (Pixmap) this.store.fallbackStore.findObject(1558075301 * this.fourthSpriteId);
        }
        return pix;
    }

    /**
     * Same four checks as loadSprites, without the exception wrapper; calling it ahead of drawing
     * lets later getters hit the cache.
     */
    void preloadSprites(Canvas2 canvas2) {
        Pixmap pix;
        Archive spriteManager = this.store.primaryStore;
        if ((-1508588875) * this.firstSpriteId >= 0 && this.store.fallbackStore.findObject(this.firstSpriteId * (-1508588875)) == null && spriteManager.isLoaded(this.firstSpriteId * (-1508588875), 2074673478)) {
            Raster img = RasterLoader.loadFirstSprite(spriteManager, this.firstSpriteId * (-1508588875));
            pix = canvas2.createFromSource(img, true);
            this.store.fallbackStore.put(pix, this.firstSpriteId * (-1508588875));
        }
        if ((-167486535) * this.thirdSpriteId >= 0 && this.store.fallbackStore.findObject(this.thirdSpriteId * (-167486535)) == null && spriteManager.isLoaded(this.thirdSpriteId * (-167486535), 1754893283)) {
            Raster img2 = RasterLoader.loadFirstSprite(spriteManager, this.thirdSpriteId * (-167486535));
            pix = canvas2.createFromSource(img2, true);
            this.store.fallbackStore.put(pix, this.thirdSpriteId * (-167486535));
        }
        if (this.secondSpriteId * 692523713 >= 0 && this.store.fallbackStore.findObject(this.secondSpriteId * 692523713) == null && spriteManager.isLoaded(this.secondSpriteId * 692523713, 1941991082)) {
            Raster img3 = RasterLoader.loadFirstSprite(spriteManager, this.secondSpriteId * 692523713);
            pix = canvas2.createFromSource(img3, true);
            this.store.fallbackStore.put(pix, 692523713 * this.secondSpriteId);
        }
        if (this.fourthSpriteId * 1558075301 >= 0 && this.store.fallbackStore.findObject(this.fourthSpriteId * 1558075301) == null && spriteManager.isLoaded(this.fourthSpriteId * 1558075301, 1904953237)) {
            Raster img4 = RasterLoader.loadFirstSprite(spriteManager, this.fourthSpriteId * 1558075301);
            pix = canvas2.createFromSource(img4, true);
            this.store.fallbackStore.put(pix, 1558075301 * this.fourthSpriteId);
        }
    }

    /**
     * Starts a script whose id is in stack[0] of the frame, copies the remaining arguments into a
     * fresh state by type, then runs it with opLimit as the step bound.
     */
    static void runScript(ScriptFrame frame, int opLimit, byte dummy) {
        try {
            Object[] args = frame.stack;
            // The first element must be an Integer script id; an unknown id returns quietly and
            // runs nothing.
            MethodInfo info = SceneNode.lookupMethodInfo((Integer) args[0], -1592181064);
            if (null == info) {
                return;
            }
            // The state comes from FloatIntSorter and gets new local arrays sized from the method
            // info, so values from an earlier run are not kept.
            ScriptState state = FloatIntSorter.obtainFrame((byte) -8);
            // The three arrays are sized from the info; passing more arguments of one type than
            // its array holds throws an index exception, which is wrapped below.
            state.intLocals = new int[info.maxLocals * (-127314223)];
            int i = 0;
            state.objectStack = new String[info.maxStack * (-738891401)];
            int objCount = 0;
            state.longLocals = new long[info.codeLength * (-1759121377)];
            int longCount = 0;
            // Index 0 is the script id, so arguments start at 1; elements that are not Integer,
            // String or Long are skipped.
            for (int argIdx = 1; argIdx < args.length; argIdx++) {
                if (args[argIdx] instanceof Integer) {
                    int v = ((Integer) args[argIdx]).intValue();
                    // Nine fixed values from -2147483647 up to -2147483639 are replaced with frame
                    // fields; for example -2147483646 becomes the frame's pc and -2147483640 its
                    // stackDepth.
                    if (v == -2147483647) {
                        v = frame.sp * 2066036763;
                    }
                    if (-2147483646 == v) {
                        v = frame.pc * 1141680409;
                    }
                    if (v == -2147483645) {
                        // When the frame has no argsStack, or below no localsStack, the argument
                        // becomes -1 instead of failing.
                        v = frame.argsStack != null ? 635282719 * frame.argsStack.uniqueSeed : -1;
                    }
                    if (-2147483644 == v) {
                        v = -2008694683 * frame.lineNumber;
                    }
                    if (v == -2147483643) {
                        v = frame.argsStack != null ? -757604573 * frame.argsStack.recolorHashSeed : -1;
                    }
                    if (v == -2147483642) {
                        v = null != frame.localsStack ? 635282719 * frame.localsStack.uniqueSeed : -1;
                    }
                    if (-2147483641 == v) {
                        v = frame.localsStack != null ? frame.localsStack.recolorHashSeed * (-757604573) : -1;
                    }
                    if (v == -2147483640) {
                        v = frame.stackDepth * 1046509679;
                    }
                    if (-2147483639 == v) {
                        v = frame.fieldIndex * (-1181932045);
                    }
                    // Integers fill intLocals in argument order, after any replacement, with a
                    // counter separate from strings and longs.
                    state.intLocals[i] = v;
                    i++;
                } else if (args[argIdx] instanceof String) {
                    String s = (String) args[argIdx];
                    // The literal "event_opbase" is replaced with the frame's label; other strings
                    // are passed as given.
                    if (s.equals("event_opbase")) {
                        s = frame.label;
                    }
                    state.objectStack[objCount] = s;
                    objCount++;
                } else if (args[argIdx] instanceof Long) {
                    long v2 = ((Long) args[argIdx]).longValue();
                    state.longLocals[longCount] = v2;
                    longCount++;
                }
            }
            // The frame's depth is copied into the state before the run starts.
            state.menuIndex = 724514769 * frame.depth;
            // Execution is handed to ScriptOpsB with the same opLimit the caller passed.
            ScriptOpsB.runScript(info, opLimit, state, (short) -20062);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.e(" + ')');
        }
    }

    /**
     * Passes a model's extents and colour, placed at x, y and z, to the bounds object.
     */
    static void pushDataEvent(CircleBounds b, int x, int y, int z, Model m, int dummy) {
        try {
            // A null model leaves the bounds as they were.
            if (null == m) {
                return;
            }
            // The minimum and maximum corners of the model on each axis and its colour go in after
            // the position.
            b.setBounds(x, y, z, m.getMinX(), m.getMinY(), m.getMinZ(), m.getMaxX(), m.getMaxY(), m.getMaxZ(), m.getColor());
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.hv(" + ')');
        }
    }

    /**
     * Removes the entry for hash from the shared model cache.
     */
    static void update(int hash, int dummy) {
        try {
            // The lock on the cache makes the removal wait for other code that synchronizes on the
            // same cache object.
            synchronized (ModelFactory.cache) {
                ModelFactory.cache.remove(hash, (short) 7021);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.q(" + ')');
        }
    }

    /**
     * Always returns true, after bumping the tick counter and raising settingsChanged.
     */
    static boolean markDirty(int dummy) {
        try {
            client.tickCounter += 851821321;
            client.settingsChanged = true;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "tz.mw(" + ')');
        }
    }
}
