package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The named slot table over the node hash table, the node ring with its iterator, and the indexed heap. */
class CoreCollectionsTest {

	@Test
	void slotTableBindsEachNameToOneSlotEvenWhenNamesShareAHash() {
		// every name of one length shares a hash, so lookups must compare the names
		NameHasher byLength = new NameHasher() {
			// Hashing by length makes every name of one length collide.
			public long hashName(String name, byte dummy) {
				return name.length();
			}

			public long hashNameOnly(String name) {
				return name.length();
			}
		};
		// The capacity starts at 2; the insert into slot 5 grows it.
		NodeTable table = new NodeTable(2, byLength);
		ScriptOps5 a = new ScriptOps5();
		ScriptOps5 b = new ScriptOps5();
		table.insert(0, "ab", a, (byte) 0);
		table.insert(1, "cd", b, (byte) 0);
		assertSame(a, table.findByName("ab", 0));
		assertSame(b, table.findByName("cd", 0));
		assertNull(table.findByName("ef", 0));
		// a name bound to slot 0 cannot go to slot 1
		assertThrows(RuntimeException.class, () -> table.insert(1, "ab", new ScriptOps5(), (byte) 0));
		assertSame(b, table.getAt(1, 0));

		// a new entry in slot 0 unbinds the old name
		ScriptOps5 c = new ScriptOps5();
		table.insert(0, "xy", c, (byte) 0);
		assertNull(table.findByName("ab", 0));
		assertSame(c, table.getAt(0, 0));
		// a slot past the capacity grows the table; the bound names still resolve
		ScriptOps5 d = new ScriptOps5();
		// Slot 5 is past capacity 2, so the table grows; slots 2 to 4 stay empty.
		table.insert(5, "a longer name", d, (byte) 0);
		assertSame(d, table.getAt(5, 0));
		assertSame(d, table.findByName("a longer name", 0));
		assertSame(b, table.findByName("cd", 0));
		assertSame(c, table.findByName("xy", 0));
		assertNull(table.getAt(4, 0));
		// A read past the end gives null rather than throwing.
		assertNull(table.getAt(99, 0));
	}

	@Test
	void ringKeepsInsertionOrderAndMovesItsNodesToTheTailOfAnother() {
		NodeRing ring = new NodeRing();
		LinkedNode2[] nodes = new LinkedNode2[4];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new LinkedNode2();
			ring.add(nodes[i]);
		}
		// adding a node already in the ring moves it to the tail
		ring.add(nodes[0]);
		// the iterator may remove the node it just returned
		List<Object> seen = new ArrayList<>();
		for (Iterator it = ring.iterator(); it.hasNext();) {
			Object node = it.next();
			seen.add(node);
			if (node == nodes[2]) {
				it.remove();
			}
		}
		// nodes[0] comes last because it was added again, and nodes[2] was still seen because it
		// was removed only after being returned.
		assertEquals(List.of(nodes[1], nodes[2], nodes[3], nodes[0]), seen);
		assertEquals(3, ring.size());

		NodeRing other = new NodeRing();
		LinkedNode2 first = new LinkedNode2();
		other.add(first);
		// moveAllTo appends after the other ring's existing nodes and empties the source.
		ring.moveAllTo(other, 0);
		assertTrue(ring.isEmpty());
		assertArrayEquals(new Object[] { first, nodes[1], nodes[3], nodes[0] }, other.toArray());
		assertSame(first, other.removeHead(0));
		// removeHead unlinks the node it returns.
		assertFalse(first.isLinked());
		assertEquals(3, other.size());
		other.clear();
		assertNull(other.removeHead(0));
		// clear unlinks every node, not just the head.
		assertFalse(nodes[3].isLinked());
	}

	@Test
	void aMenuGroupKeepsItsSortKeyWhenItReportsNoResort() throws Exception {
		// insertOrFind's false tells the menu the group's key (its tail entry's type) is unchanged
		NodeQueue group = new NodeQueue("npc");
		EntityDef talk = EntityPathQueueTest.bare(EntityDef.class);
		EntityDef attack = EntityPathQueueTest.bare(EntityDef.class);
		// The types are 10 and 20, stored in the field's scaled form.
		talk.flags = 10 * 756698175;
		attack.flags = 20 * 756698175;
		assertTrue(group.insertOrFind(talk, (byte) 0));
		// The second entry joins without changing the key, so the key read back stays talk's 10.
		assertFalse(group.insertOrFind(attack, (byte) 0));
		assertEquals(10, group.peekLinkedKey((byte) 0));
	}

	@Test
	void particleForcesWalkOnlyTheAnchorsRegisteredUnderTheModelId() throws Exception {
		// pendingMap is static, so the finally block restores it for other tests.
		PlayerState saved = ClientState.pendingMap;
		try {
			ClientState.pendingMap = new PlayerState(8);
			// The field is private, so it is set by reflection.
			java.lang.reflect.Field anchorField = SceneAnchor.class.getDeclaredField("anchor");
			anchorField.setAccessible(true);
			// two anchors that move the particle straight along x: 1 under model 7, 100 under model 3
			for (int key : new int[] { 7, 3 }) {
				Projectile2 force = new Projectile2();
				force.angle = 1;
				force.distance = 1;
				SceneAnchor anchor = EntityPathQueueTest.bare(SceneAnchor.class);
				anchorField.set(anchor, force);
				anchor.angleX = key == 7 ? 1 : 100;
				ClientState.pendingMap.insertNode(anchor, key);
			}
			ParticleEmitter emitter = EntityPathQueueTest.bare(ParticleEmitter.class);
			emitter.config = EntityPathQueueTest.bare(EntityDefinition2.class);
			// Only model 7 is listed, so only the anchor with angleX 1 may act on the particle.
			emitter.config.modelIds = new int[] { 7 };
			Projectile particle = EntityPathQueueTest.bare(Projectile.class);
			particle.world = emitter;
			particle.life = 100;
			particle.advance(0L, 1);
			// A width of 1 matches the model-7 anchor's step alone.
			assertEquals(1, particle.width);
		} finally {
			ClientState.pendingMap = saved;
		}
	}

	@Test
	void theTicksClickPacketCarriesThePointerEventTheFrameReads() {
		// the tick's click goes out from the pointer events the frame's twins peek at (client.mouseEvents)
		Connection saved = client.connection;
		NodeRing pointer = client.mouseEvents;
		client.connection = NetPacketDispatchTest.connect(new NetPacketDispatchTest.Wire());
		client.mouseEvents = new NodeRing();
		try {
			client.mouseEvents.appendNodeAlt(PooledObjectInfo.acquire(0, 10, 20, 1000L, 0), (byte) 0);
			new WidgetUpdater().tick(0);
			// The first queued node is the packet the tick sent.
			OutgoingPacket packet = (OutgoingPacket) client.connection.packetQueue.firstNode();
			assertSame(PacketType.slotUpdate, packet.source);
			// x 10 in the low half, y 20 in the high half, middle-endian; then the first click's
			// time delta, the cap 32767, as a short whose low byte has 128 added
			assertArrayEquals(new byte[] { 0, 10, 0, 20, 127, 127 }, java.util.Arrays.copyOfRange(packet.buffer.data, 1, 7));
		} finally {
			client.connection = saved;
			client.mouseEvents = pointer;
		}
	}

	@Test
	void indexedHeapPollsInComparatorOrderAndRemovesAnyElementByItself() {
		// With reverseOrder this is a max-heap: peek and poll give the largest.
		IndexedPriorityQueue heap = new IndexedPriorityQueue(0, Comparator.reverseOrder());
		for (int value : new int[] { 5, 1, 9, 3, 7, 8, 2 }) {
			heap.offer(value);
		}
		// A duplicate is refused: 7 is already in the heap.
		assertThrows(RuntimeException.class, () -> heap.offer(7));
		assertEquals(9, heap.peek());
		// Removing the root 9 and an inner 8 keeps the heap order, as the polls below show.
		assertTrue(heap.remove(Integer.valueOf(8)));
		assertTrue(heap.remove(Integer.valueOf(9)));
		// 4 was never offered.
		assertFalse(heap.remove(Integer.valueOf(4)));
		assertFalse(heap.contains(8));
		assertTrue(heap.contains(3));
		assertEquals(5, heap.size());

		Iterator it = heap.iterator();
		it.next();
		heap.offer(6);
		// a change after the iterator was made ends its walk
		assertThrows(RuntimeException.class, it::next);
		List<Object> order = new ArrayList<>();
		for (Object value; (value = heap.poll()) != null;) {
			order.add(value);
		}
		// 9 and 8 were removed and 6 added, so the rest come out descending.
		assertEquals(List.of(7, 6, 5, 3, 2, 1), order);
		assertNull(heap.peek());
	}
}
