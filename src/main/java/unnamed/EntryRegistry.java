package unnamed;

/**
 * Shared state of the list script ops: the list whose entries Animator.sendEntryRequest asks
 * about, the records RecentLongIntMap.pushHasRecord tests, and the flag ArraySorter.setEnabledFlag
 * sets.
 */
public class EntryRegistry {

	// The value is not in this tree.
	static NamedList current;
	// The value is not in this tree.
	static Records records;
	/**
	 * Starts false; ArraySorter.setEnabledFlag writes it.
	 */
	static boolean enabled;

	/** Records by id. */
	static final class Records {
		// How records are kept is not in this tree.
		RecordEntry lookup(int id) {
			// Every lookup throws, so pushHasRecord never gets a record.
			throw new IllegalStateException("EntryRegistry.Records.lookup: not in this tree");
		}
	}
}
