// Stand-in for the native heap of the jaclib support library: memory kept in a Java array, given an address range.
package jaclib.memory.heap;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import sun.misc.Unsafe;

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

    /**
     * Copies length bytes from the address source to the address target, which lies in a live heap.
     * A source outside every heap is native memory, as a direct buffer's (the toolkit's scratch buffer).
     */
    public void copy(long target, long source, long length) {
        NativeHeap to = find(target, length);
        NativeHeap from = findOrNull(source, length);
        if (from == null) {
            UNSAFE.copyMemory(null, source, to.memory, Unsafe.ARRAY_BYTE_BASE_OFFSET + (target - to.base), length);
            return;
        }
        System.arraycopy(from.memory, (int) (source - from.base), to.memory, (int) (target - to.base), (int) length);
    }

    private static NativeHeap find(long address, long length) {
        NativeHeap heap = findOrNull(address, length);
        if (heap == null) {
            throw new IllegalArgumentException("address outside any heap");
        }
        return heap;
    }

    private static NativeHeap findOrNull(long address, long length) {
        synchronized (HEAPS) {
            Map.Entry<Long, NativeHeap> entry = HEAPS.floorEntry(address);
            if (entry == null || address + length > entry.getKey() + entry.getValue().memory.length) {
                return null;
            }
            return entry.getValue();
        }
    }

    private static final Unsafe UNSAFE = loadUnsafe();

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
