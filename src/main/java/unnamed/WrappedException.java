package unnamed;

import java.applet.Applet;

/**
 * A RuntimeException that carries the wrapped throwable and a context of method tags, one added at
 * each level it passes through (ErrorWrapper.wrapError). The static fields are what an error report
 * sends along (TimeSync.reportError).
 */
public class WrappedException extends RuntimeException {

	// The hosting applet, set by GameShell.attachApplet.
	public static Applet applet;
	// Held encoded: read as revision * 722331497.
	// The value is not in this tree.
	public static int revision;
	// The value is not in this tree.
	public static String username;
	// Held encoded: read as userId * 5449227484883065089L.
	// The value is not in this tree.
	public static long userId;
	String context;
	Throwable wrapped;

	/**
	 * Keeps both values as given, with no null check. The context is the tag string that
	 * ErrorWrapper builds up.
	 */
	WrappedException(Throwable wrapped, String context) {
		this.context = context;
		this.wrapped = wrapped;
	}

	/**
	 * The constructor is package-private, so code in other packages wraps through this method.
	 * Tags are added by ErrorWrapper.wrapError.
	 */
	public static WrappedException wrap(Throwable throwable, String string) {
		return ErrorWrapper.wrapError(throwable, string);
	}
}
