package unnamed;

/** The state ViewMode tests before PacketBuilder.updateHover. */
public class Hover {

	// The value is not in this tree.
	static Object current;
}
