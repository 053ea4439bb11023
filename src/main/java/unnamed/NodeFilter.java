/*
 * Tests TileRegionEntity values, with one variant also taking a byte flag.
 */
package unnamed;

public interface NodeFilter {
	boolean matches(TileRegionEntity entry);

	boolean matchesWithFlag(TileRegionEntity entry, byte flag);
}
