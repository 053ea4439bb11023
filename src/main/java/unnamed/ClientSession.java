package unnamed;

/** The client's session: its id, and the active entry, null when there is none. */
public class ClientSession {
	// The value is not in this tree.
	int id;
	// The value is not in this tree.
	Object active;

	Object getActive(int check) {
		// Null when the session has no active entry; callers must handle that.
		return this.active;
	}
}
