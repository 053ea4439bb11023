package unnamed;

/**
 * An id-keyed table that script ops read (NpcEntity.definitions, Locale, SceneState). What fills
 * these tables is not in this tree; only the lookup the callers use is declared.
 */
public interface IdTable<T> {
	/**
	 * get and lookup share a signature; the int after id is a check value, not part of the key.
	 */
	T get(int id, int check);

	T lookup(int id, int check);

	/** An entry holding an int array, read by index. */
	class IntArrayEntry {
		// The value is not in this tree.
		public int[] values;
	}

	/** An entry holding one value. */
	class ValueEntry {
		// The value is not in this tree.
		public Object value;
	}
}
