/*
 * Resolves a mode and an index to a RenderSource for WidgetBuilder callers, reading client.players
 * by position or client.actorList by key. The same lookup is repeated in every interface method.
 * The class also holds static client helpers: starting a loading worker thread, script ops that
 * set or read boolean flags, queuing a menu entry under a size cap, and drawing a text label
 * placed around a centre point by the camera heading and zoom.
 */
package unnamed;

/**
 * Every create method resolves the same way. OFF indexes client.players directly and throws
 * on a bad index. ON looks up client.actorList and gives null when the index is missing. Any
 * other mode gives null.
 */
public class NodeLookup implements WidgetBuilder {

    public static int appliedCount;

    @Override
    public RenderSource createLayout(ToggleMode mode, int index) {
        RenderSource result;
        if(mode == ToggleMode.OFF) {
            // A null slot in client.players is returned as it is, so OFF callers can get null as
            // well.
            result = client.players[index];
        } else {
            ObjectHolder holder;
            if(ToggleMode.ON == mode) {
                // This is a keyed lookup, not a positional one. A stored value that is not a
                // RenderSource throws ClassCastException at the cast below.
                holder = (ObjectHolder) client.actorList.findByKey(index);
                if(null != holder) {
                    result = (RenderSource) holder.value;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    @Override
    public RenderSource createOverlay(ToggleMode mode, int index) {
        RenderSource result;
        if(mode == ToggleMode.OFF) {
            result = client.players[index];
        } else {
            ObjectHolder holder;
            if(ToggleMode.ON == mode) {
                holder = (ObjectHolder) client.actorList.findByKey(index);
                if(null != holder) {
                    result = (RenderSource) holder.value;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    @Override
    public RenderSource createPanel(ToggleMode mode, int index) {
        RenderSource result;
        if(mode == ToggleMode.OFF) {
            result = client.players[index];
        } else {
            ObjectHolder holder;
            if(ToggleMode.ON == mode) {
                holder = (ObjectHolder) client.actorList.findByKey(index);
                if(null != holder) {
                    result = (RenderSource) holder.value;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    @Override
    public RenderSource createIcon(ToggleMode mode, int index) {
        RenderSource result;
        if(mode == ToggleMode.OFF) {
            result = client.players[index];
        } else {
            ObjectHolder holder;
            if(ToggleMode.ON == mode) {
                holder = (ObjectHolder) client.actorList.findByKey(index);
                if(null != holder) {
                    result = (RenderSource) holder.value;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    NodeLookup() {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.<init>(" + ')');
        }
    }

    /**
     * This is the only variant that wraps failures, so a bad OFF index or a cast failure comes out
     * as the ErrorWrapper exception. The byte argument is not read.
     */
    @Override
    public RenderSource createWidget(ToggleMode mode, int index, byte unused) {
        try {
            RenderSource result;
            if(mode == ToggleMode.OFF) {
                result = client.players[index];
            } else {
                ObjectHolder holder;
                if(ToggleMode.ON == mode) {
                    holder = (ObjectHolder) client.actorList.findByKey(index);
                    if(null != holder) {
                        result = (RenderSource) holder.value;
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            }

            return result;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.p(" + ')');
        }
    }

    /**
     * Does nothing until NewsFetcher.newsCacheHelper is set. Otherwise it builds a ClientWorker
     * from the helper's title, which is passed twice, its start percent and the last recorded
     * time. It then runs the worker on a new thread. Each call overwrites both static references
     * with fresh objects.
     */
    static void startWorldThread(int unused) {
        try {
            if(NewsFetcher.newsCacheHelper == null) {
                return;
            }

            LoadingManager.loadRunner = new ClientWorker();
            LoadingManager.loadRunner.reset(7520978411051014881L * ScreenBox.lastTime, NewsFetcher.newsCacheHelper.title.get(Language.current, (byte)0), NewsFetcher.newsCacheHelper.title.get(Language.current, (byte)0),1827063437 * NewsFetcher.newsCacheHelper.startPercent, NewsFetcher.newsCacheHelper, (byte)0x6C);
            LayoutSpec.worker = new Thread(LoadingManager.loadRunner, "");
            LayoutSpec.worker.start();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.i(" + ')');
        }
    }

    /**
     * Moves FrameCounter.scriptStateIndex one step, through its multiplier, with no lower-bound
     * check.
     */
    static final void decrementCounter(byte unused) {
        try {
            FrameCounter.scriptStateIndex -= -306639169;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.d(" + ')');
        }
    }

    /**
     * Pops a flag index and a value and sets one of three MapScene hide flags. For example, with 2
     * then 1 on top of the stack, hideTypeC becomes true.
     */
    static final void opSetFlag(ScriptState state, int unused) {
        try {
            // The step is exactly twice the single-pop step used in opIsFlagSet, so both operands
            // leave the stack at once. The index sits in the lower slot.
            state.stackPointer -= -488956642;
            int flagIndex = state.intStack[state.stackPointer * -1658466193];
            // Only exactly 1 enables the flag. Every other value, including 2, disables it.
            boolean enabled = 1 == state.intStack[1 + state.stackPointer * -1658466193];
            if(flagIndex == 0) {
                MapScene.hideTypeA = enabled;
            } else {
                if(flagIndex != 1) {
                    if(flagIndex == 2) {
                        MapScene.hideTypeC = enabled;
                        return;
                    }

                    // Indexes other than 0, 1 or 2 throw here, and the catch below rethrows the
                    // failure wrapped.
                    throw new RuntimeException();
                }

                MapScene.hideTypeB = enabled;
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.ahl(" + ')');
        }
    }

    /**
     * Builds an EntityDef from the arguments in order and hands it to cacheNamedEntry. The final
     * int is not read.
     */
    static void submitRequest(String first, String second, int target, int arg3, int arg4, long time, int arg7, int arg8, boolean flag9, boolean flag10, long time2, boolean flag13, int unused) {
        try {
            // Requests are dropped silently while the action menu is open or once it holds 506
            // entries or more.
            if(!ActionMenu.active && ActionMenu.entryCount * 891295323 < 506) {
                // -1 falls back to the client's default target
                int resolvedTarget = -1 != target?target:-1481846041 * client.currentGroupId;
                ClientBootstrap2.cacheNamedEntry(new EntityDef(first, second, resolvedTarget, arg3, arg4, time, arg7, arg8, flag9, flag10, time2, flag13), 1017522577);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.c(" + ')');
        }
    }

    static final void opIsFlagSet(ScriptState state, int unused) {
        try {
            // Pops the flag index.
            int flagIndex = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Steps the pointer the opposite way to the pop and writes one slot below it, which
            // pushes 1 or 0, so the stack depth ends where it started. An index outside the flags
            // array throws and is wrapped.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.flags[flagIndex]?1:0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.aag(" + ')');
        }
    }

    /**
     * Draws a label near the centre of a state.width by state.height box around baseX and baseY,
     * placed by a given offset rotated to the camera heading and scaled by zoom. It returns early
     * when the offset lies beyond a radius and draws nothing when the rotated position falls
     * outside the box.
     */
    static void drawLabel(ClientState state, CharUtil charUtil, int baseX, int baseY, int offsetY, int offsetX, int lift, String text, TextRenderer renderer, Archive2 font, int color, short unused) {
        try {
            int angle;
            // The camera mode picks the angle: mode 6 uses the shared context's heading, mode 2
            // uses the raw yaw, and any other mode adds the yaw offset. The & 16383 keeps the
            // result a valid index into the 16384-entry trig tables.
            if(6 == 387947611 * VarpCondition.tickCount) {
                angle = (int)(PlayerState.sharedContext.computeHeading(-63525452) * 2607.5945876176133D) + 920752287 * client.yawOffset & 16383;
            } else if(2 == VarpCondition.tickCount * 387947611) {
                angle = (int)client.cameraYaw & 16383;
            } else {
                angle = (int)client.cameraYaw + 920752287 * client.yawOffset & 16383;
            }

            // For example, a width of 100 and a height of 60 give max(50, 30) + 10 = 60. An offset
            // of (40, 50) has 1600 + 2500 = 4100 > 3600 and is skipped.
            int radius = Math.max(state.width * 208508383 / 2, 789625135 * state.height / 2) + 10;
            if(offsetY * offsetY + offsetX * offsetX > radius * radius) {
                return;
            }

            int sin = TrigTable.sinTable[angle];
            int cos = TrigTable.cosTable[angle];
            if(2 != VarpCondition.tickCount * 387947611) {
                // Zoom shrinks both factors. For example, a zoom level of 256 gives 256*s/512,
                // which halves sin and cos. Mode 2 skips this scaling.
                sin = 256 * sin / (256 + 1930878681 * client.zoomLevel);
                cos = 256 * cos / (1930878681 * client.zoomLevel + 256);
            }

            // rotate the offset by the camera angle
            int rotatedX = sin * offsetX + cos * offsetY >> 14;
            // The >> 14 divides by 16384, bringing the table-scaled products back to pixel
            // offsets.
            int rotatedY = cos * offsetX - sin * offsetY >> 14;
            int textWidth = font.getTextWidth(text, 100, null, 573243473);
            int textHeight = font.getTextHeight(text, 100, 0, null, (byte)31);
            // Centres the text horizontally on the rotated point.
            int left = rotatedX - textWidth / 2;
            if(left >= -(state.width * 208508383) && left <= state.width * 208508383 && rotatedY >= -(789625135 * state.height) && rotatedY <= state.height * 789625135) {
                // Screen y subtracts rotatedY, so a positive value moves the label up. lift and
                // textHeight raise the label so it sits above the point.
                renderer.wrapTextGuarded(text, baseX + left + state.width * 208508383 / 2, baseY + state.height * 789625135 / 2 - rotatedY - lift - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, charUtil, baseX, baseY, (byte)1);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "w.r(" + ')');
        }
    }
}
