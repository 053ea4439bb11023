package unnamed;

/**
 * An indexed view of Status values, with a size, access by position, and the first and last
 * entries.
 */
public interface SlotIndex {
	int size();

	Status getAt(int index);

	int indexFor(byte skipEmpty);

	Status peekFirst();

	Status peekLast();
}
