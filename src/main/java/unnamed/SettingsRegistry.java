package unnamed;

/**
 * The text layer of a scripted-scene component (UiComponent.getTextLayer), which TextEffect sets.
 * How the layer keeps and draws its text is not in this tree.
 */
public class SettingsRegistry {

	void setText(String text, int x, int z, int y, int check) {
		throw new IllegalStateException("SettingsRegistry.setText: not in this tree");
	}
}
