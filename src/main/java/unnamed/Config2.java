package unnamed;

/**
 * A text the client shows, looked up by language, and the holder of the shared text entries.
 * The translations are not in this tree: each entry holds the plain text its name says, the same
 * for every language.
 */
public class Config2 {

	/** Title of loading stages 0 to 8 (opening and checking the cache). */
	static final Config2 PRIMARY_SET = new Config2("Checking cache");
	/** Title of loading stages 9 to 17 (loading the definitions and the scene). */
	static final Config2 SECONDARY_SET = new Config2("Loading game data");

	/**
	 * Each entry is a distinct object. Entries with equal text are still different keys for
	 * callers that compare them.
	 */
	static final Config2 loadingText = new Config2("Loading");
	static final Config2 cancelText = new Config2("Cancel");
	static final Config2 walkHereText = new Config2("Walk here");
	static final Config2 examineOption = new Config2("Examine");
	static final Config2 attackOption = new Config2("Attack");
	static final Config2 useText = new Config2("Use");
	static final Config2 selectText = new Config2("Select");
	/** The action menu's title. */
	static final Config2 titleText = new Config2("Options");
	/** Joins the selected action and its target in the hover text. */
	static final Config2 selectedActionLabel = new Config2(" ");
	/**
	 * The leading space is part of the text, so callers add none before it. The same holds for the
	 * texts with leading or trailing spaces below.
	 */
	static final Config2 moreOptionsLabel = new Config2(" more options");
	static final Config2 skipText = new Config2("Skip");
	static final Config2 selfLabel = new Config2("Self");
	/** The title used when SET_TITLE carries none. */
	static final Config2 defaultTitleText = new Config2("Title");

	/** Texts whose callers share a call shape with another entry but nothing shows they are the
	 * same text; each keeps its first-commit name. */
	static final Config2 cache = new Config2("Cache");
	static final Config2 settings = new Config2("Settings");
	static final Config2 labelProvider = new Config2("Label provider");

	/** Default option texts of the definition loaders: a ground item's third option, an item's
	 * fifth inventory option, and the sixth option both loaders add for Config.FIRST. */
	static final Config2 groundOption3Text = new Config2("Ground option 3");
	static final Config2 inventoryOption5Text = new Config2("Inventory option 5");
	static final Config2 lastOptionText = new Config2("Last option");

	/**
	 * These are three separate entries that share one text. Changing one leaves the other two as
	 * they are.
	 */
	static final Config2 levelLabel = new Config2("Level: ");
	static final Config2 altLevelLabel = new Config2("Level: ");
	static final Config2 secondaryLevelLabel = new Config2("Level: ");

	/** The option texts a transformed entity definition takes. */
	static final Config2 primaryOptionText = new Config2("Primary option");
	static final Config2 secondaryOptionText = new Config2("Secondary option");
	static final Config2 tertiaryOptionText = new Config2("Tertiary option");
	static final Config2 alternateOptionText = new Config2("Alternate option");

	static final Config2 thousandsSuffix = new Config2("K");
	static final Config2 millionsSuffix = new Config2("M");

	static final Config2 onlineText = new Config2(" is online");
	static final Config2 offlineText = new Config2(" is offline");
	static final Config2 playerNotFoundPrefix = new Config2("Player not found: ");
	static final Config2 friendListFull = new Config2("Friend list full");
	static final Config2 friendListFullMembers = new Config2("Friend list full (members)");
	static final Config2 alreadyFriendSuffix = new Config2(" is already a friend");
	static final Config2 ignoredNamePrefix = new Config2("Ignored name: ");
	static final Config2 ignoredNameSuffix = new Config2(" is ignored");
	static final Config2 selfNameMessage = new Config2("That is your own name");
	static final Config2 listFullMessage = new Config2("List full");
	static final Config2 listFullMessageLarge = new Config2("List full (extended)");
	static final Config2 alreadyListedSuffix = new Config2(" is already listed");
	static final Config2 otherListPrefix = new Config2("On the other list: ");
	static final Config2 otherListSuffix = new Config2(" is on the other list");

	/** Chat colour prefixes, matched against the lowercased message; index = colour. */
	static final Config2 colourPrefix0 = new Config2("colour0:");
	static final Config2 colourPrefix1 = new Config2("colour1:");
	static final Config2 colourPrefix2 = new Config2("colour2:");
	static final Config2 colourPrefix3 = new Config2("colour3:");
	static final Config2 colourPrefix4 = new Config2("colour4:");
	static final Config2 colourPrefix5 = new Config2("colour5:");
	static final Config2 colourPrefix6 = new Config2("colour6:");
	static final Config2 colourPrefix7 = new Config2("colour7:");
	static final Config2 colourPrefix8 = new Config2("colour8:");
	static final Config2 colourPrefix9 = new Config2("colour9:");
	static final Config2 colourPrefix10 = new Config2("colour10:");
	static final Config2 colourPrefix11 = new Config2("colour11:");
	/** Chat effect prefixes, matched after the colour prefix; index = effect. */
	static final Config2 effectPrefix1 = new Config2("effect1:");
	static final Config2 effectPrefix2 = new Config2("effect2:");
	static final Config2 effectPrefix3 = new Config2("effect3:");
	static final Config2 effectPrefix4 = new Config2("effect4:");
	static final Config2 effectPrefix5 = new Config2("effect5:");

	/** Camera height offset of the viewport; stored as c * 1769934771, read * -2078525573. */
	static int heightOffset;

	/**
	 * Final and shared: every call to get returns this same String.
	 */
	final String text;

	Config2(String text) {
		this.text = text;
	}

	/** The text in the given language (the same in each, see above). The byte is a check value. */
	public String get(Language language, byte check) {
		// Both arguments are ignored, so a null language still gives the text.
		return text;
	}
}
