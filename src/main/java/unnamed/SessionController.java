/*
 * Configures and draws a tooltip box, either framed from corner, edge, background and font assets
 * or as a plain outlined box. The session setters store layout and asset group settings, partly in
 * fields of other classes, and null the five cached assets. The ensure methods then load each
 * missing asset once its archive group is available and report whether all five are present.
 * drawTooltip reads those settings and assets on every call, and the class also runs pending
 * loading tasks, starts a script frame for a message and decides whether login can go ahead.
 */
package unnamed;

public class SessionController {
    /**
     * Group in SpriteArchives.sprites that the corner sprite is loaded from; the session setters
     * fill it from cornerId.
     */
    static int backgroundGroup;

    /**
     * Group in SpriteArchives.sprites for the edge sprite, filled from edgeId.
     */
    static int logoGroup;

    /**
     * One id serves two loads: the font metrics from FontArchives.fonts and the glyph sprites from
     * SpriteArchives.sprites.
     */
    static int fontGroup;

    /**
     * Metrics of the tooltip font loaded from fontGroup; null until it has been read.
     */
    static Archive2 tooltipFont;

    static String cacheKey;

    /**
     * Places the framed box horizontally in drawTooltip through startOffsetClipped, given the box
     * width and the viewport width.
     */
    static SpriteDefinition horizontalAlign;

    /**
     * Places the framed box vertically through computeAlignedOffsetWithLimit, given the box height
     * and the viewport height.
     */
    static LocationDefinition verticalAlign;

    /**
     * Added to the aligned x position of the framed box.
     */
    static int boxOffsetX;

    /**
     * Lower bound on the framed box height, stored scaled; drawTooltip raises any smaller box to
     * it.
     */
    static int minBoxHeight;

    /**
     * Each argument is stored scaled by its own multiplier: x and minHeight in this class, y in
     * KeyMatcher.matchCount, minWidth in ModelFactory.lastFrame, backgroundId in
     * TooltipAssets.backgroundId and colour in ObjectStoreAccessor.instanceCount, while cornerId
     * and edgeId become the two sprite groups and fontId the font group.
     */
    public static void startSession(SpriteDefinition horizontal, LocationDefinition vertical, int x, int y, int minWidth, int minHeight, int cornerId, int edgeId, int backgroundId, int colour, int fontId) {
        horizontalAlign = horizontal;
        verticalAlign = vertical;
        boxOffsetX = -722119759 * x;
        KeyMatcher.matchCount = 1223867995 * y;
        ModelFactory.lastFrame = 2046366971 * minWidth;
        minBoxHeight = -106672315 * minHeight;
        backgroundGroup = -1252446023 * cornerId;
        logoGroup = 1029289137 * edgeId;
        TooltipAssets.backgroundId = 1812560601 * backgroundId;
        // Nulling the five cached assets makes the next ensure call load them from the new groups
        // instead of keeping those of the previous settings.
        CornerSprites.corner = null;
        EdgeSprites.edge = null;
        TextureSize.background = null;
        SessionController.tooltipFont = null;
        FontGlyphs.glyphs = null;
        ObjectStoreAccessor.instanceCount = -603593567 * colour;
        fontGroup = 382180437 * fontId;
        // enabled is set last, after the assets were nulled and the archive load was requested.
        ClientHelper.ensureArchivesLoaded(-545920070);
        TooltipState.enabled = true;
    }

    /**
     * Each of the five assets is tried on its own, so one group still loading does not hold back
     * the others, and an asset that is already set is never reloaded here. Returns true only when
     * every asset is present after this call, so a caller can poll it until it succeeds.
     */
    static boolean ensureSprites() {
        boolean ready = true;
        if (null == CornerSprites.corner) {
            if (SpriteArchives.sprites.isLoaded(backgroundGroup * 538170761, 1880372368)) {
                CornerSprites.corner = RasterLoader.loadFirstSprite(SpriteArchives.sprites, 538170761 * backgroundGroup);
            } else {
                ready = false;
            }
        }

        if (EdgeSprites.edge == null) {
            if (SpriteArchives.sprites.isLoaded(logoGroup * -58715055, 1838293642)) {
                EdgeSprites.edge = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -58715055 * logoGroup);
            } else {
                ready = false;
            }
        }

        if (null == TextureSize.background) {
            if (SpriteArchives.sprites.isLoaded(TooltipAssets.backgroundId * -1632803479, 1889147159)) {
                TextureSize.background = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -1632803479 * TooltipAssets.backgroundId);
            } else {
                ready = false;
            }
        }

        // Font metrics and glyph sprites come from the same fontGroup but from different archives,
        // so either can be ready before the other.
        if (SessionController.tooltipFont == null) {
            if (FontArchives.fonts.isLoaded(-2075098883 * fontGroup, 1974513592)) {
                SessionController.tooltipFont = StreamLoader.loadArchive(FontArchives.fonts, -2075098883 * fontGroup, 350497164);
            } else {
                ready = false;
            }
        }

        if (null == FontGlyphs.glyphs) {
            if (SpriteArchives.sprites.isLoaded(-2075098883 * fontGroup, 2101928714)) {
                FontGlyphs.glyphs = (Raster[])RasterLoader.loadSprites(SpriteArchives.sprites, fontGroup * -2075098883);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Same fields, groups and checks as ensureSprites; a change to how one asset loads has to be
     * made in all three ensure methods to keep them alike.
     */
    static boolean ensureTextures() {
        boolean ready = true;
        if (null == CornerSprites.corner) {
            if (SpriteArchives.sprites.isLoaded(backgroundGroup * 538170761, 2038521008)) {
                CornerSprites.corner = RasterLoader.loadFirstSprite(SpriteArchives.sprites, 538170761 * backgroundGroup);
            } else {
                ready = false;
            }
        }

        if (EdgeSprites.edge == null) {
            if (SpriteArchives.sprites.isLoaded(logoGroup * -58715055, 2055562024)) {
                EdgeSprites.edge = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -58715055 * logoGroup);
            } else {
                ready = false;
            }
        }

        if (null == TextureSize.background) {
            if (SpriteArchives.sprites.isLoaded(TooltipAssets.backgroundId * -1632803479, 1860152173)) {
                TextureSize.background = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -1632803479 * TooltipAssets.backgroundId);
            } else {
                ready = false;
            }
        }

        if (SessionController.tooltipFont == null) {
            if (FontArchives.fonts.isLoaded(-2075098883 * fontGroup, 1786714779)) {
                SessionController.tooltipFont = StreamLoader.loadArchive(FontArchives.fonts, -2075098883 * fontGroup, 350497164);
            } else {
                ready = false;
            }
        }

        if (null == FontGlyphs.glyphs) {
            if (SpriteArchives.sprites.isLoaded(-2075098883 * fontGroup, 1890889704)) {
                FontGlyphs.glyphs = (Raster[])RasterLoader.loadSprites(SpriteArchives.sprites, fontGroup * -2075098883);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Same checks and loads as ensureSprites and ensureTextures.
     */
    static boolean ensureFonts() {
        boolean ready = true;
        if (null == CornerSprites.corner) {
            if (SpriteArchives.sprites.isLoaded(backgroundGroup * 538170761, 1980519083)) {
                CornerSprites.corner = RasterLoader.loadFirstSprite(SpriteArchives.sprites, 538170761 * backgroundGroup);
            } else {
                ready = false;
            }
        }

        if (EdgeSprites.edge == null) {
            if (SpriteArchives.sprites.isLoaded(logoGroup * -58715055, 1942057015)) {
                EdgeSprites.edge = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -58715055 * logoGroup);
            } else {
                ready = false;
            }
        }

        if (null == TextureSize.background) {
            if (SpriteArchives.sprites.isLoaded(TooltipAssets.backgroundId * -1632803479, 1977237642)) {
                TextureSize.background = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -1632803479 * TooltipAssets.backgroundId);
            } else {
                ready = false;
            }
        }

        if (SessionController.tooltipFont == null) {
            if (FontArchives.fonts.isLoaded(-2075098883 * fontGroup, 1981253484)) {
                SessionController.tooltipFont = StreamLoader.loadArchive(FontArchives.fonts, -2075098883 * fontGroup, 350497164);
            } else {
                ready = false;
            }
        }

        if (null == FontGlyphs.glyphs) {
            if (SpriteArchives.sprites.isLoaded(-2075098883 * fontGroup, 1923368028)) {
                FontGlyphs.glyphs = (Raster[])RasterLoader.loadSprites(SpriteArchives.sprites, fontGroup * -2075098883);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Same assignments in the same order as startSession; only the check value passed to
     * ensureArchivesLoaded differs.
     */
    public static void initSession(SpriteDefinition horizontal, LocationDefinition vertical, int x, int y, int minWidth, int minHeight, int cornerId, int edgeId, int backgroundId, int colour, int fontId) {
        horizontalAlign = horizontal;
        verticalAlign = vertical;
        boxOffsetX = -722119759 * x;
        KeyMatcher.matchCount = 1223867995 * y;
        ModelFactory.lastFrame = 2046366971 * minWidth;
        minBoxHeight = -106672315 * minHeight;
        backgroundGroup = -1252446023 * cornerId;
        logoGroup = 1029289137 * edgeId;
        TooltipAssets.backgroundId = 1812560601 * backgroundId;
        CornerSprites.corner = null;
        EdgeSprites.edge = null;
        TextureSize.background = null;
        SessionController.tooltipFont = null;
        FontGlyphs.glyphs = null;
        ObjectStoreAccessor.instanceCount = -603593567 * colour;
        fontGroup = 382180437 * fontId;
        ClientHelper.ensureArchivesLoaded(-36424402);
        TooltipState.enabled = true;
    }

    /**
     * Same assignments in the same order as startSession; only the check value passed to
     * ensureArchivesLoaded differs.
     */
    public static void resetSession(SpriteDefinition horizontal, LocationDefinition vertical, int x, int y, int minWidth, int minHeight, int cornerId, int edgeId, int backgroundId, int colour, int fontId) {
        horizontalAlign = horizontal;
        verticalAlign = vertical;
        boxOffsetX = -722119759 * x;
        KeyMatcher.matchCount = 1223867995 * y;
        ModelFactory.lastFrame = 2046366971 * minWidth;
        minBoxHeight = -106672315 * minHeight;
        backgroundGroup = -1252446023 * cornerId;
        logoGroup = 1029289137 * edgeId;
        TooltipAssets.backgroundId = 1812560601 * backgroundId;
        CornerSprites.corner = null;
        EdgeSprites.edge = null;
        TextureSize.background = null;
        SessionController.tooltipFont = null;
        FontGlyphs.glyphs = null;
        ObjectStoreAccessor.instanceCount = -603593567 * colour;
        fontGroup = 382180437 * fontId;
        ClientHelper.ensureArchivesLoaded(-531013106);
        TooltipState.enabled = true;
    }

    /**
     * Same assignments in the same order as startSession; only the check value passed to
     * ensureArchivesLoaded differs.
     */
    public static void restartSession(SpriteDefinition horizontal, LocationDefinition vertical, int x, int y, int minWidth, int minHeight, int cornerId, int edgeId, int backgroundId, int colour, int fontId) {
        horizontalAlign = horizontal;
        verticalAlign = vertical;
        boxOffsetX = -722119759 * x;
        KeyMatcher.matchCount = 1223867995 * y;
        ModelFactory.lastFrame = 2046366971 * minWidth;
        minBoxHeight = -106672315 * minHeight;
        backgroundGroup = -1252446023 * cornerId;
        logoGroup = 1029289137 * edgeId;
        TooltipAssets.backgroundId = 1812560601 * backgroundId;
        CornerSprites.corner = null;
        EdgeSprites.edge = null;
        TextureSize.background = null;
        SessionController.tooltipFont = null;
        FontGlyphs.glyphs = null;
        ObjectStoreAccessor.instanceCount = -603593567 * colour;
        fontGroup = 382180437 * fontId;
        ClientHelper.ensureArchivesLoaded(-895837929);
        TooltipState.enabled = true;
    }

    /**
     * Returns at once, drawing nothing, while the tooltip is enabled and ensureArchivesLoaded
     * reports false. Past that check ready is always true, so the branch below depends on enabled
     * alone: when disabled the plain box is drawn with the caller's font and renderer, when
     * enabled the framed box is drawn with the loaded assets.
     */
    public static void drawTooltip(String text, boolean flush, Canvas2 context, TextRenderer plainRenderer, Archive2 plainFont, byte dummy) {
        boolean notReady = TooltipState.enabled && !ClientHelper.ensureArchivesLoaded(-108579033);
        if (notReady) {
            return;
        }

        boolean ready = !notReady;
        // Framed tooltip when enabled, otherwise a plain outlined box.
        if (!TooltipState.enabled || !ready) {
            // Text wraps at 250 pixels and each line counts as 13 pixels, so two lines give a
            // height of 26.
            int textWidth = plainFont.getTextWidth(text, 250, null, -1215359987);
            int textHeight = plainFont.countLines(text, 250, null, -1665120936) * 13;
            // With padding 4 the text starts at (10, 10) and the box at (6, 6); a 100 by 26 text
            // block gives a 108 by 34 box that is filled, outlined and then written into.
            int padding = 4;
            int textX = padding + 6;
            int textY = padding + 6;
            context.fillRect(-padding + textX, -padding + textY, padding + (padding + textWidth), padding + (padding + textHeight), -16777216, 0);
            context.drawRect(-padding + textX, -padding + textY, padding + padding + textWidth, padding + padding + textHeight, -1, 0);
            plainRenderer.drawText(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte)1);
            // The same outer rectangle, padding included, is passed on here as the framed branch
            // does with its box.
            ScriptOpHandler.markOverlappingRects(-padding + textX, -padding + textY, padding + padding + textWidth, padding + padding + textHeight, 1267611755);
        } else {
            // Uses the loaded tooltip font and glyph sprites, so this branch depends on the ensure
            // methods having set all of them.
            Archive2 font = SessionController.tooltipFont;
            TextRenderer renderer = context.createTextRenderer(font, FontGlyphs.glyphs, true);
            int maxWidth = 250;
            int boxWidth = font.getTextWidth(text, maxWidth, null, -1961360081);
            // Height uses the font's own line height rather than the fixed 13 of the plain box.
            int boxHeight = font.getTextHeight(text, 250, -571384763 * font.lineHeight, null, (byte)46);
            int edgeSize = EdgeSprites.edge.getWidth();
            // The text is inset by 4 pixels plus the edge sprite's width on each side, so an
            // 8-pixel edge gives an inset of 12 and adds 24 to both width and height.
            int inset = 4 + edgeSize;
            int border = 2 * inset;
            boxWidth += border;
            boxHeight += border;
            // Only minimums apply: a box smaller than the configured width or height is enlarged,
            // and a larger one keeps its measured size.
            if (boxWidth < 1708512819 * ModelFactory.lastFrame) {
                boxWidth = 1708512819 * ModelFactory.lastFrame;
            }

            if (boxHeight < 713878413 * minBoxHeight) {
                boxHeight = 713878413 * minBoxHeight;
            }

            // Alignment gives the base position within the viewport, and the configured offsets
            // are added on top of it.
            int boxX = horizontalAlign.startOffsetClipped(boxWidth, client.viewportWidth * -257889199, 511993919) + boxOffsetX * -965536431;
            int boxY = verticalAlign.computeAlignedOffsetWithLimit(boxHeight, -696918711 * client.viewportHeight, 920752287) + KeyMatcher.matchCount * 1548239315;
            // The background fills the area inside the corners, shrunk by one corner width and
            // height on each side.
            context.createSprite(TextureSize.background, false).drawTinted(boxX + CornerSprites.corner.getWidth(), boxY + CornerSprites.corner.getHeight(), boxWidth - CornerSprites.corner.getWidth() * 2, boxHeight - CornerSprites.corner.getHeight() * 2, 1, -1, 0);
            // One corner sprite serves all four corners: it is drawn top-left, mirrored for
            // top-right, flipped for bottom-right, mirrored again for bottom-left and flipped once
            // more, so mirror and flipVertical each run twice per call on this shared sprite.
            context.createSprite(CornerSprites.corner, true).draw(boxX, boxY);
            CornerSprites.corner.mirror();
            context.createSprite(CornerSprites.corner, true).draw(boxWidth + boxX - edgeSize, boxY);
            CornerSprites.corner.flipVertical();
            context.createSprite(CornerSprites.corner, true).draw(boxWidth + boxX - edgeSize, boxHeight + boxY - edgeSize);
            CornerSprites.corner.mirror();
            context.createSprite(CornerSprites.corner, true).draw(boxX, boxHeight + boxY - edgeSize);
            CornerSprites.corner.flipVertical();
            // The edge sprite is drawn for the left, top, right and bottom sides in that order and
            // rotated after each, four rotations in all; vertical sides are edgeSize wide,
            // horizontal ones edgeSize tall, each spanning the length between the corners.
            context.createSprite(EdgeSprites.edge, true).drawScaled(boxX, boxY + CornerSprites.corner.getHeight(), edgeSize, boxHeight - CornerSprites.corner.getHeight() * 2);
            EdgeSprites.edge.rotate();
            context.createSprite(EdgeSprites.edge, true).drawScaled(boxX + CornerSprites.corner.getWidth(), boxY, boxWidth - CornerSprites.corner.getWidth() * 2, edgeSize);
            EdgeSprites.edge.rotate();
            context.createSprite(EdgeSprites.edge, true).drawScaled(boxX + boxWidth - edgeSize, boxY + CornerSprites.corner.getHeight(), edgeSize, boxHeight - CornerSprites.corner.getHeight() * 2);
            EdgeSprites.edge.rotate();
            context.createSprite(EdgeSprites.edge, true).drawScaled(boxX + CornerSprites.corner.getWidth(), boxY + boxHeight - edgeSize, boxWidth - CornerSprites.corner.getWidth() * 2, edgeSize);
            EdgeSprites.edge.rotate();
            // The text colour is 255 in the top byte ORed with the colour stored by the session
            // setters.
            renderer.drawText(text, boxX + inset, boxY + inset, boxWidth - inset * 2, boxHeight - inset * 2, 255 * 16777216 | -569835679 * ObjectStoreAccessor.instanceCount, -1, 1, 1, 0, null, null, null, 0, 0, (byte)1);
            ScriptOpHandler.markOverlappingRects(boxX, boxY, boxWidth, boxHeight, 1267611755);
        }

        if (flush) {
            try {
                context.flush();
                context.present(-771766559);
            } catch (RenderException ignored) {
                // Presentation failures are ignored.
            }
        }

    }

    /**
     * Starts the pending loading tasks (LoadingManager.pendingTasks) in array order, as
     * LoadingManager.flushPendingTasks does, with LoadingScreenElement.start's own check value; a
     * runtime exception from any task stops the rest and is rethrown wrapped.
     */
    public static void runHooks(int dummy) {
        try {
            if (LoadingManager.pendingTasks != null) {
                LoadingScreenElement[] hooks = LoadingManager.pendingTasks;
                for (int index = 0; index < hooks.length; index++) {
                    hooks[index].start(-228464767);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "as.u(" + ')');
        }
    }

    /**
     * scriptInfo holds target only while populateRouteData runs and is set back to null
     * afterwards, so the frame does not keep it.
     */
    public static void sendMessage(VarType2 source, int first, int second, ItemRef target, byte dummy) {
        try {
            ScriptState state = FloatIntSorter.obtainFrame((byte)-9);
            state.scriptInfo = target;
            SerialDecoder.populateRouteData(source, first, second, state, (byte)32);
            state.scriptInfo = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "as.w(" + ')');
        }
    }

    /**
     * Returns the result of whichever login step is chosen; with an active session only
     * EffectManager.tryLogin decides.
     */
    static boolean canProceed(int dummy) {
        try {
            if (null != client.activeSession) {
                return EffectManager.tryLogin(-677280679);
            } else {
                // With no active session the check depends on the session id: an id other than -1
                // logs in with the saved token, otherwise with the stored username and password.
                return Player2.sessionId * -1427590019 != -1 ? Status.isReady(-315809887) : LocRenderable.loadArchiveFile(Player2.username, Player2.password, -914125109);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "as.d(" + ')');
        }
    }

    /**
     * Always throws Error, which the RuntimeException catch does not handle, so no instance is
     * ever created.
     */
    SessionController() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "as.<init>(" + ')');
        }
    }
}
