package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The loop's tick runs the loading stages in game states 3 and 8, and the game's frame in 2.
 */
class StartStateJoinTest {

	// In game state 2 a tick runs ComponentCanvas.processFrame, which reads the game connection's
	// packets: the header of a packet whose body has not arrived yet is taken off the stream.
	@Test
	void tickInGameStateTwoReadsTheGameConnectionsPackets() throws Exception {
		Connection savedConnection = client.connection;
		int savedState = client.gameState;
		// A tick uses the request queue, so one is made if none exists. It is left in place
		// afterwards.
		if (PacketBuilder.sharedState == null) {
			PacketBuilder.sharedState = new PacketStream();
		}
		try {
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			client.connection = NetPacketDispatchTest.connect(wire);
			// Only opcode 3, enciphered with the test's seed, arrives. Its body never does.
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 3));
			// gameState is held multiplied by this constant, which is how the tick reads 2.
			client.gameState = 2 * 536942289;
			client shell = EntityPathQueueTest.bare(client.class);
			try {
				shell.tick();
			} catch (WrappedException e) {
				// the frame goes on past the reads to the world the login picks (Session3.createdEntry),
				// which this test does not set up
			}
			// The header has been read even though the body is missing, so the packet type is
			// already set.
			assertSame(ServerPacket.SET_DISPLAY_MODE, client.connection.packetType);
		} finally {
			client.connection = savedConnection;
			client.gameState = savedState;
		}
	}

	// The loading stages switch to game state 8 at awaitTasks and back to 0 at readConfig, and a
	// load's ending sets 3 to start over: a tick in 3 or 8 goes on with verifyArchives (5..98),
	// here at the weighted sum 50 of its archives.
	@Test
	void tickInGameStatesThreeAndEightRunsTheLoadingStages() throws Exception {
		MenuType[] sequence = LoadingManager.stateSequence;
		MenuType stage = NewsFetcher.newsCacheHelper;
		DataLoader[] archives = ArchiveRegistry.archives;
		ObjectCache settings = ConfigDefinition.sharedCache;
		int savedState = client.gameState;
		if (PacketBuilder.sharedState == null) {
			PacketBuilder.sharedState = new PacketStream();
		}
		try {
			ConfigDefinition.sharedCache = new ObjectCache(client.mode, 0);
			LoadingManager.stateSequence = MenuType.all(0);
			NewsFetcher.newsCacheHelper = MenuType.verifyArchives;
			// One archive slot per step weight. Slots left null add nothing to the weighted sum.
			ArchiveRegistry.archives = new DataLoader[LoadingManager.stepWeights.length];
			// slot 7 weighs 50
			ArchiveRegistry.archives[7] = new DataLoader(7, null, null, null, null, null, 7, null, 0, false, 0) {
				@Override
				public int percent(byte unused) {
					// Archive 7 reports itself fully loaded, so its whole weight of 50 counts.
					return 100;
				}
			};
			// With a baseline of 0 the percentage starts from nothing. The finally block puts back
			// the value this field otherwise holds.
			LoadingManager.progressBaseline = 0;
			LoadingManager.loadRunner = new ClientWorker();
			for (int state : new int[] { 3, 8 }) {
				// Reset for each state so the second round cannot pass on the first round's
				// result.
				ProgressValue.percent = 0;
				client.gameState = state * 536942289;
				EntityPathQueueTest.bare(client.class).tick();
				// 5 + 93 * 50 / 100
				assertEquals(51, ProgressValue.percent * -1405946891);
			}
		} finally {
			LoadingManager.loadRunner = null;
			LoadingManager.progressBaseline = 1531617287;
			LoadingManager.stateSequence = sequence;
			NewsFetcher.newsCacheHelper = stage;
			ArchiveRegistry.archives = archives;
			ConfigDefinition.sharedCache = settings;
			client.gameState = savedState;
		}
	}

	// Once the clock passes its mark, the game frame asks the ping worker (PingWorker.queueHostWithFlag,
	// the one maker of these entries that takes a check value) to time the host of the chosen world.
	@Test
	void theGameFrameQueuesAPingOfTheChosenWorldsHost() {
		Connection savedConnection = client.connection;
		int savedState = client.gameState;
		ServerAddress savedWorld = Session3.createdEntry;
		PingWorker savedWorker = client.nameLookup;
		try {
			client.connection = new Connection();
			client.gameState = 2 * 536942289;
			Session3.createdEntry = new ServerAddress();
			Session3.createdEntry.host = "localhost";
			client.nameLookup = new PingWorker();
			// Cleared so the assertion can only see an entry queued by this frame.
			ScriptState.activeEntry = null;
			// A last frame time of 0 puts the clock past its mark at once.
			RotatingSprite.lastFrameTime = 0L;
			try {
				ComponentCanvas.processFrame(0);
			} catch (WrappedException e) {
				// the frame goes on to parts this test does not set up
			}
			assertEquals("localhost", ScriptState.activeEntry.name);
		} finally {
			// The worker this test started is stopped before the saved one returns.
			client.nameLookup.stop(0);
			client.connection = savedConnection;
			client.gameState = savedState;
			Session3.createdEntry = savedWorld;
			client.nameLookup = savedWorker;
			ScriptState.activeEntry = null;
		}
	}

	// A chat line is stamped with the loop cycle the tick advances (the first commit's client.tick
	// is stored times -445354253 and read back times 1215519291, an unmultiplied counter, as the
	// other cycle stamps are), and the history op pushes that stamp second.
	@Test
	void aChatLineCarriesTheCycleItWasAddedOn() {
		int savedCycle = client.cycle;
		try {
			client.cycle = 4321;
			// Entry type 97 is added while the cycle is 4321, so 4321 is the stamp the line
			// carries.
			Registry.addEntry(97, 2, "", "", "", "", "line", 0);
			Definition line = ((DefinitionHistory) Registry.entriesById.get(97)).entries[0];
			ScriptState state = new ScriptState();
			// Pushes the line's flags, read back as a plain value, as the history op's one
			// argument.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = line.flags * 1118268941;
			NodeIterator.pushItemInfo(state, (byte) 0);
			assertEquals(4321, state.intStack[1]);
		} finally {
			client.cycle = savedCycle;
			Registry.entriesById.remove(97);
		}
	}
}
