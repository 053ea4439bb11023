package unnamed;

/**
 * The two-int test of ModelGroups' script op.
 */
public class IntPredicates {

	// Which test it is, is not in this tree.
	static boolean test(int left, int right, int check) {
		throw new IllegalStateException("IntPredicates.test: not in this tree");
	}
}
