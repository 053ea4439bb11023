/*
 * Holds ten shared ModeType constants and static helpers called directly by the client: a script
 * stack operation, a byte-array wrapper and two drawing routines. drawGameScene does most of the
 * work. It either fills the given rectangle and stops, or it sets up the camera for the current
 * mode, adds random shake to the shared camera fields, draws the effect layer and the scene, and
 * then puts those fields back. It reads and writes many static fields on other classes, chiefly
 * client, ChartElement.sharedBuffer and the camera position holders, so the order of its steps
 * matters. drawScreen separately resizes the canvas frame or applies a path setting, then enables
 * tabs.
 */
package unnamed;

import java.awt.Dimension;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ModeType {

    /**
     * Holds the constructor id multiplied by 735683771 with ordinary int wraparound, not the id
     * itself; for example, first stores 735683771.
     */
    public final int value;

    /**
     * Built in its own declaration, before the static block assigns the other nine; each
     * constant's id matches its name, so seventh gets 7 and tenth gets 10.
     */
    public static final ModeType first = new ModeType(1);
    static final ModeType second;
    public static final ModeType fourth;
    static final ModeType seventh;
    static final ModeType sixth;
    static final ModeType ninth;
    static final ModeType third;
    static final ModeType eighth;
    static final ModeType tenth;
    static final ModeType fifth;

    ModeType(int id) {
        // Every method in this class wraps its body this way, rethrowing any RuntimeException
        // through ErrorWrapper.wrapError with a tag for that method.
        try {
            this.value = id * 735683771;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ua.<init>(" + ')');
        }
    }

    static {
        second = new ModeType(2);
        third = new ModeType(3);
        fourth = new ModeType(4);
        fifth = new ModeType(5);
        sixth = new ModeType(6);
        seventh = new ModeType(7);
        eighth = new ModeType(8);
        ninth = new ModeType(9);
        tenth = new ModeType(10);
    }

    static final void executeStackOp(ScriptState state, int dummyArg) {
        try {
            // Moves stackPointer by -488956642, twice the -244478321 step that the other helpers
            // use before reading a single value, then takes two adjacent slots: the one at the new
            // pointer as objectId and the next one as entryId.
            state.stackPointer -= -488956642;
            int objectId = state.intStack[-1658466193 * state.stackPointer];
            int entryId = state.intStack[1 + state.stackPointer * -1658466193];
            // The entry looked up by entryId decides the result type; both branches read from the
            // element for objectId through getElementSafe.
            ConfigEntry entry = StreamLoader.sharedLoader.loadEntryFlagged(entryId, -1987591997);
            if (entry.isSpecialFlag(1940813012)) {
                // String results go to objectLocals, advancing state.counter before the write and
                // leaving stackPointer untouched; getStringSafe also receives the entry's name.
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ObjectDecoder.sharedState.getElementSafe(objectId, -1159252466).getStringSafe(entryId, entry.name, (byte)61);
            } else {
                // Int results are written back onto intStack, advancing stackPointer once more;
                // getIntSafe also receives entry.value multiplied by 926133733.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ObjectDecoder.sharedState.getElementSafe(objectId, -1159252466).getIntSafe(entryId, 926133733 * entry.value, 963212078);
            }

        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ua.aey(" + ')');
        }
    }

    // Arrays larger than 136 bytes are moved into a direct buffer; smaller ones are optionally copied.
    public static Object wrapBytes(byte[] data, boolean copy, int dummyArg) {
        try {
            // A null array yields null rather than an empty buffer.
            if (data == null) {
                return null;
            } else if (data.length > 136) {
                // put copies every byte and leaves the buffer at position data.length with its
                // limit equal to its capacity, so a reader must rewind or flip it first; a
                // 200-byte array gives a direct buffer of capacity 200 at position 200.
                ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
                buffer.position(0);
                buffer.put(data);
                return buffer;
            } else {
                // An array of exactly 136 bytes still takes this branch. With copy false the
                // caller's own array is returned, so later writes to it show through the result.
                // Because the return type is Object, callers must check whether they got a
                // ByteBuffer or a byte[].
                return copy ? Arrays.copyOf(data, data.length) : data;
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ua.p(" + ')');
        }
    }

    /**
     * Draws one frame of the game view into the rectangle given by x, y, width and height. Passing
     * true for keepPendingEvents only skips ClientEvents.flushEvents for this frame; every other
     * step runs either way.
     */
    static final void drawGameScene(int x, int y, int width, int height, boolean keepPendingEvents, int dummyArg) {
        try {
            // Without a scene renderer the rectangle is filled and the method returns before it
            // touches plane, the camera or any pending events.
            if (client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
                ChartElement.sharedBuffer.fillRect(x, y, width, height, -16777216, 606014294);
                return;
            } else {
                Vector3 position = client.sharedBuffer.getTransform().vector;
                // hidden chooses between a plain fill and a full draw. When clientMode multiplied
                // by -1733889747 is not 3, the view is hidden unless client.uiHidden is true. In
                // mode 3 it is hidden when the position leaves the map: with a map width of 104,
                // vx must lie from 0 to 53247. It is also hidden when the view mode value
                // (387947611 * VarpCondition.tickCount) is 6 and sharedContext lacks a projection
                // and a controller.
                int hidden = 0;
                if (3 != -1733889747 * client.clientMode) {
                    if (!client.uiHidden) {
                        hidden = 1;
                    }
                } else {
                    if ((int)position.vx < 0 || (int)position.vx >= client.worldView.getMapWidth((short)19279) * 512 || (int)position.vz < 0 || (int)position.vz >= client.worldView.getMapHeight(1529318686) * 512) {
                        hidden = 1;
                    }

                    if (VarpCondition.tickCount * 387947611 == 6 && !PlayerState.sharedContext.hasProjectionAndController(1557814691)) {
                        hidden = 1;
                    }
                }

                if (hidden != 0) {
                    ChartElement.sharedBuffer.fillRect(x, y, width, height, -16777216, -8212046);
                } else {
                    // plane advances on every drawn frame before any other step; frameSeed further
                    // down is derived from it.
                    client.plane += 464019475;
                    // Subtracting (size - 1) * 256 and shifting right by 9 maps the position onto
                    // the same 512-unit grid that the map bounds use. With vx 1300, size 1 gives 2
                    // and size 3 gives (1300 - 512) >> 9 = 1. When both axes match lastTileX and
                    // lastTileY, those fields are overwritten with fixed values and
                    // ViewControl.reset runs.
                    if (client.sharedBuffer != null && (int)position.vx - (client.sharedBuffer.getSize((byte)1) - 1) * 256 >> 9 == -1774191967 * PlayerState.lastTileX && (int)position.vz - (client.sharedBuffer.getSize((byte)1) - 1) * 256 >> 9 == 1264808611 * PlayerState.lastTileY) {
                        PlayerState.lastTileX = -909535585;
                        PlayerState.lastTileY = 629026549;
                        ViewControl.reset(-636761542);
                    }

                    Cleanup.resetClientSlots((byte)25);
                    if (!keepPendingEvents) {
                        ClientEvents.flushEvents(-1712542228);
                    }

                    ValueEnum.dispatchPending(-980035503);

                    // The world overlays (WORLD_OVERLAY) not yet placed whose model loads are
                    // placed in the current map view.
                    for (int entityIndex = 0; entityIndex < client.overlays.length; ++entityIndex) {
                        // The conditions short-circuit, so loadModel is tried only on non-null
                        // overlays that are not yet loaded, and addSteps runs only when loadModel
                        // returns true.
                        if (client.overlays[entityIndex] != null && !client.overlays[entityIndex].isLoaded((byte)-81) && client.overlays[entityIndex].loadModel(ChartElement.sharedBuffer, (short)23237)) {
                            client.overlays[entityIndex].addSteps(client.worldView.getSceneRendererWithFlag(-1522409321), (byte)80);
                        }
                    }

                    GraphicElement.setViewportSize(x, y, width, height, true, (byte)-64);
                    int viewX = 219103351 * client.viewX;
                    int viewY = 1530311591 * client.viewY;
                    int viewWidth = -1842274367 * client.viewW;
                    int viewHeight = -57792941 * client.viewH;
                    TextureSize.setSize(viewX, viewY, (byte)-36);
                    // Camera height is the largest of cameraPitch, the smoothed target shifted
                    // right by 8, and shake slot 4's amount plus 128. Height 800 gives distance
                    // 600 + 3 * 100 = 900, passed as 3600.
                    if (1 == 387947611 * VarpCondition.tickCount) {
                        int cameraHeight = (int)client.cameraPitch;
                        if (-224073525 * client.cameraZoom >> 8 > cameraHeight) {
                            cameraHeight = client.cameraZoom * -224073525 >> 8;
                        }

                        // With shake slot 4 active and an amount of 500, the height becomes at
                        // least 628, giving a distance of 600 + 78 * 3 = 834.
                        if (client.shakeActive[4] && client.shakeAmount[4] + 128 > cameraHeight) {
                            cameraHeight = client.shakeAmount[4] + 128;
                        }

                        // & binds more loosely than +, so the whole sum is masked into 0 to 16383;
                        // a total of 16500 wraps to 116.
                        int yaw = client.offsetZ * 292201989 + (int)client.cameraYaw & 16383;
                        int distance = 600 + (cameraHeight >> 3) * 3;
                        ModelModifier.applyCameraPosition(821657291 * ObjectDefinition2.nextId, World.sampleHeight((int)position.vx, (int)position.vz, -627155893 * SpriteLoader.nextHandle, (byte)-41) - -1215072637 * client.cameraXOffset, -117982705 * Node.instanceCount, cameraHeight, yaw, distance << 2, viewHeight, -762352362);
                    } else if (VarpCondition.tickCount * 387947611 == 2) {
                        int cameraHeight = (int)client.cameraPitch;
                        if (-224073525 * client.cameraZoom >> 8 > cameraHeight) {
                            cameraHeight = client.cameraZoom * -224073525 >> 8;
                        }

                        if (client.shakeActive[4] && client.shakeAmount[4] + 128 > cameraHeight) {
                            cameraHeight = client.shakeAmount[4] + 128;
                        }

                        int yaw = (int)client.cameraYaw & 16383;
                        int distance = 600 + 3 * (cameraHeight >> 3);
                        ModelModifier.applyCameraPosition(821657291 * ObjectDefinition2.nextId, World.sampleHeight(client.targetTileX * 1813992605, 379092111 * client.targetTileY, -627155893 * SpriteLoader.nextHandle, (byte)-115) - -1215072637 * client.cameraXOffset, -117982705 * Node.instanceCount, cameraHeight, yaw, distance << 2, viewHeight, 174992119);
                    } else if (3 == 387947611 * VarpCondition.tickCount) {
                        ScriptOpsA.applyCameraInterp(viewHeight, 2121558814);
                    }

                    // Camera values are saved here and restored after drawing, so the shake below only affects this frame.
                    int savedX = -1394444441 * ScriptOpcodes.keyWord;
                    int savedY = 628371967 * ObjectDefinition5.cacheKey;
                    int savedZ = -915953587 * NodeHandler.sharedLimit;
                    int savedPitch = -1449745787 * ObjectDefinition2.loadCounter;
                    int savedYaw = 1304405355 * EventQueue.tickCount;

                    // Slots 0 to 2 add four times the offset to the X, Y and Z position fields.
                    // Slot 3 adds the offset to yaw with the 16383 wrap. Slot 4 adds it to pitch,
                    // and a pitch below 1024 or above 3072 is replaced by a fixed stored constant.
                    for (int shakeIndex = 0; shakeIndex < 5; ++shakeIndex) {
                        if (client.shakeActive[shakeIndex]) {
                            // The offset is a uniform random value in [-range, range + 1) plus
                            // sin(phase * speed / 100) * amount, truncated toward zero as one sum;
                            // range 2, amount 10 and a sine of 1 give an offset from 8 to 12.
                            int offset = (int)(Math.random() * (1 + 2 * client.shakeRange[shakeIndex]) - client.shakeRange[shakeIndex] + Math.sin(client.shakePhase[shakeIndex] * (client.shakeSpeed[shakeIndex] / 100.0)) * client.shakeAmount[shakeIndex]);
                            if (0 == shakeIndex) {
                                ScriptOpcodes.keyWord += -802966441 * (offset << 2);
                            }

                            if (1 == shakeIndex) {
                                ObjectDefinition5.cacheKey += 952618495 * (offset << 2);
                            }

                            if (2 == shakeIndex) {
                                NodeHandler.sharedLimit += (offset << 2) * -1719414651;
                            }

                            if (shakeIndex == 3) {
                                EventQueue.tickCount = 564092739 * (offset + 1304405355 * EventQueue.tickCount & 16383);
                            }

                            if (shakeIndex == 4) {
                                ObjectDefinition2.loadCounter += -1057356211 * offset;
                                if (-1449745787 * ObjectDefinition2.loadCounter < 1024) {
                                    ObjectDefinition2.loadCounter = -401001472;
                                } else if (-1449745787 * ObjectDefinition2.loadCounter > 3072) {
                                    ObjectDefinition2.loadCounter = -1203004416;
                                }
                            }
                        }
                    }

                    // Only keyWord and sharedLimit are bounded, from 0 to the scaled tile count
                    // times 512 minus 1, where keyWord uses tilesZ and sharedLimit uses tilesX; a
                    // count of 104 caps them at 53247. Y and the angles keep their shaken values.
                    if (-1394444441 * ScriptOpcodes.keyWord < 0) {
                        ScriptOpcodes.keyWord = 0;
                    }

                    if (-1394444441 * ScriptOpcodes.keyWord > (client.worldView.getSceneRendererWithFlag(-1522409321).tilesZ * 587140359 << 9) - 1) {
                        ScriptOpcodes.keyWord = ((client.worldView.getSceneRendererWithFlag(-1522409321).tilesZ * 587140359 << 9) - 1) * -802966441;
                    }

                    if (NodeHandler.sharedLimit * -915953587 < 0) {
                        NodeHandler.sharedLimit = 0;
                    }

                    if (NodeHandler.sharedLimit * -915953587 > (client.worldView.getSceneRendererWithFlag(-1522409321).tilesX * -2136598347 << 9) - 1) {
                        NodeHandler.sharedLimit = ((client.worldView.getSceneRendererWithFlag(-1522409321).tilesX * -2136598347 << 9) - 1) * -1719414651;
                    }

                    MoveMode.pathToTarget(-97367466);
                    // Clipping and depth testing are switched on before any scene drawing; depth
                    // testing is switched off again after the effect layer and before the world
                    // renderer runs.
                    ChartElement.sharedBuffer.setClip(viewX, viewY, viewWidth, viewHeight);
                    ChartElement.sharedBuffer.setDepthTest(true);
                    ChartElement.sharedBuffer.setClipRect(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                    Model3 pose = client.worldView.getRenderer(-391479202).getFocus(1677111115);
                    int seedHash = pose.getSeedHash((byte)1);
                    ScriptHelpers helpers = new ScriptHelpers();
                    Tile tile = client.worldView.getOrigin(1261465489);
                    // There are three ways to set up the view. With TileRotation enabled the
                    // SceneRenderer4 scene draws the frame; in mode 6 sharedContext draws it;
                    // otherwise the camera is built here from the stored fields. Both
                    // drawFrameChecked paths receive helpers, whose values drawScene reads later
                    // in place of the stored X, Y and Z.
                    if (TileRotation.isEnabled(-1853790280)) {
                        SceneRenderer4.scene.drawFrameChecked(helpers, client.camera, client.canvasRect, 1173341559 * tile.x << 9, tile.y * -2081556113 << 9, 1213794548);
                    } else if (6 == 387947611 * VarpCondition.tickCount) {
                        PlayerState.sharedContext.drawFrameChecked(helpers, client.camera, client.canvasRect, 1173341559 * tile.x << 9, -2081556113 * tile.y << 9, 1213794548);
                    } else {
                        // The camera is translated by the negated position, then rotated by the
                        // negated yaw, pitch and roll about negated axes in that order, each angle
                        // wrapped with & 16383; all of these use the shaken values.
                        client.camera.translate(-(-1394444441 * ScriptOpcodes.keyWord), -(628371967 * ObjectDefinition5.cacheKey), -(-915953587 * NodeHandler.sharedLimit));
                        client.camera.rotate(0.0F, -1.0F, 0.0F, TrigTable.indexToRadians(-(1304405355 * EventQueue.tickCount) & 16383));
                        client.camera.rotate(-1.0F, 0.0F, 0.0F, TrigTable.indexToRadians(-(-1449745787 * ObjectDefinition2.loadCounter) & 16383));
                        client.camera.rotate(0.0F, 0.0F, -1.0F, TrigTable.indexToRadians(-(-693219415 * CameraPitch.lastTime) & 16383));
                        // Centres the projection on half the view size and uses twice the zoom
                        // value on both axes.
                        Painter2.drawQuad(client.canvasRect, true, viewWidth / 2, viewHeight / 2, -227566973 * client.zoom << 1, -227566973 * client.zoom << 1, viewWidth, viewHeight, -1243524051);
                    }

                    ChartElement.sharedBuffer.setCamera(client.camera);
                    ChartElement.sharedBuffer.setCanvas(client.canvasRect);
                    // With no effect, drawEmpty is called and endBatch is skipped. In mode 6 the
                    // effect takes its pitch and yaw from sharedContext and a roll of 0; in other
                    // modes it takes the stored pitch, yaw and roll, which still include this
                    // frame's shake.
                    if (pose.getEffect(930565125) != null) {
                        ChartElement.sharedBuffer.setAlpha(1.0F);
                        ChartElement.sharedBuffer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                        if (6 == VarpCondition.tickCount * 387947611) {
                            // Radians to the 16384-step angle scale.
                            int pitch = (int)(PlayerState.sharedContext.computePitch((short)8192) * 2607.5945876176133);
                            int yaw = (int)(PlayerState.sharedContext.computeHeading(-1659981356) * 2607.5945876176133);
                            pose.getEffect(-395936168).draw(ChartElement.sharedBuffer, -1594132127 * ResourceCache3.lineCount << 3, viewX, viewY, viewWidth, viewHeight, pitch, yaw, 0, seedHash, true, false, -1697220553);
                        } else {
                            pose.getEffect(302742233).draw(ChartElement.sharedBuffer, -1594132127 * ResourceCache3.lineCount << 3, viewX, viewY, viewWidth, viewHeight, -1449745787 * ObjectDefinition2.loadCounter, 1304405355 * EventQueue.tickCount, -693219415 * CameraPitch.lastTime, seedHash, true, false, 692962259);
                        }

                        ChartElement.sharedBuffer.endBatch();
                    } else {
                        ChartElement.sharedBuffer.drawEmpty(3, seedHash);
                    }

                    ChartElement.sharedBuffer.setDepthTest(false);
                    TypeTag.setSessionState(client.camera, client.canvasRect, viewWidth, viewHeight, (byte)-74);
                    client.worldView.getRenderer(-1969946355).render(client.worldView, 444233521);
                    // frameSeed is 1 unless frameSeedSetting is 2, in which case it is the low
                    // eight bits of the scaled plane counter advanced earlier.
                    byte frameSeed = ConfigDefinition.sharedCache.frameSeedSetting.getValue(741315776) == 2 ? (byte)(-1217238501 * client.plane) : (byte)1;
                    // Mirrors the branch choice made when the view was set up, so drawScene gets
                    // the stored camera position only when the camera was built in this method,
                    // and the helpers values otherwise.
                    if (!TileRotation.isEnabled(-604325848) && 387947611 * VarpCondition.tickCount != 6) {
                        client.worldView.getSceneRendererWithFlag(-1522409321).drawScene(client.mapData, -1394444441 * ScriptOpcodes.keyWord, 628371967 * ObjectDefinition5.cacheKey, -915953587 * NodeHandler.sharedLimit, client.worldView.getTickBudget(-269211726), client.mapSeedA, client.mapSeedB, client.mapSeedC, client.mapSeedD, client.mapSeedE, 1 + ((Player)client.sharedBuffer).plane, frameSeed, (int)position.vx >> 9, (int)position.vz >> 9, ConfigDefinition.sharedCache.sceneToggleSetting.getValue(2117376188) == 0, true, 0, true);
                    } else {
                        client.worldView.getSceneRendererWithFlag(-1522409321).drawScene(client.mapData, helpers.primaryValue * 1264405915, helpers.secondaryValue * 1245771977, helpers.tertiaryValue * -965483245, client.worldView.getTickBudget(-339677204), client.mapSeedA, client.mapSeedB, client.mapSeedC, client.mapSeedD, client.mapSeedE, 1 + ((Player)client.sharedBuffer).plane, frameSeed, (int)position.vx >> 9, (int)position.vz >> 9, ConfigDefinition.sharedCache.sceneToggleSetting.getValue(2067348213) == 0, true, 0, true);
                    }

                    client.pendingPulse -= 136201019;
                    // The tile grid is drawn only when the buffer is not clipped and gameState
                    // multiplied by -1525874127 equals 2.
                    if (!ChartElement.sharedBuffer.isClipped() && 2 == client.gameState * -1525874127) {
                        ListEntryIterator.drawTileGrid(viewX, viewY, viewWidth, viewHeight, 55391943);
                    }

                    client.worldView.getSceneRendererWithFlag(-1522409321).flush(-1900398699);
                    // Multiplying each saved value by the constant it was read with restores these
                    // fields exactly. Roll (CameraPitch.lastTime) is not saved because no shake
                    // slot changes it.
                    ScriptOpcodes.keyWord = savedX * -802966441;
                    ObjectDefinition5.cacheKey = savedY * 952618495;
                    NodeHandler.sharedLimit = -1719414651 * savedZ;
                    ObjectDefinition2.loadCounter = savedPitch * -1057356211;
                    EventQueue.tickCount = savedYaw * 564092739;
                    // needsRedraw is cleared once PacketBuilder.sharedState.countMain reports 0.
                    // While it stays set, the view is filled and drawTooltip draws the current
                    // language's entry from Config2.cache over it.
                    if (client.needsRedraw && PacketBuilder.sharedState.countMain(1057297889) == 0) {
                        client.needsRedraw = false;
                    }

                    if (client.needsRedraw) {
                        ChartElement.sharedBuffer.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, 79538159);
                        SessionController.drawTooltip(Config2.cache.get(Language.current, (byte)0), false, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte)5);
                    }

                    // Runs on every drawn frame, whichever path set up the camera; unlike the
                    // earlier call it passes false and a centre offset by viewX and viewY. The
                    // canvas rectangle is then set again and queued through ActionMenu.
                    Painter2.drawQuad(client.canvasRect, false, viewWidth / 2 + viewX, viewHeight / 2 + viewY, -227566973 * client.zoom << 1, -227566973 * client.zoom << 1, viewWidth, viewHeight, -1243524051);
                    ChartElement.sharedBuffer.setCanvas(client.canvasRect);
                    ActionMenu.addToSecondaryQueue(client.canvasRect);
                }
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ua.hc(" + ')');
        }
    }

    static void drawScreen(int dummyArg) {
        try {
            // When the shared buffer is ready, a frame is begun, the window is initialised and the
            // buffer is resized to the canvas's current size before the frame ends. Otherwise the
            // path setting's state is applied through StackUtils.applyToggle. Tabs are enabled
            // after either branch.
            if (ChartElement.sharedBuffer.isReady()) {
                ChartElement.sharedBuffer.beginFrame(ScriptCanvasHandler.canvas, -757604573);
                DataLoader.initWindow(-416286443);
                Dimension size = ScriptCanvasHandler.canvas.getSize();
                ChartElement.sharedBuffer.resize(ScriptCanvasHandler.canvas, size.width, size.height, -1221343798);
                ChartElement.sharedBuffer.endFrame(ScriptCanvasHandler.canvas, (byte)-39);
            } else {
                StackUtils.applyToggle(ConfigDefinition.sharedCache.pathSettings.getStateValue(-163425744), false, (byte)-79);
            }

            CharUtil.enableAllTabs((byte)-64);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ua.fz(" + ')');
        }
    }
}
