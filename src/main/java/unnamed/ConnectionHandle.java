package unnamed;

/**
 * What ScriptOps2.setActiveConnection stores in NetworkContext.activeHandle. Nothing in this tree
 * makes one or reads it back.
 */
public class ConnectionHandle {
}
