package unnamed;

/**
 * How long a script variable's value lives, read by its definition's key (0 to 2).
 * PendingUpdateTracker keeps SLOT_PLAIN values for the session only (cleared on reset),
 * FLAG_DEFAULT_SLOT values in the local preference file (a write marks the file for saving),
 * and SLOT_ALT values for the session while sending each change to the server.
 * A definition that names none is SLOT_PLAIN.
 */
public class SlotType implements IntCoded {
	/**
	 * Keys 0 to 2 are the codes a definition stores; a definition naming none gets SLOT_PLAIN.
	 */
	public static final SlotType SLOT_PLAIN = new SlotType(0);
	public static final SlotType FLAG_DEFAULT_SLOT = new SlotType(1);
	public static final SlotType SLOT_ALT = new SlotType(2);

	// Archives whose checksums Descriptor.addDefaultMenus writes; nothing in this tree opens them
	// under these names. The value is not in this tree.
	public static Archive typeCache;
	// The value is not in this tree.
	public static Archive fallbackTypes;

	/**
	 * Every IntCoded getter below returns this one key, so id, ordinal and the size getters always
	 * agree.
	 */
	final int key;

	SlotType(int key) {
		this.key = key;
	}

	@Override
	public int getId(int unused) {
		return this.key;
	}

	@Override
	public int getOrdinal() {
		return this.key;
	}

	@Override
	public int getWidth() {
		return this.key;
	}

	@Override
	public int getHeight() {
		return this.key;
	}

	@Override
	public int getDepth() {
		return this.key;
	}

	@Override
	public int getCount() {
		return this.key;
	}
}
