package unnamed;

/**
 * Makes the formatter the loader installs once the definitions are built. NameFormatter is the
 * tree's one Formatter, the kind the loader also gives Painter2.
 */
public class FormatFactory {
	static Formatter create(int check) {
		// A new instance on each call; the check value is ignored.
		return new NameFormatter();
	}
}
