package unnamed;

/**
 * Sound on/off switch; not in this tree.
 */
public class SoundControl {

	/**
	 * Always throws IllegalStateException, whatever the arguments, so any caller stops here.
	 */
	static void setActive(boolean active, int check) {
		// Not in this tree.
		throw new IllegalStateException("SoundControl.setActive: not in this tree");
	}
}
