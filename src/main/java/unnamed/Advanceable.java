package unnamed;

/**
 * Redeclares Renderable3's advance and render and adds nothing else.
 */
public interface Advanceable extends Renderable3 {
	@Override
	void advance();

	@Override
	void render();
}
