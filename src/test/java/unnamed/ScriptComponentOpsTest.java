package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ScriptComponentOpsTest {

	// A top-level component (layer -1) in a mutable group, made the active component of a script.
	private static ScriptState activeOn(ClientState component) {
		// Stored form of parent -1 (-1 * 733025315), the same encoding the parent-id test in
		// ScriptJoinTest uses.
		component.packedFlags = -733025315;
		ScriptState state = new ScriptState();
		state.primaryQueue.node = component;
		// The group holds only this component, so any op that looks the active component up
		// through its group finds it.
		state.primaryQueue.source = new ItemContainer(true, new ClientState[] {component});
		return state;
	}

	private static void pushInt(ScriptState state, int value) {
		// Subtracting the step from the stored pointer raises the real pointer by one, and the new
		// top slot is the real pointer minus one.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
	}

	// OP_245's popped-component twin in the getter runs (OP_1023) pushes the op base (name),
	// which the op-base setters write; the component's text has its own getter pair.
	@Test
	void activeOpBaseGetterPushesTheOpBaseNotTheText() throws Exception {
		ClientState component = new ClientState();
		component.name = "Take";
		component.interactLabel = "Hello";
		ScriptState state = activeOn(component);
		az.f(ScriptOpcode.OP_245, state, (short) 16384);
		assertEquals("Take", state.objectLocals[0]);
	}

	// OP_929 drops the queued server changes of kind 21, and a kind-21 change sets shadowed; the
	// hidden flag is the kind-7 one that the hide op sets.
	@Test
	void kind21FlagOpSetsTheKind21FlagAndLeavesTheComponentShown() throws Exception {
		ClientState component = new ClientState();
		ScriptState state = activeOn(component);
		pushInt(state, 1);
		az.f(ScriptOpcode.OP_929, state, (short) 16384);
		assertTrue(component.shadowed);
		assertFalse(client.isHidden(component));
	}

	// OP_693 drops the queued server changes of kind 23, and a kind-23 change sets flagged.
	@Test
	void kind23FlagOpSetsTheFlagTheKind23ChangeSets() throws Exception {
		ClientState component = new ClientState();
		ScriptState state = activeOn(component);
		pushInt(state, 1);
		az.f(ScriptOpcode.OP_693, state, (short) 16384);
		assertTrue(component.flagged);
	}
}
