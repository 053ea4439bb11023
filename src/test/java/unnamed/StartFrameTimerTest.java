package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartFrameTimerTest {

	// the stored forms of the current tick, the deadline and the last counter reading
	private static void set(HighResTimer t, long tick, long deadline) {
		t.lastTickNanos = tick * 5685343166554260707L;
		t.accumulatedNanos = deadline * 7809709398675322209L;
	}

	private static long tick(HighResTimer t) {
		return t.lastTickNanos * -3672827549474479925L;
	}

	private static long deadline(HighResTimer t) {
		return t.accumulatedNanos * -169565483819536735L;
	}

	private static void setLastSample(HighResTimer t, long nanos) {
		t.lastSampleNanos = nanos * -4029764718394436949L;
	}

	@Test
	void elapsedSinceStepsOnceWhenOnTimeAndCatchesUpAtMostTenStepsWhenLate() {
		HighResTimer timer = (HighResTimer) NanoClock.createDefault();
		set(timer, 1000L, 5000L);
		setLastSample(timer, 300L);
		// The tick 1000 is before the deadline 5000, so one step of 20 is counted.
		assertEquals(1, timer.elapsedSince(20L));
		// the tick moves to the deadline it waited for, and the last reading by the same span
		assertEquals(5000L, tick(timer));
		assertEquals(5020L, deadline(timer));
		assertEquals(4300L, timer.lastSampleNanos * -8616471510632572925L);

		set(timer, 10000L, 9930L);
		// Late by 70, the deadline moves in steps of 20 until it passes the tick: 4 steps, 9930 +
		// 80 = 10010.
		assertEquals(4, timer.elapsedSince(20L));
		assertEquals(10010L, deadline(timer));
		assertEquals(10000L, tick(timer));

		// 25 steps behind: ten steps are taken and the deadline is snapped to the tick
		set(timer, 10000L, 9500L);
		assertEquals(10, timer.elapsedSince(20L));
		assertEquals(10000L, deadline(timer));
	}

	@Test
	void sampleTimeAdvancesByTheSmoothedDeltaAndReturnsWholeMillisecondsLeft() {
		HighResTimer timer = (HighResTimer) NanoClock.createDefault();
		// Every slot holds 1 ms, so an average taken over the whole ring would also come to about
		// 1 ms.
		Arrays.fill(timer.sampleRing, 1_000_000L);
		// slot 0 differs, so reading it in place of the newest slot shows
		timer.sampleRing[0] = 0L;
		// Index 9 is the last slot, so the next sample wraps it to 0.
		timer.sampleIndex = 9 * -1447014463;
		// a reading 100 s away is outside the 5 s window: the ring keeps its samples
		set(timer, 0L, 17_500_000L);
		setLastSample(timer, System.nanoTime() + 100_000_000_000L);
		// The tick moves from 0 by the 1 ms average to 1 ms. The deadline 17.5 ms minus that
		// leaves 16.5 ms, which is floored to 16.
		assertEquals(16L, timer.sampleTime(0));
		assertEquals(1_000_000L, tick(timer));
		assertEquals(9, timer.sampleIndex * -2128887743);

		setLastSample(timer, System.nanoTime() + 100_000_000_000L);
		set(timer, 2_000_000L, 1_500_000L);
		// The tick moves to 3 ms, past the 1.5 ms deadline. The result is 0, not -1.
		assertEquals(0L, timer.sampleTime(0));
		assertEquals(3_000_000L, tick(timer));

		// a delta inside the window goes into slot 9 and the index wraps to 0
		long last = System.nanoTime() - 3_000_000_000L;
		setLastSample(timer, last);
		long average = timer.averageSampleNanos(0);
		assertEquals(0, timer.sampleIndex * -2128887743);
		// The delta is 3 s plus the time the call takes, and it stays under the 5 s window.
		assertTrue(timer.sampleRing[9] >= 3_000_000_000L && timer.sampleRing[9] < 5_000_000_000L);
		assertEquals(1_000_000L, timer.sampleRing[8]);
		// only the newest sample counts, and its reading is kept for the next delta
		assertEquals(timer.sampleRing[9], average);
		assertEquals(last + average, timer.lastSampleNanos * -8616471510632572925L);
	}

	@Test
	void monotonicTimeDoesNotStepBackWhenTheSystemClockDoes() {
		long ahead = System.currentTimeMillis() + 60_000L;
		// The clock state is static; both fields are put back to 0 so other tests start clean.
		MonotonicClock.offset = 0L;
		MonotonicClock.lastTime = ahead * -3090498820754522795L;
		try {
			// the backward jump is added to the offset, so the clock resumes from where it was
			assertEquals(ahead, MonotonicClock.currentTime(0));
			// A second reading is never below the first.
			assertTrue(MonotonicClock.currentTime(0) >= ahead);
		} finally {
			MonotonicClock.offset = 0L;
			MonotonicClock.lastTime = 0L;
		}
	}
}
