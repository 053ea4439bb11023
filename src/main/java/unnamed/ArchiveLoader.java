package unnamed;

/**
 * The loading-screen profiles of the loader archive (LoadingManager.indexStream), built in the
 * checkIndexes stage once that archive is complete.
 */
public class ArchiveLoader {
	final Config mode;
	final Language language;
	final Archive archive;

	ArchiveLoader(Config mode, Language language, Archive archive) {
		this.mode = mode;
		this.language = language;
		this.archive = archive;
	}

	/**
	 * The screens of a profile, in the order they are shown. How a profile is laid out in the
	 * loader archive is not in this tree, so none are found; LoadingManager then falls back to
	 * profile 0 and, finding none there either, runs without loading screens.
	 */
	ArchiveEntry[] entriesFor(int profile, int unused) {
		// Returns empty, never null, whatever the profile, so callers can loop over the result
		// without a null check.
		return new ArchiveEntry[0];
	}

	// Whether the screens cycle again after the last one; a profile without screens does not.
	boolean repeats(int unused) {
		// false here keeps a profile without screens from cycling.
		return false;
	}

	// Builds the screen of one group; its decoding is not in this tree (entriesFor gives none).
	Object load(int groupId, int unused) {
		throw new IllegalStateException("ArchiveLoader.load: not in this tree");
	}
}
