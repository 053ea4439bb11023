package unnamed;

/**
 * 4x4 float matrix in column-major order, as the renderers upload it: values[12..14] hold the
 * translation and a point p becomes values[0]*px + values[4]*py + values[8]*pz + values[12], ...
 * elements is the same array under the name some callers use.
 */
public class Matrix {
	/**
	 * Shared and mutable: values is final but its entries are not, so a write through IDENTITY or
	 * DEFAULT changes it for every user.
	 */
	public static final Matrix IDENTITY = new Matrix();

	public static final Matrix DEFAULT = new Matrix();

	public final float[] values = new float[16];

	/**
	 * Aliases values rather than copying it, so a write through either name shows in both.
	 */
	public final float[] elements = this.values;

	public Matrix() {
		this.setIdentity();
	}

	public Matrix(Matrix other) {
		this.copyFrom(other);
	}

	public void setIdentity() {
		this.setScale(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Resets to the identity.
	 */
	public void clear() {
		this.setIdentity();
	}

	/**
	 * Replaces this with a scale by (x, y, z, w) along the diagonal.
	 */
	public void setScale(float x, float y, float z, float w) {
		java.util.Arrays.fill(this.values, 0.0F);
		this.values[0] = x;
		this.values[5] = y;
		this.values[10] = z;
		this.values[15] = w;
	}

	/**
	 * Perspective for a view of width x height pixels: a point (x, y, z) lands at pixel
	 * (centerX + focalX * x / z, centerY + focalY * y / z); z from near to far maps to -1..1.
	 */
	public void setPerspective(float centerX, float centerY, float focalX, float focalY, float near, float far, int width, int height) {
		java.util.Arrays.fill(this.values, 0.0F);
		// Example: width 800, focalX 400 and centerX 400 give values[0] 1 and values[8] 0, so x/z
		// = 1 lands at pixel 800, clip x 1.
		this.values[0] = 2.0F * focalX / width;
		this.values[5] = 2.0F * focalY / height;
		this.values[8] = 2.0F * centerX / width - 1.0F;
		this.values[9] = 2.0F * centerY / height - 1.0F;
		// Example: near 1 and far 3 give 2 here and -3 at values[14]. Then z 1 maps to (2 - 3) / 1
		// = -1 and z 3 to (6 - 3) / 3 = 1. A near equal to far divides by zero.
		this.values[10] = (far + near) / (far - near);
		// w = z, so the caller's divide by out[3] is the divide by depth.
		this.values[11] = 1.0F;
		this.values[14] = -2.0F * far * near / (far - near);
	}

	public void copyFrom(Matrix other) {
		System.arraycopy(other.values, 0, this.values, 0, 16);
	}

	/**
	 * Widens an affine Matrix4 to 4x4 (bottom row 0, 0, 0, 1).
	 */
	public void copyFrom(Matrix4 m) {
		float[] v = this.values;
		v[0] = m.m00; v[4] = m.m01; v[8] = m.m02; v[12] = m.m03;
		v[1] = m.m10; v[5] = m.m11; v[9] = m.m12; v[13] = m.m13;
		v[2] = m.m20; v[6] = m.m21; v[10] = m.m22; v[14] = m.m23;
		v[3] = 0.0F; v[7] = 0.0F; v[11] = 0.0F; v[15] = 1.0F;
	}

	public void setTransform(Matrix4 m) {
		this.copyFrom(m);
	}

	/**
	 * this = lhs followed by rhs (rhs * lhs as column matrices), as the shader material builds its
	 * model-view-projection from (modelView, projection). this may be lhs or rhs.
	 */
	public void multiply(Matrix lhs, Matrix rhs) {
		float[] a = rhs.values;
		float[] b = lhs.values;
		// Results go to a temporary first because this may be lhs or rhs. Writing straight into
		// values would read entries already replaced.
		float[] r = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				r[col * 4 + row] = a[row] * b[col * 4] + a[4 + row] * b[col * 4 + 1] + a[8 + row] * b[col * 4 + 2] + a[12 + row] * b[col * 4 + 3];
			}
		}
		System.arraycopy(r, 0, this.values, 0, 16);
	}

	/**
	 * Starts a view-projection from the view transform; setTexture then applies the projection
	 * and commit inverts the product, for unprojecting screen points.
	 */
	public void setFilter(Matrix4 view) {
		this.copyFrom(view);
	}

	public void setTexture(Matrix projection) {
		// Passes this as lhs, so the view applies first and the projection second: the result is
		// projection * view.
		this.multiply(this, projection);
	}

	public void commit() {
		// Must run after setTexture; running it twice gives the product back.
		this.invert();
	}

	public void load(Matrix4 view) {
		this.setFilter(view);
	}

	public void multiply(Matrix projection) {
		this.setTexture(projection);
	}

	public void finish() {
		this.commit();
	}

	/**
	 * General 4x4 inverse by cofactors; a singular matrix gives Infinity or NaN.
	 */
	public void invert() {
		float[] m = this.values;
		float[] inv = new float[16];
		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
		// The determinant is formed from the cofactors already in inv; a zero determinant gives
		// Infinity, not an exception.
		float det = 1.0F / (m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12]);
		for (int i = 0; i < 16; i++) {
			// m can be overwritten in place only because every cofactor is already in inv.
			m[i] = inv[i] * det;
		}
	}

	/**
	 * out[0..3] = this * (x, y, z, 1); the caller divides by out[3].
	 */
	public void project(float x, float y, float z, float[] out) {
		float[] v = this.values;
		out[0] = v[0] * x + v[4] * y + v[8] * z + v[12];
		out[1] = v[1] * x + v[5] * y + v[9] * z + v[13];
		out[2] = v[2] * x + v[6] * y + v[10] * z + v[14];
		out[3] = v[3] * x + v[7] * y + v[11] * z + v[15];
	}

	/**
	 * project through the inverted view-projection that load, multiply and finish build: a
	 * point in clip space gives the world point (still to be divided by out[3]).
	 */
	public void unproject(float x, float y, float z, float[] out) {
		// Identical to project; it unprojects only once finish has inverted the matrix.
		this.project(x, y, z, out);
	}

	/**
	 * Reads only t[0..2]; the rest of the matrix, including the bottom row, is left as it was.
	 */
	public void setTranslation(float[] t) {
		this.values[12] = t[0];
		this.values[13] = t[1];
		this.values[14] = t[2];
	}

	/**
	 * The rows, four floats each, into out (16 floats); returns out.
	 */
	public float[] toMatrix4(float[] out) {
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				// Transposes: values is column-major, while out is written row by row.
				out[row * 4 + col] = this.values[col * 4 + row];
			}
		}
		return out;
	}

	/**
	 * The same rows as toMatrix4; shader constants take the first three or four of them.
	 */
	public float[] writeTo4x4(float[] out) {
		return this.toMatrix4(out);
	}

	/**
	 * The first two rows, four floats each (8 floats); returns out.
	 */
	public float[] writeTo2x4(float[] out) {
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 4; col++) {
				out[row * 4 + col] = this.values[col * 4 + row];
			}
		}
		return out;
	}

	/**
	 * The x and y of each of the four columns (8 floats); returns out.
	 */
	public float[] toVec2Array(float[] out) {
		for (int col = 0; col < 4; col++) {
			out[col * 2] = this.values[col * 4];
			out[col * 2 + 1] = this.values[col * 4 + 1];
		}
		return out;
	}

	/**
	 * The upper-left 3x3, column by column (9 floats); returns out.
	 */
	public float[] toMatrix3(float[] out) {
		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				out[col * 3 + row] = this.values[col * 4 + row];
			}
		}
		return out;
	}

	/**
	 * The 16 values in the order a Direct3D texture transform takes them (row vectors, so the
	 * same memory order as these columns), for three texture coordinates; returns out.
	 */
	public float[] toMatrix3d(float[] out) {
		System.arraycopy(this.values, 0, out, 0, 16);
		return out;
	}

	/**
	 * As toMatrix3d, for two texture coordinates: Direct3D then reads (u, v, 1, 0), so the
	 * translation takes the third row and the z row the fourth; returns out.
	 */
	public float[] toMatrix2d(float[] out) {
		// out[0..7] take columns 0 and 1, out[8..11] the translation column 3, and out[12..15] the
		// z column 2.
		System.arraycopy(this.values, 0, out, 0, 8);
		System.arraycopy(this.values, 12, out, 8, 4);
		System.arraycopy(this.values, 8, out, 12, 4);
		return out;
	}
}
