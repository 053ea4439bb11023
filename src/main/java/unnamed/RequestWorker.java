/*
 * Runs cache reads and writes on one background daemon thread. Callers build a BufferSource
 * request, and enqueue appends it under the queue's monitor, adjusts the pending count and wakes
 * the worker. The worker loop removes requests in order, does a put for kind 2 or a
 * readDataChecked for kind 3, then clears active. The find-or-load methods read an id at once:
 * they take the data of a still-queued kind-2 request for the same id and source if one exists,
 * and otherwise read the source directly. stop and shutdown set the stop flag, wake the worker and
 * join it.
 */
package unnamed;

import java.awt.Frame;

public class RequestWorker implements Runnable {

    /**
     * Holds the pending BufferSource requests in order and is also the monitor guarding
     * pendingCount and the wait/notify handshake.
     */
    EntryList2 queue;

    /**
     * Kept encoded: enqueue and the worker loop change it by the same constant in opposite
     * directions, and the getters multiply it back.
     */
    int pendingCount;

    boolean stopped;

    Thread worker;

    public static Frame frame;

    /**
     * Queues a request that holds the caller's data array by reference and returns the same object
     * the worker later handles; the worker sets active to false once it is done.
     */
    BufferSource queueWrite(int id, byte[] data, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = -902825630;
        buffer.stamp = -3571761144534650495L * id;
        buffer.data = data;
        buffer.source = source;
        buffer.flagB = false;
        enqueue(buffer, -893152576);
        return buffer;
    }

    /**
     * Reads under the queue lock so the value agrees with enqueue and with the worker's updates.
     */
    public int getPendingCount() {
        synchronized (queue) {
            return pendingCount * 113848757;
        }
    }

    BufferSource findOrLoad(int id, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = 1696070833;
        synchronized (queue) {
            // Only a queued kind-2 request with an equal id and the same source object, compared
            // by reference, supplies data, and the first match is returned.
            BufferSource cursor = (BufferSource) queue.first(-2131446555);
            while (null != cursor) {
                if (id == 281202903362440833L * cursor.stamp && source == cursor.source && 2 == 1506593873 * cursor.count) {
                    buffer.data = cursor.data;
                    buffer.active = false;
                    return buffer;
                }
                cursor = (BufferSource) queue.next(-1515004742);
            }
        }
        // No queued data matched, so the source is read synchronously on the caller's thread;
        // flagB set to true marks this path.
        buffer.data = source.readDataChecked(id, (byte) -1);
        buffer.active = false;
        buffer.flagB = true;
        return buffer;
    }

    /**
     * Queues a request with no data; the worker fills data only for kind 3 and leaves it unchanged
     * if the read throws.
     */
    BufferSource requestEntry(int id, CacheIndexFile source, int flags) {
        try {
            BufferSource buffer = new BufferSource();
            buffer.count = 793245203;
            buffer.stamp = -3571761144534650495L * id;
            buffer.source = source;
            buffer.flagB = false;
            enqueue(buffer, -1064328755);
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.a(").append(')').toString());
        }
    }

    /**
     * Appending, counting and notifyAll share one lock, so a waiting worker cannot miss the new
     * request.
     */
    void enqueue(BufferSource buffer, int flags) {
        try {
            synchronized (queue) {
                queue.addLast(buffer, -1774064858);
                pendingCount -= 70454115;
                queue.notifyAll();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.i(").append(')').toString());
        }
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                BufferSource next;
                synchronized (queue) {
                    // On an empty queue the worker waits; after a wake-up or an interrupt it loops
                    // back to re-check stopped before polling again.
                    next = (BufferSource) queue.removeFirst(-674281166);
                    if (null == next) {
                        try {
                            queue.wait();
                        } catch (InterruptedException e) {

                        }
                        continue;
                    }
                    // The count drops as the request leaves the queue, before its I/O, so it
                    // tracks queued work rather than unfinished work.
                    this.pendingCount -= -70454115;
                }
                try {
                    // Requests of any kind other than 2 or 3 are dequeued and marked inactive with
                    // no I/O.
                    if (2 == 1506593873 * next.count)
                        next.source.put(
                                (int) (281202903362440833L * next.stamp), next.data,
                                next.data.length, -1983599687);
                    else if (3 == next.count * 1506593873) {
                        next.data = next.source
                                .readDataChecked((int) (next.stamp * 281202903362440833L),
                                        (byte) -8);
                    }
                } catch (Exception e) {
                    // Failures are reported and swallowed, so one bad request does not end the
                    // thread.
                    TimeSync.reportError(null, e, 242220196);
                }
                // Runs for every dequeued request, so a caller polling active sees completion even
                // when the I/O failed.
                next.active = false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.run(")
                    .append(')').toString());
        }
    }

    public int getPendingCountLocked(int flags) {
        try {
            synchronized (queue) {
                return pendingCount * 113848757;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.q(").append(')').toString());
        }
    }

    BufferSource writeEntry(int id, byte[] data, CacheIndexFile source, int flags) {
        try {
            BufferSource buffer = new BufferSource();
            buffer.count = -902825630;
            buffer.stamp = -3571761144534650495L * id;
            buffer.data = data;
            buffer.source = source;
            buffer.flagB = false;
            enqueue(buffer, -1144032184);
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.d(").append(')').toString());
        }
    }

    /**
     * Runs the same loop as run on the calling thread and blocks it until stopped is set and a
     * wake-up lets the loop see it.
     */
    public void runWorkLoop() {
        while (!stopped) {
            BufferSource next;
            synchronized (queue) {
                next = (BufferSource) queue.removeFirst(-2033800074);
                if (null == next) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {

                    }
                    continue;
                }
                this.pendingCount -= -70454115;
            }
            try {
                if (2 == 1506593873 * next.count)
                    next.source.put((int) (281202903362440833L * next.stamp), next.data, next.data.length, -1751532751);
                else if (3 == next.count * 1506593873) {
                    next.data = next.source.readDataChecked(
                            (int) (next.stamp * 281202903362440833L), (byte) -114);
                }
            } catch (Exception e) {
                TimeSync.reportError(null, e, -1247902848);
            }
            next.active = false;
        }
    }

    /**
     * Repeats the run loop with the same ordering and error handling.
     */
    public void drainQueue() {
        while (!stopped) {
            BufferSource next;
            synchronized (queue) {
                next = (BufferSource) queue.removeFirst(-407354968);
                if (null == next) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {

                    }
                    continue;
                }
                this.pendingCount -= -70454115;
            }
            try {
                if (2 == 1506593873 * next.count) {
                    next.source.put(
                            (int) (281202903362440833L * next.stamp), next.data,
                            next.data.length, -2093043646);
                } else if (3 == next.count * 1506593873) {
                    next.data = next.source
                            .readDataChecked((int) (next.stamp * 281202903362440833L), (byte) -111);
                }
            } catch (Exception e) {
                TimeSync.reportError(null, e, -479281732);
            }
            next.active = false;
        }
    }

    /**
     * Does the same lookup as findOrLoad: queued kind-2 data first, a direct read otherwise.
     */
    BufferSource findOrLoadFrom(int id, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = 1696070833;
        synchronized (queue) {
            BufferSource cursor = (BufferSource) queue.first(-2081729815);
            while (null != cursor) {
                if (id == 281202903362440833L * cursor.stamp && source == cursor.source && 2 == 1506593873 * cursor.count) {
                    buffer.data = cursor.data;
                    buffer.active = false;
                    return buffer;
                }
                cursor = (BufferSource) queue.next(-1515004742);
            }
        }
        buffer.data = source.readDataChecked(id, (byte) -127);
        buffer.active = false;
        buffer.flagB = true;
        return buffer;
    }

    /**
     * Does the same lookup as findOrLoad, with failures wrapped by ErrorWrapper.
     */
    BufferSource readEntry(int id, CacheIndexFile source, byte flags) {
        try {
            BufferSource buffer = new BufferSource();
            buffer.count = 1696070833;
            synchronized (queue) {
                BufferSource cursor = (BufferSource) queue.first(-2131257620);
                while (null != cursor) {
                    if (id == 281202903362440833L * cursor.stamp && source == cursor.source && 2 == 1506593873 * cursor.count) {
                        buffer.data = cursor.data;
                        buffer.active = false;
                        return buffer;
                    }
                    cursor = (BufferSource) queue.next(-1515004742);
                }
            }
            buffer.data = source.readDataChecked(id, (byte) -71);
            buffer.active = false;
            buffer.flagB = true;
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.p(").append(')').toString());
        }
    }

    /**
     * Same request as queueWrite: the data is held by reference and the request is queued for the
     * worker.
     */
    BufferSource queueWriteLocked(int id, byte[] data, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = -902825630;
        buffer.stamp = -3571761144534650495L * id;
        buffer.data = data;
        buffer.source = source;
        buffer.flagB = false;
        enqueue(buffer, -1226782840);
        return buffer;
    }

    /**
     * Same request as queueWrite.
     */
    BufferSource queueWriteSimple(int id, byte[] data, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = -902825630;
        buffer.stamp = -3571761144534650495L * id;
        buffer.data = data;
        buffer.source = source;
        buffer.flagB = false;
        enqueue(buffer, -464471102);
        return buffer;
    }

    /**
     * The worker starts inside the constructor, so the queue and flags must be set before start.
     * The thread is a daemon and does not keep the JVM alive, and its priority is lowered only
     * after it starts.
     */
    public RequestWorker() {
        try {
            queue = new EntryList2();
            pendingCount = 0;
            stopped = false;
            worker = new Thread(this);
            worker.setDaemon(true);
            worker.start();
            worker.setPriority(1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.<init>(").append(')').toString());
        }
    }

    /**
     * Queues a request without data, like requestEntry.
     */
    BufferSource queueReadSimple(int id, CacheIndexFile source) {
        BufferSource buffer = new BufferSource();
        buffer.count = 793245203;
        buffer.stamp = -3571761144534650495L * id;
        buffer.source = source;
        buffer.flagB = false;
        enqueue(buffer, -1145140361);
        return buffer;
    }

    /**
     * Setting stopped before notifyAll lets a waiting worker wake and leave its loop; join then
     * waits for any current request to finish before worker is cleared.
     */
    public void shutdown(int flags) {
        try {
            stopped = true;
            synchronized (queue) {
                queue.notifyAll();
            }
            try {
                worker.join();
            } catch (InterruptedException e) {
            }
            worker = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.e(").append(')').toString());
        }
    }

    /**
     * Returns the same decoded count as getPendingCount.
     */
    public int getQueueSize() {
        synchronized (queue) {
            return pendingCount * 113848757;
        }
    }

    /**
     * Follows the same sequence as shutdown without the error wrapping; an interrupt during join
     * is ignored.
     */
    public void stop() {
        stopped = true;
        synchronized (queue) {
            queue.notifyAll();
        }
        try {
            worker.join();
        } catch (InterruptedException e) {

        }
        worker = null;
    }

    static final void resetPlayerState(ClientState state, ItemContainer container, ScriptState scriptState, short s) {
        try {
            // Points the model at the local player's index with variant 0, overwriting any earlier
            // model choice.
            state.modelType = -825126913;
            state.modelId = 738128985 * client.localPlayerIndex;
            state.modelVariant = 0;

            // The seed is written only when the recolor seed holds -1 and the container is not
            // mutable.
            if (-1 == -757604573 * state.recolorHashSeed && !container.mutable) {
                Renderer.writeValue(635282719 * state.uniqueSeed, (byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.ik(").append(')').toString());
        }
    }

    static final void initSlotArrays(ClientState state, int slot, int count, ScriptState scriptState, byte b) {
        try {
            // The five 11-slot arrays are created together, once, and only when a positive count
            // arrives; a non-positive count with nothing allocated returns without change.
            if (null == state.overrideWeights) {
                if (count <= 0) {
                    return;
                }
                state.overrideColors = new byte[11][];
                state.overrideAlphas = new byte[11][];
                state.overrideIds = new int[11];
                state.modelIds = new int[11];
                state.overrideWeights = new int[11];
            }

            // slot must lie between 0 and 10; other values throw and are wrapped.
            state.overrideWeights[slot] = count;
            // A positive count always enables blending. A non-positive count re-scans every slot,
            // so blending stays on only if some slot still has colours or a positive weight; for
            // example, clearing slot 3 while all other weights are 0 and all colours are null
            // turns it off.
            if (count <= 0) {
                state.hasColorBlend = false;
                for (int index = 0; index < state.overrideColors.length; index++) {
                    if (null != state.overrideColors[index]
                            || state.overrideWeights[index] > 0) {
                        state.hasColorBlend = true;
                        break;
                    }
                }
            } else {
                state.hasColorBlend = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.jm(").append(')').toString());
        }
    }

    static void flushRequests(int flags) {
        try {
            // Does nothing when the active buffer is the very same object as the shared buffer,
            // compared by reference.
            if (Flags.activeBuffer == Node.sharedBuffer) {
                return;
            }
            ComponentHandler.DEFAULT.invokeQueryVoid(-458397640);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ov.mt(").append(')').toString());
        }
    }
}
