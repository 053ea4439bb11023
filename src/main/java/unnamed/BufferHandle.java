package unnamed;

/**
 * Accessor for a native buffer; advance and flush are redeclared from Advanceable.
 */
public interface BufferHandle extends Advanceable {

	void render();

	long getHandle();

	@Override
	void advance();

	@Override
	void flush();

	long getAddress();

	void unlock();

	long getLength();

	int getWidth();

	int getHeight();

	void release();

}
