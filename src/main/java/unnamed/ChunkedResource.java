/*
 * Holds one archive file's bytes and a list of PacketBuffer entries for a single key. The bytes
 * load lazily: writeFlag, reset and flush each fetch the file from the Archive while the state is
 * ONE, and move to TWO only once the fetch returns data. The entry list lives in a shared LruCache
 * under the scaled key, and every list operation locks on that cache object. Each add grows
 * totalSize and stores the list again; once the size passes the cache's limit, caching is switched
 * off for good. Most accessors first tell the listener through onCancel, and the static helpers at
 * the end do not touch the instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry backed by one archive file, held in data, plus a list of PacketBuffer entries kept in a
 * shared LruCache under this entry's key. The state goes ZERO, then ONE in the constructor, then
 * TWO once the file bytes arrive.
 */
public class ChunkedResource implements ItemEntry {

    /**
     * Null until a load succeeds, so the length getters report 0 before then and readBytes or
     * readRawBytes return null.
     */
    byte[] data;
    Status state;
    /**
     * Holds the constructor's key multiplied by 1928911535, and every use multiplies it by
     * 1009040463. The same product serves as the archive file id, the cache key, the reported
     * count and the listener argument.
     */
    int key;
    Archive store;
    ItemListener listener;
    /**
     * Add methods throw while this is true. The setters change it, and the emptiness checks and
     * storeList's overflow path clear it.
     */
    boolean dirty;
    LruCache cache;
    /**
     * True only when a cache was given. storeList sets it false when the list outgrows the cache,
     * and nothing sets it back, so from then on ensureList yields null and every list operation
     * falls to its default.
     */
    boolean cached;
    Host factory;
    /**
     * A running sum over added entries, each entry's data length multiplied by 1938793569. Adds
     * accumulate it and the overflow path zeroes it.
     */
    int totalSize;

    @Override
    public void setMode(boolean dirty, byte check) {
        // The listener is told before the flag changes, so it sees the old value. A failure in the
        // listener leaves dirty unchanged and is rethrown wrapped.
        try {
            if (null != listener) {
                listener.onCancel(this, (byte) 105);
            }

            this.dirty = dirty;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.c(" + ')');
        }
    }

    @Override
    public void writeFlag(byte check) {
        try {
            // Acts only in state ONE, so after a successful load further calls do nothing. A null
            // fetch leaves the state at ONE, and a later call tries again.
            if (Status.ONE == state) {
                byte[] fileData = store.getFileData(1009040463 * key, 1543777418);
                if (fileData != null) {
                    data = fileData;
                    touch((byte) -107);
                    state = Status.TWO;
                    if (listener != null) {
                        // Sent only on the successful path, after data and state are set, so the
                        // listener can read the new bytes through this entry.
                        listener.onComplete(this, fileData.length, key * 1009040463, false, 200172862);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.p(" + ')');
        }
    }

    @Override
    public Status getRecord() {
        return state;
    }

    @Override
    public Status getRecordAt(int check) {
        try {
            return state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.a(" + ')');
        }
    }

    @Override
    public boolean isClosed(byte check) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.i(" + ')');
        }
    }

    @Override
    public PacketBuffer findEntry(int index, byte check) {
        try {
            // With no cache there is no list at all, so the lookup returns null before the
            // listener hears anything.
            if (null == cache) {
                return null;
            } else {
                PacketBuffer entry = null;
                if (listener != null) {
                    listener.onCancel(this, (byte) 118);
                }

                // Locking on the shared cache keeps this lookup from interleaving with puts and
                // removals done by other entries that share the same cache. It also covers the
                // list creation inside ensureList.
                synchronized (cache) {
                    List list = ensureList(203416672);
                    // An index at or past the size gives null; for a list of 3, index 2 returns
                    // the third entry and index 3 returns null. A negative index passes this test
                    // and makes get throw, which the catch rethrows wrapped.
                    if (list != null && list.size() > index) {
                        entry = (PacketBuffer) list.get(index);
                    }

                    return entry;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.h(" + ')');
        }
    }

    /**
     * Same lookup-or-create as ensureList but without the error wrapping. A missing list is put
     * into the cache empty with size 0, so later calls find the same list object.
     */
    List ensureChunkList() {
        if (null != cache && cached) {
            Object unused = null;
            synchronized (cache) {
                List list = (List) cache.findObject(1009040463 * key);
                // cached is read again inside the lock because storeList can clear it from another
                // thread between the outer check and here.
                if (list == null && cached) {
                    list = new ArrayList();
                    cache.putEvicting(list, key * 1009040463, 0, -1928903934);
                }

                return list;
            }
        } else {
            return null;
        }
    }

    /**
     * Identical to ensureChunkList, differing only in the last argument passed to putEvicting.
     */
    List ensureIndexList() {
        if (null != cache && cached) {
            Object unused = null;
            synchronized (cache) {
                List list = (List) cache.findObject(1009040463 * key);
                if (list == null && cached) {
                    list = new ArrayList();
                    cache.putEvicting(list, key * 1009040463, 0, -1744291073);
                }

                return list;
            }
        } else {
            return null;
        }
    }

    @Override
    public PixelBlendMode getSecondaryStack(byte check) {
        try {
            // Returns the fixed MODE_ONE, as getPrimaryStack and getTertiaryStack do.
            return PixelBlendMode.MODE_ONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.w(" + ')');
        }
    }

    @Override
    public int readVarInt(byte check) {
        try {
            // Returns the same scaled product used as the cache and file key.
            return 1009040463 * key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.l(" + ')');
        }
    }

    @Override
    public void putEntry(PacketBuffer entry, int check) {
        try {
            // Without a cache the entry is dropped silently, before the listener or the dirty
            // check is reached.
            if (cache == null) {
                return;
            }

            if (listener != null) {
                listener.onCancel(this, (byte) 103);
            }

            // The listener has already been notified when this throws, so it hears of the attempt
            // even though nothing is added.
            if (dirty) {
                throw new RuntimeException("");
            }

            synchronized (cache) {
                List list = ensureList(-400358056);
                if (null != list) {
                    // The add goes into the cached list object itself. storeList then removes that
                    // object from the cache and puts it back with the new size.
                    list.add(entry);
                    totalSize += 1938793569 * entry.data.length;
                    // The scaled sum is multiplied by 84803489 to give the size handed to
                    // storeList. If that size exceeds the cache's capacity, the list is not put
                    // back, and caching stops for this entry.
                    storeList(list, totalSize * 84803489, 65280);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.v(" + ')');
        }
    }

    @Override
    public int getCapacity() {
        // getCapacity, getLimit, getWidth, readInt and getIndex all report the loaded byte count,
        // which is 0 while data is null.
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasRange(int index, int check) {
        try {
            if (cache == null) {
                return false;
            } else {
                boolean present = false;
                synchronized (cache) {
                    List list = ensureList(1582279774);
                    // Reports whether a non-null entry is stored at the index. An index past the
                    // end gives false, while a negative one makes get throw.
                    if (list != null && list.size() > index) {
                        present = list.get(index) != null;
                    }

                    return present;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.j(" + ')');
        }
    }

    @Override
    public int getLimit() {
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    @Override
    public int getOffset(int check) {
        try {
            if (cache == null) {
                return 0;
            } else {
                int size = 0;
                synchronized (cache) {
                    // Calling ensureList here can create and cache an empty list as a side effect
                    // of asking the size.
                    List list = ensureList(-322009357);
                    if (list != null) {
                        size = list.size();
                    }

                    return size;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.y(" + ')');
        }
    }

    @Override
    public void setSelected(boolean dirty) {
        if (null != listener) {
            listener.onCancel(this, (byte) 108);
        }

        this.dirty = dirty;
    }

    @Override
    public boolean isLocked(int check) {
        try {
            if (cache == null) {
                return false;
            } else {
                // Runs without the cache lock, unlike the lookups above. A missing or empty list
                // forces dirty to false, so this query can change the state that the add methods
                // check.
                List list = ensureList(1972714581);
                if (null == list || list.size() <= 0) {
                    dirty = false;
                }

                return dirty;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.b(" + ')');
        }
    }

    void storeList(List list, int size, int check) {
        try {
            // A null list or a negative size skips everything, including the removal, so the old
            // cached entry and its old size stay in place. An int product that overflowed to a
            // negative value would take this path.
            if (null != cache && list != null && size >= 0) {
                synchronized (cache) {
                    // Removing first means the put below replaces the earlier entry for this key,
                    // so the cache's accounting never counts the list twice.
                    cache.removeByKey(key * 1009040463);
                    if (size <= cache.getCapacityFor(-1890403311)) {
                        cache.putEvicting(list, 1009040463 * key, size, -1468897071);
                    } else {
                        // The list is left out of the cache, and the flags reset so that
                        // isLocked-style checks read false and totalSize starts from zero.
                        cached = false;
                        dirty = false;
                        totalSize = 0;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.t(" + ')');
        }
    }

    // Returns the cached list for this key, creating an empty one when missing.
    List ensureList(int check) {
        try {
            if (null != cache && cached) {
                Object unused = null;
                synchronized (cache) {
                    List list = (List) cache.findObject(1009040463 * key);
                    // A fresh list is cached with size 0, so it does not count against the
                    // capacity until the next storeList records its real size.
                    if (list == null && cached) {
                        list = new ArrayList();
                        cache.putEvicting(list, key * 1009040463, 0, -1784090463);
                    }

                    return list;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.g(" + ')');
        }
    }

    @Override
    public int getWidth() {
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    /**
     * Same load step as writeFlag and flush: fetch in state ONE, keep the bytes, move to TWO, then
     * report the length to the listener.
     */
    @Override
    public void reset() {
        if (Status.ONE == state) {
            byte[] fileData = store.getFileData(1009040463 * key, 545042548);
            if (fileData != null) {
                data = fileData;
                touch((byte) -3);
                state = Status.TWO;
                if (listener != null) {
                    listener.onComplete(this, fileData.length, key * 1009040463, false, 200172862);
                }
            }
        }
    }

    @Override
    public Animator getCursor() {
        // Each call builds a new Animator from the Host and starts it on this entry. Callers get a
        // separate instance every time, and getSlot does the same.
        Animator animator = new Animator(factory);
        animator.start(this, 187234948);
        return animator;
    }

    /**
     * Same lookup-or-create pattern as ensureList, with its own last putEvicting argument.
     */
    List ensureSegmentList() {
        if (null != cache && cached) {
            Object unused = null;
            synchronized (cache) {
                List list = (List) cache.findObject(1009040463 * key);
                if (list == null && cached) {
                    list = new ArrayList();
                    cache.putEvicting(list, key * 1009040463, 0, -1072645553);
                }

                return list;
            }
        } else {
            return null;
        }
    }

    @Override
    public Status getCurrentRecord() {
        return state;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public int getCount() {
        // Gives the scaled key, the same value as readVarInt.
        return 1009040463 * key;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public byte[] readRawBytes(int check) {
        // The listener is notified on every read, even when the bytes are not loaded yet and null
        // is returned.
        if (listener != null) {
            listener.onCancel(this, (byte) 28);
        }

        return data;
    }

    @Override
    public PixelBlendMode getPrimaryStack() {
        return PixelBlendMode.MODE_ONE;
    }

    @Override
    public PixelBlendMode getTertiaryStack() {
        return PixelBlendMode.MODE_ONE;
    }

    /**
     * Another copy of the lookup-or-create step, again without error wrapping.
     */
    List ensureBlockList() {
        if (null != cache && cached) {
            Object unused = null;
            synchronized (cache) {
                List list = (List) cache.findObject(1009040463 * key);
                if (list == null && cached) {
                    list = new ArrayList();
                    cache.putEvicting(list, key * 1009040463, 0, -1361662362);
                }

                return list;
            }
        } else {
            return null;
        }
    }

    /**
     * Called after each successful load. The body is empty, so only the wrapping catch is left.
     */
    void touch(byte check) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.q(" + ')');
        }
    }

    @Override
    public void removeEntry(PacketBuffer entry) {
        // Without a cache, the call returns silently and does not notify the listener.
        if (cache == null) {
        } else {
            if (listener != null) {
                listener.onCancel(this, (byte) 100);
            }

            // Throws while dirty, after the listener has been told.
            if (dirty) {
                throw new RuntimeException("");
            } else {
                synchronized (cache) {
                    // Follows the same path as putEntry: append the entry, grow totalSize, then
                    // store the list again with the new size.
                    List list = ensureList(2018266498);
                    if (null != list) {
                        list.add(entry);
                        totalSize += 1938793569 * entry.data.length;
                        storeList(list, totalSize * 84803489, 65280);
                    }

                }
            }
        }
    }

    @Override
    public void addEntry(PacketBuffer entry) {
        // Without a cache, the entry is ignored.
        if (cache == null) {
        } else {
            if (listener != null) {
                listener.onCancel(this, (byte) 57);
            }

            if (dirty) {
                throw new RuntimeException("");
            } else {
                synchronized (cache) {
                    // The lookup, the append and the re-store all happen under one lock, so no
                    // other thread sees the list between the add and the size update.
                    List list = ensureList(1262851853);
                    if (null != list) {
                        list.add(entry);
                        totalSize += 1938793569 * entry.data.length;
                        storeList(list, totalSize * 84803489, 65280);
                    }

                }
            }
        }
    }

    @Override
    public PacketBuffer takeEntry(int index) {
        if (null == cache) {
            return null;
        } else {
            PacketBuffer entry = null;
            if (listener != null) {
                listener.onCancel(this, (byte) 51);
            }

            synchronized (cache) {
                List list = ensureList(-581523995);
                // Reads the entry without removing it from the list, so the list size is unchanged
                // afterwards.
                if (list != null && list.size() > index) {
                    entry = (PacketBuffer) list.get(index);
                }

                return entry;
            }
        }
    }

    @Override
    public PacketBuffer getEntry(int index) {
        if (null == cache) {
            return null;
        } else {
            PacketBuffer entry = null;
            if (listener != null) {
                listener.onCancel(this, (byte) 39);
            }

            synchronized (cache) {
                List list = ensureList(1783900175);
                // Same bounded lookup as findEntry; an index past the end yields null.
                if (list != null && list.size() > index) {
                    entry = (PacketBuffer) list.get(index);
                }

                return entry;
            }
        }
    }

    @Override
    public boolean isPending(int index) {
        if (cache == null) {
            return false;
        } else {
            boolean present = false;
            synchronized (cache) {
                List list = ensureList(1995017416);
                // Same presence test as hasRange, and a slot holding null counts as absent.
                if (list != null && list.size() > index) {
                    present = list.get(index) != null;
                }

                return present;
            }
        }
    }

    @Override
    public byte[] readBytes(int index, byte check) {
        try {
            if (listener != null) {
                // The index is not used; the whole loaded array, or null, is returned after
                // notifying the listener.
                listener.onCancel(this, (byte) 47);
            }

            return data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.e(" + ')');
        }
    }

    @Override
    public boolean isSelected() {
        // isSelected, isFull, isEnabled and isReady all mean the same thing: a cache exists and
        // caching has not been switched off by an overflow.
        return cache != null && cached;
    }

    @Override
    public boolean isFull() {
        return cache != null && cached;
    }

    @Override
    public boolean isEnabled() {
        return cache != null && cached;
    }

    @Override
    public int getSize() {
        if (cache == null) {
            return 0;
        } else {
            int size = 0;
            synchronized (cache) {
                // Reports 0 when caching is off, and otherwise the current list length.
                List list = ensureList(1325591813);
                if (list != null) {
                    size = list.size();
                }

                return size;
            }
        }
    }

    /**
     * setSelected, setEnabled, setVisible and setActive differ only in the byte passed to
     * onCancel.
     */
    @Override
    public void setEnabled(boolean dirty) {
        if (null != listener) {
            listener.onCancel(this, (byte) 114);
        }

        this.dirty = dirty;
    }

    @Override
    public void setVisible(boolean dirty) {
        if (null != listener) {
            listener.onCancel(this, (byte) 19);
        }

        this.dirty = dirty;
    }

    @Override
    public void setActive(boolean dirty) {
        if (null != listener) {
            listener.onCancel(this, (byte) 47);
        }

        this.dirty = dirty;
    }

    @Override
    public Animator getSlot(int check) {
        try {
            Animator animator = new Animator(factory);
            animator.start(this, -1383208200);
            return animator;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.d(" + ')');
        }
    }

    @Override
    public boolean isEmpty() {
        if (cache == null) {
            return false;
        } else {
            // Returns the dirty flag, not whether the list is empty. An empty or missing list
            // first resets that flag to false.
            List list = ensureList(-10969440);
            if (null == list || list.size() <= 0) {
                dirty = false;
            }

            return dirty;
        }
    }

    public ChunkedResource(Archive store, int key, Host factory, ItemListener listener, LruCache cache) {
        try {
            // ZERO is set first, so if a field assignment throws the wrapped error comes from an
            // object still in ZERO. Reaching ONE means it is ready to load.
            state = Status.ZERO;
            this.store = store;
            // The key is stored scaled here, and each reader multiplies it by 1009040463 before
            // use.
            this.key = key * 1928911535;
            this.factory = factory;
            this.listener = listener;
            this.cache = cache;
            // cached depends only on whether a cache was supplied. An entry built with a null
            // cache never keeps a list.
            cached = this.cache != null;
            state = Status.ONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.<init>(" + ')');
        }
    }

    /**
     * Same remove-then-put step as storeList, without the error wrapping.
     */
    void storeListAt(List list, int size) {
        if (null != cache && list != null && size >= 0) {
            synchronized (cache) {
                cache.removeByKey(key * 1009040463);
                if (size <= cache.getCapacityFor(-1890403311)) {
                    cache.putEvicting(list, 1009040463 * key, size, -1493368609);
                } else {
                    cached = false;
                    dirty = false;
                    totalSize = 0;
                }
            }
        }
    }

    /**
     * A third copy of the store-or-disable step, differing only in the last putEvicting argument.
     */
    void storeListTail(List list, int size) {
        if (null != cache && list != null && size >= 0) {
            synchronized (cache) {
                cache.removeByKey(key * 1009040463);
                if (size <= cache.getCapacityFor(-1890403311)) {
                    cache.putEvicting(list, 1009040463 * key, size, -1004834477);
                } else {
                    cached = false;
                    dirty = false;
                    totalSize = 0;
                }
            }
        }
    }

    @Override
    public void insertEntry(PacketBuffer entry) {
        if (cache == null) {
        } else {
            if (listener != null) {
                listener.onCancel(this, (byte) 57);
            }

            // Follows the add path above: reject while dirty, otherwise append under the cache
            // lock and store the list with its new size.
            if (dirty) {
                throw new RuntimeException("");
            } else {
                synchronized (cache) {
                    List list = ensureList(531485481);
                    if (null != list) {
                        list.add(entry);
                        totalSize += 1938793569 * entry.data.length;
                        storeList(list, totalSize * 84803489, 65280);
                    }

                }
            }
        }
    }

    @Override
    public boolean isActiveState() {
        if (cache == null) {
            return false;
        } else {
            // Same flag reset and return as isEmpty and isLocked.
            List list = ensureList(209997966);
            if (null == list || list.size() <= 0) {
                dirty = false;
            }

            return dirty;
        }
    }

    @Override
    public boolean isAvailable(int index) {
        if (cache == null) {
            return false;
        } else {
            boolean present = false;
            synchronized (cache) {
                List list = ensureList(78178531);
                // Reports whether a non-null entry exists at the index, using the same bounds rule
                // as hasRange.
                if (list != null && list.size() > index) {
                    present = list.get(index) != null;
                }

                return present;
            }
        }
    }

    @Override
    public int readInt(int check) {
        try {
            // Another way to get the loaded byte count.
            if (data != null) {
                return data.length;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.u(" + ')');
        }
    }

    @Override
    public int getIndex() {
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    @Override
    public void flush() {
        // One of three identical load paths. If the archive has no data yet, a caller can poll any
        // of them until the state becomes TWO.
        if (Status.ONE == state) {
            byte[] fileData = store.getFileData(1009040463 * key, 1554910879);
            if (fileData != null) {
                data = fileData;
                touch((byte) 81);
                state = Status.TWO;
                if (listener != null) {
                    listener.onComplete(this, fileData.length, key * 1009040463, false, 200172862);
                }
            }
        }
    }

    @Override
    public boolean isReady(int check) {
        try {
            // Read without locking the cache, so an overflow on another thread may not be visible
            // at once.
            return cache != null && cached;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.n(" + ')');
        }
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public static void sortByKeys(long[] keys, int[] values, int check) {
        try {
            // Passes the full index range 0 to length minus 1. An empty keys array gives the range
            // 0 to -1, and a null one throws before the call and is rethrown wrapped.
            TextElement.sortByKey(keys, values, 0, keys.length - 1, (byte) -125);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.e(" + ')');
        }
    }

    public static void resetCounters(boolean primary, boolean secondary, int check) {
        try {
            // The two flags are handled on their own, so both blocks can run on one call, with
            // primary first.
            if (primary) {
                RenderCounters.primaryCounter += 464927095;
                OverlayComponent.initColorTable(2114736789);
            }

            if (secondary) {
                RenderCounters.secondaryCounter -= 74687351;
                RenderSettings.initColorTables(-1582390968);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.p(" + ')');
        }
    }

    public static byte[] copyBytes(byte[] source, byte check) {
        try {
            // Null comes back as null rather than throwing. A zero-length source gives a new
            // zero-length array.
            if (source == null) {
                return null;
            } else {
                // The copy is a separate array, so later writes to either array do not affect the
                // other.
                byte[] copy = new byte[source.length];
                System.arraycopy(source, 0, copy, 0, source.length);
                return copy;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.p(" + ')');
        }
    }

    static final void sleepMillis(long millis) {
        try {
            try {
                // An interrupt ends the sleep early and is swallowed. Catching
                // InterruptedException leaves the thread's interrupt flag cleared, and a negative
                // duration makes sleep throw IllegalArgumentException, which the outer catch
                // wraps.
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.d(" + ')');
        }
    }

    public static void setLimit(int limit, int check) {
        try {
            // Any limit below 1, such as 0 or -5, falls back to the scaled default. A limit of 3
            // stores 3 multiplied by 2081628475.
            if (limit < 1) {
                MapScene.fadeTicks = 1973426715 * MapScene.defaultFadeTicks;
            } else {
                MapScene.fadeTicks = limit * 2081628475;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ut.eq(" + ')');
        }
    }
}
