/*
 * Keeps entries in two places at once: a slot array indexed by number, and a hash index keyed by
 * the hasher's hash of each entry's name. This lets an entry be found either by slot or by name.
 * insert and putNode place an entry at a slot and reject a name already held at a different slot.
 * When needed, they grow the array by doubling and rebuild the index. The removal methods unlink
 * the entry from the index and null its array position.
 */
package unnamed;

public class NodeTable {

	final NameHasher hasher;

	/**
	 * The slot array's length is always a power of two, starting from the constructor. The
	 * doubling growth keeps it that way.
	 */
	ScriptOps5[] slots;

	/**
	 * Hash index over all entries, sized to the slot array's capacity. It is replaced whenever the
	 * array grows.
	 */
	PlayerState index;

	static int nextId = 0;

	public static SequenceLoader sharedBuffer;

	public static Archive archive;

	public static int pendingCount = 0;

	public void insert(int slot, String name, ScriptOps5 entry, byte flag) {
		try {
			ScriptOps5 other = this.findByName(name, -787705373);
			if (null != other) {
				if (other.count * 97734499 != slot) {
					throw new IllegalArgumentException(name);
				}
			}
			// Whatever entry occupied the slot is removed first. If the same name was already at
			// this slot, it is simply replaced.
			this.removeAt(slot, (byte) 122);
			int capacity;
			// The capacity is at least 1 from the constructor, so the doubling loop ends. For
			// example, with 8 slots and slot 20 the capacity goes 8, 16, 32, and the new capacity
			// is 32.
			if (slot >= this.slots.length) {
				// double the capacity until the slot fits, then rebuild the hash index
				for (capacity = this.slots.length; slot >= capacity; capacity += capacity) {
				}
				// Existing entries are re-inserted under their stored key rather than a fresh hash
				// of their label. Only the new entry is hashed with hashName below.
				this.index = new PlayerState(capacity);
				for (int idx = 0; idx < this.slots.length; ++idx) {
					ScriptOps5 cursor = this.slots[idx];
					if (null != cursor) {
						this.index.insertNode(cursor, cursor.key * 9213653822186543839L);
					}
				}
				ScriptOps5[] grown = new ScriptOps5[capacity];
				for (int idx = 0; idx < this.slots.length; ++idx) {
					grown[idx] = this.slots[idx];
				}
				this.slots = grown;
			}
			// The slot is stored in count times -2078234037, and removeAt and the duplicate check
			// read it back times 97734499. The two multipliers are used as a pair. Slot and label
			// are set before the entry is indexed.
			entry.count = -2078234037 * slot;
			entry.label = name;
			this.index.insertNode(entry, hasher.hashName(name, (byte) 9));
			slots[slot] = entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.i(" + ')');
		}
	}

	/**
	 * A slot beyond the current capacity returns null instead of throwing.
	 */
	public ScriptOps5 getAt(int slot, int dummy) {
		try {
			if (slot >= this.slots.length) {
				return null;
			} else {
				return this.slots[slot];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.p(" + ')');
		}
	}

	/**
	 * Nulls the array position recorded in the entry's own count. insert keeps that position equal
	 * to the slot.
	 */
	void clearSlot(int slot) {
		ScriptOps5 entry = this.getAt(slot, -2143440094);
		if (entry != null) {
			entry.unlink(-1113429565);
			this.slots[97734499 * entry.count] = null;
		}

	}

	/**
	 * Rounds the hint up to a power of two. For example, a hint of 5 gives 8, and a hint of 0 or 1
	 * gives 1.
	 */
	public NodeTable(int sizeHint, NameHasher hasher) {
		try {
			int size;
			// round the size up to a power of two
			for (size = 1; size < sizeHint; size += size) {
			}
			this.index = new PlayerState(size);
			this.slots = new ScriptOps5[size];
			this.hasher = hasher;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.<init>(" + ')');
		}
	}

	/**
	 * Walks every node in the index with the name's hash and returns the first whose label equals
	 * name exactly, since different names can share a hash. Returns null if none match.
	 */
	public ScriptOps5 findByName(String name, int dummy) {
		try {
			long nameHash = hasher.hashName(name, (byte) 9);
			for (ScriptOps5 node = (ScriptOps5) index.findEntry(nameHash); node != null; node = (ScriptOps5) index
					.nextMatchingNode(-2147474005)) {
				if (node.label.equals(name)) {
					return node;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.d(" + ')');
		}
	}

	/**
	 * Same result as getAt, without the exception wrapping.
	 */
	public ScriptOps5 getSlot(int slot) {
		if (slot >= slots.length) {
			return null;
		} else {
			return slots[slot];
		}
	}

	public ScriptOps5 peekSlot(int slot) {
		if (slot >= slots.length) {
			return null;
		} else {
			return slots[slot];
		}
	}

	/**
	 * Same search as findByName, without the exception wrapping.
	 */
	public ScriptOps5 lookup(String name) {
		long nameHash = hasher.hashName(name, (byte) 9);
		for (ScriptOps5 node = (ScriptOps5) index.findEntry(nameHash); node != null; node = (ScriptOps5) index
				.nextMatchingNode(-2111919090)) {
			if (node.label.equals(name)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Same steps as insert, with exceptions left unwrapped.
	 */
	public void putNode(int slot, String name, ScriptOps5 entry) {
		ScriptOps5 node = this.findByName(name, -668493485);
		if (null != node) {
			if (node.count * 97734499 != slot) {
				throw new IllegalArgumentException(name);
			}
		}
		this.removeAt(slot, (byte) 118);
		int capacity;
		if (slot >= this.slots.length) {
			// double the capacity until the slot fits, then rebuild the hash index
			for (capacity = this.slots.length; slot >= capacity; capacity += capacity) {
			}
			this.index = new PlayerState(capacity);
			for (int idx = 0; idx < this.slots.length; ++idx) {
				ScriptOps5 cursor = this.slots[idx];
				if (null != cursor) {
					this.index.insertNode(cursor, cursor.key * 9213653822186543839L);
				}
			}
			ScriptOps5[] grown = new ScriptOps5[capacity];
			for (int idx = 0; idx < this.slots.length; ++idx) {
				grown[idx] = this.slots[idx];
			}
			this.slots = grown;
		}
		entry.count = -2078234037 * slot;
		entry.label = name;
		this.index.insertNode(entry, hasher.hashName(name, (byte) 9));
		this.slots[slot] = entry;
	}

	void releaseSlot(int slot) {
		ScriptOps5 entry = this.getAt(slot, -515858023);
		if (entry != null) {
			entry.unlink(-1267257439);
			this.slots[97734499 * entry.count] = null;
		}

	}

	void discardSlot(int slot) {
		ScriptOps5 entry = this.getAt(slot, 456117008);
		if (entry != null) {
			entry.unlink(-1052353652);
			this.slots[97734499 * entry.count] = null;
		}

	}

	void evictSlot(int slot) {
		ScriptOps5 entry = this.getAt(slot, -819671965);
		if (entry != null) {
			entry.unlink(-1702740388);
			this.slots[97734499 * entry.count] = null;
		}

	}

	/**
	 * Called by insert and putNode before they place a new entry. An empty slot is left as it is.
	 */
	void removeAt(int slot, byte dummy) {
		try {
			ScriptOps5 entry = this.getAt(slot, -1104328722);
			if (entry != null) {
				entry.unlink(-1853330121);
				this.slots[97734499 * entry.count] = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.a(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, in this fixed order.
	 */
	public static Tier[] getTypes(int dummy) {
		try {
			return new Tier[] { Tier.NONE, Tier.ULTRA, Tier.LOW, Tier.HIGH, Tier.MEDIUM, Tier.MAXIMUM };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.p(" + ')');
		}
	}

	/**
	 * Unlike the paired handlers, this one moves the pointer only once. The value is written one
	 * slot below the new position.
	 */
	static final void pushOptionValue(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.scriptOption
					.getValue(473155954);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hp.api(" + ')');
		}
	}
}
