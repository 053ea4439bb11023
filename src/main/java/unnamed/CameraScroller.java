/*
 * Draws a component at an anchored position on each call and advances its scroll offset. Each of
 * the three state-setter overrides computes the same screen position from the config's two
 * anchoring objects, the component size, the viewport size and the config's offsets. It then calls
 * drawRotated centred on that position, passing the scaled scrollOffset, and adds the config's
 * tick step to scrollOffset. A static helper clears the client's caches, player slots, counters
 * and shared references in one pass. Another forwards the chosen script queue's node and source to
 * text-input handling.
 */
package unnamed;

/** Positions its component at the configured offset and advances a scroll offset by the configured step on each update. */
public class CameraScroller extends ViewController {
    /**
     * The flag is ignored. drawRotated receives the centre of the placed component, so destLeft
     * 100 with a 64-pixel-wide component gives an x of 132.
     */
    @Override
    public void setLocked(boolean flag) {
        int destLeft = config.kind.startOffsetClipped(current.getWidth(), -257889199 * client.viewportWidth, 511993919) + 1559824221 * config.sizeX;
        int destTop = config.model.computeAlignedOffsetWithLimit(current.getHeight(), -696918711 * client.viewportHeight, 920752287) + -695193715 * config.sizeY;
        current.drawRotated(destLeft + current.getWidth() / 2, destTop + current.getHeight() / 2, 4096, -857382083 * scrollOffset);
        // The advance comes after drawing, so the first call draws with the 0 set by the
        // constructor and each later call draws one ticks step further.
        this.scrollOffset += 708256573 * ((DecodedEntry) config).ticks;
    }

    /**
     * Same draw-and-advance step as setLocked, with both arguments ignored. Any RuntimeException
     * is rethrown through ErrorWrapper.wrapError with this method's label.
     */
    @Override
    public void setState(boolean b, int i) {
        try {
            int destLeft = config.kind.startOffsetClipped(current.getWidth(), -257889199 * client.viewportWidth, 511993919) + 1559824221 * config.sizeX;
            int destTop = config.model.computeAlignedOffsetWithLimit(current.getHeight(), -696918711 * client.viewportHeight, 920752287) + -695193715 * config.sizeY;
            current.drawRotated(destLeft + current.getWidth() / 2, destTop + current.getHeight() / 2, 4096, -857382083 * scrollOffset);
            this.scrollOffset += 708256573 * ((DecodedEntry) config).ticks;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.d(").append(')').toString());
        }
    }

    @Override
    public void setVisible(boolean b) {
        int destLeft = config.kind.startOffsetClipped(current.getWidth(), -257889199 * client.viewportWidth, 511993919) + 1559824221 * config.sizeX;
        int destTop = config.model.computeAlignedOffsetWithLimit(current.getHeight(), -696918711 * client.viewportHeight, 920752287) + -695193715 * config.sizeY;
        current.drawRotated(destLeft + current.getWidth() / 2, destTop + current.getHeight() / 2, 4096, -857382083 * scrollOffset);
        this.scrollOffset += 708256573 * ((DecodedEntry) config).ticks;
    }

    /**
     * Starts at 0 and is changed only by the three draw-and-advance setters, whichever of them is
     * called.
     */
    int scrollOffset;

    CameraScroller(Archive stor, DecodedEntry config) {
        super(stor, config);
        scrollOffset = 0;
    }

    /**
     * The byte argument is unused. Cache arrays keep their length and only have their entries
     * nulled. The player loop needs client.players to hold at least 2048 slots; otherwise the
     * index exception is wrapped and rethrown. Pending registry entries are flushed last, after
     * every other field is reset.
     */
    static final void resetGameState(byte b) {
        try {
            ComponentDef.resetClientState(546591384);
            client.stateBuffer.clear((byte) 104);
            int x;
            for (x = 0; x < client.entityCache.length; x++)
                client.entityCache[x] = null;
            for (x = 0; x < client.npcCache.length; x++)
                client.npcCache[x] = null;
            PixelTable.resetBuffers(1826228410);
            for (x = 0; x < 2048; x++)
                client.players[x] = null;

            client.frameIndex = 0;
            client.worldView.reset(-1161123905);
            client.idleTicks = 0;
            client.widgetCache.reset(-1754608270);
            StereoPanner2.reset(UpdateLoop2.pickScale((byte) -74), 21498649);
            client.mapLevel = 0;
            NodeCache.sharedAzone.store.reset(-137792476);
            SingleKeyframeTrack.sharedLogger = null;
            LoadingManager.resourceHandle = null;
            ClientStateHandler.loginSession = null;
            Session.sharedRenderer = null;
            Clock.uiState = null;
            ScriptState.activeEntry = null;
            RotatingSprite.lastFrameTime = 0L;
            FieldSetOp.resetClientState((byte) 1);
            Registry.flushPendingEntries((byte) 54);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.fl(").append(')').toString());
        }
    }

    /**
     * Uses secondaryQueue when ctx.debugMode is set and primaryQueue otherwise, then passes that
     * block's node and source with ctx to BoxElement.applyTextInput. The byte argument is unused.
     */
    static final void drawEntity(ScriptState ctx, byte b) {
        try {
            ScriptBlock q = ctx.debugMode ? ctx.secondaryQueue : ctx.primaryQueue;
            BoxElement.applyTextInput(q.node, q.source, ctx, (byte) -23);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeg.li(").append(')').toString());
        }
    }
}
