package unnamed;

/**
 * Right-click style action menu: static state plus routines that build its entries, draw it in
 * three styles and pick model ids for an entry.
 */
public class ActionMenu {
    public static boolean active;
    public static int entryCount;

    static int rowHeight = -668977776;
    static int fadeAmount;

    static boolean hasSubMenu;
    static NodeRing entryList;
    static NodeQueue activeChannel;

    static EntityDef currentMessage;
    static EntryList2 channelList;
    public static boolean compactLayout;

    static Matrix menuMetrics;
    static TextRenderer cachedSprite;
    static int menuX;
    static int menuY;
    static int viewWidth;
    static int viewHeight;
    static EntityDef currentTarget;
    static Matrix menuSpecial;
    static Matrix4 actionQueue;
    static int count;
    static ClientState menuTarget;

    /**
     * Returns "" while the menu is active, for a null entry, or when the entry resolves no ids;
     * otherwise the ids are turned into an icon string.
     */
    public static String textOfPrimary(EntityDef entityDef) {
        if (!active && null != entityDef) {
            int[] ids = ImageSpec.resolvePixels(entityDef, (byte) 77);
            if (null == ids) {
                return "";
            } else {
                String str = Projectile2.buildChatIcons(ids, 1234749003);
                return str;
            }
        } else {
            return "";
        }
    }

    /**
     * Same rules as textOfPrimary; only the byte passed to resolvePixels differs.
     */
    public static String textOfSecondary(EntityDef entityDef) {
        if (!active && null != entityDef) {
            int[] ids = ImageSpec.resolvePixels(entityDef, (byte) 117);
            if (null == ids) {
                return "";
            } else {
                String str = Projectile2.buildChatIcons(ids, 1234749003);
                return str;
            }
        } else {
            return "";
        }
    }

    /**
     * The first call allocates menuSpecial and later calls copy into it, so callers must not keep
     * the Matrix they pass in expecting it to be shared.
     */
    static void enqueueAction(Matrix4 matrix42, Matrix matrix, int i, int i2) {
        if (menuSpecial == null) {
            menuSpecial = new Matrix(matrix);
        } else {
            menuSpecial.copyFrom(matrix);
        }
        // actionQueue is written into, not replaced, so it must already exist before this runs.
        actionQueue.setFrom(matrix42);
        viewWidth = i * 539713315;
        viewHeight = 2030355883 * i2;
    }

    /**
     * Identical in effect to enqueueAction; x and y land in viewWidth and viewHeight.
     */
    static void enqueueTarget(Matrix4 matrix4, Matrix matrix, int x, int y) {
        if (menuSpecial == null) {
            menuSpecial = new Matrix(matrix);
        } else {
            menuSpecial.copyFrom(matrix);
        }
        actionQueue.setFrom(matrix4);
        viewWidth = x * 539713315;
        viewHeight = 2030355883 * y;
    }

    static void addToSecondaryQueue(Matrix matrix) {
        // menuMetrics is copied into, so it must be non-null before this call.
        menuMetrics.copyFrom(matrix);
    }

    static void initPlaceholder() {
        // Replaces currentTarget on every call with a fresh entry built from the current menuText;
        // any earlier placeholder is dropped.
        currentTarget = new EntityDef(
                Config2.menuText.resolveText(TaskRunner.pendingTask, (byte) 0),
                "",
                client.baseTick * -1481846041,
                1006,
                -1,
                0L,
                0,
                0,
                true,
                false,
                0L,
                true
        );
    }

    /**
     * compactLayout picks the panel renderer instead of the full scene draw; renderOverlayB
     * differs only in the int it passes.
     */
    static void renderOverlayA(Canvas2 canvas2) {
        if (!compactLayout) {
            SpriteImageLoader.renderScene(canvas2, (byte) 6);
        } else {
            RenderNode.drawMenuPanel(canvas2, 1287783867);
        }
    }

    static void renderOverlayB(Canvas2 canvas2) {
        if (!compactLayout) {
            SpriteImageLoader.renderScene(canvas2, (byte) 6);
        } else {
            RenderNode.drawMenuPanel(canvas2, 1386743176);
        }
    }

    static void drawHoverTooltip(Canvas2 canvas2) {
        // Nothing is drawn with fewer than two entries unless the menu is open, and never while a
        // pending menu exists.
        if (891295323 * entryCount < 2 && !client.menuOpen || (null != client.pendingMenu)) {
            return;
        }
        String str;
        // Open menu with fewer than two entries shows the local title, examine text and tag.
        if (client.menuOpen && 891295323 * entryCount < 2) {
            str = client.localTitle + Config2.examineText.resolveText(TaskRunner.pendingTask, (byte) 0) + client.localTag + " " + ScriptOps6.arrow;
        } else if (ByteStreamReader.isFlagSet(-195402703) && 891295323 * entryCount > 2) {
            str = SlotTable.buildFullName(currentMessage, -1320360767);
        } else {
            // currentMessage is read once into a local so the null check and later uses see the
            // same entry.
            EntityDef actionMenu = currentMessage;
            if (null == actionMenu) {
                return;
            } else {
                str = SlotTable.buildFullName(actionMenu, 656845612);
                int[] ids = ImageSpec.resolvePixels(actionMenu, (byte) 101);
                if (null != ids) {
                    String icons = Projectile2.buildChatIcons(ids, 1234749003);
                    str += icons;
                }
            }
        }
        // Past two entries a " / N" suffix counts the extra ones: 5 entries give " / 3".
        if (891295323 * entryCount > 2) {
            str += HuffmanCodec.colorTag(16777215, 1690232790) + " / " + (891295323 * entryCount - 2) + Config2.walkText.resolveText(TaskRunner.pendingTask, (byte) 0);
        }
        if (null != menuTarget) {
            TextRenderer font = menuTarget.fetchEntity(Events.fonts, client.fontArchive, (byte) 57);
            // A missing font falls back to the default so the tooltip is still drawn.
            if (null == font) {
                font = FontHolder.defaultFont;
            }
            font.drawJitterText(str, 547163793 * count, menuY * -1017063351,
                    menuTarget.soundRadius * 208508383,
                    menuTarget.flagAy * 789625135,
                    menuTarget.interactType * -1442918967,
                    menuTarget.tintColor * -778269907,
                    -1838701757 * menuTarget.scaleHeight,
                    menuTarget.modelScale * 2119851391,
                    client.viewClip,
                    Settings.keyCounter,
                    client.clipRect,
                    OutlineConfig.outlineColor,
                    ShadowPalette.shadowColor,
                    -1322534103
            );
            // Runs only after drawJitterText, which passes clipRect along with the other layout
            // arrays, so the marked area follows this draw.
            ScriptOpHandler.markOverlappingRects(
                    client.clipRect[0],
                    client.clipRect[1],
                    client.clipRect[2],
                    client.clipRect[3],
                    1267611755
            );
        }
    }

    static void drawInventoryPanel(Canvas2 canvas2) {
        int x = ScriptOps4.stateCounter * -1297430053;
        int y = MenuLayout.menuY * -1453961095;
        int w = NodeTable.nextId * 948444857;
        // Three less than the panel height; only the flat-list text pass uses it.
        int h = -502834981 * CanvasBuffer.instanceCount - 3;
        int color1 = 20;
        // The font is loaded lazily; both it and its sprite cache must be present to use it.
        if (cachedSprite == null || SimplePanel.spriteCache == null) {
            cachedSprite = (TextRenderer) Events.fonts.loadFont(
                    client.fontArchive,
                    XpTable.keyCounter * -677998187,
                    true,
                    true,
                    -1584247118
            );
            SimplePanel.spriteCache = Events.fonts.loadFontData(client.fontArchive, XpTable.keyCounter * -677998187, (byte) -1);
            // On the first successful load the menu is re-laid out and nothing is drawn this
            // frame.
            if (cachedSprite != null && null != SimplePanel.spriteCache) {
                FieldSetOp.resetClientState((byte) 1);
                // Shifts right by half the width, then clamps into the frame: frame 800, x 700, w
                // 200 gives 800, clamped to 600.
                int x2 = x + w / 2;
                if (x2 + w > -958661803 * FrameTimer.frameWidth) {
                    x2 = -958661803 * FrameTimer.frameWidth - w;
                }
                if (x2 < 0) {
                    x2 = 0;
                }
                MenuLayout.layoutMenu(x2, MenuLayout.menuY * -1453961095, 2135139015);
                return;
            }
        }
        TextRenderer font;
        // Until both font parts load the default font is used, so a failed load still draws.
        if (null != cachedSprite && null != SimplePanel.spriteCache) {
            font = cachedSprite;
        } else {
            font = FontHolder.defaultFont;
        }

        Archive2 sprite = Packets.pickCurrentSettings(-822654332);
        Keys.drawPanelFrame(canvas2, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, color1, font, sprite, Config2.moveText.resolveText(TaskRunner.pendingTask, (byte) 0), 1680716546);
        // Highlight alpha drops with both fade terms; 255 - 200 - 100 = -45 clamps to 0 so no
        // negative value is shifted into the top byte.
        int alpha = 255 - 683825743 * FadeState.amount - -1881336137 * fadeAmount;
        if (alpha < 0) {
            alpha = 0;
        }
        int mouseX = InputDevices.keyboard.getX(-270357030);
        int mouseY = InputDevices.keyboard.getY(-960755418);
        // Highlight pass: row backgrounds are filled before the outline and text passes so the
        // text sits on top.
        if (!hasSubMenu) {
            int row = 0;

            // entries are listed bottom-up, so the first one sits on the last row
            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 76); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(1516487901)) {
                // Row slot is count - 1 - row: with 4 entries the first one lands in slot 3.
                int rowY = MenuLayout.menuY * -1453961095 + color1 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351) + sprite.lineSpacing * 720847107 + 1;
                // Bounds are strict; a row band runs from one pixel above rowY minus the line
                // spacing to rowY plus the line width. Hidden entries are never highlighted.
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < 948444857 * NodeTable.nextId + ScriptOps4.stateCounter * -1297430053 && mouseY > rowY - 720847107 * sprite.lineSpacing - 1 && mouseY < sprite.lineWidth * 1181388821 + rowY && entityDef.visible) {
                    canvas2.fillRegion(ScriptOps4.stateCounter * -1297430053, rowY - sprite.lineSpacing * 720847107, 948444857 * NodeTable.nextId, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                }
                row++;
            }
        } else {
            int row = 0;

            // Grouped rows are laid out top-down, unlike the flat list.
            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2130646597); nodeQueue != null; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + row * (rowHeight * -358083351) + sprite.lineSpacing * 720847107 + 1;
                // A group of more than one entry is always highlightable; a lone entry follows its
                // own visible flag.
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId && mouseY > rowY - sprite.lineSpacing * 720847107 - 1 && mouseY < rowY + 1181388821 * sprite.lineWidth && (nodeQueue.refCount * -1194292711 > 1 || ((EntityDef) ((LinkNode) nodeQueue.list.head).prev).visible)) {
                    canvas2.fillRegion(-1297430053 * ScriptOps4.stateCounter, rowY - 720847107 * sprite.lineSpacing, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
                }
                row++;
            }

            // The open group is drawn as a second panel with its own position and size.
            if (activeChannel != null) {
                Keys.drawPanelFrame(canvas2, IndexFile.readCount * 1454785987, -1889774485 * ParamConfig.counter, 859112719 * StackUtils.frameCounter, -601051981 * UiState.scrollOffset, color1, font, sprite, activeChannel.key3, 1680716546);
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.firstNode(-2112727820); null != entityDef; entityDef = (EntityDef) activeChannel.list.nextNode(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + color1 + row * (rowHeight * -358083351) + sprite.lineSpacing * 720847107 + 1;
                    if (mouseX > 1454785987 * IndexFile.readCount && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY > rowY - 720847107 * sprite.lineSpacing - 1 && mouseY < rowY + sprite.lineWidth * 1181388821 && entityDef.visible) {
                        canvas2.fillRegion(1454785987 * IndexFile.readCount, rowY - sprite.lineSpacing * 720847107, 859112719 * StackUtils.frameCounter, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                    }
                    row++;
                }

                OutlinePainter.drawOutline(canvas2, 1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.scrollOffset * -601051981, color1, 527593124);
            }
        }

        // Outline drawn after the highlights and before the text pass.
        OutlinePainter.drawOutline(canvas2, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, color1, -1383853728);
        int row;
        if (!hasSubMenu) {
            row = 0;

            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 83); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(1513882037)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351) + sprite.lineSpacing * 720847107 + 1;
                // Text colours are forced opaque by OR-ing in the full alpha byte.
                RefreshTask.drawEntity(mouseX, mouseY, x, y, w, h, rowY, entityDef, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 121);
                row++;
            }
        } else {
            row = 0;

            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2094076070); nodeQueue != null; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + row * (rowHeight * -358083351) + sprite.lineSpacing * 720847107 + 1;
                // A group with one entry is drawn as that plain entry; larger groups go through
                // drawEntry.
                if (nodeQueue.refCount * -1194292711 == 1) {
                    RefreshTask.drawEntity(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, (EntityDef) ((LinkNode) nodeQueue.list.head).prev, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 53);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, nodeQueue, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, 1693388467);
                }

                row++;
            }

            if (null != activeChannel) {
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.firstNode(-2112630473); entityDef != null; entityDef = (EntityDef) activeChannel.list.nextNode(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + color1 + row * (-358083351 * rowHeight) + sprite.lineSpacing * 720847107 + 1;
                    RefreshTask.drawEntity(mouseX, mouseY, 1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.scrollOffset * -601051981, rowY, entityDef, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 11);
                    row++;
                }
            }
        }
    }

    /**
     * Branch order matters: the special type wins, then an explicit sizeY, then an actor lookup,
     * then an object lookup. Null when nothing matches.
     */
    static int[] getModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (MenuOpTypes.isSpecialType(602645439 * entityDef.flags, (byte) -121)) {
            // The low 32 bits of the decoded stamp are the cache index here.
            ids = WidgetRegistry.streamCache.getByIndex((int) (entityDef.stamp * 320680673629404209L), -1837345105).pixelIds;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.getByIndex(entityDef.sizeY * 1323518139, 1088570123).pixelIds;
        } else if (Settings.isMessageType(602645439 * entityDef.flags, -312210962)) {
            // The actor may be gone; a missing table entry leaves ids null.
            ObjectHolder nodeHash = (ObjectHolder) client.actorTable.lookup((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                // Multi-variant definitions resolve to one variant, which may be null.
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(Constants.NO_ID, Constants.NO_ID, 566905477);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, -1622897491)) {
            // Object index comes from the stamp's upper half, masked to 31 bits so the int cast is
            // never negative.
            ObjectDef locType = client.objectLists.findList(336524382).getAt((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1951820649);
            if (locType.variant != null) {
                locType = locType.getVariant(Constants.NO_ID, Constants.NO_ID, (byte) 16);
            }

            if (null != locType) {
                ids = locType.colorIds;
            }
        }
        return ids;
    }

    /**
     * Plain menu style: fixed colours and default font, header text at +3/+14 and the first row at
     * +31.
     */
    static void drawEntityLabels(Canvas2 canvas2) {
        int headColor = -10660793;
        int panelColor = -16777216;
        SpriteLoader.drawFrame(canvas2, -1297430053 * ScriptOps4.stateCounter, -1453961095 * MenuLayout.menuY, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, headColor, panelColor, (byte) -107);
        FontHolder.defaultFont.drawString(Config2.moveText.resolveText(TaskRunner.pendingTask, (byte) 0), -1297430053 * ScriptOps4.stateCounter + 3, MenuLayout.menuY * -1453961095 + 14, headColor, -1, (byte) 124);
        int mouseX = InputDevices.keyboard.getX(-270357030);
        int mouseY = InputDevices.keyboard.getY(911591804);
        if (!hasSubMenu) {
            int row = 0;

            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 90); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(356968632)) {
                // Flat entries are placed bottom-up here too, so both styles order rows alike.
                int rowY = MenuLayout.menuY * -1453961095 + 31 + rowHeight * -358083351 * (891295323 * entryCount - 1 - row);
                RefreshTask.drawEntity(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, entityDef, FontHolder.defaultFont, GraphicElement.loader, -1, -256, (byte) 21);
                row++;
            }
        } else {
            int row = 0;
            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2124570792); null != nodeQueue; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int rowY = -1453961095 * MenuLayout.menuY + 31 + row * (rowHeight * -358083351);
                if (1 == -1194292711 * nodeQueue.refCount) {
                    RefreshTask.drawEntity(mouseX, mouseY, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, rowY, (EntityDef) ((LinkNode) nodeQueue.list.head).prev, FontHolder.defaultFont, GraphicElement.loader, -1, -256, (byte) 30);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, nodeQueue, FontHolder.defaultFont, GraphicElement.loader, -1, -256, 1888073772);
                }

                row++;
            }

            if (null != activeChannel) {
                SpriteLoader.drawFrame(canvas2, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.scrollOffset * -601051981, headColor, panelColor, (byte) -120);
                FontHolder.defaultFont.drawString(activeChannel.key3, 1454785987 * IndexFile.readCount + 3, ParamConfig.counter * -1889774485 + 14, headColor, -1, (byte) 95);
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.firstNode(-2138581025); null != entityDef; entityDef = (EntityDef) activeChannel.list.nextNode(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + 31 + -358083351 * rowHeight * row;
                    RefreshTask.drawEntity(mouseX, mouseY, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.scrollOffset * -601051981, rowY, entityDef, FontHolder.defaultFont, GraphicElement.loader, -1, -256, (byte) 40);
                    row++;
                }
            }
        }
    }

    /**
     * Same lookup order and null rules as getModelIds.
     */
    static int[] getChatModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (MenuOpTypes.isSpecialType(602645439 * entityDef.flags, (byte) -73)) {
            ids = WidgetRegistry.streamCache.getByIndex((int) (entityDef.stamp * 320680673629404209L), -533437563).pixelIds;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.getByIndex(entityDef.sizeY * 1323518139, -419317048).pixelIds;
        } else if (Settings.isMessageType(602645439 * entityDef.flags, 1999701621)) {
            ObjectHolder nodeHash = (ObjectHolder) client.actorTable.lookup((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(Constants.NO_ID, Constants.NO_ID, -1662852864);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, -1674787277)) {
            ObjectDef locType = client.objectLists.findList(816291083).getAt((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1777917208);
            if (locType.variant != null) {
                locType = locType.getVariant(Constants.NO_ID, Constants.NO_ID, (byte) 58);
            }

            if (null != locType) {
                ids = locType.colorIds;
            }
        }
        return ids;
    }

    /**
     * Same lookup order and null rules as getModelIds.
     */
    static int[] getHeadModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (MenuOpTypes.isSpecialType(602645439 * entityDef.flags, (byte) -53)) {
            ids = WidgetRegistry.streamCache.getByIndex((int) (entityDef.stamp * 320680673629404209L), 1143049223).pixelIds;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.getByIndex(entityDef.sizeY * 1323518139, 1144722354).pixelIds;
        } else if (Settings.isMessageType(602645439 * entityDef.flags, -203216380)) {
            ObjectHolder nodeHash = (ObjectHolder) client.actorTable.lookup((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(Constants.NO_ID, Constants.NO_ID, 446963339);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, 859910693)) {
            ObjectDef locType = client.objectLists.findList(584690474).getAt((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1811618141);
            if (locType.variant != null) {
                locType = locType.getVariant(Constants.NO_ID, Constants.NO_ID, (byte) 24);
            }

            if (null != locType) {
                ids = locType.colorIds;
            }
        }
        return ids;
    }

    /**
     * Adds the menu entries for one player; the order of submissions is the order entries enter
     * the list.
     */
    static void drawGroundItemLabels(ClientState playerEntity, int limit, int flags) {
        if (client.menuOpen) {
            ConfigEntry varbitEntry = LogoutActionHandler.pendingCount * -1479396119 != -1 ? StreamLoader.sharedLoader.getEntry(-1479396119 * LogoutActionHandler.pendingCount, 112565169) : null;
            // Added only when the player is tracked, bit 32 of the flag word is set, and no varbit
            // entry exists or the player's value differs from it.
            if (client.getPlayerState(playerEntity).isTracked(-563929938) && (Camera.instanceCount * -1584676143 & 32) != 0 && (null == varbitEntry || playerEntity.getAttributeInt(-1479396119 * LogoutActionHandler.pendingCount, varbitEntry.value * 926133733, -790262525) != 926133733 * varbitEntry.value)) {
                NodeLookup.submitRequest(client.localTitle, client.localTag + " " + ScriptOps6.arrow + " " + playerEntity.name, -374590559 * BinaryStateMachine.lastInstanceIndex, 58, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, playerEntity.recolorHashLow * 635282719, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | 635282719 * playerEntity.recolorHashLow, false, -2088279515);
            }
        }

        // Slots 9 down to 5 go before the displayed name and slots 4 down to 0 after it; the slot
        // number is passed on as slot + 1.
        for (int posQ = 9; posQ >= 5; --posQ) {
            String option = IdTable.buildOption(playerEntity, posQ, 2030655251);
            if (null != option) {
                NodeLookup.submitRequest(option, playerEntity.name, LocShape.opSlotBits(playerEntity, posQ, 516131523), 1007, 1282559741 * playerEntity.lodLevel, posQ + 1, playerEntity.recolorHashSeed * -757604573, 635282719 * playerEntity.recolorHashLow, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | 635282719 * playerEntity.recolorHashLow, false, -2088279515);
            }
        }

        String displayName = ScriptOp2.getDisplayedName(playerEntity, -1181816978);
        if (null != displayName) {
            NodeLookup.submitRequest(displayName, playerEntity.name, -1487796863 * playerEntity.footprintType, 25, 1282559741 * playerEntity.lodLevel, 0L, -757604573 * playerEntity.recolorHashSeed, playerEntity.recolorHashLow * 635282719, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | playerEntity.recolorHashLow * 635282719, false, -2088279515);
        }

        for (int posR = 4; posR >= 0; --posR) {
            String option = IdTable.buildOption(playerEntity, posR, 2030655251);
            if (null != option) {
                NodeLookup.submitRequest(option, playerEntity.name, LocShape.opSlotBits(playerEntity, posR, 294939607), 57, 1282559741 * playerEntity.lodLevel, 1 + posR, -757604573 * playerEntity.recolorHashSeed, 635282719 * playerEntity.recolorHashLow, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.recolorHashLow, false, -2088279515);
            }
        }

        // Friends get one extra entry: their actionVerb, or the cancel text when it is null.
        if (client.getPlayerState(playerEntity).isFriend(721182598)) {
            if (null != playerEntity.actionVerb) {
                NodeLookup.submitRequest(playerEntity.actionVerb, "", -1, 30, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, 635282719 * playerEntity.recolorHashLow, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.recolorHashLow, false, -2088279515);
            } else {
                NodeLookup.submitRequest(Config2.cancelText.resolveText(TaskRunner.pendingTask, (byte) 0), "", -1, 30, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, playerEntity.recolorHashLow * 635282719, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.recolorHashLow, false, -2088279515);
            }
        }
    }
}
