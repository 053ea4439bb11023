package unnamed;

/**
 * The loc a sub-interface is opened on (ScriptDecoder, IF_OPEN_SUB_LOC): its tile, shape, rotation
 * and loc id, as the packet gives them.
 */
public class LocTarget {

	final Tile position;
	final int shape;
	final int rotation;
	final int locId;

	public LocTarget(Tile position, int shape, int rotation, int locId) {
		this.position = position;
		this.shape = shape;
		this.rotation = rotation;
		this.locId = locId;
	}
}
