/*
 * Wraps one native Direct3D index buffer for a D3dRenderer. setVolume or setPan sizes it, creating
 * a new native buffer only when the request grows past what is allocated. The lock and upload
 * methods pass straight to IDirect3DIndexBuffer, and commit, reset, flush and close all unlock it.
 * native0, allocatedSize and size are the shared state, and native0 stays 0 until a sizing call,
 * so sizing must come before any lock or upload. releaseDeferred hands the handle to the renderer,
 * while onSelect and onCancel release it at once and unregister the buffer.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class IndexBufferImpl implements InputChannelSet {

   /**
    * D3D device wrapper
    */
   final D3dRenderer       renderer;

   /**
    * Index format
    */
   final TextureSize       indexType;

   /**
    * Native index buffer handle
    */
   long                    native0;

   /**
    * Allocated index data size in bytes
    */
   int                     allocatedSize;

   /**
    * Requested index data size in bytes
    */
   int                     size               = 0;

   /**
    * dynamic vs static
    */
   final boolean           dynamic;

   /**
    * Index buffer
    *
    * @param renderer
    *           Device
    * @param type
    *           Index format
    * @param dynamic
    *           Whether the buffer is dynamic
    */
   IndexBufferImpl(D3dRenderer renderer, TextureSize type, boolean dynamic) {
      native0 = 0L;
      allocatedSize = 0;
      this.renderer = renderer;
      this.indexType = type;
      this.dynamic = dynamic;
      // Pairs with unregisterIndexBuffer in onSelect and onCancel.
      this.renderer.registerIndexBuffer(this);
   }

   /**
    * Index buffer destructor
    */
   @Override
   protected void finalize() {
      releaseDeferred();
   }

   /**
    * Queues the handle on the renderer instead of releasing it here; finalize runs this. Zeroing
    * native0 makes a second call a no-op, and zeroing allocatedSize forces the next sizing call to
    * create a fresh buffer.
    */
   void releaseDeferred() {
      if (native0 != 0L) {
         renderer.addPendingRelease(native0);
         native0 = 0L;
      }

      allocatedSize = 0;
      size = 0;
   }

   /**
    * Each channel getter returns the same index format.
    */
   @Override
   public TextureSize getEffectChannel() {
      return indexType;
   }

   void resetHandle() {
      releaseDeferred();
   }

   @Override
   public int capacity() {
      return size();
   }

   @Override
   public TextureSize getRightChannel() {
      return indexType;
   }

   @Override
   public TextureSize getLeftChannel() {
      return indexType;
   }

   @Override
   public TextureSize getCenterChannel() {
      return indexType;
   }

   @Override
   public TextureSize getSubChannel() {
      return indexType;
   }

   // 8192 discards the previous contents when locking a dynamic buffer
   @Override
   public long getLong(int off, int len) {
		// Lock results are passed through unchanged; each lock must be matched by one of the
		// Unlock calls in commit, reset, flush or close.
		return IDirect3DIndexBuffer.Lock(native0, off, len, dynamic ? 8192 : 0);
   }

   @Override
   public void commit() {
      IDirect3DIndexBuffer.Unlock(native0);
   }

   @Override
   public long getLongOrDefault(int off, int len) {
		return IDirect3DIndexBuffer.Lock(native0, off, len, dynamic ? 8192 : 0);
   }

   @Override
   public boolean setLongIfAbsent(int off, int len, long data) {
		return jagdx.p.d( //
				IDirect3DIndexBuffer.Upload(native0, off, len, dynamic ? 8192 : 0, data) //
		);
   }

   @Override
   public void reset() {
      IDirect3DIndexBuffer.Unlock(native0);
   }

   @Override
   public void flush() {
      IDirect3DIndexBuffer.Unlock(native0);
   }

   @Override
   public boolean setLongIfChanged(int off, int len, long data) {
		return jagdx.p.d(
				IDirect3DIndexBuffer.Upload(native0, off, len, dynamic ? 8192 : 0, data)
		);
   }

   @Override
   public boolean setLongIfPresent(int off, int len, long data) {
		return jagdx.p.d(
				IDirect3DIndexBuffer.Upload(native0, off, len, dynamic ? 8192 : 0, data)
		);
   }

   @Override
   public void close() {
      IDirect3DIndexBuffer.Unlock(native0);
   }

   @Override
   public void setVolume(int count) {
      // Grow-only: if the new size is not larger than allocatedSize, the existing buffer is kept
      // and only size drops. For example, after 4096 bytes are allocated, a request for 2048
      // creates nothing.
      size = indexType.bytesPerComponent * 1969826715 * count;
      if (size > allocatedSize) {
         if (native0 != 0L) {
            // The old buffer is released immediately, not deferred, before its replacement is
            // created.
            IUnknown.Release(native0);
         }

         // usage 8 = write-only, 0x200 = dynamic; formats 101/102 = 16/32-bit indices
         int usage = 8;
         // In D3DPOOL terms, 1 is the managed pool for static buffers and 0 is the default pool
         // that dynamic buffers use.
         int defaultPoolDX = 1;
         if (dynamic) {
            usage |= 0x200;
            defaultPoolDX = 0;
         }

         native0 = IDirect3DDevice.CreateIndexBuffer(this.renderer.device, size, usage, //
               indexType == TextureSize.SHORT_INDEX ? 101 : 102, defaultPoolDX
         );
         allocatedSize = size;
      }

   }

   /**
    * Same steps as setVolume.
    */
   @Override
   public void setPan(int count) {
      size = indexType.bytesPerComponent * 1969826715 * count;
      if (size > allocatedSize) {
         if (native0 != 0L) {
            IUnknown.Release(native0);
         }

         int usage = 8;
         int defaultPoolDX = 1;
         if (dynamic) {
            usage |= 0x200;
            defaultPoolDX = 0;
         }

         native0 = IDirect3DDevice.CreateIndexBuffer(this.renderer.device, size, usage, //
               indexType == TextureSize.SHORT_INDEX ? 101 : 102, defaultPoolDX
         );
         allocatedSize = size;
      }

   }

   /**
    * Unlike releaseDeferred, this releases the native buffer directly and also drops the renderer
    * registration; onCancel does the same.
    */
   @Override
   public void onSelect() {
      if (native0 != 0L) {
         IUnknown.Release(native0);
         native0 = 0L;
      }

      allocatedSize = 0;
      size = 0;
      renderer.unregisterIndexBuffer(this);
   }

   @Override
   public void onCancel() {
      if (native0 != 0L) {
         IUnknown.Release(native0);
         native0 = 0L;
      }

      allocatedSize = 0;
      size = 0;
      renderer.unregisterIndexBuffer(this);
   }

   @Override
   public int size() {
      return this.size;
   }

}
