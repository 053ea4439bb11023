package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EntityAppearanceTest {

	@Test
	void theTeamOpComparesTheTeamTheAppearanceSetsNotTheIdleSound() throws Exception {
		// cameraLock is shared static state, so it is restored for the tests that run after this
		// one.
		int savedLock = client.cameraLock;
		try {
			Player player = EntityPathQueueTest.bare(Player.class);
			// As the appearance leaves it: team 7 (the item team the attack-option rule compares),
			// no sound block (idle sound -1, as the constructor and clearTeam set it).
			player.pendingDelay = 7 * 1429206989;
			player.teamId = -815396195;
			client.cameraLock = 7 * 581098987;
			ScriptState state = new ScriptState();
			state.menuState = player;

			// Pushes 1 because team 7 matches the stored 7; with the idle sound left at -1,
			// comparing the sound would give 0.
			ViewportController.checkSlotMatch(state, 0);

			assertEquals(1, state.stackPointer * -1658466193);
			assertEquals(1, state.intStack[0]);
		} finally {
			client.cameraLock = savedLock;
		}
	}
}
