/*
 * Renders a bar-style component in two kinds of step. The border variants draw a coloured outer
 * rectangle with a colour-0 inner rectangle one pixel inside it. The fill variants narrow drawing
 * to a width proportional to computeBarWidthAt on a 10000 base, draw the overlay pixmap, then pass
 * the saved clip bounds back. The overlay is read from the cache slot in the SceneObjectDef config
 * by setIndex or reset, and the readiness checks report true only when the parent check passes and
 * that slot is loaded. A static routine lays out one map element from its bounds, icon and label,
 * culls it against the view, and otherwise draws it and records its rectangles in a TileRegion.
 */
package unnamed;

/** Component that draws its sprite clipped to a fill width, inside a two-tone border. */
public class MapIconRenderer extends AbstractOverlay {
	/**
	 * The outer rectangle at (x-2, y) is 4 wider and 2 taller than the configured size and uses
	 * the variant colour. The inner one at (x-1, y+1) is 2 wider and the same height in colour 0,
	 * leaving a 1-pixel coloured edge. For a 100 by 10 size, the outer spans x-2..x+102 and the
	 * inner spans x-1..x+101.
	 */
	@Override
	void drawLabel(boolean editable, int x, int y) {
		ChartElement.sharedBuffer.fillClipped(x - 2, y, 4 + config.regionWidth * -1547619491, 2 + -1947379311 * config.flags, ((SceneObjectDef) config).variant * 1429010915, 0);
		ChartElement.sharedBuffer.fillClipped(x - 1, y + 1, 2 + -1547619491 * config.regionWidth, config.flags * -1947379311, 0, 0);
	}

	/**
	 * Loads the sprite for the configured slot.
	 */
	@Override
	public void setIndex(int i) {
		try {
			// The parent's setIndex runs first with its own constant, and i is ignored. The
			// overlay is then loaded for the config slot, replacing any previous pixmap.
			super.setIndex(1314386847);

			overlay = FrameDefinition.loadCached(cacheStore, 942127901 * ((SceneObjectDef) config).slot, 2056250910);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aef.p(").append(')').toString());
		}
	}

	/**
	 * w scales the configured width by computeBarWidthAt on a 10000 base: width 100 with value
	 * 2500 gives w 25, and value 10000 gives the full width. Both flags and z are ignored.
	 */
	@Override
	void drawBackground(boolean editable, int x, int y, int z) {
		try {
			int w = (-1547619491 * config.regionWidth * computeBarWidthAt(1685755957)) / 10000;
			int[] bounds = new int[4];
			// The bounds are read before fillRect narrows the area to x..x+w, so they can be
			// handed back once the overlay has drawn.
			ChartElement.sharedBuffer.getClipBounds(bounds);
			ChartElement.sharedBuffer.fillRect(x, 2 + y, x + w, y + -1947379311 * config.flags);
			overlay.drawRect(x, y + 2, config.regionWidth * -1547619491, config.flags * -1947379311);
			ChartElement.sharedBuffer.fillRect(bounds[0], bounds[1], bounds[2], bounds[3]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aef.h(").append(')').toString());
		}
	}

	/**
	 * Returns true only when the parent's matchesKey passes and cacheStore reports the config slot
	 * loaded. matchesKey, isPressed and isEnabled compute the same result.
	 */
	@Override
	public boolean isHovered() {
		if (!super.matchesKey((byte) 13)) {
			return false;
		}
		return cacheStore.isLoaded(942127901 * ((SceneObjectDef) config).slot, 1922088975);
	}

	/**
	 * Calls the parent's matchesKey, not this override, so it does not recurse. The byte argument
	 * is ignored and failures are wrapped.
	 */
	@Override
	public boolean matchesKey(byte b) {
        try {
            if (!super.matchesKey((byte) 13)) {
                return false;
            }
            return cacheStore.isLoaded(942127901 * ((SceneObjectDef) config).slot, 2037423798);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aef.a(").append(')').toString());
        }
    }

	/**
	 * On reset(), load the image again.
	 */
	@Override
	public void reset() {
		// Goes through the parent's setIndex first, as setIndex does, so a reset leaves the same
		// state as a fresh setIndex.
		super.setIndex(-548647322);
		overlay = FrameDefinition.loadCached(cacheStore, 942127901 * ((SceneObjectDef) config).slot, 2049127785);
	}

	/**
	 * Same check as isHovered.
	 */
	@Override
	public boolean isPressed() {
        if (!super.matchesKey((byte) 13)) {
            return false;
        }
        return cacheStore.isLoaded(942127901 * ((SceneObjectDef) config).slot, 2034259112);
    }

	/**
	 * Just render the border.
	 */
	@Override
	void drawBorder(boolean editable, int x, int y) {
		// Same two-rectangle border as drawLabel.
		ChartElement.sharedBuffer.fillClipped(x - 2, y, 4 + config.regionWidth * -1547619491, 2 + -1947379311 * config.flags, ((SceneObjectDef) config).variant * 1429010915, 0);
		ChartElement.sharedBuffer.fillClipped(x - 1, y + 1, 2 + -1547619491 * config.regionWidth, config.flags * -1947379311, 0, 0);
	}

	/**
	 * Same check as isHovered.
	 */
	@Override
	public boolean isEnabled() {
        if (!super.matchesKey((byte) 13)) {
            return false;
        }
        return cacheStore.isLoaded(942127901 * ((SceneObjectDef) config).slot, 2086352360);
    }

	/**
	 * Draws the sprite clipped to the fill width, restoring the previous clip
	 * rectangle afterwards.
	 */
	@Override
	void drawSegment(boolean editable, int x, int y) {
		// Same fill-width rule as drawBackground: the saved bounds are read before the narrowing
		// fillRect and passed back after drawRect.
		int w = (-1547619491 * config.regionWidth * computeBarWidthAt(1685755957)) / 10000;
		int[] bounds = new int[4];
		ChartElement.sharedBuffer.getClipBounds(bounds);
		ChartElement.sharedBuffer.fillRect(x, 2 + y, x + w, y + -1947379311 * config.flags);
		overlay.drawRect(x, y + 2, config.regionWidth * -1547619491, config.flags * -1947379311);
		ChartElement.sharedBuffer.fillRect(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	/**
	 * Identical to drawSegment; the flag is ignored.
	 */
	@Override
	void drawOutline(boolean editable, int x, int y) {
		int w = (-1547619491 * config.regionWidth * computeBarWidthAt(1685755957)) / 10000;
		int[] bounds = new int[4];
		ChartElement.sharedBuffer.getClipBounds(bounds);
		ChartElement.sharedBuffer.fillRect(x, 2 + y, x + w, y + -1947379311 * config.flags);
		overlay.drawRect(x, y + 2, config.regionWidth * -1547619491, config.flags * -1947379311);
		ChartElement.sharedBuffer.fillRect(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	/**
	 * Assigned only by setIndex and reset. The fill variants call drawRect on it, so one of those
	 * must run before any fill variant.
	 */
	Pixmap overlay;

	MapIconRenderer(Archive cacheStor, Archive trackerData, SceneObjectDef def) {
		super(cacheStor, trackerData, def);
	}

	@Override
	void drawIcon(boolean b, int x, int y) {
		// Same two-rectangle border as drawLabel.
		ChartElement.sharedBuffer.fillClipped(x - 2, y, 4 + config.regionWidth * -1547619491, 2 + -1947379311 * config.flags, ((SceneObjectDef) config).variant * 1429010915, 0);
		ChartElement.sharedBuffer.fillClipped(x - 1, y + 1, 2 + -1547619491 * config.regionWidth, config.flags * -1947379311, 0, 0);
	}

	/**
	 * Draws the border.
	 */
	@Override
	void drawFrame(boolean editable, int x, int y, int z) {
		try {
			// Same two-rectangle border as drawLabel; z is ignored.
			ChartElement.sharedBuffer.fillClipped(x - 2, y, 4 + config.regionWidth * -1547619491, 2 + -1947379311 * config.flags, ((SceneObjectDef) config).variant * 1429010915, 0);
			ChartElement.sharedBuffer.fillClipped(x - 1, y + 1, 2 + -1547619491 * config.regionWidth, config.flags * -1947379311, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aef.v(").append(')').toString());
		}
	}

	/**
	 * Returns true only when the element's combined bounds fall outside the map view. It returns
	 * false when the element is filtered by area access, when its type cannot be resolved, or
	 * after it has been drawn. The byte argument is unused.
	 */
	static boolean drawMapElement(Canvas2 canvas, final SlotConfig element, LocType type, int shiftX, int shiftY, byte b) {
		try {
			// The tile visibility test is skipped entirely while client.membersWorld is set.
			if (MapScene.areaRestricted && !client.membersWorld && !MapScene.isAreaAccessible(-547594891 * element.slotCount, -1897067683 * element.slotKind))
				return false;

			// A type with a sourceTable is replaced by its resolved form, and a null result stops
			// the element before any drawing.
			if (type.sourceTable != null) {
				type = type.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, -2074785762);
				if (type == null)
					return false;
			}

			// Bounds start inverted, with left above right, so an element with no world bounds,
			// icon or label fails the cull test below and returns true. Each later source only
			// widens them.
			int left = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			int top = Integer.MAX_VALUE;
			int bottom = Integer.MIN_VALUE;
			if (null != type.bounds) {
				// World coordinates map linearly into the view: with world x 0..1000 drawn into
				// pixels 0..500, a point at 400 lands at 200. Y is measured up from viewBottom, so
				// a larger world y moves up the screen. Equal world minimum and maximum would
				// divide by zero, and the catch wraps that exception.
				left = MapScene.viewLeft + (element.slotCount * -547594891 + 1124622597 * type.boundsMinA - MapScene.worldMinX) * (MapScene.viewRight - MapScene.viewLeft) / (MapScene.worldMaxX - MapScene.worldMinX);
				right = MapScene.viewLeft + (MapScene.viewRight - MapScene.viewLeft) * (element.slotCount * -547594891 + -342612123 * type.boundsMaxA - MapScene.worldMinX) / (MapScene.worldMaxX - MapScene.worldMinX);
				bottom = MapScene.viewBottom - (type.boundsMinB * 1533103385 + element.slotKind * -1897067683 - MapScene.worldMinY) * (MapScene.viewBottom - MapScene.viewTop) / (MapScene.worldMaxY - MapScene.worldMinY);
				top = MapScene.viewBottom - (type.boundsMaxB * 939235041 + element.slotKind * -1897067683 - MapScene.worldMinY) * (MapScene.viewBottom - MapScene.viewTop) / (MapScene.worldMaxY - MapScene.worldMinY);
			}

			Pixmap pix = null;
			int iconLeft = 0, iconRight = 0;
			int iconTop = 0, iconBottom = 0;

			if (-502851359 * type.modelId != -1) {
				// The flagged model variant is requested only for an active element whose type has
				// an alternate model.
				if (element.active && -1 != -1596811243 * type.altModelId)
					pix = type.getModelFlagged(canvas, true, (byte) 14);
				else
					pix = type.getModelFlagged(canvas, false, (byte) 102);

				if (null != pix) {
					// Alignment 0 centres the icon on the anchor with (width+1)>>1 on each side,
					// so a 9-pixel icon spans anchor-5..anchor+5. Alignment 1 places it wholly
					// left of the anchor and 2 wholly right. Any other value leaves both edges at
					// 0.
					switch ((1909237087 * type.horizontalAlignment.slot)) {
					case 0:
						iconLeft = 1008692377 * element.slotFlags - (1 + pix.getWidth() >> 1);
						iconRight = 1008692377 * element.slotFlags + (1 + pix.getWidth() >> 1);
						break;
					case 1:
						iconLeft = 1008692377 * element.slotFlags - pix.getWidth();
						iconRight = 1008692377 * element.slotFlags;
						break;
					case 2:
						iconLeft = 1008692377 * element.slotFlags;
						iconRight = 1008692377 * element.slotFlags + pix.getWidth();
						break;
					}

					// Same rule vertically: 0 centres, 1 places the icon above the anchor and 2
					// below it.
					switch ((1289705601 * type.verticalAlignment.opcode)) {
					case 0:
						iconTop = -1657595049 * element.slotMode - (1 + pix.getHeight() >> 1);
						iconBottom = -1657595049 * element.slotMode + (1 + pix.getHeight() >> 1);
						break;
					case 1:
						iconTop = -1657595049 * element.slotMode - pix.getHeight();
						iconBottom = -1657595049 * element.slotMode;
						break;
					case 2:
						iconTop = -1657595049 * element.slotMode;
						iconBottom = -1657595049 * element.slotMode + pix.getHeight();
						break;
					}

					// The icon rectangle, in anchor coordinates, is merged into the bounds.
					if (iconLeft < left)
						left = iconLeft;
					if (iconRight > right)
						right = iconRight;
					if (iconTop < top)
						top = iconTop;
					if (iconBottom > bottom)
						bottom = iconBottom;
				}
			}

			Pixmap pix2 = null;
			// The secondary raster is loaded only when rasterIdB is set, and it is drawn later
			// only for an element with a marker.
			if (-1313554447 * type.rasterIdB != -1)
				pix2 = type.getModelE(canvas, 2122238251);

			int xOffset = 0;
			int yOffset = 0;
			int textWidth = 0;
			int textShiftLeft = 0;
			int textShiftRight = 0;
			int textShiftTop = 0;
			int textShiftBottom = 0;
			int textHeight = 0;
			if (type.modelName != null) {
				// Scale tables are updated whenever a label exists, even with no text renderer; in
				// that case the label adds nothing to the bounds.
				WidgetGroup.updateScaleTables(type.scale * -1209491061, -372244765);

				if (null != Registry.textRenderer) {
					textHeight = CacheLoader.instance.getTextHeight(type.modelName, -958661803 * client.canvasWidth, 0, null, (byte) 14);
					textWidth = CacheLoader.instance.getTextWidth(type.modelName, -958661803 * client.canvasWidth, null, 1152858283);

					// The text is centred on the anchor and moved right by textureA world units
					// converted to view pixels. yOffset subtracts textureB converted the same way,
					// which moves the text up.
					xOffset = (MapScene.viewRight - MapScene.viewLeft) * (-2087823117 * type.textureA) / (MapScene.worldMaxX - MapScene.worldMinX) + (1008692377 * element.slotFlags - textWidth / 2);
					yOffset = -1657595049 * element.slotMode - (MapScene.viewBottom - MapScene.viewTop) * (-1415611779 * type.textureB) / (MapScene.worldMaxY - MapScene.worldMinY);

					// Without an icon the label is centred vertically on its offset. With one, it
					// is lifted by half the icon height plus its own height: for a 16-pixel icon,
					// 12-pixel text and zero textureB, yOffset drops by 20, and the text bottom
					// meets a centred icon's top at anchor-8.
					if (null == pix)
						yOffset -= textHeight / 2;
					else
						yOffset -= (pix.getHeight() >> 1) + textHeight;

					// The shifted text edges feed the bounds and the TileRegion, while drawOverlay
					// later receives the unshifted offsets.
					textShiftLeft = xOffset + shiftX;
					if (textShiftLeft < left)
						left = textShiftLeft;

					textShiftRight = xOffset + textWidth + shiftX;
					if (textShiftRight > right)
						right = textShiftRight;

					textShiftTop = yOffset + shiftY;
					if (textShiftTop < top)
						top = textShiftTop;

					textShiftBottom = yOffset + textHeight + shiftY;
					if (textShiftBottom > bottom)
						bottom = textShiftBottom;
				}
			}

			/* Skip elements that lie entirely outside the map view. */
			if (right < MapScene.viewLeft || left > MapScene.viewRight || bottom < MapScene.viewTop || top > MapScene.viewBottom)
				return true;

			// Reached only for elements that overlap the view; the area is drawn before the icon.
			MapScene.drawElementArea(canvas, element, type);
			if (null != pix) {
				// pixXHalf and pixYHalf place the square boxes on a RenderContext. pixXOther and
				// pixYHalfOther centre the tile rings on other canvases. pixYOther and
				// pixYOtherHalf place the icon itself, with pixYOther acting horizontally.
				// Alignment 2 leaves the box and icon offsets at 0 and makes the tile offsets
				// negative.
				int pixXHalf = 0;
				int pixXOther = 0;
				int pixYOther = 0;
				int pixYHalf = 0;
				int pixYHalfOther = 0;
				int pixYOtherHalf = 0;

				switch (1909237087 * type.horizontalAlignment.slot) {
				case 0:
					pixXHalf = pix.getSize() / 2;
					pixYOther = pix.getWidth() >> 1;
					break;
				case 1:
					pixXHalf = pix.getSize();
					pixXOther = (pix.getSize() + 1) / 2;
					pixYOther = pix.getWidth();
					break;
				case 2:
					pixXOther = -(pix.getSize() + 1) / 2;
					break;
				}

				switch (1289705601 * type.verticalAlignment.opcode) {
				case 0:
					pixYHalf = pix.getSize() / 2;
					pixYOtherHalf = pix.getHeight() >> 1;
					break;
				case 1:
					pixYHalf = pix.getSize();
					pixYHalfOther = (pix.getSize() + 1) / 2;
					pixYOtherHalf = pix.getHeight();
					break;
				case 2:
					pixYHalfOther = -(pix.getSize() + 1) / 2;
					break;
				}

				// A marker keyed by the element's slotId takes precedence over one keyed by the
				// type's category.
				CacheEntry objTracker = (CacheEntry) MapScene.npcMarkers.get(1049159937 * element.slotId);
				if (objTracker == null)
					objTracker = (CacheEntry) MapScene.objectMarkers.get(774867957 * type.category);

				// Boxes need rasterIdB unset, while the tinted raster below needs it set, so a
				// marked element never gets both highlights.
				if (objTracker != null && type.rasterIdB * -1313554447 == -1) {
					int alpha;
					// Which alpha formula applies depends on whether the marker's frame is past
					// half the fade length. The result goes into the top byte of the yellow
					// 0xFFFF00 colour.
					if (1801882713 * objTracker.frame > MapScene.fadeTicks * -228651021 / 2)
						alpha = (1823531789 * MapScene.fadeTicks - -81408857 * objTracker.frame) / (MapScene.fadeTicks * -228651021);
					else
						alpha = -81408857 * objTracker.frame / (MapScene.fadeTicks * -228651021);

					int col = (alpha << 24) | 0xFFFF00;
					// Five nested squares, each 2 pixels inside the last (margins 7, 5, 3, 1, 0),
					// all drawn in the same colour. Other canvases instead draw five tiles whose
					// size argument shrinks from size/2+7 down to size/2.
					if (canvas instanceof RenderContext) {
						canvas.fillBox(1008692377 * element.slotFlags - pixXHalf - 7, -1657595049 * element.slotMode - pixYHalf - 7, pix.getSize() + 14, pix.getSize() + 14, col, -166170088);
						canvas.fillBox(1008692377 * element.slotFlags - pixXHalf - 5, -1657595049 * element.slotMode - pixYHalf - 5, pix.getSize() + 10, pix.getSize() + 10, col, -1418223231);
						canvas.fillBox(1008692377 * element.slotFlags - pixXHalf - 3, -1657595049 * element.slotMode - pixYHalf - 3, pix.getSize() + 6, pix.getSize() + 6, col, -103191557);
						canvas.fillBox(1008692377 * element.slotFlags - pixXHalf - 1, -1657595049 * element.slotMode - pixYHalf - 1, pix.getSize() + 2, pix.getSize() + 2, col, -547078128);
						canvas.fillBox(1008692377 * element.slotFlags - pixXHalf, -1657595049 * element.slotMode - pixYHalf, pix.getSize(), pix.getSize(), col, -1435178743);
					} else {
						canvas.drawTile(1008692377 * element.slotFlags - pixXOther, -1657595049 * element.slotMode - pixYHalfOther, pix.getSize() / 2 + 7, col, (byte) -82);
						canvas.drawTile(1008692377 * element.slotFlags - pixXOther, -1657595049 * element.slotMode - pixYHalfOther, pix.getSize() / 2 + 5, col, (byte) 54);
						canvas.drawTile(1008692377 * element.slotFlags - pixXOther, -1657595049 * element.slotMode - pixYHalfOther, pix.getSize() / 2 + 3, col, (byte) -102);
						canvas.drawTile(1008692377 * element.slotFlags - pixXOther, -1657595049 * element.slotMode - pixYHalfOther, pix.getSize() / 2 + 1, col, (byte) -68);
						canvas.drawTile(1008692377 * element.slotFlags - pixXOther, -1657595049 * element.slotMode - pixYHalfOther, pix.getSize() / 2, col, (byte) -51);
					}
				}

				// The icon is drawn after the highlight, so it lies over it.
				pix.draw(1008692377 * element.slotFlags - pixYOther, -1657595049 * element.slotMode - pixYOtherHalf);
				int yShift = 0;
				int xShift = 0;
				if (null != objTracker && pix2 != null) {
					// Alignment 1 leaves xShift at 0 and alignment 2 leaves yShift at 0. The
					// raster is tinted with the same alpha rule used for the boxes.
					switch (1909237087 * type.horizontalAlignment.slot) {
					case 0:
						xShift = pix2.getWidth() >> 1;
						break;

					case 2:
						xShift = pix2.getWidth();
						break;
					}

					switch (1289705601 * type.verticalAlignment.opcode) {
					case 0:
						yShift = (pix2.getHeight() / 2 + pix.getHeight()) / 2;
						break;
					case 1:
						yShift = (pix2.getHeight() + pix.getHeight()) / 2;
						break;
					}

					int alpha;
					if (objTracker.frame * 1801882713 > -228651021 * MapScene.fadeTicks / 2)
						alpha = (MapScene.fadeTicks * 1823531789 - objTracker.frame * -81408857) / (MapScene.fadeTicks * -228651021);
					else
						alpha = objTracker.frame * -81408857 / (MapScene.fadeTicks * -228651021);
					pix2.drawColored(1008692377 * element.slotFlags - xShift, -1657595049 * element.slotMode - yShift, 0, (alpha << 24) | 0xFFFF00, 1);
				}
			}

			// The label is drawn last, and only under the same conditions that let its size be
			// measured above.
			if (type.modelName != null && Registry.textRenderer != null)
				Descriptor.drawOverlay(canvas, element, type, xOffset, yOffset, textHeight, textWidth, 771935670);

			// Any element with a model id or a label is recorded, even if its pixmap failed to
			// load; in that case the icon fields stay 0. Each coordinate is stored multiplied by
			// its field's constant.
			if (-502851359 * type.modelId != -1 || type.modelName != null) {
				TileRegion me = new TileRegion(element);

				me.startX = iconLeft * 1117268313;
				me.endX = iconRight * 284006637;
				me.minY = iconTop * -1898237251;
				me.endY = iconBottom * -1198615823;

				me.altStartX = textShiftLeft * -1935341969;
				me.altEndX = textShiftRight * -1521848697;
				me.altStartY = textShiftTop * 760536785;
				me.altEndY = textShiftBottom * 1882171071;

				SoundPlayer.sharedBuffer.appendNodeAlt(me, (byte) 52);
			}

			// False here means the element was drawn.
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aef.dj(").append(')').toString());
		}
	}
}
