package unnamed;

/**
 * Mutable rotation quaternion (x, y, z, w) with a shared free list like Vector3's; the pooled
 * factories reuse instances handed back through recycle. A vector v is turned by q as
 * conj(q) * v * q (see Vector3.rotate), so a.multiply(b) gives the rotation a followed by b.
 */
public class Quaternion {
	public float x;
	public float y;
	public float z;
	public float w;

	static final int POOL_CAPACITY = 256;

	/**
	 * Counts the free instances, which sit in pool[0] up to pool[poolCount - 1].
	 */
	static int poolCount;

	/**
	 * Also serves as the lock for every pool operation.
	 */
	static final Quaternion[] pool = new Quaternion[POOL_CAPACITY];

	/**
	 * The no-argument form is the identity, not all zeros.
	 */
	public Quaternion() {
		this.setIdentity();
	}

	public Quaternion(float x, float y, float z, float w) {
		this.set(x, y, z, w);
	}

	public Quaternion(Quaternion other) {
		this.copyFrom(other);
	}

	/**
	 * Built from yaw, pitch and roll, as setEulerAngles; (0, 0, 0) is the identity.
	 */
	public Quaternion(float yaw, float pitch, float roll) {
		this.setEulerAngles(yaw, pitch, roll);
	}

	public static Quaternion acquire() {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Quaternion();
			}
			// Reset before handing out, so the caller never sees values left by a previous owner.
			pool[--poolCount].setIdentity();
			return pool[poolCount];
		}
	}

	public static Quaternion ofPooled(float x, float y, float z, float w) {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Quaternion(x, y, z, w);
			}
			pool[--poolCount].set(x, y, z, w);
			return pool[poolCount];
		}
	}

	public static Quaternion copyPooled(Quaternion other) {
		return ofPooled(other.x, other.y, other.z, other.w);
	}

	/**
	 * The caller must not touch this instance afterwards; the next pooled factory call can hand
	 * it out again. When the pool is full the instance is dropped.
	 */
	public void recycle() {
		synchronized (pool) {
			// Stops at 255 entries, so the last slot is never filled.
			if (poolCount < POOL_CAPACITY - 1) {
				// Recycle an instance only once. A second call stores it again, and two later
				// factory calls would then hand out the same object.
				pool[poolCount++] = this;
			}
		}
	}

	/**
	 * The result comes from the pool and q is left unchanged. Recycle the result when done.
	 */
	public static Quaternion conjugatedCopy(Quaternion q) {
		Quaternion result = copyPooled(q);
		result.conjugate();
		return result;
	}

	/**
	 * The result is lhs then rhs, taken from the pool, and neither argument changes. Recycle the
	 * result when done.
	 */
	public static Quaternion multipliedCopy(Quaternion lhs, Quaternion rhs) {
		Quaternion result = copyPooled(lhs);
		result.multiply(rhs);
		return result;
	}

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public void setIdentity() {
		this.set(0.0F, 0.0F, 0.0F, 1.0F);
	}

	public void copyFrom(Quaternion other) {
		this.set(other.x, other.y, other.z, other.w);
	}

	/**
	 * Reads x, y, z, w in that order.
	 */
	public void readFrom(PacketBuffer s) {
		this.x = s.readFloat(-1347543621);
		this.y = s.readFloat(-318040187);
		this.z = s.readFloat(-232742373);
		this.w = s.readFloat(-141801602);
	}

	/**
	 * Rotation by angle (radians) about the axis (ax, ay, az), which must be of unit length, turning
	 * the way Matrix4.setRotation does (y toward z about x; z toward x about y, as
	 * AngleMath.getHeadingAngle reads a yaw back). Because vectors are turned as conj(q) * v * q,
	 * the axis part is negated.
	 */
	public void setAxisAngle(float ax, float ay, float az, float angle) {
		// A half-turn (pi) about (1, 0, 0) gives (-1, 0, 0, w), with w zero up to float rounding.
		float s = (float) Math.sin(angle * 0.5F);
		this.set(-ax * s, -ay * s, -az * s, (float) Math.cos(angle * 0.5F));
	}

	public void setAxisAngle(Vector3 axis, float angle) {
		this.setAxisAngle(axis.vx, axis.vy, axis.vz, angle);
	}

	public void setFromAxis(Vector3 axis, float angle) {
		this.setAxisAngle(axis.vx, axis.vy, axis.vz, angle);
	}

	public void setRotation(float ax, float ay, float az, float angle) {
		this.setAxisAngle(ax, ay, az, angle);
	}

	/**
	 * Roll about Z, then pitch about X, then yaw about Y.
	 */
	public void setEulerAngles(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
		// This is taken from the pool and handed back at the end. Each multiply reads it before it
		// is reset for the next axis.
		Quaternion step = ofPooled(0.0F, 0.0F, 0.0F, 1.0F);
		step.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
		// Since a.multiply(b) is a then b, the result is roll then pitch then yaw.
		this.multiply(step);
		step.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
		this.multiply(step);
		step.recycle();
	}

	/**
	 * For a unit quaternion this is also its inverse. w is left as is.
	 */
	public final void conjugate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * Hamilton product this * other, stored in this. All four results are computed from the old
	 * components, so other may be this.
	 */
	public final void multiply(Quaternion other) {
		float nx = this.w * other.x + this.x * other.w + this.y * other.z - this.z * other.y;
		float ny = this.w * other.y - this.x * other.z + this.y * other.w + this.z * other.x;
		float nz = this.w * other.z + this.x * other.y - this.y * other.x + this.z * other.w;
		float nw = this.w * other.w - this.x * other.x - this.y * other.y - this.z * other.z;
		this.set(nx, ny, nz, nw);
	}

	/**
	 * A zero quaternion gives NaN in every component.
	 */
	public final void normalize() {
		// For example, (0, 0, 0, 2) becomes (0, 0, 0, 1).
		float inverse = 1.0F / (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
		this.x *= inverse;
		this.y *= inverse;
		this.z *= inverse;
		this.w *= inverse;
	}

	/**
	 * Spherical interpolation from this toward target by t (0 keeps this, 1 gives target), stored
	 * in this. The shorter arc is taken; nearly equal rotations fall back to a straight blend.
	 * A NaN in this stays NaN (SceneEntity replaces such a frame outright).
	 */
	public final void slerp(Quaternion target, float t) {
		float cos = this.x * target.x + this.y * target.y + this.z * target.z + this.w * target.w;
		float sign = 1.0F;
		// q and -q are the same rotation. Negating target's weight keeps the blend on the shorter
		// arc.
		if (cos < 0.0F) {
			cos = -cos;
			sign = -1.0F;
		}
		float from = 1.0F - t;
		float to = t;
		// Near cos 1, sin(angle) approaches zero and the division would blow up, so the linear
		// weights 1 - t and t are kept instead.
		if (1.0F - cos > 0.001F) {
			float angle = (float) Math.acos(cos);
			float sin = (float) Math.sin(angle);
			from = (float) Math.sin(from * angle) / sin;
			to = (float) Math.sin(t * angle) / sin;
		}
		// For example, t 0.5 with cos 0 gives angle pi/2 and both weights sin(pi/4), about 0.707.
		to *= sign;
		// The linear fallback is not normalized, so its result can be slightly shorter than unit
		// length.
		this.set(from * this.x + to * target.x, from * this.y + to * target.y, from * this.z + to * target.z, from * this.w + to * target.w);
	}

	@Override
	public String toString() {
		// Comma-separated with no spaces. The identity prints as "0.0,0.0,0.0,1.0".
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}
}
