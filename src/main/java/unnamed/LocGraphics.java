package unnamed;

/**
 * Holds the local player's display name: Player stores it whenever the local player's appearance
 * block names it, and the script op PairedIntPayload.checkEquals compares a string with it.
 */
public class LocGraphics {

	/**
	 * Null until an appearance block names the local player, so comparisons must allow null.
	 */
	static String storedName;
}
