package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScriptJoinTest {

	// The active-component form of the op pops one int into the component's animationId.
	@Test
	void activeComponentOpStoresPoppedValue() {
		ClientState component = new ClientState();
		ScriptBlock block = new ScriptBlock();
		block.node = component;
		block.source = new ItemContainer(true, null);
		ScriptState state = new ScriptState();
		state.primaryQueue = block;
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 42;
		SceneManager.applyWidgetPosition(state, 0);
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(42, component.animationId * 656348585);
	}
}
