package unnamed;

/**
 * Holds the var storage that ScriptOpsB.runScript puts into every script's handles under
 * Keys.tertiary.
 */
public final class BlockB {

	// The value is not in this tree.
	static StorageAccess value;
}
