package unnamed;

/**
 * The title of the start-up load shown on the loading screen: the current stage's title while it
 * runs, the finished stage's completion title once the stage moves on.
 */
public class LoadText {

	/**
	 * A static field, so null until something first assigns it.
	 */
	public static String title;
}
