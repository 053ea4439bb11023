package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UiJoinTest {

	private static void pushInt(ScriptState state, int value) {
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
	}

	// The 1-based slot ops (0 to 9, and slot 10) mark one slot of the 11-slot override arrays.
	@Test
	void slotOpsMarkOneSlotOfTheOverrideArrays() {
		ClientState component = new ClientState();
		component.overrideColors = new byte[11][];
		ScriptState state = new ScriptState();
		pushInt(state, 3);
		ClientUtil.dispatchMenuOption(component, state, (short) 0);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(11, component.colorIndices.length);
		assertEquals(Integer.MAX_VALUE, component.colorIndices[2]);
		assertEquals(0, component.colorIndices[3]);

		Transform.dispatchKeyOp(component, state, (byte) 0);
		assertEquals(Integer.MAX_VALUE, component.colorIndices[10]);
	}
}
