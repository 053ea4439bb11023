// Stand-in for jagdx.IDirect3D of the native Direct3D binding. There is no Direct3D here: the adapter reports no capabilities and no device can be made.
package jagdx;

import java.awt.Canvas;

public class IDirect3D {

	/** D3DERR_NOTAVAILABLE. */
	static final int NOT_AVAILABLE=0x8876086a;

	public static long Direct3DCreate() {
		return IUnknown.create();
	}

	public static int GetDeviceCaps(long direct3d, int adapter, int deviceType, D3DCAPS caps) {
		return NOT_AVAILABLE;
	}

	public static int GetAdapterDisplayMode(long direct3d, int adapter, D3DDISPLAYMODE mode) {
		return NOT_AVAILABLE;
	}

	public static int GetAdapterIdentifier(long direct3d, int adapter, int flags, D3DADAPTER_IDENTIFIER identifier) {
		return NOT_AVAILABLE;
	}

	public static int CheckDeviceType(long direct3d, int adapter, int deviceType, int displayFormat, int backBufferFormat, boolean windowed) {
		return NOT_AVAILABLE;
	}

	public static int CheckDeviceFormat(long direct3d, int adapter, int deviceType, int adapterFormat, int usage, int resourceType, int format) {
		return NOT_AVAILABLE;
	}

	public static int CheckDepthStencilMatch(long direct3d, int adapter, int deviceType, int adapterFormat, int targetFormat, int depthFormat) {
		return NOT_AVAILABLE;
	}

	public static int CheckDeviceMultiSampleType(long direct3d, int adapter, int deviceType, int format, boolean windowed, int samples) {
		return NOT_AVAILABLE;
	}

	public static long CreateDeviceContext(long direct3d, int adapter, int deviceType, Canvas window, int behaviorFlags, D3DPRESENT_PARAMETERS params) {
		throw new w("no Direct3D device");
	}
}
