package unnamed;

/**
 * One cubic Bezier piece of a Curve: point 0 is the start, 1 and 2 the control points, 3 the end.
 * Lengths are measured along the curve by summing SAMPLES straight chords.
 */
public class Segment {
	/**
	 * Each walk costs 33 evaluate calls: one at t = 0 and one per chord.
	 */
	static final int SAMPLES = 32;

	final Vector3[] points = new Vector3[4];

	public void setPoint(int index, Vector3 point) {
		this.points[index] = point;
	}

	public Vector3 getPoint(int index) {
		return this.points[index];
	}

	/**
	 * The point at t (0 at the start, 1 at the end) as {x, y, z}.
	 */
	public double[] evaluate(float t) {
		// Cubic Bernstein weights summing to 1: t = 0.5 gives 0.125, 0.375, 0.375, 0.125.
		double u = 1.0 - t;
		double b0 = u * u * u;
		double b1 = 3.0 * u * u * t;
		double b2 = 3.0 * u * t * t;
		double b3 = (double) t * t * t;
		// All four points must be set first.
		Vector3 p0 = this.points[0];
		Vector3 p1 = this.points[1];
		Vector3 p2 = this.points[2];
		Vector3 p3 = this.points[3];
		return new double[] {
			b0 * p0.vx + b1 * p1.vx + b2 * p2.vx + b3 * p3.vx,
			b0 * p0.vy + b1 * p1.vy + b2 * p2.vy + b3 * p3.vy,
			b0 * p0.vz + b1 * p1.vz + b2 * p2.vz + b3 * p3.vz
		};
	}

	public float length() {
		return this.toLocalParamOrLength(-1.0F);
	}

	/**
	 * The t at which the distance travelled along the curve from the start reaches distance;
	 * a distance past the end gives 1.
	 */
	public float toLocalParam(float distance) {
		return this.toLocalParamOrLength(distance);
	}

	/**
	 * Walks the chords; with a negative distance it returns the whole length instead.
	 */
	float toLocalParamOrLength(float distance) {
		double[] previous = this.evaluate(0.0F);
		float travelled = 0.0F;
		for (int i = 1; i <= SAMPLES; i++) {
			double[] next = this.evaluate((float) i / SAMPLES);
			double dx = next[0] - previous[0];
			double dy = next[1] - previous[1];
			double dz = next[2] - previous[2];
			float chord = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
			// A negative distance never stops early, so the loop sums the whole length.
			if (distance >= 0.0F && travelled + chord >= distance) {
				float along = chord == 0.0F ? 0.0F : (distance - travelled) / chord;
				// Linear inside the chord: halfway across chord i = 3 gives (2 + 0.5) / 32 =
				// 0.078125. A distance of 0 returns 0.
				return (i - 1 + along) / SAMPLES;
			}
			travelled += chord;
			previous = next;
		}
		return distance < 0.0F ? travelled : 1.0F;
	}
}
