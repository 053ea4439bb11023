/*
 * Builds a six-face cube-map texture from packed int pixels. Before uploading, it swaps the lowest
 * byte and the third byte of every pixel in place. Each face is then sent to consecutive targets
 * starting at FACE_BASE. A flag chooses between uploading mip levels and a single level. The
 * lifecycle hooks forward to GlTexture, with onRefresh and onResize calling onOpen and onUpdate
 * calling onClose.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureCube extends GlTexture implements AdvancedMenuHandler {
	/**
	 * First of six consecutive face targets; face i uses FACE_BASE + i, for i from 0 to 5.
	 */
	final static int FACE_BASE = 34069;

	TextureCube(GlContext gl, int size, boolean storageOwned, int[][] faces) {
		// The pixel count passed up is 6 * size * size. Each upload reads size * size ints per
		// face, while the swap loop walks each array's own length.
		super(gl, CUBE_MAP_TARGET, PixelFormat.TYPE_SIX, TextureSize.UNSIGNED_BYTE, 6 * size * size, storageOwned);

		// swap the red and blue channels of every pixel
		for(int face = 0; face < 6; ++face) {
			for(int index = 0; index < faces[face].length; ++index) {
				int pixel = faces[face][index];
				// Keeps the top and second-lowest bytes and exchanges the other two, so 0x80112233
				// becomes 0x80332211. The caller's arrays are modified.
				faces[face][index] = ~0xff00ff & pixel | (pixel & 255) << 16 | pixel >> 16 & 255;
			}
		}

		this.manager.bindTexture(this);
		// Binding first makes the face uploads go to this texture. With storageOwned each face
		// gets mip levels through uploadIntMipsA; otherwise only level 0 is uploaded.
		if(storageOwned) {
			for(int face = 0; face < 6; ++face) {
				GlTexture.uploadIntMipsA(FACE_BASE + face, GlContext.getInternalFormat(this.format, this.size), size, size, 32993, this.manager.intPixelType, faces[face]);
			}
		} else {
			for(int face = 0; face < 6; ++face) {
				OpenGL.glTexImage2Di(FACE_BASE + face, 0, GlContext.getInternalFormat(this.format, this.size), size, size, 0, GlContext.getFormat(this.format), this.manager.intPixelType, faces[face], 0);
			}
		}

	}

	/**
	 * A cube map of six size by size faces in format, each face an array of ARGB ints; mipmaps
	 * builds the mip levels. faces are rewritten in place, as by the constructor above.
	 */
	TextureCube(GlContext gl, PixelFormat format, TextureSize type, int size, boolean mipmaps, int[][] faces) {
		super(gl, CUBE_MAP_TARGET, format, type, 6 * size * size, mipmaps);
		// Same in-place swap as the first constructor; here the caller chooses format and type,
		// and mipmaps picks the upload path for each face.
		for(int face = 0; face < 6; ++face) {
			for(int index = 0; index < faces[face].length; ++index) {
				int pixel = faces[face][index];
				faces[face][index] = ~0xff00ff & pixel | (pixel & 255) << 16 | pixel >> 16 & 255;
			}
		}
		this.manager.bindTexture(this);
		for(int face = 0; face < 6; ++face) {
			if(mipmaps) {
				GlTexture.uploadIntMipsA(FACE_BASE + face, GlContext.getInternalFormat(this.format, this.size), size, size, 32993, this.manager.intPixelType, faces[face]);
			} else {
				OpenGL.glTexImage2Di(FACE_BASE + face, 0, GlContext.getInternalFormat(this.format, this.size), size, size, 0, GlContext.getFormat(this.format), this.manager.intPixelType, faces[face], 0);
			}
		}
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
	public void onAttach(Sentinel sentinel) {
		super.onAttach(sentinel);
	}

	@Override
	public void onRefresh() {
		super.onOpen();
	}

	@Override
	public void onResize() {
		super.onOpen();
	}

	@Override
	public void onUpdate() {
		super.onClose();
	}

	@Override
	public void onDetach(Sentinel sentinel) {
		super.onDetach(sentinel);
	}
}
