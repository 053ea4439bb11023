package unnamed;

/**
 * The loc a sub-interface is opened on (ScriptDecoder, IF_OPEN_SUB_LOC): its tile, shape, rotation
 * and loc id, as the packet gives them. It is the owner of the ItemActionTask the packet opens,
 * which asks it for the loc as SceneObjectFinder is asked for the object of IF_OPEN_SUB_ACTOR.
 */
public class LocTarget implements ItemRefProvider {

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

	/**
	 * The loc on the target's tile, on the layer its shape puts it in (client.objectLayers, as the
	 * loc packets do), when it is this loc: same id, shape and rotation. Null when the tile lies
	 * outside the world view, no scene is built, or another loc (or none) is there.
	 */
	@Override
	public ItemRef getItemRef(int check) {
		Tile base = client.worldView.getOrigin(949519065);
		// These are offsets from the world view's origin. The test below rejects negative offsets
		// and any offset at or past the map size.
		int localX = this.position.x * 1173341559 - base.x * 1173341559;
		int localY = this.position.y * -2081556113 - base.y * -2081556113;
		// Returns before getScene is reached when there is no scene renderer.
		if (localX < 0 || localY < 0 || localX >= client.worldView.getMapWidth((short) 27333) || localY >= client.worldView.getMapHeight(1529318686) || client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
			return null;
		}
		ItemRef loc = client.worldView.getScene(-1522409321).getObject(this.position.plane * -232386677, client.objectLayers[this.shape], localX, localY, 1169396620);
		// All three must match; a different loc now standing on that tile and layer is not the
		// target.
		if (loc != null && loc.getId(-1904556701) == this.locId && loc.getType(-505661234) == this.shape && loc.getRotation((byte) -45) == this.rotation) {
			return loc;
		}
		return null;
	}
}
