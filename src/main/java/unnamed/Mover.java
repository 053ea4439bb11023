/*
 * Moves a value between a start and a target over a timed interval, and also stores a 3D track
 * point (x, y, z), a duration, a base frame and an alpha level. A reset method (resetState,
 * updateTrack, resetProgress or resetAll, which share one body) captures the current position as
 * the start, stores the target and the interval length, and stamps the time from MonotonicClock.
 * Each step method (advance, stepMovement or stepAnimation, which also share one body) then spends
 * the time elapsed since the last call and moves position toward the target. Once the interval has
 * run out, a step sets position to the target. After that, further steps return immediately until
 * the next reset.
 */
package unnamed;

public class Mover extends LinkedNode2 {
	int baseFrame;
	int duration;
	/**
	 * Always allocated by the constructor, so the track getters and setters never see a null
	 * vector.
	 */
	public Vector3 track;
	/**
	 * The position at the moment of the last reset; the interpolation runs from here toward frame.
	 */
	int startTick;
	/**
	 * The clock reading from the last reset or step; each step subtracts it from the new reading
	 * to get the elapsed time.
	 */
	long lastTime;
	/**
	 * The target that position moves toward; a reset with -1 falls back to baseFrame.
	 */
	int frame;
	/**
	 * The full length of the current interval; it is the denominator of the progress fraction.
	 */
	int total;
	int position;
	/**
	 * The time left in the current interval; each step reduces it by the elapsed time.
	 */
	int delay;
	float alpha;

	public int getFrameIndex() {
		return frame * -499240575;
	}

	public final int getTrackStart(final int i) {
		try {
			return (int) this.track.vx;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.p(" + ')');
		}
	}

	public final int getTrackEnd(byte dummy) {
		try {
			return (int) this.track.vy;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.d(" + ')');
		}
	}

	public void setPosition(final int i) {
		position = i * 1674137611;
	}

	public final int getDuration(int dummy) {
		try {
			return 1985594357 * this.duration;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.i(" + ')');
		}
	}

	public final int getPosition(int dummy) {
		try {
			return -766592093 * this.position;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.q(" + ')');
		}
	}

	/**
	 * A reset must run before steps are taken, because it sets startTick, total, delay and
	 * lastTime, which the step methods read.
	 */
	public void resetState(final int frame, final int total) {
		this.frame = frame * -369881471;
		this.startTick = this.position * -1342293547;
		this.total = total * -942254477;
		// A target of -1 means "go back to the base frame", so callers need not know baseFrame.
		if (-1 == this.frame * -499240575)
			this.frame = this.baseFrame * 1070683785;
		this.delay = -1338937955 * total;
		// Stamping the time here makes the first step measure from the reset rather than from an
		// older step.
		this.lastTime = MonotonicClock.currentTime(1589972899) * 7267734237637017447L;
	}

	public void setAlpha(final float f, byte dummy) {
		try {
			this.alpha = f;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.u(" + ')');
		}
	}

	public void setTrackBounds(final int x, final int y, final int z, final int dummy) {
		try {
			this.track.set(x, y, z);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.w(" + ')');
		}
	}

	public int getFrameAt(final int i) {
		try {
			return this.frame * -499240575;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.l(" + ')');
		}
	}

	public void assignPosition(final int i) {
		this.position = 1674137611 * i;
	}

	public void setPositionTo(final int i, final int dummy) {
		try {
			this.position = i * 1674137611;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.k(" + ')');
		}
	}

	public final int getTrackSpan(final short dummy) {
		try {
			return (int) this.track.vz;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.a(" + ')');
		}
	}

	public int getDelay(final int dummy) {
		try {
			return 1519091893 * this.delay;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.y(" + ')');
		}
	}

	public final int getStartX() {
		return (int) this.track.vx;
	}

	public final int getStartY() {
		return (int) this.track.vx;
	}

	public final int getEndX() {
		return (int) this.track.vy;
	}

	public final int getEndY() {
		return (int) this.track.vy;
	}

	public final int getEndZ() {
		return (int) this.track.vy;
	}

	public void updateTrack(final int frame, final int total, final int dummy) {
		try {
			this.frame = frame * -369881471;
			this.startTick = this.position * -1342293547;
			this.total = total * -942254477;
			if (-1 == this.frame * -499240575)
				this.frame = this.baseFrame * 1070683785;
			this.delay = -1338937955 * total;
			this.lastTime = MonotonicClock.currentTime(-1966866043) * 7267734237637017447L;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.r(" + ')');
		}
	}

	public final int getSpan() {
		return (int) this.track.vz;
	}

	public final int getDurationTicks() {
		return 1985594357 * this.duration;
	}

	public final int getDurationMs() {
		return 1985594357 * this.duration;
	}

	public final int getStartPoint() {
		return (int) this.track.vx;
	}

	public final int getPositionValue() {
		return -766592093 * this.position;
	}

	public final float getAlphaValue() {
		return this.alpha;
	}

	public final float getOpacity() {
		return this.alpha;
	}

	/**
	 * Stores x, y and z through Vector3.set, which is the same call the track setters use.
	 */
	Mover(final int x, final int y, final int z, final int duration, final int baseFrame, final float alpha) {
		try {
			this.track = new Vector3();
			this.track.set(x, y, z);
			this.duration = duration * 1178767453;
			this.baseFrame = baseFrame * -1582892487;
			this.position = -975508381 * this.baseFrame;
			this.frame = 1070683785 * this.baseFrame;
			this.alpha = alpha;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.<init>(" + ')');
		}
	}

	public void setOpacity(final float f) {
		this.alpha = f;
	}

	public void setTrackPoint(int x, int y, int z) {
		this.track.set(x, y, z);
	}

	public void setTrackTarget(int x, int y, int z) {
		this.track.set(x, y, z);
	}

	public int getFrame() {
		return this.frame * -499240575;
	}

	public int getFrameCopy() {
		return this.frame * -499240575;
	}

	public final float getAlpha(byte dummy) {
		try {
			return this.alpha;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.e(" + ')');
		}
	}

	public int getDelayTicks() {
		return 1519091893 * this.delay;
	}

	public void resetProgress(final int frame, final int total) {
		this.frame = frame * -369881471;
		this.startTick = this.position * -1342293547;
		this.total = total * -942254477;
		if (-1 == this.frame * -499240575)
			this.frame = this.baseFrame * 1070683785;
		this.delay = -1338937955 * total;
		this.lastTime = MonotonicClock.currentTime(-1734678413) * 7267734237637017447L;
	}

	public int getDelayCount() {
		return 1519091893 * this.delay;
	}

	/**
	 * The early return skips the clock read once position already equals the target, so a mover at
	 * rest costs one comparison per call.
	 */
	public void advance(final int i) {
		try {
			if (this.position * -766592093 == -499240575 * this.frame)
				return;
			long currentTime = MonotonicClock.currentTime(-1950921981);
			// The elapsed time is the current reading minus the stored lastTime, read through its
			// own multiplier.
			long elapsed = currentTime - this.lastTime * 5764272675458198615L;
			this.delay = (int) (this.delay - -1338937955L * elapsed);
			// While time remains, position is interpolated from startTick to frame. The progress
			// value is 255 × (total − delay) / total, out of a scale of 255. For example, with
			// total 200 and 50 left, the progress is 255 × 150 / 200 = 191.25. Once delay reaches
			// zero or below, the else branch sets position exactly to the target. With total zero,
			// delay starts at zero, so this branch is skipped and no division by zero occurs.
			if (this.delay * 1519091893 > 0)
				this.position = BufferedStream.interpolate(241738647 * this.startTick, this.frame * -499240575,
						255.0F * ((float) (this.total * 1304772283 - this.delay * 1519091893)
								/ (1304772283 * this.total)),
						(short) 255)
						* 1674137611;
			else
				this.position = this.frame * -378703733;
			// Stores the reading taken at the start of this call, so time spent inside the call
			// counts toward the next step.
			this.lastTime = currentTime * 7267734237637017447L;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.x(" + ')');
		}
	}

	public final int getPositionCurrent() {
		return -766592093 * this.position;
	}

	public void resetAll(final int frame, final int total) {
		this.frame = frame * -369881471;
		this.startTick = this.position * -1342293547;
		this.total = total * -942254477;
		if (-1 == this.frame * -499240575)
			this.frame = this.baseFrame * 1070683785;
		this.delay = -1338937955 * total;
		this.lastTime = MonotonicClock.currentTime(-370180728) * 7267734237637017447L;
	}

	/**
	 * Performs the same step as advance: it ends at the target once delay is used up and stops
	 * doing work after that.
	 */
	public void stepMovement() {
		if (this.position * -766592093 == -499240575 * this.frame)
			return;
		long currentTime = MonotonicClock.currentTime(-1664266357);
		long elapsed = currentTime - this.lastTime * 5764272675458198615L;
		this.delay = (int) (this.delay - -1338937955L * elapsed);
		if (this.delay * 1519091893 > 0)
			this.position = BufferedStream.interpolate(241738647 * this.startTick,
					this.frame * -499240575,
					255.0F * ((float) (this.total * 1304772283 - this.delay * 1519091893)
							/ (1304772283 * this.total)),
					(short) 255)
					* 1674137611;
		else
			this.position = this.frame * -378703733;
		this.lastTime = currentTime * 7267734237637017447L;
	}

	public final float getAlphaLevel() {
		return this.alpha;
	}

	/**
	 * Another copy of the step logic in advance; any change to the step rule must be made in all
	 * three copies.
	 */
	public void stepAnimation() {
		if (this.position * -766592093 == -499240575 * this.frame)
			return;
		long currentTime = MonotonicClock.currentTime(940556954);
		long elapsed = currentTime - this.lastTime * 5764272675458198615L;
		this.delay = (int) (this.delay - -1338937955L * elapsed);
		if (this.delay * 1519091893 > 0)
			this.position = BufferedStream.interpolate(241738647 * this.startTick,
					this.frame * -499240575,
					255.0F * ((float) (this.total * 1304772283 - this.delay * 1519091893)
							/ (1304772283 * this.total)),
					(short) 255)
					* 1674137611;
		else
			this.position = this.frame * -378703733;
		this.lastTime = currentTime * 7267734237637017447L;
	}

	public void setPositionIndex(int index) {
		position = index * 1674137611;
	}

	/**
	 * Writes client.sharedBuffer.rank into the slot just below the updated stack pointer of the
	 * script's int stack.
	 */
	static final void pushConstant(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.sharedBuffer.rank * 1734039473;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahm.vk(" + ')');
		}
	}
}
