package unnamed;

/**
 * The login step taken when there is neither a pending connection nor a session; not in this tree.
 */
public class ComponentSlot {

	static boolean callOxGate(int loginType, boolean loginFlag, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentSlot.callOxGate: not in this tree");
	}
}
