/*
 * Wraps a GL texture with a logical width and height, plus ratios used to scale coordinates into
 * it, in one of three layouts. An exact-size texture on any target other than 34037 gets ratios of
 * 1 and fallbackScale set. An exact-size texture on target 34037 gets ratios equal to its pixel
 * size. A padded texture on target 3553 is allocated at a separate image size, with any supplied
 * data written at x 0 and y imageHeight minus height; its ratios are the used fraction, and repeat
 * is kept off. The static factories pick the layout from the context's power-of-two and
 * rectangle-texture support and the requested size.
 */
package unnamed;

public class GlTexture3 extends GlTexture2 {

   /**
    * True only for exact-size textures whose target is not 34037, where both ratios are 1.
    */
   final boolean fallbackScale;
   /**
    * For a padded texture this is width / imageWidth, e.g. 100 / 128 = 0.78125. For target 34037
    * it is the width in pixels, and otherwise it is 1.
    */
   final float widthRatio;
   /**
    * The requested logical width, not the imageWidth that padded constructors pass to super for
    * allocation.
    */
   final int width;
   final float heightRatio;
   final int height;
   /**
    * Set only by the constructors that allocate a separate image size; setRepeat and updateRepeat
    * read it to keep repeat off.
    */
   final boolean padded;


   /**
    * Padded textures never get repeat enabled, because wrapping would tile the whole allocation,
    * including the unfilled padding, rather than the width by height region.
    */
   @Override
   void setRepeat(boolean enabled) {
      super.setRepeat(enabled && !this.padded);
   }

   /**
    * Allocates imageWidth by imageHeight, then uploads width by height of the int pixels at x 0, y
    * imageHeight - height. For example, height 100 in a 128-high image starts at row 28.
    */
   GlTexture3(GlContext manager, int width, int height, int imageWidth, int imageHeight, int[] pixels) {
      super(manager, 3553, PixelFormat.TYPE_SIX, TextureSize.DEFAULT, imageWidth, imageHeight);
      this.width = width;
      this.height = height;
      this.uploadPixels(0, imageHeight - height, width, height, pixels, 0, 0, true);
      this.heightRatio = (float)height / (float)imageHeight;
      this.widthRatio = (float)width / (float)imageWidth;
      this.fallbackScale = false;
      this.padded = true;
      // Padded constructors pass false for both setWrap arguments; the exact-size constructors
      // never call setWrap.
      this.setWrap(false, false);
   }

   /**
    * Padded layout with no upload; the final boolean is not read.
    */
   GlTexture3(GlContext manager, int format, int type, int width, int height, int imageWidth, int imageHeight, boolean unused) {
      super(manager, 3553, format, type, imageWidth, imageHeight);
      this.width = width;
      this.height = height;
      this.heightRatio = (float)height / (float)imageHeight;
      this.widthRatio = (float)width / (float)imageWidth;
      this.fallbackScale = false;
      this.padded = true;
      this.setWrap(false, false);
   }

   /**
    * super.target is read after super returns, so the branch sees the target super stored. Target
    * 34037 gets ratios in pixels (width 300 gives widthRatio 300.0); any other target gets 1.0 and
    * fallbackScale.
    */
   GlTexture3(GlContext manager, int target, int width, int height, boolean flagAlpha, int[] pixels, int offset, int pitch) {
      super(manager, target, width, height, flagAlpha, pixels, offset, pitch, true);
      this.width = width;
      this.height = height;
      if(super.target == 34037) {
         this.heightRatio = (float)height;
         this.widthRatio = (float)width;
         this.fallbackScale = false;
      } else {
         this.heightRatio = 1.0F;
         this.widthRatio = 1.0F;
         this.fallbackScale = true;
      }

      this.padded = false;
   }

   /**
    * Same target-dependent ratio rule as the int-pixel constructor, with no pixel data; the final
    * boolean is not read.
    */
   GlTexture3(GlContext manager, int target, int format, int type, int width, int height, boolean unused) {
      super(manager, target, format, type, width, height);
      this.width = width;
      this.height = height;
      if(super.target == 34037) {
         this.heightRatio = (float)height;
         this.widthRatio = (float)width;
         this.fallbackScale = false;
      } else {
         this.heightRatio = 1.0F;
         this.widthRatio = 1.0F;
         this.fallbackScale = true;
      }

      this.padded = false;
   }

   /**
    * Same ratio rule, allocating by PixelFormat and TextureSize with no data.
    */
   GlTexture3(GlContext manager, int target, PixelFormat format, TextureSize size, int width, int height) {
      super(manager, target, format, size, width, height);
      this.width = width;
      this.height = height;
      if(super.target == 34037) {
         this.heightRatio = (float)height;
         this.widthRatio = (float)width;
         this.fallbackScale = false;
      } else {
         this.heightRatio = 1.0F;
         this.widthRatio = 1.0F;
         this.fallbackScale = true;
      }

      this.padded = false;
   }

   /**
    * Same ratio rule; super receives the byte data and its source format for upload.
    */
   GlTexture3(GlContext manager, int target, PixelFormat format, TextureSize size, int width, int height, boolean flagAlpha, byte[] data, PixelFormat sourceFormat) {
      super(manager, target, format, size, width, height, flagAlpha, data, sourceFormat, true);
      this.width = width;
      this.height = height;
      if(super.target == 34037) {
         this.heightRatio = (float)height;
         this.widthRatio = (float)width;
         this.fallbackScale = false;
      } else {
         this.heightRatio = 1.0F;
         this.widthRatio = 1.0F;
         this.fallbackScale = true;
      }

      this.padded = false;
   }

   /**
    * Padded layout by PixelFormat and TextureSize, allocated at imageWidth by imageHeight with no
    * data.
    */
   GlTexture3(GlContext manager, PixelFormat format, TextureSize size, int width, int height, int imageWidth, int imageHeight) {
      super(manager, 3553, format, size, imageWidth, imageHeight);
      this.width = width;
      this.height = height;
      this.heightRatio = (float)height / (float)imageHeight;
      this.widthRatio = (float)width / (float)imageWidth;
      this.fallbackScale = false;
      this.padded = true;
      this.setWrap(false, false);
   }

   /**
    * Padded layout that hands width by height bytes and sourceFormat to uploadSub, placed at x 0
    * and y imageHeight - height.
    */
   GlTexture3(GlContext manager, PixelFormat format, TextureSize size, int width, int height, int imageWidth, int imageHeight, byte[] data, PixelFormat sourceFormat) {
      super(manager, 3553, format, size, imageWidth, imageHeight);
      this.width = width;
      this.height = height;
      this.uploadSub(0, imageHeight - height, width, height, data, sourceFormat, 0, 0, true);
      this.heightRatio = (float)height / (float)imageHeight;
      this.widthRatio = (float)width / (float)imageWidth;
      this.fallbackScale = false;
      this.padded = true;
      this.setWrap(false, false);
   }

   // Non-power-of-two sizes use target 34037 when supported, otherwise a padded 3553 texture.
   static GlTexture3 createPixelTexture(GlContext manager, int width, int height, boolean flagAlpha, int[] pixels, int offset, int pitch) {
      // When supportsNonPowerOfTwo is false and MathUtil.isPowerOfTwo rejects either side, the
      // result is a 34037 texture if rectangle textures are supported. Otherwise it is a padded
      // texture with each side from ResourceCache.nextPowerOfTwo. In every other case it is an
      // exact-size 3553 texture.
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-124) || !MathUtil.isPowerOfTwo(height, (byte)-96))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, width, height, flagAlpha, pixels, offset, pitch):new GlTexture3(manager, width, height, ResourceCache.nextPowerOfTwo(width, -684477488), ResourceCache.nextPowerOfTwo(height, -2072986463), pixels)):new GlTexture3(manager, 3553, width, height, flagAlpha, pixels, offset, pitch);
   }

   /**
    * Same choice and constructors as createPixelTexture.
    */
   static GlTexture3 createPixelTextureChecked(GlContext manager, int width, int height, boolean flagAlpha, int[] pixels, int offset, int pitch) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-99) || !MathUtil.isPowerOfTwo(height, (byte)-82))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, width, height, flagAlpha, pixels, offset, pitch):new GlTexture3(manager, width, height, ResourceCache.nextPowerOfTwo(width, -24075823), ResourceCache.nextPowerOfTwo(height, -285268093), pixels)):new GlTexture3(manager, 3553, width, height, flagAlpha, pixels, offset, pitch);
   }

   /**
    * Same choice for a format and type with no data; the padded branch uses the format/type padded
    * constructor, which uploads nothing.
    */
   static GlTexture3 createRectTexture(GlContext manager, int format, int type, int width, int height) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-37) || !MathUtil.isPowerOfTwo(height, (byte)-7))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, type, width, height, true):new GlTexture3(manager, format, type, width, height, ResourceCache.nextPowerOfTwo(width, -343324970), ResourceCache.nextPowerOfTwo(height, -468460716), true)):new GlTexture3(manager, 3553, format, type, width, height, true);
   }

   /**
    * Same choice and constructors as createPixelTexture.
    */
   static GlTexture3 createPixelTextureSized(GlContext manager, int width, int height, boolean flagAlpha, int[] pixels, int offset, int pitch) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-59) || !MathUtil.isPowerOfTwo(height, (byte)-25))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, width, height, flagAlpha, pixels, offset, pitch):new GlTexture3(manager, width, height, ResourceCache.nextPowerOfTwo(width, -330169513), ResourceCache.nextPowerOfTwo(height, -1582195857), pixels)):new GlTexture3(manager, 3553, width, height, flagAlpha, pixels, offset, pitch);
   }

   /**
    * Byte-data version of the choice: the 34037 and exact branches hand data to super, while the
    * padded branch writes it through uploadSub.
    */
   static GlTexture3 createByteTexture(GlContext manager, PixelFormat format, TextureSize size, int width, int height, boolean flagAlpha, byte[] data, PixelFormat sourceFormat) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-37) || !MathUtil.isPowerOfTwo(height, (byte)-123))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, size, width, height, flagAlpha, data, sourceFormat):new GlTexture3(manager, format, size, width, height, ResourceCache.nextPowerOfTwo(width, -1135691599), ResourceCache.nextPowerOfTwo(height, -1567265212), data, sourceFormat)):new GlTexture3(manager, 3553, format, size, width, height, flagAlpha, data, sourceFormat);
   }

   /**
    * Calls super.setRepeat directly, bypassing this class's setRepeat override, so it applies the
    * padded rule itself.
    */
   @Override
   void updateRepeat(boolean enabled) {
      super.setRepeat(enabled && !this.padded);
   }

   /**
    * Same choice with no data, by PixelFormat and TextureSize.
    */
   static GlTexture3 createTextureFromSource(GlContext manager, PixelFormat format, TextureSize size, int width, int height) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-122) || !MathUtil.isPowerOfTwo(height, (byte)-59))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, size, width, height):new GlTexture3(manager, format, size, width, height, ResourceCache.nextPowerOfTwo(width, -463070480), ResourceCache.nextPowerOfTwo(height, -165984956))):new GlTexture3(manager, 3553, format, size, width, height);
   }

   /**
    * Same choice and constructors as createRectTexture.
    */
   static GlTexture3 createRectTextureChecked(GlContext manager, int format, int type, int width, int height) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-67) || !MathUtil.isPowerOfTwo(height, (byte)-50))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, type, width, height, true):new GlTexture3(manager, format, type, width, height, ResourceCache.nextPowerOfTwo(width, -536265285), ResourceCache.nextPowerOfTwo(height, -1766567979), true)):new GlTexture3(manager, 3553, format, type, width, height, true);
   }

   /**
    * Same choice and constructors as createByteTexture.
    */
   static GlTexture3 createByteTextureChecked(GlContext manager, PixelFormat format, TextureSize size, int width, int height, boolean flagAlpha, byte[] data, PixelFormat sourceFormat) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-102) || !MathUtil.isPowerOfTwo(height, (byte)-69))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, size, width, height, flagAlpha, data, sourceFormat):new GlTexture3(manager, format, size, width, height, ResourceCache.nextPowerOfTwo(width, -196294248), ResourceCache.nextPowerOfTwo(height, -1062301474), data, sourceFormat)):new GlTexture3(manager, 3553, format, size, width, height, flagAlpha, data, sourceFormat);
   }

   /**
    * Same choice and constructors as createByteTexture.
    */
   static GlTexture3 createByteTextureSized(GlContext manager, PixelFormat format, TextureSize size, int width, int height, boolean flagAlpha, byte[] data, PixelFormat sourceFormat) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-124) || !MathUtil.isPowerOfTwo(height, (byte)-84))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, size, width, height, flagAlpha, data, sourceFormat):new GlTexture3(manager, format, size, width, height, ResourceCache.nextPowerOfTwo(width, -581637236), ResourceCache.nextPowerOfTwo(height, -1764725874), data, sourceFormat)):new GlTexture3(manager, 3553, format, size, width, height, flagAlpha, data, sourceFormat);
   }

   /**
    * Same choice and constructors as createTextureFromSource.
    */
   static GlTexture3 createTextureFromSourceChecked(GlContext manager, PixelFormat format, TextureSize size, int width, int height) {
      return !manager.supportsNonPowerOfTwo && (!MathUtil.isPowerOfTwo(width, (byte)-20) || !MathUtil.isPowerOfTwo(height, (byte)-7))?(manager.supportsRectangleTextures?new GlTexture3(manager, 34037, format, size, width, height):new GlTexture3(manager, format, size, width, height, ResourceCache.nextPowerOfTwo(width, -2120202789), ResourceCache.nextPowerOfTwo(height, -571697010))):new GlTexture3(manager, 3553, format, size, width, height);
   }
}
