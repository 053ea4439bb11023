package unnamed;

/**
 * The common part of Advanceable and Renderable2.
 */
public interface Renderable3 {

	/**
	 * Implementations may tie both methods to one action, as Renderbuffer does.
	 */
	void render();

	void advance();
}
