package unnamed;

/**
 * Named by its caller only: a script op pushes readValue. What it reads is not in this tree.
 */
public class DisplayState {

	/**
	 * Never returns, so a script op pushing this throws instead.
	 */
	static int readValue(int check) {
		throw new IllegalStateException("DisplayState.readValue: not in this tree");
	}
}
