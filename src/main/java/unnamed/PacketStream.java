/*
 * Runs a request and response channel over a BufferedStream: it writes fixed-size control messages
 * and one message per queued ByteBufferView, then reads reply bytes back into each entry's
 * PacketBuffer. Requests start in mainQueue (opcode 1) or secondaryList (opcode 0) and move to
 * primaryList or tertiaryList once written, where replies look them up by a 40-bit key. isActive,
 * isPaused and tryAdvance each pump the stream: they handle idle timeouts, flush queued requests,
 * then read up to 100 pieces of input through the header and body states keyed on currentNode.
 * Each attach method (pushEntry, removeEntry, dequeueItem, enqueueItem) installs a new stream and
 * requeues entries that were in flight. Any IOException drops the stream and updates pendingMode
 * and busyFlag.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class PacketStream extends SceneBase2 {

    /**
     * The one live connection, or null when there is none; every sender returns early or no-ops
     * when it is null, and every failure path sets it back to null.
     */
    BufferedStream stream;

    @Override
    public void stopScene() {
        if (stream == null) {
            return;
        }
        try {
            // Position is rewound first because nodeCache is shared scratch space that every
            // sender in this class overwrites.
            nodeCache.position = 0;
            nodeCache.writeByte(7, 360289971);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 98);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Sends an opcode-6 message with a three-byte field holding 3 and a short holding 0.
     * sendKeepAlive, sendPingRequest, sendProbe, sendSync and resetOutput write the same opcode
     * and field values.
     */
    void sendHeartbeat() {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(6, 1485475805);
            nodeCache.writeMedium(3, (byte) -35);
            nodeCache.writeShortQ(0, -815070415);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 13);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Builds the same opcode-6 message as sendHeartbeat, but is wrapped so that a RuntimeException
     * is rethrown through ErrorWrapper with a method tag. The attach methods call it right after
     * installing a new stream, so it is the first message on that stream.
     */
    void resetOutput(int code) {
        try {
            if (null == stream) return;
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(6, 2140005644);
                nodeCache.writeMedium(3, (byte) -35);
                nodeCache.writeShortQ(0, -1468198476);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 21);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
            }
        } catch (RuntimeException e) {
            // Only RuntimeException reaches here; IOException was already handled in the inner
            // catch, so callers see a failed write only through the cleared stream.
            throw ErrorWrapper.wrapError(e, "afq.aq(" + ')');
        }
    }

    /**
     * Attaches source as the new stream. It sends the opening messages, clears partial read state,
     * moves every in-flight entry back to its unsent queue so it will be requested again, and
     * sends modeByte in plain form when it is nonzero. source must be a BufferedStream or the cast
     * throws ClassCastException, which is then wrapped.
     */
    @Override
    public void pushEntry(Object source, boolean flag, int slot) {
        try {
            // Any previous stream has setTimeout called on it and is dropped before the new one is
            // installed, so only one connection is held at a time.
            if (null != stream) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e) {
                }
                stream = null;
            }
            stream = (BufferedStream) source;
            // The order matters: resetOutput and setMode both return early on a null stream, so
            // they must run after the assignment to reach the new connection.
            resetOutput(-277077506);
            setMode(flag, (byte) -7);
            // Both five-byte header buffers are rewound and currentNode is cleared so that a reply
            // cut off on the old stream does not carry partial bytes into parsing on the new one.
            sceneQueue.position = 0;
            this.historyQueue.position = 0;
            currentNode = null;
            // Entries written with opcode 1 and still waiting are stripped of any partial buffer
            // and returned to mainQueue; the next pump writes them again and re-reads their
            // replies from the start.
            while (true) {
                ByteBufferView entry = (ByteBufferView) primaryList.poll(-1580320842);
                if (null == entry) {
                    break;
                }
                entry.buffer = null;
                mainQueue.add(entry, -8034634);
            }
            // The same requeue is done for opcode-0 entries, from tertiaryList back to
            // secondaryList.
            while (true) {
                ByteBufferView other = (ByteBufferView) tertiaryList.poll(-887631303);
                if (null == other) {
                    break;
                }
                other.buffer = null;
                secondaryList.add(other, -1327131203);
            }
            // A zero modeByte means no XOR is applied to incoming bytes, so the opcode-4 message
            // carrying the byte is sent only when the byte is nonzero.
            if (0 != modeByte) {
                try {
                    nodeCache.position = 0;
                    nodeCache.writeByte(4, 334328664);
                    nodeCache.writeByte(modeByte, 805768383);
                    nodeCache.writeInt(0, (byte) 71);
                    stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 75);
                } catch (IOException e) {
                    try {
                        stream.setTimeout(-1658466193);
                    } catch (Exception e1) {
                    }
                    stream = null;
                    pendingMode += 1935088873 * 1;
                    busyFlag = -502128734;
                }
            }
            // Reset so the idle timer in the pump methods starts from zero on the new connection.
            heightLevel = 0;
            // The current time is stored so that the next pump measures elapsed time from this
            // attach, not from the old stream's activity.
            lastTick = MonotonicClock.currentTime(1903550420) * -1211658648848995259L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.w(" + ')');
        }
    }

    /**
     * Drops the stream with no null check; if stream is already null, the NullPointerException
     * from setTimeout is swallowed by the catch. It then picks a new modeByte and stores the two
     * arguments into stateFlags and idleTicks, each scaled by a fixed multiplier.
     */
    @Override
    void adjustLevel(int stateValue, int ticks) {
        try {
            stream.setTimeout(-1658466193);
        } catch (Exception e) {
        }
        stream = null;
        pendingMode += 1935088873 * 1;
        busyFlag = -251064367;
        // The random value lies in [1.0, 256.0), so the int cast gives 1 to 255 and the byte is
        // never zero. For example, 0.5 gives 128.5, then 128, then byte -128. Because the byte is
        // nonzero, XOR is applied to the next connection's input once it is attached.
        modeByte = (byte) (int) (Math.random() * 255.0 + 1.0);
        stateFlags = -1149880147 * stateValue;
        idleTicks = 1860722807 * ticks;
    }

    /**
     * Sends opcode 2 when enabled and opcode 3 otherwise, each followed by the five zero bytes.
     * The variant argument is not read.
     */
    @Override
    public void setMode(boolean enabled, byte variant) {
        try {
            if (null == stream) return;
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(enabled ? 2 : 3, 304463734);
                nodeCache.writeLong40(0L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 36);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                this.busyFlag = -502128734;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.l(" + ')');
        }
    }

    /**
     * Sends the same opcode-7 zero message as stopScene; the level argument is not used.
     */
    @Override
    public void setLevel(int level) {
        try {
            if (stream == null) {
                return;
            }
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(7, 650213840);
                nodeCache.writeLong40(0L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 1);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.v(" + ')');
        }
    }

    /**
     * Only calls setTimeout on a live stream; unlike the failure paths, it neither clears the
     * reference nor changes any flags.
     */
    @Override
    public void setHeight(int height) {
        try {
            if (null != stream) {
                stream.setTimeout(-1658466193);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.h(" + ')');
        }
    }

    /**
     * Writes the single byte -60 directly to the stream, bypassing nodeCache; the tick argument is
     * ignored.
     */
    @Override
    public void updateTick(int tick) {
        try {
            if (null != stream) {
                stream.writeByte((byte) -60);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.j(" + ')');
        }
    }

    /**
     * Sends the opcode-7 zero message; on failure the shared drop-and-flag block runs.
     */
    @Override
    public void resetState() {
        if (stream == null) {
            return;
        }
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(7, 802098077);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 31);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Does the same attach sequence as pushEntry, without the RuntimeException wrapper; item must
     * be a BufferedStream.
     */
    @Override
    public void removeEntry(Object item, boolean flag) {
        if (null != stream) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e) {
            }
            stream = null;
        }
        // From here the steps match pushEntry: opening messages, header reset, requeue of both
        // in-flight lists, then the optional modeByte message.
        stream = (BufferedStream) item;
        resetOutput(5554834);
        setMode(flag, (byte) -18);
        sceneQueue.position = 0;
        this.historyQueue.position = 0;
        currentNode = null;
        while (true) {
            ByteBufferView entry = (ByteBufferView) primaryList.poll(-838026088);
            if (null == entry) {
                break;
            }
            entry.buffer = null;
            mainQueue.add(entry, -1998274203);
        }
        while (true) {
            ByteBufferView other = (ByteBufferView) tertiaryList.poll(-1907787173);
            if (null == other) {
                break;
            }
            other.buffer = null;
            secondaryList.add(other, -1644776136);
        }
        if (0 != modeByte) {
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(4, 1730797625);
                nodeCache.writeByte(modeByte, 2118039725);
                nodeCache.writeInt(0, (byte) 94);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 43);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
            }
        }
        heightLevel = 0;
        lastTick = MonotonicClock.currentTime(-1536437092) * -1211658648848995259L;
    }

    /**
     * Calls setTimeout on a live stream and leaves the reference in place; a null stream is
     * skipped.
     */
    @Override
    public void resumeScene() {
        if (null != stream) {
            stream.setTimeout(-1658466193);
        }
    }

    /**
     * Another copy of the attach sequence. Because it requeues everything, switching streams loses
     * no request; only partly received bodies are thrown away.
     */
    @Override
    public void dequeueItem(Object item, boolean flag) {
        if (null != stream) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e) {
            }
            stream = null;
        }
        stream = (BufferedStream) item;
        resetOutput(680690172);
        setMode(flag, (byte) 5);
        sceneQueue.position = 0;
        this.historyQueue.position = 0;
        currentNode = null;
        while (true) {
            ByteBufferView entry = (ByteBufferView) primaryList.poll(-698773536);
            if (null == entry) {
                break;
            }
            entry.buffer = null;
            mainQueue.add(entry, -1202032315);
        }
        while (true) {
            ByteBufferView other = (ByteBufferView) tertiaryList.poll(-933508483);
            if (null == other) {
                break;
            }
            other.buffer = null;
            secondaryList.add(other, -454984536);
        }
        if (0 != modeByte) {
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(4, 959912014);
                nodeCache.writeByte(modeByte, 139341397);
                nodeCache.writeInt(0, (byte) 119);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 71);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
            }
        }
        heightLevel = 0;
        lastTick = MonotonicClock.currentTime(-1105115317) * -1211658648848995259L;
    }

    /**
     * Sends opcode 2 or 3 plus five zero bytes, as setMode does, with no RuntimeException wrapper.
     */
    @Override
    public void setFlag(boolean enabled) {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(enabled ? 2 : 3, 1919184721);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 25);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Identical to setFlag in what it writes.
     */
    @Override
    public void setAltFlag(boolean enabled) {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(enabled ? 2 : 3, 790873909);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 29);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Sends the same opcode-6 three-field message as sendHeartbeat.
     */
    void sendKeepAlive() {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(6, 1004758856);
            nodeCache.writeMedium(3, (byte) 32);
            nodeCache.writeShortQ(0, -1185053702);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 118);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Another copy of the attach sequence; the previous stream, if any, is released first, and
     * failures while sending the key drop the new stream.
     */
    @Override
    public void enqueueItem(Object item, boolean flag) {
        if (null != stream) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e) {
            }
            stream = null;
        }
        stream = (BufferedStream) item;
        resetOutput(1304443482);
        setMode(flag, (byte) -10);
        sceneQueue.position = 0;
        this.historyQueue.position = 0;
        currentNode = null;
        while (true) {
            ByteBufferView entry = (ByteBufferView) primaryList.poll(-2094220104);
            if (null == entry) {
                break;
            }
            entry.buffer = null;
            mainQueue.add(entry, -1291990099);
        }
        while (true) {
            ByteBufferView other = (ByteBufferView) tertiaryList.poll(-1323603675);
            if (null == other) {
                break;
            }
            other.buffer = null;
            secondaryList.add(other, -929027375);
        }
        if (0 != modeByte) {
            try {
                nodeCache.position = 0;
                nodeCache.writeByte(4, 769443740);
                nodeCache.writeByte(modeByte, 1578456166);
                nodeCache.writeInt(0, (byte) 58);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 120);
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
            }
        }
        heightLevel = 0;
        lastTick = MonotonicClock.currentTime(-335280832) * -1211658648848995259L;
    }

    /**
     * Sends the opcode-7 zero message like stopScene.
     */
    @Override
    public void finishScene() {
        if (stream == null) {
            return;
        }
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(7, 336759104);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 56);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Writes the opcode-6 message with the three-byte field set to 3 and the short set to 0, as
     * the other opcode-6 senders do.
     */
    void sendPingRequest() {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(6, 391131718);
            nodeCache.writeMedium(3, (byte) 39);
            nodeCache.writeShortQ(0, -530386324);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 20);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Calls setTimeout on a live stream and does nothing else.
     */
    @Override
    public void startScene() {
        if (null != stream) {
            stream.setTimeout(-1658466193);
        }
    }

    /**
     * Same as startScene: setTimeout on a live stream only.
     */
    @Override
    public void pauseScene() {
        if (null != stream) {
            stream.setTimeout(-1658466193);
        }
    }

    /**
     * Despite its name, it only sends the opcode-7 zero message; no queue is touched.
     */
    @Override
    public void flushQueues() {
        if (stream == null) {
            return;
        }
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(7, 2129799648);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 99);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Writes the single byte -36 straight to the stream when one is attached.
     */
    @Override
    public void resetAll() {
        if (null != stream) {
            stream.writeByte((byte) -36);
        }
    }

    /**
     * One pump step. It updates the idle timer and may drop a silent stream, writes all unsent
     * requests, then handles up to 100 pieces of available input. It returns true when there is no
     * stream and nothing is pending, or when the pump finishes without error. It returns false
     * when the stream is missing or has failed while requests are still queued.
     */
    @Override
    public boolean isActive() {
        if (stream != null) {
            // Elapsed time since lastTick is measured, and lastTick is advanced to now before the
            // clamp so that the next call measures only its own gap.
            long now = MonotonicClock.currentTime(-1015971333);
            int delta = (int) (now - lastTick * -8974779514142800243L);
            lastTick = -1211658648848995259L * now;
            // The clamp caps one call's effect: a 350 ms gap counts as 200, so a single long
            // pause, such as a stalled frame, cannot trip the idle limit by itself.
            if (delta > 200) {
                delta = 200;
            }
            // heightLevel builds up across calls while no bytes arrive and is cleared as soon as
            // any input is read; once it passes the 30000 threshold, the stream is dropped without
            // touching pendingMode or busyFlag.
            heightLevel += delta * 643414363;
            if (heightLevel * -1832923437 > 30000) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e) {
                }
                stream = null;
            }
        }
        // With no stream, the result reports whether both request counts are zero, so a caller can
        // tell "idle and finished" (true) from "disconnected with pending work" (false).
        if (stream == null) {
            if (countMain(825254417) == 0 && countSecondary(131072) == 0) {
                return true;
            }
            return false;
        }
        try {
            // Each mainQueue entry is announced with opcode 1 and its 40-bit stamp key, then moved
            // to primaryList. Adding to primaryList must take the entry out of mainQueue, or the
            // loop would not end; that behavior is in the list class.
            for (ByteBufferView entry = (ByteBufferView) mainQueue.first(-2127385321);
                 null != entry; entry = (ByteBufferView) mainQueue.next(-1515004742)) {
                nodeCache.position = 0;
                nodeCache.writeByte(1, 987452327);
                nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 123);
                primaryList.add(entry, -1792330675);
            }
            // secondaryList entries are sent with opcode 0 and move to tertiaryList, so a reply's
            // flag bit can later tell which list to search.
            for (ByteBufferView entry = (ByteBufferView) this.secondaryList.first(-2124831140);
                 null != entry; entry = (ByteBufferView) this.secondaryList.next(-1515004742)) {
                nodeCache.position = 0;
                nodeCache.writeByte(0, 59553680);
                nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 52);
                this.tertiaryList.add(entry, -1226767513);
            }
            // At most 100 input pieces are handled per call, which bounds the work done in one
            // pump even when the stream has a lot of data ready.
            for (int step = 0; step < 100; step++) {
                // The result is treated as the number of bytes ready to read: a negative value is
                // a failure, and zero ends this call's reading.
                int count = stream.skipBytes(98751088);
                if (count < 0) {
                    throw new IOException();
                }
                if (0 == count) {
                    break;
                }
                // Any input counts as activity and resets the idle accumulator.
                heightLevel = 0;
                // With no currentNode, the next bytes are a five-byte block header. The header is
                // collected across calls in sceneQueue, since only part of it may be available at
                // once.
                if (currentNode == null) {
                    // chunk is the number of header bytes still missing, capped at what is ready.
                    // With 3 header bytes already held and 10 available, chunk is 2; with 0 held
                    // and 1 available, it is 1.
                    int chunk = 5 - -108120125 * sceneQueue.position;
                    if (chunk > count) {
                        chunk = count;
                    }
                    stream.readChunk(sceneQueue.data, sceneQueue.position * -108120125, chunk, -1864376394);
                    // A nonzero modeByte is XORed into each newly read byte in place, only over
                    // the bytes just read, so bytes from earlier partial reads are not XORed
                    // twice.
                    if (modeByte != 0) {
                        for (int j = 0; j < chunk; j++) {
                            sceneQueue.data[-108120125 * sceneQueue.position + j] ^= modeByte;
                        }
                    }
                    sceneQueue.position += 442822891 * chunk;
                    // With all five bytes held, the header is one unsigned byte followed by a
                    // four-byte int from readIntAC; position is rewound first so the reads start
                    // at the beginning.
                    if (sceneQueue.position * -108120125 >= 5) {
                        sceneQueue.position = 0;
                        int hi = sceneQueue.readUnsignedByte(40689374);
                        int lo = sceneQueue.readIntAC((byte) -46);
                        // The int's top bit picks which request list to search and is masked out
                        // of the key.
                        int flagBit = (lo & 0x80000000) != 0 ? 1 : 0;
                        // Example: hi = 2 and lo = 0x80000005 give flagBit 1 and key 5 + (2 << 32)
                        // = 8589934597, which is compared against tertiaryList entries.
                        long combinedKey = (lo & 0x7fffffff) + ((long) hi << 32);
                        search:
                        {
                            // For opcode-0 requests, tertiaryList is scanned until a stamp
                            // matches. If the list runs out, the labeled break leaves currentNode
                            // null, and the IOException below fires.
                            if (flagBit != 0) {
                                Iterator iterator = this.tertiaryList.iterator();
                                ByteBufferView candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                    candidate = (ByteBufferView) iterator.next();
                                }
                                while (candidate.stamp * 281202903362440833L != combinedKey);
                                currentNode = candidate;
                            } else {
                                // For opcode-1 requests, primaryList is scanned the same way; if
                                // nothing matches, currentNode stays null because it was null on
                                // entry to this branch.
                                for (ByteBufferView candidate : (Iterable<ByteBufferView>) primaryList) {
                                    if (combinedKey == candidate.stamp * 281202903362440833L) {
                                        currentNode = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        // A header naming no outstanding request makes the stream unusable, so it
                        // goes to the failure block, which drops the connection.
                        if (null == currentNode) {
                            throw new IOException();
                        }
                        // cursorIndex is set to a fixed start value for the first block of this
                        // reply. Both header buffers are rewound so that the size header for a new
                        // reply is read from offset zero.
                        cursorIndex = -790593623;
                        sceneQueue.position = 0;
                        historyQueue.position = 0;
                    }
                } else {
                    // With currentNode set but no buffer yet, the first five bytes of the reply
                    // body are the compression byte and the length, gathered in historyQueue like
                    // the block header.
                    PacketBuffer buffer = currentNode.buffer;
                    if (buffer == null) {
                        int chunk = 5 - -108120125 * historyQueue.position;
                        if (chunk > count) {
                            chunk = count;
                        }
                        stream.readChunk(historyQueue.data, historyQueue.position * -108120125, chunk, -1219684304);
                        if (0 != modeByte) {
                            for (int j = 0; j < chunk; j++) {
                                historyQueue.data[j + historyQueue.position * -108120125] ^= modeByte;
                            }
                        }
                        historyQueue.position += 442822891 * chunk;
                        if (historyQueue.position * -108120125 >= 5) {
                            historyQueue.position = 0;
                            int hi = historyQueue.readUnsignedByte(-87788651);
                            int lo = historyQueue.readIntAC((byte) -16);
                            // Replies whose first byte is not the UNCOMPRESSED id get a nine-byte
                            // header, which means four more bytes read with the body.
                            int headerSize = 5;
                            if (hi != CompressionType.UNCOMPRESSED.getId(-1242102347)) {
                                headerSize = 9;
                            }
                            // This rejects a negative length, and any length where length +
                            // headerSize + offset would overflow an int. For example, with
                            // headerSize 9 and offset 0, any length above 2147483638 is refused.
                            if (lo < 0 || lo > Integer.MAX_VALUE - headerSize - currentNode.offset) {
                                throw new IOException();
                            }
                            // The buffer holds header, body and currentNode.offset extra bytes.
                            // For example, length 1000, compressed, offset 2 gives 1011 bytes, and
                            // the body fill stops at 1009, leaving the last 2 untouched.
                            PacketBuffer newBuffer = currentNode.buffer = new PacketBuffer(lo + headerSize + currentNode.offset);
                            // The five header bytes already read are copied in, so the buffer's
                            // position starts after them and the body read continues from there.
                            newBuffer.writeByte(hi, 1536907577);
                            newBuffer.writeInt(lo, (byte) 126);
                            // cursorIndex is adjusted to account for the header bytes within the
                            // current 512-byte block.
                            cursorIndex -= 790593623;
                        }
                    } else {
                        // remaining is where filling stops: the buffer length minus the reserved
                        // offset tail.
                        int remaining = buffer.data.length - currentNode.offset;
                        // room is the smaller of what is left in the current 512-byte block, what
                        // the buffer still needs, and what is available. For example, with 100
                        // bytes of the block used, 1000 still needed and 600 available, room is
                        // 412.
                        int room = 512 - 1240524541 * cursorIndex;
                        if (room > remaining - buffer.position * -108120125) {
                            room = remaining - buffer.position * -108120125;
                        }
                        if (room > count) {
                            room = count;
                        }
                        stream.readChunk(buffer.data, buffer.position * -108120125, room, 379170038);
                        if (modeByte != 0) {
                            for (int j = 0; j < room; j++) {
                                buffer.data[j + buffer.position * -108120125] ^= modeByte;
                            }
                        }
                        buffer.position += 442822891 * room;
                        cursorIndex += -1876105643 * room;
                        // The reply is complete once position reaches remaining; the entry is
                        // unlinked from its list and marked inactive, and currentNode is cleared
                        // so the next bytes are read as a new block header.
                        if (buffer.position * -108120125 == remaining) {
                            currentNode.unlinkChecked((byte) 1);
                            currentNode.active = false;
                            currentNode = null;
                        } else if (512 == 1240524541 * cursorIndex) {
                            cursorIndex = 0;
                            currentNode = null;
                        }
                    }
                }
            }
            return true;
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
            if (countMain(1541446906) == 0 && countSecondary(131072) == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same pump as isActive, step for step: idle check, request flush, and up to 100 header or
     * body reads, with the same return rules.
     */
    @Override
    public boolean isPaused() {
        if (stream != null) {
            long now = MonotonicClock.currentTime(-682913248);
            int delta = (int) (now - lastTick * -8974779514142800243L);
            lastTick = -1211658648848995259L * now;
            if (delta > 200) {
                delta = 200;
            }
            heightLevel += delta * 643414363;
            if (heightLevel * -1832923437 > 30000) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e) {
                }
                stream = null;
            }
        }
        if (stream == null) {
            if (countMain(740383784) == 0 && countSecondary(131072) == 0) {
                return true;
            }
            return false;
        }
        try {
            for (ByteBufferView entry = (ByteBufferView) mainQueue.first(-2100011662);
                 null != entry; entry = (ByteBufferView) mainQueue.next(-1515004742)) {
                nodeCache.position = 0;
                nodeCache.writeByte(1, 623448162);
                nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 13);
                primaryList.add(entry, -800559074);
            }
            for (ByteBufferView entry = (ByteBufferView) this.secondaryList.first(-2107279380);
                 null != entry; entry = (ByteBufferView) this.secondaryList.next(-1515004742)) {
                nodeCache.position = 0;
                nodeCache.writeByte(0, 786676612);
                nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 75);
                this.tertiaryList.add(entry, -1329747624);
            }
            // This read loop duplicates isActive's, including the five-byte block header, the key
            // lookup by flag bit, the size header with its overflow check, and 512-byte block
            // filling.
            for (int step = 0; step < 100; step++) {
                int count = stream.skipBytes(775679763);
                if (count < 0) {
                    throw new IOException();
                }
                if (0 == count) {
                    break;
                }
                heightLevel = 0;
                if (currentNode == null) {
                    int chunk = 5 - -108120125 * sceneQueue.position;
                    if (chunk > count) {
                        chunk = count;
                    }
                    stream.readChunk(sceneQueue.data, sceneQueue.position * -108120125, chunk, -1897949205);
                    if (modeByte != 0) {
                        for (int j = 0; j < chunk; j++) {
                            sceneQueue.data[-108120125 * sceneQueue.position + j] ^= modeByte;
                        }
                    }
                    sceneQueue.position += 442822891 * chunk;
                    if (sceneQueue.position * -108120125 >= 5) {
                        sceneQueue.position = 0;
                        int hi = sceneQueue.readUnsignedByte(-1135812439);
                        int lo = sceneQueue.readIntAC((byte) 71);
                        int flagBit = (lo & 0x80000000) != 0 ? 1 : 0;
                        long combinedKey = (lo & 0x7fffffff) + ((long) hi << 32);
                        search:
                        {
                            if (flagBit != 0) {
                                Iterator iterator = this.tertiaryList.iterator();
                                ByteBufferView candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                    candidate = (ByteBufferView) iterator.next();
                                }
                                while (candidate.stamp * 281202903362440833L != combinedKey);
                                currentNode = candidate;
                            } else {
                                for (ByteBufferView candidate : (Iterable<ByteBufferView>) primaryList) {
                                    if (combinedKey == candidate.stamp * 281202903362440833L) {
                                        currentNode = candidate;
                                        break;
                                    }
                                }
                            }
                        }
                        if (null == currentNode) {
                            throw new IOException();
                        }
                        cursorIndex = -790593623;
                        sceneQueue.position = 0;
                        historyQueue.position = 0;
                    }
                } else {
                    PacketBuffer buffer = currentNode.buffer;
                    if (buffer == null) {
                        int chunk = 5 - -108120125 * historyQueue.position;
                        if (chunk > count) {
                            chunk = count;
                        }
                        stream.readChunk(historyQueue.data, historyQueue.position * -108120125, chunk, 712599405);
                        if (0 != modeByte) {
                            for (int j = 0; j < chunk; j++) {
                                historyQueue.data[j + historyQueue.position * -108120125] ^= modeByte;
                            }
                        }
                        historyQueue.position += 442822891 * chunk;
                        if (historyQueue.position * -108120125 >= 5) {
                            historyQueue.position = 0;
                            int hi = historyQueue.readUnsignedByte(187247871);
                            int lo = historyQueue.readIntAC((byte) 31);
                            int headerSize = 5;
                            if (hi != CompressionType.UNCOMPRESSED.getId(-1242102347)) {
                                headerSize = 9;
                            }
                            if (lo < 0 || lo > Integer.MAX_VALUE - headerSize - currentNode.offset) {
                                throw new IOException();
                            }
                            PacketBuffer newBuffer = currentNode.buffer = new PacketBuffer(lo + headerSize + currentNode.offset);
                            newBuffer.writeByte(hi, 1989480614);
                            newBuffer.writeInt(lo, (byte) 0);
                            cursorIndex -= 790593623;
                        }
                    } else {
                        int remaining = buffer.data.length - currentNode.offset;
                        int room = 512 - 1240524541 * cursorIndex;
                        if (room > remaining - buffer.position * -108120125) {
                            room = remaining - buffer.position * -108120125;
                        }
                        if (room > count) {
                            room = count;
                        }
                        stream.readChunk(buffer.data, buffer.position * -108120125, room, -1400053574);
                        if (modeByte != 0) {
                            for (int j = 0; j < room; j++) {
                                buffer.data[j + buffer.position * -108120125] ^= modeByte;
                            }
                        }
                        buffer.position += 442822891 * room;
                        cursorIndex += -1876105643 * room;
                        if (buffer.position * -108120125 == remaining) {
                            currentNode.unlinkChecked((byte) 1);
                            currentNode.active = false;
                            currentNode = null;
                        } else if (512 == 1240524541 * cursorIndex) {
                            cursorIndex = 0;
                            currentNode = null;
                        }
                    }
                }
            }
            // Returning true here means only that this pump had no I/O failure; the reply may
            // still be partly received.
            return true;
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
            if (countMain(1806864295) == 0 && countSecondary(131072) == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sends the same opcode-6 message as sendHeartbeat, with the same field values.
     */
    void sendProbe() {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(6, 104280961);
            nodeCache.writeMedium(3, (byte) -28);
            nodeCache.writeShortQ(0, -2044916075);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 8);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Also writes the opcode-6 message with 3 and 0 in its fields.
     */
    void sendSync() {
        if (null == stream) return;
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(6, 1441623831);
            nodeCache.writeMedium(3, (byte) -13);
            nodeCache.writeShortQ(0, -954926442);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 15);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Same pump as isActive with an outer wrapper: a RuntimeException from any step is rethrown
     * through ErrorWrapper. The budget argument is not read, and the 100-step limit still sets how
     * much is done.
     */
    @Override
    public boolean tryAdvance(int budget) {
        try {
            // The idle timer is checked first, so a stream dropped for silence is reported by the
            // no-stream branch in the same call.
            if (stream != null) {
                long now = MonotonicClock.currentTime(-618135284);
                int delta = (int) (now - lastTick * -8974779514142800243L);
                lastTick = -1211658648848995259L * now;
                if (delta > 200) {
                    delta = 200;
                }
                heightLevel += delta * 643414363;
                if (heightLevel * -1832923437 > 30000) {
                    try {
                        stream.setTimeout(-1658466193);
                    } catch (Exception e) {
                    }
                    stream = null;
                }
            }
            // On a missing stream, true means no requests are queued in either list counted by
            // countMain and countSecondary.
            if (stream == null) {
                if (countMain(472219825) == 0 && countSecondary(131072) == 0) {
                    return true;
                }
                return false;
            }
            try {
                for (ByteBufferView entry = (ByteBufferView) mainQueue.first(-2114502066);
                     null != entry; entry = (ByteBufferView) mainQueue.next(-1515004742)) {
                    nodeCache.position = 0;
                    nodeCache.writeByte(1, 1682217858);
                    nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                    stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 99);
                    primaryList.add(entry, -44064538);
                }
                for (ByteBufferView entry = (ByteBufferView) this.secondaryList.first(-2111626829);
                     null != entry; entry = (ByteBufferView) this.secondaryList.next(-1515004742)) {
                    nodeCache.position = 0;
                    nodeCache.writeByte(0, 1596549104);
                    nodeCache.writeLong40(entry.stamp * 281202903362440833L);
                    stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 57);
                    this.tertiaryList.add(entry, -411519748);
                }
                // The read loop follows the same states as isActive: the block header when
                // currentNode is null, the size header when its buffer is null, otherwise the body
                // fill.
                for (int step = 0; step < 100; step++) {
                    int count = stream.skipBytes(189355224);
                    if (count < 0) {
                        throw new IOException();
                    }
                    if (0 == count) {
                        break;
                    }
                    heightLevel = 0;
                    if (currentNode == null) {
                        int chunk = 5 - -108120125 * sceneQueue.position;
                        if (chunk > count) {
                            chunk = count;
                        }
                        stream.readChunk(sceneQueue.data, sceneQueue.position * -108120125, chunk, -1519882098);
                        if (modeByte != 0) {
                            for (int j = 0; j < chunk; j++) {
                                sceneQueue.data[-108120125 * sceneQueue.position + j] ^= modeByte;
                            }
                        }
                        sceneQueue.position += 442822891 * chunk;
                        if (sceneQueue.position * -108120125 >= 5) {
                            sceneQueue.position = 0;
                            int hi = sceneQueue.readUnsignedByte(-735629189);
                            int lo = sceneQueue.readIntAC((byte) 64);
                            int flagBit = (lo & 0x80000000) != 0 ? 1 : 0;
                            long combinedKey = (lo & 0x7fffffff) + ((long) hi << 32);
                            search:
                            {
                                if (flagBit != 0) {
                                    Iterator iterator = this.tertiaryList.iterator();
                                    ByteBufferView candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break search;
                                        }
                                        candidate = (ByteBufferView) iterator.next();
                                    }
                                    while (candidate.stamp * 281202903362440833L != combinedKey);
                                    currentNode = candidate;
                                } else {
                                    for (ByteBufferView candidate : (Iterable<ByteBufferView>) primaryList) {
                                        if (combinedKey == candidate.stamp * 281202903362440833L) {
                                            currentNode = candidate;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (null == currentNode) {
                                throw new IOException();
                            }
                            cursorIndex = -790593623;
                            sceneQueue.position = 0;
                            historyQueue.position = 0;
                        }
                    } else {
                        PacketBuffer buffer = currentNode.buffer;
                        if (buffer == null) {
                            int chunk = 5 - -108120125 * historyQueue.position;
                            if (chunk > count) {
                                chunk = count;
                            }
                            stream.readChunk(historyQueue.data, historyQueue.position * -108120125, chunk, -7885933);
                            if (0 != modeByte) {
                                for (int j = 0; j < chunk; j++) {
                                    historyQueue.data[j + historyQueue.position * -108120125] ^= modeByte;
                                }
                            }
                            historyQueue.position += 442822891 * chunk;
                            if (historyQueue.position * -108120125 >= 5) {
                                historyQueue.position = 0;
                                int hi = historyQueue.readUnsignedByte(1162041610);
                                int lo = historyQueue.readIntAC((byte) -71);
                                int headerSize = 5;
                                if (hi != CompressionType.UNCOMPRESSED.getId(-1242102347)) {
                                    headerSize = 9;
                                }
                                if (lo < 0 || lo > Integer.MAX_VALUE - headerSize - currentNode.offset) {
                                    throw new IOException();
                                }
                                PacketBuffer newBuffer = currentNode.buffer = new PacketBuffer(lo + headerSize + currentNode.offset);
                                newBuffer.writeByte(hi, 457903003);
                                newBuffer.writeInt(lo, (byte) 49);
                                cursorIndex -= 790593623;
                            }
                        } else {
                            // The body fill works as in isActive: it is capped by the block, by
                            // the buffer's remaining bytes and by the available count, and XOR is
                            // applied when modeByte is nonzero.
                            int remaining = buffer.data.length - currentNode.offset;
                            int room = 512 - 1240524541 * cursorIndex;
                            if (room > remaining - buffer.position * -108120125) {
                                room = remaining - buffer.position * -108120125;
                            }
                            if (room > count) {
                                room = count;
                            }
                            stream.readChunk(buffer.data, buffer.position * -108120125, room, -1341032439);
                            if (modeByte != 0) {
                                for (int j = 0; j < room; j++) {
                                    buffer.data[j + buffer.position * -108120125] ^= modeByte;
                                }
                            }
                            buffer.position += 442822891 * room;
                            cursorIndex += -1876105643 * room;
                            if (buffer.position * -108120125 == remaining) {
                                currentNode.unlinkChecked((byte) 1);
                                currentNode.active = false;
                                currentNode = null;
                            } else if (512 == 1240524541 * cursorIndex) {
                                cursorIndex = 0;
                                currentNode = null;
                            }
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                try {
                    stream.setTimeout(-1658466193);
                } catch (Exception e1) {
                }
                stream = null;
                pendingMode += 1935088873 * 1;
                busyFlag = -502128734;
                if (countMain(1192197205) == 0 && countSecondary(131072) == 0) {
                    return true;
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.u(" + ')');
        }
    }

    /**
     * Sends the opcode-7 zero message, as stopScene does.
     */
    @Override
    public void autoUpdate() {
        if (stream == null) {
            return;
        }
        try {
            nodeCache.position = 0;
            nodeCache.writeByte(7, 244222975);
            nodeCache.writeLong40(0L);
            stream.writeBytes(nodeCache.data, 0, nodeCache.data.length, (byte) 16);
        } catch (IOException e) {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e1) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -502128734;
        }
    }

    /**
     * Same as adjustLevel with a RuntimeException wrapper: it drops the stream, sets busyFlag,
     * picks a new nonzero modeByte and stores the scaled arguments. The extra argument is not
     * read.
     */
    @Override
    void applyOffset(int stateValue, int ticks, int extra) {
        try {
            try {
                stream.setTimeout(-1658466193);
            } catch (Exception e) {
            }
            stream = null;
            pendingMode += 1935088873 * 1;
            busyFlag = -251064367;
            // As in adjustLevel, the byte falls in 1 to 255 before the cast, so it is never zero
            // and incoming bytes on the next connection will be XORed.
            modeByte = (byte) (int) (Math.random() * 255.0 + 1.0);
            stateFlags = -1149880147 * stateValue;
            idleTicks = 1860722807 * ticks;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.e(" + ')');
        }
    }

    /**
     * Returns a WorldTile filled with the given values, reusing one from WorldTile.pool when the
     * pool counter is nonzero; the name does not match what the body does. The extra argument is
     * ignored.
     */
    public static WorldTile obtainPacket(int level, int coordX, int coordY, int coordZ, int extra) {
        try {
            // Locking on the pool array keeps the counter update and the slot reuse together, so
            // two threads cannot be handed the same pooled instance.
            synchronized (WorldTile.pool) {
                // An empty pool falls back to a new WorldTile.
                if (0 == CacheManager.frameCounter * -429817305) {
                    return new WorldTile(level, coordX, coordY, coordZ);
                }
                // The counter is stepped down first, and the slot at the new index is reset with
                // set and returned, so the most recently pooled instance is reused first.
                WorldTile.pool[(CacheManager.frameCounter -= -276443753) * -429817305].set(level, coordX, coordY, coordZ, 1672304457);
                return WorldTile.pool[-429817305 * CacheManager.frameCounter];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afq.w(" + ')');
        }
    }
}
