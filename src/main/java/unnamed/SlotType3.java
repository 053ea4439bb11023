/*
 * Defines fourteen fixed instances, numbered 0 to 13, each holding one int code exposed through
 * the IntCoded accessors. The constructor stores the given number multiplied by a fixed constant.
 * Every accessor returns code multiplied by one shared constant, so all six accessors give the
 * same value for a given instance.
 */
package unnamed;

public class SlotType3 implements IntCoded {
    static final SlotType3 VALUE_0 = new SlotType3(0);
    static final SlotType3 VALUE_1 = new SlotType3(1);
    static final SlotType3 VALUE_2 = new SlotType3(2);
    public static final SlotType3 VALUE_3 = new SlotType3(3);
    public static final SlotType3 VALUE_4 = new SlotType3(4);
    static final SlotType3 VALUE_5 = new SlotType3(5);
    static final SlotType3 VALUE_6 = new SlotType3(6);
    static final SlotType3 VALUE_7 = new SlotType3(7);
    public static final SlotType3 VALUE_8 = new SlotType3(8);
    public static final SlotType3 VALUE_9 = new SlotType3(9);
    public static final SlotType3 VALUE_10 = new SlotType3(10);
    static final SlotType3 VALUE_11 = new SlotType3(11);
    public static final SlotType3 VALUE_12 = new SlotType3(12);
    public static final SlotType3 VALUE_13 = new SlotType3(13);
    // The kinds LoadingManager submits to ToggleMode. The value is not in this tree.
    public static SlotType3 argOverride;
    // The value is not in this tree.
    public static SlotType3 bootDefault;
    // The value is not in this tree.
    public static SlotType3 levelUnset;
    /**
     * Assigned once in the constructor and never changed afterward in this class.
     */
    final int code;

    @Override
    public int getId(int unused) {
        try {
            // The argument plays no part in the value; any RuntimeException is rethrown through
            // ErrorWrapper.wrap.
            return -1306113453 * code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zx.d(").append(')').toString());
        }
    }

    SlotType3(int ordinal) {
        try {
            // The ordinal is stored scaled by a constant, not as passed.
            code = ordinal * -1213691429;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zx.<init>(").append(')').toString());
        }
    }

    @Override
    public int getHeight() {
        return -1306113453 * code;
    }

    @Override
    public int getCount() {
        return -1306113453 * code;
    }

    @Override
    public int getOrdinal() {
        return -1306113453 * code;
    }

    @Override
    public int getWidth() {
        return -1306113453 * code;
    }

    @Override
    public int getDepth() {
        return -1306113453 * code;
    }
}
