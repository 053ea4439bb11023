package unnamed;

public class ActionMenu {
    public static boolean active;
    static EntityDef currentTarget;
    static EntityDef headNode;
    static final int ROW_OFFSET = 31;
    static boolean hasSubMenu;
    static NodeQueue activeChannel;
    static int count;
    static EntityDef currentMessage;
    static EntryList2 channelList;
    public static int entryCount;
    static MenuState entryList;
    static MenuState cullListA;
    static MenuState cullListB;
    static TextRenderer cachedSprite;
    static int rowHeight = -668977776;
    public static boolean compactLayout;
    static final int BUTTON_ACTION = 2;
    static int fadeAmount;
    public static int cycleCounter;
    static final int ENTRY_CAP = 506;
    static EntityDef pendingHoverEntry;
    public static int visibleCount;

    /**
     * Runs menu input once per call. It first re-sorts the entries and picks the default targets,
     * then handles a click or hover on the open menu, or a click while the menu is closed.
     */
    static void updateSelection() {
        if (-2061231489 * client.clientTick >= 0) {
            return;
        }
        Archive2 archive = Packets.pickCurrentSettings(-320976243);
        // Grouping is only recomputed while the menu is closed, so an open menu keeps its layout.
        // It groups when the entry count reaches cycleCounter (-1 turns that test off), or when
        // all rows plus a 26 or 22 px header would be taller than the canvas. Example: 20 rows of
        // 15 px plus 22 is 322, more than a 300 px canvas, so it groups.
        if (!active) {
            hasSubMenu = -1 != cycleCounter * -245679257 && 891295323 * entryCount >= -245679257 * cycleCounter
                    || -358083351 * rowHeight * (entryCount * 891295323) + (compactLayout ? 26 : 22) > -2060788219 * FrameTimer.canvasHeight;
        }
        // Both lists are emptied first so nodes left from an earlier call are not appended twice.
        cullListA.unlinkAll((byte) 0);
        cullListB.unlinkAll((byte) 0);
        // Entries with a value of 1000 or more are left where they are. Smaller ones are released
        // before being appended to a list, so no node is linked into two lists at once.
        for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 78); null != entity; entity = (EntityDef) entryList.pollCursor(489857172)) {
            int i1 = 602645439 * entity.flags;
            if (i1 < 1000) {
                entity.release(-1353170709);
                // Entries with these action types are moved behind the others
                if (i1 != 59 && i1 != 2 && 8 != i1 && 17 != i1 && 15 != i1 && 16 != i1 && i1 != 58) {
                    cullListA.appendNodeAlt(entity, (byte) -85);
                } else {
                    cullListB.appendNodeAlt(entity, (byte) 16);
                }
            }
        }
        // List A goes back before list B, so the listed action types end up at the tail. The tail
        // (sentinel.prev) is what the code below takes as the default.
        cullListA.moveAllTo(entryList, -2053329416);
        cullListB.moveAllTo(entryList, 1737661657);
        // With zero or one entry, all three targets are null. With two, both currentMessage and
        // headNode are the last entry. With more than two, StateB.instance is the second to last
        // entry, and so is currentMessage when MenuSettings is enabled.
        if (891295323 * entryCount > 1) {
            if (MenuSettings.isEnabled(1483573113) && entryCount * 891295323 > 2) {
                currentMessage = (EntityDef) entryList.sentinel.prev.prev;
            } else {
                currentMessage = (EntityDef) ActionMenu.entryList.sentinel.prev;
            }
            headNode = (EntityDef) entryList.sentinel.prev;
            if (entryCount * 891295323 > 2) {
                StateB.instance = (EntityDef) headNode.prev;
            } else {
                StateB.instance = null;
            }
        } else {
            currentMessage = null;
            headNode = null;
            StateB.instance = null;
        }
        // A queued pointer event's position wins over the live pointer, so a click is resolved
        // where it happened.
        PointerEvent event = (PointerEvent) client.mouseEvents.nextNodeOrNull((byte) 98);
        int mouseX;
        int mouseY;
        if (null != event) {
            mouseX = event.getX(1453689667);
            mouseY = event.getY(1418609594);
        } else {
            mouseX = ScriptState.keyboard.getPointerX(-270357030);
            mouseY = ScriptState.keyboard.getPointerY(1532725875);
        }
        if (active) {
            if (InputMatcher.matches(Bindings.current.select, event, 225809043)) {
                // A select click inside the submenu. The row loop does not break, so when row
                // ranges overlap the last matching row wins. In the non-compact layout a row hits
                // strictly between 13 px above and 3 px below its baseline. Example: top 100, row
                // height 15, row 2 gives baseline 161, so y from 149 to 163 hits.
                if (null != activeChannel && mouseX >= MenuGeometry.subMenuX * 1454785987 && mouseX <= 859112719 * StackUtils.frameCounter + 1454785987 * MenuGeometry.subMenuX
                        && mouseY >= -1889774485 * ParamConfig.counter && mouseY <= ParamConfig.counter * -1889774485 + LayoutMetrics.subMenuHeight * -601051981) {
                    int selected = -1;
                    for (int row = 0; row < activeChannel.refCount * -1194292711; row++) {
                        if (compactLayout) {
                            int rowY = archive.pixelWidth * 720847107 + (20 + -1889774485 * ParamConfig.counter) + 1 + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - archive.pixelWidth * 720847107 - 1 && mouseY < rowY + 1181388821 * archive.pixelHeight) {
                                selected = row;
                            }
                        } else {
                            int rowY = rowHeight * -358083351 * row + (-1889774485 * ParamConfig.counter + 31);
                            if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                selected = row;
                            }
                        }
                    }
                    if (selected != -1) {
                        int index = 0;
                        EntryIterator iterator = new EntryIterator(activeChannel.list);
                        for (EntityDef entity = (EntityDef) iterator.first((byte) -53); entity != null; entity = (EntityDef) iterator.next()) {
                            if (selected == index) {
                                MenuState.dispatchMenuAction(entity, mouseX, mouseY, 802482196);
                                break;
                            }
                            index++;
                        }
                    }
                    // Any click inside the submenu resets the menu state, even one that hits no
                    // row.
                    FieldSetOp.resetClientState((byte) 1);
                } else if (mouseX >= -1297430053 * StateHolder.stateCounter && mouseX <= NodeTable.nextId * 948444857 + StateHolder.stateCounter * -1297430053
                        && mouseY >= -1453961095 * MenuLayout.menuY && mouseY <= -1453961095 * MenuLayout.menuY + -502834981 * CanvasBuffer.instanceCount) {
                    // In grouped mode rows map to channelList queues, and a click dispatches the
                    // queue's last entry. The first hit row wins. When no row or queue matches, it
                    // returns without resetting, so the menu stays open.
                    if (hasSubMenu) {
                        int selected = -1;
                        for (int row = 0; row < visibleCount * 1391177981; row++) {
                            if (compactLayout) {
                                int rowY = row * (rowHeight * -358083351) + (720847107 * archive.pixelWidth + (20 + -1453961095 * MenuLayout.menuY) + 1);
                                if (mouseY > rowY - archive.pixelWidth * 720847107 - 1 && mouseY < 1181388821 * archive.pixelHeight + rowY) {
                                    selected = row;
                                    break;
                                }
                            } else {
                                int rowY = -358083351 * rowHeight * row + (MenuLayout.menuY * -1453961095 + 31);
                                if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                    selected = row;
                                    break;
                                }
                            }
                        }
                        if (selected != -1) {
                            int index = 0;
                            EntryIterator iterator = new EntryIterator(channelList);
                            for (NodeQueue queue = (NodeQueue) iterator.first((byte) -25); null != queue; queue = (NodeQueue) iterator.next()) {
                                if (index == selected) {
                                    MenuState.dispatchMenuAction((EntityDef) ((LinkNode) queue.list.sentinel).prev, mouseX, mouseY, 710915017);
                                    FieldSetOp.resetClientState((byte) 1);
                                    return;
                                }
                                index++;
                            }
                            return;
                        }
                        return;
                    }
                    int selected = -1;
                    // Ungrouped rows are laid out bottom up: row r sits at slot entryCount - 1 -
                    // r. Row 0 is then the list head and lines up with the iteration index below.
                    // Example: with 3 entries, row 0 is drawn in slot 2.
                    for (int row = 0; row < 891295323 * entryCount; row++) {
                        if (compactLayout) {
                            int rowY = -358083351 * rowHeight * (entryCount * 891295323 - 1 - row)
                                    + (archive.pixelWidth * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1);
                            if (mouseY > rowY - 720847107 * archive.pixelWidth - 1 && mouseY < 1181388821 * archive.pixelHeight + rowY) {
                                selected = row;
                            }
                        } else {
                            int rowY = 31 + MenuLayout.menuY * -1453961095 + rowHeight * -358083351 * (entryCount * 891295323 - 1 - row);
                            if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                selected = row;
                            }
                        }
                    }
                    if (-1 != selected) {
                        int index = 0;
                        NodeIterator iterator = new NodeIterator(entryList);
                        for (EntityDef entity = (EntityDef) iterator.first((byte) -1); entity != null; entity = (EntityDef) iterator.next()) {
                            if (index == selected) {
                                MenuState.dispatchMenuAction(entity, mouseX, mouseY, 755895393);
                                break;
                            }
                            index++;
                        }
                    }
                    FieldSetOp.resetClientState((byte) 1);
                }
            } else {
                // Without a select click this is hover handling. A 10 px margin around the submenu
                // keeps it open; leaving that margin closes only the submenu.
                int insideSubMenu = 0;
                if (null != activeChannel) {
                    if (mouseX >= MenuGeometry.subMenuX * 1454785987 - 10 && mouseX <= MenuGeometry.subMenuX * 1454785987 + StackUtils.frameCounter * 859112719 + 10
                            && mouseY >= ParamConfig.counter * -1889774485 - 10 && mouseY <= -601051981 * LayoutMetrics.subMenuHeight + -1889774485 * ParamConfig.counter + 10) {
                        insideSubMenu = 1;
                    } else {
                        SubMenuHandler.close((byte) -42);
                    }
                }
                // Outside the submenu, leaving the main menu plus its 10 px margin resets the
                // whole menu.
                if (insideSubMenu == 0) {
                    if (mouseX >= StateHolder.stateCounter * -1297430053 - 10 && mouseX <= -1297430053 * StateHolder.stateCounter + NodeTable.nextId * 948444857 + 10
                            && mouseY >= -1453961095 * MenuLayout.menuY - 10 && mouseY <= 10 + (-502834981 * CanvasBuffer.instanceCount + MenuLayout.menuY * -1453961095)) {
                        // Hovering a group of more than one entry opens its submenu at the hovered
                        // row's top edge. Single-entry groups open nothing.
                        if (hasSubMenu) {
                            int hovered = -1;
                            int hoveredTop = -1;
                            for (int row = 0; row < visibleCount * 1391177981; row++) {
                                if (compactLayout) {
                                    int rowY = archive.pixelWidth * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1 + row * (rowHeight * -358083351);
                                    if (mouseY > rowY - archive.pixelWidth * 720847107 - 1 && mouseY < rowY + 1181388821 * archive.pixelHeight) {
                                        hovered = row;
                                        hoveredTop = rowY - archive.pixelWidth * 720847107 - 1;
                                        break;
                                    }
                                } else {
                                    int rowY = row * (-358083351 * rowHeight) + (31 + MenuLayout.menuY * -1453961095);
                                    if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                        hovered = row;
                                        hoveredTop = rowY - 13;
                                        break;
                                    }
                                }
                            }
                            if (hovered != -1) {
                                int index = 0;
                                EntryIterator iterator = new EntryIterator(channelList);
                                for (NodeQueue queue = (NodeQueue) iterator.first((byte) -12); null != queue; queue = (NodeQueue) iterator.next()) {
                                    if (index == hovered) {
                                        if (-1194292711 * queue.refCount > 1) {
                                            MenuOpener.openSubMenu(queue, hoveredTop, 694717191);
                                        }
                                        return;
                                    }
                                    index++;
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        FieldSetOp.resetClientState((byte) 1);
                    }
                }
            }
        } else {
            boolean primaryPressed = InputMatcher.matches(Bindings.current.primary, event, 978671442);
            boolean secondaryPressed = InputMatcher.matches(Bindings.current.secondary, event, 1547534777);
            boolean menuPressed = InputMatcher.matches(Bindings.current.openMenu, event, 1788293185);
            // A primary or secondary press counts as a menu open when clickMode is 1 with more
            // than two entries, or when the ClientPrefs flag is on.
            if ((primaryPressed || secondaryPressed) && (1563665635 * client.clickMode == 1 && entryCount * 891295323 > 2 || ClientPrefs.isEnabled((byte) 8))) {
                menuPressed = true;
            }
            if (menuPressed && 891295323 * entryCount > 0) {
                // The menu opens right away only with no pending widget and no pending cycles.
                // Otherwise count records a deferred open, which applyPendingAction replays.
                if (client.pendingWidget == null && 0 == 1596525721 * client.pendingCycles) {
                    MenuLayout.dispatchSelection(mouseX, mouseY, 759180478);
                } else {
                    count = 611977142;
                }
            } else if (secondaryPressed) {
                // Secondary runs the second to last entry. That target exists only with more than
                // two entries.
                if (StateB.instance != null) {
                    MenuState.dispatchMenuAction(StateB.instance, mouseX, mouseY, 582705795);
                }
            } else if (primaryPressed) {
                if (currentMessage != null) {
                    // While a widget or cycles are pending, the primary action is kept in
                    // pendingHoverEntry instead of being dispatched.
                    if ((client.pendingWidget == null && 1596525721 * client.pendingCycles <= 0 ? 0 : 1) != 0) {
                        count = -1841495077;
                        pendingHoverEntry = currentMessage;
                    } else {
                        MenuState.dispatchMenuAction(currentMessage, mouseX, mouseY, 1751731887);
                    }
                } else if (client.defaultActionEnabled) {
                    DefaultAction.perform(-1683412521);
                }
            }
            // Once nothing is pending, deferred state is cleared each call so a stale deferral
            // cannot fire later.
            if (client.pendingWidget == null && 0 == 1596525721 * client.pendingCycles) {
                count = 0;
                pendingHoverEntry = null;
            }
        }
    }

    /**
     * Replays a deferred action at the given position: one value dispatches pendingHoverEntry,
     * another opens the menu. Both fields are always cleared afterwards, even when nothing
     * matched.
     */
    static void applyPendingAction(int mouseX, int mouseY) {
        if (1 == count * -468500397) {
            MenuState.dispatchMenuAction(pendingHoverEntry, mouseX, mouseY, 212960706);
        } else if (2 == count * -468500397) {
            MenuLayout.dispatchSelection(mouseX, mouseY, 1948156118);
        }
        count = 0;
        pendingHoverEntry = null;
    }

    /**
     * True only when the last entry's value is 1007. Values of 2000 or more are first lowered by a
     * fixed step written back into the entry, so this check changes the entry's flags.
     */
    static boolean isQueueDone() {
        if (headNode == null) {
            return false;
        }
        if (headNode.flags * 602645439 >= 2000) {
            headNode.flags -= 1567861808;
        }
        if (1007 == 602645439 * headNode.flags) {
            return true;
        }
        return false;
    }

    /**
     * Same check and same write-back as isQueueDone.
     */
    static boolean isQueueFinished() {
        if (headNode == null) {
            return false;
        }
        if (headNode.flags * 602645439 >= 2000) {
            headNode.flags -= 1567861808;
        }
        if (1007 == 602645439 * headNode.flags) {
            return true;
        }
        return false;
    }

    /**
     * Lays out the submenu for queue, only while the menu is active. mouseX is the top edge of the
     * hovered row. The width is the widest entry text plus 8.
     */
    static void openMenuLayout(NodeQueue queue, int mouseX) {
        if (!active) {
            return;
        }
        Archive2 archive = Packets.pickCurrentSettings(1758416534);
        int maxWidth = 0;
        for (EntityDef entity = (EntityDef) queue.list.firstEntry(-2093557221); entity != null; entity = (EntityDef) queue.list.nextEntry(-1515004742)) {
            int width = CompressionMode.measureTextWidth(entity, archive, 356598272);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        maxWidth += 8;
        // The vertical fit uses a 21 px header, while the stored height uses 26 or 22.
        int menuHeightA = 21 + queue.refCount * -1194292711 * (-358083351 * rowHeight);
        LayoutMetrics.subMenuHeight = -249437573 * ((compactLayout ? 26 : 22) + queue.refCount * -1194292711 * (-358083351 * rowHeight));
        // The submenu goes right of the main menu and flips to its left if it would pass the
        // canvas edge, then is held at 0. Example: menu at 500, 120 wide, submenu 100 wide on a
        // 700 px canvas: 720 is too far, so x becomes 400.
        int menuX = -1297430053 * StateHolder.stateCounter + NodeTable.nextId * 948444857;
        if (menuX + maxWidth > -958661803 * FrameTimer.canvasWidth) {
            menuX = StateHolder.stateCounter * -1297430053 - maxWidth;
        }
        if (menuX < 0) {
            menuX = 0;
        }
        // In the compact layout this puts row 0's hit area exactly at the given top edge. Example:
        // top edge 200 puts the submenu at 180, and row 0 starts at 180 + 20 = 200.
        int padding = compactLayout ? 1 + (20 + 720847107 * archive.pixelWidth) : 31;
        int menuWidth = archive.pixelWidth * 720847107 + (mouseX - padding) + 1;
        // The bottom is kept on the canvas first. The 0 clamp runs last, so a submenu taller than
        // the canvas is pinned to the top.
        if (menuHeightA + menuWidth > FrameTimer.canvasHeight * -2060788219) {
            menuWidth = -2060788219 * FrameTimer.canvasHeight - menuHeightA;
        }
        if (menuWidth < 0) {
            menuWidth = 0;
        }
        // These values drive the hit tests in updateSelection and drawOverlay. A non-null
        // activeChannel marks the submenu as open, so it is set last.
        MenuGeometry.subMenuX = 494719723 * menuX;
        ParamConfig.counter = 1555806275 * menuWidth;
        StackUtils.frameCounter = maxWidth * 302074351;
        activeChannel = queue;
    }

    static boolean isQueueReady() {
        if (headNode == null) {
            return false;
        }
        if (headNode.flags * 602645439 >= 2000) {
            headNode.flags -= 1567861808;
        }
        if (1007 == 602645439 * headNode.flags) {
            return true;
        }
        return false;
    }

    /**
     * Same layout as openMenuLayout.
     */
    static void openMenuAlt(NodeQueue queue, int mouseX) {
        if (!active) {
            return;
        }
        Archive2 archive = Packets.pickCurrentSettings(128932741);
        int maxWidth = 0;
        for (EntityDef entity = (EntityDef) queue.list.firstEntry(-2130544116); entity != null; entity = (EntityDef) queue.list.nextEntry(-1515004742)) {
            int width = CompressionMode.measureTextWidth(entity, archive, 356598272);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        maxWidth += 8;
        int menuHeightA = 21 + queue.refCount * -1194292711 * (-358083351 * rowHeight);
        LayoutMetrics.subMenuHeight = -249437573 * ((compactLayout ? 26 : 22) + queue.refCount * -1194292711 * (-358083351 * rowHeight));
        int menuX = -1297430053 * StateHolder.stateCounter + NodeTable.nextId * 948444857;
        if (menuX + maxWidth > -958661803 * FrameTimer.canvasWidth) {
            menuX = StateHolder.stateCounter * -1297430053 - maxWidth;
        }
        if (menuX < 0) {
            menuX = 0;
        }
        int padding = compactLayout ? 1 + (20 + 720847107 * archive.pixelWidth) : 31;
        int menuWidth = archive.pixelWidth * 720847107 + (mouseX - padding) + 1;
        if (menuHeightA + menuWidth > FrameTimer.canvasHeight * -2060788219) {
            menuWidth = -2060788219 * FrameTimer.canvasHeight - menuHeightA;
        }
        if (menuWidth < 0) {
            menuWidth = 0;
        }
        MenuGeometry.subMenuX = 494719723 * menuX;
        ParamConfig.counter = 1555806275 * menuWidth;
        StackUtils.frameCounter = maxWidth * 302074351;
        activeChannel = queue;
    }

    /**
     * Only entries whose resource is ready are refreshed; the others are skipped until a later
     * call.
     */
    static void processVisibleNodes() {
        for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 46); entity != null; entity = (EntityDef) entryList.pollCursor(1259029359)) {
            if (ResourceRef.isResourceReady(entity.flags * 602645439, (byte) 0)) {
                DrawSurface.refreshNode(entity, -120233447);
            }
        }
    }

    static void drawOverlay(Canvas2 canvas) {
        int x0 = StateHolder.stateCounter * -1297430053;
        int y0 = MenuLayout.menuY * -1453961095;
        int w = NodeTable.nextId * 948444857;
        int h = -502834981 * CanvasBuffer.instanceCount - 3;
        int padding = 20;
        // If the font or sprite is missing, both are loaded again. Once both are present, the menu
        // is reset and reopened at the old menu's horizontal midpoint, kept so its width fits the
        // canvas, and nothing is drawn this frame. Example: x0 600, w 100 on a 640 px canvas gives
        // 650, pulled back to 540. If loading fails, the default font is used.
        if (cachedSprite == null || SimplePanel.spriteCache == null) {
            cachedSprite = (TextRenderer) Events.resourceLoader.loadFont(client.indexFile, BufferPool.bufferLimit * -677998187, true, true, 1521148413);
            SimplePanel.spriteCache = Events.resourceLoader.loadSprite(client.indexFile, BufferPool.bufferLimit * -677998187, (byte) -26);
            if (cachedSprite != null && null != SimplePanel.spriteCache) {
                FieldSetOp.resetClientState((byte) 1);
                int mx = w / 2 + x0;
                if (w + mx > -958661803 * FrameTimer.canvasWidth) {
                    mx = -958661803 * FrameTimer.canvasWidth - w;
                }
                if (mx < 0) {
                    mx = 0;
                }
                MenuLayout.dispatchSelection(mx, MenuLayout.menuY * -1453961095, 1021033150);
                return;
            }
        }
        TextRenderer font;
        if (null != cachedSprite && null != SimplePanel.spriteCache) {
            font = cachedSprite;
        } else {
            font = FontHolder.defaultFont;
        }
        Archive2 archive = Packets.pickCurrentSettings(2014360025);
        Keys.drawList(canvas, StateHolder.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, padding, font, archive,
                Config2.definitionLoader.getSetting(TaskRunner.pendingTask, (byte) 0), 1680716546);
        // Highlight opacity drops as the two counters grow and never goes below 0. It is shifted
        // into the top byte of the fill colour.
        int alpha = 255 - 683825743 * FourIntPayload.counter - -1881336137 * fadeAmount;
        if (alpha < 0) {
            alpha = 0;
        }
        int mouseX = ScriptState.keyboard.getPointerX(-270357030);
        int mouseY = ScriptState.keyboard.getPointerY(934447305);
        // Highlights are filled before the frames and text so they sit underneath them. Only
        // visible entries are highlighted.
        if (!hasSubMenu) {
            int counter = 0;
            for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 116); entity != null; entity = (EntityDef) entryList.pollCursor(295377237)) {
                // Rows here always use the compact offset (padding + pixelWidth + 1), whatever
                // compactLayout is. Ungrouped rows go bottom up, as in updateSelection.
                int slotY = rowHeight * -358083351 * (entryCount * 891295323 - 1 - counter) + (archive.pixelWidth * 720847107 + (y0 + padding) + 1);
                if (mouseX > -1297430053 * StateHolder.stateCounter && mouseX < 948444857 * NodeTable.nextId + StateHolder.stateCounter * -1297430053 && mouseY > slotY - 720847107 * archive.pixelWidth - 1 && mouseY < archive.pixelHeight * 1181388821 + slotY && entity.visible) {
                    canvas.fillRegion(StateHolder.stateCounter * -1297430053, slotY - 720847107 * archive.pixelWidth, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                }
                counter++;
            }
        } else {
            int counter = 0;
            for (NodeQueue entry = (NodeQueue) channelList.firstEntry(-2123533779); entry != null; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int slotY = counter * (-358083351 * rowHeight) + (1 + (archive.pixelWidth * 720847107 + (y0 + padding)));
                // A group is highlighted if it holds more than one entry or its single entry is
                // visible.
                if (mouseX > -1297430053 * StateHolder.stateCounter && mouseX < -1297430053 * StateHolder.stateCounter + 948444857 * NodeTable.nextId && mouseY > slotY - archive.pixelWidth * 720847107 - 1 && mouseY < slotY + 1181388821 * archive.pixelHeight && (entry.refCount * -1194292711 > 1 || ((EntityDef) ((LinkNode) entry.list.sentinel).prev).visible)) {
                    canvas.fillRegion(-1297430053 * StateHolder.stateCounter, slotY - 720847107 * archive.pixelWidth, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
                }
                counter++;
            }
            if (activeChannel != null) {
                Keys.drawList(canvas, MenuGeometry.subMenuX * 1454785987, -1889774485 * ParamConfig.counter, StackUtils.frameCounter * 859112719, -601051981 * LayoutMetrics.subMenuHeight, padding, font,
                        archive, activeChannel.title, 1680716546);
                int counter2 = 0;
                for (EntityDef entity = (EntityDef) activeChannel.list.firstEntry(-2128280306); null != entity; entity = (EntityDef) activeChannel.list.nextEntry(-1515004742)) {
                    int slotY = rowHeight * -358083351 * counter2 + (720847107 * archive.pixelWidth + (padding + -1889774485 * ParamConfig.counter) + 1);
                    if (mouseX > 1454785987 * MenuGeometry.subMenuX && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * MenuGeometry.subMenuX && mouseY > slotY - 720847107 * archive.pixelWidth - 1 && mouseY < slotY + archive.pixelHeight * 1181388821 && entity.visible) {
                        canvas.fillRegion(1454785987 * MenuGeometry.subMenuX, slotY - archive.pixelWidth * 720847107, StackUtils.frameCounter * 859112719, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                    }
                    counter2++;
                }
                OverlayPanel.drawFrame(canvas, MenuGeometry.subMenuX * 1454785987, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, LayoutMetrics.subMenuHeight * -601051981, padding, -86020586);
            }
        }
        OverlayPanel.drawFrame(canvas, StateHolder.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, padding, 316277345);
        if (!hasSubMenu) {
            int counter = 0;
            for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 125); entity != null; entity = (EntityDef) entryList.pollCursor(1361627820)) {
                RefreshTask.drawEntity(mouseX, mouseY, x0, y0, w, h, (entryCount * 891295323 - 1 - counter) * (rowHeight * -358083351) + (y0 + padding + 720847107 * archive.pixelWidth + 1), entity, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, ColorConfig.highlightColor * 2055423447 | 0xff000000, (byte) 78);
                counter++;
            }
        } else {
            int counter = 0;
            for (NodeQueue entry = (NodeQueue) channelList.firstEntry(-2110534393); entry != null; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int slotY = rowHeight * -358083351 * counter + (720847107 * archive.pixelWidth + (-1453961095 * MenuLayout.menuY + padding) + 1);
                // A single-entry group is drawn as that entry; larger groups are drawn through
                // drawEntry.
                if (entry.refCount * -1194292711 == 1) {
                    RefreshTask.drawEntity(mouseX, mouseY, -1297430053 * StateHolder.stateCounter, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, slotY, (EntityDef) ((LinkNode) entry.list.sentinel).prev, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, ColorConfig.highlightColor * 2055423447 | 0xff000000, (byte) 123);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * StateHolder.stateCounter, -1453961095 * MenuLayout.menuY, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, slotY, entry, font, archive, DefinitionLoader.pendingBytes * -1276923757 | 0xff000000, 2055423447 * ColorConfig.highlightColor | 0xff000000, 1750583104);
                }
                counter++;
            }
            if (null != activeChannel) {
                int counter2 = 0;
                for (EntityDef entity = (EntityDef) activeChannel.list.firstEntry(-2144061003); entity != null; entity = (EntityDef) activeChannel.list.nextEntry(-1515004742)) {
                    int slotY = -358083351 * rowHeight * counter2 + (1 + (padding + -1889774485 * ParamConfig.counter + 720847107 * archive.pixelWidth));
                    RefreshTask.drawEntity(mouseX, mouseY, 1454785987 * MenuGeometry.subMenuX, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * LayoutMetrics.subMenuHeight, slotY, entity, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, 2055423447 * ColorConfig.highlightColor | 0xff000000, (byte) 68);
                    counter2++;
                }
            }
        }
    }
}
