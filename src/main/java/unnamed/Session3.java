/*
 * Keeps a static array of NamedDefinition entries rebuilt from loaded bytes. It sorts that array
 * by one or two column keys, fills in missing group ids through name lookups, and builds
 * ServerAddress records from a host and an index. loadEntries collects bytes in dataBuffer and, on
 * rebuild, passes them to Priority2.tryLoad, then copies every non-null ObjectTable entry into
 * entries. Each resort method passes the full range to ArraySorter and clears loadIndex and
 * pendingRequest, so the next fill scan restarts from its lower bound. fillMissingEntries carries
 * one pendingRequest across calls until it yields a result, and the script helpers read from and
 * write to a ScriptState int stack.
 */
package unnamed;

public class Session3 {
	/**
	 * The position that previousEntry checks and moves. It is stored scaled and reset to 0 by each
	 * of the firstEntry methods.
	 */
	static int cursor;
	public static ServerAddress createdEntry;
	public static ServerAddress lastEntry;
	/**
	 * The scan position used by the fill methods, read back through 840088187, kept across calls
	 * and zeroed by every resort.
	 */
	static int loadIndex;
	public static long lastRefreshTime;
	/**
	 * Cleared by loadEntries once a rebuild has finished.
	 */
	public static boolean needsRebuild;
	static NamedDefinition[] entries;
	/**
	 * Created lazily with a capacity of 20000 and dropped after a rebuild, so bytes from the next
	 * load do not mix with old data.
	 */
	static PacketBuffer dataBuffer;
	public static ServerAddress tempEntry;
	/**
	 * The name lookup still in flight for the entry where the fill scan stopped. It is kept
	 * between calls so the same request is polled again rather than queued anew.
	 */
	static Flags3 pendingRequest;
	/**
	 * While this is false, both fill methods return without doing anything.
	 */
	public static boolean enabled;
	static {
		needsRebuild = false;
		// Starting with an empty array rather than null lets the resort methods run before any
		// load, sorting the empty range 0 to -1.
		entries = new NamedDefinition[0];
		cursor = -1516282336;
		loadIndex = 0;
		pendingRequest = null;
		enabled = false;
	}

	/**
	 * Sorts the whole array, then zeroes loadIndex and drops any pending lookup. The next fill
	 * call raises loadIndex back to its lower bound and queues a fresh request.
	 */
	public static void resortEntries(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * In-place quicksort step. The middle element becomes the pivot and is swapped to high, and
	 * every element comparing at or below it is moved left of store before the pivot lands at
	 * store. Both sides then recurse through ArraySorter. Example with numeric order on [3,1,2]
	 * over 0 to 2: the pivot is 1, the swap gives [3,2,1], no element is at or below 1, store
	 * stays 0, and the result is [1,2,3], with recursion on 0 to -1 and on 1 to 2.
	 */
	static void quickSortEntries(int low, int high, int key, boolean desc, int key2, boolean desc2) {
		if(low < high) {
			int mid = (low + high) / 2;
			int store = low;
			NamedDefinition pivot = entries[mid];
			entries[mid] = entries[high];
			entries[high] = pivot;

			for(int scan = low; scan < high; ++scan) {
				if(SceneObject2.compareDistance(entries[scan], pivot, key, desc, key2, desc2, -1895328425) <= 0) {
					NamedDefinition swap = entries[scan];
					entries[scan] = entries[store];
					entries[store++] = swap;
				}
			}

			entries[high] = entries[store];
			entries[store] = pivot;
			ArraySorter.quickSortItemsRange(low, store - 1, key, desc, key2, desc2, 956360532);
			ArraySorter.quickSortItemsRange(store + 1, high, key, desc, key2, desc2, 956360532);
		}

	}

	// Resolves the group id of entries that have none yet, one pending lookup at a time.
	public static void fillMissingEntries() {
		if(!enabled) {
		} else {
			// The scan position is never left below the bound taken from ObjectTable.baseId.
			if(840088187 * loadIndex < ObjectTable.baseId * 992744449) {
				loadIndex = 528748723 * ObjectTable.baseId;
			}

			// The upper bound is exclusive here, unlike the inclusive bound used by loadEntries.
			while(840088187 * loadIndex < LinkedNodeIterator.counter * 710958733) {
				NamedDefinition entry = ObjectTable.getEntry(loadIndex * 840088187, (byte) -4);
				// Null entries, and entries whose group id is already something other than -1, are
				// skipped without starting a lookup.
				if(null == entry || entry.groupId * 620395575 != -1) {
					loadIndex -= 1507715917;
					continue;
				}

				// A request is queued only when none is pending, so each entry gets a single
				// lookup however many calls it takes to resolve.
				if(pendingRequest == null) {
					pendingRequest = client.nameLookup.queueHostWithFlag(entry.displayName, 1702645882);
				}

				int resolved = pendingRequest.hash * 101039519;
				// A result of -1 means the lookup has not finished yet. The method returns with
				// loadIndex and pendingRequest unchanged, so the next call resumes at this same
				// entry.
				if(-1 == resolved) {
					return;
				}

				// Stores the result and clears the request so the next entry queues its own.
				entry.groupId = resolved * -165545593;
				loadIndex -= 1507715917;
				pendingRequest = null;
			}

		}
	}

	/**
	 * Follows the same steps as fillMissingEntries and shares its loadIndex and pendingRequest;
	 * only the values passed to getEntry and queueHostWithFlag differ.
	 */
	public static void fillMissingEntriesAlt() {
		if(!enabled) {
		} else {
			if(840088187 * loadIndex < ObjectTable.baseId * 992744449) {
				loadIndex = 528748723 * ObjectTable.baseId;
			}

			while(840088187 * loadIndex < LinkedNodeIterator.counter * 710958733) {
				NamedDefinition entry = ObjectTable.getEntry(loadIndex * 840088187, (byte) -94);
				if(null == entry || entry.groupId * 620395575 != -1) {
					loadIndex -= 1507715917;
					continue;
				}

				if(pendingRequest == null) {
					pendingRequest = client.nameLookup.queueHostWithFlag(entry.displayName, 1249025347);
				}

				int resolved = pendingRequest.hash * 101039519;
				if(-1 == resolved) {
					return;
				}

				entry.groupId = resolved * -165545593;
				loadIndex -= 1507715917;
				pendingRequest = null;
			}

		}
	}

	/**
	 * Always returns true and replaces createdEntry on every call. Ports are set only when
	 * ModeBase.mode differs from ModeCompare.live; otherwise they keep ServerAddress's
	 * initial values.
	 */
	public static boolean createEntry(int index, String host) {
		createdEntry = new ServerAddress();
		createdEntry.id = index * 1160657923;
		createdEntry.host = host;
		if(ModeBase.mode != ModeCompare.live) {
			createdEntry.basePort = 566009024 + createdEntry.id * 281022561;
			createdEntry.altPort = -1626160592 + -1815846403 * createdEntry.id;
		}

		return true;
	}

	/**
	 * Same steps as resortEntries.
	 */
	public static void resortEntriesFromStart(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * Reuses one tempEntry object across calls. The index is offset by 1099 before scaling, and
	 * both ports are always set, unlike createEntry, which sets them only outside live mode.
	 */
	public static void setTempEntry(String host, int index) {
		if(tempEntry == null) {
			tempEntry = new ServerAddress();
		}

		tempEntry.host = host;
		tempEntry.id = (index + 1099) * 1160657923;
		tempEntry.basePort = 281022561 * tempEntry.id + 566009024;
		tempEntry.altPort = tempEntry.id * -1815846403 - 1626160592;
	}

	/**
	 * Same steps as resortEntries.
	 */
	public static void resortEntriesByRange(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * Same as setTempEntry but writes ClientUtil.primaryFontSource, and uses a different constant
	 * for altPort.
	 */
	public static void setSharedEntry(String host, int index) {
		if(null == ClientUtil.primaryFontSource) {
			ClientUtil.primaryFontSource = new ServerAddress();
		}

		ClientUtil.primaryFontSource.host = host;
		ClientUtil.primaryFontSource.id = 1160657923 * (index + 1099);
		ClientUtil.primaryFontSource.basePort = 566009024 + ClientUtil.primaryFontSource.id * 281022561;
		ClientUtil.primaryFontSource.altPort = -1815846403 * ClientUtil.primaryFontSource.id + 1671305760;
	}

	/**
	 * Same steps as resortEntries.
	 */
	public static void resortEntriesWindow(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * Resets the cursor and returns the first entry through AnimationSlot.popPending.
	 */
	public static NamedDefinition firstEntry() {
		cursor = 0;
		return AnimationSlot.popPending(-1099437812);
	}

	/**
	 * Same steps as resortEntries.
	 */
	public static void resortAllEntries(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * Same steps as firstEntry.
	 */
	public static NamedDefinition firstEntryB() {
		cursor = 0;
		return AnimationSlot.popPending(-1099437812);
	}

	/**
	 * Same steps as firstEntry.
	 */
	public static NamedDefinition firstEntryC() {
		cursor = 0;
		return AnimationSlot.popPending(-1099437812);
	}

	public static NamedDefinition previousEntry() {
		// Returns null once the read-back cursor reaches entries.length. Otherwise it moves the
		// cursor first and then returns the slot one below its new read-back value.
		if(1795040783 * cursor < entries.length) {
			return entries[(cursor -= 170522385) * 1795040783 - 1];
		} else {
			return null;
		}
	}

	/**
	 * Column 1 compares ranks. When not ascending, a rank of -1 counts as 2001, so, for example,
	 * -1 against 5 gives 2001 - 5 = 1996 and the unranked entry sorts after the ranked one.
	 */
	static int compareEntriesByField(NamedDefinition first, NamedDefinition second, int column, boolean ascending) {
		if(column == 1) {
			int keyA = 206519011 * first.rank;
			int keyB = 206519011 * second.rank;
			if(!ascending) {
				if(-1 == keyA) {
					keyA = 2001;
				}

				if(keyB == -1) {
					keyB = 2001;
				}
			}

			return keyA - keyB;
		} else if(column == 2) {
			return ReadAheadBuffer.compareText(first.getCachedName(-1658466193), second.getCachedName(-1658466193), Language.current, -654544154);
		} else if(3 == column) {
			// A description of "-" sorts before any other text when ascending and after it
			// otherwise. Two "-" descriptions compare as equal.
			if(first.description.equals("-")) {
				if(second.description.equals("-")) {
					return 0;
				} else {
					return ascending ? -1 : 1;
				}
			} else if(second.description.equals("-")) {
				return ascending ? 1 : -1;
			} else {
				return ReadAheadBuffer.compareText(first.description, second.description, Language.current, 657917327);
			}
		} else if(column == 4) {
			// Columns 4 to 7 each compare one boolean, and in every case an entry where it is true
			// sorts after one where it is false.
			return first.isMarked((byte) 29) ? (second.isMarked((byte) 97) ? 0 : 1) : (second.isMarked((byte) 33) ? -1 : 0);
		} else if(column == 5) {
			return first.isActive((byte) -44) ? (second.isActive((byte) -8) ? 0 : 1) : (second.isActive((byte) -47) ? -1 : 0);
		} else if(6 == column) {
			return first.isShared(462084707) ? (second.isShared(462084707) ? 0 : 1) : (second.isShared(462084707) ? -1 : 0);
		} else if(column == 7) {
			return first.isPinned(-1740862477) ? (second.isPinned(-1740862477) ? 0 : 1) : (second.isPinned(-1740862477) ? -1 : 0);
		} else if(8 == column) {
			// When ascending, a group id of 1000 counts as -1. When descending, -1 counts as 1000,
			// so an id of -1 against 3 gives 1000 - 3 = 997 and sorts last.
			int keyA = 620395575 * first.groupId;
			int keyB = second.groupId * 620395575;
			if(ascending) {
				if(1000 == keyA) {
					keyA = -1;
				}

				if(keyB == 1000) {
					keyB = -1;
				}
			} else {
				if(-1 == keyA) {
					keyA = 1000;
				}

				if(keyB == -1) {
					keyB = 1000;
				}
			}

			return keyA - keyB;
		} else {
			// Any column outside 1 to 8 falls back to comparing weights.
			return first.weight * 1657526625 - 1657526625 * second.weight;
		}
	}

	/**
	 * Same steps as createEntry: it always returns true and sets the ports only outside live mode.
	 */
	public static boolean createNamedEntry(int index, String host) {
		createdEntry = new ServerAddress();
		createdEntry.id = index * 1160657923;
		createdEntry.host = host;
		if(ModeBase.mode != ModeCompare.live) {
			createdEntry.basePort = 566009024 + createdEntry.id * 281022561;
			createdEntry.altPort = -1626160592 + -1815846403 * createdEntry.id;
		}

		return true;
	}

	/**
	 * Same steps as resortEntries.
	 */
	public static void resortEntriesAlt(int primaryKey, boolean primaryDesc, int secondaryKey, boolean secondaryDesc) {
		ArraySorter.quickSortItemsRange(0, entries.length - 1, primaryKey, primaryDesc, secondaryKey, secondaryDesc, 956360532);
		loadIndex = 0;
		pendingRequest = null;
	}

	/**
	 * Same steps as setTempEntry and shares the same tempEntry object.
	 */
	public static void setTempEntryId(String host, int index) {
		if(tempEntry == null) {
			tempEntry = new ServerAddress();
		}

		tempEntry.host = host;
		tempEntry.id = (index + 1099) * 1160657923;
		tempEntry.basePort = 281022561 * tempEntry.id + 566009024;
		tempEntry.altPort = tempEntry.id * -1815846403 - 1626160592;
	}

	/**
	 * Same steps as setSharedEntry and writes the same ClientUtil.primaryFontSource object.
	 */
	public static void setSharedEntryAlt(String host, int index) {
		if(null == ClientUtil.primaryFontSource) {
			ClientUtil.primaryFontSource = new ServerAddress();
		}

		ClientUtil.primaryFontSource.host = host;
		ClientUtil.primaryFontSource.id = 1160657923 * (index + 1099);
		ClientUtil.primaryFontSource.basePort = 566009024 + ClientUtil.primaryFontSource.id * 281022561;
		ClientUtil.primaryFontSource.altPort = -1815846403 * ClientUtil.primaryFontSource.id + 1671305760;
	}

	/**
	 * Same partition steps as quickSortEntries; only the value passed to compareDistance differs.
	 */
	static void quickSortEntriesB(int low, int high, int key, boolean desc, int key2, boolean desc2) {
		if(low < high) {
			int mid = (low + high) / 2;
			int store = low;
			NamedDefinition pivot = entries[mid];
			entries[mid] = entries[high];
			entries[high] = pivot;

			for(int scan = low; scan < high; ++scan) {
				if(SceneObject2.compareDistance(entries[scan], pivot, key, desc, key2, desc2, -1583145969) <= 0) {
					NamedDefinition swap = entries[scan];
					entries[scan] = entries[store];
					entries[store++] = swap;
				}
			}

			entries[high] = entries[store];
			entries[store] = pivot;
			ArraySorter.quickSortItemsRange(low, store - 1, key, desc, key2, desc2, 956360532);
			ArraySorter.quickSortItemsRange(store + 1, high, key, desc, key2, desc2, 956360532);
		}

	}

	/**
	 * Every call appends all of data to the shared buffer. Without rebuild the bytes simply stay
	 * buffered, so several chunks can arrive before a single rebuild consumes them all.
	 */
	public static void loadEntries(boolean rebuild, byte[] data) {
		if(dataBuffer == null) {
			dataBuffer = new PacketBuffer(20000);
		}

		dataBuffer.writeBytes(data, 0, data.length, -1337443338);
		if(rebuild) {
			Priority2.tryLoad(dataBuffer.data, -850113917);
			// collect every loaded entry into the sortable array
			entries = new NamedDefinition[883940411 * ObjectTable.countB];
			int count = 0;

			// Walks ids from the read-back baseId up to the counter inclusive. countB must be at
			// least the number of non-null entries in that range, or the store throws; any unused
			// tail slots stay null.
			for(int id = ObjectTable.baseId * 992744449; id <= 710958733 * LinkedNodeIterator.counter; ++id) {
				NamedDefinition entry = ObjectTable.getEntry(id, (byte) 3);
				if(entry != null) {
					entries[count++] = entry;
				}
			}

			needsRebuild = false;
			lastRefreshTime = MonotonicClock.currentTime(-263839119) * 6414655086892166087L;
			// Dropping the buffer makes the next load allocate a fresh one instead of appending
			// after the consumed bytes.
			dataBuffer = null;
		}
	}

	/**
	 * Same partition steps as quickSortEntries with its own value for compareDistance.
	 */
	static void quickSortEntriesC(int low, int high, int key, boolean desc, int key2, boolean desc2) {
		if(low < high) {
			int mid = (low + high) / 2;
			int store = low;
			NamedDefinition pivot = entries[mid];
			entries[mid] = entries[high];
			entries[high] = pivot;

			for(int scan = low; scan < high; ++scan) {
				if(SceneObject2.compareDistance(entries[scan], pivot, key, desc, key2, desc2, -1812041691) <= 0) {
					NamedDefinition swap = entries[scan];
					entries[scan] = entries[store];
					entries[store++] = swap;
				}
			}

			entries[high] = entries[store];
			entries[store] = pivot;
			ArraySorter.quickSortItemsRange(low, store - 1, key, desc, key2, desc2, 956360532);
			ArraySorter.quickSortItemsRange(store + 1, high, key, desc, key2, desc2, 956360532);
		}

	}

	/**
	 * Same partition steps as quickSortEntries with its own value for compareDistance.
	 */
	static void quickSortEntriesD(int low, int high, int key, boolean desc, int key2, boolean desc2) {
		if(low < high) {
			int mid = (low + high) / 2;
			int store = low;
			NamedDefinition pivot = entries[mid];
			entries[mid] = entries[high];
			entries[high] = pivot;

			for(int scan = low; scan < high; ++scan) {
				if(SceneObject2.compareDistance(entries[scan], pivot, key, desc, key2, desc2, -1520064460) <= 0) {
					NamedDefinition swap = entries[scan];
					entries[scan] = entries[store];
					entries[store++] = swap;
				}
			}

			entries[high] = entries[store];
			entries[store] = pivot;
			ArraySorter.quickSortItemsRange(low, store - 1, key, desc, key2, desc2, 956360532);
			ArraySorter.quickSortItemsRange(store + 1, high, key, desc, key2, desc2, 956360532);
		}

	}

	// Compares by the primary key and falls back to the secondary key on a tie.
	static int compareEntriesByKeys(NamedDefinition first, NamedDefinition second, int key, boolean desc, int key2, boolean desc2) {
		int result = ArrayReverseIterator.compareEntries(first, second, key, desc, (byte) -2);
		if(0 != result) {
			// desc is passed to ArrayReverseIterator.compareEntries and is also applied here by negating the result.
			if(desc) {
				return -result;
			} else {
				return result;
			}
		} else if(-1 == key2) {
			return 0;
		} else {
			int result2 = ArrayReverseIterator.compareEntries(first, second, key2, desc2, (byte) 23);
			if(desc2) {
				return -result2;
			} else {
				return result2;
			}
		}
	}

	/**
	 * Same column rules as compareEntriesByField; only the values passed to compareText and the
	 * boolean checks differ.
	 */
	static int compareEntriesByFieldB(NamedDefinition first, NamedDefinition second, int column, boolean ascending) {
		if(column == 1) {
			int keyA = 206519011 * first.rank;
			int keyB = 206519011 * second.rank;
			if(!ascending) {
				if(-1 == keyA) {
					keyA = 2001;
				}

				if(keyB == -1) {
					keyB = 2001;
				}
			}

			return keyA - keyB;
		} else if(column == 2) {
			return ReadAheadBuffer.compareText(first.getCachedName(-1658466193), second.getCachedName(-1658466193), Language.current, 1918268288);
		} else if(3 == column) {
			if(first.description.equals("-")) {
				if(second.description.equals("-")) {
					return 0;
				} else {
					return ascending ? -1 : 1;
				}
			} else if(second.description.equals("-")) {
				return ascending ? 1 : -1;
			} else {
				return ReadAheadBuffer.compareText(first.description, second.description, Language.current, 1703529151);
			}
		} else if(column == 4) {
			return first.isMarked((byte) 55) ? (second.isMarked((byte) 102) ? 0 : 1) : (second.isMarked((byte) 14) ? -1 : 0);
		} else if(column == 5) {
			return first.isActive((byte) 102) ? (second.isActive((byte) -58) ? 0 : 1) : (second.isActive((byte) 29) ? -1 : 0);
		} else if(6 == column) {
			return first.isShared(462084707) ? (second.isShared(462084707) ? 0 : 1) : (second.isShared(462084707) ? -1 : 0);
		} else if(column == 7) {
			return first.isPinned(-1740862477) ? (second.isPinned(-1740862477) ? 0 : 1) : (second.isPinned(-1740862477) ? -1 : 0);
		} else if(8 == column) {
			int keyA = 620395575 * first.groupId;
			int keyB = second.groupId * 620395575;
			if(ascending) {
				if(1000 == keyA) {
					keyA = -1;
				}

				if(keyB == 1000) {
					keyB = -1;
				}
			} else {
				if(-1 == keyA) {
					keyA = 1000;
				}

				if(keyB == -1) {
					keyB = 1000;
				}
			}

			return keyA - keyB;
		} else {
			return first.weight * 1657526625 - 1657526625 * second.weight;
		}
	}

	/**
	 * Always throws. Error is not a RuntimeException, so the catch never applies and the plain
	 * Error escapes.
	 */
	Session3() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "yq.<init>(" + ')');
		}
	}

	/**
	 * Same column rules as compareEntriesByField; only the values passed to compareText and the
	 * boolean checks differ.
	 */
	static int compareEntriesByFieldC(NamedDefinition first, NamedDefinition second, int column, boolean ascending) {
		if(column == 1) {
			int keyA = 206519011 * first.rank;
			int keyB = 206519011 * second.rank;
			if(!ascending) {
				if(-1 == keyA) {
					keyA = 2001;
				}

				if(keyB == -1) {
					keyB = 2001;
				}
			}

			return keyA - keyB;
		} else if(column == 2) {
			return ReadAheadBuffer.compareText(first.getCachedName(-1658466193), second.getCachedName(-1658466193), Language.current, 223665081);
		} else if(3 == column) {
			if(first.description.equals("-")) {
				if(second.description.equals("-")) {
					return 0;
				} else {
					return ascending ? -1 : 1;
				}
			} else if(second.description.equals("-")) {
				return ascending ? 1 : -1;
			} else {
				return ReadAheadBuffer.compareText(first.description, second.description, Language.current, 401322181);
			}
		} else if(column == 4) {
			return first.isMarked((byte) 74) ? (second.isMarked((byte) 120) ? 0 : 1) : (second.isMarked((byte) 122) ? -1 : 0);
		} else if(column == 5) {
			return first.isActive((byte) -10) ? (second.isActive((byte) -13) ? 0 : 1) : (second.isActive((byte) 5) ? -1 : 0);
		} else if(6 == column) {
			return first.isShared(462084707) ? (second.isShared(462084707) ? 0 : 1) : (second.isShared(462084707) ? -1 : 0);
		} else if(column == 7) {
			return first.isPinned(-1740862477) ? (second.isPinned(-1740862477) ? 0 : 1) : (second.isPinned(-1740862477) ? -1 : 0);
		} else if(8 == column) {
			int keyA = 620395575 * first.groupId;
			int keyB = second.groupId * 620395575;
			if(ascending) {
				if(1000 == keyA) {
					keyA = -1;
				}

				if(keyB == 1000) {
					keyB = -1;
				}
			} else {
				if(-1 == keyA) {
					keyA = 1000;
				}

				if(keyB == -1) {
					keyB = 1000;
				}
			}

			return keyA - keyB;
		} else {
			return first.weight * 1657526625 - 1657526625 * second.weight;
		}
	}

	/**
	 * Passes both arrays and the full key range 0 to keys.length - 1 to LinkedNode3.quickSort; the
	 * byte argument is ignored.
	 */
	public static void sortParallel(int[] keys, Object[] values, byte unused) {
		try {
			LinkedNode3.quickSort(keys, values, 0, keys.length - 1, (byte) 29);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "yq.h(" + ')');
		}
	}

	static final void executeScriptOp(ScriptState state, int unused) {
		try {
			// Moves stackPointer first, then reads the int at its read-back value, looks that
			// component up and hands it to checkHit together with the state.
			ScriptRunner5.checkHit(ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1659102486), state, 1806781822);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "yq.qz(" + ')');
		}
	}

	static final void executeScriptOpBool(ScriptState state, byte unused) {
		try {
			// Moves stackPointer, then writes 1 or 0, depending on the shared options, into the
			// slot one below its read-back value.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.options.isEnabled(-1026971033) ? 1 : 0;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "yq.atv(" + ')');
		}
	}

	static final void computeSuccessPercent(ScriptState state, int unused) {
		try {
			int total = 0;
			int passed = 0;
			// Archives that are null or not ready are skipped entirely, so they count toward
			// neither sum.
			for(int slot = 0; slot < ArchiveRegistry.archives.length; ++slot) {
				if(ArchiveRegistry.archives[slot] != null && ArchiveRegistry.archives[slot].isReady(414921059)) {
					total += ArchiveRegistry.archives[slot].getEntryCount((byte) 21);
					passed += ArchiveRegistry.archives[slot].getNextId(1210777928);
				}
			}

			// Integer percentage, where a total of 0 gives 0 instead of dividing by zero. For
			// example, 3 out of 8 gives 300 / 8 = 37.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = total == 0 ? 0 : passed * 100 / total;
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrapError(var6, "yq.avj(" + ')');
		}
	}
}
