/*
 * Packs 256 glyph rasters into one square texture atlas, 16 cells by 16 cells, and draws single
 * glyphs from it. The constructor does all the setup. It sizes the cells from the largest raster
 * and copies every raster into its cell, as alpha-only white texels when translucent or as full
 * ARGB otherwise. It then uploads a vertex buffer holding one textured quad per glyph and stores
 * each glyph's x and y offsets. The draw methods read this shared state and pick a path from the
 * context's blend mode. In OPAQUE mode they point the render pass at the prebuilt quad for the
 * character. In any other mode they add a cell-sized quad to the sprite batch.
 */
package unnamed;

import java.nio.ByteBuffer;

public class AtlasTextRenderer extends TextRenderer {
   /**
    * Atlas texture built once in the constructor; both draw paths sample it.
    */
   final PixelSurface atlas;
   /**
    * Side length of the square atlas in texels, which is cellSize * 16.
    */
   int atlasSize;
   final Interactable vertexBuffer;
   /**
    * Two signed bytes per glyph, the raster's x offset then its y offset. With 512 entries, only
    * characters 0 to 255 can be looked up.
    */
   byte[] glyphOffsets = new byte[512];
   final RenderContext context;
   /**
    * Side of one square cell: the largest width or height among the 256 rasters.
    */
   int cellSize;

   @Override
   void drawGlyphEmbossed(char ch, int x, int y, int colour, boolean italic,
         CharUtil charUtil, int highLight, int lowLight) {
   }

   @Override
   void drawGlyphWithSource(char ch, int x, int y, int colour,
         boolean italic, CharUtil charUtil, int highLight, int lowLight) {
   }

   @Override
   void drawGlyphOutlined(char ch, int x, int y, int colour, boolean italic,
         CharUtil charUtil, int highLight, int lowLight) {
   }

   @Override
   void drawGlyphGlow(char ch, int x, int y, int colour, boolean italic,
         CharUtil charUtil, int highLight, int lowLight) {
   }

   /**
    * Requires at least 256 non-null rasters. Indexed rasters must be IndexedFrame instances and
    * all others RgbFrame instances, or the casts below throw. Example sizing: if the widest raster
    * is 12 and the tallest is 14, cellSize is 14 and the atlas is 224 by 224.
    */
   AtlasTextRenderer(RenderContext context, Archive2 loader,
         Raster[] rasters, boolean translucent) {
      super(context, loader);
      this.context = context;
      this.cellSize = 0;

      // Taking the larger of width and height keeps every cell square and big enough for any glyph
      // in either direction.
      for (int i = 0; i < 256; i++) {
         Raster raster = rasters[i];
         if (raster.getHeight() > this.cellSize) {
            this.cellSize = raster.getHeight();
         }
         if (raster.getWidth() > this.cellSize) {
            this.cellSize = raster.getWidth();
         }
      }

      // The 256 glyphs are packed into a 16x16 grid of square cells
      this.atlasSize = this.cellSize * 16;
      // The translucent path builds one alpha byte per texel and turns it into white ARGB later.
      // The other path writes each glyph's own colours straight into ARGB texels.
      if (translucent) {
         byte[] alphaBuffer = new byte[this.atlasSize * this.atlasSize];

         for (int i = 0; i < 256; i++) {
            Raster raster = rasters[i];
            int height = raster.getHeight();
            int width = raster.getWidth();
            // Cell origin for glyph i: column i % 16, row i / 16. For i = 37 that is column 5, row
            // 2, so x = 5 * cellSize and y = 2 * cellSize. dest is the row-major index of that
            // corner in the atlas.
            int x = i % 16 * this.cellSize;
            int y = i / 16 * this.cellSize;
            int dest = y * this.atlasSize + x;
            int src = 0;
            if (raster.isIndexed()) {
               IndexedFrame indexedRaster = (IndexedFrame) rasters[i];
               // With no alpha channel, a palette index of 0 becomes transparent and any other
               // index becomes fully opaque (byte -1, which is 0xFF).
               if (!indexedRaster.hasAlphaChannel()) {
                  byte[] alpha = indexedRaster.pixels;

                  for (int fy = 0; fy < height; fy++) {
                     for (int fx = 0; fx < width; fx++) {
                        alphaBuffer[dest++] = (byte) (alpha[src++] == 0 ? 0 : -1);
                     }

                     // After one glyph row, skip the rest of the atlas row to reach the same x on
                     // the next row. Each glyph sits in the top-left of its cell, and the unused
                     // part of the cell keeps alpha 0.
                     dest += this.atlasSize - width;
                  }
               } else {
                  byte[] alpha = indexedRaster.alpha;

                  for (int fy = 0; fy < height; fy++) {
                     for (int fxx = 0; fxx < width; fxx++) {
                        alphaBuffer[dest++] = alpha[src++];
                     }

                     dest += this.atlasSize - width;
                  }
               }
            } else {
               RgbFrame rgbRasterizer = (RgbFrame) rasters[i];
               int[] pixels = rgbRasterizer.getPixels(false);
               if (!rgbRasterizer.hasAlpha()) {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fx = 0; fx < width; fx++) {
                        int pixel = pixels[src++];
                        // Weighted brightness (3R + 4G + B) >> 3 becomes the alpha. The weights
                        // add up to 8, so white gives (765 + 1020 + 255) >> 3 = 255 and black
                        // gives 0.
                        alphaBuffer[dest++] = (byte) ((
                              (pixel >> 16 & 255) * 3 + ((pixel >> 8 & 255) << 2) + (pixel & 255)
                        ) >> 3);
                     }

                     dest += this.atlasSize - width;
                  }
               } else {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fx = 0; fx < width; fx++) {
                        int pixel = pixels[src++];
                        // Takes the alpha byte, bits 24 to 31 of the ARGB pixel.
                        alphaBuffer[dest++] = (byte) (pixel >> 24 & 255);
                     }

                     dest += this.atlasSize - width;
                  }
               }
            }
         }

         int[] argbBuffer = new int[alphaBuffer.length];

         for (int ix = 0; ix < alphaBuffer.length; ix++) {
            // The byte is sign-extended when it is widened, but the bits above 8 are shifted out,
            // so -1 becomes 0xFF000000. OR-ing in 16777215 (0xFFFFFF) makes every texel white, so
            // the draw colour alone sets the hue.
            argbBuffer[ix] = alphaBuffer[ix] << 24 | 16777215;
         }

         this.atlas = context.createIntTexture(this.atlasSize, this.atlasSize, false, argbBuffer);
      } else {
         int[] argbBuffer = new int[this.atlasSize * this.atlasSize];

         for (int ix = 0; ix < 256; ix++) {
            Raster raster = rasters[ix];
            int height = raster.getHeight();
            int width = raster.getWidth();
            int x = ix % 16 * this.cellSize;
            int y = ix / 16 * this.cellSize;
            int dest = y * this.atlasSize + x;
            int src = 0;
            if (raster.isIndexed()) {
               IndexedFrame indexedRaster = (IndexedFrame) rasters[ix];
               int[] palette = indexedRaster.palette;
               byte[] alpha = indexedRaster.alpha;
               byte[] indices = indexedRaster.pixels;
               if (alpha != null) {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fx = 0; fx < width; fx++) {
                        // Indices are masked with 0xFF so that bytes above 127 select palette
                        // entries 128 to 255 and never a negative index.
                        argbBuffer[dest++] = alpha[src] << 24 | palette[indices[src] & 0xFF];
                        src++;
                     }

                     dest += this.atlasSize - width;
                  }
               } else {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fxx = 0; fxx < width; fxx++) {
                        byte index;
                        // Index 0 is skipped, leaving the texel at 0, which is fully transparent.
                        if ((index = indices[src++]) != 0) {
                           // -16777216 is 0xFF000000, full opacity combined with the palette
                           // colour.
                           argbBuffer[dest++] = -16777216 | palette[index & 0xFF];
                        } else {
                           dest++;
                        }
                     }

                     dest += this.atlasSize - width;
                  }
               }
            } else {
               RgbFrame rgbRasterizer = (RgbFrame) rasters[ix];
               int[] pixels = rgbRasterizer.getPixels(false);
               if (!rgbRasterizer.hasAlpha()) {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fxx = 0; fxx < width; fxx++) {
                        // With no alpha, pure black (RGB 0) becomes fully transparent and every
                        // other colour fully opaque.
                        int pixel = pixels[src] & 16777215;
                        argbBuffer[dest++] = (pixel == 0 ? 0 : 255) << 24 | pixel;
                        src++;
                     }

                     dest += this.atlasSize - width;
                  }
               } else {
                  for (int fy = 0; fy < height; fy++) {
                     for (int fxx = 0; fxx < width; fxx++) {
                        argbBuffer[dest++] = pixels[src++];
                     }

                     dest += this.atlasSize - width;
                  }
               }
            }
         }

         this.atlas = context.createIntTexture(this.atlasSize, this.atlasSize, false, argbBuffer);
      }

      this.atlas.onAttach(Sentinel.defaultInstance);
      // The quad data is written below; the buffer is reserved first.
      this.vertexBuffer = context.newVertexBuffer(false);
      // The arguments match the data written below. 256 quads × 4 vertices × 5 floats × 4 bytes is
      // 20480 bytes, and each vertex takes 5 floats × 4 bytes, which is 20.
      this.vertexBuffer.canMove(20480, 20);
      // The context's shared scratch buffer is cleared first. Its position after the loop is then
      // exactly the number of bytes to upload.
      ByteBuffer vb = this.context.scratchBuffer;
      vb.clear();
      // Steps per texel in texture-coordinate space: the value scaleWidth or scaleHeight gives for
      // the full atlas size, divided by that size. If it returns 1.0 for a 224-texel atlas, u is
      // 1/224.
      float u = this.atlas.scaleWidth(this.atlasSize) / this.atlasSize;
      float v = this.atlas.scaleHeight(this.atlasSize) / this.atlasSize;

      // One quad per glyph: position (x, y, z) followed by texture coordinates
      for (int i = 0; i < 256; i++) {
         Raster rasterx = rasters[i];
         int height = rasterx.getHeight();
         int width = rasterx.getWidth();
         int yOffset = rasterx.getY();
         int xOffset = rasterx.getX();
         float tx = i % 16 * this.cellSize;
         float ty = i / 16 * this.cellSize;
         float tu1 = tx * u;
         float tv1 = ty * v;
         float tu2 = (tx + width) * u;
         float tv2 = (ty + height) * v;
         // Writes four vertices per glyph in the order (x, y), (x, y + h), (x + w, y + h), (x + w,
         // y). Each has z = 0 and the texture coordinate of the matching corner of the glyph's own
         // width and height. Quad i therefore starts at vertex 4 * i.
         vb.putFloat(xOffset);
         vb.putFloat(yOffset);
         vb.putFloat(0.0F);
         vb.putFloat(tu1);
         vb.putFloat(tv1);
         vb.putFloat(xOffset);
         vb.putFloat(yOffset + height);
         vb.putFloat(0.0F);
         vb.putFloat(tu1);
         vb.putFloat(tv2);
         vb.putFloat(xOffset + width);
         vb.putFloat(yOffset + height);
         vb.putFloat(0.0F);
         vb.putFloat(tu2);
         vb.putFloat(tv2);
         vb.putFloat(xOffset + width);
         vb.putFloat(yOffset);
         vb.putFloat(0.0F);
         vb.putFloat(tu2);
         vb.putFloat(tv1);
      }

      // Uploads vb.position() bytes from the scratch memory to offset 0 of the vertex buffer.
      this.vertexBuffer.setLongIfAbsent(0, vb.position(), this.context.scratchAddress);

      for (int i = 0; i < 256; i++) {
         Raster rastersx = rasters[i];
         // The casts to byte mean only offsets from -128 to 127 are kept as they are.
         this.glyphOffsets[i * 2] = (byte) rastersx.getX();
         this.glyphOffsets[i * 2 + 1] = (byte) rastersx.getY();
      }
   }

   /**
    * Throws ArrayIndexOutOfBoundsException for characters above 255, because glyphOffsets has only
    * 512 entries.
    */
   @Override
   void drawGlyphBold(char ch, int x, int y, int colour, boolean italic) {
      // OPAQUE mode reuses the prebuilt quad from the vertex buffer; every other mode builds a
      // quad through the sprite batch.
      if (this.context.getBlendMode() == BlendMode2.OPAQUE) {
         this.context.beginBatch();
         this.context.setActiveUnit(1);
         BaseWidget base = this.context.renderPass;
         base.frontBuffer = this.atlas;
         base.onMouseMove(0, colour);
         // h holds the surface width and w the surface height. The scale of 2 / size and the
         // offset of -1 map pixel positions into the range -1 to 1.
         float h = this.context.getSurface((byte) 5).getWidth();
         float w = this.context.getSurface((byte) 5).getHeight();
         base.pendingQueue.setScale(2.0F / h, 2.0F / w, 1.0F, 1.0F);
         // A glyph at pixel x lands at 2 * (x + texel offset) / width - 1. For an 800-wide
         // surface, x = 400 and offset 0, that is 0.
         base.pendingQueue.elements[12] = 2.0F * (x + this.context.getTexelOffset()) / h - 1.0F;
         base.pendingQueue.elements[13] = 2.0F * (y + this.context.getTexelOffset()) / w - 1.0F;
         base.pendingQueue.elements[14] = -1.0F;
         base.spareQueue.clear();
         base.listener = this.vertexBuffer;
         // Selects the glyph's quad: four vertices per glyph, as written in the constructor.
         base.stateFlags = ch * 4;
         base.renderer = this.context.renderer;
         base.onDispose();
      } else {
         // Moves the draw position by the raster offsets stored in the constructor.
         int xOffset = this.glyphOffsets[ch * 2];
         int yOffset = this.glyphOffsets[ch * 2 + 1];
         x += xOffset;
         y += yOffset;
         // The quad spans a whole cell rather than just the glyph, matching the full-cell texture
         // rectangle below.
         int x2 = x + this.cellSize;
         int y2 = y + this.cellSize;
         // Texture coordinates span the character's cell. For ch = 65, that is column 1 and row 4,
         // so u runs from 1/16 to 2/16 of getAlpha() and v from 4/16 to 5/16 of getSharpness(). ch
         // / 16 is integer division before the float divide.
         this.context.spriteBatch.addQuad(
               x,
               y,
               x2,
               y2,
               ch % 16 / 16.0F * this.atlas.getAlpha(),
               ch / 16 / 16.0F * this.atlas.getSharpness(),
               (ch % 16 + 1) / 16.0F * this.atlas.getAlpha(),
               (ch / 16 + 1) / 16.0F * this.atlas.getSharpness(),
               this.atlas,
               colour
         );
      }
   }

   /**
    * Its body matches drawGlyphBold line for line, so a change to either path has to be made in
    * all four draw methods.
    */
   @Override
   void drawGlyphPlain(char ch, int x, int y, int colour, boolean italic) {
      if (this.context.getBlendMode() == BlendMode2.OPAQUE) {
         this.context.beginBatch();
         this.context.setActiveUnit(1);
         BaseWidget base = this.context.renderPass;
         base.frontBuffer = this.atlas;
         base.onMouseMove(0, colour);
         float h = this.context.getSurface((byte) 5).getWidth();
         float w = this.context.getSurface((byte) 5).getHeight();
         base.pendingQueue.setScale(2.0F / h, 2.0F / w, 1.0F, 1.0F);
         base.pendingQueue.elements[12] = 2.0F * (x + this.context.getTexelOffset()) / h - 1.0F;
         base.pendingQueue.elements[13] = 2.0F * (y + this.context.getTexelOffset()) / w - 1.0F;
         base.pendingQueue.elements[14] = -1.0F;
         base.spareQueue.clear();
         base.listener = this.vertexBuffer;
         base.stateFlags = ch * 4;
         base.renderer = this.context.renderer;
         base.onDispose();
      } else {
         int xOffset = this.glyphOffsets[ch * 2];
         int yOffset = this.glyphOffsets[ch * 2 + 1];
         x += xOffset;
         y += yOffset;
         int x2 = x + this.cellSize;
         int y2 = y + this.cellSize;
         this.context.spriteBatch.addQuad(
               x,
               y,
               x2,
               y2,
               ch % 16 / 16.0F * this.atlas.getAlpha(),
               ch / 16 / 16.0F * this.atlas.getSharpness(),
               (ch % 16 + 1) / 16.0F * this.atlas.getAlpha(),
               (ch / 16 + 1) / 16.0F * this.atlas.getSharpness(),
               this.atlas,
               colour
         );
      }
   }

   /**
    * Same steps as drawGlyphBold, with the same limit of characters 0 to 255.
    */
   @Override
   void drawGlyphItalic(char ch, int x, int y, int colour, boolean italic) {
      if (this.context.getBlendMode() == BlendMode2.OPAQUE) {
         this.context.beginBatch();
         this.context.setActiveUnit(1);
         BaseWidget base = this.context.renderPass;
         base.frontBuffer = this.atlas;
         base.onMouseMove(0, colour);
         float h = this.context.getSurface((byte) 5).getWidth();
         float w = this.context.getSurface((byte) 5).getHeight();
         base.pendingQueue.setScale(2.0F / h, 2.0F / w, 1.0F, 1.0F);
         base.pendingQueue.elements[12] = 2.0F * (x + this.context.getTexelOffset()) / h - 1.0F;
         base.pendingQueue.elements[13] = 2.0F * (y + this.context.getTexelOffset()) / w - 1.0F;
         base.pendingQueue.elements[14] = -1.0F;
         base.spareQueue.clear();
         base.listener = this.vertexBuffer;
         base.stateFlags = ch * 4;
         base.renderer = this.context.renderer;
         base.onDispose();
      } else {
         int xOffset = this.glyphOffsets[ch * 2];
         int yOffset = this.glyphOffsets[ch * 2 + 1];
         x += xOffset;
         y += yOffset;
         int x2 = x + this.cellSize;
         int y2 = y + this.cellSize;
         this.context.spriteBatch.addQuad(
               x,
               y,
               x2,
               y2,
               ch % 16 / 16.0F * this.atlas.getAlpha(),
               ch / 16 / 16.0F * this.atlas.getSharpness(),
               (ch % 16 + 1) / 16.0F * this.atlas.getAlpha(),
               (ch / 16 + 1) / 16.0F * this.atlas.getSharpness(),
               this.atlas,
               colour
         );
      }
   }

   /**
    * Same steps as drawGlyphBold. Keep the four copies in step.
    */
   @Override
   void drawGlyph(char ch, int x, int y, int colour, boolean italic) {
      if (this.context.getBlendMode() == BlendMode2.OPAQUE) {
         this.context.beginBatch();
         this.context.setActiveUnit(1);
         BaseWidget base = this.context.renderPass;
         base.frontBuffer = this.atlas;
         base.onMouseMove(0, colour);
         float h = this.context.getSurface((byte) 5).getWidth();
         float w = this.context.getSurface((byte) 5).getHeight();
         base.pendingQueue.setScale(2.0F / h, 2.0F / w, 1.0F, 1.0F);
         base.pendingQueue.elements[12] = 2.0F * (x + this.context.getTexelOffset()) / h - 1.0F;
         base.pendingQueue.elements[13] = 2.0F * (y + this.context.getTexelOffset()) / w - 1.0F;
         base.pendingQueue.elements[14] = -1.0F;
         base.spareQueue.clear();
         base.listener = this.vertexBuffer;
         base.stateFlags = ch * 4;
         base.renderer = this.context.renderer;
         base.onDispose();
      } else {
         int xOffset = this.glyphOffsets[ch * 2];
         int yOffset = this.glyphOffsets[ch * 2 + 1];
         x += xOffset;
         y += yOffset;
         int x2 = x + this.cellSize;
         int y2 = y + this.cellSize;
         this.context.spriteBatch.addQuad(
               x,
               y,
               x2,
               y2,
               ch % 16 / 16.0F * this.atlas.getAlpha(),
               ch / 16 / 16.0F * this.atlas.getSharpness(),
               (ch % 16 + 1) / 16.0F * this.atlas.getAlpha(),
               (ch / 16 + 1) / 16.0F * this.atlas.getSharpness(),
               this.atlas,
               colour
         );
      }
   }
}
