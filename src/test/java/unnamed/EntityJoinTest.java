package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EntityJoinTest {

	@Test
	void theMenuActorOpStoresThePoppedIdAsThePendingSequence() throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		// As the constructor leaves them: no active and no pending sequence (-1 each).
		player.activeSequenceId = -1369591719;
		player.pendingSequenceId = 125827707;
		ScriptState state = new ScriptState();
		state.menuState = player;
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 42;

		AbstractPixelCanvas.drawCanvasCommand(state, (byte) 0);

		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(42, player.pendingSequenceId * 1184705357);
		assertEquals(-1, player.activeSequenceId * -816224233);
	}

	@Test
	void theSessionStateOpPushesTheIdOfTheStateTheStatusGetterReturns() {
		ValueEnum saved = SessionManager.connectState;
		try {
			ScriptState state = new ScriptState();
			SessionManager.connectState = ValueEnum.MINUS_THREE;
			ScriptOpsB.pushLoginState(state, 0);
			// No state set: the getter's stand-in, MINUS_TWO.
			SessionManager.connectState = null;
			ScriptOpsB.pushLoginState(state, 0);
			assertEquals(2, state.stackPointer * -1658466193);
			assertEquals(-3, state.intStack[0]);
			assertEquals(-2, state.intStack[1]);
		} finally {
			SessionManager.connectState = saved;
		}
	}
}
