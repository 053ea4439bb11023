package unnamed;

/**
 * Holds the option NewsFetcher.pushNewsValue pushes. Which of the client's stored options it is
 * (ConfigDefinition.sharedCache keeps them) is not in this tree.
 */
public class ClientOptions {
	// The value is not in this tree.
	static StoredValue current;
}
