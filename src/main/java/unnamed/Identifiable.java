package unnamed;

/**
 * Marks a type whose instances carry a fixed id (ScriptOpcode). No code calls them through this
 * type, so it names no members.
 */
public interface Identifiable {
}
