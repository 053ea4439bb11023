package unnamed;

/**
 * The orientation a Camera is in; its setters only work while the orientation matches the
 * camera's CameraType (see Camera.isValidState).
 */
public class Orientation {

	/**
	 * The class has no fields, so these two constants differ only by identity.
	 */
	public static final Orientation PRIMARY = new Orientation();

	public static final Orientation SECONDARY = new Orientation();
}
