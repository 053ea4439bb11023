package unnamed;

/**
 * The camera's look-at point x (SpawnMode.setCameraTarget stores it, SceneManager pans it, the
 * camera update reads it in fine units as panX * -810327552 + 256; the z and height of that point
 * are DateFormats.sequence and ResultSink.pendingCount).
 */
public class StateHolderC {

	/**
	 * Stored scaled, so read it only through the camera update's formula, never as is.
	 */
	static int panX;
}
