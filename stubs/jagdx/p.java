// Stand-in for jagdx.p, the result-code checks of the native Direct3D binding.
package jagdx;

public final class p {

	/** True when the result code tells success (not negative). */
	public static boolean d(int result) {
		return result>=0;
	}

	/** True when the result code tells failure (negative). */
	public static boolean p(int result) {
		return result<0;
	}
}
