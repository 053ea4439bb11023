package unnamed;

/** Camera state flags shared between the camera updates. */
public class CameraFlags {

	/** Cleared by ValueComparator.updateCameraSmoothing once position, pitch and yaw are updated. */
	static int dirty;
}
