package unnamed;

/**
 * The flag TileRotation.isEnabled reads.
 */
public class FlagHolder {

	// The value is not in this tree.
	static boolean enabled;
}
