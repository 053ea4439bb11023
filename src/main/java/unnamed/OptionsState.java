package unnamed;

/** The client's options: whether the alternate form is used; restoreDefaults clears it. */
public class OptionsState {
	boolean useAlternate;

	public void restoreDefaults(int check) {
		// The default is the non-alternate form, and this is the only field.
		this.useAlternate = false;
	}
}
