package unnamed;

/**
 * Decodes the three ints KeyMatcher.readStringInto pushes for a widget index.
 */
public class StringDecoder {

	// Not in this tree.
	static int[] decode(int widgetIndex, int check) {
		throw new IllegalStateException("StringDecoder.decode: not in this tree");
	}
}
