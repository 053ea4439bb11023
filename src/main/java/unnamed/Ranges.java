/*
 * Defines a fixed set of Ranges constants, each pairing an id from 0 to 22 with a group from 0 to
 * 3, both stored after scaling. Static predicates test a plain int against inclusive id bands
 * taken from these constants: 0 to 3 plus 9, 4 to 8, 12 to 17, and 18 to 21. Also holds unrelated
 * static helpers: two script input senders, a chat packet sender, an edit-distance routine and a
 * rectangular copy between int and float buffers.
 */
package unnamed;

public class Ranges implements IntCoded {
    public final int id;
    public final int group;
    public static final Ranges NONE = new Ranges(0, 0);
    public static final Ranges HIDDEN = new Ranges(1, 0);
    public static final Ranges TRAVEL = new Ranges(2, 0);
    public static final Ranges ACTIVE = new Ranges(3, 0);
    public static final Ranges FRAME = new Ranges(4, 1);
    public static final Ranges TOOLTIP = new Ranges(5, 1);
    public static final Ranges PANEL = new Ranges(6, 1);
    public static final Ranges OVERLAY = new Ranges(7, 1);
    public static final Ranges OPTIONS = new Ranges(8, 1);
    public static final Ranges SPECIAL = new Ranges(9, 2);
    public static final Ranges MENU = new Ranges(10, 2);
    public static final Ranges CHILD = new Ranges(11, 2);
    static final Ranges MIN_BANK = new Ranges(12, 2);
    public static final Ranges SHOP = new Ranges(13, 2);
    static final Ranges SCROLL = new Ranges(14, 2);
    static final Ranges DRAG = new Ranges(15, 2);
    static final Ranges INPUT = new Ranges(16, 2);
    static final Ranges MAX_BANK = new Ranges(17, 2);
    static final Ranges MIN_DIALOG = new Ranges(18, 2);
    static final Ranges BANK_SLOT = new Ranges(19, 2);
    static final Ranges DIALOG_SLOT = new Ranges(20, 2);
    static final Ranges MAX_DIALOG = new Ranges(21, 2);
    public static final Ranges MAX_TYPE = new Ranges(22, 3);


    Ranges(int i, int g) {
        try {
            // Both fields are stored multiplied by fixed constants; readers multiply the id by
            // -307609735, never read it directly.
            id = 0 + i * -1340540215;
            group = 0 + g * -1174608245;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.<init>(").append(')').toString());
        }
    }

    @Override
    public int getId(int var) {
        try {
            // getId and all five interface getters below return the same expression, so they all
            // give the same value.
            return id * -307609735;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.d(").append(')').toString());
        }
    }

    public static boolean isBankRange(int i) {
        // Inclusive on both ends, comparing against the constants' scaled ids, so 12 through 17
        // pass for a plain int.
        return i >= MIN_BANK.id * -307609735 && i <= MAX_BANK.id * -307609735;
    }

    @Override
    public int getHeight() {
        return id * -307609735;
    }

    @Override
    public int getDepth() {
        return id * -307609735;
    }

    @Override
    public int getCount() {
        return id * -307609735;
    }

    @Override
    public int getWidth() {
        return id * -307609735;
    }

    @Override
    public int getOrdinal() {
        return id * -307609735;
    }

    public static boolean isSpecialId(int i) {
        // True for ids NONE through ACTIVE, inclusive, or exactly SPECIAL's id; isSpecialIdAlt
        // performs the same test.
        return i >= -307609735 * NONE.id && i <= Ranges.ACTIVE.id * -307609735 || i == SPECIAL.id * -307609735;
    }

    public static boolean isSpecialIdAlt(int id) {
        return id >= -307609735 * NONE.id && id <= Ranges.ACTIVE.id * -307609735 || id == SPECIAL.id * -307609735;
    }

    static boolean isFrameRange(int id) {
        // Inclusive band from FRAME to OPTIONS.
        return id >= FRAME.id * -307609735 && id <= OPTIONS.id * -307609735;
    }

    public static boolean isDialogRange(int i) {
        // Inclusive band from MIN_DIALOG to MAX_DIALOG; the two methods after isBankRangeAlt
        // perform the same test.
        return i >= MIN_DIALOG.id * -307609735 && i <= MAX_DIALOG.id * -307609735;
    }

    static boolean isFrameRangeAlt(int id) {
        return id >= FRAME.id * -307609735 && id <= OPTIONS.id * -307609735;
    }

    public static boolean isBankRangeAlt(int i) {
        return i >= MIN_BANK.id * -307609735 && i <= MAX_BANK.id * -307609735;
    }

    public static boolean isDialogRangeAlt(int id) {
        return id >= MIN_DIALOG.id * -307609735 && id <= MAX_DIALOG.id * -307609735;
    }

    public static boolean isDialogRangeOther(int id) {
        return id >= MIN_DIALOG.id * -307609735 && id <= MAX_DIALOG.id * -307609735;
    }

    public static Ranges[] values() {
        // A new array on every call, with all 23 constants each appearing once but not in id
        // order, so an array index is not an id.
        return new Ranges[]{OPTIONS, DIALOG_SLOT, MAX_TYPE, PANEL, ACTIVE, SPECIAL, HIDDEN, SHOP, OVERLAY, MIN_BANK, FRAME, BANK_SLOT, NONE, TRAVEL, DRAG, CHILD, MIN_DIALOG, TOOLTIP, MENU, INPUT, MAX_DIALOG, SCROLL, MAX_BANK};
    }

    static final void sendInputDown(ScriptState script, short var) {
        try {
            // debugMode selects the secondary queue; the chosen block's node and source are passed
            // on with the script.
            ScriptBlock block = script.debugMode ? script.secondaryQueue : script.primaryQueue;
            Canvas2.opAssignString(block.node, block.source, script, (byte) 36);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.nd(").append(')').toString());
        }
    }

    static final void sendInputUp(ScriptState script, short var) {
        try {
            ScriptBlock block = script.debugMode ? script.secondaryQueue : script.primaryQueue;
            ScriptValue.setListener(block.node, block.source, script, (byte) 102);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.nq(").append(')').toString());
        }
    }

    /**
     * Returns the Levenshtein edit distance, using two rows of length n + 1 instead of a full
     * table; for "kitten" and "sitting" it returns 3.
     */
    public static int editDistance(CharSequence lhs, CharSequence rhs, byte var) {
        try {
            int n = lhs.length();
            int m = rhs.length();
            // An empty input gives the other input's length, which is also what the loop would
            // compute.
            if (0 == n) {
                return m;
            } else if (m == 0) {
                return n;
            } else {
                int[] p = new int[n + 1];
                int[] q = new int[n + 1];

                int j;
                for (j = 0; j <= n; ++j) {
                    p[j] = j;
                }

                for (int i = 1; m >= i; ++i) {
                    q[0] = i;
                    char c = rhs.charAt(i - 1);
                    j = 1;

                    while (j <= n) {
                        // Takes the cheapest of insertion (left cell + 1), deletion (cell above +
                        // 1) and a match or substitution (diagonal + 0 or 1).
                        q[j] = Math.min(
                                Math.min(
                                        q[j - 1] + 1,
                                        p[j] + 1
                                ),
                                p[j - 1] + (lhs.charAt(j - 1) == c
                                                ? 0
                                                : 1
                                )
                        );
                        ++j;
                    }

                    // Swapping makes p the row just finished, so after the last pass p[n] holds
                    // the answer.
                    int[] swap = p;
                    p = q;
                    q = swap;
                }

                return p[n];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.n(").append(')').toString());
        }
    }

    static final void sendChatMessage(ScriptState script, byte var) {
        try {
            // Takes the message from objectLocals at the adjusted counter.
            String message =
                    (String) script.objectLocals[
                            (script.counter -= 673486479) * 1858979951
                            ];
            OutgoingPacket packet = PacketBuilder.createBuffer(
                    PacketType.opcodeBg,
                    client.connection.cipher,
                    69493326
            );
            // The size byte written before the string is the message length plus one.
            packet.buffer.writeByte(message.length() + 1, 1102791182);
            packet.buffer.writeString(message, (short) -19570);
            client.connection.send(packet, 363875405);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.th(").append(')').toString());
        }
    }

    static void copyRegion(
            int src_w,
            int dst_w,
            int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats,
            int src_y, int src_z,
            int dst_y, int dst_z,
            int w, int h,
            int var
    ) {
        try {
            // src_y and dst_y are columns and src_z and dst_z are rows. With src_w 10, src_y 2,
            // src_z 3 and w 4, the first row copies indices 32 to 35, then p moves to 36 + 6 = 42
            // for the next row.
            int p = src_z * src_w + src_y;
            int q = dst_y + dst_z * dst_w;
            int src_skip = src_w - w;
            int dst_skip = dst_w - w;
            int i;
            int j;
            // A null int source copies floats only, a null float source copies ints only, and
            // otherwise both planes are copied at the same offsets.
            if (srcInts == null) {
                for (i = 0; i < h; i++) {
                    int t = p + w;
                    while (p < t) {
                        dstFloats[q++] = srcFloats[p++];
                    }
                    p += src_skip;
                    q += dst_skip;
                }
            } else if (null == srcFloats) {
                for (i = 0; i < h; i++) {
                    j = p + w;
                    while (p < j) {
                        dstInts[q++] = srcInts[p++];
                    }
                    p += src_skip;
                    q += dst_skip;
                }
            } else {
                for (i = 0; i < h; i++) {
                    j = p + w;
                    while (p < j) {
                        dstInts[q] = srcInts[p];
                        dstFloats[q++] = srcFloats[p++];
                    }

                    p += src_skip;
                    q += dst_skip;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tk.au(").append(')').toString());
        }
    }
}
