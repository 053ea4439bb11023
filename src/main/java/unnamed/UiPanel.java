package unnamed;

/** The panel of the UiManager; open marks it open. */
public class UiPanel {
	boolean open;

	public void open(int check) {
		// Nothing in this class clears the flag once it is set, and check is unused.
		this.open = true;
	}
}
