package unnamed;

/** The client's interface manager: switched on when a game is loaded, and its panel opened. */
public class UiManager {
	boolean active;
	final UiPanel panel = new UiPanel();

	public void flush(int check) {
		// Not in this tree: nothing here keeps this state.
	}

	public void setActive(boolean active, byte check) {
		// Only the flag is kept; the check argument has no effect on it.
		this.active = active;
	}

	public UiPanel getPanel(int check) {
		// Always the same panel, made once together with the manager.
		return this.panel;
	}
}
