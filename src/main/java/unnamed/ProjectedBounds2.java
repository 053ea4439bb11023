/*
 * Holds an axis-aligned 3D box, with a minimum and maximum per axis, and tests whether its
 * projection onto the screen overlaps a screen rectangle. The three hit-test methods run the same
 * steps and differ only in parameter names. Each fills the shared corner arrays with the eight
 * corners and transforms every corner by a 4x4 matrix whose coefficients are laid out column by
 * column, with constant terms in elements 12 to 15. It keeps corners with clipZ >= -clipW, divides
 * by clipW, scales and offsets the result into screen space, and compares those bounds with the
 * rectangle. The corner arrays are static, so overlapping calls would overwrite each other's
 * corners.
 */
package unnamed;

public class ProjectedBounds2 {

	public float minZ;

	public float minY;

	/**
	 * Scratch arrays for the eight corners, indexed so that bit 0 picks maxX, bit 1 maxY and bit 2
	 * maxZ; for example, index 5 (binary 101) is (maxX, minY, maxZ).
	 */
	static final float[] vertexYs;

	public float maxX;

	public float maxY;

	public float maxZ;

	static final float[] vertexXs = new float[8];

	static final float[] vertexZs;

	public float minX;

	static {
		// Sized 8 to match vertexXs, so each of the three arrays holds one coordinate per corner.
		vertexYs = new float[8];
		vertexZs = new float[8];
	}

	// Projects the eight box corners and tests their screen bounds against the given rectangle.
	public boolean  hitTestModelBox(int x, int y, int width, int height, Matrix matrix, float originX, float originY, float scaleX, float scaleY) {
		// hit becomes 1 once any corner passes the clip test; if no corner passes, the method
		// returns false whatever the bounds hold.
		int hit = 0;
		// The bounds start at the float extremes (-3.4028235E38F is -Float.MAX_VALUE), so the
		// first kept corner sets both the minimum and the maximum.
		float screenMinX = Float.MAX_VALUE;
		float screenMaxX = -3.4028235E38F;
		float screenMinY = Float.MAX_VALUE;
		float screenMaxY = -3.4028235E38F;
		ProjectedBounds2.vertexXs[0] = this.minX;
		ProjectedBounds2.vertexYs[0] = this.minY;
		ProjectedBounds2.vertexZs[0] = this.minZ;
		ProjectedBounds2.vertexXs[1] = this.maxX;
		ProjectedBounds2.vertexYs[1] = this.minY;
		ProjectedBounds2.vertexZs[1] = this.minZ;
		ProjectedBounds2.vertexXs[2] = this.minX;
		ProjectedBounds2.vertexYs[2] = this.maxY;
		ProjectedBounds2.vertexZs[2] = this.minZ;
		ProjectedBounds2.vertexXs[3] = this.maxX;
		ProjectedBounds2.vertexYs[3] = this.maxY;
		ProjectedBounds2.vertexZs[3] = this.minZ;
		ProjectedBounds2.vertexXs[4] = this.minX;
		ProjectedBounds2.vertexYs[4] = this.minY;
		ProjectedBounds2.vertexZs[4] = this.maxZ;
		ProjectedBounds2.vertexXs[5] = this.maxX;
		ProjectedBounds2.vertexYs[5] = this.minY;
		ProjectedBounds2.vertexZs[5] = this.maxZ;
		ProjectedBounds2.vertexXs[6] = this.minX;
		ProjectedBounds2.vertexYs[6] = this.maxY;
		ProjectedBounds2.vertexZs[6] = this.maxZ;
		ProjectedBounds2.vertexXs[7] = this.maxX;
		ProjectedBounds2.vertexYs[7] = this.maxY;
		ProjectedBounds2.vertexZs[7] = this.maxZ;

		for (int k = 0; k < 8; ++k) {
			float vx = ProjectedBounds2.vertexXs[k];
			float vy = ProjectedBounds2. vertexYs[k];
			float vz = ProjectedBounds2. vertexZs[k];
			float clipZ = matrix.elements[2] * vx + matrix.elements[6] * vy + matrix.elements[10] * vz
					+ matrix.elements[14];
			float clipW = matrix.elements[3] * vx + matrix.elements[7] * vy + matrix.elements[11] * vz
					+ matrix.elements[15];
			// Only corners with clipZ >= -clipW count. Example with an identity matrix: the corner
			// (1, 2, 0.5) gives clipZ 0.5 and clipW 1, so it passes, and with originX 100 and
			// scaleX 50 its screenX is 100 + 50 * 1 / 1 = 150.
			if (clipZ >= -clipW) {
				float sx = matrix.elements[0] * vx + matrix.elements[4] * vy + matrix.elements[8] * vz
						+ matrix.elements[12];
				float sy = matrix.elements[1] * vx + matrix.elements[5] * vy + matrix.elements[9] * vz
						+ matrix.elements[13];
				float screenX = originX + scaleX * sx / clipW;
				float screenY = originY + scaleY * sy / clipW;
				if (screenX < screenMinX) {
					screenMinX = screenX;
				}

				if (screenX > screenMaxX) {
					screenMaxX = screenX;
				}

				if (screenY < screenMinY) {
					screenMinY = screenY;
				}

				if (screenY > screenMaxY) {
					screenMaxY = screenY;
				}

				hit = 1;
			}
		}

		// The comparisons are strict, so rectangles that only touch at an edge do not count.
		// Example: x 140 with width 20 against bounds 120 to 150 overlaps on X, since 160 > 120
		// and 140 < 150.
		return hit != 0 && x + width > screenMinX && x < screenMaxX && y + height > screenMinY
				&& y < screenMaxY;
	}

	/**
	 * Same test as hitTestModelBox: viewportX and viewportY are offsets, and viewportW and
	 * viewportH scale the clip coordinates after the divide by clipW.
	 */
	public boolean  hitTestModelBoxP(int X, int Y, int width, int height, Matrix modelView, float viewportX, float viewportY,
			float viewportW, float viewportH) {
		int hit = 0;
		float minX = Float.MAX_VALUE;
		float maxX = -3.4028235E38F;
		float minY = Float.MAX_VALUE;
		float maxY = -3.4028235E38F;
		ProjectedBounds2.vertexXs[0] = this.minX;
		ProjectedBounds2.vertexYs[0] = this.minY;
		ProjectedBounds2.vertexZs[0] = this.minZ;
		ProjectedBounds2.vertexXs[1] = this.maxX;
		ProjectedBounds2.vertexYs[1] = this.minY;
		ProjectedBounds2.vertexZs[1] = this.minZ;
		ProjectedBounds2.vertexXs[2] = this.minX;
		ProjectedBounds2.vertexYs[2] = this.maxY;
		ProjectedBounds2.vertexZs[2] = this.minZ;
		ProjectedBounds2.vertexXs[3] = this.maxX;
		ProjectedBounds2.vertexYs[3] = this.maxY;
		ProjectedBounds2.vertexZs[3] = this.minZ;
		ProjectedBounds2.vertexXs[4] = this.minX;
		ProjectedBounds2.vertexYs[4] = this.minY;
		ProjectedBounds2.vertexZs[4] = this.maxZ;
		ProjectedBounds2.vertexXs[5] = this.maxX;
		ProjectedBounds2.vertexYs[5] = this.minY;
		ProjectedBounds2.vertexZs[5] = this.maxZ;
		ProjectedBounds2.vertexXs[6] = this.minX;
		ProjectedBounds2.vertexYs[6] = this.maxY;
		ProjectedBounds2.vertexZs[6] = this.maxZ;
		ProjectedBounds2.vertexXs[7] = this.maxX;
		ProjectedBounds2.vertexYs[7] = this.maxY;
		ProjectedBounds2.vertexZs[7] = this.maxZ;

		for (int k = 0; k < 8; ++k) {
			float vx = ProjectedBounds2.vertexXs[k];
			float vy = ProjectedBounds2.vertexYs[k];
			float vz = ProjectedBounds2.vertexZs[k];
			float clipZ = modelView.elements[2] * vx + modelView.elements[6] * vy + modelView.elements[10] * vz
					+ modelView.elements[14];
			float clipW = modelView.elements[3] * vx + modelView.elements[7] * vy + modelView.elements[11] * vz
					+ modelView.elements[15];
			// A failing corner leaves the bounds as they are; if all eight fail, hit stays 0 and
			// the overlap check below short-circuits to false.
			if (clipZ >= -clipW) {
				float clipX = modelView.elements[0] * vx + modelView.elements[4] * vy + modelView.elements[8] * vz
						+ modelView.elements[12];
				float clipY = modelView.elements[1] * vx + modelView.elements[5] * vy + modelView.elements[9] * vz
						+ modelView.elements[13];
				float screenX = viewportX + viewportW * clipX / clipW;
				float screenY = viewportY + viewportH * clipY / clipW;
				if (screenX < minX) {
					minX = screenX;
				}

				if (screenX > maxX) {
					maxX = screenX;
				}

				if (screenY < minY) {
					minY = screenY;
				}

				if (screenY > maxY) {
					maxY = screenY;
				}

				hit = 1;
			}
		}

		// True only when at least one corner was kept and the projected bounds overlap the
		// rectangle from X to X + width and from Y to Y + height on both axes.
		return hit != 0 && X + width > minX && X < maxX && Y + height > minY
				&& Y < maxY;
	}

	/**
	 * A third copy of the same projection and overlap test: projectionOffsetX and
	 * projectionOffsetY are the offsets, and screenW and screenH are the scale factors.
	 */
	public boolean hitTestModelBoxA(int x, int y, int width, int height, Matrix matrix, float projectionOffsetX,
									float projectionOffsetY, float screenW, float screenH) {
		int hit = 0;
		float sceneMinX = Float.MAX_VALUE;
		float sceneMaxX = -3.4028235E38F;
		float sceneMinY = Float.MAX_VALUE;
		float sceneMaxY = -3.4028235E38F;
		ProjectedBounds2.vertexXs[0] = this.minX;
		ProjectedBounds2.vertexYs[0] = this.minY;
		ProjectedBounds2.vertexZs[0] = this.minZ;
		ProjectedBounds2.vertexXs[1] = this.maxX;
		ProjectedBounds2.vertexYs[1] = this.minY;
		ProjectedBounds2.vertexZs[1] = this.minZ;
		ProjectedBounds2.vertexXs[2] = this.minX;
		ProjectedBounds2.vertexYs[2] = this.maxY;
		ProjectedBounds2.vertexZs[2] = this.minZ;
		ProjectedBounds2.vertexXs[3] = this.maxX;
		ProjectedBounds2.vertexYs[3] = this.maxY;
		ProjectedBounds2.vertexZs[3] = this.minZ;
		ProjectedBounds2.vertexXs[4] = this.minX;
		ProjectedBounds2.vertexYs[4] = this.minY;
		ProjectedBounds2.vertexZs[4] = this.maxZ;
		ProjectedBounds2.vertexXs[5] = this.maxX;
		ProjectedBounds2.vertexYs[5] = this.minY;
		ProjectedBounds2.vertexZs[5] = this.maxZ;
		ProjectedBounds2.vertexXs[6] = this.minX;
		ProjectedBounds2.vertexYs[6] = this.maxY;
		ProjectedBounds2.vertexZs[6] = this.maxZ;
		ProjectedBounds2.vertexXs[7] = this.maxX;
		ProjectedBounds2.vertexYs[7] = this.maxY;
		ProjectedBounds2.vertexZs[7] = this.maxZ;

		for (int k = 0; k < 8; ++k) {
			float vx = ProjectedBounds2.vertexXs[k];
			float vy = ProjectedBounds2.vertexYs[k];
			float vz = ProjectedBounds2.vertexZs[k];
			float clipZ = matrix.elements[2] * vx + matrix.elements[6] * vy + matrix.elements[10] * vz
					+ matrix.elements[14];
			float clipW = matrix.elements[3] * vx + matrix.elements[7] * vy + matrix.elements[11] * vz
					+ matrix.elements[15];
			// Corners behind the near limit in clip space are skipped, so a box partly behind the
			// camera is bounded only by its kept corners.
			if (clipZ >= -clipW) {
				float clipX = matrix.elements[0] * vx + matrix.elements[4] * vy + matrix.elements[8] * vz
						+ matrix.elements[12];
				float clipY = matrix.elements[1] * vx + matrix.elements[5] * vy + matrix.elements[9] * vz
						+ matrix.elements[13];
				float projX = projectionOffsetX + screenW * clipX / clipW;
				float projY = projectionOffsetY + screenH * clipY / clipW;
				if (projX < sceneMinX) {
					sceneMinX = projX;
				}

				if (projX > sceneMaxX) {
					sceneMaxX = projX;
				}

				if (projY < sceneMinY) {
					sceneMinY = projY;
				}

				if (projY > sceneMaxY) {
					sceneMaxY = projY;
				}

				hit = 1;
			}
		}

		// Returns false either when no corner was kept or when the projected bounds miss the
		// rectangle on either axis.
		return hit != 0 && x + width > sceneMinX && x < sceneMaxX && y + height > sceneMinY
				&& y < sceneMaxY;
	}
}
