package unnamed;

/**
 * The short name a class or member stands under in the shipped client, the same names the
 * ErrorWrapper tags carry ("hl.p(" for MoveMode.getAllTypes). Kept in class files only.
 */
public @interface ObfuscatedName {

	/**
	 * The single member, so a use can be written with just the name string.
	 */
	String value();
}
