// Stand-in for jagdx.D3DADAPTER_IDENTIFIER, the adapter description that IDirect3D.GetAdapterIdentifier fills in.
package jagdx;

public class D3DADAPTER_IDENTIFIER {

	public int VendorID;
	public String Description;
	public long DriverVersion;
}
