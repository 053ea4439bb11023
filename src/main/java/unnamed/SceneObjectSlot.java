package unnamed;

/** An entry of client.sceneObjects; its render data is dropped when the caches are cleared. */
public class SceneObjectSlot {
	/**
	 * Null after the caches are cleared; readers must allow for null.
	 */
	Object renderData;
}
