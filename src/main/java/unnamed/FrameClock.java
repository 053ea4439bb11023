package unnamed;

public class FrameClock {
	// What Camera.flushScriptFrame flushes is not in this tree.
	static void flush(int ignored) {
		// Any call throws IllegalStateException; the argument plays no part.
		throw new IllegalStateException("FrameClock.flush: not in this tree");
	}
}
