/*
 * Keeps a mode for a RenderTarget2 in the inherited stackIndex field, which setAt and reset write
 * through one multiplier and every getter reads back through another. Four clamp methods with
 * identical bodies pull a mode outside 0 to 2 back to getKind's default of 1. The lookup overrides
 * return 1 when queried with 0 or when the camera settings report 1, and 2 otherwise. A static
 * helper, readArgs, pops one call's arguments off a ScriptState's stacks as a format string
 * describes.
 */
package unnamed;

public class SlotStateA extends RenderTarget2 {
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;
    static final int MODE_ONE = 1;

    public int getValue(byte kind) {
        try {
            // getIndex, getOffset, getPosition, getCount and getLevel compute this same value from
            // stackIndex.
            return stackIndex * -204165047;
        } catch (RuntimeException runtimeexception) {
            // Runtime failures are rethrown through ErrorWrapper with a tag for this method; the
            // other wrapped methods in these classes do the same.
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.y(" + ')');
        }
    }

    public SlotStateA(int value, ObjectCache source) {
        super(value, source);
    }

    public SlotStateA(ObjectCache source) {
        super(source);
    }

    public void normalizeState() {
        // A decoded mode such as 5 or -1 is replaced by getKind's 1, stored through the write
        // multiplier, while 0, 1 and 2 are left alone; clampState, clampStateAlt and
        // normalizeIndex repeat this check.
        if (stackIndex * -204165047 < 0 || -204165047 * stackIndex > 2) {
            stackIndex = getKind(1864655657) * 1718501881;
        }
    }

    public boolean isReady(int i) {
        try {
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.n(" + ')');
        }
    }

    @Override
    public int probe(int i, int b) {
        try {
            // For example probe(3, x) gives 2 unless the camera setting is 1; readAt, lengthOf,
            // peek and countAt follow the same rule and read the setting again on each call.
            if (i == 0 || source.cameraSettings.getValue((byte) -11) == 1) return 1;
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.d(" + ')');
        }
    }

    @Override
    public int readAt(int i) {
        if (i == 0 || source.cameraSettings.getValue((byte) -34) == 1) return 1;
        return 2;
    }

    @Override
    public int lengthOf(int i) {
        if (i == 0 || source.cameraSettings.getValue((byte) -75) == 1) return 1;
        return 2;
    }

    public void clampState(int modeBitfield) {
        try {
            if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
                stackIndex = getKind(1631377834) * 1718501881;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.j(" + ')');
        }
    }

    @Override
    public int peek(int i) {
        if (i == 0 || source.cameraSettings.getValue((byte) -125) == 1) return 1;
        return 2;
    }

    @Override
    public int countAt(int i) {
        if (i == 0 || source.cameraSettings.getValue((byte) -107) == 1) return 1;
        return 2;
    }

    public int getIndex() {
        return stackIndex * -204165047;
    }

    public int getOffset() {
        return stackIndex * -204165047;
    }

    public int getPosition() {
        return stackIndex * -204165047;
    }

    public int getCount() {
        return stackIndex * -204165047;
    }

    public int getLevel() {
        return stackIndex * -204165047;
    }

    public void clampStateAlt() {
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1689742607) * 1718501881;
        }
    }

    public void normalizeIndex() {
        if (stackIndex * -204165047 < 0 || -204165047 * stackIndex > 2) {
            stackIndex = getKind(1999444498) * 1718501881;
        }
    }

    @Override
    int size() {
        return 1;
    }

    @Override
    void setAt(int index, byte b) {
        try {
            // No range check happens here, so the stored mode can leave 0 to 2 until one of the
            // clamp methods runs.
            stackIndex = index * 1718501881;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.i(" + ')');
        }
    }

    @Override
    void reset(int index) {
        stackIndex = index * 1718501881;
    }

    @Override
    int getKind(int i) {
        try {
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.p(" + ')');
        }
    }

    // Pops the arguments from the script stacks in reverse order: 's' takes a string, '§' a long, anything else an int.
    static final Object[] readArgs(String formatString, ScriptState state, int check) {
        try {
            // Slot 0 holds the target id, so format character k fills slot k + 1 and the array is
            // one longer than the format.
            Object[] objects = new Object[formatString.length() + 1];
            // For the format "is" the string is popped into slot 2 first, then the int into slot
            // 1.
            for (int i = objects.length - 1; i >= 1; i--) {
                if (formatString.charAt(i - 1) == 's') {
                    objects[i] = state.objectLocals[(state.counter -= 673486479) * 1858979951];
                } else if (formatString.charAt(i - 1) == '§') {
                    objects[i] = new Long(state.longStack[(state.depth -= 1842016777) * -2115617735]);
                } else {
                    objects[i] = new Integer(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
                }
            }
            // The target id is popped after every argument, so it sits below them on the int
            // stack; a value of -1 makes the result null, though the arguments have already been
            // popped by then.
            int targetId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            if (-1 != targetId) objects[0] = new Integer(targetId);
            else objects = null;
            return objects;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajs.ly(" + ')');
        }
    }
}
