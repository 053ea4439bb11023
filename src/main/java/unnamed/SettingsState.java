package unnamed;

/**
 * The scripted-scene state the scene widgets (RenderTask, TextEffect) index into.
 */
public class SettingsState {
	// The value is not in this tree.
	public static UiComponent[] components;
	// The value is not in this tree.
	public static SlotCache[] slots;
}
