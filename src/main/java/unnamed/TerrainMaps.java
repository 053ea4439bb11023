/*
 * Turns two shared 16-layer, 128 by 128 byte fields into renderer textures for terrain. The static
 * base and overlay data are built lazily by the ensureLoaded variants, which share the same
 * null-check-then-build logic, and are then reused by every instance. The constructor uploads them
 * as two volume textures when TYPE_NINE volume textures work, or as 16 flat textures per set when
 * only the 2D format works. Otherwise it creates nothing, which hasLayers reports as false.
 * ensureNormalMap separately builds a four-byte-per-texel volume from Perlin noise.
 */
package unnamed;

public class TerrainMaps {

   RenderContext renderer;

   static final int tileWidth = 128;

   PixelSurface[] baseLayers = null;

   static Object noiseData;

   public boolean useAdvanced;

   static final int tileHeight = 128;

   Selectable advancedBase = null;

   public PixelSurface[] overlayLayers = null;

   public Selectable advancedOverlay = null;

   public Selectable normalMap = null;

   static Object baseData;

   static Object overlayData;

   public static final int layerCount = 16;

   static void ensureLoaded() {
      if(baseData == null) {
         baseData = ModeType.wrapBytes((new PaletteTileMap()).allocate(128, 128, 16), false, 2085216276);
      }

      if(overlayData == null) {
         overlayData = ModeType.wrapBytes((new ByteMapTexture()).allocate(128, 128, 16), false, 1654607554);
      }

   }

   TerrainMaps(RenderContext renderer) {
      this.renderer = renderer;
      this.useAdvanced = this.renderer.supportsVolumeTextures;
      if(this.useAdvanced && !this.renderer.supportsVolumeTextures) {
         this.useAdvanced = false;
      }

      // Volume mode also needs TYPE_NINE volume support at STANDARD size; failing that,
      // construction falls to the flat-texture path if the 2D format works.
      if(this.useAdvanced && !this.renderer.isVolumeTextureFormatSupported(PixelFormat.TYPE_NINE, TextureSize.STANDARD)) {
         this.useAdvanced = false;
      }

      // With neither format supported, every texture field stays null.
      if(this.useAdvanced || this.renderer.isTextureFormatSupported(PixelFormat.TYPE_NINE, TextureSize.STANDARD)) {
         ensureLoadedCached();
         if(!this.useAdvanced) {
            // One flat texture per layer, each layer is 32768 bytes of the data
            this.baseLayers = new PixelSurface[16];

            int layer;
            byte[] layerBytes;
            for(layer = 0; layer < 16; ++layer) {
               // Layer k is the k-th 32768-byte slice, which is 2 bytes for each of its 128*128
               // texels; layer 3, for example, starts at offset 98304.
               layerBytes = EntityDefinition.copyBytes(baseData, layer * 32768, 32768, -794475983);
               this.baseLayers[layer] = this.renderer.createTexture(PixelFormat.TYPE_NINE, 128, 128, true, layerBytes);
            }

            this.overlayLayers = new PixelSurface[16];

            for(layer = 0; layer < 16; ++layer) {
               layerBytes = EntityDefinition.copyBytes(overlayData, layer * 32768, 32768, 1344436140);
               this.overlayLayers[layer] = this.renderer.createTexture(PixelFormat.TYPE_NINE, 128, 128, true, layerBytes);
            }
         } else {
            // The whole array is uploaded as one 128x128x16 volume rather than being sliced.
            byte[] baseBytes = TerrainGrid.toByteArray(baseData, false, -665768631);
            this.advancedBase = this.renderer.createVolumeTexture(PixelFormat.TYPE_NINE, 128, 128, 16, true, baseBytes);
            byte[] overlayBytes = TerrainGrid.toByteArray(overlayData, false, 1032828293);
            this.advancedOverlay = this.renderer.createVolumeTexture(PixelFormat.TYPE_NINE, 128, 128, 16, true, overlayBytes);
         }

      }
   }

   public boolean hasLayers() {
      // Only the base set is checked, chosen by the mode fixed in the constructor.
      return this.useAdvanced?this.advancedBase != null:this.baseLayers != null;
   }

   static void ensureLoadedCached() {
      if(baseData == null) {
         baseData = ModeType.wrapBytes((new PaletteTileMap()).allocate(128, 128, 16), false, -515464221);
      }

      if(overlayData == null) {
         overlayData = ModeType.wrapBytes((new ByteMapTexture()).allocate(128, 128, 16), false, -1565352720);
      }

   }

   public boolean hasAnyLayers() {
      return this.useAdvanced?this.advancedBase != null:this.baseLayers != null;
   }

   static void ensureLoadedFallback() {
      if(baseData == null) {
         baseData = ModeType.wrapBytes((new PaletteTileMap()).allocate(128, 128, 16), false, -654564743);
      }

      if(overlayData == null) {
         overlayData = ModeType.wrapBytes((new ByteMapTexture()).allocate(128, 128, 16), false, -1601437319);
      }

   }

   static void ensureLoadedPrimary() {
      if(baseData == null) {
         baseData = ModeType.wrapBytes((new PaletteTileMap()).allocate(128, 128, 16), false, 297486981);
      }

      if(overlayData == null) {
         overlayData = ModeType.wrapBytes((new ByteMapTexture()).allocate(128, 128, 16), false, 66404398);
      }

   }

   public boolean ensureNormalMap() {
      // Without volume textures nothing is built and normalMap stays null.
      if(!this.renderer.supportsVolumeTextures) {
         return false;
      } else {
         if(this.normalMap == null) {
            if(noiseData == null) {
               // The noise field is built once and kept in a static, so later instances reuse it.
               noiseData = ModeType.wrapBytes(NoiseFieldBuilder.buildBufferDeep(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1847180739);
            }

            byte[] heights = TerrainGrid.toByteArray(noiseData, false, -710685320);
            // Four bytes per texel: the wrapped-around normal of the height field, then the height itself
            byte[] pixels = new byte[heights.length * 4];
            int outIndex = 0;

            for(int layer = 0; layer < 16; ++layer) {
               // Heights hold one byte per texel, so each layer spans 128*128 = 16384 bytes; layer
               // 2 starts at 32768.
               int layerStart = layer * 16384;
               int sourceIndex;
               int layerBase = sourceIndex = layerStart;

               for(int row = 0; row < 128; ++row) {
                  int rowStart = layerBase + row * 128;
                  // Masking with 127 wraps neighbours around the edges: row 0 takes row 127 as its
                  // upper neighbour and row 127 takes row 0 as its lower one, and columns wrap the
                  // same way.
                  int rowAbove = layerBase + (row - 1 & 127) * 128;
                  int rowBelow = layerBase + (row + 1 & 127) * 128;

                  for(int column = 0; column < 128; ++column) {
                     // Heights are read unsigned through & 255, so the differences dy and dx range
                     // from -255 to 255.
                     float dy = (float)(heights[rowAbove + column] & 255) - (float)(heights[rowBelow + column] & 255);
                     float dx = (float)(heights[rowStart + (column - 1 & 127)] & 255) - (float)(heights[rowStart + (column + 1 & 127)] & 255);
                     // scale stretches (dx, 128, dy) to length 128, since 16384 is 128 squared. A
                     // flat spot with dx = dy = 0 gives scale 1 and byte values 127, 255, 127
                     // after the +127 offset.
                     float scale = (float)(128.0D / Math.sqrt((double)(dx * dx + 16384.0F + dy * dy)));
                     pixels[outIndex++] = (byte)((int)(dx * scale + 127.0F));
                     pixels[outIndex++] = (byte)((int)(128.0F * scale + 127.0F));
                     pixels[outIndex++] = (byte)((int)(dy * scale + 127.0F));
                     // The fourth byte is the raw height; sourceIndex walks the layer in row-major
                     // order, matching rowStart + column.
                     pixels[outIndex++] = heights[sourceIndex++];
                  }
               }
            }

            // The packed array, 4 bytes per texel, is uploaded as a TYPE_SIX volume of the same
            // 128x128x16 shape.
            this.normalMap = this.renderer.createVolumeTexture(PixelFormat.TYPE_SIX, 128, 128, 16, true, pixels);
         }

         return this.normalMap != null;
      }
   }
}
