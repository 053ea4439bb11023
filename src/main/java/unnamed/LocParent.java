package unnamed;

/**
 * A sub-interface opened on a loc (ScriptDecoder, IF_OPEN_SUB_LOC), as ObjectAction is one opened
 * on a ground object. Finding the loc in the scene and running its script, which ObjectAction's
 * checks do for its object, is not in this tree for locs, so IndexCount's checks stand.
 */
public class LocParent extends IndexCount {

	final LocTarget target;

	public LocParent(int index, int count, LocTarget target) {
		super(index, count);
		this.target = target;
	}
}
