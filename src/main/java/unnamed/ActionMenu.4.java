package unnamed;

public class ActionMenu {

    public static boolean menuOpen;

    /**
     * Queued again by flushEntriesAndNotify after the entry lists are emptied.
     */
    static EntityDef savedEntry;

    // When set, the open menu lists entry groups instead of single entries.
    static boolean grouped;

    // Group whose submenu is currently shown, or null.
    static NodeQueue openGroup;

    static int menuCounter;

    /**
     * Returned as the hovered entry when the menu is closed and the session is inactive.
     */
    static EntityDef topEntry;

    static EntryList2 groupList;

    public static final int DEFAULT_STYLE = 4;

    public static int entryCount;

    static EngineState groupTable;

    static MenuState entries;

    static LruCache groupCache;

    static int menuY;

    static TextRenderer menuFont;

    static int rowHeight = -668977776;

    public static boolean altLayout;

    static int fadeAmount;

    static LruCache iconCache;

    static final int DEFAULT_OFFSET = 0;

    public static int groupCount;

    static int menuHeight;

    static String buildImageTags2(int[] imageIds) {
        StringBuilder imageTags = new StringBuilder();
        int startIndex = SettingsState.pendingBytes * 1465685927;
        // Each image that resolves takes the next slot in Settings.iconSprites and adds a matching
        // " <img=N>" tag. Ids whose spriteId is -1 or whose sprite cannot be loaded add nothing
        // and use no slot. Starting at 3 with two loadable ids gives " <img=3> <img=4>". An empty
        // array gives "".
        for (int i = 0; i < imageIds.length; ++i) {
            WidgetDef imageDef = ClientUpdater.sharedFrame.get(imageIds[i], -8169139);

            if (-1 != 313209825 * imageDef.spriteId) {
                // Sprites are cached in iconCache by spriteId, so each is built from the archive
                // only once.
                Pixmap image = (Pixmap) iconCache.findObject(313209825 * imageDef.spriteId);

                if (null == image) {
                    Raster imageSprite = RasterLoader.loadFirstSpriteIndexed(Fonts.spriteArchive, 313209825 * imageDef.spriteId, 0);

                    if (null != imageSprite) {
                        image = ChartElement.sharedBuffer.createFromSource(imageSprite, true);
                        iconCache.putPlain(image, 313209825 * imageDef.spriteId);
                    }
                }

                if (image != null) {
                    Settings.iconSprites[startIndex] = image;
                    imageTags.append(" <img=").append(startIndex).append(">");
                    ++startIndex;
                }
            }
        }

        return imageTags.toString();
    }

    public static void clearEntries() {
        // Only groups holding more than one entry are parked in groupCache. Each is emptied and
        // keyed by its representative entry's duration, so addEntry can reuse it for the same
        // category. Single-entry groups are dropped. This must run before groupList.clear, which
        // would lose them.
        for (NodeQueue expiredNodes = (NodeQueue) groupList.first(-2095667668); null != expiredNodes; expiredNodes = (NodeQueue) groupList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                groupCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) ((LinkNode) expiredNodes.list.sentinel).prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        groupCount = 0;
        entryCount = 0;
        entries.unlinkAll((byte) 0);
        groupTable.clearBuckets(-1743902624);
        groupList.clear(-488839357);
        menuOpen = false;
    }

    static void queueMessage(
        String text,
        String source,
        int duration,
        int eventType,
        int entryCode,
        long uniqueId,
        int flags,
        int option,
        boolean isPrivate,
        boolean isInstant,
        long tag,
        boolean isForce) {
        // Nothing is queued while the menu is open or once 506 entries are listed.
        if (menuOpen || entryCount * 891295323 >= 506) {
            return;
        }
        // A duration of -1 means the current client cycle is used instead.
        int resolvedDuration = -1 != duration ? duration : -1481846041 * client.cycle;
        EntityDef packet = new EntityDef(text, source, resolvedDuration, eventType, entryCode, uniqueId, flags, option, isPrivate, isInstant, tag, isForce);
        ClientBootstrap2.cacheNamedEntry(packet, 49922073);
    }

    public static void flushEntries() {
        for (NodeQueue expiredNodes = (NodeQueue) groupList.first(-2143032951); null != expiredNodes; expiredNodes = (NodeQueue) groupList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                groupCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) ((LinkNode) expiredNodes.list.sentinel).prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        groupCount = 0;
        entryCount = 0;
        entries.unlinkAll((byte) 0);
        groupTable.clearBuckets(-727067238);
        groupList.clear(-488839357);
        menuOpen = false;
    }

    public static void clearCaches() {
        Utils.titleLeft = null;
        ResourceCache4.sharedInstance = null;
        StateHolderC.titleMiddle = null;
        ValueEnum.cachedLayer = null;
        Status.sharedHandle = null;
        GameRenderer.lastWidget = null;
        StateHolderG.cachedSprite = null;
        ComponentDef.cache = null;
        menuFont = null;
        SimplePanel.spriteCache = null;
    }

    public static void releaseTagsOne() {
        Cache.resetCaches((byte) -98);
        // iconSprites is nulled after the reset. buildImageTags2 writes into this array, so it
        // must be set again before that runs.
        Settings.iconSprites = null;
    }

    public static void releaseTagsTwo() {
        Cache.resetCaches((byte) -99);
        Settings.iconSprites = null;
    }

    public static void releaseTagsThree() {
        Cache.resetCaches((byte) -117);
        Settings.iconSprites = null;
    }

    public static void releaseTagsFour() {
        Cache.resetCaches((byte) -6);
        Settings.iconSprites = null;
    }

    static void setPanelOrigin(
        int totalHeight,
        int visibleHeight) {
        menuY = -1302607239 * totalHeight;
        menuHeight = -961397325 * visibleHeight;
    }

    static void setPanelPosition(
        int totalHeight,
        int visibleHeight) {
        menuY = -1302607239 * totalHeight;
        menuHeight = -961397325 * visibleHeight;
    }

    static boolean canShow(
        ResourceRef menuRef) {
        return OpcodeTable.checkInteraction(menuRef, null, 2094440434);
    }

    /**
     * Rows with opcodes below 1000 come before those at 1000 or above. For two opcodes below 1000,
     * an opaque left one wins, then an opaque right one loses, and otherwise left comes first. Two
     * opcodes at or above 1000 also give true. For example (5, 1200) gives true and (1200, 5)
     * gives false.
     */
    static boolean isOrderedBefore(
        int leftOpcode,
        int rightOpcode) {
        if (rightOpcode >= 1000 && leftOpcode < 1000) {
            return true;
        }

        if (rightOpcode < 1000 && leftOpcode < 1000) {
            if (AbstractPixelCanvas.isOpaqueCode(leftOpcode, 621324342)) {
                return true;
            }

            if (AbstractPixelCanvas.isOpaqueCode(rightOpcode, 422236646)) {
                return false;
            }
            return true;
        }

        if (rightOpcode >= 1000 && leftOpcode >= 1000) {
            return true;
        }

        return false;
    }

    // Id of the entry under the mouse while the menu is open, else of the default entry; -1 if none.
    static int getHoveredEntryId() {
        // Returns -1 while a component is active. With the menu closed, the player instance's id
        // wins when the session is active, otherwise topEntry's id.
        if (client.activeComponent == null) {
            if (!menuOpen) {
                if (GameConstants2.sessionRef.active) {
                    if (null != PlayerState2.instance) {
                        return -1225566943 * PlayerState2.instance.id;
                    }
                } else if (null != topEntry) {
                    return -1225566943 * topEntry.id;
                }
            } else {
                Archive2 fontMetrics = Packets.getFont(-701349416);
                int mouseX = MouseInput.instance.getX(-270357030);
                int mouseY = MouseInput.instance.getY(-639955565);
                if (!grouped) {
                    if (mouseX > -1297430053 * MenuBounds.left && mouseX < -1297430053 * MenuBounds.left + 948444857 * MenuMetrics.width) {
                        int hovered = -1;
                        // In the flat list, row 0 sits at the bottom: position = entryCount - 1 -
                        // row. The loop does not break, so if row bands overlap the last matching
                        // row wins.
                        for (int row = 0; row < 891295323 * entryCount; row++) {
                            if (altLayout) {
                                // The baseline sits 1 pixel below top + 20 + ascent. With the top
                                // at 100, an ascent of 12 and 3 entries, the last entry's row (row
                                // 2) has its baseline at 133. The hit band runs strictly from
                                // baseline - ascent - 1 to baseline + descent.
                                int rowY = 20 + -1453961095 * MenuAnchor.top + 720847107 * fontMetrics.ascent + 1
                                        + (891295323 * entryCount - 1 - row) * (-358083351 * rowHeight);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                    hovered = row;
                                }
                            } else {
                                // In the default layout the baseline is top + 31 for the first
                                // list position.
                                int rowY = 31 + MenuAnchor.top * -1453961095 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                    hovered = row;
                                }
                            }
                        }
                        // Iteration order of entries must match the row numbering above, or the
                        // wrong id is returned.
                        if (hovered != -1) {
                            int index = 0;
                            EntryIterator iterator = new EntryIterator(entries);
                            for (EntityDef entry = (EntityDef) iterator.first((byte) -1); null != entry; entry = (EntityDef) iterator.next()) {
                                if (index++ == hovered) {
                                    return entry.id * -1225566943;
                                }
                            }
                        }
                    }
                } else if (mouseX > MenuBounds.left * -1297430053 && mouseX < MenuBounds.left * -1297430053 + MenuMetrics.width * 948444857) {
                    int hovered = -1;
                    // Group rows run top-down, so row n is the n-th group in groupList.
                    for (int row = 0; row < 1391177981 * groupCount; row++) {
                        if (altLayout) {
                            int rowY = 1 + (fontMetrics.ascent * 720847107 + (20 + MenuAnchor.top * -1453961095)) + -358083351 * rowHeight * row;
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < 1181388821 * fontMetrics.descent + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + -1453961095 * MenuAnchor.top + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        NodeIterator iterator = new NodeIterator(groupList);
                        for (NodeQueue group = (NodeQueue) iterator.first((byte) -70); group != null; group = (NodeQueue) iterator.next()) {
                            if (index++ == hovered) {
                                // A group is identified by the entry just before its list
                                // sentinel, the same one whose duration keys it in groupCache.
                                return -1225566943 * ((EntityDef) ((LinkNode) group.list.sentinel).prev).id;
                            }
                        }
                    }
                } else if (null != openGroup && mouseX > ParamConfig.counter * 1454785987 && mouseX < 1454785987 * ParamConfig.counter + 859112719 * StackUtils.frameCounter) {
                    int hovered = -1;
                    for (int row = 0; row < -1194292711 * openGroup.refCount; row++) {
                        if (altLayout) {
                            int rowY = row * (rowHeight * -358083351) + (fontMetrics.ascent * 720847107 + (-1889774485 * SubmenuAnchor.top + 20) + 1);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + SubmenuAnchor.top * -1889774485 + row * (rowHeight * -358083351);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        NodeIterator iterator = new NodeIterator(openGroup.list);
                        for (EntityDef entry = (EntityDef) iterator.first((byte) -106); null != entry; entry = (EntityDef) iterator.next()) {
                            if (index++ == hovered) {
                                return -1225566943 * entry.id;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    static int findHoveredEntryId() {
        if (client.activeComponent == null) {
            if (!menuOpen) {
                if (GameConstants2.sessionRef.active) {
                    if (null != PlayerState2.instance) {
                        return -1225566943 * PlayerState2.instance.id;
                    }
                } else if (null != topEntry) {
                    return -1225566943 * topEntry.id;
                }
            } else {
                Archive2 fontMetrics = Packets.getFont(-1217241180);
                int mouseX = MouseInput.instance.getX(-270357030);
                int mouseY = MouseInput.instance.getY(-1586707709);
                if (!grouped) {
                    if (mouseX > -1297430053 * MenuBounds.left && mouseX < -1297430053 * MenuBounds.left + 948444857 * MenuMetrics.width) {
                        int hovered = -1;
                        for (int row = 0; row < 891295323 * entryCount; row++) {
                            if (altLayout) {
                                int rowY = 20 + -1453961095 * MenuAnchor.top + 720847107 * fontMetrics.ascent + 1
                                        + (891295323 * entryCount - 1 - row) * (-358083351 * rowHeight);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                    hovered = row;
                                }
                            } else {
                                int rowY = 31 + MenuAnchor.top * -1453961095 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                    hovered = row;
                                }
                            }
                        }
                        if (hovered != -1) {
                            int index = 0;
                            EntryIterator iterator = new EntryIterator(entries);
                            for (EntityDef entry = (EntityDef) iterator.first((byte) -1); null != entry; entry = (EntityDef) iterator.next()) {
                                if (index++ == hovered) {
                                    return entry.id * -1225566943;
                                }
                            }
                        }
                    }
                } else if (mouseX > MenuBounds.left * -1297430053 && mouseX < MenuBounds.left * -1297430053 + MenuMetrics.width * 948444857) {
                    int hovered = -1;
                    for (int row = 0; row < 1391177981 * groupCount; row++) {
                        if (altLayout) {
                            int rowY = 1 + (fontMetrics.ascent * 720847107 + (20 + MenuAnchor.top * -1453961095)) + -358083351 * rowHeight * row;
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < 1181388821 * fontMetrics.descent + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + -1453961095 * MenuAnchor.top + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        NodeIterator iterator = new NodeIterator(groupList);
                        for (NodeQueue group = (NodeQueue) iterator.first((byte) -16); group != null; group = (NodeQueue) iterator.next()) {
                            if (index++ == hovered) {
                                return -1225566943 * ((EntityDef) ((LinkNode) group.list.sentinel).prev).id;
                            }
                        }
                    }
                } else if (null != openGroup && mouseX > ParamConfig.counter * 1454785987 && mouseX < 1454785987 * ParamConfig.counter + 859112719 * StackUtils.frameCounter) {
                    int hovered = -1;
                    for (int row = 0; row < -1194292711 * openGroup.refCount; row++) {
                        if (altLayout) {
                            int rowY = row * (rowHeight * -358083351) + (fontMetrics.ascent * 720847107 + (-1889774485 * SubmenuAnchor.top + 20) + 1);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + SubmenuAnchor.top * -1889774485 + row * (rowHeight * -358083351);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        NodeIterator iterator = new NodeIterator(openGroup.list);
                        for (EntityDef entry = (EntityDef) iterator.first((byte) -81); null != entry; entry = (EntityDef) iterator.next()) {
                            if (index++ == hovered) {
                                return -1225566943 * entry.id;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static boolean hasMatchingEntry(
        int widgetId,
        int opcode) {
        if (!menuOpen) {
            return false;
        } else {
            // The high 16 bits select the parent and the low 16 the child, so 0x00050003 means
            // parent 5, child 3. A missing parent or child gives false.
            int parentId = widgetId >> 16;
            int childIndex = widgetId & 65535;
            if (ClientWorker.cache[parentId] == null || ClientWorker.cache[parentId].children[childIndex] == null) {
                return false;
            }
            ClientState targetWidget = ClientWorker.cache[parentId].children[childIndex];
            if (-1 == opcode && 0 == 220203135 * targetWidget.layoutType) {
                // With no explicit opcode on a layout-type-0 widget, an entry matches when the
                // target widget is the entry's own component or any ancestor reached through
                // resolveParentComponent.
                for (EntityDef entry = (EntityDef) entries.nextNodeOrNull((byte) 30); entry != null; entry = (EntityDef) entries.pollCursor(1904718919)) {
                    if (58 == 602645439 * entry.flags || 602645439 * entry.flags == 1007 || 25 == 602645439 * entry.flags || 602645439 * entry.flags == 57 || entry.flags * 602645439 == 30) {
                        for (ClientState parent = ComponentLookup.find(-147825563 * entry.pageCount, -1271076306); parent != null; parent = ScriptHelpers.resolveParentComponent(ClientWorker.cache[parent.uniqueSeed * 635282719 >> 16], parent, 894474877)) {
                            if (635282719 * targetWidget.uniqueSeed == 635282719 * parent.uniqueSeed) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Otherwise an entry must carry exactly this opcode, point at this widget's
                // component, and have one of the same five flag values.
                for (EntityDef entry = (EntityDef) entries.nextNodeOrNull((byte) 92); null != entry; entry = (EntityDef) entries.pollCursor(558858907)) {
                    if (opcode == -2009787019 * entry.count && -147825563 * entry.pageCount == targetWidget.uniqueSeed * 635282719 && (entry.flags * 602645439 == 58 || 1007 == 602645439 * entry.flags || 602645439 * entry.flags == 25 || 57 == entry.flags * 602645439 || 30 == 602645439 * entry.flags)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static EntityDef getCurrentMessage() {
        return topEntry;
    }

    static void addEntry(
        EntityDef entry) {
        if (null == entry) {
            return;
        }

        entries.appendNodeAlt(entry, (byte) 14);
        entryCount -= 2076497453;
        NodeQueue category = null;
        // Locked entries and entries with an empty category always get a fresh group of their own.
        // Such groups are never put in groupTable, so they are never shared.
        if (entry.locked || "".equals(entry.category)) {
            category = new NodeQueue(entry.category);
            groupCount += 2105142357;
        } else {
            long categoryKey = entry.duration * -3528506571256460869L;
            category = (NodeQueue) groupTable.findEntry(categoryKey);
            // Several categories can share a duration key, so later nodes with the same key are
            // walked until key3 equals this entry's category.
            while (null != category && !category.key3.equals(entry.category)) {
                category = (NodeQueue) groupTable.nextMatchingNode(-2121733324);
            }

            if (category == null) {
                category = (NodeQueue) groupCache.findObject(categoryKey);

                // A cached group parked under the same key belongs to another category if key3
                // differs, so it is not reused.
                if (null != category && !category.key3.equals(entry.category)) {
                    category = null;
                }

                if (category == null) {
                    category = new NodeQueue(entry.category);
                }

                // Whether reused from the cache or new, the group is registered and counted once.
                // Later entries of the same category then find it in groupTable.
                groupTable.insertNode(category, categoryKey);
                groupCount += 2105142357;
            }
        }

        // Assets2.update runs only when insertOrFind reports true.
        if (category.insertOrFind(entry, (byte) 18)) {
            Assets2.update(category, -1829801811);
        }
    }

    public static EntityDef getActiveMessage() {
        return PlayerState2.instance;
    }

    public static void flushEntriesAlt() {
        for (NodeQueue expiredNodes = (NodeQueue) groupList.first(-2081518874); null != expiredNodes; expiredNodes = (NodeQueue) groupList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                groupCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) ((LinkNode) expiredNodes.list.sentinel).prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        groupCount = 0;
        entryCount = 0;
        entries.unlinkAll((byte) 0);
        groupTable.clearBuckets(-222788686);
        groupList.clear(-488839357);
        menuOpen = false;
    }

    public static EntityDef getPrimaryMessage() {
        return PlayerState2.instance;
    }

    public static EntityDef getSecondaryMessage() {
        return PlayerState2.instance;
    }

    static void clearSelection() {
        if (openGroup == null) {
            return;
        }

        openGroup = null;
        // The rectangle the submenu occupied is passed to invalidateRegion after openGroup is
        // cleared. Nothing happens when no group is open.
        ScriptOpHandler.invalidateRegion(1454785987 * ParamConfig.counter, SubmenuAnchor.top * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * UiState.submenuHeight, 1267611755);
    }

    static void drawHeader(
        Canvas2 canvas,
        int x,
        int y,
        int width,
        int height,
        int headerHeight,
        TextRenderer font,
        Archive2 fontMetrics,
        String title) {
        // Alpha is 255 minus both fade amounts, clamped at 0 so the shift into the top byte of the
        // fill colour stays in range.
        int gradientAlpha = 255 - NodeLookup.appliedCount * -977630199 - fadeAmount * -1881336137;

        if (gradientAlpha < 0) {
            gradientAlpha = 0;
        }

        // The header sprites load lazily, and only once both archive entries are loaded. Until
        // then the header band is a plain fill. clearCaches nulls these fields, which forces a
        // reload here.
        if (StateHolderC.titleMiddle == null || null == Utils.titleLeft) {
            if (Fonts.spriteArchive.isLoaded(Packets.frameCounter * -2009037549, 1765957255) && Fonts.spriteArchive.isLoaded(LayoutSpec.counter * 229095585, 1768236557)) {
                StateHolderC.titleMiddle = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(Fonts.spriteArchive, -2009037549 * Packets.frameCounter, 0), true);
                Raster gradientRaster = RasterLoader.loadFirstSpriteIndexed(Fonts.spriteArchive, 229095585 * LayoutSpec.counter, 0);
                // titleLeft is built before mirror() is called, so it keeps the unmirrored image.
                // The right cap comes from the mirrored raster.
                Utils.titleLeft = canvas.createFromSource(gradientRaster, true);
                gradientRaster.mirror();
                ResourceCache4.sharedInstance = canvas.createFromSource(gradientRaster, true);
            } else {
                canvas.fillRegion(x, y, width, headerHeight, ModelCache2.sharedCount * 1447094909 | gradientAlpha << 24, 1);
            }
        }

        if (null != StateHolderC.titleMiddle && null != Utils.titleLeft) {
            // Middle tiles fill the space between the two caps. Integer division can leave a gap:
            // width 200, caps 10 and tiles 16 give 11 tiles covering 176 of 180 pixels.
            int tileCount = (width - Utils.titleLeft.getWidth() * 2) / StateHolderC.titleMiddle.getWidth();

            for (int tile = 0; tile < tileCount; ++tile) {
                StateHolderC.titleMiddle.draw(x + Utils.titleLeft.getWidth() + tile * StateHolderC.titleMiddle.getWidth(), y);
            }

            Utils.titleLeft.draw(x, y);
            ResourceCache4.sharedInstance.draw(x + width - ResourceCache4.sharedInstance.getWidth(), y);
        }

        // The baseline is centred in a 20-pixel band: with an ascent of 12 it lands at y + 16.
        font.drawString(title, 3 + x, (20 - 720847107 * fontMetrics.ascent) / 2 + (720847107 * fontMetrics.ascent + y), -1276923757 * MenuTheme.textColor | 0xFF000000, -1, (byte) 115);
        // The body below the header is filled with the same colour and alpha as the fallback
        // header.
        canvas.fillRegion(x, headerHeight + y, width, height - headerHeight, ModelCache2.sharedCount * 1447094909 | gradientAlpha << 24, 1);
    }

    static void flushEntriesAndNotify() {
        // Same teardown as clearEntries, but menuOpen is left unchanged and savedEntry is queued
        // again at the end.
        for (NodeQueue expiredNodes = (NodeQueue) groupList.first(-2099361214); null != expiredNodes; expiredNodes = (NodeQueue) groupList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                groupCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) ((LinkNode) expiredNodes.list.sentinel).prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        groupCount = 0;
        entryCount = 0;
        entries.unlinkAll((byte) 0);
        groupTable.clearBuckets(-1470507476);
        groupList.clear(-488839357);
        ClientBootstrap2.cacheNamedEntry(savedEntry, 636986739);
    }

    public static String getMessageText(
        EntityDef entry) {
        if (!menuOpen && entry != null) {
            return entry.name;
        } else {
            return "";
        }
    }

    public static String getDisplayName(
        EntityDef entry) {
        if (!menuOpen && entry != null) {
            // A non-empty category always wins. A null or empty category is still returned when
            // the label is null or empty, so the result can be null.
            if (null != entry.category && entry.category.length() != 0 || entry.label == null || entry.label.length() <= 0) {
                return entry.category;
            }
            return entry.label;
        } else {
            return "";
        }
    }

    public static String getSenderName(
        EntityDef entry) {
        if (!menuOpen && entry != null) {
            // Same rule as getDisplayName.
            if (null != entry.category && entry.category.length() != 0 || entry.label == null || entry.label.length() <= 0) {
                return entry.category;
            }
            return entry.label;
        } else {
            return "";
        }
    }

    public static boolean hasEntryWithId(
        int entryId) {
        for (EntityDef entry = (EntityDef) entries.nextNodeOrNull((byte) 17); null != entry; entry = (EntityDef) entries.pollCursor(562818954)) {
            // The long stamp is compared with the int id widened to long.
            if (XpTable.isMessageType(entry.flags * 602645439, -159915842) && entry.stamp * 320680673629404209L == entryId) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasEntryWithIdAlt(
        int entryId) {
        for (EntityDef entry = (EntityDef) entries.nextNodeOrNull((byte) 95); null != entry; entry = (EntityDef) entries.pollCursor(2143832099)) {
            if (XpTable.isMessageType(entry.flags * 602645439, -1915136436) && entry.stamp * 320680673629404209L == entryId) {
                return true;
            }
        }

        return false;
    }

    public static int getMessageCategory(
        EntityDef entry) {
        if (menuOpen) {
            // An open menu reports 6 before the entry is examined, even for null.
            return 6;
        }

        if (entry == null) {
            return 0;
        }

        // Checks run in this order and the first match wins, so a flag value accepted by several
        // predicates gets the lower category. Flag 16 maps to 8 only when none of them match.
        int flags = 602645439 * entry.flags;
        if (ResourceRef.isActionType(flags, (byte) 0)) {
            return 1;
        } else if (LocShape.isSpecialType(flags, (byte) 14)) {
            return 2;
        } else if (WidgetBase.isSignalType(flags, 1845026249)) {
            return 3;
        } else if (XpTable.isMessageType(flags, -721749198)) {
            return 4;
        } else if (StreamLoader.isSpecialKey(flags, 561973227)) {
            return 7;
        } else {
            return 16 == flags ? 8 : 5;
        }
    }

    static boolean checkReady() {
        return FlagUtil.isSet(GameConstants2.sessionRef.value, -529897763);
    }

    public static String getFormattedText(
        EntityDef entry) {
        if (!menuOpen && null != entry) {
            int[] resolved = Ext.resolvePixels(entry, (byte) 105);
            // A null result from resolvePixels yields "" rather than calling buildChatIcons.
            return resolved == null ? "" : Projectile2.buildChatIcons(resolved, 1234749003);
        } else {
            return "";
        }
    }

}
