package unnamed;

import java.util.Iterator;

/**
 * Fixed set of keyed constants. Every Keyed accessor returns the same stored value.
 */
public class ValueEnum implements IntCoded {

	final int value;
	static final ValueEnum TWENTY_ONE = new ValueEnum(21);
	public static final ValueEnum MINUS_THREE = new ValueEnum(-3);
	public static final ValueEnum MINUS_TWO;
	public static final ValueEnum THREE;
	static final ValueEnum TWENTY;
	static final ValueEnum TWO;
	public static Pixmap pixmap;

	static {
		MINUS_TWO = new ValueEnum(-2);
		THREE = new ValueEnum(3);
		TWO = new ValueEnum(2);
		TWENTY = new ValueEnum(20);
	}

	@Override
	public int getId(int dummy) {
		try {
			return this.value * 1045117911;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xk.d(" + ')');
		}
	}

	/**
	 * Returns a new array on each call, so callers may modify it. The order is fixed and is not
	 * sorted by value, so callers that index into it depend on this order.
	 */
	public static ValueEnum[] values() {
		return new ValueEnum[] { TWO, MINUS_TWO, TWENTY_ONE, MINUS_THREE, THREE, TWENTY };
	}

	@Override
	public int getHeight() {
		return this.value * 1045117911;
	}

	public static ValueEnum[] valuesArray() {
		return new ValueEnum[] { TWO, MINUS_TWO, TWENTY_ONE, MINUS_THREE, THREE, TWENTY };
	}

	@Override
	public int getCount() {
		return this.value * 1045117911;
	}

	@Override
	public int getWidth() {
		return this.value * 1045117911;
	}

	@Override
	public int getDepth() {
		return this.value * 1045117911;
	}

	@Override
	public int getOrdinal() {
		return this.value * 1045117911;
	}

	/**
	 * Stores value through a multiplier that every accessor pairs with. Set value only here.
	 */
	ValueEnum(int value) {
		try {
			this.value = value * -1642928153;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xk.<init>(" + ')');
		}
	}

	/**
	 * A flusher's source is added to the scene's scenery for this frame only when the scene exists
	 * and the source has an active animation (getCurrent(-1522409321) is the scene getter's own
	 * check value, so the handler is client.worldView's scene). Otherwise that flusher is skipped.
	 */
	static final void dispatchPending(int dummy) {
		try {
			Iterator iterator = client.graphicsTable.iterator();

			while (iterator.hasNext()) {
				CacheFlusher flusher = (CacheFlusher) iterator.next();
				AnimatedModelEntity source = flusher.source;
				if (null != client.worldView.getSceneRendererWithFlag(-1522409321) && source.hasActiveAnimation(-856814005)) {
					client.worldView.getSceneRendererWithFlag(-1522409321).addScenery(source, true, 2074263785);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xk.io(" + ')');
		}
	}
}
