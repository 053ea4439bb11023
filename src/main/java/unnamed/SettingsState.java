package unnamed;

/**
 * The scripted-scene state the scene widgets (RenderTask, TextEffect) index into, and the scene
 * entries drawn in view mode 4 (PositionTracker.drawEntities).
 */
public class SettingsState {
	public static UiComponent[] components;
	public static SlotCache[] slots;
	public static SceneEntry[] entries;
}
