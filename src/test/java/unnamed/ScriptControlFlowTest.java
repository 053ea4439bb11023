package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Scripts as MethodInfo decodes them, and the interpreter's branch, switch, call and return ops. */
class ScriptControlFlowTest {

	// the stored forms of the int, string and long stack pointers, the program counter and the frame count
	static int ints(ScriptState state) {
		// Multiplying by this constant turns the stored field into the real count of ints on the
		// stack.
		return state.stackPointer * -1658466193;
	}

	static void pushInt(ScriptState state, int value) {
		// Stepping the stored field by 244478321 moves the real pointer up by one; the value goes
		// into the new top slot.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
	}

	static void pushString(ScriptState state, String value) {
		// The string stack lives in objectLocals, with its pointer kept in counter in the same
		// stored form.
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = value;
	}

	private static void pushLong(ScriptState state, long value) {
		// The long stack pointer is depth. It is separate from the frame count and from the
		// queueing level.
		state.longStack[(state.depth += 1842016777) * -2115617735 - 1] = value;
	}

	static int pc(ScriptState state) {
		// The program counter is kept in seed. setPc stores pc * 554308011, which this reads back.
		return state.seed * -1802477309;
	}

	private static void setPc(ScriptState state, int pc) {
		state.seed = pc * 554308011;
	}

	private static int frames(ScriptState state) {
		// The frame count is kept in arraySize. callPastTheFrameLimitIsRefused sets it to a full
		// count directly.
		return state.arraySize * 1834290931;
	}

	static void run(ScriptOpcode op, ScriptState state) throws Exception {
		az.f(op, state, (short) 16384);
	}

	/**
	 * A script as the cache holds it: a null name, then per instruction its opcode's index in the
	 * type table and its operand (an int for opcodes flagged members, else a byte); then the
	 * trailer: instruction count, the six local and argument counts, the switch tables, and the
	 * length of the tables' part.
	 */
	private static MethodInfo script(ScriptOpcode[] ops, int[] operands, int[] counts, int[][] tables) {
		// 1000 bytes holds the small scripts built here. A bigger script would overflow the buffer
		// with BufferOverflowException.
		ByteBuffer out = ByteBuffer.allocate(1000);
		// A zero byte decodes as a null name, which the switch test asserts.
		out.put((byte) 0);
		for (int i = 0; i < ops.length; i++) {
			// indexOf gives -1 for an opcode missing from the type table, and that would be
			// written as an index of 0xFFFF.
			out.putShort((short) Arrays.asList(FontStyle.getAllTypes(0)).indexOf(ops[i]));
			if (ops[i].members) {
				out.putInt(operands[i]);
			} else {
				// Byte operands are truncated by the cast, so only -128..127 survive. Larger
				// operands need a members opcode.
				out.put((byte) operands[i]);
			}
		}
		// The decoder takes the instruction count from this trailer, so it must equal ops.length.
		out.putInt(ops.length);
		for (int count : counts) {
			out.putShort((short) count);
		}
		// Marks the start of the tables' part, so its length can be written last.
		int tablesStart = out.position();
		out.put((byte) tables.length);
		for (int[] table : tables) {
			// Each table is key/offset pairs. For example, {7, 5, -1, 9} is written as 2 cases.
			out.putShort((short) (table.length / 2));
			for (int value : table) {
				out.putInt(value);
			}
		}
		// The trailing length covers the table count byte and the tables but not itself. It lets
		// the decoder find the trailer from the end.
		out.putShort((short) (out.position() - tablesStart));
		// The copy is trimmed to the written bytes, so the decoder's end is the trailing length.
		return new MethodInfo(new PacketBuffer(Arrays.copyOf(out.array(), out.position())), null);
	}

	@Test
	void decodedSwitchTableJumpsByTheOffsetOfTheMatchingCaseAndFallsThroughOtherwise() throws Exception {
		MethodInfo info = script(new ScriptOpcode[] { ScriptOpcode.INT, ScriptOpcode.OP_80, ScriptOpcode.END }, new int[] { 70000, 0, 0 },
				new int[] { 1, 2, 3, 4, 5, 6 }, new int[][] { { 7, 5, -1, 9 } });
		assertNull(info.sourceName);
		assertArrayEquals(new ScriptOpcode[] { ScriptOpcode.INT, ScriptOpcode.OP_80, ScriptOpcode.END }, info.varTypes);
		assertArrayEquals(new int[] { 70000, 0, 0 }, info.intValues);
		// Of the counts 1..6, the first, fourth and sixth come back through these three fields.
		assertEquals(1, info.maxLocals * -127314223);
		assertEquals(4, info.exceptionCount * 716820139);
		assertEquals(6, info.attributeCount * 1799444469);

		ScriptState state = new ScriptState();
		state.ruleSet = info;
		state.branchStack = info.intValues;
		// Key 7 jumps by 5 from pc 1 to 6, and key -1 jumps by 9 to 10. Key 3 matches no case and
		// leaves pc at 1.
		int[][] cases = { { 7, 6 }, { -1, 10 }, { 3, 1 } };
		for (int[] c : cases) {
			setPc(state, 1);
			pushInt(state, c[0]);
			run(ScriptOpcode.OP_80, state);
			// The switch always pops its key, whether or not a case matches.
			assertEquals(0, ints(state));
			assertEquals(c[1], pc(state), "case " + c[0]);
		}
	}

	@Test
	void conditionalBranchesJumpOnlyWhenTheirComparisonOfTheTwoTopValuesHolds() throws Exception {
		// op, a (pushed first), b, whether the jump is taken; the int ops first, then the long ops
		Object[][] rows = { { ScriptOpcode.OP_797, 1, 2, true }, { ScriptOpcode.OP_797, 2, 2, false },
				{ ScriptOpcode.OP_925, 3, 3, true }, { ScriptOpcode.OP_925, 3, 4, false },
				{ ScriptOpcode.OP_687, 2, 2, true }, { ScriptOpcode.OP_687, 3, 2, false },
				{ ScriptOpcode.OP_487, 3, 2, true }, { ScriptOpcode.OP_487, 2, 2, false },
				{ ScriptOpcode.OP_501, 5L, 5L, true }, { ScriptOpcode.OP_501, 5L, 6L, false },
				{ ScriptOpcode.OP_690, 5L, 6L, true }, { ScriptOpcode.OP_690, 6L, 6L, false },
				{ ScriptOpcode.OP_472, 6L, 6L, true }, { ScriptOpcode.OP_472, 5L, 6L, false },
				{ ScriptOpcode.OP_637, 6L, 6L, true }, { ScriptOpcode.OP_637, 7L, 6L, false },
				{ ScriptOpcode.OP_939, 5L, 6L, true }, { ScriptOpcode.OP_939, 6L, 6L, false },
				{ ScriptOpcode.OP_1117, 7L, 6L, true }, { ScriptOpcode.OP_1117, 6L, 6L, false } };
		for (Object[] row : rows) {
			ScriptState state = new ScriptState();
			// The operand at pc 2 is -2, so a taken jump lands on 0 and an untaken one stays at 2.
			state.branchStack = new int[] { 0, 0, -2 };
			setPc(state, 2);
			pushInt(state, 9); // a value under the two compared, left on the stacks
			pushLong(state, 9L);
			if (row[1] instanceof Integer) {
				pushInt(state, (Integer) row[1]);
				pushInt(state, (Integer) row[2]);
			} else {
				pushLong(state, (Long) row[1]);
				pushLong(state, (Long) row[2]);
			}
			run((ScriptOpcode) row[0], state);
			String what = row[0] + " " + row[1] + " " + row[2];
			// Only the compared pair is popped. The 9s beneath remain on both stacks.
			assertEquals(1, ints(state), what);
			assertEquals(1, state.depth * -2115617735, what);
			assertEquals((Boolean) row[3] ? 0 : 2, pc(state), what);
		}
		// the unconditional jump takes nothing off the stacks
		ScriptState state = new ScriptState();
		// The operand at pc 1 is 4, so the jump lands on 5.
		state.branchStack = new int[] { 0, 4 };
		setPc(state, 1);
		pushInt(state, 9);
		run(ScriptOpcode.OP_1032, state);
		assertEquals(5, pc(state));
		assertEquals(1, ints(state));
	}

	@Test
	void callMovesTheArgumentsIntoTheCalleesLocalsAndReturnRestoresTheCaller() throws Exception {
		// locals: 3 ints, 2 strings, 1 long; arguments: 2 ints, 1 string, 1 long
		MethodInfo callee = script(new ScriptOpcode[] { ScriptOpcode.END }, new int[] { 0 }, new int[] { 3, 2, 1, 2, 1, 1 }, new int[0][]);
		int id = 65001;
		CacheLoader2.cache.addNode(callee, id);
		MethodInfo caller = script(new ScriptOpcode[] { ScriptOpcode.INT, ScriptOpcode.OP_161, ScriptOpcode.END }, new int[] { 10, id, 0 },
				new int[] { 0, 0, 0, 0, 0, 0 }, new int[0][]);
		ScriptState state = new ScriptState();
		state.ruleSet = caller;
		state.frames = caller.varTypes;
		state.branchStack = caller.intValues;
		int[] callerLocals = state.intLocals = new int[0];
		setPc(state, 1);
		// The callee takes two int arguments, so 20 and 30 move over and 10 stays, leaving one int
		// on the caller's stack.
		pushInt(state, 10);
		pushInt(state, 20);
		pushInt(state, 30);
		pushString(state, "s");
		pushLong(state, 99L);

		run(ScriptOpcode.OP_161, state);
		assertSame(callee, state.ruleSet);
		// The callee starts one before its first instruction.
		assertEquals(-1, pc(state));
		assertEquals(1, frames(state));
		assertEquals(1, ints(state));
		assertEquals(0, state.counter * 1858979951);
		assertEquals(0, state.depth * -2115617735);
		// The arguments fill the first locals in push order. The third int local is zero.
		assertArrayEquals(new int[] { 20, 30, 0 }, state.intLocals);
		assertArrayEquals(new Object[] { "s", null }, state.objectStack);
		assertArrayEquals(new long[] { 99L }, state.longLocals);
		// END inside a call returns to the instruction of the call
		run(ScriptOpcode.END, state);
		assertSame(caller, state.ruleSet);
		assertEquals(1, pc(state));
		assertEquals(0, frames(state));
		// Return restores the caller's own locals array, the same instance.
		assertSame(callerLocals, state.intLocals);
		// with no frame left, END changes nothing
		run(ScriptOpcode.END, state);
		assertSame(caller, state.ruleSet);
		assertEquals(1, pc(state));
	}

	@Test
	void runnerStepsThroughBranchesAndCallsUntilEndAndAnErrorOrTheStepLimitEndsTheRunQuietly() {
		// the callee pushes its second int argument and returns
		MethodInfo callee = script(new ScriptOpcode[] { ScriptOpcode.OP_109, ScriptOpcode.END }, new int[] { 1, 0 }, new int[] { 2, 0, 0, 2, 0, 0 },
				new int[0][]);
		int id = 65003;
		CacheLoader2.cache.addNode(callee, id);
		// 7 == 7 skips the push of 99; the callee's result goes to local 0
		ScriptOpcode[] ops = { ScriptOpcode.INT, ScriptOpcode.INT, ScriptOpcode.OP_925, ScriptOpcode.INT, ScriptOpcode.INT, ScriptOpcode.INT,
				ScriptOpcode.OP_161, ScriptOpcode.OP_899, ScriptOpcode.END };
		// 7 == 7 makes OP_925 jump by 1 past the push of 99. The callee returns 6, which OP_899
		// stores in local 0, and END sits at pc 8.
		MethodInfo main = script(ops, new int[] { 7, 7, 1, 99, 5, 6, id, 0, 0 }, new int[] { 1, 0, 0, 0, 0, 0 }, new int[0][]);

		ScriptState state = new ScriptState();
		state.intLocals = new int[1];
		ScriptOpsB.runScript(main, 100, state, (short) 0);
		assertEquals(6, state.intLocals[0]);
		assertEquals(0, ints(state));
		assertEquals(0, frames(state));
		assertEquals(8, pc(state));

		// a run is capped at its step count; the error is reported, not thrown
		int[] locals = state.intLocals = new int[1];
		// Six steps run pc 0, 1, 2, 4, 5 and 6, the last being the call. The run stops inside the
		// callee with one frame and local 0 unset.
		ScriptOpsB.runScript(main, 6, state, (short) 0);
		assertEquals(0, locals[0]);
		assertEquals(1, frames(state));
		// so is an opcode the interpreter does not know
		MethodInfo unknown = script(new ScriptOpcode[] { ScriptOpcode.INT, ScriptOpcode.END, ScriptOpcode.INT, ScriptOpcode.END },
				new int[] { 1, 0, 2, 0 }, new int[] { 0, 0, 0, 0, 0, 0 }, new int[0][]);
		// Slot 1 becomes an opcode the interpreter does not know. The run stops there after the
		// first INT, at pc 1.
		unknown.varTypes[1] = new ScriptOpcode(1163);
		assertDoesNotThrow(() -> ScriptOpsB.runScript(unknown, 100, state, (short) 0));
		assertEquals(1, ints(state));
		assertEquals(1, pc(state));
	}

	@Test
	void callPastTheFrameLimitIsRefused() {
		MethodInfo callee = script(new ScriptOpcode[] { ScriptOpcode.END }, new int[] { 0 }, new int[] { 1, 0, 0, 1, 0, 0 }, new int[0][]);
		int id = 65002;
		CacheLoader2.cache.addNode(callee, id);
		ScriptState state = new ScriptState();
		state.branchStack = new int[] { id };
		setPc(state, 0);
		pushInt(state, 1);
		// Sets the frame count to a full frame array before the call.
		state.arraySize = state.callFrames.length * -1449936325;
		assertThrows(RuntimeException.class, () -> run(ScriptOpcode.OP_161, state));
		// A refused call leaves the frame count at the limit and pushes no frame.
		assertEquals(state.callFrames.length, frames(state));
	}

	// The hook runner (ComponentDefinition3.runScript) takes a pooled frame only for a script it
	// finds, and the run hands it back however it ends: neither a missing script nor one that
	// under-runs its stack moves the pool.
	@Test
	void hookRunnerHandsItsFrameBackWhenTheScriptIsMissingOrFails() {
		MethodInfo underrun = script(new ScriptOpcode[] { ScriptOpcode.OP_899, ScriptOpcode.END }, new int[] { 0, 0 }, new int[] { 1, 0, 0, 0, 0, 0 },
				new int[0][]);
		CacheLoader2.cache.addNode(underrun, 65004);
		Archive scripts = WorldTable.scripts;
		// tests that run scripts without taking a frame leave the pool index below 0
		int pool = FrameCounter.scriptStateIndex;
		try {
			// Starting the pool index at 0 makes any frame that is leaked or returned twice show
			// up as a change.
			FrameCounter.scriptStateIndex = 0;
			WorldTable.scripts = ConfigItemLinkTest.archiveOf(new byte[0], new byte[0]);
			ScriptFrame frame = new ScriptFrame();
			// 65004 is in the script cache and under-runs at OP_899 with nothing pushed. 65005 was
			// never added, so it is the missing case.
			for (int id : new int[] { 65004, 65005 }) {
				frame.stack = new Object[] { id };
				ComponentDefinition3.runScript(frame, 100, (byte) 0);
				assertEquals(0, FrameCounter.scriptStateIndex, "script " + id);
			}
		} finally {
			WorldTable.scripts = scripts;
			FrameCounter.scriptStateIndex = pool;
		}
	}

	@Test
	void stringOpsCutSearchAndParseTheTopStrings() throws Exception {
		ScriptState state = new ScriptState();
		pushString(state, "hello world");
		pushInt(state, 6);
		pushInt(state, 11);
		// This pops the string and two ints. "hello world" from 6 to 11 is "world".
		run(ScriptOpcode.OP_1126, state);
		assertEquals(1, state.counter * 1858979951);
		assertEquals("world", state.objectLocals[0]);

		// the text, the text sought, then the index to search from
		pushString(state, "banana");
		pushString(state, "an");
		pushInt(state, 2);
		run(ScriptOpcode.OP_592, state);
		// "banana".indexOf("an", 2) is 3.
		assertEquals(3, state.intStack[ints(state) - 1]);
		// the text, then the char and the index to search from
		pushString(state, "banana");
		pushInt(state, 'n');
		pushInt(state, 3);
		run(ScriptOpcode.OP_368, state);
		// "banana".indexOf('n', 3) is 4. Both search results stay on the int stack.
		assertEquals(4, state.intStack[ints(state) - 1]);
		assertEquals(2, ints(state));

		// a number, after an image tag when there is one
		pushString(state, "<img=1>-42");
		// The tag is skipped and "-42" is parsed. The string is popped and the int pushed.
		run(ScriptOpcode.OP_912, state);
		assertEquals(-42, state.intStack[ints(state) - 1]);
		assertEquals(1, state.counter * 1858979951);
		// a cut past the end of the text fails the op
		pushString(state, "abc");
		pushInt(state, 1);
		pushInt(state, 9);
		// End 9 is past the length 3 of "abc".
		assertThrows(RuntimeException.class, () -> run(ScriptOpcode.OP_1126, state));
		pushString(state, "12x");
		assertThrows(RuntimeException.class, () -> run(ScriptOpcode.OP_912, state));
	}

	@Test
	void joinTakesItsOperandsCountOfStringsAndPushesThemJoined() throws Exception {
		ScriptState state = new ScriptState();
		// Operand 3 at pc 0 joins three strings. Operand 0 at pc 1 joins none.
		state.branchStack = new int[] { 3, 0 };
		setPc(state, 0);
		pushString(state, "keep");
		pushString(state, "a");
		// A null string joins as "null".
		pushString(state, null);
		pushString(state, "cdef");
		run(ScriptOpcode.OP_539, state);
		// Four strings, less the three popped, plus the one pushed, leaves 2.
		assertEquals(2, state.counter * 1858979951);
		assertEquals("keep", state.objectLocals[0]);
		assertEquals("anullcdef", state.objectLocals[1]);

		// no strings: an empty one is pushed
		setPc(state, 1);
		run(ScriptOpcode.OP_539, state);
		assertEquals(3, state.counter * 1858979951);
		assertEquals("", state.objectLocals[2]);
	}
}
