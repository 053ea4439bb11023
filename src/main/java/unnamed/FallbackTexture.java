package unnamed;

import jaggl.OpenGL;

/**
 * A one-dimensional OpenGL texture (target 3552) of width texels, uploaded once from bytes. The
 * sphere-map pass keeps its two-texel fog ramp (0 then 255) in one and binds it on unit 1.
 */
public class FallbackTexture extends GlTexture {
	final int width;

	FallbackTexture(GlContext manager, PixelFormat format, TextureSize size, int width, byte[] data, PixelFormat sourceFormat) {
		super(manager, TEXTURE_ENUM, format, size, width, false);
		this.width = width;
		// The texture is bound first because glTexImage1D uploads into whichever texture is bound.
		manager.bindTexture(this);
		// Rows of bytes are not padded to 4; the default alignment is put back after.
		OpenGL.glPixelStorei(3317, 1);
		// 5121 is GL_UNSIGNED_BYTE, so data holds one byte per component, read from offset 0.
		OpenGL.glTexImage1Dub(target, 0, GlContext.getInternalFormat(format, size), width, 0, GlContext.getFormat(sourceFormat), 5121, data, 0);
		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Repeat (10497) or clamp to edge (33071) along the texture, as GlTexture2.setRepeat; the fog
	 * ramp is clamped so distances past either end keep the end value.
	 */
	void setEnabled(boolean repeat) {
		this.manager.bindTexture(this);
		// 10242 is the S wrap mode, the only axis a 1D texture has.
		OpenGL.glTexParameteri(this.target, 10242, repeat ? 10497 : 33071);
	}
}
