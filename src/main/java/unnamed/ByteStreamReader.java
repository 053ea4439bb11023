/*
 * Reads little-endian 16-bit values and length-prefixed strings from a byte array, advancing a
 * shared position field on each read. The two string readers take a two-byte length through
 * readShortLEChecked, build a String from that many bytes and move the position past them, so
 * reads must follow the byte layout of the data. Most methods catch RuntimeException and rethrow
 * it through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class ByteStreamReader {
   byte[] buffer;
   int position;

   String readStringChecked(byte b) {
      try {
         // The length comes back as a signed short: bytes FF FF give -1, which means no string and
         // returns null. Any length over 256 throws OversizeException.
         int length = this.readShortLEChecked((byte)-64);
         if(-1 == length) {
            return null;
         } else if(length > 256) {
            throw new OversizeException();
         } else {
            // Decodes the bytes with the platform default charset, starting at the current
            // position.
            String str = new String(this.buffer, this.position * 556854551, length);
            this.position += length * 1638341287;
            return str;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.d(" + ')');
      }
   }

   int readShortLE() {
      short value = 0;

      for(int shiftAmount = 0; shiftAmount < 2; ++shiftAmount) {
         // The first byte read fills the low 8 bits and the second the high 8, so 0x34 then 0x12
         // gives 0x1234. The compound |= narrows to short, so results above 0x7FFF come out
         // negative.
         value |= (255 & this.buffer[(this.position += 1638341287) * 556854551 - 1]) << 8 * shiftAmount;
      }

      return value;
   }

   int readShortLEChecked(byte b) {
      try {
         short value = 0;

         for(int shiftAmount = 0; shiftAmount < 2; ++shiftAmount) {
            value |= (255 & this.buffer[(this.position += 1638341287) * 556854551 - 1]) << 8 * shiftAmount;
         }

         return value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.p(" + ')');
      }
   }

   ByteStreamReader(byte[] buffer) {
      try {
         this.buffer = buffer;
         this.position = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.<init>(" + ')');
      }
   }

   String readString() {
      int length = this.readShortLEChecked((byte)-97);
      if(-1 == length) {
         return null;
      } else if(length > 256) {
         throw new OversizeException();
      } else {
         String str = new String(this.buffer, this.position * 556854551, length);
         this.position += length * 1638341287;
         return str;
      }
   }

   static boolean isFlagSet(int flag) {
      try {
         return FlagUtil.check(GameConstants2.sessionRef.flags, 1161353952);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.d(" + ')');
      }
   }

   /**
    * Unlinks every node in client.componentEvents whose decoded key has key in its top 16 bits (bits
    * 48–63). The dummy argument is unused.
    */
   static void removeNodesWithKey(int key, int dummy) {
      try {
         for(LinkedNode2 node = client.componentEvents.rewindNext((byte)-121); null != node; node = client.componentEvents.nextFromCursor(-223146842)) {
            if((9213653822186543839L * node.key >> 48 & 65535L) == key) {
               node.unlinkChecked(-1233301053);
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gl.lg(" + ')');
      }
   }
}
