package unnamed;

/**
 * Affine 3x4 transform: a point p becomes (m00*px + m01*py + m02*pz + m03, ...), as
 * Vector3.transformInPlace reads it. A new matrix is the identity. rotate, translate and
 * multiply apply their step after what the matrix already does.
 */
public class Matrix4 {
	/**
	 * Shared and mutable: any caller that changes it changes it for every user.
	 */
	public static final Matrix4 IDENTITY = new Matrix4();

	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;

	public Matrix4() {
		this.setIdentity();
	}

	public void setIdentity() {
		this.m00 = 1.0F;
		this.m01 = 0.0F;
		this.m02 = 0.0F;
		this.m03 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = 1.0F;
		this.m12 = 0.0F;
		this.m13 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.m23 = 0.0F;
	}

	public void copy(Matrix4 other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m03 = other.m03;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m13 = other.m13;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.m23 = other.m23;
	}

	public void set(Matrix4 other) {
		this.copy(other);
	}

	public void copyFrom(Matrix4 other) {
		this.copy(other);
	}

	public void setFrom(Matrix4 other) {
		this.copy(other);
	}

	/**
	 * this = other * this: the result does this first, then other.
	 */
	public void multiply(Matrix4 o) {
		// All twelve results are computed before any field is written, so o may be this.
		float n00 = o.m00 * m00 + o.m01 * m10 + o.m02 * m20;
		float n01 = o.m00 * m01 + o.m01 * m11 + o.m02 * m21;
		float n02 = o.m00 * m02 + o.m01 * m12 + o.m02 * m22;
		// The old translation is rotated by o, then moved by o's own translation.
		float n03 = o.m00 * m03 + o.m01 * m13 + o.m02 * m23 + o.m03;
		float n10 = o.m10 * m00 + o.m11 * m10 + o.m12 * m20;
		float n11 = o.m10 * m01 + o.m11 * m11 + o.m12 * m21;
		float n12 = o.m10 * m02 + o.m11 * m12 + o.m12 * m22;
		float n13 = o.m10 * m03 + o.m11 * m13 + o.m12 * m23 + o.m13;
		float n20 = o.m20 * m00 + o.m21 * m10 + o.m22 * m20;
		float n21 = o.m20 * m01 + o.m21 * m11 + o.m22 * m21;
		float n22 = o.m20 * m02 + o.m21 * m12 + o.m22 * m22;
		float n23 = o.m20 * m03 + o.m21 * m13 + o.m22 * m23 + o.m23;
		m00 = n00; m01 = n01; m02 = n02; m03 = n03;
		m10 = n10; m11 = n11; m12 = n12; m13 = n13;
		m20 = n20; m21 = n21; m22 = n22; m23 = n23;
	}

	/**
	 * Replaces this with a rotation by angle (radians) about the unit axis (x, y, z).
	 */
	public void setRotation(float x, float y, float z, float angle) {
		// Example: axis (0, 0, 1) and angle pi/2 give c 0, s 1, so m01 = -1 and m10 = 1, and (1,
		// 0, 0) goes to (0, 1, 0). A non-unit axis also scales the result.
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		float t = 1.0F - c;
		this.m00 = t * x * x + c;
		this.m01 = t * x * y - s * z;
		this.m02 = t * x * z + s * y;
		this.m03 = 0.0F;
		this.m10 = t * x * y + s * z;
		this.m11 = t * y * y + c;
		this.m12 = t * y * z - s * x;
		this.m13 = 0.0F;
		this.m20 = t * x * z - s * y;
		this.m21 = t * y * z + s * x;
		this.m22 = t * z * z + c;
		this.m23 = 0.0F;
	}

	/**
	 * Replaces this with the rotation q gives a vector through Vector3.rotate (conj(q) * v * q).
	 */
	public void setRotation(Quaternion q) {
		float x = q.x;
		float y = q.y;
		float z = q.z;
		float w = q.w;
		this.m00 = 1.0F - 2.0F * (y * y + z * z);
		this.m01 = 2.0F * (x * y + z * w);
		this.m02 = 2.0F * (x * z - y * w);
		this.m03 = 0.0F;
		this.m10 = 2.0F * (x * y - z * w);
		this.m11 = 1.0F - 2.0F * (x * x + z * z);
		this.m12 = 2.0F * (y * z + x * w);
		this.m13 = 0.0F;
		this.m20 = 2.0F * (x * z + y * w);
		this.m21 = 2.0F * (y * z - x * w);
		this.m22 = 1.0F - 2.0F * (x * x + y * y);
		this.m23 = 0.0F;
	}

	/**
	 * Replaces this with the transform t holds: its rotation, then its translation.
	 */
	public void setTransform(Transform2 t) {
		// The rotation comes first because setRotation zeroes the translation; the reverse order
		// would lose t's vector.
		this.setRotation(t.matrix);
		this.setTranslation(t.vector.vx, t.vector.vy, t.vector.vz);
	}

	/**
	 * Replaces this with a scale by (x, y, z) along the axes.
	 */
	public void setScale(float x, float y, float z) {
		this.setIdentity();
		this.m00 = x;
		this.m11 = y;
		this.m22 = z;
	}

	public void setAxisRotation(float x, float y, float z, float angle) {
		this.setRotation(x, y, z, angle);
	}

	/**
	 * Rotates the result by angle (radians) about the unit axis (x, y, z).
	 */
	public void rotate(float x, float y, float z, float angle) {
		// multiply puts step after the current transform, so an existing translation is rotated
		// too; translate only adds to it.
		Matrix4 step = new Matrix4();
		step.setRotation(x, y, z, angle);
		this.multiply(step);
	}

	public void translate(float x, float y, float z) {
		// Only the translation changes, so the move happens after the current transform; the
		// rotation part is untouched.
		this.m03 += x;
		this.m13 += y;
		this.m23 += z;
	}

	/**
	 * Replaces the translation; the rotation part is kept.
	 */
	public void setTranslation(float x, float y, float z) {
		this.m03 = x;
		this.m13 = y;
		this.m23 = z;
	}

	/**
	 * Transforms the point in p[0..2] in place.
	 */
	public void transformPoint(float[] p) {
		// The inputs are copied first because p[0] and p[1] are overwritten before the later rows
		// read them.
		float x = p[0];
		float y = p[1];
		float z = p[2];
		p[0] = m00 * x + m01 * y + m02 * z + m03;
		p[1] = m10 * x + m11 * y + m12 * z + m13;
		p[2] = m20 * x + m21 * y + m22 * z + m23;
	}

	/**
	 * Writes the point (x, y, z) transformed, translation included, to out[0..2].
	 */
	public void transformVector(float x, float y, float z, float[] out) {
		out[0] = m00 * x + m01 * y + m02 * z + m03;
		out[1] = m10 * x + m11 * y + m12 * z + m13;
		out[2] = m20 * x + m21 * y + m22 * z + m23;
	}

	/**
	 * Replaces this with a scale by (scaleX, scaleY) in the x-y plane, then a turn about z by
	 * angle (16384 steps per turn, as SpriteEntry.rotation), then a move by (x, y, z).
	 */
	public void setRotationScale(int angle, float scaleX, float scaleY, float x, float y, float z) {
		// The mask wraps any angle, negative ones included, into 0..16383; for example -1 reads
		// entry 16383.
		float c = FloatTrigTables.cosTable[angle & 0x3fff];
		float s = FloatTrigTables.sinTable[angle & 0x3fff];
		this.setIdentity();
		this.m00 = c * scaleX;
		this.m01 = -s * scaleY;
		this.m10 = s * scaleX;
		this.m11 = c * scaleY;
		this.setTranslation(x, y, z);
	}

	/**
	 * Transforms the direction in d[0..2] in place; the translation is not applied.
	 */
	public void transformDirection(float[] d) {
		float x = d[0];
		float y = d[1];
		float z = d[2];
		d[0] = m00 * x + m01 * y + m02 * z;
		d[1] = m10 * x + m11 * y + m12 * z;
		d[2] = m20 * x + m21 * y + m22 * z;
	}

	/**
	 * Inverts in place. A singular matrix gives Infinity or NaN.
	 */
	public void invert() {
		float c00 = m11 * m22 - m12 * m21;
		float c01 = m02 * m21 - m01 * m22;
		float c02 = m01 * m12 - m02 * m11;
		float c10 = m12 * m20 - m10 * m22;
		float c11 = m00 * m22 - m02 * m20;
		float c12 = m02 * m10 - m00 * m12;
		float c20 = m10 * m21 - m11 * m20;
		float c21 = m01 * m20 - m00 * m21;
		float c22 = m00 * m11 - m01 * m10;
		float inv = 1.0F / (m00 * c00 + m01 * c10 + m02 * c20);
		// The old translation is kept in locals because m03 is overwritten before m13 and m23
		// still need tx.
		float tx = m03;
		float ty = m13;
		float tz = m23;
		m00 = c00 * inv; m01 = c01 * inv; m02 = c02 * inv;
		m10 = c10 * inv; m11 = c11 * inv; m12 = c12 * inv;
		m20 = c20 * inv; m21 = c21 * inv; m22 = c22 * inv;
		// The new translation is minus the inverted 3x3 times the old translation.
		m03 = -(m00 * tx + m01 * ty + m02 * tz);
		m13 = -(m10 * tx + m11 * ty + m12 * tz);
		m23 = -(m20 * tx + m21 * ty + m22 * tz);
	}

	/**
	 * View transform of a camera at eye looking at target: the camera looks along +z, x points
	 * to its right and y up, as near to up as the view direction allows.
	 */
	public void setLookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ, float upX, float upY, float upZ) {
		// setFrame places the camera in the world; inverting that gives the world-to-camera view.
		this.setFrame(eyeX, eyeY, eyeZ, targetX - eyeX, targetY - eyeY, targetZ - eyeZ, upX, upY, upZ);
		this.invert();
	}

	/**
	 * setLookAt from double coordinates: the camera tracks build the camera's view with it (eye at
	 * the camera's point, looking at the track's point), as Entity3D's twin does with setLookAt.
	 */
	public void drawSegment(double x0, double y0, double z0, double x1, double y1, double z1, float upX, float upY, float upZ) {
		this.setLookAt((float) x0, (float) y0, (float) z0, (float) x1, (float) y1, (float) z1, upX, upY, upZ);
	}

	/**
	 * Columns: x = up cross forward, y = forward cross x, z = forward (all unit), origin as
	 * translation.
	 */
	void setFrame(float ox, float oy, float oz, float fx, float fy, float fz, float upX, float upY, float upZ) {
		// An eye equal to the target gives a zero length, and NaN throughout.
		float fl = 1.0F / (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
		fx *= fl;
		fy *= fl;
		fz *= fl;
		// If up is parallel to the view direction, this cross product has zero length and the
		// result is NaN.
		float rx = upY * fz - upZ * fy;
		float ry = upZ * fx - upX * fz;
		float rz = upX * fy - upY * fx;
		float rl = 1.0F / (float) Math.sqrt(rx * rx + ry * ry + rz * rz);
		rx *= rl;
		ry *= rl;
		rz *= rl;
		this.m00 = rx;
		this.m10 = ry;
		this.m20 = rz;
		// Forward and x are unit length and perpendicular, so their cross product needs no
		// normalising.
		this.m01 = fy * rz - fz * ry;
		this.m11 = fz * rx - fx * rz;
		this.m21 = fx * ry - fy * rx;
		this.m02 = fx;
		this.m12 = fy;
		this.m22 = fz;
		this.m03 = ox;
		this.m13 = oy;
		this.m23 = oz;
	}

	/**
	 * Writes the point (x, y, z) transformed, translation included, to out[0..2]; out may be the
	 * array the coordinates were read from.
	 */
	public void transformPoint(float x, float y, float z, float[] out) {
		this.transformVector(x, y, z, out);
	}
}
