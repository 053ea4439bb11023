/*
 * Compares pairs of names where a "#"-prefixed primary string forces an exact primary match and
 * otherwise only the fallbacks are compared, with three interchangeable predicates doing the same
 * test. It also decodes a SceneryLocation record from a PacketBuffer in a fixed field order. The
 * remaining handlers read or write a ScriptState, choosing the secondary queue when debugMode is
 * set, and the constructor always throws.
 */
package unnamed;

public final class KeyMatcher {
    static final String hashPrefix = "#";

    static int matchCount;

    /**
     * A null primary on either side gives false. Example: ("#a","x","#a","y") is true by the
     * primaries, and ("a","x","b","x") is true because neither starts with "#" and the fallbacks
     * match; a null fallback in that second case throws NullPointerException.
     */
    public static final boolean matchesKey(String expected, String fallback,
                                           String candidate,
                                           String candidateFallback) {
        if (expected != null && null != candidate) {
            if (expected.startsWith("#") || candidate.startsWith("#")) {
                return expected.equals(candidate);
            }

            return fallback.equals(candidateFallback);
        }

        return false;
    }

    /**
     * Same test as matchesKey, step for step.
     */
    public static final boolean matchesOrEquals(String expected, String fallback,
                                                String candidate,
                                                String candidateFallback) {
        if (expected != null && null != candidate) {
            if (expected.startsWith("#") || candidate.startsWith("#")) {
                return expected.equals(candidate);
            }

            return fallback.equals(candidateFallback);
        }

        return false;
    }

    /**
     * Same test again, with key in place of expected.
     */
    public static final boolean matchesPair(String key, String fallback, String candidate,
                                            String otherFallback) {
        if (key != null && null != candidate) {
            if (key.startsWith("#") || candidate.startsWith("#")) {
                return key.equals(candidate);
            }

            return fallback.equals(otherFallback);
        }

        return false;
    }

    KeyMatcher() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.<init>(" + ')');
        }
    }

    /**
     * Fields are read in the order they were written: unsigned byte index, two signed bytes
     * indexing enum arrays, two shorts, two unsigned shorts, three ints and a flag byte.
     */
    public static SceneryLocation decodeEntry(PacketBuffer reader, int filler) {
        try {
            int index = reader.readUnsignedByte(-1748681487);
            // A negative or too-large byte makes this array index throw, and the wrap below
            // reports it.
            SpriteDefinition type = (SpriteDefinition.values())[reader
                    .readByte(-13103858)];
            LocationDefinition kind = (LocationDefinition.getAllValues())[reader
                    .readByte(1163279544)];
            int triggerCcid = reader.readShort(-1852664359);
            int targetCcid = reader.readShort(-1852664359);
            int opStart = reader.readUnsignedShort(-1207314256);
            int opEnd = reader.readUnsignedShort(-1207314256);
            int requiredFlags = reader.readIntAC((byte) -76);
            int optionalFlags = reader.readIntAC((byte) 79);
            int blockedFlags = reader.readIntAC((byte) -83);
            // Only a byte of exactly 1 gives true; any other value gives false.
            boolean flag = reader.readByte(2141141461) == 1;

            return new SceneryLocation(index, type, kind, triggerCcid, targetCcid,
                    opStart, opEnd, requiredFlags, optionalFlags, blockedFlags,
                    flag);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.p(" + ')');
        }
    }

    static final void updateComponent(ScriptState state, int filler) {
        try {
            // debugMode decides which queue's node and source are used.
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            DecoderState.setSlotPosition(layer.node, layer.source, state,
                    1086585390);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.gk(" + ')');
        }
    }

    /**
     * Writes 1 and records the logger as the state's source with a new decoder under
     * Keys.SELECTION when a shared logger exists; otherwise it writes 0 and leaves source and
     * handles unchanged.
     */
    static final void storeSelection(ScriptState state, int filler) {
        try {
            if (SingleKeyframeTrack.sharedLogger != null) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
                state.source = SingleKeyframeTrack.sharedLogger;
                state.handles.put(Keys.SELECTION,
                        ScriptDecoder.create(state.source,
                                (byte) -1));
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.zk(" + ')');
        }
    }

    static final void readStringInto(ScriptState state, int filler) {
        try {
            int widgetIndex = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Copies day of month, month and year of the popped day to the int stack, from the slot
            // left by the popped index.
            System.arraycopy(GameConstants.toDayMonthYear(widgetIndex,
                    -1535363987), 0, state.intStack, -1658466193 * state.stackPointer, 3);
            // Moved again only after the copy, because the copy's destination offset is taken from
            // the pointer value left by the first adjustment.
            state.stackPointer -= 733434963;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.aqd(" + ')');
        }
    }

    /**
     * Writes the chosen queue node's packedFlags, scaled by the constant, into the int stack.
     */
    static final void pushFieldValue(ScriptState state, int filler) {
        try {
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            ClientState holder = layer.node;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193
                    - 1] = 743586699 * holder.packedFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gf.pq(" + ')');
        }
    }
}
