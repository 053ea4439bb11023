package unnamed;

/** The client's session: its id, and the active entry, null when there is none. */
public class ClientSession {
	int id;
	Object active;

	Object getActive(int check) {
		return this.active;
	}
}
