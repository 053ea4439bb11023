/*
 * Applies a fixed rotation about the z axis to the transform handed to each sprite effect stage.
 * The angle is set at construction, by a setter, or read as one float from a PacketBuffer. The
 * four time-step overrides do nothing, so the angle never changes on its own between frames. Each
 * draw stage rotates by the same angle, and each read method replaces the angle with the next
 * float.
 */
package unnamed;

public class AngleEffect extends SpriteEffect {

	/**
	 * Angle passed to Matrix4.rotate with axis (0, 0, 1); whichever setter or read ran last
	 * decides it.
	 */
	float angle;

	public AngleEffect(int id, float angle) {
		super(id);
		try {
			this.angle = 0.0F;
			this.angle = angle;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.<init>(" + ')');
		}
	}

	@Override
	public void setScale(float delta) {

	}

	@Override
	public void setRotation(float delta) {

	}

	@Override
	public void setOpacity(float delta) {

	}

	@Override
	public void setAlpha(float delta, int check) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.d(" + ')');
		}
	}

	@Override
	public void drawOutline(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		transform.rotate(0.0F, 0.0F, 1.0F, angle);
	}

	@Override
	public void drawSprite(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		transform.rotate(0.0F, 0.0F, 1.0F, angle);
	}

	@Override
	public void drawShadow(ScriptHelpers values, Matrix4 transform, Matrix matrix) {
		transform.rotate(0.0F, 0.0F, 1.0F, angle);
	}

	@Override
	public void draw(ScriptHelpers values, Matrix4 transform, Matrix matrix, int check) {
		try {
			transform.rotate(0.0F, 0.0F, 1.0F, angle);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.a(" + ')');
		}
	}

	/**
	 * Consumes a single float from the reader, the same one-float layout every read override
	 * expects.
	 */
	AngleEffect(int id, PacketBuffer reader) {
		super(id);
		try {
			angle = 0.0F;
			angle = reader.readFloat(198214280);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.<init>(" + ')');
		}
	}

	@Override
	public void readHeader(PacketBuffer reader) {
		angle = reader.readFloat(-1335867892);
	}

	@Override
	public void readDefaults(PacketBuffer reader) {
		angle = reader.readFloat(1804813626);
	}

	@Override
	public void readTail(PacketBuffer reader) {
		angle = reader.readFloat(1852322430);
	}

	@Override
	public void readExtra(PacketBuffer reader) {
		angle = reader.readFloat(1190668568);
	}

	/**
	 * Stores the value as is; setAngle does the same with exception wrapping added.
	 */
	public void assignAngle(float angle) {
		this.angle = angle;
	}

	public void setAngle(float angle, byte check) {
		try {
			this.angle = angle;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.as(" + ')');
		}
	}

	@Override
	public void readFrom(PacketBuffer reader, int check) {
		try {
			angle = reader.readFloat(802963116);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "api.i(" + ')');
		}
	}
}
