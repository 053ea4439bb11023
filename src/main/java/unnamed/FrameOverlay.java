package unnamed;

/**
 * The loading-screen element ComponentFactory builds for a Frame2 record (Renderer2.KIND_D), from two
 * archives like MapIconRenderer. How it draws is not in this tree, so each draw step throws.
 */
public class FrameOverlay extends AbstractOverlay {

	FrameOverlay(Archive cacheStore, Archive store, Frame2 config) {
		// Both archives and the config go to AbstractOverlay unchanged.
		super(cacheStore, store, config);
	}

	private static IllegalStateException notInTree(String name) {
		// Each step throws with its own name, so a trace shows which step was reached. A draw pass
		// over this element ends at its first step.
		return new IllegalStateException("FrameOverlay." + name + ": not in this tree");
	}

	@Override
	void drawSegment(boolean active, int x, int y) {
		throw notInTree("drawSegment");
	}

	@Override
	void drawLabel(boolean active, int x, int y) {
		throw notInTree("drawLabel");
	}

	@Override
	void drawBorder(boolean active, int x, int y) {
		throw notInTree("drawBorder");
	}

	@Override
	void drawIcon(boolean active, int x, int y) {
		throw notInTree("drawIcon");
	}

	@Override
	void drawOutline(boolean active, int x, int y) {
		throw notInTree("drawOutline");
	}

	@Override
	void drawBackground(boolean active, int x, int y, int guard) {
		throw notInTree("drawBackground");
	}

	@Override
	void drawFrame(boolean active, int x, int y, int guard) {
		throw notInTree("drawFrame");
	}
}
