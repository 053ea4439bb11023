package unnamed;

/**
 * The sort weight of a character in a language, which ReadAheadBuffer's compare subtracts when two
 * characters still differ after case folding.
 */
public class CharOrdering {

	// The weight tables are not in this tree.
	static int weight(char c, Language language, int check) {
		// Every call throws IllegalStateException, so compare gets no weight for characters that
		// still differ.
		throw new IllegalStateException("CharOrdering.weight: not in this tree");
	}
}
