package unnamed;

/**
 * The projection a camera hands to its scene nodes for one frame: perspective from a near and far
 * plane and two field-of-view angles (radians), or orthographic from the planes and a view size.
 */
public class Lens extends Matrix {

	public void reset() {
		this.setIdentity();
	}

	/**
	 * z from near to far maps to -1..1; x and y are scaled by the cotangent of half of each angle.
	 */
	public void setPerspective(float near, float far, float fovX, float fovY) {
		java.util.Arrays.fill(this.values, 0.0F);
		// A 90-degree angle (pi/2) gives tan(pi/4) = 1, leaving x unscaled; a narrower angle
		// enlarges it.
		this.values[0] = (float) (1.0 / Math.tan(fovX / 2.0));
		this.values[5] = (float) (1.0 / Math.tan(fovY / 2.0));
		// After the divide by view z, z = near maps to -1 and z = far to +1.
		this.values[10] = (far + near) / (far - near);
		this.values[11] = 1.0F;
		this.values[14] = -2.0F * far * near / (far - near);
	}

	/**
	 * A box size units wide and high around the view axis; z from near to far maps to -1..1.
	 */
	public void setOrthographic(float near, float far, int size) {
		java.util.Arrays.fill(this.values, 0.0F);
		// A size of 0 makes the scale infinite.
		this.values[0] = 2.0F / size;
		this.values[5] = 2.0F / size;
		this.values[10] = 2.0F / (far - near);
		this.values[14] = -(far + near) / (far - near);
		this.values[15] = 1.0F;
	}
}
