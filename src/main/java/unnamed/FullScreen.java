/*
 * Reads a device's display modes as flat groups of four ints into ClientReset records, then picks
 * a mode for a requested width, height and rate and builds a non-resizable frame that the device
 * sets up. closeFrame clears the device before hiding and disposing a frame. The other methods
 * serve a script interpreter: one pops an int and sends it with scene values in a length-prefixed
 * packet, one pushes a value from the current queue node, one reads an optional four-byte id into
 * a display cache, and one waits for the AWT event queue before posting an action event.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public final class FullScreen {

    /**
     * Each entry is built from four consecutive ints: slot 0 goes to pendingA, slot 1 to pendingD,
     * slot 2 to pendingB and slot 3 to pendingC, each stored as the int times a fixed constant.
     */
    public static ClientReset[] readEntries(FullScreenDevice buffer) {
        int[] ints = buffer.readIntArray(1093343697);
        // Integer division by four drops any leftover ints, so 10 ints give 2 entries and ints 8
        // and 9 are ignored.
        int length = ints.length >> 2;
        ClientReset[] entries = new ClientReset[length];
        for (int index = 0; index < entries.length; index++) {
            ClientReset entry = entries[index] = new ClientReset();
            entry.pendingA = -1269139637 * ints[index << 2];
            entry.pendingD = 1856377211 * ints[1 + (index << 2)];
            entry.pendingB = ints[(index << 2) + 2] * 1186406275;
            entry.pendingC = ints[3 + (index << 2)] * -409402259;
        }
        return entries;
    }

    /**
     * The device is cleared first, then the frame is hidden and its native resources released.
     */
    public static void closeFrame(FullScreenDevice buffer, Frame frame) {
        buffer.clear((byte) 95);
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Builds entries the same way as readEntries, but passes a different argument to readIntArray.
     */
    public static ClientReset[] readEntriesAlt(FullScreenDevice buffer) {
        int[] ints = buffer.readIntArray(109882051);
        int length = ints.length >> 2;
        ClientReset[] entries = new ClientReset[length];
        for (int index = 0; index < entries.length; index++) {
            ClientReset entry = entries[index] = new ClientReset();
            entry.pendingA = -1269139637 * ints[index << 2];
            entry.pendingD = 1856377211 * ints[1 + (index << 2)];
            entry.pendingB = ints[(index << 2) + 2] * 1186406275;
            entry.pendingC = ints[3 + (index << 2)] * -409402259;
        }
        return entries;
    }
    public static boolean enabled = true;

    /**
     * A minDepth of 0 means the value is chosen from the device's entries; any other value skips
     * the lookup. Returns null if the entries can't be read or none match.
     */
    public static Frame createFullScreen(FullScreenDevice buffer, int width, int height, int minDepth, int frequency) {
        if (minDepth == 0) {
            ClientReset[] resets = readEntries(buffer);
            if (null == resets) {
                return null;
            }
            boolean found = false;
            for (int index = 0; index < resets.length; index++) {
                // A match needs equal width and height, and any rate when frequency is 0. The
                // first match is always taken, and later ones only if their third value is larger,
                // so matches with 16 and 32 leave minDepth at 32.
                if (462084707 * resets[index].pendingA == width && -106879565 * resets[index].pendingD == height && (frequency == 0 || frequency == resets[index].pendingC * -1853643419) && (!found || 53503787 * resets[index].pendingB > minDepth)) {
                    minDepth = 53503787 * resets[index].pendingB;
                    found = true;
                }
            }
            if (!found) {
                return null;
            }
        }
        Frame frame = new Frame("Jagex Full Screen");
        frame.setResizable(false);
        // The device receives the frame with either the caller's depth or the one chosen above.
        buffer.setupFrame(frame, width, height, minDepth, frequency, -1405869224);
        return frame;
    }

    /**
     * Same selection as createFullScreen, but it reads through readEntriesAlt and passes a
     * different final argument to setupFrame.
     */
    public static Frame createFullScreenAlt(FullScreenDevice buffer, int width, int height, int minDepth, int frequency) {
        if (minDepth == 0) {
            ClientReset[] resets = readEntriesAlt(buffer);
            if (null == resets) {
                return null;
            }
            boolean found = false;
            for (int index = 0; index < resets.length; index++) {
                if (462084707 * resets[index].pendingA == width && -106879565 * resets[index].pendingD == height && (frequency == 0 || frequency == resets[index].pendingC * -1853643419) && (!found || 53503787 * resets[index].pendingB > minDepth)) {
                    minDepth = 53503787 * resets[index].pendingB;
                    found = true;
                }
            }
            if (!found) {
                return null;
            }
        }
        Frame frame = new Frame("Jagex Full Screen");
        frame.setResizable(false);
        buffer.setupFrame(frame, width, height, minDepth, frequency, -520379191);
        return frame;
    }

    static DateFormatter[] cache;

    FullScreen() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ye.<init>(").append(')').toString());
        }
    }

    static final void sendMessage(ScriptState state, byte dummy) {
        try {
            // Pops the top int from the script stack.
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.create(PacketType.SEND_MESSAGE, connection.cipher, -1114794160);
            // A zero short reserves room for the payload length; start records the position just
            // after it.
            packet.buffer.writeShort(0, 664055688);
            int start = -108120125 * packet.buffer.position;
            packet.buffer.writeInt(value, 628747879);
            packet.buffer.writeShort(1703450935 * state.sceneState.index, -1508597715);
            state.sceneState.definition.writeValuesSafe(packet.buffer, state.sceneState.values, -2026165157);
            // patch in the length of the payload written after the placeholder
            packet.buffer.writeLengthShort((packet.buffer.position * -108120125) - start, (byte) 99);
            connection.send(packet, 1524980472);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ye.afs(").append(')').toString());
        }
    }

    static void readIntAndDispatch(BitBuffer reader, byte dummy) {
        try {
            // Only a flag byte of exactly 1 leads to reading the id; any other value leaves the
            // cache untouched.
            boolean hasValue = 1 == reader.readUnsignedByte(-693479675);

            if (hasValue) {
                // Four bytes are joined big-endian, so 0x01, 0x02, 0x03, 0x04 give 0x01020304.
                int eventId = reader.readUnsignedByte(2104611327) << 24 | (reader.readUnsignedByte(21108335) << 16 | reader.readUnsignedByte(-59483459) << 8 | reader.readUnsignedByte(798162895));
                FileCache2.currentDisplay.putWithEvictionChecked(Session.id * -8650600086403125767L, eventId, 2121959155);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ye.r(").append(')').toString());
        }
    }

    static final void pushBaseValue(ScriptState state, int dummy) {
        try {
            // debugMode selects the secondary queue, otherwise the primary one; the value comes
            // from that queue's current node.
            ClientState clientState = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            // The pointer moves opposite to the pop in sendMessage, so this grows the stack by one
            // and writes into the new top slot.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = clientState.varIndex * 155138603;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ye.po(").append(')').toString());
        }
    }

    static void postActionEvent(Object source, byte dummy) {
        try {
            if (null != RenderSettings.eventQueue) {
                // While events are pending, waits one tick per pass, for up to 50 passes, then
                // posts whether or not the queue drained.
                for (int attempt = 0; attempt < 50; attempt++) {
                    if (RenderSettings.eventQueue.peekEvent() == null) {
                        break;
                    }

                    ScriptEngine.flushTicks(1L);
                }

                try {
                    if (null != source) {
                        // 1001 is ActionEvent.ACTION_PERFORMED. A null source posts nothing, and
                        // any exception from posting is swallowed.
                        RenderSettings.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                    }
                } catch (Exception ignored) {
                    ;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ye.k(").append(')').toString());
        }
    }
}
