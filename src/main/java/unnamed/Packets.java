/*
 * Static helpers that feed the client's option lists, its script interpreter and its request
 * setup. processTargetClick turns a screen point into a world ray through the target canvas matrix
 * and offers a walk target tile found by a terrain raycast. It then walks the renderer's hover
 * targets and submits option entries for players, NPCs, object stacks and ItemRef entries through
 * NodeLookup.submitRequest, stamping each actor's speedParam with client.cycle so no actor is
 * listed twice in one pass. The opcode methods take operands from a ScriptState's int stack or
 * objectLocals and write results back to the int stack. The rest build a web address, hash grid
 * coordinates to a byte, choose an Archive2 and row height, choose a map entry, send a component
 * action or reset a player's team fields; each method except clearTeam rethrows any
 * RuntimeException through ErrorWrapper.wrapError with a method tag.
 */
package unnamed;

import java.util.List;

public class Packets {
    /**
     * Set to ScriptValue.NONE by the constructor; enabled and the int fields below keep Java
     * defaults of false and 0 after construction.
     */
    ScriptValue source;
    public static int frameCounter;
    boolean enabled;
    int pendingCount;
    int activeIndex;
    int pendingDelay;

    Packets() {
        try {
            this.source = ScriptValue.NONE;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.<init>(" + ')');
        }
    }

    /**
     * Does nothing unless both coordinates are non-negative and ActionMenu.menuSpecial is set.
     * screenX and screenY are handed unchanged to each walker's canPlaceAt as the hit test point,
     * while the ray uses them relative to the ActionMenu origin; hoverTime is not read.
     */
    static void processTargetClick(Canvas2 targetCanvas, int screenX, int screenY, int hoverTime) {
        try {
            if (screenX < 0 || screenY < 0 || null == ActionMenu.menuSpecial) {
                return;
            }
            Tile focusTile = client.worldView.getOrigin(-550531303);
            // getClipRectF supplies the matrix later used to unproject the cursor;
            // ReadAheadBuffer.applySettings, setFilter, setTexture and commit all run before the
            // first project call.
            Matrix renderMatrix = targetCanvas.getClipRectF();
            ReadAheadBuffer.applySettings(targetCanvas, 252982686);
            renderMatrix.setFilter(ActionMenu.actionQueue);
            renderMatrix.setTexture(ActionMenu.menuSpecial);
            renderMatrix.commit();
            // Cursor position relative to the ActionMenu origin, in the same units as the
            // viewWidth and viewHeight used to normalise it below.
            int cursorX = screenX - ActionMenu.menuHeight * -1319338039;
            int cursorY = screenY - ActionMenu.originY * 1478670715;
            // Without a scene renderer no entries at all are submitted, since both the terrain ray
            // and the hover target walk sit inside this test.
            if (client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
                // The terrain walk target is tried when target mode is off, or when it is on and
                // bit 64 of InputState.instanceCount * -1584676143 is set; the same test further
                // down decides which entries a hit produces.
                if (!client.targetModeActive || 0 != (InputState.instanceCount * -1584676143 & 64)) {
                    int hitX = -1;
                    int hitY = -1;
                    // Unproject the cursor to a world-space ray and intersect it with the terrain
                    float clipX = 2.0F * cursorX / (ActionMenu.viewWidth * 861980811) - 1.0F;
                    float clipY = 2.0F * cursorY / (ActionMenu.viewHeight * -860353277) - 1.0F;
                    // The near point (clip z -1) is written into colorBuffer as four homogeneous
                    // values and dividing by element 3 gives the ray start; the second project
                    // call with z 1 overwrites the same buffer for the far end, so each triple
                    // must be read before the next call.
                    renderMatrix.project(clipX, clipY, -1.0F, ActionMenu.colorBuffer);
                    float rayStartX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
                    float rayStartY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
                    float rayStartZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
                    renderMatrix.project(clipX, clipY, 1.0F, ActionMenu.colorBuffer);
                    float rayEndX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
                    float rayEndY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
                    float rayEndZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
                    // hitDistance is a parameter along the start-to-end segment, so start +
                    // hitDistance * delta is the hit point; only a positive result counts, and
                    // otherwise hitX and hitY stay -1.
                    float hitDistance = ModelLoader4.raycastTerrain(rayStartX, rayStartY, rayStartZ, rayEndX, rayEndY, rayEndZ, 4, 1410193481);
                    if (hitDistance > 0.0F) {
                        float deltaX = rayEndX - rayStartX;
                        float deltaZ = rayEndZ - rayStartZ;
                        int worldX = (int) (rayStartX + hitDistance * deltaX);
                        int worldZ = (int) (deltaZ * hitDistance + rayStartZ);
                        // Shifting by 9 turns world units into tile indices, after adding (size -
                        // 1) * 256 for the local player's size. For size 1 and worldX 1300, 1300
                        // >> 9 = 2; for size 2, (1300 + 256) >> 9 = 3.
                        hitX = worldX + (client.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
                        hitY = worldZ + (client.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
                        int explicitPlane = client.sharedBuffer.plane;
                        if (explicitPlane < 3 && (client.worldView.getCollisionGrid(2054484688).flags[1][worldX >> 9][worldZ >> 9] & 2) != 0) {
                            ++explicitPlane;
                        }
                    }
                    // Entries for the tile are added only after a terrain hit.
                    if (hitX != -1 && hitY != -1) {
                        // In target mode with bit 64 set, the selected action is offered on the
                        // tile with menuPriority 59 if the component at SceneBase2.objectCount and
                        // client.activeItem exists; when it does not, ScriptNode.commitCachedFrame
                        // runs instead and nothing is submitted here.
                        if (client.targetModeActive && 0 != (-1584676143 * InputState.instanceCount & 64)) {
                            if (null != BoxHitFalloffEffect.getChildComponent(SceneBase2.objectCount * 1007365709, client.activeItem * -1525745155, (byte) 29)) {
                                NodeLookup.submitRequest(client.selectedAction, " " + ScriptOps6.ACTION_ARROW + " ", -374590559 * BinaryStateMachine.lastInstanceIndex, 59, -1, 0L, hitX, hitY, true, false, hitX << 32 | hitY, true, -2088279515);
                            } else {
                                ScriptNode.commitCachedFrame(-1509511259);
                            }
                        } else {
                            // Outside that mode a walk-here entry with menuPriority 60 is added
                            // only while SceneNode.dirty holds, and an entry labelled
                            // ModelGroups.lastLabel with menuPriority 23 is always added after it,
                            // both aimed at hitX, hitY.
                            if (SceneNode.dirty) {
                                NodeLookup.submitRequest(Config2.walkHereText.get(Language.current, (byte) 0), "", -1, 60, -1, 0L, hitX, hitY, true, false, hitX << 32 | hitY, true, -2088279515);
                            }
                            NodeLookup.submitRequest(ModelGroups.lastLabel, "", 372329989 * client.titleColor, 23, -1, 0L, hitX, hitY, true, false, hitX << 32 | hitY, true, -2088279515);
                        }
                    }
                }
                // getSceneRendererWithFlag is called again here; this relies on it still being
                // non-null, as tested above.
                EventQueue2 entityQueue = client.worldView.getSceneRendererWithFlag(-1522409321).hoverTargets;
                // The unmodified screen point, not the menu-relative cursor, is what canPlaceAt
                // tests each walker against.
                int minChunkX = screenX;
                int minChunkY = screenY;
                for (PathWalker pathWalker : (List<PathWalker>) entityQueue.entries) {
                    // A walker is skipped when canPlaceAt rejects the point, or when it is on
                    // another plane while client.hideOthers is false; with hideOthers true,
                    // walkers on other planes stay in and the calls below pass a flag saying so.
                    if (!client.hideOthers && pathWalker.grid.plane != client.sharedBuffer.plane || !pathWalker.canPlaceAt(targetCanvas, minChunkX, minChunkY, -948528630)) {
                        continue;
                    }
                    // chunkX and chunkY are tile coordinates of the walker's grid: a
                    // TileRegionEntity gives its minX and minY, anything else its position shifted
                    // down by 9, so vx 1300 gives tile 2.
                    int chunkX = 0;
                    int chunkY = 0;
                    if (pathWalker.grid instanceof TileRegionEntity) {
                        chunkX = ((TileRegionEntity) pathWalker.grid).minX;
                        chunkY = ((TileRegionEntity) pathWalker.grid).minY;
                    } else {
                        Vector3 entityPosition = pathWalker.grid.getTransform().vector;
                        chunkX = (int) entityPosition.vx >> 9;
                        chunkY = (int) entityPosition.vz >> 9;
                    }
                    // Stamping speedParam with the current cycle marks an actor as listed.
                    // Every add is guarded by the stamp check, so actors reached through several
                    // walkers are skipped once stamped.
                    if (pathWalker.grid instanceof Player) {
                        Player playerEntry = (Player) pathWalker.grid;
                        int configId = playerEntry.getSizeCode((byte) 1);
                        Vector3 playerPosition = playerEntry.getTransform().vector;
                        // Only when the player stands aligned to its tile grid are the actors it covers added too
                        if (0 == (configId & 1) && 0 == ((int) playerPosition.vx & 511) && 0 == ((int) playerPosition.vz & 511)
                                || (configId & 1) == 1 && 256 == ((int) playerPosition.vx & 511) && 256 == ((int) playerPosition.vz & 511)) {
                            // The base is the position minus (size - 1) * 256; for a size 3 player
                            // at vx 1280 (1280 & 511 = 256, matching the odd size) that is 1280 -
                            // 512 = 768.
                            int playerBaseX = (int) playerPosition.vx - (playerEntry.getSizeCode((byte) 1) - 1 << 8);
                            int playerBaseY = (int) playerPosition.vz - (playerEntry.getSizeCode((byte) 1) - 1 << 8);
                            int npcEntryIndex = 0;
                            // npc entries come from client.actorList through client.trackedIndices,
                            // and their values are cast to NpcEntity. Keys with no node are
                            // skipped.
                            while (npcEntryIndex < client.trackedCount * 830902889) {
                                ObjectHolder npcEntry = (ObjectHolder) client.actorList.findEntry(client.trackedIndices[npcEntryIndex]);
                                if (null != npcEntry) {
                                    NpcEntity npcEntity = (NpcEntity) npcEntry.value;
                                    // An NPC already stamped this cycle, or not visible, is passed
                                    // over.
                                    if (2020540237 * npcEntity.speedParam != client.cycle && npcEntity.visible) {
                                        Vector3 npcPosition = npcEntity.getTransform().vector;
                                        int npcBaseX = (int) npcPosition.vx - (1064386295 * npcEntity.definition.mapIcon - 1 << 8);
                                        int npcBaseY = (int) npcPosition.vz - (npcEntity.definition.mapIcon * 1064386295 - 1 << 8);
                                        // An NPC is taken when its base is at or past the player's
                                        // base on both axes and its size fits in the player's size
                                        // minus the tile offset. With player size 3 at base 768
                                        // and an NPC of size 1 at base 1280, the offset is 512 >>
                                        // 9 = 1 and 1 <= 3 - 1 holds.
                                        if (npcBaseX >= playerBaseX && 1064386295 * npcEntity.definition.mapIcon <= playerEntry.getSizeCode((byte) 1) - (npcBaseX - playerBaseX >> 9) && npcBaseY >= playerBaseY && 1064386295 * npcEntity.definition.mapIcon <= playerEntry.getSizeCode((byte) 1) - (npcBaseY - playerBaseY >> 9)) {
                                            ClientHelper.addChatMessages(npcEntity, pathWalker.grid.plane != client.sharedBuffer.plane, (byte) 0);
                                            npcEntity.speedParam = client.cycle * 1120293253;
                                        }
                                    }
                                }
                                ++npcEntryIndex;
                            }
                            // Players come from PlayerSync.updatedIndices, limited by
                            // PlayerSync.updatedCount; an index whose slot in client.players is
                            // null is skipped.
                            int playerCount = 49142585 * PlayerSync.updatedCount;
                            int[] playerIndexes = PlayerSync.updatedIndices;
                            int playerEntryIndex = 0;
                            while (playerEntryIndex < playerCount) {
                                Player candidatePlayer = client.players[playerIndexes[playerEntryIndex]];
                                // The walker's own player is excluded here so that it is listed
                                // once, by the step after these loops.
                                if (null != candidatePlayer && candidatePlayer.speedParam * 2020540237 != client.cycle && candidatePlayer != playerEntry && candidatePlayer.visible) {
                                    Vector3 candidatePosition = candidatePlayer.getTransform().vector;
                                    int candidateBaseX = (int) candidatePosition.vx - (candidatePlayer.getSizeCode((byte) 1) - 1 << 8);
                                    int candidateBaseY = (int) candidatePosition.vz - (candidatePlayer.getSizeCode((byte) 1) - 1 << 8);
                                    if (candidateBaseX >= playerBaseX && candidatePlayer.getSizeCode((byte) 1) <= playerEntry.getSizeCode((byte) 1) - (candidateBaseX - playerBaseX >> 9) && candidateBaseY >= playerBaseY && candidatePlayer.getSizeCode((byte) 1) <= playerEntry.getSizeCode((byte) 1) - (candidateBaseY - playerBaseY >> 9)) {
                                        OpcodeTable.buildActionMenu(candidatePlayer, pathWalker.grid.plane != client.sharedBuffer.plane, 1703862554);
                                        candidatePlayer.speedParam = client.cycle * 1120293253;
                                    }
                                }
                                ++playerEntryIndex;
                            }
                        }
                        // If this player was already stamped this cycle, for example as covered by
                        // an earlier walker, handling of this walker ends here, including the
                        // later type checks.
                        if (client.cycle == 2020540237 * playerEntry.speedParam) {
                            continue;
                        }
                        OpcodeTable.buildActionMenu(playerEntry, client.sharedBuffer.plane != pathWalker.grid.plane, 1703862554);
                        playerEntry.speedParam = 1120293253 * client.cycle;
                    }
                    // Same covering scheme as the player block, with definition.mapIcon *
                    // 1064386295 as the NPC's size; an NPC without a definition adds nothing.
                    if (pathWalker.grid instanceof NpcEntity) {
                        NpcEntity npcEntity2 = (NpcEntity) (pathWalker.grid);
                        if (npcEntity2.definition != null) {
                            Vector3 npcPosition2 = npcEntity2.getTransform().vector;
                            if ((npcEntity2.definition.mapIcon * 1064386295 & 1) == 0 && 0 == ((int) npcPosition2.vx & 511) && ((int) npcPosition2.vz & 511) == 0
                                    || 1 == (npcEntity2.definition.mapIcon * 1064386295 & 1) && 256 == ((int) npcPosition2.vx & 511) && ((int) npcPosition2.vz & 511) == 256) {
                                int npcBaseX2 = (int) npcPosition2.vx - (1064386295 * npcEntity2.definition.mapIcon - 1 << 8);
                                int npcBaseY2 = (int) npcPosition2.vz - (1064386295 * npcEntity2.definition.mapIcon - 1 << 8);
                                int npcEntryIndex = 0;
                                while (npcEntryIndex < client.trackedCount * 830902889) {
                                    ObjectHolder npcEntry2 = (ObjectHolder) client.actorList.findEntry(client.trackedIndices[npcEntryIndex]);
                                    if (null != npcEntry2) {
                                        NpcEntity otherNpc = (NpcEntity) npcEntry2.value;
                                        // The walker's own NPC is excluded so the step after the
                                        // loops lists it once; the player loop below needs no such
                                        // exclusion because the walker here is an NPC.
                                        if (client.cycle != 2020540237 * otherNpc.speedParam && npcEntity2 != otherNpc && otherNpc.visible) {
                                            Vector3 otherNpcPosition = otherNpc.getTransform().vector;
                                            int otherBaseX = (int) otherNpcPosition.vx - (1064386295 * otherNpc.definition.mapIcon - 1 << 8);
                                            int otherBaseY = (int) otherNpcPosition.vz - (1064386295 * otherNpc.definition.mapIcon - 1 << 8);
                                            if (otherBaseX >= npcBaseX2 && 1064386295 * otherNpc.definition.mapIcon <= npcEntity2.definition.mapIcon * 1064386295 - (otherBaseX - npcBaseX2 >> 9) && otherBaseY >= npcBaseY2 && otherNpc.definition.mapIcon * 1064386295 <= npcEntity2.definition.mapIcon * 1064386295 - (otherBaseY - npcBaseY2 >> 9)) {
                                                ClientHelper.addChatMessages(otherNpc, pathWalker.grid.plane != client.sharedBuffer.plane, (byte) 0);
                                                otherNpc.speedParam = client.cycle * 1120293253;
                                            }
                                        }
                                    }
                                    ++npcEntryIndex;
                                }
                                int playerCount2 = 49142585 * PlayerSync.updatedCount;
                                int[] playerIndexes2 = PlayerSync.updatedIndices;
                                int playerEntryIndex2 = 0;
                                while (playerEntryIndex2 < playerCount2) {
                                    Player player2 = client.players[playerIndexes2[playerEntryIndex2]];
                                    if (null != player2 && client.cycle != 2020540237 * player2.speedParam && player2.visible) {
                                        Vector3 player2Position = player2.getTransform().vector;
                                        int player2BaseX = (int) player2Position.vx - (player2.getSizeCode((byte) 1) - 1 << 8);
                                        int player2BaseY = (int) player2Position.vz - (player2.getSizeCode((byte) 1) - 1 << 8);
                                        if (player2BaseX >= npcBaseX2 && player2.getSizeCode((byte) 1) <= npcEntity2.definition.mapIcon * 1064386295 - (player2BaseX - npcBaseX2 >> 9) && player2BaseY >= npcBaseY2 && player2.getSizeCode((byte) 1) <= 1064386295 * npcEntity2.definition.mapIcon - (player2BaseY - npcBaseY2 >> 9)) {
                                            OpcodeTable.buildActionMenu(player2, pathWalker.grid.plane != client.sharedBuffer.plane, 1703862554);
                                            player2.speedParam = client.cycle * 1120293253;
                                        }
                                    }
                                    ++playerEntryIndex2;
                                }
                            }
                            // Already stamped this cycle, by this pass or an earlier walker, so it
                            // is not added again.
                            if (client.cycle == npcEntity2.speedParam * 2020540237) {
                                continue;
                            }
                            ClientHelper.addChatMessages(npcEntity2, pathWalker.grid.plane != client.sharedBuffer.plane, (byte) 0);
                            npcEntity2.speedParam = 1120293253 * client.cycle;
                        }
                    }
                    // objectStacks keys pack plane << 28 | y << 14 | x, so x and y must stay within
                    // 0..16383. For example, plane 1 with x = y = 3200 gives 268435456 + 52428800
                    // + 3200 = 320867456.
                    if (pathWalker.grid instanceof SpawnedSprite) {
                        // chunkX and chunkY are relative to focusTile from getOrigin, so adding
                        // its x and y gives the coordinates used in the objectStacks key.
                        int spriteChunkX = chunkX + focusTile.x * 1173341559;
                        int spriteChunkY = -2081556113 * focusTile.y + chunkY;
                        LogoutHandler spriteRegion = (LogoutHandler) client.objectStacks.findEntry(pathWalker.grid.plane << 28 | spriteChunkY << 14 | spriteChunkX);
                        // No stack at that key means no object entries for this walker.
                        if (null != spriteRegion) {
                            int selectionIndex = 0;
                            // Each entry of the stack is visited in the order nextNodeOrNull then
                            // pollCursor return them; selectionIndex is its zero-based position
                            // and goes to submitRequest with each of its entries.
                            for (TileCoord loc = (TileCoord) spriteRegion.cacheBuffer.nextNodeOrNull((byte) 54); loc != null; loc = (TileCoord) spriteRegion.cacheBuffer.pollCursor(1061176179)) {
                                EntityDef objectDefinition = WidgetRegistry.streamCache.loadDefinition(loc.x * 541015411, -1894253537);
                                int labelColor;
                                // The label colour is resizeValue when resizeFlag is set,
                                // otherwise one of two GameConstants2.sessionRef values chosen by
                                // castsShadow; colorTag prefixes it to the object name.
                                if (objectDefinition.resizeFlag) {
                                    labelColor = objectDefinition.resizeValue * 236804207;
                                } else if (objectDefinition.castsShadow) {
                                    labelColor = GameConstants2.sessionRef.count * 1528446281;
                                } else {
                                    labelColor = GameConstants2.sessionRef.flags * 503638183;
                                }
                                if (client.targetModeActive && pathWalker.grid.plane == client.sharedBuffer.plane) {
                                    ConfigEntry stateMask = null;
                                    // A pendingCount of -1 means no state mask is loaded. With a
                                    // mask, the object is offered only when getParamInt, called
                                    // with that id and the mask value, returns something other
                                    // than the mask value.
                                    if (LogoutActionHandler.pendingCount * -1479396119 != -1) {
                                        stateMask = StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, 174187833);
                                    }
                                    // Object targets need bit 1 of the target flags; the entry
                                    // uses menuPriority 17 with the object's id and tile.
                                    if ((InputState.instanceCount * -1584676143 & 1) != 0 && (null == stateMask || objectDefinition.getParamInt(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * stateMask.value, 2101513943) != 926133733 * stateMask.value)) {
                                        NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(labelColor, 1690232790) + objectDefinition.name, BinaryStateMachine.lastInstanceIndex * -374590559, 17, -1, loc.x * 541015411, chunkX, chunkY, true, false, selectionIndex, false, -2088279515);
                                    }
                                }
                                if (pathWalker.grid.plane == client.sharedBuffer.plane) {
                                    String[] optionLabels = objectDefinition.actions;
                                    // Options are submitted from the last index down to 0, and
                                    // null labels are skipped.
                                    int optionIndex = optionLabels.length - 1;
                                    while (optionIndex >= 0) {
                                        if (null != optionLabels[optionIndex]) {
                                            int menuPriority = 0;
                                            int optionColor = client.defaultCursor * 1257745633;
                                            // Indexes 0 to 4 map to menuPriority 18 to 22 and
                                            // index 5 to 1004; any higher index keeps 0.
                                            if (optionIndex == 0) {
                                                menuPriority = 18;
                                            }
                                            if (1 == optionIndex) {
                                                menuPriority = 19;
                                            }
                                            if (optionIndex == 2) {
                                                menuPriority = 20;
                                            }
                                            if (3 == optionIndex) {
                                                menuPriority = 21;
                                            }
                                            if (optionIndex == 4) {
                                                menuPriority = 22;
                                            }
                                            if (optionIndex == 5) {
                                                menuPriority = 1004;
                                            }
                                            // A result of -1 keeps the value based on
                                            // client.defaultCursor; any other result replaces it.
                                            int configuredColor = objectDefinition.getAsValue(optionIndex, 1061478126);
                                            if (-1 != configuredColor) {
                                                optionColor = configuredColor;
                                            }
                                            NodeLookup.submitRequest(optionLabels[optionIndex], HuffmanCodec.colorTag(labelColor, 1690232790) + objectDefinition.name, optionColor, menuPriority, -1, loc.x * 541015411, chunkX, chunkY, true, false, selectionIndex, false, -2088279515);
                                        }
                                        --optionIndex;
                                    }
                                }
                                ++selectionIndex;
                            }
                        }
                    }
                    if (pathWalker.grid instanceof ItemRef) {
                        ItemRef itemEntry = (ItemRef) (pathWalker.grid);
                        // The definition is loaded from the world data by the ItemRef's id; one
                        // with transformIds is swapped for the variant resolveVariant picks, and a
                        // null result ends this walker's handling.
                        ObjectDef lookupDefinition = client.worldView.getWorldData(1710707404).getOrLoadObject(itemEntry.getId(-2147062939), -2039841800);
                        if (null != lookupDefinition.transformIds) {
                            lookupDefinition = lookupDefinition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 86);
                        }
                        if (null == lookupDefinition) {
                            continue;
                        }
                        if (client.targetModeActive && pathWalker.grid.plane == client.sharedBuffer.plane) {
                            ConfigEntry optionStateMask = null;
                            if (-1 != -1479396119 * LogoutActionHandler.pendingCount) {
                                optionStateMask = StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, 240277356);
                            }
                            // ItemRef targets need bit 4 of the target flags and use menuPriority
                            // 2, a fixed colour tag of 65535 and buildFlagsKey for the entry's
                            // key; the mask test works as for objects above.
                            if (0 != (InputState.instanceCount * -1584676143 & 4) && (null == optionStateMask || lookupDefinition.getParamInt(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * optionStateMask.value, -622415284) != optionStateMask.value * 926133733)) {
                                NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(65535, 1690232790) + lookupDefinition.name, -374590559 * BinaryStateMachine.lastInstanceIndex, 2, -1, LocRenderState.buildFlagsKey(itemEntry, chunkX, chunkY, -625700254), chunkX, chunkY, true, false, itemEntry.hashCode(), false, -2088279515);
                            }
                        }
                        if (client.sharedBuffer.plane == pathWalker.grid.plane) {
                            String[] optionLabels2 = lookupDefinition.options;
                            // A definition may have no options array, in which case only the
                            // target entry above can be added.
                            if (optionLabels2 != null) {
                                int optionIndex2 = optionLabels2.length - 1;
                                while (optionIndex2 >= 0) {
                                    if (null != optionLabels2[optionIndex2]) {
                                        int menuPriority2 = 0;
                                        int optionColor2 = client.defaultCursor * 1257745633;
                                        // Indexes 0 to 3 map to menuPriority 3 to 6, index 4 to
                                        // 1001 and index 5 to 1002; higher indexes keep 0.
                                        if (optionIndex2 == 0) {
                                            menuPriority2 = 3;
                                        }
                                        if (optionIndex2 == 1) {
                                            menuPriority2 = 4;
                                        }
                                        if (2 == optionIndex2) {
                                            menuPriority2 = 5;
                                        }
                                        if (optionIndex2 == 3) {
                                            menuPriority2 = 6;
                                        }
                                        if (4 == optionIndex2) {
                                            menuPriority2 = 1001;
                                        }
                                        if (5 == optionIndex2) {
                                            menuPriority2 = 1002;
                                        }
                                        int actionColor = lookupDefinition.getActionCursor(optionIndex2, (byte) 103);
                                        if (-1 != actionColor) {
                                            optionColor2 = actionColor;
                                        }
                                        NodeLookup.submitRequest(optionLabels2[optionIndex2], HuffmanCodec.colorTag(65535, 1690232790) + lookupDefinition.name, optionColor2, menuPriority2, -1, LocRenderState.buildFlagsKey(itemEntry, chunkX, chunkY, -1300094557), chunkX, chunkY, true, false, itemEntry.hashCode(), false, -2088279515);
                                    }
                                    --optionIndex2;
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.k(" + ')');
        }
    }

    /**
     * Returns 10 on every call; the argument is ignored.
     */
    public static int getDefaultLimit(int unused) {
        try {
            return 10;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.e(" + ')');
        }
    }

    /**
     * The sprite cache is chosen only in compact layout when both ActionMenu.cachedSprite and
     * SimplePanel.spriteCache are set, otherwise GraphicElement.loader. ActionMenu.rowHeight is
     * overwritten from the chosen archive's ascent and descent on every call, so callers get an
     * updated row height along with the archive.
     */
    static Archive2 pickCurrentSettings(int unused) {
        try {
            Archive2 selectedArchive;
            if (ActionMenu.compactLayout) {
                if (null != ActionMenu.cachedSprite && SimplePanel.spriteCache != null) {
                    selectedArchive = SimplePanel.spriteCache;
                } else {
                    selectedArchive = GraphicElement.loader;
                }
            } else {
                selectedArchive = GraphicElement.loader;
            }
            ActionMenu.rowHeight = selectedArchive.ascent * 4104971 + selectedArchive.descent * -161065395;
            return selectedArchive;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.j(" + ')');
        }
    }

    /**
     * Takes a packed key off the int stack and leaves two ints on it: outputValues[1] then
     * outputValues[2] when applyAtWithOutput succeeds, else -1 and -1, which is also the result
     * when no map is returned. operandIndex is not read.
     */
    static final void opcodeGetTileInfo(ScriptState scriptState, int operandIndex) {
        try {
            int packedTileKey = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            CollisionMap2 activeMap = GlyphRenderer.getDefaultColorTable((byte) -1);
            if (null != activeMap) {
                // The key is split into bits 28-29, bits 14-27 and bits 0-13, passed in that
                // order. For example 537690152 = 2 << 28 | 50 << 14 | 40 gives 2, 50 and 40; bit
                // 30 and the sign bit are dropped by the & 3.
                if (activeMap.applyAtWithOutput(packedTileKey >> 28 & 3, packedTileKey >> 14 & 16383, packedTileKey & 16383, FrameCounter.outputValues, -1462826994)) {
                    scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = FrameCounter.outputValues[1];
                    scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = FrameCounter.outputValues[2];
                } else {
                    scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = -1;
                    scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = -1;
                }
            } else {
                scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = -1;
                scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = -1;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.ahp(" + ')');
        }
    }

    /**
     * Besides enabling the mode found for the popped id, this always sets client.cameraMoved.
     */
    static final void opcodeSetFlagTrue(ScriptState scriptState, int operandIndex) throws ClientException {
        try {
            int enabledFlagId = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            // The popped id is resolved by PaletteActionHandler.findModeById and passed with true
            // to createControllerChecked before the camera flag is set.
            PlayerState.sharedContext.createControllerChecked(PaletteActionHandler.findModeById(enabledFlagId, (short) 255), true, 1966795850);
            client.cameraMoved = true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.akk(" + ')');
        }
    }

    /**
     * Leaves 1 when the archive index of ConfigDefinition.sharedCache reports enabled, else 0;
     * nothing is taken off the stack first.
     */
    static final void opcodeCheckMembers(ScriptState scriptState, int operandIndex) {
        try {
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.archiveIndex.isEnabled((byte) 63) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.atd(" + ')');
        }
    }

    /**
     * Takes a string from objectLocals and two ints, and leaves String.indexOf(rawSearchChar,
     * charCode): rawSearchChar, the lower of the two ints, is the character code and charCode is
     * used as the start index. For "banana" with 110 ('n') and 3 the result is 4; no match gives
     * -1 and a negative start acts as 0.
     */
    static final void opcodeStringIndexOf(ScriptState scriptState, int operandIndex) {
        try {
            String inputString = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            scriptState.stackPointer -= -488956642;
            int rawSearchChar = scriptState.intStack[-1658466193 * scriptState.stackPointer];
            int charCode = scriptState.intStack[1 + -1658466193 * scriptState.stackPointer];
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = inputString.indexOf(rawSearchChar, charCode);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.aca(" + ')');
        }
    }

    /**
     * A missing component means nothing happens. A script frame built from cachedArray is queued
     * before any other check, so it is queued even when the action flag or game state below stops
     * the packet. actionIndex is one-based: actionIndex 1 tests bit 0 of the packed flags.
     */
    public static void handleObjectAction(int actionIndex, int interfaceGroupId, int childIndex, String actionId, int fileId) {
        try {
            ClientState objectRef = BoxHitFalloffEffect.getChildComponent(interfaceGroupId, childIndex, (byte) 127);
            if (objectRef == null) {
                return;
            }
            if (null != objectRef.cachedArray) {
                ScriptFrame scriptEvent = new ScriptFrame();
                scriptEvent.argsStack = objectRef;
                scriptEvent.lineNumber = actionIndex * 1905717613;
                scriptEvent.label = actionId;
                scriptEvent.stack = objectRef.cachedArray;
                ObjectTable.requestLoad(scriptEvent, -1304190089);
            }
            if (!client.getPackedFlags(objectRef).testBit(actionIndex - 1, -1747510717)) {
                return;
            }
            Connection netClient = NetworkManager.getConnection(714991365);
            // Sends happen only when gameState * -1525874127 is 1, 2 or 13; other states return
            // after the script step.
            if (client.gameState * -1525874127 != 1 && client.gameState * -1525874127 != 2 && 13 != client.gameState * -1525874127) {
                return;
            }
            // With both mapLabel and childLookup set, a component action packet is built with a
            // leading length byte of 8 plus measureLength(mapLabel), then the label, the
            // childLookup value, childIndex, interfaceGroupId and actionIndex in that order.
            // Otherwise LinkedNode3.sendMoveOp sends the action.
            if (null != objectRef.mapLabel && objectRef.childLookup != null) {
                OutgoingPacket buttonPacket = PacketBuilder.createBuffer(PacketType.opcodeComponentAction, netClient.cipher, -74431835);
                buttonPacket.buffer.writeByte(7 + ModelCache2.measureLength(objectRef.mapLabel, -1675768966) + 1, 140623654);
                buttonPacket.buffer.writeString(objectRef.mapLabel, (short) -8078);
                buttonPacket.buffer.writeInt(objectRef.childLookup.getValue(-1242102347), 789148448);
                buttonPacket.buffer.writeShort(childIndex, 428336794);
                buttonPacket.buffer.writeValue(interfaceGroupId, 1342907560);
                buttonPacket.buffer.writeByte(actionIndex, -1626097992);
                netClient.enqueuePacket(buttonPacket, 560924142);
            } else {
                LinkedNode3.sendMoveOp(netClient, objectRef, actionIndex, interfaceGroupId, childIndex, 11153157);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.jd(" + ')');
        }
    }

    /**
     * The result is the protocol, the subdomain, a dot, hostInfo.domain plus .com, then /l= with
     * the language id, /a= with the affiliate value, the optional /p= proxy part and a trailing
     * slash. unusedParam is not read.
     */
    static String buildUrl(String subdomain, boolean isHttps, int unusedParam) {
        try {
            String protocol = !isHttps ? "http://" : "https://";
            // Test modes append a suffix to the subdomain, so subdomain ab in qa mode becomes
            // ab-wtqa; local mode replaces the whole subdomain with local, and any other mode
            // leaves it unchanged.
            if (ModeCompare.trc == ModeBase.mode) {
                subdomain = subdomain + "-wtrc";
            } else if (ModeBase.mode == ModeCompare.qa) {
                subdomain = subdomain + "-wtqa";
            } else if (ModeCompare.wip == ModeBase.mode) {
                subdomain = subdomain + "-wtwip";
            } else if (ModeCompare.ti == ModeBase.mode) {
                subdomain = subdomain + "-wti";
            } else if (ModeBase.mode == ModeCompare.demo) {
                subdomain = subdomain + "-demo";
            } else if (ModeCompare.local == ModeBase.mode) {
                subdomain = "local";
            }
            String proxyParam = "";
            // Without a proxyId the proxy part is empty, so the affiliate part is followed
            // directly by the final slash.
            if (client.proxyId != null) {
                proxyParam = "/p=" + client.proxyId;
            }
            String domain = client.hostInfo.domain + ".com";
            String finalUrl = protocol + subdomain + "." + domain + "/l=" + Language.current.getId(-1242102347) + "/a=" + client.affiliateId * 1779481039 + proxyParam + "/";
            return finalUrl;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.ma(" + ')');
        }
    }

    /**
     * Hashes a grid point to 0..255 with int arithmetic that wraps on overflow; masking with
     * Integer.MAX_VALUE clears the sign so the shift by 19 keeps bits 19-26. For 0, 0 the mix is
     * 0, leaving 1376312589, and 1376312589 >> 19 = 2625, whose low byte is 65. Points with the
     * same x + 57y, such as (57, 0) and (0, 1), hash alike.
     */
    static final int noiseHash(int seedX, int seedY, byte unused) {
        try {
            int mixed = seedX + seedY * 57;
            mixed ^= mixed << 13;
            return (mixed * (mixed * mixed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE) >> 19 & 255;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.s(" + ')');
        }
    }

    /**
     * Resets the iterator on every call and checks only its first entry. That entry is returned if
     * its loc type is selectable and visible at the current view; otherwise SceneObject2.findMatch
     * decides. Missing elements, iterator or first entry gives null.
     */
    public static SlotConfig getSelectedEntry(byte unused) {
        try {
            if (null != MapScene.elements) {
                if (MapScene.entityIterator != null) {
                    MapScene.entityIterator.attach(MapScene.elements, -1413714283);
                    SlotConfig selectedObject = (SlotConfig) MapScene.entityIterator.nextEntry((byte) -1);
                    if (null == selectedObject) {
                        return null;
                    }
                    LocType objectType = MapScene.elementTypes.loadModel(1049159937 * selectedObject.slotId, -83613434);
                    if (objectType != null && objectType.enabled && objectType.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2108581683)) {
                        return selectedObject;
                    }
                    selectedObject = SceneObject2.findMatch(-1542087469);
                    return selectedObject;
                }
                return null;
            }
            return null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "v.et(" + ')');
        }
    }

    /**
     * Called once a player's extra-info byte reads 0, so no team fields follow: the team fields go
     * back to the values the Player constructor gives them (-1, -1, -1, -1 and 255), and the
     * listeners hear of it only when one of them differed.
     */
    static void clearTeam(Player player, byte unused) {
        if (player.teamId != -815396195 || player.teamRank != 1628837451 || player.teamColour != 2135474135 || player.teamIcon != 64148715 || player.feetSlot != -516017935) {
            player.teamId = -815396195;
            player.teamRank = 1628837451;
            player.teamColour = 2135474135;
            player.teamIcon = 64148715;
            player.feetSlot = -516017935;
            // The listeners are notified only after all five fields are reset, so they see the
            // cleared values.
            AnimatedObject.refreshNpcAnimation(player, (short) -5505);
        }
    }
}
