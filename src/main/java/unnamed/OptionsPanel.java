package unnamed;

/** The options panel that PacketBuilder refreshes. */
public interface OptionsPanel {
	/**
	 * Implementations redraw the panel when PacketBuilder calls this.
	 */
	void refresh(int check);
}
