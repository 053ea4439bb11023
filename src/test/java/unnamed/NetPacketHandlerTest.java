package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NetPacketHandlerTest {

	/**
	 * Each packet gets a fresh connection, so the cipher stream always starts from the seed.
	 */
	private static void receive(int opcode, PacketBuffer body) throws IOException {
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), opcode));
		int length = body.position * -108120125;
		// a type whose size is -2 takes its body length as a big-endian short first
		if (ServerPacket.values(0)[opcode].size * -796534539 * -2131922027 == -2) {
			wire.arrive((byte) (length >> 8), (byte) length);
		}
		wire.arrive(Arrays.copyOf(body.data, length));
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		// A null type afterwards shows the whole body was consumed.
		assertNull(connection.packetType);
	}

	// the change queued for the applier (WeakIdentityMap.processUpdates), found under its type and key
	private static EntityNode queued(int type, long key) {
		EntityNode change = TileCoord.getCachedEntry(type, key);
		// When nothing is found, getCachedEntry creates an entry and sets created, so true means
		// the handler queued nothing.
		assertFalse(EntityNode.created, "nothing queued as type " + type + " key " + key);
		return change;
	}

	@Test
	void textGoesToAComponentByItsFullIdOrToAStringVariableByItsShortId() throws IOException {
		// IF_SET_TOOLTIP: a middle-endian component id (the short-check reader) and the text
		PacketBuffer body = new PacketBuffer(32);
		// 0x0123_0004 is component 4 of group 0x0123.
		body.writeIntMiddle(0x0123_0004, 0);
		body.writeString("Deposit all", (short) 0);
		receive(105, body);
		// type 3 is applied to ComponentLookup.lookup(key), the id whose top 16 bits are the group
		assertEquals("Deposit all", queued(3, 0x0123_0004).label);

		// IF_SET_TEXT: a 16-bit variable id (little-endian, the byte-check reader) and the text
		body = new PacketBuffer(32);
		// 0x8123 is above 32767, which checks that the reader is unsigned.
		body.writeShortLE(0x8123, 0);
		body.writeString("abc", (short) 0);
		receive(78, body);
		// type 2 is applied to the variable definition with that id
		assertEquals("abc", queued(2, 0x8123).label);
	}

	// IF_SET_SIZE: the height comes through the byte-check little-endian add reader, the width
	// through the int-check little-endian one (ScriptDecoder had their names crossed)
	@Test
	void aComponentSizeReadsTheHeightAddedAndTheWidthPlain() throws IOException {
		PacketBuffer body = new PacketBuffer(8);
		// The height of 300 goes in the added form and the width of 200 plain; valueA holds the
		// width and valueB the height.
		body.writeShortLEOffset(300, 0);
		body.writeShortLE(200, 0);
		body.writeIntLE(0x0123_0004, 0);
		receive(165, body);
		EntityNode change = queued(11, 0x0123_0004);
		assertEquals(200, change.valueA * -1507515311);
		assertEquals(300, change.valueB * -1101851241);
	}

	// IF_SET_NPC_HEAD queues a kind-4 change (model type 2); applied, it drops the component's
	// NPC model copy, as the script op that sets an NPC head (TileScene.setupRequest) does.
	@Test
	void anNpcHeadFromTheServerDropsTheOldHeadCopy() throws Exception {
		ResourceCache4 varps = LabelElement.sharedTracker;
		az vars = NodeCache.sharedAzone;
		ItemContainer[] groups = ClientWorker.cache;
		try {
			LabelElement.sharedTracker = new ResourceCache4(null, SlotType2.KIND_DEFAULT, null, null) {
				@Override
				public int getCachedSize(int unused) {
					return 4;
				}
			};
			NodeCache.sharedAzone = new az(LabelElement.sharedTracker, null, 0);
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			component.modelType = 2 * -1883012301;
			component.modelCopy = EntityPathQueueTest.bare(ModelCopy.class);
			// There is one group holding a single component, at id 0.
			ClientWorker.cache = new ItemContainer[] { new ItemContainer(true, new ClientState[] { component }) };
			PacketBuffer body = new PacketBuffer(8);
			// The first int is the component id 0, and the second is the NPC id 1.
			body.writeIntInverseMiddle(0, (byte) 0);
			body.writeIntInverseMiddle(1, (byte) 0);
			receive(161, body);
			// The copy is dropped when the queue is applied, not when the packet is received.
			WeakIdentityMap.processUpdates(0);
			assertEquals(1, component.modelId * 2012772731);
			assertEquals(2, component.modelType * -1058525189);
			assertNull(component.modelCopy);
		} finally {
			LabelElement.sharedTracker = varps;
			NodeCache.sharedAzone = vars;
			ClientWorker.cache = groups;
		}
	}

	private static int chatLines(int type) {
		DefinitionHistory lines = (DefinitionHistory) Registry.entriesById.get(type);
		// A type with no list has no lines.
		return lines == null ? 0 : lines.size * 1055728605;
	}

	private static PacketBuffer privateMessage(String sender, int messageId, String text) {
		PacketBuffer body = new PacketBuffer(64);
		body.writeByte(0, 0);
		body.writeString(sender, (short) 0);
		body.writeShort(0, 0);
		body.writeMedium(messageId, (byte) 0);
		// rank 0: no icon, not sticky, so the line is type 3
		body.writeByte(0, 0);
		// The text is packed through the Huffman codec this test installs.
		ScriptOps6.writeString(body, text, 0);
		return body;
	}

	@Test
	void aPrivateMessageIdSeenBeforeIsNotShownAgain() throws IOException {
		byte[] lengths = new byte[256];
		// a complete prefix code: 256 symbols of 8 bits
		Arrays.fill(lengths, (byte) 8);
		HuffmanCodec old = WidgetRegistry.loader;
		WidgetRegistry.setProvider(new HuffmanCodec(lengths));
		int before = chatLines(3);
		receive(87, privateMessage("Ann", 0x101, "hello"));
		// This repeats id 0x101 and is dropped; 0x102 is new, so 2 lines are added in all.
		receive(87, privateMessage("Ann", 0x101, "hello"));
		receive(87, privateMessage("Ann", 0x102, "again"));
		WidgetRegistry.setProvider(old);
		assertEquals(before + 2, chatLines(3));
		DefinitionHistory lines = (DefinitionHistory) Registry.entriesById.get(3);
		// The newest line comes first.
		assertEquals("again", lines.entries[0].extraInfo);
		assertEquals("hello", lines.entries[1].extraInfo);
	}

	// IF_CLOSE_SUB closes group 5 and every type-3 sub-interface on its components. Group 6 (on
	// 5:0) shares its bucket with group 7 (on 6:0): closing 6 closes 7, the walk's next node, and
	// the walk then restarts from the first node, as the twin walks do, so group 8 (on 5:1) closes.
	@Test
	void closingASubInterfaceClosesEveryType3SubOnItsGroup() throws IOException {
		Archive archive = SceneObjectFinder.instanceCache;
		ItemContainer[] groups = ClientWorker.cache;
		boolean[] loaded = Console.flags;
		int root = client.rootInterface;
		PlayerState subs = client.subInterfaces;
		try {
			SceneObjectFinder.instanceCache = ConfigItemLinkTest.archiveOf(new byte[1]);
			ClientWorker.cache = new ItemContainer[9];
			Console.flags = new boolean[9];
			client.rootInterface = -749820427; // -1
			client.subInterfaces = new PlayerState(8);
			// Group 5 sits on component 2 of group 1, under the key the packet closes.
			client.subInterfaces.insertNode(new IndexCount(5, 0), 1 << 16 | 2);
			client.subInterfaces.insertNode(new IndexCount(6, 3), 5 << 16);
			client.subInterfaces.insertNode(new IndexCount(7, 3), 6 << 16);
			client.subInterfaces.insertNode(new IndexCount(8, 3), 5 << 16 | 1);
			PacketBuffer body = new PacketBuffer(4);
			body.writeIntMiddle(1 << 16 | 2, 0);
			receive(167, body);
			// All four are closed: 5 by its key, 6 and 8 on group 5, and 7 on group 6.
			assertEquals(0, client.subInterfaces.countNodes((short) 0));
		} finally {
			SceneObjectFinder.instanceCache = archive;
			ClientWorker.cache = groups;
			Console.flags = loaded;
			client.rootInterface = root;
			client.subInterfaces = subs;
		}
	}

	// The mouse trail block (Selection.tick) writes a length byte after the opcode and up to 252
	// bytes of samples, so its type is variable: a fixed size of 0 gave it a 20-byte buffer.
	@Test
	void aMouseTrailBlockGoesOutWithTheLengthByteItWrites() {
		Connection saved = client.connection;
		NodeRing pointer = client.mouseEvents;
		client.connection = NetPacketDispatchTest.connect(new NetPacketDispatchTest.Wire());
		client.mouseEvents = new NodeRing();
		PooledObjectInfo.resizePool(8);
		try {
			Selection trail = new WidgetUpdater();
			// samples a second apart and far from each other each take the 6-byte wide form
			for (int i = 0; i < 4; i++) {
				// The samples are a second apart and 1000 by 2000 pixels apart.
				trail.add(PooledObjectInfo.acquire(0, 1000 * i, 2000 * i, 1000L * (i + 1), 0), (byte) 0);
			}
			trail.tick(0);
			OutgoingPacket block = (OutgoingPacket) client.connection.packetQueue.firstNode();
			assertSame(PacketType.emptyUpdate, block.source);
			// opcode, length byte, two timing bytes, four samples of 6
			assertEquals(28, block.mode * 638824227);
			// The length byte counts the 26 bytes after it.
			assertEquals(26, block.buffer.data[1]);
		} finally {
			client.connection = saved;
			client.mouseEvents = pointer;
			PooledObjectInfo.resizePool(0);
		}
	}

	// The tick sends the key events queued where its twin (SyncTaskHub.sendPlayerUpdate) and the
	// path steps read them: client.timedEvents, counted by client.timedEventCount.
	@Test
	void theTickSendsTheQueuedKeyEvents() {
		Connection saved = client.connection;
		boolean synced = client.settingsSynced;
		NodeRing pointer = client.mouseEvents;
		ValueSource2[] events = client.timedEvents;
		int count = client.timedEventCount;
		long lastTick = SyncTaskHub.lastTick;
		boolean sent = SyncTaskHub.lastSentFlag;
		client.connection = NetPacketDispatchTest.connect(new NetPacketDispatchTest.Wire());
		client.settingsSynced = true;
		client.mouseEvents = new NodeRing();
		SyncTaskHub.lastSentFlag = PacketRecord.strictMode;
		CellState key = new CellState();
		key.timestamp = 1005L * 5201607306983722175L;
		key.flags = 13 * -1073448127;
		client.timedEvents = new ValueSource2[] { key };
		client.timedEventCount = -1528168775; // 1
		// The last tick is 1000 and the event is at 1005, so the delta is 5 ms.
		SyncTaskHub.lastTick = 1000L * -3535121134309351169L;
		try {
			ClientUpdater.sendClientState(0);
			OutgoingPacket packet = (OutgoingPacket) client.connection.packetQueue.firstNode();
			assertSame(PacketType.inputEvents, packet.source);
			// the body length, then the key code and the 5 ms since the last event
			assertArrayEquals(new byte[] { 0, 4, 13, 0, 0, 5 }, Arrays.copyOfRange(packet.buffer.data, 1, 7));
			// The last tick moves to the event's time, so the next delta counts from there.
			assertEquals(1005L, SyncTaskHub.lastTick * -6934019114679984385L);
		} finally {
			client.connection = saved;
			client.settingsSynced = synced;
			client.mouseEvents = pointer;
			client.timedEvents = events;
			client.timedEventCount = count;
			SyncTaskHub.lastTick = lastTick;
			SyncTaskHub.lastSentFlag = sent;
		}
	}
}
