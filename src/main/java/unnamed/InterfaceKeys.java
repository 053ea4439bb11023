package unnamed;

/**
 * Stores the keys of an opened top interface; not in this tree.
 */
public class InterfaceKeys {

	static void set(int groupId, int[] keys, int check) {
		// Not in this tree.
		throw new IllegalStateException("InterfaceKeys.set: not in this tree");
	}
}
