package unnamed;

/**
 * The config-archive group the cursor definitions (ResourceCache2) are read from. Its number is not
 * in this tree, so it is a field, set where that cache's archive is opened.
 */
public class ArchiveGroup {
	static Constants resources;
}
