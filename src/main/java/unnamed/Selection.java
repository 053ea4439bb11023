/*
 * Queues nodes and, when a subclass allows it, encodes their two clamped coordinates and timing
 * into one outgoing packet as compact deltas against the previously sent node. Subclasses decide
 * whether to build a packet (canUpdate), supply it (createBlock), reserve room (getOffset), append
 * per-node data (writeUpdate) and do post-tick work (finishUpdate). lastX, lastY and lastSent
 * carry the last encoded state between calls, and pendingTicks keeps the time seen by readDelta.
 * The reset methods empty the queue and return all four fields to their starting values.
 */
package unnamed;

abstract public class Selection {

    /**
     * lastX pairs with currentY (from getAlpha) and lastY with currentX (from getDepth).
     */
    int lastX;
    /**
     * Node time seen by the last readDelta call; a reading of -1 makes the next delta equal
     * maxDelta.
     */
    long pendingTicks;
    /**
     * Time of the last encoded node; a reading of -1 means nothing was sent yet and forces raw
     * values and the long-gap time form.
     */
    long lastSent;
    int lastY;
    /**
     * Queue of nodes waiting to be encoded; it is final, so the reset methods only empty it.
     */
    final NodeRing buffer;
    static ArchiveCache2 sharedState;
    public static short[] shortBuffer;

    /**
     * The node waits in the buffer until tick or processAll drains it.
     */
    void forwardPacket(AbstractModeSource node) {
        buffer.appendNodeAlt(node, (byte) -32);
    }

    /**
     * Drains the buffer into at most one packet per call. Nodes are taken in order until the body
     * reaches the size budget, and the rest stay queued for the next call. finishUpdate runs after
     * the loop whether or not canUpdate allowed encoding. Runtime failures are rethrown wrapped
     * with a label.
     */
    void tick(int i) {
        try {
            if (canUpdate((byte) -21)) {
                OutgoingPacket packet = null;
                int packetStart = 0;
                int spatialSum = 0;
                int processedCount = 0;
                for (AbstractModeSource node : (Iterable<AbstractModeSource>) buffer) {
                    // The budget check comes before unlinking, so the node that would overflow
                    // stays in the buffer. 6 matches the largest header written below (a two-byte
                    // value and a four-byte int), and getOffset takes further room out of the 252.
                    if (null != packet && packet.buffer.position * -108120125 - packetStart >= 252 - (6 + getOffset((byte) 2))) {
                        break;
                    }
                    node.unlinkChecked(-1411714048);
                    int currentY = node.getAlpha(1427875439);
                    // Both values are clamped to -1..65534, so each fits 16 bits in the absolute
                    // int form, with -1 kept as its own marker.
                    if (currentY < -1) {
                        currentY = -1;
                    } else if (currentY > 65534) {
                        currentY = 65534;
                    }
                    int currentX = node.getDepth(936882489);
                    if (currentX < -1) {
                        currentX = -1;
                    } else if (currentX > 65534) {
                        currentX = 65534;
                    }
                    // An unchanged position writes nothing. The node is still released through
                    // setLimit, and lastSent does not move.
                    if (1937244985 * lastY == currentX && currentY == lastX * 495252225) {
                        node.setLimit(1568964517);
                        continue;
                    }
                    // The packet is created lazily, so a call whose nodes are all unchanged queues
                    // nothing. A zero byte precedes packetStart, and the position then skips the
                    // room that the quotient and remainder bytes fill after the loop.
                    if (packet == null) {
                        packet = createBlock((byte) 101);
                        packet.buffer.writeByte(0, 1891067680);
                        packetStart = packet.buffer.position * -108120125;
                        packet.buffer.position += 885645782;
                        spatialSum = 0;
                        processedCount = 0;
                    }
                    int deltaY;
                    int deltaX;
                    int temporalDelta;
                    // Time is sent in steps of 20, and each step's remainder is added to
                    // spatialSum; for example, 47 since lastSent gives temporalDelta 2 and adds 7.
                    // With nothing sent before, the raw values are used and temporalDelta is
                    // Integer.MAX_VALUE, which only the last form accepts.
                    if (-2331989648790091259L * lastSent != -1L) {
                        deltaY = currentX - lastY * 1937244985;
                        deltaX = currentY - lastX * 495252225;
                        temporalDelta = (int) ((node.getTimeAt(-2094389278) - -2331989648790091259L * lastSent) / 20L);
                        spatialSum = (int) (spatialSum + (node.getTimeAt(1730327205) - -2331989648790091259L * lastSent) % 20L);
                    } else {
                        deltaY = currentX;
                        deltaX = currentY;
                        temporalDelta = Integer.MAX_VALUE;
                    }
                    lastY = 1469577993 * currentX;
                    lastX = currentY * -165409535;
                    // pick the smallest encoding that fits the deltas
                    if (temporalDelta < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                        // Two-byte form: 3 bits of time, then each delta offset by 32 into 6 bits.
                        // Example: time 3, deltaY -2, deltaX 5 gives (3<<12)+(30<<6)+37 = 14245.
                        // Values of this form stay below 32768.
                        deltaY += 32;
                        deltaX += 32;
                        packet.buffer.writeShortQ((temporalDelta << 12) + (deltaY << 6) + deltaX, -1207626582);
                    } else if (temporalDelta < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                        // Three-byte form: a byte of 128 plus time (128..159), then a short
                        // holding both deltas offset by 128, deltaY high and deltaX low.
                        deltaY += 128;
                        deltaX += 128;
                        packet.buffer.writeByte(128 + temporalDelta, 963045237);
                        packet.buffer.writeShortQ((deltaY << 8) + deltaX, -587581811);
                    } else if (temporalDelta < 32) {
                        // Five-byte form: a byte of 192 plus time (192..223), then an int with
                        // currentX in the low half and currentY in the high half.
                        // Integer.MIN_VALUE replaces it when either value is -1.
                        packet.buffer.writeByte(temporalDelta + 192, 46271858);
                        if (currentX != -1 && currentY != -1) {
                            packet.buffer.writeInt(currentX | currentY << 16, (byte) 89);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 44);
                        }
                    } else {
                        // Six-byte form for longer gaps: 57344 plus the low 13 bits of time, so
                        // Integer.MAX_VALUE goes out as 8191. The same absolute int follows.
                        packet.buffer.writeShortQ(57344 + (8191 & temporalDelta), -1329887541);
                        if (-1 != currentX && -1 != currentY) {
                            packet.buffer.writeInt(currentX | currentY << 16, (byte) 58);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 38);
                        }
                    }

                    // processedCount only grows after a packet exists, so it is at least 1 when
                    // the quotient and remainder are computed below.
                    ++processedCount;
                    writeUpdate(packet.buffer, node, 1651181330);
                    // lastSent and the stored coordinates now describe this node and serve as the
                    // base for the next delta.
                    lastSent = -6074209905570958643L * node.getTimeAt(1978101579);
                    node.setLimit(1517981140);
                }
                if (null != packet) {
                    // The body size from packetStart goes to writeLengthByte. The reserved bytes
                    // at packetStart then receive the quotient and remainder of spatialSum by
                    // processedCount, and the end position is restored before queuing. Example:
                    // remainders 5, 7 and 19 sum to 31 over 3 nodes, giving 10 and 1.
                    packet.buffer.writeLengthByte(-108120125 * packet.buffer.position - packetStart, (byte) 75);
                    int packetEnd = packet.buffer.position * -108120125;
                    packet.buffer.position = packetStart * 442822891;
                    packet.buffer.writeByte(spatialSum / processedCount, 933141953);
                    packet.buffer.writeByte(spatialSum % processedCount, 1926589026);
                    packet.buffer.position = packetEnd * 442822891;
                    client.connection.queuePacket(packet, 631646018);
                }
            }

            finishUpdate(299835605);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vj.p(").append(')').toString());
        }
    }

    /**
     * Restores the constructor's values. clear, reinitState and restoreDefaults do the same
     * and must stay identical.
     */
    void resetState() {
        buffer.unlinkAll((byte) 0);
        pendingTicks = 5575207907179508735L;
        lastSent = 6074209905570958643L;
        lastY = -1469577993;
        lastX = 165409535;
    }

    /**
     * Appends as forwardPacket does, but wraps failures with a label.
     */
    void add(AbstractModeSource node, byte i) {
        try {
            buffer.appendNodeAlt(node, (byte) -14);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vj.a(").append(')').toString());
        }
    }

    // time since the previous call, capped at maxDelta
    int readDelta(AbstractModeSource node, int maxDelta, int i) {
        try {
            long delta;
            if (-1L == pendingTicks * -7902542468158966783L) {
                delta = maxDelta;
            } else {
                // A node time earlier than pendingTicks gives a negative delta; only the upper
                // bound is applied.
                delta = node.getTimeAt(688225738) - pendingTicks * -7902542468158966783L;
                if (delta > maxDelta) {
                    delta = maxDelta;
                }
            }

            // The node's time is recorded on every call, including the first, so the next call
            // measures from here.
            pendingTicks = node.getTimeAt(-38054703) * -5575207907179508735L;
            return (int) delta;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vj.i(").append(')').toString());
        }
    }

    abstract boolean isReady();

    abstract void writeUpdate(PacketBuffer buf, AbstractModeSource node, int i);

    abstract void finishUpdate(int i);

    abstract boolean canUpdate(byte i);

    /**
     * Same reset as resetState, with failures wrapped; queued nodes are dropped without being
     * encoded.
     */
    void clear(short i) {
        try {
            buffer.unlinkAll((byte) 0);
            pendingTicks = 5575207907179508735L;
            lastSent = 6074209905570958643L;
            lastY = -1469577993;
            lastX = 165409535;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vj.d(").append(')').toString());
        }
    }

    abstract void prepare();

    /**
     * Starts with an empty buffer and the same field values that the reset methods restore.
     */
    Selection() {
        try {
            buffer = new NodeRing();
            pendingTicks = 5575207907179508735L;
            lastSent = 6074209905570958643L;
            lastY = -1469577993;
            lastX = 165409535;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vj.<init>(").append(')').toString());
        }
    }

    abstract void writeFull(PacketBuffer buf, AbstractModeSource node);

    abstract OutgoingPacket createBuffer();

    abstract int getIndex();

    abstract int getCount();

    abstract void writeSnapshot(PacketBuffer buf, AbstractModeSource node);

    abstract OutgoingPacket createBlock(byte i);

    /**
     * Same encoding as tick, without error wrapping. Keep both loops byte-for-byte in
     * agreement.
     */
    void processAll() {
        if (canUpdate((byte) -57)) {
            OutgoingPacket packet = null;
            int packetStart = 0;
            int spatialSum = 0;
            int processedCount = 0;
            for (AbstractModeSource node : (Iterable<AbstractModeSource>) buffer) {
                if (null != packet && packet.buffer.position * -108120125 - packetStart >= 252 - (6 + getOffset((byte) 2))) {
                    break;
                }
                node.unlinkChecked(-2092211933);
                int currentY = node.getAlpha(2106097093);
                if (currentY < -1) {
                    currentY = -1;
                } else if (currentY > 65534) {
                    currentY = 65534;
                }
                int currentX = node.getDepth(1944490156);
                if (currentX < -1) {
                    currentX = -1;
                } else if (currentX > 65534) {
                    currentX = 65534;
                }
                // Here an else replaces tick's continue; the unchanged node is released the same
                // way and writes nothing.
                if (1937244985 * lastY == currentX && currentY == lastX * 495252225) {
                    node.setLimit(1582978970);
                } else {
                    if (packet == null) {
                        packet = createBlock((byte) -59);
                        packet.buffer.writeByte(0, 531565378);
                        packetStart = packet.buffer.position * -108120125;
                        packet.buffer.position += 885645782;
                        spatialSum = 0;
                        processedCount = 0;
                    }
                    int deltaY;
                    int deltaX;
                    int temporalDelta;
                    if (-2331989648790091259L * lastSent != -1L) {
                        deltaY = currentX - lastY * 1937244985;
                        deltaX = currentY - lastX * 495252225;
                        temporalDelta = (int) ((node.getTimeAt(-1516950895) - -2331989648790091259L * lastSent) / 20L);
                        spatialSum = (int) (spatialSum + (node.getTimeAt(693890464) - -2331989648790091259L * lastSent) % 20L);
                    } else {
                        deltaY = currentX;
                        deltaX = currentY;
                        temporalDelta = Integer.MAX_VALUE;
                    }
                    lastY = 1469577993 * currentX;
                    lastX = currentY * -165409535;
                    // pick the smallest encoding that fits the deltas
                    if (temporalDelta < 8 && deltaY >= -32 && deltaY <= 31 && deltaX >= -32 && deltaX <= 31) {
                        deltaY += 32;
                        deltaX += 32;
                        packet.buffer.writeShortQ((temporalDelta << 12) + (deltaY << 6) + deltaX, -513305090);
                    } else if (temporalDelta < 32 && deltaY >= -128 && deltaY <= 127 && deltaX >= -128 && deltaX <= 127) {
                        deltaY += 128;
                        deltaX += 128;
                        packet.buffer.writeByte(128 + temporalDelta, 78456992);
                        packet.buffer.writeShortQ((deltaY << 8) + deltaX, -771650680);
                    } else if (temporalDelta < 32) {
                        packet.buffer.writeByte(temporalDelta + 192, 2071203189);
                        if (currentX != -1 && currentY != -1) {
                            packet.buffer.writeInt(currentX | currentY << 16, (byte) 12);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 109);
                        }
                    } else {
                        packet.buffer.writeShortQ(57344 + (8191 & temporalDelta), -420621826);
                        if (-1 != currentX && -1 != currentY) {
                            packet.buffer.writeInt(currentX | currentY << 16, (byte) 76);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 98);
                        }
                    }

                    ++processedCount;
                    writeUpdate(packet.buffer, node, 1651181330);
                    lastSent = -6074209905570958643L * node.getTimeAt(-1056825841);
                    node.setLimit(958561009);
                }
            }
            // Finishing steps match tick: length, quotient and remainder at packetStart, restored
            // position, then queuing.
            if (null != packet) {
                packet.buffer.writeLengthByte(-108120125 * packet.buffer.position - packetStart, (byte) 56);
                int packetEnd = packet.buffer.position * -108120125;
                packet.buffer.position = packetStart * 442822891;
                packet.buffer.writeByte(spatialSum / processedCount, 495966544);
                packet.buffer.writeByte(spatialSum % processedCount, 1800759176);
                packet.buffer.position = packetEnd * 442822891;
                client.connection.queuePacket(packet, 1068371239);
            }
        }

        // finishUpdate runs whether or not canUpdate allowed encoding.
        finishUpdate(299835605);
    }

    /**
     * Same reset as resetState.
     */
    void reinitState() {
        buffer.unlinkAll((byte) 0);
        pendingTicks = 5575207907179508735L;
        lastSent = 6074209905570958643L;
        lastY = -1469577993;
        lastX = 165409535;
    }

    /**
     * Same reset as resetState.
     */
    void restoreDefaults() {
        buffer.unlinkAll((byte) 0);
        pendingTicks = 5575207907179508735L;
        lastSent = 6074209905570958643L;
        lastY = -1469577993;
        lastX = 165409535;
    }

    abstract void onDone();

    abstract int getOffset(byte i);

    /**
     * Same computation as readDelta, without wrapping failures.
     */
    int readDeltaSimple(AbstractModeSource node, int maxDelta) {
        long delta;      if (-1L == pendingTicks * -7902542468158966783L) {
            delta = maxDelta;
        } else {
            delta = node.getTimeAt(1978901457) - pendingTicks * -7902542468158966783L;
            if (delta > maxDelta) {
                delta = maxDelta;
            }
        }

        pendingTicks = node.getTimeAt(-1251683179) * -5575207907179508735L;
        return (int) delta;
    }
}
