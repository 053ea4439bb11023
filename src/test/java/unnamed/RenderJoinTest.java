package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class RenderJoinTest {

	/** A loc made without its constructor, which needs a loaded scene. */
	private static <T> T bare(Class<T> type) throws Exception {
		Class<?> unsafe = Class.forName("sun.misc.Unsafe");
		Field field = unsafe.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return type.cast(unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), type));
	}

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
			new ForwardingHandler(bare(SpawnedSprite.class), false).onSequenceStep(definition, 0);
		} finally {
			ScriptEngine.sharedPool = saved;
		}

		assertSame(definition, played[0]);
		assertEquals(0, played[1]);
	}
}
