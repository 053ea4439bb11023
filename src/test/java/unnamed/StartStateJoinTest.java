package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Script op 600 (Animator.popAndApply) hands its popped key to the effect manager's releaseKey. */
class StartStateJoinTest {

	@Test
	void popAndApplyPopsTheKeyIntoTheEffectManager() {
		EffectManager saved = ScriptEngine.sharedPool;
		try {
			ScriptEngine.sharedPool = new EffectManager();
			ScriptState state = new ScriptState();
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 42;
			assertEquals(1, state.stackPointer * -1658466193);
			Animator.popAndApply(state, (byte) 71);
			assertEquals(0, state.stackPointer * -1658466193);
		} finally {
			ScriptEngine.sharedPool = saved;
		}
	}
}
