package unnamed;

/** Gives the current animation processor that ValueEnum hands animated models to. */
public interface AnimationHandler {
	Processor getCurrent(int check);

	interface Processor {
		void process(AnimatedModelEntity entity, boolean flag, int check);
	}
}
