/*
 * Holds seven integer fields, compares two instances field by field, and carries a few script and
 * client helpers. Every field is stored multiplied by a constant and compared after multiplying
 * both sides by another constant. Failures inside guarded methods are rethrown through
 * ErrorWrapper.wrapError with a label.
 */
package unnamed;

public class Position {

    public int row;
    public int version;
    public int column;
    int slot;
    public int flags;
    public int tag;
    public int level;

    /**
     * Arguments land crosswise: the flags field takes layers, tag takes flags, and version takes
     * tag.
     */
    public Position(int level, int row, int col, int slot, int layers, int flags, int tag) {
        try {
            this.level = level * -914950073;
            this.row = row * -1731401787;
            this.column = col * 99183617;
            this.slot = slot * -673344101;
            this.flags = layers * -1883897947;
            this.tag = flags * 1990945513;
            this.version = tag * 1588479443;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dt.<init>(" + ')');
        }
    }

    /**
     * All seven fields must match; each side is multiplied by the same odd constant, which is
     * one-to-one on 32-bit ints, so this equals a plain field comparison.
     */
    public boolean isSameStrict(Position dt, byte dummy) {
        try {
            return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                    && -5860351 * dt.column == -5860351 * column
                    && slot * -1144600429 == -1144600429 * dt.slot
                    && dt.flags * -1503866835 == -1503866835 * flags && this.tag * 703204697 == 703204697 * dt.tag
                    && version * 1222335067 == 1222335067 * dt.version;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dt.p(" + ')');
        }
    }

    /**
     * Same test as isSameStrict without the exception wrapper; isSameRow, isSameColumn,
     * isSameFlags and isSameTag compare the identical seven fields too.
     */
    public boolean isSameSlot(Position dt) {
        return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                && -5860351 * dt.column == -5860351 * column && slot * -1144600429 == -1144600429 * dt.slot
                && dt.flags * -1503866835 == -1503866835 * flags && tag * 703204697 == 703204697 * dt.tag
                && version * 1222335067 == 1222335067 * dt.version;
    }

    public boolean isSameRow(Position dt) {
        return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                && -5860351 * dt.column == -5860351 * column && slot * -1144600429 == -1144600429 * dt.slot
                && dt.flags * -1503866835 == -1503866835 * flags && tag * 703204697 == 703204697 * dt.tag
                && version * 1222335067 == 1222335067 * dt.version;
    }

    public boolean isSameColumn(Position dt) {
        return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                && -5860351 * dt.column == -5860351 * column && slot * -1144600429 == -1144600429 * dt.slot
                && dt.flags * -1503866835 == -1503866835 * flags && tag * 703204697 == 703204697 * dt.tag
                && version * 1222335067 == 1222335067 * dt.version;
    }

    /**
     * Moves the script's stack pointer, then reads two adjacent int-stack entries: the first is
     * passed on as an id, and the second enables it only when it equals 1.
     */
    static final void popSwitchArg(ScriptState script, int dummy) {
        try {
            script.stackPointer -= -488956642;
            EntryTypes.setEnabled(script.intStack[-1658466193 * script.stackPointer],
                    script.intStack[1 + script.stackPointer * -1658466193] == 1, -1239982709);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dt.aar(" + ')');
        }
    }

    /**
     * Leaves all fields at 0.
     */
    public Position() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dt.<init>(" + ')');
        }
    }

    public boolean isSameFlags(Position dt) {
        return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                && -5860351 * dt.column == -5860351 * column && slot * -1144600429 == -1144600429 * dt.slot
                && dt.flags * -1503866835 == -1503866835 * flags && tag * 703204697 == 703204697 * dt.tag
                && version * 1222335067 == 1222335067 * dt.version;
    }

    public boolean isSameTag(Position dt) {
        return dt.level * 2112565623 == level * 2112565623 && 142606093 * row == 142606093 * dt.row
                && -5860351 * dt.column == -5860351 * column && slot * -1144600429 == -1144600429 * dt.slot
                && dt.flags * -1503866835 == -1503866835 * flags && tag * 703204697 == 703204697 * dt.tag
                && version * 1222335067 == 1222335067 * dt.version;
    }

    /**
     * Acts only while easingStarted is false: it moves easingValue halfway toward -12, so 0
     * becomes -6 and -4 becomes -8, then sets both easing flags, which makes repeated calls do
     * nothing.
     */
    public static final void scheduleRefresh(byte dummy) {
        try {
            if (client.easingStarted) {

            } else {
                client.easingValue += (-12.0F - client.easingValue) / 2.0F;
                client.easingActive = true;
                client.easingStarted = true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dt.gm(" + ')');
        }
    }
}
