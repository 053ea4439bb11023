package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EntityKeyedTableTest {

	private static LinkedNode2[] nodes(int count) {
		LinkedNode2[] nodes = new LinkedNode2[count];
		for (int i = 0; i < count; i++) {
			nodes[i] = new LinkedNode2();
		}
		return nodes;
	}

	@Test
	void lookupReturnsEveryNodeOfAKeyInInsertionOrder() {
		// 16 buckets, so keys 3 and 19 share one and a lookup must compare the full key.
		PlayerState table = new PlayerState(16);
		LinkedNode2[] n = nodes(4);
		table.insertNode(n[0], 3);
		table.insertNode(n[1], 19); // same bucket as 3, other key
		table.insertNode(n[2], 3);
		table.insertNode(n[3], -5L);
		// findEntry starts a walk over one key that nextMatchingNode continues, passing over key
		// 19 in the same bucket.
		assertSame(n[0], table.findEntry(3));
		assertSame(n[2], table.nextMatchingNode(0));
		assertNull(table.nextMatchingNode(0));
		assertSame(n[1], table.findEntry(19));
		assertNull(table.nextMatchingNode(0));
		assertSame(n[3], table.findEntry(-5L));
		// A miss also ends the walk, so nextMatchingNode gives null after it.
		assertNull(table.findEntry(35));
		assertNull(table.nextMatchingNode(0));
		assertEquals(4, table.countNodes((short) 0));

		// Inserting a linked node again moves it to its new key.
		table.insertNode(n[0], 4);
		// The count stays 4 because the node leaves key 3 before it joins key 4, rather than being
		// held twice.
		assertEquals(4, table.countNodes((short) 0));
		assertSame(n[2], table.findEntry(3));
		assertNull(table.nextMatchingNode(0));
		assertSame(n[0], table.findEntry(4));
	}

	@Test
	void cursorWalkSurvivesUnlinkingAndClearEmptiesTheTable() {
		PlayerState table = new PlayerState(4);
		LinkedNode2[] n = nodes(6);
		for (int key = 0; key < 6; key++) {
			table.insertNode(n[key], key);
		}
		// Bucket by bucket, each in insertion order; each node is unlinked as it is returned.
		List<LinkedNode2> walked = new ArrayList<>();
		for (LinkedNode2 node = table.rewindNext((byte) 0); node != null; node = table.nextFromCursor(0)) {
			walked.add(node);
			node.unlinkChecked(0);
		}
		// With 4 buckets, keys 0 and 4 share bucket 0 and keys 1 and 5 share bucket 1.
		assertEquals(List.of(n[0], n[4], n[1], n[5], n[2], n[3]), walked);
		assertEquals(0, table.countNodes((short) 0));

		for (int key = 0; key < 6; key++) {
			table.insertNode(n[key], key * 7L);
		}
		assertSame(n[3], table.findEntry(21));
		// clearBuckets unlinks every node, so each prev is null, and the walk cursors give nothing
		// afterwards.
		table.clearBuckets(0);
		assertEquals(0, table.countNodes((short) 0));
		assertNull(table.findEntry(21));
		assertNull(table.nextMatchingNode(0));
		assertNull(table.rewindNext((byte) 0));
		for (LinkedNode2 node : n) {
			assertNull(node.prev);
		}
	}
}
