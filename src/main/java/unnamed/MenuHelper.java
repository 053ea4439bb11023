package unnamed;

/**
 * Menu hook that no class in this tree holds.
 */
public class MenuHelper {

	static void refreshMenu(Object target, byte check) {
		// Not in this tree.
		throw new IllegalStateException("MenuHelper.refreshMenu: not in this tree");
	}
}
