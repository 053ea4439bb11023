package unnamed;

/**
 * The scripted-scene state the scene widgets (RenderTask, TextEffect) index into.
 */
public class SettingsState {
	public static UiComponent[] components;
	public static SlotCache[] slots;
}
