package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScriptJoinTest {

	/** A script state whose active component is component, with value pushed on the int stack. */
	private static ScriptState activeState(ClientState component, int value) {
		ScriptBlock block = new ScriptBlock();
		block.node = component;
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
}
