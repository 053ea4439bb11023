/*
 * Keeps a smoothed high-resolution clock and a deadline that advances in fixed steps, built on
 * QueryPerformanceCounter.nanoTime(). Each sampling read takes a new counter reading and stores
 * the delta in a ten-slot ring. It then adds the ring's mean to the current tick and reports how
 * far the deadline is ahead, divided by 1,000,000. elapsedSince, toOffset and toIndex move the
 * deadline by a caller-given step and return how many steps they took, from 1 to 10. All methods
 * share the tick, deadline, last-sample and ring fields with no locking.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class HighResTimer extends NanoClock {

    /**
     * Current tick. Every comparison reads it back as lastTickNanos times -3672827549474479925L.
     * Writes use the paired factors shown, so copy the existing expressions exactly when editing,
     * or the comparisons stop matching.
     */
    long lastTickNanos;
    /**
     * Previous raw counter reading, kept scaled, from which the sampler measures its next delta.
     * calibrate, flush and reset clear it, and the on-time branch of the stepping methods shifts
     * it.
     */
    long lastSampleNanos;
    /**
     * Deadline, read back through -169565483819536735L. The read methods return its lead over the
     * tick, and the stepping methods push it forward by the caller's step.
     */
    long accumulatedNanos;
    /**
     * Ring of ten accepted deltas, overwritten in circular order. sampleIndex is the slot for the
     * next write, and sampleCount is how many recent entries the mean covers.
     */
    long[] sampleRing;
    int sampleIndex;
    int sampleCount;

    HighResTimer() {
        try {
            lastTickNanos = 0L;
            accumulatedNanos = 0L;
            lastSampleNanos = 0L;
            sampleRing = new long[10];
            sampleIndex = 0;
            // Starts at the same constant that the sampler subtracts when it grows the count.
            sampleCount = -142247815;
            // Takes one counter reading, seeds the tick from it and then seeds the deadline from
            // the tick.
            accumulatedNanos = (lastTickNanos = QueryPerformanceCounter.nanoTime() * 5685343166554260707L)
                    * -2685505360082684949L;
            // A tick that reads back as zero aborts construction. The thrown RuntimeException is
            // caught below and rethrown through ErrorWrapper.
            if (0L == lastTickNanos * -3672827549474479925L) {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.<init>(" + ')');
        }
    }

    /**
     * Advances the tick by the averaged sample, then returns the deadline's lead over the tick
     * divided by 1,000,000, or 0 when the deadline is level or behind. It uses the same divisor as
     * readMillis and readMicros.
     */
    @Override
    long readSeconds() {
        lastTickNanos += averageSampleNanos(-1963067869) * 5685343166554260707L;
        if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L)
            return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
        return 0L;
    }

    /**
     * Same computation as readSeconds. The int argument is not read, and failures are rethrown
     * through ErrorWrapper.
     */
    @Override
    long sampleTime(int dummy) {
        try {
            lastTickNanos += averageSampleNanos(-1610835744) * 5685343166554260707L;
            if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L)
                return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
            return 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.i(" + ')');
        }
    }

    /**
     * If the deadline is still ahead, the tick is reassigned from it, the last sample is shifted
     * and the deadline moves one step, returning 1. Otherwise the deadline catches up step by
     * step.
     */
    @Override
    int elapsedSince(long targetLong) {
        try {
            if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
                lastSampleNanos += accumulatedNanos * 8291404038375028619L - 1823661899750419865L * lastTickNanos;
                lastTickNanos += accumulatedNanos * -3794056820569711421L - 1L * lastTickNanos;
                accumulatedNanos += 7809709398675322209L * targetLong;
                return 1;
            } else {
                int ticks = 0;
                // Adds the step at least once and at most ten times, stopping once the deadline is
                // no longer behind the tick. If the third addition gets it there, the result is 3.
                do {
                    ticks++;
                    accumulatedNanos += targetLong * 7809709398675322209L;
                } while (ticks < 10 && accumulatedNanos * -169565483819536735L < lastTickNanos * -3672827549474479925L);
                // After ten steps that still leave it behind, the deadline is reset from the tick
                // so it does not lag further, and the result is 10.
                if (accumulatedNanos * -169565483819536735L < -3672827549474479925L * lastTickNanos) {
                    accumulatedNanos = -2685505360082684949L * lastTickNanos;
                }
                return ticks;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.q(" + ')');
        }
    }

    /**
     * Clears the last sample, so the next delta is measured against zero and is kept only if that
     * raw reading falls inside the ±5 s window. While the deadline is ahead, lastTickNanos is
     * reassigned from it, as in the on-time branch of elapsedSince. flush and reset do the same.
     */
    @Override
    void calibrate() {
        lastSampleNanos = 0L;
        if (accumulatedNanos * -169565483819536735L > lastTickNanos * -3672827549474479925L) {
            lastTickNanos += accumulatedNanos * -3794056820569711421L - 1L * lastTickNanos;
        }
    }

    @Override
    void flush() {
        lastSampleNanos = 0L;
        if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
            lastTickNanos += accumulatedNanos * -3794056820569711421L - lastTickNanos * 1L;
        }
    }

    // Records the latest delta in a ring of ten samples and returns the mean of the counted samples.
    long averageSampleNanos(int dummy) {
        try {
            long rawSample = QueryPerformanceCounter.nanoTime();
            long delta = rawSample - -8616471510632572925L * lastSampleNanos;
            lastSampleNanos = rawSample * -4029764718394436949L;
            // Keeps only deltas strictly inside ±5,000,000,000 ns. A dropped delta still updates
            // lastSampleNanos above, so the next delta is measured from this reading.
            if (delta > -5000000000L && delta < 5000000000L) {
                sampleRing[sampleIndex * -2128887743] = delta;
                // Advances the slot modulo 10, so slot 9 wraps to slot 0.
                sampleIndex = -1447014463 * ((1 + sampleIndex * -2128887743) % 10);
                // The count grows only while it reads back below 1.
                if (1249866185 * sampleCount < 1) {
                    sampleCount -= 142247815;
                }
            }
            long avg = 0L;
            for (int i = 1; i <= 1249866185 * sampleCount; i++) {
                // Walks backward from the slot just written. With sampleIndex 0 and i = 1 it reads
                // (10 + 0 - 1) % 10 = 9, and the +10 keeps the operand non-negative for i up to
                // 10.
                avg += sampleRing[(10 + -2128887743 * sampleIndex - i) % 10];
            }
            // Integer division truncates toward zero. A count that reads back as 0 would throw
            // ArithmeticException, which is rethrown through ErrorWrapper.
            return avg / (1249866185 * sampleCount);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.o(" + ')');
        }
    }

    /**
     * Same sampling and lead computation as readSeconds.
     */
    @Override
    long readMicros() {
        lastTickNanos += 5685343166554260707L * averageSampleNanos(-136899823);
        if (-169565483819536735L * accumulatedNanos > -3672827549474479925L * lastTickNanos) {
            return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
        }
        return 0L;
    }

    @Override
    long readMillis() {
        lastTickNanos += averageSampleNanos(835614988) * 5685343166554260707L;
        if (-169565483819536735L * accumulatedNanos > -3672827549474479925L * lastTickNanos) {
            return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
        }
        return 0L;
    }

    @Override
    void reset(byte dummy) {
        try {
            lastSampleNanos = 0L;
            if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
                lastTickNanos += accumulatedNanos * -3794056820569711421L - lastTickNanos * 1L;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.a(" + ')');
        }
    }

    /**
     * Returns the tick as read back, without sampling, so the tick does not move. readCounter,
     * readNanos and readTimestamp do the same.
     */
    @Override
    long readDelta(byte dummy) {
        try {
            return lastTickNanos * -3672827549474479925L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agj.e(" + ')');
        }
    }

    @Override
    long readHighRes() {
        lastTickNanos += 5685343166554260707L * averageSampleNanos(-1467591830);
        if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
            return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
        }
        return 0L;
    }

    /**
     * Same stepping rules as elapsedSince, without the ErrorWrapper handling.
     */
    @Override
    int toOffset(long targetLong) {
        if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
            lastSampleNanos += accumulatedNanos * 8291404038375028619L - 1823661899750419865L * lastTickNanos;
            lastTickNanos += accumulatedNanos * -3794056820569711421L - 1L * lastTickNanos;
            accumulatedNanos += 7809709398675322209L * targetLong;
            return 1;
        } else {
            int ticks = 0;
            do {
                ticks++;
                accumulatedNanos += targetLong * 7809709398675322209L;
            } while (ticks < 10 && accumulatedNanos * -169565483819536735L < lastTickNanos * -3672827549474479925L);
            if (accumulatedNanos * -169565483819536735L < -3672827549474479925L * lastTickNanos) {
                accumulatedNanos = -2685505360082684949L * lastTickNanos;
            }
            return ticks;
        }
    }

    /**
     * Same stepping rules as elapsedSince, without the ErrorWrapper handling.
     */
    @Override
    int toIndex(long targetLong) {
        if (accumulatedNanos * -169565483819536735L > lastTickNanos * -3672827549474479925L) {
            lastSampleNanos += accumulatedNanos * 8291404038375028619L - 1823661899750419865L * lastTickNanos;
            lastTickNanos += accumulatedNanos * -3794056820569711421L - 1L * lastTickNanos;
            accumulatedNanos += 7809709398675322209L * targetLong;
            return 1;
        } else {
            int ticks = 0;
            do {
                ++ticks;
                accumulatedNanos += targetLong * 7809709398675322209L;
            } while (ticks < 10 && accumulatedNanos * -169565483819536735L < lastTickNanos * -3672827549474479925L);
            if (accumulatedNanos * -169565483819536735L < -3672827549474479925L * lastTickNanos) {
                accumulatedNanos = -2685505360082684949L * lastTickNanos;
            }
            return ticks;
        }
    }

    @Override
    long readCounter() {
        return -3672827549474479925L * lastTickNanos;
    }

    @Override
    long readNanos() {
        return -3672827549474479925L * lastTickNanos;
    }

    @Override
    long readCoarse() {
        lastTickNanos += averageSampleNanos(844867999) * 5685343166554260707L;
        if (-169565483819536735L * accumulatedNanos > lastTickNanos * -3672827549474479925L) {
            return (-169565483819536735L * accumulatedNanos - -3672827549474479925L * lastTickNanos) / 1000000L;
        }
        return 0L;
    }

    @Override
    long readTimestamp() {
        return -3672827549474479925L * lastTickNanos;
    }

    /**
     * Repeats the steps of averageSampleNanos without the ErrorWrapper handling. It shares the
     * ring, index and count with it, so each call from any of these samplers adds a sample for all
     * of them.
     */
    long sampleAverage() {
        long nanos = QueryPerformanceCounter.nanoTime();
        long delta = nanos - -8616471510632572925L * lastSampleNanos;
        lastSampleNanos = nanos * -4029764718394436949L;
        if (delta > -5000000000L && delta < 5000000000L) {
            this.sampleRing[this.sampleIndex * -2128887743] = delta;
            this.sampleIndex = -1447014463 * ((1 + this.sampleIndex * -2128887743) % 10);
            if (this.sampleCount * 1249866185 < 1) {
                this.sampleCount -= 142247815;
            }
        }
        long result = 0L;
        for (int i = 1; i <= 1249866185 * this.sampleCount; ++i) {
            result += this.sampleRing[(this.sampleIndex * -2128887743 - i + 10) % 10];
        }
        return result / (1249866185 * this.sampleCount);
    }

    /**
     * Same as sampleAverage; only the index expression is written in a different order.
     */
    long sampleAverageAlt() {
        long nanos = QueryPerformanceCounter.nanoTime();
        long delta = nanos - -8616471510632572925L * lastSampleNanos;
        lastSampleNanos = nanos * -4029764718394436949L;
        if (delta > -5000000000L && delta < 5000000000L) {
            sampleRing[sampleIndex * -2128887743] = delta;
            sampleIndex = -1447014463 * ((1 + sampleIndex * -2128887743) % 10);
            if (1249866185 * sampleCount < 1) {
                sampleCount -= 142247815;
            }
        }
        long result = 0L;
        for (int i = 1; i <= 1249866185 * sampleCount; ++i) {
            result += this.sampleRing[(-2128887743 * sampleIndex - i + 10) % 10];
        }
        return result / (1249866185 * sampleCount);
    }

    /**
     * Same as sampleAverage.
     */
    long sampleAverageAlt2() {
        long nanos = QueryPerformanceCounter.nanoTime();
        long delta = nanos - -8616471510632572925L * lastSampleNanos;
        lastSampleNanos = nanos * -4029764718394436949L;
        if (delta > -5000000000L && delta < 5000000000L) {
            this.sampleRing[this.sampleIndex * -2128887743] = delta;
            this.sampleIndex = -1447014463 * ((1 + this.sampleIndex * -2128887743) % 10);
            if (this.sampleCount * 1249866185 < 1) {
                this.sampleCount -= 142247815;
            }
        }
        long result = 0L;
        for (int i = 1; i <= 1249866185 * this.sampleCount; ++i) {
            result += this.sampleRing[(10 + -2128887743 * this.sampleIndex - i) % 10];
        }
        return result / (1249866185 * this.sampleCount);
    }

}
