package unnamed;

/**
 * The link table the createDefinitions loading stage builds over the config archive
 * (AnimSetup.links) and hands to WorldSetup.link. Nothing in this tree reads entries from it, so
 * it keeps only what it was built from, as the other config tables of that stage do.
 */
public class LinkConfigTable {

	final Config game;
	final Language language;
	final Archive archive;

	/**
	 * Stores the three references as given; constructing reads nothing from the archive.
	 */
	public LinkConfigTable(Config game, Language language, Archive archive) {
		this.game = game;
		this.language = language;
		this.archive = archive;
	}
}
