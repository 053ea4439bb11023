package unnamed;

/**
 * Takes up the client.hover* camera fields after ScrollElement sets them all.
 */
public class HoverUpdater {

	// Nothing in this tree reads those fields, so what the refresh does is not known.
	static void refresh(byte unused) {
		// Every call throws IllegalStateException, whatever the argument.
		throw new IllegalStateException("HoverUpdater.refresh: not in this tree");
	}
}
