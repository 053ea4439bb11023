package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderJoinTest {

	@Test
	void aLocSequenceCallbackPlaysTheAreaFormOfTheSound() throws Exception {
		LocDefinition definition = new LocDefinition();
		definition.groups = new int[][] {{5 << 8 | 2 << 5 | 1}};
		Object[] played = new Object[2];
		EffectManager manager = new EffectManager() {
			@Override
			public void spawnSimpleEffect(LocDefinition def, int effectIndex, int dummy) {
				played[0] = def;
				played[1] = effectIndex;
			}
		};
		EffectManager saved = ScriptEngine.sharedPool;
		ScriptEngine.sharedPool = manager;
		try {
			// The target is a loc, not an actor.
			new ForwardingHandler(EntityPathQueueTest.bare(SpawnedSprite.class), false).onSequenceStep(definition, 0);
		} finally {
			ScriptEngine.sharedPool = saved;
		}

		assertSame(definition, played[0]);
		assertEquals(0, played[1]);
	}
}
