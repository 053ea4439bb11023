package unnamed;

import java.awt.Desktop;
import java.net.URI;

public class ActionMenu {

    public static boolean active;
    public static int entryCount;
    public static int visibleCount;

    static int count;
    static int rowHeight = -668977776;

    static EntityDef currentTarget;
    static EntityDef currentMessage;
    static EntryList2 channelList;
    static NodeRing entryList;
    static BucketTable channelTable;
    static LruCache channelCache;

    static void addMenuOptions(NpcEntity entity, boolean source) {
        // The menu holds at most 400 entries
        if (entryCount * 891295323 >= 400) {
            return;
        }
        ObjectDefinition3 type = entity.definition;
        String name = entity.displayName;
        if (null != type.multiChildIds) {
            // A variant that resolves to null adds nothing to the menu, and its name replaces the
            // display name.
            type = type.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -855334042);
            if (null == type) {
                return;
            }
            name = type.name;
        }
        // A non-solid type adds no entries at all.
        if (!type.solid) {
            return;
        }
        // The coloured level suffix is appended only for a nonzero npcId level.
        if (-1776320079 * entity.npcId != 0) {
            String header = ConfigKind.primary == client.configMode ? Config2.useText.getText(TaskRunner.pendingTask, (byte) 0) : Config2.selectText.getText(TaskRunner.pendingTask, (byte) 0);
            name = name + ScriptRunner.colorForDelta(-1776320079 * entity.npcId, 1734039473 * PlayerContext.localPlayer.combatLevel, -1142258179) + ScriptOps6.openParen + header + entity.npcId * -1776320079 + ScriptOps6.closeParen;
        }
        // The "use with" line (opcode 8) is added only while logged in and when source is false.
        if (client.loggedIn && !source) {
            // A pendingCount of -1 means there is no param to compare against.
            ConfigEntry param = -1479396119 * LogoutActionHandler.pendingCount != -1 ? StreamLoader.sharedLoader.getDataAt(-1479396119 * LogoutActionHandler.pendingCount, -566306590) : null;
            // Requires bit value 2 of the instance count, and either no param or a type value that
            // differs from the param's value.
            if ((-1584676143 * Camera.instanceCount & 2) != 0 && (null == param || type.getParamOr(-1479396119 * LogoutActionHandler.pendingCount, param.value * 926133733, 1216346505) != param.value * 926133733)) {
                NodeLookup.submitRequest(client.chatSender, client.playerName + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(16776960, 1690232790) + name, AbstractPixelCanvas.lastInstanceIndex * -374590559, 8, -1, -1419426153 * entity.plane2, 0, 0, true, false, entity.plane2 * -1419426153, false, -2088279515);
            }
        }
        if (!source) {
            String[] options = type.actions;
            if (client.sortEnabled) {
                options = ChartElement.buildPrefixedArray(options, (byte) 66);
            }
            if (options != null) {
                // Walks the actions from the last index down to 0, so index 0 is submitted last in
                // this pass.
                for (int i = options.length - 1; i >= 0; i--) {
                    // When loadMode is nonzero, entries matching the cancel or walk-here text are
                    // skipped here. Mode 1 re-adds them in the second loop below, and any other
                    // nonzero mode drops them.
                    if (null != options[i] && (0 == type.loadMode || !options[i].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) && !options[i].equalsIgnoreCase(Config2.walkHereText.getText(TaskRunner.pendingTask, (byte) 0)))) {
                        int opcode = 0;
                        int color = 1257745633 * client.defaultColor;
                        // Action index maps to an opcode: 0..4 become 9..13 and 5 becomes 1003.
                        // Any higher index keeps opcode 0.
                        if (i == 0) {
                            opcode = 9;
                        }
                        if (1 == i) {
                            opcode = 10;
                        }
                        if (2 == i) {
                            opcode = 11;
                        }
                        if (i == 3) {
                            opcode = 12;
                        }
                        if (4 == i) {
                            opcode = 13;
                        }
                        if (i == 5) {
                            opcode = 1003;
                        }
                        int override = type.getMultiIdChecked(i, -2089234010);
                        if (override != -1) {
                            color = override;
                        }
                        // For an entry matching the cancel text, the third argument comes from
                        // type.viewDistance, not the colour chosen above.
                        NodeLookup.submitRequest(options[i], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[i].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, -1419426153 * entity.plane2, 0, 0, true, false, entity.plane2 * -1419426153, false, -2088279515);
                    }
                }
                // This second pass runs in forward index order and only handles the cancel and
                // walk-here entries left out of the first pass.
                if (type.loadMode == 1) {
                    for (int ix = 0; ix < options.length; ix++) {
                        if (options[ix] != null && (options[ix].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) || options[ix].equalsIgnoreCase(Config2.walkHereText.getText(TaskRunner.pendingTask, (byte) 0)))) {
                            int sort = 0;
                            // A target whose npcId level is above the local player's combat level
                            // gets 2000 added to its opcode. For example, index 1 becomes 2010 and
                            // index 5 becomes 3003, which still fits in a short.
                            if (entity.npcId * -1776320079 > 1734039473 * PlayerContext.localPlayer.combatLevel) {
                                sort = 2000;
                            }
                            short opcode = 0;
                            int color = client.defaultColor * 1257745633;
                            if (0 == ix) {
                                opcode = 9;
                            }
                            if (ix == 1) {
                                opcode = 10;
                            }
                            if (2 == ix) {
                                opcode = 11;
                            }
                            if (ix == 3) {
                                opcode = 12;
                            }
                            if (4 == ix) {
                                opcode = 13;
                            }
                            if (5 == ix) {
                                opcode = 1003;
                            }
                            // Opcode 0 (index above 5) never receives the offset.
                            if (0 != opcode) {
                                opcode += sort;
                            }
                            int override = type.getMultiIdChecked(ix, -2089234010);
                            if (override != -1) {
                                color = override;
                            }
                            NodeLookup.submitRequest(options[ix], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[ix].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, entity.plane2 * -1419426153, 0, 0, true, false, -1419426153 * entity.plane2, false, -2088279515);
                        }
                    }
                }
            }
        }
    }

    /**
     * The body matches addMenuOptions apart from the trailing int arguments, so any change to one
     * must be copied to the other.
     */
    static void addMenuOptionsAlt(NpcEntity entity, boolean source) {
        if (entryCount * 891295323 >= 400) {
            return;
        }
        ObjectDefinition3 type = entity.definition;
        String name = entity.displayName;
        if (null != type.multiChildIds) {
            type = type.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 150383075);
            if (null == type) {
                return;
            }
            name = type.name;
        }
        if (!type.solid) {
            return;
        }
        if (-1776320079 * entity.npcId != 0) {
            String header = ConfigKind.primary == client.configMode ? Config2.useText.getText(TaskRunner.pendingTask, (byte) 0) : Config2.selectText.getText(TaskRunner.pendingTask, (byte) 0);
            name = name + ScriptRunner.colorForDelta(-1776320079 * entity.npcId, 1734039473 * PlayerContext.localPlayer.combatLevel, -625040578) + ScriptOps6.openParen + header + entity.npcId * -1776320079 + ScriptOps6.closeParen;
        }
        if (client.loggedIn && !source) {
            ConfigEntry param = -1479396119 * LogoutActionHandler.pendingCount != -1 ? StreamLoader.sharedLoader.getDataAt(-1479396119 * LogoutActionHandler.pendingCount, -1012128105) : null;
            if ((-1584676143 * Camera.instanceCount & 2) != 0 && (null == param || type.getParamOr(-1479396119 * LogoutActionHandler.pendingCount, param.value * 926133733, 1216346505) != param.value * 926133733)) {
                NodeLookup.submitRequest(client.chatSender, client.playerName + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(16776960, 1690232790) + name, AbstractPixelCanvas.lastInstanceIndex * -374590559, 8, -1, -1419426153 * entity.plane2, 0, 0, true, false, entity.plane2 * -1419426153, false, -2088279515);
            }
        }
        if (!source) {
            String[] options = type.actions;
            if (client.sortEnabled) {
                options = ChartElement.buildPrefixedArray(options, (byte) -80);
            }
            if (options != null) {
                for (int i = options.length - 1; i >= 0; i--) {
                    if (null != options[i] && (0 == type.loadMode || !options[i].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) && !options[i].equalsIgnoreCase(Config2.walkHereText.getText(TaskRunner.pendingTask, (byte) 0)))) {
                        int opcode = 0;
                        int color = 1257745633 * client.defaultColor;
                        if (i == 0) {
                            opcode = 9;
                        }
                        if (1 == i) {
                            opcode = 10;
                        }
                        if (2 == i) {
                            opcode = 11;
                        }
                        if (i == 3) {
                            opcode = 12;
                        }
                        if (4 == i) {
                            opcode = 13;
                        }
                        if (i == 5) {
                            opcode = 1003;
                        }
                        int override = type.getMultiIdChecked(i, -2089234010);
                        if (override != -1) {
                            color = override;
                        }
                        NodeLookup.submitRequest(options[i], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[i].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, -1419426153 * entity.plane2, 0, 0, true, false, entity.plane2 * -1419426153, false, -2088279515);
                    }
                }
                if (type.loadMode == 1) {
                    for (int ix = 0; ix < options.length; ix++) {
                        if (options[ix] != null && (options[ix].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) || options[ix].equalsIgnoreCase(Config2.walkHereText.getText(TaskRunner.pendingTask, (byte) 0)))) {
                            int sort = 0;
                            if (entity.npcId * -1776320079 > 1734039473 * PlayerContext.localPlayer.combatLevel) {
                                sort = 2000;
                            }
                            short opcode = 0;
                            int color = client.defaultColor * 1257745633;
                            if (0 == ix) {
                                opcode = 9;
                            }
                            if (ix == 1) {
                                opcode = 10;
                            }
                            if (2 == ix) {
                                opcode = 11;
                            }
                            if (ix == 3) {
                                opcode = 12;
                            }
                            if (4 == ix) {
                                opcode = 13;
                            }
                            if (5 == ix) {
                                opcode = 1003;
                            }
                            if (0 != opcode) {
                                opcode += sort;
                            }
                            int override = type.getMultiIdChecked(ix, -2089234010);
                            if (override != -1) {
                                color = override;
                            }
                            NodeLookup.submitRequest(options[ix], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[ix].equalsIgnoreCase(Config2.cancelText.getText(TaskRunner.pendingTask, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, entity.plane2 * -1419426153, 0, 0, true, false, -1419426153 * entity.plane2, false, -2088279515);
                        }
                    }
                }
            }
        }
    }

    public static void resetState() {
        // Nodes with refCount above 1 are reset and moved into channelCache before their list is
        // emptied. The cache key is read from the sentinel's prev node, so the put must come
        // before unlinkAll.
        for (NodeQueue entry = (NodeQueue) channelList.first(-2108140459); null != entry; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
            if (entry.refCount * -1194292711 > 1) {
                entry.refCount = 0;
                channelCache.putPlain(entry, -3528506571256460869L * ((EntityDef) ((LinkNode) entry.list.sentinel).prev).duration);
                entry.list.unlinkAll(-488839357);
            }
        }
        // Counters are zeroed before the containers are cleared, and active is set to false only
        // after all containers are cleared.
        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-835895433);
        channelList.clearAll(-488839357);
        active = false;
    }

    /**
     * Movement opcodes are 44 through 53 plus 15.
     */
    static boolean isMovementOpcode(int entries) {
        return entries == 44 || entries == 45 || entries == 46 || entries == 47 || entries == 48 || entries == 49 || entries == 50 || entries == 51 || entries == 52 || entries == 53 || entries == 15;
    }

    /**
     * diff is current minus target, so it is negative when target is higher. Bands are below -9,
     * -9..-7, -6..-4, -3..-1, then above 9, 7..9, 4..6 and 1..3; exactly 0 falls through to the
     * last tag. For example, target 50 and current 45 give diff -5 and the third tag.
     */
    static String getLevelColor(int target, int current) {
        int diff = current - target;
        if (diff < -9) {
            return HuffmanCodec.colorTag(16711680, 1690232790);
        }
        if (diff < -6) {
            return HuffmanCodec.colorTag(16723968, 1690232790);
        }
        if (diff < -3) {
            return HuffmanCodec.colorTag(16740352, 1690232790);
        }
        if (diff < 0) {
            return HuffmanCodec.colorTag(16756736, 1690232790);
        }
        if (diff > 9) {
            return HuffmanCodec.colorTag(65280, 1690232790);
        }
        if (diff > 6) {
            return HuffmanCodec.colorTag(4259584, 1690232790);
        }
        if (diff > 3) {
            return HuffmanCodec.colorTag(8453888, 1690232790);
        }
        if (diff > 0) {
            return HuffmanCodec.colorTag(12648192, 1690232790);
        }
        return HuffmanCodec.colorTag(16776960, 1690232790);
    }

    /**
     * The flag tests are tried in order and the first match wins. The result is null when no test
     * matches, the holder is missing, or the variant resolves to null.
     */
    static int[] getSiteColors(EntityDef target) {
        int[] colors = null;
        if (LocShape.isSpecialType(602645439 * target.flags, (byte) 45)) {
            colors = WidgetRegistry.streamCache.getByIndex((int) (target.stamp * 320680673629404209L), -580581574).colorTable;
        } else if (-1 != target.sizeY * 1323518139) {
            colors = WidgetRegistry.streamCache.getByIndex(1323518139 * target.sizeY, 522524536).colorTable;
        } else if (XpTable.isMessageType(602645439 * target.flags, 1570433139)) {
            ObjectHolder holder = (ObjectHolder) client.npcCache.getByKey((int) (320680673629404209L * target.stamp));
            if (holder != null) {
                ObjectDefinition3 entity = ((NpcEntity) holder.value).definition;
                if (entity.multiChildIds != null) {
                    entity = entity.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1082919264);
                }
                if (null != entity) {
                    colors = entity.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(target.flags * 602645439, -1661979925)) {
            // The object id is taken from bits 32..62 of the stamp; the mask drops the sign bit.
            ObjectDef objectDef = client.worldState.getObjectRegion(572903361).getObjectDef((int) (target.stamp * 320680673629404209L >>> 32 & 2147483647L), -2071599030);
            if (objectDef.multiModels != null) {
                objectDef = objectDef.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 23);
            }
            if (null != objectDef) {
                colors = objectDef.modelColors;
            }
        }
        return colors;
    }

    public static EntityDef getHoveredNode() {
        return currentMessage;
    }

    /**
     * ident selects the packet type and must be 0 or 1. The packet carries tile.y + self as an
     * int, then the flag, then tile.x + current, so current and self are offsets from the tile.
     */
    static OutgoingPacket openInterface(int current, int self, int ident) {
        OutgoingPacket packet = null;
        if (0 == ident) {
            packet = PacketFactory.createBuffer(PacketType.opcodeH, client.idConfig.sessionKey, 658551249);
        }
        if (ident == 1) {
            packet = PacketFactory.createBuffer(PacketType.opcodeCo, client.idConfig.sessionKey, 1164081447);
        }
        Tile tile = client.worldState.getTile(-1443403341);
        packet.buffer.writeInt(tile.y * -2081556113 + self, 2098029479);
        packet.buffer.writeFlag(BoolFlags.isFlagEnabled(-1804785256) ? 1 : 0, -580570695);
        packet.buffer.writeOffsetY(1173341559 * tile.x + current, (byte) 57);
        // The pending position is stored after the packet is filled and before the view refresh.
        PlayerState.pendingX = 909535585 * current;
        PlayerState.pendingY = -629026549 * self;
        PlayerState.pendingFlag = false;
        ViewControl.refresh(1765222558);
        return packet;
    }

    static String getDisplayName(NodeQueue node) {
        return node.key3 + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
    }

    /**
     * Any protocol of 1000 or more gives true, whatever entries is. Entries of 1000 or more with
     * protocol below 1000 gives false. When both are below 1000, an opaque entries code wins
     * (true), then an opaque protocol gives false, and otherwise the result is true.
     */
    static boolean isPreferredOrder(int entries, int protocol) {
        if (protocol >= 1000 && entries < 1000) {
            return true;
        }
        if (protocol < 1000 && entries < 1000) {
            if (MenuOpcodes.isOpaqueCode(entries, -298256720)) {
                return true;
            }
            if (MenuOpcodes.isOpaqueCode(protocol, 1957663550)) {
                return false;
            }
            return true;
        } else if (protocol >= 1000 && entries >= 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the same result as isPreferredOrder for every input.
     */
    static boolean isPreferredOrderAlt(int entries, int protocol) {
        if (protocol >= 1000 && entries < 1000) {
            return true;
        }
        if (protocol < 1000 && entries < 1000) {
            if (MenuOpcodes.isOpaqueCode(entries, 997533736)) {
                return true;
            }
            if (MenuOpcodes.isOpaqueCode(protocol, -610190352)) {
                return false;
            }
            return true;
        } else return protocol >= 1000 && entries >= 1000;
    }

    static boolean isSpecialOpcode(int opcode) {
        return opcode == 59 || opcode == 2 || opcode == 8 || opcode == 17 || opcode == 15 || opcode == 16 || opcode == 58;
    }

    public static int getMaxAt(byte top) {
        try {
            // A value of -1 means the maximum has not been computed yet. After the first call the
            // cached result is returned without scanning the types again.
            if (SlotKind.cachedMaxCode * 1940057403 == -1) {
                SlotKind[] types = Constants.getTypeOrder(-596763273);
                for (int i = 0; i < types.length; i++) {
                    SlotKind type = types[i];
                    if (type.code * 1022847175 > SlotKind.cachedMaxCode * 1940057403) {
                        SlotKind.cachedMaxCode = type.code * -1945867803;
                    }
                }
                SlotKind.cachedMaxCode = SlotKind.cachedMaxCode - 1843305485;
            }
            return SlotKind.cachedMaxCode * 1940057403;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.i(" + ')');
        }
    }

    static final void runScript(ScriptState state, int i) {
        try {
            // Pops one int from the script stack. The bits above 16 select the cache group: 327683
            // selects group 5.
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            SlotKind.runScriptJump(ComponentLookup.lookup(id, -595645916), ClientWorker.cache[id >> 16], true, 1, state, 1328979761);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.hm(" + ')');
        }
    }

    static final void clearWidgetChildren(int i, int[] args, int i2) {
        try {
            // Does nothing when the indexed resource is not ready.
            if (!TextRenderer.loadIndexedResource(i, args, (short) 16247)) {
                return;
            }
            ClientState[] components = ClientWorker.cache[i].children;
            // Null children and children without a light provider are skipped.
            for (int i3 = 0; i3 < components.length; i3++) {
                ClientState component = components[i3];
                if (null != component && null != component.lightProvider) {
                    component.lightProvider.refresh(1547883514);
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.kp(" + ')');
        }
    }

    /**
     * With force false, the URL goes straight to mode 3. With force true, the desktop browser is
     * tried first unless useFallbackOnly is set; a failed browse is ignored and falls through to
     * the OS-specific path.
     */
    public static void openUrl(String url, boolean force, String fallback, boolean useFallbackOnly, int i) {
        try {
            if (force) {
                if (!useFallbackOnly && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    try {
                        Desktop.getDesktop().browse(new URI(url));
                        return;
                    } catch (Exception ignored) {
                    }
                }
                // The prefix tests are case-sensitive. Windows with useFallbackOnly set takes the
                // final branch (mode 2).
                if (Settings.osName.startsWith("win") && !useFallbackOnly) {
                    MovementScripts.isOpenJsCommand(url, 0, (byte) 7);
                } else if (Settings.osName.startsWith("mac")) {
                    // Only the mac path receives fallback.
                    ByteUtils.openBrowserMac(url, 1, fallback, -25741304);
                } else {
                    MovementScripts.isOpenJsCommand(url, 2, (byte) 13);
                }
            } else {
                MovementScripts.isOpenJsCommand(url, 3, (byte) -2);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.a(" + ')');
        }
    }

    static final void requestExit(ScriptState state, int i) {
        try {
            // The exit flag is set before shutdown starts.
            client.exitRequested = true;
            ShutdownHelper.shutdown(-882752541);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.anv(" + ')');
        }
    }
}
