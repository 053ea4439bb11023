package unnamed;

/**
 * Start-up state kept for the loading stages: the hardware report made once while loading, which
 * the login packets and the memory checks read.
 */
public class Tables {

	public static HardwareReport systemInfo;
}
