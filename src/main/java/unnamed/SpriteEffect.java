/*
 * Declares the draw, setter and read operations each concrete effect implements, plus four
 * identical static factories. The factories pass the id and reader to the SineTransform or
 * AngleEffect constructor. The slot field is stored encoded by the constructor.
 */
package unnamed;

/**
 * Base class for sprite effects that draw with a transform and read their settings from a
 * PacketBuffer.
 */
public abstract class SpriteEffect extends LinkNode {

	public abstract void drawSprite(ScriptHelpers helpers, Matrix4 transform, Matrix matrix);

	public abstract void setAlpha(float alpha, int flag);

	public abstract void draw(ScriptHelpers helpers, Matrix4 transform, Matrix matrix, int flag);

	public abstract void readDefaults(PacketBuffer dataReader);

	public abstract void setScale(float scale);

	public abstract void setRotation(float f);

	public abstract void setOpacity(float a);

	public abstract void readFrom(PacketBuffer dataReader, int flag);

	public abstract void readHeader(PacketBuffer dataReader);

	public abstract void drawShadow(ScriptHelpers iface1, Matrix4 iface2, Matrix iface3);

	/**
	 * Encoded by the constructor with its write constant; readers must decode it.
	 */
	public final int slot;

	/**
	 * Chooses the subclass by identity comparison of PriorityLevel. Low gives SineTransform and
	 * high gives AngleEffect. Any other level, including null, returns null, so
	 * callers must check.
	 */
	public static SpriteEffect createFor(int id, PriorityLevel PriorityLevel, PacketBuffer dataReader) {
		if (PriorityLevel == PriorityLevel.lowPriority) {
			return new SineTransform(id, dataReader);
		} else if (PriorityLevel == PriorityLevel.highPriority) {
			return new AngleEffect(id, dataReader);
		} else {
			return null;
		}
	}

	SpriteEffect(int val) {
		try {
			// Assigned once; a final field must be set on every constructor path.
			slot = val * 64050025;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "anu.<init>(" + (')'));
		}
	}

	public abstract void drawOutline(ScriptHelpers helpers, Matrix4 transform, Matrix matrix);

	public abstract void readExtra(PacketBuffer dataReader);

	/**
	 * Identical to createFor; a null return means an unrecognised level.
	 */
	public static SpriteEffect createWith(int id, PriorityLevel PriorityLevel, PacketBuffer dataReader) {
		if (PriorityLevel == PriorityLevel.lowPriority) {
			return new SineTransform(id, dataReader);
		} else if (PriorityLevel == PriorityLevel.highPriority) {
			return new AngleEffect(id, dataReader);
		} else {
			return null;
		}
	}

	public abstract void readTail(PacketBuffer dataReader);

	/**
	 * Identical to createFor.
	 */
	public static SpriteEffect createSized(int id, PriorityLevel PriorityLevel, PacketBuffer dataReader) {
		if (PriorityLevel == PriorityLevel.lowPriority) {
			return new SineTransform(id, dataReader);
		} else if (PriorityLevel == PriorityLevel.highPriority) {
			return new AngleEffect(id, dataReader);
		} else {
			return null;
		}
	}

	/**
	 * Identical to createFor.
	 */
	public static SpriteEffect createDefault(int id, PriorityLevel PriorityLevel, PacketBuffer dataReader) {
		if (PriorityLevel == PriorityLevel.lowPriority) {
			return new SineTransform(id, dataReader);
		} else if (PriorityLevel == PriorityLevel.highPriority) {
			return new AngleEffect(id, dataReader);
		} else {
			return null;
		}
	}
}
