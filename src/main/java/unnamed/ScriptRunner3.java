package unnamed;

/**
 * A handler that EffectManager calls under this class. It is not in this tree, and nothing in it
 * describes what it does, so it throws.
 */
public final class ScriptRunner3 {

	// Called by EffectManager.clearAll (fp.w) and its three twins; not in this tree.
	static void flush(byte unused) {
		// Always throws, so EffectManager.clearAll and its twins fail here.
		throw new IllegalStateException("ScriptRunner3.flush: not in this tree");
	}
}
