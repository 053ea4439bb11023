package unnamed;

/**
 * The account value the server sends (ScriptDecoder, UPDATE_ACCOUNT_VALUE) and scripts read
 * (PixelBlendMode.pushVersion). Stored * -1391912975, read * -2015561455.
 */
public class AccountValues {

	/**
	 * Kept in its stored form: write value times the store factor and read it back with the read
	 * factor.
	 */
	static int value;
}
