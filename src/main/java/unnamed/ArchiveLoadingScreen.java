package unnamed;

/**
 * A loading screen built from one group of the loader archive (ArchiveLoader.load), shown while
 * the load runs from startPercent to endPercent, its parts made by the ComponentFactory. How a
 * group is decoded and drawn is not in this tree, so every method throws.
 */
public class ArchiveLoadingScreen implements LoadingScreenElement {
	/**
	 * group is whatever ArchiveLoader.load returned for the screen's group id.
	 */
	final Object group;
	/**
	 * The two percents are kept as given; they bound the part of the load during which this screen
	 * is shown.
	 */
	final int startPercent;
	final int endPercent;
	final ComponentFactory assets;

	ArchiveLoadingScreen(Object group, int startPercent, int endPercent, ComponentFactory assets) {
		this.group = group;
		this.startPercent = startPercent;
		this.endPercent = endPercent;
		this.assets = assets;
	}

	@Override
	public void onInit() {
		// Every method of this class throws, so the first call made on an instance ends in
		// IllegalStateException.
		throw new IllegalStateException("ArchiveLoadingScreen.onInit: not in this tree");
	}

	@Override
	public int getFlags() {
		throw new IllegalStateException("ArchiveLoadingScreen.getFlags: not in this tree");
	}

	@Override
	public boolean isActive(long time) {
		throw new IllegalStateException("ArchiveLoadingScreen.isActive: not in this tree");
	}

	@Override
	public boolean isVisible(long time) {
		throw new IllegalStateException("ArchiveLoadingScreen.isVisible: not in this tree");
	}

	@Override
	public boolean isDone(long time) {
		throw new IllegalStateException("ArchiveLoadingScreen.isDone: not in this tree");
	}

	@Override
	public int getState() {
		throw new IllegalStateException("ArchiveLoadingScreen.getState: not in this tree");
	}

	@Override
	public void dispose(byte guard) {
		throw new IllegalStateException("ArchiveLoadingScreen.dispose: not in this tree");
	}

	@Override
	public void onDestroy() {
		throw new IllegalStateException("ArchiveLoadingScreen.onDestroy: not in this tree");
	}

	@Override
	public void start(int guard) {
		throw new IllegalStateException("ArchiveLoadingScreen.start: not in this tree");
	}

	@Override
	public void onPause() {
		throw new IllegalStateException("ArchiveLoadingScreen.onPause: not in this tree");
	}

	@Override
	public void onReset() {
		throw new IllegalStateException("ArchiveLoadingScreen.onReset: not in this tree");
	}

	@Override
	public void onStart() {
		throw new IllegalStateException("ArchiveLoadingScreen.onStart: not in this tree");
	}

	@Override
	public int getFadeDuration(byte guard) {
		throw new IllegalStateException("ArchiveLoadingScreen.getFadeDuration: not in this tree");
	}

	@Override
	public int progress(int guard) {
		throw new IllegalStateException("ArchiveLoadingScreen.progress: not in this tree");
	}

	@Override
	public int getPriority() {
		throw new IllegalStateException("ArchiveLoadingScreen.getPriority: not in this tree");
	}

	@Override
	public void draw(boolean flag, byte mode) {
		throw new IllegalStateException("ArchiveLoadingScreen.draw: not in this tree");
	}

	@Override
	public void drawFrame(boolean flag) {
		throw new IllegalStateException("ArchiveLoadingScreen.drawFrame: not in this tree");
	}

	@Override
	public void drawFrameAlt(boolean flag) {
		throw new IllegalStateException("ArchiveLoadingScreen.drawFrameAlt: not in this tree");
	}
}
