package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScriptJoinTest {

	/** A script state whose active component is component, with value pushed on the int stack. */
	private static ScriptState activeState(ClientState component, int value) {
		ScriptBlock block = new ScriptBlock();
		block.node = component;
		// The group's contents are null, since these ops reach only the active component directly.
		block.source = new ItemContainer(true, null);
		ScriptState state = new ScriptState();
		state.primaryQueue = block;
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
		return state;
	}

	// The active-component form of the op pops one int into the component's animationId.
	@Test
	void activeComponentOpStoresPoppedValue() {
		ClientState component = new ClientState();
		ScriptState state = activeState(component, 42);
		SceneManager.applyWidgetPosition(state, 0);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(42, component.animationId * 656348585);
	}

	// Op 1159 is the active-component twin of op 1034: it pops one int into the component's
	// footprintType, as the first commit's switch (fj.jd) had it.
	@Test
	void op1159StoresPoppedValueOnActiveComponent() throws Exception {
		ClientState component = new ClientState();
		ScriptState state = activeState(component, 42);
		az.f(ScriptOpcode.OP_1159, state, (short) 16384);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(42, component.footprintType * -1487796863);
	}

	// RangeCheckOperation.runOnTarget (ajj.it) hands the active component to its handler hh.ib,
	// which pops the model id, count, kind and flag into it.
	@Test
	void runOnTargetSetsActiveComponentModel() {
		ClientState component = new ClientState();
		ScriptState state = activeState(component, 1234);
		for (int value : new int[] {7, 1, 1})
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
		RangeCheckOperation.runOnTarget(state, 0);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(1234, component.modelId * 2012772731);
		assertEquals(7, component.modelVariant * -1278815261);
		assertEquals(9, component.modelType * -1058525189);
		assertTrue(component.flagEnabled);
	}

	// Ops 705 and 446 are one component op in its two forms (116 apart in ScriptOpcode's build
	// order); both hand their component to ContentIndex.opSetTarget (vz.he), which pops the model id.
	@Test
	void op705SetsActiveComponentModel() throws Exception {
		ClientState component = new ClientState();
		ScriptState state = activeState(component, 1234);
		az.f(ScriptOpcode.OP_705, state, (short) 0);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(1234, component.modelId * 2012772731);
		// Only the model id is popped. modelType 5 is set by the op itself.
		assertEquals(5, component.modelType * -1058525189);
	}

	@Test
	void op446SetsPoppedComponentModel() throws Exception {
		ItemContainer[] saved = ClientWorker.cache;
		try {
			ClientState component = new ClientState();
			// uniqueSeed 0 is id 0, group 0 index 0, so a popped 0 finds this component.
			component.uniqueSeed = 0;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component})};
			ScriptState state = activeState(new ClientState(), 1234);
			// The component id goes on top of the model id the popped form pops first.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			az.f(ScriptOpcode.OP_446, state, (short) 0);
			assertEquals(0, state.stackPointer * -1658466193);
			assertEquals(1234, component.modelId * 2012772731);
		} finally {
			ClientWorker.cache = saved;
		}
	}

	// Op 377 is the popped twin of op 45 (et.gd), which inlines what PixelFormat.branchIfNotEqual
	// (da.fa) does: a value other than the key's default is stored on the popped component.
	@Test
	void op377StoresAttributeOnPoppedComponent() throws Exception {
		ItemContainer[] saved = ClientWorker.cache;
		EntryCache savedLoader = StreamLoader.sharedLoader;
		try {
			EntryCache loader = EntityPathQueueTest.bare(EntryCache.class);
			java.lang.reflect.Field cache = EntryCache.class.getDeclaredField("cache");
			cache.setAccessible(true);
			LruCache entries = new LruCache(8);
			entries.putPlain(new ConfigEntry(), 5);
			// The cache already holds key 5, so the key lookup is answered without the loader's
			// other sources.
			cache.set(loader, entries);
			StreamLoader.sharedLoader = loader;
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component})};
			ScriptState state = activeState(new ClientState(), 5);
			// Bottom to top the stack is key 5, value 7, then component id 0.
			for (int value : new int[] {7, 0})
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
			az.f(ScriptOpcode.OP_377, state, (short) 0);
			assertEquals(0, state.stackPointer * -1658466193);
			assertEquals(7, ((ValueHolder) component.attributeMap.findEntry(5)).value * -1823829055);
		} finally {
			ClientWorker.cache = saved;
			StreamLoader.sharedLoader = savedLoader;
		}
	}

	// Ops 1049, 1109, 584 and 530 are the active-component twins of the getters 273, 324, 246 and
	// 524 (35 apart in ScriptOpcode's build order): they push the same fields of the active component.
	@Test
	void activeGetterTwinsPushComponentFields() throws Exception {
		ClientState component = new ClientState();
		component.interactLabel = "Open";
		// Stored forms of 30, 40 and 50.
		component.width = 30 * 1669096991;
		component.height = 40 * 1755524559;
		component.modelKey = 50 * -1420643545;
		ScriptState state = activeState(component, 0);
		az.f(ScriptOpcode.OP_1049, state, (short) 0);
		az.f(ScriptOpcode.OP_1109, state, (short) 0);
		az.f(ScriptOpcode.OP_584, state, (short) 0);
		az.f(ScriptOpcode.OP_530, state, (short) 0);
		assertEquals("Open", state.objectLocals[state.counter * 1858979951 - 1]);
		// The leading 0 is the value activeState pushed.
		assertArrayEquals(new int[] {0, 30, 40, 50}, java.util.Arrays.copyOf(state.intStack, state.stackPointer * -1658466193));
	}

	// Ops 1110, 713, 829 and 121 are the popped-component twins of the getters 1105, 535, 782 (35
	// apart) and 834 (34 apart): each replaces the popped component id with the same field.
	@Test
	void poppedGetterTwinsPushComponentFields() throws Exception {
		ItemContainer[] saved = ClientWorker.cache;
		try {
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			component.contourA = 5 * -238215629;
			component.lightLevel = 6 * 1477536091;
			component.animationId = 7 * 1807244953;
			component.offsetY = 8 * -47077063;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component})};
			ScriptState state = activeState(new ClientState(), 0);
			az.f(ScriptOpcode.OP_1110, state, (short) 0);
			// Each popped getter consumes the component id, so it is pushed again before the next
			// op.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			az.f(ScriptOpcode.OP_713, state, (short) 0);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			// 121 runs before 829 so that the fields come out as contourA, lightLevel,
			// animationId, offsetY: 5, 6, 7, 8.
			az.f(ScriptOpcode.OP_121, state, (short) 0);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			az.f(ScriptOpcode.OP_829, state, (short) 0);
			assertArrayEquals(new int[] {5, 6, 7, 8}, java.util.Arrays.copyOf(state.intStack, state.stackPointer * -1658466193));
		} finally {
			ClientWorker.cache = saved;
		}
	}

	// Op 736 (RenderBase.queueEntry) queues the component's script one level deeper than the
	// running one. The level is ScriptState.menuIndex: ComponentDefinition3.runScript sets it from
	// the frame's depth (724514769, the inverse of the -285834959 the queueing stores it with),
	// and the long stack pointer (depth) has nothing to do with it.
	@Test
	void op736QueuesTheComponentsScriptOneLevelDeeper() throws Exception {
		FrameQueue saved = client.queue;
		try {
			NodeRing queue = new NodeRing();
			client.queue = queue;
			ClientState component = new ClientState();
			component.target = new Object[] {1};
			ScriptState state = activeState(component, 0);
			// Stored form of level 2.
			state.menuIndex = 2 * -1204629973;
			// A long is pushed to show the long pointer does not feed the queued level.
			state.longStack[(state.depth += 1842016777) * -2115617735 - 1] = 5L;
			az.f(ScriptOpcode.OP_736, state, (short) 0);
			ScriptFrame frame = (ScriptFrame) queue.poll(0);
			assertSame(component, frame.argsStack);
			// The queued level is 3, one deeper than the running level 2.
			assertEquals(3, -96370557 * (724514769 * frame.depth));
		} finally {
			client.queue = saved;
		}
	}

	// Op 887 (NewsFetcher.pushNewsValue) pushes the client's language id: its call passes
	// -1242102347, the check value of every getId (the login packets' Language.current.getId among
	// them), and the language is the one current holder with a getId; ClientOptions.current was
	// never set.
	@Test
	void op887PushesTheLanguageId() throws Exception {
		Language saved = Language.current;
		try {
			// The test expects the language at BY_ID[3] to report id 3.
			Language.current = Language.BY_ID[3];
			ScriptState state = activeState(new ClientState(), 0);
			az.f(ScriptOpcode.OP_887, state, (short) 0);
			assertEquals(3, state.intStack[state.stackPointer * -1658466193 - 1]);
		} finally {
			Language.current = saved;
		}
	}

	// Op 1084 (Kind.pushTargetIndex) pushes the n-th open interface: the root, then the mounted
	// sub-interfaces, which the open packet inserts into client.subInterfaces (as IndexCount nodes,
	// the kind the op walks); client.entryList was never set. Its count twin, op 497, counts the
	// same (client.pendingQueue was never filled).
	@Test
	void op1084WalksTheOpenSubInterfaces() throws Exception {
		PlayerState saved = client.subInterfaces;
		int savedRoot = client.rootInterface;
		try {
			client.subInterfaces = new PlayerState(8);
			// The mounted sub-interface is keyed 99 with value 20, the value the op pushes.
			client.subInterfaces.insertNode(new IndexCount(20, 0), 99);
			client.rootInterface = -749820427;
			ScriptState state = activeState(new ClientState(), 0);
			az.f(ScriptOpcode.OP_1084, state, (short) 0);
			assertEquals(20, state.intStack[state.stackPointer * -1658466193 - 1]);
			az.f(ScriptOpcode.OP_497, state, (short) 0);
			assertEquals(1, state.intStack[state.stackPointer * -1658466193 - 1]);
		} finally {
			client.subInterfaces = saved;
			client.rootInterface = savedRoot;
		}
	}

	// Op 1108 (ScriptOpsB.pushStringAt) is the string twin of the clan member ops (name, rank,
	// world): guarded by the member list and its count, it pushes the member's world name, which
	// the member packets store and nothing else reads.
	@Test
	void op1108PushesClanMemberWorldName() throws Exception {
		ClanMember[] saved = ClanMemberList.members;
		int savedCount = ClanChat.memberCount;
		try {
			ClanMember member = new ClanMember();
			member.worldName = "World 7";
			ClanMemberList.members = new ClanMember[] {member};
			ClanChat.memberCount = -691305401;
			ScriptState state = activeState(new ClientState(), 0);
			// The 0 pushed by activeState selects the first member.
			az.f(ScriptOpcode.OP_1108, state, (short) 0);
			assertEquals("World 7", state.objectLocals[state.counter * 1858979951 - 1]);
		} finally {
			ClanMemberList.members = saved;
			ClanChat.memberCount = savedCount;
		}
	}

	// Op 1080 (ProjectionType.pushFlag) pushes the flag of the script's var store: the one flag
	// the store's header and its flags payload write (autoSort), which nothing else reads.
	@Test
	void op1080PushesTheStoresHeaderFlag() throws Exception {
		PropertyStore store = EntityPathQueueTest.bare(PropertyStore.class);
		FlagsStatePayload payload = EntityPathQueueTest.bare(FlagsStatePayload.class);
		payload.enabled = true;
		// Writing the payload sets the store's header flag that the op reads.
		payload.writeTo(store, (short) 0);
		ScriptState state = activeState(new ClientState(), 0);
		state.source = store;
		az.f(ScriptOpcode.OP_1080, state, (short) 0);
		assertEquals(1, state.intStack[state.stackPointer * -1658466193 - 1]);
	}

	// Ops 413, 645 and 425 follow op 1080 in ScriptOpcode's build order, as the header bytes typeA
	// to typeC follow autoSort in the store's header and flags payload; nothing else reads them
	// (not extraCount, an encoded count that op 353 decodes).
	@Test
	void theStoreHeaderByteOpsPushTypeAToC() throws Exception {
		PropertyStore store = EntityPathQueueTest.bare(PropertyStore.class);
		FlagsStatePayload payload = EntityPathQueueTest.bare(FlagsStatePayload.class);
		payload.flagA = 5;
		payload.flagB = 7;
		payload.flagC = 9;
		payload.writeTo(store, (short) 0);
		// extraCount is set so the test shows that ops 413 to 425 do not push it.
		store.extraCount = 3 * -2127301711;
		ScriptState state = activeState(new ClientState(), 0);
		state.source = store;
		az.f(ScriptOpcode.OP_413, state, (short) 0);
		az.f(ScriptOpcode.OP_645, state, (short) 0);
		az.f(ScriptOpcode.OP_425, state, (short) 0);
		assertArrayEquals(new int[] {0, 5, 7, 9}, java.util.Arrays.copyOf(state.intStack, state.stackPointer * -1658466193));
	}

	// Op 617 pushes onto the string stack, so not the int values: it pushes a key of the store's
	// extra list, the string array that follows extraCount, as op 617 follows op 353 (extraCount).
	@Test
	void op617PushesAnExtraKeyOfTheStore() throws Exception {
		PropertyStore store = EntityPathQueueTest.bare(PropertyStore.class);
		store.hasStrings = true;
		store.appendExtra(0L, "first", 0);
		store.appendExtra(0L, "second", 0);
		// The pushed 1 selects the second key, counting from 0.
		ScriptState state = activeState(new ClientState(), 1);
		state.source = store;
		az.f(ScriptOpcode.OP_617, state, (short) 0);
		assertEquals("second", state.objectLocals[state.counter * 1858979951 - 1]);
	}
}
