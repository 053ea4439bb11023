/*
 * Converts byte data between plain arrays and direct ByteBuffers, handles one mouse click against
 * the action menu, and runs a script opcode that compares two ints. processClick reorders the menu
 * entries in ActionMenu.entryList and picks default entries from the end of that list. It then
 * reads the pointer position and either hit-tests the open menu and its submenu or, with the menu
 * closed, opens it or dispatches a default entry. All of this state is shared through static
 * fields of ActionMenu, client and the other layout holders it reads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ModelGroups {

    static int cursorIndex;

    static String lastLabel;

    /**
     * One sprite group of the world sprites, each jittered in colour by -12..11 when
     * WorldLoader.loadModels uploads it.
     */
    static Pixmap[] groupPixmaps;

    /**
     * Null gives null, a byte[] gives itself or a copy depending on copy, and a ByteBuffer always
     * gives a new array of its full capacity, whatever copy says. Any other type throws
     * IllegalArgumentException.
     */
    public static byte[] toByteArray(Object obj, boolean copy) {
        if(null == obj) {
            return null;
        }
        else if(obj instanceof byte[]) {
            byte[] b = (byte[]) obj;
            return copy ? Arrays.copyOf(b, b.length) : b;
        }
        else if(obj instanceof ByteBuffer) {
            ByteBuffer buf = (ByteBuffer) obj;
            byte[] b = new byte[buf.capacity()];
            // Rewinding first makes the read cover the whole buffer, whatever an earlier read left
            // the position at. After get the position sits at capacity.
            buf.position(0);
            buf.get(b);
            return b;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Arrays longer than 136 bytes are copied into a new direct buffer, so copy has no effect for
     * them; 136 bytes or fewer stay on the heap, copied only when copy is true. For example, 137
     * bytes give a direct ByteBuffer of capacity 137, while 136 bytes give the array itself when
     * copy is false.
     */
    public static Object wrapLargeBytes(byte[] dat, boolean copy) {
        if(dat == null) {
            return null;
        }
        if(dat.length > 136) {
            ByteBuffer buf = ByteBuffer.allocateDirect(dat.length);
            // put leaves the position at the end of the buffer. toByteArray and copyByteRange set
            // the position themselves before reading.
            buf.position(0);
            buf.put(dat);
            return buf;
        }
        return copy ? Arrays.copyOf(dat, dat.length) : dat;
    }

    /**
     * Same threshold and copy rule as wrapLargeBytes.
     */
    public static Object wrapLargeBytesCopy(byte[] dat, boolean copy) {
      if(dat == null) {
        return null;
      }
      if(dat.length > 136) {
        ByteBuffer buf = ByteBuffer.allocateDirect(dat.length);
        buf.position(0);
        buf.put(dat);
        return buf;
      }
      return copy ? Arrays.copyOf(dat, dat.length) : dat;
    }

    /**
     * Copies len bytes starting at off from either storage form. For example, off 4 and len 3 give
     * bytes 4, 5 and 6. For an array, a range that runs past the end is zero-padded by
     * Arrays.copyOfRange. For a buffer, get throws BufferUnderflowException when fewer than len
     * bytes remain.
     */
    public static byte[] copyByteRange(Object obj, int off, int len) {
        if(null == obj) {
            return null;
        }
        else if(obj instanceof byte[]) {
            return Arrays.copyOfRange((byte[]) obj, off, off + len);
        }
        else if(obj instanceof ByteBuffer) {
            ByteBuffer buf = (ByteBuffer) obj;
            byte[] b = new byte[len];
            // Leaves the buffer position at off + len afterwards.
            buf.position(off);
            buf.get(b, 0, len);
            return b;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns at once when client.selectedIndex, as read here, is not negative. Otherwise the
     * whole click is handled within this one call.
     */
    static void processClick(int dummy) {
        try {
            if(-2061231489 * client.selectedIndex >= 0) {
                return;
            }
            // Only the ascent and descent of this font are used, for hit-testing rows in the
            // compact layout.
            Archive2 font = Packets.pickCurrentSettings(-1137415580);
            if(!ActionMenu.active) {
                // Decided only while the menu is closed, so grouping stays fixed while the menu is
                // open. The menu is grouped when a cycle limit is set and the entry count reaches
                // it, or when rows times rowHeight plus a header (26 compact, 22 otherwise)
                // exceeds the canvas height. For example, 20 rows of 15 plus 22 gives 322, which
                // exceeds a 300-pixel canvas.
                ActionMenu.hasSubMenu = -1 != ActionMenu.cycleCounter * -245679257 && 891295323 * ActionMenu.entryCount >= -245679257 * ActionMenu.cycleCounter || -358083351 * ActionMenu.rowHeight * (ActionMenu.entryCount * 891295323) + (ActionMenu.compactLayout ? 26 : 22) > -2060788219 * client.canvasHeight;
            }
            // Both holding lists are emptied so the regrouping below starts from nothing.
            ActionMenu.cullListA.unlinkAll((byte) 0);
            ActionMenu.cullListB.unlinkAll((byte) 0);
            // Regroup the entries by action type
            for(EntityDef entry = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 70); null != entry; entry = (EntityDef) ActionMenu.entryList.pollCursor(1574848764)) {
                // Entries with an action of 1000 or more are never unlinked and keep their place
                // in entryList.
                int action = entry.flags * 602645439;
                if(action < 1000) {
                    entry.unlink(-368808819);
                    if (action == 59 || action == 2 || 8 == action || 17 == action || 15 == action || 16 == action || action == 58) {
                        ActionMenu.cullListB.appendNode(entry, (byte) -60);
                    }
                    else {
                        ActionMenu.cullListA.appendNode(entry, (byte) 51);
                    }
                }
            }
            // cullListA is moved back before cullListB, so the listed action codes are handled
            // second.
            ActionMenu.cullListA.moveAllTo(ActionMenu.entryList, -1699848571);
            ActionMenu.cullListB.moveAllTo(ActionMenu.entryList, 1539931933);
            // Defaults come from the tail of entryList. For entries A, B, C in list order,
            // headNode is C and PlayerState2.instance is B. currentMessage is C, or B when the
            // flag is set. With a single entry no default is chosen.
            if(891295323 * ActionMenu.entryCount > 1) {
                if (ByteStreamReader.isFlagSet(308655491) && ActionMenu.entryCount * 891295323 > 2) {
                    ActionMenu.currentMessage = (EntityDef) ActionMenu.entryList.sentinel.prev.prev;
                }
                else {
                    ActionMenu.currentMessage = (EntityDef) ActionMenu.entryList.sentinel.prev;
                }
                ActionMenu.headNode = (EntityDef) ActionMenu.entryList.sentinel.prev;
                if(ActionMenu.entryCount * 891295323 > 2) {
                    PlayerState2.instance = (EntityDef) ActionMenu.headNode.prev;
                }
                else {
                    PlayerState2.instance = null;
                }
            }
            else {
                ActionMenu.currentMessage = null;
                ActionMenu.headNode = null;
                PlayerState2.instance = null;
            }
            // The first queued mouse event supplies the position when there is one; otherwise the
            // current coordinates of ScriptState.keyboard are used.
            AbstractModeSource mouseEvent = (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 61);
            int mouseX;
            int mouseY;
            if (null != mouseEvent) {
                mouseX = mouseEvent.getDepth(2085074661);
                mouseY = mouseEvent.getAlpha(1519630998);
            }
            else {
                mouseX = ScriptState.keyboard.getX(-270357030);
                mouseY = ScriptState.keyboard.getY(1506640234);
            }
            if(ActionMenu.active) {
                // A click in the open menu selects a row. Without a click, the else branch handles
                // hovering and closing.
                if (OpcodeTable.checkInteraction(GameConstants2.sessionRef.overrideModel, mouseEvent, -973905274)) {
                    // The submenu box is inclusive on all sides. Its left edge is
                    // IndexFile.readCount, its width StackUtils.frameCounter, its top
                    // ParamConfig.counter and its height UiState.subMenuHeight.
                    if (null != ActionMenu.activeChannel && mouseX >= IndexFile.readCount * 1454785987 && mouseX <= 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY >= -1889774485 * ParamConfig.counter && mouseY <= ParamConfig.counter * -1889774485 + UiState.subMenuHeight * -601051981) {
                        int hoverRow = -1;
                        // There is no break in this loop, so when bands overlap the last matching
                        // row wins.
                        for(int row = 0; row < ActionMenu.activeChannel.refCount * -1194292711; ++row) {
                            if(ActionMenu.compactLayout) {
                                // The compact baseline is top + 20 + ascent + 1 + row × rowHeight,
                                // and a row is hit when mouseY lies strictly between baseline −
                                // ascent − 1 and baseline + descent. For example, top 100, ascent
                                // 12, rowHeight 15 and row 2 give a baseline of 163, so the band
                                // starts above 151.
                                int rowY = font.ascent * 720847107 + (20 + -1889774485 * ParamConfig.counter) + 1 + row * (-358083351 * ActionMenu.rowHeight);
                                if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                                    hoverRow = row;
                                }
                            }
                            else {
                                // The plain baseline is top + 31 + row × rowHeight, and the hit
                                // band is strictly between baseline − 13 and baseline + 3. For
                                // example, top 100, rowHeight 15 and row 1 give a baseline of 146
                                // and a band from 133 to 149, both ends excluded.
                                int rowY = -358083351 * ActionMenu.rowHeight * row + (-1889774485 * ParamConfig.counter + 31);
                                if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                    hoverRow = row;
                                }
                            }
                        }
                        if(hoverRow != -1) {
                            int index = 0;
                            // Walks the submenu options to the hovered index and dispatches that
                            // option.
                            LinkedNodeIterator iterator = new LinkedNodeIterator(ActionMenu.activeChannel.list);
                            for(EntityDef option = (EntityDef) iterator.resetAndNext((byte) -60); option != null; option = (EntityDef) iterator.next()) {
                                if(hoverRow == index) {
                                    NodeRing.dispatchMenuAction(option, mouseX, mouseY, -770450742);
                                    break;
                                }
                                ++index;
                            }
                        }
                        // Runs whether or not a row was hit, as long as the click fell inside the
                        // submenu box.
                        FieldSetOp.resetClientState((byte) 1);
                    }
                    else if (mouseX >= -1297430053 * ScriptOps4.stateCounter && mouseX <= NodeTable.nextId * 948444857 + ScriptOps4.stateCounter * -1297430053 && mouseY >= -1453961095 * MenuLayout.menuY && mouseY <= -1453961095 * MenuLayout.menuY + -502834981 * CanvasBuffer.instanceCount) {
                        // In grouped mode each row is a group from channelList, and a click
                        // dispatches the last node of that group's list. A click that misses every
                        // row returns without resetting the client state.
                        if(ActionMenu.hasSubMenu) {
                            int hoverRow = -1;
                            for(int row = 0; row < ActionMenu.visibleCount * 1391177981; ++row) {
                                if(ActionMenu.compactLayout) {
                                    int rowY = row * (ActionMenu.rowHeight * -358083351) + (720847107 * font.ascent + (20 + -1453961095 * MenuLayout.menuY) + 1);
                                    if(mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < 1181388821 * font.descent + rowY) {
                                        hoverRow = row;
                                        break;
                                    }
                                }
                                else {
                                    int rowY = -358083351 * ActionMenu.rowHeight * row + (MenuLayout.menuY * -1453961095 + 31);
                                    if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                        hoverRow = row;
                                        break;
                                    }
                                }
                            }
                            if (hoverRow != -1) {
                                int index = 0;
                                LinkedNodeIterator iterator = new LinkedNodeIterator(ActionMenu.channelList);
                                for (NodeQueue group = (NodeQueue) iterator.resetAndNext((byte) -55); null != group; group = (NodeQueue) iterator.next()) {
                                    if (index == hoverRow) {
                                        NodeRing.dispatchMenuAction((EntityDef) group.list.sentinel.prev, mouseX, mouseY, 1864394714);
                                        FieldSetOp.resetClientState((byte) 1);
                                        return;
                                    }
                                    ++index;
                                }
                                return;
                            }
                            return;
                        }
                        else {
                            int hoverRow = -1;
                            // In flat mode rows are counted from the bottom. Row r is drawn at
                            // slot entryCount − 1 − r, so with 4 entries the first entry in
                            // entryList (row 0) sits at the lowest slot, 3.
                            for(int row = 0; row < 891295323 * ActionMenu.entryCount; ++row) {
                                if(ActionMenu.compactLayout) {
                                    int rowY = -358083351 * ActionMenu.rowHeight * (ActionMenu.entryCount * 891295323 - 1 - row) + (font.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1);
                                    if(mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < 1181388821 * font.descent + rowY) {
                                        hoverRow = row;
                                    }
                                }
                                else {
                                    int rowY = 31 + MenuLayout.menuY * -1453961095 + ActionMenu.rowHeight * -358083351 * (ActionMenu.entryCount * 891295323 - 1 - row);
                                    if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                        hoverRow = row;
                                    }
                                }
                            }
                            if (-1 != hoverRow) {
                                int index = 0;
                                ListEntryIterator iterator = new ListEntryIterator(ActionMenu.entryList);
                                for (EntityDef option = (EntityDef) iterator.nextEntry((byte) -1); option != null; option = (EntityDef) iterator.next()) {
                                    if (index == hoverRow) {
                                        NodeRing.dispatchMenuAction(option, mouseX, mouseY, -965982297);
                                        break;
                                    }
                                    ++index;
                                }
                            }
                        }
                        // A flat-mode click inside the menu resets the client state even when no
                        // row was hit. A click outside both boxes changes nothing.
                        FieldSetOp.resetClientState((byte) 1);
                    }
                }
                else {
                    // Hover tests use a 10-pixel margin around each box, so small overshoots do
                    // not close anything.
                    boolean insideSubMenu = false;
                    if (null != ActionMenu.activeChannel) {
                        if (mouseX >= IndexFile.readCount * 1454785987 - 10 && mouseX <= IndexFile.readCount * 1454785987 + StackUtils.frameCounter * 859112719 + 10 && mouseY >= ParamConfig.counter * -1889774485 - 10 && mouseY <= -601051981 * UiState.subMenuHeight + -1889774485 * ParamConfig.counter + 10) {
                            insideSubMenu = true;
                        }
                        else {
                            // The pointer has left the submenu and its margin; the main menu is
                            // still checked below.
                            PropertyDecoder.resetSoundState((byte) 44);
                        }
                    }
                    if (!insideSubMenu) {
                        if (mouseX >= -1297430053 * ScriptOps4.stateCounter - 10 && mouseX <= -1297430053 * ScriptOps4.stateCounter + NodeTable.nextId * 948444857 + 10 && mouseY >= -1453961095 * MenuLayout.menuY - 10 && mouseY <= 10 + (-502834981 * CanvasBuffer.instanceCount + MenuLayout.menuY * -1453961095)) {
                            if (ActionMenu.hasSubMenu) {
                                int hoverRow = -1;
                                int hoverTop = -1;
                                // Hovering a grouped row whose group has more than one member
                                // opens that group's submenu, aligned to the top of the row's hit
                                // band.
                                for (int row = 0; row < ActionMenu.visibleCount * 1391177981; ++row) {
                                    if (ActionMenu.compactLayout) {
                                        int rowY = font.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1 + row * (ActionMenu.rowHeight * -358083351);
                                        if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                                            hoverRow = row;
                                            hoverTop = rowY - font.ascent * 720847107 - 1;
                                            break;
                                        }
                                    }
                                    else {
                                        int rowY = row * (-358083351 * ActionMenu.rowHeight) + (31 + MenuLayout.menuY * -1453961095);
                                        if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                            hoverRow = row;
                                            hoverTop = rowY - 13;
                                            break;
                                        }
                                    }
                                }
                                if (hoverRow != -1) {
                                    int index = 0;
                                    LinkedNodeIterator iterator = new LinkedNodeIterator(ActionMenu.channelList);
                                    for (NodeQueue group = (NodeQueue) iterator.resetAndNext((byte) -113); null != group; group = (NodeQueue) iterator.next()) {
                                        if (index == hoverRow) {
                                            if (-1194292711 * group.refCount > 1) {
                                                CompressionType.layoutMenu(group, hoverTop, 694717191);
                                            }
                                            return;
                                        }
                                        ++index;
                                    }
                                    return;
                                }
                            }
                        }
                        else {
                            // Moving more than 10 pixels outside the main menu, while not inside
                            // the submenu, resets the client state.
                            FieldSetOp.resetClientState((byte) 1);
                        }
                    }
                }
            }
            else {
                boolean primaryClick = OpcodeTable.checkInteraction(GameConstants2.sessionRef.primaryModel, mouseEvent, 1766787169);
                boolean secondaryClick = OpcodeTable.checkInteraction(GameConstants2.sessionRef.secondaryModel, mouseEvent, 2079109740);
                boolean openMenu = OpcodeTable.checkInteraction(GameConstants2.sessionRef.tertiaryModel, mouseEvent, 1584244374);
                // A primary or secondary click is upgraded to opening the menu when
                // client.mouseButtons reads 1 and there are more than two entries, or when
                // NetworkUtil.isStatusComplete returns true.
                if ((primaryClick || secondaryClick) && (1563665635 * client.mouseButtons == 1 && ActionMenu.entryCount * 891295323 > 2 || NetworkUtil.isStatusComplete((byte) 8))) {
                    openMenu = true;
                }
                if (openMenu && 891295323 * ActionMenu.entryCount > 0) {
                    // The menu is laid out at the pointer only when no widget is pending and
                    // itemSelectionState reads 0. Otherwise only ActionMenu.count is set.
                    if(client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
                        MenuLayout.layoutMenu(mouseX, mouseY, 1831196191);
                    }
                    else {
                        ActionMenu.count = 611977142;
                    }
                }
                else if (secondaryClick) {
                    // A secondary click dispatches the second-to-last entry, which exists only
                    // when there are more than two entries.
                    if(PlayerState2.instance != null) {
                        NodeRing.dispatchMenuAction(PlayerState2.instance, mouseX, mouseY, 235499121);
                    }
                }
                else if (primaryClick) {
                    if(ActionMenu.currentMessage != null) {
                        // While a widget or an item selection is pending, the default entry is
                        // stored in pendingHoverEntry instead of being dispatched.
                        if ((client.pendingWidget != null || 1596525721 * client.itemSelectionState > 0)) {
                            ActionMenu.count = -1841495077;
                            ActionMenu.pendingHoverEntry = ActionMenu.currentMessage;
                        }
                        else {
                            NodeRing.dispatchMenuAction(ActionMenu.currentMessage, mouseX, mouseY, 473994327);
                        }
                    }
                    else if(client.commitOnEmptyClick) {
                        ScriptNode.commitCachedFrame(-1740786142);
                    }
                }
                // Runs after every closed-menu path, clearing the count and pending entry unless a
                // widget or selection is still pending.
                if(client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
                    ActionMenu.count = 0;
                    ActionMenu.pendingHoverEntry = null;
                }
            }
        }
        catch(RuntimeException e) {
            // RuntimeExceptions are rethrown wrapped, tagged with this method's label.
            throw ErrorWrapper.wrapError(e, "xa.u(" + ')');
        }
    }

    // Pops two ints and pushes the predicate result as 1 or 0
    static final void runBooleanTest(ScriptState state, int dummy) {
        try {
            // Steps back over both operands. left is the one pushed first and lies in the lower
            // slot; the result is then written into the first operand's slot with the same
            // expression the push opcodes use.
            state.stackPointer -= -488956642;
            int left = state.intStack[state.stackPointer * -1658466193];
            int right = state.intStack[1 + state.stackPointer * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Priority.areRelated(left, right, -1820521095) ? 1 : 0;
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "xa.aiz(" + ')');
        }
    }

    /**
     * Construction always throws an Error, so no instance or subclass instance is ever created and
     * the class is used only through its static members.
     */
    ModelGroups() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "xa.<init>(" + ')');
        }
    }
}
