package unnamed;

/** Something refreshed with a check value (client.hooks, client.activeMenu). */
public interface Refreshable {
	/**
	 * There is one call and no result, so whatever a refresh changes stays inside the implementer.
	 */
	void refresh(int check);
}
