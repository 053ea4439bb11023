package unnamed;

/**
 * Mutable 4-component float vector, such as a plane (normal and distance) or a packed set of four
 * shader parameters handed to a shader as one vec4.
 */
public class Vector4 {
	public float x;
	public float y;
	public float z;
	public float w;

	/**
	 * All four components start at 0f, the Java field default.
	 */
	public Vector4() {
	}

	public Vector4(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Changes this instance in place, so every holder of it sees the new values.
	 */
	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
}
