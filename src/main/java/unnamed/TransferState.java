package unnamed;

/**
 * Set by the logout-transfer packet before the client switches to the new world: active is the
 * flag byte that packet carries with the world's id and host.
 */
public class TransferState {

	/**
	 * False until the logout-transfer packet sets it from its flag byte.
	 */
	public static boolean active;
}
