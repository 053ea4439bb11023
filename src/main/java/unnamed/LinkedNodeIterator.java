/*
 * Walks an EntryList2 backwards, starting at the node just before its sentinel and following prev
 * links, handing out one LinkNode per call. The walk stops when the cursor comes back round to the
 * sentinel. The next field is the cursor for the coming call, and current is the node last
 * returned. The remove methods need current and clear it, and the reset methods put the cursor
 * back at sentinel.prev.
 */
package unnamed;

import java.awt.Canvas;
import java.util.Iterator;

public class LinkedNodeIterator implements Iterator {

	/**
	 * Holds the node returned by the last advance. It is null after a reset, after a removal or at
	 * the end of the walk, and remove needs it non-null.
	 */
	LinkNode current;
	LinkNode next;
	EntryList2 list;
	public static int counter;

	@Override
	public Object next() {
		try {
			LinkNode node = this.next;
			// Reaching the sentinel ends the walk: null is returned and the cursor is cleared, so
			// resetCursor must run before walking again.
			if (node == this.list.sentinel) {
				node = null;
				this.next = null;
			} else {
				// The cursor moves to prev before the node is handed out, so removing the returned
				// node leaves the walk intact.
				this.next = node.prev;
			}

			this.current = node;
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.next(" + ')');
		}
	}

	void resetCursor(int dummy) {
		try {
			this.next = this.list.sentinel.prev;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.v(" + ')');
		}
	}

	public LinkNode resetAndNext(byte dummy) {
		try {
			// The reset must come first so that the returned node is sentinel.prev, or null when
			// the list holds only its sentinel.
			this.resetCursor(-926966861);
			return (LinkNode) this.next();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.h(" + ')');
		}
	}

	public Object advanceNode() {
		LinkNode node = this.next;
		if (node == this.list.sentinel) {
			node = null;
			this.next = null;
		} else {
			this.next = node.prev;
		}

		this.current = node;
		return node;
	}

	@Override
	public boolean hasNext() {
		try {
			return this.list.sentinel != this.next;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.hasNext(" + ')');
		}
	}

	public void removeLast() {
		if (null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlinkChecked((byte) 1);
			this.current = null;
		}
	}

	public LinkedNodeIterator(EntryList2 list) {
		try {
			this.current = null;
			this.list = list;
			this.next = this.list.sentinel.prev;
			this.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.<init>(" + ')');
		}
	}

	public boolean hasMoreD() {
		return this.list.sentinel != this.next;
	}

	public Object advanceNodeE() {
		LinkNode node = this.next;
		if (node == this.list.sentinel) {
			node = null;
			this.next = null;
		} else {
			this.next = node.prev;
		}

		this.current = node;
		return node;
	}

	public Object advanceNodeI() {
		LinkNode node = this.next;
		if (node == this.list.sentinel) {
			node = null;
			this.next = null;
		} else {
			this.next = node.prev;
		}

		this.current = node;
		return node;
	}

	public boolean hasMore() {
		return this.list.sentinel != this.next;
	}

	@Override
	public void remove() {
		try {
			// With no successful advance since the last removal or reset there is nothing to
			// unlink, hence the IllegalStateException.
			if (null == this.current) {
				throw new IllegalStateException();
			} else {
				this.current.unlinkChecked((byte) 1);
				// Clearing current makes a second remove for the same node throw rather than
				// unlink again.
				this.current = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.remove(" + ')');
		}
	}

	public Object advanceNodeU() {
		LinkNode node = this.next;
		if (node == this.list.sentinel) {
			node = null;
			this.next = null;
		} else {
			this.next = node.prev;
		}

		this.current = node;
		return node;
	}

	public void removeLastAlt() {
		if (null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlinkChecked((byte) 1);
			this.current = null;
		}
	}

	public boolean hasMoreA() {
		return this.list.sentinel != this.next;
	}

	void rewind() {
		this.next = this.list.sentinel.prev;
		this.current = null;
	}

	void rewindAlt() {
		this.next = this.list.sentinel.prev;
		this.current = null;
	}

	public LinkNode first() {
		this.resetCursor(794557654);
		return (LinkNode) this.next();
	}

	public LinkNode firstAlt() {
		this.resetCursor(1845290307);
		return (LinkNode) this.next();
	}

	static final void dispatchSelection(ScriptState state, int dummy) {
		try {
			// When debugMode is set, the secondary queue supplies the node and source; otherwise
			// the primary queue does.
			ScriptBlock queue = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			SlotCache.popSlotIndex(queue.node, queue.source, state, 1765580946);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.kp(" + ')');
		}
	}

	public static Canvas2 createView(Canvas canvas, RenderSettings settings, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int first, int second, int dummy) {
		try {
			// The trailing dummy is not passed on; every other argument goes to the StringOps
			// constructor in the same order.
			return new StringOps(canvas, settings, textures, entryLookup, objectLookup, projectileSource, first, second);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.p(" + ')');
		}
	}

	// Pushes the flag onto the int stack as 1 or 0.
	static final void setOnlineFlag(ScriptState state, int dummy) {
		try {
			// The stack pointer is kept through a multiplier, and the value lands in the slot just
			// below the adjusted pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.onlineFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xl.asi(" + ')');
		}
	}
}
