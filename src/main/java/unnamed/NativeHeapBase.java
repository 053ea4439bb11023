package unnamed;

/**
 * The base of the holders of a native heap (NativeHeapBuffer2, NativeHeapCache): reset and release
 * each free the heap the holder owns.
 */
public abstract class NativeHeapBase {

	/**
	 * Each subclass frees the native heap it owns here; the base holds none itself.
	 */
	abstract void reset();

	abstract void release();
}
