/*
 * A fixed set of three modes with lookup by id, plus static routines. These routines set basePort
 * and altPort for the current ModeBase.mode, draw the root interface at the mouse position, look
 * up cached pixel tables, and load a rectangle from the script stack. Modes are compared by
 * identity against the three constants built in the static block.
 */
package unnamed;

public class ViewMode
{
    /**
     * Set at construction to the given id times a constant. fromId compares the caller's id with
     * this field times a second constant, not with the raw field.
     */
    final int id;
    static final ViewMode NORMAL;
    static final ViewMode SPECIAL;
    static final ViewMode EXTENDED;
    /** The mode last switched to; VmSettings sets it when it sends a request. */
    static ViewMode current;
    
    static {
        NORMAL = new ViewMode(0);
        SPECIAL = new ViewMode(1);
        EXTENDED = new ViewMode(2);
    }
    
    /**
     * Checks the modes in values() order, EXTENDED, NORMAL, SPECIAL, and returns the first match,
     * or null when none matches.
     */
    static ViewMode fromId(final int id) {
        final ViewMode[] modes = ViewMode.values();
        for (int index = 0; index < modes.length; ++index) {
            final ViewMode mode = modes[index];
            if (id == mode.id * 1775152547) {
                return mode;
            }
        }
        return null;
    }
    
    ViewMode(final int id) {
        this.id = -274993653 * id;
    }
    
    static ViewMode[] values() {
        // Builds a new array on each call, so callers may change it without affecting later calls.
        return new ViewMode[]{EXTENDED, NORMAL, SPECIAL};
    }
    
    static MoveType sharedTable;
    static int sharedCounter;
    
    static void updateViewOffsets(final int unused) {
        try {
            // Only the live, WIDE-including and FULL modes set offsets. Any other mode leaves both
            // font sources unchanged.
            if (ModeBase.mode == ModeCompare.live) {
                // The live mode sets fixed ports on primaryFontSource and leaves
                // Session3.tempEntry untouched.
                ClientUtil.primaryFontSource.basePort = 1778801553;
                ClientUtil.primaryFontSource.altPort = -1706844880;
            }
            else if (ModeBase.mode.includes(ModeFlag.WIDE, (byte)87)) {
                Session3.tempEntry.basePort = 281022561 * Session3.tempEntry.id + 566009024;
                Session3.tempEntry.altPort = -1626160592 + Session3.tempEntry.id * -1815846403;
                ClientUtil.primaryFontSource.basePort = 566009024 + 281022561 * ClientUtil.primaryFontSource.id;
                ClientUtil.primaryFontSource.altPort = -1815846403 * ClientUtil.primaryFontSource.id + 1671305760;
            }
            else if (ModeBase.mode == ModeCompare.FULL) {
                Session3.tempEntry.basePort = Session3.tempEntry.id * 281022561 + 566009024;
                Session3.tempEntry.altPort = Session3.tempEntry.id * -1815846403 - 1626160592;
                ClientUtil.primaryFontSource.basePort = 566009024 + ClientUtil.primaryFontSource.id * 281022561;
                ClientUtil.primaryFontSource.altPort = 1671305760 + ClientUtil.primaryFontSource.id * -1815846403;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ti.em(" + ')');
        }
    }
    
    static final void updateMapView(final int unused) {
        try {
            // Returns without drawing when rootInterface times its constant equals -1.
            if (client.rootInterface * -959389277 == -1) {
                return;
            }
            int mouseX = ScriptState.keyboard.getX(-270357030);
            int mouseY = ScriptState.keyboard.getY(-1738084552);
            // A pending node from client.mouseEvents replaces the keyboard coordinates with its
            // getDepth and getAlpha values. The same pair then drives both rendering and the hover
            // update.
            final AbstractModeSource event = (AbstractModeSource)client.mouseEvents.nextNode((byte)110);
            if (null != event) {
                mouseX = event.getDepth(423447379);
                mouseY = event.getAlpha(1435366414);
            }
            // While dragging, the drag area is the whole canvas and all of it redraws, so the dragged
            // item redraws everywhere.
            if (client.dragTarget != null && client.dragMode == HitTest.DRAG) {
                client.fullRedraw = true;
                client.dragAreaX = 0;
                client.dragAreaY = 0;
                client.dragAreaWidth = -357431097 * client.canvasWidth;
                client.dragAreaHeight = client.canvasHeight * -573160209;
            }
            // Renders the root interface over the full canvas; the hover update runs after
            // rendering, and only when Hover.current is set.
            InterfaceRenderer.render(null, client.rootInterface * -959389277, 0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, 0, 0, mouseX, mouseY, 1242819926);
            if (Hover.current != null) {
                PacketBuilder.updateHover(mouseX, mouseY, -701064971);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ti.kh(" + ')');
        }
    }
    
    static PixelTable lookupCachedEntry(final int key, final boolean flag, final int unused) {
        try {
            // Setting the sign bit when flag is true keeps two entries per key apart. For example,
            // key 5 with flag true looks up 5 | 0x80000000, which is -2147483643. A negative key
            // already has that bit set, so flag makes no difference for it.
            return (PixelTable)PixelTable.cache.findEntry(key | (flag ? Integer.MIN_VALUE : 0));
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ti.u(" + ')');
        }
    }
    
    static final void loadRectangle(final ClientState entity, final ItemContainer context, final ScriptState state, final int unused) {
        try {
            // Pops four ints into rectX, rectY, rectWidth and rectHeight in stack order, each
            // multiplied by its own constant, then invalidates the entity. The context argument is
            // not read.
            state.stackPointer -= -977913284;
            entity.rectX = state.intStack[state.stackPointer * -1658466193] * -1880544341;
            entity.rectY = 740041581 * state.intStack[1 + state.stackPointer * -1658466193];
            entity.rectWidth = -520686765 * state.intStack[2 + state.stackPointer * -1658466193];
            entity.rectHeight = state.intStack[3 + state.stackPointer * -1658466193] * -849849517;
            Helper.invalidate(entity, -684839032);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ti.dw(" + ')');
        }
    }
}
