/*
 * Describes four kinds of stored value, each pairing a code, an index and the Java class of the
 * value, and answers every IntCoded getter with the index. values() and its copies build a new
 * array each call ordered STRING, INTEGER, LONG, OBJECT, which follows neither code nor index
 * order. The static helpers are separate: a mask-driven selector, a seed setter that clears a
 * model cache, a config lookup by code, and script handlers pushing onto ScriptState's stacks.
 */
package unnamed;

public class ValueKind implements IntCoded {

	public final Class valueType;
	public static final ValueKind LONG;
	public static final ValueKind STRING;
	public static final ValueKind INTEGER = new ValueKind(1, 0, Integer.class);
	public final int code;
	final int index;
	static final ValueKind OBJECT;

	static {
		// LONG, STRING and OBJECT are built from code/index pairs 3/1, 2/2 and 0/3; INTEGER from
		// 1/0.
		LONG = new ValueKind(3, 1, Long.class);
		STRING = new ValueKind(2, 2, String.class);
		OBJECT = new ValueKind(0, 3, WorldTile.class);
	}
	/**
	 * Returns the index, as do getCount, getId, getWidth, getOrdinal and getDepth.
	 */
	@Override
	public int getHeight() {
		return (index * 870056777);
	}
	ValueKind(int codeValue, int indexValue, Class type) {
		try {
			code = (codeValue * -399624293);
			index = (indexValue * 1265393401);
			valueType = type;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pb.<init>(").append(')').toString());
		}
	}

	/**
	 * Only the low two bits of mask count: 0 gives first, 1 gives second, 2 and 3 give 4095 minus
	 * first or second. With first 100 and mask 6, 6 & 3 is 2, so the result is 3995; a mask of -1
	 * acts as 3.
	 */
	public static int selectByMask(int first, int second, int mask, byte dummy) {
		try {
			mask &= 0x3;
			if (0 == mask)
				return first;
			if (mask == 1)
				return second;
			if (2 == mask)
				return 4095 - first;
			return 4095 - second;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pb.a(").append(')').toString()));
		}
	}

	@Override
	public int getCount() {
		return (index * 870056777);
	}

	/**
	 * Position in this array does not match the index: STRING, built from index 2, comes first.
	 */
	public static ValueKind[] values() {
		return (new ValueKind[]{STRING, INTEGER, LONG, OBJECT});
	}

	@Override
	public int getId(int dummy) {
		try {
			return (index * 870056777);
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pb.d(").append(')').toString()));
		}
	}
	@Override
	public int getWidth() {
		return (index * 870056777);
	}
	public static ValueKind[] valuesCopy(byte i) {
		try {
			return new ValueKind[]{STRING, INTEGER, LONG, OBJECT};
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pb.p(").append(')').toString()));
		}
	}
	@Override
	public int getOrdinal() {
		return (index * 870056777);
	}
	public static ValueKind[] valuesList() {
		return (new ValueKind[]{STRING, INTEGER, LONG, OBJECT});
	}

	public static ValueKind[] valuesArray() {
		return (new ValueKind[]{STRING, INTEGER, LONG, OBJECT});
	}

	/**
	 * Stores the seed, then empties ModelFactory.cache while holding that cache's own lock, so
	 * nothing cached before the new seed survives and other code locking the cache waits for the
	 * clear.
	 */
	static void setRandomSeed(int i, int dummy) {
		try {
			ModelFactory.seed = (i * 2029482705);
			synchronized (ModelFactory.cache) {
				ModelFactory.cache.clear(-1395084115);
			}
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pb.a(").append(')').toString()));
		}
	}
	@Override
	public int getDepth() {
		return (index * 870056777);
	}

	/**
	 * Uses secondaryQueue when debugMode is set, else primaryQueue; pushFrameWidth chooses the
	 * same way.
	 */
	static final void pushCanvasOp(ScriptState state, byte dummy) {
		try {
			ScriptBlock layer = (state.debugMode ? state.secondaryQueue : state.primaryQueue);
			WidgetScripts.setFlagFromStack(layer.node, layer.source, state, 776711059);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.co(").append(')').toString());
		}
	}

	static final void pushFrameWidth(ScriptState state, int dummy) {
		try {
			ScriptBlock layer = (state.debugMode ? state.secondaryQueue : state.primaryQueue);
			ScriptOpcodes2.applyNamedOption(layer.node, layer.source, state, -1763574121);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.fw(").append(')').toString());
		}
	}

	static final void pushAddressDefault(ScriptState state, int dummy) {
		try {
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = state.eventHandler.name;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.aad(").append(')').toString());
		}
	}

	/**
	 * Pushes the lane's id onto the int stack and the label onto the object stack; a null label
	 * becomes "", so this never pushes null.
	 */
	static final void pushMessageBody(ScriptState state, int dummy) {
		try {
			Lane lane = FontStyle.getCurrentConfig(1063113310);
			String text = Clock.getLabel(680375920);
			if (text == null)
				text = "";
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = lane.getId(-1242102347);
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = text;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.amb(").append(')').toString());
		}
	}

	/**
	 * Scans the config values in array order and returns the first whose code matches, or null
	 * when none does.
	 */
	public static Config findByCode(int code, int dummy) {
		try {
			Config[] values = Renderer2.getConfigValues((byte) -79);
			for (int index = 0; index < values.length; index++) {
				Config value = values[index];
				if (-288771205 * value.code == code) return value;
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.d(").append(')').toString());
		}
	}

	static final void pushUserValue(ScriptState state, int dummy) {
		try {
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = client.sharedBuffer.readString(-1719414651);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.uv(").append(')').toString());
		}
	}

	static final void pushAuthEntry(ScriptState state, int dummy) {
		try {
			// Pops a value, then pushes the option's probe answer for it (1 allowed, 3 unsupported).
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.valueTable.probe(key, -1577201995);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pb.aue(").append(')').toString());
		}
	}
}
