package unnamed;

/**
 * Timeline track whose segments each interpolate between two values.
 *
 * <p>Segments are stored in three parallel float arrays: {@link #times},
 * {@link #levels} and {@link #amplitudes}. The {@code index} field holds the
 * current segment in encoded form.</p>
 */
public class Envelope extends KeyframeTrack {

	/** Per-segment start value. */
	float[] times;

	/** Per-segment end value. */
	float[] levels;

	/** Per-segment divisor of the duration. */
	float[] amplitudes;

	/** Current segment index (advanced by {@link #startSegment(int)}). */
	int index;

	public Envelope(Camera camera) {
		super(camera);

		try {
			// Zero encodes segment 0 under any multiplier.
			this.index = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aot.<init>(" + ')');
		}
	}

	/** Advances to the next segment. */
	@Override
	void startSegment(int ignored) {
		try {
			// Steps the encoded index by one segment. Nothing checks it against the count, so
			// stepping past the last segment makes the next evaluation throw.
			this.index -= 1153950673;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aot.m(" + ')');
		}
	}

	/** Advances to the next segment. */
	@Override
	void resetState() {
		this.index -= 1153950673;
	}

	/** Reads {@code count} segments; allocates every parallel array with the same length. */
	@Override
	void readSegments(PacketBuffer reader, int count, int ignored) {
		try {
			// A negative count throws NegativeArraySizeException. A count of zero leaves empty
			// arrays, and any later evaluation throws.
			this.times = new float[count];
			this.levels = new float[count];
			this.amplitudes = new float[count];
			this.index = 0;

			for (int segment = 0; segment < count; ++segment) {
				// Three floats per segment, read in this order. The stream must match it.
				this.times[segment] = reader.readFloat(1298242773);
				this.levels[segment] = reader.readFloat(1121366651);
				this.amplitudes[segment] = reader.readFloat(119889707);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aot.s(" + ')');
		}
	}

	/** Returns {@code duration / amplitude * (time + progress * (level - time))}
	 *  for the current segment, with progress clamped to [0,1]. */
	@Override
	float accelerate(float duration, float ignoredFirst, float ignoredSecond, int ignored) {
		try {
			// A duration of 0 makes progress infinite, which clamps to 1, or NaN when
			// segmentProgress is also 0. NaN passes both checks unchanged.
			float progress = this.segmentProgress / duration;
			if (progress < 0.0F) {
				progress = 0.0F;
			}

			if (progress > 1.0F) {
				progress = 1.0F;
			}

			// Example: times 0, levels 10, amplitudes 2, duration 4 and progress 0.5 give 4 / 2 *
			// 5 = 10. An amplitude of 0 gives an infinite or NaN result.
			return duration / this.amplitudes[-415847729 * this.index] * (this.times[-415847729 * this.index] + progress * (this.levels[-415847729 * this.index] - this.times[this.index * -415847729]));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aot.x(" + ')');
		}
	}

	/** Same value as {@link #accelerate(float, float, float, int)}. */
	@Override
	float easeOut(float duration, float ignoredFirst, float ignoredSecond) {
		float progress = this.segmentProgress / duration;
		if (progress < 0.0F) {
			progress = 0.0F;
		}

		if (progress > 1.0F) {
			progress = 1.0F;
		}

		return duration / this.amplitudes[-415847729 * this.index] * (this.times[-415847729 * this.index] + progress * (this.levels[-415847729 * this.index] - this.times[this.index * -415847729]));
	}

	/** Same value as {@link #accelerate(float, float, float, int)}. */
	@Override
	float easeIn(float duration, float ignoredFirst, float ignoredSecond) {
		float progress = this.segmentProgress / duration;
		if (progress < 0.0F) {
			progress = 0.0F;
		}

		if (progress > 1.0F) {
			progress = 1.0F;
		}

		return duration / this.amplitudes[-415847729 * this.index] * (this.times[-415847729 * this.index] + progress * (this.levels[-415847729 * this.index] - this.times[this.index * -415847729]));
	}

	/** Advances to the next segment — same as {@link #resetState()}. */
	@Override
	void resetSegments() {
		this.index -= 1153950673;
	}

	/** Same field semantics as {@link #readSegments(PacketBuffer, int, int)}
	 *  but takes a single count parameter. */
	@Override
	void readHeader(PacketBuffer reader, int count) {
		this.times = new float[count];
		this.levels = new float[count];
		this.amplitudes = new float[count];
		this.index = 0;

		for (int segment = 0; segment < count; ++segment) {
			this.times[segment] = reader.readFloat(1937320339);
			this.levels[segment] = reader.readFloat(-436095476);
			this.amplitudes[segment] = reader.readFloat(-135934409);
		}

	}

	/** Identical to {@link #readHeader(PacketBuffer, int)}. */
	@Override
	void readBody(PacketBuffer reader, int count) {
		this.times = new float[count];
		this.levels = new float[count];
		this.amplitudes = new float[count];
		this.index = 0;

		for (int segment = 0; segment < count; ++segment) {
			this.times[segment] = reader.readFloat(208478268);
			this.levels[segment] = reader.readFloat(-1907859743);
			this.amplitudes[segment] = reader.readFloat(647454872);
		}

	}

	/** Identical to {@link #readHeader(PacketBuffer, int)}. */
	@Override
	void readLegacySegments(PacketBuffer reader, int count) {
		this.times = new float[count];
		this.levels = new float[count];
		this.amplitudes = new float[count];
		this.index = 0;

		for (int segment = 0; segment < count; ++segment) {
			this.times[segment] = reader.readFloat(-95266653);
			this.levels[segment] = reader.readFloat(1021151840);
			this.amplitudes[segment] = reader.readFloat(-1118886916);
		}

	}
}
