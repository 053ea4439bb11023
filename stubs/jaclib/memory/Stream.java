// Stand-in for the native memory stream of the jaclib support library: the float bit helper it offers.
package jaclib.memory;

public class Stream {

    public static int floatToRawIntBits(float value) {
        return Float.floatToRawIntBits(value);
    }
}
