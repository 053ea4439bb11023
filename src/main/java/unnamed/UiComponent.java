package unnamed;

/**
 * A component of a scripted scene; its text layer is not in this tree.
 */
public class UiComponent {

	SettingsRegistry getTextLayer(int check) {
		// Not in this tree.
		throw new IllegalStateException("UiComponent.getTextLayer: not in this tree");
	}
}
