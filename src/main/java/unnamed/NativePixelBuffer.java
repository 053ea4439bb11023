/*
 * Builds one batch of geometry for a model: a per-cell bitmask picks which triangles of each cell
 * are drawn, and a native block of 4-byte pixels holds their colours. markFaceBit and its twins
 * set mask bits. fillIndexBuffer and fillIndexBufferRange then write the chosen vertex indices
 * into the engine's shared scratch buffer and record how many there are and their range. Pixel
 * colours follow a fixed order: allocatePixels, then one write...Pixel call per entry (each
 * applies the optional sprite blend, the level bias and a float scale), then the fillOpaque family
 * for alpha. A releasePixels variant ends the sequence by handing the block to a new vertex buffer
 * and freeing it.
 */
package unnamed;

import java.nio.ByteBuffer;

public class NativePixelBuffer extends LinkedNode2 {
    /**
     * Supplies cells (one vertex index list per cell), the grid width and height, and the render
     * context.
     */
    final BlockMap model;
    final RenderContext engine;
    /**
     * A value of -1 skips the per-sprite blend and bias steps in every write...Pixel method.
     */
    final int spriteId;
    final float brightness;
    /**
     * Start of the native block from allocatePixels, 4 bytes per pixel with byte 3 as alpha; the
     * release methods free it, after which it must not be written.
     */
    long memoryAddress;
    /**
     * One int per model cell, row-major; bit i set means triangle i (list entries 3i..3i+2) of
     * that cell's vertex list is emitted.
     */
    int[] faceMask;
    Position style;
    Interactable pixelBuffer;
    /**
     * Number of indices written by the last fill, three per selected triangle.
     */
    int triangleCount = 0;
    /**
     * Smallest and largest unsigned vertex index written by the last fill; they stay at 32767 and
     * -32768 when nothing is written.
     */
    int minVertex = 0;
    int maxVertex = 0;
    /**
     * Counts every mark call, including calls that set a bit already set.
     */
    int flagCount = 0;

    /**
     * Sets the alpha byte of one pixel to 0xFF and leaves the colour bytes untouched.
     */
    void fillOpaque(int pixelIndex) {
        engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 3, (byte) -1);
    }

    /**
     * Reserves count*4 bytes of native memory and clears every alpha byte (offsets 3, 7, 11, …),
     * so pixels stay transparent until a fillOpaque call. The colour bytes are left for the
     * write...Pixel methods. count*4 is int arithmetic, so count must stay below 2^29, and this
     * must run before any pixel write or release.
     */
    void allocatePixels(int count) {
        memoryAddress = engine.unsafe.allocateMemory(count * 4);

        for (int offset = 3; offset < count * 4; offset += 4)
            engine.unsafe.putByte(memoryAddress + offset, (byte) 0);

    }

    /**
     * Computes a pixel's final RGB and writes it into bytes 0–2 of its slot. With a sprite set,
     * the entry's blend weight mixes the colour toward a grey built from intensity and its level
     * bias brightens each channel; scale is applied last, with clamping.
     */
    void writeTintedPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            // The entry is looked up on every call; its lastRotation byte acts as the blend weight
            // (0–255) and its levelByte as the brightness bias.
            GameConstants variant = engine.objectDefs.getEntry(spriteId, 412963650);
            int mode = variant.lastRotation & 255;

            // Blending runs only when the weight is nonzero and the entry's pendingByte is not 4.
            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                // intensity is clamped: below 0 gives black and above 127 gives white.
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    // grey level: intensity repeated in each colour channel
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    // Weighted mix of color and hue with weights remaining/256 and mode/256; red
                    // and blue are computed together in one int and green separately. For example,
                    // mode 128, color 0xFF0000 and hue 0x808080 (intensity 64) give red
                    // (255*128+128*128)>>8 = 191 and green and blue (128*128)>>8 = 64, so the
                    // result is 0xBF4040.
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            // A nonzero levelByte b scales each channel by (256+b)/256, capped at 255. With b =
            // 128, a channel of 100 becomes 100*384>>8 = 150, while 200 hits the 65535 cap and
            // becomes 255.
            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                // Each product is 16-bit fixed point, so its high byte is the new 8-bit channel.
                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        // A scale of exactly 1.0 skips this step; otherwise each channel is multiplied, truncated
        // and clamped to 0–255. For example, 200 at scale 1.5 gives 300, clamped to 255, and 100
        // at 0.5 gives 50.
        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        // Byte order 0 stores R, G, B at offsets 0–2; any other value stores B, G, R. Byte 3
        // (alpha) is never written here.
        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Same alpha write as fillOpaque.
     */
    void fillOpaqueSlot(int pixelIndex) {
        engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 3, (byte) -1);
    }

    /**
     * Same colour steps as writeTintedPixel, with only the second getEntry argument differing, so
     * any change to the colour math has to be made in all five writers.
     */
    void writeShadedPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            GameConstants variant = engine.objectDefs.getEntry(spriteId, 960904935);
            int mode = variant.lastRotation & 255;

            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Creates a vertex buffer, passes it the byte length count*4 and the native address, then
     * frees the block. count must match the allocatePixels count, and no pixel may be written
     * afterwards because memoryAddress then points at freed memory.
     */
    void releasePixels(int count) {
        pixelBuffer = engine.newVertexBuffer(false);
        pixelBuffer.canAttack(count * 4, 4);
        pixelBuffer.setLongIfChanged(0, count * 4, memoryAddress);
        engine.unsafe.freeMemory(memoryAddress);
    }

    /**
     * Writes the indices of every selected triangle of the listed cells, in list order, into
     * engine.scratchBuffer at its current position, which is neither reset nor flipped here. Cells
     * with a zero mask or no vertex list are skipped. For example, mask 0b101 over a 9-entry list
     * writes triangles 0 and 2 as six shorts, so triangleCount ends at 6.
     */
    void fillIndexBuffer(int[] indices, int count) {
        triangleCount = 0;
        minVertex = Short.MAX_VALUE;
        maxVertex = Short.MIN_VALUE;

        ByteBuffer buffer = engine.scratchBuffer;

        for (int entryIndex = 0; entryIndex < count; entryIndex++) {

            int faceIndex = indices[entryIndex];
            short[] vertices = model.cells[faceIndex];
            int mask = faceMask[faceIndex];

            if (mask != 0 && vertices != null) {

                int bitIndex = 0;
                int cursor = 0;

                // each mask bit selects one triangle (three indices)
                while (cursor < vertices.length) {

                    // bitIndex advances for every triangle, selected or not, so bit i always lines
                    // up with entries 3i..3i+2.
                    if ((mask & 1 << bitIndex++) != 0) {

                        for (int component = 0; component < 3; component++) {

                            // The value is read as unsigned, so stored values 0–65535 are kept for
                            // the min/max check, and putShort writes back the same 16 bits.
                            int value = vertices[cursor++] & 65535;

                            if (value > maxVertex)
                                maxVertex = value;

                            if (value < minVertex)
                                minVertex = value;

                            buffer.putShort((short) value);
                        }

                        triangleCount += 3;

                    } else
                        cursor += 3;
                }
            }
        }
    }

    /**
     * Same alpha write as fillOpaque.
     */
    void fillOpaqueAt(int pixelIndex) {
        engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 3, (byte) -1);
    }

    /**
     * Same steps and call-order rule as releasePixels.
     */
    void releasePixelsAt(int count) {
        pixelBuffer = engine.newVertexBuffer(false);
        pixelBuffer.canAttack(count * 4, 4);
        pixelBuffer.setLongIfChanged(0, count * 4, memoryAddress);
        engine.unsafe.freeMemory(memoryAddress);
    }

    /**
     * Sets triangle bit `bit` of the cell at (column, row), indexing faceMask row-major with the
     * model's width. Java masks the shift to 0–31, so only bits 0–31 name distinct triangles.
     */
    void markFaceBit(int column, int row, int bit) {
        faceMask[row * (model.width * -1751393729) + column] |= 1 << bit;
        flagCount++;
    }

    /**
     * Same as markFaceBit.
     */
    void markFaceBitAlt(int column, int row, int bit) {
        faceMask[row * (model.width * -1751393729) + column] |= 1 << bit;
        flagCount++;
    }

    /**
     * Same colour steps as writeTintedPixel.
     */
    void writeDimmedPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            GameConstants variant = engine.objectDefs.getEntry(spriteId, -1840613378);
            int mode = variant.lastRotation & 255;

            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Same colour steps as writeTintedPixel.
     */
    void writeBlendedPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            GameConstants variant = engine.objectDefs.getEntry(spriteId, -706309751);
            int mode = variant.lastRotation & 255;

            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Same steps and call-order rule as releasePixels.
     */
    void releasePixelsSlot(int count) {
        pixelBuffer = engine.newVertexBuffer(false);
        pixelBuffer.canAttack(count * 4, 4);
        pixelBuffer.setLongIfChanged(0, count * 4, memoryAddress);
        engine.unsafe.freeMemory(memoryAddress);
    }

    /**
     * Same colour steps as writeTintedPixel.
     */
    void writeHighlightPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            GameConstants variant = engine.objectDefs.getEntry(spriteId, 322669164);
            int mode = variant.lastRotation & 255;

            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Takes the render context from the owner and sizes faceMask to one int per cell of the
     * owner's width × height grid; brightness is widened to float.
     */
    NativePixelBuffer(BlockMap owner, int spriteId, int brightness, Position bounds) {
        this.model = owner;
        this.engine = this.model.renderContext;
        this.spriteId = spriteId;
        this.brightness = brightness;
        this.style = bounds;
        this.faceMask = new int[this.model.width * -1751393729 * (this.model.height * 1765937373)];
    }

    /**
     * Same as markFaceBit.
     */
    void markFaceBitSlot(int column, int row, int bit) {
        faceMask[row * (model.width * -1751393729) + column] |= 1 << bit;
        flagCount++;
    }

    /**
     * Same steps and call-order rule as releasePixels.
     */
    void releasePixelsRange(int count) {
        pixelBuffer = engine.newVertexBuffer(false);
        pixelBuffer.canAttack(count * 4, 4);
        pixelBuffer.setLongIfChanged(0, count * 4, memoryAddress);
        engine.unsafe.freeMemory(memoryAddress);
    }

    /**
     * Same colour steps as writeTintedPixel.
     */
    void writeOverlayPixel(int pixelIndex, int color, int intensity, float scale) {
        if (spriteId != -1) {
            GameConstants variant = engine.objectDefs.getEntry(spriteId, -197084615);
            int mode = variant.lastRotation & 255;

            if (mode != 0 && variant.pendingByte != 4) {
                int hue;
                if (intensity < 0)
                    hue = 0;
                else if (intensity > 127)
                    hue = 16777215;
                else
                    hue = 131586 * intensity;

                if (mode == 256)
                    color = hue;
                else {
                    int remaining = 256 - mode;
                    color = ((color & 16711935) * remaining + (hue & 16711935) * mode & -16711936) + ((color & '\uff00') * remaining + (hue & '\uff00') * mode & 16711680) >> 8;
                }
            }

            int bias = variant.levelByte & 255;
            if (bias != 0) {
                bias += 256;
                int r = (color & 16711680) >> 16;
                r *= bias;
                if (r > 65535)
                    r = 65535;

                int g = (color & '\uff00') >> 8;
                g *= bias;
                if (g > 65535)
                    g = 65535;

                int b = color & 255;
                b *= bias;
                if (b > 65535)
                    b = 65535;

                color = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
            }
        }

        if (scale != 1.0F) {
            int r = (color >> 16);
            int g = (color >> 8);
            int b = (color);

            r &= 255;
            g &= 255;
            b &= 255;

            int adjustedR = (int) (r * scale);
            if (adjustedR < 0)
                adjustedR = 0;
            else if (adjustedR > 255)
                adjustedR = 255;

            int adjustedG = (int) (g * scale);
            if (adjustedG < 0)
                adjustedG = 0;
            else if (adjustedG > 255)
                adjustedG = 255;

            int adjustedB = (int) (b * scale);
            if (adjustedB < 0)
                adjustedB = 0;
            else if (adjustedB > 255)
                adjustedB = 255;

            color = adjustedR << 16 | adjustedG << 8 | adjustedB;
        }

        if (engine.byteOrder == 0) {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color >> 16));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color));
        } else {
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 0, (byte) (color));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 1, (byte) (color >> 8));
            engine.unsafe.putByte(memoryAddress + pixelIndex * 4 + 2, (byte) (color >> 16));
        }
    }

    /**
     * Same steps as fillIndexBuffer, including the counter resets and writing at the shared
     * scratch buffer's current position.
     */
    void fillIndexBufferRange(int[] indices, int count) {
        triangleCount = 0;
        minVertex = Short.MAX_VALUE;
        maxVertex = Short.MIN_VALUE;

        ByteBuffer buffer = engine.scratchBuffer;

        for (int entryIndex = 0; entryIndex < count; entryIndex++) {

            int faceIndex = indices[entryIndex];
            short[] vertices = model.cells[faceIndex];
            int mask = faceMask[faceIndex];

            if (mask != 0 && vertices != null) {

                int bitIndex = 0;
                int cursor = 0;

                while (cursor < vertices.length) {

                    if ((mask & 1 << bitIndex++) != 0) {

                        for (int component = 0; component < 3; component++) {

                            int value = vertices[cursor++] & 65535;

                            if (value > maxVertex)
                                maxVertex = value;

                            if (value < minVertex)
                                minVertex = value;

                            buffer.putShort((short) value);
                        }

                        triangleCount += 3;

                    } else
                        cursor += 3;
                }
            }
        }
    }
}
