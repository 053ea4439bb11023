package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CorePlaceholderJoinTest {

	// An applet whose context records the documents it is asked to show.
	static class ShowProbe extends java.applet.Applet {
		static String shown;
		/**
		 * The proxy context records only two-argument showDocument calls and returns null for
		 * every call.
		 */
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
			// With both flags false the URL is shown through the applet under the openjs target.
			RenderNode.openUrl("http://example.invalid/page", false, false, 0);
			assertEquals("http://example.invalid/page openjs", ShowProbe.shown);
		} finally {
			MoveMode.applet = saved;
		}
	}

	// Op 68 tests two ids with the first commit's one static boolean (int, int, int) member,
	// Priority.areRelated (EffectManager's sound-group test): without a sound host no two ids are
	// related, so it pops both and pushes 0.
	@Test
	void relationOpPushesZeroWithoutSoundHost() throws Exception {
		Host saved = Client2.implementation;
		// With no sound host no two ids are related.
		Client2.implementation = null;
		try {
			ScriptState state = new ScriptState();
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 7;
			// Both ids are 7, so even equal ids give 0.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 7;
			az.f(ScriptOpcode.OP_68, state, (short) 16384);
			// Two values were popped and one pushed.
			assertEquals(1, state.stackPointer * -1658466193);
			assertEquals(0, state.intStack[0]);
		} finally {
			Client2.implementation = saved;
		}
	}

	// Op 952 hashes the popped name with the login token the services host gives
	// (ListEntryIterator.fetchLoginToken, whose failure value is the op's "no account" 0): with no
	// host to ask there is no token, so it pops the name and pushes 5.
	@Test
	void hashOpPushesFiveWithoutLoginToken() throws Exception {
		HostInfo saved = client.hostInfo;
		// With no host to ask there is no login token.
		client.hostInfo = null;
		try {
			ScriptState state = new ScriptState();
			// The name goes on the object stack; the op pops it there and pushes its result on the
			// int stack.
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "name";
			az.f(ScriptOpcode.OP_952, state, (short) 16384);
			// The object stack is empty again, and the int stack holds only the 5.
			assertEquals(0, state.counter * 1858979951);
			assertEquals(1, state.stackPointer * -1658466193);
			assertEquals(5, state.intStack[0]);
		} finally {
			client.hostInfo = saved;
		}
	}
}
