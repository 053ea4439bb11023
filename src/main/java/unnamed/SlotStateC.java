/*
 * Keeps a mode for a RenderTarget2 whose rules depend on the index byte from source.getPlatform.
 * When that byte is below 245, the clamp methods force the mode to 0, size and getKind report 0,
 * the ready checks fail and the lookups return 3. At 245 or above, the range 0 to 2 applies with
 * getKind's fallback of 2, size 2, ready true and lookups 1. Both constructors, setAt and reset
 * pass the new mode to IdHolder.initRenderState right after writing it, while the clamp methods
 * assign stackIndex without that call.
 */
package unnamed;

public class SlotStateC extends RenderTarget2 {
    public static final int MODE_NONE = 0;
    public static final int MODE_TWO = 2;
    public static final int MODE_ONE = 1;

    public SlotStateC(ObjectCache source) {
        super(source);
        try {
            // Hands the mode left by the superclass constructor to IdHolder straight away; the
            // other constructor does the same.
            IdHolder.initRenderState(stackIndex * -204165047, -2083416538);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.<init>(" + ')');
        }
    }

    public void clampState(int modeBitfield) {
        try {
            // Zeroing comes before the range check, so below 245 the result is always 0; at 245 or
            // above an out-of-range value such as 7 becomes getKind's 2, while 0 to 2 are kept.
            if (source.getPlatform(371480331).getIndexByte((byte) -1) < 245) stackIndex = 0;
            if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
                stackIndex = getKind(1683655397) * 1718501881;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.j(" + ')');
        }
    }

    public boolean isReady(int i) {
        try {
            // False below 245 and true otherwise; isPrimaryReady, isSecondaryReady and
            // isTertiaryReady repeat the same test without the error wrapper.
            if (source.getPlatform(-867476862).getIndexByte((byte) -1) < 245) return false;
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.n(" + ')');
        }
    }

    @Override
    public int probe(int i, int b) {
        try {
            // 3 below 245 and 1 otherwise; readAt, lengthOf, peek and countAt apply the same rule
            // and check the platform on each call.
            if (source.getPlatform(-731853338).getIndexByte((byte) -1) < 245) return 3;
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.d(" + ')');
        }
    }

    public void normalizeState() {
        // Same steps as clampState, in the same order; clampStateAlt, resetInvalidState and
        // clampStateAltB repeat them too.
        if (source.getPlatform(-937415190).getIndexByte((byte) -1) < 245) stackIndex = 0;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1797948088) * 1718501881;
        }
    }

    public void clampStateAlt() {
        if (source.getPlatform(-1865554875).getIndexByte((byte) -1) < 245) stackIndex = 0;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1649723577) * 1718501881;
        }
    }

    public void resetInvalidState() {
        if (source.getPlatform(-1582457532).getIndexByte((byte) -1) < 245) stackIndex = 0;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1643848840) * 1718501881;
        }
    }

    @Override
    public int readAt(int i) {
        if (source.getPlatform(851416671).getIndexByte((byte) -1) < 245) return 3;
        return 1;
    }

    @Override
    public int lengthOf(int i) {
        if (source.getPlatform(-1153357706).getIndexByte((byte) -1) < 245) return 3;
        return 1;
    }

    public boolean isPrimaryReady() {
        if (source.getPlatform(562051567).getIndexByte((byte) -1) < 245) return false;
        return true;
    }

    @Override
    public int peek(int i) {
        if (source.getPlatform(378334527).getIndexByte((byte) -1) < 245) return 3;
        return 1;
    }

    public void clampStateAltB() {
        if (source.getPlatform(-1872650685).getIndexByte((byte) -1) < 245) stackIndex = 0;
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 2) {
            stackIndex = getKind(1791142581) * 1718501881;
        }
    }

    public boolean isTertiaryReady() {
        if (source.getPlatform(538477483).getIndexByte((byte) -1) < 245) return false;
        return true;
    }

    public int getValue(int i) {
        try {
            // Current mode as read through the read multiplier.
            return stackIndex * -204165047;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.y(" + ')');
        }
    }

    public boolean isSecondaryReady() {
        if (source.getPlatform(233927771).getIndexByte((byte) -1) < 245) return false;
        return true;
    }

    @Override
    public int countAt(int i) {
        if (source.getPlatform(-1845976044).getIndexByte((byte) -1) < 245) return 3;
        return 1;
    }

    @Override
    void reset(int index) {
        // No range check here, so IdHolder receives the new mode even when it lies outside 0 to 2.
        stackIndex = index * 1718501881;
        IdHolder.initRenderState(stackIndex * -204165047, -1116847723);
    }

    @Override
    int size() {
        // 0 entries below 245 and 2 otherwise, matching the two branches of getKind.
        if (source.getPlatform(756424231).getIndexByte((byte) -1) < 245) return 0;
        return 2;
    }

    @Override
    void setAt(int index, byte b) {
        try {
            stackIndex = index * 1718501881;
            IdHolder.initRenderState(stackIndex * -204165047, -1654745324);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.i(" + ')');
        }
    }

    @Override
    int getKind(int i) {
        try {
            // Within the clamp methods only the 2 branch is reached, because below 245 they zero
            // the state first and 0 is already in range.
            if (source.getPlatform(-399532942).getIndexByte((byte) -1) < 245) return 0;
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.p(" + ')');
        }
    }

    public SlotStateC(int index, ObjectCache source) {
        super(index, source);
        try {
            IdHolder.initRenderState(stackIndex * -204165047, -1604554443);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aju.<init>(" + ')');
        }
    }
}
