package unnamed;

/**
 * A mode the server picks by id. Only DEFAULT, the fallback for an unknown id, is in this tree.
 */
public class HintMode extends CodedMode {

	/**
	 * Id 0, the mode an unknown id falls back to.
	 */
	static final HintMode DEFAULT = new HintMode(0);

	HintMode(int id) {
		super(id);
	}
}
