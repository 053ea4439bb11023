// Stand-in for the native ICMP ping of the jaclib support library: uses InetAddress.isReachable.
package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

public class Ping {

    public static void init() {
    }

    /** Round-trip time in milliseconds to the IPv4 address a.b.c.d, or -1 when no answer came within timeout ms. */
    public static int p(byte a, byte b, byte c, byte d, long timeout) throws IOException {
        InetAddress address = InetAddress.getByAddress(new byte[] {a, b, c, d});
        long start = System.nanoTime();
        if (!address.isReachable((int) timeout)) {
            return -1;
        }
        return (int) ((System.nanoTime() - start) / 1000000L);
    }
}
