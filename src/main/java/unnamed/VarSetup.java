package unnamed;

/** The var definitions table LoadingManager builds and WorldSetup links. */
public class VarSetup {
	/**
	 * It stays null until something assigns it, so earlier readers see null.
	 */
	public static VarTable vars;
}
