package unnamed;

import java.awt.Canvas;

/**
 * The toolkit LinkedNodeIterator.createView and RenderUtil build (Canvas2, with two int
 * settings), owner of a MixerState. Which toolkit it is, is not in this tree; it extends
 * SoftwareToolkit only so that it is a Canvas2.
 */
public class StringOps extends SoftwareToolkit {

	StringOps(Canvas canvas, RenderSettings settings, CollisionMap3 textures, EntryLookup entryLookup,
			ObjectLookup objectLookup, ProjectileSource projectileSource, int first, int second) {
		super(notInTree(canvas), settings, textures, entryLookup, objectLookup, projectileSource, first);
	}

	private static Canvas notInTree(Canvas canvas) {
		throw new IllegalStateException("StringOps: not in this tree");
	}

	// The script op value of EntityDef; not in this tree.
	static int nextValue(int check) {
		throw new IllegalStateException("StringOps.nextValue: not in this tree");
	}
}
