package unnamed;

import java.util.Date;

public class Cp1252 {

    static int counter;
    static final char[] extendedChars = {'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
            '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000', '\u0000', '\u2018',
            '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a',
            '\u0153', '\u0000', '\u017e', '\u0178'};

    public static boolean isValidByte(byte b) {
        int x = b & 0xFF;

        if (x == 0) {
            return false;
        }

        if (x >= 128 && x < 160 && extendedChars[x - 128] == 0) {
            return false;
        }

        return true;
    }

    public static String decode(byte[] bytes) {
        return decode(bytes, 0, bytes.length, (byte) 0);
    }

    /**
     * Decodes length bytes from offset. Zero bytes are skipped, and 128..159 map through
     * decodeChar.
     */
    public static String decode(byte[] bytes, int offset, int length, byte dummy) {
        char[] chars = new char[length];
        int count = 0;

        for (int i = 0; i < length; i++) {
            byte b = bytes[offset + i];
            if (b != 0) {
                chars[count++] = decodeChar(b, (byte) 0);
            }
        }

        return new String(chars, 0, count);
    }

    public static byte encodeChar(char c) {
        byte result;
        if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {

            if (8364 == c) {
                result = -128;
            } else if (8218 == c) {
                result = -126;
            } else if (c == 'ƒ') {
                result = -125;
            } else if (c == 8222) {
                result = -124;
            } else if (c == 8230) {
                result = -123;
            } else if (c == 8224) {
                result = -122;
            } else if (c == 8225) {
                result = -121;
            } else if (710 == c) {
                result = -120;
            } else if (c == 8240) {
                result = -119;
            } else if (c == 'Š') {
                result = -118;
            } else if (c == 8249) {
                result = -117;
            } else if (c == 'Œ') {
                result = -116;
            } else if (381 == c) {
                result = -114;
            } else if (8216 == c) {
                result = -111;
            } else if (8217 == c) {
                result = -110;
            } else if (8220 == c) {
                result = -109;
            } else if (c == 8221) {
                result = -108;
            } else if (8226 == c) {
                result = -107;
            } else if (c == 8211) {
                result = -106;
            } else if (8212 == c) {
                result = -105;
            } else if (732 == c) {
                result = -104;
            } else if (8482 == c) {
                result = -103;
            } else if (353 == c) {
                result = -102;
            } else if (c == 8250) {
                result = -101;
            } else if (c == 'œ') {
                result = -100;
            } else if (382 == c) {
                result = -98;
            } else if (376 == c) {
                result = -97;
            } else {
                result = 63;
            }
        } else {
            result = (byte) c;
        }
        return result;
    }

    public static char decodeChar(byte b, byte dummy) {
        int x = b & 0xFF;

        if (0 == x) {
            throw new IllegalArgumentException("" + Integer.toString(x, 16));
        }

        if (x >= 128 && x < 160) {
            char mapped = extendedChars[x - 128];
            if ('\u0000' == mapped) {
                mapped = '?';
            }

            x = mapped;
        }

        return (char) x;
    }

    public static boolean isEncodable(char c) {
        if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
            return true;
        }

        if ('\u0000' == c) {
            return false;
        }

        for (int i = 0; i < extendedChars.length; i++) {
            if (extendedChars[i] == c) {
                return true;
            }
        }

        return false;

    }

    public static boolean isMappable(char c) {
        if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
            return true;
        }

        if ('\u0000' == c) {
            return false;
        }

        for (int i = 0; i < extendedChars.length; i++) {
            if (extendedChars[i] == c) {
                return true;
            }
        }

        return false;

    }

    public static byte toByte(char c) {
        byte result;
        if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {

            if (8364 == c) {
                result = -128;
            } else if (8218 == c) {
                result = -126;
            } else if (c == 'ƒ') {
                result = -125;
            } else if (c == 8222) {
                result = -124;
            } else if (c == 8230) {
                result = -123;
            } else if (c == 8224) {
                result = -122;
            } else if (c == 8225) {
                result = -121;
            } else if (710 == c) {
                result = -120;
            } else if (c == 8240) {
                result = -119;
            } else if (c == 'Š') {
                result = -118;
            } else if (c == 8249) {
                result = -117;
            } else if (c == 'Œ') {
                result = -116;
            } else if (381 == c) {
                result = -114;
            } else if (8216 == c) {
                result = -111;
            } else if (8217 == c) {
                result = -110;
            } else if (8220 == c) {
                result = -109;
            } else if (c == 8221) {
                result = -108;
            } else if (8226 == c) {
                result = -107;
            } else if (c == 8211) {
                result = -106;
            } else if (8212 == c) {
                result = -105;
            } else if (732 == c) {
                result = -104;
            } else if (8482 == c) {
                result = -103;
            } else if (353 == c) {
                result = -102;
            } else if (c == 8250) {
                result = -101;
            } else if (c == 'œ') {
                result = -100;
            } else if (382 == c) {
                result = -98;
            } else if (376 == c) {
                result = -97;
            } else {
                result = 63;
            }
        } else {
            result = (byte) c;
        }
        return result;
    }

    public static boolean isStorableByte(byte b) {
        int x = b & 0xFF;

        if (x == 0) {
            return false;
        }

        if (x >= 128 && x < 160 && extendedChars[x - 128] == 0) {
            return false;
        }

        return true;

    }

    public static boolean isDefinedByte(byte b) {
        int x = b & 0xFF;

        if (x == 0) {
            return false;
        }

        if (x >= 128 && x < 160 && extendedChars[x - 128] == 0) {
            return false;
        }

        return true;
    }

    public static boolean isSupported(char c) {
        if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
            return true;
        }

        if ('\u0000' == c) {
            return false;
        }

        for (int i = 0; i < extendedChars.length; i++) {
            if (extendedChars[i] == c) {
                return true;
            }
        }

        return false;

    }

    public static char toChar(byte b) {
        int x = b & 0xFF;

        if (0 == x) {
            throw new IllegalArgumentException("" + Integer.toString(x, 16));
        }

        if (x >= 128 && x < 160) {
            char mapped = extendedChars[x - 128];
            if ('\u0000' == mapped) {
                mapped = '?';
            }

            x = mapped;

        }

        return (char) x;
    }

    Cp1252() throws Throwable {
        try {
            throw new java.lang.Error();
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("Cp1252.<init>(").append(')').toString());
        }


    }

    static final void runCharCheck(ScriptState scriptState, int dummy) {
        try {
            // Pops a character code and pushes 1 or 0 for the check result
            int codepoint = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] =
                    CompressionMode.isAsciiLetter((char) codepoint, -204305804) ? 1 : 0;
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("").append(')').toString());
        }


    }

    static void setDateTime(long time) {
        try {
            Calendar2.calendar.setTime(new Date(time));
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("").append(')').toString());
        }


    }

    static final int updateFacing(Actor actor, int direction) {
        try {
            int newDirection;
            if (actor.facingTarget * -1360146959 == 0) {
                newDirection = 0;
            } else {
                double directionDelta;
                if (-1 != actor.animationId * -366885177) {
                    Actor rotationTarget = null;
                    // Ids below 32768 are looked up in the table, the rest index the array
                    if (-366885177 * actor.animationId < 32768) {
                        ObjectHolder preXtea = (ObjectHolder) client.actorList.findByKey(actor.animationId * -366885177);
                        if (null != preXtea) {
                            rotationTarget = (Actor) preXtea.value;
                        }
                    } else if (actor.animationId * -366885177 >= 32768) {
                        rotationTarget = client.players[actor.animationId * -366885177 - 32768];
                    }

                    if (rotationTarget != null) {
                        Vector3 vector3 = Vector3.differenceOf(actor.getTransform().vector, rotationTarget.getTransform().vector);
                        int deltaX = (int) vector3.vx;
                        int deltaZ = (int) vector3.vz;
                        if (0 != deltaX || 0 != deltaZ) {
                            // Radians scaled to 14-bit angle units
                            directionDelta = Math.atan2(deltaX, deltaZ) * 2607.5945876176133;
                            actor.faceTarget((int) directionDelta & 16383, 537781616);
                        }
                    }
                }

                if (actor instanceof Player) {
                    Player player = (Player) actor;
                    if (-1 != player.lastMoveTick * -669777681 && (0 == 1244747557 * player.tickCounter || 1700890547 * player.idleTimer > 0)) {
                        player.faceTarget(player.lastMoveTick * -669777681, 2121205380);
                        player.lastMoveTick = 1981338097;
                    }
                } else if (actor instanceof NpcEntity) {
                    NpcEntity npc = (NpcEntity) actor;
                    if (-1 != npc.baseWalkSpeed * -992515415 && (1244747557 * npc.tickCounter == 0 || npc.idleTimer * 1700890547 > 0)) {
                        Vector3 vector3 = npc.getTransform().vector;
                        Tile zone = client.worldView.getOrigin(1625527564);
                        int deltaX = (int) vector3.vx - (-680875776 * npc.baseWalkSpeed - zone.x * -272271616 - -272271616 * zone.x);
                        int deltaZ = (int) vector3.vz - (-875968256 * npc.idleTurnRate - zone.y * -302420224 - zone.y * -302420224);
                        if (deltaX != 0 || deltaZ != 0) {
                            directionDelta = Math.atan2(deltaX, deltaZ) * 2607.5945876176133;
                            npc.faceTarget((int) directionDelta & 16383, -2099258262);
                        }

                        npc.baseWalkSpeed = 233252455;
                    }
                }

                newDirection = actor.tickAndMove(1152782886);
            }

            return newDirection;
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("").append(')').toString());
        }
    }

    public static String stripTags(String strippable, byte dummy) {
        try {
            int length = strippable.length();
            int extra = 0;

            int i;
            for (i = 0; i < length; ++i) {
                char c = strippable.charAt(i);
                if ('<' == c || '>' == c) {
                    extra += 3;
                }
            }

            StringBuilder builder = new StringBuilder(extra + length);

            for (i = 0; i < length; ++i) {
                char ch = strippable.charAt(i);
                if (ch == '<') {
                    builder.append("");
                } else if ('>' == ch) {
                    builder.append("");
                } else {
                    builder.append(ch);
                }
            }

            return builder.toString();
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("").append(')').toString());
        }


    }

    static final void formatUtcTime(ScriptState cs, byte dummy) {
        try {
            // The popped value is in minutes
            cs.objectLocals[(cs.counter += 673486479) * 1858979951 - 1] = ScriptTimedHandler.formatDate(cs.intStack[(cs.stackPointer -= -244478321) * -1658466193] * 60000L, Language.current.getId(-1242102347), true, 900713764) + " UTC";
        } catch (java.lang.RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, new StringBuilder().append("").append(')').toString());
        }


    }
}
