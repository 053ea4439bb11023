/*
 * Static client helpers: drawing a sprite at a rotated, zoomed offset from a box's centre,
 * trimming and filtering a name, storing a shared table, and taking an int from a script stack to
 * dispatch it. drawSprite picks an angle from the camera mode in VarpCondition.tickCount and
 * rejects offsets outside a circle around the box. It then turns the offset with the TrigTable
 * values, places the sprite by the two alignments and draws it clipped, scaled or at its own size.
 * The static GameRenderer instances are built at declaration and in the static block.
 */
package unnamed;

public class GameRenderer {

    static RenderSettings cachedSprite;
    static final GameRenderer instanceA;
    public static String lastText;
    static final GameRenderer instanceD;
    public static final GameRenderer instanceP = new GameRenderer();

    /**
     * x and y are the box's origin; offsetX and offsetY are measured from the box's centre, and
     * zoomPercent of 100 draws the sprite at its own size.
     */
    static void drawSprite(ClientState state, CharUtil clip, int x, int y, int offsetX, int offsetY, Pixmap sprite, final double zoomPercent, Priority2 horizontalAlignment, LocShape verticalAlignment, int font_baseline) {
        try {
            if (null == sprite) {
                return;
            }
            // The origin is kept here because x and y are overwritten below, and drawClipped needs
            // both the final position and the original origin.
            int layerX = x, layerY = y;
            int angle;
            // Three camera modes give the angle; the & 0x3fff mask keeps it within 0..16383 so it
            // can index the sine and cosine tables.
            if (VarpCondition.tickCount * 387947611 == 6) angle = client.yawOffset * 920752287 + (int)(PlayerState.sharedContext.computeHeading(-777203065) * 2607.5945876176133) & 0x3fff;
            else if (2 == VarpCondition.tickCount * 387947611) angle = (int)client.cameraYaw & 0x3fff;
            else angle = client.yawOffset * 920752287 + (int)client.cameraYaw & 0x3fff;
            // The radius is half the larger of the box's width and height plus 10: a 200 by 100
            // box gives 110, so an offset of (80, 80) has 6400 + 6400 = 12800 > 12100 and nothing
            // is drawn.
            final int radius = Math.max(208508383 * state.width / 2, 789625135 * state.height / 2) + 10;
            if (offsetX * offsetX + offsetY * offsetY > radius * radius) {
                return;
            }
            int transformedX = TrigTable.sine[angle];
            int transformedY = TrigTable.cosine[angle];
            // Outside mode 2 the sine and cosine are reduced by 256 / (zoom + 256); a zoom of 256
            // halves them, so offsets draw at half their distance.
            if (2 != VarpCondition.tickCount * 387947611) {
                transformedX = 256 * transformedX / (client.zoomLevel * 1930878681 + 256);
                transformedY = 256 * transformedY / (client.zoomLevel * 1930878681 + 256);
            }
            // Rotate the offset by the current angle
            int rotatedX = (offsetX * transformedY + transformedX * offsetY) >> 14;
            // Both rotated values are shifted right by 14, which divides the products by 16384.
            int rotatedY = (offsetY * transformedY - transformedX * offsetX) >> 14;
            final double scale = zoomPercent / 100.0;
            // Slot 0 centres the sprite on the point, 1 puts its right edge there and 2 its left
            // edge; a 40-wide sprite at scale 0.5 moves left by 10 in case 0.
            switch (1909237087 * horizontalAlignment.slot) {
            case 0:
                x = x + state.width * 208508383 / 2 + rotatedX - (int)((double)(sprite.getWidth() / 2) * scale);
                break;
            case 1:
                x = x + state.width * 208508383 / 2 + rotatedX - (int)((double)sprite.getWidth() * scale);
                break;
            case 2:
                x = x + 208508383 * state.width / 2 + rotatedX;
                break;
            }
            // Same three cases vertically, with rotatedY subtracted rather than added: 0 centres,
            // 1 puts the bottom edge on the point, 2 the top edge.
            switch (1289705601 * verticalAlignment.opcode) {
            case 0:
                y = y + 789625135 * state.height / 2 - rotatedY - (int)((double)(sprite.getHeight() / 2) * scale);
                break;
            case 1:
                y = y + 789625135 * state.height / 2 - rotatedY - (int)((double)sprite.getHeight() * scale);
                break;
            case 2:
                y = 789625135 * state.height / 2 + y - rotatedY;
                break;
            }
            // With a clip, only an unscaled sprite goes through drawClipped; a scaled one is drawn
            // by drawScaled, which takes no clip.
            if (null != clip) {
                if (1.0D == scale) {
                    sprite.drawClipped(x, y, clip, layerX, layerY);
                } else {
                    sprite.drawScaled(x, y, (int)((double)sprite.getWidth() * scale), (int)((double)sprite.getHeight() * scale));
                }
            } else {
                if (1.0D == scale) {
                    sprite.draw(x, y);
                }
                sprite.drawScaled(x, y, (int)((double)sprite.getWidth() * scale), (int)((double)sprite.getHeight() * scale));
            }
        } catch (RuntimeException exception) {
            // A RuntimeException is rethrown through ErrorWrapper.wrap with a tag naming the
            // method; every method in these files uses the same pattern.
            throw ErrorWrapper.wrap(exception, "ez.k(" + ')');
        }
    }

    /**
     * The map-marker form: the sprite centred on the rotated offset at its own size.
     */
    static void drawSprite(ClientState state, CharUtil clip, int x, int y, int offsetX, int offsetY, Pixmap sprite, byte check) {
        drawSprite(state, clip, x, y, offsetX, offsetY, sprite, 100.0, Priority2.DEFAULT, LocShape.DEFAULT, -179569715);
    }

    /**
     * Returns null for null text, for a trimmed length below 1 or above the limit from
     * classifyKind(pool), or when no character survives the filter. The trimmedLength argument is
     * overwritten before it is read.
     */
    public static String sanitizeName(CharSequence text, ResourcePool pool, int trimmedLength) {
        try {
            if (text == null) {
                return null;
            }
            int start = 0;
            int end = text.length();
            // Separators are trimmed from both ends: if a 6-character text starts and ends with
            // two separators, start is 2, end is 4 and trimmedLength is 2.
            while (start < end && SpriteTable.isWordSeparator(text.charAt(start), -1584629534)) {
                ++start;
            }
            while (end > start && SpriteTable.isWordSeparator(text.charAt(end - 1), -1584629534)) {
                --end;
            }
            trimmedLength = end - start;
            // The length limit is checked before filtering, so the result can be shorter than
            // trimmedLength once characters are dropped.
            if (trimmedLength >= 1 && trimmedLength <= EquipmentSet.classifyKind(pool, -254142148)) {
                StringBuilder builder = new StringBuilder(trimmedLength);
                for (int index = start; index < end; ++index) {
                    char ch = text.charAt(index);
                    if (SettingsPacketSender.isAllowedChar(ch, 619566595)) {
                        char normalized = CharNormalizer.normalize(ch, 479184129);
                        // A character that normalises to 0 is dropped even though it passed
                        // isAllowedChar.
                        if (0 != normalized) {
                            builder.append(normalized);
                        }
                    }
                }
                if (builder.length() == 0) {
                    return null;
                } else {
                    return builder.toString();
                }
            } else {
                return null;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ez.i(" + ')');
        }
    }

    /**
     * Stores the table in ViewMode.sharedTable, where other code reads it.
     */
    static void setActiveSession(MoveType table, int unused) {
        try {
            ViewMode.sharedTable = table;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ez.c(" + ')');
        }
    }

    final static void popAndDispatch(final ScriptState state, final short unused) {
        try {
            // stackPointer is adjusted before the read, and the int at the new pointer is handed
            // to ScriptEngine.sharedPool.dispatch.
            state.stackPointer -= -244478321;
            int value = state.intStack[state.stackPointer * -1658466193];
            ScriptEngine.sharedPool.dispatch(value, (byte) 14);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ez.ul(" + ')');
        }
    }

    static {
        // instanceD, instanceA, instanceI and instanceQ are assigned here, since their
        // declarations have no initialiser; instanceP is set at its declaration.
        instanceD = new GameRenderer();
        instanceA = new GameRenderer();
        instanceI = new GameRenderer();
        instanceQ = new GameRenderer();
    }

    public static Pixmap lastWidget;

    GameRenderer() {
        super();
    }

    static final GameRenderer instanceI;
    public static final GameRenderer instanceQ;
}
