/*
 * Owns a jaclib NativeHeap of the given size; reset and release both just call heap.a().
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapCache extends NativeHeapBase {

    NativeHeap heap;

    void reset() {
        heap.a();
    }

    void release() {
        heap.a();
    }

    NativeHeapCache(int size) {
        this.heap = new NativeHeap(size);
    }
}
