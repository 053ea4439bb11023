package unnamed;

/**
 * Holds the curve FlagType.activateLogin inserts as a keyframe before login.
 */
public class FontType {

	// The value is not in this tree.
	static Curve selected;
}
