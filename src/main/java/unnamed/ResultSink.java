package unnamed;

/**
 * Height of the point the camera is turned to look at, set with its x and y by
 * SpawnMode.setCameraTarget and cleared on reset. Stored times 459022667, read back times
 * 1372151907.
 */
public class ResultSink {
	/**
	 * Kept scaled; read it only through the read-back multiplier.
	 */
	static int pendingCount;
}
