package unnamed;

import java.awt.Canvas;

/**
 * Scores a toolkit as Benchmarks does: the same glyph draw on a 100x100 canvas, here counted over
 * a time budget, so a higher score is a faster toolkit.
 */
public class Benchmark {

	public static int measure(int mode, int millis, short ignored) {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		Canvas2 renderer = CanvasFactory.create(mode, canvas, null, null, null, null, null, null, 0, -1138783680);
		long end = MonotonicClock.currentTime(1231066196) + millis;
		int count = 0;
		// The clock is read before each draw, so the last draw may end past the budget; count
		// includes it.
		while (MonotonicClock.currentTime(1410782654) < end) {
			renderer.drawGlyphs(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
			++count;
		}
		renderer.releaseAll((byte) -75);
		return count;
	}
}
