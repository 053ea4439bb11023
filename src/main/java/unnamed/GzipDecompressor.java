/*
 * Expands gzip-framed data into a byte array of known size. The decompress methods read the
 * uncompressed length from the last four bytes, allocate exactly that many bytes, rewind, and call
 * inflateInto. inflateInto checks the two magic bytes, skips the fixed ten-byte header and the
 * eight-byte trailer, and feeds the raw deflate body to a lazily created Inflater. That Inflater
 * is kept between calls and reset after every use, whether the inflation succeeds or fails.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipDecompressor {
   /**
    * Created on first use with nowrap set to true, because the gzip header and trailer are skipped
    * by offset rather than parsed by Inflater.
    */
   Inflater inflater;
   public static Player sharedBuffer;

   /**
    * The output array is sized from the stored length, so inflate fills at most that many bytes;
    * for example, trailing bytes 10 00 00 00 read little-endian give a 16-byte array.
    */
   public byte[] decompress(byte[] compressed, int unused) {
      try {
         PacketBuffer reader = new PacketBuffer(compressed);
         // the uncompressed size is stored in the last four bytes
         reader.position = 442822891 * (compressed.length - 4);
         int size = reader.readIntLE(1702883397);
         byte[] output = new byte[size];
         // Rewinds so that inflateInto finds the magic bytes at the start of the buffer.
         reader.position = 0;
         this.inflateInto(reader, output, -2000967293);
         return output;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aao.p(" + ')');
      }
   }

   public GzipDecompressor() {
      this.initDefaults();
   }

   GzipDecompressor(int first, int second, int third) {
      this.initSizes(first, second, third);
   }

   public void inflateInto(PacketBuffer reader, byte[] output, int unused) {
      try {
         // expects the gzip magic bytes 0x1f 0x8b
         if (31 == reader.data[reader.position * -108120125] && reader.data[1 + reader.position * -108120125] == -117) {
            if (this.inflater == null) {
               this.inflater = new Inflater(true);
            }
            try {
               // Input starts after the 10-byte header and leaves out the 8-byte trailer; for a
               // 30-byte buffer read from position 0, that is bytes 10 to 21, which is 12 bytes.
               this.inflater.setInput(reader.data, 10 + reader.position * -108120125, reader.data.length - (8 + reader.position * -108120125 + 10));
               this.inflater.inflate(output);
            } catch (Exception exception) {
               // Resets before rethrowing so the next call starts from clean inflater state; the
               // original cause is replaced by a RuntimeException with an empty message.
               this.inflater.reset();
               throw new RuntimeException("");
            }
            this.inflater.reset();
         } else {
            // Input without the magic bytes is rejected in the same way.
            throw new RuntimeException("");
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aao.d(" + ')');
      }
   }

   /**
    * Same steps as decompress but without the error wrapping; decompressWithHeader is identical to
    * this.
    */
   public byte[] decompressCopy(byte[] compressed) {
      PacketBuffer reader = new PacketBuffer(compressed);
      reader.position = 442822891 * (compressed.length - 4);
      int size = reader.readIntLE(2135960311);
      byte[] output = new byte[size];
      reader.position = 0;
      this.inflateInto(reader, output, -536987283);
      return output;
   }

   public byte[] decompressWithHeader(byte[] compressed) {
      PacketBuffer reader = new PacketBuffer(compressed);
      reader.position = 442822891 * (compressed.length - 4);
      int size = reader.readIntLE(955509280);
      byte[] output = new byte[size];
      reader.position = 0;
      this.inflateInto(reader, output, 1120973032);
      return output;
   }

   /**
    * Same checks and inflation as inflateInto, but failures are not passed through ErrorWrapper.
    */
   public void inflateSkipHeader(PacketBuffer reader, byte[] output) {
      if (31 == reader.data[reader.position * -108120125] && reader.data[1 + reader.position * -108120125] == -117) {
         if (this.inflater == null) {
            this.inflater = new Inflater(true);
         }
         try {
            this.inflater.setInput(reader.data, 10 + reader.position * -108120125, reader.data.length - (8 + reader.position * -108120125 + 10));
            this.inflater.inflate(output);
         } catch (Exception exception) {
            this.inflater.reset();
            throw new RuntimeException("");
         }
         this.inflater.reset();
      } else {
         throw new RuntimeException("");
      }
   }

   static final void runScriptOp(ScriptState state, int unused) {
      try {
         Slot2.checkWidgetMatch(state, -1181227958);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aao.st(" + ')');
      }
   }

   private void initDefaults() {
      try {
         this.initSizes(-1, 1000000, 1000000);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aao.<init>(" + ')');
      }
   }

   private void initSizes(int first, int second, int third) {
      try {
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aao.<init>(" + ')');
      }
   }
}
