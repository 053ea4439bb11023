package unnamed;

/**
 * The config-archive group the property definitions (FileCache) are read from.
 */
public class ConfigType {
	// The value is not in this tree.
	static Constants PROPERTY;
}
