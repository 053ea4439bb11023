/*
 * Groups entries by id in a HashMap of DefinitionHistory objects. Each added entry is also indexed
 * in primaryCache under its scaled flags value and appended to the secondaryCache list. Lookups by
 * entry id go through primaryCache. The parent queries read the entry's previous node in that list
 * and return -1 at its head. Clearing empties all three structures and resets idCounter. Message
 * helpers forward to other classes, and script operations pop operands from a ScriptState.
 */
package unnamed;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

public class Registry {

    static final PlayerState primaryCache;

    /**
     * This is a raw map from boxed group id to DefinitionHistory, filled lazily by the add
     * methods.
     */
    static final Map entriesById;

    static final EntryList2 secondaryCache;

    static int idCounter;

    static TextRenderer textRenderer;

    public static Frame frame;

    static {
        entriesById = new HashMap();
        primaryCache = new PlayerState(1024);
        secondaryCache = new EntryList2();
        idCounter = 0;
    }

    static int nextUniqueId() {
        // Advances the counter, then returns its scaled value minus one. The clear methods reset
        // the counter to 0, so the sequence restarts after any clear.
        return (idCounter += 881050723) * -1602953909 - 1;
    }

    static int nextUniqueIdFallback() {
        return (idCounter += 881050723) * -1602953909 - 1;
    }

    public static void addEntry(int groupId, int type, String text1, String text2, String text3, String text4, String text5, int extra) {
        // The group is created on first use, so adding never fails for an unknown group id.
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            group = new DefinitionHistory();
            entriesById.put(groupId, group);
        }

        Definition entry = group.addEntryChecked(groupId, type, text1, text2, text3, text4, text5, extra, (byte) -10);
        // The entry is indexed by its own scaled flags value, which is the same value the parent
        // queries return for a neighbour.
        primaryCache.insertNode(entry, entry.flags * 1118268941);
        secondaryCache.add(entry, -1997699673);
        // Each add stamps the current tick into client.lastUpdateTick.
        client.lastUpdateTick = client.tickCounter * -1036692201;
    }

    public static void showMessage(String message) {
        // showMessage and showNotice make the same call, with empty sender fields and the fixed
        // colour-like constant 65280.
        ScriptOpHandler.showMessage(0, 0, "", "", "", message, 65280);
    }

    public static void showNotice(String message) {
        ScriptOpHandler.showMessage(0, 0, "", "", "", message, 65280);
    }

    public static void queueInfo(int groupId, int type, String text1, String text2, String text3, String text4) {
        // The three queue methods differ only in the trailing constant; each passes a null fifth
        // text and -1 as the extra value.
        PixelTable.registerEntry(groupId, type, text1, text2, text3, text4, null, -1, 1752850182);
    }

    public static void queueWarning(int groupId, int type, String text1, String text2, String text3, String text4) {
        PixelTable.registerEntry(groupId, type, text1, text2, text3, text4, null, -1, 1804847248);
    }

    public static Definition getEntryByPair(int groupId, int entryId) {
        // There is no null check here, so an unknown group id throws NullPointerException, and
        // this method does not wrap it.
        return ((DefinitionHistory) entriesById.get(groupId)).getEntryChecked(entryId, (short) 9604);
    }

    public static void queueError(int groupId, int type, String text1, String text2, String text3, String text4) {
        PixelTable.registerEntry(groupId, type, text1, text2, text3, text4, null, -1, -1635763433);
    }

    public static void addEntryAndRefresh(int groupId, int type, String text1, String text2, String text3, String text4, String text5, int extra) {
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            group = new DefinitionHistory();
            entriesById.put(groupId, group);
        }

        Definition entry = group.addEntryChecked(groupId, type, text1, text2, text3, text4, text5, extra, (byte) 43);
        primaryCache.insertNode(entry, entry.flags * 1118268941);
        secondaryCache.add(entry, -905018362);
        client.lastUpdateTick = client.tickCounter * -1036692201;
    }

    public static int getCountOrZero(int groupId) {
        // An unknown group reports 0 and is not created. The four count methods all delegate to
        // getSizeSafe.
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            return 0;
        } else {
            return group.getSizeSafe((byte) 47);
        }
    }

    public static Definition getEntry(int entryId) {
        return (Definition) primaryCache.findEntry(entryId);
    }

    public static int getTotalCount(int groupId) {
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            return 0;
        } else {
            return group.getSizeSafe((byte) 27);
        }
    }

    public static int getParentVersion(int entryId) {
        Definition entry = (Definition) primaryCache.findEntry(entryId);
        if (entry == null) {
            return -1;
        } else {
            // Returns -1 when the entry is absent or is first in secondaryCache, meaning its prev
            // is the sentinel. Otherwise it returns the previous entry's flags value, as do
            // getParentIndex and getParentOrdinal.
            return entry.prev == secondaryCache.sentinel ? -1 : ((Definition) entry.prev).flags * 1118268941;
        }
    }

    public static int getFilledCount(int groupId) {
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            return 0;
        } else {
            return group.getSizeSafe((byte) 53);
        }
    }

    public static int getActiveCount(int groupId) {
        DefinitionHistory group = (DefinitionHistory) entriesById.get(groupId);
        if (null == group) {
            return 0;
        } else {
            return group.getSizeSafe((byte) 26);
        }
    }

    public static void clearAll() {
        // clearAll, resetAll and resetCaches perform the same four steps.
        entriesById.clear();
        primaryCache.clearBuckets(-1030159922);
        secondaryCache.clear(-488839357);
        idCounter = 0;
    }

    public static void resetAll() {
        entriesById.clear();
        primaryCache.clearBuckets(-1776381741);
        secondaryCache.clear(-488839357);
        idCounter = 0;
    }

    public static void resetCaches() {
        entriesById.clear();
        primaryCache.clearBuckets(-123919486);
        secondaryCache.clear(-488839357);
        idCounter = 0;
    }

    public static int getParentIndex(int entryId) {
        Definition entry = (Definition) primaryCache.findEntry(entryId);
        if (entry == null) {
            return -1;
        } else {
            return entry.prev == secondaryCache.sentinel ? -1 : ((Definition) entry.prev).flags * 1118268941;
        }
    }

    public static int getParentOrdinal(int entryId) {
        Definition entry = (Definition) primaryCache.findEntry(entryId);
        if (entry == null) {
            return -1;
        } else {
            return entry.prev == secondaryCache.sentinel ? -1 : ((Definition) entry.prev).flags * 1118268941;
        }
    }

    Registry() throws Throwable {
        try {
            // The constructor always throws an Error, which the RuntimeException catch does not
            // intercept, so the class can only be used through its static members.
            throw new Error();
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.<init>(" + ')');
        }
    }

    static final void dispatchSetting(ScriptState state, int arg) {
        try {
            state.stackPointer -= -733434963;
            int index = state.intStack[-1658466193 * state.stackPointer];
            int value = state.intStack[1 + -1658466193 * state.stackPointer];
            // The third operand, at the top of the three, is a packed component id resolved
            // through ComponentLookup; the first two operands are passed on as index and value.
            SampleFormat.setInterfaceTarget(ComponentLookup.lookup(state.intStack[2 + state.stackPointer * -1658466193], -1262275442), index, value, 432043696);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.tu(" + ')');
        }
    }

    static final void indexOfStringStack(ScriptState state, int arg) {
        try {
            // Two string slots are popped, since 1346972958 is twice the single string step, along
            // with one int. indexOf returns -1 when nothing is found and treats a negative start
            // as 0.
            state.counter -= 1346972958;
            String str = (String) state.objectLocals[1858979951 * state.counter];
            String find = (String) state.objectLocals[1 + 1858979951 * state.counter];
            int start = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = str.indexOf(find, start);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.adq(" + ')');
        }
    }

    static final void queueTileDraw(ScriptState state, int arg) {
        try {
            state.stackPointer -= -977913284;
            int tileIdx = state.intStack[state.stackPointer * -1658466193];
            int plane = state.intStack[state.stackPointer * -1658466193 + 1];
            int yaw = state.intStack[2 + state.stackPointer * -1658466193];
            int dist = state.intStack[-1658466193 * state.stackPointer + 3];
            Tile currentTile = client.worldView.getOrigin(808922788);
            // tileIdx packs x in bits 14–27 and y in the low 14 bits, for example (3200 << 14) |
            // 3200 gives x 3200 and y 3200. Both are made relative to the world origin, and the
            // plane is multiplied by 4.
            SpawnMode.setCameraTarget((tileIdx >> 14 & 16383) - currentTile.x * 1173341559, (tileIdx & 16383) - currentTile.y * -2081556113, plane << 2, yaw, dist, (byte) -13);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.ajl(" + ')');
        }
    }

    static final void pushLookupResult(ScriptState state, int arg) {
        try {
            int paramId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // The probe result overwrites the popped slot, so the depth is unchanged.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.valueLookup.probe(paramId, -1214190911);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.aus(" + ')');
        }
    }

    static void flushPendingEntries(byte arg) {
        try {
            // Iterate ActionMenu channel list
            for (NodeQueue entry = (NodeQueue) ActionMenu.channelList.first(-2113135856); null != entry; entry = (NodeQueue) ActionMenu.channelList.next(-1515004742)) {
                // Only channels holding more than one reference are cached; the others are dropped
                // when channelList is cleared below.
                if (entry.refCount * -1194292711 > 1) {
                    entry.refCount = 0;
                    LinkNode tail = entry.list.sentinel;
                    // The sentinel's prev is the last entry in the channel's list, and its scaled
                    // duration is the value cached for that channel.
                    ActionMenu.channelCache.put(entry, ((EntityDef) tail.prev).duration * -3528506571256460869L);
                    entry.list.clear(-488839357);
                }
            }
            // Reset tracking counters
            ActionMenu.visibleCount = 0;
            ActionMenu.entryCount = 0;
            ActionMenu.entryList.unlinkAll((byte) 0);
            ActionMenu.channelTable.clearBuckets(-1317152296);
            ActionMenu.channelList.clear(-488839357);
            // Every ActionMenu collection is emptied first, then the current target is cached.
            ClientBootstrap2.cacheNamedEntry(ActionMenu.currentTarget, 802299364);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.ae(" + ')');
        }
    }

    static final void showDialogFromStack(ScriptState state, int arg) {
        try {
            int packed = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Unpacks the operand like invokeCommandStack, with the high 16 bits indexing
            // ClientWorker.cache, and passes the ScriptState along.
            ModelLoader4.setSecondaryString(ComponentLookup.lookup(packed, -1644703938), ClientWorker.cache[packed >> 16], state, (byte) 3);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hj.lh(" + ')');
        }
    }
}
