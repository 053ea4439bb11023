package unnamed;

/**
 * The config-archive group the property definitions (FileCache) are read from. Its number is not in
 * this tree, so it is a field, set where that cache's archive is opened.
 */
public class ConfigType {
	static Constants PROPERTY;
}
