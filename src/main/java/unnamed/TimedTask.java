package unnamed;

/**
 * Renderable2 with start and end ticks, duration and rewind.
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
