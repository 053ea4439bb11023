package unnamed;

/**
 * The entries SceneLocation.findType scans; which entries there are is not in this tree.
 */
public class ZoneRegistry {

	/**
	 * Every call throws IllegalStateException, so findType fails before it scans any entry.
	 */
	static ZoneEntry[] all(byte check) {
		throw new IllegalStateException("ZoneRegistry.all: not in this tree");
	}
}
