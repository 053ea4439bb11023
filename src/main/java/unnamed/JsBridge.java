/*
 * Calls into the browser page hosting an applet: each method fetches the page's window object
 * through getWindow, then either evaluates a script string or calls a named function with an
 * argument array, returning its result. Variants with a trailing unused int wrap RuntimeExceptions
 * through ErrorWrapper.wrapError with a tag; the others let every exception pass unchanged.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {
	public static void evalScript(final Applet applet, final String script, final int unused) throws Throwable {
		try {
			// Checked exceptions and Errors from getWindow or eval pass through unwrapped; only
			// RuntimeExceptions are tagged.
			JSObject window = getWindow(applet);
			window.eval(script);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("zl.p(").append(')').toString());
		}

	}

	public static Object callFunction(final Applet applet, final String function) throws Throwable {
		JSObject window = getWindow(applet);
		// Passes a null array, as callFunctionNoArgs and callFunctionChecked do.
		return window.call(function, (Object[])null);
	}

	JsBridge() throws Throwable {
		try {
			// Error is not a RuntimeException, so every construction throws an unwrapped Error.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("zl.<init>(").append(')').toString());
		}
	}

	public static Object callFunctionWithArgsChecked(final Applet applet, final String function, final Object[] args, final int unused) throws Throwable {
		try {
			JSObject window = getWindow(applet);
			return window.call(function, args);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("zl.a(").append(')').toString());
		}
	}

	public static Object callFunctionChecked(final Applet applet, final String function, final int unused) throws Throwable {
		try {
			JSObject window = getWindow(applet);
			return window.call(function, (Object[])null);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("zl.d(").append(')').toString());
		}
	}

	public static Object callFunctionNoArgs(final Applet applet, final String function) throws Throwable {
		JSObject window = getWindow(applet);
		return window.call(function, (Object[])null);
	}

	public static Object callFunctionWithArgs(final Applet applet, final String function, final Object[] args) throws Throwable {
		JSObject window = getWindow(applet);
		return window.call(function, args);
	}

	public static Object callFunctionWithArgsAlt(final Applet applet, final String function, final Object[] args) throws Throwable {
		JSObject window = getWindow(applet);
		return window.call(function, args);
	}

	/**
	 * The page's window object for the applet. JSObject.getWindow(Applet) is gone from the JDKs
	 * this builds on, so it is looked up by reflection; where it is missing this throws, as the
	 * bridge does without a browser.
	 */
	static JSObject getWindow(Applet applet) throws Throwable {
		try {
			// getWindow is static, so invoke gets a null receiver; a NoSuchMethodException from
			// getMethod propagates as is.
			return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Rethrows what getWindow itself raised, so callers see it instead of the reflective
			// wrapper.
			throw e.getCause();
		}
	}
}
