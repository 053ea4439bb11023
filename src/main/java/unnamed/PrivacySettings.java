package unnamed;

/**
 * Zero stays zero under either factor, so an unset field reads as mode 0.
 */
public class PrivacySettings {
	/** Stored as value * 1998205537, read as * 1740239265. */
	public static int chatMode;
}
