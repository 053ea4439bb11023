package unnamed;

/**
 * Sprite group of the framed tooltip box's background tile, set by SessionController's session
 * setup and loaded into TextureSize.background. Stored times 1812560601, read times -1632803479.
 */
public class TooltipAssets {

	/**
	 * 0 until the session setup sets it; read it only with the -1632803479 factor.
	 */
	public static int backgroundId;
}
