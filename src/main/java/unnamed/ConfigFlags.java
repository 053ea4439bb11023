package unnamed;

/**
 * A shared flag that WorldLoader.resetState clears and ImageElement.isLoaded reports; nothing in
 * this tree sets it.
 */
public class ConfigFlags {

	/**
	 * A static boolean, false until something sets it. WorldLoader.resetState puts it back to
	 * false.
	 */
	static boolean enabled;
}
