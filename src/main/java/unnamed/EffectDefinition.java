package unnamed;

/**
 * A cutscene effect entry, activated on one of two slots. Its record layout, its activation and
 * the world map marker drawing the callers name here are not in this tree.
 */
public class EffectDefinition {

	EffectDefinition(PacketBuffer buffer) {
		// This is the only constructor and it throws, so no instance can be built and activate is
		// never reached.
		throw new IllegalStateException("EffectDefinition.<init>: not in this tree");
	}

	void activate(int slot, int dummy) {
		throw new IllegalStateException("EffectDefinition.activate: not in this tree");
	}

	static void drawMarkers(Canvas2 canvas, Object overlay, int x, int y, int dummy) {
		throw new IllegalStateException("EffectDefinition.drawMarkers: not in this tree");
	}
}
