package unnamed;

/**
 * The config-archive group the cursor definitions (ResourceCache2) are read from.
 */
public class ArchiveGroup {
	// The value is not in this tree.
	static Constants resources;
}
