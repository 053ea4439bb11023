package unnamed;

/**
 * Texts of the debug console (TextEffect).
 */
public class Messages {

	// The value is not in this tree.
	static Config2 commandFailed;
}
