/*
 * Contract for long values keyed by int: conditional setters returning boolean, getters, size,
 * capacity, and lifecycle calls.
 */
package unnamed;

public interface KeyValueStore {
	void reset();

	boolean setLongIfAbsent(int key, int ignored, long value);

	void flush();

	long getLong(int key, int ignored);

	int size();

	int capacity();

	boolean setLongIfChanged(int key, int ignored, long value);

	long getLongOrDefault(int key, int ignored);

	boolean setLongIfPresent(int key, int ignored, long value);

	void commit();

	void close();
}
