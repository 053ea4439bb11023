// Stand-in for a block of the jaclib native heap: an offset and size within a NativeHeap's array.
package jaclib.memory.heap;

import jaclib.memory.Buffer;

public class NativeHeapBuffer extends Buffer {

    public final NativeHeap d;
    final int offset;
    final int size;

    NativeHeapBuffer(NativeHeap heap, int offset, int size) {
        this.d = heap;
        this.offset = offset;
        this.size = size;
    }

    /** The address of the block's first byte. */
    public long d() {
        return d.base + offset;
    }
}
