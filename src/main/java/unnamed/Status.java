/*
 * Defines status constants: nine numbered instances built from 0 to 8, named aliases that reuse
 * them, and four more built from 0 by the no-argument constructor. The rest are static script
 * handlers that read client state or pop ScriptState stacks and push results, plus a login helper
 * and a player-update reader.
 */
package unnamed;

public class Status {

	static final Status SIX;
	static final Status ZERO;
	static final Status TWO;
	static final Status SEVEN;
	public static final Status FOUR;
	public static final Status FIVE;
	public static final Status THREE;
	public static final Status ONE;
	static final Status EIGHT;
	/*
	 * A sound player's states by name, in the order of their levels: a new player is IDLE, start
	 * makes it READY, then STARTING, PLAYING and FINISHED while it runs; STOPPED and CLOSING end it.
	 * A load that opens no decoder ends FINISHED too: that is the FAILED its effects test for.
	 */
	static final Status DEFAULT;
	static final Status IDLE;
	static final Status READY;
	static final Status STARTING;
	static final Status PLAYING;
	static final Status FINISHED;
	static final Status STOPPED;
	static final Status CLOSING;
	static final Status FAILED;
	final int order;
	public static Pixmap sharedHandle;

	static {
		ZERO = new Status(0);
		ONE = new Status(1);
		TWO = new Status(2);
		THREE = new Status(3);
		FOUR = new Status(4);
		FIVE = new Status(5);
		SIX = new Status(6);
		SEVEN = new Status(7);
		EIGHT = new Status(8);
		// Aliases reuse the numbered objects, so == between an alias and its numbered name holds.
		DEFAULT = ZERO;
		IDLE = ONE;
		READY = TWO;
		STARTING = THREE;
		PLAYING = FOUR;
		FINISHED = FIVE;
		STOPPED = SIX;
		CLOSING = SEVEN;
		FAILED = FIVE;
	}
	Status(int i) {
		try {
			order = (i * 1855887535);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pd.<init>(").append(')').toString());
		}
	}

	/**
	 * Pushes -2 when entryListState reads 0, -1 when it reads 1, and friendCount otherwise.
	 */
	static final void pushClientFlag(ScriptState state, int dummy) {
		try {
			if (0 == client.entryListState * -215015291)
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -2;
			else if (1 == -215015291 * client.entryListState)
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			else
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (client.friendCount * 961736107);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pd.xj(").append(')').toString());
		}
	}

	/**
	 * Pushes the next value from Selection.shortBuffer and advances its cursor, or -1 when the
	 * buffer is null or the cursor has reached instanceCount; the 0xffff mask makes a stored -1
	 * come out as 65535.
	 */
	static final void pushVertexValue(ScriptState state, byte dummy) {
		try {
			if (null != Selection.shortBuffer
					&& 1578743391 * Flags3.variantFlags < (StatusHintPanel.instanceCount * -273407857))
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (Selection.shortBuffer[(Flags3.variantFlags += 819209631) * 1578743391 - 1] & 0xffff);
			else
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pd.aft(").append(')').toString());
		}
	}


	static ProjectileSource projectileSource;
	/**
	 * Static fields run in textual order, so this runs after the first static block and before the
	 * second; it is a new object built from 0, distinct from ZERO.
	 */
	public static final Status FIRST = new Status();
	public static final Status SECOND;
	public static final Status THIRD;
	public static final Status FOURTH = new Status();

	Status() {
		this(0);
	}

	static final void pushClientValue(ScriptState state, int dummy) {
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.currentValue;
	}

	/**
	 * Moves the pointer down two pops, reads both values and pushes their OR into the first slot,
	 * leaving one value: 0b0101 and 0b0011 give 0b0111.
	 */
	static final void bitwiseOr(ScriptState state, int dummy) {
		state.stackPointer -= -488956642;
		int value1 = state.intStack[state.stackPointer * -1658466193];
		int value2 = state.intStack[1 + state.stackPointer * -1658466193];
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value1 | value2;
	}

	static boolean isReady(int dummy) {
		Player2.loginState = 618312252;
		Player2.loginMode = client.defaultLoginMode;
		return InterfaceOps.setLoginCredentials(Player2.savedToken * -4275401369414176087L == -1L, true, "", "", Player2.savedToken * -4275401369414176087L);
	}

	/**
	 * Clears removedCount, reads entity then player updates, and throws unless the buffer ends at
	 * expectedPosition; the message gives actual then expected, such as "120 118".
	 */
	static final void verifyPosition(BitBuffer buffer, int expectedPosition, int dummy) {
		PlayerSync.removedCount = 0;
		ArraySorter.readEntityUpdates(buffer, 171374569);
		Connection.readPlayerUpdates(buffer, (byte) -32);
		if(expectedPosition != -108120125 * buffer.position) {
			throw new RuntimeException(buffer.position * -108120125 + " " + expectedPosition);
		}
	}

	static {
		SECOND = new Status();
		THIRD = new Status();
	}

	/**
	 * Pops a String from the object stack and sends it; anything else there raises
	 * ClassCastException.
	 */
	static final void loadStringOp(ScriptState state, int dummy) {
		String message = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
		ContentIndex.sendChatMessage(message, true, -1893693007);
	}

	public static void resetState(byte i) {
		MathUtil.shutdownApplet(-2057471973);
	}

	static final void invokeOp(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
		ClientState component = ComponentLookup.lookup(componentId, -1881705990);
		SlotKind.runScriptJump(component, ClientWorker.cache[componentId >> 16], false, 1, state, 1398884848);
	}
}
