package unnamed;

/**
 * The session's text (client.sessionData): pushed to scripts as a name, and emptied when the
 * session is cleared.
 */
public class SessionText implements CharSequence {
	final StringBuilder text = new StringBuilder();

	/**
	 * Empties the text but keeps the builder's capacity; check is not read.
	 */
	public void clear(int check) {
		this.text.setLength(0);
	}

	@Override
	public int length() {
		return this.text.length();
	}

	@Override
	public char charAt(int index) {
		return this.text.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return this.text.subSequence(start, end);
	}

	@Override
	public String toString() {
		// A String snapshot: later changes to the builder do not alter it.
		return this.text.toString();
	}
}
