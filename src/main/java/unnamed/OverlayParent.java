package unnamed;

/**
 * The sub-interface handle that IF_OPEN_SUB_OVERLAY opens: like the plain IndexCount of IF_OPEN_SUB
 * (group id, type), plus the id of the overlay's target. The target-specific checks are not in this
 * tree, so the IndexCount ones apply.
 */
public class OverlayParent extends IndexCount {

	final int targetId;

	OverlayParent(int targetId, int type, int groupId) {
		super(groupId, type);
		// Parameters run target, type, group, but super takes group then type.
		this.targetId = targetId;
	}
}
