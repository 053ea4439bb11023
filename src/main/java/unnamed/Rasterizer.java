package unnamed;

/**
 * The triangle rasterizer of a LightMesher's coarse depth grid. In mode 1 a triangle is drawn into
 * the grid, each covered cell keeping the nearer depth and adding one to pixelCount; in mode 2 a
 * triangle is tested, and the answer is whether it is hidden: it covers a cell and every covered
 * cell lies deeper than what was drawn there. Coordinates are grid cells; cells outside the grid
 * are skipped.
 */
public class Rasterizer {

	final LightMesher owner;
	int mode;
	int pixelCount;

	Rasterizer(LightMesher owner) {
		this.owner = owner;
	}

	/**
	 * Arguments are the three y, then the three x, then the three depths. In mode 1 the result is
	 * whether any cell was covered; in mode 2 whether the triangle is hidden; any other mode
	 * touches nothing and gives false.
	 */
	boolean processTriangle(int y1, int y2, int y3, int x1, int x2, int x3, int z1, int z2, int z3) {
		if (this.mode != 1 && this.mode != 2) {
			return false;
		}
		// Order the corners by y so that corner 1 is the top and corner 3 the bottom.
		int swap;
		// The three swaps sort the corners so that y1 <= y2 <= y3, moving each x and depth with
		// its y.
		if (y2 < y1) {
			swap = y1;
			y1 = y2;
			y2 = swap;
			swap = x1;
			x1 = x2;
			x2 = swap;
			swap = z1;
			z1 = z2;
			z2 = swap;
		}
		if (y3 < y1) {
			swap = y1;
			y1 = y3;
			y3 = swap;
			swap = x1;
			x1 = x3;
			x3 = swap;
			swap = z1;
			z1 = z3;
			z3 = swap;
		}
		if (y3 < y2) {
			swap = y2;
			y2 = y3;
			y3 = swap;
			swap = x2;
			x2 = x3;
			x3 = swap;
			swap = z2;
			z2 = z3;
			z3 = swap;
		}
		int width = this.owner.gridWidth;
		int height = this.owner.gridHeight;
		int[] depth = this.owner.depthBuffer;
		boolean covered = false;
		// Rows outside the grid are skipped. Since top is at least y1, y - y1 is never negative.
		int top = Math.max(y1, 0);
		int bottom = Math.min(y3, height - 1);
		for (int y = top; y <= bottom; y++) {
			// The long edge runs from corner 1 to corner 3, the short one through corner 2.
			float t = y3 == y1 ? 0.0F : (float) (y - y1) / (float) (y3 - y1);
			float xa = x1 + (x3 - x1) * t;
			float za = z1 + (z3 - z1) * t;
			float xb;
			float zb;
			// y < y2 together with y >= y1 means y2 > y1, so the division below is never by zero.
			if (y < y2) {
				float s = (float) (y - y1) / (float) (y2 - y1);
				xb = x1 + (x2 - x1) * s;
				zb = z1 + (z2 - z1) * s;
			} else {
				float s = y3 == y2 ? 0.0F : (float) (y - y2) / (float) (y3 - y2);
				xb = x2 + (x3 - x2) * s;
				zb = z2 + (z3 - z2) * s;
			}
			// The ends are ordered so the span runs left to right, whichever edge lies on the
			// left.
			if (xb < xa) {
				float f = xa;
				xa = xb;
				xb = f;
				f = za;
				za = zb;
				zb = f;
			}
			// The casts truncate towards zero; both ends are inclusive and clamped to the grid.
			int left = Math.max((int) xa, 0);
			int right = Math.min((int) xb, width - 1);
			// A span one point wide gets a depth step of 0.
			float step = xb == xa ? 0.0F : (zb - za) / (xb - xa);
			int row = y * width;
			for (int x = left; x <= right; x++) {
				int z = (int) (za + (x - xa) * step);
				int cell = row + x;
				if (this.mode == 1) {
					// Smaller depth is nearer. pixelCount counts every covered cell, whether or
					// not its depth was lowered.
					if (z < depth[cell]) {
						depth[cell] = z;
					}
					this.pixelCount++;
				} else if (z <= depth[cell]) {
					return false;
				}
				covered = true;
			}
		}
		// A triangle that covers no cell of the grid gives false in both modes, so it is never
		// reported hidden.
		return covered;
	}

	// Not in this tree: fills the polygon of x, y pairs in colour, within the row spans given by
	// starts and lengths; the spans' origin is not described.
	static void fillPolygon(Canvas2 canvas, int[] points, int color, int[] starts, int[] lengths) {
		throw new IllegalStateException("Rasterizer.fillPolygon: not in this tree");
	}
}
