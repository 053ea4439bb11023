package unnamed;

/** Something cleared with a check value (client.modelCache). */
public interface Clearable {
	/**
	 * check is a check value, not a count or a key.
	 */
	void clear(int check);
}
