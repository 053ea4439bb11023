// Stand-in for jagdx.IDirect3DSwapChain of the native Direct3D binding.
package jagdx;

public class IDirect3DSwapChain {

	public static int Present(long swapChain, int flags) {
		return IUnknown.exists(swapChain)?0:IDirect3D.NOT_AVAILABLE;
	}

	/** Back buffer index of the swap chain, with a reference the caller releases. */
	public static long GetBackBuffer(long swapChain, int index) {
		// A new handle on each call here; Direct3D gives back the same back buffer surface each
		// time.
		return IUnknown.exists(swapChain)?IUnknown.create():0L;
	}
}
