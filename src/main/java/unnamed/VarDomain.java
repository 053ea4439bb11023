package unnamed;

/**
 * Where a script looks up a parameter of an entry: getProvider gives the provider, get the entry,
 * and the entry the string or int value of a key, or the given default.
 */
public interface VarDomain {
	Provider getProvider(int check);

	interface Provider {
		Params get(int id, int check);
	}

	interface Params {
		String getString(int key, String defaultValue, int check);

		int getInt(int key, int defaultValue, int check);
	}
}
