package unnamed;

/**
 * The non-alphanumeric characters SettingsPacketSender.isAllowedChar accepts, in two tables.
 */
public class AllowedCharacters {

	// The value is not in this tree.
	static char[] symbols;

	// The value is not in this tree.
	static char[] extended;
}
