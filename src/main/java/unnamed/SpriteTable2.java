package unnamed;

/**
 * Holds one of the six config-archive param tables that LoadingManager builds (from
 * Tables.fifthKind), merges with the others and clears with them.
 */
public class SpriteTable2 {

	/**
	 * One shared table that LoadingManager builds, merges and clears along with the other five.
	 */
	public static ModelCache3 spriteCache;
}
