/*
 * Declares five int-to-int index operations for implementations to supply.
 */
package unnamed;

public interface IndexMapper {

	public int pairIndex(int x, int y);

	public int nextIndex(int index);

	public int prevIndex(int index);

	public int wrapIndex(int index);

	public int clampIndex(int index);
}
