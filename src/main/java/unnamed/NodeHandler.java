/*
 * Reports an archive's load progress through the SlotIndex interface and holds two static helpers
 * for the script layer. indexFor and size both answer 100 once archive.loadAll succeeds and
 * otherwise answer the archive's own progress; peekFirst, getAt and peekLast always answer
 * Status.THIRD. appendChildNode adds a new ClientState child under a container item and records it
 * in a ScriptState queue block, where ClientUpdates.updateComponent later reads it.
 */
package unnamed;

public class NodeHandler implements SlotIndex {

	/**
	 * Set once in the constructor; every progress query delegates to it.
	 */
	final Archive archive;

	static int pendingCount;

	public static int sharedLimit;

	// Camera statics, each held encoded: read as value * -915953587.
	public static int smoothZ;

	// Read as entryCount * 1028688703.
	public static int entryCount;

	@Override
	public Status peekFirst() {
		return Status.THIRD;
	}

	@Override
	public int indexFor(byte dummy) {
		try {
			// loadAll is called again on every query, and getProgress is consulted only while it
			// returns false.
			if (this.archive.loadAll((byte) -128)) {
				return 100;
			} else {
				return this.archive.getProgress(1532862947);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("nz.p(").append(')').toString());
		}
	}

	@Override
	public Status getAt(int dummy) {
		try {
			return Status.THIRD;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("nz.d(").append(')').toString());
		}
	}

	@Override
	public int size() {
		return this.archive.loadAll((byte) -113) ? 100 : this.archive.getProgress(1483113546);
	}

	NodeHandler(Archive archive) {
		try {
			this.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("nz.<init>(").append(')').toString());
		}
	}

	@Override
	public Status peekLast() {
		return Status.THIRD;
	}

	/**
	 * Preconditions: layoutType must be nonzero, and children must be added in index order because
	 * slot childIndex - 1 must already be filled. Either failure throws a RuntimeException, which
	 * is then wrapped.
	 */
	static void appendChildNode(ItemContainer container, int index, int layoutType, int childIndex, boolean secondary, ScriptState state, int dummy) {
		try {
			if (layoutType == 0) {
				throw new RuntimeException();
			}

			ClientState parent = container.items[index];
			// On first use, a single array is created and used as both childDefinitions and
			// childDefinitionsB.
			if (null == parent.childDefinitions) {
				parent.childDefinitions = new ClientState[childIndex + 1];
				parent.childDefinitionsB = parent.childDefinitions;
			}
			
			// Grow the child arrays so that childIndex fits, keeping them shared if they were shared.
			if (parent.childDefinitions.length <= childIndex) {
				// Shared arrays stay shared after growing, while separate arrays are each copied
				// into their own larger array. Example: length 2 with childIndex 4 gives new
				// arrays of length 5 with slots 0 and 1 copied.
				if (parent.childDefinitions == parent.childDefinitionsB) {
					ClientState[] grown = new ClientState[1 + childIndex];
					for (int i = 0; i < parent.childDefinitions.length; ++i) {
						grown[i] = parent.childDefinitions[i];
					}

					parent.childDefinitionsB = grown;
					parent.childDefinitions = grown;
				} else {
					ClientState[] grown = new ClientState[childIndex + 1];
					ClientState[] grownB = new ClientState[childIndex + 1];
					for (int i = 0; i < parent.childDefinitions.length; ++i) {
						grown[i] = parent.childDefinitions[i];
						grownB[i] = parent.childDefinitionsB[i];
					}

					parent.childDefinitions = grown;
					parent.childDefinitionsB = grownB;
				}
			}
			if (childIndex > 0 && null == parent.childDefinitions[childIndex - 1]) {
				throw new RuntimeException("" + (childIndex - 1));
			}

			ClientState child = new ClientState();
			child.layoutType = layoutType * 1551349631;
			child.packedFlags = (child.uniqueSeed = 1 * parent.uniqueSeed) * -576520387;
			child.recolorHashSeed = 509102219 * childIndex;
			parent.childDefinitions[childIndex] = child;
			// The second store is needed only when the arrays are separate; when they are shared,
			// the first store covers both.
			if (parent.childDefinitionsB != parent.childDefinitions) {
				parent.childDefinitionsB[childIndex] = child;
			}

			ScriptBlock layer;
			if (secondary) {
				layer = state.secondaryQueue;
			} else {
				layer = state.primaryQueue;
			}

			// Records the container and the new child on the chosen queue so later script calls
			// act on this child, then invalidates the parent.
			layer.source = container;
			layer.node = child;
			Helper.invalidate(parent, -380911674);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("nz.y(")
					.append(')')
					.toString());
		}

	}
	

	static final void pushFlag(ScriptState state, byte dummy) {
		try {
			// Writes 1 when TextRenderer.isEnabled returns true and 0 otherwise into intStack, at
			// the slot just below the adjusted stackPointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = TextRenderer
					.isEnabled(-868271886) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("nz.ang(").append(')').toString());
		}
	}


}
