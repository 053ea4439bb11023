package unnamed;

/**
 * Holds the green part of the fade colour that a fade started from (ClientStateHandler saves
 * client.fadeGreen here before it sets the new colour, as it saves red, alpha and blue elsewhere).
 */
public class Loader {
	static int previousFadeGreen;

	/**
	 * check is not read, and previousFadeGreen is left as it was.
	 */
	static void releaseResources(byte check) {
		// Not in this tree: nothing here keeps this state.
	}
}
