/*
 * Wraps System.nanoTime; all five readers return the raw value, which means something only as a
 * difference between two calls.
 */
package unnamed;

public class NanoTimer {
	public long safeNanoTime(byte i) {
		return System.nanoTime();
	}

	public long currentNanos() {
		return System.nanoTime();
	}

	public long monotonicNanos() {
		return System.nanoTime();
	}

	public long clockNanos() {
		return System.nanoTime();
	}

	public NanoTimer() {
		System.nanoTime();
	}

	public long tickNanos() {
		return System.nanoTime();
	}
}
