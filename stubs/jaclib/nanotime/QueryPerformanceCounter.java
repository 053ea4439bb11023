// Stand-in for the native high-resolution counter of the jaclib support library: reads System.nanoTime.
package jaclib.nanotime;

public class QueryPerformanceCounter {

    public static long nanoTime() {
        return System.nanoTime();
    }
}
