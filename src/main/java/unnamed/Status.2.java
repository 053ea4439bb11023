package unnamed;

/**
 * One of four distinct Status instances. SECOND and THIRD are assigned in the static block, so all
 * four exist once the class is initialised.
 */
public class Status {

	static ProjectileSource projectileSource;
	public static final Status FIRST = new Status();
	public static final Status SECOND;
	public static final Status THIRD;
	public static final Status FOURTH = new Status();

	Status() {
	}

	static final void pushClientValue(ScriptState state, int dummy) {
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.currentValue;
	}

	/**
	 * Pops two ints from the script stack and pushes their bitwise OR, so the stack ends one entry
	 * shorter.
	 */
	static final void bitwiseOr(ScriptState state, int dummy) {
		state.stackPointer -= -488956642;
		int value1 = state.intStack[state.stackPointer * -1658466193];
		int value2 = state.intStack[1 + state.stackPointer * -1658466193];
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value1 | value2;
	}

	static boolean isReady(int dummy) {
		Player2.loginStage = 618312252;
		Player2.loginMode = client.loginMode;
		return InterfaceOps.setLoginCredentials(Player2.savedToken * -4275401369414176087L == -1L, true, "", "", Player2.savedToken * -4275401369414176087L);
	}

	static final void verifyPosition(BitBuffer buffer, int expectedPosition, int dummy) {
		// Reset before both reads run.
		PlayerSync.removedCount = 0;
		ArraySorter.readPlayerSyncIndices(buffer, 171374569);
		Connection.readPlayerUpdates(buffer, (byte) -32);
		// Both reads must stop exactly at expectedPosition. Any mismatch throws, and the message
		// gives the actual position first.
		if(expectedPosition != -108120125 * buffer.bytePosition) {
			throw new RuntimeException(buffer.bytePosition * -108120125 + " " + expectedPosition);
		}
	}

	static {
		SECOND = new Status();
		THIRD = new Status();
	}

	static final void loadStringOp(ScriptState state, int dummy) {
		String message = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
		ContentIndex.sendChatMessage(message, true, -1893693007);
	}

	public static void resetState(byte i) {
		MathUtil.shutdownApplet(-2057471973);
	}

	static final void invokeOp(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
		Component component = ComponentLookup.lookup(componentId, -1881705990);
		// The high 16 bits of the component id select the cache group.
		SlotKind.runScriptJump(component, ClientWorker.cache[componentId >> 16], false, 1, state, 1398884848);
	}
}
