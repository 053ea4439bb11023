package unnamed;

/**
 * A language the client shows its texts in; the id is the one sent to the server and used to pick
 * a text's translation. current is the language of this session.
 */
public class Language {

	/** The session's language: id 0 until the client picks another. */
	public static Language current = new Language(0);

	final int id;

	Language(int id) {
		this.id = id;
	}

	public int getId(int dummy) {
		return id;
	}
}
