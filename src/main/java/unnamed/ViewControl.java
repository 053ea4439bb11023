package unnamed;

/**
 * Script op and destination-marker hooks that no class in this tree holds.
 */
public class ViewControl {

	/**
	 * Runs after a new destination is stored in PlayerState. The minimap reads the marker from
	 * PlayerState every frame (SceneRenderer3), so nothing is cached here to bring up to date.
	 */
	static void refresh(int check) {
	}

	/**
	 * Runs once the player stands on the destination and the marker is cleared; as with refresh,
	 * the marker state itself is PlayerState's, which the caller has already cleared.
	 */
	static void reset(int check) {
	}

	/**
	 * Always throws IllegalStateException before it looks at component, iface or state.
	 */
	static void applyLayer(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ViewControl.applyLayer: not in this tree");
	}
}
