package unnamed;

/**
 * Holds the values given at construction; only flags and label can change afterwards.
 */
public class EntityDef extends LinkNode {

	/**
	 * Returns the same value as getDuration(); the int argument does not affect the result.
	 */
	public long getDuration(int i) {
		try {
			return -3528506571256460869L * duration;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.d(" + ')');
		}
	}

	public long getStamp(int i) {
		try {
			return 320680673629404209L * stamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.p(" + ')');
		}
	}

	public long getDuration() {
		return -3528506571256460869L * duration;
	}

	final int count;

	final String category;

	final String name;

	final int sizeX;

	final long stamp;

	int flags;

	final int sizeY;

	final long duration;

	final int pageCount;

	final boolean visible;

	String label;

	final boolean loop;

	final boolean locked;

	/**
	 * Numeric fields are stored multiplied by a constant. Read them only through a getter that
	 * applies the paired constant, and change a write constant and its read constant together.
	 */
	EntityDef(String name, String category, int sizeX, int flags, int sizeY, long stamp, int count, int pageCount, boolean visible, boolean loop, long duration, boolean locked) {
		try {
			this.category = category;
			this.name = name;
			this.sizeX = -2050068767 * sizeX;
			this.flags = 756698175 * flags;
			this.sizeY = -1775780749 * sizeY;
			this.stamp = -6431830311635100463L * stamp;
			this.count = count * -1854319907;
			this.pageCount = pageCount * 1112339821;
			this.visible = visible;
			this.loop = loop;
			this.duration = duration * -2638579323572333709L;
			this.locked = locked;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.<init>(" + (')'));
		}
	}
}
