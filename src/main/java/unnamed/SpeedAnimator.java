/*
 * Adjusts a scalar speed each step from the camera context. The speed snaps to the base-target
 * value when the previous position's vx is infinite; otherwise the stopping distance v²/(2a) is
 * compared with what remains before the target. The segment, read and reset hooks do nothing, and
 * applyMode is a static helper acting on a TileCoord cache entry.
 */
package unnamed;

/**
 * Moves a speed toward the camera's base-target value: it accelerates while below that value and
 * brakes when the remaining distance gets too short. stepAlong, blendStart and blendEnd apply the same rule.
 */
public class SpeedAnimator extends Helper {
	@Override
	void onSegmentAdvance(int dt) {
		try {
			// empty
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "alf.aq(" + ')');
		}
	}

	@Override
	float stepAlong(float target, float v, float dt, int dummy) {
		try {
			// remaining becomes zero or negative once progress passes target. With a positive
			// rate, any positive speed then fails the stopping-distance test and is braked toward
			// 0.
			float remaining = target - this.progress;
			// An infinite vx takes priority over both braking and acceleration.
			if (this.context.getPreviousPosition(-1242890502).vx == Float.POSITIVE_INFINITY) {
				v = this.context.getBaseTarget((byte) 109).getValue();
			} else if (v / 2.0F * (v / this.context.getPreviousPosition(-1294192786).getValue()) > remaining) {
				// brake so the remaining distance is not overshot
				v -= this.context.getPreviousPosition(-1472467108).getValue() * dt;
				// Example: v 4 and rate 2 give a stopping distance of 4 / 2 * (4 / 2) = 4. With 3
				// remaining, that is exceeded, so with dt 0.5 v drops to 4 - 2 * 0.5 = 3. The
				// floor at 0 keeps a large dt from reversing the speed.
				if (v < 0.0F) {
					v = 0.0F;
				}
			} else if (v < this.context.getBaseTarget((byte) 69).getValue()) {
				// Speeds up by rate times dt only while below the base-target value; the cap keeps
				// one large step from passing it.
				v += this.context.getPreviousPosition(-2098728366).getValue() * dt;
				if (v > this.context.getBaseTarget((byte) 118).getValue()) {
					v = this.context.getBaseTarget((byte) 126).getValue();
				}
			}

			return v;
		} catch (RuntimeException e) {
			// Any RuntimeException from the context lookups is rethrown through
			// ErrorWrapper.wrapError with a method tag.
			throw ErrorWrapper.wrapError(e, "alf.ap(" + ')');
		}
	}

	@Override
	void onReset() {
	}

	@Override
	void readExtra(PacketBuffer reader, int first, int second) {
		try {
			// empty
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "alf.ai(" + ')');
		}
	}

	public SpeedAnimator(Camera camera) {
		super(camera);
	}

	/**
	 * Same rule as stepAlong, but exceptions propagate unwrapped.
	 */
	@Override
	float blendStart(float target, float v, float dt) {
		float remaining = target - this.progress;
		if (this.context.getPreviousPosition(-1522061061).vx == Float.POSITIVE_INFINITY) {
			v = this.context.getBaseTarget((byte) 67).getValue();
		} else if (v / 2.0F * (v / this.context.getPreviousPosition(-2060350097).getValue()) > remaining) {
			v -= this.context.getPreviousPosition(-1257703224).getValue() * dt;
			if (v < 0.0F) {
				v = 0.0F;
			}
		} else if (v < this.context.getBaseTarget((byte) 53).getValue()) {
			v += this.context.getPreviousPosition(-2130935695).getValue() * dt;
			if (v > this.context.getBaseTarget((byte) 123).getValue()) {
				v = this.context.getBaseTarget((byte) 82).getValue();
			}
		}

		return v;
	}

	@Override
	void onFinish() {
	}

	@Override
	void readSegmentTail(PacketBuffer reader, int value) {
	}

	@Override
	float blendEnd(float target, float v, float dt) {
		float remaining = target - this.progress;
		if (this.context.getPreviousPosition(-1566211242).vx == Float.POSITIVE_INFINITY) {
			v = this.context.getBaseTarget((byte) 93).getValue();
		} else if (v / 2.0F * (v / this.context.getPreviousPosition(-1863469109).getValue()) > remaining) {
			v -= this.context.getPreviousPosition(-1596283919).getValue() * dt;
			if (v < 0.0F) {
				v = 0.0F;
			}
		} else if (v < this.context.getBaseTarget((byte) 88).getValue()) {
			v += this.context.getPreviousPosition(-1539583660).getValue() * dt;
			if (v > this.context.getBaseTarget((byte) 33).getValue()) {
				v = this.context.getBaseTarget((byte) 13).getValue();
			}
		}

		return v;
	}

	public static void applyMode(int mode, byte dummy) {
		try {
			// Fetches TileCoord's cached entry for the pair (21, mode) and calls returnToBackQueue
			// on it. A RuntimeException, including one from a failed lookup, is wrapped with a
			// method tag.
			TileCoord.getCachedEntry(21, mode).returnToBackQueue(-1486871956);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "alf.as(" + ')');
		}
	}
}
