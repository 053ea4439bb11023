/*
 * Holds a mode value in the inherited stackIndex. The value is written multiplied by one constant
 * and read back by multiplying with another. Every query method returns a fixed 1 whatever mode it
 * is given. updateState keeps the values 0 and 1 and replaces any other value with getKind(),
 * which here is 1.
 */
package unnamed;

public class ModeState extends RenderTarget2 {

    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    public ModeState(int value, ObjectCache cache) {
        super(value, cache);
    }

    public ModeState(ObjectCache cache) {
        super(cache);
    }

    void setAt(int value, byte opaque) {
        super.stackIndex = value * 1718501881;
    }

    void reset(int value) {
        super.stackIndex = value * 1718501881;
    }

    int probe(int mode, int opaque) {
        return 1;
    }

    int readAt(int mode) {
        return 1;
    }

    int countAt(int mode) {
        return 1;
    }

    int size() {
        return 1;
    }

    int getKind(int opaque) {
        return 1;
    }

    int peek(int mode) {
        return 1;
    }

    public int getStateValue(byte opaque) {
        return super.stackIndex * -204165047;
    }

    int lengthOf(int mode) {
        return 1;
    }

    /**
     * Example: a stored state of 5 is neither 0 nor 1, so it becomes getKind() = 1; states 0 and 1
     * are left as they are.
     */
    public void updateState(int opaque) {
        if (1 != -204165047 * super.stackIndex) {
            if (-204165047 * super.stackIndex != 0) {
                super.stackIndex = getKind(1852524685) * 1718501881;
            }
        }
    }

    public int getState() {
        return -204165047 * super.stackIndex;
    }

    /**
     * getState, getCurrentState and getPendingState all read the same stored value, so they never
     * differ.
     */
    public int getCurrentState() {
        return -204165047 * super.stackIndex;
    }

    public int getPendingState() {
        return -204165047 * super.stackIndex;
    }

}
