package unnamed;

/**
 * Thirteen constant instances with no state of their own, so they differ only by identity. The
 * constructor is not public, so no others are made outside this package.
 */
public class Slot {

    static final Slot slotEleven;
    static final Slot slotTwo;
    static final Slot slotThree;
    public static final Slot slotTen;
    static final Slot slotFive;
    static final Slot slotSeven;
    static final Slot slotOne;
    static final Slot slotEight;
    public static final Slot slotNine;
    static final Slot slotFour;
    static final Slot slotThirteen;
    static final Slot slotTwelve;
    static final Slot slotSix;
    // The slot ViewController and TerrainGrid play sounds on. The value is not in this tree.
    public static Slot defaultSlot;

    static {
        slotOne = new Slot();
        slotTwo = new Slot();
        slotThree = new Slot();
        slotFour = new Slot();
        slotFive = new Slot();
        slotSix = new Slot();
        slotSeven = new Slot();
        slotEight = new Slot();
        slotNine = new Slot();
        slotTen = new Slot();
        slotEleven = new Slot();
        slotTwelve = new Slot();
        slotThirteen = new Slot();
    }

    Slot() {
    }

    /**
     * Starts the world thread when no loadRunner exists yet. With force, loadRunner is then woken
     * for a full redraw, as LoadingManager.refresh does.
     */
    public static void flush(boolean force, byte _unused) {
        try {
            if (null == LoadingManager.loadRunner) {
                NodeLookup.startWorldThread(-1709684597);
            }
            if (force) {
                LoadingManager.loadRunner.wake(-2136341608);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "eq.q(" + ')');
        }
    }

    static final void pushResult(ScriptState state, short _unused) {
        try {
            // Writes the active session's id into the int stack at the adjusted stack
            // pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = OpcodeHelper.getMoveType((byte) 67).getId(-1242102347);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "eq.amw(" + ')');
        }
    }

    /**
     * Builds one RenderState and submits it to client.floatingTexts. xShift is taken relative to
     * client.cycle: the draw pass drops the entry once client.cycle reaches offsetX.
     */
    public static void enqueueEntry(int frameCount, int width, int height, int offsetY, int xShift, int flags, String label, int _unused) {
        try {
            RenderState renderState = new RenderState();
            renderState.frameCount = frameCount * 764842221;
            renderState.width = width * -1227145147;
            renderState.height = height * -555459515;
            renderState.offsetX = -349693043 * (client.cycle + xShift);
            renderState.offsetY = offsetY * 1627971545;
            renderState.label = label;
            renderState.flags = flags * -44028305;
            client.floatingTexts.appendNode(renderState, 1736032255);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "eq.mp(" + ')');
        }
    }
}
