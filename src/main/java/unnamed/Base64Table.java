package unnamed;

/**
 * The 64 characters of standard Base64 by value, as ScriptEngine.encodeBase64 writes them
 * ("ABC" encodes to "QUJD"). CharCodeTable holds the reverse mapping.
 */
public class Base64Table {

	/**
	 * The index is the 6-bit value: 0 is 'A', 62 is '+' and 63 is '/'.
	 */
	static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
