/*
 * Pools walker objects that test whether a point falls inside any slot of a TileScene, after
 * offsetting the point by the anchor. acquire and borrow pop a pooled instance or create one and
 * set its active flag. release, recycle and returnToPool clear the grid and push the instance back
 * while the pool holds fewer than 200. resetPool and flushPool discard the whole pool. Before a
 * reach test, the caller must set grid and anchor on the instance. The static methods are script
 * and viewport helpers that do not use the pool.
 */
package unnamed;

import java.util.Stack;

public class PathWalker {
	public TileScene grid;
	/**
	 * Shared by all threads; every pool operation synchronizes on this stack.
	 */
	static Stack pool = new Stack();
	boolean active;
	EventQueue2 anchor;

	/**
	 * Scales each slot's radius up by the grid's shift only for the containment test, then scales
	 * it back. For example, a radius of 3 with a shift of 2 is tested as 12 and restored to 3. The
	 * point is offset by the anchor before the containment test, while grid.canPlaceAt receives
	 * the raw x and y. The method returns true at the first slot that passes both checks, and
	 * false when there are no slots.
	 */
	public boolean canReach(Canvas2 canvas, int x, int y) {
		int shift = grid.getFlagsAt(782092767);
		if (grid.slots != null) {
			for (int slot = 0; slot < grid.slots.length; slot++) {
				grid.slots[slot].radius <<= shift;
				if (grid.slots[slot].containsPoint(x + 1274720739 * anchor.count, y + -1926241409 * anchor.sequence) && grid.canPlaceAt(canvas,
						x, y, 1599398555)) {
					// The radius is restored before the early return so the matching slot is not
					// left enlarged.
					grid.slots[slot].radius >>= shift;
					return true;
				}

				grid.slots[slot].radius >>= shift;
			}
		}

		return false;
	}

	/**
	 * Same test as canReach, with failures wrapped under this method's tag.
	 */
	public boolean canPlaceAt(Canvas2 canvas, int x, int y, int unused) {
		try {
			int shift = grid.getFlagsAt(-1060853136);
			if (grid.slots != null) {
				for (int slot = 0; slot < grid.slots.length; slot++) {
					grid.slots[slot].radius <<= shift;
					if (grid.slots[slot].containsPoint(x + 1274720739 * anchor.count, y + -1926241409 * anchor.sequence) && grid.canPlaceAt(canvas,
							x, y, -1865398953)) {
						grid.slots[slot].radius >>= shift;
						return true;
					}

					grid.slots[slot].radius >>= shift;
				}
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.i(" + ')');
		}
	}

	/**
	 * A reused instance keeps its previous anchor; only grid was cleared on release, and active is
	 * always overwritten here.
	 */
	public static PathWalker acquire(boolean active) {
		synchronized (pool) {
			PathWalker result;
			if (pool.isEmpty()) {
				result = new PathWalker();
			} else {
				result = (PathWalker) pool.pop();
			}

			result.active = active;
			return result;
		}
	}

	public static PathWalker borrow(boolean active) {
		synchronized (pool) {
			PathWalker entry;
			if (pool.isEmpty()) {
				entry = new PathWalker();
			} else {
				entry = (PathWalker) pool.pop();
			}

			entry.active = active;
			return entry;
		}
	}

	// the pool keeps at most 200 instances
	static void release(PathWalker pathwalker) {
		// Dropping the grid before pooling keeps pooled walkers from holding the scene. Once the
		// pool already holds 200, the walker is simply not pushed.
		pathwalker.grid = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(pathwalker);
			}
		}
	}

	/**
	 * Same return path as release; any of the three return methods may be used.
	 */
	static void recycle(PathWalker pathwalker) {
		pathwalker.grid = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(pathwalker);
			}
		}
	}

	/**
	 * Same slot test as canReach, radius restore included.
	 */
	public boolean canOccupy(Canvas2 canvas, int x, int y) {
		int shift = grid.getFlagsAt(-720120456);
		if (grid.slots != null) {
			for (int slot = 0; slot < grid.slots.length; slot++) {
				grid.slots[slot].radius <<= shift;
				if (grid.slots[slot].containsPoint(x + 1274720739 * anchor.count, y + -1926241409 * anchor.sequence) && grid.canPlaceAt(canvas,
						x, y, 279887333)) {
					grid.slots[slot].radius >>= shift;
					return true;
				}

				grid.slots[slot].radius >>= shift;
			}
		}

		return false;
	}

	PathWalker() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.<init>(" + ')');
		}
	}

	/**
	 * Pooled instances are discarded; later acquires create fresh walkers until instances are
	 * returned.
	 */
	public static void resetPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	/**
	 * Identical to release and recycle.
	 */
	static void returnToPool(PathWalker pathwalker) {
		pathwalker.grid = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(pathwalker);
			}
		}
	}

	public static void flushPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	/**
	 * Pops three ints: item id, a flag that counts as set only when exactly 1, and an index. The
	 * item's value table is created from client.valueDefaults if missing, so the reads below
	 * always have a table. When the flag is set, the definition's kind picks the stack: kind 1
	 * pushes an int, kind 3 pushes a long, and any other kind pushes an object. Otherwise the
	 * codec for the index extracts bits from the stored int, and the result goes on the int stack.
	 */
	static final void runOpcodeItem(ScriptState state, int unused) {
		try {
			state.stackPointer -= -733434963;
			int itemId = state.intStack[state.stackPointer * -1658466193];
			int flag = 1 == state.intStack[-1658466193 * state.stackPointer + 1] ? 1 : 0;
			int index = state.intStack[state.stackPointer * -1658466193 + 2];
			ObjectState objectState = Clock.uiState.getEntry(itemId, (byte) -61);
			if (objectState.getValues(-1762117884) == null) {
				objectState.createValues(client.valueDefaults, (byte) 73);
			}

			if (flag != 0) {
				ScriptNode variableKey = LabelElement.sharedTracker.findDefinition(index, (byte) 25);
				switch (1960334995 * variableKey.target.kind.code) {
					case 1:
						state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = objectState.getValues(-387617592).getFlag(
								-1086992919 * variableKey.nodeIndex, (byte) 0);
						break;
					case 3:
						state.longStack[(state.depth += 1842016777) * -2115617735 - 1] = objectState.getValues(-831938815).getLongPair(
								variableKey.nodeIndex * -1086992919, 469247301);
						break;
					default:
						state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = objectState.getValues(-1809253228).getObject(
								variableKey.nodeIndex * -1086992919, (short) 2288);
				}
			} else {
				FieldCodec codec = FieldCodec.sharedRegistry.loadEntry(index, (byte) -25);
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = codec.extractBits(objectState.getValues(-884644363).getFlag(
						codec.decodedValue.nodeIndex * -1086992919, (byte) 0), (byte) -40);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.yb(" + ')');
		}
	}

	static final void dispatchUseAction(ScriptState state, byte unused) {
		try {
			// Pops one int and passes it as the view state with -1, -1 and false for the other
			// arguments.
			DateFormatter.setViewState(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1, -1, false, 494672299);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.agi(" + ')');
		}
	}

	/**
	 * The popped value is always consumed. Status 3 is pushed while the shared buffer is not
	 * ready, and the probe result once it is.
	 */
	static final void pushAccountStatus(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			if (!ChartElement.sharedBuffer.isReady()) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 3;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.table.probe(value,
						-207748162);
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.aut(" + ')');
		}
	}

	/**
	 * Stores the five inputs and resets minimap offsets when the tick count reads 6. Only when z
	 * is set and the stored counter reads at least 100 does it derive keyWord and sharedLimit from
	 * the stored values, and it sets cacheKey to the height sampled there minus the height offset.
	 * The three tick fields are reset on every call, whichever branch ran.
	 */
	public static final void applyViewport(int a, int b, int c, int d, int e, boolean z, byte unused) {
		try {
			EffectManager.tickCounter = a * 985357441;
			SceneType.lastIndex = -1018049639 * b;
			Config2.heightOffset = c * 1769934771;
			TileScene.tileCounter = d * -925572991;
			Category.counter = -1459737127 * e;
			if (VarpCondition.tickCount * 387947611 == 6) {
				ToggleElement.resetMinimapOffsets(-2144925237);
			}

			if (z && Category.counter * -1697676695 >= 100) {
				ScriptOpcodes.keyWord = 599021312 + EffectManager.tickCounter * -1375097344;
				NodeHandler.sharedLimit = -2083486464 + SceneType.lastIndex * -859858432;
				ObjectDefinition5.cacheKey = (World.sampleHeight(-1394444441 * ScriptOpcodes.keyWord, NodeHandler.sharedLimit * -915953587,
						SpriteLoader.nextHandle * -627155893, (byte) -119) - Config2.heightOffset * -2078525573) * 952618495;
			}

			VarpCondition.tickCount = 1488257823;
			HeaderElement.tickFlag = 965250537;
			InputState.totalWeight = 1414003965;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sn.gq(" + ')');
		}
	}
}
