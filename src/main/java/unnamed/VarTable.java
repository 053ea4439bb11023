package unnamed;

/**
 * The var definitions loader LoadingManager builds from the config archive and hands to
 * WorldSetup.link (VarSetup.vars).
 */
public class VarTable {

	final Config config;
	final Language language;
	final Archive archive;

	/**
	 * The three references are kept as given, with no null check here.
	 */
	VarTable(Config config, Language language, Archive archive) {
		this.config = config;
		this.language = language;
		this.archive = archive;
	}
}
