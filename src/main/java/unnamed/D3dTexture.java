package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DTexture;

import java.nio.ByteBuffer;

/**
 * A Direct3D 2D texture. Without non-power-of-two support the texture is made at the next powers of
 * two and the image fills its top-left corner; fillX and fillY give the part used. Data goes to the
 * device through the renderer's scratch buffer, and rows are top-down on both sides.
 */
public class D3dTexture extends D3dTextureBase implements ItemContainerSource {
	final int width;
	final int height;
	/**
	 * Both are 1.0 when no padding was needed.
	 */
	final float fillX;
	final float fillY;
	/**
	 * Repeat (true) or clamp (false) along u and v; applySamplerState sends them on bind.
	 */
	boolean wrapU = true;
	/**
	 * Both default to repeat.
	 */
	boolean wrapV = true;

	D3dTexture(D3dRenderer renderer, PixelFormat format, TextureSize type, int width, int height, boolean mipmaps, int usage, int pool) {
		// The size passed up is the requested one, before any power-of-two padding.
		super(renderer, format, type, mipmaps && renderer.supportsMipMap, width * height);
		if(renderer.noPowerOf2Tex) {
			// For example, a 100 by 60 image gets a 128 by 64 texture.
			this.width = BitMath.roundUpToPowerOfTwo(width);
			this.height = BitMath.roundUpToPowerOfTwo(height);
		} else {
			this.width = width;
			this.height = height;
		}
		// This is the fraction the image covers: 100/128 = 0.78125 across and 60/64 = 0.9375 down.
		this.fillX = (float) width / (float) this.width;
		this.fillY = (float) height / (float) this.height;
		// With a mip chain the device builds the lower levels from level 0.
		if(this.mipmapped) {
			// Level count 0 asks for the full chain. Usage bit 1024 is Direct3D's automatic mipmap
			// generation.
			this.handle = IDirect3DDevice.CreateTexture(renderer.device, this.width, this.height, 0, usage | 1024, D3dRenderer.getTextureFormat(format, type), pool);
		} else {
			// A single level, with usage exactly as given.
			this.handle = IDirect3DDevice.CreateTexture(renderer.device, this.width, this.height, 1, usage, D3dRenderer.getTextureFormat(format, type), pool);
		}
	}

	/**
	 * An empty texture, filled later.
	 */
	D3dTexture(D3dRenderer renderer, PixelFormat format, TextureSize type, int width, int height) {
		// Usage 0 and pool 1, Direct3D's managed pool, unlike a render texture's default pool.
		this(renderer, format, type, width, height, false, 0, 1);
	}

	/**
	 * ARGB pixels, pitch ints a row (0 meaning width).
	 */
	D3dTexture(D3dRenderer renderer, int width, int height, boolean mipmaps, int[] pixels, int offset, int pitch) {
		// Made at the padded size. Only the width by height corner is filled.
		this(renderer, PixelFormat.TYPE_SIX, TextureSize.DEFAULT, width, height, mipmaps, 0, 1);
		this.uploadInts(0, 0, width, height, pixels, offset, pitch);
	}

	/**
	 * Texels of format, format.size bytes each, pitch texels a row (0 meaning width).
	 */
	D3dTexture(D3dRenderer renderer, PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int pitch) {
		this(renderer, format, TextureSize.DEFAULT, width, height, mipmaps, 0, 1);
		this.uploadBytes(0, 0, width, height, data, format, offset, pitch);
	}

	/**
	 * Float texels of format, format.size floats each, pitch texels a row (0 meaning width).
	 */
	D3dTexture(D3dRenderer renderer, PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int pitch) {
		this(renderer, format, TextureSize.FLOAT, width, height, mipmaps, 0, 1);
		// Floats per texel. Each float is 4 bytes, hence the * 4 in the upload pitch.
		int channels = format.size * 68644239;
		int rowLength = (pitch == 0 ? width : pitch) * channels;
		ByteBuffer scratch = this.renderer.scratchBuffer;
		// The rectangle must fit the renderer's shared scratch buffer, or put throws
		// BufferOverflowException.
		scratch.clear();
		for(int row = 0; row < height; row++) {
			// Each float view starts at the byte buffer's position, which stays 0 after clear.
			// Rows are packed width * channels floats apart, however wide the source pitch is.
			scratch.asFloatBuffer().position(row * width * channels).put(data, offset + row * rowLength, width * channels);
		}
		// Pitch is in bytes. For a 3-channel texture 100 wide, that is 100 * 3 * 4 = 1200.
		IDirect3DTexture.Upload(this.handle, 0, 0, 0, width, height, width * channels * 4, 0, this.renderer.scratchAddress);
	}

	final void uploadInts(int x, int y, int w, int h, int[] pixels, int offset, int pitch) {
		// When the rectangle comes from a wider image, pass that image's width as pitch.
		int rowLength = pitch == 0 ? w : pitch;
		ByteBuffer scratch = this.renderer.scratchBuffer;
		scratch.clear();
		for(int row = 0; row < h; row++) {
			// Source rows are pitch apart and scratch rows are w apart, so the rectangle is packed
			// before the upload.
			scratch.asIntBuffer().position(row * w).put(pixels, offset + row * rowLength, w);
		}
		// Pitch is w * 4 bytes, one int per pixel.
		IDirect3DTexture.Upload(this.handle, 0, x, y, w, h, w * 4, 0, this.renderer.scratchAddress);
	}

	final void uploadBytes(int x, int y, int w, int h, byte[] data, PixelFormat format, int offset, int pitch) {
		int texelBytes = format.size * 68644239;
		int rowLength = (pitch == 0 ? w : pitch) * texelBytes;
		ByteBuffer scratch = this.renderer.scratchBuffer;
		scratch.clear();
		for(int row = 0; row < h; row++) {
			// Positions are in bytes, with texelBytes bytes per texel.
			scratch.position(row * w * texelBytes);
			scratch.put(data, offset + row * rowLength, w * texelBytes);
		}
		IDirect3DTexture.Upload(this.handle, 0, x, y, w, h, w * texelBytes, 0, this.renderer.scratchAddress);
	}

	/**
	 * Reads the w by h rectangle at (x, y) of level 0 into dest from offset, w ints a row.
	 */
	final void readInts(int x, int y, int w, int h, int[] dest, int offset) {
		ByteBuffer scratch = this.renderer.scratchBuffer;
		// The download fills scratch first. clear then resets its position, so the int view reads
		// from the start.
		IDirect3DTexture.Download(this.handle, 0, x, y, w, h, w * 4, 0, this.renderer.scratchAddress);
		scratch.clear();
		// The ints are read as one block because the download pitch was exactly w * 4 bytes.
		scratch.asIntBuffer().get(dest, offset, w * h);
	}

	@Override
	public void setTiled(boolean tileX, boolean tileY) {
		this.wrapU = tileX;
		this.wrapV = tileY;
	}

	@Override
	public void setFlipped(boolean tileX, boolean tileY) {
		// Flipping sets the same wrap flags as tiling.
		this.setTiled(tileX, tileY);
	}

	@Override
	public void drawIntsMasked(int x, int y, int w, int h, int[] dest, int offset) {
		// Each of these four methods reads the rectangle back into dest.
		this.readInts(x, y, w, h, dest, offset);
	}

	@Override
	public void drawIntsScaled(int x, int y, int w, int h, int[] dest, int offset) {
		this.readInts(x, y, w, h, dest, offset);
	}

	@Override
	public void drawIntsTinted(int x, int y, int w, int h, int[] dest, int offset) {
		this.readInts(x, y, w, h, dest, offset);
	}

	@Override
	public void drawIntsRect(int x, int y, int w, int h, int[] dest, int offset) {
		this.readInts(x, y, w, h, dest, offset);
	}

	@Override
	public void drawIntsShadowed(int x, int y, int w, int h, int[] src, int offset, int pitch) {
		// These two methods upload src into the texture, with pitch 0 meaning w.
		this.uploadInts(x, y, w, h, src, offset, pitch);
	}

	@Override
	public void drawIntsClipped(int x, int y, int w, int h, int[] src, int offset, int pitch) {
		this.uploadInts(x, y, w, h, src, offset, pitch);
	}

	@Override
	public void drawBytes(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
		// All three byte variants upload the same way, with fmt giving the texel size.
		this.uploadBytes(x, y, w, h, src, fmt, offset, pitch);
	}

	@Override
	public void drawBytesClipped(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
		this.uploadBytes(x, y, w, h, src, fmt, offset, pitch);
	}

	@Override
	public void drawBytesAlt(int x, int y, int w, int h, byte[] src, PixelFormat fmt, int offset, int pitch) {
		this.uploadBytes(x, y, w, h, src, fmt, offset, pitch);
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	/**
	 * True while the texture holds a native handle.
	 */
	@Override
	public boolean isLoaded() {
		return this.handle != 0L;
	}

	@Override
	public boolean isDirty() {
		// Reports the same as isLoaded.
		return this.handle != 0L;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getPixelCount() {
		return this.width;
	}

	@Override
	public int getStride() {
		return this.height;
	}

	@Override
	public int getOffset() {
		return this.height;
	}

	@Override
	public float scaleWidth(float width) {
		return width / (float) this.width;
	}

	@Override
	public float scaleHeight(float height) {
		return height / (float) this.width;
	}

	@Override
	public float scaleDepth(float depth) {
		return depth / (float) this.width;
	}

	@Override
	public float adjustX(float texcoord) {
		// Divides by the padded width, so texel 64 of a 128-wide texture is u = 0.5.
		return texcoord / (float) this.width;
	}

	@Override
	public float adjustY(float texcoord) {
		return texcoord / (float) this.height;
	}

	@Override
	public float adjustZ(float texcoord) {
		return texcoord / (float) this.height;
	}

	@Override
	public float getAlpha() {
		return this.fillX;
	}

	@Override
	public float getGreenTint() {
		return this.fillX;
	}

	@Override
	public float getScaleFactor() {
		return this.fillX;
	}

	@Override
	public float getContrast() {
		return this.fillX;
	}

	@Override
	public float getGamma() {
		return this.fillX;
	}

	@Override
	public float getSoftness() {
		return this.fillX;
	}

	@Override
	public float getRedTint() {
		return this.fillY;
	}

	@Override
	public float getBlueTint() {
		return this.fillY;
	}

	@Override
	public float getSharpness() {
		return this.fillY;
	}

	@Override
	public float getBrightness() {
		return this.fillY;
	}

	@Override
	public float getSaturation() {
		return this.fillY;
	}

	@Override
	public Advanceable getFirstGroup(int level) {
		// Each call makes a new surface object that holds its own reference to the level and must
		// be released separately.
		return new Level(this, level);
	}

	@Override
	public Advanceable getSecondGroup(int level) {
		return new Level(this, level);
	}

	@Override
	public Advanceable getThirdGroup(int level) {
		return new Level(this, level);
	}

	/**
	 * The surface of one mip level, to draw into as a colour target; its size is the level's.
	 */
	static class Level extends D3dSurfaceHandle implements BufferHandle {
		final D3dTexture texture;
		final int level;

		Level(D3dTexture texture, int level) {
			// Each level halves the padded size but never goes below 1. For a 128 by 64 texture,
			// level 7 is 1 by 1, because 64 >> 7 = 0 is raised to 1.
			super(texture.renderer, Math.max(1, texture.width >> level), Math.max(1, texture.height >> level), 0);
			this.texture = texture;
			this.level = level;
			this.handle = IDirect3DTexture.GetSurfaceLevel(texture.handle, level);
		}
	}
}
