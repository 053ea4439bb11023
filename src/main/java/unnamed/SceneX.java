package unnamed;

/**
 * The x of the 8x8 zone that the zone update packets address, in tiles relative to the map base.
 * Its y is PoolNode.spareCountB and its plane ArraySorter.sortDepth.
 */
public class SceneX {
	/** Written multiplied by 2034140047, read as 1270692719 * zoneX. */
	static int zoneX;
}
