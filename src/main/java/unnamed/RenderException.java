package unnamed;

/**
 * Thrown when a toolkit cannot show a frame.
 */
public class RenderException extends Exception {

	RenderException(String message) {
		// Only a message is carried; no cause is attached to this exception.
		super(message);
	}
}
