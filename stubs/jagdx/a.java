// Stand-in for jagdx.a, texture format codes of the native Direct3D binding, kept as the callers read them (value * multiplier).
package jagdx;

public final class a {

	/** D3DFMT_A8 (28), read as y * 1764677357. */
	public static int y=28*-1936001307;
	/** D3DFMT_R32F (114), read as c * -650227839. */
	public static int c=114*-1785597823;
}
