package unnamed;

/**
 * A node EventQueue.dispatchNode hands to the active layout; its members are not used in this
 * tree.
 */
public class DisplayNode {
}
