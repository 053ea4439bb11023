/*
 * Abstract time source whose subclasses supply the readings. Each of the three factory methods
 * tries a HighResTimer and falls back to a TimeSync if that throws anything. The final tick
 * methods share one pattern: sample a delay, pass a positive delay to ScriptEngine.flushTicks,
 * then return elapsedSince for the given time. The class also carries static script handlers that
 * work on ScriptState.intStack.
 */
package unnamed;

public abstract class NanoClock {
	public static boolean isDigit(char c, int i) {
		try {
			// Accepts only the ASCII digits '0' through '9'; other Unicode digits return false.
			return c >= '0' && c <= '9';
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qz.c(" + ')');
		}
	}

	final int waitForTick(long time) {
		try {
			long delay = this.sampleTime(13758722);
			if(delay > 0L) {
				ScriptEngine.flushTicks(delay);
			}

			return this.elapsedSince(time);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qz.d(" + ')');
		}
	}

	abstract long sampleTime(int i);

	abstract int elapsedSince(long time);

	final int pollTick(long time) {
		long delay = this.sampleTime(13758722);
		if(delay > 0L) {
			ScriptEngine.flushTicks(delay);
		}

		return this.elapsedSince(time);
	}

	abstract long readDelta(byte b);

	public static NanoClock createDefault() {
		try {
			// Catching Throwable also covers errors raised while loading the timer class, not just
			// exceptions from its constructor.
			return new HighResTimer();
		} catch (Throwable e) {
			return new TimeSync();
		}
	}

	static final void pushMaskedBits(final ScriptState state, final byte b) {
		try {
			int leftShift = state.intStack[(state.stackPointer -= -488956642) * -1658466193];
			int value = state.intStack[-1658466193 * state.stackPointer + 1];
			// -1 - (1 << value) equals the bitwise complement of 1 << value, so the AND clears bit
			// value of leftShift; value 3 on 0b1111 gives 0b0111. Java uses only the low five bits
			// of the shift count, so value 35 acts as 3.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = leftShift & -1 - (1 << value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qz.abo(" + ')');
		}
	}

	public static NanoClock createFallback() {
		try {
			return new HighResTimer();
		} catch (Throwable e) {
			return new TimeSync();
		}
	}

	abstract void calibrate();

	abstract long readMicros();
	abstract long readTimestamp();
	abstract long readMillis();
	abstract long readHighRes();
	abstract long readCoarse();
	abstract long readSeconds();

	NanoClock() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qz.<init>(" + ')');
		}
	}

	abstract long readCounter();

	abstract long readNanos();

	abstract void reset(byte n);

	public static NanoClock createNative() {
		try {
			return new HighResTimer();
		} catch (Throwable e) {
			return new TimeSync();
		}
	}

	static final void pushItemSlot(final ScriptState state, final byte b) {
		try {
			int slot = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			EntityDef definition = WidgetRegistry.streamCache.loadDefinition(slot, 792378396);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -11461449 * definition.contrast;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qz.aep(" + ')');
		}
	}

	final int tickOnce(long time) {
		long delay = this.sampleTime(13758722);
		if(delay > 0L) {
			ScriptEngine.flushTicks(delay);
		}

		return this.elapsedSince(time);
	}

	final int tickAgain(long time) {
		long delay = this.sampleTime(13758722);
		if(delay > 0L) {
			ScriptEngine.flushTicks(delay);
		}

		return this.elapsedSince(time);
	}

	abstract int toOffset(long value);
	abstract int toIndex(long value);
	abstract void flush();
}
