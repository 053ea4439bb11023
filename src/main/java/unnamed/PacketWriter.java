/*
 * Adds writers that store a float as four bytes from the int bits returned by
 * Stream.floatToRawIntBits. writeFloatLe and its two identical copies emit the low byte first, and
 * writeFloatBe emits the high byte first.
 */
package unnamed;

import jaclib.memory.Stream;

public class PacketWriter extends PacketBuffer {

   void writeFloatLe(float value) {
      int bits = Stream.floatToRawIntBits(value);
      // position is advanced before each store, and the byte goes into the slot just behind the
      // new position. Example: bits 0x11223344 are written as 44 33 22 11. Nothing checks the
      // bounds, so writing past the end of data throws ArrayIndexOutOfBoundsException.
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)bits;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 24);
   }

   void writeFloatBe(float value) {
      int bits = Stream.floatToRawIntBits(value);
      // Same four stores in reverse order: bits 0x11223344 are written as 11 22 33 44.
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 24);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)bits;
   }

   void writeFloatLeCopy(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)bits;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 24);
   }

   /**
    * Passes the buffer size through to PacketBuffer.
    */
   PacketWriter(int size) {
      super(size);
   }

   void writeFloatLeCopy2(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)bits;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(bits >> 24);
   }
}
