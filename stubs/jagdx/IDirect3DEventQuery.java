// Stand-in for jagdx.IDirect3DEventQuery of the native Direct3D binding: with nothing drawn, an issued query is signalled at once.
package jagdx;

public class IDirect3DEventQuery {

	public static int Issue(long query) {
		return IUnknown.exists(query)?0:IDirect3D.NOT_AVAILABLE;
	}

	/** 0 when the query is done, 1 (S_FALSE) while it is pending. */
	public static int IsSignaled(long query) {
		// Always 0 here; Direct3D gives S_FALSE until the GPU reaches the issued event.
		return 0;
	}
}
