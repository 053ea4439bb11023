package unnamed;

/** What ScriptNode implements; nothing in this tree uses a ValueProvider as such, so it declares no members. */
public interface ValueProvider { }
