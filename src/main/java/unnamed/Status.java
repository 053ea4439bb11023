package unnamed;

/**
 * The nine instances ZERO through EIGHT carry levels 0 to 8. equals is not overridden, so they
 * compare by identity.
 */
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
	final int level;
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
	}
	Status(int i) {
		try {
			level = (i * 1855887535);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pd.<init>(").append(')').toString());
		}
	}

	static final void pushClientFlag(ScriptState state, int dummy) {
		try {
			// Pushes -2 when requestState is 0 and -1 when it is 1; otherwise it pushes the
			// request result.
			if (0 == client.requestState * -215015291)
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -2;
			else if (1 == -215015291 * client.requestState)
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			else
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (client.requestResult * 961736107);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pd.xj(").append(')').toString());
		}
	}

	static final void pushVertexValue(ScriptState state, byte dummy) {
		try {
			// While the cursor is below instanceCount, the next buffer entry is pushed and the
			// cursor advances. Masking with 0xffff keeps pushed values in 0..65535, apart from the
			// -1 that signals a null or exhausted buffer.
			if (null != SceneUpdater.shortBuffer
					&& 1578743391 * NamedEntry.variantFlags < (StatusHintPanel.instanceCount * -273407857))
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (SceneUpdater.shortBuffer[(NamedEntry.variantFlags += 819209631) * 1578743391 - 1] & 0xffff);
			else
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pd.aft(").append(')').toString());
		}
	}
}
