package unnamed;

/**
 * Thrown when a shader program set is told to put its program on the device before any program
 * of the set was selected.
 */
public class MissingProgramException extends RuntimeException {
}
