package unnamed;

/**
 * The depth target a Direct3D render target set holds (DepthStencilSurface): render frees it,
 * getEndTick gives the surface to bind, advance2 hands it to the renderer's pending releases.
 */
public interface TimedTask extends Renderable2 {

	@Override
	void render();

	long getStartTick();

	long getEndTick();

	@Override
	void advance();

	long getDuration();

	void advance2();

	void rewind();

	/**
	 * The size of the surface; a render target set takes it from its first attachment.
	 */
	int getWidth();

	int getHeight();

}
