package unnamed;

/**
 * Only a static entry point; no instance state is kept.
 */
public class PreferenceStore {
	// Where a script's string preference (key, value) is kept is not in this tree.
	static void apply(String key, String value, int ignored) {
		throw new IllegalStateException("PreferenceStore.apply: not in this tree");
	}
}
