package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class StartShellTest {

	static final class Shell extends GameShell {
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
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Shell shell = new Shell();
		shell.openFrame("shell", 200, 100, new HashMap<>());
		Frame window = GameShell.frame;
		// a window whose disposal ends the teardown before it ends the process
		GameShell.frame = new Frame() {
			@Override
			public void dispose() {
				super.dispose();
				throw new IllegalStateException("disposed");
			}
		};
		try {
			for (WindowListener each : window.getWindowListeners()) {
				EventQueue.invokeLater(() -> each.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
			}
			shell.loopThread.join(9000);
			assertFalse(shell.loopThread.isAlive(), "the loop and the event thread hold each other");
		} finally {
			// frees a disposal left waiting on the event thread
			shell.loopThread.interrupt();
			window.dispose();
		}
	}

	// The loop draws once per tick: it sleeps through the last millisecond before the next one.
	@Test
	void theLoopDrawsAtMostOncePerTick() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		Shell shell = new Shell();
		shell.openFrame("shell", 200, 100, new HashMap<>());
		Frame window = GameShell.frame;
		GameShell.frame = null;
		try {
			Thread.sleep(2500);
			assertTrue(shell.framesPerSecond > 0 && shell.framesPerSecond <= 60, "fps " + shell.framesPerSecond);
		} finally {
			shell.stopping = true;
			shell.loopThread.join(5000);
			window.dispose();
		}
	}
}
