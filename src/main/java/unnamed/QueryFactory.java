package unnamed;

/**
 * Only a static factory; nothing here keeps state between calls.
 */
public class QueryFactory {
	// How the loading message query is built is not in this tree.
	static TableQuery create(String key, int modeId, boolean flag, int ignored) {
		throw new IllegalStateException("QueryFactory.create: not in this tree");
	}
}
