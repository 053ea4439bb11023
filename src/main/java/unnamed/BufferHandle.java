package unnamed;

/**
 * A Direct3D colour target that a render target set attaches (D3dRenderBuffer, a texture level):
 * getAddress is the surface bound to the device, unlock what the surface's own finalizer does.
 * advance and flush are redeclared from Advanceable, whose release frees it.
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

}
