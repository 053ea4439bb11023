package unnamed;

/**
 * State that the CHANGE_WORLD packet (ScriptDecoder) resets after the connector moves. It is not in
 * this tree, and nothing in it describes it, so its method throws.
 */
public final class ReconnectState {

	/**
	 * Built once when the class loads; callers share this one instance.
	 */
	static final ReconnectState INSTANCE = new ReconnectState();

	// Not in this tree.
	void reset(byte unused) {
		throw new IllegalStateException("ReconnectState.reset: not in this tree");
	}
}
