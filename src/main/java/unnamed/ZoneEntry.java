package unnamed;

/**
 * An entry of ZoneRegistry; SceneLocation.findType matches its id (stored * 551325151,
 * read * 1347120671).
 */
public class ZoneEntry {

	// The value is not in this tree.
	int id;
}
