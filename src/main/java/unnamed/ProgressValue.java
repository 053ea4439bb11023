package unnamed;

/**
 * The percent shown on the loading bar for the current start-up stage. Stored multiplied by
 * 244047965 and read back through -1405946891.
 */
public class ProgressValue {

	/**
	 * 0 reads back as 0 under both factors, so the bar starts at zero percent.
	 */
	public static int percent;
}
