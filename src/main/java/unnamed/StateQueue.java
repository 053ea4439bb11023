package unnamed;

/**
 * The fog plane a sprite state hands to its shader (AbstractWidget.stateQueue): SpriteBatcher sets
 * it in eye space as (0, 0, 1, -fogStart), carries it through RenderContext.fogSettings and
 * scales it by 1 / (fogEnd - fogStart), so the plane's dot product with a point is its fog amount.
 */
public class StateQueue extends Vector4 {

	/**
	 * Carries the plane through matrix m (column-major): each component becomes the dot product of
	 * the plane with one column of m.
	 */
	public void apply(Matrix m) {
		float[] v = m.values;
		// All four old components are copied first, because every new component reads all of them;
		// m.values needs 16 entries.
		float px = this.x;
		float py = this.y;
		float pz = this.z;
		float pw = this.w;
		this.x = px * v[0] + py * v[1] + pz * v[2] + pw * v[3];
		this.y = px * v[4] + py * v[5] + pz * v[6] + pw * v[7];
		this.z = px * v[8] + py * v[9] + pz * v[10] + pw * v[11];
		this.w = px * v[12] + py * v[13] + pz * v[14] + pw * v[15];
	}

	/**
	 * Scales the whole plane by factor, the inverse of the fog range.
	 */
	public void setInverseRange(float factor) {
		// Scaling w as well makes the fog amount 0 at fogStart and 1 at fogEnd: with fogStart 100
		// and fogEnd 300, factor is 1/200, and depth 300 gives (300 - 100) / 200 = 1.
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
		this.w *= factor;
	}
}
