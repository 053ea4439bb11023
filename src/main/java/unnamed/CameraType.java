package unnamed;

/**
 * The type a Camera is built with. A PRIMARY camera always starts in Orientation.PRIMARY; any
 * other type starts in Orientation.SECONDARY under Direct3D (see Camera.reset).
 */
public class CameraType {

	/**
	 * The two types differ only by identity; neither carries any field.
	 */
	public static final CameraType PRIMARY = new CameraType();

	public static final CameraType SECONDARY = new CameraType();
}
