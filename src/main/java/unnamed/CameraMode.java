package unnamed;

/**
 * How Camera.renderScene moves the eye: VIEW and CHASE follow the position vectors (position,
 * base offset, base target), FREE follows the up vectors and zoom.
 */
public class CameraMode {

	public static final CameraMode VIEW = new CameraMode(true);

	public static final CameraMode CHASE = new CameraMode(true);

	public static final CameraMode FREE = new CameraMode(false);

	/**
	 * The mode a camera is reset to, and the one used for an unknown mode id.
	 */
	public static final CameraMode DEFAULT = CHASE;

	public final boolean usesPositionVectors;

	CameraMode(boolean usesPositionVectors) {
		this.usesPositionVectors = usesPositionVectors;
	}
}
