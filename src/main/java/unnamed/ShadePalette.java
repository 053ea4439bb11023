package unnamed;

/**
 * The fourth of the 256-entry recolour palettes that Helper points at one shared array with
 * EntityDef.palette, ObjectDefinition3.hslPalette and ObjectDef.colorTable; the palette script op
 * (ViewController.setPlayerVariableAndRefresh) writes its entries.
 */
public class ShadePalette {

	/**
	 * Entries are written in place; a new array here would not be seen where the old one is
	 * shared.
	 */
	public static short[] table = new short[256];
}
