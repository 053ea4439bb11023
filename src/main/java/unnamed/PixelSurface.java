/*
 * Contract for a drawable pixel surface that is also a MenuHandler. It covers dimension and stride
 * queries, per-axis float scale and adjust functions, tint and tone getters, and state flags. It
 * also covers flip and tile settings, plus draw calls for byte pixels with a PixelFormat or for
 * int pixels.
 */
package unnamed;

public interface PixelSurface extends MenuHandler {
	float scaleWidth(float amount);

	int getWidth();

	float scaleHeight(float amount);

	int getHeight();

	float scaleDepth(float amount);

	/**
	 * TextureCache calls this once for each new sprite, passing whether the descriptor's stepByte
	 * and phaseByte each equal 1.
	 */
	void setFlipped(boolean horizontal, boolean vertical);

	int getStride();

	void drawBytes(int x, int y, int color, int lineWidth, byte[] pixels, PixelFormat format, int alpha, int priority);

	boolean isOpaque();

	float getAlpha();

	float getRedTint();

	float getGreenTint();

	int getPixelCount();

	boolean isVisible();

	float getBlueTint();

	/**
	 * Here lineWidth comes before color, as in drawIntsTinted, drawIntsScaled, drawIntsMasked and
	 * drawIntsShadowed. drawIntsClipped and the three byte draws take color first.
	 */
	void drawIntsRect(int x, int y, int lineWidth, int color, int[] pixels, int alpha);

	float getScaleFactor();

	float adjustX(float delta);

	boolean isDirty();

	void setTiled(boolean horizontal, boolean vertical);

	void drawIntsClipped(int x, int y, int color, int lineWidth, int[] pixels, int alpha, int priority);

	void drawBytesAlt(int x, int y, int color, int lineWidth, byte[] pixels, PixelFormat format, int alpha, int priority);

	void drawBytesClipped(int x, int y, int color, int lineWidth, byte[] pixels, PixelFormat format, int alpha, int priority);

	void drawIntsTinted(int x, int y, int lineWidth, int color, int[] pixels, int alpha);

	void drawIntsScaled(int x, int y, int lineWidth, int color, int[] pixels, int alpha);

	float adjustY(float delta);

	void drawIntsMasked(int x, int y, int lineWidth, int color, int[] pixels, int alpha);

	float getSoftness();

	float getContrast();

	float getSharpness();

	float getGamma();

	void drawIntsShadowed(int x, int y, int lineWidth, int color, int[] pixels, int alpha, int priority);

	float getBrightness();

	float getSaturation();

	int getOffset();

	boolean isLoaded();

	float adjustZ(float delta);
}
