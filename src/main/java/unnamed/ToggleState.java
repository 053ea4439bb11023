/*
 * A RenderTarget2 whose state lives in stackIndex and is kept to 0 or 1. setAt and reset store a
 * new value in scaled form, the state getters read it back, and the clamp methods replace any
 * value other than 0 or 1 with getKind's result. The size, count and lookup overrides ignore their
 * arguments and report 1.
 */
package unnamed;

public class ToggleState extends RenderTarget2 {
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	/**
	 * Resets the state when it is neither 0 nor 1.
	 */
	public void clampState() {
		// getKind always returns 1 in this class, so any value other than 0 or 1 is replaced with
		// getKind's result.
		if (-204165047 * this.stackIndex != 1
				&& 0 != -204165047 * this.stackIndex) {
			this.stackIndex = getKind(1866565300) * 1718501881;
		}
	}

	public ToggleState(int i, ObjectCache objectcache) {
		super(i, objectcache);
	}

	/**
	 * Same check as clampState, with exception wrapping.
	 */
	public void clampStateOnce(int i) {
		try {
			if (-204165047 * this.stackIndex != 1
					&& 0 != -204165047 * this.stackIndex) {
				this.stackIndex = getKind(1657750396) * 1718501881;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.j(" + ')');
		}
	}

	public boolean supportsState() {
		return true;
	}

	public int currentState() {
		// Reads stackIndex back through the multiplier used when storing it; getCurrentStateAlt,
		// getMaxState and getCurrentStateCount return this same value.
		return -204165047 * this.stackIndex;
	}

	@Override
	void setAt(int i, byte b) {
		try {
			// Stores i scaled by 1718501881, the form the getters expect; any i is accepted, and
			// only a clamp call restricts it to 0 or 1.
			this.stackIndex = (1718501881 * i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.i(" + ')');
		}
	}

	@Override
	public int countAt(int i) {
		return 1;
	}

	public int getCurrentStateAlt(byte i) {
		try {
			return -204165047 * this.stackIndex;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.y(" + ')');
		}
	}

	@Override
	void reset(int i) {
		// Same store as setAt.
		this.stackIndex = 1718501881 * i;
	}

	@Override
	int size() {
		return 1;
	}

	@Override
	public int lengthOf(int i) {
		return 1;
	}

	public ToggleState(ObjectCache objectcache) {
		super(objectcache);
	}

	@Override
	public int readAt(int i) {
		return 1;
	}

	@Override
	public int peek(int i) {
		return 1;
	}

	public int getMaxState() {
		return -204165047 * this.stackIndex;
	}

	public boolean isAlwaysOn(byte i) {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.n(" + ')');
		}
	}

	public boolean isToggleSlot() {
		return true;
	}

	public boolean isActiveSlot() {
		return true;
	}

	@Override
	int getKind(int i) {
		try {
			// This constant is the value the clamp methods fall back to.
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.p(" + ')');
		}
	}

	@Override
	public int probe(int i, int unused) {
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "aic.d(" + ')');
		}
	}

	public int getCurrentStateCount() {
		return -204165047 * this.stackIndex;
	}
}
