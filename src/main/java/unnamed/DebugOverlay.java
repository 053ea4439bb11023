package unnamed;

/** The debug overlay that the console command 4 switches on and off. */
public interface DebugOverlay {
	/**
	 * Switches the overlay on when it is off, and off when it is on.
	 */
	void toggle(byte check);
}
