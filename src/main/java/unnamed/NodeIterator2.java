package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a PlayerState hash table, bucket by bucket from bucket 0, each bucket's
 * ring from the node after its sentinel. The node after the one returned is kept before it is
 * returned, so the caller may unlink the returned node (remove) without breaking the walk.
 */
public class NodeIterator2 implements Iterator {
	PlayerState table;
	/** The bucket of nextNode. */
	int bucket;
	/** The node next returns; null once the walk has passed the last bucket. */
	LinkedNode2 nextNode;
	/** The node last returned, for remove. */
	LinkedNode2 last;

	public NodeIterator2(PlayerState table) {
		this.table = table;
		rewind();
	}

	void rewind() {
		bucket = 0;
		last = null;
		// buckets[i] is the sentinel of bucket i. Its next is the first node, or the sentinel
		// itself when the bucket is empty.
		nextNode = table.buckets[0].next;
		skipSentinels();
	}

	/** Moves nextNode past empty buckets and bucket ends; null after the last bucket. */
	void skipSentinels() {
		// Landing back on the sentinel means this bucket is done, so move to the first node of the
		// next bucket.
		while (nextNode == table.buckets[bucket]) {
			if (++bucket >= table.buckets.length) {
				nextNode = null;
				return;
			}
			nextNode = table.buckets[bucket].next;
		}
	}

	/** Restarts the walk and returns the first node, or null for an empty table. */
	public LinkedNode2 first(int dummy) {
		rewind();
		return advance(dummy);
	}

	/** Returns the next node, or null at the end. */
	public LinkedNode2 advance(int dummy) {
		LinkedNode2 node = nextNode;
		if (node != null) {
			// Taken before node is returned, so the caller can unlink node without breaking the
			// walk.
			nextNode = node.next;
			skipSentinels();
		}
		// last also becomes null at the end, so remove throws there.
		last = node;
		return node;
	}

	@Override
	public boolean hasNext() {
		return nextNode != null;
	}

	/** Returns the next node, or null at the end, as the table's callers expect. */
	@Override
	public Object next() {
		// Unlike the Iterator contract, this returns null past the end instead of throwing.
		return advance(0);
	}

	@Override
	public void remove() {
		// remove works once per returned node. Calling it before any node is returned, or twice in
		// a row, throws.
		if (last == null) {
			throw new IllegalStateException();
		}
		last.unlink();
		last = null;
	}
}
