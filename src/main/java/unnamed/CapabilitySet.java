package unnamed;

/**
 * The OpenGL toolkit's filter pass that renders one 3D texture into another (TileTextures builds
 * its overlay with it). The pass itself is not in this tree, so the toolkit reports it as
 * unsupported and the callers take their no-overlay path.
 */
public class CapabilitySet {

	boolean isSupported() {
		// Always false, which sends TileTextures down its no-overlay path.
		return false;
	}

	// Not in this tree: fills target from source through the filter pass.
	boolean attachTextures(Texture3D target, Texture3D source, float scale) {
		// Throws IllegalStateException, so target keeps its previous contents.
		throw new IllegalStateException("CapabilitySet.attachTextures: not in this tree");
	}
}
