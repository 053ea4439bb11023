package unnamed;

/**
 * Static state of the frame loop: the canvas size, the measured frame rate and frame time, the
 * ring of the last 32 frame timestamps and durations, and the file that keeps the machine's
 * random data. Int fields are stored multiplied by a constant and read back through its inverse.
 */
public class FrameTimer {

	/** Read as canvasWidth * -958661803. */
	public static int canvasWidth;
	/** Read as canvasHeight * -2060788219. */
	public static int canvasHeight;
	/** Frames per second, read as fps * -1373138503. */
	public static int fps;
	public static long lastFrameTime;
	/**
	 * Average frame duration in nanoseconds, read as frameDuration * 249521157298548845L; the
	 * shell's loop keeps it (GameShell.recordFrameTime).
	 */
	public static long frameDuration;
	/** The most memory the program may use, in MB (read * -1605991467), as HardwareReport takes it. */
	public static int sampleCount = (int) (Runtime.getRuntime().maxMemory() / 1048576L) * -1210540675;
	// The count PlatformInfo keeps beside it; above 1 picks display mode 4 (read * -421242491). The value is not in this tree.
	public static int level;
	/** Entries used in timestamps and durations. */
	public static int count;
	/** The frame loop's clock; SpringSolver.resetTimers rebases it along with the timestamps. */
	public static NanoClock timer;
	/**
	 * 32 slots indexed by count & 31, so a frame's entry is overwritten 32 frames later.
	 */
	public static long[] timestamps = new long[32];
	public static long[] durations = new long[32];
	/** The random.dat file, opened by CacheFile. */
	public static CacheReader reader;

	// The component op MinimapHintSettings.runComponentScript hands over is not in this tree.
	static void handleEvent(ClientState component, ScriptState state, byte check) {
		// Throws on every call, so any component op handed over here ends in
		// IllegalStateException.
		throw new IllegalStateException("FrameTimer.handleEvent: not in this tree");
	}
}
