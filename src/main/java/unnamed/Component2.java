package unnamed;

/**
 * One entry of a NamedList: a display name, a flags byte and a count. count is stored
 * multiplied by -1748068447 and read back through -2105734047.
 */
public class Component2 {

	/**
	 * Text shown under the title on the loading screen.
	 */
	public static String statusText;

	public String name;

	public byte flags;

	/**
	 * Always store and read this through the two multipliers above. A raw read is not the count.
	 */
	public int count;

	/**
	 * A zero byte, or one of the unused cp1252 codes 128..159, is not printable.
	 */
	static boolean isPrintableChar(byte value, byte check) {
		// The check byte is ignored. Only value is tested.
		return Cp1252.isValidByte(value);
	}

	static int countChar(String text, char c, int check) {
		// check is ignored, and the result comes from StringUtils.countChar alone.
		return StringUtils.countChar(text, c);
	}

	static void loadSourceValue(ClientState component, ItemContainer iface, ScriptState state, FontStyle style, int check) {
		// Not in this tree.
		throw new IllegalStateException("Component2.loadSourceValue: not in this tree");
	}
}
