/*
 * Animates a scalar along the inherited curves array. progress moves by a delta and is capped at
 * the active curve's totalLength, and segmentIndex selects both that curve and the start/end pair
 * loaded by readExtra or readSegmentTail. stepAlong, blendStart and blendEnd interpolate linearly
 * between that pair, the valueAtScaled getters and derivativeAt getters query the active curve at
 * progress, and sampleValue and getCurrentValue return progress itself. onReset, onFinish and
 * onSegmentAdvance step segmentIndex, so the pairs must be loaded before any interpolating call.
 * resetState and flushState touch only static state held elsewhere.
 */
package unnamed;

public class SplineAnimator extends Helper
{

	/**
	 * startValues[i] and endValues[i] are what segment i yields at progress 0 and at its full
	 * length; both arrays have the length given to the read methods.
	 */
	float[] startValues;
	float[] endValues;
	/**
	 * Held multiplied by a constant: every lookup multiplies it by 1570005191, and each step
	 * method adds 1846829303, so code that touches it must keep both.
	 */
	int segmentIndex;

	/**
	 * Time is clamped to the current curve's duration but has no lower bound, so a negative delta
	 * can take it below 0. advanceProgress and advanceBounded clamp the same way.
	 */
	@Override
	void advanceWithin(float delta, float unused) {
		super.progress += delta;
		if (super.progress > curves[1570005191 * this.segmentIndex].totalLength()) {
			super.progress = curves[1570005191 * this.segmentIndex].totalLength();
		}

	}

	@Override
	public double[] getDeltas() {
		return curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
	}

	@Override
	float stepAlong(float x, float y, float z, int unused) {
		try {
			// A negative progress gives a negative fraction and extrapolates below the start
			// value; a curve of length 0 makes the fraction infinite or NaN.
			float progress = super.progress / curves[1570005191 * this.segmentIndex].totalLength();
			return (this.endValues[this.segmentIndex * 1570005191] - this.startValues[1570005191 * this.segmentIndex]) * progress + this.startValues[this.segmentIndex * 1570005191];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.ap(" + ')');
		}
	}

	@Override
	void advanceProgress(float delta, float other, int unused) {
		try {
			super.progress += delta;
			if (super.progress > curves[1570005191 * this.segmentIndex].totalLength()) {
				super.progress = curves[1570005191 * this.segmentIndex].totalLength();
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.at(" + ')');
		}
	}

	@Override
	public float sampleValue() {
		return super.progress;
	}

	@Override
	public Vector3 getPrimary() {
		Vector3 result = Vector3.obtainEmpty();
		double[] point = curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
		result.vx = (float) point[0];
		result.vy = (float) point[1];
		result.vz = (float) point[2];
		return result;
	}

	@Override
	public float getCurrentValue(int unused) {
		try {
			return super.progress;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.ah(" + ')');
		}
	}

	@Override
	public float getScale(byte unused) {
		try {
			return curves[this.segmentIndex * 1570005191].valueAtScaled(super.progress);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.e(" + ')');
		}
	}

	@Override
	void readExtra(PacketBuffer reader, int count, int unused) {
		try {
			this.startValues = new float[count];
			this.endValues = new float[count];
			// Zero stays zero under the multiplier, so this selects the first entry in every
			// lookup.
			this.segmentIndex = 0;

			for (int index = 0; index < count; ++index) {
				this.startValues[index] = reader.readFloat(-422415465);
				this.endValues[index] = reader.readFloat(97216709);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.ai(" + ')');
		}
	}

	@Override
	float blendStart(float x, float y, float z) {
		float progress = super.progress / curves[1570005191 * this.segmentIndex].totalLength();
		return (this.endValues[this.segmentIndex * 1570005191] - this.startValues[1570005191 * this.segmentIndex]) * progress + this.startValues[this.segmentIndex * 1570005191];
	}

	@Override
	float blendEnd(float x, float y, float z) {
		float progress = super.progress / curves[1570005191 * this.segmentIndex].totalLength();
		return (this.endValues[this.segmentIndex * 1570005191] - this.startValues[1570005191 * this.segmentIndex]) * progress + this.startValues[this.segmentIndex * 1570005191];
	}

	/**
	 * Time is not reset here. Callers must not advance past the count read by readExtra, or the key
	 * arrays are indexed out of range.
	 */
	@Override
	void onReset() {
		this.segmentIndex += 1846829303;
	}

	/**
	 * Passes the camera to Helper and starts on the first segment.
	 */
	public SplineAnimator(Camera camera) {
		super(camera);
		try {
			this.segmentIndex = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.<init>(" + ')');
		}
	}

	@Override
	void onSegmentAdvance(int unused) {
		try {
			this.segmentIndex += 1846829303;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.aq(" + ')');
		}
	}

	@Override
	public Vector3 getFallback() {
		Vector3 result = Vector3.obtainEmpty();
		double[] point = curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
		result.vx = (float) point[0];
		result.vy = (float) point[1];
		result.vz = (float) point[2];
		return result;
	}

	@Override
	void readSegmentTail(PacketBuffer reader, int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.segmentIndex = 0;

		for (int index = 0; index < count; ++index) {
			this.startValues[index] = reader.readFloat(676294681);
			this.endValues[index] = reader.readFloat(132878535);
		}

	}

	@Override
	public Vector3 getMain() {
		Vector3 result = Vector3.obtainEmpty();
		double[] point = curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
		result.vx = (float) point[0];
		result.vy = (float) point[1];
		result.vz = (float) point[2];
		return result;
	}

	@Override
	public double[] getTimes() {
		return curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
	}

	@Override
	public double[] getBounds() {
		return curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
	}

	@Override
	public double[] getOffsets() {
		return curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
	}

	@Override
	void onFinish() {
		this.segmentIndex += 1846829303;
	}

	@Override
	public float getAlpha() {
		return curves[this.segmentIndex * 1570005191].valueAtScaled(super.progress);
	}

	@Override
	public float getOpacity() {
		return curves[this.segmentIndex * 1570005191].valueAtScaled(super.progress);
	}

	@Override
	public float getSpeed() {
		return curves[this.segmentIndex * 1570005191].valueAtScaled(super.progress);
	}

	@Override
	public double[] getWeights(int unused) {
		try {
			return curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.i(" + ')');
		}
	}

	@Override
	void advanceBounded(float delta, float unused) {
		super.progress += delta;
		if (super.progress > curves[1570005191 * this.segmentIndex].totalLength()) {
			super.progress = curves[1570005191 * this.segmentIndex].totalLength();
		}

	}

	@Override
	public Vector3 getLayer(int unused) {
		try {
			Vector3 result = Vector3.obtainEmpty();
			double[] point = curves[1570005191 * this.segmentIndex].derivativeAt(super.progress);
			result.vx = (float) point[0];
			result.vy = (float) point[1];
			result.vz = (float) point[2];
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.a(" + ')');
		}
	}

	/**
	 * Sets PlayerState.pathCount to zero and both last-tile fields to fixed constants; the int
	 * argument is ignored.
	 */
	static void resetState(int unused) {
		try {
			PlayerState.pathCount = 0;
			PlayerState.lastTileX = -909535585;
			PlayerState.lastTileY = 629026549;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.d(" + ')');
		}
	}

	/**
	 * Empties PixelTable.recentModels and leaves the animator's own fields untouched.
	 */
	static void flushState(int unused) {
		try {
			PixelTable.recentModels.clear(-1395084115);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "alp.o(" + ')');
		}
	}
}
