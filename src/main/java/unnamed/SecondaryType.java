/*
 * Defines three SecondaryType constants whose index is stored scaled, and all accessors return it
 * through one shared multiplier. Also holds static script handlers that pop from or push onto the
 * ScriptState int stack and hand the values to other subsystems.
 */
package unnamed;

public class SecondaryType implements IntCoded {

	public static final SecondaryType DEFAULT = new SecondaryType(2);

	static final SecondaryType FIRST = new SecondaryType(0);

	static final SecondaryType SECOND = new SecondaryType(1);

	final int index;

	/**
	 * getHeight, getId, getWidth, getCount, getDepth and getOrdinal all return the same decoded
	 * index.
	 */
	public int getHeight() {
		return index * 343213119;
	}

	public int getId(int dummy) {
		try {
			return (index * 343213119);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.d(" + ')'));
		}
	}

	SecondaryType(int index) {
		try {
			this.index = index * 1261759423;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.<init>(" + ')'));
		}
	}

	public int getWidth() {
		return index * 343213119;
	}

	public int getCount() {
		return index * 343213119;
	}

	/**
	 * The array comes in SECOND, DEFAULT, FIRST order, which means indexes 1, 2 and 0, so its
	 * positions do not match each constant's index.
	 */
	static SecondaryType[] values() {
		return (new SecondaryType[]{ SecondaryType.SECOND,
				SecondaryType.DEFAULT, SecondaryType.FIRST });
	}

	public int getDepth() {
		return index * 343213119;
	}

	public int getOrdinal() {
		return index * 343213119;
	}

	static final void scriptPlayAnimation(ScriptState state, int dummy) {
		try {
			Animator.sendEntryRequest((state.intStack
					[-1658466193 * (state.stackPointer -= -244478321)]),
					(short) -7530);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.aak(" + ')'));
		}
	}

	/**
	 * Pushes 1 when the shared config's second entry reports enabled, and 0 otherwise.
	 */
	static final void scriptIsMembers(ScriptState state, int dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1]
					= (ConfigDefinition.sharedCache.second.isEnabled(-1552293151) ?
					1 : 0);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.atw(" + ')'));
		}
	}

	/**
	 * Pops one int and passes it on as the active limit.
	 */
	static final void scriptSetWorld(ScriptState state, int dummy) {
		try {
			int worldId = (state.intStack
					[-1658466193 * (state.stackPointer -= -244478321)]);
			TileBounds.setActiveLimit(worldId, (byte) -11);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.awi(" + ')'));
		}
	}

	/**
	 * debugMode picks whose node and source are passed on (the primary queue when it is off). This method moves no stack
	 * pointer itself.
	 */
	static final void scriptOpenWidget(ScriptState state, int dummy) {
		try {
			ScriptBlock processedLayer;
			if (!state.debugMode)
				processedLayer = state.primaryQueue;
			else
				processedLayer = state.secondaryQueue;

			// Hands the chosen block's node and source to resetPlayerState together with the state
			// itself.
			RequestWorker.resetPlayerState
					(processedLayer.node, processedLayer.source, state, (short) 8739);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("ts.iw(" + ')'));
		}
	}
}
