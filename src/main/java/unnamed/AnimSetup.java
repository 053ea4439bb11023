package unnamed;

/**
 * The animation tables the loading stages build: the texture source over the frame and base archives
 * (handed to RenderNode.setDependencies), and the link table handed to WorldSetup.
 */
public class AnimSetup {

	/**
	 * Both stay null until their loading stage runs, so read them only after that.
	 */
	public static SpriteImageLoader frames;

	public static LinkConfigTable links;
}
