package unnamed;

import java.util.Iterator;

/**
 * Chained hash table keyed by long. Each bucket is a circular list headed by a sentinel node.
 */
public final class PlayerState implements Iterable {

	int size;
	LinkedNode2[] buckets;
	long lastHash;
	/**
	 * The node after the one last returned by the cursor walk. Saving it before returning lets
	 * callers unlink the returned node without breaking the walk.
	 */
	LinkedNode2 spare;
	/**
	 * Next candidate for nextMatch. Null once the chain is exhausted.
	 */
	LinkedNode2 lookup;
	/**
	 * Bucket walk position used by nextFromCursor. 149578449 * cursor - 1 is the index of the
	 * bucket being walked.
	 */
	int cursor;
	public static Camera sharedContext;
	// The local player's skills (ScriptDecoder; its vars are NodeCache.sharedAzone.store). The value is not in this tree.
	public static PlayerData current;
	/**
	 * The tile the local player was last sent walking to (the minimap flag), stored scaled: set
	 * with * 909535585 and * -629026549, read back with * -1774191967 and * 1264808611; -1 for none.
	 */
	static int lastTileX;
	static int lastTileY;
	/** Set false each time the player picks a destination; true when a type 14 update (WeakIdentityMap) sets it. */
	static boolean destinationFlag;
	/**
	 * The map-function markers of the locs found by the reachability scan (Token.markReachable fills
	 * them through WindowElement.queueSound; the minimap draws them): loc id, tile x and tile y at
	 * one index. The count is stored scaled (+= 1713909543 per marker, read * 233853079).
	 */
	static int pathCount;
	static int[] objectIds = new int[1000];
	static int[] xs = new int[1000];
	static int[] ys = new int[1000];
	/** Stored scaled (set * -1990963495, read * 295784809); -1 for none. ScriptEngine stores the local player's index in it; the minimap compares it with a marker's level. */
	static int syncedIndex;
	/** The clip corners that getClipBounds saves before the minimap is drawn and fillRect puts back. */
	static int[] viewBounds = new int[4];
	/**
	 * Options of the minimap bake (ModelLoader4.canRenderMinimap): batched draws the whole map into
	 * one offscreen layer, noClip ends the batch per cell and shows the partial image, skipEntities
	 * leaves out the reachability scan of marker locs. All off unless set.
	 */
	// The value is not in this tree.
	static boolean batched;
	// The value is not in this tree.
	static boolean noClip;
	// The value is not in this tree.
	static boolean skipEntities;
	/** The bake stage, set to 0 by every finished bake. */
	static int stage;
	/** The minimap state the server sends, stored scaled (set * -473097109, read * 190361667); 2 and 5 leave the scene undrawn. */
	static int mode;
	/** The marker indices (ValueHolder, an index into the static elements) kept at the last minimap bake; the minimap draws them. */
	static NodeRing valueSink = new NodeRing();

	
	/**
	 * Clears all buckets of this hash table, unlinking every entry and clearing the lookup and iteration state.
	 *
	 * @param unused unused parameter
	 */
	public void clearBuckets(int unused) {
		try {
			int i = 0;
			// The loop ends only when the sentinel points to itself, so unlinkChecked must detach
			// the node from the ring.
			while (i < 991734263 * size) {
				LinkedNode2 sentinel = buckets[i];
				while (true) {
					LinkedNode2 node = sentinel.next;
					if (sentinel == node)
						break;
					node.unlinkChecked(254683083);
				}
				i++;
			}
			// Drops stale references so nextMatch and the cursor walk cannot return removed nodes.
			lookup = null;
			spare = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.l(" + ')');
		}
	}

	
	public LinkedNode2 nextInCursor() {
		if (149578449 * cursor > 0
				&& buckets[149578449 * cursor - 1] != spare) {
			LinkedNode2 node = spare;
			spare = node.next;
			return node;
		}
		while (149578449 * cursor < size * 991734263) {
			LinkedNode2 node = buckets[(cursor -= 1705298383) * 149578449 - 1].next;
			if (buckets[149578449 * cursor - 1] != node) {
				spare = node.next;
				return node;
			}
		}
		return null;
	}

	
	/**
	 * Finds the entry in the hash table with the given key.
	 *
	 * @param key the key to look up
	 * @return the node whose key matches the given key, or null if not found
	 */
	public LinkedNode2 findEntry(long key) {
		try {
			// Saved for nextMatch, which rebuilds the bucket and key from lastHash.
			lastHash = 6611090753161680421L * key;
			// The mask keeps the index within 0 to n - 1. Only a power-of-two count spreads keys
			// over every bucket.
			LinkedNode2 sentinel = buckets[(int) ((key) & (size) * 991734263 - 1)];
			lookup = sentinel.next;
			while (lookup != sentinel) {
				// Stored keys are multiplied by 9213653822186543839L before comparison. insertNode
				// and addNode store with 923883784606114079L, so these factors must stay in step.
				if ((lookup.key) * 9213653822186543839L == key) {
					LinkedNode2 result = lookup;
					// Advances past the match so that nextMatch returns further nodes with the
					// same key.
					lookup = lookup.next;
					return result;
				}
				lookup = lookup.next;
			}
			lookup = null;
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.p(" + ')');
		}
	}

	public PlayerState(int i) {
		try {
			cursor = 0;
			size = 83290055 * i;
			buckets = new LinkedNode2[i];
			for (int index = 0; index < i; index++) {
				// An empty bucket is a sentinel whose next and prev point to itself. Every walk
				// stops when it gets back to the sentinel.
				LinkedNode2 sentinel = buckets[index] = new LinkedNode2();
				sentinel.next = sentinel;
				sentinel.prev = sentinel;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.<init>(" + ')');
		}
	}

	public int countNodes(short i) {
		try {
			int count = 0;
			for (int bucketIndex = 0; bucketIndex < 991734263 * size; bucketIndex++) {
				LinkedNode2 sentinel = buckets[bucketIndex];
				for (LinkedNode2 node = sentinel.next;
						sentinel != node;
						node = node.next)
					count++;
			}
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.u(" + ')');
		}
	}

	
	public LinkedNode2 nextMatch() {
		if (null == lookup)
			return null;
		// Rebuilds the bucket from lastHash the same way findEntry indexes by key. It must follow
		// a findEntry call on this table.
		LinkedNode2 sentinel = buckets[(int) ((lastHash) * (-3123389152305621587L) & (size) * 991734263 - 1)];
		while (sentinel != lookup) {
			if ((lastHash) * (-3123389152305621587L) == (lookup.key) * 9213653822186543839L) {
				LinkedNode2 result = lookup;
				lookup = lookup.next;
				return result;
			}
			lookup = lookup.next;
		}
		lookup = null;
		return null;
	}

	
	/**
	 * Removes every node in every bucket of this hash table, leaving all buckets empty.
	 */
	public void clearNodes() {
		int i = 0;
		while (i < 991734263 * size) {
			LinkedNode2 sentinel = buckets[i];
			while (true) {
				LinkedNode2 node = sentinel.next;
				if (sentinel == node)
					break;
				node.unlinkChecked(-985981162);
			}
			i++;
		}
		lookup = null;
		spare = null;
	}

	/**
	 * Resets the walk to before the first bucket and returns the first node, or null if the table
	 * is empty.
	 */
	public LinkedNode2 rewindNext(byte i) {
		try {
			cursor = 0;
			return nextFromCursor(1113010983);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.v(" + ')');
		}
	}

	public LinkedNode2 nextFromCursor(int i) {
		try {
			// While inside a bucket, returns the saved successor until it reaches that bucket's
			// sentinel.
			if (149578449 * cursor > 0
					&& buckets[149578449 * cursor - 1] != spare) {
				LinkedNode2 node = spare;
				spare = node.next;
				return node;
			}
			while (149578449 * cursor < size * 991734263) {
				// Moves cursor to the next bucket and takes that bucket's first node. Empty
				// buckets are skipped by looping.
				LinkedNode2 node = buckets[(cursor -= 1705298383) * 149578449 - 1].next;
				if (buckets[149578449 * cursor - 1] != node) {
					spare = node.next;
					return node;
				}
			}
			// All buckets are exhausted. The walk restarts only when cursor is reset.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.h(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeIterator2(this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.iterator(" + ')');
		}
	}

	public Iterator nodeIterator() {
		return new NodeIterator2(this);
	}


	public Iterator nodeIteratorCopy() {
		return new NodeIterator2(this);
	}

	public Iterator nodeIteratorFresh() {
		return new NodeIterator2(this);
	}

	
	/**
	 * Finds the entry in the hash table with the given key.
	 *
	 * @param key the key to look up
	 * @return the node whose key matches the given key, or null if not found
	 */
	public LinkedNode2 findByKey(long key) {
		lastHash = 6611090753161680421L * key;
		LinkedNode2 sentinel = buckets[(int) ((key) & (size) * 991734263 - 1)];
		lookup = sentinel.next;
		while (lookup != sentinel) {
			if ((lookup.key) * 9213653822186543839L == key) {
				LinkedNode2 result = lookup;
				lookup = lookup.next;
				return result;
			}
			lookup = lookup.next;
		}
		lookup = null;
		return null;
	}

	

	public LinkedNode2 lookupNode(long key) {
		lastHash = 6611090753161680421L * key;
		LinkedNode2 sentinel = buckets[(int) ((key) & (size) * 991734263 - 1)];
		lookup = sentinel.next;
		while (lookup != sentinel) {
			if ((lookup.key) * 9213653822186543839L == key) {
				LinkedNode2 result = lookup;
				lookup = lookup.next;
				return result;
			}
			lookup = lookup.next;
		}
		lookup = null;
		return null;
	}

	/**
	 * nodes must hold at least countNodes() entries. Otherwise the array write fails, and the
	 * failure is wrapped.
	 */
	public int copyNodesInto(LinkedNode2[] nodes, byte unused) {
		try {
			int count = 0;
			for (int bucketIndex = 0; bucketIndex < size * 991734263; bucketIndex++) {
				LinkedNode2 sentinel = buckets[bucketIndex];
				for (LinkedNode2 node = sentinel.next; sentinel != node; node = node.next)
					nodes[count++] = node;
			}
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.a(" + ')');
		}
	}

	public int collectNodes(LinkedNode2[] nodes) {
		int count = 0;
		for (int bucketIndex = 0; bucketIndex < size * 991734263; bucketIndex++) {
			LinkedNode2 sentinel = buckets[bucketIndex];
			for (LinkedNode2 node = sentinel.next; sentinel != node; node = node.next)
				nodes[count++] = node;
		}
		return count;
	}

	public LinkedNode2 nextMatchingNode(int unused) {
		try {
			if (null == lookup)
				return null;
			LinkedNode2 bucket = buckets[(int) ((lastHash) * (-3123389152305621587L) & (size) * 991734263 - 1)];
			while (bucket != lookup) {
				if ((lastHash) * (-3123389152305621587L) == (lookup.key) * 9213653822186543839L) {
					LinkedNode2 result = lookup;
					lookup = lookup.next;
					return result;
				}
				lookup = lookup.next;
			}
			lookup = null;
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.d(" + ')');
		}
	}

	
	/**
	 * Removes every entry from this hash table by unlinking all nodes in every bucket.
	 */
	public void removeAll() {
		int i = 0;
		while (i < 991734263 * size) {
			LinkedNode2 sentinel = buckets[i];
			while (true) {
				LinkedNode2 node = sentinel.next;
				if (sentinel == node)
					break;
				node.unlinkChecked(-1647679243);
			}
			i++;
		}
		lookup = null;
		spare = null;
	}

	public void insertNode(LinkedNode2 node, long key) {
		try {
			// A node already in a ring is unlinked first. Relinking it directly would corrupt its
			// old chain.
			if (node.prev != null)
				node.unlinkChecked(-670712993);
			LinkedNode2 targetBucket = buckets[(int) ((key) & (size) * 991734263 - 1)];
			// Appends before the sentinel, at the tail. Duplicate keys are kept, and findEntry
			// returns the earliest one inserted.
			node.prev = targetBucket.prev;
			node.next = targetBucket;
			node.prev.next = node;
			node.next.prev = node;
			node.key = 923883784606114079L * key;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.w(" + ')');
		}
	}

	public LinkedNode2 firstNode() {
		cursor = 0;
		return nextFromCursor(204203114);
	}

	public LinkedNode2 firstEntry() {
		cursor = 0;
		return nextFromCursor(-229404668);
	}

	public LinkedNode2 firstElement() {
		cursor = 0;
		return nextFromCursor(-828167737);
	}


	public LinkedNode2 firstBucketNode() {
		cursor = 0;
		return nextFromCursor(-956049309);
	}

	
	/**
	 * Returns the next node of the bucket-by-bucket walk, continuing in the current bucket
	 * before moving on to the next one.
	 *
	 * @return the next entry in the hash table, or null if all buckets have been exhausted
	 */
	public LinkedNode2 nextCursorNode() {
		if (149578449 * cursor > 0
				&& buckets[149578449 * cursor - 1] != spare) {
			LinkedNode2 node = spare;
			spare = node.next;
			return node;
		}
		while (149578449 * cursor < size * 991734263) {
			LinkedNode2 node = buckets[(cursor -= 1705298383) * 149578449 - 1].next;
			if (buckets[149578449 * cursor - 1] != node) {
				spare = node.next;
				return node;
			}
		}
		return null;
	}

	
	/**
	 * Returns the next node of the bucket-by-bucket walk, continuing in the current bucket
	 * before moving on to the next one.
	 *
	 * @return the next entry in the hash table, or null if all buckets have been exhausted
	 */
	public LinkedNode2 nextCursorEntry() {
		if (149578449 * cursor > 0
				&& buckets[149578449 * cursor - 1] != spare) {
			LinkedNode2 node = spare;
			spare = node.next;
			return node;
		}
		while (149578449 * cursor < size * 991734263) {
			LinkedNode2 node = buckets[(cursor -= 1705298383) * 149578449 - 1].next;
			if (buckets[149578449 * cursor - 1] != node) {
				spare = node.next;
				return node;
			}
		}
		return null;
	}

	public void addNode(LinkedNode2 node, long key) {
		if (node.prev != null)
			node.unlinkChecked(-1179317037);
		LinkedNode2 bucket = buckets[(int) ((key) & (size) * 991734263 - 1)];
		node.prev = bucket.prev;
		node.next = bucket;
		node.prev.next = node;
		node.next.prev = node;
		node.key = 923883784606114079L * key;
	}

	static final void applyStackOp(ScriptState state, byte unused) {
		try {
			state.stackPointer -= -488956642;
			// Reads the two operands from adjacent slots of the int stack, a at the lower index.
			int a = state.intStack[state.stackPointer * -1658466193];
			int b = state.intStack[1 + -1658466193 * state.stackPointer];
			// Writes the result of sumWeightedValues back into the int stack after moving
			// stackPointer a second time.
			state.intStack[(state.stackPointer -= 244478321)
					* -1658466193 - 1] = SpawnMode
					.sumWeightedValues(a, b, true, false, 1428407981);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yx.vh(" + ')');
		}
	}

	
}
