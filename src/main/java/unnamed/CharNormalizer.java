package unnamed;

public class CharNormalizer {
	// How a name character is normalized is not in this tree.
	static char normalize(char c, int check) {
		// Every call throws IllegalStateException; no character comes back normalized.
		throw new IllegalStateException("CharNormalizer.normalize: not in this tree");
	}
}
