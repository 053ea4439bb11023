package unnamed;

/**
 * Lays out the children of a layout-type-0 component after the component itself: those in the
 * same array, then childDefinitionsB, then the root of a sub-interface mounted on it, in the order
 * ActorCheckOp.updateChildWidgets visits them. Children are sized against the parent's width and
 * height, as IntervalTable.scrollToWidget lays out one child against the parent it resolves.
 */
public class ContainerEvents {

	static void dispatch(ClientState[] components, ClientState parent, boolean flag, int ignored) {
		// Each field is read through its multiplier. A raw read would give the stored form, not
		// the value.
		int parentId = parent.uniqueSeed * 635282719;
		int width = 208508383 * parent.width;
		int height = 789625135 * parent.height;
		CacheLoader2.updateNpcs(components, parentId, width, height, flag, 566363360);
		if (null != parent.childDefinitionsB) {
			CacheLoader2.updateNpcs(parent.childDefinitionsB, parentId, width, height, flag, 566363360);
		}
		// Mounted sub-interfaces are keyed by the parent's id.
		IndexCount mounted = (IndexCount) client.subInterfaces.findEntry(parentId);
		if (null != mounted) {
			// A mounted group that is not yet loaded in ClientWorker.cache is skipped.
			ItemContainer root = ClientWorker.cache[mounted.index * -1223449959];
			if (null != root) {
				// The mounted root's items get -1 as their parent id, but they are still sized to
				// this parent.
				CacheLoader2.updateNpcs(root.items, -1, width, height, flag, 566363360);
			}
		}
	}
}
