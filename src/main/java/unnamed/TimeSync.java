/*
 * TimeSync is a paced clock built on System.nanoTime: offset tracks the current time, limit the
 * next deadline, and a ten-slot ring of recent intervals smooths how offset advances. sampleTime,
 * readMicros, readHighRes, readMillis, readSeconds and readCoarse first advance offset by the
 * averaged interval, then report how far the deadline is still ahead. elapsedSince, toIndex and
 * toOffset step the deadline forward and return how many steps they took. reset, calibrate and
 * flush clear lastNano and jump offset to a deadline that is still ahead. offset, limit, lastNano,
 * sampleIndex and sampleCount are always stored and compared through fixed multiplier constants.
 * The file also holds a script step that moves a branch seed, and the error reporter.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;

public class TimeSync extends NanoClock {
    /**
     * This is the number of ring entries that averageInterval sums and divides by, so it must be
     * at least 1 whenever an average is taken.
     */
    int sampleCount;
    long limit;
    long lastNano;
    /**
     * The ring holds the last ten accepted intervals; sampleIndex points at the slot written next.
     */
    long[] samples;
    long offset;
    int sampleIndex;

    @Override
    long readDelta(byte flag) {
        try {
            return 5104758797678551137L * this.offset;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.e(" + ')');
        }
    }

    @Override
    void reset(byte timestamp) {
        try {
            this.lastNano = 0L;
            // Offset catches up only when limit is ahead of it; a deadline that has already passed
            // leaves offset unchanged.
            if (-2509906890627392551L * this.limit > 5104758797678551137L * this.offset) {
                this.offset += this.limit * -5122352995547296135L - this.offset * 1L;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.a(" + ')');
        }
    }

    @Override
    long sampleTime(int epoch) {
        try {
            this.offset += averageInterval(-1134639540) * 6963708936384709537L;
            // The result is the gap between limit and offset divided by 1,000,000 with truncation,
            // or 0 once offset has reached limit. A gap of 2,500,000 gives 2.
            return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.i(" + ')');
        }
    }

    @Override
    int elapsedSince(long epoch) {
        try {
            // When the deadline is still ahead, offset jumps to it, the deadline moves one step
            // on, and exactly one advance is reported.
            if (-2509906890627392551L * this.limit > this.offset * 5104758797678551137L) {
                this.lastNano += -3952390643900544969L * this.limit - -5503055934122614737L * this.offset;
                this.offset += this.limit * -5122352995547296135L - 1L * this.offset;
                this.limit += -8245855019837721495L * epoch;
                return 1;
            } else {
                int advances = 0;

                // When the deadline is behind, it steps forward until it is no longer behind
                // offset, at most ten times. With a step of 10 and limit 25 behind, it goes to 15
                // behind, then 5 behind, then 5 ahead, and the call returns 3.
                do {
                    ++advances;
                    this.limit += -8245855019837721495L * epoch;
                } while (advances < 10 && -2509906890627392551L * this.limit < 5104758797678551137L * this.offset);

                // If ten steps were not enough, limit is snapped to offset so the backlog is
                // dropped, and the call returns 10.
                if (-2509906890627392551L * this.limit < 5104758797678551137L * this.offset) {
                    this.limit = -2269443131694236727L * this.offset;
                }

                return advances;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.q(" + ')');
        }
    }

    @Override
    long readMicros() {
        this.offset += averageInterval(-1951966143) * 6963708936384709537L;
        return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
    }

    // Records the time since the last call in a ring buffer of 10 samples and returns their average.
    long averageInterval(int flag) {
        try {
            long nanoTime = System.nanoTime();
            // After reset, calibrate or flush has zeroed lastNano, this interval equals the raw
            // nanoTime value.
            long interval = nanoTime - this.lastNano * 2687731971597505647L;
            this.lastNano = 5757974316727945871L * nanoTime;
            // Intervals of 5 seconds or more in either direction are not stored, so such outliers
            // stay out of the average, but lastNano is still updated.
            if (interval > -5000000000L && interval < 5000000000L) {
                this.samples[-1583623373 * this.sampleIndex] = interval;
                // The index wraps from slot 9 back to 0.
                this.sampleIndex = 1674076155 * ((1 + this.sampleIndex * -1583623373) % 10);
                if (this.sampleCount * -70963405 < 1) {
                    this.sampleCount -= 236035077;
                }
            }

            long total = 0L;

            // The loop walks backward from the newest sample; (10 + index - n) % 10 keeps the slot
            // non-negative, so with index 0 and n = 1 it reads slot 9.
            for(int n = 1; n <= this.sampleCount * -70963405; ++n) {
                total += this.samples[(10 + (this.sampleIndex * -1583623373 - n)) % 10];
            }

            // Long division truncates toward zero.
            return total / (long)(this.sampleCount * -70963405);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.o(" + ')');
        }
    }

    @Override
    long readHighRes() {
        this.offset += averageInterval(-635545519) * 6963708936384709537L;
        return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
    }

    @Override
    long readMillis() {
        this.offset += averageInterval(-782370818) * 6963708936384709537L;
        return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
    }

    @Override
    long readSeconds() {
        this.offset += averageInterval(-1697600435) * 6963708936384709537L;
        return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
    }

    @Override
    long readCoarse() {
        this.offset += averageInterval(-1075471068) * 6963708936384709537L;
        return -2509906890627392551L * this.limit > this.offset * 5104758797678551137L ? (-2509906890627392551L * this.limit - this.offset * 5104758797678551137L) / 1000000L : 0L;
    }

    @Override
    void calibrate() {
        this.lastNano = 0L;
        if (-2509906890627392551L * this.limit > 5104758797678551137L * this.offset) {
            this.offset += this.limit * -5122352995547296135L - this.offset * 1L;
        }

    }

    /**
     * This is the same ring-buffer averaging as averageInterval, without the error wrapping.
     */
    long averageSample() {
        long nanoTime = System.nanoTime();
        long interval = nanoTime - this.lastNano * 2687731971597505647L;
        this.lastNano = 5757974316727945871L * nanoTime;
        if (interval > -5000000000L && interval < 5000000000L) {
            this.samples[-1583623373 * this.sampleIndex] = interval;
            this.sampleIndex = 1674076155 * ((1 + this.sampleIndex * -1583623373) % 10);
            if (this.sampleCount * -70963405 < 1) {
                this.sampleCount -= 236035077;
            }
        }

        long total = 0L;

        for(int n = 1; n <= this.sampleCount * -70963405; ++n) {
            total += this.samples[(10 + (this.sampleIndex * -1583623373 - n)) % 10];
        }

        return total / (long)(this.sampleCount * -70963405);
    }

    @Override
    int toIndex(long epoch) {
        // This uses the same deadline stepping as elapsedSince, without the error wrapping.
        if (-2509906890627392551L * this.limit > this.offset * 5104758797678551137L) {
            this.lastNano += -3952390643900544969L * this.limit - -5503055934122614737L * this.offset;
            this.offset += this.limit * -5122352995547296135L - 1L * this.offset;
            this.limit += -8245855019837721495L * epoch;
            return 1;
        } else {
            int advances = 0;

            do {
                ++advances;
                this.limit += -8245855019837721495L * epoch;
            } while (advances < 10 && -2509906890627392551L * this.limit < 5104758797678551137L * this.offset);

            if (-2509906890627392551L * this.limit < 5104758797678551137L * this.offset) {
                this.limit = -2269443131694236727L * this.offset;
            }

            return advances;
        }
    }

    @Override
    long readTimestamp() {
        return 5104758797678551137L * this.offset;
    }

    @Override
    long readCounter() {
        return 5104758797678551137L * this.offset;
    }

    @Override
    long readNanos() {
        return 5104758797678551137L * this.offset;
    }

    /**
     * This is the same ring-buffer averaging as averageInterval, without the error wrapping.
     */
    long averageSampleS() {
        long nanoTime = System.nanoTime();
        long interval = nanoTime - this.lastNano * 2687731971597505647L;
        this.lastNano = 5757974316727945871L * nanoTime;
        if (interval > -5000000000L && interval < 5000000000L) {
            this.samples[-1583623373 * this.sampleIndex] = interval;
            this.sampleIndex = 1674076155 * ((1 + this.sampleIndex * -1583623373) % 10);
            if (this.sampleCount * -70963405 < 1) {
                this.sampleCount -= 236035077;
            }
        }

        long total = 0L;

        for(int n = 1; n <= this.sampleCount * -70963405; ++n) {
            total += this.samples[(10 + (this.sampleIndex * -1583623373 - n)) % 10];
        }

        return total / (long)(this.sampleCount * -70963405);
    }

    @Override
    int toOffset(long epoch) {
        // This uses the same deadline stepping as elapsedSince, without the error wrapping.
        if (-2509906890627392551L * this.limit > this.offset * 5104758797678551137L) {
            this.lastNano += -3952390643900544969L * this.limit - -5503055934122614737L * this.offset;
            this.offset += this.limit * -5122352995547296135L - 1L * this.offset;
            this.limit += -8245855019837721495L * epoch;
            return 1;
        } else {
            int advances = 0;

            do {
                ++advances;
                this.limit += -8245855019837721495L * epoch;
            } while (advances < 10 && -2509906890627392551L * this.limit < 5104758797678551137L * this.offset);

            if (-2509906890627392551L * this.limit < 5104758797678551137L * this.offset) {
                this.limit = -2269443131694236727L * this.offset;
            }

            return advances;
        }
    }

    TimeSync() {
        try {
            this.offset = 0L;
            this.limit = 0L;
            this.lastNano = 0L;
            this.samples = new long[10];
            this.sampleIndex = 0;
            this.sampleCount = -236035077;
            // offset and limit both start from System.nanoTime, read in that order, and the sample
            // ring starts as all zeros.
            this.offset = 6963708936384709537L * System.nanoTime();
            this.limit = -8245855019837721495L * System.nanoTime();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.<init>(" + ')');
        }
    }

    @Override
    void flush() {
        this.lastNano = 0L;
        if (-2509906890627392551L * this.limit > 5104758797678551137L * this.offset) {
            this.offset += this.limit * -5122352995547296135L - this.offset * 1L;
        }

    }

    static final void stepStack(ScriptState state, short guard) {
        try {
            // After depth is lowered, the compared values are at depth and depth + 1. When the
            // first is greater, seed advances by the branchStack entry at the current seed;
            // otherwise nothing else changes.
            state.depth -= -610933742;
            if (state.longStack[-2115617735 * state.depth] > state.longStack[state.depth * -2115617735 + 1]) {
                state.seed += 554308011 * state.branchStack[state.seed * -1802477309];
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.bm(" + ')');
        }
    }

    // Logs the error and, when an applet is present, reports it to the server's clienterror.ws page.
    public static void reportError(String message, Throwable exception, int flag) {
        try {
            try {
                // With both arguments null the text stays empty; with both set it reads as the
                // stack trace, then " | ", then the message.
                String text = "";
                String part;
                if (null != exception) {
                    part = ScriptDecoder.formatStackTrace(exception, -1535914636);
                    text = part;
                }

                if (null != message) {
                    if (null != exception) {
                        text = text + " | ";
                    }

                    text = text + message;
                }

                SceneActor.printError(text, -325303336);
                part = ExpiringCache.urlEncode(text, -134240203);
                if (WrappedException.applet != null) {
                    String vendor = "Unknown";
                    String version = "1.1";

                    try {
                        // If either property read throws, the defaults Unknown and 1.1 remain,
                        // though vendor may already be set when only the version read fails.
                        vendor = System.getProperty("java.vendor");
                        version = System.getProperty("java.version");
                    } catch (Exception ignored) {
                        ;
                    }

                    // The URL is resolved against the applet code base. u carries the encoded
                    // username when one is present and otherwise the numeric user id, and e
                    // carries the encoded text.
                    URL url = new URL(WrappedException.applet.getCodeBase(), "clienterror.ws?c=" + WrappedException.revision * 722331497 + "&cs=" + 936907529 * ResourceLoader.instanceCount + "&u=" + (null != WrappedException.username ? ExpiringCache.urlEncode(WrappedException.username, 1330797866) : "" + WrappedException.userId * 5449227484883065089L) + "&v1=" + ExpiringCache.urlEncode(vendor, 915961960) + "&v2=" + ExpiringCache.urlEncode(version, 858290837) + "&e=" + part);
                    DataInputStream stream = new DataInputStream(url.openStream());
                    // Opening the stream and reading one byte is what sends the request; the
                    // response is otherwise ignored.
                    stream.read();
                    stream.close();
                }
            } catch (Exception failure) {
                // Any failure while formatting, printing or sending is printed here and not passed
                // to the caller.
                failure.printStackTrace();
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agx.p(" + ')');
        }
    }
}
