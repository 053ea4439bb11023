/*
 * Wraps a 2D texture in the OpenGL binding. The constructors upload int, float or byte pixels, or
 * allocate empty storage. When the manager lacks non-power-of-two support they pad the size and
 * record in fillX and fillY how much of the padded texture the image covers. Later calls bind the
 * texture, then upload sub-rectangles, read all of level 0 back, or set two texture parameters.
 * Many accessors return width, height, fillX or fillY, or divide a coordinate by the padded size.
 * The lifecycle hooks forward to GlTexture.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture2D extends GlTexture implements ItemContainerSource {
    /**
     * The allocated size, which is the padded size when rounding applies; read-backs and the
     * division helpers use it.
     */
    final int width;
    final int height;
    /**
     * Fraction of the allocated size the image covers: a 100-wide image padded to 128 gives 100 /
     * 128 = 0.78125. Without padding both are 1.0.
     */
    final float fillX;
    final float fillY;

    @Override
    public void setTiled(boolean tileX, boolean tileY) {
        // Binding comes first because glTexParameteri acts on the texture bound to target. Each
        // flag picks one of two values for its axis, and setFlipped does exactly the same.
        manager.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, tileX ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, tileY ? 10497 : 33071);
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public void drawIntsScaled(int x, int y, int w, int h, int[] src, int offset) {
        // Reads all of level 0 into a buffer of the allocated size, then copies h rows of w ints
        // into src, starting at column 0 and taking the last requested row first. With y 2 and h
        // 3, output rows 0, 1, 2 come from texture rows 4, 3, 2. y + h must not exceed height and
        // src must hold offset + h * w ints, or arraycopy throws.
        int[] pixels = new int[width * height];
        manager.bindTexture(this);
        OpenGL.glGetTexImagei(target, 0, 32993, UNSIGNED_BYTE_TYPE, pixels, 0);
        // rows are copied bottom-up
        for (int row = 0; row < h; row++) {
            System.arraycopy(pixels, (y + (h - 1) - row) * width, src, offset + row * w, w);
        }
    }

    Texture2D(GlContext gl, int width, int height, boolean storageOwned, int[] pixels, int offset, int pitch) {
        super(gl, TARGET_2D, PixelFormat.TYPE_SIX, TextureSize.UNSIGNED_BYTE, width * height, storageOwned);
        if (!manager.supportsNonPowerOfTwo) {
            // round the size up to a power of two and resample the pixels to it
            this.width = ResourceCache.nextPowerOfTwo(width, -993491910);
            this.height = ResourceCache.nextPowerOfTwo(height, -1935592466);
            this.fillX = (float) width / (float) this.width;
            this.fillY = (float) height / (float) this.height;
            // Resamples only when padding changed the size. The new array is tightly packed, so
            // offset becomes 0 and pitch becomes the padded width.
            if (width != this.width || height != this.height) {
                pixels = manager.resizeIntPixels(width, height, this.width, this.height, pixels, offset, pitch, 1685721423);
                offset = 0;
                pitch = this.width;
            }
        } else {
            this.width = width;
            this.height = height;
            this.fillX = this.fillY = 1.0F;
        }
        manager.bindTexture(this);
        // The mip path needs owned storage, pitch 0 and offset 0. Resampled data always has a
        // nonzero pitch, so it takes the single-level upload.
        if (storageOwned && pitch == 0 && offset == 0) {
            GlTexture.uploadIntMipsA(target, 6408, width, height, 32993, manager.intPixelType, pixels);
        } else {
            // Parameter 3314 is set to pitch for this upload only and put back to 0 afterwards.
            // offset * 4 turns the int index into a byte offset.
            OpenGL.glPixelStorei(3314, pitch);
            OpenGL.glTexImage2Di(target, 0, 6408, this.width, this.height, 0, 32993, manager.intPixelType, pixels, offset * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    @Override
    public void drawIntsTinted(int x, int y, int w, int h, int[] src, int offset) {
        // Same read-back as drawIntsScaled; drawIntsRect and drawIntsMasked are also copies of it.
        int[] pixels = new int[width * height];
        manager.bindTexture(this);
        OpenGL.glGetTexImagei(target, 0, 32993, UNSIGNED_BYTE_TYPE, pixels, 0);
        for (int row = 0; row < h; row++) {
            System.arraycopy(pixels, (y + (h - 1) - row) * width, src, offset + row * w, w);
        }
    }

    @Override
    public void drawBytes(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
        manager.bindTexture(this);
        // Parameter 3317 is set to 1 and 3314 to pitch for the byte upload, then returned to 4 and
        // 0. Every method here leaves them at those values, and drawBytesClipped and drawBytesAlt
        // repeat this exactly.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, w, h, GlContext.getFormat(fmt), UNSIGNED_BYTE_TYPE, src, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void drawIntsShadowed(int x, int y, int w, int h, int[] src, int offset, int pitch) {
        manager.bindTexture(this);
        OpenGL.glPixelStorei(3314, pitch);
        // Uploads a w by h int sub-rectangle at x, y; drawIntsClipped is identical.
        OpenGL.glTexSubImage2Di(target, 0, x, y, w, h, 32993, manager.intPixelType, src, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    Texture2D(GlContext gl, PixelFormat fmt, int width, int height, boolean storageOwned, float[] data, int offset, int pitch) {
        super(gl, TARGET_2D, fmt, TextureSize.FLOAT, width * height, storageOwned);
        // Same padding and upload flow as the int constructor, with float data and an internal
        // format chosen from format and size. resizeFloatPixels gets a value derived from
        // fmt.size.
        if (!manager.supportsNonPowerOfTwo) {
            this.width = ResourceCache.nextPowerOfTwo(width, -1529756579);
            this.height = ResourceCache.nextPowerOfTwo(height, -687854959);
            this.fillX = (float) width / (float) this.width;
            this.fillY = (float) height / (float) this.height;
            if (width != this.width || height != this.height) {
                data = manager.resizeFloatPixels(width, height, this.width, this.height, data, offset, pitch, fmt.size * 68644239, -849006965);
                offset = 0;
                pitch = this.width;
            }
        } else {
            this.width = width;
            this.height = height;
            this.fillX = this.fillY = 1.0F;
        }
        manager.bindTexture(this);
        if (storageOwned && pitch == 0 && offset == 0) {
            GlTexture.uploadFloatMipsA(target, GlContext.getInternalFormat(format, size), width, height, format, data);
        } else {
            OpenGL.glPixelStorei(3314, pitch);
            OpenGL.glTexImage2Df(target, 0, GlContext.getInternalFormat(format, size), this.width, this.height, 0, GlContext.getFormat(format), 5126, data, offset * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    @Override
    public float adjustX(float texcoord) {
        // Converts a pixel coordinate to a fraction of the allocated width: 64 on a 128-wide
        // texture gives 0.5. scaleWidth, scaleHeight and scaleDepth also divide by width, while
        // adjustY and adjustZ divide by height.
        return texcoord / (float) this.width;
    }

    @Override
    public void drawBytesClipped(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
        manager.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, w, h, GlContext.getFormat(fmt), UNSIGNED_BYTE_TYPE, src, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    Texture2D(GlContext gl, PixelFormat fmt, int width, int height, boolean storageOwned, byte[] data, int offset, int pitch) {
        super(gl, TARGET_2D, fmt, TextureSize.UNSIGNED_BYTE, width * height, storageOwned);
        if (!manager.supportsNonPowerOfTwo) {
            this.width = ResourceCache.nextPowerOfTwo(width, -310542632);
            this.height = ResourceCache.nextPowerOfTwo(height, -1720084191);
            this.fillX = (float) width / (float) this.width;
            this.fillY = (float) height / (float) this.height;
            if (width != this.width || height != this.height) {
                data = manager.resizeBytePixels(width, height, this.width, this.height, data, offset, pitch, fmt.size * 68644239, 1851973657);
                offset = 0;
                pitch = this.width;
            }
        } else {
            this.width = width;
            this.height = height;
            this.fillX = this.fillY = 1.0F;
        }
        manager.bindTexture(this);
        // Set before either branch and restored at the end, so both the mip path and the direct
        // upload run with value 1.
        OpenGL.glPixelStorei(3317, 1);
        if (storageOwned && pitch == 0 && offset == 0) {
            GlTexture.uploadByteMips(target, GlContext.getInternalFormat(format, size), width, height, format, data);
        } else {
            OpenGL.glPixelStorei(3314, pitch);
            // These two formats are uploaded as precompressed data sized from the padded
            // dimensions: half a byte per pixel for TYPE_TWO and one byte for TYPE_SEVEN. A 128 by
            // 128 texture therefore gives 8192 and 16384 bytes.
            if (format == PixelFormat.TYPE_TWO) {
                OpenGL.glCompressedTexImage2Dub(target, 0, 33777, this.width, this.height, 0, this.width * this.height / 2, data, offset);
            } else if (format == PixelFormat.TYPE_SEVEN) {
                OpenGL.glCompressedTexImage2Dub(target, 0, 33779, this.width, this.height, 0, this.width * this.height, data, offset);
            } else {
                OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, size), this.width, this.height, 0, GlContext.getFormat(format), UNSIGNED_BYTE_TYPE, data, offset);
            }
            OpenGL.glPixelStorei(3314, 0);
        }
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public float getGreenTint() {
        // getGreenTint, getScaleFactor, getContrast, getGamma, getAlpha and getSoftness all return
        // fillX. getBlueTint, getRedTint, getBrightness, getSharpness and getSaturation all return
        // fillY.
        return this.fillX;
    }

    @Override
    public float getBlueTint() {
        return this.fillY;
    }

    @Override
    public float getScaleFactor() {
        return this.fillX;
    }

    @Override
    public Advanceable getSecondGroup(int width) {
        // Each call builds a new RenderTargetImpl over this texture; getFirstGroup and
        // getThirdGroup do the same with their argument.
        return new RenderTargetImpl(this, width);
    }

    @Override
    public void onUpdate() {
        // Routed to another superclass hook: onUpdate runs onClose, while onResize and onRefresh
        // run onOpen.
        super.onClose();
    }

    @Override
    public float scaleHeight(float height) {
        return height / (float) this.width;
    }

    @Override
    public float adjustY(float water) {
        return water / (float) this.height;
    }

    @Override
    public float getContrast() {
        return this.fillX;
    }

    @Override
    public float getSharpness() {
        return this.fillY;
    }

    Texture2D(GlContext gl, PixelFormat fmt, TextureSize ts, int width, int height) {
        // Allocates storage with null data and no mip levels, so its contents are undefined until
        // a later sub-image upload. storageOwned is always false here.
        super(gl, TARGET_2D, fmt, ts, width * height, false);
        if (!manager.supportsNonPowerOfTwo) {
            this.width = ResourceCache.nextPowerOfTwo(width, -162174045);
            this.height = ResourceCache.nextPowerOfTwo(height, -1135716978);
            this.fillX = (float) width / (float) this.width;
            this.fillY = (float) height / (float) this.height;
        } else {
            this.width = width;
            this.height = height;
            this.fillX = this.fillY = 1.0F;
        }
        manager.bindTexture(this);
        OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, size), this.width, this.height, 0, GlContext.getFormat(format), GlContext.getGlType(size), null, 0);
    }

    @Override
    public Advanceable getThirdGroup(int collapseOthers) {
        return new RenderTargetImpl(this, collapseOthers);
    }

    @Override
    public float getRedTint() {
        return this.fillY;
    }

    @Override
    public float getGamma() {
        return this.fillX;
    }

    @Override
    public float getBrightness() {
        return this.fillY;
    }

    @Override
    public float getAlpha() {
        return this.fillX;
    }

    @Override
    public float scaleDepth(float blockDepth) {
        return blockDepth / (float) this.width;
    }

    @Override
    public void onResize() {
        super.onOpen();
    }

    @Override
    public boolean isDirty() {
        // Returns the same as isLoaded.
        return super.isLoaded();
    }

    @Override
    public float getSaturation() {
        return this.fillY;
    }

    @Override
    public int getPixelCount() {
        // Returns the allocated width, not width times height; getStride and getOffset return the
        // allocated height.
        return this.width;
    }

    @Override
    public int getStride() {
        return this.height;
    }

    @Override
    public float scaleWidth(float width) {
        return width / (float) this.width;
    }

    @Override
    public float getSoftness() {
        return this.fillX;
    }

    @Override
    public Advanceable getFirstGroup(int minBorder) {
        return new RenderTargetImpl(this, minBorder);
    }

    @Override
    public void drawIntsRect(int x, int y, int w, int h, int[] src, int offset) {
        int[] pixels = new int[width * height];
        manager.bindTexture(this);
        OpenGL.glGetTexImagei(target, 0, 32993, UNSIGNED_BYTE_TYPE, pixels, 0);
        for (int row = 0; row < h; row++) {
            System.arraycopy(pixels, (y + (h - 1) - row) * width, src, offset + row * w, w);
        }
    }

    @Override
    public float adjustZ(float viewWidth) {
        return viewWidth / (float) this.height;
    }

    @Override
    public void onAttach(Sentinel ss) {
        super.onAttach(ss);
    }

    @Override
    public void onRefresh() {
        super.onOpen();
    }

    @Override
    public void drawIntsClipped(int x, int y, int w, int h, int[] src, int offset, int pitch) {
        manager.bindTexture(this);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Di(target, 0, x, y, w, h, 32993, manager.intPixelType, src, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void onDetach(Sentinel ss) {
        super.onDetach(ss);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void onOpen() {
        super.onOpen();
    }

    @Override
    public void setFlipped(boolean tileX, boolean tileY) {
        manager.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, tileX ? 10497 : 33071);
        OpenGL.glTexParameteri(target, 10243, tileY ? 10497 : 33071);
    }

    @Override
    public void drawIntsMasked(int x, int y, int w, int h, int[] src, int offset) {
        int[] pixels = new int[width * height];
        manager.bindTexture(this);
        OpenGL.glGetTexImagei(target, 0, 32993, UNSIGNED_BYTE_TYPE, pixels, 0);
        for (int row = 0; row < h; row++) {
            System.arraycopy(pixels, (y + (h - 1) - row) * width, src, offset + row * w, w);
        }
    }

    @Override
    public void drawBytesAlt(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
        manager.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Dub(target, 0, x, y, w, h, GlContext.getFormat(fmt), UNSIGNED_BYTE_TYPE, src, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public int getOffset() {
        return this.height;
    }
}
