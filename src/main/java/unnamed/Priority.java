/*
 * Defines four fixed Priority constants, each built from a rank and an id, and every IntCoded
 * getter returns the same product of id with one constant, so the getters are interchangeable. The
 * values methods list the constants by ascending rank, LOW, NORMAL, HIGH, NONE. Further static
 * helpers run script operations and query widgets and cached definitions.
 */
package unnamed;

public class Priority implements IntCoded {

	final int rank;
	final int id;
	static final Priority NONE = new Priority(3, 0);
	static final Priority LOW = new Priority(0, 2);
	static final Priority HIGH = new Priority(2, 3);
	static final Priority NORMAL = new Priority(1, 1);

	@Override
	public int getOrdinal() {
		return -431978343 * id;
	}

	@Override
	public int getCount() {
		return -431978343 * id;
	}

	@Override
	public int getId(int unused) {
		try {
			return -431978343 * id;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.d(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return -431978343 * id;
	}

	@Override
	public int getWidth() {
		return -431978343 * id;
	}

	/**
	 * A new array on each call, so callers may change it freely.
	 */
	static Priority[] values(byte unused) {
		try {
			return new Priority[] { LOW, NORMAL, HIGH, NONE };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.p(" + ')');
		}
	}

	static Priority[] valuesArray() {
		return new Priority[] { LOW, NORMAL, HIGH, NONE };
	}

	@Override
	public int getHeight() {
		return -431978343 * id;
	}

	Priority(int rankValue, int idValue) {
		try {
			rank = rankValue * 1985005745;
			id = -636925015 * idValue;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.<init>(" + ')');
		}
	}

	static Priority[] valuesCopy() {
		return new Priority[] { LOW, NORMAL, HIGH, NONE };
	}

	/**
	 * Returns false without a session, true for equal ids, otherwise true only if either widget
	 * lies on the other's parent chain. Each walk stops at null or gives false if it returns to
	 * its start node; a null first widget skips the first walk.
	 */
	public static boolean areRelated(int firstId, int secondId, int unused) {
		try {
			if (Client2.implementation != null && Client2.implementation.sessionFor(1842083563) != null) {
				if (firstId == secondId) {
					return true;
				} else {
					Node first = Client2.implementation.sessionFor(1443189967).findWidgetById(firstId, -1197985330);
					Node second = Client2.implementation.sessionFor(1829084163).findWidgetById(secondId, -1197985330);
					Node node = first;
					while (node != null) {
						node = node.getParent(1675925085);
						if (second == node) {
							return true;
						}
						if (first == node) {
							return false;
						}
					}
					Node other = second;
					while (null != other) {
						other = other.getParent(2037094640);
						if (other == first) {
							return true;
						}
						if (second == other) {
							return false;
						}
					}
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.u(" + ')');
		}
	}

	static final void applyIntOp(final ScriptState state, final int unused) {
		try {
			// Reads a key from the int stack, then writes the result of probing the shared config
			// store to the stack.
			final int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.store.probe(key, 50872097);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.auq(" + ')');
		}
	}

	static final void printStringOp(final ScriptState state, final int unused) {
		try {
			// A non-String local throws ClassCastException, which is wrapped like any other
			// failure.
			final String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			DebugConsole.addLine(text, -2045134466);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.tv(" + ')');
		}
	}

	public static int getParentId(final int definitionId, final byte unused) {
		try {
			// Returns -1 when the definition is not cached or its prev link is the secondary
			// cache's sentinel; otherwise the result comes from the flags of the definition before
			// it.
			final Definition definition = (Definition)Registry.primaryCache.findEntry(definitionId);
			if (null == definition) {
				return -1;
			}
			if (definition.prev == Registry.secondaryCache.sentinel) {
				return -1;
			}
			return ((Definition)definition.prev).flags * 1118268941;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gb.h(" + ')');
		}
	}
}
