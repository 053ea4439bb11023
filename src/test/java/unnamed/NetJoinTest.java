package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NetJoinTest {

	/**
	 * The short is written little-endian, low byte first.
	 */
	private static void putShort(byte[] out, int at, int value) {
		out[at] = (byte) value;
		out[at + 1] = (byte) (value >> 8);
	}

	@Test
	void arrayUniformReadsItsElementKindAndOffset() {
		// kind index 2 (the array kind), element kind index 24, offset 5, title "t", label "l", no id pairs.
		byte[] data = new byte[16];
		putShort(data, 0, 2);
		putShort(data, 2, 24);
		putShort(data, 4, 5);
		// Each string is preceded by its length as a short: 1 for "t" here, and 1 for "l" at
		// offset 9.
		putShort(data, 6, 1);
		data[8] = 't';
		putShort(data, 9, 1);
		data[11] = 'l';
		putShort(data, 12, 0);
		FrameDefinition definition = new FrameDefinition();
		definition.decodePlain(new ByteStreamReader(data));
		assertSame(Token.TOKEN_3, definition.kind);
		assertSame(Token.values()[24], definition.secondaryKind);
		assertEquals(5, definition.offset * 433402893);
		assertEquals("t", definition.title);
		assertEquals("l", definition.label);
		// Zero id pairs give an empty array, not null.
		assertEquals(0, definition.firstIds.length);
	}

	// The slot-value op pushes the id of the owner priority of entry n of the ui state record.
	@Test
	void slotValueOpPushesTheEntryOwnersId() throws Exception {
		PacketRecord record = EntityPathQueueTest.bare(PacketRecord.class);
		java.util.ArrayList<ObjectState> list = new java.util.ArrayList<>();
		for (Priority owner : new Priority[] { Priority.LOW, Priority.HIGH }) {
			ObjectState entry = EntityPathQueueTest.bare(ObjectState.class);
			entry.setOwner(owner, 0);
			list.add(entry);
		}
		// The record is built without its constructor, so its entry list is set by reflection.
		java.lang.reflect.Field entries = PacketRecord.class.getDeclaredField("entries");
		entries.setAccessible(true);
		entries.set(record, list);
		PacketRecord saved = Clock.uiState;
		Clock.uiState = record;
		try {
			ScriptState state = new ScriptState();
			// This pushes 1 as the entry index; the op pops it and pushes one value, so the
			// pointer ends at 1.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			CursorDef.pushItemValue(state, 0);
			assertEquals(1, state.stackPointer * -1658466193);
			// 3 is the id of HIGH, the owner of entry 1.
			assertEquals(3, state.intStack[0]);
		} finally {
			Clock.uiState = saved;
		}
	}

	@Test
	void theRendererDropStartsThePendingLoadingTasks() {
		java.util.List<Object> started = new java.util.ArrayList<>();
		LoadingScreenElement task = (LoadingScreenElement) java.lang.reflect.Proxy.newProxyInstance(
				LoadingScreenElement.class.getClassLoader(), new Class<?>[] {LoadingScreenElement.class},
				(proxy, method, args) -> {
					if (method.getName().equals("start")) {
						started.add(proxy);
					}
					return null;
				});
		LoadingScreenElement[] saved = LoadingManager.pendingTasks;
		// The same task appears twice and is started twice, so duplicates are not collapsed.
		LoadingManager.pendingTasks = new LoadingScreenElement[] {task, task};
		try {
			SessionController.runHooks(0);
			assertEquals(2, started.size());
		} finally {
			LoadingManager.pendingTasks = saved;
		}
	}

	// UPDATE_IGNORES (171) fills client.ignores with the first commit's LookupEntry (name as title,
	// previous name as subtitle), which is what the chat check TileDataLoader.isNameInList reads.
	@Test
	void anIgnoreFromTheIgnoreListPacketIsFoundByTheChatCheck() throws java.io.IOException {
		LookupEntry saved = client.ignores[0];
		int savedCount = client.ignoreCount;
		// With a count of 0 the packet fills slot 0, which the finally block restores.
		client.ignoreCount = 0;
		try {
			PacketBuffer body = new PacketBuffer(32);
			body.writeByte(2, 0);
			body.writeString("Bob", (short) 0);
			body.writeString("Rob", (short) 0);
			body.writeString("", (short) 0);
			int length = body.position * -108120125;
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			Connection connection = NetPacketDispatchTest.connect(wire);
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 171));
			wire.arrive((byte) (length >> 8), (byte) length);
			wire.arrive(java.util.Arrays.copyOf(body.data, length));
			assertTrue(ScriptDecoder.readPacket(connection, 0));
			assertEquals(ServerPacket.UPDATE_IGNORES, connection.lastType);
			assertEquals(1, client.ignoreCount * 1101385297);
			// The lookup ignores case and also matches the previous name.
			assertTrue(TileDataLoader.isNameInList("bob", 0));
			assertTrue(TileDataLoader.isNameInList("ROB", 0));
			assertFalse(TileDataLoader.isNameInList("Ann", 0));
		} finally {
			client.ignores[0] = saved;
			client.ignoreCount = savedCount;
		}
	}

	// After PLAYER_INFO the slot lists are rebuilt: a slot whose player is in client.players (where
	// the movement decoders create and drop them) goes to the active list, as PlayerSync's twins do.
	@Test
	void theRebuildAfterPlayerInfoKeepsASlotWithAPlayerActive() throws Exception {
		Player saved = client.players[5];
		client.players[5] = EntityPathQueueTest.bare(Player.class);
		try {
			PlayerSync.updatedCount = 0;
			PlayerSync.idleCount = 0;
			ArraySorter.readEntityUpdates(new BitBuffer(8), 0);
			assertEquals(1, PlayerSync.updatedCount * 49142585);
			assertEquals(5, PlayerSync.updatedIndices[0]);
			assertEquals(2046, PlayerSync.idleCount * -999624827);
		} finally {
			client.players[5] = saved;
		}
	}

	@Test
	void clearingTheTeamFieldsGivesTheConstructorsNoSoundValues() throws Exception {
		// The Player constructor's values: -1 for the four ids (AnimatedObject reads -1 as none) and
		// 255 for the byte after them.
		Player player = EntityPathQueueTest.bare(Player.class);
		player.teamId = -815396195;
		player.teamRank = 1628837451;
		player.teamColour = 2135474135;
		player.teamIcon = 64148715;
		player.feetSlot = -516017935;
		// A player whose extra-info byte is 0 already has them: nothing changes, nothing is refreshed.
		Packets.clearTeam(player, (byte) 0);
		assertEquals(-1, player.teamId * 1187984459);
		assertEquals(-1, player.teamIcon * -649540547);
		assertEquals(255, player.feetSlot * -2114629393);
	}

	@Test
	void aSampleRecorderTickTakesTheWrittenSamplesOutOfItsBuffer() {
		// A pool of 8 lets released samples be handed out again; it is set back to 0 at the end.
		PooledObjectInfo.resizePool(8);
		Selection recorder = new WidgetUpdater() {
			@Override boolean canUpdate(byte b) { return true; }
			@Override void finishUpdate(int i) { }
			@Override OutgoingPacket createBlock(byte b) { return OutgoingPacket.allocate(); }
		};
		recorder.add(PooledObjectInfo.acquire(0, 10, 20, 1000L, 0), (byte) 0);
		recorder.add(PooledObjectInfo.acquire(0, 30, 40, 1040L, 0), (byte) 0);
		recorder.tick(0);
		// The queued packet is cleared so it does not stay on the shared connection.
		client.connection.clearQueue(0);
		// Each sample leaves the buffer once written and goes back to the pool once, not twice.
		assertEquals(0, recorder.buffer.size());
		// A sample released twice would sit in the pool twice and come back from both of these
		// acquires.
		assertNotSame(PooledObjectInfo.acquire(0, 0, 0, 0L, 0), PooledObjectInfo.acquire(0, 0, 0, 0L, 0));
		PooledObjectInfo.resizePool(0);
	}

	// A walk-here click (menu action 60) and a use-on-tile (59) write their 2-byte fields by the
	// first commit's check types: the byte-check call is the one byte-check 2-byte writer,
	// writeShortOffset (big-endian, low byte + 128); the int-check one little-endian (the file
	// calls the big-endian and little-endian add writers by other names).
	@Test
	void theTileMenuPacketsWriteTheirShortsByCheckType() throws Exception {
		Connection saved = client.connection;
		NodeRing entries = ActionMenu.entryList;
		Tile origin = client.worldView.origin;
		client.connection = NetPacketDispatchTest.connect(new NetPacketDispatchTest.Wire());
		ActionMenu.entryList = new NodeRing();
		// A bare origin tile is swapped in and restored in finally.
		client.worldView.origin = EntityPathQueueTest.bare(Tile.class);
		try {
			EntityDef entry = EntityPathQueueTest.bare(EntityDef.class);
			entry.count = 0x0105 * -1854319907;
			entry.pageCount = 0x0203 * 1112339821;
			entry.flags = 60 * 756698175;
			NodeRing.dispatchMenuAction(entry, 0, 0, 0);
			OutgoingPacket click = (OutgoingPacket) client.connection.packetQueue.firstNode();
			// 0x0203 with its low byte plus 128 gives 2, 0x83; 0x0105 follows big-endian as 1, 5.
			assertArrayEquals(new byte[] { 2, (byte) 0x83, 1, 5 }, java.util.Arrays.copyOfRange(click.buffer.data, 1, 5));
			client.connection.clearQueue(0);
			entry.flags = 59 * 756698175;
			NodeRing.dispatchMenuAction(entry, 0, 0, 0);
			OutgoingPacket use = (OutgoingPacket) client.connection.packetQueue.firstNode();
			// Here 0x0105 stays big-endian and 0x0203 goes little-endian as 3, 2.
			assertArrayEquals(new byte[] { 1, 5, 3, 2 }, java.util.Arrays.copyOfRange(use.buffer.data, 5, 9));
		} finally {
			client.connection.clearQueue(0);
			client.connection = saved;
			ActionMenu.entryList = entries;
			client.worldView.origin = origin;
		}
	}
}
