/*
 * Abstract drawing contract with three quad methods that share one signature: destination
 * rectangle, texture coordinates, clip array and alpha. Its subclasses must live in this package.
 */
package unnamed;

public abstract class QuadRenderer {

	abstract void drawQuad(int dstX, int dstY, int dstW, int dstH, float u0,
			float v0, float u1, float v1, float[] clip, int alpha);

	abstract void drawQuadTextured(int dstX, int dstY, int dstW, int dstH,
			float u0, float v0, float u1, float v1, float[] clip, int alpha);

	abstract void drawQuadShaded(int dstX, int dstY, int dstW, int dstH,
			float u0, float v0, float u1, float v1, float[] clip, int alpha);

	QuadRenderer() {
	}
}
