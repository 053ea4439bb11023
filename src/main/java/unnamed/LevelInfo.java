package unnamed;

/**
 * The level value script op ax.ya (Transform.pushLevelOp) pushes. It is read as
 * level * 2037909201 (stored as value * 298586673); nothing in this tree sets it, so it stays 0.
 */
public class LevelInfo {

	// The value is not in this tree.
	static int level;
}
