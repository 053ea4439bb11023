/*
 * Keeps a LinkedList of PathWalker entries ordered by the tileIndex-derived key that the insert
 * methods compare, highest first, and hands removed entries to ClientWorker.recycle. The four
 * insert methods share one algorithm. They skip an entry whose grid has no valid slot and tag the
 * entry with this queue as its anchor. When unique is set they drop existing entries on the same
 * grid, then splice the entry in by key. The five bulk-clear methods each empty the list and
 * recycle every entry. A static loader reads a RecentLongIntMap from a preference file and falls
 * back to an empty map.
 */
package unnamed;

import java.io.EOFException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class EventQueue2 {
	public List entries;
	/**
	 * When true, each insert first removes and recycles every entry sharing the new entry's
	 * TileScene, so insertion leaves one entry per grid.
	 */
	boolean unique;
	int count;
	int sequence;

	/**
	 * Inserts entry in key order; the other insert methods repeat these steps exactly.
	 */
	void insertSorted(PathWalker entry) {
		TileScene tile = entry.grid;
		boolean insertable = true;
		ProjectedBounds[] slots = entry.grid.slots;
		// Looks for any valid slot; if none exists the entry is neither inserted nor recycled and
		// its anchor is left untouched.
		for (int idx = 0; idx < slots.length; idx++) {
			ProjectedBounds slot = slots[idx];
			if (slot.valid) {
				insertable = false;
				break;
			}
		}
		if (insertable) {
			return;
		}
		entry.anchor = this;
		if (unique) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				PathWalker other = (PathWalker) iterator.next();
				// Identity comparison: only the same TileScene object counts as a duplicate, not
				// an equal one.
				if (tile == other.grid) {
					iterator.remove();
					ClientWorker.recycle(other, (byte) 17);
				}
			}
		}
		ListIterator iterator = entries.listIterator();
		// Walks to the first entry whose key is not greater than the new one. With keys 9, 5, 5, 2
		// and a new key of 5, it stops at the first 5, giving 9, 5(new), 5, 2.
		while (iterator.hasNext()) {
			PathWalker other = (PathWalker) iterator.next();
			if (tile.tileIndex * -1473922475 < ((TileScene) other.grid).tileIndex * -1473922475) {
				continue;
			}

			// next() has already moved past the stop entry, so previous() steps back and add()
			// places the new entry in front of it.
			iterator.previous();
			iterator.add(entry);
			return;
		}

		// Reached only when the list is empty or every existing key is larger, so the entry goes
		// last.
		entries.add(entry);
	}

	/**
	 * Uses the iterator's remove so the list can change during the walk; each entry is unlinked
	 * before it is recycled.
	 */
	public void removeAll(byte unused) {
		try {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				PathWalker entry = (PathWalker) iterator.next();
				iterator.remove();
				ClientWorker.recycle(entry, (byte) 86);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sh.p(" + ')');
		}
	}

	EventQueue2(boolean unique) {
		try {
			this.entries = new LinkedList();
			this.unique = false;
			this.count = 0;
			this.sequence = 0;
			this.unique = unique;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sh.<init>(" + ')');
		}
	}

	/**
	 * Same sweep as removeAll without error wrapping; only the byte handed to recycle differs.
	 */
	public void clearAll() {
		Iterator iterator = this.entries.iterator();
		while (iterator.hasNext()) {
			PathWalker entry = (PathWalker) iterator.next();
			iterator.remove();
			ClientWorker.recycle(entry, (byte) 34);
		}
	}

	/**
	 * Same sweep again with another recycle byte.
	 */
	public void flushAll() {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			PathWalker entry = (PathWalker) iterator.next();
			iterator.remove();
			ClientWorker.recycle(entry, (byte) 37);
		}
	}

	/**
	 * Identical to insertSorted except for the byte passed to recycle for displaced duplicates.
	 */
	void insertSortedAlt(PathWalker entry) {
		TileScene tile = entry.grid;
		boolean insertable = true;
		ProjectedBounds[] slots = entry.grid.slots;
		for (int idx = 0; idx < slots.length; idx++) {
			ProjectedBounds slot = slots[idx];
			if (slot.valid) {
				insertable = false;
				break;
			}
		}
		if (insertable) {
			return;
		}
		entry.anchor = this;
		if (unique) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				PathWalker other = (PathWalker) iterator.next();
				if (tile == other.grid) {
					iterator.remove();
					ClientWorker.recycle(other, (byte) 85);
				}
			}
		}
		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			PathWalker other = (PathWalker) iterator.next();
			if (tile.tileIndex * -1473922475 < ((TileScene) other.grid).tileIndex * -1473922475) {
				continue;
			}

			iterator.previous();
			iterator.add(entry);
			return;
		}

		entries.add(entry);
	}

	/**
	 * Same sweep as clearAll with another recycle byte.
	 */
	public void emptyAll() {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			PathWalker entry = (PathWalker) iterator.next();
			iterator.remove();
			ClientWorker.recycle(entry, (byte) 85);
		}
	}

	/**
	 * Same sweep as clearAll with another recycle byte.
	 */
	public void dropAll() {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			PathWalker entry = (PathWalker) iterator.next();
			iterator.remove();
			ClientWorker.recycle(entry, (byte) 23);
		}
	}

	/**
	 * Identical to insertSorted except for the recycle byte used for duplicates.
	 */
	void insertSortedAltTwo(PathWalker entry) {
		TileScene tile = entry.grid;
		boolean insertable = true;
		ProjectedBounds[] slots = entry.grid.slots;
		for (int idx = 0; idx < slots.length; idx++) {
			ProjectedBounds slot = slots[idx];
			if (slot.valid) {
				insertable = false;
				break;
			}
		}
		if (insertable) {
			return;
		}
		entry.anchor = this;
		if (unique) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				PathWalker other = (PathWalker) iterator.next();
				if (tile == other.grid) {
					iterator.remove();
					ClientWorker.recycle(other, (byte) 110);
				}
			}
		}
		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			PathWalker other = (PathWalker) iterator.next();
			if (tile.tileIndex * -1473922475 < ((TileScene) other.grid).tileIndex * -1473922475) {
				continue;
			}

			iterator.previous();
			iterator.add(entry);
			return;
		}

		entries.add(entry);
	}

	/**
	 * Same steps as insertSorted, but any RuntimeException is rethrown wrapped by ErrorWrapper.
	 */
	void insertChecked(PathWalker entry, int unused) {
		try {
			TileScene tile = entry.grid;
			boolean insertable = true;
			ProjectedBounds[] slots = entry.grid.slots;
			for (int idx = 0; idx < slots.length; idx++) {
				ProjectedBounds slot = slots[idx];
				if (slot.valid) {
					insertable = false;
					break;
				}
			}
			if (insertable) {
				return;
			}
			entry.anchor = this;
			if (unique) {
				Iterator iterator = entries.iterator();
				while (iterator.hasNext()) {
					PathWalker other = (PathWalker) iterator.next();
					if (tile == other.grid) {
						iterator.remove();
						ClientWorker.recycle(other, (byte) 125);
					}
				}
			}
			ListIterator iterator = entries.listIterator();
			while (iterator.hasNext()) {
				PathWalker other = (PathWalker) iterator.next();
				if (tile.tileIndex * -1473922475 < ((TileScene) other.grid).tileIndex * -1473922475) {
					continue;
				}

				iterator.previous();
				iterator.add(entry);
				return;
			}

			entries.add(entry);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sh.d(" + ')');
		}
	}

	/**
	 * Any exception while opening, reading or parsing yields an empty map rather than an error, so
	 * callers always get a map.
	 */
	public static RecentLongIntMap loadArchive(int unused) {
		try {
			LimitedRandomAccessFile file = null;
			try {
				try {
					file = PreferenceSlotType.openPreferenceFile("3", client.mode.name, false, 1578527610);
					// The buffer is sized to the file's full length, so the whole file is parsed
					// in one piece.
					byte[] bytes = new byte[(int) file.getLengthChecked(665387770)];
					// readChecked may return fewer bytes than asked, so the loop keeps reading
					// until the buffer is full.
					for (int offset = 0; offset < bytes.length;) {
						int read = file.readChecked(bytes, offset, bytes.length - offset, (byte) 0);
						if (-1 == read) {
							// The EOFException is caught just below, so a file that ends early
							// also yields an empty map.
							throw new EOFException();
						}

						offset += read;
					}

					RecentLongIntMap map = new RecentLongIntMap(new PacketBuffer(bytes));
					RecentLongIntMap loaded = map;
					return loaded;
				} catch (Exception exception) {
					// Missing or unreadable file: start from an empty map
					RecentLongIntMap map = new RecentLongIntMap();
					RecentLongIntMap empty = map;
					return empty;
				}
			} finally {
				// Close errors are swallowed so they cannot replace the map already chosen for
				// return.
				try {
					if (null != file) {
						file.closeFile(560430122);
					}
				} catch (Exception exception) {
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sh.q(" + ')');
		}
	}
}
