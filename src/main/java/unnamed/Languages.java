package unnamed;

/**
 * Looks up the language for the id the server sends in SET_LANGUAGE.
 */
public class Languages {

	/**
	 * The current language when its id matches, so an unchanged id keeps the same object; any other
	 * id gives a language of that id. The int parameter is a check value.
	 */
	static Language forId(int id, int check) {
		// The null check lets this run before current is set; a matching id returns the existing
		// object.
		if (Language.current != null && Language.current.id == id) {
			return Language.current;
		}
		return Language.byId(id);
	}
}
