/*
 * A listener that reads a group id as an unsigned short, then a slot as an unsigned byte. Each
 * callback points the container's entry for that group at the slot, then fetches that entry and
 * calls update on it. The static helpers store a camera offset according to login state, return a
 * shared config, run script operations for dialog targets, string preferences, parameter lookups
 * and indexed locals, and look up a MoveMode by id.
 */
package unnamed;

public class RangeActionHandler implements ListenerCallbacks
{

    final int slot;
    final PacketCodec owner;
    final int groupId;

    @Override
    public void onUpdate(PacketRecord container, int dummy) {
        try {
            // setEntryIndex comes before getEntry, so update runs on the entry after its index has
            // changed. onSelect, onEnter and onLeave use the same order.
            container.setEntryIndex(1278018545 * groupId, slot * -592093779, (byte) 30);
            container.getEntry(1278018545 * groupId, (byte) -70).update(-641615762);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.p(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord container) {
        container.setEntryIndex(1278018545 * groupId, slot * -592093779, (byte) 118);
        container.getEntry(1278018545 * groupId, (byte) -10).update(1284362374);
    }

    RangeActionHandler(PacketCodec codec, PacketBuffer reader) {
        try {
            this.owner = codec;
            // The read order fixes the expected layout: the group id short comes first, then the
            // slot byte, and swapping the reads would misalign both values.
            this.groupId = reader.readUnsignedShort(-1207314256) * -297300719;
            this.slot = reader.readUnsignedByte(-540845943) * 177344037;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.<init>(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord container) {
        container.setEntryIndex(1278018545 * groupId, slot * -592093779, (byte) 60);
        container.getEntry(1278018545 * groupId, (byte) -117).update(807072305);
    }

    @Override
    public void onLeave(PacketRecord container) {
        container.setEntryIndex(1278018545 * groupId, slot * -592093779, (byte) 29);
        container.getEntry(1278018545 * groupId, (byte) -123).update(97927551);
    }

    static void setCameraOffset(int offset, int dummy) {
        try {
            // Only two login states store anything; in any other state the offset is dropped.
            if(196 == 755132223 * Player2.loginState) {
                Player2.cameraOffset = offset * 1634522681;
            } else if(201 == Player2.loginState * 755132223) {
                Player2.altCameraOffset = offset * -237043251;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.az(" + ')');
        }
    }

    public static QuitBehavior getSharedConfig(byte dummy) {
        try {
            return CacheHolder.sharedConfig;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.ai(" + ')');
        }
    }

    static final void runDialogOp(ScriptState script, byte dummy) {
        try {
            ScriptBlock block = script.debugMode?script.secondaryQueue:script.primaryQueue;
            EntityDefinition2.executeSetTarget(block.node, block.source, script, 328394282);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.ft(" + ')');
        }
    }

    static final void applyStringPref(ScriptState script, int dummy) {
        try {
            // Two string arguments come from the object stack, read at counter and counter+1 after
            // the decrement.
            script.counter -= 1346972958;
            PreferenceStore.apply((String)script.objectLocals[script.counter * 1858979951], (String)script.objectLocals[script.counter * 1858979951 + 1], -1427265155);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.xc(" + ')');
        }
    }

    static final void getEntityOffset(ScriptState script, int dummy) {
        try {
            // Pops an index and pushes paramE of that paramDefs entry back in its place.
            int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -1609151081 * client.paramDefs[index].paramE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.abl(" + ')');
        }
    }

    static MoveMode findKindById(int id, int dummy) {
        try {
            // Returns null for any id that matches none of the three mode values.
            return -142600115 * MoveMode.ZERO.value == id?MoveMode.ZERO:(MoveMode.FIRST.value * -142600115 == id?MoveMode.FIRST:(MoveMode.SECOND.value * -142600115 == id?MoveMode.SECOND:null));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.p(" + ')');
        }
    }

    static final void pushIndexedValue(ScriptState script, int dummy) {
        try {
            // Pushes without popping: the branchStack entry at position seed gives the index into
            // intLocals.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = script.intLocals[script.branchStack[script.seed * -1802477309]];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fw.ak(" + ')');
        }
    }

}
