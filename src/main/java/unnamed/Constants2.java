package unnamed;

/**
 * The way the login block proves the account (LinkNode.encodeAccountField): the mode's id is sent
 * as one byte, and its type picks the payload that follows: 0 none, 1 and 2 a six-digit code
 * (kept for this device or for this login only), 3 the token stored for the account.
 */
public class Constants2 {
	public static final Constants2 NONE = new Constants2(0, 0);
	public static final Constants2 SINGLE_CODE = new Constants2(1, 1);
	public static final Constants2 REMEMBERED_CODE = new Constants2(2, 2);
	public static final Constants2 STORED_TOKEN = new Constants2(3, 3);

	final int id;
	/**
	 * Stored multiplied by 728769067 and read back by -2075292541.
	 */
	final int type;

	Constants2(int id, int type) {
		this.id = id;
		// Stored multiplied, so type * -2075292541 reads back 0..3. id stays plain and is the byte
		// sent.
		this.type = type * 728769067;
	}

	public int getId(int dummy) {
		// dummy is ignored. id is not multiplied, so it is returned as stored.
		return id;
	}

	/** Read as DEFAULT * 647605919 (CacheFile); nothing in the tree sets it. The value is not in this tree. */
	static int DEFAULT;
}
