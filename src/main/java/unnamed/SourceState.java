package unnamed;

/**
 * The current source: its name and the settings scope it is given (CompressionType.setSourceName
 * sets both).
 */
public class SourceState {
	/**
	 * Both fields stay null until CompressionType.setSourceName sets them together.
	 */
	static SettingsStore type;
	static String name;
}
