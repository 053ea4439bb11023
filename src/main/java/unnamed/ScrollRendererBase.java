package unnamed;

/**
 * Base of ScrollableRenderer, a loading-screen element built from two archives and a Descriptor
 * record like MapIconRenderer. How it draws and where it hands the area to layoutContent is not in
 * this tree; only what ScrollableRenderer uses is declared.
 */
public abstract class ScrollRendererBase extends AbstractOverlay {

	/** What ScrollableRenderer sizes and places. */
	public interface Viewport {
		int getWidth();

		void setBounds(int x, int y, int width, int height);
	}

	// The value is not in this tree.
	Viewport viewport;

	ScrollRendererBase(Archive primaryArchive, Archive secondaryArchive, Descriptor config) {
		super(primaryArchive, secondaryArchive, config);
	}

	abstract void layoutContent(int x, int y, int width, int height);

	/**
	 * Subclasses implement both forms; this one takes an extra byte that the other lacks.
	 */
	abstract void layoutContentAt(int x, int y, int width, int height, byte dummy);

	/**
	 * Returned rather than thrown, so each override writes throw and the compiler sees the method
	 * end.
	 */
	private static IllegalStateException notInTree(String name) {
		return new IllegalStateException("ScrollRendererBase." + name + ": not in this tree");
	}

	@Override
	void drawSegment(boolean active, int x, int y) {
		// Every draw hook here throws, so a subclass must override each one that gets called.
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
		// guard is not read.
		throw notInTree("drawBackground");
	}

	@Override
	void drawFrame(boolean active, int x, int y, int guard) {
		throw notInTree("drawFrame");
	}
}
