package unnamed;

/** Whether roofs are hidden, as the server last set it (SET_ROOFS_HIDDEN). */
public class RoofSettings {
	/**
	 * False, roofs shown, until the server sets it.
	 */
	public static boolean hidden;
}
