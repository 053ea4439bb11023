/*
 * Static helpers for packet decoding and script ops, plus a radix integer parser, a reset pass
 * over a 3D tile grid and a settings save hook. The two packet readers read a type byte, map it to
 * a ViewMode constant and pass the rest of the buffer to that mode's decoder. The script ops move
 * ScriptState.stackPointer back by a fixed step, read consecutive ints from ScriptState.intStack
 * and forward them. Each op rethrows any RuntimeException through ErrorWrapper.wrap with a short
 * tag. ViewMode.updateViewOffsets reads and rewrites the static primaryFontSource.
 */
package unnamed;

public class ClientUtil
{
    /**
     * ViewMode.updateViewOffsets writes basePort and altPort on this in every branch it takes, so
     * it has to be set before that runs.
     */
    public static ServerAddress primaryFontSource;
    public static Archive fontSet;
    
    /**
     * Reads an unsigned byte as a type id and maps it to a ViewMode. The constants are compared by
     * identity, so an id that maps to none of the three returns null, and nothing past the type
     * byte is read.
     */
    public static PathStrategy readPacketA(final PacketBuffer reader) {
        final int id = reader.readUnsignedByte(1003037217);
        final ViewMode mode = ArrayElement.findTypeById(id, 830135954);
        if (mode == ViewMode.NORMAL) {
            return ColorChannelSource.readColorMap(reader, (byte)44);
        }
        if (ViewMode.SPECIAL == mode) {
            return CameraPitch.readPair(reader, (byte)2);
        }
        if (mode == ViewMode.EXTENDED) {
            return OutgoingPacket.readIntArray(reader, (byte)(-73));
        }
        return null;
    }
    
    /**
     * Runs the same steps as readPacketA; only the unused byte arguments passed to the decoders
     * differ.
     */
    public static PathStrategy readPacketB(final PacketBuffer reader) {
        final int id = reader.readUnsignedByte(-1150839579);
        final ViewMode mode = ArrayElement.findTypeById(id, 913151132);
        if (mode == ViewMode.NORMAL) {
            return ColorChannelSource.readColorMap(reader, (byte)(-25));
        }
        if (ViewMode.SPECIAL == mode) {
            return CameraPitch.readPair(reader, (byte)(-114));
        }
        if (mode == ViewMode.EXTENDED) {
            return OutgoingPacket.readIntArray(reader, (byte)(-42));
        }
        return null;
    }
    
    /**
     * Any construction fails with an Error; every member shown is static.
     */
    ClientUtil() throws Throwable {
        throw new Error();
    }
    
    static final void dispatchMenuOption(final ClientState entity, final ScriptState state, final short unused) {
        try {
            state.stackPointer -= -244478321;
            // The popped value is one-based: 1 through 10 map to index 0 through 9. Anything else,
            // including 0, throws before resetMinTimes runs.
            final int index = state.intStack[state.stackPointer * -1658466193] - 1;
            if (index < 0 || index > 9) {
                throw new RuntimeException();
            }
            FieldSetOp.resetMinTimes(entity, index, state, (byte)49);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tj.ku(" + ')');
        }
    }
    
    static final void renderOverlay(final ScriptState state, final int unused) {
        try {
            // Pops five ints, stacked as x, y, color, spriteId, alpha. spawnEffect takes spriteId
            // before alpha and color, so the stack order and the argument order differ.
            state.stackPointer -= -1222391605;
            final int x = state.intStack[state.stackPointer * -1658466193];
            final int y = state.intStack[1 + state.stackPointer * -1658466193];
            final int color = state.intStack[2 + state.stackPointer * -1658466193];
            final int spriteId = state.intStack[3 + state.stackPointer * -1658466193];
            final int alpha = state.intStack[4 + state.stackPointer * -1658466193];
            // The twin of the SOUND_EFFECT packet (ScriptDecoder): the five ints are sound id,
            // loops, delay, volume and range, played as a script effect.
            ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, x, y, spriteId, FontManager.instance.resolve(-416286443), GameRenderer.instanceQ, 0.0f, 0.0f, null, 0, alpha, color, 694118037);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tj.tk(" + ')');
        }
    }
    
    /**
     * Parses text as a signed int in the given radix, 2 to 36. The digits are 0-9, then letters
     * a-z or A-Z worth 10 to 35. A leading '-' is always accepted, a leading '+' only when
     * allowPlus is true. Every failure, including an out-of-range radix, is rethrown through
     * ErrorWrapper.wrap.
     */
    static int parseRadixInt(final CharSequence text, final int radix, final boolean allowPlus, final int unused) {
        try {
            if (radix < 2 || radix > 36) {
                throw new IllegalArgumentException("" + radix);
            }
            boolean negative = false;
            boolean hasDigits = false;
            int result = 0;
            final int length = text.length();
            for (int index = 0; index < length; ++index) {
                int digit = text.charAt(index);
                // A sign is recognized only at index 0. A '-' or '+' anywhere else falls through
                // to the digit checks and fails.
                if (0 == index) {
                    if (45 == digit) {
                        negative = true;
                        continue;
                    }
                    if (digit == 43 && allowPlus) {
                        continue;
                    }
                }
                if (digit >= 48 && digit <= 57) {
                    digit -= 48;
                }
                else if (digit >= 65 && digit <= 90) {
                    digit -= 55;
                }
                else {
                    if (digit < 97 || digit > 122) {
                        throw new NumberFormatException();
                    }
                    digit -= 87;
                }
                if (digit >= radix) {
                    throw new NumberFormatException();
                }
                // Negative numbers build up as negative digits, so the total moves down from zero
                // and the most negative int can still be reached. Example: "-7f" in radix 16 gives
                // -7, then -7*16 - 15 = -127.
                if (negative) {
                    digit = -digit;
                }
                // Example for the check below: in radix 10 with result 300000000, the product
                // wraps to -1294967296. Dividing that by 10 does not give back 300000000, so the
                // parse fails.
                final int next = result * radix + digit;
                // overflow check
                if (next / radix != result) {
                    throw new NumberFormatException();
                }
                result = next;
                hasDigits = true;
            }
            // Empty text and a lone sign such as "-" leave hasDigits false and fail here.
            if (!hasDigits) {
                throw new NumberFormatException();
            }
            return result;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tj.u(" + ')');
        }
    }
    
    /**
     * Walks every plane, row and tile, skipping null tiles. Each of the five slot fields, and each
     * item in the tile.scene list, is reset only if it implements Resettable. instanceof is false
     * for null, so empty slots need no separate check.
     */
    static void resetTiles(final SceneNode[][][] tiles, final int unused) {
        try {
            for (int plane = 0; plane < tiles.length; ++plane) {
                for (SceneNode[] row : tiles[plane]) {
                    for (int index = 0; index < row.length; ++index) {
                        final SceneNode tile = row[index];
                        if (tile != null) {
                            if (tile.primary instanceof Resettable) {
                                ((Resettable)tile.primary).reset(-532177267);
                            }
                            if (tile.primaryFrames instanceof Resettable) {
                                ((Resettable)tile.primaryFrames).reset(1379444186);
                            }
                            if (tile.anim instanceof Resettable) {
                                ((Resettable)tile.anim).reset(380030581);
                            }
                            if (tile.secondary instanceof Resettable) {
                                ((Resettable)tile.secondary).reset(-585358142);
                            }
                            if (tile.secondaryFrames instanceof Resettable) {
                                ((Resettable)tile.secondaryFrames).reset(-429104989);
                            }
                            // Walks the list until a null next link, resetting items in list
                            // order. The links themselves are not changed here.
                            for (PoolNode node = tile.scene; null != node; node = node.next) {
                                final TileRegionEntity item = node.item;
                                if (item instanceof Resettable) {
                                    ((Resettable)item).reset(-840721931);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tj.d(" + ')');
        }
    }

    /**
     * Called right after a script op or the display code changed a setting in
     * ConfigDefinition.sharedCache: writes the encoded settings to the preferences file, so the
     * change outlives the session. The callers clear their dirty flag after it.
     */
    static void refresh(final int unused) {
        ClientHelper.saveSettingsToFile();
    }

    static void handleAction(ActionSender action, int check) {
        throw new IllegalStateException("ClientUtil.handleAction: not in this tree");
    }
}
