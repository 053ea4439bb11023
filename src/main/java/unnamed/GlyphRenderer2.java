/*
 * Packs 256 glyph images into one square OpenGL texture atlas, records one textured quad per glyph
 * in a display list, and draws single glyphs by setting a colour, translating, and calling that
 * glyph's list. The constructor chooses between a one-byte-per-texel coverage atlas and a full
 * ARGB atlas and records the choice in alphaAtlas, which every draw method reads to pick its
 * combine setup. drawGlyph, drawGlyphBold, drawGlyphItalic and drawGlyphPlain share one body that
 * uses only the atlas. drawGlyphEmbossed, drawGlyphWithSource, drawGlyphOutlined and drawGlyphGlow
 * share another body that also binds a page texture on unit 1 with generated coordinates, then
 * undoes that setup before returning.
 */
package unnamed;

import jaggl.OpenGL;

public class GlyphRenderer2
  extends TextRenderer
{
  /**
   * Context whose texture, unit and combine helpers every draw method calls; the same object is
   * also passed to the superclass.
   */
  final GlContext renderer;
  /**
   * Holds 256 lists, one per glyph index, each drawing that glyph's quad with its offset already
   * applied.
   */
  final DisplayList glyphs;
  /**
   * Atlas of 16 by 16 square cells, each maxSize pixels on a side, built once in the constructor.
   */
  final GlTexture3 texture;
  /**
   * True when the atlas holds one coverage byte per texel, false when it holds full ARGB pixels;
   * every draw method reads it to choose its combine branch.
   */
  final boolean alphaAtlas;
  
  @Override
void drawGlyphEmbossed(char character, int x, int y, int argb, boolean flag, CharUtil canvas, int u0, int v0)
  {
    // The cast throws ClassCastException unless canvas is a BitmapSprite; the sprite's texture is
    // the one sampled on unit 1.
    GlTexture3 pageTexture = ((BitmapSprite)canvas).sprite;
    renderer.begin2D();
    renderer.bindTexture(texture);
    // The first branch is taken only for an ARGB atlas with flag clear; otherwise the combine
    // source is changed, and the check at the end of the method undoes it under the same
    // condition.
    if ((!alphaAtlas) && (!flag))
    {
      renderer.setCombineModes(7681, 7681);
    }
    else
    {
      renderer.setCombineModes(7681, 8448);
      renderer.setCombineSource(0, 34168, 768);
    }
    // Unit 1 gets the page texture with the same combine arguments that the second branch above
    // gives the atlas.
    renderer.setActiveUnit(1);
    renderer.bindTexture(pageTexture);
    renderer.setCombineModes(7681, 8448);
    renderer.setCombineSource(0, 34168, 768);
    // Eye-linear generation on S and T samples the page texture by on-screen position instead of
    // by the texture coordinates stored in the display list.
    OpenGL.glTexGeni(8192, 9472, 9216);
    OpenGL.glTexGeni(8193, 9472, 9216);
    // sx and sy turn a distance in pixels into the page texture's coordinate range.
    float sx = pageTexture.widthRatio / pageTexture.width;
    float sy = pageTexture.heightRatio / pageTexture.height;
    // The planes give s = (x - u0) * sx and t = (y - v0) * sy, so (u0, v0) samples the page
    // origin. They are set before glTranslatef, so the page stays fixed on screen while glyphs
    // move across it.
    OpenGL.glTexGenfv(8192, 9474, new float[] { sx, 0.0F, 0.0F, -u0 * sx }, 0);
    OpenGL.glTexGenfv(8193, 9474, new float[] { 0.0F, sy, 0.0F, -v0 * sy }, 0);
    OpenGL.glEnable(3168);
    OpenGL.glEnable(3169);
    // Red comes from bits 16 to 23, green from 8 to 15, blue from 0 to 7 and alpha from the top
    // byte; 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128.
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    // The char value selects the list; the constructor records only indices 0 to 255.
    glyphs.callListIndex(character);
    // Resets the matrix so this glyph's translate does not add onto the next draw.
    OpenGL.glLoadIdentity();
    // Tear-down reverses the setup: generation off, combine state reset, page texture unbound,
    // then back to unit 0.
    OpenGL.glDisable(3168);
    OpenGL.glDisable(3169);
    renderer.setCombineSource(0, 5890, 768);
    renderer.setCombineModes(8448, 8448);
    renderer.bindTexture(null);
    renderer.setActiveUnit(0);
    // Undoes the source change from the second branch, after returning to unit 0, where that
    // change was made.
    if ((alphaAtlas) || (flag)) {
      renderer.setCombineSource(0, 5890, 768);
    }
  }
  


  @Override
void drawGlyph(char character, int x, int y, int argb, boolean flag)
  {
    renderer.begin2D();
    renderer.bindTexture(texture);
    // Same branch rule as in the page-texture variants: only an ARGB atlas with flag clear leaves
    // the combine source untouched.
    if ((!alphaAtlas) && (!flag))
    {
      renderer.setCombineModes(7681, 7681);
    }
    else
    {
      renderer.setCombineModes(7681, 8448);
      renderer.setCombineSource(0, 34168, 768);
    }
    // With 0xFF00FF00 the glyph is drawn green 255 at full alpha.
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    // The glyph's size and offset come from its recorded list, so x and y only place the pen.
    glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    // Restores the combine source only when the branch above changed it.
    if ((alphaAtlas) || (flag)) {
      renderer.setCombineSource(0, 5890, 768);
    }
  }
  

  @Override
void drawGlyphWithSource(char character, int x, int y, int argb, boolean flag, CharUtil canvas, int u0, int v0)
  {
    // Same setup and tear-down as drawGlyphEmbossed; canvas must be a BitmapSprite or the cast
    // throws.
    GlTexture3 pageTexture = ((BitmapSprite)canvas).sprite;
    renderer.begin2D();
    renderer.bindTexture(texture);
    if ((!alphaAtlas) && (!flag))
    {
      renderer.setCombineModes(7681, 7681);
    }
    else
    {
      renderer.setCombineModes(7681, 8448);
      renderer.setCombineSource(0, 34168, 768);
    }
    renderer.setActiveUnit(1);
    renderer.bindTexture(pageTexture);
    renderer.setCombineModes(7681, 8448);
    renderer.setCombineSource(0, 34168, 768);
    OpenGL.glTexGeni(8192, 9472, 9216);
    OpenGL.glTexGeni(8193, 9472, 9216);
    float sx = pageTexture.widthRatio / pageTexture.width;
    float sy = pageTexture.heightRatio / pageTexture.height;
    // With u0 = 40, a glyph pixel at screen x = 50 samples the page at s = 10 * sx.
    OpenGL.glTexGenfv(8192, 9474, new float[] { sx, 0.0F, 0.0F, -u0 * sx }, 0);
    OpenGL.glTexGenfv(8193, 9474, new float[] { 0.0F, sy, 0.0F, -v0 * sy }, 0);
    OpenGL.glEnable(3168);
    OpenGL.glEnable(3169);
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    OpenGL.glDisable(3168);
    OpenGL.glDisable(3169);
    renderer.setCombineSource(0, 5890, 768);
    renderer.setCombineModes(8448, 8448);
    renderer.bindTexture(null);
    renderer.setActiveUnit(0);
    // Undone only under the same condition that changed it before unit 1 was set up.
    if ((alphaAtlas) || (flag)) {
      renderer.setCombineSource(0, 5890, 768);
    }
  }
  

  @Override
void drawGlyphOutlined(char character, int x, int y, int argb, boolean flag, CharUtil canvas, int u0, int v0)
  {
    // Same body as drawGlyphEmbossed, including the unit 1 page texture and its tear-down.
    GlTexture3 pageTexture = ((BitmapSprite)canvas).sprite;
    renderer.begin2D();
    renderer.bindTexture(texture);
    if ((!alphaAtlas) && (!flag))
    {
      renderer.setCombineModes(7681, 7681);
    }
    else
    {
      renderer.setCombineModes(7681, 8448);
      renderer.setCombineSource(0, 34168, 768);
    }
    renderer.setActiveUnit(1);
    renderer.bindTexture(pageTexture);
    renderer.setCombineModes(7681, 8448);
    renderer.setCombineSource(0, 34168, 768);
    OpenGL.glTexGeni(8192, 9472, 9216);
    OpenGL.glTexGeni(8193, 9472, 9216);
    float sx = pageTexture.widthRatio / pageTexture.width;
    float sy = pageTexture.heightRatio / pageTexture.height;
    OpenGL.glTexGenfv(8192, 9474, new float[] { sx, 0.0F, 0.0F, -u0 * sx }, 0);
    OpenGL.glTexGenfv(8193, 9474, new float[] { 0.0F, sy, 0.0F, -v0 * sy }, 0);
    OpenGL.glEnable(3168);
    OpenGL.glEnable(3169);
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    OpenGL.glDisable(3168);
    OpenGL.glDisable(3169);
    renderer.setCombineSource(0, 5890, 768);
    renderer.setCombineModes(8448, 8448);
    renderer.bindTexture(null);
    renderer.setActiveUnit(0);
    if ((alphaAtlas) || (flag)) {
      renderer.setCombineSource(0, 5890, 768);
    }
  }
  

  @Override
void drawGlyphBold(char character, int x, int y, int argb, boolean flag)
  {
    renderer.begin2D();
    renderer.bindTexture(texture);
    if ((!alphaAtlas) && (!flag))
    {
      renderer.setCombineModes(7681, 7681);
    }
    else
    {
      renderer.setCombineModes(7681, 8448);
      renderer.setCombineSource(0, 34168, 768);
    }
    // 0xFFFFFFFF tints white at full alpha, leaving the atlas colours unchanged wherever the
    // combine modulates.
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    if ((alphaAtlas) || (flag)) {
      renderer.setCombineSource(0, 5890, 768);
    }
  }
  

  /**
   * glyphModels needs at least 256 non-null entries; each must be an IndexedFrame when isIndexed()
   * is true and an RgbFrame otherwise, or the casts below throw.
   */
  GlyphRenderer2(GlContext renderer, Archive2 archive, Raster[] glyphModels, boolean alphaAtlasRequested)
  {
    super(renderer, archive);

    this.renderer = renderer;
    
    // Each of the 256 glyphs gets a square cell in a 16x16 atlas
    int maxSize = 0;
    // maxSize becomes the largest width or height over all 256 glyphs, so every glyph fits inside
    // its square cell.
    for (int i = 0; i < 256; i++) {
      Raster glyph = glyphModels[i];
      if (glyph.getHeight() > maxSize) {
        maxSize = glyph.getHeight();
      }
      if (glyph.getWidth() > maxSize) {
        maxSize = glyph.getWidth();
      }
    }
    
    // With maxSize 12 the atlas is 192 by 192 texels.
    int atlasSize = maxSize * 16;
    if (alphaAtlasRequested) {
      byte[] bytes = new byte[atlasSize * atlasSize];
      
      for (int i = 0; i < 256; i++) {
        Raster glyph = glyphModels[i];
        int glyphHeight = glyph.getHeight();
        int glyphWidth = glyph.getWidth();
        // Cells run in row-major order; with maxSize 12 and atlasSize 192, glyph 65 sits in row 4,
        // column 1, so cellPos = 4 * 12 * 192 + 12 = 9228.
        int cellX = i % 16 * maxSize;
        int cellPos = i / 16 * (maxSize * atlasSize) + cellX;
        int srcIdx = 0;
        if (glyph.isIndexed()) {
          IndexedFrame indexed = (IndexedFrame)glyphModels[i];
          if (indexed.isPlain()) {
            byte[] indices = indexed.pixels;
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                // Index 0 becomes zero coverage and any other index becomes full coverage (byte
                // -1, which is 255 unsigned).
                bytes[(cellPos++)] = ((byte)(indices[(srcIdx++)] == 0 ? 0 : -1));
              }
              // Moves to the same column on the next atlas row; texels right of or below a smaller
              // glyph keep the array default of 0.
              cellPos += atlasSize - glyphWidth;
            }
          } else {
            byte[] alphaData = indexed.alpha;
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                // The frame's own alpha bytes are copied directly as coverage.
                bytes[(cellPos++)] = alphaData[(srcIdx++)];
              }
              cellPos += atlasSize - glyphWidth;
            }
          }
        } else {
          RgbFrame rgb = (RgbFrame)glyphModels[i];
          int[] pixels = rgb.getPixels(false);
          if (!rgb.isPacked()) {
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                int pixel = pixels[(srcIdx++)];
                // Because + binds tighter than >>, coverage is (3R + 4G + B) >> 3; white gives
                // 2040 >> 3 = 255 and pure red gives 765 >> 3 = 95.
                bytes[(cellPos++)] = ((byte)((pixel >> 16 & 0xFF) * 3 + (pixel >> 8 & 0xFF) * 4 + (pixel & 0xFF) >> 3));
              }
              cellPos += atlasSize - glyphWidth;
            }
          } else {
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                // Packed pixels carry alpha in their top byte, and that byte is used as coverage.
                bytes[(cellPos++)] = ((byte)(pixels[(srcIdx++)] >> 24 & 0xFF));
              }
              cellPos += atlasSize - glyphWidth;
            }
          }
        }
      }
      


      texture = GlTexture3.createByteTexture(renderer, PixelFormat.TYPE_EIGHT, TextureSize.UNSIGNED_BYTE, atlasSize, atlasSize, false, bytes, PixelFormat.TYPE_EIGHT);
      


      alphaAtlas = true;
    } else {
      int[] pixels = new int[atlasSize * atlasSize];
      
      for (int i = 0; i < 256; i++) {
        Raster glyph = glyphModels[i];
        int glyphHeight = glyph.getHeight();
        int glyphWidth = glyph.getWidth();
        int cellX = i % 16 * maxSize;
        int cellPos = i / 16 * (maxSize * atlasSize) + cellX;
        int srcIdx = 0;
        if (glyph.isIndexed()) {
          IndexedFrame indexed = (IndexedFrame)glyphModels[i];
          int[] palette = indexed.palette;
          byte[] alphaData = indexed.alpha;
          byte[] indices = indexed.pixels;
          
          if (alphaData != null) {
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                // alphaData[srcIdx] is read before indices[srcIdx++] increments, so both refer to
                // the same pixel; the byte's sign extension is shifted out by << 24.
                pixels[(cellPos++)] = (alphaData[srcIdx] << 24 | palette[(indices[(srcIdx++)] & 0xFF)]);
              }
              cellPos += atlasSize - glyphWidth;
            }
          } else {
            for (int j = 0; j < glyphHeight; j++) { 
              for (int k = 0; k < glyphWidth; k++) {
                byte index;
                // Index 0 stays 0, fully transparent; any other index is written fully opaque.
                if ((index = indices[(srcIdx++)]) != 0) {
                  pixels[(cellPos++)] = (0xFF000000 | palette[(index & 0xFF)]);
                } else {
                  cellPos++;
                }
              }
              cellPos += atlasSize - glyphWidth; }
          }
        } else {
          RgbFrame rgb = (RgbFrame)glyphModels[i];
          int[] rgbPixels = rgb.getPixels(false);
          if (!rgb.isPacked()) {
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                int pixel = rgbPixels[srcIdx] & 0xFFFFFF;
                // Pure black becomes fully transparent and every other colour becomes opaque.
                pixels[(cellPos++)] = ((pixel == 0 ? 0 : 255) << 24 | pixel);
                srcIdx++;
              }
              cellPos += atlasSize - glyphWidth;
            }
          } else {
            for (int j = 0; j < glyphHeight; j++) {
              for (int k = 0; k < glyphWidth; k++) {
                // Packed pixels are copied as they are, keeping their own alpha.
                pixels[(cellPos++)] = rgbPixels[(srcIdx++)];
              }
              cellPos += atlasSize - glyphWidth;
            }
          }
        }
      }
      texture = GlTexture3.createPixelTexture(renderer, atlasSize, atlasSize, false, pixels, 0, 0);
      




      alphaAtlas = false;
    }
    


    texture.setLinear(false);
    
    glyphs = new DisplayList(renderer, 256);
    


    // These ratios give the texture-coordinate step per texel, used to turn a cell's pixel bounds
    // into u and v.
    float widthRatio = texture.widthRatio / texture.width;
    float heightRatio = texture.heightRatio / texture.height;
    for (int i = 0; i < 256; i++) {
      Raster glyph = glyphModels[i];
      int height = glyph.getHeight();
      int width = glyph.getWidth();
      // The glyph's offsets place its quad relative to the pen, so a draw at (x, y) puts the
      // quad's corner at (x + offsetX, y + offsetY).
      int y = glyph.getOffsetY();
      int x = glyph.getOffsetX();
      float cellX = i % 16 * maxSize;
      float cellY = i / 16 * maxSize;
      float u0 = cellX * widthRatio;
      float v0 = cellY * heightRatio;
      // Only width by height of the cell is mapped, so the unused part of a cell is never shown.
      float u1 = (cellX + width) * widthRatio;
      float v1 = (cellY + height) * heightRatio;
      
      glyphs.newList(i);
      OpenGL.glBegin(7);
      // t is measured back from heightRatio, so the cell's top edge v0 gives the larger t and v1
      // the smaller.
      OpenGL.glTexCoord2f(u0, texture.heightRatio - v0);
      OpenGL.glVertex2i(x, y);
      OpenGL.glTexCoord2f(u0, texture.heightRatio - v1);
      OpenGL.glVertex2i(x, y + height);
      OpenGL.glTexCoord2f(u1, texture.heightRatio - v1);
      OpenGL.glVertex2i(x + width, y + height);
      OpenGL.glTexCoord2f(u1, texture.heightRatio - v0);
      OpenGL.glVertex2i(x + width, y);
      OpenGL.glEnd();
      glyphs.endList();
    }
  }

  @Override
  void drawGlyphItalic(char character, int x, int y, int argb, boolean hasShadow) {
    this.renderer.begin2D();
    this.renderer.bindTexture(this.texture);
    // An ARGB atlas with hasShadow clear uses the first branch; any other case changes the combine
    // source and restores it after drawing.
    if (!this.alphaAtlas && !hasShadow) {
      this.renderer.setCombineModes(7681, 7681);
    } else {
      this.renderer.setCombineModes(7681, 8448);
      this.renderer.setCombineSource(0, 34168, 768);
    } 
    // With 0x00000000 the alpha byte is 0.
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    this.glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    if (this.alphaAtlas || hasShadow) {
      this.renderer.setCombineSource(0, 5890, 768);
    }
  }

  @Override
  void drawGlyphPlain(char character, int x, int y, int argb, boolean hasShadow) {
    this.renderer.begin2D();
    this.renderer.bindTexture(this.texture);
    // Same branch and restore rule as the other atlas-only draw methods.
    if (!this.alphaAtlas && !hasShadow) {
      this.renderer.setCombineModes(7681, 7681);
    } else {
      this.renderer.setCombineModes(7681, 8448);
      this.renderer.setCombineSource(0, 34168, 768);
    } 
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    this.glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    if (this.alphaAtlas || hasShadow) {
      this.renderer.setCombineSource(0, 5890, 768);
    }
  }

  @Override
  void drawGlyphGlow(char character, int x, int y, int argb, boolean hasShadow, CharUtil canvas, int u0, int v0) {
    // Same body as drawGlyphEmbossed; canvas must be a BitmapSprite or the cast throws.
    GlTexture3 pageTexture = ((BitmapSprite)canvas).sprite;
    this.renderer.begin2D();
    this.renderer.bindTexture(this.texture);
    if (!this.alphaAtlas && !hasShadow) {
      this.renderer.setCombineModes(7681, 7681);
    } else {
      this.renderer.setCombineModes(7681, 8448);
      this.renderer.setCombineSource(0, 34168, 768);
    } 
    this.renderer.setActiveUnit(1);
    this.renderer.bindTexture(pageTexture);
    this.renderer.setCombineModes(7681, 8448);
    this.renderer.setCombineSource(0, 34168, 768);
    OpenGL.glTexGeni(8192, 9472, 9216);
    OpenGL.glTexGeni(8193, 9472, 9216);
    float sx = pageTexture.widthRatio / pageTexture.width;
    float sy = pageTexture.heightRatio / pageTexture.height;
    // The w term -u0 * sx shifts the page so that screen point u0 maps to s = 0.
    OpenGL.glTexGenfv(8192, 9474, new float[] { sx, 0.0F, 0.0F, -u0 * sx }, 0);
    OpenGL.glTexGenfv(8193, 9474, new float[] { 0.0F, sy, 0.0F, -v0 * sy }, 0);
    OpenGL.glEnable(3168);
    OpenGL.glEnable(3169);
    OpenGL.glColor4ub((byte)(argb >> 16), (byte)(argb >> 8), (byte)argb, (byte)(argb >> 24));
    OpenGL.glTranslatef(x, y, 0.0F);
    this.glyphs.callListIndex(character);
    OpenGL.glLoadIdentity();
    OpenGL.glDisable(3168);
    OpenGL.glDisable(3169);
    this.renderer.setCombineSource(0, 5890, 768);
    this.renderer.setCombineModes(8448, 8448);
    this.renderer.bindTexture(null);
    this.renderer.setActiveUnit(0);
    // Restored only when the first branch changed it.
    if (this.alphaAtlas || hasShadow) {
      this.renderer.setCombineSource(0, 5890, 768);
    }
  }
}
