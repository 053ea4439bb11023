// Stand-in for jagdx.D3DPRESENT_PARAMETERS, how a Direct3D device presents to its window.
package jagdx;

import java.awt.Canvas;

public class D3DPRESENT_PARAMETERS {

	public boolean Windowed;
	public boolean EnableAutoDepthStencil;
	public int AutoDepthStencilFormat;
	public int BackBufferWidth;
	public int BackBufferHeight;
	public int BackBufferCount;
	public int BackBufferFormat;
	public int MultiSampleType;
	public int MultiSampleQuality;
	public int PresentationInterval;

	public D3DPRESENT_PARAMETERS(Canvas window) {
	}
}
