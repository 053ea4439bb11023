package unnamed;

import java.awt.Canvas;
import java.util.Iterator;

/**
 * Walks an EntryList2 backwards along prev links, starting after the sentinel and stopping when it
 * reaches the sentinel again. Several methods repeat next, hasNext, remove and rewind with
 * identical behaviour.
 */
public class LinkedNodeIterator implements Iterator {

	LinkNode current;
	LinkNode next;
	EntryList2 head;
	public static int counter;

	@Override
	public Object next() {
		try {
			// Reaching the sentinel returns null and sets next to null. From then on hasNext
			// reports true, so callers must stop on the null return and call resetCursor before
			// walking again.
			LinkNode var1 = this.next;
			if (var1 == this.head.sentinel) {
				var1 = null;
				this.next = null;
			} else {
				this.next = var1.prev;
			}

			// current records the returned node so that remove can unlink it. It is null once the
			// end is reached.
			this.current = var1;
			return var1;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xl.next(" + ')');
		}
	}

	void resetCursor(int var1) {
		try {
			// Starting at sentinel.prev makes the node before the sentinel come first. An empty
			// list points straight at the sentinel, so hasNext is false at once.
			this.next = ((LinkNode) this.head.sentinel).prev;
			this.current = null;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xl.v(" + ')');
		}
	}

	/**
	 * Restarts the walk and returns the first node, or null for an empty list.
	 */
	public LinkNode resetAndNext(byte var1) {
		try {
			this.resetCursor(-926966861);
			return (LinkNode) this.next();
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xl.h(" + ')');
		}
	}

	public Object advanceNode() {
		LinkNode var1 = this.next;
		if (var1 == this.head.sentinel) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.prev;
		}

		this.current = var1;
		return var1;
	}

	@Override
	public boolean hasNext() {
		try {
			return this.head.sentinel != this.next;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "xl.hasNext(" + ')');
		}
	}

	/**
	 * Unlinks the node last returned and clears current, so a second call without advancing throws
	 * IllegalStateException. next already points past the removed node, so the walk continues
	 * unaffected.
	 */
	public void removeLast() {
		if (null == this.current) {
			throw new IllegalStateException();
		} else {
			this.current.unlinkChecked((byte) 1);
			this.current = null;
		}
	}

	public LinkedNodeIterator(EntryList2 var1) {
		try {
			this.current = null;
			this.head = var1;
			this.next = ((LinkNode) this.head.sentinel).prev;
			this.current = null;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xl.<init>(" + ')');
		}
	}

	public boolean hasMoreD() {
		return this.head.sentinel != this.next;
	}

	public Object advanceNodeE() {
		LinkNode var1 = this.next;
		if (var1 == this.head.sentinel) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.prev;
		}

		this.current = var1;
		return var1;
	}

	public Object advanceNodeI() {
		LinkNode var1 = this.next;
		if (var1 == this.head.sentinel) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.prev;
		}

		this.current = var1;
		return var1;
	}

	public boolean hasMore() {
		return this.head.sentinel != this.next;
	}

	@Override
	public void remove() {
		try {
			if (null == this.current) {
				throw new IllegalStateException();
			} else {
				this.current.unlinkChecked((byte) 1);
				this.current = null;
			}
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "xl.remove(" + ')');
		}
	}

	public Object advanceNodeU() {
		LinkNode var1 = this.next;
		if (var1 == this.head.sentinel) {
			var1 = null;
			this.next = null;
		} else {
			this.next = var1.prev;
		}

		this.current = var1;
		return var1;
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
		return this.head.sentinel != this.next;
	}

	void rewind() {
		this.next = ((LinkNode) this.head.sentinel).prev;
		this.current = null;
	}

	void rewindAlt() {
		this.next = ((LinkNode) this.head.sentinel).prev;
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

	static final void dispatchSelection(ScriptState var0, int var1) {
		try {
			// Uses the secondary queue in debug mode and the primary queue otherwise.
			ScriptBlock var2 = var0.debugMode ? var0.secondaryQueue : var0.primaryQueue;
			SlotCache.popSlotIndex(var2.node, var2.source, var0, 1765580946);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "xl.kp(" + ')');
		}
	}

	public static Canvas2 createView(Canvas var0, RenderSettings var1, CollisionMap3 var2, EntryLookup var3, ObjectLookup var4, ProjectileSource var5, int var6, int var7, int var8) {
		try {
			return new StringOps(var0, var1, var2, var3, var4, var5, var6, var7);
		} catch (RuntimeException var10) {
			throw ErrorWrapper.wrapError(var10, "xl.p(" + ')');
		}
	}

	// Pushes the flag onto the int stack as 1 or 0.
	static final void setOnlineFlag(ScriptState var0, int var1) {
		try {
			var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = client.onlineFlag ? 1 : 0;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xl.asi(" + ')');
		}
	}
}
