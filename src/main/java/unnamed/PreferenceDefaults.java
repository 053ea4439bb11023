package unnamed;

/**
 * Only a static entry point; no instance state is kept.
 */
public class PreferenceDefaults {
	// Which preferences a settings reset restores here is not in this tree.
	static void restore(int ignored) {
		throw new IllegalStateException("PreferenceDefaults.restore: not in this tree");
	}
}
