/*
 * Holds integer MODE constants 0 to 19 and a shared Pixmap array, plus two static helpers. One is
 * a script handler that turns three popped integers into horizontal and vertical field-of-view
 * angles. The other picks out modes 0, 3 and 8. The constructor always throws, so the class is
 * used only statically.
 */
package unnamed;

public class ScriptConstants {

    public static final int MODE_9 = 9;

    public static final int MODE_8 = 8;

    public static final int MODE_13 = 13;

    public static final int MODE_19 = 19;

    public static final int MODE_15 = 15;

    public static final int MODE_10 = 10;

    public static final int MODE_6 = 6;

    public static final int MODE_18 = 18;

    public static final int MODE_17 = 17;

    public static final int MODE_14 = 14;

    public static final int MODE_7 = 7;

    public static final int MODE_2 = 2;

    public static final int MODE_12 = 12;

    public static final int MODE_5 = 5;

    public static final int MODE_0 = 0;

    public static final int MODE_3 = 3;

    public static final int MODE_16 = 16;

    public static final int MODE_4 = 4;

    public static final int MODE_1 = 1;

    public static final int MODE_11 = 11;

    static Pixmap[] cacheEntries;

    ScriptConstants() throws Throwable {
        try {
            // Error escapes the RuntimeException catch, so no instance can be made.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ow.<init>(").append(')').toString());
        }
    }

    static final void setCameraFov(ScriptState state, byte b) throws ClientException {
        try {
            // Moves the pointer back three values at once and reads them from base upward as
            // width, height and depth.
            state.stackPointer -= -733434963;
            int width = state.intStack[-1658466193 * state.stackPointer];
            int height = state.intStack[1 + state.stackPointer * -1658466193];
            int depth = state.intStack[2 + state.stackPointer * -1658466193];
            // Each angle is 2·atan((extent/2)/depth) in radians; for example, width 512 and depth
            // 256 give 2·atan(1) ≈ 1.571. Float division means depth 0 throws nothing: a positive
            // extent then yields π and a zero extent yields NaN.
            float horizontal = (float) (2.0 * Math
                    .atan(((float) width / 2.0F) / (float) depth));
            float vertical = (float) (2.0 * Math
                    .atan(((float) height / 2.0F) / (float) depth));
            PlayerState.sharedContext.setPitchHeading(horizontal, vertical, (short) -3991);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ow.aki(").append(')').toString());
        }
    }

    static boolean isSpecialMode(int mode, int flags) {
        try {
            // Returns true only for modes 3, 8 and 0, so mode 9 gives false; flags has no effect.
            return 3 == mode || 8 == mode || 0 == mode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("ow.ei(").append(')').toString());
        }
    }
}
