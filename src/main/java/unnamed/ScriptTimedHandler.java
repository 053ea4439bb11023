/*
 * Stores an index and an ObjectState decoded from a PacketBuffer, and each of the four callbacks
 * hands both to PacketRecord.setEntry unchanged. The class also carries static helpers: script
 * operations that write to a ScriptState's intStack, a date formatter over one of two shared
 * Calendar objects, a routine that hides and disposes a Frame, and one that sends a text packet on
 * the current connection.
 */
package unnamed;

import java.awt.Frame;
import java.util.Calendar;

public class ScriptTimedHandler implements ListenerCallbacks {

    final int index;
    final ObjectState handler;
    final PacketCodec codec;

    @Override
    public void onUpdate(PacketRecord b, int nanoTime) {
        try {
            b.setEntry(this.index * 1550879685, this.handler, 1569103928);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.p(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord b) {
        b.setEntry(this.index * 1550879685, this.handler, 1873723398);
    }

    @Override
    public void onEnter(PacketRecord b) {
        b.setEntry(this.index * 1550879685, this.handler, 2009519603);
    }

    /**
     * The unsigned short for the index is read before the ObjectState, so the index comes first in
     * the data and ObjectState reads what follows, with codec.owner passed on to it.
     */
    ScriptTimedHandler(PacketCodec codec, PacketBuffer reader) {
        try {
            this.codec = codec;
            this.index = reader.readUnsignedShort(-1207314256) * 1248901901;
            this.handler = new ObjectState(reader, false, false, codec.owner);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.<init>(" + ')');
        }
    }

    @Override
    public void onLeave(PacketRecord b) {
        b.setEntry(this.index * 1550879685, this.handler, 2119554422);
    }

    /**
     * debugMode picks secondaryQueue over primaryQueue, and that queue's node supplies the
     * lightLevel-derived value.
     */
    static final void pushLightLevel(ScriptState state, int dummy) {
        try {
            ClientState target = (state.debugMode ? state.secondaryQueue
                    : state.primaryQueue).node;
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = target.lightLevel
                            * 1642110675;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.pv(" + ')');
        }
    }

    /**
     * Writes 1 when the slot's status is 0 and 0 for any other status, so status 3 gives 0.
     */
    static final void pushIsEmpty(ScriptState state, int dummy) {
        try {
            int slot = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            int status = client.slots[slot].getStatus(-2132159328);
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = 0 == status ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.abu(" + ')');
        }
    }

    /**
     * primary chooses which setter fills which shared Calendar: ScriptRunner.setCalendarTime fills
     * Calendar2.calendarB, otherwise Cp1252.setDateTime fills Calendar2.calendar. The fields are
     * read right after from the calendar just set.
     */
    public static String formatDate(long time, int format, boolean primary, int dummy) {
        try {
            Calendar calendar;
            if (primary) {
                ScriptRunner.setCalendarTime(time);
                calendar = Calendar2.calendarB;
            }
            else {
                Cp1252.setDateTime(time);
                calendar = Calendar2.calendar;
            }

            // Calendar fields 5, 2, 1, 11 and 12 are DAY_OF_MONTH, MONTH (zero-based, so it can
            // index monthNames directly), YEAR, HOUR_OF_DAY and MINUTE.
            int day = calendar.get(5);
            int month = calendar.get(2);
            int year = calendar.get(1);
            int hour = calendar.get(11);
            int minute = calendar.get(12);

            // Format 3 returns FlaggedNode.formatDateTime's text instead; any other format takes
            // its month names from monthNames[format].
            if (format == 3) {
                return FlaggedNode.formatDateTime(time, format, primary, -1379320101);
            }
            else {
                // Day, hour and minute are padded to two digits by printing tens then ones: day 7,
                // hour 9 and minute 5 give "07-", then the month name and year, then " 09:05".
                String dayText = Integer.toString(day / 10) + day % 10;
                return dayText + "-" + Calendar2.monthNames[format][month] + "-" + year
                        + " " + hour / 10 + hour % 10 + ":" + minute / 10
                        + minute % 10;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.d(" + ')');
        }
    }

    public static void closeFrame(FullScreenDevice remover, Frame frame, byte dummy) {
        try {
            remover.clear((byte) -45);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.a(" + ')');
        }
    }

    /**
     * Does nothing while the member list is null. Otherwise it builds an opcodeAs packet with the
     * connection's cipher, writes measureLength(text) as a single byte ahead of the string, and
     * queues the packet on the connection.
     */
    public static final void sendStringPacket(String text, int dummy) {
        try {
            if (null == ClanMemberList.members) {
                return;
            }

            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.createBuffer(
                    PacketType.opcodeAs, connection.cipher, 103637508);
            packet.buffer.writeByte(
                    ModelCache2.measureLength(text, -747303697), 630663823);
            packet.buffer.writeString(text, (short) -5444);
            connection.enqueuePacket(packet, 311850229);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fr.lh(" + ')');
        }
    }
}
