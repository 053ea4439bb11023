/*
 * Oscillates a sprite along or around one axis. Each time step advances a phase by frequency times
 * delta, and each draw stage takes sin(phase) times amplitude as an offset. For translation axes,
 * the offset moves the transform and is also added to the matching ScriptHelpers value. For
 * rotation axes, the transform is only rotated by the offset. The constructor and every read
 * override take one unsigned byte for the axis, then two floats for amplitude and frequency. None
 * of them touch phase.
 */
package unnamed;

public class SineTransform extends SpriteEffect {

	/**
	 * Selects the branch in each draw stage; an axis matching none of the six compared constants,
	 * including null, leaves both transform and values unchanged.
	 */
	BlendMode axis;
	float amplitude;
	float frequency;
	/**
	 * Starts at 0 and changes only by frequency times delta; it is never wrapped, and Math.sin
	 * accepts any radian value.
	 */
	float phase;

	public SineTransform(int id, BlendMode axis, float amplitude, float frequency) {
		super(id);
		try {
			this.axis = axis;
			this.amplitude = amplitude;
			this.frequency = frequency;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apg.<init>(" + ')');
		}
	}

	@Override
	public void setScale(float delta) {
		// For example, frequency 2 and delta 0.5 add 1 radian to phase; a negative delta moves it
		// backwards.
		phase += frequency * delta;
	}

	@Override
	public void setRotation(float delta) {
		phase += frequency * delta;
	}

	@Override
	public void setOpacity(float delta) {
		phase += frequency * delta;
	}

	@Override
	public void setAlpha(float delta, int check) {
		try {
			phase += frequency * delta;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apg.d(" + ')');
		}
	}

	@Override
	public void drawOutline(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		// Amplitude 4 with phase π/2 gives offset 4, and phase 0 gives offset 0, so the
		// translation is then zero.
		float offset = (float) Math.sin(phase) * amplitude;
		if (BlendMode.NONE == axis) {
			// The float offset is added before the int cast, so its fraction is truncated in the
			// stored value, while the transform receives the full float offset.
			values.primaryValue = (int) (1264405915 * values.primaryValue + offset) * 474239123;
			transform.translate(offset, 0.0F, 0.0F);
		} else if (axis == BlendMode.FIRST) {
			values.secondaryValue = 1916051833 * (int) (1245771977 * values.secondaryValue + offset);
			transform.translate(0.0F, offset, 0.0F);
		} else if (BlendMode.SECOND == axis) {
			values.tertiaryValue = (int) (offset + values.tertiaryValue * -965483245) * -2075939557;
			transform.translate(0.0F, 0.0F, offset);
		} else if (axis == BlendMode.HIGHLIGHT) {
			// On rotation axes the offset is used as the angle, so amplitude is the largest angle
			// reached either way.
			transform.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (axis == BlendMode.FOURTH) {
			transform.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (axis == BlendMode.FIFTH) {
			transform.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void drawSprite(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		float offset = (float) Math.sin(phase) * amplitude;
		if (BlendMode.NONE == axis) {
			values.primaryValue = (int) (1264405915 * values.primaryValue + offset) * 474239123;
			transform.translate(offset, 0.0F, 0.0F);
		} else if (axis == BlendMode.FIRST) {
			values.secondaryValue = 1916051833 * (int) (1245771977 * values.secondaryValue + offset);
			transform.translate(0.0F, offset, 0.0F);
		} else if (BlendMode.SECOND == axis) {
			values.tertiaryValue = (int) (offset + values.tertiaryValue * -965483245) * -2075939557;
			transform.translate(0.0F, 0.0F, offset);
		} else if (axis == BlendMode.HIGHLIGHT) {
			transform.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (axis == BlendMode.FOURTH) {
			transform.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (axis == BlendMode.FIFTH) {
			transform.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void drawShadow(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		float offset = (float) Math.sin(phase) * amplitude;
		if (BlendMode.NONE == axis) {
			values.primaryValue = (int) (1264405915 * values.primaryValue + offset) * 474239123;
			transform.translate(offset, 0.0F, 0.0F);
		} else if (axis == BlendMode.FIRST) {
			values.secondaryValue = 1916051833 * (int) (1245771977 * values.secondaryValue + offset);
			transform.translate(0.0F, offset, 0.0F);
		} else if (BlendMode.SECOND == axis) {
			values.tertiaryValue = (int) (offset + values.tertiaryValue * -965483245) * -2075939557;
			transform.translate(0.0F, 0.0F, offset);
		} else if (axis == BlendMode.HIGHLIGHT) {
			transform.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (axis == BlendMode.FOURTH) {
			transform.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (axis == BlendMode.FIFTH) {
			transform.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	@Override
	public void draw(ScriptHelpers values, Matrix4 transform, Matrix matrix, int check) {
		try {
			float offset = (float) Math.sin(phase) * amplitude;
			if (BlendMode.NONE == axis) {
				values.primaryValue = (int) (1264405915 * values.primaryValue + offset) * 474239123;
				transform.translate(offset, 0.0F, 0.0F);
			} else if (axis == BlendMode.FIRST) {
				values.secondaryValue = 1916051833 * (int) (1245771977 * values.secondaryValue + offset);
				transform.translate(0.0F, offset, 0.0F);
			} else if (BlendMode.SECOND == axis) {
				values.tertiaryValue = (int) (offset + values.tertiaryValue * -965483245) * -2075939557;
				transform.translate(0.0F, 0.0F, offset);
			} else if (axis == BlendMode.HIGHLIGHT) {
				transform.rotate(1.0F, 0.0F, 0.0F, offset);
			} else if (axis == BlendMode.FOURTH) {
				transform.rotate(0.0F, 1.0F, 0.0F, offset);
			} else if (axis == BlendMode.FIFTH) {
				transform.rotate(0.0F, 0.0F, 1.0F, offset);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apg.a(" + ')');
		}
	}

	SineTransform(int id, PacketBuffer reader) {
		super(id);
		try {
			// The axis byte is mapped to a BlendMode by ScriptArgs.findByIndex. Phase keeps its
			// value, so reading new parameters continues the wave from where it was.
			axis = ScriptArgs.findByIndex(reader.readUnsignedByte(2002292390), (short) 610);
			amplitude = reader.readFloat(-1906957305);
			frequency = reader.readFloat(1826680017);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apg.<init>(" + ')');
		}
	}

	@Override
	public void readHeader(PacketBuffer reader) {
		// Same byte, float, float layout as the constructor; the read overrides differ only in
		// which caller uses them.
		axis = ScriptArgs.findByIndex(reader.readUnsignedByte(-477103712), (short) 610);
		amplitude = reader.readFloat(-2112497815);
		frequency = reader.readFloat(1555540017);
	}

	@Override
	public void readDefaults(PacketBuffer reader) {
		axis = ScriptArgs.findByIndex(reader.readUnsignedByte(1069625892), (short) 610);
		amplitude = reader.readFloat(1455943574);
		frequency = reader.readFloat(-6736217);
	}

	@Override
	public void readTail(PacketBuffer reader) {
		axis = ScriptArgs.findByIndex(reader.readUnsignedByte(974695022), (short) 610);
		amplitude = reader.readFloat(2094759662);
		frequency = reader.readFloat(559781170);
	}

	@Override
	public void readExtra(PacketBuffer reader) {
		axis = ScriptArgs.findByIndex(reader.readUnsignedByte(-1632828475), (short) 610);
		amplitude = reader.readFloat(-822295747);
		frequency = reader.readFloat(-76329612);
	}

	/**
	 * Reads the same three fields in the same order, wrapping any failure.
	 */
	@Override
	public void readFrom(PacketBuffer reader, int check) {
		try {
			axis = ScriptArgs.findByIndex(reader.readUnsignedByte(-966493906), (short) 610);
			amplitude = reader.readFloat(2019897181);
			frequency = reader.readFloat(1662854778);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apg.i(" + ')');
		}
	}
}
