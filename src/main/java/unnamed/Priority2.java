/*
 * Priority2 is a fixed set of three constants, each holding a slot and a rank; its six overridden
 * IntCoded accessors all return the same value derived from the rank. Static helpers read a
 * versioned byte buffer of slot updates and set component argument lists from a popped string.
 * Others update the session target, write a cached slot value, and push a component's scroll
 * position onto the script stack.
 */
package unnamed;

public class Priority2 implements IntCoded {
	public static final Priority2 DEFAULT;

	static final Priority2 ALTERNATE;

	/**
	 * NONE is constructed here, before DEFAULT and ALTERNATE, because static initialization
	 * follows textual order and they are assigned in the static block at the end.
	 */
	static final Priority2 NONE = new Priority2(2, 0);

	final int rank;

	public final int slot;

	@Override
	public int getDepth() {
		return 446973835 * this.rank;
	}

	@Override
	public int getHeight() {
		return 446973835 * this.rank;
	}

	@Override
	public int getOrdinal() {
		return 446973835 * this.rank;
	}

	@Override
	public int getCount() {
		return 446973835 * this.rank;
	}

	@Override
	public int getWidth() {
		return 446973835 * this.rank;
	}

	@Override
	public int getId(int check) {
		try {
			return 446973835 * this.rank;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.d(" + ')');
		}
	}

	Priority2(int slot, int rank) {
		try {
			this.slot = 1518663327 * slot;
			this.rank = rank * 1353033763;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.<init>(" + ')');
		}
	}

	/**
	 * Each call returns a new array in slot order DEFAULT, ALTERNATE, NONE, so a caller can change
	 * it without affecting other callers.
	 */
	static Priority2[] copyValues() {
		return new Priority2[] { DEFAULT, ALTERNATE, NONE };
	}

	static Priority2[] listValues() {
		return new Priority2[] { DEFAULT, ALTERNATE, NONE };
	}

	static Priority2[] allValues() {
		return new Priority2[] { DEFAULT, ALTERNATE, NONE };
	}

	/**
	 * Returns false, reading nothing further, when the first byte is not 2. A second byte of 1
	 * means a field table follows, and that table is read before the slot updates. The method
	 * returns true once loadSlotUpdates completes.
	 */
	public static boolean tryLoad(byte[] data, int check) {
		try {
			PacketBuffer reader = new PacketBuffer(data);
			boolean supported = 2 != reader.readUnsignedByte(-1647851758) ? false : true;
			if (!supported) {
				return false;
			}

			boolean hasTable = 1 == reader.readUnsignedByte(-99001);
			if (hasTable) {
				FieldCodec.readTable(reader, 2028571761);
			}

			ObjectTable.loadSlotUpdates(reader);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.d(" + ')');
		}

		return true;
	}

	/**
	 * Pops a string from the object locals. When popIntArray finds a trigger list for it, the
	 * string's last character is dropped before the rest is parsed into cachedArgs. Unlike
	 * setIntArrayOp, this method does not store the triggers.
	 */
	static final void setStringOp(ClientState component,
			ItemContainer container, ScriptState script, byte check) {
		try {
			String text = (String) script.objectLocals[1858979951
					* (script.counter -= 673486479)];
			int[] triggers = ScriptArgs.popIntArray(text, script, (byte) 85);
			if (null != triggers) {
				text = text.substring(0, text.length() - 1);
			}

			component.cachedArgs = SlotStateA.readArgs(
					text, script, 1180651761);
			component.hasScriptHooks = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.lm(" + ')');
		}
	}

	/**
	 * Works like setStringOp but fills triggeredArgs, and also stores the trigger array, possibly
	 * null, in argTriggers.
	 */
	static final void setIntArrayOp(ClientState component,
			ItemContainer container, ScriptState script, int check) {
		try {
			String text = (String) script.objectLocals[1858979951
					* (script.counter -= 673486479)];
			int[] triggers = ScriptArgs.popIntArray(text, script, (byte) -68);
			if (null != triggers) {
				text = text.substring(0, text.length() - 1);
			}

			component.triggeredArgs = SlotStateA.readArgs(
					text, script, 1732985983);
			component.argTriggers = triggers;
			component.hasScriptHooks = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.ln(" + ')');
		}
	}

	/**
	 * Pops a component id and applies setIntArrayOp to that component; the upper 16 bits of the id
	 * select the container.
	 */
	static final void invokeSetIntArray(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -244478321;
			int componentId = script.intStack[pointer * -1658466193];
			ClientState component = ComponentLookup.getComponent(componentId, -1760117760);
			ItemContainer container = ClientWorker.cache[componentId >> 16];
			setIntArrayOp(component, container, script, -1644612350);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.ml(" + ')');
		}
	}

	/**
	 * Does nothing unless canProceed allows it. Writes the session fields of Player2, as
	 * ObjectDefinition5.setSessionInfo does: a different id resets savedToken before the new id,
	 * name and flag are stored.
	 */
	public static void setPendingTarget(int targetId, String targetName, boolean targetFlag,
			int check) {
		try {
			if (!Checker.canProceed((byte) 2)) {
				return;
			}

			if (-1427590019 * Player2.sessionId != targetId) {
				// savedToken is reset only when the id changes, so sending the same target again
				// keeps the saved token.
				Player2.savedToken = -9197633418845442457L;
			}

			Player2.sessionId = 674587861 * targetId;
			Player2.sessionName = targetName;
			Player2.sessionFlag = targetFlag;
			ScrollElement.setGameState(6, 394619803);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.l(" + ')');
		}
	}

	static final void clearTarget(ClientState component,
			ItemContainer container, ScriptState script, byte check) {
		try {
			component.actions = null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.jj(" + ')');
		}
	}

	/**
	 * Fetches the cached entry for slot using the first argument 7, moves it with retireToFront,
	 * and then stores the value in valueA.
	 */
	static void setSlotValue(int slot, int value, short check) {
		try {
			EntityNode entry = TileCoord.getCachedEntry(7, slot);
			entry.retireToFront((byte) 122);
			entry.valueA = value * -961633103;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.ax(" + ')');
		}
	}

	/**
	 * Takes the component from the secondary queue in debug mode, or from the primary queue
	 * otherwise, and pushes a value derived from its scrollX onto the int stack.
	 */
	static final void pushComponentValue(ScriptState script, int check) {
		try {
			ScriptBlock queue = script.debugMode ? script.secondaryQueue
					: script.primaryQueue;
			ClientState component = queue.node;
			int pointer = script.stackPointer -= 244478321;
			int index = -1658466193 * pointer - 1;
			int value = 1327596793 * component.scrollX;
			script.intStack[index] = value;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tv.pa(" + ')');
		}
	}

	static {
		// DEFAULT gets slot 0 and rank 1, and ALTERNATE gets slot 1 and rank 2; NONE, built
		// earlier, has slot 2 and rank 0.
		DEFAULT = new Priority2(0, 1);
		ALTERNATE = new Priority2(1, 2);
	}
}
