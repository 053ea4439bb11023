package unnamed;

/**
 * A parameter id and the value stored under it. The id is held encoded: read it as
 * id * -1207783521.
 */
public class HashKey {

	public int id;
	public Object value;

	public HashKey(int id) {
		// Both constructors store the id encoded the same way, so either reads back through one
		// multiplier.
		this.id = id * -809587617;
	}

	public HashKey(int id, Object value) {
		this.id = id * -809587617;
		this.value = value;
	}

	// The account-hash script op (CircularOutputBuffer); not in this tree.
	static int login(long key, String name, short check) {
		throw new IllegalStateException("HashKey.login: not in this tree");
	}
}
