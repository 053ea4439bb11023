package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CorePlaceholderJoinTest {

	// An applet whose context records the documents it is asked to show.
	static class ShowProbe extends java.applet.Applet {
		static String shown;
		@Override public java.applet.AppletContext getAppletContext() {
			return (java.applet.AppletContext) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { java.applet.AppletContext.class },
				(proxy, method, args) -> {
					if (method.getName().equals("showDocument") && args.length == 2) {
						shown = args[0] + " " + args[1];
					}
					return null;
				});
		}
	}

	// A URL opened without the desktop browser goes through the applet under "openjs", by the
	// browser call (BrowserLauncher.open) its twin, the script URL op, makes.
	@Test
	void urlOpenGoesThroughTheApplet() throws Exception {
		java.applet.Applet saved = MoveMode.applet;
		MoveMode.applet = EntityPathQueueTest.bare(ShowProbe.class);
		try {
			ShowProbe.shown = null;
			RenderNode.openUrl("http://example.invalid/page", false, false, 0);
			assertEquals("http://example.invalid/page openjs", ShowProbe.shown);
		} finally {
			MoveMode.applet = saved;
		}
	}
}
