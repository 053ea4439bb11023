package unnamed;

/**
 * A definition cache that is aged, trimmed and cleared together with the other definition caches.
 */
public class EventCache {
	/**
	 * No state is kept here, so aging, trimming and clearing all do nothing.
	 */
	public void update(int age, byte check) {
		// Not in this tree: nothing here keeps this state.
	}

	public void trim(int check) {
		// Not in this tree: nothing here keeps this state.
	}

	public void clearEvents(int check) {
		// Not in this tree: nothing here keeps this state.
	}
}
