/*
 * Picks one of three loading readouts and draws it centred on screen: the runner's label, its
 * progress as a percentage, or its status text, chosen by state.height. Four boolean interface
 * methods share one readiness test, which passes only when both archives report the group named by
 * state.width as ready. setIndex and reset build the text widget from those same two archives.
 * setState, setVisible and setLocked all run the same draw sequence, so one of the two build
 * methods must run first, since the widget starts out null. The static helpers at the end work on
 * a ScriptState integer stack and do not use the panel.
 */
package unnamed;

/**
 * Draws centred status text for the loading runner (LoadingManager.loadRunner) in one of three modes chosen by the decoded
 * state.height. Several interface methods share the same readiness test or the same draw sequence.
 */
public class StatusHintPanel implements ControlSurface {

    /**
     * Layout source for the whole panel: alignment, offsets, the archive group (width) and the
     * text mode (height).
     */
    final LayoutSpec state;
    /**
     * Supplies the sprite array for the widget and is the first half of the readiness test.
     */
    final Archive readyCheck;
    /**
     * Supplies the font data for the widget and is the second half of the readiness test.
     */
    final Archive visibleCheck;
    /**
     * Null until setIndex or reset runs; each of those calls replaces it.
     */
    TextRenderer widget;
    /**
     * Stored time of the last progress change, shared by all three draw methods so the stall timer
     * carries over between them.
     */
    long lastTickTime;
    /**
     * Progress value seen when lastTickTime was last reset; a different reading restarts the
     * timer.
     */
    int lastValue;
    public static int instanceCount;

    @Override
    public boolean isHovered() {
        // Both checks always run, with no early return, and the result is true only if neither
        // archive group is missing.
        boolean result = true;

        if (!this.readyCheck.isGroupReady(this.state.width * -1535511041, 1956252028)) {
            result = false;
        }

        if (!this.visibleCheck.isGroupReady(-1535511041 * this.state.width, 2053441602)) {
            result = false;
        }

        return result;
    }

    @Override
    public void setState(boolean flag, int idx) {
        try {
            // x comes from clipping the horizontal alignment to the viewport width, then adding
            // the panel's own offset; y does the same with the viewport height.
            int x = this.state.align.startOffsetClipped(0, -257889199 * client.viewportWidth, 511993919) + this.state.hash * 1859326369;
            int y = this.state.kind.computeAlignedOffsetWithLimit(0, client.viewportHeight * -696918711, 920752287) + this.state.offsetY * -1834866261;

            String text;
            // Mode 0 shows the label, 1 shows a percentage such as "42%", and 2 shows the status
            // text; any other mode draws an empty string.
            switch (-191917565 * this.state.height) {
                case 0:
                    text = LoadingManager.loadRunner.getLabel(-1249826189);
                    break;
                case 1:
                    text = "" + LoadingManager.loadRunner.getProgress(-634563684) + "%";
                    break;
                case 2:
                    text = LoadingManager.loadRunner.getStatusText(-132262478);
                    break;
                default:
                    text = "";
            }

            // Restart the timer whenever the progress value changes
            int progress = LoadingManager.loadRunner.getProgress(-723819361);
            // A negative stored time, a progress reading of zero, or a progress value that differs
            // from lastValue each resets the timer. The stall test below therefore measures only
            // time since the last change.
            if ((this.lastTickTime * 824501572368079369L < 0L) || (progress == 0) || (this.lastValue * -736281765 != progress)) {
                this.lastTickTime = MonotonicClock.currentTime(-1879939298) * 1233572268068934713L;
                this.lastValue = -101155629 * progress;
            }

            // Progress stalled for more than ten seconds: append the entry value
            if ((1 != this.state.height * -191917565) && (MonotonicClock.currentTime(-1617713885) - 824501572368079369L * this.lastTickTime > 10000L)) {
                text = text + " (" + LoadingManager.loadRunner.getStage(1809874128).id * -2001385417 + ")";
            }

            this.widget.drawStringCentered(text, x, y, this.state.offsetX * 498124915, -1, (byte) 49);
        } catch (RuntimeException ex) {
            // Any runtime failure is rethrown through ErrorWrapper with a method tag attached.
            throw ErrorWrapper.wrapError(ex, "ix.d(" + ')');
        }
    }

    @Override
    public void setIndex(int idx) {
        try {
            // The font data and the sprites are both taken from the group given by state.width,
            // the same group the readiness test checks.
            Archive2 fontSource = StreamLoader.loadArchive(this.visibleCheck, -1535511041 * this.state.width, 350497164);
            Raster[] spriteBundle = RasterLoader.loadSpriteArray(this.readyCheck, this.state.width * -1535511041);

            // Calling this before the readiness test passes means loading from groups the archives
            // have not reported ready.
            this.widget = ChartElement.sharedBuffer.create(fontSource, spriteBundle, true);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.p(" + ')');
        }
    }

    @Override
    public void reset() {
        // Builds the same widget as setIndex, but without the error wrapping.
        Archive2 fontLoader = StreamLoader.loadArchive(this.visibleCheck, -1535511041 * this.state.width, 350497164);
        Raster[] spriteLoader = RasterLoader.loadSpriteArray(this.readyCheck, this.state.width * -1535511041);

        this.widget = ChartElement.sharedBuffer.create(fontLoader, spriteLoader, true);
    }

    @Override
    public void setVisible(boolean visible) {
        int x = this.state.align.startOffsetClipped(0, -257889199 * client.viewportWidth, 511993919) + this.state.hash * 1859326369;
        int y = this.state.kind.computeAlignedOffsetWithLimit(0, client.viewportHeight * -696918711, 920752287) + this.state.offsetY * -1834866261;

        String text;
        switch (-191917565 * this.state.height) {
            case 0:
                text = LoadingManager.loadRunner.getLabel(-1249826189);
                break;
            case 1:
                text = "" + LoadingManager.loadRunner.getProgress(-23045982) + "%";
                break;
            case 2:
                text = LoadingManager.loadRunner.getStatusText(-1718718694);
                break;
            default:
                text = "";
        }

        int progress = LoadingManager.loadRunner.getProgress(1511351903);
        // Same timer rule as in setState; all three draw methods update the shared lastTickTime
        // and lastValue.
        if ((this.lastTickTime * 824501572368079369L < 0L) || (progress == 0) || (this.lastValue * -736281765 != progress)) {
            this.lastTickTime = MonotonicClock.currentTime(-2068100) * 1233572268068934713L;
            this.lastValue = -101155629 * progress;
        }

        // The stall suffix is appended here exactly as in setState, again skipped in percentage
        // mode.
        if ((1 != this.state.height * -191917565) && (MonotonicClock.currentTime(352937676) - 824501572368079369L * this.lastTickTime > 10000L)) {
            text = text + " (" + LoadingManager.loadRunner.getStage(2093002225).id * -2001385417 + ")";
        }

        this.widget.drawStringCentered(text, x, y, this.state.offsetX * 498124915, -1, (byte) 17);
    }

    @Override
    public void setLocked(boolean locked) {
        int x = this.state.align.startOffsetClipped(0, -257889199 * client.viewportWidth, 511993919) + this.state.hash * 1859326369;
        int y = this.state.kind.computeAlignedOffsetWithLimit(0, client.viewportHeight * -696918711, 920752287) + this.state.offsetY * -1834866261;

        String text;
        switch (-191917565 * this.state.height) {
            case 0:
                text = LoadingManager.loadRunner.getLabel(-1249826189);
                break;
            case 1:
                text = "" + LoadingManager.loadRunner.getProgress(-688264328) + "%";
                break;
            case 2:
                text = LoadingManager.loadRunner.getStatusText(442830239);
                break;
            default:
                text = "";
        }

        int progress = LoadingManager.loadRunner.getProgress(-156858561);
        // Same timer reset as the other two draw methods.
        if ((this.lastTickTime * 824501572368079369L < 0L) || (progress == 0) || (this.lastValue * -736281765 != progress)) {
            this.lastTickTime = MonotonicClock.currentTime(-1459552156) * 1233572268068934713L;
            this.lastValue = -101155629 * progress;
        }

        if ((1 != this.state.height * -191917565) && (MonotonicClock.currentTime(1771293246) - 824501572368079369L * this.lastTickTime > 10000L)) {
            text = text + " (" + LoadingManager.loadRunner.getStage(1909284311).id * -2001385417 + ")";
        }

        // Apart from the last byte argument, this call matches the draw in setState and
        // setVisible.
        this.widget.drawStringCentered(text, x, y, this.state.offsetX * 498124915, -1, (byte) 29);
    }

    @Override
    public boolean matchesKey(byte type) {
        try {
            boolean result = true;

            // Same two-archive readiness test as isHovered, wrapped so failures carry a method
            // tag.
            if (!this.readyCheck.isGroupReady(this.state.width * -1535511041, 2034195295)) {
                result = false;
            }

            if (!this.visibleCheck.isGroupReady(-1535511041 * this.state.width, 1845148621)) {
                result = false;
            }

            return result;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.a(" + ')');
        }
    }

    @Override
    public boolean isPressed() {
        boolean result = true;

        // Same readiness test again; a true result means both archive groups are available.
        if (!this.readyCheck.isGroupReady(this.state.width * -1535511041, 1802342476)) {
            result = false;
        }

        if (!this.visibleCheck.isGroupReady(-1535511041 * this.state.width, 2042164640)) {
            result = false;
        }

        return result;
    }

    /**
     * The widget is not built here, so setIndex or reset must run before any draw method.
     */
    StatusHintPanel(Archive check1, Archive check2, LayoutSpec state) {
        try {
            // Start value of the stall timer, stored in the same form the draw methods read.
            this.lastTickTime = -1233572268068934713L;
            this.readyCheck = check1;
            this.visibleCheck = check2;
            this.state = state;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.<init>(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        boolean result = true;

        // Same readiness test as isHovered, matchesKey and isPressed.
        if (!this.readyCheck.isGroupReady(this.state.width * -1535511041, 1953425831)) {
            result = false;
        }

        if (!this.visibleCheck.isGroupReady(-1535511041 * this.state.width, 1984555359)) {
            result = false;
        }

        return result;
    }

    static final void executeUnaryOp(ScriptState state, int ignored) {
        try {
            // Moves the stack pointer, then reads the int at the new position as the input.
            state.stackPointer -= -244478321;

            int value0 = state.intStack[-1658466193 * state.stackPointer];
            // Moves the pointer again and writes Priority.getParentId of the input into the slot
            // just below it, so the result replaces stack contents in place.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Priority.getParentId(value0, (byte) 34);

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.aex(" + ')');
        }
    }

    static final void runScriptHandler(ScriptState state, int ignored) {
        try {
            // In debug mode the secondary queue's node is executed, otherwise the primary queue's
            // node.
            BoundedCounter.executeOpcodeA((state.debugMode ? state.secondaryQueue : state.primaryQueue).node, state, -541148830);

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.ki(" + ')');
        }
    }

    static final void sendPackedMessage(ScriptState state, int ignored) {
        try {
            state.stackPointer -= -733434963;

            // First two stack values are packed into one id (high and low 16 bits)
            int packed = state.intStack[-1658466193 * state.stackPointer] << 16 | state.intStack[1 + state.stackPointer * -1658466193];

            // The third stack value goes along with the packed id, with action code 4 and an empty
            // string argument.
            Packets.handleObjectAction(4, packed, state.intStack[2 + -1658466193 * state.stackPointer], "", -777184815);

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ix.ara(" + ')');
        }
    }
}
