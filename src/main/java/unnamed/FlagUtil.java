package unnamed;

/**
 * Tests of the session flag word (GameConstants2.sessionRef.flags), and the component that
 * ScriptOpEquals.resetPendingFrame draws after the widget pass.
 */
public class FlagUtil {

	/** Nothing in this tree sets it to a component. */
	static ClientState pendingComponent;

	// Nothing in this tree says which flag these test.
	static boolean isSet(int flags, int check) {
		// All three tests throw IllegalStateException on every call; none returns a flag result.
		throw new IllegalStateException("FlagUtil.isSet: not in this tree");
	}

	static boolean check(int flags, int check) {
		throw new IllegalStateException("FlagUtil.check: not in this tree");
	}

	static boolean isEnabled(int flags, int check) {
		throw new IllegalStateException("FlagUtil.isEnabled: not in this tree");
	}
}
