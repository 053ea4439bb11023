package unnamed;

import java.util.Random;

/**
 * Draws a fresh session id. -1 stands for "no id" at the caller, so it is never returned.
 */
public class IdGenerator {
	static long generate(Random seed, byte unused) {
		long id;
		do {
			// Repeats only on -1, one value in 2^64, so it almost always runs once.
			id = seed.nextLong();
		} while (id == -1L);
		return id;
	}
}
