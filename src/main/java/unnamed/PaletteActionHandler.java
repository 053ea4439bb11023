/*
 * A listener holding one slot index, read as an unsigned short. Every callback fetches the
 * container entry at that slot, calls update and then release, and removes the entry last. The
 * class also hosts static helpers: a SpawnMode lookup by id, script operations that push a map
 * position, spawn an effect or dispatch input to the HUD, a web host builder, and rgbToHslPacked,
 * which turns a 24-bit RGB colour into a 16-bit packed hue, saturation and lightness value.
 */
package unnamed;

public class PaletteActionHandler implements ListenerCallbacks {

    final int slotIndex;
    final PacketCodec owner;

    PaletteActionHandler(PacketCodec codec, PacketBuffer reader) {
        try {
            this.owner = codec;
            this.slotIndex = reader.readUnsignedShort(-1207314256) * -653296087;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.<init>(" + ')');
        }
    }

    @Override
    public void onUpdate(PacketRecord container, int dummy) {
        try {
            // The object is fetched once and reused for all three steps: update runs before
            // release, and removal comes last. The other three callbacks keep the same order.
            ObjectState object = container.getEntry(slotIndex * 634453529, (byte) -10);
            object.update(2098917954);
            object.release(-13734293);
            container.removeEntry(slotIndex * 634453529, 2122516557);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.p(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord container) {
        ObjectState object = container.getEntry(slotIndex * 634453529, (byte) -65);
        object.update(1553768245);
        object.release(-13734293);
        container.removeEntry(slotIndex * 634453529, -798898039);
    }


    @Override
    public void onSelect(PacketRecord container) {
        ObjectState object = container.getEntry(slotIndex * 634453529, (byte) -101);
        object.update(372967085);
        object.release(-13734293);
        container.removeEntry(slotIndex * 634453529, 269468142);
    }

    @Override
    public void onLeave(PacketRecord container) {
        ObjectState object = container.getEntry(slotIndex * 634453529, (byte) -107);
        object.update(1825929543);
        object.release(-13734293);
        container.removeEntry(slotIndex * 634453529, 1376904200);
    }

    /**
     * Compares id against each of the five mode codes in turn and returns null when none matches.
     */
    public static SpawnMode findModeById(int id, short dummy) {
        try {
            return id == SpawnMode.FLAT.code * 658686979?SpawnMode.FLAT:(658686979 * SpawnMode.ALTERNATE.code == id?SpawnMode.ALTERNATE:(658686979 * SpawnMode.LOCKED.code == id?SpawnMode.LOCKED:(SpawnMode.HIDDEN.code * 658686979 == id?SpawnMode.HIDDEN:(SpawnMode.OVERLAY.code * 658686979 == id?SpawnMode.OVERLAY:null))));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.p(" + ')');
        }
    }

    static final void getSceneMapPosition(ScriptState script, int dummy) {
        try {
            // debugMode selects the secondary queue; the node of the chosen block supplies the
            // model.
            ClientState state = (script.debugMode?script.secondaryQueue:script.primaryQueue).node;
            // Both values default to -1 and are pushed unchanged when no rendered model is found.
            int x = -1;
            int y = -1;
            IntervalTable bounds = state.getRenderedModel(ChartElement.sharedBuffer, -1482114761);
            if(bounds != null) {
                x = bounds.baseIndex * -1121919011;
                y = bounds.count * 144888477;
            }

            // x is pushed first, so y ends on top of the stack.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = x;
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.qq(" + ')');
        }
    }

    static final void drawOverlay(ScriptState script, int dummy) {
        try {
            // The four ints are read upward from the lowered pointer in the order x, y, tint,
            // size.
            script.stackPointer -= -977913284;
            int x = script.intStack[script.stackPointer * -1658466193];
            int y = script.intStack[1 + -1658466193 * script.stackPointer];
            int tint = script.intStack[-1658466193 * script.stackPointer + 2];
            int size = script.intStack[3 + -1658466193 * script.stackPointer];
            // size comes before the effect argument and tint is passed near the end; every other
            // argument is fixed.
            ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, x, y, size, EffectKinds.defaultEffect.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, 256, tint, 1295985828);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.tl(" + ')');
        }
    }

    static final void dispatchInputEvent(ScriptState script, int dummy) {
        try {
            // Uses the same queue choice as the scene position op; the HUD receives the block's
            // node and source along with the script.
            ScriptBlock block = script.debugMode?script.secondaryQueue:script.primaryQueue;
            Hud.handle(block.node, block.source, script, -1726162865);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.lr(" + ')');
        }
    }

    public static String getWebHost(int dummy) {
        try {
            // Builds the host from the "www" prefix; the false flag is passed straight through to
            // buildUrl.
            return Packets.buildUrl("www", false, -1658466193);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.mh(" + ')');
        }
    }

    public static int rgbToHslPacked(int rgb, byte dummy) {
        try {
            // Channels are divided by 256, not 255, so a full channel of 255 becomes 0.996 rather
            // than 1.0.
            double red = (double)(rgb >> 16 & 255) / 256.0D;
            double green = (double)(rgb >> 8 & 255) / 256.0D;
            double blue = (double)(rgb & 255) / 256.0D;
            double min = red;
            if(green < red) {
                min = green;
            }

            if(blue < min) {
                min = blue;
            }

            double max = red;
            if(green > red) {
                max = green;
            }

            if(blue > max) {
                max = blue;
            }

            // A grey colour, where min equals max, keeps hue and saturation at 0; white packs to
            // 127.
            double hue = 0.0D;
            double saturation = 0.0D;
            double lightness = (max + min) / 2.0D;
            if(min != max) {
                // The two saturation branches are exclusive, split at lightness 0.5.
                if(lightness < 0.5D) {
                    saturation = (max - min) / (max + min);
                }

                if(lightness >= 0.5D) {
                    saturation = (max - min) / (2.0D - max - min);
                }

                // Hue is measured in sixths of the colour wheel and ranges from -1 to 5. The max
                // == red branch goes negative when blue exceeds green.
                if(max == red) {
                    hue = (green - blue) / (max - min);
                } else if(max == green) {
                    hue = 2.0D + (blue - red) / (max - min);
                } else if(max == blue) {
                    hue = 4.0D + (red - green) / (max - min);
                }
            }

            // A negative hue such as -0.5 gives (int)(256 * -0.0833) = -21, and the & 255 in the
            // return wraps that to 235.
            int hueValue = (int)(256.0D * (hue / 6.0D));
            int saturationValue = (int)(256.0D * saturation);
            int lightnessValue = (int)(256.0D * lightness);
            // Full saturation gives 256, which is clamped to 255 here.
            if(saturationValue < 0) {
                saturationValue = 0;
            } else if(saturationValue > 255) {
                saturationValue = 255;
            }

            if(lightnessValue < 0) {
                lightnessValue = 0;
            } else if(lightnessValue > 255) {
                lightnessValue = 255;
            }

            // brighter colours keep less saturation
            if(lightnessValue > 243) {
                saturationValue >>= 4;
            } else if(lightnessValue > 217) {
                saturationValue >>= 3;
            } else if(lightnessValue > 192) {
                saturationValue >>= 2;
            } else if(lightnessValue > 179) {
                saturationValue >>= 1;
            }

            // 6 bits hue, 3 bits saturation, 7 bits lightness
            return ((hueValue & 255) >> 2 << 10) + (saturationValue >> 5 << 7) + (lightnessValue >> 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fz.v(" + ')');
        }
    }

}
