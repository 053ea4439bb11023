/*
 * Loads ConfigDecoder entries from an Archive on demand and keeps them in a 64-slot LruCache keyed
 * by entry index. On a miss it asks the archive for data with 0 and the index, runs the bytes
 * through readOpcodesChecked, and caches the result; getEntryAt and getEntry follow the same path.
 * The static methods are script operations that read and write a ScriptState's stacks.
 */
package unnamed;

public class PageLoader implements EntryLookup {

    Archive source;
    LruCache cache;

    @Override
    public ConfigDecoder getEntryAt(int i, int extra) {
        try {
            ConfigDecoder cached = (ConfigDecoder)cache.findObject(i);
            if (null != cached) {
                return cached;
            }
            byte[] data = source.getData(0, i, (byte)64);
            ConfigDecoder loaded = new ConfigDecoder();
            // A decoder is created and cached even when the archive returns no data, so a missing
            // index gives a default entry, never null, and the archive is not asked again while
            // that entry stays cached.
            if (null != data) {
                PacketBuffer buf = new PacketBuffer(data);
                loaded.readOpcodesChecked(buf, i, (byte) 240);
            }
            cache.putPlain(loaded, i);
            return loaded;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "ml.p(" + ')');
        }
    }

    public PageLoader(Archive source) {
        try {
            cache = new LruCache(64);
            this.source = source;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "ml.<init>(" + ')');
        }
    }

    @Override
    public ConfigDecoder getEntry(int i) {
        ConfigDecoder cached = (ConfigDecoder)cache.findObject(i);
        if (null != cached) {
            return cached;
        }
        byte[] data = source.getData(0, i, (byte)64);
        ConfigDecoder loaded = new ConfigDecoder();
        if (null != data) {
            PacketBuffer buf = new PacketBuffer(data);
            loaded.readOpcodesChecked(buf, i, (byte) 226);
        }
        cache.putPlain(loaded, i);
        return loaded;
    }

    static final void pushIntOp(ScriptState state, int dummy) {
        try {
            int arg = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Replaces the int it reads with the result of NodeCache.sharedAzone.getNode for it.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = NodeCache.sharedAzone.getNode(arg, -732763439);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "ml.ui(" + ')');
        }
    }

    static final void applyStackOffsets(ScriptState state, int dummy) {
        try {
            WorldTile current = (WorldTile)state.objectLocals[(state.counter -= 673486479) * 1858979951];
            // The offsets go into the tile that obtainPooled returns, and that tile is the one
            // written back.
            WorldTile tile = SystemInfo.obtainPooled(current, 247125893);
            // pops four ints and adds them to the tile's fields, then pushes the tile back
            state.stackPointer -= -977913284;
            tile.level += -377118757 * state.intStack[state.stackPointer * -1658466193];
            tile.coordX += 1307039375 * state.intStack[1 + -1658466193 * state.stackPointer];
            tile.coordY += 488556803 * state.intStack[state.stackPointer * -1658466193 + 2];
            tile.coordZ += 2046392437 * state.intStack[-1658466193 * state.stackPointer + 3];
            state.objectLocals[1858979951 * (state.counter += 673486479) - 1] = tile;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "ml.vs(" + ')');
        }
    }

    static final void pushBoolResult(ScriptState state, int dummy) {
        try {
            // Writes 1 when the table value is exactly 1 and 0 for any other value, reading no
            // argument first.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.table.getValue((byte) 195) == 1 ? 1 : 0;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "ml.apc(" + ')');
        }
    }
}
