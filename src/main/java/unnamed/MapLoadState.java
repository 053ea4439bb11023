package unnamed;

/**
 * Where a SceneManager's map load stands: nothing requested, waiting for the region files,
 * waiting for the models the locations need, or built.
 */
public enum MapLoadState {
	/**
	 * The order follows the load: region files are awaited before the models their locations need.
	 */
	IDLE,
	AWAITING_FILES,
	AWAITING_MODELS,
	COMPLETE;
}
