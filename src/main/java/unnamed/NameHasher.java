/*
 * Turns a name string into a long hash. NodeTable keys its name index with hashName.
 */
package unnamed;

public interface NameHasher {
	public long hashName(String name, byte dummy);

	public long hashNameOnly(String string);
}
