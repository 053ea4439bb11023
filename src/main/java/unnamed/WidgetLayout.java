package unnamed;

/**
 * Layout refresh hook that no class in this tree holds.
 */
public class WidgetLayout {

	static void refresh(int check) {
		// Not in this tree.
		throw new IllegalStateException("WidgetLayout.refresh: not in this tree");
	}
}
