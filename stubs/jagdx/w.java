// Stand-in for jagdx.w, the exception the native Direct3D binding throws when a device cannot be made.
package jagdx;

public class w extends RuntimeException {

	public w(String message) {
		super(message);
	}
}
