package unnamed;

/** Gives the login flow that IndexTable asks to reconnect. */
public interface SessionRoot {
	LoginFlow getSession(int check);
}
