// Stand-in for the native memory block type of the jaclib support library.
package jaclib.memory;

public abstract class Buffer {
}
