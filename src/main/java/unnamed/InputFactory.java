package unnamed;

public class InputFactory {
	// The handler the loader installs in InputState.handler is not in this tree.
	static Object create(int ignored) {
		throw new IllegalStateException("InputFactory.create: not in this tree");
	}
}
