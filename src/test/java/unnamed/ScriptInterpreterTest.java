package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.ScriptControlFlowTest.ints;
import static unnamed.ScriptControlFlowTest.pc;
import static unnamed.ScriptControlFlowTest.pushInt;
import static unnamed.ScriptControlFlowTest.pushString;
import static unnamed.ScriptControlFlowTest.run;

import org.junit.jupiter.api.Test;

class ScriptInterpreterTest {

	@Test
	void pushOpsLeaveTheirResultOnTopOfTheIntStack() throws Exception {
		ScriptState state = new ScriptState();
		run(ScriptOpcode.OP_37, state);
		assertEquals(1, ints(state));
		assertEquals(-1, state.intStack[0]);

		pushInt(state, '7');
		run(ScriptOpcode.OP_29, state);
		pushInt(state, 'x');
		run(ScriptOpcode.OP_29, state);
		assertEquals(3, ints(state));
		assertEquals(1, state.intStack[1]);
		assertEquals(0, state.intStack[2]);
	}

	@Test
	void compareStringsPopsTwoStringsAndPushesTheirEditDistance() throws Exception {
		ScriptState state = new ScriptState();
		pushString(state, "x");
		pushString(state, "kitten");
		pushString(state, "sitting");
		run(ScriptOpcode.OP_118, state);
		assertEquals(1, state.counter * 1858979951);
		assertEquals(1, ints(state));
		assertEquals(3, state.intStack[0]);
	}

	@Test
	void urlEncodeReplacesTheTopStringWithItsEncodedForm() throws Exception {
		ScriptState state = new ScriptState();
		pushString(state, "a b&c/:zAZ09");
		run(ScriptOpcode.OP_49, state);
		assertEquals(1, state.counter * 1858979951);
		assertEquals("a+b%26c%2F%3AzAZ09", state.objectLocals[0]);
	}

	@Test
	void jumpIfLessBranchesByItsOperandOnlyWhenTheFirstIsLess() throws Exception {
		ScriptState state = new ScriptState();
		state.branchStack = new int[] { 5 };
		state.seed = 0;
		pushInt(state, 2);
		pushInt(state, 1);
		run(ScriptOpcode.OP_24, state);
		assertEquals(0, ints(state));
		assertEquals(0, pc(state));

		pushInt(state, 1);
		pushInt(state, 2);
		run(ScriptOpcode.OP_24, state);
		assertEquals(0, ints(state));
		assertEquals(5, pc(state));
	}

	@Test
	void multiplyDivideScalesInLongSoTheProductMayPassTheIntRange() throws Exception {
		ScriptState state = new ScriptState();
		pushInt(state, 100000);
		pushInt(state, 7);
		pushInt(state, 100000);
		run(ScriptOpcode.OP_94, state);
		assertEquals(1, ints(state));
		// 100000 * 100000 / 7
		assertEquals(1428571428, state.intStack[0]);
	}

	@Test
	void orPopsTwoIntsAndPushesTheirBitwiseOr() throws Exception {
		ScriptState state = new ScriptState();
		pushInt(state, 0b1010);
		pushInt(state, 0b0110);
		run(ScriptOpcode.OP_39, state);
		assertEquals(1, ints(state));
		assertEquals(0b1110, state.intStack[0]);
	}

	@Test
	void randomPitchAboveTheRangePopsTwoIntsAndPushesOnly256() throws Exception {
		ScriptState state = new ScriptState();
		pushInt(state, 800);
		pushInt(state, 100);
		run(ScriptOpcode.OP_323, state);
		assertEquals(1, ints(state));
		assertEquals(256, state.intStack[0]);
	}

	// The Status piece is class zd: OP_227 (zd.yd) adds the popped name to the ignore list (its
	// twin OP_411 beside it passes the other flag), and OP_748 (zd.ub) pushes the client value.
	@Test
	void theLastTwoZdOpsAddToTheIgnoreListAndPushTheClientValue() throws Exception {
		int ignores = client.ignoreCount;
		int value = client.currentValue;
		client.ignoreCount = 400 * -734119247; // full at either limit
		client.currentValue = 42;
		try {
			ScriptState state = new ScriptState();
			pushString(state, "Bob");
			run(ScriptOpcode.OP_227, state);
			DefinitionHistory lines = (DefinitionHistory) Registry.entriesById.get(4);
			assertEquals(Config2.listFullMessage.get(Language.current, (byte) 0), lines.entries[0].extraInfo);
			run(ScriptOpcode.OP_748, state);
			assertEquals(1, ints(state));
			assertEquals(42, state.intStack[0]);
		} finally {
			client.ignoreCount = ignores;
			client.currentValue = value;
		}
	}

	// LogLevel is class zg: OP_438 (zg.qv) pushes the id of the active component's layer parent,
	// as its popped twin OP_192 (tp.sx) does for the popped component.
	@Test
	void op438PushesTheActiveComponentsParentId() throws Exception {
		ItemContainer[] groups = ClientWorker.cache;
		ClientState parent = new ClientState();
		parent.uniqueSeed = (5 << 16 | 1) * -1070360865;
		ClientState child = new ClientState();
		child.packedFlags = (5 << 16 | 1) * 733025315;
		child.uniqueSeed = (5 << 16 | 2) * -1070360865;
		ClientWorker.cache = new ItemContainer[6];
		ClientWorker.cache[5] = new ItemContainer(true, new ClientState[] { null, parent, child });
		try {
			ScriptState state = new ScriptState();
			state.primaryQueue.node = child;
			run(ScriptOpcode.OP_438, state);
			assertEquals(1, ints(state));
			assertEquals(5 << 16 | 1, state.intStack[0]);
		} finally {
			ClientWorker.cache = groups;
		}
	}

	@Test
	void unknownOpcodeThrows() {
		ScriptState state = new ScriptState();
		assertThrows(RuntimeException.class, () -> run(new ScriptOpcode(1163), state));
		assertThrows(RuntimeException.class, () -> run(new ScriptOpcode(-1), state));
	}
}
