/*
 * Loads an array of XpTable records from one archive file and serves them by position, by count
 * and through ArrayReverseIterator. The constructor fetches the bytes and readEntries decodes an
 * opcode stream into the entries field, which every other instance method only reads. The static
 * methods are separate handlers: three act on a ScriptState int stack, one returns a fixed
 * ObjectType array, and one reads a bit-packed block that rebuilds the client's tracked entity
 * list and fills its update and removal lists.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryList implements Iterable {

    /**
     * Sized by the largest index byte read plus one, so positions that no record claims stay null;
     * each opcode-1 block replaces the whole array.
     */
    XpTable[] entries;

    /**
     * A missing file gives an empty array, so getCount returns 0; otherwise the array's shape
     * depends entirely on readEntries.
     */
    public EntryList(Archive store) {
        try {
            byte[] data = store.getFileData(-1316945805 * ModeType.seventh.value, 1907775416);
            if (null == data) {
                this.entries = new XpTable[0];
            } else {
                this.readEntries(new PacketBuffer(data), -573212045);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.<init>(" + ')');
        }
    }

    /**
     * Reads opcodes until a 0 byte. Opcode 1 carries a count byte and that many records; any other
     * nonzero opcode consumes nothing more, and the loop reads the next byte. The entries field is
     * assigned only in the opcode-1 branch, so a stream with no such block leaves it as it was,
     * and a second block replaces the first array.
     */
    void readEntries(PacketBuffer stream, int dummy) {
        try {
            while (true) {
                int type = stream.readByte(-1379587577);
                if (0 == type) {
                    return;
                }

                if (type == 1) {
                    int count = stream.readByte(-1941960006);
                    int maxIndex = 0;

                    List entryList = new LinkedList();

                    // Each record is an index byte, an unsigned short slot, a flags byte, an
                    // optional track byte and a revealed byte, read in exactly this order because
                    // the fields carry no tags.
                    for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
                        int index = stream.readByte(25290866);
                        int slot = stream.readUnsignedShort(-1207314256);
                        int flags = stream.readByte(-875289891);
                        // Bit 1 of flags marks completion; bit 2 says a track byte follows,
                        // otherwise track stays 0. Flags 3 sets both, flags 0 neither.
                        boolean completed = (flags & 1) != 0;
                        int track = 0;

                        if (0 != (flags & 2)) {
                            track = stream.readByte(186606312);
                        }

                        // Only a byte equal to 1 counts as revealed; any other value reads as
                        // false.
                        boolean revealed = stream.readByte(-536601629) == 1;

                        entryList.add(new XpTable(index, slot, completed, revealed, track));

                        if (index > maxIndex) {
                            maxIndex = index;
                        }
                    }

                    // maxIndex starts at 0, so a count of 0 still yields a one-element array
                    // holding null; index bytes 2 and 5 give length 6.
                    this.entries = new XpTable[maxIndex + 1];

                    for (Iterator i = entryList.iterator(); i.hasNext(); ) {
                        XpTable entry = (XpTable) i.next();
                        // Placement uses the position XpTable reports rather than the index byte
                        // just read; when two records report the same position, the later one in
                        // the stream wins.
                        this.entries[entry.getStartLevelRaw((byte) 103)] = entry;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.p(" + ')');
        }
    }

    /**
     * Returns null for unfilled positions; an index outside the array throws, rewrapped here,
     * while the three getters below let it propagate unchanged.
     */
    public XpTable getEntryChecked(int index, int dummy) {
        try {
            return this.entries[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.a(" + ')');
        }
    }

    public XpTable getEntry(int index) {
        return this.entries[index];
    }

    public XpTable getEntryAt(int index) {
        return this.entries[index];
    }

    public XpTable getEntryUnchecked(int index) {
        return this.entries[index];
    }

    /**
     * Counts array positions, including null gaps, not records read.
     */
    public int getCount(byte dummy) {
        try {
            return this.entries.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.d(" + ')');
        }
    }

    public int size() {
        return this.entries.length;
    }

    public int sizeAlt() {
        return this.entries.length;
    }

    public Iterator iteratorA() {
        return new ArrayReverseIterator(this.entries);
    }

    public Iterator iteratorB() {
        return new ArrayReverseIterator(this.entries);
    }

    public Iterator iteratorC() {
        return new ArrayReverseIterator(this.entries);
    }

    /**
     * Lets the list be used in for-each loops, over the same kind of ArrayReverseIterator that the
     * three named iterator methods return.
     */
    @Override
    public Iterator iterator() {
        try {
            return new ArrayReverseIterator(this.entries);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.iterator(" + ')');
        }
    }

    /**
     * Takes a definition id and an index from adjacent int-stack slots, fetches the NpcEntity
     * definition for that id, and writes element index of its values array back to the stack; a
     * bad id or index throws and is rewrapped.
     */
    static final void lookupIndexedValue(ScriptState script, byte dummy) {
        try {
            script.stackPointer -= -488956642;
            int id = script.intStack[script.stackPointer * -1658466193];
            int index = script.intStack[-1658466193 * script.stackPointer + 1];
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = NpcEntity.definitions.get(id, 2115643707).values[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.afi(" + ')');
        }
    }

    static final void setMenuState(ScriptState script, int dummy) {
        try {
            // Any nonzero stack value is stored as 1 and zero as 0 under the toggleOption key, and
            // refresh is called only after the value is stored.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.toggleOption, script.intStack[(script.stackPointer -= -244478321) * -1658466193] != 0 ? 1 : 0, 483138272);
            ClientUtil.refresh(-1008896054);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.aog(" + ')');
        }
    }

    static final void pushPendingCount(ScriptState script, byte dummy) {
        try {
            // The open sub-interfaces (the list op 1084 walks), and the root interface when one is
            // open.
            int count = client.subInterfaces.countNodes((short) -27585);
            if (-959389277 * client.rootInterface != -1) {
                ++count;
            }
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.arl(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so a caller can overwrite it without affecting later
     * callers.
     */
    static ObjectType[] getSlotKinds(int dummy) {
        try {
            return new ObjectType[] {ObjectType.FIRST, ObjectType.SECOND, ObjectType.THIRD};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.p(" + ')');
        }
    }

    /**
     * Reads in bit mode: an 8-bit count of previously tracked entities still listed, then per
     * entity a 1-bit changed flag and, if set, a 2-bit mode. Entities from position count onward
     * in trackedIndices are queued in removedIndices, and a count above the tracked total throws.
     * The tracked list is then rebuilt from the listed entities in order.
     */
    static final void processPlayerUpdates(int dummy) {
        try {
            BitBuffer reader = client.connection.packetBuffer;
            reader.startBitAccessChecked((byte) -13);
            int count = reader.readBitsChecked(8, -390201055);
            // Example: with 10 tracked and a count of 7, positions 7, 8 and 9 are queued for
            // removal before the main loop.
            if (count < client.trackedCount * 830902889) {
                for (int index = count; index < client.trackedCount * 830902889; ++index) {
                    client.removedIndices[(client.removedCount -= 56741925) * -1403374509 - 1] = client.trackedIndices[index];
                }
            }

            if (count > 830902889 * client.trackedCount) {
                throw new RuntimeException();
            } else {
                // Cleared before the loop so that only entities the loop re-adds stay tracked; the
                // unchanged case and modes 0 to 2 re-add, mode 3 does not.
                client.trackedCount = 0;

                int index;
                int entityIndex;
                int mode;
                for (index = 0; index < count; ++index) {
                    entityIndex = client.trackedIndices[index];

                    // Every listed index must have an actor entry; a missing one makes the value
                    // access throw, which is rewrapped below.
                    NpcEntity entity = (NpcEntity) ((ObjectHolder) client.actorList.findEntry(entityIndex)).value;
                    mode = reader.readBitsChecked(1, -390201055);
                    // Changed flag 0: the entity stays tracked and gets its lastUpdateCycle
                    // stamped, with no movement and no update queued.
                    if (mode == 0) {
                        client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = entityIndex;
                        entity.lastUpdateCycle = client.cycle * -1222008205;
                    } else {
                        mode = reader.readBitsChecked(2, -390201055);
                        // Mode 0: no movement, but the entity is queued in updateIndices for an
                        // update block.
                        if (mode == 0) {
                            client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = entityIndex;
                            entity.lastUpdateCycle = client.cycle * -1222008205;
                            client.updateIndices[(client.updateCount -= 318195305) * 1101354535 - 1] = entityIndex;
                        } else {
                            // Mode 1: one 3-bit direction becomes a walk waypoint, then a bit
                            // decides whether an update is queued.
                            if (1 == mode) {
                                client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = entityIndex;
                                entity.lastUpdateCycle = client.cycle * -1222008205;
                                entity.addWaypointDirection((Rotation) SceneRenderer.findByKey(TerrainGrid.getValueTypes(2128226907), reader.readBitsChecked(3, -390201055), -1562413645), AttackStyle.walk.code, -1440869301);
                                mode = reader.readBitsChecked(1, -390201055);
                                if (mode == 1) {
                                    client.updateIndices[(client.updateCount -= 318195305) * 1101354535 - 1] = entityIndex;
                                }
                            } else if (mode == 2) {
                                client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = entityIndex;
                                entity.lastUpdateCycle = client.cycle * -1222008205;
                                mode = reader.readBitsChecked(1, -390201055);
                                if (mode == 1) {
                                    entity.addWaypointDirection((Rotation) SceneRenderer.findByKey(TerrainGrid.getValueTypes(395343813), reader.readBitsChecked(3, -390201055), 1711587972), AttackStyle.fast.code, -1440869301);
                                    entity.addWaypointDirection((Rotation) SceneRenderer.findByKey(TerrainGrid.getValueTypes(1233258101), reader.readBitsChecked(3, -390201055), -1383253016), AttackStyle.fast.code, -1440869301);
                                } else {
                                    entity.addWaypointDirection((Rotation) SceneRenderer.findByKey(TerrainGrid.getValueTypes(228991463), reader.readBitsChecked(3, -390201055), 1877134198), AttackStyle.slow.code, -1440869301);
                                }

                                mode = reader.readBitsChecked(1, -390201055);
                                if (mode == 1) {
                                    client.updateIndices[(client.updateCount -= 318195305) * 1101354535 - 1] = entityIndex;
                                }
                            } else if (3 == mode) {
                                // Mode 3: queued for removal and not re-added to trackedIndices,
                                // so the entity leaves tracking.
                                client.removedIndices[(client.removedCount -= 56741925) * -1403374509 - 1] = entityIndex;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uy.jh(" + ')');
        }
    }
}
