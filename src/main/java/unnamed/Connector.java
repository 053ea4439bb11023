package unnamed;

/**
 * The connector that the CHANGE_WORLD packet (ScriptDecoder) points at the new world's host and
 * port. It is not in this tree, and nothing in it describes it, so its method throws.
 */
public final class Connector {

	/**
	 * The one shared instance. setTarget always throws, so a world change ends in
	 * IllegalStateException.
	 */
	static final Connector INSTANCE = new Connector();

	// Not in this tree.
	void setTarget(String host, int port, byte unused) {
		throw new IllegalStateException("Connector.setTarget: not in this tree");
	}
}
