/*
 * Size-bounded cache keyed by long: table finds a node by key, and list orders nodes from least to
 * most recently used, with remaining holding the capacity left. A put first drops any old node for
 * the key, charges the new entry's count against remaining and evicts from the head of list until
 * it fits, handing each evicted value to the listener. A hit moves its node to the tail and resets
 * its stamp. Expire passes advance the stamps of nodes where tryAccept is false and swap nodes
 * past the threshold for SoftValueNode holders. Nodes whose value reads back as null are dropped
 * whenever they are met, and their count is returned to remaining. Many public methods are
 * alternate entry points to the same logic.
 */
package unnamed;

public final class LruCache {
	PlayerState table;
	EntryList2 list;
	int capacity;
	int remaining;
	Handler listener;

	/**
	 * Ignores null. Calls both unlinkChecked overloads on the node and adds its slot count back to
	 * remaining.
	 */
	void releaseNode(ValueSlot node) {
		if (node != null) {
			node.unlinkChecked(-1430732819);
			node.unlinkChecked((byte) 1);
			remaining += node.slot * -1618166725;
		}
	}

	public void setListener(Handler listener, int mode) {
		try {
			this.listener = listener;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.p(" + ')');
		}
	}

	public LruCache(int size, int hint) {
		initFields(size, hint);
	}

	/**
	 * Returns null when the key is absent. A node whose value reads as null is released and null
	 * returned. On a hit the node is moved to the list tail with its stamp reset.
	 */
	public Object findObject(long key) {
		try {
			ValueSlot node = (ValueSlot) table.findEntry(key);
			if (node == null) {
				return null;
			} else {
				Object value = node.getValue(707322495);
				if (value == null) {
					node.unlinkChecked(-1042183969);
					node.unlinkChecked((byte) 1);
					remaining += node.slot * -1618166725;
					return null;
				} else {
					// A node where tryAccept holds is swapped for a new ValueHolder2 with the same
					// key and slot. The copy is linked into table and list before the old node is
					// unlinked.
					if (node.tryAccept((byte) -48)) {
						ValueSlot copy = new ValueHolder2(value, node.slot * 504985713);
						table.insertNode(copy, 9213653822186543839L * ((LinkedNode2) node).key);
						list.addLast(copy, -1157997150);
						copy.stamp = 0L;
						node.unlinkChecked(-1343055902);
						node.unlinkChecked((byte) 1);
					} else {
						list.addLast(node, -1229340542);
						node.stamp = 0L;
					}

					return value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.d(" + ')');
		}
	}

	public void removeByKey(long key) {
		try {
			// An absent key finds no node, so nothing changes.
			releaseNodeChecked((ValueSlot) table.findEntry(key), 651957565);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.a(" + ')');
		}
	}

	public void expireNodes(int threshold, short tag) {
		try {
			// Walks list from the head.
			for (ValueSlot node = (ValueSlot) this.list.first(-2077016220); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
				// Nodes where tryAccept holds only leave the cache once their value reads as null.
				if (node.tryAccept((byte) -51)) {
					if (node.getValue(707322495) == null) {
						node.unlinkChecked(-1924628013);
						node.unlinkChecked((byte) 1);
						remaining += -1618166725 * node.slot;
					}
				} else if ((node.stamp += -3571761144534650495L) * 281202903362440833L > threshold) {
					SoftValueNode soft = new SoftValueNode(node.getValue(707322495), 504985713 * node.slot);
					table.insertNode(soft, ((LinkedNode2) node).key * 9213653822186543839L);
					// The replacement is linked relative to the old node before the old node is
					// unlinked.
					XpTable.linkAfter(soft, node, (byte) 14);
					node.unlinkChecked(300307923);
					node.unlinkChecked((byte) 1);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.u(" + ')');
		}
	}

	public void putPlain(Object value, long key) {
		try {
			this.putEvicting(value, key, 1, -2076445222);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.q(" + ')');
		}
	}

	public void expireBefore(int threshold) {
		for (ValueSlot node = (ValueSlot) this.list.first(-2134927036); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
			if (node.tryAccept((byte) -20)) {
				if (node.getValue(707322495) == null) {
					node.unlinkChecked(122111457);
					node.unlinkChecked((byte) 1);
					remaining += -1618166725 * node.slot;
				}
			} else if ((node.stamp += -3571761144534650495L) * 281202903362440833L > threshold) {
				SoftValueNode soft = new SoftValueNode(node.getValue(707322495), 504985713 * node.slot);
				table.insertNode(soft, ((LinkedNode2) node).key * 9213653822186543839L);
				XpTable.linkAfter(soft, node, (byte) 54);
				node.unlinkChecked(-413869893);
				node.unlinkChecked((byte) 1);
			}
		}

	}

	public void putEvicting(Object value, long key, int count, int tag) {
		try {
			// A count above capacity could never fit. A count equal to capacity is allowed but
			// evicts every other entry.
			if (count > -396602851 * capacity) {
				throw new IllegalStateException();
			} else {
				// Dropping the old node for this key first returns its count, so replacing a key
				// is not charged twice.
				removeByKey(key);
				remaining -= count * 1350055275;
				// evict from the head of the list until the new entry fits
				while (remaining * -576041149 < 0) {
					ValueSlot node = (ValueSlot) this.list.removeFirst(-1865159796);
					if (null == node) {
						// Reached only if remaining is still below zero once list is empty.
						throw new RuntimeException("");
					}
					node.tryAccept((byte) -66);
					releaseNodeChecked(node, 763618069);
					if (listener != null) {
						listener.acceptWithFlag(node.getValue(707322495), 571065215);
					}
				}

				// The new node starts at the tail with stamp 0, the last candidate for eviction.
				ValueSlot node = new ValueHolder2(value, count);
				table.insertNode(node, key);
				this.list.addLast(node, -19084916);
				node.stamp = 0L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.e(" + ')');
		}
	}

	public void clear(int tag) {
		try {
			this.list.clear(-488839357);
			table.clearBuckets(-1236712617);
			// Restores remaining to the full capacity, since no entries are left.
			remaining = capacity * -919710945;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.w(" + ')');
		}
	}

	public int getCapacityValue() {
		return capacity * -396602851;
	}

	void releaseLinked(ValueSlot node) {
		if (node != null) {
			node.unlinkChecked(-581278332);
			node.unlinkChecked((byte) 1);
			remaining += node.slot * -1618166725;
		}
	}

	/**
	 * Counts list nodes for which tryAccept returns false.
	 */
	public int countLiveCapped(int limit) {
		try {
			int count = 0;
			for (ValueSlot node = (ValueSlot) this.list.first(-2116723397); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
				if (!node.tryAccept((byte) -111)) {
					count++;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.h(" + ')');
		}
	}

	public void expireAll(int threshold) {
		try {
			// Releases every node where tryAccept holds, whether or not its value is still
			// present, and returns its slot count to remaining.
			for (ValueSlot node = (ValueSlot) this.list.first(-2113322483); node != null; node = (ValueSlot) this.list.next(-1515004742)) {
				if (node.tryAccept((byte) -72)) {
					node.unlinkChecked(-1919545956);
					node.unlinkChecked((byte) 1);
					remaining += node.slot * -1618166725;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.j(" + ')');
		}
	}

	public int getMaxCapacity() {
		return capacity * -396602851;
	}

	/**
	 * Starts a walk over the list, oldest first, and returns the first value still present; next
	 * continues the same walk. Nodes whose value is gone are passed over.
	 */
	public Object first(byte tag) {
		ValueSlot node = (ValueSlot) this.list.first(-2077016220);
		while (node != null) {
			Object value = node.getValue(707322495);
			if (value != null) {
				return value;
			}
			node = (ValueSlot) this.list.next(-1515004742);
		}
		return null;
	}

	/**
	 * Must follow first or an earlier next, because it continues list's own walk.
	 */
	public Object next(int tag) {
		ValueSlot node = (ValueSlot) this.list.next(-1515004742);
		while (node != null) {
			Object value = node.getValue(707322495);
			if (value != null) {
				return value;
			}
			node = (ValueSlot) this.list.next(-1515004742);
		}
		return null;
	}

	public Object takeFirstValue(int tag) {
		try {
			// Continues the table's cursor walk and returns the first value still present. Nodes
			// whose value reads as null are released along the way.
			ValueSlot node = (ValueSlot) table.nextFromCursor(2109613048);
			while (node != null) {
				Object value = node.getValue(707322495);
				if (value != null) {
					return value;
				}
				ValueSlot prev = node;
				// The next node is fetched before prev is unlinked, so the walk continues from a
				// node still in the table.
				node = (ValueSlot) table.nextFromCursor(-370564798);
				prev.unlinkChecked(-517515701);
				prev.unlinkChecked((byte) 1);
				remaining += -1618166725 * prev.slot;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.y(" + ')');
		}
	}

	public Object peekValue(long key) {
		// Same hit handling as findObject, so this also moves the node to the tail and resets its
		// stamp.
		ValueSlot node = (ValueSlot) this.table.findEntry(key);
		if (node == null) {
			return null;
		} else {
			Object value = node.getValue(707322495);
			if (value == null) {
				node.unlinkChecked(-1901473011);
				node.unlinkChecked((byte) 1);
				remaining += node.slot * -1618166725;
				return null;
			} else {
				if (node.tryAccept((byte) -49)) {
					ValueSlot copy = new ValueHolder2(value, node.slot * 504985713);
					table.insertNode(copy, 9213653822186543839L * ((LinkedNode2) node).key);
					list.addLast(copy, -1690555722);
					copy.stamp = 0L;
					node.unlinkChecked(-1037839223);
					node.unlinkChecked((byte) 1);
				} else {
					list.addLast(node, -796888679);
					node.stamp = 0L;
				}

				return value;
			}
		}
	}

	public void put(Object value, long key) {
		this.putEvicting(value, key, 1, -1703986946);
	}

	public Object lookup(long key) {
		// Same hit handling as findObject.
		ValueSlot node = (ValueSlot) this.table.findEntry(key);
		if (node == null) {
			return null;
		} else {
			Object value = node.getValue(707322495);
			if (value == null) {
				node.unlinkChecked(166939395);
				node.unlinkChecked((byte) 1);
				remaining += node.slot * -1618166725;
				return null;
			} else {
				if (node.tryAccept((byte) -31)) {
					ValueSlot copy = new ValueHolder2(value, node.slot * 504985713);
					table.insertNode(copy, 9213653822186543839L * ((LinkedNode2) node).key);
					list.addLast(copy, -247868282);
					copy.stamp = 0L;
					node.unlinkChecked(-1762631179);
					node.unlinkChecked((byte) 1);
				} else {
					list.addLast(node, -1956268768);
					node.stamp = 0L;
				}

				return value;
			}
		}
	}

	public int getCapacityFor(int tag) {
		try {
			return capacity * -396602851;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.l(" + ')');
		}
	}

	void releaseNodeChecked(ValueSlot node, int tag) {
		try {
			if (node != null) {
				node.unlinkChecked(-448597767);
				node.unlinkChecked((byte) 1);
				remaining += node.slot * -1618166725;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.i(" + ')');
		}
	}

	/**
	 * Same checks, eviction and insert as putEvicting, but exceptions are not wrapped.
	 */
	public void putWithCapacity(Object value, long key, int count) {
		if (count > -396602851 * capacity) {
			throw new IllegalStateException();
		} else {
			removeByKey(key);
			remaining -= count * 1350055275;
			while (remaining * -576041149 < 0) {
				ValueSlot node = (ValueSlot) this.list.removeFirst(-1446913190);
				if (null == node) {
					throw new RuntimeException("");
				}
				node.tryAccept((byte) -117);
				releaseNodeChecked(node, 830878524);
				if (listener != null) {
					listener.acceptWithFlag(node.getValue(707322495), 197355481);
				}
			}

			ValueSlot node = new ValueHolder2(value, count);
			table.insertNode(node, key);
			this.list.addLast(node, -827895096);
			node.stamp = 0L;
		}
	}

	public LruCache(int size) {
		initSimple(size);
	}

	/**
	 * Same pass as expireNodes without exception wrapping; expireBefore matches it as well.
	 */
	public void expireStale(int threshold) {
		for (ValueSlot node = (ValueSlot) this.list.first(-2097112644); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
			if (node.tryAccept((byte) -122)) {
				if (node.getValue(707322495) == null) {
					node.unlinkChecked(-260669076);
					node.unlinkChecked((byte) 1);
					remaining += -1618166725 * node.slot;
				}
			} else if ((node.stamp += -3571761144534650495L) * 281202903362440833L > threshold) {
				SoftValueNode soft = new SoftValueNode(node.getValue(707322495), 504985713 * node.slot);
				table.insertNode(soft, ((LinkedNode2) node).key * 9213653822186543839L);
				XpTable.linkAfter(soft, node, (byte) -22);
				node.unlinkChecked(-1371934055);
				node.unlinkChecked((byte) 1);
			}
		}

	}

	public Object takeHead(byte tag) {
		try {
			// Starts from table.rewindNext instead of nextFromCursor. Later steps and the release
			// of nodes whose value is gone work as in takeFirstValue.
			ValueSlot node = (ValueSlot) this.table.rewindNext((byte) -48);
			while (null != node) {
				Object value = node.getValue(707322495);
				if (null != value) {
					return value;
				}
				ValueSlot prev = node;
				node = (ValueSlot) this.table.nextFromCursor(-383084892);
				prev.unlinkChecked(-1882421335);
				prev.unlinkChecked((byte) 1);
				remaining += -1618166725 * prev.slot;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.n(" + ')');
		}
	}

	/**
	 * Same logic as putWithCapacity.
	 */
	public void putSized(Object value, long key, int count) {
		if (count > -396602851 * capacity) {
			throw new IllegalStateException();
		} else {
			removeByKey(key);
			remaining -= count * 1350055275;
			while (remaining * -576041149 < 0) {
				ValueSlot node = (ValueSlot) this.list.removeFirst(-1638141377);
				if (null == node) {
					throw new RuntimeException("");
				}
				node.tryAccept((byte) -32);
				releaseNodeChecked(node, 949742444);
				if (listener != null) {
					listener.acceptWithFlag(node.getValue(707322495), 643823205);
				}
			}

			ValueSlot node = new ValueHolder2(value, count);
			table.insertNode(node, key);
			this.list.addLast(node, -1453695036);
			node.stamp = 0L;
		}
	}

	public void discard(long key) {
		releaseNodeChecked((ValueSlot) table.findEntry(key), 39077825);
	}

	public void putNew(Object value, long key) {
		this.putEvicting(value, key, 1, -1278016205);
	}

	public void reset() {
		list.clear(-488839357);
		table.clearBuckets(-904358758);
		remaining = capacity * -919710945;
	}

	public int getCapacityAlt() {
		return capacity * -396602851;
	}

	public int getRemaining() {
		// Capacity left. Once a put returns, it is 0 or more, since eviction runs until it is.
		return remaining * -576041149;
	}

	public void putTail(Object value, long key) {
		this.putEvicting(value, key, 1, -1925218983);
	}

	public void putHead(Object value, long key) {
		this.putEvicting(value, key, 1, -1731810501);
	}

	public int getRemainingFor(int tag) {
		try {
			return remaining * -576041149;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.v(" + ')');
		}
	}

	/**
	 * Same count as countLiveCapped; countUnmarked is identical too.
	 */
	public int countAlive() {
		int count = 0;
		for (ValueSlot node = (ValueSlot) this.list.first(-2093615325); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
			if (!node.tryAccept((byte) -114)) {
				count++;
			}
		}
		return count;
	}

	public int countUnmarked() {
		int count = 0;
		for (ValueSlot node = (ValueSlot) this.list.first(-2123341349); null != node; node = (ValueSlot) this.list.next(-1515004742)) {
			if (!node.tryAccept((byte) -42)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same release pass as expireAll, without exception wrapping.
	 */
	public void releaseMarked() {
		for (ValueSlot node = (ValueSlot) list.first(-2122515034); node != null; node = (ValueSlot) list.next(-1515004742)) {
			if (node.tryAccept((byte) -19)) {
				node.unlinkChecked(262325175);
				node.unlinkChecked((byte) 1);
				remaining += node.slot * -1618166725;
			}
		}
	}

	public Object takeFirst() {
		ValueSlot node = (ValueSlot) table.nextFromCursor(-502921927);
		while (node != null) {
			Object value = node.getValue(707322495);
			if (value != null) {
				return value;
			}
			ValueSlot prev = node;
			node = (ValueSlot) table.nextFromCursor(2088945804);
			prev.unlinkChecked(-1177010224);
			prev.unlinkChecked((byte) 1);
			remaining += -1618166725 * prev.slot;
		}
		return null;
	}

	static void initCache(int seed) {
		try {
			// Builds ModelCache2.lookupTable once from KeyedStore.generateIntArray with fixed
			// arguments.
			ModelCache2.lookupTable = KeyedStore.generateIntArray(2048, 35, 8, 8, 4, 0.4F, true, 207788807);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.q(" + ')');
		}
	}

	/**
	 * Runs a lower-case substring search over enabled entries, either indices 0 up to primaryCount
	 * or 32768 up to 32768 + secondaryCount when flag is set. A repeat of the last key, flag and
	 * query returns early, although variantFlags is still reset.
	 */
	public static void searchNames(String query, boolean flag, int tag) {
		try {
			String lower = query.toLowerCase();
			Flags3.variantFlags = 0;
			if (649185081 * client.searchKey == 1716710959 * client.lastSearchKey && client.lastSearchFlag == flag
					&& lower.equals(NetworkUtil.vendorName)) {
				return;
			}
			NetworkUtil.vendorName = lower;
			client.lastSearchKey = client.searchKey * 965242647;
			client.lastSearchFlag = flag;
			short[] matches = new short[16];
			int count = 0;
			int start = flag ? 32768 : 0;
			int end = (flag ? -1817046811 * StringUtils.sharedHolder.secondaryCount : StringUtils.sharedHolder.primaryCount * -1179406147) + start;
			for (int i = start; i < end; i++) {
				ComponentDefinition entry = StringUtils.sharedHolder.loadEntryIndexed(i, 1327150291);
				if (entry.enabled && entry.joinNamesSafe(-1573714096).toLowerCase().indexOf(lower) != -1) {
					// The limit is checked before adding, so a 51st match clears the results
					// instead of storing 50.
					if (count >= 50) {
						StatusHintPanel.instanceCount = -971570799;
						Selection.shortBuffer = null;
						return;
					}
					if (count >= matches.length) {
						// The match array starts at 16 and doubles when full: 16, 32, 64.
						short[] grown = new short[matches.length * 2];
						for (int k = 0; k < count; k++) {
							grown[k] = matches[k];
						}
						matches = grown;
					}
					matches[count++] = (short) i;
				}
			}
			Selection.shortBuffer = matches;
			StatusHintPanel.instanceCount = count * 971570799;
			String[] names = new String[StatusHintPanel.instanceCount * -273407857];
			for (int i = 0; i < StatusHintPanel.instanceCount * -273407857; i++) {
				// Indices are stored as short, so those from 32768 up read back negative. Masking
				// with 0xFFFF restores them, turning -32766 back into 32770.
				names[i] = StringUtils.sharedHolder.loadEntryIndexed(matches[i] & 0xFFFF, 1327150291).joinNamesSafe(-2046288215);
			}
			// The names and the match indices are passed together to be sorted.
			StackUtils.sortByKeys(names, Selection.shortBuffer, -922589812);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.mq(" + ')');
		}
	}

	private void initFields(int size, int hint) {
		try {
			this.list = new EntryList2();
			capacity = 1660878901 * size;
			remaining = 1350055275 * size;
			// bucket count: doubled while below half the size and below the hint
			int power;
			// With size 100 and hint 100, power goes 1, 2, 4, 8, 16, 32, 64 and stops, because 128
			// is not below 100. With hint 16 it stops at 16. With size 1 it stays at 1.
			for (power = 1; power + power < size && power < hint; power += power) {
			}
			table = new PlayerState(power);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.<init>(" + ')');
		}
	}

	private void initSimple(int size) {
		try {
			// The hint equals the size, so the bucket count is capped only by the size.
			this.initFields(size, size);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "er.<init>(" + ')');
		}
	}

	public Object get(long key) {
		return this.findObject(key);
	}

	public void remove(long key) {
		this.removeByKey(key);
	}

	/**
	 * The long is narrowed to int, so 4294967297L becomes threshold 1.
	 */
	public void remove(long threshold, short check) {
		this.expireNodes((int) threshold, check);
	}

	public void removeStale(int threshold, short tag) {
		this.expireNodes(threshold, tag);
	}

	public void prune(int threshold, short tag) {
		this.expireNodes(threshold, tag);
	}

	/**
	 * Same pass as expireAll.
	 */
	public void purge(int tag) {
		this.expireAll(tag);
	}
}
