package unnamed;

/** The display ConfirmDialogAction invalidates. */
public interface DisplayTarget {
	/**
	 * ConfirmDialogAction calls this on the display it holds.
	 */
	void invalidate(int check);
}
