package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Static holder for the active RenderSession list and a ring-buffer queue of sessions that have
 * finished advancing.
 */
public class ClientState {
    static List listeners;
    static Projectile[] buckets;
    static int index = 0;
    static int tail;
    static int pending;
    static int head;
    static int flags = 0;
    static int freeSlot;
    static int saved;
    static Projectile2[] entries;
    static RenderSession[] queue;
    static EngineState lookup;
    static EngineState pendingMap;
    static int counter;
    static int slotMode;

    static {
        head = 0;
        tail = 0;
        pending = 0;
        saved = 0;
        entries = new Projectile2[16];
        freeSlot = 0;
        lookup = new EngineState(16);
        pendingMap = new EngineState(8);
        counter = 0;
        slotMode = -1768424814;
    }

    public static void processActive(World world, Canvas2 canvas) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            RenderSession session = (RenderSession) iterator.next();
            if (session.looping) {
                session.drawItems(world, canvas);
            }
        }

    }

    /**
     * Always throws, so this class is never instantiated.
     */
    ClientState() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uu.<init>(" + ')');
        }
    }

    public static void tickQueue(Canvas2 canvas, long time) {
        // The pending count is copied into saved before it is cleared.
        saved = pending * -530939663;
        pending = 0;
        MonotonicClock.currentTime(-1318069851);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            RenderSession session = (RenderSession) iterator.next();
            if (!session.advance(canvas, time)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
                queue[712617505 * tail] = session;
                // Advancing tail is masked with the same mask that sized the queue in setMode, so
                // the index wraps instead of running past the end.
                tail = (tail * 712617505 + 1 & TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]) * 983389665;
            }
        }

    }

    /**
     * Returns -1 when no pending entry exists for id or its pitch is not 2. Otherwise the id gets
     * a slot from freeSlot, its entry is stored in entries, and the mapping is cached so repeated
     * calls return the same value.
     */
    static int resolveSlot(int id) {
        ValueHolder holder = (ValueHolder) lookup.findEntry(id);
        if (null == holder) {
            Projectile2 entry = Status.pendingEntries.getEntry(id, -1802477309);
            if (entry == null || entry.pitch * 1789906553 != 2) {
                return -1;
            }

            holder = new ValueHolder(freeSlot * 1853258721);
            lookup.insertNode(holder, id);
            entries[(freeSlot -= 1036318687) * 1853258721 - 1] = entry;
        }

        return holder.value * -1823829055;
    }

    public static void tickAll(Canvas2 canvas, long time) {
        saved = pending * -530939663;
        pending = 0;
        MonotonicClock.currentTime(205957882);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            RenderSession session = (RenderSession) iterator.next();
            if (!session.advance(canvas, time)) {
                iterator.remove();
                queue[712617505 * tail] = session;
                tail = (tail * 712617505 + 1 & TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]) * 983389665;
            }
        }

    }

    /**
     * Replaces the pending map and releases every session, but the sessions stay in listeners.
     */
    public static void resetPending() {
        pendingMap = new EngineState(8);
        counter = 0;
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            RenderSession session = (RenderSession) iterator.next();
            session.release();
        }

    }

    public static void clearPending() {
        pendingMap = new EngineState(8);
        counter = 0;
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            RenderSession session = (RenderSession) iterator.next();
            session.release();
        }

    }

    /**
     * Modes outside 0..2 fall back to 0. The queue is rebuilt and head and tail reset, so any
     * sessions still queued are dropped. This must run before tickQueue or tickAll, which write
     * into queue.
     */
    public static void setMode(int mode) {
        if (mode < 0 || mode > 2) {
            mode = 0;
        }

        slotMode = mode * 1263271241;
        // The queue has mask + 1 slots, which is exactly the range that masking tail can produce.
        queue = new RenderSession[1 + TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]];
        head = 0;
        tail = 0;
    }

    /**
     * Pops an id and pushes that type's name. A null name is pushed as an empty string, so the
     * object stack never receives null.
     */
    static final void pushTextById(ScriptState state, int check) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            LocType type = NewsFetcher.newsCache.getEntry(id, 640505932);
            if (type.name == null) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            } else {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = type.name;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uu.asq(" + ')');
        }
    }

    public static void forwardRequest(int mode, int width, int height, boolean force, int check) {
        try {
            client.frameTimestamp = 0L;
            int currentMode = StringOps.getMode(-1265136181);
            // A change involving mode 3, either requested or current, always forces the frame
            // update, as does a shared buffer that is not ready.
            if (3 == mode || currentMode == 3) {
                force = true;
            }

            if (!ChartElement.sharedBuffer.isReady()) {
                force = true;
            }

            UiState.setFrame(currentMode, mode, width, height, force, 183123558);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uu.fc(" + ')');
        }
    }
}
