package unnamed;

/** The light level client.lightSource adds to a stroke width. */
public interface LightSource {
	/**
	 * The byte is a check value, not part of the light level.
	 */
	float getLightValue(byte check);
}
