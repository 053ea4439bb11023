/*
 * Maps int keys to their positions in the constructor's array, using open addressing with linear
 * probing over one array of interleaved key and value pairs. A value of -1 marks an empty slot,
 * and since stored values are indices from 0, every lookup also returns -1 for a missing key. The
 * script operations read widget ids, strings and flags from ScriptState and hand them to other
 * handlers or push a result.
 */
package unnamed;

public class IntHashTable {

	/**
	 * Slot s keeps its key at 2s and its value at 2s+1, and the slot count is a power of two, so
	 * the mask is that count minus one.
	 */
	int[] table;

	public int find(int key) {
		// Masking keeps negative keys in range; for example, key -3 with 8 slots starts at slot 5.
		int tableBits = (table.length >> 1) - 1;

		int env;

		// The probe stops at the first empty slot, and the constructor always leaves at least one,
		// so the loop ends.
		for (env = key & tableBits; -1 != table[1 + (env + env)]; env = tableBits & 1 + env) {
			if (key == table[env + env]) {
				return table[1 + (env + env)];
			}
		}

		return -1;
	}
	
	public int lookupChecked(int key, int dummy) {
		try {
			int mask = (this.table.length >> 1) - 1;
			int slot = key & mask;

			while (true) {
				if (-1 == this.table[1 + (slot + slot)]) {
					return -1;
				}

				if (key == this.table[slot + slot]) {
					return this.table[1 + (slot + slot)];
				}

				// Adding one before masking wraps the probe from the last slot back to slot 0.
				slot = 1 + slot & mask;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.p(" + ')');
		}
	}

	public int lookup(int key) {
		int tableBits = (table.length >> 1) - 1;
		int env = key & tableBits;

		while (true) {
			if (-1 == table[1 + (env + env)]) {
				return -1;
			}

			if (key == table[env + env]) {
				return table[1 + (env + env)];
			}

			env = tableBits & 1 + env;
		}
	}

	public int getValue(int key) {
		int mask = (table.length >> 1) - 1;
		int start = key & mask;

		for (int slot = start; -1 != table[1 + (slot + slot)]; slot = mask & 1 + slot) {
			if (key == table[slot + slot]) {
				return table[1 + (slot + slot)];
			}
		}

		return -1;
	}

	public IntHashTable(int[] tables) {
		try {
			// smallest power of two above one and a half times the key count
			int table1;
			// With 5 keys the bound is 7, so the count goes 1, 2, 4, 8 and stops, giving a 16-int
			// array; an empty input gives one slot.
			for (table1 = 1; table1 <= (tables.length >> 1) + tables.length; table1 <<= 1) {
				;
			}

			this.table = new int[table1 + table1];

			int i;
			for (i = 0; i < table1 + table1; ++i) {
				this.table[i] = -1;
			}

			for (i = 0; i < tables.length; ++i) {
				int slot = tables[i] & table1 - 1;

				while (true) {
					// A duplicate key is placed further along its probe, so lookups return the
					// index of its first occurrence.
					if (-1 == this.table[1 + (slot + slot)]) {
						this.table[slot + slot] = tables[i];
						this.table[1 + (slot + slot)] = i;
						break;
					}

					slot = 1 + slot & table1 - 1;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.<init>(" + ')');
		}
	}

	public int search(int key) {
		int tableBits = (table.length >> 1) - 1;
		int env = key & tableBits;

		while (true) {
			if (-1 == table[1 + (env + env)]) {
				return -1;
			}

			if (key == table[env + env]) {
				return table[1 + (env + env)];
			}

			env = tableBits & 1 + env;
		}
	}

	public int fetch(int key) {
		int tableBits = (table.length >> 1) - 1;
		int env = key & tableBits;

		while (true) {
			if (-1 == table[1 + (env + env)]) {
				return -1;
			}

			if (key == table[env + env]) {
				return table[1 + (env + env)];
			}

			env = tableBits & 1 + env;
		}
	}
	
	static final void processWidgetEvent(ScriptState state, int dummy) {
		try {
			ScriptBlock frame = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			ItemContainer.setItemState(frame.node, frame.source, state, -1881498304);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.hp(" + ')');
		}
	}
	
	static final void pushCycleCount(ScriptState state, byte dummy) {
		try {
			ScriptBlock frame = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			ClientState currentState = frame.node;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = currentState.contourF * 2004500933;
		} catch (RuntimeException params) {
			throw ErrorWrapper.wrapError(params, "he.py(" + ')');
		}
	}
	
	static final void runScript(ScriptState state, int dummy) {
		try {
			// After the pointer moves, the int at the new scaled index and the one after it go to
			// setPendingTarget, the second compared with 1, along with text taken from
			// objectLocals at the moved counter.
			state.stackPointer -= -488956642;
			
			String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			
			boolean flag = state.intStack[state.stackPointer * -1658466193 + 1] == 1;
			Priority2.setPendingTarget(state.intStack[state.stackPointer * -1658466193], text, flag, 1998347352);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.ano(" + ')');
		}
	}
	
	static final void logout(ScriptState state, int dummy) {
		try {
			// A popped 1 stores 1 in modeIndex and any other value stores 0; camera flags, a panel
			// and Calendar2 are then refreshed and targeting is switched off.
			boolean drop = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.modeIndex, drop ? 1 : 0, -1922743568);
			SceneType.applyCameraFlags((byte) 0);
			client.uiManager.getPanel(-206750238).open(388906916);
			Calendar2.refresh(-1277668171);
			client.targetModeActive = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.anx(" + ')');
		}
	}
	
	static final void runInterfaceOp(ScriptState state, int defaultVal) {
		try {
			int index = (state.stackPointer -= -244478321) * -1658466193;
			int widgetId = state.intStack[index];
			ClientState component = ComponentLookup.lookupComponent(widgetId, -1079419940);
			// The upper 16 bits of the widget id select the ClientWorker.cache entry passed along
			// with the component.
			EquipmentSet.applyMatchedMode(component, ClientWorker.cache[widgetId >> 16], state, (byte) -37);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "he.ir(" + ')');
		}
	}
	
}
