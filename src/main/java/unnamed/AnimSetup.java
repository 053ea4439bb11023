package unnamed;

/**
 * The animation tables the loading stages build: the frame table over the frame and base archives
 * (handed to ModelBinder), and the link table handed to WorldSetup.
 */
public class AnimSetup {

	public static FrameTable frames;

	public static LinkConfigTable links;
}
