package unnamed;

import jaggl.OpenGL;

/**
 * A two-dimensional OpenGL texture (target 3553, or 34037 for rectangle textures) of a fixed
 * width and height. With mipmaps asked for, the whole chain is built and uploaded at once.
 */
public class GlTexture2 extends GlTexture {
    final int width;
    final int height;

    GlTexture2(GlContext manager, int target, PixelFormat format, TextureSize size, int width, int height) {
        super(manager, target, format, size, width * height, false);
        this.width = width;
        this.height = height;
        // Storage only: no data is sent.
        manager.bindTexture(this);
        OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, size), width, height, 0, GlContext.getFormat(format), GlContext.getGlType(size), null, 0);
    }

    /**
     * Takes raw GL format and type values (a depth or packed target); the memory estimate counts
     * it as four bytes a texel.
     */
    GlTexture2(GlContext manager, int target, int format, int type, int width, int height) {
        super(manager, target, PixelFormat.TYPE_SIX, TextureSize.UNSIGNED_BYTE, width * height, false);
        this.width = width;
        this.height = height;
        manager.bindTexture(this);
        OpenGL.glTexImage2Dub(target, 0, format, width, height, 0, format, type, null, 0);
    }

    GlTexture2(GlContext manager, int target, int width, int height, boolean mipmapped, int[] pixels, int offset, int pitch, boolean unused) {
        super(manager, target, PixelFormat.TYPE_SIX, TextureSize.UNSIGNED_BYTE, width * height, mipmapped);
        this.width = width;
        this.height = height;
        manager.bindTexture(this);
        if (mipmapped && offset == 0 && pitch == 0) {
            GlTexture.uploadIntMipsA(target, 6408, width, height, 32993, manager.intPixelType, pixels);
            this.applyFilterParams();
        } else {
            OpenGL.glPixelStorei(3314, pitch);
            // The element offset is scaled by 4, the byte size of an int.
            OpenGL.glTexImage2Di(target, 0, 6408, width, height, 0, 32993, manager.intPixelType, pixels, offset * 4);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    GlTexture2(GlContext manager, int target, PixelFormat format, TextureSize size, int width, int height, boolean mipmapped, float[] data, PixelFormat sourceFormat) {
        super(manager, target, format, size, width * height, mipmapped);
        this.width = width;
        this.height = height;
        manager.bindTexture(this);
        if (mipmapped) {
            GlTexture.uploadFloatMipsA(target, GlContext.getInternalFormat(format, size), width, height, sourceFormat, data);
            this.applyFilterParams();
        } else {
            OpenGL.glTexImage2Df(target, 0, GlContext.getInternalFormat(format, size), width, height, 0, GlContext.getFormat(sourceFormat), 5126, data, 0);
        }
    }

    GlTexture2(GlContext manager, int target, PixelFormat format, TextureSize size, int width, int height, boolean mipmapped, byte[] data, PixelFormat sourceFormat, boolean unused) {
        super(manager, target, format, size, width * height, mipmapped);
        this.width = width;
        this.height = height;
        manager.bindTexture(this);
        // Rows of bytes are not padded to 4; the default alignment is put back after.
        OpenGL.glPixelStorei(3317, 1);
        if (mipmapped) {
            GlTexture.uploadByteMips(target, GlContext.getInternalFormat(format, size), width, height, sourceFormat, data);
            this.applyFilterParams();
        } else {
            OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, size), width, height, 0, GlContext.getFormat(sourceFormat), 5121, data, 0);
        }
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Replaces a width by height block at x, y with BGRA ints; pitch 0 means rows of width.
     */
    void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int pitch, boolean unused) {
        this.manager.bindTexture(this);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.manager.intPixelType, pixels, offset * 4);
        OpenGL.glPixelStorei(3314, 0);
    }

    /**
     * Replaces a width by height block at x, y with bytes laid out as format.
     */
    void uploadSub(int x, int y, int width, int height, byte[] data, PixelFormat format, int offset, int pitch, boolean unused) {
        this.manager.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, pitch);
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, GlContext.getFormat(format), 5121, data, offset);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Repeat (10497) or clamp to edge (33071) on each axis on its own.
     */
    void setWrap(boolean repeatS, boolean repeatT) {
        this.manager.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
    }

    /**
     * Mirrored repeat (33648) or clamp to edge on each axis.
     */
    void setMirrored(boolean mirrorS, boolean mirrorT) {
        this.manager.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10242, mirrorS ? 33648 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, mirrorT ? 33648 : 33071);
    }

    void setRepeat(boolean enabled) {
        this.setWrap(enabled, enabled);
    }

    void updateRepeat(boolean enabled) {
        this.setRepeat(enabled);
    }
}
