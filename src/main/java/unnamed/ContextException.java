package unnamed;

/**
 * The failure ClientBootstrap2 tells apart from other throwables (it then resets the layout and
 * display configs); nothing in this tree throws it.
 */
public class ContextException extends RuntimeException {
}
