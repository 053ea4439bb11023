/*
 * Sizes and places a menu of actions around the mouse, and hosts three script handlers. layoutMenu
 * measures the title and every entry or group with the current font and adds padding. It then
 * clamps the box inside the canvas and publishes its position and size in shared statics before
 * marking the menu active. The script handlers read operands from a ScriptState and pass them on.
 */
package unnamed;

public class MenuLayout {

    public static final int MAX_HANDLE = 13156520;

    public static final float RATIO_A = 1.2F;
    public static final float RATIO_B = 1.1523438F;
    public static final float RATIO_C = 0.69921875F;

    public static final int WIDTH_A = 2816;
    public static final int OFFSET_NEG_A = -50;
    public static final int OFFSET_NEG_B = -60;
    public static final int OFFSET_NEG_C = -50;

    public static final int ZERO_VALUE = 0;
    public static final int WIDTH_B = 2816;

    static final int TIMEOUT_MS = 5000;

    public static final int WHITE_RGB = 16777215;
    public static final int WIDTH_C = 2816;

    /**
     * Top edge of the menu, written here only by layoutMenu next to the left edge and width it
     * stores in other classes.
     */
    static int menuY;

    MenuLayout() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vk.<init>(").append(')').toString());
        }
    }

    static void layoutMenu(int mouseX, int mouseY, int i) {
        try {
            // Unless the defaults flag is set, no menu opens for a single entry. None opens for
            // two entries either when the scene is dirty and the head entry's name equals the skip
            // text.
            if (!LoadState.defaults.hasFlag) {
                if (1 == ActionMenu.entryCount * 891295323)
                    return;
                if (SceneNode.dirty && 2 == 891295323 * ActionMenu.entryCount && ActionMenu.headNode.name.equals(Config2.skipText.get(Language.current, (byte) 0))) {
                    return;
                }
            }

            Archive2 fontIndex = Packets.pickCurrentSettings(413854942);

            // The width starts at the title's width, so the box is never narrower than its title.
            int menuWidth = fontIndex.measureText(Config2.titleText.get(Language.current, (byte) 0), (byte) -73);

            int menuHeight;
            if (!ActionMenu.hasSubMenu) {
                for (EntityDef entityDef = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 109); null != entityDef; entityDef = (EntityDef) ActionMenu.entryList.pollCursor(941038415)) {
                    int optionWidth = CompressionMode.measureTextWidth(entityDef, fontIndex, 356598272);
                    if (optionWidth > menuWidth) {
                        menuWidth = optionWidth;
                    }
                }

                // Padding is 8 here plus 10 below, so a widest text of 90 gives a width of 108.
                // Height is 21 for the header plus one row per entry; for example, 3 rows of 15
                // give 66.
                menuWidth += 8;
                menuHeight = 21 + ActionMenu.rowHeight * -358083351 * (ActionMenu.entryCount * 891295323);
                // instanceCount uses the same row total over a base of 26 or 22, chosen by
                // compactLayout.
                CanvasBuffer.instanceCount = -910367917 * ((ActionMenu.compactLayout ? 26 : 22) + ActionMenu.entryCount * 891295323 * (-358083351 * ActionMenu.rowHeight));
            } else {
                for (NodeQueue group = (NodeQueue) ActionMenu.channelList.first(-2109665976); null != group; group = (NodeQueue) ActionMenu.channelList.next(-1515004742)) {

                    int groupWidth;
                    // A group holding one entry is measured as that entry; larger groups are
                    // measured through EntryTable.
                    if (group.refCount * -1194292711 == 1) {
                        groupWidth = CompressionMode.measureTextWidth((EntityDef) group.list.sentinel.prev, fontIndex, 356598272);
                    } else {
                        groupWidth = EntryTable.lookupEntryCount(group, fontIndex, 1915010741);
                    }

                    if (groupWidth > menuWidth) {
                        menuWidth = groupWidth;
                    }
                }

                menuWidth += 8;
                // In grouped mode the height counts visible rows instead of entries.
                menuHeight = ActionMenu.visibleCount * 1391177981 * (-358083351 * ActionMenu.rowHeight) + 21;
                CanvasBuffer.instanceCount = -910367917 * ((ActionMenu.compactLayout ? 26 : 22) + 1391177981 * ActionMenu.visibleCount * (-358083351 * ActionMenu.rowHeight));
            }

            menuWidth += 10;
            // The box is centred on mouseX, then pulled back inside the right edge, then the left.
            // The left clamp runs last, so a box wider than the canvas starts at 0. Example:
            // canvas 765, width 120, mouseX 740 gives left 680, whose right edge 800 overflows, so
            // left becomes 645.
            int left = mouseX - menuWidth / 2;
            if (left + menuWidth > -958661803 * client.canvasWidth) {
                left = client.canvasWidth * -958661803 - menuWidth;
            }

            if (left < 0) {
                left = 0;
            }

            // The top starts at the mouse and is clamped to the bottom, then to the top, in the
            // same order.
            int top = mouseY;
            if (top + menuHeight > -2060788219 * client.canvasHeight) {
                top = client.canvasHeight * -2060788219 - menuHeight;
            }

            if (top < 0) {
                top = 0;
            }

            ScriptOps4.stateCounter = left * -1147532717;
            menuY = -694740535 * top;
            NodeTable.nextId = -728463479 * menuWidth;
            // (int) (Math.random() * 24.0) lies in 0 to 23.
            ActionMenu.fadeAmount = (int) (Math.random() * 24.0) * -1225414905;
            ActionMenu.active = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vk.v(").append(')').toString());
        }
    }

    /**
     * Reads four consecutive ints from the int stack as x, y, z and a duration in milliseconds.
     * The duration is divided by 1000 into seconds, so 1500 becomes 1.5, and both values go to
     * moveTo on the shared context.
     */
    static final void pushVectorEffect(ScriptState state, int i) throws ClientException {
        try {
            state.stackPointer -= -977913284;
            float x = state.intStack[-1658466193 * state.stackPointer];
            float y = state.intStack[state.stackPointer * -1658466193 + 1];
            float z = state.intStack[-1658466193 * state.stackPointer + 2];
            float duration = state.intStack[3 + state.stackPointer * -1658466193] / 1000.0F;
            PlayerState.sharedContext.moveTo(Vector3.obtain(x, y, z), duration, (byte) 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vk.ale(").append(')').toString());
        }
    }

    /**
     * Takes a String from the object locals and submits it; a value of another type fails the cast
     * and is rethrown wrapped.
     */
    static final void popStringCommand(ScriptState state, int i) {
        try {
            Resources.submit((String) state.objectLocals[(state.counter -= 673486479) * 1858979951], 576273005);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vk.sr(").append(')').toString());
        }
    }

    /**
     * Starts a session for the last entry only when its id is not -1.
     */
    public static void dispatchSelection(int i) {
        try {
            if (-1 != 88559275 * Session3.lastEntry.id) {
                ScriptOp2.initSession(88559275 * Session3.lastEntry.id, Session3.lastEntry.host, 2050577984);
            }

        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("vk.q(").append(')').toString());
        }
    }
}
