package unnamed;

/**
 * Base of every node placed in the scene (tiles, locs, actors). It holds the node's placement as a
 * Transform2: a rotation in matrix and a translation in vector, in fine units (512 per tile).
 * getMatrix builds the same placement as a Matrix4 for drawing and hit tests.
 */
public abstract class SceneBase {

	/**
	 * Live placement, not a copy: callers read and change it in place.
	 */
	final Transform2 transform = new Transform2();
	/**
	 * Rebuilt from transform on every getMatrix call.
	 */
	final Matrix4 matrix = new Matrix4();
	/**
	 * Set whenever the node moves, so that caches keyed on the tiles under it are gathered again.
	 */
	boolean dirty = true;

	/**
	 * Changes made through the returned object do not set dirty.
	 */
	public Transform2 getTransform() {
		return this.transform;
	}

	/**
	 * Copies both rotation and translation from other.
	 */
	public void setTransform(Transform2 other) {
		this.transform.copyFrom(other);
		this.dirty = true;
	}

	public void setPosition(Vector3 position) {
		this.transform.vector.setFrom(position);
		this.dirty = true;
	}

	public void setPosition(int x, int y, int z) {
		this.transform.vector.set((float) x, (float) y, (float) z);
		this.dirty = true;
	}

	/**
	 * The same as setPosition(int, int, int) for fine positions that are not whole units.
	 */
	public void setPosition(float x, float y, float z) {
		this.transform.vector.set(x, y, z);
		this.dirty = true;
	}

	public void setOrientation(Quaternion orientation) {
		// Unlike the position setters, this leaves dirty as it was.
		this.transform.matrix.copyFrom(orientation);
	}

	/**
	 * The same matrix is returned every call and overwritten by the next one; copy it to keep it.
	 */
	public Matrix4 getMatrix() {
		Vector3 position = this.transform.vector;
		// Reset first so nothing from the previous call survives.
		this.matrix.setIdentity();
		this.matrix.setRotation(this.transform.matrix);
		this.matrix.setTranslation(position.vx, position.vy, position.vz);
		return this.matrix;
	}
}
