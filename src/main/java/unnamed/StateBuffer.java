package unnamed;

/**
 * SyncTaskHub's second update buffer, ticked and cleared with positionBuffer (a WidgetUpdater).
 * What it sends is not in this tree.
 */
public class StateBuffer {

	/**
	 * Both calls return at once, so their order relative to positionBuffer's calls does not
	 * matter.
	 */
	void tick(int check) {
		// Not in this tree: nothing here keeps this state.
	}

	void clear(short check) {
		// Not in this tree: nothing here keeps this state.
	}
}
