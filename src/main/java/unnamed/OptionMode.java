/*
 * Defines a fixed set of OptionMode constants, each holding an index, a group and sticky and
 * visible flags, which are read through the IntCoded getters. The static helpers that follow work
 * on shared client state. Several of them read operands from a ScriptState int stack by moving
 * stackPointer, and write a result back in place. findSelectedIndex combines the mouse position
 * with the action menu layout to find the hovered entry. upsertEntry keeps one record per position
 * key in SceneObject3.temporaryObjects.
 */
package unnamed;

import java.applet.Applet;

public class OptionMode implements IntCoded {

	static final OptionMode MODE_FOURTH;

	public final int group;

	public final boolean sticky;

	public final boolean visible;

	static final OptionMode MODE_SECOND;

	static final OptionMode MODE_FIFTH;

	static final OptionMode MODE_FIRST;

	/**
	 * Kept in the scaled form the constructor stores, and turned back by one shared multiplier in
	 * every getter.
	 */
	final int index;

	static final OptionMode MODE_THIRD;

	public static Archive clientCallback;

	/**
	 * Its field initializer runs before the static block, so this constant, with index 0 and group
	 * -1, exists before the other five modes.
	 */
	static final OptionMode MODE_NONE = new OptionMode(0, -1, true, false, true);

	@Override
	public int getId(int dummy) {
		try {
			return index * -264979003;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.d(" + ')');
		}
	}

	/**
	 * The index and group are stored multiplied by fixed constants, and getId reverses the index
	 * scaling when it reads it.
	 */
	OptionMode(int index, int group, boolean enabled, boolean sticky, boolean visible) {
		try {
			this.index = index * -379340531;
			this.group = group * 1078827969;
			this.sticky = sticky;
			this.visible = visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.<init>(" + ')');
		}
	}

	/**
	 * getWidth, getHeight, getDepth, getOrdinal and getCount all return the same index-derived
	 * value as getId.
	 */
	@Override
	public int getWidth() {
		return index * -264979003;
	}

	@Override
	public int getHeight() {
		return index * -264979003;
	}

	@Override
	public int getDepth() {
		return index * -264979003;
	}

	@Override
	public int getOrdinal() {
		return index * -264979003;
	}

	@Override
	public int getCount() {
		return index * -264979003;
	}

	static {
		// The modes take indexes 1 to 5 in order, with groups 0, 1, 8, 9 and 10.
		MODE_FIRST = new OptionMode(1, 0, true, true, true);
		MODE_SECOND = new OptionMode(2, 1, true, true, false);
		MODE_THIRD = new OptionMode(3, 8, false, true, true);
		MODE_FOURTH = new OptionMode(4, 9, false, false, true);
		MODE_FIFTH = new OptionMode(5, 10, false, true, true);
	}

	/**
	 * Pops a code from the int stack, then adjusts the pointer again and writes 1 or 0 into the
	 * slot below it, according to whether tryLoadByIndex accepted that code on the selected queue.
	 */
	static final void popTestResult(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -244478321;
			int code = state.intStack[state.stackPointer * -1658466193];
			ScriptBlock block;
			// debugMode picks secondaryQueue over primaryQueue, the same choice that executeScript
			// makes.
			if (state.debugMode) {
				block = state.secondaryQueue;
			} else {
				block = state.primaryQueue;
			}
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = block.tryLoadByIndex(code, -1, (byte) 0) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.bi(" + ')');
		}
	}

	/**
	 * Reads two adjacent ints at the lowered pointer and passes them to sharedPool.startSprite,
	 * without pushing any result.
	 */
	static final void invokeVmAction(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -488956642;
			int first = state.intStack[state.stackPointer * -1658466193];
			int second = state.intStack[state.stackPointer * -1658466193 + 1];
			ScriptEngine.sharedPool.startSprite(first, second, (byte) -67);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.td(" + ')');
		}
	}

	// Returns the id of the list entry under the mouse, or -1 if there is none.
	static int findSelectedIndex(int dummy) {
		try {
			// A hit is looked for only while no component is active.
			if (null == client.activeComponent) {
				if (!ActionMenu.active) {
					// With the menu closed, target mode answers from PlayerState2.instance and
					// otherwise from the menu's head node. If target mode is on but instance is
					// null, the result is -1.
					if (client.targetModeActive) {
						if (null != PlayerState2.instance) {
							return -1225566943 * PlayerState2.instance.sizeX;
						}
					} else if (null != ActionMenu.headNode) {
						return -1225566943 * ActionMenu.headNode.sizeX;
					}
				} else {
					// The open menu takes one of three paths. Without a submenu there is a single
					// column. With one, there is the main column of channels, or else the active
					// channel's own column at its own x range and top.
					Archive2 sampler = Packets.pickCurrentSettings(-2019543164);
					int mouseX = ScriptState.keyboard.getX(-270357030);
					int mouseY = ScriptState.keyboard.getY(2106859564);
					if (!ActionMenu.hasSubMenu) {
						if (mouseX > -1297430053 * ScriptOps4.stateCounter
								&& mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId) {
							int hovered = -1;
							// Rows are laid out from the bottom up. For example, with a menu top
							// of 100, a row height of 15 and 3 entries in the non-compact layout,
							// row 0 gets a base of 31+100+30=161 and row 2 gets 131.
							for (int row = 0; row < 891295323 * ActionMenu.entryCount; ++row) {
								int rowBase;
								if (ActionMenu.compactLayout) {
									rowBase = 20 + -1453961095 * MenuLayout.menuY + sampler.ascent * 720847107 + 1
											+ (891295323 * ActionMenu.entryCount - 1 - row) * (ActionMenu.rowHeight * -358083351);
								} else {
									rowBase = 31 + MenuLayout.menuY * -1453961095
											+ (891295323 * ActionMenu.entryCount - 1 - row) * (ActionMenu.rowHeight * -358083351);
								}
								// The row is hit when mouseY lies strictly between the base minus
								// the font ascent minus one and the base plus the descent. The
								// last matching row wins.
								if (mouseY > rowBase - sampler.ascent * 720847107 - 1
										&& mouseY < rowBase + sampler.descent * 1181388821) {
									hovered = row;
								}
							}
							if (hovered != -1) {
								int index = 0;
								// Walks entryList in order until the count reaches the hovered
								// row. If the list is shorter than that, the method falls through
								// to -1.
								ListEntryIterator iterator = new ListEntryIterator(ActionMenu.entryList);
								for (EntityDef slot = (EntityDef) iterator.nextEntry((byte) -1);
										null != slot;
										slot = (EntityDef) iterator.next()) {
									if (index++ == hovered) {
										return slot.sizeX * -1225566943;
									}
								}
							}
						}
					} else if (mouseX > ScriptOps4.stateCounter * -1297430053
							&& mouseX < ScriptOps4.stateCounter * -1297430053 + NodeTable.nextId * 948444857) {
						int hovered = -1;
						// Here rows go downward from the top, so row 0 sits nearest the menu top.
						for (int row = 0; row < 1391177981 * ActionMenu.visibleCount; ++row) {
							int rowBase;
							if (ActionMenu.compactLayout) {
								rowBase = 1
										+ (sampler.ascent * 720847107 + (20 + MenuLayout.menuY * -1453961095))
										+ row * (ActionMenu.rowHeight * -358083351);
							} else {
								rowBase = 31 + MenuLayout.menuY * -1453961095 + row * (ActionMenu.rowHeight * -358083351);
							}
							if (mouseY > rowBase - sampler.ascent * 720847107 - 1
									&& mouseY < rowBase + sampler.descent * 1181388821) {
								hovered = row;
							}
						}
						if (-1 != hovered) {
							int index = 0;
							LinkedNodeIterator iterator = new LinkedNodeIterator(ActionMenu.channelList);
							for (NodeQueue listNode = (NodeQueue) iterator.resetAndNext((byte) -32);
									listNode != null;
									listNode = (NodeQueue) iterator.next()) {
								if (index++ == hovered) {
									// Takes the value from the element before the sentinel in the
									// channel node's inner list.
									return -1225566943 * ((EntityDef) listNode.list.sentinel.prev).sizeX;
								}
							}
						}
					} else if (null != ActionMenu.activeChannel
							&& mouseX > IndexFile.readCount * 1454785987
							&& mouseX < 1454785987 * IndexFile.readCount + 859112719 * StackUtils.frameCounter) {
						int hovered = -1;
						for (int row = 0; row < -1194292711 * ActionMenu.activeChannel.refCount; ++row) {
							int rowBase;
							if (ActionMenu.compactLayout) {
								rowBase = (sampler.ascent * 720847107 + (-1889774485 * ParamConfig.counter + 20) + 1)
										+ row * (ActionMenu.rowHeight * -358083351);
							} else {
								rowBase = 31 + ParamConfig.counter * -1889774485 + row * (ActionMenu.rowHeight * -358083351);
							}
							if (mouseY > rowBase - 720847107 * sampler.ascent - 1
									&& mouseY < rowBase + sampler.descent * 1181388821) {
								hovered = row;
							}
						}
						if (-1 != hovered) {
							int index = 0;
							LinkedNodeIterator iterator = new LinkedNodeIterator(ActionMenu.activeChannel.list);
							for (EntityDef slot = (EntityDef) iterator.resetAndNext((byte) -27);
									null != slot;
									slot = (EntityDef) iterator.next()) {
								if (index++ == hovered) {
									return -1225566943 * slot.sizeX;
								}
							}
						}
					}
				}
			}
			// Every path without a hit ends here.
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.at(" + ')');
		}
	}

	/**
	 * Stores the applet and host in shared static fields that other code reads.
	 */
	public static void setHostApplet(Applet applet, String host, byte dummy) {
		try {
			MoveMode.applet = applet;
			Settings.host = host;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.p(" + ')');
		}
	}

	/**
	 * Updates the temporary loc change with matching x, y, z and kind, or appends a new one to
	 * SceneObject3.temporaryObjects, then sets its new model id, frame and model data and marks it
	 * changed and not removed.
	 */
	static void upsertEntry(int x, int y, int z, int kind, int start, int end, ProfileInfo data, int dummy) {
		try {
			SceneObject3 found = null;
			// A linear search in which all four keys must match, and the first match is used.
			for (SceneObject3 entry = (SceneObject3) SceneObject3.temporaryObjects.first((byte) 7); null != entry; entry = (SceneObject3) SceneObject3.temporaryObjects.next(2099832523)) {
				if (x == -737967777 * entry.objectId && y == entry.tileX * -375532855
						&& entry.tileY * 822421721 == z && 1920870245 * entry.plane == kind) {
					found = entry;
					break;
				}
			}
			if (null == found) {
				// A new record is appended only when no match was found, so this method never adds
				// a second record for the same key.
				found = new SceneObject3();
				found.objectId = x * -55502177;
				found.plane = kind * -2088652179;
				found.tileX = y * 1469376377;
				found.tileY = z * 800380777;
				SceneObject3.temporaryObjects.appendNodeAlt(found, (byte) 68);
			}
			found.newModelId = start * 585009561;
			found.newAnimationFrame = end * 937887127;
			found.model = data;
			// These flags are set on both the update path and the insert path.
			found.changed = true;
			found.removed = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.d(" + ')');
		}
	}

	/**
	 * Chooses the queue by debugMode and hands its node and source, together with the state, to
	 * MoveMode.updateMovement.
	 */
	static final void executeScript(ScriptState state, int dummy) {
		try {
			ScriptBlock layer;
			if (state.debugMode) {
				layer = state.secondaryQueue;
			} else {
				layer = state.primaryQueue;
			}

			MoveMode.updateMovement(layer.node, layer.source, state, -1978065192);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mq.cn(" + ')');
		}
	}
}
