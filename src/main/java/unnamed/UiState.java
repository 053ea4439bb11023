package unnamed;

/**
 * State of the open action menu's submenu that has no other holder. Its position and width are
 * kept in IndexFile.readCount (x), ParamConfig.counter (y) and StackUtils.frameCounter (width).
 */
public class UiState {

	/**
	 * The submenu's height in pixels: 21 or 22/26 plus one row height per entry. Stored multiplied
	 * by -249437573; read back as subMenuHeight * -601051981.
	 */
	static int subMenuHeight;

	/** Pixmaps by id (FrameDefinition.loadCached). The value is not in this tree. */
	static LruCache animationCache;
	/** The gzipped image BoundedCounter decodes. The value is not in this tree. */
	static byte[] resourceData;
	/**
	 * The cache SceneFlag.resetAll empties (its call passes LruCache.clear's check value,
	 * -1395084115). The value is not in this tree.
	 */
	static LruCache current;
}
