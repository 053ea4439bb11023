package unnamed;

/** Something cleared with a check value (client.modelCache, client.sessionData). */
public interface Clearable {
	void clear(int check);
}
