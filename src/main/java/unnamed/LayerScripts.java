package unnamed;

/**
 * A component op handler that AnimationSlot.dispatchLayerScript (en.id) calls under this class. It
 * is not in this tree, and nothing in it describes what it does, so it throws.
 */
public final class LayerScripts {

	// Called with the active component; not in this tree.
	static final void runLayer(ClientState component, ItemContainer group, ScriptState state, byte unused) {
		throw new IllegalStateException("LayerScripts.runLayer: not in this tree");
	}
}
