package unnamed;

/**
 * Holder of the root-interface reload that CollisionMap runs after the canvas layout changes.
 */
public class Cursor {

	/**
	 * Lays the open root interface out again, the way TaskRunner and SoundPlayer reload it
	 * (NetworkManager.loadInterface with mode 1); the caller checks that one is open. With
	 * relayout false nothing is done.
	 */
	static void reloadInterface(boolean relayout, int check) {
		if (relayout && -959389277 * client.rootInterface != -1) {
			NetworkManager.loadInterface(-959389277 * client.rootInterface, 1, 2112565623);
		}
	}
}
