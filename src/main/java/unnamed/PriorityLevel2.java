/*
 * Defines four fixed levels, each holding an index and a value, both stored times a multiplier.
 * Every IntCoded accessor returns the same product, value times 1012855793, so width, id, ordinal,
 * count, height and depth all agree for one level. The static methods are client hooks: one
 * expires the shared caches, and the rest are script handlers that read ScriptState operands and
 * act on widgets, frame rates, queued entries or strings.
 */
package unnamed;

public class PriorityLevel2 implements IntCoded {

	/**
	 * The constants are declared out of index order. Their value argument differs from the index;
	 * for example, LEVEL_0 has index 0 and value argument 2.
	 */
	public static final PriorityLevel2 LEVEL_0 = new PriorityLevel2(0, 2);
	public static final PriorityLevel2 LEVEL_2 = new PriorityLevel2(2, 1);
	public static final PriorityLevel2 LEVEL_3 = new PriorityLevel2(3, 0);
	public static final PriorityLevel2 LEVEL_1 = new PriorityLevel2(1, 3);

	public final int index;
	final int value;

	public static int lastLoadId;

	/**
	 * Each of the six accessors below computes the same product from value.
	 */
	@Override
	public int getWidth() {
		return 1012855793 * value;
	}

	@Override
	public int getId(int dummy) {
		try {
			return 1012855793 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.d(" + ')');
		}
	}

	PriorityLevel2(int indexValue, int idValue) {
		try {
			index = indexValue * 728769067;
			value = idValue * -24666863;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.<init>(" + ')');
		}
	}

	@Override
	public int getOrdinal() {
		return 1012855793 * value;
	}

	@Override
	public int getCount() {
		return 1012855793 * value;
	}

	@Override
	public int getHeight() {
		return 1012855793 * value;
	}

	@Override
	public int getDepth() {
		return 1012855793 * value;
	}

	/**
	 * Releases the soft entries of all four shared caches together (LruCache.expireAll, whose check
	 * values these calls carry). Nothing here repopulates them.
	 */
	public static void resetModes(int dummy) {
		try {
			ClientState.largeCache.expireAll(-1542913576);
			ClientState.objectCache.expireAll(-1618150134);
			ClientState.tinyCache.expireAll(-1972089900);
			ClientState.smallCache.expireAll(-1833065634);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.k(" + ')');
		}
	}

	static void pushComparison(ScriptState state, int dummy) {
		try {
			// the top of the stack is replaced in place by the result
			int actual = state.intStack[state.stackPointer * -1658466193 - 1];
			// The operand selects an entry in ClientUpdater.sharedFrame, which is tested against
			// the shared az. The boolean is written back as 1 or 0.
			boolean result = ClientUpdater.sharedFrame.getEntry(actual, 542095102)
					.matches(NodeCache.sharedAzone, -1985187641);
			state.intStack[state.stackPointer * -1658466193 - 1] = result ? 1 : 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.r(" + ')');
		}
	}

	static final void runQueueAction(ScriptState state, byte dummy) {
		try {
			// The operand is a widget id. The looked-up widget goes, with the script state, to
			// RenderBase.queueEntry.
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ClientState widget = ComponentLookup.getWidget(key, -538831415);
			RenderBase.queueEntry(widget, state, -236313127);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.qm(" + ')');
		}
	}

	static final void pushFrameRate(ScriptState state, byte dummy) {
		try {
			// Passes the rate option's current value and 200 to measureFrameRate. The result is
			// written one slot below the moved pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = OpcodeHelper
					.measureFrameRate(ConfigDefinition.sharedCache.rateOption.getValue(-1885853458), 200, (short) -11614);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.apf(" + ')');
		}
	}

	static final void applyFrameEntry(ScriptState state, int dummy) {
		try {
			ClientState frameId;
			ItemContainer level;
			// debugMode decides which queue supplies the widget and its container. The other queue
			// is not read.
			if (state.debugMode) {
				frameId = state.secondaryQueue.node;
				level = state.secondaryQueue.source;
			} else {
				frameId = state.primaryQueue.node;
				level = state.primaryQueue.source;
			}
			LocRemover.handleComponent(frameId, level, state, 1018597677);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.eu(" + ')');
		}
	}

	static final void pushMaskedValue(ScriptState state, short dummy) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// Keeps the low 14 bits, since 16383 is 2^14 - 1. For example, 16385 becomes 1 and -1
			// becomes 16383, so the result is never negative.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value & 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.ua(" + ')');
		}
	}

	static final void setTargetAndRefresh(ClientState clientState, ItemContainer component, ScriptState state, int dummy) {
		try {
			clientState.animationId = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * 1807244953;
			Helper.invalidate(clientState, -335215683);
			// A slot update is requested only when recolorHashSeed times -757604573 is -1 and the
			// component is not mutable. This happens after invalidation.
			if (clientState.recolorHashSeed * -757604573 == -1 && !component.mutable) {
				SampleFormat.requestSlotUpdate(clientState.uniqueSeed * 635282719, 1705471061);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.ec(" + ')');
		}
	}

	static final void setTextValue(ClientState clientState, ItemContainer component, ScriptState state, int dummy) {
		try {
			String input = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			// When ScriptArgs.popIntArray returns non-null for the string, its last character is
			// dropped before parsing; for example, "abc" becomes "ab". An empty string in that
			// case throws, and the catch below wraps it.
			if (ScriptArgs.popIntArray(input, state, (byte) 11) != null) {
				input = input.substring(0, input.length() - 1);
			}
			clientState.cachedArgs = SlotStateA.readArgs(input, state, 1600115360);
			clientState.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hu.ni(" + ')');
		}
	}
}
