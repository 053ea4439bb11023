package unnamed;

/**
 * The table ScriptOpsA and ScriptOpsB look entries up in by id: a flag test, an int array and a
 * name. What fills it is not in this tree; only the members the callers use are declared.
 */
public class SceneState {

	// The value is not in this tree.
	static IdTable<Entry> state;

	/**
	 * Abstract, so every entry in state is a subclass that supplies isFlagSet.
	 */
	public abstract static class Entry {
		// The value is not in this tree.
		public int[] elements;

		// The value is not in this tree.
		public String name;

		/**
		 * Each subclass decides the test.
		 */
		public abstract boolean isFlagSet(Constants flag, int check);
	}
}
