package unnamed;

/**
 * The per-appearance count PropertyDecoder stores in ClientState.modelVariant for the local player's
 * model.
 */
public class AnimationUtil {
	// Not in this tree: nothing here says which count of the appearance this is.
	static int getFrameCount(ModelLoader4 appearance, int check) {
		// Every call throws, and neither argument is read.
		throw new IllegalStateException("AnimationUtil.getFrameCount: not in this tree");
	}
}
