/*
 * Wraps an int level in an IntCoded whose getters all return that same level. Two shared instances
 * exist, for 0 and 1, and DEFAULT and WARNING are aliases for them. The class also holds script
 * handlers that read or write a ScriptState's stack, plus a helper that requeues a cached entry.
 */
package unnamed;

public class LogLevel implements IntCoded {

	/**
	 * Stored as a product with -1298992515 in the constructor; every getter multiplies it by
	 * -906783019 to return the level.
	 */
	final int value;
	public static final LogLevel ZERO = new LogLevel(0);
	public static final LogLevel ONE;
	/** The level of a plain report (ZERO) and of a warning (ONE). */
	public static final LogLevel DEFAULT = ZERO;
	public static final LogLevel WARNING;

	@Override
	public int getWidth() {
		return value * -906783019;
	}

	@Override
	public int getId(int i) {
		return -906783019 * value;
	}

	@Override
	public int getHeight() {
		return -906783019 * value;
	}

	@Override
	public int getOrdinal() {
		return -906783019 * value;
	}

	@Override
	public int getDepth() {
		return value * -906783019;
	}

	@Override
	public int getCount() {
		return -906783019 * value;
	}

	LogLevel(int backingInt) {
		this.value = -1298992515 * backingInt;
	}

	static final void pushPlayerStat(ScriptState state, int dummy) {
		// In debug mode the secondary queue's node is used, otherwise the primary queue's node.
		ClientState clientState = (state.debugMode?state.secondaryQueue:state.primaryQueue).node;
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.lookupState(clientState).getValue(923100207);
	}

	static final void invokeLocal(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
		ClientState component = ComponentLookup.lookup(componentId, -610520042);
		// componentId >> 16 selects the ClientWorker.cache entry, so the upper 16 bits of the
		// popped id index that array.
		BoxElement.applyTextInput(component, ClientWorker.cache[componentId >> 16], state, (byte) -98);
	}

	static {
		// ONE must be created before WARNING reads it; in the reverse order WARNING would be null.
		ONE = new LogLevel(1);
		WARNING = ONE;
	}

	public static void sendPacket(int id, byte i) {
		TileCoord.getCachedEntry(12, id).returnToBackQueue(969477378);
	}

	static final void processRequest(ScriptState state, int dummy) {
		ObjectDef.dispatch((state.debugMode?state.secondaryQueue:state.primaryQueue).node, state, -1172212367);
	}
}
