package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class StartShellTest {

	/**
	 * Every hook is empty, so a loop run tests only GameShell's own scheduling, input and
	 * teardown.
	 */
	static class Shell extends GameShell {
		@Override void tick() {}
		@Override public void clearState() {}
		@Override public void closeConnections() {}
		@Override public void releaseResources() {}
		@Override public void drawBackground(Graphics g) {}
		@Override public void drawFrame(Graphics g) {}
		@Override public void drawForeground(Graphics g) {}
		@Override public void flushBuffer() {}
		@Override public void drawDebug(Graphics g) {}
	}

	// Closing the window ends the loop, whose teardown disposes the window through the event thread.
	@Test
	void closingTheWindowEndsTheLoopAndDisposesTheWindow() throws Exception {
		// openFrame builds a real Frame, so the test is skipped where no display exists.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Shell shell = new Shell();
		shell.openFrame("shell", 200, 100, new HashMap<>());
		Frame window = GameShell.frame;
		// a window whose disposal ends the teardown before it ends the process
		GameShell.frame = new Frame() {
			@Override
			public void dispose() {
				super.dispose();
				// Throwing here stops the teardown right after disposal, before it can end the
				// test process.
				throw new IllegalStateException("disposed");
			}
		};
		try {
			for (WindowListener each : window.getWindowListeners()) {
				// The close is delivered on the event thread, as a real close is. Calling the
				// listener from the test thread would hide any hold between the loop and that
				// thread.
				EventQueue.invokeLater(() -> each.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
			}
			// The join is bounded, so a loop stuck on the event thread fails the assertion instead
			// of hanging the run.
			shell.loopThread.join(9000);
			assertFalse(shell.loopThread.isAlive(), "the loop and the event thread hold each other");
		} finally {
			// frees a disposal left waiting on the event thread
			shell.loopThread.interrupt();
			// The teardown only ever sees the replacement frame, so the window openFrame made is
			// disposed here.
			window.dispose();
		}
	}

	interface ShellStep {
		void run(Shell shell) throws Exception;
	}

	// Runs step on a shell that draws in its own window, then ends the loop and closes the window.
	private static void inAWindowedShell(ShellStep step) throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Shell shell = new Shell();
		shell.openFrame("shell", 200, 100, new HashMap<>());
		Frame window = GameShell.frame;
		// With no frame the teardown runs as a page's would and leaves the process alone; the
		// finally block disposes the window instead.
		GameShell.frame = null;
		try {
			step.run(shell);
		} finally {
			// Setting stopping ends the loop. The join is bounded so a stuck loop cannot hang the
			// run, and the window is closed either way.
			shell.stopping = true;
			shell.loopThread.join(5000);
			window.dispose();
		}
	}

	// The loop draws once per tick (it sleeps through the last millisecond before the next one) and
	// records the frames' mean duration.
	@Test
	void theLoopDrawsAtMostOncePerTick() throws Exception {
		inAWindowedShell(shell -> {
			// 2.5 seconds lets the loop run many ticks, so the mean frame duration is settled
			// before it is read.
			Thread.sleep(2500);
			assertTrue(shell.framesPerSecond > 0 && shell.framesPerSecond <= 60, "fps " + shell.framesPerSecond);
			// the rate the code reads from the mean frame duration (a duration of 0 throws)
			int rate = SpringSolver.getFrameDuration(0);
			assertTrue(rate > 0 && rate <= 60, "rate " + rate);
		});
	}

	// The shell takes the system clipboard, whose text the clipboard script op (322) pushes.
	@Test
	void theClipboardOpPushesTheSystemClipboardsText() throws Exception {
		inAWindowedShell(shell -> {
			// The clipboard is set before the op reads it. A null owner means no lost-ownership
			// callback.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("copied"), null);
			ScriptState state = new ScriptState();
			ScriptOps6.pushClipboardText(state, 0);
			// The op leaves its result in object local slot 0.
			assertEquals("copied", state.objectLocals[0]);
		});
	}

	// the tick's left-button press (event type 0), if any
	private static AbstractModeSource press() {
		// mouseEvents is a ring with a sentinel: the walk starts after it and stops on reaching it
		// again.
		for (LinkedNode2 each = client.mouseEvents.sentinel.next; each != client.mouseEvents.sentinel; each = each.next) {
			if (((AbstractModeSource) each).getPriority((byte) 0) == 0) {
				return (AbstractModeSource) each;
			}
		}
		return null;
	}

	// The shell's canvas has a mouse; a click on it is the next tick's pointer event, for that tick only.
	@Test
	void aClickOnTheCanvasIsTheNextTicksPointerEvent() throws Exception {
		inAWindowedShell(shell -> {
			// A left-button press at (10, 20) on the canvas. The canvas's listeners receive it
			// through dispatchEvent.
			GameShell.canvas.dispatchEvent(new MouseEvent(GameShell.canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 20, 1, false, MouseEvent.BUTTON1));
			client.processInput();
			AbstractModeSource click = press();
			assertNotNull(click);
			assertEquals(10, click.getDepth(0));
			assertEquals(20, click.getAlpha(0));
			// No new event arrived, so this tick has no press: an event belongs to one tick only.
			client.processInput();
			assertNull(press());
		});
	}

	// In a page (no window), an exception in a tick ends the loop and is reported to the code base.
	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void anExceptionInATickEndsTheLoopAndIsReportedToTheCodeBase() throws Exception {
		// Port 0 takes any free port on loopback. The codebase below points at it, so the error
		// report arrives here.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// accept gives up after 10 seconds instead of waiting out the test's timeout.
			listener.setSoTimeout(10000);
			// a page's applet: no window, so the teardown does not end the process
			GameShell.frame = null;
			Applet host = new Applet();
			host.setStub(new GameShell.ShellStub(host, Collections.singletonMap("codebase", "http://127.0.0.1:" + listener.getLocalPort() + "/")));
			Shell shell = new Shell() {
				@Override void tick() { throw new IllegalStateException("tick"); }
			};
			shell.supplyApplet(host);
			shell.init();
			try (Socket report = listener.accept()) {
				String line = new BufferedReader(new InputStreamReader(report.getInputStream())).readLine();
				assertTrue(line.startsWith("GET /clienterror.ws?c="), line);
				// A minimal HTTP reply lets the reporting request finish so the loop can end.
				report.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n0".getBytes());
			}
			shell.loopThread.join(5000);
			assertFalse(shell.loopThread.isAlive());
		}
	}

	// The client's teardown stops the loading screen's runner and ends its thread.
	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void theTeardownEndsTheLoadingRunnersThread() {
		MenuType stage = NewsFetcher.newsCacheHelper;
		NewsFetcher.newsCacheHelper = MenuType.all(0)[0];
		try {
			LoadingManager.launchLoadThread();
			Thread worker = LayoutSpec.worker;
			tearDownClient();
			assertFalse(worker.isAlive());
		} finally {
			// The runner is stopped and cleared so that no later test sees it.
			LoadingManager.loadRunner.stop(0);
			LoadingManager.loadRunner = null;
			NewsFetcher.newsCacheHelper = stage;
		}
	}

	// The client's teardown closes the update connection that the request queue holds.
	@Test
	@Timeout(value = 30, unit = TimeUnit.SECONDS)
	void theTeardownClosesTheUpdateConnection() throws Exception {
		SceneBase2 queue = PacketBuilder.sharedState;
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(listener.getInetAddress(), listener.getLocalPort());
				Socket server = listener.accept()) {
			PacketStream held = new PacketStream();
			// The client end of the loopback pair becomes the held connection's stream; server is
			// the far end.
			held.stream = NetworkUtil.createConnection(socket, 5000, (byte) 0);
			PacketBuilder.sharedState = held;
			tearDownClient();
			server.setSoTimeout(5000);
			// read gives -1 only at end of stream, that is, once the client end has been closed.
			assertEquals(-1, server.getInputStream().read());
		} finally {
			PacketBuilder.sharedState = queue;
		}
	}

	// The frame-rate probe of a toolkit already in use (the mode loadGame keeps) measures it
	// without switching; with nothing to draw on, the measure fails and gives -1.
	@Test
	void theFrameRateProbeKeepsTheToolkitInUse() throws Exception {
		ObjectCache settings = ConfigDefinition.sharedCache;
		ObjectDefinition2 defaults = LoadState.defaults;
		Canvas2 toolkit = ChartElement.sharedBuffer;
		ConfigDefinition.sharedCache = new ObjectCache(client.mode, 0);
		LoadState.defaults = EntityPathQueueTest.bare(ObjectDefinition2.class);
		// With no shared buffer there is nothing to draw on, so the measure fails.
		ChartElement.sharedBuffer = null;
		try {
			// Setting 3 marks toolkit 3 as the one in use, the same mode the probe is then asked
			// about.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettingsAlt, 3, 0);
			assertEquals(-1, OpcodeHelper.measureFrameRate(3, 0, (short) 0));
		} finally {
			ConfigDefinition.sharedCache = settings;
			LoadState.defaults = defaults;
			ChartElement.sharedBuffer = toolkit;
		}
	}

	// A client's teardown as a page's applet runs it (no window), leaving the state as it was.
	private static void tearDownClient() {
		// The teardown may change gameState and instance; both are restored so later tests see the
		// old values.
		int state = client.gameState;
		client instance = client.instance;
		GameShell.frame = null;
		new client().shutdown();
		client.gameState = state;
		client.instance = instance;
	}
}
