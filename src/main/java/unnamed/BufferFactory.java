package unnamed;

/**
 * Makes the OutBuffer of the status getters.
 */
public class BufferFactory {

	// How the buffer is set up is not in this tree.
	static OutBuffer create(int check) {
		throw new IllegalStateException("BufferFactory.create: not in this tree");
	}
}
