/*
 * Draws a loading-screen element and estimates smooth progress for it. Each draw method places the
 * element from config, aligned within the client viewport, has the subclass draw the frame and
 * then the background, and writes the loader's status text centered in the region with drawer.
 * drawer is built by setIndex or reset from the entries for config.plane in store and cacheStore,
 * and the four readiness checks report whether both entries are loaded. computeBarWidth keeps
 * lastKey and lastTime between calls, and the draw methods read lastTime to decide when to append
 * the stage id. Static helpers pop and push ScriptState stacks, and createFor reads a type byte to
 * pick a PathStrategy reader.
 */
package unnamed;

public abstract class AbstractOverlay implements ControlSurface {

    final Archive store;
    final Descriptor config;
    /**
     * Progress value seen by the last computeBarWidth call; a different value restarts the
     * interpolation timer.
     */
    int lastKey;
    /**
     * Starts null and is assigned only by setIndex and reset, so one of them has to run before any
     * draw method, or drawStringCentered fails.
     */
    TextRenderer drawer;
    /**
     * Time from MonotonicClock when lastKey's progress value was first seen. Only the
     * computeBarWidth methods set it, so the ten-second check in the draw methods measures from
     * there.
     */
    long lastTime;
    /**
     * Supplies the sprite entry for config.plane that the text renderer is built from; store
     * supplies the matching archive entry.
     */
    final Archive cacheStore;

    abstract void drawSegment(boolean active, int x, int y);

    abstract void drawLabel(boolean active, int x, int y);

    abstract void drawBorder(boolean active, int x, int y);

    @Override
    public void setState(boolean active, int guard) {
        try {
            // The origin on each axis is config's alignment of its region within the viewport plus
            // config's own offset on that axis.
            int x = this.config.sceneSet.startOffsetClipped(this.config.regionWidth * -1547619491, client.viewportWidth * -257889199, 511993919) + 964163063 * this.config.x0;
            int y = this.config.group.computeAlignedOffsetWithLimit(-1947379311 * this.config.flags, -696918711 * client.viewportHeight, 920752287) + this.config.y0 * -784189503;
            this.drawFrame(active, x, y, -1200144424);
            this.drawBackground(active, x, y, 1351837303);
            String text = LoadingManager.loadRunner.getStatusText(1694259680);
            // after ten seconds on the same step, show the stage id as well
            if (MonotonicClock.currentTime(-1243756866) - lastTime * -7315853515363644153L > 10000L) {
                text = text + " (" + LoadingManager.loadRunner.getStage(1883983425).id * -2001385417 + ")";
            }

            // Horizontally centered at half the region width past x; vertically placed by
            // regionHeight plus half the value aligned on the y axis, 4 pixels below y.
            this.drawer.drawStringCentered(text, config.regionWidth * -1547619491 / 2 + x, config.regionHeight * 167634139 + (-1947379311 * config.flags / 2 + y + 4), config.level * 1692784831, -1, (byte) 111);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.d(" + ')');
        }
    }

    @Override
    public void setIndex(int guard) {
        try {
            // Loads config.plane's entry from store and its sprites from cacheStore, then replaces
            // drawer; reset does the same without the exception wrapping. isEnabled and the other
            // checks report whether both entries are loaded.
            Archive2 archive = StreamLoader.loadArchive(store, config.plane * -592324641, 350497164);
            this.drawer = ChartElement.sharedBuffer.createTextRenderer(archive, RasterLoader.loadSpriteArray(cacheStore, -592324641 * config.plane), true);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.p(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        // Both archives are checked without stopping at the first miss; the result is true only
        // when each holds config.plane's entry. isHovered, isPressed and matchesKey compute the
        // same result.
        boolean loaded = true;
        if (!this.cacheStore.isLoaded(config.plane * -592324641, 1879928680)) {
            loaded = false;
        }

        if (!store.isLoaded(-592324641 * config.plane, 1796753686)) {
            loaded = false;
        }

        return loaded;
    }

    abstract void drawIcon(boolean active, int x, int y);

    abstract void drawOutline(boolean active, int x, int y);

    @Override
    public void setVisible(boolean active) {
        int x = this.config.sceneSet.startOffsetClipped(this.config.regionWidth * -1547619491, client.viewportWidth * -257889199, 511993919) + 964163063 * this.config.x0;
        int y = this.config.group.computeAlignedOffsetWithLimit(this.config.flags * -1947379311, client.viewportHeight * -696918711, 920752287) + this.config.y0 * -784189503;
        this.drawFrame(active, x, y, -1200144424);
        this.drawBackground(active, x, y, 2095905881);
        String text = LoadingManager.loadRunner.getStatusText(-925676237);
        if (MonotonicClock.currentTime(1065791996) - lastTime * -7315853515363644153L > 10000L) {
            text = text + " (" + LoadingManager.loadRunner.getStage(2044099022).id * -2001385417 + ")";
        }

        this.drawer.drawStringCentered(text, config.regionWidth * -1547619491 / 2 + x, config.regionHeight * 167634139 + (-1947379311 * config.flags / 2 + y + 4), config.level * 1692784831, -1, (byte) 81);
    }

    /**
     * Same algorithm as computeBarWidth, wrapped so runtime errors carry a tag; returns progress
     * in hundredths of a percent, with the worked example there.
     */
    int computeBarWidthAt(int guard) {
        try {
            int progress = LoadingManager.loadRunner.getProgress(1292032255);
            int result = progress * 100;
            if (-859585641 * this.lastKey == progress && 0 != progress) {
                int next = LoadingManager.loadRunner.getNextProgress((byte) -92);
                if (next > progress) {
                    long stageLength = lastTime * -7315853515363644153L - LoadingManager.loadRunner.getStageTime(2117066807);
                    if (stageLength > 0L) {
                        long span = stageLength * 10000L / progress * (next - progress);
                        long passed = (MonotonicClock.currentTime(1930763920) - lastTime * -7315853515363644153L) * 10000L;
                        if (passed < span) {
                            result = (int) (100 * progress + (next - progress) * passed * 100L / span);
                        } else {
                            result = 100 * next;
                        }
                    }
                }
            } else {
                this.lastKey = progress * -1127027673;
                lastTime = MonotonicClock.currentTime(-2006631278) * -8263492280186122057L;
            }

            return result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.j(" + ')');
        }
    }

    @Override
    public boolean isHovered() {
        boolean loaded = true;
        if (!this.cacheStore.isLoaded(-592324641 * this.config.plane, 2075293601)) {
            loaded = false;
        }

        if (!this.store.isLoaded(this.config.plane * -592324641, 2059364982)) {
            loaded = false;
        }

        return loaded;
    }

    public static PathStrategy createFor(PacketBuffer reader, int guard) {
        try {
            // The first unsigned byte picks the mode and is consumed even when no reader matches.
            ViewMode mode = ArrayElement.findTypeById(reader.readUnsignedByte(614598264), 1303959780);
            if (mode == ViewMode.NORMAL) {
                return ColorChannelSource.readColorMap(reader, (byte) -96);
            } else if (ViewMode.SPECIAL == mode) {
                return CameraPitch.readPair(reader, (byte) 58);
            } else {
                // Any mode other than the three handled yields null, so callers must accept a null
                // strategy.
                return mode == ViewMode.EXTENDED ? OutgoingPacket.readIntArray(reader, (byte) -17) : null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.p(" + ')');
        }
    }

    AbstractOverlay(Archive cacheStore, Archive store, Descriptor config) {
        super();
        this.cacheStore = cacheStore;
        this.store = store;
        this.config = config;
    }

    static final void pushConstants(ScriptState state, int guard) {
        try {
            // Pushes loginTimer and then cacheHits, so cacheHits ends on top of the int stack.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ClientStateHandler.loginTimer * 1754497661;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -558928091 * ContentIndex.cacheHits;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.agv(" + ')');
        }
    }

    static final void applySetting(ScriptState state, byte guard) {
        try {
            // Pops one int; values outside 0 to 255 become 0, so 300 and -1 both store 0.
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            if (value > 255 || value < 0) {
                value = 0;
            }

            // Writes only on a change, so setting the current value again leaves the calendar and
            // settingsChanged untouched.
            if (value != ConfigDefinition.sharedCache.activeOption.getValue((byte) 0)) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.activeOption, value, -1959236545);
                Calendar2.refresh(1190495153);
                client.settingsChanged = false;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.aon(" + ')');
        }
    }

    static final void pushBitMask(ScriptState state, int guard) {
        try {
            // pops two values and pushes the first with the given bit set
            state.stackPointer -= -488956642;
            int mask = state.intStack[state.stackPointer * -1658466193];
            int bit = state.intStack[state.stackPointer * -1658466193 + 1];
            // Example: mask 4 and bit 1 push 6. Java uses only the low five bits of the shift
            // count, so bit 33 also sets bit 1.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = mask | 1 << bit;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.abz(" + ')');
        }
    }

    static final void pushName(ScriptState state, int guard) {
        try {
            // Pops an area id and pushes that area's label onto the object stack, or an empty
            // string when the area or its label is null, so one value is pushed either way.
            CollisionMap2 map = MapScene.getAreaById(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
            if (null != map && null != map.label) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = map.label;
            } else {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.agy(" + ')');
        }
    }

    /**
     * Returns load progress in hundredths of a percent. When the progress value repeats the
     * nonzero value seen on the previous call, it estimates the time to the loader's next value
     * from the average time per percent so far and moves linearly toward it; otherwise it returns
     * progress times 100 and restarts the timer.
     */
    int computeBarWidth() {
        int progress = LoadingManager.loadRunner.getProgress(1442393480);
        int result = progress * 100;
        // interpolate toward the next step based on how long the previous step took
        if (-859585641 * this.lastKey == progress && 0 != progress) {
            int next = LoadingManager.loadRunner.getNextProgress((byte) -11);
            if (next > progress) {
                // Time from the stage's start to when the current value was first seen; zero or
                // negative skips interpolation and keeps progress times 100.
                long stageLength = lastTime * -7315853515363644153L - LoadingManager.loadRunner.getStageTime(2130754196);
                if (stageLength > 0L) {
                    // Example: 2000 ms to reach 5 with next 98 gives span 2000*10000/5*93 =
                    // 372,000,000. After 18,600 ms passed is 186,000,000, half the span, so the
                    // result is 500 + 93*50 = 5150, that is 51.5%. The division runs before the
                    // multiply.
                    long span = stageLength * 10000L / progress * (next - progress);
                    long passed = (MonotonicClock.currentTime(34966929) - lastTime * -7315853515363644153L) * 10000L;
                    if (passed < span) {
                        result = (int) (100 * progress + (next - progress) * passed * 100L / span);
                    } else {
                        // Once the estimate is used up the bar holds at the next value and does
                        // not pass it.
                        result = 100 * next;
                    }
                }
            }
        } else {
            // A new value, or zero, restarts timing from now, so a progress of zero never
            // interpolates.
            this.lastKey = progress * -1127027673;
            lastTime = MonotonicClock.currentTime(1544814780) * -8263492280186122057L;
        }

        return result;
    }

    @Override
    public void reset() {
        // Rebuilds drawer the same way as setIndex.
        Archive2 archive = StreamLoader.loadArchive(store, config.plane * -592324641, 350497164);
        this.drawer = ChartElement.sharedBuffer.createTextRenderer(archive, RasterLoader.loadSpriteArray(cacheStore, -592324641 * config.plane), true);
    }

    @Override
    public boolean matchesKey(byte guard) {
        try {
            // Same check as isEnabled, wrapped so runtime errors carry a tag.
            boolean loaded = true;
            if (!this.cacheStore.isLoaded(-592324641 * this.config.plane, 2095241777)) {
                loaded = false;
            }

            if (!this.store.isLoaded(this.config.plane * -592324641, 1940237206)) {
                loaded = false;
            }

            return loaded;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "im.a(" + ')');
        }
    }

    @Override
    public boolean isPressed() {
        boolean loaded = true;
        if (!this.cacheStore.isLoaded(-592324641 * this.config.plane, 1906504132)) {
            loaded = false;
        }

        if (!this.store.isLoaded(this.config.plane * -592324641, 1824702409)) {
            loaded = false;
        }

        return loaded;
    }

    @Override
    public void setLocked(boolean active) {
        // Same drawing as setState.
        int x = this.config.sceneSet.startOffsetClipped(this.config.regionWidth * -1547619491, client.viewportWidth * -257889199, 511993919) + 964163063 * this.config.x0;
        int y = this.config.group.computeAlignedOffsetWithLimit(this.config.flags * -1947379311, -696918711 * client.viewportHeight, 920752287) + this.config.y0 * -784189503;
        this.drawFrame(active, x, y, -1200144424);
        this.drawBackground(active, x, y, -354479354);
        String text = LoadingManager.loadRunner.getStatusText(-82338959);
        if (MonotonicClock.currentTime(1747980730) - lastTime * -7315853515363644153L > 10000L) {
            text = text + " (" + LoadingManager.loadRunner.getStage(1852015571).id * -2001385417 + ")";
        }

        this.drawer.drawStringCentered(text, config.regionWidth * -1547619491 / 2 + x, config.regionHeight * 167634139 + (-1947379311 * config.flags / 2 + y + 4), config.level * 1692784831, -1, (byte) 108);
    }

    abstract void drawBackground(boolean active, int x, int y, int guard);

    /**
     * Called by the three draw methods before drawBackground, with the same origin.
     */
    abstract void drawFrame(boolean active, int x, int y, int guard);
}
