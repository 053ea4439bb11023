/*
 * Builds the terrain tile textures from three class-wide pixel arrays that are generated lazily
 * and shared by every instance. The static loaders fill landTexture and waterTexture once each,
 * and fill overlayTexture only when manager.shaderCache reports support. The constructor calls
 * loadTextures. Then, depending on manager.supportsTexture3D, it makes either 16 separate 128 by
 * 128 textures per set or one 128 by 128 by 16 Texture3D per set. Only the Texture3D path builds
 * overlayBuffer, and it stays null if attachTextures fails.
 */
package unnamed;

public class TileTextures {
   GlTexture2[] tileTexturesA = null;
   Texture3D bufferA = null;
   Texture3D bufferB = null;
   GlTexture2[] tileTexturesB = null;
   Texture3D overlayBuffer = null;
   /**
    * Holds manager.supportsTexture3D: true selects the Texture3D fields, false the two GlTexture2
    * arrays, and the other pair stays null.
    */
   boolean legacyMode;
   /**
    * Filled once and reused by later instances and loaders; no code in this class clears it.
    */
   static Object landTexture;
   static final int cacheLimit = 4000;
   static Object waterTexture;
   static final int regionSize = 128;
   static Object overlayTexture;
   static final int tileSize = 128;
   static final int tilesPerSide = 16;

   /**
    * Same as loadTextures except for the trailing int argument passed to wrapBytes.
    */
   static void preloadTextures(GlContext manager) {
      if(landTexture == null) {
         landTexture = ModeType.wrapBytes(new PaletteTileMap()
            .allocate(128, 128, 16), false, -1953413638);
      }

      if(waterTexture == null) {
         waterTexture = ModeType.wrapBytes(new LightmapBuffer()
            .allocateLightmap(128, 128, 16), false, 1912963828);
      }

      // overlayTexture stays null while shaderCache reports no support, and a later call builds it
      // once support is reported.
      if(manager.shaderCache.isSupported() && overlayTexture == null) {
         // The fixed seed 419684 is passed to PerlinNoise on every build.
         overlayTexture = ModeType.wrapBytes(NoiseFieldBuilder
            .buildBuffer(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 2001193496
         );
      }

   }

   TileTextures(GlContext manager) {
      this.legacyMode = manager.supportsTexture3D;
      loadTextures(manager);
      Texture3D overlaySource;
      if(!this.legacyMode) {
         this.tileTexturesA = new GlTexture2[16];

         for(int i = 0; i < 16; ++i) {
            // Slice i starts at i * 32768 bytes. 32768 bytes for 128 * 128 texels is two bytes per
            // texel, so the 16 slices span 524288 bytes.
            byte[] pixels = EntityDefinition.copyBytes(landTexture, i * 32768, 32768, 1390268284);
            this.tileTexturesA[i] = new GlTexture2(manager, 3553, PixelFormat.TYPE_NINE, TextureSize.standard, 128, 128, true, pixels, PixelFormat.TYPE_NINE, false);
         }

         this.tileTexturesB = new GlTexture2[16];

         for(int i = 0; i < 16; ++i) {
            byte[] pixels = EntityDefinition.copyBytes(waterTexture, i * 32768, 32768, 1499783942);
            this.tileTexturesB[i] = new GlTexture2(manager, 3553, PixelFormat.TYPE_NINE, TextureSize.standard, 128, 128, true, pixels, PixelFormat.TYPE_NINE, false);
         }
      } else {
         // The Texture3D path uploads all 16 slices at once from the full array.
         byte[] landPixels = TerrainGrid.toByteArray(landTexture, false, -2114260440);
         this.bufferA = new Texture3D(manager, PixelFormat.TYPE_NINE, TextureSize.standard, 128, 128, 16, landPixels, PixelFormat.TYPE_NINE);
         byte[] waterPixels = TerrainGrid.toByteArray(waterTexture, false, 1963609593);
         this.bufferB = new Texture3D(manager, PixelFormat.TYPE_NINE, TextureSize.standard, 128, 128, 16, waterPixels, PixelFormat.TYPE_NINE);
         CapabilitySet caps = manager.shaderCache;
         if(caps.isSupported()) {
            byte[] overlayPixels = TerrainGrid.toByteArray(overlayTexture, false, 970908298);
            // overlayBuffer is created without data; attachTextures is given it, overlaySource and
            // 2.0F, and its result decides whether overlayBuffer is kept.
            this.overlayBuffer = new Texture3D(manager, PixelFormat.TYPE_SIX, TextureSize.standard, 128, 128, 16);
            overlaySource = new Texture3D(manager, PixelFormat.TYPE_FOUR, TextureSize.standard, 128, 128, 16, overlayPixels, PixelFormat.TYPE_FOUR);
            // On failure the buffer is released and set to null, so no overlay is exposed; on
            // success finish is called on it.
            if(!caps.attachTextures(this.overlayBuffer, overlaySource, 2.0F)) {
               this.overlayBuffer.release();
               this.overlayBuffer = null;
            } else {
               this.overlayBuffer.finish();
            }

            // overlaySource is needed only for attachTextures and is released on both outcomes.
            overlaySource.release();
         }
      }

   }

   /**
    * Each array is generated only while its field is still null, so repeat calls cost nothing once
    * all three exist.
    */
   static void loadTextures(GlContext manager) {
      if(landTexture == null) {
         landTexture = ModeType.wrapBytes(new PaletteTileMap()
            .allocate(128, 128, 16), false, 1660465535);
      }

      if(waterTexture == null) {
         waterTexture = ModeType.wrapBytes(new LightmapBuffer()
            .allocateLightmap(128, 128, 16), false, 885722717);
      }

      if(manager.shaderCache.isSupported() && overlayTexture == null) {
         overlayTexture = ModeType.wrapBytes(NoiseFieldBuilder
            .buildBuffer(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1101148568
         );
      }

   }

   /**
    * Same as loadTextures except for the trailing int argument passed to wrapBytes.
    */
   static void ensureTextures(GlContext manager) {
      if(landTexture == null) {
         landTexture = ModeType.wrapBytes(new PaletteTileMap()
            .allocate(128, 128, 16), false, -344122324);
      }

      if(waterTexture == null) {
         waterTexture = ModeType.wrapBytes(new LightmapBuffer()
            .allocateLightmap(128, 128, 16), false, -1801895443);
      }

      if(manager.shaderCache.isSupported() && overlayTexture == null) {
         overlayTexture = ModeType.wrapBytes(NoiseFieldBuilder
            .buildBuffer(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 2133701031
         );
      }

   }

   /**
    * Same as loadTextures except for the trailing int argument passed to wrapBytes.
    */
   static void initTextures(GlContext manager) {
      if(landTexture == null) {
         landTexture = ModeType.wrapBytes(new PaletteTileMap()
            .allocate(128, 128, 16), false, 191737796);
      }

      if(waterTexture == null) {
         waterTexture = ModeType.wrapBytes(new LightmapBuffer()
            .allocateLightmap(128, 128, 16), false, 1809130857);
      }

      if(manager.shaderCache.isSupported() && overlayTexture == null) {
         overlayTexture = ModeType.wrapBytes(NoiseFieldBuilder
            .buildBuffer(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1915284814
         );
      }

   }
}
