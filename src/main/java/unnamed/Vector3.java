/*
 * Holds a mutable three-float vector plus a shared static pool of spare instances. The obtain
 * methods pop the top of the pool array under a lock on that array and overwrite the popped
 * vector, or allocate a new one when the pool is empty. recycle and release push a vector back
 * while there is room. The static result methods such as sum, crossed and scaled start from a
 * pooled copy of lhs and change only that copy, so the caller owns the result and may recycle it.
 * Many methods repeat one operation under different names. Rotation borrows pooled Quaternion
 * temporaries and returns them before finishing.
 */
package unnamed;

public class Vector3 {
	/**
	 * Public components, changed in place by most instance methods; once a vector is recycled
	 * another caller may obtain it, so it must not be used after that.
	 */
	public float vx;
	public float vy;
	public float vz;
	/**
	 * Pool size set by initPool; recycle and release fill at most poolCapacity - 1 slots.
	 */
	static int poolCapacity;

	/**
	 * Count of vectors in the pool; obtain pops index poolCount - 1 and recycle pushes at index
	 * poolCount.
	 */
	static int poolCount;
	/**
	 * Pool storage, and also the lock every pool method synchronizes on.
	 */
	static Vector3[] field;

	public void recycle() {
		synchronized (field) {
			// With capacity 4, pushing stops once poolCount reaches 3, so at most 3 vectors are
			// held; with the static initializer's capacity 0 nothing is ever stored.
			if (poolCount < poolCapacity - 1) {
				field[poolCount++] = this;
			}
		}
	}

	public final void normalize() {
		// A zero vector gives an infinite inverse, and 0 times infinity turns every component into
		// NaN.
		float inverse = 1.0F / length();
		vx *= inverse;
		vy *= inverse;
		vz *= inverse;
	}

	/**
	 * Component-wise division; a zero component in other gives an infinity, or NaN when this
	 * component is also zero.
	 */
	final void divide(Vector3 other) {
		vx /= other.vx;
		vy /= other.vy;
		vz /= other.vz;
	}

	public static Vector3 obtainCopy(Vector3 lhs) {
		synchronized (field) {
			if (poolCount == 0) {
				// An empty pool falls back to allocation, so obtain methods work even before
				// initPool runs.
				return new Vector3(lhs);
			}
			// The pre-decrement both removes the vector from the pool and indexes it; the array
			// slot keeps its reference until a later push overwrites it.
			field[--poolCount].setFrom(lhs);
			return field[poolCount];
		}
	}

	public final void lerp(Vector3 other, float t) {
		// Computes this * (1 - t) + other * t; for this = (0,0,0), other = (10,0,0) and t = 0.25
		// the result is (2.5,0,0).
		scale(1.0F - t);
		add(scaled(other, t));
	}

	public static Vector3 obtain(float x, float y, float z) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(x, y, z);
			}
			field[--poolCount].set(x, y, z);
			return field[poolCount];
		}
	}

	public static final Vector3 product(Vector3 lhs, Vector3 rhs) {
		// Component-wise product in a new or pooled vector; neither argument changes.
		Vector3 result = obtainCopy(lhs);
		result.multiply(rhs);
		return result;
	}

	public Vector3(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public Vector3(Vector3 other) {
		vx = other.vx;
		vy = other.vy;
		vz = other.vz;
	}

	/**
	 * Consumes three floats from the buffer, in x, y, z order.
	 */
	Vector3(PacketBuffer s) {
		vx = s.readFloat(-1347543621);
		vy = s.readFloat(-318040187);
		vz = s.readFloat(-232742373);
	}

	public void readFrom(PacketBuffer s) {
		vx = s.readFloat(-141801602);
		vy = s.readFloat(643456642);
		vz = s.readFloat(-1327002578);
	}

	public void set(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public void setFrom(Vector3 other) {
		set(other.vx, other.vy, other.vz);
	}

	public void set(Vector3 other) {
		setFrom(other);
	}

	public final void zero() {
		vz = 0.0F;
		vy = 0.0F;
		vx = 0.0F;
	}

	public boolean isEqualTo(Vector3 other) {
		// Exact float comparison: 0.0 equals -0.0, and a NaN in any component makes the result
		// false.
		if (vx == other.vx && vy == other.vy && vz == other.vz) {
			return true;
		}
		return false;
	}

	public final void rotate(Quaternion rotation) {
		// Treats the vector as a quaternion with w = 0, multiplies the conjugate of rotation by it
		// and then by rotation, and keeps the x, y, z of the product.
		Quaternion vecQuat = Quaternion.ofPooled(vx, vy, vz, 0.0F);
		Quaternion conj = Quaternion.conjugatedCopy(rotation);
		Quaternion result = Quaternion.multipliedCopy(conj, vecQuat);
		result.multiply(rotation);
		set(result.x, result.y, result.z);
		// All three temporaries go back to the Quaternion pool after the result is copied out, so
		// none may be read afterwards.
		vecQuat.recycle();
		conj.recycle();
		result.recycle();
	}

	public final void unitize() {
		float inverse = 1.0F / length();
		vx *= inverse;
		vy *= inverse;
		vz *= inverse;
	}

	public final void add(Vector3 other) {
		vx += other.vx;
		vy += other.vy;
		vz += other.vz;
	}

	public final void addScaled(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	/**
	 * The result may come from the pool; the caller can hand it back with recycle when done.
	 */
	public static final Vector3 sum(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.add(rhs);
		return result;
	}

	public final void subtract(Vector3 other) {
		vx -= other.vx;
		vy -= other.vy;
		vz -= other.vz;
	}

	public final void negate() {
		vx = -vx;
		vy = -vy;
		vz = -vz;
	}

	public final float dot(Vector3 other) {
		return vx * other.vx + vy * other.vy + vz * other.vz;
	}

	public static final float dotOf(Vector3 lhs, Vector3 rhs) {
		return lhs.dot(rhs);
	}

	/**
	 * Overwrites this with this × other; all three values are computed from the old components
	 * before set stores them, so no component is overwritten early. For (1,0,0) × (0,1,0) the
	 * result is (0,0,1).
	 */
	final void cross(Vector3 other) {
		set(vy * other.vz - vz * other.vy,
				vz * other.vx - vx * other.vz,
				vx * other.vy - vy * other.vx);
	}

	/**
	 * The angle in radians between lhs and rhs, from the cosine of their dot product over their
	 * lengths.
	 */
	public static final float angleBetween(Vector3 lhs, Vector3 rhs) {
		// For (1,0,0) and (0,1,0) the ratio is 0 and the angle is π/2. A zero-length argument
		// divides by zero and gives NaN, and rounding that pushes the ratio just past ±1 also
		// makes acos return NaN.
		return (float) Math.acos(lhs.dot(rhs) / (lhs.length() * rhs.length()));
	}

	public static final Vector3 crossed(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.cross(rhs);
		return result;
	}

	public final float length() {
		return (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
	}

	public final void absolute() {
		// Flips only negative components; -0.0 is not below zero, so it stays -0.0.
		if (vx < 0.0F) vx *= -1.0F;
		if (vy < 0.0F) vy *= -1.0F;
		if (vz < 0.0F) vz *= -1.0F;
	}

	final void multiply(Vector3 other) {
		vx *= other.vx;
		vy *= other.vy;
		vz *= other.vz;
	}

	public static Vector3 obtainPooled(float x, float y, float z) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(x, y, z);
			}
			field[--poolCount].set(x, y, z);
			return field[poolCount];
		}
	}

	public final void scale(float f) {
		vx *= f;
		vy *= f;
		vz *= f;
	}

	final void componentDivide(Vector3 other) {
		vx /= other.vx;
		vy /= other.vy;
		vz /= other.vz;
	}

	public static final Vector3 quotient(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.componentDivide(rhs);
		return result;
	}

	/**
	 * f = 0 turns nonzero components into infinities and zero components into NaN.
	 */
	public final void divideScalar(float f) {
		vx /= f;
		vy /= f;
		vz /= f;
	}

	public static final Vector3 scaled(Vector3 lhs, float f) {
		Vector3 result = obtainCopy(lhs);
		result.scale(f);
		return result;
	}

	public final void rotateAround(Quaternion rotation) {
		Quaternion vecQuat = Quaternion.ofPooled(vx, vy, vz, 0.0F);
		Quaternion conj = Quaternion.conjugatedCopy(rotation);
		Quaternion result = Quaternion.multipliedCopy(conj, vecQuat);
		result.multiply(rotation);
		set(result.x, result.y, result.z);
		vecQuat.recycle();
		conj.recycle();
		result.recycle();
	}

	public final void transformPoint(Matrix4 m) {
		float x = vx;
		float y = vy;
		// x and y are saved first because vx and vy are overwritten before the later rows read
		// them; vz needs no copy as it is written last. Adding m03, m13 and m23 applies
		// translation, so the vector acts as a point: with identity entries and m03 = 5, the point
		// (1,2,3) becomes (6,2,3).
		vx = m.m00 * x + m.m01 * y + m.m02 * vz + m.m03;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz + m.m13;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz + m.m23;
	}

	public final void transformDirection(Matrix4 m) {
		float x = vx;
		float y = vy;
		// Same rows without the translation column, so a direction is only rotated and scaled.
		vx = m.m00 * x + m.m01 * y + m.m02 * vz;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz;
	}

	public static Vector3 obtainEmpty() {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3();
			}
			// A reused vector is zeroed so it matches a freshly built one.
			field[--poolCount].zero();
			return field[poolCount];
		}
	}

	@Override
	public String toString() {
		// Formats as "1.0, 2.0, 3.0" for the vector (1,2,3).
		return vx + ", " + vy + ", " + vz;
	}

	public String toText() {
		return vx + ", " + vy + ", " + vz;
	}

	public static Vector3 obtainFromPool(float x, float y, float z) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(x, y, z);
			}
			field[--poolCount].set(x, y, z);
			return field[poolCount];
		}
	}

	public static final Vector3 divided(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.componentDivide(rhs);
		return result;
	}

	public static Vector3 obtainNew(float x, float y, float z) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(x, y, z);
			}
			field[--poolCount].set(x, y, z);
			return field[poolCount];
		}
	}

	public static final Vector3 scaledBy(Vector3 lhs, float f) {
		Vector3 result = obtainCopy(lhs);
		result.scale(f);
		return result;
	}

	public static Vector3 obtainFromStream(PacketBuffer s) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(s);
			}
			// Both branches consume three floats from the stream, so the read position moves the
			// same way whether or not the pool is empty.
			field[--poolCount].readFrom(s);
			return field[poolCount];
		}
	}

	public final void accumulateScaled(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	public void release() {
		synchronized (field) {
			if (poolCount < poolCapacity - 1) {
				// Same push as recycle, under the same capacity - 1 limit.
				field[poolCount++] = this;
			}
		}
	}

	public static final Vector3 sumOf(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.add(rhs);
		return result;
	}

	public void assign(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public void setComponents(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public final void negateSelf() {
		vx = -vx;
		vy = -vy;
		vz = -vz;
	}

	public void init(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public void copyFrom(Vector3 other) {
		set(other.vx, other.vy, other.vz);
	}

	public final void setZero() {
		vz = 0.0F;
		vy = 0.0F;
		vx = 0.0F;
	}

	public final void clear() {
		vz = 0.0F;
		vy = 0.0F;
		vx = 0.0F;
	}

	public boolean equalsVec(Vector3 other) {
		if (vx == other.vx && vy == other.vy && vz == other.vz) {
			return true;
		}
		return false;
	}

	public final void multiplyScalar(float f) {
		vx *= f;
		vy *= f;
		vz *= f;
	}

	public final void scaleBy(float f) {
		vx *= f;
		vy *= f;
		vz *= f;
	}

	public final void normalizeLen() {
		float inverse = 1.0F / length();
		vx *= inverse;
		vy *= inverse;
		vz *= inverse;
	}

	public final void scaleAll(float f) {
		vx *= f;
		vy *= f;
		vz *= f;
	}

	public final void normalizeUnit() {
		float inverse = 1.0F / length();
		vx *= inverse;
		vy *= inverse;
		vz *= inverse;
	}

	public final void addInto(Vector3 other) {
		vx += other.vx;
		vy += other.vy;
		vz += other.vz;
	}

	public final void plus(Vector3 other) {
		vx += other.vx;
		vy += other.vy;
		vz += other.vz;
	}

	public final void addAssign(Vector3 other) {
		vx += other.vx;
		vy += other.vy;
		vz += other.vz;
	}

	public final void addProduct(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	public static Vector3 obtainRead(PacketBuffer s) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(s);
			}
			field[--poolCount].readFrom(s);
			return field[poolCount];
		}
	}

	public static final Vector3 summed(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.add(rhs);
		return result;
	}

	public static final Vector3 crossProduct(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.cross(rhs);
		return result;
	}

	public final void addScaledBy(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	public static final Vector3 plusOf(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.add(rhs);
		return result;
	}

	public static Vector3 obtainClone(Vector3 other) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(other);
			}
			field[--poolCount].setFrom(other);
			return field[poolCount];
		}
	}

	public static final Vector3 addedTo(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.add(rhs);
		return result;
	}

	public static final float dotProductOf(Vector3 lhs, Vector3 rhs) {
		return lhs.dot(rhs);
	}

	public final void subtractAssign(Vector3 other) {
		vx -= other.vx;
		vy -= other.vy;
		vz -= other.vz;
	}

	public static Vector3 read(PacketBuffer s) {
		// Goes through obtainDeserialized, so the vector may come from the pool.
		return obtainDeserialized(s);
	}

	public static final Vector3 difference(Vector3 lhs, Vector3 rhs) {
		// Result is lhs - rhs, computed by differenceOf.
		return differenceOf(lhs, rhs);
	}

	public static Vector3 obtainDeserialized(PacketBuffer s) {
		synchronized (field) {
			if (poolCount == 0) {
				return new Vector3(s);
			}
			field[--poolCount].readFrom(s);
			return field[poolCount];
		}
	}

	public final void lerpInto(Vector3 other, float t) {
		scale(1.0F - t);
		add(scaled(other, t));
	}

	public static final float dotPair(Vector3 lhs, Vector3 rhs) {
		return lhs.dot(rhs);
	}

	public static final Vector3 scaledOf(Vector3 lhs, float f) {
		Vector3 result = obtainCopy(lhs);
		result.scale(f);
		return result;
	}

	public final void addScaledInto(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	/**
	 * The length, read as one scalar rate: SpeedAnimator takes the acceleration and top speed
	 * along a curve from the camera's vectors this way.
	 */
	public final float getValue() {
		return length();
	}

	public final float magnitude() {
		return (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
	}

	public final float norm() {
		return (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
	}

	public final float euclideanLength() {
		return (float) Math.sqrt(vx * vx + vy * vy + vz * vz);
	}

	public final void absoluteValue() {
		if (vx < 0.0F) vx *= -1.0F;
		if (vy < 0.0F) vy *= -1.0F;
		if (vz < 0.0F) vz *= -1.0F;
	}

	public final void absValue() {
		if (vx < 0.0F) vx *= -1.0F;
		if (vy < 0.0F) vy *= -1.0F;
		if (vz < 0.0F) vz *= -1.0F;
	}

	public final void absComponents() {
		if (vx < 0.0F) vx *= -1.0F;
		if (vy < 0.0F) vy *= -1.0F;
		if (vz < 0.0F) vz *= -1.0F;
	}

	public final void abs() {
		if (vx < 0.0F) vx *= -1.0F;
		if (vy < 0.0F) vy *= -1.0F;
		if (vz < 0.0F) vz *= -1.0F;
	}

	final void multiplyBy(Vector3 other) {
		vx *= other.vx;
		vy *= other.vy;
		vz *= other.vz;
	}

	public final void transformInPlace(Matrix4 m) {
		float x = vx;
		float y = vy;
		vx = m.m00 * x + m.m01 * y + m.m02 * vz + m.m03;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz + m.m13;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz + m.m23;
	}

	public static final Vector3 productOf(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.multiply(rhs);
		return result;
	}

	public static final Vector3 differenceOf(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.subtract(rhs);
		return result;
	}

	public final void accumulate(Vector3 other, float f) {
		vx += other.vx * f;
		vy += other.vy * f;
		vz += other.vz * f;
	}

	public final void scaleComponents(float f) {
		vx *= f;
		vy *= f;
		vz *= f;
	}

	public final void transformFull(Matrix4 m) {
		float x = vx;
		float y = vy;
		vx = m.m00 * x + m.m01 * y + m.m02 * vz + m.m03;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz + m.m13;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz + m.m23;
	}

	public final void rotateBy(Quaternion rotation) {
		Quaternion vecQuat = Quaternion.ofPooled(vx, vy, vz, 0.0F);
		Quaternion conj = Quaternion.conjugatedCopy(rotation);
		Quaternion result = Quaternion.multipliedCopy(conj, vecQuat);
		result.multiply(rotation);
		set(result.x, result.y, result.z);
		vecQuat.recycle();
		conj.recycle();
		result.recycle();
	}

	public static final Vector3 quotientOf(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.componentDivide(rhs);
		return result;
	}

	/**
	 * Replaces the array and empties the pool; vectors held by callers stay valid but are no
	 * longer pooled until recycled.
	 */
	public static void initPool(int capacity) {
		poolCapacity = capacity;
		field = new Vector3[capacity];
		poolCount = 0;
	}

	public final void divideAll(float f) {
		vx /= f;
		vy /= f;
		vz /= f;
	}

	public final void divideInPlace(float f) {
		vx /= f;
		vy /= f;
		vz /= f;
	}

	public boolean equalsExact(Vector3 other) {
		if (vx == other.vx && vy == other.vy && vz == other.vz) {
			return true;
		}
		return false;
	}

	public Vector3() {
	}

	final void crossInPlace(Vector3 other) {
		set(vy * other.vz - vz * other.vy,
				vz * other.vx - vx * other.vz,
				vx * other.vy - vy * other.vx);
	}

	/**
	 * Same rotation as rotate, with the same pooled temporaries released at the end.
	 */
	public final void rotateQuatInPlace(Quaternion rotation) {
		Quaternion vecQuat = Quaternion.ofPooled(vx, vy, vz, 0.0F);
		Quaternion conj = Quaternion.conjugatedCopy(rotation);
		Quaternion result = Quaternion.multipliedCopy(conj, vecQuat);
		result.multiply(rotation);
		set(result.x, result.y, result.z);
		vecQuat.recycle();
		conj.recycle();
		result.recycle();
	}

	public final void rotateByQuat(Quaternion rotation) {
		Quaternion vecQuat = Quaternion.ofPooled(vx, vy, vz, 0.0F);
		Quaternion conj = Quaternion.conjugatedCopy(rotation);
		Quaternion result = Quaternion.multipliedCopy(conj, vecQuat);
		result.multiply(rotation);
		set(result.x, result.y, result.z);
		vecQuat.recycle();
		conj.recycle();
		result.recycle();
	}

	public static final Vector3 scaledCopy(Vector3 lhs, float f) {
		Vector3 result = obtainCopy(lhs);
		result.scale(f);
		return result;
	}

	final void multiplyInPlace(Vector3 other) {
		vx *= other.vx;
		vy *= other.vy;
		vz *= other.vz;
	}

	public void readBinary(PacketBuffer s) {
		vx = s.readFloat(882678102);
		vy = s.readFloat(-1476339331);
		vz = s.readFloat(-914655945);
	}

	public void setFields(float x, float y, float z) {
		vx = x;
		vy = y;
		vz = z;
	}

	public final void transformAffine(Matrix4 m) {
		float x = vx;
		float y = vy;
		vx = m.m00 * x + m.m01 * y + m.m02 * vz + m.m03;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz + m.m13;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz + m.m23;
	}

	public final void transformVector(Matrix4 m) {
		float x = vx;
		float y = vy;
		// Same as transformDirection: the translation column is left out.
		vx = m.m00 * x + m.m01 * y + m.m02 * vz;
		vy = m.m10 * x + m.m11 * y + m.m12 * vz;
		vz = m.m20 * x + m.m21 * y + m.m22 * vz;
	}

	public static final Vector3 differenceFrom(Vector3 lhs, Vector3 rhs) {
		Vector3 result = obtainCopy(lhs);
		result.subtract(rhs);
		return result;
	}

	/**
	 * A plain linear blend like lerp; t = 0.5 gives the midpoint of the two vectors.
	 */
	public final void lerpSmooth(Vector3 other, float t) {
		scale(1.0F - t);
		add(scaled(other, t));
	}

	public final void lerpBlend(Vector3 other, float t) {
		scale(1.0F - t);
		add(scaled(other, t));
	}

	public final void lerpAlt(Vector3 other, float t) {
		scale(1.0F - t);
		add(scaled(other, t));
	}

	static {
		new Vector3(0.0f, 0.0f, 0.0f);
		// A zero-length array gives the pool methods a non-null lock before initPool runs; with
		// capacity 0, recycle stores nothing and obtain always allocates.
		field = new Vector3[0];
	}
}
