/*
 * Signals a bad setting argument as an unchecked IllegalArgumentException subtype.
 */
package unnamed;

public class BadArgumentException extends IllegalArgumentException {
	public BadArgumentException(SettingDefinition def, String message) {
		super("");
	}
}
