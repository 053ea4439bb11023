// Stand-in for the native heap of the jaclib support library: memory kept in a Java array, given an address range.
package jaclib.memory.heap;

import java.util.Map;
import java.util.TreeMap;

public class NativeHeap {

    private static final TreeMap<Long, NativeHeap> HEAPS = new TreeMap<Long, NativeHeap>();
    private static long nextAddress = 0x10000L;

    final byte[] memory;
    final long base;
    private int used;
    private boolean freed;

    public NativeHeap(int size) {
        memory = new byte[size];
        synchronized (HEAPS) {
            base = nextAddress;
            nextAddress += size + 0x1000L;
            HEAPS.put(base, this);
        }
    }

    /** Frees the heap; its address range is no longer valid. */
    public void a() {
        synchronized (HEAPS) {
            if (!freed) {
                freed = true;
                HEAPS.remove(base);
            }
        }
    }

    /** Takes size bytes from the heap and returns a buffer over them. */
    public NativeHeapBuffer allocate(int size) {
        if (freed || used + size > memory.length) {
            throw new OutOfMemoryError();
        }
        NativeHeapBuffer buffer = new NativeHeapBuffer(this, used, size);
        used += size;
        return buffer;
    }

    /** Copies length bytes from the address source to the address target; both lie in live heaps. */
    public void copy(long target, long source, long length) {
        NativeHeap to = find(target, length);
        NativeHeap from = find(source, length);
        System.arraycopy(from.memory, (int) (source - from.base), to.memory, (int) (target - to.base), (int) length);
    }

    private static NativeHeap find(long address, long length) {
        synchronized (HEAPS) {
            Map.Entry<Long, NativeHeap> entry = HEAPS.floorEntry(address);
            if (entry == null || address + length > entry.getKey() + entry.getValue().memory.length) {
                throw new IllegalArgumentException("address outside any heap");
            }
            return entry.getValue();
        }
    }
}
