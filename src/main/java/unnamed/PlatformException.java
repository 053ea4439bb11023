package unnamed;

/**
 * A failure of the platform's file access, with the name it concerned and a code (stored
 * multiplied, read as code * -181672435).
 */
public class PlatformException extends Exception {
	public final String source;
	public final int code;

	public PlatformException(String source, int code) {
		this.source = source;
		// Multiplication wraps on overflow. Callers recover the code only through the reading
		// factor in the class comment.
		this.code = code * 1162991813;
	}
}
