/*
 * Keeps an int value and a pending int for each ScriptNode index in two arrays sized from
 * LabelElement.sharedTracker, plus a PlayerState table of IdHolder entries keyed by the same
 * index. Each entry's id holds an expiry tick and optionally FLAG_SET_BIT. Writing a value stamps
 * its entry with the clock plus TIMEOUT_TICKS, and writing a pending value flags the entry. The
 * two scan methods discard expired unflagged entries and commit the first expired flagged one by
 * copying its pending value into the value array. The transfer methods merge bits through
 * FieldCodec, and the long, time and object accessors all throw UnsupportedOperationException.
 */
package unnamed;

public final class SlotCache implements SlotStore {

    // Set on an entry whose pending value is committed once it expires
    static final long FLAG_SET_BIT = 0x4000000000000000L;

    // Strips the flag bit, leaving the expiry tick
    static final long FLAG_MASK = 0x3fffffffffffffffL;
    /**
     * One entry per node index with a live timer; a scan removes an entry once it finds it
     * expired.
     */
    PlayerState nodeTable;
    /**
     * Committed values, read by getValue and the convert methods.
     */
    int[] valueSlots;
    /**
     * Values waiting to be copied into valueSlots when their flagged entry expires.
     */
    int[] pendingSlots;

    static final long ONE = 1L;

    /**
     * Added to the clock reading on each write: a value written at tick 1000 expires at 1500.
     */
    static final long TIMEOUT_TICKS = 500L;

    static int sharedValue;

    // Group id of the "mapdots" sprites; stored multiplied by 1942937515, read with -251845885
    static int instanceCount;

    /**
     * Both arrays take their length from the tracker's cached size here and are never reassigned;
     * clear and reset reuse them.
     */
    public SlotCache() {
        try {
            nodeTable = new PlayerState(128);
            pendingSlots = new int[LabelElement.sharedTracker.getCachedSize(2109626834)];
            this.valueSlots = new int[LabelElement.sharedTracker.getCachedSize(1960981738)];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.<init>(" + ')');
        }
    }

    /**
     * flag chooses whether the first entry comes from rewindNext or nextFromCursor; each later
     * entry comes from nextFromCursor. The method returns at the first due flagged entry, so a
     * call commits at most one index and returns -1 when none is due. Example with now 1000:
     * flag|900 is committed and its index returned; an unflagged 900 is unlinked and the scan goes
     * on; flag|1200 is skipped.
     */
    public int findFreeSlot(boolean flag) {
        long now = MonotonicClock.currentTime(1420687551);
        IdHolder entry = (IdHolder) (flag
                ? this.nodeTable.rewindNext((byte) -14)
                : this.nodeTable.nextFromCursor(-1267711562));

        while (null != entry) {
            // Only the expiry tick is compared; masking off the flag bit keeps flagged entries
            // from looking later than they are.
            if ((FLAG_MASK & 4010135995692582311L * entry.id) < now) {
                if (FLAG_SET_BIT != (FLAG_SET_BIT & 4010135995692582311L * entry.id)) {
                    entry.unlinkChecked(-1699788990);
                } else {
                    // The entry's key gives the node index it was inserted under, which indexes
                    // both arrays.
                    int index = (int) (9213653822186543839L * entry.key);
                    this.valueSlots[index] = this.pendingSlots[index];
                    entry.unlinkChecked(-1456467958);
                    return index;
                }
            }

            entry = (IdHolder) this.nodeTable.nextFromCursor(1501141801);
        }

        return -1;
    }

    /**
     * A new entry is created as FLAG_SET_BIT + ONE, an expiry tick of 1, so the next scan commits
     * it once the clock has passed 1. An entry already at that value keeps it, so repeated pending
     * writes don't postpone a commit that is already due; any other entry is restamped to the flag
     * plus now+500, which also turns a plain value timer into a pending one.
     */
    public void setPendingSlot(ScriptNode collection, int slot, short dummy) {
        try {
            this.pendingSlots[collection.nodeIndex * -1086992919] = slot;

            IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

            if (null != entry) {
                if (FLAG_SET_BIT + ONE != 4010135995692582311L * entry.id) {
                    entry.id = ((FLAG_SET_BIT | (MonotonicClock.currentTime(2109962082) + TIMEOUT_TICKS))) * 3583039867473678871L;
                }
            } else {
                entry = new IdHolder(FLAG_SET_BIT + ONE);
                this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.x(" + ')');
        }
    }

    /**
     * Same steps as setPendingSlot without the rewrapping try/catch; markPendingSlotAlt repeats
     * them again.
     */
    public void markPendingSlot(ScriptNode collection, int slot) {
        this.pendingSlots[collection.nodeIndex * -1086992919] = slot;

        IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

        if (null == entry) {
            entry = new IdHolder(FLAG_SET_BIT + ONE);
            this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
        } else if (FLAG_SET_BIT + ONE != 4010135995692582311L * entry.id) {
            entry.id = ((FLAG_SET_BIT | (MonotonicClock.currentTime(-1101424327) + TIMEOUT_TICKS))) * 3583039867473678871L;
        }
    }

    public void markPendingSlotAlt(ScriptNode collection, int slot) {
        this.pendingSlots[collection.nodeIndex * -1086992919] = slot;

        IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

        if (null == entry) {
            entry = new IdHolder(FLAG_SET_BIT + ONE);
            this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
        } else if (FLAG_SET_BIT + ONE != 4010135995692582311L * entry.id) {
            entry.id = ((FLAG_SET_BIT | (MonotonicClock.currentTime(1743703778) + TIMEOUT_TICKS))) * 3583039867473678871L;
        }
    }

    /**
     * Stores the value at once and restamps or creates the node's entry without the flag bit, so a
     * pending value for that node is no longer committed; the scan only unlinks the entry when it
     * expires.
     */
    @Override
    public void setValueTimed(ScriptNode collection, int value, byte dummy) {
        try {
            this.valueSlots[-1086992919 * collection.nodeIndex] = value;

            IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

            if (null != entry) {
                entry.id = (MonotonicClock.currentTime(1342801504) + TIMEOUT_TICKS) * 3583039867473678871L;
            } else {
                entry = new IdHolder(MonotonicClock.currentTime(1871859507) + TIMEOUT_TICKS);
                this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.p(" + ')');
        }
    }

    @Override
    public void setValue(ScriptNode collection, int value) {
        this.valueSlots[-1086992919 * collection.nodeIndex] = value;

        IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

        if (null != entry) {
            entry.id = (MonotonicClock.currentTime(-2053910878) + TIMEOUT_TICKS) * 3583039867473678871L;
        } else {
            entry = new IdHolder(MonotonicClock.currentTime(841763648) + TIMEOUT_TICKS);
            this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
        }
    }

    @Override
    public void setValueAlt(ScriptNode collection, int value) {
        this.valueSlots[-1086992919 * collection.nodeIndex] = value;

        IdHolder entry = (IdHolder) this.nodeTable.findEntry(-1086992919 * collection.nodeIndex);

        if (null != entry) {
            entry.id = (MonotonicClock.currentTime(756532522) + TIMEOUT_TICKS) * 3583039867473678871L;
        } else {
            entry = new IdHolder(MonotonicClock.currentTime(-388704314) + TIMEOUT_TICKS);
            this.nodeTable.insertNode(entry, collection.nodeIndex * -1086992919);
        }
    }

    @Override
    public int getValue(ScriptNode collection, int dummy) {
        try {
            return this.valueSlots[collection.nodeIndex * -1086992919];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.w(" + ')');
        }
    }

    @Override
    public int getValueUnchecked(ScriptNode collection) {
        return this.valueSlots[collection.nodeIndex * -1086992919];
    }

    /**
     * Zeros both arrays only at indices that have a tracker definition and leaves the others
     * unchanged; the new table drops every timer and pending commit. reset does the same inside
     * the try/catch.
     */
    public void clear() {
        for (int index = 0; index < LabelElement.sharedTracker.getCachedSize(196546905); ++index) {
            ScriptNode widget = LabelElement.sharedTracker.findDefinition(index, (byte) -5);

            if (widget != null) {
                this.pendingSlots[index] = 0;
                this.valueSlots[index] = 0;
            }
        }

        this.nodeTable = new PlayerState(128);
    }

    public void reset(int dummy) {
        try {
            for (int index = 0; index < LabelElement.sharedTracker.getCachedSize(1630057046); ++index) {
                ScriptNode widget = LabelElement.sharedTracker.findDefinition(index, (byte) 13);

                if (widget != null) {
                    this.pendingSlots[index] = 0;
                    this.valueSlots[index] = 0;
                }
            }

            this.nodeTable = new PlayerState(128);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.r(" + ')');
        }
    }

    /**
     * An LoadException from the transform is swallowed, and the pending slot is left unchanged.
     */
    public void transferPendingSlotRaw(FieldCodec action, int value) {
        try {
            // Lets FieldCodec insert value into the current pending value and writes the result
            // through setPendingSlot, so the commit timer is updated too.
            int currentValue = this.pendingSlots[-1086992919 * action.decodedValue.nodeIndex];
            int newValue = action.insertBits(currentValue, value, (byte) 57);
            this.setPendingSlot(action.decodedValue, newValue, (short) 10583);
        } catch (LoadException e) {
            /* no action needed */
        }
    }

    /**
     * Same merge on the committed array, written through setValueTimed, so the value changes at
     * once and the entry restarts its timer unflagged; a LoadException leaves the value unchanged.
     */
    @Override
    public void transferValueSlot(FieldCodec action, int value) {
        try {
            int currentValue = this.valueSlots[-1086992919 * action.decodedValue.nodeIndex];
            int newValue = action.insertBits(currentValue, value, (byte) 112);
            this.setValueTimed(action.decodedValue, newValue, (byte) -20);
        } catch (LoadException e) {
            /* no action needed */
        }
    }

    /**
     * As transferValueSlot, with any other RuntimeException rewrapped.
     */
    @Override
    public void transferValue(FieldCodec action, int value, int dummy) {
        try {
            try {
                int currentValue = this.valueSlots[-1086992919 * action.decodedValue.nodeIndex];
                int newValue = action.insertBits(currentValue, value, (byte) 28);
                this.setValueTimed(action.decodedValue, newValue, (byte) -66);
            } catch (LoadException e) {
                /* no action needed */
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.e(" + ')');
        }
    }

    /**
     * As transferPendingSlotRaw, with any other RuntimeException rewrapped.
     */
    public void transferPendingSlot(FieldCodec action, int value, int dummy) {
        try {
            try {
                int currentValue = this.pendingSlots[-1086992919 * action.decodedValue.nodeIndex];
                int newValue = action.insertBits(currentValue, value, (byte) 93);
                this.setPendingSlot(action.decodedValue, newValue, (short) 21658);
            } catch (LoadException e) {
                /* no action needed */
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.m(" + ')');
        }
    }

    /**
     * Returns only the bits FieldCodec extracts from the committed value; pending values are not
     * consulted.
     */
    @Override
    public int convertValue(FieldCodec action) {
        return action.extractBits(this.valueSlots[action.decodedValue.nodeIndex * -1086992919], (byte) -31);
    }

    @Override
    public int convertValueAlt(FieldCodec action, int dummy) {
        try {
            return action.extractBits(this.valueSlots[action.decodedValue.nodeIndex * -1086992919], (byte) -111);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.l(" + ')');
        }
    }

    public void transferPendingSlotAlt(FieldCodec action, int value) {
        try {
            int currentValue = this.pendingSlots[-1086992919 * action.decodedValue.nodeIndex];
            int newValue = action.insertBits(currentValue, value, (byte) 123);
            this.setPendingSlot(action.decodedValue, newValue, (short) 16763);
        } catch (LoadException e) {
            /* no action needed */
        }
    }

    /**
     * Same scan and single commit as findFreeSlot, with a RuntimeException rewrapped.
     */
    public int findFreeValueSlot(boolean flag, int dummy) {
        try {
            long now = MonotonicClock.currentTime(-1501804929);
            IdHolder entry = (IdHolder) (flag
                    ? this.nodeTable.rewindNext((byte) -86)
                    : this.nodeTable.nextFromCursor(172111122));

            while (null != entry) {
                if ((FLAG_MASK & 4010135995692582311L * entry.id) < now) {
                    if (FLAG_SET_BIT != (FLAG_SET_BIT & 4010135995692582311L * entry.id)) {
                        entry.unlinkChecked(-96516872);
                    } else {
                        int index = (int) (9213653822186543839L * entry.key);
                        this.valueSlots[index] = this.pendingSlots[index];
                        entry.unlinkChecked(135167673);
                        return index;
                    }
                }

                entry = (IdHolder) this.nodeTable.nextFromCursor(-128468229);
            }

            return -1;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.k(" + ')');
        }
    }

    /**
     * Each long, time or object accessor in this store throws UnsupportedOperationException,
     * rewrapped in the variants that carry a try/catch.
     */
    @Override
    public long getTimeA(ScriptNode collection, int dummy) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.d(" + ')');
        }
    }

    @Override
    public void setTimeA(ScriptNode collection, long value) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.a(" + ')');
        }
    }

    @Override
    public void setTimeB(ScriptNode collection, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getTimeB(ScriptNode collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getTimeC(ScriptNode collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getTime(ScriptNode collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTime(ScriptNode collection, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLongA(ScriptNode collection, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getLongValue(ScriptNode collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getObjectA(ScriptNode collection, int dummy) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.i(" + ')');
        }
    }

    @Override
    public void setObjectA(ScriptNode collection, Object value, int dummy) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.q(" + ')');
        }
    }

    @Override
    public void setObject(ScriptNode collection, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getObject(ScriptNode collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes one int from the script stack and stores it in state.varpIndex.
     */
    static final void popSlotIndex(ClientState state, ItemContainer frame, ScriptState script, int dummy) {
        try {
            state.varpIndex = script.intStack[(script.stackPointer -= -244478321) * -1658466193] * -509717527;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uw.ky(" + ')');
        }
    }
}
