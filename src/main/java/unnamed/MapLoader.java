package unnamed;

/**
 * The step of the REBUILD_REGION packet (ScriptDecoder) that is handed the region id the packet
 * stores in client.selectedIndex.
 */
public class MapLoader {

	static final MapLoader INSTANCE = new MapLoader();

	// Nothing in this tree describes what it does with the id.
	void load(int regionId, int check) {
		// Every call throws IllegalStateException, so a REBUILD_REGION stops at this step.
		throw new IllegalStateException("MapLoader.load: not in this tree");
	}
}
