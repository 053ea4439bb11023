package unnamed;

/**
 * Holds the var storage that ScriptOpsB.runScript puts into every script's handles under
 * Keys.secondary.
 */
public final class ContextBlock {

	// The value is not in this tree.
	static StorageAccess value;
}
