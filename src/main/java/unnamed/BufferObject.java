/*
 * Manages one vertex or index buffer for a GlContext, keeping its data either in a GL buffer
 * object or, when the context lacks buffer-object support, in a native heap buffer. The handle
 * field picks the path: -1 before creation, 0 for the native heap, and a positive GL name
 * otherwise; ensureCreated settles it on first use. Callers reserve storage with reserveStorage or
 * reserveBuffer before writing through the setLong methods, and pair each getLong mapping with one
 * of the unmapping methods. Release and finalization delete only a GL buffer.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class BufferObject implements KeyValueStore {

    static final int TARGET_ELEMENT = 34963;
    static final int TARGET_ARRAY = 34962;
    final GlContext renderer;
    final int target;
    final boolean dynamic;
    /**
     * Bytes in use as set by the last reserve call; it can be smaller than capacity.
     */
    int size;
    /**
     * Bytes actually allocated; reserve calls only ever grow it.
     */
    int capacity;
    NativeHeapBuffer nativeBuffer;
    int handle = -1;
    /**
     * One static array reused by every instance to receive the name from glGenBuffersARB.
     */
    static final int[] TMP_HANDLE = new int[1];

    /**
     * Deletes only a positive GL name and marks the object uncreated; a native-heap object (handle
     * 0) is left alone, and size and capacity keep their values.
     */
    void releaseBuffer() {
        if(this.handle > 0) {
            this.renderer.deleteBuffer(this.handle, this.size);
            this.handle = -1;
        }

    }

    /**
     * Gives the native heap address when the data lives there, and 0 for a GL buffer.
     */
    long getMappedAddress() {
        return this.handle == 0?this.nativeBuffer.d():0L;
    }

    @Override
    public void commit() {
        // Unmaps whatever buffer is mapped on this target; reset, close and flush make the same
        // call.
        OpenGL.glUnmapBufferARB(this.target);
    }

    // a handle of 0 means the data is kept in the native heap buffer instead of a GL buffer
    void ensureCreated() {
        // Only the first call decides, so later calls do nothing until a release sets handle back
        // to -1. A new GL name is bound here but gets no storage until a reserve call.
        if(this.handle < 0) {
            if(this.renderer.bufferObjectsSupported) {
                OpenGL.glGenBuffersARB(1, TMP_HANDLE, 0);
                this.handle = TMP_HANDLE[0];
                OpenGL.glBindBufferARB(this.target, this.handle);
            } else {
                this.handle = 0;
            }
        }

    }

    void bindOnly() {
        if(this.renderer.bufferObjectsSupported) {
            OpenGL.glBindBufferARB(this.target, this.handle);
        }

    }

    /**
     * Grows storage only when newSize exceeds capacity: with capacity 1024 and newSize 4096 it
     * allocates 4096 bytes and adds 3072 to renderer.bufferMemory. Either way size becomes
     * newSize, so a smaller request only lowers size.
     */
    void reserveStorage(int newSize) {
        if(newSize > this.capacity) {
            this.ensureCreated();
            if(this.handle > 0) {
                OpenGL.glBindBufferARB(this.target, this.handle);
                // Passing null allocates fresh GL storage, so earlier contents are not kept;
                // dynamic picks the usage hint.
                OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
                this.renderer.bufferMemory += newSize - this.capacity;
            } else {
                // A new heap allocation replaces the old one, with nothing copied across;
                // bufferMemory counts only GL storage.
                this.nativeBuffer = this.renderer.allocateHeap(newSize, false);
            }
            this.capacity = newSize;
        }

        this.size = newSize;
    }

    void bindBuffer() {
        if(this.renderer.bufferObjectsSupported) {
            OpenGL.glBindBufferARB(this.target, this.handle);
        }

    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public int capacity() {
        return this.size;
    }

    @Override
    public void reset() {
        OpenGL.glUnmapBufferARB(this.target);
    }

    @Override
    public boolean setLongIfPresent(int offset, int length, long address) {
        this.ensureCreated();
        if(this.handle > 0) {
            OpenGL.glBindBufferARB(this.target, this.handle);
            OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
        } else {
            this.nativeBuffer.d.copy(this.nativeBuffer.d() + (long)offset, address, (long)length);
        }

        return true;
    }

    /**
     * Same steps and result as reserveStorage.
     */
    void reserveBuffer(int newSize) {
        if(newSize > this.capacity) {
            this.ensureCreated();
            if(this.handle > 0) {
                OpenGL.glBindBufferARB(this.target, this.handle);
                OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
                this.renderer.bufferMemory += newSize - this.capacity;
            } else {
                this.nativeBuffer = this.renderer.allocateHeap(newSize, false);
            }
            this.capacity = newSize;
        }

        this.size = newSize;
    }

    @Override
    public long getLong(int offset, int length) {
        OpenGL.glBindBufferARB(this.target, this.handle);
        return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
    }

    @Override
    public long getLongOrDefault(int offset, int length) {
        OpenGL.glBindBufferARB(this.target, this.handle);
        return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
    }

    @Override
    public boolean setLongIfAbsent(int offset, int length, long address) {
        this.ensureCreated();
        if(this.handle > 0) {
            OpenGL.glBindBufferARB(this.target, this.handle);
            OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
        } else {
            this.nativeBuffer.d.copy(this.nativeBuffer.d() + (long)offset, address, (long)length);
        }

        return true;
    }

    @Override
    public boolean setLongIfChanged(int offset, int length, long address) {
        this.ensureCreated();
        if(this.handle > 0) {
            OpenGL.glBindBufferARB(this.target, this.handle);
            OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
        } else {
            this.nativeBuffer.d.copy(this.nativeBuffer.d() + (long)offset, address, (long)length);
        }

        return true;
    }

    void releaseHandle() {
        if(this.handle > 0) {
            this.renderer.deleteBuffer(this.handle, this.size);
            this.handle = -1;
        }

    }

    @Override
    public void close() {
        OpenGL.glUnmapBufferARB(this.target);
    }

    long getBufferAddress() {
        return this.handle == 0?this.nativeBuffer.d():0L;
    }

    @Override
    public void flush() {
        OpenGL.glUnmapBufferARB(this.target);
    }

    /**
     * Performs the same release as finalize; because releaseBuffer resets handle to -1, a second
     * release deletes nothing.
     */
    void runFinalizer() throws Throwable {
        this.releaseBuffer();
        super.finalize();
    }

    @Override
    protected void finalize() throws Throwable {
        this.releaseBuffer();
        super.finalize();
    }

    /**
     * Allocates nothing; handle stays -1 until ensureCreated runs.
     */
    BufferObject(GlContext renderer, int target, boolean dynamic) {
        this.renderer = renderer;
        this.target = target;
        this.dynamic = dynamic;
    }
}
