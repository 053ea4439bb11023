package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class StartPartsJoinTest {

	// Op 298 (DirectoryFileFilter.pushOptionalValue) pushes the clan member count under the guard
	// its sibling member ops use, the member list (it was guarded by client.activeSource, set nowhere).
	@Test
	void theClanCountOpPushesTheCountWhileThereIsAMemberList() {
		ClanMember[] saved = ClanMemberList.members;
		int count = ClanChat.memberCount;
		try {
			// The guard checks only that the list exists. The pushed count comes from memberCount,
			// not the array length.
			ClanMemberList.members = new ClanMember[100];
			ClanChat.memberCount = 3 * -691305401;
			ScriptState state = new ScriptState();
			DirectoryFileFilter.pushOptionalValue(state, 0);
			// The count lands at the bottom of the int stack.
			assertEquals(3, state.intStack[0]);
		} finally {
			ClanMemberList.members = saved;
			ClanChat.memberCount = count;
		}
	}

	// VARP_SMALL (137, 3 bytes): a varp id (high byte, then low byte plus 128) and a negated
	// value, queued as the var table's pending value (NodeCache.sharedAzone.store) and committed by
	// its next scan.
	@Test
	void varpPacketReachesTheVarTable() throws IOException {
		ResourceCache4 varps = LabelElement.sharedTracker;
		az vars = NodeCache.sharedAzone;
		try {
			LabelElement.sharedTracker = new ResourceCache4(null, SlotType2.KIND_DEFAULT, null, null) {
				@Override
				public int getCachedSize(int unused) {
					// Four varps, so id 2 is in range.
					return 4;
				}

				@Override
				public ScriptNode findDefinition(int id, byte unused) {
					// Every id has a definition of the default kind.
					return new NoopPass(SlotType2.KIND_DEFAULT, id);
				}
			};
			NodeCache.sharedAzone = new az(LabelElement.sharedTracker, null, 0);
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			Connection connection = NetPacketDispatchTest.connect(wire);
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 137));
			// High byte 0 and low byte 2 + 128 give id 2. The value byte -5 is negated to 5.
			wire.arrive((byte) 0, (byte) (2 + 128), (byte) -5);
			assertTrue(ScriptDecoder.readPacket(connection, 0));
			assertNull(connection.packetType);
			// The store reports id 2 as the varp with a pending value and holds 5 for it.
			assertEquals(2, NodeCache.sharedAzone.store.findFreeValueSlot(true, 0));
			assertEquals(5, NodeCache.sharedAzone.store.getValue(new NoopPass(SlotType2.KIND_DEFAULT, 2), 0));
		} finally {
			LabelElement.sharedTracker = varps;
			NodeCache.sharedAzone = vars;
		}
	}

	// A floating text (TerrainGrid's packet passes its duration as xShift) expires that many cycles
	// after it is queued: the draw pass drops it once client.cycle reaches offsetX (it was counted
	// from 0, so it expired at once).
	@Test
	void aFloatingTextExpiresItsDurationAfterTheCycleItIsQueuedAt() {
		int cycle = client.cycle;
		// The list is shared. It is emptied before and after, so first() is the text queued here.
		client.floatingTexts.unlinkAll();
		try {
			client.cycle = 1000;
			// A duration of 50 queued at cycle 1000 expires at 1050.
			Slot.enqueueEntry(0, 0, 0, 0, 50, 0, "text", 0);
			assertEquals(1050, ((RenderState) client.floatingTexts.first(0)).offsetX * 979672901);
		} finally {
			client.floatingTexts.unlinkAll();
			client.cycle = cycle;
		}
	}

	// A player's kind is OFF and its key its index (Player.getPose, getFrameCount), as an NPC's are
	// ON and its index in the NPC list: the render device finds an OFF source in client.players.
	@Test
	void theRenderDeviceFindsAPlayerByItsIndex() throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		Player saved = client.players[5];
		try {
			client.players[5] = player;
			// Kind OFF with key 5 looks up client.players[5].
			assertSame(player, client.renderDevice.createLayout(ToggleMode.OFF, 5));
		} finally {
			client.players[5] = saved;
		}
	}

	// The map load's reset (DateFormats.resetState) drops the registered scene anchors with
	// pendingMap and zeroes their count, liveCount, below which ClientListener registers new ones
	// (it zeroed ClientState.counter, which nothing reads, so a reached cap of 32 stayed).
	@Test
	void theSceneResetZeroesTheAnchorCountWithItsMap() {
		java.util.List listeners = ClientState.listeners;
		int count = ClientState.liveCount;
		try {
			ClientState.listeners = new java.util.LinkedList();
			// The count starts at the cap of 32, so only the reset can bring it down to 0.
			ClientState.liveCount = 32 * 1491550585;
			DateFormats.resetState(0);
			assertEquals(0, ClientState.liveCount * 1682725065);
		} finally {
			ClientState.listeners = listeners;
			ClientState.liveCount = count;
		}
	}

	// Target mode is one flag (client.targetModeActive): the actions that end it call
	// ScriptNode.commitCachedFrame, which lowers that flag.
	@Test
	void endingTargetModeLowersTheFlagTheMenusRead() {
		ItemContainer[] saved = ClientWorker.cache;
		try {
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component})};
			client.targetModeActive = true;
			ScriptNode.commitCachedFrame(0);
			assertFalse(client.targetModeActive);
		} finally {
			ClientWorker.cache = saved;
			// The flag is static and is lowered whatever the outcome.
			client.targetModeActive = false;
		}
	}

	// The script op that makes table 0 with 5 rows of pairs (Rect.allocateLookup) makes the one its
	// twin op fills two rows of at a doubled index (SettingsDecoder.setRegionBlocks).
	@Test
	void theTableAScriptOpMakesIsTheOneItsTwinFills() {
		int[][] saved = client.regionBlocks[0];
		try {
			ScriptState state = new ScriptState();
			state.intStack[0] = 0;
			state.intStack[1] = 5;
			state.stackPointer = 2 * -244478321;
			Rect.allocateLookup(state, 0);
			// Row 3 fills rows 6 and 7. Each packed pair splits into its high part and its low 14
			// bits, each times 512: (3 << 14) | 5 gives 1536 and 2560, and (1 << 14) | 2 gives 512
			// and 1024. The values 7 and 4 are multiplied by 4, and 9 is kept as it is.
			int[] args = {0, 3, (3 << 14) | 5, 7, (1 << 14) | 2, 4, 9};
			System.arraycopy(args, 0, state.intStack, 0, 7);
			state.stackPointer = 7 * -244478321;
			SettingsDecoder.setRegionBlocks(state, 0);
			assertArrayEquals(new int[] {1536, 28, 2560, 9}, client.regionBlocks[0][6]);
			assertArrayEquals(new int[] {512, 16, 1024}, client.regionBlocks[0][7]);
		} finally {
			// Only table 0 was replaced, so only it is restored.
			client.regionBlocks[0] = saved;
		}
	}
}
