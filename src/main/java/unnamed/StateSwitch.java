/*
 * Two-state switch whose value sits in the inherited stackIndex and whose answers depend on
 * whether source's context is Config.ACTIVE. probe, readAt, countAt, lengthOf and peek all compute
 * the same result: 3 when the context is inactive. When it is active they return 2 for a nonzero
 * mode if the camera state byte is not 1, and 1 otherwise. The five update methods also share one
 * body. An inactive context overwrites the stored state, and then any state other than 0 or 1 is
 * replaced by getKind(), which here is 1.
 */
package unnamed;

public class StateSwitch extends RenderTarget2 {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public StateSwitch(int value, ObjectCache cache) {
        super(value, cache);
    }

    public StateSwitch(ObjectCache cache) {
        super(cache);
    }

    void setAt(int value, byte opaque) {
        super.stackIndex = value * 1718501881;
    }

    void reset(int value) {
        super.stackIndex = value * 1718501881;
    }

    /**
     * Example: active context with mode 0 gives 1; active with mode 3 and a camera state byte of 0
     * gives 2; an inactive context gives 3 for any mode.
     */
    public int probe(int mode, int opaque) {
        if (this.source.getContext(-306275521) == Config.ACTIVE) {
            return 0 != mode && this.source.cameraSettings.getStateByte((byte) -105) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    public int readAt(int mode) {
        if (this.source.getContext(220015408) == Config.ACTIVE) {
            return 0 != mode && this.source.cameraSettings.getStateByte((byte) -52) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    public int countAt(int mode) {
        if (this.source.getContext(426064043) == Config.ACTIVE) {
            return 0 != mode && this.source.cameraSettings.getStateByte((byte) -28) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    int size() {
        return 1;
    }

    int getKind(int opaque) {
        return 1;
    }

    /**
     * isActive and isReady give the same answer: whether the source's context is Config.ACTIVE.
     */
    public boolean isActive(int opaque) {
        return this.source.getContext(1258879508) == Config.ACTIVE;
    }

    public int lengthOf(int mode) {
        if (this.source.getContext(110594727) == Config.ACTIVE) {
            return 0 != mode && this.source.cameraSettings.getStateByte((byte) -83) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    /**
     * The overwrite runs before the 0/1 check, so the check sees the forced value. normalizeState,
     * applyState, applyReset and refreshState repeat this body exactly.
     */
    public void updateState(int opaque) {
        if (this.source.getContext(-135548943) != Config.ACTIVE) {
            super.stackIndex = 1718501881;
        }

        if (super.stackIndex * -204165047 != 0 && 1 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1834790671) * 1718501881;
        }

    }

    public void normalizeState() {
        if (this.source.getContext(1661948153) != Config.ACTIVE) {
            super.stackIndex = 1718501881;
        }

        if (super.stackIndex * -204165047 != 0 && 1 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1718469917) * 1718501881;
        }

    }

    public boolean isReady() {
        return this.source.getContext(-1429619856) == Config.ACTIVE;
    }

    public void applyState() {
        if (this.source.getContext(640848838) != Config.ACTIVE) {
            super.stackIndex = 1718501881;
        }

        if (super.stackIndex * -204165047 != 0 && 1 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1836727795) * 1718501881;
        }

    }

    public void applyReset() {
        if (this.source.getContext(-2101852559) != Config.ACTIVE) {
            super.stackIndex = 1718501881;
        }

        if (super.stackIndex * -204165047 != 0 && 1 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1693025587) * 1718501881;
        }

    }

    public void refreshState() {
        if (this.source.getContext(139805556) != Config.ACTIVE) {
            super.stackIndex = 1718501881;
        }

        if (super.stackIndex * -204165047 != 0 && 1 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1999624892) * 1718501881;
        }

    }

    /**
     * readState, fetchState, fetchValue and getValueCopy all return the stored state multiplied by
     * the read constant, so they always agree.
     */
    public int readState() {
        return -204165047 * super.stackIndex;
    }

    public int fetchState() {
        return -204165047 * super.stackIndex;
    }

    public int fetchValue() {
        return -204165047 * super.stackIndex;
    }

    public int getValueCopy(byte opaque) {
        return -204165047 * super.stackIndex;
    }

    public int peek(int mode) {
        if (this.source.getContext(1792818985) == Config.ACTIVE) {
            return 0 != mode && this.source.cameraSettings.getStateByte((byte) -121) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }
}
