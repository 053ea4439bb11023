package unnamed;

/**
 * The five values ElementList.getAllTypes lists, in that order. Nothing else in this tree names
 * them, so they carry no data of their own.
 */
public class EntryType {
	/**
	 * These are declared in the order ElementList.getAllTypes lists them, and they are compared by
	 * identity.
	 */
	static final EntryType first = new EntryType();
	static final EntryType second = new EntryType();
	static final EntryType third = new EntryType();
	static final EntryType fourth = new EntryType();
	static final EntryType fifth = new EntryType();
}
