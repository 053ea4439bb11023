/*
 * Runs the world map screen. A staged loader brings in an area's map image, static elements and
 * label fonts over many calls. Per-tick update methods ease the zoom and the scroll, age flash
 * markers and turn the cursor into menu entries and mouse events. Several drawers paint the zoomed
 * map, the fitted overview and each element with its sprite, label, flash glow or edge marker. All
 * state is static and shared: loadState holds drawing back until loading finishes, currentArea
 * names the open area, Fonts.scrollX and OpcodeHelper.frameCounter hold the view centre in map
 * units, and SoundPlayer.sharedBuffer holds the hit regions that drawing appends and the update
 * pass walks. Leaving an area resets client state and clears the font slots, and resetMap or
 * clearMap drop the loaded data and shrink the caches that loadMap enlarges.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapScene extends WorldMapBase {
    /**
     * The element types of the world map (loc types by element id), cached.
     */
    static ModelCache5 elementTypes;

    /**
     * Glide target x in map units relative to originX, set by scrollTo and its twins. updateScene
     * moves the view towards it. Every direct scroll, clamp or completed glide writes back the
     * value the static block starts it with.
     */
    static int scrollTargetX;

    /**
     * Glide target y, paired with scrollTargetX. The glide runs only while the check on both
     * targets passes, and closing the gap on both axes resets both.
     */
    static int scrollTargetY;

    /**
     * Option id that setOption, getOption and getOptionValue match against to reach
     * optionBEnabled.
     */
    static int optionIdB;

    /**
     * Option id matched to optionCEnabled in the same way.
     */
    static int optionIdC;

    /**
     * Limit for the glide divisor. Each tick the view moves by the remaining gap divided by the
     * smaller of this limit and the gap itself, so once a gap is below the limit it closes by one
     * unit per tick.
     */
    static int maxScrollStep;

    /**
     * Repeat count that setFlashCount and setFlashRepeats fall back to when given a value below 1.
     * lifeTicks is set from it when the class loads.
     */
    public static int defaultLifeTicks;

    /**
     * Cycle length that setFlashDuration falls back to when given a value below 1. fadeTicks
     * starts from it.
     */
    public static int defaultFadeTicks;

    /**
     * Progress of the map load. loadMap advances it one stage per call, and the drawers and
     * findNearestElement treat anything below 100 as not loaded. drawMap also turns it into the
     * loading-bar width. resetMap and clearMap set it back to 0, so the next loadMap starts over.
     */
    public static int loadState;

    /**
     * Option id matched to optionAEnabled.
     */
    static int optionIdA;

    /**
     * Map position handed to openMap or showMap. loadMap's stage 10 centres the view there when
     * pendingRun is set or the player is off the map, then clears it back to its start value.
     */
    static int pendingCursorX;

    /**
     * Paired with pendingCursorX. The position is used only while both hold a value other than the
     * cleared one.
     */
    static int pendingCursorY;

    /**
     * When true, loadMap centres on the pending position even if the player stands on the map. It
     * is cleared once the position has been used.
     */
    static boolean pendingRun;

    /**
     * Gates the hover pass in updateScene and tickScene. While it is false no element offers menu
     * options and no enter, repeat or leave event fires.
     */
    static boolean hasEffects;

    /**
     * When true, a flash whose repeats have run out restarts instead of being removed, so it keeps
     * cycling until the maps are cleared. setKeepFlashing sets it.
     */
    static boolean keepExpired;

    /**
     * Text renderers indexed by map mode (3) and zoom step (5). loadMap's last stage fills them,
     * and selectFont installs one as Registry.textRenderer. Nulling a slot makes the next load
     * fetch it again.
     */
    static TextRenderer[][] mapFrames;

    /**
     * Font archives that match mapFrames slot for slot. selectFont installs one as
     * CacheLoader.instance, which measures label width and height.
     */
    static Archive2[][] mapFrameSets;

    /**
     * Flash entries keyed by element slot id. The drawers look here before objectMarkers, so a
     * flash set for one element takes precedence over a flash for its category.
     */
    static HashMap npcMarkers;

    /**
     * Flash entries keyed by element category. They light every element of that category that has
     * no flash of its own.
     */
    static HashMap objectMarkers;

    /**
     * Left edge of the main view in map units. drawMap writes it, and the overview drawers read it
     * to place the view rectangle.
     */
    static int minimapOffsetX;

    /**
     * Repeat count that new flashes copy in. Changing it affects only flashes started afterwards.
     */
    static int lifeTicks;

    /**
     * Length of one flash cycle in update ticks. New flashes and every restart copy it into the
     * entry's frame, and the alpha formulas divide by it each draw, so a change also affects
     * flashes already running.
     */
    static int fadeTicks;

    /**
     * When true, drawElements and drawAllElements still clear the hit regions but draw no element,
     * so nothing on the map can be hovered.
     */
    public static boolean paused;

    /**
     * Set of element type ids that isElementVisible rejects. disposeMap empties it.
     */
    public static PlayerState hiddenByLoc;

    /**
     * Set of element categories that isElementVisible rejects. disposeMap empties it.
     */
    public static PlayerState hiddenById;

    /**
     * The elements of the open area (SlotConfig nodes), walked by the next*Element methods.
     */
    // The value is not in this tree.
    static NodeRing elements;

    /**
     * The caches the map renderer draws through: mapStats for the zoomed map, overviewStats for
     * the fitted overview; activeStats is the one the next renderMap call uses. Each draw ages
     * them with expireNodes, and resetMap empties both.
     */
    static LruCache mapStats = new LruCache(64);

    static LruCache overviewStats = new LruCache(64);

    static LruCache activeStats;

    /**
     * Cursor shared by nextElement, nextVisibleElement and nextSelectableElement. Each call
     * resumes from where entityIterator stands, so the three methods advance the same walk.
     */
    static ListEntryIterator entityIterator;

    /**
     * Hides labelled elements whose label scale is 0. hideTypeB and hideTypeC do the same for
     * scales 1 and 2. Elements without a label are not affected.
     */
    public static boolean hideTypeA;

    public static boolean hideTypeB;

    public static boolean hideTypeC;

    /**
     * Set through setOption and reported by getOption. Unlike options B and C, drawMap does not
     * pass it to renderMap.
     */
    static boolean optionAEnabled;

    /**
     * drawMap passes !optionBEnabled to renderMap, so enabling the option clears that hide flag.
     */
    static boolean optionBEnabled;

    /**
     * drawMap passes !optionCEnabled to renderMap in the same way.
     */
    static boolean optionCEnabled;

    static {
        // The scroll targets, pending cursor and loadState start at the same values that the reset
        // code writes back later, so "cleared" and "never set" look the same to every check.
        optionIdA = 0;
        optionIdB = 1372274451;
        optionIdC = -37021090;
        maxScrollStep = -2058385880;
        defaultLifeTicks = -876034413;
        defaultFadeTicks = 1818783986;
        loadState = 0;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        hasEffects = false;
        pendingCursorX = -2017058669;
        pendingCursorY = 1131368915;
        pendingRun = false;
        // Three map modes by five zoom steps, the same index ranges that selectFont and loadMap's
        // font loop use.
        mapFrames = new TextRenderer[3][5];
        mapFrameSets = new Archive2[3][5];
        npcMarkers = new HashMap<>();
        objectMarkers = new HashMap<>();
        // lifeTicks and fadeTicks start from the defaults through the same products that
        // setFlashCount and setFlashDuration use for a value below 1.
        lifeTicks = -1227901903 * MapScene.defaultLifeTicks;
        fadeTicks = 1973426715 * MapScene.defaultFadeTicks;
        keepExpired = false;
        paused = false;
        hiddenByLoc = new PlayerState(8);
        hiddenById = new PlayerState(8);
        entityIterator = new ListEntryIterator(new NodeRing());
        hideTypeA = false;
        hideTypeB = false;
        hideTypeC = false;
        optionAEnabled = false;
        optionBEnabled = false;
        optionCEnabled = false;
    }

    /**
     * Per-tick update. It eases the zoom, glides the scroll, ages the flashes, and offers menu
     * entries and mouse events for elements under (mouseX, mouseY). tickScene does the same.
     */
    static final void updateScene(int mouseX, int mouseY) {
        // ease the zoom towards its target
        if (zoom < targetZoom) {
            // Zoom grows by a thirtieth of itself per tick and is then clamped at the target.
            // Going from 4.0 towards 8.0 it reads 4.133, 4.271 and so on, and stops exactly at
            // 8.0.
            zoom = (float) (zoom + zoom / 30.0);
            if (zoom > targetZoom) {
                zoom = targetZoom;
            }
            // After each zoom step the camera is re-clamped and the tile masks are rebuilt.
            // halfZoom follows the target rather than the eased zoom, so targetZoom 8 gives 4 and
            // 3 gives 1.
            ClientStateHandler.clampCameraState(1713267582);
            halfZoom = (int) targetZoom >> 1;
            tileMasks = MinimapHintSettings.buildTileMasks(halfZoom, -981226474);
        } else if (zoom > targetZoom) {
            zoom = (float) (zoom - zoom / 30.0);
            if (zoom < targetZoom) {
                zoom = targetZoom;
            }
            ClientStateHandler.clampCameraState(-983226766);
            halfZoom = (int) targetZoom >> 1;
            tileMasks = MinimapHintSettings.buildTileMasks(halfZoom, -981226474);
        }
        // glide the view towards a pending scroll target
        if (-1 != 2126400845 * scrollTargetX && 1211644907 * scrollTargetY != -1) {
            // The step is the gap divided by min(maxScrollStep, |gap|). With a limit of 10, a gap
            // of 100 moves 10 and a gap of 7 moves 7/7 = 1. A gap of 0 skips the division, which
            // would otherwise divide by zero.
            int _scrollX =
                    2126400845 * scrollTargetX - 1631761671 * Fonts.scrollX;
            if (0 != _scrollX) {
                _scrollX /= Math.min(1722027533 * maxScrollStep, Math.abs(_scrollX));
            }
            int _scrollY = 1211644907 * scrollTargetY
                    - -1600505593 * OpcodeHelper.frameCounter;
            if (0 != _scrollY) {
                _scrollY /= Math.min(1722027533 * maxScrollStep, Math.abs(_scrollY));
            }
            // The view centre moves by the step on each axis. These two fields hold the centre x
            // and y in map units relative to originX and originY.
            Fonts.scrollX = 1012705463 * (_scrollX + 1631761671 * Fonts.scrollX);
            OpcodeHelper.frameCounter = (-1600505593 * OpcodeHelper.frameCounter + _scrollY) * -1500388169;
            // Both gaps are closed, so the target is cleared and the glide stops on the next tick.
            if (_scrollX == 0 && 0 == _scrollY) {
                scrollTargetX = 1393970299;
                scrollTargetY = 697035581;
            }
            ClientStateHandler.clampCameraState(1750998700);
        }
        // count down the flash timers and drop flashes that are done
        Iterator entries = npcMarkers.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            CacheEntry flash = (CacheEntry) entry.getValue();
            // Counts the entry's frame down each tick. When it reaches zero, one flash cycle has
            // ended.
            flash.frame -= -1767375895;
            if (0 == 1801882713 * flash.frame) {
                // With more than one repeat left, or with keepExpired set, the repeat count is
                // lowered and the cycle restarts from fadeTicks. Otherwise the entry is removed
                // and the element stops flashing.
                if (flash.index * -1626273405 > 1 || keepExpired) {
                    flash.index -= 518868267;
                    flash.frame = fadeTicks * -1766996693;
                } else {
                    entries.remove();
                }
            }
        }
        // The same countdown runs for the per-category flashes.
        Iterator categoryEntries = objectMarkers.entrySet().iterator();
        while (categoryEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) categoryEntries.next();
            CacheEntry flash = (CacheEntry) entry.getValue();
            flash.frame -= -1767375895;
            if (1801882713 * flash.frame == 0) {
                if (flash.index * -1626273405 > 1 || keepExpired) {
                    flash.index -= 518868267;
                    flash.frame = fadeTicks * -1766996693;
                } else {
                    categoryEntries.remove();
                }
            }
        }
        // menu entries and mouse events for the elements under the cursor
        if (hasEffects && null != SoundPlayer.sharedBuffer) {
            // Walks the regions the last draw appended, one for each drawn element that has a
            // sprite or a label.
            for (TileRegion region = (TileRegion) SoundPlayer.sharedBuffer.nextNodeOrNull((byte) 101);
                    region != null;
                    region = (TileRegion) SoundPlayer.sharedBuffer.pollCursor(1860798297)) {
                // Each region's owner is the element slot. Its type supplies the options, the name
                // and the category that the menu entries and events carry.
                LocType loc = elementTypes.loadModel(1049159937 * region.owner.slotId, 739871699);
                if (region.containsPointChecked(mouseX, mouseY, 1390797458)) {
                    if (null != loc.options) {
                        // Options are added from index 4 down to 0 with opcodes 1012 down to 1008.
                        // fireElementOp maps those opcodes back to VAR_E down to VAR_A, so option
                        // 0 becomes VAR_A.
                        if (null != loc.options[4]) {
                            NodeLookup.submitRequest(loc.options[4], loc.name, -1,
                                    1012, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[3] != null) {
                            NodeLookup.submitRequest(loc.options[3], loc.name, -1,
                                    1011, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[2] != null) {
                            NodeLookup.submitRequest(loc.options[2], loc.name, -1,
                                    1010, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[1] != null) {
                            NodeLookup.submitRequest(loc.options[1], loc.name, -1,
                                    1009, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[0] != null) {
                            NodeLookup.submitRequest(loc.options[0], loc.name, -1,
                                    1008, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                    }
                    // On the first tick under the cursor the slot is marked active and MOUSE_ENTER
                    // fires. While active, the drawers also use the type's alternate sprite and
                    // label colour.
                    if (!region.owner.active) {
                        region.owner.active = true;
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_ENTER,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                    // This also runs on the entering tick, because active was just set, so
                    // MOUSE_REPEAT follows MOUSE_ENTER at once and then fires every tick while the
                    // cursor stays.
                    if (region.owner.active) {
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_REPEAT,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                } else {
                    // The cursor has left a slot that was active: the flag is cleared and
                    // MOUSE_LEAVE fires once.
                    if (region.owner.active) {
                        region.owner.active = false;
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_LEAVE,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                }
            }
        }
    }

    // Returns true when the element lies outside the visible area.
    static boolean drawLocWithLabel(Canvas2 canvas, SlotConfig slot, LocType loc, int offX, int offY) {
        // With areaRestricted set on a free world, elements on tiles that isAreaAccessible rejects
        // are skipped. The false returned here means skipped, not culled.
        if (areaRestricted && !client.membersWorld && !isAreaAccessible(-547594891 * slot.slotCount, -1897067683 * slot.slotKind)) {
            return false;
        }
        // A type with a sourceTable is replaced by the variant it resolves to in the shared zone.
        // If no variant applies, nothing is drawn.
        if (null != loc.sourceTable) {
            loc = loc.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, -742637052);
            if (null == loc) {
                return false;
            }
        }
        // The screen box starts empty and grows over the area bounds, the sprite and the label. If
        // none of them applies it stays empty, fails the view test, and the method returns true.
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        if (null != loc.bounds) {
            // Bounds are converted from map units to pixels by the view's pixel span over its map
            // span. With view 0..800 over map 3200..3400, map x 3250 lands at 50 * 800 / 200 =
            // 200. The y axis is flipped, so the lower map y gives maxY.
            minX = viewLeft + (1124622597 * loc.boundsMinA + slot.slotCount * -547594891 - worldMinX) * (viewRight - viewLeft) / (worldMaxX - worldMinX);
            maxX = viewLeft + (-342612123 * loc.boundsMaxA + slot.slotCount * -547594891 - worldMinX) * (viewRight - viewLeft) / (worldMaxX - worldMinX);
            maxY = viewBottom - (viewBottom - viewTop) * (1533103385 * loc.boundsMinB + slot.slotKind * -1897067683 - worldMinY) / (worldMaxY - worldMinY);
            minY = viewBottom - (viewBottom - viewTop) * (939235041 * loc.boundsMaxB + slot.slotKind * -1897067683 - worldMinY) / (worldMaxY - worldMinY);
        }
        Pixmap sprite = null;
        int spriteLeft = 0;
        int spriteRight = 0;
        int spriteTop = 0;
        int spriteBottom = 0;
        // A hovered (active) slot whose type has an alternate model draws the alternate sprite
        // instead.
        if (-502851359 * loc.modelId != -1) {
            if (slot.active && -1 != -1596811243 * loc.altModelId) {
                sprite = loc.getModelFlagged(canvas, true, (byte) -25);
            } else {
                sprite = loc.getModelFlagged(canvas, false, (byte) -75);
            }
            if (null != sprite) {
                // Horizontal alignment around the slot's screen x (slotFlags): 0 centres, 1 places
                // the sprite to the left, 2 to the right. In case 0 a width of 15 spans x-8 to
                // x+8, because (15 + 1) >> 1 = 8.
                switch (1909237087 * loc.horizontalAlignment.slot) {
                    case 0:
                        spriteLeft = 1008692377 * slot.slotFlags - (sprite.getScaledWidth() + 1 >> 1);
                        spriteRight = 1008692377 * slot.slotFlags + (sprite.getScaledWidth() + 1 >> 1);
                        break;
                    case 1:
                        spriteLeft = 1008692377 * slot.slotFlags - sprite.getScaledWidth();
                        spriteRight = 1008692377 * slot.slotFlags;
                        break;
                    case 2:
                        spriteLeft = 1008692377 * slot.slotFlags;
                        spriteRight = 1008692377 * slot.slotFlags + sprite.getScaledWidth();
                        break;
                    default:
                        break;
                }
                // Vertical alignment around slotMode follows the same pattern: 0 centres, 1 places
                // the sprite above, 2 below.
                switch (1289705601 * loc.verticalAlignment.opcode) {
                    case 0:
                        spriteTop = -1657595049 * slot.slotMode - (sprite.getScaledHeight() + 1 >> 1);
                        spriteBottom = -1657595049 * slot.slotMode + (sprite.getScaledHeight() + 1 >> 1);
                        break;
                    case 1:
                        spriteTop = -1657595049 * slot.slotMode - sprite.getScaledHeight();
                        spriteBottom = -1657595049 * slot.slotMode;
                        break;
                    case 2:
                        spriteTop = -1657595049 * slot.slotMode;
                        spriteBottom = -1657595049 * slot.slotMode + sprite.getScaledHeight();
                        break;
                    default:
                        break;
                }
                if (spriteLeft < minX) {
                    minX = spriteLeft;
                }
                if (spriteRight > maxX) {
                    maxX = spriteRight;
                }
                if (spriteTop < minY) {
                    minY = spriteTop;
                }
                if (spriteBottom > maxY) {
                    maxY = spriteBottom;
                }
            }
        }
        Pixmap flashSprite = null;
        // A type's second sprite is fetched here but is drawn only while the element flashes,
        // tinted in place of the glow.
        if (-1313554447 * loc.rasterIdB != -1) {
            flashSprite = loc.getModelE(canvas, 1997799183);
        }
        int labelX = 0;
        int labelY = 0;
        int labelWidth = 0;
        int labelLeft = 0;
        int labelRight = 0;
        int labelTop = 0;
        int labelBottom = 0;
        int labelHeight = 0;
        // The label's scale is fed to updateScaleTables first. Labels are measured and placed only
        // while selectFont has installed a text renderer.
        if (null != loc.modelName) {
            WidgetGroup.updateScaleTables(-1209491061 * loc.scale, 456961397);
            if (null != Registry.textRenderer) {
                labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                        client.canvasWidth * -958661803, 0, null, (byte) 17);
                labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                        -958661803 * client.canvasWidth, null, -349404038);
                // Label x is centred on the slot, plus a map-space offset (textureA) scaled to
                // pixels in the same way as the bounds.
                labelX = (viewRight - viewLeft) * (-2087823117 * loc.textureA) / (worldMaxX - worldMinX)
                        + (1008692377 * slot.slotFlags - labelWidth / 2);
                int anchorY =
                        -1657595049 * slot.slotMode - (viewBottom - viewTop) * (-1415611779 * loc.textureB) / (worldMaxY - worldMinY);
                // Without a sprite the label is centred on its anchor. With one it sits above the
                // sprite's upper half: anchor 100, sprite height 20 and label height 12 give
                // labelY = 100 - (10 + 12) = 78.
                if (null == sprite) {
                    labelY = anchorY - labelHeight / 2;
                } else {
                    labelY = anchorY - ((sprite.getScaledHeight() >> 1) + labelHeight);
                }
                // The label box enters the screen box shifted by offX and offY, while labelX and
                // labelY stay unshifted for drawing.
                labelLeft = labelX + offX;
                if (labelLeft < minX) {
                    minX = labelLeft;
                }
                labelRight = labelX + labelWidth + offX;
                if (labelRight > maxX) {
                    maxX = labelRight;
                }
                labelTop = offY + labelY;
                if (labelTop < minY) {
                    minY = labelTop;
                }
                labelBottom = labelY + labelHeight + offY;
                if (labelBottom > maxY) {
                    maxY = labelBottom;
                }
            }
        }
        // The element is drawn only when its box overlaps the view on both axes. Otherwise the
        // method falls through to return true.
        if (maxX >= viewLeft && minX <= viewRight && maxY >= viewTop && minY <= viewBottom) {
            // The element's area is drawn first, so the glow, sprite and label go over it.
            drawElementArea(canvas, slot, loc);
            if (null != sprite) {
                int boxOffsetX = 0;
                int circleOffsetX = 0;
                int drawOffsetX = 0;
                int boxOffsetY = 0;
                int circleOffsetY = 0;
                int drawOffsetY = 0;
                // Offsets for the glow shape and for the sprite itself. The glow offsets use the
                // unscaled width, and the sprite offsets use the scaled size.
                switch (1909237087 * loc.horizontalAlignment.slot) {
                    case 0:
                        boxOffsetX = sprite.getWidth() / 2;
                        drawOffsetX = sprite.getScaledWidth() >> 1;
                        break;
                    case 1:
                        boxOffsetX = sprite.getWidth();
                        circleOffsetX = (sprite.getWidth() + 1) / 2;
                        drawOffsetX = sprite.getScaledWidth();
                        break;
                    case 2:
                        circleOffsetX = -(sprite.getWidth() + 1) / 2;
                        break;
                    default:
                        break;
                }
                switch (1289705601 * loc.verticalAlignment.opcode) {
                    case 0:
                        boxOffsetY = sprite.getWidth() / 2;
                        drawOffsetY = sprite.getScaledHeight() >> 1;
                        break;
                    case 1:
                        boxOffsetY = sprite.getWidth();
                        circleOffsetY = (sprite.getWidth() + 1) / 2;
                        drawOffsetY = sprite.getScaledHeight();
                        break;
                    case 2:
                        circleOffsetY = -(sprite.getWidth() + 1) / 2;
                        break;
                    default:
                        break;
                }
                // A flash keyed by slot id takes precedence over one keyed by the type's category.
                CacheEntry flash = (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
                if (null == flash) {
                    flash = (CacheEntry) objectMarkers.get(774867957 * loc.category);
                }
                // The glow is drawn only for types without a second sprite. Types that have one
                // get that sprite tinted further down instead.
                if (null != flash && loc.rasterIdB * -1313554447 == -1) {
                    int alpha;
                    // Alpha uses one formula while the frame is above half of fadeTicks and
                    // another below it, so each half of the cycle has its own expression.
                    if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                        alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (fadeTicks * -228651021);
                    } else {
                        alpha = -81408857 * flash.frame / (fadeTicks * -228651021);
                    }
                    // The alpha goes into the top byte over the yellow 0xffff00, so alpha 128
                    // gives 0x80ffff00.
                    int colour = alpha << 24 | 0xffff00;
                    // On a RenderContext the glow is five nested squares with sides of width + 14,
                    // 10, 6, 2 and 0, using the sprite's width on both axes. Other canvases get
                    // five concentric circles with radius width/2 + 7, 5, 3, 1 and 0.
                    if (canvas instanceof RenderContext) {
                        canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 7,
                                -1657595049 * slot.slotMode - boxOffsetY - 7,
                                sprite.getWidth() + 14,
                                sprite.getWidth() + 14, colour, -1437315770);
                        canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 5,
                                -1657595049 * slot.slotMode - boxOffsetY - 5,
                                sprite.getWidth() + 10,
                                sprite.getWidth() + 10, colour, -1405753122);
                        canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 3,
                                -1657595049 * slot.slotMode - boxOffsetY - 3,
                                sprite.getWidth() + 6,
                                sprite.getWidth() + 6, colour, 656500101);
                        canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 1,
                                -1657595049 * slot.slotMode - boxOffsetY - 1,
                                sprite.getWidth() + 2,
                                sprite.getWidth() + 2, colour, -715811845);
                        canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX,
                                -1657595049 * slot.slotMode - boxOffsetY, sprite.getWidth(),
                                sprite.getWidth(), colour, -1683178614);
                    } else {
                        canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                                -1657595049 * slot.slotMode - circleOffsetY,
                                sprite.getWidth() / 2 + 7, colour, (byte) -6);
                        canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                                -1657595049 * slot.slotMode - circleOffsetY,
                                sprite.getWidth() / 2 + 5, colour, (byte) 40);
                        canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                                -1657595049 * slot.slotMode - circleOffsetY,
                                sprite.getWidth() / 2 + 3, colour, (byte) -84);
                        canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                                -1657595049 * slot.slotMode - circleOffsetY,
                                sprite.getWidth() / 2 + 1, colour, (byte) -81);
                        canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                                -1657595049 * slot.slotMode - circleOffsetY,
                                sprite.getWidth() / 2, colour, (byte) -89);
                    }
                }
                // The sprite is drawn after the glow, so it lies on top of it.
                sprite.draw(1008692377 * slot.slotFlags - drawOffsetX,
                        -1657595049 * slot.slotMode - drawOffsetY);
                int flashOffsetX = 0;
                int flashOffsetY = 0;
                // Only a flashing element with a second sprite reaches this. The second sprite is
                // tinted yellow with an alpha worked out the same way as the glow's.
                if (null != flash && null != flashSprite) {
                    // Here alignment 0 shifts left by half the width and 2 by the full width.
                    // Alignment 1 and unknown values use no shift.
                    switch (1909237087 * loc.horizontalAlignment.slot) {
                        case 0:
                            flashOffsetX = flashSprite.getScaledWidth() >> 1;
                            break;
                        case 2:
                            flashOffsetX = flashSprite.getScaledWidth();
                            break;
                        default:
                            break;
                    }
                    switch (1289705601 * loc.verticalAlignment.opcode) {
                        case 0:
                            // Vertical offset for alignment 0 is (flashHeight / 2 + spriteHeight)
                            // / 2: heights 16 and 20 give (8 + 20) / 2 = 14. Alignment 1 gives
                            // (flashHeight + spriteHeight) / 2.
                            flashOffsetY = (flashSprite.getScaledHeight() / 2 + sprite.getScaledHeight()) / 2;
                            break;
                        case 1:
                            flashOffsetY = (flashSprite.getScaledHeight() + sprite.getScaledHeight()) / 2;
                            break;
                        default:
                            break;
                    }
                    int flashAlpha;
                    if (flash.frame * 1801882713 > -228651021 * fadeTicks / 2) {
                        flashAlpha = (fadeTicks * 1823531789 - flash.frame * -81408857) / (fadeTicks * -228651021);
                    } else {
                        flashAlpha = flash.frame * -81408857 / (fadeTicks * -228651021);
                    }
                    flashSprite.drawTinted(1008692377 * slot.slotFlags - flashOffsetX,
                            -1657595049 * slot.slotMode - flashOffsetY, 0,
                            flashAlpha << 24 | 0xffff00, 1);
                }
            }
            // The label is drawn through Descriptor.drawOverlay at the unshifted label position,
            // and only when a text renderer was present to measure it.
            if (null != loc.modelName && null != Registry.textRenderer) {
                Descriptor.drawOverlay(canvas, slot, loc, labelX, labelY, labelHeight, labelWidth, 2024717588);
            }
            // Any element with a sprite or a label gets a hit region for the hover pass. It holds
            // the sprite box and the label box, and a box that is absent stays at zero on all
            // sides.
            if (-502851359 * loc.modelId != -1 || null != loc.modelName) {
                TileRegion region = new TileRegion(slot);
                region.startX = 1117268313 * spriteLeft;
                region.endX = 284006637 * spriteRight;
                region.minY = -1898237251 * spriteTop;
                region.endY = -1198615823 * spriteBottom;
                region.altStartX = -1935341969 * labelLeft;
                region.altEndX = -1521848697 * labelRight;
                region.altStartY = 760536785 * labelTop;
                region.altEndY = 1882171071 * labelBottom;
                SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) -51);
            }
            return false;
        }
        return true;
    }

    /**
     * The world map's areas by id, in file order: one per file of the "details" group of the
     * world archive, each decoded by CollisionMap2.decodeMap with its file id as area id. Read in
     * full the first time an area is looked up once that group can be found.
     */
    static Map<Integer, CollisionMap2> areas;

    /**
     * Returns the area map, read on first use, or null while the world archive or its "details"
     * group cannot be found. A null result is tried again on the next call, and once loaded the
     * map is kept.
     */
    static Map<Integer, CollisionMap2> getAreas() {
        if (areas == null && WorldArchives.world != null) {
            // indexOfName gives -1 when the archive has no such group, and that case is treated as
            // not available.
            int group = WorldArchives.world.indexOfName("details");
            int[] files = group == -1 ? null : WorldArchives.world.getFileIds(group);
            if (files != null) {
                // A LinkedHashMap keeps the archive's file order, which is the order findAreaAt
                // tests the areas in.
                Map<Integer, CollisionMap2> loaded = new java.util.LinkedHashMap<>();
                for (int file : files) {
                    loaded.put(file, CollisionMap2.decodeMap(WorldArchives.world, group, file));
                }
                // The field is assigned only after every file has been decoded, so a decode that
                // throws leaves areas null.
                areas = loaded;
            }
        }
        return areas;
    }

    /**
     * The first area, in id order, whose bounds hold the world tile (x, y), or null.
     */
    static CollisionMap2 findAreaAt(int x, int y) {
        Map<Integer, CollisionMap2> all = getAreas();
        if (all != null) {
            // Where areas overlap, the earliest area in the map wins.
            for (CollisionMap2 area : all.values()) {
                if (area.containsTile(x, y)) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * The area of the given id, or null.
     */
    static CollisionMap2 getAreaById(int id) {
        Map<Integer, CollisionMap2> all = getAreas();
        return all == null ? null : all.get(id);
    }

    /**
     * Makes area the open one; true when that changed it, so that the caller resets the loaded
     * map and the next load starts over.
     */
    static boolean selectArea(CollisionMap2 area) {
        // The same area, including null to null, is no change and returns false.
        if (area == currentArea) {
            return false;
        }
        currentArea = area;
        return true;
    }

    /**
     * Opens the area of the given id (none when there is no such area).
     */
    static void openArea(int areaId) {
        selectArea(getAreaById(areaId));
    }

    /**
     * Picks the area that holds the player's tile, or the default area id from settings when none
     * does, and makes it current. updateCurrentArea does the same.
     */
    static void refreshCurrentArea(boolean forced) {
        Tile base = client.sharedBuffer.getTile(564178368);
        CollisionMap2 area = findAreaAt(1173341559 * base.x,
                base.y * -2081556113);
        if (null == area) {
            // Fallback used when no area's bounds hold the player's tile.
            area = getAreaById(settings.sizeY * 2457199);
        }
        // With forced set the registry is rewritten even for the same area, but a reset still
        // follows only when selectArea reports a change.
        if (PacketBuffer.registry != area || forced) {
            PacketBuffer.registry = area;
            if (selectArea(area)) {
                // A new area needs a new load. incrementalBuild makes loadMap's stage 20 build the
                // image over several calls, and the client state is reset.
                incrementalBuild = true;
                StreamLoader.resetClientState((byte) -1);
            }
        }
    }

    /**
     * Draws every listed element that isElementVisible accepts. When drawMapElement returns true,
     * a marker is drawn through Rotation.drawMapMarker as well. SoundPlayer.sharedBuffer must be
     * non-null here: resetMap nulls it and loadMap recreates it.
     */
    static void drawElements(Canvas2 canvas, NodeRing elementList, int offX, int offY) {
        // Last draw's hit regions are cleared first, so the hover pass sees only what this draw
        // appends. When paused, they are still cleared and nothing is left to hover.
        SoundPlayer.sharedBuffer.unlinkAll((byte) 0);
        if (paused) {
            return;
        }
        for (SlotConfig slot =
                (SlotConfig) elementList.nextNodeOrNull((byte) 103); null != slot; slot =
                        (SlotConfig) elementList.pollCursor(1013854167)) {
            // Types are loaded by slot id. A null type is handled by isElementVisible, which
            // rejects it.
            LocType loc = elementTypes.loadModel(1049159937 * slot.slotId, 2049314579);
            if (isElementVisible(loc)) {
                if (MapIconRenderer.drawMapElement(canvas, slot, loc, offX, offY, (byte) 118)) {
                    Rotation.drawMapMarker(canvas, slot, loc, 424477994);
                }
            }
        }
    }

    /**
     * Drops the open area. It resets client state, clears all 15 font slots so the next load
     * fetches them again, and reports the old area's region id to DateFormatter.setViewState.
     * closeMap and releaseMap do the same.
     */
    static void unloadMap() {
        // The region id is read before currentArea is nulled. -1 means no area was open, and then
        // no notice is sent.
        int mapZone = -1;
        if (null != currentArea) {
            mapZone = -431804265 * currentArea.regionId;
        }
        StreamLoader.resetClientState((byte) -1);
        for (int i = 0; i < 3; ++i) {
            for (int size = 0; size < 5; ++size) {
                mapFrames[i][size] = null;
                mapFrameSets[i][size] = null;
            }
        }
        currentArea = null;
        if (mapZone != -1) {
            DateFormatter.setViewState(mapZone, -1, -1, false, 984955847);
        }
    }

    /**
     * Same steps as unloadMap: reset, clear the font slots, forget the area, then notify with its
     * region id.
     */
    static void closeMap() {
        int mapZone = -1;
        if (null != currentArea) {
            mapZone = -431804265 * currentArea.regionId;
        }
        StreamLoader.resetClientState((byte) -1);
        for (int i = 0; i < 3; ++i) {
            for (int size = 0; size < 5; ++size) {
                mapFrames[i][size] = null;
                mapFrameSets[i][size] = null;
            }
        }
        currentArea = null;
        if (mapZone != -1) {
            DateFormatter.setViewState(mapZone, -1, -1, false, -1304758872);
        }
    }

    /**
     * Keeps the view centre within 0..mapWidth and 0..mapHeight, so scrollX -5 becomes 0. Any
     * correction also cancels the glide target. clampScroll and constrainScroll do the same.
     */
    static void clampScrollPosition() {
        if (1631761671 * Fonts.scrollX < 0) {
            Fonts.scrollX = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (Fonts.scrollX * 1631761671 > mapWidth) {
            Fonts.scrollX = mapWidth * 1012705463;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (OpcodeHelper.frameCounter * -1600505593 < 0) {
            OpcodeHelper.frameCounter = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (-1600505593 * OpcodeHelper.frameCounter > mapHeight) {
            OpcodeHelper.frameCounter = -1500388169 * mapHeight;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
    }

    /**
     * Starts or restarts the flash for one element slot id. An existing entry is reused and its
     * repeats and frame are reset from lifeTicks and fadeTicks, so calling it mid-flash starts the
     * full cycle over. highlightElement is the same.
     */
    public static void flashElement(int npc_index) {
        CacheEntry flash = (CacheEntry) npcMarkers.get(npc_index);
        if (null == flash) {
            flash = new CacheEntry();
        }
        flash.index = lifeTicks * -1365609461;
        flash.frame = fadeTicks * -1766996693;
        npcMarkers.put(npc_index, flash);
    }

    /**
     * Same clamp as clampScrollPosition. Each axis is corrected on its own, and any correction
     * cancels the glide.
     */
    static void clampScroll() {
        if (1631761671 * Fonts.scrollX < 0) {
            Fonts.scrollX = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (Fonts.scrollX * 1631761671 > mapWidth) {
            Fonts.scrollX = mapWidth * 1012705463;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (OpcodeHelper.frameCounter * -1600505593 < 0) {
            OpcodeHelper.frameCounter = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (-1600505593 * OpcodeHelper.frameCounter > mapHeight) {
            OpcodeHelper.frameCounter = -1500388169 * mapHeight;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
    }

    /**
     * Same pass as drawElements: clear the hit regions, stop if paused, then draw each visible
     * element and its marker.
     */
    static void drawAllElements(Canvas2 canvas, NodeRing elementList, int offX, int offY) {
        SoundPlayer.sharedBuffer.unlinkAll((byte) 0);
        if (paused) {
            return;
        }
        for (SlotConfig slot =
                (SlotConfig) elementList.nextNodeOrNull((byte) 112); null != slot; slot =
                        (SlotConfig) elementList.pollCursor(1613419044)) {
            LocType loc = elementTypes.loadModel(1049159937 * slot.slotId, 677708637);
            if (isElementVisible(loc)) {
                if (MapIconRenderer.drawMapElement(canvas, slot, loc, offX, offY, (byte) 35)) {
                    Rotation.drawMapMarker(canvas, slot, loc, 305712278);
                }
            }
        }
    }

    /**
     * Draws an element's sprite pinned inside the view edges, rotated by the angle from its pinned
     * spot to its real screen spot, with a boxed label beside it, and adds a hit region.
     * drawEdgeMarker, drawOffscreenMarker, drawOffscreenIcon and drawBorderMarker are the same.
     */
    static void drawEdgeIcon(Canvas2 canvas, SlotConfig slot, LocType loc) {
        Pixmap sprite = loc.getModelCachedA(canvas, -40687770);
        if (null == sprite) {
            return;
        }
        // size is the larger sprite side. It is used as a square both for pinning and for the hit
        // box.
        int size = sprite.getWidth();
        if (sprite.getHeight() > size) {
            size = sprite.getHeight();
        }
        int distance = 10;
        int markerX = 1008692377 * slot.slotFlags;
        int markerY = -1657595049 * slot.slotMode;
        int labelWidth = 0;
        int labelHeight = 0;
        if (null != loc.modelName) {
            labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                    -958661803 * client.canvasWidth, 0, null, (byte) 61);
            labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                    -958661803 * client.canvasWidth, null, -1812859377);
        }
        // Unless pinned, the label's centre sits half a size to the right of the element's screen
        // x.
        int labelX = slot.slotFlags * 1008692377 + size / 2;
        int labelY = -1657595049 * slot.slotMode;
        // Within size of the left edge, the marker goes to viewLeft and the label centre moves
        // right by size/2 + distance + half the label width + 5. Size 16 and label width 40 put it
        // 8 + 10 + 20 + 5 = 43 px past viewLeft.
        if (markerX < viewLeft + size) {
            markerX = viewLeft;
            labelX = viewLeft + (size / 2 + distance) + labelWidth / 2 + 5;
        } else if (markerX > viewRight - size) {
            markerX = viewRight - size;
            labelX = viewRight - (size / 2 + distance) - labelWidth / 2 - 5;
        }
        // Top and bottom work the same way. At the bottom the label is raised by its own height,
        // so its lower edge ends size/2 + distance above viewBottom.
        if (markerY < viewTop + size) {
            markerY = viewTop;
            labelY = viewTop + (distance + size / 2);
        } else if (markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - (size / 2 + distance) - labelHeight;
        }
        // The angle is atan2(dx, dy) from the real spot to the pinned one, scaled so that pi maps
        // to 32767 and masked to 16 bits. Pinned 100 px left of the element at equal y gives
        // atan2(-100, 0) = -pi/2, which is -16383 and masks to 49153. An unmoved marker gives 0.
        sprite.drawRotated(markerX + size / 2.0F, markerY + size / 2.0F, 4096,
                (int) (Math.atan2(markerX - slot.slotFlags * 1008692377,
                        markerY - -1657595049 * slot.slotMode) / 3.141592653589793
                        * 32767.0) &
                0xffff);
        // -2 stands for no label box. For a type without a name, the hit region's label rectangle
        // stays at -2 on all four sides.
        int boxLeft = -2;
        int boxTop = -2;
        int boxRight = -2;
        int boxBottom = -2;
        if (null != loc.modelName) {
            // The box is the label plus 5 px on each side and 3 px below.
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + (10 + labelWidth);
            boxBottom = boxTop + (labelHeight + 3);
            // shadowAmount is used as the fill colour and lightingLevel as the outline colour.
            // Each is skipped when zero.
            if (1966198717 * loc.shadowAmount != 0) {
                canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        1966198717 * loc.shadowAmount, 404568277);
            }
            if (0 != -1671377613 * loc.lightingLevel) {
                canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        -1671377613 * loc.lightingLevel, -1515999857);
            }
            // The text colour is elevation, with the alpha byte forced opaque by the OR with
            // -16777216.
            Registry.textRenderer.drawText(loc.modelName, labelX, labelY, labelWidth, labelHeight,
                    -16777216 | -1114662799 * loc.elevation,
                    1823983447 * settings.extra, 1, 0, 0, null, null, null, 0, 0,
                    (byte) 1);
        }
        // The hit box is size wide centred on markerX and runs from markerY - size down to
        // markerY. The label box, or -2s, goes alongside it.
        if (-1 != loc.modelId * -502851359 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * (markerX - size / 2);
            region.endX = 284006637 * (markerX + size / 2);
            region.minY = -1898237251 * (markerY - size);
            region.endY = markerY * -1198615823;
            region.altStartX = -1935341969 * boxLeft;
            region.altEndX = -1521848697 * boxRight;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) 107);
        }
    }

    /**
     * The filter that every element drawer and overview loop applies. It rejects a null type, an
     * unresolvable variant, a disabled type, a type that fails isVisible in the shared zone, a
     * type id or category in the hidden sets, and a labelled type whose scale is switched off.
     */
    static boolean isElementVisible(LocType loc) {
        if (null == loc) {
            return false;
        }
        if (null != loc.sourceTable) {
            loc = loc.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, -1080471011);
            if (null == loc) {
                return false;
            }
        }
        if (!loc.enabled) {
            return false;
        }
        if (!loc.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2116912893)) {
            return false;
        }
        // The hidden sets are checked against the resolved variant's id and category, not those of
        // the slot's own type.
        if (hiddenByLoc.findEntry(loc.id * 549319921) != null) {
            return false;
        }
        if (hiddenById.findEntry(loc.category * 774867957) != null) {
            return false;
        }
        // Scale filters apply only to types that have a label. A sprite-only type of scale 0 still
        // shows when hideTypeA is set.
        if (null != loc.modelName) {
            if (0 == -1209491061 * loc.scale && hideTypeA) {
                return false;
            }
            if (1 == loc.scale * -1209491061 && hideTypeB) {
                return false;
            }
            if (loc.scale * -1209491061 == 2 && hideTypeC) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same tests as isElementVisible, in the same order, with the same result.
     */
    static boolean shouldShowElement(LocType loc) {
        if (null == loc) {
            return false;
        }
        if (null != loc.sourceTable) {
            loc = loc.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, 1037893848);
            if (null == loc) {
                return false;
            }
        }
        if (!loc.enabled) {
            return false;
        }
        if (!loc.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2105877657)) {
            return false;
        }
        if (hiddenByLoc.findEntry(loc.id * 549319921) != null) {
            return false;
        }
        if (hiddenById.findEntry(loc.category * 774867957) != null) {
            return false;
        }
        if (null != loc.modelName) {
            if (0 == -1209491061 * loc.scale && hideTypeA) {
                return false;
            }
            if (1 == loc.scale * -1209491061 && hideTypeB) {
                return false;
            }
            if (loc.scale * -1209491061 == 2 && hideTypeC) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same drawing as drawEdgeIcon: pinned, rotated sprite, optional boxed label, and a hit
     * region.
     */
    static void drawEdgeMarker(Canvas2 canvas, SlotConfig slot, LocType loc) {
        Pixmap sprite = loc.getModelCachedA(canvas, -917764998);
        if (null == sprite) {
            return;
        }
        int size = sprite.getWidth();
        if (sprite.getHeight() > size) {
            size = sprite.getHeight();
        }
        int distance = 10;
        int markerX = 1008692377 * slot.slotFlags;
        int markerY = -1657595049 * slot.slotMode;
        int labelWidth = 0;
        int labelHeight = 0;
        if (null != loc.modelName) {
            labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                    -958661803 * client.canvasWidth, 0, null, (byte) 10);
            labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                    -958661803 * client.canvasWidth, null, -1436115818);
        }
        int labelX = slot.slotFlags * 1008692377 + size / 2;
        int labelY = -1657595049 * slot.slotMode;
        // A marker within size of either side edge is pinned even if it is still inside the view.
        if (markerX < viewLeft + size) {
            markerX = viewLeft;
            labelX = viewLeft + (size / 2 + distance) + labelWidth / 2 + 5;
        } else if (markerX > viewRight - size) {
            markerX = viewRight - size;
            labelX = viewRight - (size / 2 + distance) - labelWidth / 2 - 5;
        }
        if (markerY < viewTop + size) {
            markerY = viewTop;
            labelY = viewTop + (distance + size / 2);
        } else if (markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - (size / 2 + distance) - labelHeight;
        }
        // Rotated by the angle from the real spot to the pinned one, so an unpinned marker gets
        // angle 0.
        sprite.drawRotated(markerX + size / 2.0F, markerY + size / 2.0F, 4096,
                (int) (Math.atan2(markerX - slot.slotFlags * 1008692377,
                        markerY - -1657595049 * slot.slotMode) / 3.141592653589793
                        * 32767.0) &
                0xffff);
        int boxLeft = -2;
        int boxTop = -2;
        int boxRight = -2;
        int boxBottom = -2;
        if (null != loc.modelName) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + (10 + labelWidth);
            boxBottom = boxTop + (labelHeight + 3);
            if (1966198717 * loc.shadowAmount != 0) {
                canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        1966198717 * loc.shadowAmount, 609467219);
            }
            if (0 != -1671377613 * loc.lightingLevel) {
                canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        -1671377613 * loc.lightingLevel, -1214171955);
            }
            Registry.textRenderer.drawText(loc.modelName, labelX, labelY, labelWidth, labelHeight,
                    -16777216 | -1114662799 * loc.elevation,
                    1823983447 * settings.extra, 1, 0, 0, null, null, null, 0, 0,
                    (byte) 1);
        }
        // A region is added only when the type has a model or a name, the same condition the main
        // element drawers use.
        if (-1 != loc.modelId * -502851359 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * (markerX - size / 2);
            region.endX = 284006637 * (markerX + size / 2);
            region.minY = -1898237251 * (markerY - size);
            region.endY = markerY * -1198615823;
            region.altStartX = -1935341969 * boxLeft;
            region.altEndX = -1521848697 * boxRight;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) -12);
        }
    }

    /**
     * Drops the loaded map so loadMap starts again from 0. It also shrinks the caches loadMap
     * enlarged: element types to 128/64 from 1024/256, sprites to 64/64 from 256/256, world data
     * to 256 from 4096, and the field registry to 64 from 256. clearMap does the same.
     */
    static void resetMap() {
        // Nulling the hit-region ring turns off the hover pass until loadMap creates a new one.
        SoundPlayer.sharedBuffer = null;
        loadState = 0;
        buildProgress = 0;
        BoxElement.sceneGraph = null;
        clearAreaData();
        // The elements ring is emptied, not replaced, so it must already exist.
        elements.unlinkAll((byte) 0);
        staticElements = null;
        mapStats.clear(-1395084115);
        overviewStats.clear(-1395084115);
        // Dropping the cached overview image makes the next overview draw render a new one.
        SceneNode.cache = null;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        // Each cache is shrunk only if its owner exists.
        if (null != elementTypes) {
            elementTypes.clearCachesSlot(4);
            elementTypes.createCaches(128, 64, (byte) -49);
        }
        if (null != LoadState.spriteTable) {
            LoadState.spriteTable.initCaches(64, 64, -2043571298);
        }
        if (null != client.worldView.getWorldData(-48797578)) {
            client.worldView.getWorldData(-48797578).createPrimary(256, (byte) -26);
        }
        FieldCodec.sharedRegistry.replaceCache(64, 995486749);
    }

    /**
     * Maps a percentage to a zoom target: 25, 37, 50, 75, 100 and 200 give 2, 3, 4, 6, 8 and 16.
     * Any other value leaves targetZoom unchanged, and updateScene then eases zoom towards the
     * target. setZoomLevel is the same, and getZoomPercent maps back.
     */
    public static void setZoomPercent(int i) {
        if (25 == i) {
            targetZoom = 2.0F;
        } else if (37 == i) {
            targetZoom = 3.0F;
        } else if (50 == i) {
            targetZoom = 4.0F;
        } else if (75 == i) {
            targetZoom = 6.0F;
        } else if (100 == i) {
            targetZoom = 8.0F;
        } else if (200 == i) {
            targetZoom = 16.0F;
        }
        scrollTargetY = 697035581;
        scrollTargetY = 697035581;
    }

    /**
     * Draws the whole area fitted into the box, with a translucent rectangle for the main view and
     * small flash dots. The map image is cached between calls. drawOverview, drawOverviewMap and
     * renderOverview are the same.
     */
    static final void drawMinimap(Canvas2 canvas, int x, int y, int width, int height) {
        // The clip and the black fill come before the load check, so an unloaded map shows as a
        // black box.
        canvas.setClip(x, y, x + width, y + height);
        canvas.fillRect(x, y, width, height, -16777216, -831324109);
        if (loadState * -463850967 < 100) {
            return;
        }
        // Keeps the map's aspect. A 1280 x 640 map in a 200 x 200 box becomes 200 x 100, then
        // moves down (200 - 100) / 2 = 50 to centre it.
        float aspect = (float) mapHeight / (float) mapWidth;
        int mapXDivisor = width;
        int mapYDivisor = height;
        if (aspect < 1.0F) {
            mapYDivisor = (int) ((float) width * aspect);
        } else {
            mapXDivisor = (int) ((float) height / aspect);
        }
        x += (width - mapXDivisor) / 2;
        y += (height - mapYDivisor) / 2;
        // Re-renders only when there is no cached image or the fitted size has changed. resetMap
        // and clearMap drop the image, so a new load renders a fresh one.
        if (null == SceneNode.cache || SceneNode.cache.getWidth() != mapXDivisor ||
                SceneNode.cache.getHeight() != mapYDivisor) {
            // Renders the full map through overviewStats, with the top edge at originY + mapHeight
            // because map y grows upward.
            activeStats = overviewStats;
            setViewBounds(originX, originY + mapHeight, mapWidth + originX, originY, x, y, mapXDivisor + x, mapYDivisor + y);
            renderMap(canvas, false, false, client.membersWorld, true);
            // Flushes before grabbing, so the render is on the canvas when grabRegion copies it
            // into the cache.
            canvas.flush();
            SceneNode.cache = canvas.grabRegion(x, y, mapXDivisor, mapYDivisor, true);
        }
        SceneNode.cache.draw(x, y);
        // The view rectangle comes from the spans and edges drawMap last stored, scaled by box
        // size over map size. A span of 200 map units on a 1280-unit map in a 200 px box gives 200
        // * 200 / 1280 = 31 px.
        int viewWidth =
                ClientStateHandler.loginTimer * 1754497661 * mapXDivisor / mapWidth;
        int viewHeight = ContentIndex.cacheHits * -558928091 * mapYDivisor / mapHeight;
        int viewX = x + mapXDivisor * (minimapOffsetX * 255960453) / mapWidth;
        // Because map y grows upward, the rectangle's bottom is measured up from the box bottom,
        // then its height is subtracted to get its top.
        int viewY =
                y + mapYDivisor - ViewBounds.offsetY * 1380567009 * mapYDivisor / mapHeight -
                viewHeight;
        // A different colour is used when client.mode is Config.alternateMode.
        int viewColour = -1996554240;
        if (client.mode == Config.alternateMode) {
            viewColour = -1996488705;
        }
        canvas.fillRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 1);
        canvas.drawRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 0);
        for (SlotConfig slot =
                (SlotConfig) elements.nextNodeOrNull((byte) 69); null != slot; slot =
                        (SlotConfig) elements.pollCursor(271695114)) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 906998471);
            if (isElementVisible(loc)) {
                // Per-element flash first, then the category flash, with the same two-formula
                // alpha as the main drawers.
                CacheEntry flash =
                        (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
                if (null == flash) {
                    flash = (CacheEntry) objectMarkers.get(loc.category * 774867957);
                }
                if (null != flash) {
                    int alpha;
                    if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                        alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (-228651021 * fadeTicks);
                    } else {
                        alpha = -81408857 * flash.frame / (-228651021 * fadeTicks);
                    }
                    int colour = alpha << 24 | 0xffff00;
                    // A 4 x 4 dot centred on the element's scaled map position, with y flipped.
                    // Map (640, 320) on a 1280 x 640 map in a 200 x 100 box lands at (x + 98, y +
                    // 48).
                    canvas.fillRect(x + mapXDivisor
                            * (slot.slotCount * -547594891) / mapWidth - 2,
                            mapYDivisor * (mapHeight - slot.slotKind * -1897067683) /
                                    mapHeight + y - 2,
                            4, 4, colour, -348244552);
                }
            }
        }
        overviewStats.expireNodes(5, (short) -22014);
    }

    /**
     * Same clamp as clampScrollPosition: each axis is held within the map and the glide is
     * cancelled on any correction.
     */
    static void constrainScroll() {
        if (1631761671 * Fonts.scrollX < 0) {
            Fonts.scrollX = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (Fonts.scrollX * 1631761671 > mapWidth) {
            Fonts.scrollX = mapWidth * 1012705463;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (OpcodeHelper.frameCounter * -1600505593 < 0) {
            OpcodeHelper.frameCounter = 0;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
        if (-1600505593 * OpcodeHelper.frameCounter > mapHeight) {
            OpcodeHelper.frameCounter = -1500388169 * mapHeight;
            scrollTargetX = 1393970299;
            scrollTargetY = 697035581;
        }
    }

    /**
     * Same drawing as drawEdgeIcon: pinned, rotated sprite, optional boxed label, and a hit
     * region.
     */
    static void drawOffscreenMarker(Canvas2 canvas, SlotConfig slot, LocType loc) {
        Pixmap sprite = loc.getModelCachedA(canvas, 410257491);
        if (null == sprite) {
            return;
        }
        int size = sprite.getWidth();
        if (sprite.getHeight() > size) {
            size = sprite.getHeight();
        }
        int distance = 10;
        int markerX = 1008692377 * slot.slotFlags;
        int markerY = -1657595049 * slot.slotMode;
        int labelWidth = 0;
        int labelHeight = 0;
        if (null != loc.modelName) {
            labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                    -958661803 * client.canvasWidth, 0, null, (byte) 21);
            labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                    -958661803 * client.canvasWidth, null, 682199793);
        }
        int labelX = slot.slotFlags * 1008692377 + size / 2;
        int labelY = -1657595049 * slot.slotMode;
        // Pinning applies within size of the edge, not only beyond it, so a marker just inside the
        // view is moved too.
        if (markerX < viewLeft + size) {
            markerX = viewLeft;
            labelX = viewLeft + (size / 2 + distance) + labelWidth / 2 + 5;
        } else if (markerX > viewRight - size) {
            markerX = viewRight - size;
            labelX = viewRight - (size / 2 + distance) - labelWidth / 2 - 5;
        }
        if (markerY < viewTop + size) {
            markerY = viewTop;
            labelY = viewTop + (distance + size / 2);
        } else if (markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - (size / 2 + distance) - labelHeight;
        }
        // 4096 is passed to drawRotated together with the packed 16-bit angle.
        sprite.drawRotated(markerX + size / 2.0F, markerY + size / 2.0F, 4096,
                (int) (Math.atan2(markerX - slot.slotFlags * 1008692377,
                        markerY - -1657595049 * slot.slotMode) / 3.141592653589793
                        * 32767.0) &
                0xffff);
        int boxLeft = -2;
        int boxTop = -2;
        int boxRight = -2;
        int boxBottom = -2;
        if (null != loc.modelName) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + (10 + labelWidth);
            boxBottom = boxTop + (labelHeight + 3);
            if (1966198717 * loc.shadowAmount != 0) {
                canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        1966198717 * loc.shadowAmount, 653368679);
            }
            if (0 != -1671377613 * loc.lightingLevel) {
                canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        -1671377613 * loc.lightingLevel, -685420131);
            }
            Registry.textRenderer.drawText(loc.modelName, labelX, labelY, labelWidth, labelHeight,
                    -16777216 | -1114662799 * loc.elevation,
                    1823983447 * settings.extra, 1, 0, 0, null, null, null, 0, 0,
                    (byte) 1);
        }
        // The hit box is centred on markerX and spans size above markerY, plus the label box.
        if (-1 != loc.modelId * -502851359 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * (markerX - size / 2);
            region.endX = 284006637 * (markerX + size / 2);
            region.minY = -1898237251 * (markerY - size);
            region.endY = markerY * -1198615823;
            region.altStartX = -1935341969 * boxLeft;
            region.altEndX = -1521848697 * boxRight;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) 34);
        }
    }

    /**
     * Same per-tick update as updateScene: zoom easing, scroll glide, flash countdown, then the
     * hover pass.
     */
    static final void tickScene(int mouseX, int mouseY) {
        // ease the zoom towards its target
        if (zoom < targetZoom) {
            zoom = (float) (zoom + zoom / 30.0);
            if (zoom > targetZoom) {
                zoom = targetZoom;
            }
            ClientStateHandler.clampCameraState(1168159386);
            // halfZoom again follows the target zoom, so the tile masks match where the zoom is
            // heading.
            halfZoom = (int) targetZoom >> 1;
            tileMasks = MinimapHintSettings.buildTileMasks(halfZoom, -981226474);
        } else if (zoom > targetZoom) {
            zoom = (float) (zoom - zoom / 30.0);
            if (zoom < targetZoom) {
                zoom = targetZoom;
            }
            ClientStateHandler.clampCameraState(764669569);
            halfZoom = (int) targetZoom >> 1;
            tileMasks = MinimapHintSettings.buildTileMasks(halfZoom, -981226474);
        }
        // glide the view towards a pending scroll target
        if (-1 != 2126400845 * scrollTargetX && 1211644907 * scrollTargetY != -1) {
            // Same glide as updateScene. With a limit of 10, a gap of 100 moves 10 per tick until
            // it falls below the limit, then 1 per tick.
            int _scrollX =
                    2126400845 * scrollTargetX - 1631761671 * Fonts.scrollX;
            if (0 != _scrollX) {
                _scrollX /= Math.min(1722027533 * maxScrollStep, Math.abs(_scrollX));
            }
            int _scrollY = 1211644907 * scrollTargetY
                    - -1600505593 * OpcodeHelper.frameCounter;
            if (0 != _scrollY) {
                _scrollY /= Math.min(1722027533 * maxScrollStep, Math.abs(_scrollY));
            }
            Fonts.scrollX = 1012705463 * (_scrollX + 1631761671 * Fonts.scrollX);
            OpcodeHelper.frameCounter = (-1600505593 * OpcodeHelper.frameCounter + _scrollY) * -1500388169;
            if (_scrollX == 0 && 0 == _scrollY) {
                scrollTargetX = 1393970299;
                scrollTargetY = 697035581;
            }
            ClientStateHandler.clampCameraState(1453543334);
        }
        // count down the flash timers and drop flashes that are done
        Iterator iterator = npcMarkers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CacheEntry flash = (CacheEntry) entry.getValue();
            flash.frame -= -1767375895;
            if (0 == 1801882713 * flash.frame) {
                // Restart while repeats remain or keepExpired is set, otherwise remove.
                if (flash.index * -1626273405 > 1 || keepExpired) {
                    flash.index -= 518868267;
                    flash.frame = fadeTicks * -1766996693;
                } else {
                    iterator.remove();
                }
            }
        }
        Iterator categoryIterator = objectMarkers.entrySet().iterator();
        while (categoryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) categoryIterator.next();
            CacheEntry flash = (CacheEntry) entry.getValue();
            flash.frame -= -1767375895;
            if (1801882713 * flash.frame == 0) {
                if (flash.index * -1626273405 > 1 || keepExpired) {
                    flash.index -= 518868267;
                    flash.frame = fadeTicks * -1766996693;
                } else {
                    categoryIterator.remove();
                }
            }
        }
        // menu entries and mouse events for the elements under the cursor
        if (hasEffects && null != SoundPlayer.sharedBuffer) {
            for (TileRegion region = (TileRegion) SoundPlayer.sharedBuffer.nextNodeOrNull((byte) 70);
                    region != null;
                    region = (TileRegion) SoundPlayer.sharedBuffer.pollCursor(349580702)) {
                LocType loc = elementTypes.loadModel(1049159937 * region.owner.slotId, 580283389);
                if (region.containsPointChecked(mouseX, mouseY, 1390797458)) {
                    if (null != loc.options) {
                        // Options 4 down to 0 carry opcodes 1012 down to 1008, which fireElementOp
                        // turns back into events.
                        if (null != loc.options[4]) {
                            NodeLookup.submitRequest(loc.options[4], loc.name, -1,
                                    1012, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[3] != null) {
                            NodeLookup.submitRequest(loc.options[3], loc.name, -1,
                                    1011, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[2] != null) {
                            NodeLookup.submitRequest(loc.options[2], loc.name, -1,
                                    1010, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[1] != null) {
                            NodeLookup.submitRequest(loc.options[1], loc.name, -1,
                                    1009, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                        if (loc.options[0] != null) {
                            NodeLookup.submitRequest(loc.options[0], loc.name, -1,
                                    1008, -1,
                                    region.owner.slotId * 1049159937, loc.category * 774867957,
                                    0, true, false,
                                    region.owner.slotId * 1049159937, false, -2088279515);
                        }
                    }
                    // MOUSE_ENTER and MOUSE_REPEAT both fire on the entering tick.
                    if (!region.owner.active) {
                        region.owner.active = true;
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_ENTER,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                    if (region.owner.active) {
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_REPEAT,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                } else {
                    // MOUSE_LEAVE fires once when the cursor leaves a slot that was active.
                    if (region.owner.active) {
                        region.owner.active = false;
                        CacheEntry3.dispatchFrame(VarType2.MOUSE_LEAVE,
                                region.owner.slotId * 1049159937, loc.category * 774867957,
                                280046796);
                    }
                }
            }
        }
    }

    /**
     * Same fitted overview as drawMinimap. It shares SceneNode.cache with it, so drawing at a
     * different box size forces a re-render.
     */
    static final void drawOverview(Canvas2 canvas, int x, int y, int width, int height) {
        canvas.setClip(x, y, x + width, y + height);
        canvas.fillRect(x, y, width, height, -16777216, 600385431);
        if (loadState * -463850967 < 100) {
            return;
        }
        float aspect = (float) mapHeight / (float) mapWidth;
        int mapXDivisor = width;
        int mapYDivisor = height;
        if (aspect < 1.0F) {
            mapYDivisor = (int) ((float) width * aspect);
        } else {
            mapXDivisor = (int) ((float) height / aspect);
        }
        x += (width - mapXDivisor) / 2;
        y += (height - mapYDivisor) / 2;
        if (null == SceneNode.cache || SceneNode.cache.getWidth() != mapXDivisor ||
                SceneNode.cache.getHeight() != mapYDivisor) {
            activeStats = overviewStats;
            setViewBounds(originX, originY + mapHeight, mapWidth + originX, originY, x, y, mapXDivisor + x, mapYDivisor + y);
            renderMap(canvas, false, false, client.membersWorld, true);
            canvas.flush();
            SceneNode.cache = canvas.grabRegion(x, y, mapXDivisor, mapYDivisor, true);
        }
        SceneNode.cache.draw(x, y);
        int viewWidth =
                ClientStateHandler.loginTimer * 1754497661 * mapXDivisor / mapWidth;
        int viewHeight = ContentIndex.cacheHits * -558928091 * mapYDivisor / mapHeight;
        // The view's left edge in map units, scaled into the box horizontally.
        int viewX = x + mapXDivisor * (minimapOffsetX * 255960453) / mapWidth;
        int viewY =
                y + mapYDivisor - ViewBounds.offsetY * 1380567009 * mapYDivisor / mapHeight -
                viewHeight;
        int viewColour = -1996554240;
        if (client.mode == Config.alternateMode) {
            viewColour = -1996488705;
        }
        canvas.fillRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 1);
        canvas.drawRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 0);
        for (SlotConfig slot =
                (SlotConfig) elements.nextNodeOrNull((byte) 76); null != slot; slot =
                        (SlotConfig) elements.pollCursor(235487287)) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 937796507);
            // Dots are drawn only for visible elements that are flashing.
            if (isElementVisible(loc)) {
                CacheEntry flash =
                        (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
                if (null == flash) {
                    flash = (CacheEntry) objectMarkers.get(loc.category * 774867957);
                }
                if (null != flash) {
                    int alpha;
                    if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                        alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (fadeTicks * -228651021);
                    } else {
                        alpha = -81408857 * flash.frame / (fadeTicks * -228651021);
                    }
                    int colour = alpha << 24 | 0xffff00;
                    canvas.fillRect(x + mapXDivisor
                            * (slot.slotCount * -547594891) / mapWidth - 2,
                            mapYDivisor * (mapHeight - slot.slotKind * -1897067683) /
                                    mapHeight + y - 2,
                            4, 4, colour, -9699008);
                }
            }
        }
        overviewStats.expireNodes(5, (short) -22925);
    }

    /**
     * Same drawing as drawEdgeIcon: pinned, rotated sprite, optional boxed label, and a hit
     * region.
     */
    static void drawOffscreenIcon(Canvas2 canvas, SlotConfig slot, LocType loc) {
        Pixmap sprite = loc.getModelCachedA(canvas, -116316791);
        if (null == sprite) {
            return;
        }
        int size = sprite.getWidth();
        if (sprite.getHeight() > size) {
            size = sprite.getHeight();
        }
        int distance = 10;
        int markerX = 1008692377 * slot.slotFlags;
        int markerY = -1657595049 * slot.slotMode;
        int labelWidth = 0;
        int labelHeight = 0;
        if (null != loc.modelName) {
            labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                    -958661803 * client.canvasWidth, 0, null, (byte) 118);
            labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                    -958661803 * client.canvasWidth, null, -1587118970);
        }
        int labelX = slot.slotFlags * 1008692377 + size / 2;
        int labelY = -1657595049 * slot.slotMode;
        // Pinned at the left edge, the label goes to the right of the marker. Pinned at the right
        // edge, it goes to the left.
        if (markerX < viewLeft + size) {
            markerX = viewLeft;
            labelX = viewLeft + (size / 2 + distance) + labelWidth / 2 + 5;
        } else if (markerX > viewRight - size) {
            markerX = viewRight - size;
            labelX = viewRight - (size / 2 + distance) - labelWidth / 2 - 5;
        }
        if (markerY < viewTop + size) {
            markerY = viewTop;
            labelY = viewTop + (distance + size / 2);
        } else if (markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - (size / 2 + distance) - labelHeight;
        }
        // An unpinned marker has a zero offset and is drawn with angle 0.
        sprite.drawRotated(markerX + size / 2.0F, markerY + size / 2.0F, 4096,
                (int) (Math.atan2(markerX - slot.slotFlags * 1008692377,
                        markerY - -1657595049 * slot.slotMode) / 3.141592653589793
                        * 32767.0) &
                0xffff);
        int boxLeft = -2;
        int boxTop = -2;
        int boxRight = -2;
        int boxBottom = -2;
        // Without a name the label box keeps -2 on all sides and no text is drawn.
        if (null != loc.modelName) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + (10 + labelWidth);
            boxBottom = boxTop + (labelHeight + 3);
            if (1966198717 * loc.shadowAmount != 0) {
                canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        1966198717 * loc.shadowAmount, -757002469);
            }
            if (0 != -1671377613 * loc.lightingLevel) {
                canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        -1671377613 * loc.lightingLevel, -1980620718);
            }
            Registry.textRenderer.drawText(loc.modelName, labelX, labelY, labelWidth, labelHeight,
                    -16777216 | -1114662799 * loc.elevation,
                    1823983447 * settings.extra, 1, 0, 0, null, null, null, 0, 0,
                    (byte) 1);
        }
        if (-1 != loc.modelId * -502851359 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * (markerX - size / 2);
            region.endX = 284006637 * (markerX + size / 2);
            region.minY = -1898237251 * (markerY - size);
            region.endY = markerY * -1198615823;
            region.altStartX = -1935341969 * boxLeft;
            region.altEndX = -1521848697 * boxRight;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) -32);
        }
    }

    /**
     * Draws the zoomed main map in the box, or a loading bar while loadState is below 100. It also
     * stores the view edges and spans that the overview drawers read, plus an optional fps and
     * memory readout.
     */
    static void drawMap(Canvas2 canvas, int x, int y, int width, int height) {
        canvas.setClip(x, y, x + width, y + height);
        if (loadState * -463850967 < 100) {
            // loading bar
            int barGap = 20;
            int centreX = x + width / 2;
            int barY = y + height / 2 - 18 - barGap;
            canvas.fillRectBlended(x, y, width, height, -16777216, 0);
            canvas.drawRectBlended(centreX - 152, barY, 304, 34,
                    client.loadingBarOutlineColours[-659889623 * client.textIndex].getRGB(), 0);
            // The fill starts 2 px inside the outline and is 30 px tall. Its width comes from
            // loadState.
            canvas.fillRectBlended(centreX - 150, barY + 2, loadState * -1391552901, 30,
                    client.loadingBarFillColours[-659889623 * client.textIndex].getRGB(), 0);
            FontHolder.loadingFont.drawStringCentered(Config2.loadingText.get(Language.current, (byte) 0),
                    centreX, barY + barGap,
                    client.loadingTextColours[-659889623 * client.textIndex].getRGB(), -1, (byte) 16);
        } else {
            // The visible span is width/zoom on each side of the centre, so one map unit is zoom/2
            // px. An 800 px box at zoom 8 shows 100 units each side at 4 px per unit, the same as
            // halfZoom 4.
            int left = 1631761671 * Fonts.scrollX - (int) ((float) width / zoom);
            // top is centre + height/zoom because map y grows upward.
            int top = -1600505593 * OpcodeHelper.frameCounter + (int) ((float) height / zoom);
            int right = 1631761671 * Fonts.scrollX + (int) ((float) width / zoom);
            int bottom = -1600505593 * OpcodeHelper.frameCounter - (int) ((float) height / zoom);
            // The left edge, the bottom edge and the full spans (2 * size / zoom) are stored for
            // the overview's view rectangle.
            minimapOffsetX = 1199213389 * (1631761671 * Fonts.scrollX - (int) ((float) width / zoom));
            ViewBounds.offsetY = 473218081 * (-1600505593 * OpcodeHelper.frameCounter - (int) ((float) height / zoom));
            ClientStateHandler.loginTimer = (int) ((float) (width * 2) / zoom) * -712800555;
            ContentIndex.cacheHits = (int) ((float) (height * 2) / zoom) * -171502419;
            // The main view renders through mapStats and the overview through overviewStats, so
            // each ages its own cache.
            activeStats = mapStats;
            setViewBounds(originX + left, originY + top, originX + right, originY + bottom, x, y,
                    x + width, 1 + (y + height));
            // Enabling option B or C clears the matching hide flag. The last argument false
            // selects the zoomed view rather than the overview.
            renderMap(canvas, !optionBEnabled, !optionCEnabled, client.membersWorld, false);
            EffectDefinition.drawMarkers(canvas, buildOverlay(canvas), 0, 0, 1090890393);
            if (client.showFps) {
                int textX = x + width - 5;
                int textY = y + height - 8;
                FlagPreset.activeSlot.drawRightAligned("Fps: " + client.fps * -1373138503 + " (" + 365518731 * client.frameTimeMs + " ms)",
                        textX, textY, 16776960, -1, -525459464);
                textY -= 15;
                // Used memory is total minus free, in KB. Above 65536 KB the readout switches to
                // the second colour.
                Runtime runtime = Runtime.getRuntime();
                int mem = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                int memColour = 16776960;
                if (mem > 65536) {
                    memColour = 16711680;
                }
                FlagPreset.activeSlot.drawRightAligned("Mem:" + mem + "k", textX, textY, memColour, -1, -10726959);
                textY -= 15;
            }
            mapStats.expireNodes(5, (short) 7276);
        }
    }

    /**
     * Installs the text renderer and font for a map mode (0 to 2) and the target zoom. Zoom 2, 3,
     * 4 and 6 give steps 0 to 3, and 8 or more gives step 4, so mode 1 at zoom 6 takes slot
     * [1][3]. Any other mode or zoom returns without changing anything.
     */
    static void selectFont(int newMapMode) {
        int mi = 0;
        if (newMapMode == 0) {
            mi = 0;
        } else if (1 == newMapMode) {
            mi = 1;
        } else if (newMapMode == 2) {
            mi = 2;
        } else {
            return;
        }
        int zi = 0;
        if (2.0 == (double) targetZoom) {
            zi = 0;
        } else if (3.0 == (double) targetZoom) {
            zi = 1;
        } else if (4.0 == (double) targetZoom) {
            zi = 2;
        } else if ((double) targetZoom == 6.0) {
            zi = 3;
        } else if ((double) targetZoom >= 8.0) {
            zi = 4;
        } else {
            return;
        }
        // Slots stay null until loadMap's last stage loads them, so selecting earlier installs
        // null, and drawLocWithLabel then skips labels.
        Registry.textRenderer = mapFrames[mi][zi];
        CacheLoader.instance = mapFrameSets[mi][zi];
    }

    /**
     * Draws an element label at (x, y) of size w x h over an optional filled and outlined box.
     * drawElementLabel and drawLabelText are the same.
     */
    static void drawLabel(Canvas2 canvas, SlotConfig slot,
                          LocType loc, int x, int y, int h, int w) {
        // The box starts 5 px left of and 2 px below the label top. It is w + 10 wide and h - 1
        // tall, since h + y - (y + 2) + 1 = h - 1, so h 12 gives 11.
        int xstart = x - 5;
        int ystart = 2 + y;
        if (0 != 1966198717 * loc.shadowAmount) {
            canvas.fillRect(xstart, ystart,
                    10 + w, h + y - ystart + 1,
                    1966198717 * loc.shadowAmount, -1742298091);
        }
        if (-1671377613 * loc.lightingLevel != 0) {
            canvas.drawRect(xstart, ystart, 10 + w, h + y - ystart + 1,
                    -1671377613 * loc.lightingLevel, -2080059845);
        }
        // A hovered (active) slot uses thickness as the text colour unless that is -1. The OR with
        // 0xff000000 makes the colour opaque.
        int colour = loc.elevation * -1114662799;
        if (slot.active && -1 != loc.thickness * 641038493) {
            colour = loc.thickness * 641038493;
        }
        Registry.textRenderer.drawText(loc.modelName, x, y, w, h,
                colour | 0xff000000,
                1823983447 * settings.extra, 1, 0, 0, null, null, null, 0,
                0, (byte) 1);
    }

    /**
     * Same label drawing as drawLabel: box from x - 5 and y + 2, and the hover colour from
     * thickness.
     */
    static void drawElementLabel(Canvas2 canvas, SlotConfig slot,
                                 LocType loc, int x, int y, int h, int w) {
        int xstart = x - 5;
        int ystart = 2 + y;
        if (0 != 1966198717 * loc.shadowAmount) {
            canvas.fillRect(xstart, ystart,
                    10 + w, h + y - ystart + 1,
                    1966198717 * loc.shadowAmount, 299003516);
        }
        if (-1671377613 * loc.lightingLevel != 0) {
            canvas.drawRect(xstart, ystart, 10 + w, h + y - ystart + 1,
                    -1671377613 * loc.lightingLevel, -1897221558);
        }
        // elevation is the normal label colour and thickness the hover colour.
        int colour = loc.elevation * -1114662799;
        if (slot.active && -1 != loc.thickness * 641038493) {
            colour = loc.thickness * 641038493;
        }
        Registry.textRenderer.drawText(loc.modelName, x, y, w, h,
                colour | 0xff000000,
                1823983447 * settings.extra, 1, 0, 0, null, null, null, 0,
                0, (byte) 1);
    }

    /**
     * Same label drawing as drawLabel.
     */
    static void drawLabelText(Canvas2 canvas, SlotConfig slot,
                              LocType loc, int x, int y, int h, int w) {
        int xstart = x - 5;
        int ystart = 2 + y;
        if (0 != 1966198717 * loc.shadowAmount) {
            canvas.fillRect(xstart, ystart,
                    10 + w, h + y - ystart + 1,
                    1966198717 * loc.shadowAmount, -2007961006);
        }
        if (-1671377613 * loc.lightingLevel != 0) {
            canvas.drawRect(xstart, ystart, 10 + w, h + y - ystart + 1,
                    -1671377613 * loc.lightingLevel, -1082983838);
        }
        // Falls back to elevation when the slot is not hovered or thickness is -1.
        int colour = loc.elevation * -1114662799;
        if (slot.active && -1 != loc.thickness * 641038493) {
            colour = loc.thickness * 641038493;
        }
        Registry.textRenderer.drawText(loc.modelName, x, y, w, h,
                colour | 0xff000000,
                1823983447 * settings.extra, 1, 0, 0, null, null, null, 0,
                0, (byte) 1);
    }

    /**
     * Opens the area with the given id and records a position (x, y) and a run flag for loadMap to
     * centre on. An unknown id leaves currentArea null, and loadMap then does nothing. showMap is
     * the same.
     */
    public static void openMap(int areaId, int x, int y, boolean bln) {
        CollisionMap2 previousArea = currentArea;
        openArea(areaId);
        // Cleared before any reset, so an area opened here is built in one call at stage 20,
        // unlike the incremental build that refreshCurrentArea asks for.
        incrementalBuild = false;
        if (previousArea != currentArea) {
            StreamLoader.resetClientState((byte) -1);
        }
        // These are stored even when the area did not change. loadMap reads them only at stage 10,
        // so on an already loaded map they wait for the next load.
        pendingCursorX = 2017058669 * x;
        pendingCursorY = y * -1131368915;
        pendingRun = bln;
    }

    /**
     * Same fitted overview as drawMinimap, using the same shared image cache and the same view
     * rectangle.
     */
    static final void drawOverviewMap(Canvas2 canvas, int x, int y, int width, int height) {
        canvas.setClip(x, y, x + width, y + height);
        canvas.fillRect(x, y, width, height, -16777216, 703342706);
        if (loadState * -463850967 < 100) {
            return;
        }
        float aspect = (float) mapHeight / (float) mapWidth;
        int mapXDivisor = width;
        int mapYDivisor = height;
        // A tall map (aspect of 1 or more) fits the height instead. 640 x 1280 in a 200 x 200 box
        // becomes 100 x 200 and moves right 50.
        if (aspect < 1.0F) {
            mapYDivisor = (int) ((float) width * aspect);
        } else {
            mapXDivisor = (int) ((float) height / aspect);
        }
        x += (width - mapXDivisor) / 2;
        y += (height - mapYDivisor) / 2;
        if (null == SceneNode.cache || SceneNode.cache.getWidth() != mapXDivisor ||
                SceneNode.cache.getHeight() != mapYDivisor) {
            activeStats = overviewStats;
            setViewBounds(originX, originY + mapHeight, mapWidth + originX, originY, x, y, mapXDivisor + x,
                    mapYDivisor + y);
            renderMap(canvas, false, false, client.membersWorld, true);
            canvas.flush();
            SceneNode.cache = canvas.grabRegion(x, y, mapXDivisor, mapYDivisor, true);
        }
        SceneNode.cache.draw(x, y);
        int viewWidth =
                ClientStateHandler.loginTimer * 1754497661 * mapXDivisor / mapWidth;
        int viewHeight = ContentIndex.cacheHits * -558928091 * mapYDivisor / mapHeight;
        // The view's left edge in map units, scaled into the box horizontally.
        int viewX = x + mapXDivisor * (minimapOffsetX * 255960453) / mapWidth;
        int viewY =
                y + mapYDivisor - ViewBounds.offsetY * 1380567009 * mapYDivisor / mapHeight -
                viewHeight;
        int viewColour = -1996554240;
        if (client.mode == Config.alternateMode) {
            viewColour = -1996488705;
        }
        canvas.fillRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 1);
        canvas.drawRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 0);
        for (SlotConfig slot =
                (SlotConfig) elements.nextNodeOrNull((byte) 13); null != slot; slot =
                        (SlotConfig) elements.pollCursor(408848472)) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 319311220);
            // Only visible elements are considered, and only flashing ones get a dot.
            if (isElementVisible(loc)) {
                CacheEntry flash =
                        (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
                if (null == flash) {
                    flash = (CacheEntry) objectMarkers.get(loc.category * 774867957);
                }
                if (null != flash) {
                    int alpha;
                    if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                        alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (fadeTicks * -228651021);
                    } else {
                        alpha = -81408857 * flash.frame / (fadeTicks * -228651021);
                    }
                    int colour = alpha << 24 | 0xffff00;
                    canvas.fillRect(x + mapXDivisor
                            * (slot.slotCount * -547594891) / mapWidth - 2,
                            mapYDivisor * (mapHeight - slot.slotKind * -1897067683) /
                                    mapHeight + y - 2,
                            4, 4, colour, -1310407908);
                }
            }
        }
        overviewStats.expireNodes(5, (short) 25053);
    }

    /**
     * Same fitted overview as drawMinimap.
     */
    static final void renderOverview(Canvas2 canvas, int x, int y, int w, int h) {
        canvas.setClip(x, y, x + w, y + h);
        canvas.fillRect(x, y, w, h, -16777216, -1018793297);
        if (loadState * -463850967 < 100) {
            return;
        }
        float aspect = (float) mapHeight / (float) mapWidth;
        int mapXDivisor = w;
        int mapYDivisor = h;
        if (aspect < 1.0F) {
            mapYDivisor = (int) ((float) w * aspect);
        } else {
            mapXDivisor = (int) ((float) h / aspect);
        }
        x += (w - mapXDivisor) / 2;
        y += (h - mapYDivisor) / 2;
        // Cached image reuse depends only on the fitted width and height matching.
        if (null == SceneNode.cache || SceneNode.cache.getWidth() != mapXDivisor ||
                SceneNode.cache.getHeight() != mapYDivisor) {
            activeStats = overviewStats;
            setViewBounds(originX, originY + mapHeight, mapWidth + originX, originY, x, y, mapXDivisor + x,
                    mapYDivisor + y);
            renderMap(canvas, false, false, client.membersWorld, true);
            canvas.flush();
            SceneNode.cache = canvas.grabRegion(x, y, mapXDivisor, mapYDivisor, true);
        }
        SceneNode.cache.draw(x, y);
        int viewWidth =
                ClientStateHandler.loginTimer * 1754497661 * mapXDivisor / mapWidth;
        int viewHeight = ContentIndex.cacheHits * -558928091 * mapYDivisor / mapHeight;
        int viewX = x + mapXDivisor * (minimapOffsetX * 255960453) / mapWidth;
        int viewY =
                y + mapYDivisor - ViewBounds.offsetY * 1380567009 * mapYDivisor / mapHeight -
                viewHeight;
        int viewColour = -1996554240;
        if (client.mode == Config.alternateMode) {
            viewColour = -1996488705;
        }
        canvas.fillRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 1);
        canvas.drawRectBlended(viewX, viewY, viewWidth, viewHeight, viewColour, 0);
        for (SlotConfig slot =
                (SlotConfig) elements.nextNodeOrNull((byte) 80); null != slot; slot =
                        (SlotConfig) elements.pollCursor(1414663895)) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 1673214444);
            if (isElementVisible(loc)) {
                CacheEntry flash =
                        (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
                if (null == flash) {
                    flash = (CacheEntry) objectMarkers.get(loc.category * 774867957);
                }
                if (null != flash) {
                    int alpha;
                    if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                        alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (fadeTicks * -228651021);
                    } else {
                        alpha = -81408857 * flash.frame / (fadeTicks * -228651021);
                    }
                    int colour = alpha << 24 | 0xffff00;
                    // A 4 x 4 dot at the element's map position scaled by box over map size, with
                    // y flipped.
                    canvas.fillRect(x + mapXDivisor
                            * (slot.slotCount * -547594891) / mapWidth - 2,
                            mapYDivisor * (mapHeight - slot.slotKind * -1897067683) /
                                    mapHeight + y - 2,
                            4, 4, colour, -1794342797);
                }
            }
        }
        overviewStats.expireNodes(5, (short) -9592);
    }

    /**
     * Sets a glide target in world coordinates, which updateScene then moves towards. originX 3200
     * and x 3264 give a target 64 units into the map. setScrollTarget, panTo and moveTo are the
     * same.
     */
    public static void scrollTo(int x, int y) {
        scrollTargetX = (x - originX) * -1393970299;
        scrollTargetY = -697035581 * (y - originY);
    }

    /**
     * Sets one of the three options by id and returns true. If the id matches none, it changes
     * nothing and returns false.
     */
    public static boolean setOption(int optionId, boolean enabled) {
        if (-746316241 * optionIdA == optionId) {
            optionAEnabled = enabled;
            return true;
        }
        if (optionId == -358325477 * optionIdB) {
            optionBEnabled = enabled;
            return true;
        }
        if (-1171596849 * optionIdC == optionId) {
            optionCEnabled = enabled;
            return true;
        }
        return false;
    }

    /**
     * Same steps as unloadMap: reset, clear the font slots, forget the area, then notify with its
     * region id.
     */
    static void releaseMap() {
        int mapZone = -1;
        if (null != currentArea) {
            mapZone = -431804265 * currentArea.regionId;
        }
        StreamLoader.resetClientState((byte) -1);
        for (int i = 0; i < 3; ++i) {
            for (int size = 0; size < 5; ++size) {
                mapFrames[i][size] = null;
                mapFrameSets[i][size] = null;
            }
        }
        currentArea = null;
        if (-1 != mapZone) {
            DateFormatter.setViewState(mapZone, -1, -1, false, 490650004);
        }
    }

    /**
     * Turns a menu opcode from the hover pass back into its event. Opcodes 1008 to 1012 fire VAR_A
     * to VAR_E with the two values given, and any other opcode is ignored.
     */
    static void fireElementOp(int opcode, int varIndex, int varValue) {
        if (1008 == opcode) {
            CacheEntry3.dispatchFrame(VarType2.VAR_A, varIndex,
                    varValue, 280046796);
        } else if (opcode == 1009) {
            CacheEntry3.dispatchFrame(VarType2.VAR_B, varIndex,
                    varValue, 280046796);
        } else if (1010 == opcode) {
            CacheEntry3.dispatchFrame(VarType2.VAR_C, varIndex,
                    varValue, 280046796);
        } else if (1011 == opcode) {
            CacheEntry3.dispatchFrame(VarType2.VAR_D, varIndex,
                    varValue, 280046796);
        } else if (opcode == 1012) {
            CacheEntry3.dispatchFrame(VarType2.VAR_E, varIndex,
                    varValue, 280046796);
        }
    }

    /**
     * Same as openMap: open the area by id, reset if it changed, and record the position and run
     * flag for stage 10.
     */
    public static void showMap(int areaId, int x, int y, boolean bln) {
        CollisionMap2 previousArea = currentArea;
        openArea(areaId);
        incrementalBuild = false;
        if (previousArea != currentArea) {
            StreamLoader.resetClientState((byte) -1);
        }
        pendingCursorX = 2017058669 * x;
        pendingCursorY = y * -1131368915;
        pendingRun = bln;
    }

    /**
     * Jumps the view centre to map x relative to originX, cancels any glide and re-clamps the
     * camera. jumpToX and setViewX are the same.
     */
    static void setScrollX(int x) {
        Fonts.scrollX = x * 1012705463;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        ClientStateHandler.clampCameraState(1829333195);
    }

    /**
     * Asks ClientUpdates to update the active map with the flag true. reloadMap and redrawMap make
     * the same call.
     */
    public static void refreshMap() {
        ClientUpdates.updateActiveMap(true, (byte) 54);
    }

    public static void reloadMap() {
        ClientUpdates.updateActiveMap(true, (byte) 12);
    }

    // Advances the staged loading of the current map area.
    static final void loadMap(Canvas2 canvas, RenderSettings definitions) {
        // Works only while the load is unfinished and an area is open. Each call performs at most
        // one stage or waits on data, so it has to be called repeatedly until the load completes.
        if (loadState * -463850967 != 100 && null != currentArea) {
            MonotonicClock.currentTime(127169331);
            MonotonicClock.currentTime(-1597500012);
            // Below stage 10: queue every label sprite and font, then wait for the area's main
            // file. Until that file is ready, loadState follows the archive's progress divided by
            // 10, for the loading bar.
            if (-463850967 * loadState < 10) {
                for (int style = 0; style < mapFrames.length; ++style) {
                    for (int size = 0; size < mapFrames[style].length; ++size) {
                        SpriteArchives.sprites.prefetch(settings.tables[style][size], 1786138577);
                        FontArchives.fonts.prefetch(settings.tables[style][size], 1943715126);
                    }
                }
                if (!WorldArchives.world.isFileReady(currentArea.name, 961920833)) {
                    loadState = WorldArchives.world.getNamedProgress(currentArea.name, (byte) -63) /
                            10 * -36730343;
                    return;
                }
                // The stage 10 check below is a separate if, not part of the else chain, so a
                // state set here can be handled in this same call.
                loadState = -367303430;
            }
            if (-463850967 * loadState == 10) {
                // The origin is the area's minimum corner rounded down to a multiple of 64, and
                // the size runs to the rounded maximum plus one 64 block. Min x 3210 and max x
                // 3330 give originX 3200 and mapWidth 3328 - 3200 + 64 = 192.
                originX = currentArea.minX * -2072574399 >> 6 << 6;
                originY = 1107888857 * currentArea.minY >> 6 << 6;
                mapWidth = (-124028355 * currentArea.maxX >> 6 << 6) - originX +
                        64;
                mapHeight = 64 + ((686322579 * currentArea.maxY >> 6 << 6) - originY);
                int[] is = new int[3];
                int mapX = -1;
                int mapY = -1;
                // The player's tile is the world origin plus the fine position >> 9, which is 512
                // units per tile. applyAtWithOutput fills is[1] and is[2] with the map position
                // when it succeeds, and otherwise mapX and mapY stay -1.
                Vector3 position = client.sharedBuffer.getTransform().vector;
                Tile base = client.worldView.getOrigin(-230636642);
                if (currentArea.applyAtWithOutput(((Player) client.sharedBuffer).plane,
                        1173341559 * base.x + ((int) position.vx >> 9),
                        base.y * -2081556113 + ((int) position.vz >> 9), is, -1462826994)) {
                    mapX = is[1] - originX;
                    mapY = is[2] - originY;
                }
                // Centres on a pending position when pendingRun asks for it or when the player is
                // off this map.
                if (pendingRun || mapX < 0 || mapX >= mapWidth || mapY < 0 || mapY >= mapHeight) {
                    // A pending position is used once and then cleared, along with pendingRun.
                    if (1939604069 * pendingCursorX != -1 && -1 != pendingCursorY * 803328421) {
                        currentArea.applyFlagged(1939604069 * pendingCursorX,
                                803328421 * pendingCursorY, is, -16711936);
                        if (null != is) {
                            Fonts.scrollX = 1012705463 * (is[1] - originX);
                            OpcodeHelper.frameCounter = -1500388169 * (is[2] - originY);
                        }
                        pendingCursorY = 1131368915;
                        pendingCursorX = -2017058669;
                        pendingRun = false;
                    } else {
                        // With no pending position, the area's packed default is used: x in bits
                        // 14 and up, y in the low 14 bits, the same packing findNearestElement
                        // returns. 52432100 unpacks to x 3200, y 3300.
                        currentArea.applyFlagged(-2058009649 * currentArea.sizeX >> 14 & 0x3fff, -2058009649 * currentArea.sizeX & 0x3fff, is, -16711936);
                        Fonts.scrollX = 1012705463 * (is[1] - originX);
                        OpcodeHelper.frameCounter = -1500388169 * (is[2] - originY);
                    }
                } else {
                    // With the player on the map, the view centres on them with a jitter of -5 to
                    // +4 units per axis, since (int)(random * 10) - 5 spans that range.
                    mapX += (int) (Math.random() * 10.0) - 5;
                    mapY += (int) (Math.random() * 10.0) - 5;
                    Fonts.scrollX = 1012705463 * mapX;
                    OpcodeHelper.frameCounter = mapY * -1500388169;
                }
                // The start zoom comes from the area's plane value read as a percentage, using
                // setZoomPercent's table, and unknown values give 8. zoom and targetZoom are set
                // together, so no easing runs after the load.
                if (25 == currentArea.plane * -1580779491) {
                    zoom = 2.0F;
                    targetZoom = 2.0F;
                } else if (37 == currentArea.plane * -1580779491) {
                    zoom = 3.0F;
                    targetZoom = 3.0F;
                } else if (50 == currentArea.plane * -1580779491) {
                    zoom = 4.0F;
                    targetZoom = 4.0F;
                } else if (currentArea.plane * -1580779491 == 75) {
                    zoom = 6.0F;
                    targetZoom = 6.0F;
                } else if (currentArea.plane * -1580779491 == 100) {
                    zoom = 8.0F;
                    targetZoom = 8.0F;
                } else if (200 == currentArea.plane * -1580779491) {
                    zoom = 16.0F;
                    targetZoom = 16.0F;
                } else {
                    zoom = 8.0F;
                    targetZoom = 8.0F;
                }
                halfZoom = (int) targetZoom >> 1;
                tileMasks = MinimapHintSettings.buildTileMasks(halfZoom, -981226474);
                ClientStateHandler.clampCameraState(-217580128);
                // The renderer is prepared once zoom, masks and camera are set. Then a new
                // hit-region ring is created, which turns the hover pass back on.
                prepareRenderer();
                SoundPlayer.sharedBuffer = new NodeRing();
                // Hue and lightness take a random step of -2 to +2 per load, held within -8..8 and
                // -16..16 respectively.
                hueOffset += (int) (Math.random() * 5.0) - 2;
                if (hueOffset < -8) {
                    hueOffset = -8;
                }
                if (hueOffset > 8) {
                    hueOffset = 8;
                }
                lightnessOffset += (int) (Math.random() * 5.0) - 2;
                if (lightnessOffset < -16) {
                    lightnessOffset = -16;
                }
                if (lightnessOffset > 16) {
                    lightnessOffset = 16;
                }
                // Hue is passed as (hue >> 2) << 10 and lightness is halved: hue 7 gives 1024, hue
                // -8 gives -2048, lightness -16 gives -8.
                applyColourOffsets(definitions, hueOffset >> 2 << 10, lightnessOffset >> 1);
                // Caches are enlarged for the loaded map. resetMap and clearMap shrink them again.
                elementTypes.createCaches(1024, 256, (byte) 5);
                LoadState.spriteTable.initCaches(256, 256, -2043571298);
                client.worldView.getWorldData(-48797578).createPrimary(4096, (byte) -3);
                FieldCodec.sharedRegistry.replaceCache(256, 995486749);
                loadState = -734606860;
            } else if (20 == -463850967 * loadState) {
                // In an incremental build, buildMapImage is called once per call and the stage
                // moves on only when it reports completion. Otherwise the whole image is built in
                // this call between two player updates, and the stage moves on whatever the build
                // returns.
                if (incrementalBuild) {
                    if (buildMapImage(canvas, hueOffset, lightnessOffset, incrementalBuild)) {
                        loadState = 2091146716;
                    }
                } else {
                    FontStyle.updatePlayers(true, -28062562);
                    buildMapImage(canvas, hueOffset, lightnessOffset, incrementalBuild);
                    loadState = 2091146716;
                    FontStyle.updatePlayers(true, -1383165972);
                    SpringSolver.resetTimers((short) 25134);
                }
            } else if (60 == -463850967 * loadState) {
                // Static elements come from "<area name>_staticelements" when the archive has that
                // file, and the stage waits while it is not ready. An area without one gets an
                // empty ScriptRunner(0).
                if (WorldArchives.world.hasFile(currentArea.name + "_staticelements", (byte) -91)) {
                    if (!WorldArchives.world.isFileReady(currentArea.name + "_staticelements",
                            -1254976883)) {
                        return;
                    }
                    staticElements =
                            ComponentDef.loadEntries(WorldArchives.world,
                                    currentArea.name + "_staticelements", client.membersWorld,
                                    -1572626171);
                } else {
                    staticElements = new ScriptRunner(0);
                }
                // initStaticElements runs only after staticElements has been set.
                initStaticElements();
                loadState = 1723843286;
                FontStyle.updatePlayers(true, -222564216);
                SpringSolver.resetTimers((short) 31127);
            } else if (-463850967 * loadState >= 70) {
                // Loads the renderer and font for each empty slot. The first pair that is not
                // ready returns, so the next call resumes there, and each loaded pair moves
                // loadState on for the bar. Filled slots are skipped, so only what unloadMap or
                // disposeMap cleared is fetched again.
                for (int style = 0; style < 3; ++style) {
                    for (int size = 0; size < 5; ++size) {
                        if (null == mapFrames[style][size] ||
                                null == mapFrameSets[style][size]) {
                            mapFrames[style][size] = (TextRenderer)
                                    DataStores.assetLoader.getEntryObject(client.screen,
                                            settings.tables[style][size], true, true,
                                            -240697919);
                            mapFrameSets[style][size] =
                                    StreamLoader.loadArchive(FontArchives.fonts,
                                            settings.tables[style][size], 350497164);
                            if (null == mapFrames[style][size] ||
                                    null == mapFrameSets[style][size]) {
                                return;
                            }
                            loadState -= 73460686;
                        }
                    }
                }
                // With all 15 pairs present, loadState gets its final value and a garbage
                // collection is requested.
                loadState = 621932996;
                System.gc();
            }
        }
    }

    /**
     * Returns the open area, or null when none is open. getMap and currentMap return the same
     * field.
     */
    public static CollisionMap2 getCurrentMap() {
        return currentArea;
    }

    /**
     * Same result as getCurrentMap.
     */
    public static CollisionMap2 getMap() {
        return currentArea;
    }

    /**
     * Same result as getCurrentMap.
     */
    public static CollisionMap2 currentMap() {
        return currentArea;
    }

    /**
     * Returns the next slot from entityIterator whose type exists, is enabled and passes
     * isVisible, or null once the walk ends. Unlike isElementVisible, the hidden sets and scale
     * filters are not applied. nextVisibleElement and nextSelectableElement are the same and
     * advance the same cursor.
     */
    public static SlotConfig nextElement() {
        if (elements == null || null == entityIterator) {
            return null;
        }
        for (SlotConfig slot =
                (SlotConfig) entityIterator.next(); null != slot; slot =
                        (SlotConfig) entityIterator.next()) {
            LocType loc = elementTypes.loadModel(1049159937 * slot.slotId, 1042571844);
            // Variant types are not resolved here, so the slot's own type is what is tested.
            if (null != loc && loc.enabled &&
                    loc.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2139836493)) {
                return slot;
            }
        }
        return null;
    }

    // Returns true when the element lies outside the visible area.
    static boolean drawElementWithLabel(Canvas2 canvas, SlotConfig slot, LocType loc,
                                        int offX, int offY) {
        // Same layout, glow, flash and hit region as drawLocWithLabel. The difference is that the
        // view test returns true early instead of wrapping the drawing.
        if (areaRestricted && !client.membersWorld) {
            if (!isAreaAccessible(-547594891 * slot.slotCount, -1897067683 * slot.slotKind)) {
                return false;
            }
        }
        if (null != loc.sourceTable) {
            loc = loc.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, 517435572);
            if (null == loc) {
                return false;
            }
        }
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Area bounds are scaled from map units into the view, with y flipped.
        if (null != loc.bounds) {
            minX = viewLeft + (1124622597 * loc.boundsMinA + slot.slotCount * -547594891 - worldMinX) * (viewRight - viewLeft) / (worldMaxX - worldMinX);
            maxX = viewLeft + (-342612123 * loc.boundsMaxA + slot.slotCount * -547594891 - worldMinX) * (viewRight - viewLeft) / (worldMaxX - worldMinX);
            maxY = viewBottom - (viewBottom - viewTop) * (1533103385 * loc.boundsMinB + slot.slotKind * -1897067683 - worldMinY) / (worldMaxY - worldMinY);
            minY = viewBottom - (viewBottom - viewTop) * (939235041 * loc.boundsMaxB + slot.slotKind * -1897067683 - worldMinY) / (worldMaxY - worldMinY);
        }
        Pixmap sprite = null;
        int spriteLeft = 0;
        int spriteRight = 0;
        int spriteTop = 0;
        int spriteBottom = 0;
        // A hovered slot whose type has an alternate model draws the alternate sprite.
        if (-502851359 * loc.modelId != -1) {
            if (slot.active && -1 != -1596811243 * loc.altModelId) {
                sprite = loc.getModelFlagged(canvas, true, (byte) -59);
            } else {
                sprite = loc.getModelFlagged(canvas, false, (byte) -63);
            }
            if (null != sprite) {
                // Alignment 0 centres on slotFlags, 1 places the sprite to the left, 2 to the
                // right. Unknown values leave the box at zero.
                switch (1909237087 * loc.horizontalAlignment.slot) {
                    case 0:
                        spriteLeft = 1008692377 * slot.slotFlags - (sprite.getScaledWidth() + 1 >> 1);
                        spriteRight = 1008692377 * slot.slotFlags + (sprite.getScaledWidth() + 1 >> 1);
                        break;
                    case 1:
                        spriteLeft = 1008692377 * slot.slotFlags - sprite.getScaledWidth();
                        spriteRight = 1008692377 * slot.slotFlags;
                        break;
                    case 2:
                        spriteLeft = 1008692377 * slot.slotFlags;
                        spriteRight = 1008692377 * slot.slotFlags + sprite.getScaledWidth();
                        break;
                    default:
                        break;
                }
                switch (1289705601 * loc.verticalAlignment.opcode) {
                    case 0:
                        spriteTop = -1657595049 * slot.slotMode - (sprite.getScaledHeight() + 1 >> 1);
                        spriteBottom = -1657595049 * slot.slotMode + (sprite.getScaledHeight() + 1 >> 1);
                        break;
                    case 1:
                        spriteTop = -1657595049 * slot.slotMode - sprite.getScaledHeight();
                        spriteBottom = -1657595049 * slot.slotMode;
                        break;
                    case 2:
                        spriteTop = -1657595049 * slot.slotMode;
                        spriteBottom = -1657595049 * slot.slotMode + sprite.getScaledHeight();
                        break;
                    default:
                        break;
                }
                if (spriteLeft < minX) {
                    minX = spriteLeft;
                }
                if (spriteRight > maxX) {
                    maxX = spriteRight;
                }
                if (spriteTop < minY) {
                    minY = spriteTop;
                }
                if (spriteBottom > maxY) {
                    maxY = spriteBottom;
                }
            }
        }
        Pixmap flashSprite = null;
        if (-1313554447 * loc.rasterIdB != -1) {
            flashSprite = loc.getModelE(canvas, 547062484);
        }
        int labelX = 0;
        int labelY = 0;
        int labelWidth = 0;
        int labelLeft = 0;
        int labelRight = 0;
        int labelTop = 0;
        int labelBottom = 0;
        int labelHeight = 0;
        // The label is measured only when selectFont has installed a renderer. Otherwise the label
        // box stays at zero.
        if (null != loc.modelName) {
            WidgetGroup.updateScaleTables(-1209491061 * loc.scale, 106696228);
            if (null != Registry.textRenderer) {
                labelHeight =
                        CacheLoader.instance.getTextHeight(loc.modelName,
                                client.canvasWidth * -958661803, 0, null,
                                (byte) 121);
                labelWidth =
                        CacheLoader.instance.getTextWidth(loc.modelName,
                                -958661803 * client.canvasWidth, null, -1620840481);
                labelX =
                        (viewRight - viewLeft) * (-2087823117 * loc.textureA) / (worldMaxX - worldMinX) +
                                (1008692377 * slot.slotFlags - labelWidth / 2);
                int anchorY =
                        -1657595049 * slot.slotMode -
                                (viewBottom - viewTop) * (-1415611779 * loc.textureB) / (worldMaxY - worldMinY);
                // Without a sprite the label centres on its anchor. With one, it sits above the
                // sprite's upper half.
                if (null == sprite) {
                    labelY = anchorY - labelHeight / 2;
                } else {
                    labelY = anchorY - ((sprite.getScaledHeight() >> 1) + labelHeight);
                }
                labelLeft = labelX + offX;
                if (labelLeft < minX) {
                    minX = labelLeft;
                }
                labelRight = labelX + labelWidth + offX;
                if (labelRight > maxX) {
                    maxX = labelRight;
                }
                labelTop = offY + labelY;
                if (labelTop < minY) {
                    minY = labelTop;
                }
                labelBottom = labelY + labelHeight + offY;
                if (labelBottom > maxY) {
                    maxY = labelBottom;
                }
            }
        }
        // A culled element is not drawn and gets no hit region, so it cannot be hovered on the
        // next tick.
        if (maxX < viewLeft || minX > viewRight || maxY < viewTop || minY > viewBottom) {
            return true;
        }
        drawElementArea(canvas, slot, loc);
        if (null != sprite) {
            int boxOffsetX = 0;
            int circleOffsetX = 0;
            int drawOffsetX = 0;
            int boxOffsetY = 0;
            int circleOffsetY = 0;
            int drawOffsetY = 0;
            switch (1909237087 * loc.horizontalAlignment.slot) {
                case 0:
                    boxOffsetX = sprite.getWidth() / 2;
                    drawOffsetX = sprite.getScaledWidth() >> 1;
                    break;
                case 1:
                    boxOffsetX = sprite.getWidth();
                    circleOffsetX = (sprite.getWidth() + 1) / 2;
                    drawOffsetX = sprite.getScaledWidth();
                    break;
                case 2:
                    circleOffsetX = -(sprite.getWidth() + 1) / 2;
                    break;
                default:
                    break;
            }
            switch (1289705601 * loc.verticalAlignment.opcode) {
                case 0:
                    boxOffsetY = sprite.getWidth() / 2;
                    drawOffsetY = sprite.getScaledHeight() >> 1;
                    break;
                case 1:
                    boxOffsetY = sprite.getWidth();
                    circleOffsetY = (sprite.getWidth() + 1) / 2;
                    drawOffsetY = sprite.getScaledHeight();
                    break;
                case 2:
                    circleOffsetY = -(sprite.getWidth() + 1) / 2;
                    break;
                default:
                    break;
            }
            // The per-element flash takes precedence over the category flash.
            CacheEntry flash = (CacheEntry) npcMarkers.get(1049159937 * slot.slotId);
            if (null == flash) {
                flash = (CacheEntry) objectMarkers.get(774867957 * loc.category);
            }
            // The glow is used only for types without a second sprite.
            if (null != flash && loc.rasterIdB * -1313554447 == -1) {
                int alpha;
                if (1801882713 * flash.frame > -228651021 * fadeTicks / 2) {
                    alpha = (fadeTicks * 1823531789 - -81408857 * flash.frame) / (fadeTicks * -228651021);
                } else {
                    alpha = -81408857 * flash.frame / (fadeTicks * -228651021);
                }
                int colour = alpha << 24 | 0xffff00;
                // Squares on a RenderContext, concentric circles on any other canvas, five layers
                // each.
                if (canvas instanceof RenderContext) {
                    canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 7,
                            -1657595049 * slot.slotMode - boxOffsetY - 7,
                            sprite.getWidth() + 14,
                            sprite.getWidth() + 14, colour, -224335822);
                    canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 5,
                            -1657595049 * slot.slotMode - boxOffsetY - 5,
                            sprite.getWidth() + 10,
                            sprite.getWidth() + 10, colour, -1696631403);
                    canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 3,
                            -1657595049 * slot.slotMode - boxOffsetY - 3,
                            sprite.getWidth() + 6,
                            sprite.getWidth() + 6, colour, -631121277);
                    canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX - 1,
                            -1657595049 * slot.slotMode - boxOffsetY - 1,
                            sprite.getWidth() + 2,
                            sprite.getWidth() + 2, colour, 624761149);
                    canvas.fillRect(1008692377 * slot.slotFlags - boxOffsetX,
                            -1657595049 * slot.slotMode - boxOffsetY, sprite.getWidth(),
                            sprite.getWidth(), colour, -1529046599);
                } else {
                    canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                            -1657595049 * slot.slotMode - circleOffsetY,
                            sprite.getWidth() / 2 + 7, colour, (byte) -10);
                    canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                            -1657595049 * slot.slotMode - circleOffsetY,
                            sprite.getWidth() / 2 + 5, colour, (byte) -65);
                    canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                            -1657595049 * slot.slotMode - circleOffsetY,
                            sprite.getWidth() / 2 + 3, colour, (byte) 119);
                    canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                            -1657595049 * slot.slotMode - circleOffsetY,
                            sprite.getWidth() / 2 + 1, colour, (byte) -61);
                    canvas.fillCircle(1008692377 * slot.slotFlags - circleOffsetX,
                            -1657595049 * slot.slotMode - circleOffsetY,
                            sprite.getWidth() / 2, colour, (byte) 3);
                }
            }
            // The sprite goes over the glow.
            sprite.draw(1008692377 * slot.slotFlags - drawOffsetX,
                    -1657595049 * slot.slotMode - drawOffsetY);
            int flashOffsetX = 0;
            int flashOffsetY = 0;
            // The tinted second sprite appears only while a flash is running.
            if (null != flash && null != flashSprite) {
                switch (1909237087 * loc.horizontalAlignment.slot) {
                    case 0:
                        flashOffsetX = flashSprite.getScaledWidth() >> 1;
                        break;
                    case 2:
                        flashOffsetX = flashSprite.getScaledWidth();
                        break;
                    default:
                        break;
                }
                switch (1289705601 * loc.verticalAlignment.opcode) {
                    case 0:
                        flashOffsetY = (flashSprite.getScaledHeight() / 2 + sprite.getScaledHeight()) / 2;
                        break;
                    case 1:
                        flashOffsetY = (flashSprite.getScaledHeight() + sprite.getScaledHeight()) / 2;
                        break;
                    default:
                        break;
                }
                int flashAlpha;
                if (flash.frame * 1801882713 > -228651021 * fadeTicks / 2) {
                    flashAlpha = (fadeTicks * 1823531789 - flash.frame * -81408857) / (fadeTicks * -228651021);
                } else {
                    flashAlpha = flash.frame * -81408857 / (fadeTicks * -228651021);
                }
                flashSprite.drawTinted(1008692377 * slot.slotFlags - flashOffsetX,
                        -1657595049 * slot.slotMode - flashOffsetY, 0,
                        flashAlpha << 24 | 0xffff00, 1);
            }
        }
        if (null != loc.modelName) {
            if (null != Registry.textRenderer) {
                Descriptor.drawOverlay(canvas, slot, loc, labelX, labelY, labelHeight, labelWidth, 232105839);
            }
        }
        // The hit region holds the sprite box and the label box, each zero when absent.
        if (-502851359 * loc.modelId != -1 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * spriteLeft;
            region.endX = 284006637 * spriteRight;
            region.minY = -1898237251 * spriteTop;
            region.endY = -1198615823 * spriteBottom;
            region.altStartX = -1935341969 * labelLeft;
            region.altEndX = -1521848697 * labelRight;
            region.altStartY = 760536785 * labelTop;
            region.altEndY = 1882171071 * labelBottom;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) -25);
        }
        return false;
    }

    /**
     * Makes the same ClientUpdates.updateActiveMap(true, ...) call as refreshMap.
     */
    public static void redrawMap() {
        ClientUpdates.updateActiveMap(true, (byte) 119);
    }

    /**
     * Same as setScrollX: jump, cancel the glide, re-clamp.
     */
    static void jumpToX(int x) {
        Fonts.scrollX = x * 1012705463;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        ClientStateHandler.clampCameraState(1207598745);
    }

    /**
     * Same as setScrollX: jump, cancel the glide, re-clamp.
     */
    static void setViewX(int x) {
        Fonts.scrollX = x * 1012705463;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        ClientStateHandler.clampCameraState(2084337439);
    }

    /**
     * Same drawing as drawEdgeIcon: pinned, rotated sprite, optional boxed label, and a hit
     * region.
     */
    static void drawBorderMarker(Canvas2 canvas, SlotConfig slot, LocType loc) {
        Pixmap sprite = loc.getModelCachedA(canvas, 572313542);
        if (null == sprite) {
            return;
        }
        int size = sprite.getWidth();
        if (sprite.getHeight() > size) {
            size = sprite.getHeight();
        }
        int distance = 10;
        int markerX = 1008692377 * slot.slotFlags;
        int markerY = -1657595049 * slot.slotMode;
        int labelWidth = 0;
        int labelHeight = 0;
        if (null != loc.modelName) {
            labelHeight = CacheLoader.instance.getTextHeight(loc.modelName,
                    -958661803 * client.canvasWidth, 0, null, (byte) 53);
            labelWidth = CacheLoader.instance.getTextWidth(loc.modelName,
                    -958661803 * client.canvasWidth, null, 1164414648);
        }
        int labelX = slot.slotFlags * 1008692377 + size / 2;
        int labelY = -1657595049 * slot.slotMode;
        // Near an edge the marker is pinned to it and the label moves inward by size/2 + distance
        // plus half its width plus 5.
        if (markerX < viewLeft + size) {
            markerX = viewLeft;
            labelX = viewLeft + (size / 2 + distance) + labelWidth / 2 + 5;
        } else if (markerX > viewRight - size) {
            markerX = viewRight - size;
            labelX = viewRight - (size / 2 + distance) - labelWidth / 2 - 5;
        }
        if (markerY < viewTop + size) {
            markerY = viewTop;
            labelY = viewTop + (distance + size / 2);
        } else if (markerY > viewBottom - size) {
            markerY = viewBottom - size;
            labelY = viewBottom - (size / 2 + distance) - labelHeight;
        }
        // The rotation angle is atan2 of the pinned spot minus the real spot, scaled so that pi
        // maps to 32767 and masked to 16 bits.
        sprite.drawRotated(markerX + size / 2.0F, markerY + size / 2.0F, 4096,
                (int) (Math.atan2(markerX - slot.slotFlags * 1008692377,
                        markerY - -1657595049 * slot.slotMode) / 3.141592653589793
                        * 32767.0) &
                0xffff);
        int boxLeft = -2;
        int boxTop = -2;
        int boxRight = -2;
        int boxBottom = -2;
        // Box, fill and text appear only for named types. Otherwise the -2 placeholders reach the
        // hit region.
        if (null != loc.modelName) {
            boxLeft = labelX - labelWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + (10 + labelWidth);
            boxBottom = boxTop + (labelHeight + 3);
            if (1966198717 * loc.shadowAmount != 0) {
                canvas.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        1966198717 * loc.shadowAmount, -1454771451);
            }
            if (0 != -1671377613 * loc.lightingLevel) {
                canvas.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
                        -1671377613 * loc.lightingLevel, -299314874);
            }
            Registry.textRenderer.drawText(loc.modelName, labelX, labelY, labelWidth, labelHeight,
                    -16777216 | -1114662799 * loc.elevation,
                    1823983447 * settings.extra, 1, 0, 0, null, null, null, 0, 0,
                    (byte) 1);
        }
        // The hit box is size wide around markerX and size tall above markerY.
        if (-1 != loc.modelId * -502851359 || null != loc.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = 1117268313 * (markerX - size / 2);
            region.endX = 284006637 * (markerX + size / 2);
            region.minY = -1898237251 * (markerY - size);
            region.endY = markerY * -1198615823;
            region.altStartX = -1935341969 * boxLeft;
            region.altEndX = -1521848697 * boxRight;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte) -75);
        }
    }

    /**
     * Same table as setZoomPercent: 25, 37, 50, 75, 100 and 200 map to 2, 3, 4, 6, 8 and 16, and
     * other values leave the target unchanged.
     */
    public static void setZoomLevel(int i) {
        if (25 == i) {
            targetZoom = 2.0F;
        } else if (37 == i) {
            targetZoom = 3.0F;
        } else if (50 == i) {
            targetZoom = 4.0F;
        } else if (75 == i) {
            targetZoom = 6.0F;
        } else if (100 == i) {
            targetZoom = 8.0F;
        } else if (200 == i) {
            targetZoom = 16.0F;
        }
        scrollTargetY = 697035581;
        scrollTargetY = 697035581;
    }

    /**
     * Maps targetZoom back to a percentage, so the target is reported rather than the eased zoom.
     * Anything other than 2, 3, 4, 6 or 8 reports 200. getZoomLevel and zoomPercent are the same.
     */
    public static int getZoomPercent() {
        if ((double) targetZoom == 2.0) {
            return 25;
        }
        if ((double) targetZoom == 3.0) {
            return 37;
        }
        if (4.0 == (double) targetZoom) {
            return 50;
        }
        if (6.0 == (double) targetZoom) {
            return 75;
        }
        if (8.0 == (double) targetZoom) {
            return 100;
        }
        return 200;
    }

    /**
     * Same mapping as getZoomPercent.
     */
    public static int getZoomLevel() {
        if ((double) targetZoom == 2.0) {
            return 25;
        }
        if ((double) targetZoom == 3.0) {
            return 37;
        }
        if (4.0 == (double) targetZoom) {
            return 50;
        }
        if (6.0 == (double) targetZoom) {
            return 75;
        }
        if (8.0 == (double) targetZoom) {
            return 100;
        }
        return 200;
    }

    /**
     * Same mapping as getZoomPercent.
     */
    public static int zoomPercent() {
        if ((double) targetZoom == 2.0) {
            return 25;
        }
        if ((double) targetZoom == 3.0) {
            return 37;
        }
        if (4.0 == (double) targetZoom) {
            return 50;
        }
        if (6.0 == (double) targetZoom) {
            return 75;
        }
        if (8.0 == (double) targetZoom) {
            return 100;
        }
        return 200;
    }

    /**
     * Same as flashElement: reuse or create the entry, then reset its repeats and frame.
     */
    public static void highlightElement(int npc_index) {
        CacheEntry flash = (CacheEntry) npcMarkers.get(npc_index);
        if (null == flash) {
            flash = new CacheEntry();
        }
        flash.index = lifeTicks * -1365609461;
        flash.frame = fadeTicks * -1766996693;
        npcMarkers.put(npc_index, flash);
    }

    /**
     * Closes the map fully. It resets client state, forgets the open area and the registry area
     * that refreshCurrentArea compares against, empties both hidden sets and clears the font
     * slots. Unlike unloadMap, it sends no setViewState notice.
     */
    static void disposeMap() {
        StreamLoader.resetClientState((byte) -1);
        currentArea = null;
        // With the registry null, the next refreshCurrentArea treats any area as new.
        PacketBuffer.registry = null;
        hiddenByLoc.clearBuckets(-1494563514);
        hiddenById.clearBuckets(-238907711);
        for (int i = 0; i < 3; ++i) {
            for (int size = 0; size < 5; ++size) {
                mapFrames[i][size] = null;
                mapFrameSets[i][size] = null;
            }
        }
    }

    /**
     * Starts or restarts the flash for every element of a category. The drawers use it only for
     * elements that have no flash of their own. highlightCategory is the same.
     */
    public static void flashCategory(int loc_index) {
        CacheEntry flash = (CacheEntry) objectMarkers.get(loc_index);
        if (null == flash) {
            flash = new CacheEntry();
        }
        flash.index = lifeTicks * -1365609461;
        flash.frame = fadeTicks * -1766996693;
        objectMarkers.put(loc_index, flash);
    }

    /**
     * Same as flashCategory: reuse or create the category entry and reset it.
     */
    public static void highlightCategory(int loc_index) {
        CacheEntry flash = (CacheEntry) objectMarkers.get(loc_index);
        if (null == flash) {
            flash = new CacheEntry();
        }
        flash.index = lifeTicks * -1365609461;
        flash.frame = fadeTicks * -1766996693;
        objectMarkers.put(loc_index, flash);
    }

    /**
     * Sets the repeat count for flashes started afterwards, and a value below 1 restores the
     * default. setFlashRepeats is the same.
     */
    public static void setFlashCount(int mapIconLifeTicks) {
        if (mapIconLifeTicks < 1) {
            lifeTicks = defaultLifeTicks * -1227901903;
        } else {
            lifeTicks = mapIconLifeTicks * 357441377;
        }
    }

    /**
     * Same as setFlashCount.
     */
    public static void setFlashRepeats(int mapIconLifeTicks) {
        if (mapIconLifeTicks < 1) {
            lifeTicks = defaultLifeTicks * -1227901903;
        } else {
            lifeTicks = mapIconLifeTicks * 357441377;
        }
    }

    /**
     * Sets the flash cycle length, and a value below 1 restores the default. New flashes and
     * restarts use it, and running flashes are drawn with it at once, since the alpha formulas
     * read fadeTicks on every draw.
     */
    public static void setFlashDuration(int mapIconFadeTicks) {
        if (mapIconFadeTicks < 1) {
            fadeTicks = 1973426715 * defaultFadeTicks;
        } else {
            fadeTicks = 2081628475 * mapIconFadeTicks;
        }
    }

    /**
     * Returns 1 or 0 for a known option id and -1 for any other. getOptionValue is the same.
     */
    public static int getOption(int option_id) {
        if (-746316241 * optionIdA == option_id) {
            return optionAEnabled ? 1 : 0;
        }
        if (option_id == -358325477 * optionIdB) {
            return optionBEnabled ? 1 : 0;
        }
        if (-1171596849 * optionIdC == option_id) {
            return optionCEnabled ? 1 : 0;
        }
        return -1;
    }

    /**
     * Stops every flash at once, both per element and per category. clearMarkers is the same.
     */
    public static void clearFlashes() {
        npcMarkers.clear();
        objectMarkers.clear();
    }

    /**
     * Same as clearFlashes.
     */
    public static void clearMarkers() {
        npcMarkers.clear();
        objectMarkers.clear();
    }

    // Packed position of the nearest element with the given id, or -2.
    public static int findNearestElement(int target_id, int x, int y) {
        // Returns -2 both before the load finishes and when no element has the id.
        if (loadState * -463850967 < 100) {
            return -2;
        }
        int best = -2;
        int bestDist = Integer.MAX_VALUE;
        // Distances are squared and measured in map units relative to originX and originY. On a
        // tie the first slot found is kept.
        int offX = x - originX;
        int offY = y - originY;
        for (SlotConfig slot = (SlotConfig) elements.nextNodeOrNull((byte) 54);
                null != slot; slot = (SlotConfig) elements.pollCursor(1017319887)) {
            if (target_id == 1049159937 * slot.slotId) {
                int mx = -547594891 * slot.slotCount;
                int my = -1897067683 * slot.slotKind;
                // Packs world x into bits 14 and up and world y into the low 14 bits: (3200, 3300)
                // gives 3200 << 14 | 3300 = 52432100.
                int packed = originX + mx << 14 | originY + my;
                int distance =
                        (offX - mx) * (offX - mx) + (offY - my) * (offY - my);
                // The first match is always taken, and later ones only when strictly closer.
                if (best < 0 || distance < bestDist) {
                    best = packed;
                    bestDist = distance;
                }
            }
        }
        return best;
    }

    /**
     * Same search as findNearestElement, with the same packing and the same -2 results.
     */
    public static int nearestElement(int target_id, int x, int y) {
        if (loadState * -463850967 < 100) {
            return -2;
        }
        int best = -2;
        int bestDist = Integer.MAX_VALUE;
        int offX = x - originX;
        int offY = y - originY;
        for (SlotConfig slot =
                (SlotConfig) elements.nextNodeOrNull((byte) 56); null != slot; slot =
                        (SlotConfig) elements.pollCursor(1167434097)) {
            if (target_id == 1049159937 * slot.slotId) {
                int mx = -547594891 * slot.slotCount;
                int my = -1897067683 * slot.slotKind;
                // World position packed as (x << 14) | y.
                int packed = originX + mx << 14 | originY + my;
                int distance =
                        (offX - mx) * (offX - mx) + (offY - my) * (offY - my);
                if (best < 0 || distance < bestDist) {
                    best = packed;
                    bestDist = distance;
                }
            }
        }
        return best;
    }

    /**
     * Same as nextElement, and it advances the same shared cursor.
     */
    public static SlotConfig nextVisibleElement() {
        if (elements == null || null == entityIterator) {
            return null;
        }
        for (SlotConfig slot =
                (SlotConfig) entityIterator.next(); null != slot; slot =
                        (SlotConfig) entityIterator.next()) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 1966010767);
            if (null != loc && loc.enabled &&
                    loc.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2110975205)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Centres the view on world (x, y) at once, cancels any glide and re-clamps. centerOn is the
     * same.
     */
    public static void jumpTo(int x, int y) {
        Fonts.scrollX = (x - originX) * 1012705463;
        OpcodeHelper.frameCounter = (y - originY) * -1500388169;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        ClientStateHandler.clampCameraState(1100150292);
    }

    /**
     * Same as nextElement, on the same shared cursor.
     */
    public static SlotConfig nextSelectableElement() {
        if (elements == null || null == entityIterator) {
            return null;
        }
        for (SlotConfig slot =
                (SlotConfig) entityIterator.next(); null != slot; slot =
                        (SlotConfig) entityIterator.next()) {
            LocType loc =
                    elementTypes.loadModel(slot.slotId * 1049159937, 728217370);
            if (null != loc && loc.enabled &&
                    loc.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2079895344)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Same as scrollTo: the target is stored relative to the origin, and updateScene glides to it.
     */
    public static void setScrollTarget(int x, int y) {
        scrollTargetX = (x - originX) * -1393970299;
        scrollTargetY = -697035581 * (y - originY);
    }

    /**
     * Same as refreshCurrentArea: find the player's area or the default, then reset only when
     * selectArea reports a change.
     */
    static void updateCurrentArea(boolean forced) {
        Tile base = client.sharedBuffer.getTile(645444440);
        CollisionMap2 area = findAreaAt(1173341559 * base.x,
                base.y * -2081556113);
        if (null == area) {
            area = getAreaById(settings.sizeY * 2457199);
        }
        if (PacketBuffer.registry != area || forced) {
            PacketBuffer.registry = area;
            if (selectArea(area)) {
                incrementalBuild = true;
                StreamLoader.resetClientState((byte) -1);
            }
        }
    }

    /**
     * Same as scrollTo.
     */
    public static void panTo(int x, int y) {
        scrollTargetX = (x - originX) * -1393970299;
        scrollTargetY = -697035581 * (y - originY);
    }

    /**
     * Same as scrollTo, with the position given as scroll_x and scroll_y.
     */
    public static void moveTo(int scroll_x, int scroll_y) {
        scrollTargetX = (scroll_x - originX) * -1393970299;
        scrollTargetY = -697035581 * (scroll_y - originY);
    }

    /**
     * Same as resetMap: back to stage 0 with the caches shrunk.
     */
    static void clearMap() {
        SoundPlayer.sharedBuffer = null;
        loadState = 0;
        buildProgress = 0;
        BoxElement.sceneGraph = null;
        clearAreaData();
        elements.unlinkAll((byte) 0);
        staticElements = null;
        mapStats.clear(-1395084115);
        overviewStats.clear(-1395084115);
        SceneNode.cache = null;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        if (null != elementTypes) {
            elementTypes.clearCachesSlot(4);
            elementTypes.createCaches(128, 64, (byte) 47);
        }
        if (null != LoadState.spriteTable) {
            LoadState.spriteTable.initCaches(64, 64, -2043571298);
        }
        if (null != client.worldView.getWorldData(-48797578)) {
            client.worldView.getWorldData(-48797578).createPrimary(256, (byte) -100);
        }
        FieldCodec.sharedRegistry.replaceCache(64, 995486749);
    }

    /**
     * Same as jumpTo: an immediate centre, the glide cancelled, the camera re-clamped.
     */
    public static void centerOn(int x, int y) {
        Fonts.scrollX = (x - originX) * 1012705463;
        OpcodeHelper.frameCounter = (y - originY) * -1500388169;
        scrollTargetX = 1393970299;
        scrollTargetY = 697035581;
        ClientStateHandler.clampCameraState(-817251813);
    }

    /**
     * With true, flashes never expire in the tick loop and stay until clearFlashes or
     * clearMarkers.
     */
    public static void setKeepFlashing(boolean map_icons_enabled) {
        keepExpired = map_icons_enabled;
    }

    /**
     * Same as getOption: 1 or 0 for a known id, -1 otherwise.
     */
    public static int getOptionValue(int option_id) {
        if (-746316241 * optionIdA == option_id) {
            return optionAEnabled ? 1 : 0;
        }
        if (option_id == -358325477 * optionIdB) {
            return optionBEnabled ? 1 : 0;
        }
        if (-1171596849 * optionIdC == option_id) {
            return optionCEnabled ? 1 : 0;
        }
        return -1;
    }

    /**
     * Every member is static, and the constructor throws so no instance is made.
     */
    MapScene() {
        throw new Error();
    }

    // The world map image (its tile data, the build from the area's map squares, and the drawing
    // of it) is not in this tree; these are the entry points MapScene and its callers use.

    static void renderMap(Canvas2 canvas, boolean hideOptionB, boolean hideOptionC, boolean members, boolean overview) {
        throw new IllegalStateException("MapScene.renderMap: not in this tree");
    }

    /**
     * Builds the map image of the open area; true once the build is complete.
     */
    static boolean buildMapImage(Canvas2 canvas, int hueOffset, int lightnessOffset, boolean incremental) {
        throw new IllegalStateException("MapScene.buildMapImage: not in this tree");
    }

    /**
     * loadMap calls this at stage 10 after the zoom, tile masks and camera clamp are set, and
     * before the hit-region ring is created.
     */
    static void prepareRenderer() {
        throw new IllegalStateException("MapScene.prepareRenderer: not in this tree");
    }

    /**
     * Receives the shifted hue and the halved lightness that loadMap computes, together with its
     * RenderSettings.
     */
    static void applyColourOffsets(RenderSettings definitions, int hueOffset, int lightnessOffset) {
        throw new IllegalStateException("MapScene.applyColourOffsets: not in this tree");
    }

    // The area's map data is built and kept by buildMapImage, which is not in this tree, so there
    // is nothing else to clear here.
    static void clearAreaData() {
    }

    /**
     * Called by loadMap at stage 60 right after staticElements is filled.
     */
    static void initStaticElements() {
        throw new IllegalStateException("MapScene.initStaticElements: not in this tree");
    }

    /**
     * Whether the world tile (x, y) lies in a part of the area shown on a free world.
     */
    static boolean isAreaAccessible(int x, int y) {
        throw new IllegalStateException("MapScene.isAreaAccessible: not in this tree");
    }

    /**
     * Called by drawLocWithLabel and drawElementWithLabel only for elements that pass the view
     * test, before their glow, sprite and label.
     */
    static void drawElementArea(Canvas2 canvas, SlotConfig slot, LocType loc) {
        throw new IllegalStateException("MapScene.drawElementArea: not in this tree");
    }

    // The marker overlay that EffectDefinition.drawMarkers draws over the world map; how it is
    // built is not in this tree.
    static Object buildOverlay(Canvas2 canvas) {
        throw new IllegalStateException("MapScene.buildOverlay: not in this tree");
    }
}
