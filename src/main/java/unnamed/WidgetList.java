package unnamed;

/**
 * The characters of a base-37 name hash (AngleMath.hashName) by digit value: 0 is '_', 1 to 26 are
 * the letters and 27 to 36 the digits. NodeCache.decodeName turns a hash back into a name with it.
 */
public class WidgetList {

	/**
	 * 37 entries, indexed by one base-37 digit. For example, digit 27 gives '0' and digit 1 gives
	 * 'a'.
	 */
	static final char[] base37Chars = { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
			'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };
}
