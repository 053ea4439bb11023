/*
 * Exception type whose constructor always throws an Error, which the RuntimeException handler does
 * not catch. The four getters all return seed times the same constant.
 */
package unnamed;

public class SequenceException extends Exception {

	static int instanceCount;
	int seed;

	SequenceException() throws Throwable {
		super();
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "akv.<init>(" + ')');
		}
	}

	public int getScaledCounter(int ignored) {
		try {
			return 1803488821 * this.seed;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "akv.p(" + ')');
		}
	}

	public int getCounter() {
		return 1803488821 * this.seed;
	}

	public int getIndex() {
		return 1803488821 * this.seed;
	}
	
	public int getOffset() {
		return 1803488821 * this.seed;
	}
}
