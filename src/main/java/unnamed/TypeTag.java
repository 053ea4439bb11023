/*
 * Defines fifteen tag constants, one for each id from 0 to 14, each storing its id times
 * -1785419437. They are declared in an order unrelated to their ids. The static methods handle
 * interface loading and scheduling, widget script operations, clip bounds, name normalisation, and
 * copying matrices into ActionMenu.
 */
package unnamed;

public class TypeTag {

	static final TypeTag ZERO = new TypeTag(0);
	static final TypeTag TWO = new TypeTag(2);
	static final TypeTag NINE = new TypeTag(9);
	static final TypeTag TEN = new TypeTag(10);
	static final TypeTag SEVEN = new TypeTag(7);
	static final TypeTag EIGHT = new TypeTag(8);
	static final TypeTag SIX = new TypeTag(6);
	static final TypeTag ONE = new TypeTag(1);
	static final TypeTag FIVE = new TypeTag(5);
	static final TypeTag THREE = new TypeTag(3);
	static final TypeTag FOUR = new TypeTag(4);
	static final TypeTag FOURTEEN = new TypeTag(14);
	static final TypeTag THIRTEEN = new TypeTag(13);
	static final TypeTag TWELVE = new TypeTag(12);
	static final TypeTag ELEVEN = new TypeTag(11);

	final int value;

	TypeTag(int id) {
		try {
			value = id * -1785419437;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.<init>(" + ')');
		}
	}

	public static void processIndex(int index, int[] wids, int dummy) {
		try {
			// Returns early for -1, or when TextRenderer.loadIndexedResource reports failure.
			// ClientWorker.cache[index] is read only after a successful load.
			if (-1 == index) {
				return;
			}
			if (!TextRenderer.loadIndexedResource(index, wids, (short) 19365)) {
				return;
			}
			WidgetScripts.scheduleAll(ClientWorker.cache[index].items, 692410775);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.i(" + ')');
		}
	}

	static final void execWidgetOp(ScriptState state, int dummy) {
		try {
			int widgetId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ClientState widget = ComponentLookup.getWidget(widgetId, -2005352589);
			// the upper 16 bits of a widget id select its interface
			ItemContainer parent = ClientWorker.cache[widgetId >> 16];
			ModelLoader4.setStringOperand(widget, parent, state, -618897687);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.nm(" + ')');
		}
	}

	static final void handleBgFlag(ScriptState state, int dummy) {
		try {
			if (client.backgroundFlag) {
				client.instance.refresh(1472313395);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.atr(" + ')');
		}
	}

	public static String toSafeString(CharSequence cs, byte dummy) {
		try {
			// The result comes from a round trip through the name hash and decodeBase37Name, not
			// from the input itself. A null decode becomes the empty string.
			long hash = AngleMath.hashName(cs, 1186831246);
			String name = NodeCache.decodeBase37Name(hash);
			return null == name ? "" : name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.a(" + ')');
		}
	}

	static final void setClipBounds(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -977913284;
			// Takes four operands: min X, max X, min Y and max Y, each cast to short. A value
			// above 32767 wraps negative and then falls into the defaults below.
			client.boundsMinX = (short) state.intStack[-1658466193 * state.stackPointer];
			if (client.boundsMinX <= 0) {
				client.boundsMinX = 1;
			}
			client.boundsMaxX = (short) state.intStack[-1658466193 * state.stackPointer + 1];
			if (client.boundsMaxX <= 0) {
				client.boundsMaxX = 32767;
			} else if (client.boundsMaxX < client.boundsMinX) {
				client.boundsMaxX = client.boundsMinX;
			}
			client.boundsMinY = (short) state.intStack[-1658466193 * state.stackPointer + 2];
			if (client.boundsMinY <= 0) {
				client.boundsMinY = 1;
			}
			client.boundsMaxY = (short) state.intStack[-1658466193 * state.stackPointer + 3];
			if (client.boundsMaxY <= 0) {
				client.boundsMaxY = 32767;
			} else if (client.boundsMaxY < client.boundsMinY) {
				client.boundsMaxY = client.boundsMinY;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.aqa(" + ')');
		}
	}

	static void setSessionState(Matrix4 actionQueue, Matrix menuSpecial, int viewWidth, int viewHeight, byte dummy) {
		try {
			// The first call creates menuSpecial from the argument, and later calls copy into the
			// existing object. actionQueue is always copied into ActionMenu.actionQueue, so that
			// field must already be non-null.
			if (ActionMenu.menuSpecial == null) {
				ActionMenu.menuSpecial = new Matrix(menuSpecial);
			} else {
				ActionMenu.menuSpecial.copyFrom(menuSpecial);
			}
			ActionMenu.actionQueue.setFrom(actionQueue);
			ActionMenu.viewWidth = viewWidth * 539713315;
			ActionMenu.viewHeight = 2030355883 * viewHeight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hq.ad(" + ')');
		}
	}
}
