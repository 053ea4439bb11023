/*
 * Creates a GL 3D texture of width×height×depth texels. It is either uploaded from a byte array in
 * srcFormat or allocated empty in its own format. copySubImage can later copy a rectangle of the
 * current read buffer into one slice. Both constructors bind the texture through the GlContext
 * before uploading and turn on linear filtering afterwards. copySubImage binds again because
 * another texture may be bound by then.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends GlTexture implements Selectable {

	/**
	 * Kept as given; the base class receives their product, so 16×16×4 gives 1024.
	 */
	final int width;
	final int height;
	final int depth2;

	void copySubImage(int offsetX, int offsetY, int offsetZ, int width,
			int height, int srcX, int srcY) {
		manager.bindTexture(this);
		// Copies a width×height rectangle from (srcX, srcY) into slice offsetZ at (offsetX,
		// offsetY) of mip level 0; glFlush then sends the command to the GL.
		OpenGL.glCopyTexSubImage3D(target, 0, offsetX, offsetY, offsetZ,
				srcX, srcY, width, height);
		OpenGL.glFlush();
	}

	Texture3D(GlContext texMgr, PixelFormat format, TextureSize size,
			int width, int height, int depth, byte[] pixels,
			PixelFormat srcFormat) {
		super(texMgr, TARGET_3D, format, size, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth2 = depth;
		manager.bindTexture(this);
		// upload byte rows without row padding, then restore the default alignment
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(
				this.format, this.size), this.width, this.height, this.depth2,
				0, GlContext.getFormat(srcFormat), UNSIGNED_BYTE_TYPE, pixels, 0);
		OpenGL.glPixelStorei(3317, 4);
		setLinear(true);
	}

	Texture3D(GlContext texMgr, PixelFormat format, TextureSize size,
			int width, int height, int depth) {
		super(texMgr, TARGET_3D, format, size, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth2 = depth;
		manager.bindTexture(this);
		// With null pixels the storage is allocated without data, so the contents stay undefined
		// until filled, for example by copySubImage.
		OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(
				this.format, this.size), this.width, this.height, this.depth2,
				0, GlContext.getFormat(this.format), UNSIGNED_BYTE_TYPE, null, 0);
		setLinear(true);
	}

	// Not in this tree: the step after the filter pass has filled the texture.
	void finish() {
		throw new IllegalStateException("Texture3D.finish: not in this tree");
	}
}
