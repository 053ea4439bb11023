package unnamed;

/**
 * Type of NewsFetcher.newsCache.
 */
public class SharedTable {
}
