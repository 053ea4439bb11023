// Stand-in for jagdx.D3DCAPS, the device capabilities that IDirect3D.GetDeviceCaps fills in.
package jagdx;

public class D3DCAPS {

	public int DevCaps;
	public int RasterCaps;
	public int TextureCaps;
	public int TextureOpCaps;
	public int SrcBlendCaps;
	public int DestBlendCaps;
	public int PrimitiveMiscCaps;
	public int MaxSimultaneousTextures;
	public int MaxActiveLights;
	public int MaxStreams;
	public int NumSimultaneousRTs;
	public int PixelShaderVersion;
	public int VertexShaderVersion;
}
