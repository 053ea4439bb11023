package unnamed;

/**
 * Restores option defaults; the defaults are not in this tree.
 */
public class OptionDefaults {

	static void restore(int check) {
		// Not in this tree.
		throw new IllegalStateException("OptionDefaults.restore: not in this tree");
	}
}
