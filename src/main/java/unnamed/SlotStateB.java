/*
 * Keeps a two-valued mode for a RenderTarget2 in stackIndex, pulled back to getKind's default of 1
 * whenever it leaves 0 to 1. Every lookup override and every access check asks
 * VarpCondition.isCursorType about the value returned by pathSettingsAlt.getStateValue. The
 * lookups map a true answer to 1 and a false one to 3, while the has*Access methods return the
 * boolean itself. Since the settings are read on each call, the answers follow the settings as
 * they change rather than the stored mode.
 */
package unnamed;

public class SlotStateB extends RenderTarget2 {
    public static final int MODE_ONE = 1;
    public static final int MODE_NONE = 0;

    public SlotStateB(int value, ObjectCache source) {
        super(value, source);
    }

    public SlotStateB(ObjectCache source) {
        super(source);
    }

    public void normalizeState() {
        // Anything but 0 or 1 once read through the multiplier becomes getKind's 1; for example a
        // stored 2 or -3 becomes 1, and clampState repeats the same check.
        if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 1) {
            stackIndex = getKind(2125742025) * 1718501881;
        }
    }

    @Override
    public int probe(int i, int b) {
        try {
            // Returns 1 when the condition holds and 3 otherwise; countAt, lengthOf, peek and
            // readAt use the same rule.
            if (VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(459485311), 1175783210) == true) return 1;
            return 3;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.d(" + ')');
        }
    }

    public int getValue(byte b) {
        try {
            // Current mode as read through the read multiplier; getCount returns the same value.
            return stackIndex * -204165047;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.y(" + ')');
        }
    }

    @Override
    int size() {
        return 1;
    }

    @Override
    void reset(int index) {
        stackIndex = index * 1718501881;
    }

    @Override
    void setAt(int index, byte b) {
        try {
            // Stores without a range check; clampState or normalizeState bring the value back into
            // 0 to 1 afterwards.
            stackIndex = index * 1718501881;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.i(" + ')');
        }
    }

    @Override
    int getKind(int i) {
        try {
            // Fallback mode used by both clamp methods of this class.
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.p(" + ')');
        }
    }

    @Override
    public int countAt(int i) {
        if (VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-1491724862), 1175783210) == true) return 1;
        return 3;
    }

    public int getCount() {
        return stackIndex * -204165047;
    }

    @Override
    public int lengthOf(int i) {
        if (VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-1546711938), 1175783210) == true) return 1;
        return 3;
    }

    @Override
    public int peek(int i) {
        if (VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-615999384), 1175783210) == true) return 1;
        return 3;
    }

    @Override
    public int readAt(int i) {
        if (VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-475413849), 1175783210) == true) return 1;
        return 3;
    }

    public boolean hasAccess(int i) {
        try {
            // The same condition the lookups use, returned as a boolean; hasPrimaryAccess,
            // hasSecondaryAccess, hasTertiaryAccess and hasQuaternaryAccess repeat it without the
            // error wrapper.
            return VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(300111642), 1175783210);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.n(" + ')');
        }
    }

    public void clampState(int modeBitfield) {
        try {
            if (stackIndex * -204165047 < 0 || stackIndex * -204165047 > 1) {
                stackIndex = getKind(2055001463) * 1718501881;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ajt.j(" + ')');
        }
    }

    public boolean hasPrimaryAccess() {
        return VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-1489968404), 1175783210);
    }

    public boolean hasSecondaryAccess() {
        return VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-2129702700), 1175783210);
    }

    public boolean hasTertiaryAccess() {
        return VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-641012899), 1175783210);
    }

    public boolean hasQuaternaryAccess() {
        return VarpCondition.isCursorType(source.pathSettingsAlt.getStateValue(-1099508673), 1175783210);
    }
}
