/*
 * A circular doubly linked list of LinkedNode3 with a sentinel head, so it is empty exactly when
 * head.next is head. Every insert first unlinks a node whose prev is non-null, so a node sits in
 * at most one list. Iteration uses the cursor field: nextNodeForward (or first) returns head.next
 * and sets cursor to the node after it, and the nextCached variants return cursor and advance it
 * until it comes back to head. Several methods share identical bodies and differ only in name and
 * error wrapping.
 */
package unnamed;

public class LinkedNodeList {
	
	LinkedNode3 head;
	LinkedNode3 cursor;
	
	protected static FullScreenDevice sharedHandle = new FullScreenDevice();

	public LinkedNodeList() {
		try {
			// A sentinel that points to itself lets inserts and removals rewire neighbours without
			// null checks.
			this.head = new LinkedNode3();
			this.head.next = this.head;
			this.head.prev = this.head;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.<init>(" + ')');
		}
	}

	public void insertFirst(LinkedNode3 node, byte b) {
		try {
			if (node.prev != null) {
				node.unlink(840111925);
			}

			// Both of node's links are set before the neighbours point at it, so head.next is read
			// before it is overwritten.
			node.prev = this.head;
			node.next = this.head.next;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.a(" + ')');
		}
	}

	/**
	 * Linking between head.prev and head places the node at the tail.
	 */
	public void appendNode(LinkedNode3 node, int i) {
		try {
			if (null != node.prev) {
				node.unlink(1821881902);
			}

			node.prev = this.head.prev;
			node.next = this.head;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.d(" + ')');
		}
	}

	public LinkedNode3 nextCached() {
		// Requires a prior nextNodeForward or first call: a null cursor fails on node.next. When
		// the walk wraps back to head, null is returned and cursor is cleared.
		LinkedNode3 node = this.cursor;
		if (this.head == node) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Inserts directly after head, like insertFirst and prependNode.
	 */
	public void pushFirst(LinkedNode3 node) {
		if (node.prev != null) {
			node.unlink(1521618543);
		}

		node.prev = this.head;
		node.next = this.head.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode3 nextNodeForward(int i) {
		try {
			LinkedNode3 node = this.head.next;
			if (this.head == node) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.e(" + ')');
		}
	}

	public LinkedNode3 nextCachedChecked(int i) {
		try {
			LinkedNode3 node = this.cursor;
			if (this.head == node) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.u(" + ')');
		}
	}

	/**
	 * Each pass unlinks head.next, so the loop ends only once unlink has spliced every node out.
	 * The cursor is cleared so a later step cannot resume from a removed node.
	 */
	public void unlinkAll() {
		while (true) {
			LinkedNode3 node = this.head.next;
			if (node == this.head) {
				this.cursor = null;
				return;
			}

			node.unlink(1803192393);
		}
	}

	/**
	 * Removes and returns the first node, or null on an empty list; removeFirst, dequeFirst and
	 * takeFirst do the same.
	 */
	public LinkedNode3 pollFirst(byte b) {
		try {
			LinkedNode3 node = this.head.next;
			if (node == this.head) {
				return null;
			} else {
				node.unlink(1269794088);
				return node;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.q(" + ')');
		}
	}

	public void removeAll() {
		while (true) {
			LinkedNode3 node = this.head.next;
			if (node == this.head) {
				this.cursor = null;
				return;
			}

			node.unlink(442250711);
		}
	}

	public boolean isEmpty() {
		return this.head == this.head.next;
	}

	public void prependNode(LinkedNode3 node) {
		if (node.prev != null) {
			node.unlink(1833479119);
		}

		node.prev = this.head;
		node.next = this.head.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Despite the name, node goes directly after target; target must already be linked so
	 * target.next is non-null.
	 */
	public static void linkBefore(LinkedNode3 node, LinkedNode3 target) {
		if (null != node.prev) {
			node.unlink(371573003);
		}

		node.prev = target;
		node.next = target.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode3 removeFirst() {
		LinkedNode3 node = this.head.next;
		if (node == this.head) {
			return null;
		} else {
			node.unlink(2036709359);
			return node;
		}
	}

	public LinkedNode3 dequeFirst() {
		LinkedNode3 node = this.head.next;
		if (node == this.head) {
			return null;
		} else {
			node.unlink(1166506055);
			return node;
		}
	}

	public LinkedNode3 takeFirst() {
		LinkedNode3 node = this.head.next;
		if (node == this.head) {
			return null;
		} else {
			node.unlink(1344074977);
			return node;
		}
	}

	public LinkedNode3 nextCachedStep() {
		LinkedNode3 node = this.cursor;
		if (this.head == node) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public boolean isEmptyChecked(int i) {
		try {
			return this.head == this.head.next;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.w(" + ')');
		}
	}

	public LinkedNode3 nextCachedFast() {
		LinkedNode3 node = this.cursor;
		if (this.head == node) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void clearAllNodes(byte b) {
		try {
			while (true) {
				LinkedNode3 node = this.head.next;
				if (node == this.head) {
					this.cursor = null;
					return;
				}

				node.unlink(677453824);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xq.p(" + ')');
		}
	}

	/**
	 * Starts an iteration; pair it with next.
	 */
	public LinkedNode3 first(int i) {
		return this.nextNodeForward(i);
	}

	public LinkedNode3 next(int i) {
		return this.nextCachedChecked(i);
	}
}
