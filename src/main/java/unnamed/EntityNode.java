/*
 * Keeps a pool of keyed nodes in entityCache plus two queues that decide when a node may be handed
 * out again. Callers reach a node by slot and index through TileCoord.getCachedEntry, then either
 * mark it with a retire method and write its encoded values, or send it to backQueue with an
 * expiry of now plus DELAY. The take methods drain frontQueue first and fall back to backQueue,
 * stopping at the first node whose expiry has not passed and returning from there only nodes whose
 * stamp flag is set. lookupOrCreate finds or builds nodes by tag and id and records in the static
 * created flag whether it built one.
 */
package unnamed;

/**
 * Pooled node whose stamp keeps a flag in its top bit and a time stamp in the low 63 bits. Its
 * key holds an 8-bit tag over a 56-bit id, and it carries three encoded int values.
 */
public class EntityNode extends LinkNode {
	/**
	 * Slot numbers for the first argument of TileCoord.getCachedEntry; the methods below pass the
	 * same numbers as literals rather than these names.
	 */
	static final int SLOT_1 = 1;
	static final int SLOT_2 = 2;
	static final int SLOT_3 = 3;
	static final int SLOT_4 = 4;
	static final int SLOT_5 = 5;
	static final int SLOT_6 = 6;
	static final int SLOT_7 = 7;
	static final int SLOT_8 = 8;
	static final int SLOT_9 = 9;
	static final int SLOT_10 = 10;
	static final int SLOT_11 = 11;
	static final int SLOT_12 = 12;
	static final int SLOT_13 = 13;
	static final int SLOT_14 = 14;
	static final int SLOT_15 = 15;
	static final int SLOT_17 = 17;
	static final int SLOT_20 = 20;
	static final int SLOT_21 = 21;
	static final int SLOT_22 = 22;
	static final int SLOT_23 = 23;
	/**
	 * These equal Long.MAX_VALUE and Long.MIN_VALUE, which the methods use directly: the stamp
	 * mask and the flag bit of stamp.
	 */
	static final long STATE_MASK = 9223372036854775807L;
	static final long HIGH_BIT = -9223372036854775808L;
	/**
	 * Holds the nodes built by lookupOrCreate, keyed by the tag-and-id composite; it is created
	 * with the argument 16.
	 */
	static PlayerState entityCache;
	/**
	 * Nodes retired while their time part is zero wait here; the take methods poll it before
	 * backQueue and return its nodes with no time or flag check.
	 */
	static EntryList2 frontQueue;
	/**
	 * Added to MonotonicClock.currentTime when a node is sent to backQueue, so the node becomes
	 * takeable 500 clock units later.
	 */
	static final long DELAY = 500L;
	/**
	 * Nodes given an expiry; the take methods remove from here only once the polled node's expiry
	 * is not later than the current time.
	 */
	static EntryList2 backQueue;
	/**
	 * True only if the latest lookupOrCreate call built a new node; applyMappedValue reads it to
	 * decide whether to seed valueA.
	 */
	static boolean created;
	String label;
	/**
	 * Stored multiplied by -961633103; applyMappedValue reads it back by multiplying by
	 * -1507515311, so every write and read must keep this pair of constants.
	 */
	int valueA;
	/**
	 * Stored multiplied by -23545305 by every writer in this class.
	 */
	int valueB;
	/**
	 * Stored multiplied by -1929223407 by every writer in this class.
	 */
	int valueC;
	static {
		// All shared state is built once at class load; created starts false until lookupOrCreate
		// builds a node.
		frontQueue = new EntryList2();
		backQueue = new EntryList2();
		entityCache = new PlayerState(16);
		created = (false);
	}

	/**
	 * Only the low 8 bits of extra survive the shift by 56, and uid bits above 56 would overlap
	 * the tag; getTypeTag and getKeyBits split the two back apart. For extra 4 and uid 10 the
	 * composite is 0x040000000000000A before it is scaled for storage.
	 */
	EntityNode(int extra, long uid) {
		try {
			// type tag in the top 8 bits, id in the low 56 bits
			key = ((long) extra << 56 | uid) * 923883784606114079L;
		} catch(RuntimeException e) {
			// Rethrows any runtime failure through ErrorWrapper with a label naming this method;
			// the other try blocks in this class do the same.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.<init>(").append(')').toString());
		}
	}

	/**
	 * Like the other prepare methods, this fetches the node for its slot and index, marks it
	 * through retireToFront, then stores each value in its encoded form.
	 */
	static void prepareSlot4Triple(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(4, index);
		entityNode.retireToFront((byte) 51);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	/**
	 * Gives the node an expiry of now + DELAY and adds it to backQueue; a node already flagged by
	 * a retire call keeps its flag and becomes takeable at that expiry. At time 1000 the decoded
	 * stamp becomes 1500, with the top bit added if it was set.
	 */
	void returnToBackQueue(int dummy1 /* dummy param */) {
		try {
			// keep the high bit, store the expiry time in the remaining bits
			stamp = ((MonotonicClock.currentTime(-80022318) + DELAY | (stamp) * 281202903362440833L & Long.MIN_VALUE))
					* -3571761144534650495L;
			backQueue.add(this, -2067264877);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.bb(").append(')').toString());
		}
	}

	/**
	 * Single-value variant: only valueA is written, so valueB and valueC keep whatever the node
	 * already held.
	 */
	static void prepareSlot1Value(int index, int valueA) {
		EntityNode entNode = TileCoord.getCachedEntry(1, index);
		entNode.retireToFront((byte) 91);
		entNode.valueA = valueA * -961633103;
	}

	static void prepareSlot13Value(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(13, index);
		node.retireToFront((byte) 96);
		node.valueA = valueA * -961633103;
	}

	/**
	 * The boolean is stored as 1 or 0 before encoding, so true reads back as 1 through the valueA
	 * decode.
	 */
	static void prepareSlot22Flag(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(22, index);
		node.retireToFront((byte) 109);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	/**
	 * Pair variant: writes valueA and valueB and leaves valueC as it was.
	 */
	static void prepareSlot9Pair(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(9, index);
		entityNode.retireToFront((byte) 31);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	/**
	 * Sets the flag bit while keeping the time part. A node whose time is 0 joins frontQueue at
	 * once; one with a time, say 1500, is not queued again here and is taken from backQueue once
	 * the clock reaches 1500.
	 */
	void retireToFront(byte flag) {
		try {
			// set the high bit; nodes without a pending time go straight to the front queue
			stamp = (281202903362440833L * stamp | Long.MIN_VALUE) * -3571761144534650495L;
			// Tested after the flag is written; getStateBits masks the flag off, so only the time
			// part decides.
			if(getStateBits(316703998) == 0L) {
				frontQueue.add(this, -1185498373);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.bv(").append(')').toString());
		}
	}

	/**
	 * Each dispatch method fetches the node for its slot and index and passes it to
	 * returnToBackQueue, starting its DELAY wait.
	 */
	public static void dispatchSlot9(int taskIndex) {
		TileCoord.getCachedEntry(9, taskIndex).returnToBackQueue(573357923);
	}

	/**
	 * Empties the cache buckets and both queues.
	 */
	static void clearAllPools() {
		entityCache.clearBuckets(-162291298);
		backQueue.clear(-488839357);
		frontQueue.clear(-488839357);
	}

	/**
	 * A key built from tag 4 and id 10 yields 4 here.
	 */
	int getTypeTag(byte dummy2) {
		try {
			// The top 8 bits of the decoded key, which is the tag passed to the constructor.
			return (int) (key * 9213653822186543839L >>> 56 & 0xFFL);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.bz(").append(')').toString());
		}
	}

	/**
	 * Returns the next node free for reuse, or null. frontQueue wins outright; otherwise backQueue
	 * is polled until it yields null or a node whose expiry lies ahead, and either case returns
	 * null without looking further. Nodes whose flag bit is clear are detached and dropped as the
	 * loop passes them. A flagged node with expiry 1500 is returned at time 1500 but not at 1499.
	 */
	static EntityNode takeFreeEntity() {
		EntityNode node = (EntityNode) frontQueue.poll(-2079385293);
		if(node == null) {
			do {
				node = (EntityNode) backQueue.poll(-2083203694);
				if(null == node) {
					return null;
				}
				// Strictly greater: a node whose expiry equals the current time is taken.
				if(node.getStateBits(1972611753) > MonotonicClock.currentTime(-1472367524)) {
					return null;
				}
				// Detached before the flag test, so an unflagged node is detached here too even
				// though the loop does not return it.
				node.unlinkChecked(-2049137519);
				node.unlinkChecked((byte) 1);
			} while((281202903362440833L * node.stamp & Long.MIN_VALUE) == 0L);
			return node;
		} else {
			// frontQueue nodes are detached the same way and returned with no check of time or
			// flag.
			node.unlinkChecked(-490958531);
			node.unlinkChecked((byte) 1);
			return node;
		}
	}

	/**
	 * Low 56 bits of the decoded key, the uid given to the constructor; for tag 4 and id 10 this
	 * yields 10.
	 */
	long getKeyBits(int flags1) {
		try {
			return key * 9213653822186543839L & 72057594037927935L;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.bs(").append(')').toString());
		}
	}

	/**
	 * Same three clears as clearAllPools.
	 */
	static void flushAllPools(int check) {
		entityCache.clearBuckets(-1793763242);
		backQueue.clear(-488839357);
		frontQueue.clear(-488839357);
	}

	/**
	 * Same steps as takeFreeEntity: frontQueue first, then expired, flagged nodes from backQueue,
	 * else null.
	 */
	static EntityNode takeRecycled() {
		EntityNode node = (EntityNode) frontQueue.poll(-2122368132);
		if(node == null) {
			do {
				node = (EntityNode) backQueue.poll(-2091638062);
				if(null == node) {
					return null;
				}

				if(node.getStateBits(1138365385) > MonotonicClock.currentTime(-1962830065)) {
					return null;
				}

				node.unlinkChecked(262040920);
				node.unlinkChecked((byte) 1);
			} while((281202903362440833L * node.stamp & Long.MIN_VALUE) == 0L);

			return node;
		} else {
			node.unlinkChecked(-1305795554);
			node.unlinkChecked((byte) 1);
			return node;
		}
	}

	/**
	 * Time part of stamp: the low 63 bits after decoding, with the flag bit cleared.
	 */
	long getStateBits(int paramA) {
		try {
			// For a stamp set at time 1000 by returnToBackQueue this yields 1500 whether or not
			// the flag is set.
			return stamp * 281202903362440833L & Long.MAX_VALUE;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("anz.be(").append(')').toString());
		}
	}

	/**
	 * Another copy of the take logic in takeFreeEntity, with the same null cases and flag filter.
	 */
	static EntityNode takeFromPool() {
		EntityNode entity = (EntityNode) frontQueue.poll(-2074976969);
		if(entity == null) {
			do {
				entity = (EntityNode) backQueue.poll(-2139250663);
				if(null == entity) {
					return null;
				}

				if(entity.getStateBits(1154643370) > MonotonicClock.currentTime(-910510842)) {
					return null;
				}

				entity.unlinkChecked(-1363461565);
				entity.unlinkChecked((byte) 1);
			} while((281202903362440833L * entity.stamp & Long.MIN_VALUE) == 0L);

			return entity;
		} else {
			entity.unlinkChecked(-167396755);
			entity.unlinkChecked((byte) 1);
			return entity;
		}
	}

	/**
	 * nodeIndex is held multiplied by a constant on ScriptNode; multiplying by -1086992919 turns
	 * it into the index passed here, as in the other dispatchTile methods and applyMappedValue.
	 */
	public static void dispatchTile1(ScriptNode caller) {
		TileCoord.getCachedEntry(1, caller.nodeIndex * -1086992919).returnToBackQueue(-961413277);
	}

	public static void dispatchTileAlt1(ScriptNode caller) {
		TileCoord.getCachedEntry(1, caller.nodeIndex * -1086992919).returnToBackQueue(-2091637683);
	}

	/**
	 * Same write as prepareSlot1Value; only the byte handed to retireToFront differs.
	 */
	static void prepareSlot1ValueB(int index, int valueA) {
		EntityNode entNode = TileCoord.getCachedEntry(1, index);
		entNode.retireToFront((byte) 92);
		entNode.valueA = valueA * -961633103;
	}

	/**
	 * Same slot-13 write as prepareSlot13Value with a different retire byte; prepareSlot13ValueC
	 * repeats it.
	 */
	static void prepareSlot13ValueB(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(13, index);
		node.retireToFront((byte) 37);
		node.valueA = valueA * -961633103;
	}

	static void prepareSlot13ValueC(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(13, index);
		node.retireToFront((byte) 33);
		node.valueA = valueA * -961633103;
	}

	public static void dispatchTile1C(ScriptNode caller) {
		TileCoord.getCachedEntry(1, caller.nodeIndex * -1086992919).returnToBackQueue(-1576447142);
	}

	/**
	 * Same as prepareSlot22Flag apart from the byte given to retireToFront.
	 */
	static void prepareSlot22Flag2(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(22, index);
		node.retireToFront((byte) 28);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	/**
	 * Slot-12 single-value write; prepareSlot12ValueB differs only in the byte passed on.
	 */
	static void prepareSlot12Value(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(12, index);
		node.retireToFront((byte) 28);
		node.valueA = valueA * -961633103;
	}

	static void prepareSlot12ValueB(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(12, index);
		node.retireToFront((byte) 31);
		node.valueA = valueA * -961633103;
	}

	/**
	 * Slot-15 single-value write.
	 */
	static void prepareSlot15Value(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(15, index);
		node.retireToFront((byte) 127);
		node.valueA = valueA * -961633103;
	}

	static void prepareSlot5Value(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(5, index);
		node.retireToFront((byte) 103);
		node.valueA = valueA * -961633103;
	}

	/**
	 * Slot-23 boolean write stored as 1 or 0; prepareSlot23FlagB repeats it.
	 */
	static void prepareSlot23Flag(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(23, index);
		node.retireToFront((byte) 99);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	static void prepareSlot23FlagB(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(23, index);
		node.retireToFront((byte) 106);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	/**
	 * Uses slot 2 with the decoded nodeIndex; dispatchTile2B does the same.
	 */
	public static void dispatchTile2(ScriptNode caller) {
		TileCoord.getCachedEntry(2, caller.nodeIndex * -1086992919).returnToBackQueue(-1328234873);
	}

	/**
	 * Slot-3 dispatch; dispatchSlot3B differs only in the int passed to returnToBackQueue.
	 */
	public static void dispatchSlot3(int index) {
		TileCoord.getCachedEntry(3, index).returnToBackQueue(1244286790);
	}

	public static void dispatchSlot7(int index) {
		TileCoord.getCachedEntry(7, index).returnToBackQueue(-83306617);
	}

	public static void dispatchSlot7B(int index) {
		TileCoord.getCachedEntry(7, index).returnToBackQueue(-1727132177);
	}

	public static void dispatchSlot23(int index) {
		TileCoord.getCachedEntry(23, index).returnToBackQueue(1619345008);
	}

	/**
	 * Same three encoded writes as prepareSlot4Triple with a different retire byte.
	 */
	static void prepareSlot4TripleB(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(4, index);
		entityNode.retireToFront((byte) 49);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	public static void dispatchSlot5(int index) {
		TileCoord.getCachedEntry(5, index).returnToBackQueue(385002793);
	}

	public static void dispatchSlot5B(int index) {
		TileCoord.getCachedEntry(5, index).returnToBackQueue(138320157);
	}

	/**
	 * Same stamp update and backQueue add as returnToBackQueue, but without the ErrorWrapper
	 * wrapping, so a runtime failure reaches the caller unwrapped.
	 */
	void requeueSelf() {
		stamp = ((MonotonicClock.currentTime(107815582) + DELAY | (stamp) * 281202903362440833L & Long.MIN_VALUE))
				* -3571761144534650495L;
		backQueue.add(this, -771039442);
	}

	public static void dispatchSlot13(int index) {
		TileCoord.getCachedEntry(13, index).returnToBackQueue(653605779);
	}

	public static void dispatchSlot8(int index) {
		TileCoord.getCachedEntry(8, index).returnToBackQueue(795954714);
	}

	static void prepareSlot4TripleC(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(4, index);
		entityNode.retireToFront((byte) 89);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	/**
	 * Slot-8 triple write; prepareSlot8TripleB repeats it with another retire byte.
	 */
	static void prepareSlot8Triple(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(8, index);
		entityNode.retireToFront((byte) 20);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	static void prepareSlot8TripleB(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(8, index);
		entityNode.retireToFront((byte) 75);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	/**
	 * Slot-10 triple write; the B and C variants below differ only in the retire byte.
	 */
	static void prepareSlot10Triple(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(10, index);
		entityNode.retireToFront((byte) 18);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	static void prepareSlot10TripleB(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(10, index);
		entityNode.retireToFront((byte) 101);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	static void prepareSlot10TripleC(int index, int valueA, int valueB, int valueC) {
		EntityNode entityNode = TileCoord.getCachedEntry(10, index);
		entityNode.retireToFront((byte) 22);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
		entityNode.valueC = ( valueC) * -1929223407;
	}

	public static void dispatchSlot8B(int index) {
		TileCoord.getCachedEntry(8, index).returnToBackQueue(1479575214);
	}

	public static void dispatchSlot9B(int index) {
		TileCoord.getCachedEntry(9, index).returnToBackQueue(-498203892);
	}

	public static void dispatchSlot9C(int index) {
		TileCoord.getCachedEntry(9, index).returnToBackQueue(1634593323);
	}

	public static void dispatchSlot9D(int index) {
		TileCoord.getCachedEntry(9, index).returnToBackQueue(-1292030820);
	}

	/**
	 * Slot-9 pair writes; this and the next variant match prepareSlot9Pair apart from the retire
	 * byte.
	 */
	static void prepareSlot9PairB(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(9, index);
		entityNode.retireToFront((byte) 35);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	static void prepareSlot9PairC(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(9, index);
		entityNode.retireToFront((byte) 22);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	static void prepareSlot9PairD(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(9, index);
		entityNode.retireToFront((byte) 47);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	/**
	 * Slot-11 pair write; prepareSlot11PairB repeats it.
	 */
	static void prepareSlot11Pair(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(11, index);
		entityNode.retireToFront((byte) 90);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	static void prepareSlot11PairB(int index, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(11, index);
		entityNode.retireToFront((byte) 33);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	/**
	 * Slot-10 dispatch.
	 */
	public static void dispatchSlot10(int index) {
		TileCoord.getCachedEntry(10, index).returnToBackQueue(-1829889333);
	}

	public static void dispatchSlot11(int index) {
		TileCoord.getCachedEntry(11, index).returnToBackQueue(1462188352);
	}

	public static void dispatchSlot22(int index) {
		TileCoord.getCachedEntry(22, index).returnToBackQueue(310177290);
	}

	public static void dispatchSlot12(int index) {
		TileCoord.getCachedEntry(12, index).returnToBackQueue(388687469);
	}

	public static void dispatchSlot12B(int index) {
		TileCoord.getCachedEntry(12, index).returnToBackQueue(-271058021);
	}

	/**
	 * Slot-7 single-value write; prepareSlot7ValueB repeats it.
	 */
	static void prepareSlot7Value(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(7, index);
		node.retireToFront((byte) 106);
		node.valueA = valueA * -961633103;
	}

	static void prepareSlot7ValueB(int index, int valueA) {
		EntityNode node = TileCoord.getCachedEntry(7, index);
		node.retireToFront((byte) 85);
		node.valueA = valueA * -961633103;
	}

	public static void dispatchSlot15(int index) {
		TileCoord.getCachedEntry(15, index).returnToBackQueue(941956363);
	}

	public static void dispatchSlot15B(int index) {
		TileCoord.getCachedEntry(15, index).returnToBackQueue(-1359202355);
	}

	/**
	 * Four slot-21 dispatch methods follow with the same effect.
	 */
	public static void dispatchSlot21(int index) {
		TileCoord.getCachedEntry(21, index).returnToBackQueue(304575921);
	}

	public static void dispatchSlot21B(int index) {
		TileCoord.getCachedEntry(21, index).returnToBackQueue(-349184636);
	}

	public static void dispatchSlot21C(int index) {
		TileCoord.getCachedEntry(21, index).returnToBackQueue(-26866931);
	}

	public static void dispatchSlot21D(int index) {
		TileCoord.getCachedEntry(21, index).returnToBackQueue(-950637502);
	}

	public static void dispatchSlot3B(int index) {
		TileCoord.getCachedEntry(3, index).returnToBackQueue(113918450);
	}

	public static void dispatchSlot22B(int index) {
		TileCoord.getCachedEntry(22, index).returnToBackQueue(-326473523);
	}

	/**
	 * Uses slot 1, as dispatchTile1 does, with the decoded nodeIndex.
	 */
	public static void dispatchTile3(ScriptNode caller) {
		TileCoord.getCachedEntry(1, caller.nodeIndex * -1086992919).returnToBackQueue(-2075265539);
	}

	public static void dispatchTile4(ScriptNode caller) {
		TileCoord.getCachedEntry(1, caller.nodeIndex * -1086992919).returnToBackQueue(-1339518416);
	}

	public static void dispatchSlot22C(int index) {
		TileCoord.getCachedEntry(22, index).returnToBackQueue(-133187942);
	}

	/**
	 * The index is the long paramB << 32 | index; paramB 2 and index 5 give 0x0000000200000005.
	 * index is widened with its sign, so a negative one also sets the upper 32 bits.
	 */
	public static void dispatchSlot17(int index, int paramB) {
		TileCoord.getCachedEntry(17, (long) paramB << 32 | index).returnToBackQueue(664881571);
	}

	/**
	 * Same composite index as dispatchSlot17, under slot 20.
	 */
	public static void dispatchSlot20(int index, int paramB) {
		TileCoord.getCachedEntry(20, (long) paramB << 32 | index).returnToBackQueue(1488673515);
	}

	/**
	 * Slot-22 boolean write with yet another retire byte.
	 */
	static void prepareSlot22Flag3(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(22, index);
		node.retireToFront((byte) 3);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	static void prepareSlot22Flag4(int index, boolean valueA) {
		EntityNode node = TileCoord.getCachedEntry(22, index);
		node.retireToFront((byte) 2);
		node.valueA = (valueA ? 1 : 0) * -961633103;
	}

	/**
	 * Same as requeueSelf.
	 */
	void requeueSelfB() {
		stamp = ((MonotonicClock.currentTime(1483849577) + DELAY | (stamp) * 281202903362440833L & Long.MIN_VALUE))
				* -3571761144534650495L;
		backQueue.add(this, -1999809850);
	}

	/**
	 * Unwrapped copy of getStateBits.
	 */
	long getStateBitsB() {
		return stamp * 281202903362440833L & Long.MAX_VALUE;
	}

	/**
	 * Unwrapped copy of getKeyBits.
	 */
	long getKeyBitsB() {
		return key * 9213653822186543839L & 72057594037927935L;
	}

	public static void dispatchTile2B(ScriptNode caller) {
		TileCoord.getCachedEntry(2, caller.nodeIndex * -1086992919).returnToBackQueue(-863525822);
	}

	/**
	 * Writes two values, valueA and valueB, to the slot-17 node found under paramB << 32 | index;
	 * the retire byte is 76 - 9 = 67.
	 */
	static void prepareSlot17Triple(int index, int paramB, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(17, (long) paramB << 32 | index);
		entityNode.retireToFront((byte) (76-9));
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	/**
	 * Unwrapped copy of getTypeTag.
	 */
	int getTypeTagB() {
		return (int) (key * 9213653822186543839L >>> 56 & 0xFFL);
	}
	long getStateBitsC() {
		return stamp * 281202903362440833L & Long.MAX_VALUE;
	}

	/**
	 * Same as prepareSlot17Triple with retire byte 85.
	 */
	static void prepareSlot17Triple2(int index, int paramB, int valueA, int valueB) {
		EntityNode entityNode = TileCoord.getCachedEntry(17, (long) paramB << 32 | index);
		entityNode.retireToFront((byte) 85);
		entityNode.valueA = (valueA) * -961633103;
		entityNode.valueB = ( valueB) * -23545305;
	}

	public static void dispatchSlot8C(int index) {
		TileCoord.getCachedEntry(8, index).returnToBackQueue(-671711453);
	}

	/**
	 * Same flag-and-maybe-queue step as retireToFront without the wrapper; retireSelfB and
	 * retireSelfC repeat it.
	 */
	void retireSelf() {
		stamp = (281202903362440833L * stamp | Long.MIN_VALUE) * -3571761144534650495L;
		if(getStateBits(1096930833) == 0L) {
			frontQueue.add(this, -134768423);
		}
	}

	void retireSelfB() {
		stamp = (281202903362440833L * stamp | Long.MIN_VALUE) * -3571761144534650495L;
		if(getStateBits(2035827484) == 0L) {
			frontQueue.add(this, -365940381);
		}
	}

	void retireSelfC() {
		stamp = (281202903362440833L * stamp | Long.MIN_VALUE) * -3571761144534650495L;
		if(getStateBits(1668838159) == 0L) {
			frontQueue.add(this, -1092991893);
		}
	}

	/**
	 * Unwrapped copy of getKeyBits.
	 */
	long getKeyBitsC() {
		return key * 9213653822186543839L & 72057594037927935L;
	}
	/**
	 * Updates valueA of a slot-1 node through a FieldCodec: the codec loaded for indexSlot1 names
	 * the node by its decoded nodeIndex, and insertBits merges mappedIndex into the decoded valueA
	 * before it is stored encoded again. The node is then retired. loadEntry and getCachedEntry
	 * sit outside the try, so their failures reach the caller.
	 */
	static void applyMappedValue(int indexSlot1, int mappedIndex) {
		FieldCodec codec = FieldCodec.sharedRegistry.loadEntry(indexSlot1, (byte) 45);
		EntityNode entity = TileCoord.getCachedEntry(1, codec.decodedValue.nodeIndex * -1086992919);
		try {
			// created reflects only the most recent lookupOrCreate call; when that call built a
			// node, valueA is first seeded from textureCache.evaluateSecond before the bits are
			// merged.
			if(created) {
				entity.valueA = BoxElement.textureCache.evaluateSecond(codec.decodedValue, -1868753918) * -961633103;
			}
			// -1507515311 turns the stored valueA back into its plain value for insertBits; the
			// result is stored encoded with -961633103.
			entity.valueA = codec.insertBits(entity.valueA * -1507515311, mappedIndex, (byte) 23)
					* -961633103;
			// Reached only when both steps above succeed; a LoadException skips the retire.
			entity.retireToFront((byte) 76);
		} catch(LoadException exc) {
			// The error is reported with indexSlot1 as its text; valueA may already hold a value
			// written before the throw.
			TimeSync.reportError("" + indexSlot1, exc, -1198433832);
		}
	}

	/**
	 * Slot-4 dispatch.
	 */
	public static void dispatchSlot4(int index) {
		TileCoord.getCachedEntry(4, index).returnToBackQueue(1979841728);
	}

	/**
	 * Same as requeueSelf.
	 */
	void requeueSelfC() {
		stamp = ((MonotonicClock.currentTime(1456729536) + DELAY | (stamp) * 281202903362440833L & Long.MIN_VALUE))
				* -3571761144534650495L;
		backQueue.add(this, -1498443136);
	}

	/**
	 * Another slot-1 single-value write with its own retire byte.
	 */
	static void prepareSlot1ValueC(int index, int valueA) {
		EntityNode entNode = TileCoord.getCachedEntry(1, index);
		entNode.retireToFront((byte) 125);
		entNode.valueA = valueA * -961633103;
	}

	/**
	 * Unwrapped copy of getTypeTag.
	 */
	int getTypeTagC() {
		return (int) (key * 9213653822186543839L >>> 56 & 0xFFL);
	}
	/**
	 * Finds the node for a tag and id in entityCache, or builds and inserts one. created is
	 * cleared first, so after the call it is true only when this call built the node. Tag 21 and
	 * id 7 look up 0x1500000000000007.
	 */
	static EntityNode lookupOrCreate(int indexSlot21, long indexSlot22) {
		created = false;
		EntityNode entNode = (EntityNode) entityCache.findEntry((long)  indexSlot21 << 56 | indexSlot22);
		if(entNode == null) {
			entNode = new EntityNode(indexSlot21, indexSlot22);
			// Inserted under the decoded key, the same composite value used for the lookup
			// above.
			entityCache.insertNode(entNode, 9213653822186543839L * entNode.key);
			created = true;
		}
		return entNode;
	}
	/**
	 * Unwrapped copy of getKeyBits.
	 */
	long getKeyBitsD() {
		return key * 9213653822186543839L & 72057594037927935L;
	}

	/**
	 * Unwrapped copy of getTypeTag.
	 */
	int getTypeTagD() {
		return (int) (key * 9213653822186543839L >>> 56 & 0xFFL);
	}
	/**
	 * Unwrapped copies of getStateBits, here and below.
	 */
	long getStateBitsD() {
		return stamp * 281202903362440833L & Long.MAX_VALUE;
	}
	long getStateBitsE() {
		return stamp * 281202903362440833L & Long.MAX_VALUE;
	}

}
