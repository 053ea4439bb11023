/*
 * Holds one object's state read from a PacketBuffer: an optional id and name, visible and hidden
 * flags from one byte, one ValueTracker per slot defined by the DefinitionSource section, a
 * parameter store in transformList and width, variant, owner and index fields. Setters and the
 * constructor multiply numeric fields by one constant and getters by another, so the fields are
 * only meaningful through those accessors. copyFrom takes slot values, parameters and the visible
 * flag from another instance. The static helpers decode base64 text and run script ops that set a
 * target tile or send an action.
 */
package unnamed;

import java.util.Iterator;

public class ObjectState {

    static final int FLAG_ONE = 1;
    /**
     * Set only in the constructor; getId multiplies it by its own constant before returning it.
     */
    final long id;
    int variant;
    static final int FLAG_TWO = 2;
    /**
     * Parameter entries decoded in the constructor; copyFrom clears it and refills it from the
     * other instance.
     */
    final MapBackedStore transformList;
    int width;
    /**
     * Null until createValues or one of the ensureOverlayList methods runs; the getters return
     * null before that.
     */
    MapBackedStore overlayList;
    /**
     * Length is fixed at construction from the definitions section count, one tracker per defined
     * slot.
     */
    final ValueTracker[] slots;
    boolean visible;
    int index;
    Priority owner;
    boolean hidden;
    String name;

    /**
     * Index, width, variant and id are stored multiplied by a constant; writes use one multiplier
     * and reads another, so the raw field never equals the number passed in and must not be read
     * directly.
     */
    public int getIndex() {
        return index * 359994689;
    }

    public String getName(int unused) {
        try
        {
            return name;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.p(" + ')');
        }
    }

    void setIndex(int value) {
        index = value * 1578793665;
    }

    void setVariant(int value, byte unused) {
        try
        {
            variant = -585072265 * value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.a(" + ')');
        }
    }

    /**
     * The overlay list is created lazily on first use and cleared in place afterwards, so callers
     * holding the MapBackedStore see it emptied.
     */
    public void createValues(DefinitionSource definitions, byte unused) {
        try
        {
            if (overlayList == null) {
                // The codec comes from definitions.getBlock only on the first call; later calls
                // ignore definitions and just clear the existing store.
                overlayList = new MapBackedStore(definitions.getBlock(-300536739));
            } else {
                overlayList.clear((byte) -60);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.b(" + ')');
        }
    }

    void setWidth(int value, int unused) {
        try
        {
            width = -587241309 * value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.q(" + ')');
        }
    }

    public boolean isHiddenFlag(int unused) {
        try
        {
            return hidden;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.e(" + ')');
        }
    }

    void setHidden(boolean hide, byte unused) {
        try
        {
            hidden = hide;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.u(" + ')');
        }
    }

    /**
     * The same create-or-clear step as createValues, for callers without the extra argument.
     */
    public void ensureOverlayListAlt(DefinitionSource definitionSource) {
        if (overlayList == null) {
            overlayList = new MapBackedStore(definitionSource.getBlock(2012140684));
        } else {
            overlayList.clear((byte) -27);
        }
    }

    void setOwner(Priority priority, int unused) {
        try
        {
            owner = priority;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.l(" + ')');
        }
    }

    public int getIndexAlt() {
        return index * 359994689;
    }

    public Priority getOwner(short unused) {
        try
        {
            return this.owner;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.w(" + ')');
        }
    }

    long getId(int unused) {
        try
        {
            return -6825821893541364969L * id;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.j(" + ')');
        }
    }

    public boolean isVisibleFlag(byte unused) {
        try
        {
            return visible;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.n(" + ')');
        }
    }

    /**
     * slotIdx must be in 0..slots.length - 1; anything else throws ArrayIndexOutOfBoundsException,
     * which the catch rewraps.
     */
    public ValueTracker getSlot(int slotIdx, int unused) {
        try
        {
            return slots[slotIdx];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.y(" + ')');
        }
    }

    /**
     * Both instances must have the same slot count or reading other.slots fails. id, name, width,
     * variant, owner, index, hidden and overlayList are left as they were.
     */
    void copyFrom(ObjectState other, int unused) {
        try
        {
            for (int slotIdx = 0; slotIdx < slots.length; ++slotIdx) {
                // Each slot takes the value from the other slot's initialize call, then its limit
                // is reset from its own cache, so the limit follows the new value.
                this.slots[slotIdx].setValue(other.slots[slotIdx].initialize(1570206623), -1412810871);
                this.slots[slotIdx].setLimit(this.slots[slotIdx].getCache(-985290142), 254436866);
            }

            // Clearing first means keys present here but absent from other do not survive the
            // copy.
            transformList.clear((byte) -85);

            HashKey entry;
            // The setObject call sits in the loop's update clause, so each entry read in the body
            // is stored before the next hasNext check.
            for (Iterator iterator = other.transformList.iterator(); iterator.hasNext(); transformList.setObject(-1207783521 * entry.id, entry.value, 1442505359)) {
                entry = (HashKey) iterator.next();
            }

            // Only visible is copied; hidden keeps this instance's value.
            visible = other.visible;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.c(" + ')');
        }
    }

    public Priority getOwnerAlt() {
        return owner;
    }

    /**
     * Returns the overlay store itself, so changes made through it show up here; null until it is
     * created.
     */
    public MapBackedStore getValues(int unused) {
        try {
            return overlayList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.t(" + ')');
        }
    }

    public String getNameAlt() {
        return name;
    }

    public String getNameSecond() {
        return name;
    }

    public int getVariantAlt2() {
        return 313174087 * variant;
    }

    void setIndexAlt(int value) {
        index = value * 1578793665;
    }

    void setVariantAlt(int value) {
        variant = -585072265 * value;
    }

    public void ensureOverlayListThird(DefinitionSource ds) {
        if (overlayList == null) {
            overlayList = new MapBackedStore(ds.getBlock(-721826415));
        } else {
            overlayList.clear((byte) -98);
        }
    }

    public int getWidth() {
        return width * 1699908363;
    }

    void setWidthAlt(int value) {
        width = -587241309 * value;
    }

    void setWidthThird(int value) {
        width = -587241309 * value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getVariantAlt(int unused) {
        try
        {
            return 313174087 * variant;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.d(" + ')');
        }
    }

    void setHiddenAlt(boolean hide) {
        this.hidden = hide;
    }

    public MapBackedStore getOverlaysAlt2() {
        return overlayList;
    }

    void setIndexPair(int value, int unused) {
        try
        {
            index = value * 1578793665;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.h(" + ')');
        }
    }

    public boolean isHiddenAlt() {
        return hidden;
    }

    public Priority getOwnerSecond() {
        return owner;
    }

    public int getIndexThird() {
        return index * 359994689;
    }

    void setIndexFour(int value) {
        index = value * 1578793665;
    }

    void setIndexFive(int value) {
        index = value * 1578793665;
    }

    void setVariantB(int value) {
        variant = -585072265 * value;
    }

    public boolean isVisibleAlt() {
        return visible;
    }

    void setIndexSix(int value) {
        index = value * 1578793665;
    }

    public boolean isVisibleSecond() {
        return visible;
    }

    public int getWidthAlt(int unused) {
        try
        {
            return 1699908363 * width;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.i(" + ')');
        }
    }

    public ValueTracker getSlotAlt(int slotIdx) {
        return slots[slotIdx];
    }

    public ValueTracker getSlotSecond(int slotIdx) {
        return slots[slotIdx];
    }

    public String getNameThird() {
        return name;
    }

    public int getIndexFinal(short unused) {
        try
        {
            return 359994689 * index;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.v(" + ')');
        }
    }

    void setVariantC(int value) {
        variant = -585072265 * value;
    }

    public MapBackedStore getOverlaysSecond() {
        return overlayList;
    }

    public MapBackedStore getOverlaysThird() {
        return overlayList;
    }

    public MapBackedStore getOverlaysFourth() {
        return overlayList;
    }

    /**
     * Fields are read in a fixed order that the sender must match: optional long id, optional
     * string name, flag byte, slot count byte and that many ints, an unsigned short parameter
     * count and the parameters, width short, variant byte, owner byte and index byte.
     */
    ObjectState(PacketBuffer reader, boolean hasId, boolean hasName, DefinitionSource definitions) {
        try
        {
            if (hasId) {
                id = reader.readLong(-1851772116) * 51034693524843687L;
            } else {
                // Without an id a fixed value is stored in its place, so getId still returns a
                // number.
                id = -51034693524843687L;
            }

            // name stays null when hasName is false.
            if (hasName) {
                name = reader.readString((byte) 0);
            }

            int flagBits = reader.readUnsignedByte(-405002021);
            // Bit 1 sets visible and bit 2 sets hidden: a flag byte of 3 sets both, 2 only hidden.
            visible = 0 != (flagBits & 1);
            hidden = 0 != (flagBits & 2);
            // The array size comes from the definitions, not from the stream; the stream only says
            // how many of those slots carry values.
            slots = new ValueTracker[definitions.getSection(1792767249).getCount((byte) -113)];
            int slotCount = reader.readUnsignedByte(-521749354);

            // More values than defined slots aborts the read; the IllegalStateException is a
            // RuntimeException, so the catch wraps it. Fewer values are allowed and the rest start
            // at 0.
            if (slotCount > slots.length) {
                throw new IllegalStateException("");
            }

            int index;
            ValueTracker slot;
            for (index = 0; index < slots.length; ++index) {
                // Each slot's definition is the section entry at the same index.
                slot = slots[index] = new ValueTracker(definitions.getSection(360607154).getEntryChecked(index, -1322084516), true);

                if (index < slotCount) {
                    slot.setValue(reader.readInt((byte) 23), -679525429);
                } else {
                    slot.setValue(0, -106397138);
                }

                // The limit is set after the value so it reflects the value just read or the 0
                // default.
                slot.setLimit(slot.getCache(1174076042), 275766411);
            }

            // The local index is reused here as the parameter count; the field this.index is only
            // assigned on the last line.
            index = reader.readUnsignedShort(-1207314256);
            transformList = new MapBackedStore(definitions.getBlock(1668759875));

            HashKey entry;
            for (int t = 0; t < index; ++t)
            {
                // Each parameter is decoded by the block's readParam, which takes its bytes from
                // the same reader.
                entry = definitions.getBlock(302415778).readParam(reader, 213724135);
                transformList.setObject(-1207783521 * entry.id, entry.value, 1442505359);
            }

            width = reader.readUnsignedShort(-1207314256) * -587241309;

            // A stored width of 65535 is replaced by a fixed value rather than kept.
            if (65535 == width * 1699908363) {
                width = 587241309;
            }

            variant = reader.readUnsignedByte(311689557) * -585072265;
            // The owner is the Priority whose key matches the byte, found through
            // SceneRenderer.findByKey.
            owner = (Priority) SceneRenderer.findByKey(Priority.values((byte) -5), reader.readUnsignedByte(844585759), 1539985243);
            // this. is needed because the local index shadows the field.
            this.index = reader.readUnsignedByte(-1981230588) * 1578793665;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.<init>(" + ')');
        }
    }


    /**
     * Works out the output size from the text length and its last characters, then has
     * ScriptHandlerB.decodeBase64 fill the array; empty text gives an empty array.
     */
    public static byte[] decodeBase64(String encoded, int unused) {
        try
        {
            int length = encoded.length();

            if (0 == length) {
                return new byte[0];
            } else {
                // Adjust length to next multiple of 4 after adding 3
                int paddedLength = 3 + length & -4;
                // Each group of 4 characters makes 3 bytes: a length of 8 gives paddedLength 8 and
                // byteCount 6.
                int byteCount = paddedLength / 4 * 3;

                // A short last group loses bytes: 6 characters give paddedLength 8, and since
                // index 6 is past the end byteCount drops to 4; 7 characters whose last is a
                // base64 digit give 5, one less than 6.
                if (paddedLength - 2 < length && TileDataLoader.base64Value(encoded.charAt(paddedLength - 2), -1964654082) != -1) {
                    if (paddedLength - 1 >= length || TileDataLoader.base64Value(encoded.charAt(paddedLength - 1), -2032737210) == -1) {
                        --byteCount;
                    }
                } else {
                    byteCount -= 2;
                }

                byte[] decoded = new byte[byteCount];
                ScriptHandlerB.decodeBase64(encoded, decoded, 0, -1564703976);
                return decoded;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.q(" + ')');
        }
    }


    /**
     * The top int packs x in bits 14..27 and y in bits 0..13; both are made relative to the world
     * origin and turned into a target point at the centre of that tile.
     */
    static final void applyTilePosition(final ScriptState scriptState, int unused) {
        try
        {
            scriptState.stackPointer -= -244478321;
            final int value = scriptState.intStack[(scriptState.stackPointer) * -1658466193];
            final int x = value >> 14 & 0x3fff;
            final int y = value & 0x3fff;

            final Tile origin = client.worldView.getOrigin(-1086180905);
            int xRemoved = x - origin.x * 1173341559;

            // Values are clamped to 0..mapWidth (and below to 0..mapHeight); the upper bound is
            // the map size itself, not size - 1.
            if (xRemoved < 0) {
                xRemoved = 0;
            } else if (xRemoved >= client.worldView.getMapWidth((short) 10953)) {
                xRemoved = client.worldView.getMapWidth((short) 26078);
            }

            int yRemoved = y - origin.y * -2081556113;

            if (yRemoved < 0) {
                yRemoved = 0;
            } else if (yRemoved >= client.worldView.getMapHeight(1529318686)) {
                yRemoved = client.worldView.getMapHeight(1529318686);
            }

            // Each tile is 512 units wide and 256 puts the point at its centre: local x 10 gives
            // 5376 before the field's storage multiplier.
            client.targetTileX = (xRemoved * 512 + 256) * 1833554357;
            client.targetTileY = (yRemoved * 512 + 256) * 280568431;

            // tickCount is the value drawSprite reads to choose its camera angle mode, so this op
            // also changes how the map sprites turn.
            VarpCondition.tickCount = -263690330;
            HeaderElement.tickFlag = 965250537;
            InputState.totalWeight = 1414003965;

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.ajz(" + ')');
        }
    }

    /**
     * After stackPointer is adjusted, the ints at the pointer and pointer + 1 are joined as (first
     * << 16) | second, and the int at pointer + 2 goes as its own argument, with action 5 and an
     * empty string.
     */
    static final void sendMessageFromStack(final ScriptState scriptState, final int unused) {
        try
        {
            scriptState.stackPointer -= -733434963;
            Packets.handleObjectAction(5, scriptState.intStack[scriptState.stackPointer *-1658466193]<<16 | scriptState.intStack[scriptState.stackPointer *-1658466193+1], scriptState.intStack[2+scriptState.stackPointer *-1658466193],"", -777184815);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "fb.ard(" + ')');
        }
    }


    /*
     * Hooks run by the codec callbacks after they change this entry (update, release, finish,
     * markChanged). No entry keeps a listener in this tree, so they do nothing; SimpleOp fetches
     * its entry the same way and calls none.
     */
    void update(int unused) {
    }

    void release(int unused) {
    }

    void finish(int unused) {
    }

    void markChanged(int unused) {
    }

    // Token2's script op pushes this; it passes -13734293, release's own value (4 calls), so it is not getName.
    Object getValue(int unused) {
        // Any call throws IllegalStateException.
        throw new IllegalStateException("ObjectState.getValue: not in this tree");
    }

}
