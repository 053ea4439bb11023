package unnamed;

public class NativeSetup {
	// What the native setup does after jaclib is loaded is not in this tree.
	static void prepare(int ignored) {
		// Always throws, so any path that reaches it fails with this message.
		throw new IllegalStateException("NativeSetup.prepare: not in this tree");
	}
}
