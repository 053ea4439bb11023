/*
 * Builds a native Direct3D vertex declaration from per-stream attribute formats and owns its
 * handle. The constructor writes one 8-byte element per recognised attribute into the renderer's
 * scratch buffer and appends an end marker. It then creates the declaration on the device and
 * registers itself with the renderer. onCancel and onSelect release the handle at once and
 * unregister. finalize and the other release methods hand the handle to the renderer's
 * pending-release list instead. Every path zeroes handle after giving it up, so the handle is
 * never passed on twice.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

public class VertexDeclaration extends VertexLayout {
   /**
    * Zero means no native declaration is held.
    */
   long handle = 0L;
   D3dRenderer renderer;

   @Override
   protected void finalize() {
      this.releaseDeclaration();
   }

   void releaseNative() {
      this.releaseDeclaration();
   }

   void writeElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
      // The field order matches a Direct3D vertex element: two shorts for stream and offset, then
      // bytes for type, method, usage and usage index.
      buffer.putShort(stream);
      buffer.putShort(offset);
      buffer.put(type);
      buffer.put(method);
      buffer.put(usage);
      buffer.put(usageIndex);
   }

   @Override
   public void onCancel() {
      if (this.handle != 0L) {
         // The handle is released immediately here, unlike the queued paths. Unregistering runs
         // even when no handle was held.
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.renderer.unregisterDeclaration(this);
   }

   VertexDeclaration(D3dRenderer renderer, NibblePacker[] formats) {
      super(formats);
      this.renderer = renderer;
      byte nextUsageIndex = 0;
      ByteBuffer buffer = this.renderer.scratchBuffer;
      // clear resets the position to 0, so the elements start at the beginning of the shared
      // scratch buffer.
      buffer.clear();

      // One vertex element per attribute of each stream, closed by an end marker.
      for(short stream = 0; stream < this.attributes.length; ++stream) {
         short offset = 0;
         NibblePacker format = this.attributes[stream];

         for(int i = 0; i < format.getCount(); ++i) {
            Category category = format.getValueAt(i);
            if (category == Category.kindZero) {
               this.writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)0, (byte)0);
            } else if (category == Category.kindOne) {
               this.writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)3, (byte)0);
            } else if (category == Category.kindTwo) {
               this.writeElement(buffer, stream, offset, (byte)4, (byte)0, (byte)10, (byte)0);
            } else if (category == Category.kindThree) {
               // The four categories with usage 5 share one running usageIndex across all streams.
               // A later stream's first such attribute continues the numbering where the previous
               // stream stopped.
               byte usageIndex = nextUsageIndex;
               ++nextUsageIndex;
               this.writeElement(buffer, stream, offset, (byte)0, (byte)0, (byte)5, usageIndex);
            } else if (category == Category.kindFour) {
               byte usageIndex = nextUsageIndex;
               ++nextUsageIndex;
               this.writeElement(buffer, stream, offset, (byte)1, (byte)0, (byte)5, usageIndex);
            } else if (category == Category.kindFive) {
               byte usageIndex = nextUsageIndex;
               ++nextUsageIndex;
               this.writeElement(buffer, stream, offset, (byte)2, (byte)0, (byte)5, usageIndex);
            } else if (category == Category.kindSix) {
               byte usageIndex = nextUsageIndex;
               ++nextUsageIndex;
               this.writeElement(buffer, stream, offset, (byte)3, (byte)0, (byte)5, usageIndex);
            }

            // offset advances by hashScale for every attribute, even one that matched no branch
            // and wrote no element. With hashScales of 12 and 4, the third attribute sits at
            // offset 16.
            offset = (short)(offset + category.hashScale);
         }
      }

      // Stream 255 with type 17 closes the element list, after the last real element.
      this.writeElement(buffer, (short)255, (short)0, (byte)17, (byte)0, (byte)0, (byte)0);
      this.handle = IDirect3DDevice.CreateVertexDeclaration(this.renderer.device, this.renderer.scratchAddress);
      this.renderer.registerDeclaration(this);
   }

   @Override
   public void onSelect() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.renderer.unregisterDeclaration(this);
   }

   void releaseDeclaration() {
      if (this.handle != 0L) {
         // The handle is queued with the renderer instead of released directly, then forgotten, so
         // a second call does nothing.
         this.renderer.addPendingRelease(this.handle);
         this.handle = 0L;
      }

   }

   void writeTexCoordElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
      buffer.putShort(stream);
      buffer.putShort(offset);
      buffer.put(type);
      buffer.put(method);
      buffer.put(usage);
      buffer.put(usageIndex);
   }

   void writeColorElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
      buffer.putShort(stream);
      buffer.putShort(offset);
      buffer.put(type);
      buffer.put(method);
      buffer.put(usage);
      buffer.put(usageIndex);
   }

   void writeNormalElement(ByteBuffer buffer, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
      buffer.putShort(stream);
      buffer.putShort(offset);
      buffer.put(type);
      buffer.put(method);
      buffer.put(usage);
      buffer.put(usageIndex);
   }

   void freeDeclaration() {
      if (this.handle != 0L) {
         this.renderer.addPendingRelease(this.handle);
         this.handle = 0L;
      }

   }

   void destroyDeclaration() {
      if (this.handle != 0L) {
         this.renderer.addPendingRelease(this.handle);
         this.handle = 0L;
      }

   }
}
