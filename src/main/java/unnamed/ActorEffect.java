package unnamed;

/**
 * One of an actor's per-bone animations (Actor.bones, handed to the model build with faceTargets):
 * an animator with a start delay of its own, counted down one tick at a time by
 * PositionTracker before the animation advances. A finished one frees its slot.
 */
public class ActorEffect extends ModelModifier {

	/** Ticks left before the animation starts, read as delay * -40010015; one tick is -880786143 stored. */
	int delay;

	/**
	 * delay is left at 0, which reads back as 0 ticks, so a new effect starts animating at once.
	 */
	ActorEffect(boolean withSecondary) {
		super(withSecondary);
	}
}
