/*
 * Owns a jaclib NativeHeap of the given size; release, reset, clear and dispose all just call
 * heap.a().
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapBuffer2 extends NativeHeapBase {

    NativeHeap heap;

    void release() {
        heap.a();
    }

    void reset() {
        heap.a();
    }

    NativeHeapBuffer2(int size) {
        this.heap = new NativeHeap(size);
    }

    void clear() {
        heap.a();
    }

    void dispose() {
        heap.a();
    }
}
