package unnamed;

public class InputFactory {
	// Called by the loader's finishDefinitions step. The value is not in this tree.
	static Object create(int ignored) {
		// Always returns null, whatever the argument.
		return null;
	}
}
