// Stand-in for jagdx.D3DDISPLAYMODE, a display mode that IDirect3D.GetAdapterDisplayMode fills in.
package jagdx;

public class D3DDISPLAYMODE {

	public int Format;
}
