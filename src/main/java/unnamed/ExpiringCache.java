/*
 * Maps keys to KeyedEntry wrappers, purging entries whose last touch is older than a time-to-live
 * and, when a capacity is set, evicting one entry to make room for a new key. Each getter and put
 * runs under the instance lock, purges first when a time-to-live is set, then looks the key up in
 * the map and passes any hit to trackEntry to re-stamp and re-queue it. accessQueue holds every
 * entry and drives the purge. expirationQueue exists only when bounded and supplies the entry
 * dropped on a full insert.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringCache {

	/**
	 * Age limit in milliseconds, measured against System.currentTimeMillis; when it reads as -1 no
	 * getter or put purges, and the three evict loops throw IllegalStateException.
	 */
	final long timeToLive;
	/**
	 * Given to accessQueue only; the evict loops stop at the first head that is still fresh, so
	 * they rely on it putting the oldest stamp first.
	 */
	final Comparator comparator;
	final IndexedPriorityQueue accessQueue;
	/**
	 * Null when unbounded; otherwise it holds the same entries as accessQueue, is built without a
	 * comparator, and its head is the entry dropped when an insert finds the map full.
	 */
	final IndexedPriorityQueue expirationQueue;
	final Map map;
	/**
	 * Its ordinal picks how a touch sets sortKey; it is read only in a bounded cache, which is
	 * also the only case that requires it.
	 */
	final TextLineType policy;
	/**
	 * Reads as -1 for an unbounded cache; otherwise it is the size limit and the starting size of
	 * the map and both queues.
	 */
	final int capacity;
	boolean isBounded() {
		return -1 != capacity * 1532939277;
	}
	ExpiringCache(long inTtl, int inCap, TextLineType inPolicy) {
		try {
			comparator = new StampComparator(this);
			timeToLive = inTtl * 6097957095519899777L;
			capacity = inCap * 1370514117;
			policy = inPolicy;
			// An unbounded cache starts the map and accessQueue at 64 slots and has no
			// expirationQueue; a bounded one sizes all three to the capacity.
			if (capacity * 1532939277 == -1) {
				map = new HashMap(64);
				accessQueue = new IndexedPriorityQueue(64, comparator);
				expirationQueue = null;
			} else {
				if (policy == null) throw new IllegalArgumentException("");
				map = new HashMap(capacity * 1532939277);
				accessQueue = new IndexedPriorityQueue(capacity * 1532939277, comparator);
				expirationQueue = new IndexedPriorityQueue(1532939277 * capacity);
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException, the null-policy IllegalArgumentException included, leaves as
			// whatever ErrorWrapper.wrapError builds from it and this method's label.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.<init>(").append(')').toString());
		}
	}

	/**
	 * Same steps as trackEntry without the catch; refreshEntry, promoteEntry and bumpEntry repeat
	 * them as well.
	 */
	void touchEntry(KeyedEntry entry, boolean incrementHit) {
		if (!incrementHit) {
			accessQueue.remove(entry);
			if (isCapacitySet(-306270672) && !expirationQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.stamp = System.currentTimeMillis() * 6749535140505980213L;
		if (isCapacitySet(-1213802679)) {
			// Ordinal 0 sets sortKey from the new stamp, so the key follows the last touch;
			// ordinal 1 adds a fixed step per touch, so it follows how often the entry was
			// touched; other ordinals leave it.
			switch (policy.ordinal * 1932212587) {
			case 0:
				entry.sortKey = entry.stamp * -6631705104073190851L;
				break;
			case 1:
				entry.sortKey += 6976885523405430689L;
				break;
			}
			expirationQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	/**
	 * With a time-to-live set, the purge runs before the lookup, so an expired entry is never
	 * returned, and a hit is re-stamped to live a full limit from now: with 5000 ms, an entry
	 * touched at 0 and read at 4000 now lasts until 9000. A miss returns null.
	 */
	public Object getIfPresent(Object key, byte dummy) {
		try {
			synchronized (this) {
				if (-1L != 7509246211646746497L * timeToLive)
					evictExpired((byte) 35);
				KeyedEntry entry = (KeyedEntry) map.get(key);
				if (entry == null) return null;
				trackEntry(entry, false, 554301735);
				return entry.label;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.d(").append(')').toString());
		}
	}

	/**
	 * A known key takes the new value and a new stamp and its old value is returned; a new key
	 * returns null.
	 */
	public Object putEntry(Object key, Object value, byte dummy) {
		try {
			synchronized (this) {
				if (timeToLive * 7509246211646746497L != -1L)
					evictExpired((byte) 15);
				KeyedEntry incomingEntry = (KeyedEntry) map.get(key);
				if (incomingEntry != null) {
					Object oldValue = incomingEntry.label;
					incomingEntry.label = value;
					trackEntry(incomingEntry, false, 457891488);
					return oldValue;
				}
				// Only a full bounded map evicts, and only one entry: with capacity 2 holding a
				// and b, putting c drops expirationQueue's head from all three structures, and c
				// brings the size back to 2.
				if (isCapacitySet(-483151644)
						&& map.size() == capacity * 1532939277) {
					KeyedEntry evictedEntry = (KeyedEntry) expirationQueue.remove();
					map.remove(evictedEntry.key);
					accessQueue.remove(evictedEntry);
				}
				incomingEntry = new KeyedEntry(value, key);
				map.put(key, incomingEntry);
				// true because the new entry is in no queue yet; false would make a bounded cache
				// throw when the removal from expirationQueue fails.
				trackEntry(incomingEntry, true, 1241619358);
				return null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.a(").append(')').toString());
		}
	}

	/**
	 * Same steps as putEntry without the catch.
	 */
	public Object putNow(Object key, Object value) {
		synchronized (this) {
			if (timeToLive * 7509246211646746497L != -1L)
				evictExpired((byte) 123);
			KeyedEntry existingEntry = (KeyedEntry) map.get(key);
			if (existingEntry != null) {
				Object oldLabel = existingEntry.label;
				existingEntry.label = value;
				trackEntry(existingEntry, false, 1641329025);
				return oldLabel;
			}
			if (isCapacitySet(-908794597)
					&& map.size() == capacity * 1532939277) {
				KeyedEntry purgedEntry = (KeyedEntry) expirationQueue.remove();
				map.remove(purgedEntry.key);
				accessQueue.remove(purgedEntry);
			}
			existingEntry = new KeyedEntry(value, key);
			map.put(key, existingEntry);
			trackEntry(existingEntry, true, 956035786);
			return null;
		}
	}

	public Object getAndTouch(Object key) {
		synchronized (this) {
			if (-1L != 7509246211646746497L * timeToLive)
				evictExpired((byte) 49);
			KeyedEntry entry = (KeyedEntry) map.get(key);
			if (entry == null) return null;
			trackEntry(entry, false, 1040619348);
			return entry.label;
		}
	}

	/**
	 * Removes accessQueue heads older than the limit from the map, the queue and, when bounded,
	 * expirationQueue; the first fresh head or an empty queue ends the loop.
	 */
	void evictExpired(byte dummy) {
		try {
			if (7509246211646746497L * timeToLive == -1L)
				throw new IllegalStateException("");
			long timestampMillis = System.currentTimeMillis();
			for (; !accessQueue.isEmpty(); ) {
				KeyedEntry entry = (KeyedEntry) accessQueue.peek();
				// Cutoff is now minus the limit: with now at 100000 and a 5000 ms limit, a head
				// stamped 94000 is removed and one stamped 96000 stops the loop.
				if (6210081688917220637L * entry.stamp >= (timestampMillis
						- timeToLive * 7509246211646746497L))
					break;
				map.remove(entry.key);
				accessQueue.remove(entry);
				if (isCapacitySet(169376573))
					expirationQueue.remove(entry);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.q(").append(')').toString());
		}
	}

	/**
	 * Every getter and put here calls it while holding the lock. An existing entry leaves both
	 * queues before its stamp and sortKey change and rejoins them after, so each queue places it
	 * by its new keys; if the entry is missing from expirationQueue, an IllegalStateException is
	 * raised.
	 */
	void trackEntry(KeyedEntry entry, boolean incrementHit, int dummy) {
		try {
			if (!incrementHit) {
				accessQueue.remove(entry);
				if (isCapacitySet(660047617)
						&& !expirationQueue.remove(entry))
					throw new IllegalStateException("");
			}
			entry.stamp = System.currentTimeMillis() * 6749535140505980213L;
			if (isCapacitySet(-92105190)) {
				switch (policy.ordinal * 1932212587) {
				case 0:
					entry.sortKey = entry.stamp * -6631705104073190851L;
					break;
				case 1:
					entry.sortKey += 6976885523405430689L;
					break;
				}
				expirationQueue.add(entry);
			}
			accessQueue.add(entry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.i(").append(')').toString());
		}
	}

	/**
	 * Same steps as getIfPresent: though it only reads, it purges and re-stamps the hit, so each
	 * call shifts expiry; lookupEntry, getEntry, fetchEntry and getAndTouch do the same.
	 */
	public Object peekEntry(Object key) {
		synchronized (this) {
			if (-1L != 7509246211646746497L * timeToLive)
				evictExpired((byte) 42);
			KeyedEntry entry = (KeyedEntry) map.get(key);
			if (entry == null) return null;
			trackEntry(entry, false, 1848497859);
			return entry.label;
		}
	}

	public Object lookupEntry(Object key) {
		synchronized (this) {
			if (-1L != 7509246211646746497L * timeToLive)
				evictExpired((byte) 71);
			KeyedEntry entry = (KeyedEntry) map.get(key);
			if (entry == null) return null;
			trackEntry(entry, false, 1570327050);
			return entry.label;
		}
	}

	/**
	 * Delegates with a time-to-live of -1L, passing capacity and policy on as given.
	 */
	public ExpiringCache(int inCap, TextLineType inPolicy) {
		this(-1L, inCap, inPolicy);
	}

	public Object getEntry(Object key) {
		synchronized (this) {
			if (-1L != 7509246211646746497L * timeToLive)
				evictExpired((byte) 127);
			KeyedEntry entry = (KeyedEntry) map.get(key);
			if (entry == null) return null;
			trackEntry(entry, false, -437478386);
			return entry.label;
		}
	}

	boolean isCapacitySet(int dummy) {
		try {
			return -1 != capacity * 1532939277;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.p(").append(')').toString()));
		}
	}

	void refreshEntry(KeyedEntry entry, boolean incrementHit) {
		if (!incrementHit) {
			accessQueue.remove(entry);
			if (isCapacitySet(383328794)
					&& !expirationQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.stamp = System.currentTimeMillis() * 6749535140505980213L;
		if (isCapacitySet(-390586641)) {
			switch (policy.ordinal * 1932212587) {
			case 0:
				entry.sortKey = entry.stamp * -6631705104073190851L;
				break;
			case 1:
				entry.sortKey += 6976885523405430689L;
				break;
			}
			expirationQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	void promoteEntry(KeyedEntry entry, boolean incrementHit) {
		if (!incrementHit) {
			accessQueue.remove(entry);
			if (isCapacitySet(-1312574638)
					&& !expirationQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.stamp = System.currentTimeMillis() * 6749535140505980213L;
		if (isCapacitySet(-877632634)) {
			switch (policy.ordinal * 1932212587) {
			case 0:
				entry.sortKey = entry.stamp * -6631705104073190851L;
				break;
			case 1:
				entry.sortKey += 6976885523405430689L;
				break;
			}
			expirationQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	void bumpEntry(KeyedEntry entry, boolean incrementHit) {
		if (!incrementHit) {
			accessQueue.remove(entry);
			if (isCapacitySet(179052959)
					&& !expirationQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.stamp = System.currentTimeMillis() * 6749535140505980213L;
		if (isCapacitySet(1219416492)) {
			switch (policy.ordinal * 1932212587) {
			case 0:
				entry.sortKey = entry.stamp * -6631705104073190851L;
				break;
			case 1:
				entry.sortKey += 6976885523405430689L;
				break;
			}
			expirationQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	public Object fetchEntry(Object key) {
		synchronized (this) {
			if (-1L != 7509246211646746497L * timeToLive)
				evictExpired((byte) 112);
			KeyedEntry entry = (KeyedEntry) map.get(key);
			if (entry == null) return null;
			trackEntry(entry, false, 1209033969);
			return entry.label;
		}
	}

	/**
	 * Runs the evictExpired loop without the catch, removing only entries older than the limit;
	 * evictStale does the same.
	 */
	void evictAll() {
		if (7509246211646746497L * timeToLive == -1L)
			throw new IllegalStateException("");
		long timestampMillis = System.currentTimeMillis();
		for (; !accessQueue.isEmpty(); ) {
			KeyedEntry entry = (KeyedEntry) accessQueue.peek();
			if (6210081688917220637L * entry.stamp >= (timestampMillis
					- 7509246211646746497L * timeToLive))
				break;
			map.remove(entry.key);
			accessQueue.remove(entry);
			if (isCapacitySet(639329598))
				expirationQueue.remove(entry);
		}
	}

	void evictStale() {
		if (7509246211646746497L * timeToLive == -1L)
			throw new IllegalStateException("");
		long timestampMillis = System.currentTimeMillis();
		for (; !accessQueue.isEmpty(); ) {
			KeyedEntry entry = (KeyedEntry) accessQueue.peek();
			if (6210081688917220637L * entry.stamp >= (timestampMillis
					- 7509246211646746497L * timeToLive))
				break;
			map.remove(entry.key);
			accessQueue.remove(entry);
			if (isCapacitySet(-2111478599))
				expirationQueue.remove(entry);
		}
	}

	/**
	 * Pops a key (a pop indexes at the moved pointer, a push at the moved pointer minus one) and
	 * runs the key's component with ClientWorker.cache slot key >> 16; key 0x00050003 uses slot 5.
	 */
	static final void pushMapValue(ScriptState state, byte dummy) {
		try {
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ScriptDispatcher.runScript(ComponentLookup.getComponent(key, -727227566), ClientWorker.cache[key >> 16], state, (byte) 118);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pc.mu(").append(')').toString());
		}
	}

	/**
	 * Never returns normally: the RuntimeException it builds leaves through
	 * ErrorWrapper.wrapError.
	 */
	static final void throwUnchecked(ScriptState state, short dummy) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pc.agz(").append(')').toString());
		}
	}

	/**
	 * Pushes PrivacySettings.chatMode onto the int stack.
	 */
	static final void pushSetting(ScriptState state, int dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (PrivacySettings.chatMode * 1740239265);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pc.asz(").append(')').toString());
		}
	}

	/**
	 * Pops a key as pushMapValue does and hands its component and cache slot to
	 * PlayerUpdater.opSetFlag.
	 */
	static final void pushFieldValue(ScriptState state, int dummy) {
		try {
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			PlayerUpdater.opSetFlag(ComponentLookup.getComponent(key, -1264318563), ClientWorker.cache[key >> 16], state, -2143506680);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("pc.fv(").append(')').toString());
		}
	}

	/**
	 * Letters, digits and . - * _ are copied, a space becomes +, and any other char becomes % plus
	 * two uppercase hex digits of the byte toCp1252Byte gives.
	 */
	public static String urlEncode(CharSequence input, int dummy) {
		try {
			int length = input.length();
			StringBuilder builder = new StringBuilder(length);
			for (int index = 0; index < length; index++) {
				char character = input.charAt(index);
				if ((character < 'a' || character > 'z')
						&& (character < 'A' || character > 'Z')
						&& (character < '0' || character > '9')
						&& character != '.' && character != '-'
						&& character != '*'
						&& character != '_')
					if (' ' == character)
						builder.append('+');
					else {
						byte b = PacketBuilder.toCp1252Byte(character, 259884003);
						builder.append('%');
						// The mask after the shift keeps four bits although b is signed, so 0xE9
						// gives %E9; adding 55 maps 10 to 15 onto A to F, adding 48 maps 0 to 9
						// onto digits.
						int nibble = b >> 4 & 0xf;
						if (nibble >= 10)
							builder.append((char) (nibble + 55));
						else
							builder.append((char) (nibble + 48));
						nibble = b & 0xf;
						if (nibble >= 10)
							builder.append((char) (nibble + 55));
						else
							builder.append((char) (nibble + 48));
					}
				else
					builder.append(character);
			}
			return builder.toString();
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.d(").append(')').toString()));
		}
	}

	/**
	 * Count 1 runs the pending hover entry's action at x, y, count 2 lays the menu out there, any
	 * other count does nothing; either way the count and pending entry are cleared, so one call
	 * consumes them.
	 */
	static void flushPending(int x, int y, int dummy) {
		try {
			if (1 == ActionMenu.count * -468500397)
				NodeRing.dispatchMenuAction(ActionMenu.pendingHoverEntry, x, y, 1707746452);
			else if (2 == ActionMenu.count * -468500397)
				MenuLayout.layoutMenu(x, y, 1750267183);
			ActionMenu.count = 0;
			ActionMenu.pendingHoverEntry = null;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("pc.w(").append(')').toString()));
		}
	}
}
