package unnamed;

/**
 * Redeclares Renderable3's render and advance and adds nothing else.
 */
public interface Renderable2 extends Renderable3 {
	@Override
	void render();

	@Override
	void advance();
}
