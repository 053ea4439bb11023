package unnamed;

import java.util.Iterator;

/**
 * Queue of LinkNode entries on their own next/prev links, with a sentinel; empty when the sentinel
 * points at itself. Adding an entry that is already in a queue moves it to the back (insert: to the
 * front), so the front holds the entry added or touched longest ago. first/next (and
 * firstEntry/nextEntry) walk from the front with one shared cursor (getFirst/getNext too);
 * iterator() walks from the back.
 */
public class EntryList2 implements Iterable {

	public LinkNode sentinel = new LinkNode();
	LinkNode cursor;

	public EntryList2() {
		// Both links must point at the sentinel; addLast on an empty queue reads sentinel.prev.
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	public void addLast(LinkNode node, int dummy) {
		// A non-null prev is taken to mean the node is in a queue; it is unlinked first so it
		// never sits in two.
		if (node.prev != null) {
			node.unlink();
		}
		// The node's own links are set first, because the next two lines reach its neighbours
		// through them.
		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void add(LinkNode node, int dummy) {
		this.addLast(node, dummy);
	}

	public void append(LinkNode node, int dummy) {
		this.addLast(node, dummy);
	}

	public void addEntry(LinkNode node, int dummy) {
		this.addLast(node, dummy);
	}

	/**
	 * Links the entry at the front. NodeQueue's menu groups take a new type here, so their tail
	 * entry, the group's key, stays as it was (insertOrFind then reports no re-sort).
	 */
	public void insert(LinkNode node, int dummy) {
		if (node.prev != null) {
			node.unlink();
		}
		// Same order as addLast, but placed right after the sentinel.
		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * The front entry, left in the queue; null when empty. Like first, it starts a walk.
	 */
	public LinkNode getFirst(int dummy) {
		return this.first(dummy);
	}

	public LinkNode getNext(int dummy) {
		return this.next(dummy);
	}

	/**
	 * Takes the front entry out of the queue and returns it; null when empty.
	 */
	public LinkNode removeFirst(int dummy) {
		LinkNode node = this.sentinel.next;
		// The sentinel as next means the queue is empty.
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	/**
	 * The front entry, left in the queue and the cursor untouched (callers unlink it); null when empty.
	 */
	public LinkNode poll(int dummy) {
		LinkNode node = this.sentinel.next;
		return node == this.sentinel ? null : node;
	}

	public LinkNode first(int dummy) {
		// Resets the one shared cursor, so two walks over the same queue at once disturb each
		// other.
		this.cursor = this.sentinel.next;
		return this.next(dummy);
	}

	/**
	 * The entry after the last one returned; null at the end. The cursor is read before the entry is
	 * returned, so the caller may unlink the returned entry while walking.
	 */
	public LinkNode next(int dummy) {
		LinkNode node = this.cursor;
		// The cursor is null before any walk starts and after a walk ends, so next returns null
		// then.
		if (node == null || node == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next;
		return node;
	}

	public LinkNode firstEntry(int dummy) {
		return this.first(dummy);
	}

	public LinkNode nextEntry(int dummy) {
		return this.next(dummy);
	}

	public int size(int dummy) {
		int count = 0;
		// Walks the whole queue, so the cost grows with its length.
		for (LinkNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
			count++;
		}
		return count;
	}

	public void clear(int dummy) {
		// Unlinks from the front until the sentinel points at itself again; the cursor is left as
		// it is.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
	}

	public void unlinkAll(int dummy) {
		this.clear(dummy);
	}

	public void clearAll(int dummy) {
		this.clear(dummy);
	}

	public void reset(int dummy) {
		this.clear(dummy);
	}

	@Override
	public Iterator iterator() {
		return new LinkedNodeIterator(this);
	}
}
