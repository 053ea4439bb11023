package unnamed;

import java.util.Locale;

/**
 * A language the client shows its texts in; the id is the one sent to the server and used to pick
 * a text's translation. current is the language of this session.
 */
public class Language {

	/** One language per id SET_LANGUAGE can carry (an unsigned byte), so each id has one object. */
	static final Language[] BY_ID = new Language[256];

	static {
		// Filled once when the class loads, so BY_ID has no null slot and byId returns the same
		// object for an id each time.
		for (int id = 0; id < BY_ID.length; id++)
			BY_ID[id] = new Language(id);
	}

	/** The session's language: id 0 until the client picks another. */
	public static Language current = BY_ID[0];

	/** The language of id 0, the one a session starts in (DateFormats formats London dates in it). */
	public static final Language DEFAULT = BY_ID[0];

	/**
	 * The languages that write numbers with a decimal point and a comma grouping
	 * (DefinitionHistory), that group digits with a no-break space (DefinitionHistory), and whose
	 * text compares from the last character backwards (ReadAheadBuffer). Which ids these are is
	 * not in this tree; null matches no language, so every language takes the common form.
	 */
	public static final Language DECIMAL_POINT = null;
	public static final Language SPACE_GROUPING = null;
	public static final Language REVERSED = null;

	final int id;

	Language(int id) {
		this.id = id;
	}

	public int getId(int dummy) {
		return id;
	}

	/** The language of this id: the shared object for 0..255, else a new one. */
	static Language byId(int id) {
		// Ids outside 0..255 get a new object on every call, so for those, compare languages by
		// id, not by reference.
		if (id >= 0 && id < BY_ID.length)
			return BY_ID[id];
		return new Language(id);
	}

	/** Every language, in id order. The byte is a check value. */
	public static Language[] all(byte check) {
		// clone gives a new array, so writing into the result leaves BY_ID unchanged.
		return BY_ID.clone();
	}

	/**
	 * The locale dates are written in for this language. The mapping from ids to locales is not in
	 * this tree, so every language uses the root locale. The int is a check value.
	 */
	public Locale locale(int check) {
		return Locale.ROOT;
	}

	/**
	 * Reads interface group `group` from the interface archive: null until the archive holds it,
	 * else one component per file, whose id is group << 16 | file, decoded from the file's bytes.
	 */
	static ItemContainer loadGroup(int group, int[] keys, ItemContainer previous, boolean flag, byte check) {
		Archive archive = SceneObjectFinder.instanceCache;
		// Returns null rather than waiting while the group is not yet present.
		if (!archive.ensureEntry(group)) {
			return null;
		}
		// Slots whose file yields no data stay null.
		ClientState[] items = new ClientState[archive.getFileCount(group)];
		for (int file : archive.getFileIds(group)) {
			byte[] data = archive.getSubBytes(group, file, keys, 0);
			if (data != null) {
				items[file] = new ClientState();
				// The group fills the high 16 bits and the file the low: group 5, file 3 gives
				// 327683, stored encoded.
				items[file].uniqueSeed = -1070360865 * (group << 16 | file);
				items[file].decodeDefinition(new PacketBuffer(data), 0);
			}
		}
		return new ItemContainer(flag, items);
	}
}
