package unnamed;

/**
 * IF_SET_TOOLTIP handler; not in this tree.
 */
public class ComponentTooltips {

	static void set(int componentId, String text, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentTooltips.set: not in this tree");
	}
}
