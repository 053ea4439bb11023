/*
 * Abstract base that keeps a flags int and tests bits 1, 2, 4 and 8 of it through several
 * equivalent accessors, some wrapped in the ErrorWrapper try/catch and some not. Each test
 * multiplies flags by the same constant before masking, so all accessors for one bit agree for any
 * stored value. The static methods are independent handlers: two forward a chosen ScriptBlock for
 * execution, several push a client value or send stack data, one computes a quaternion's pitch and
 * one formats a timestamp from a shared Calendar.
 */
package unnamed;

import java.util.Calendar;

public abstract class FlaggedNode {

    public int sizeX;
    public int flags;
    int nodeFlags;

    static final int FLAG_TWO = 2;

    static final int FLAG_FOUR = 4;

    static final int FLAG_EIGHT = 8;

    static final int FLAG_ONE = 1;

    /**
     * Same test as isFlagTwoSetAlt and isFlagTwoSetAlt2; only this one rewraps a RuntimeException.
     */
    public boolean isFlagTwoSet(byte dummy) {
        try {
            return (-1001656401 * this.flags & FLAG_TWO) != 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.d(" + ')');
        }
    }

    public boolean isFlagFourSet() {
        return 0 != (this.flags * -1001656401 & FLAG_FOUR);
    }

    public boolean isFlagEightSet(byte dummy) {
        try {
            return 0 != (-1001656401 * this.flags & FLAG_EIGHT);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.i(" + ')');
        }
    }

    public boolean isFlagOneSet(int dummy) {
        try {
            return (this.flags * -1001656401 & FLAG_ONE) != 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.p(" + ')');
        }
    }

    FlaggedNode() {
    }

    public boolean isFlagTwoSetAlt() {
        return (-1001656401 * this.flags & FLAG_TWO) != 0;
    }

    public boolean isFlagOneSetAlt() {
        return (this.flags * -1001656401 & FLAG_ONE) != 0;
    }

    public boolean isFlagOneSetAlt2() {
        return (this.flags * -1001656401 & FLAG_ONE) != 0;
    }

    public boolean isFlagTwoSetAlt2() {
        return (-1001656401 * this.flags & FLAG_TWO) != 0;
    }

    public boolean isFlagFourSetAlt() {
        return 0 != (this.flags * -1001656401 & FLAG_FOUR);
    }

    public boolean isFlagFourSetAlt2(int dummy) {
        try {
            return 0 != (this.flags * -1001656401 & FLAG_FOUR);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.a(" + ')');
        }
    }

    public boolean isFlagEightSetAlt() {
        return 0 != (-1001656401 * this.flags & FLAG_EIGHT);
    }

    public boolean isFlagEightSetAlt2() {
        return 0 != (-1001656401 * this.flags & FLAG_EIGHT);
    }

    /**
     * Uses the secondary queue when debugMode is set and the primary one otherwise; updateWidgetB
     * makes the same choice but passes the block to ScriptOps.execute instead of
     * WidgetScripts.handleWidget.
     */
    static final void updateWidgetA(ScriptState script, int dummy) {
        try {
            ScriptBlock target = script.debugMode ? script.secondaryQueue : script.primaryQueue;

            WidgetScripts.handleWidget(target.node, target.source, script, 892321672);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.dl(" + ')');
        }
    }

    static final void updateWidgetB(ScriptState script, int dummy) {
        try {
            ScriptBlock target = script.debugMode ? script.secondaryQueue : script.primaryQueue;

            ScriptOps.execute(target.node, target.source, script, (byte) 12);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.mp(" + ')');
        }
    }

    /**
     * Takes one int from the script stack and sends it as the body of a SEND_INT packet built with
     * the connection's cipher.
     */
    static final void sendStackValue(ScriptState script, byte dummy) {
        try {
            int value = script.intStack[(script.stackPointer -= -244478321) * -1658466193];

            OutgoingPacket packet = PacketBuilder.create(PacketType.SEND_INT, client.connection.cipher, 406357291);
            packet.buffer.writeValue(value, -1615863723);
            client.connection.send(packet, -33594827);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.tn(" + ')');
        }
    }

    /**
     * Pushes 1 when featureEnabled is set and 0 otherwise.
     */
    static final void pushClientFlag(ScriptState script, short dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.featureEnabled ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.vp(" + ')');
        }
    }

    static final void sendNamedAction(ScriptState script, int dummy) {
        try {
            // The action string is taken before the object string from two adjacent objectLocals
            // slots; the counter moves before the early return below, so both strings are consumed
            // even when nothing is sent.
            script.counter -= 1346972958;
            String action = (String) script.objectLocals[script.counter * 1858979951];
            String object = (String) script.objectLocals[script.counter * 1858979951 + 1];

            // In chat mode 0, nothing is sent when chat is restricted and not permitted, or when
            // it is locked (the same check as ViewportController.dispatchCommand).
            if (0 == client.modeLevel * -2009623703 && (client.chatRestricted && !client.chatPermitted || client.chatLocked)) {
                return;
            }

            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.create(PacketType.opcode85, connection.cipher, -1347361449);
            // Writes a zero placeholder, records the offset after it, and then backfills the body
            // length with writeLengthByte once both strings are written.
            packet.buffer.writeByte(0, -527450375);
            int length = packet.buffer.position * -108120125;
            packet.buffer.writeString(action, (short) -9307);
            ScriptOps6.writeString(packet.buffer, object, 1477466274);
            packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - length, (byte) -45);
            connection.send(packet, 209448656);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.ael(" + ')');
        }
    }

    /**
     * Pushes whatever DisplayState.readValue returns, with no range check.
     */
    static final void pushFirstNamedValue(ScriptState script, int dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = DisplayState.readValue(1451398690);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.agu(" + ')');
        }
    }

    static final void pushAppletValue(ScriptState script, int dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.layoutConfig.readIndex(-834825178);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.apl(" + ')');
        }
    }

    /**
     * Rotates the unit +Z vector by the quaternion and returns asin of its Y component, computed
     * as pi/2 minus acos(vy): the elevation of the rotated forward direction in radians, from
     * -pi/2 to pi/2. A rotation that leaves +Z level gives vy 0 and 0; one that turns it straight
     * to +Y gives vy 1 and pi/2.
     */
    public static float pitchAngle(Quaternion rotation, byte dummy) {
        try {
            Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
            forward.rotate(rotation);
            double angle = 1.5707963267948966D - Math.acos(forward.vy);
            // The angle is computed from vy before release hands the vector back.
            forward.release();
            return (float) angle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.p(" + ')');
        }
    }

    /**
     * Formats as DD/MM/YY HH:MM. usePrimary picks which setter loads the time and which shared
     * static Calendar is read, so the setter has to run before the reads.
     */
    static String formatDateTime(long time, int dummy, boolean usePrimary, int dummy2) {
        try {
            Calendar calendar;
            if (usePrimary) {
                ScriptRunner.setCalendarTime(time);
                calendar = Calendar2.calendarB;
            } else {
                Cp1252.setDateTime(time);
                calendar = Calendar2.calendar;
            }

            // Calendar constants: 5 is DAY_OF_MONTH, 2 is MONTH (zero-based, hence the +1), 1 is
            // YEAR, 11 is HOUR_OF_DAY and 12 is MINUTE.
            int day = calendar.get(5);
            int month = 1 + calendar.get(2);
            int year = calendar.get(1);
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            // Starting with Integer.toString turns every following + into string appending, not
            // integer addition. Splitting into tens and units pads each field: day 7 gives "07",
            // month field 2 gives "03", minute 5 gives "05", and the year keeps only its last two
            // digits.
            return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + (year % 100) / 10 + year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ux.a(" + ')');
        }
    }
}
