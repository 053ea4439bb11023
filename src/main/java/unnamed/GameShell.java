package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * The shell of the client: holds the applet, the canvas that the game draws on, the window when
 * the client runs on its own, and the main loop. The loop calls tick() at a fixed rate of 50 per
 * second and draws between ticks; the subclass supplies the game's own steps through AppletHost.
 */
public abstract class GameShell implements AppletHost, Runnable, FocusListener {

	/** The applet that hosts the client; when run on its own it is a plain applet in the frame. */
	public static Applet applet;

	/** The canvas that the game draws on. */
	public static Canvas canvas;

	/** The window, when the client runs on its own (null inside a browser). */
	public static Frame frame;

	/** The running shell. */
	public static GameShell shell;

	/** Milliseconds per game tick. */
	static final int TICK_MILLIS = 20;

	/** Nanoseconds per game tick. */
	static final long TICK_NANOS = TICK_MILLIS * 1000000L;

	/** At most this many ticks are caught up in one pass after a stall. */
	static final int MAX_CATCH_UP = 10;

	/** The main loop thread. */
	Thread loopThread;

	/** Set to end the main loop. */
	volatile boolean stopping;

	/** While set, the loop ticks but does not draw. */
	volatile boolean paused;

	/** Set once the shell has torn down, so it runs only once. */
	boolean shutDown;

	/** Set by paint and update so the next frame is drawn in full. */
	volatile boolean fullRedraw = true;

	/** Frames drawn in the last full second, and the count and start of the current second. */
	int framesPerSecond;
	int frameCount;
	long frameSecondStart;

	/** Width and height of the game area. */
	int width;
	int height;

	/** The parameters read by the code through the applet, when the client runs on its own. */
	Map<String, String> parameters;

	/**
	 * Opens the client in its own window of the given size, with the given parameters, and
	 * starts the main loop.
	 */
	final void openFrame(String title, int width, int height, Map<String, String> parameters) {
		this.width = width;
		this.height = height;
		this.parameters = parameters;
		Applet host = new Applet();
		// The stub supplies the parameters and code base, so getParameter behaves the same outside
		// a browser.
		host.setStub(new ShellStub(host, parameters));
		host.setLayout(new BorderLayout());
		host.setBackground(Color.black);
		frame = new Frame(title);
		frame.setBackground(Color.black);
		frame.setLayout(new BorderLayout());
		frame.add(host, BorderLayout.CENTER);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				// Only ends the loop: its teardown disposes the window through this event thread,
				// which destroy() would hold in its join.
				GameShell.this.stopping = true;
			}
		});
		// The window is made visible before sizing because the insets are only known once it is
		// displayable; the game area then gets exactly width by height.
		frame.setVisible(true);
		Insets insets = frame.getInsets();
		frame.setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
		frame.setLocationRelativeTo(null);
		// This order is needed: init adds the canvas to the applet that supplyApplet sets.
		this.supplyApplet(host);
		this.init();
		this.start();
	}

	/**
	 * Takes the hosting applet, sets up the canvas and starts the main loop thread.
	 */
	@Override
	public void supplyApplet(Applet applet) {
		this.attachApplet(applet);
		// With no code base, a null host is passed.
		OptionMode.setHostApplet(applet, applet.getCodeBase() == null ? null : applet.getCodeBase().getHost(), (byte) 0);
	}

	/**
	 * Makes the given applet the host: every part that reads GameShell.applet, MoveMode.applet or
	 * WrappedException.applet (the error report's code base) sees it from here on.
	 */
	@Override
	public void attachApplet(Applet applet) {
		GameShell.applet = applet;
		MoveMode.applet = applet;
		WrappedException.applet = applet;
		shell = this;
	}

	@Override
	public void init() {
		// Only the first init makes the canvas; a later call keeps the canvas and its listeners.
		if (canvas == null) {
			canvas = new ShellCanvas(this);
			// The code reads the game canvas as ScriptCanvasHandler.canvas.
			ScriptCanvasHandler.canvas = canvas;
			canvas.setBackground(Color.black);
			canvas.addFocusListener(this);
			// The keyboard and the mouse listen on the canvas, as DataLoader.initWindow makes them
			// again on a new one.
			PingWorker.sharedRk = ClientBootstrap.createRenderer(canvas, (byte) -62);
			ScriptState.keyboard = CanvasBuffer.createRenderTarget(canvas, true, -608193288);
			Container parent = applet;
			if (parent != null) {
				parent.add(canvas, BorderLayout.CENTER);
				parent.validate();
			}
			// Tab and the other focus keys reach the game instead of moving focus.
			canvas.setFocusTraversalKeysEnabled(false);
			canvas.requestFocus();
		}
		if (FrameTimer.timer == null) {
			FrameTimer.timer = NanoClock.createDefault();
		}
		try {
			// The system's event queue and clipboard, which FullScreen.postActionEvent and the
			// clipboard script op (322) read; both take null for none.
			RenderSettings.eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			WorldRenderer.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (Exception e) {
			// no clipboard without a display
		}
		this.layoutComponents();
		// One loop thread per shell; a second init does not start another.
		if (this.loopThread == null) {
			this.stopping = false;
			this.loopThread = new Thread(this, "client");
			this.loopThread.start();
		}
	}

	@Override
	public void start() {
		this.paused = false;
	}

	@Override
	public void stop() {
		// Pausing only stops drawing, and ticks keep running.
		this.paused = true;
	}

	/**
	 * Ends the main loop; the loop thread then tears down the shell. Called from another thread,
	 * it waits up to a few seconds for the loop to finish.
	 */
	@Override
	public void destroy() {
		this.stopping = true;
		Thread thread = this.loopThread;
		// A join from the loop thread itself would wait forever, so it is skipped. After 5 seconds
		// the teardown runs regardless, and shutdown runs only once.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(5000L);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller; the teardown still runs.
				Thread.currentThread().interrupt();
			}
		}
		this.shutdown();
	}

	/**
	 * Sizes the canvas to the area its container gives it and records the game area size.
	 */
	@Override
	public void layoutComponents() {
		if (canvas == null) {
			return;
		}
		Container parent = canvas.getParent();
		Dimension size = parent != null ? parent.getSize() : canvas.getSize();
		// A container that is not laid out yet (zero size) keeps the previous size instead of
		// shrinking the canvas to nothing.
		if (size.width > 0 && size.height > 0) {
			this.width = size.width;
			this.height = size.height;
		}
		canvas.setSize(this.width, this.height);
	}

	@Override
	public void refreshDisplay() {
		this.fullRedraw = true;
		if (canvas != null) {
			canvas.repaint();
		}
	}

	@Override
	public void pauseDisplay() {
		this.paused = true;
	}

	@Override
	public void update(Graphics graphics) {
		this.paint(graphics);
	}

	@Override
	public void paint(Graphics graphics) {
		// AWT repaints only mark the next frame for a full redraw; the drawing itself stays on the
		// loop thread.
		this.fullRedraw = true;
	}

	@Override
	public void focusGained(FocusEvent event) {
		PacketRecord.strictMode = true;
		this.fullRedraw = true;
	}

	@Override
	public void focusLost(FocusEvent event) {
		PacketRecord.strictMode = false;
	}

	/**
	 * The main loop: ticks at a fixed rate, catching up at most MAX_CATCH_UP ticks after a
	 * stall, draws once per pass unless paused, then sleeps until the next tick is due.
	 */
	@Override
	public void run() {
		try {
			// Ticks run on nanoTime, which is monotonic, while the frames-per-second count uses
			// wall-clock milliseconds.
			long nextTick = System.nanoTime();
			this.frameSecondStart = System.currentTimeMillis();
			while (!this.stopping) {
				int ticks = 0;
				long now = System.nanoTime();
				// now - nextTick >= 0 stays correct even if nanoTime wraps, where now >= nextTick
				// would not.
				while (now - nextTick >= 0L && ticks < MAX_CATCH_UP) {
					this.tick();
					nextTick += TICK_NANOS;
					++ticks;
					now = System.nanoTime();
				}
				// E.g. a 500 ms stall owes 25 ticks: 10 run, the other 15 are dropped, and the
				// next tick is due 20 ms from now.
				if (now - nextTick >= 0L) {
					// Too far behind: drop the ticks that were not run instead of racing.
					nextTick = now + TICK_NANOS;
				}
				if (!this.paused) {
					this.drawOnce();
				}
				// Rounded up: a wait below a whole millisecond would spin the loop, drawing again and again.
				long wait = (nextTick - System.nanoTime() + 999999L) / 1000000L;
				if (wait > 0L) {
					Thread.sleep(wait);
				} else {
					Thread.yield();
				}
			}
		} catch (InterruptedException e) {
			// Interrupting the loop thread ends the loop.
		} catch (Throwable e) {
			// Any other failure is reported, and the finally block still tears the shell down.
			ErrorWrapper.report(null, e, -1259947721);
		} finally {
			this.shutdown();
		}
	}

	/**
	 * Draws one frame on the canvas and counts frames per second.
	 */
	final void drawOnce() {
		// getGraphics gives null for a canvas that is not displayable, so no frame is drawn before
		// the canvas is on screen.
		if (canvas == null || !canvas.isDisplayable()) {
			return;
		}
		Graphics graphics = canvas.getGraphics();
		if (graphics == null) {
			return;
		}
		try {
			if (this.fullRedraw) {
				// Cleared before drawing, so a repaint arriving during this frame asks for another
				// full redraw.
				this.fullRedraw = false;
				this.drawBackground(graphics);
			}
			this.drawFrame(graphics);
			this.drawForeground(graphics);
			this.drawDebug(graphics);
			this.flushBuffer();
		} finally {
			// Disposed even when a draw step throws, so no graphics context is left behind each
			// frame.
			graphics.dispose();
		}
		++this.frameCount;
		long mean = recordFrameTime(System.nanoTime());
		// A mean of 0 (the first frame) leaves the last stored duration in place.
		if (mean > 0L) {
			FrameTimer.frameDuration = mean * 4746079892377704805L;
		}
		long now = System.currentTimeMillis();
		// framesPerSecond holds the count of the last whole second that has finished.
		if (now - this.frameSecondStart >= 1000L) {
			this.framesPerSecond = this.frameCount;
			this.frameCount = 0;
			this.frameSecondStart = now;
		}
	}

	/**
	 * Keeps the frame's time in FrameTimer's ring of the last 32 frames (which
	 * SpringSolver.resetTimers clears with the count) and returns the mean duration of the frames
	 * it holds, in nanoseconds, or 0 while it holds fewer than two.
	 */
	static long recordFrameTime(long now) {
		// count is this frame's number, and count & 31 wraps it into the ring; e.g. frame 33 goes
		// to slot 1.
		int count = FrameTimer.count++;
		if (count > 0) {
			// count - 1 & 31 is (count - 1) & 31, the previous frame's slot.
			FrameTimer.durations[count & 31] = now - FrameTimer.timestamps[count - 1 & 31];
		}
		FrameTimer.timestamps[count & 31] = now;
		long total = 0L;
		for (long each : FrameTimer.durations) {
			total += each;
		}
		// The sum covers all 32 slots, and slots not yet filled must be 0, so dividing by
		// min(count, 32) averages only the recorded durations. E.g. count 3: three durations over
		// 3.
		return count == 0 ? 0L : total / Math.min(count, 32);
	}

	/**
	 * Tears the shell down once: the subclass's state and connections, the watcher, the canvas
	 * and the window.
	 */
	final synchronized void shutdown() {
		// Synchronized and flagged, so destroy and the loop's finally block can both call it while
		// only one call tears down.
		if (this.shutDown) {
			return;
		}
		this.shutDown = true;
		this.stopping = true;
		try {
			// Each stage is guarded on its own, so a failure while closing still lets state and
			// resources be released.
			this.closeConnections();
		} catch (Throwable ignored) {
			// Closing is best effort; the rest of the teardown still runs.
		}
		try {
			this.clearState();
			this.releaseResources();
		} catch (Throwable ignored) {
			// As above.
		}
		MathUtil.shutdownApplet(0);
		if (canvas != null) {
			canvas.removeFocusListener(this);
			if (canvas.getParent() != null) {
				canvas.getParent().remove(canvas);
			}
			canvas = null;
			// Both references are dropped together, so neither still points at the removed canvas.
			ScriptCanvasHandler.canvas = null;
		}
		if (frame != null) {
			frame.setVisible(false);
			frame.dispose();
			frame = null;
			// The JVM exits only when the client ran in its own window; in a browser frame is null
			// and nothing exits.
			System.exit(0);
		}
	}

	/**
	 * One game tick; the loop calls it 50 times per second.
	 */
	abstract void tick();

	/**
	 * The parameter of the given name: from the applet's page, or from the ones the client was
	 * started with.
	 */
	public static String getParameter(String name) {
		// Null until an applet is attached.
		return applet == null ? null : applet.getParameter(name);
	}

	/**
	 * The canvas, which passes paint and update on to the shell so a repaint redraws in full.
	 */
	static final class ShellCanvas extends Canvas {
		private static final long serialVersionUID = 1L;

		final GameShell owner;

		ShellCanvas(GameShell owner) {
			this.owner = owner;
		}

		@Override
		public void paint(Graphics graphics) {
			this.owner.paint(graphics);
		}

		@Override
		public void update(Graphics graphics) {
			this.owner.update(graphics);
		}
	}

	/**
	 * Gives a stand-alone applet its parameters, code base and document base.
	 */
	static final class ShellStub implements AppletStub {
		final Applet applet;
		final Map<String, String> parameters;

		ShellStub(Applet applet, Map<String, String> parameters) {
			this.applet = applet;
			this.parameters = parameters;
		}

		@Override
		public boolean isActive() {
			return true;
		}

		@Override
		public URL getDocumentBase() {
			// With no page, the document base is the code base.
			return this.getCodeBase();
		}

		@Override
		public URL getCodeBase() {
			String base = this.parameters.get("codebase");
			if (base == null) {
				// A missing or malformed codebase parameter gives null, and supplyApplet then
				// passes a null host.
				return null;
			}
			try {
				return new URL(base);
			} catch (MalformedURLException e) {
				return null;
			}
		}

		@Override
		public String getParameter(String name) {
			return this.parameters.get(name);
		}

		@Override
		public AppletContext getAppletContext() {
			// Running on its own there is no browser context, so callers get null.
			return null;
		}

		@Override
		public void appletResize(int width, int height) {
			// The frame keeps its size; the canvas follows its container in layoutComponents.
		}
	}
}
