/*
 * Encodes and decodes binary messages through one byte array and one cursor. Every read or write
 * happens at the cursor and moves it forward, so fields must be read back in the same order and
 * with the same encodings they were written in. The larger steps are built from the byte, short
 * and int accessors. The XTEA routines read two ints, step the cursor back eight bytes and write
 * the transformed pair over them. The CRC helpers hash a byte range with a table filled once by
 * the static initializer, and rsaEncrypt replaces the written prefix with a length-prefixed modPow
 * result. Length backpatching, checksum appending and encryption all act on a payload that has
 * already been written.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A byte buffer with one cursor shared by reads and writes. Unsuffixed multi-byte values are
 * big-endian, "LE" ones are little-endian, and "Middle" and "InverseMiddle" use mixed orders.
 * "Offset", "Neg"/"Minus" and "Complement" variants store a byte as value + 128, -value or 128 -
 * value. No method checks bounds, so running past data throws ArrayIndexOutOfBoundsException. Most
 * methods ending in Copy repeat another method's body without the ErrorWrapper wrapping.
 */
public class PacketBuffer extends LinkedNode2 {
   public static final int LARGE_BUFFER_SIZE = 5000;
   public static final int SMALL_BUFFER_SIZE = 100;
   /**
    * Filled by the static initializer with one entry per byte value; crc32 picks an entry by the
    * low eight bits of the register xor the next data byte.
    */
   static int[] CRC32_TABLE = new int[256];
   /**
    * Read as unsigned, this is 0xEDB88320, the standard reflected CRC-32 polynomial; the same
    * literal appears in the static initializer's table loop.
    */
   static final int CRC32_POLY = -306674912;
   /**
    * Assigned in the static initializer after CRC32_TABLE is built, with 256 entries made by the
    * same shift-and-xor loop in 64-bit arithmetic.
    */
   public static long[] CRC64_TABLE;
   /**
    * XORed in by the 64-bit table loop whenever the bit shifted out is 1.
    */
   static final long CRC64_POLY = -3932672073523589310L;
   // Held in encoded form: every byte adds 442822891, and position * -108120125 gives the offset.
   public int position;
   /**
    * The backing array. It can come from BufferPool or be the caller's own array. The release
    * methods set it to null, after which any read or write fails on the null reference.
    */
   public byte[] data;
   /**
    * The map area last asked for; MapScene and ClientUpdates select an area again only when it
    * differs from this one, and disposing the map clears it.
    */
   public static CollisionMap2 registry;

   /**
    * Writes the low 48 bits of value big-endian in six bytes and drops bits 48..63. Example:
    * 0x0102030405060708L writes 03 04 05 06 07 08.
    */
   public void writeLong48Copy(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   /**
    * The array comes from BufferPool.takeBuffer; position keeps its default of 0.
    */
   public PacketBuffer(int size, boolean flag) {
      try {
         // Whatever array BufferPool.takeBuffer returns becomes data, and that array's length is
         // the limit that later reads and writes run into.
         this.data = BufferPool.takeBuffer(size, flag, (byte)-41);
      } catch(RuntimeException e) {
         // Any runtime failure is rethrown through ErrorWrapper.wrap, tagged with the method's
         // name. The other wrapped methods follow the same pattern.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.<init>(").append(')').toString());
      }
   }

   /**
    * Backpatches a one-byte length in front of a payload that is already written. The byte
    * length+1 places behind the cursor receives the length, and the cursor does not move. Example:
    * with the cursor at 10 and length 4, data[5] gets 4 and the payload occupies 6..9.
    */
   public void writeLengthByteCopy(int length) {
      this.data[-108120125 * this.position - length - 1] = (byte)length;
   }

   /**
    * Returns the array to BufferPool only when one is held, then drops the reference. A second
    * call therefore skips the pool and only sets null again.
    */
   public void releaseBuffer(short dummy) {
      try {
         if(this.data != null) {
            BufferPool.returnBufferChecked(this.data, -164418116);
         }

         this.data = null;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.a(").append(')').toString());
      }
   }

   /**
    * Stores the low eight bits of value at the cursor and advances by one; 300 is stored as 44,
    * and -1 as 0xFF.
    */
   public void writeByte(int value, int dummy) {
      try {
         // The cursor is advanced before indexing, so the decoded position minus one is the slot
         // just claimed; every single-byte accessor in the class uses this pattern.
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.i(").append(')').toString());
      }
   }

   /**
    * Decodes the form writeVarInt produces. Each byte with the high bit set contributes its low
    * seven bits and signals that more bytes follow; the first byte with the high bit clear ends
    * the value. Example: 0x82 0x2C gives (2 << 7) | 44 = 300.
    */
   int readVarInt(byte dummy) {
      try {
         byte current = this.data[(this.position += 442822891) * -108120125 - 1];
         int result = 0;

         for(; current < 0; current = this.data[(this.position += 442822891) * -108120125 - 1]) {
            // The result is shifted before the next byte is merged, so after k continuation bytes
            // the first group sits 7k bits up.
            result = (result | current & 127) << 7;
         }

         // The byte that ends the loop is non-negative, so ORing it in whole adds exactly its
         // seven data bits.
         return result | current;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bs(").append(')').toString());
      }
   }

   // XTEA decipher of every whole 8-byte block before the current position.
   public void decryptXteaAll(int[] key, int dummy) {
      try {
         // Only whole eight-byte blocks are counted. With the cursor at 21 there are 2 blocks, so
         // bytes 16..20 stay as they are.
         int blocks = this.position * -108120125 / 8;
         // The region always begins at data[0]. The cursor ends at the end of the last whole
         // block, not at its old place.
         this.position = 0;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readInt((byte)31);
            int v1 = this.readInt((byte)-54);
            // Deciphering starts sum at delta times 32, wrapped to 32 bits, which is the value
            // enciphering reaches after its last round. Each round then subtracts delta.
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               // Undoes the encipher steps in reverse order: v1 first with the current sum, then
               // v0 after sum has been reduced.
               v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
               sum -= delta;
               v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
            }

            // Subtracting -752384168 moves back eight bytes, because 8 × 442822891 wraps to
            // -752384168. The two writeInt calls then overwrite the pair just read.
            this.position -= -752384168;
            this.writeInt(v0, (byte)69);
            this.writeInt(v1, (byte)99);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bt(").append(')').toString());
      }
   }

   /**
    * Writes the low byte plus 128 first, then the high byte; readUnsignedShortAddLE reverses this.
    * Example: 0x1234 writes 0xB4 0x12.
    */
   public void writeShortLEOffset(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ba(").append(')').toString());
      }
   }

   /**
    * Reads the writeUtf8Prefixed layout: a zero byte, a varint byte count, then that many UTF-8
    * bytes decoded by PacketBuilder.decodeUtf8.
    */
   public String readUtf8StringCopy() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         // Any other first byte is rejected with IllegalStateException before the length is read.
         throw new IllegalStateException("");
      }

      int length = this.readVarInt((byte)-114);
      // Rejects a byte count that would run past the end of the array, before the decoder touches
      // the array.
      if(length + this.position * -108120125 > this.data.length) {
         throw new IllegalStateException("");
      }

      String value = PacketBuilder.decodeUtf8(this.data, -108120125 * this.position, length);
      // Advances by the byte count, not by the character count of the result, which is smaller
      // whenever a character needs several bytes.
      this.position += length * 442822891;
      return value;
   }

   /**
    * Reads two bytes, low byte first, giving 0..65535; bytes 0x34 0x12 give 0x1234.
    */
   public int readUnsignedShortLECopy() {
      // 885645782 is two encoded steps (2 × 442822891), so both bytes are claimed at once and
      // addressed as cursor-2 and cursor-1.
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   /**
    * Inverse of writeShortLEOffset: 128 is removed from the first byte before masking. Bytes 0xB4
    * 0x12 give 0x1234.
    */
   public int readUnsignedShortLEOffsetCopy() {
      this.position += 885645782;
      return (this.data[this.position * -108120125 - 2] - 128 & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
   }

   /**
    * Peeks at the next byte without moving the cursor to choose the width. A first byte under 128
    * is the one-byte form, giving -1..126; otherwise two bytes give -1..32766. Example: 0x00 gives
    * -1, and 0x80 0x05 gives 32773 - 32769 = 4.
    */
   public int readSmartMinusOne(int dummy) {
      try {
         if((this.data[-108120125 * this.position] & 255) < 128) {
            return this.readUnsignedByte(634896865) - 1;
         }

         return this.readUnsignedShort(-1207314256) - 32769;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bq(").append(')').toString());
      }
   }

   /**
    * Writes all eight bytes big-endian; readLong reads them back as two ints.
    */
   public void writeLong(long value) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 56));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 48));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.r(").append(')').toString());
      }
   }

   /**
    * Reads two bytes big-endian and sign-extends by hand: values above 32767 have 65536 removed,
    * so 0xFF 0xFE gives -2 and 0x7F 0xFF gives 32767.
    */
   public int readSignedShort(int dummy) {
      try {
         this.position += 885645782;
         int value = (this.data[this.position * -108120125 - 1] & 255) + ((this.data[this.position * -108120125 - 2] & 255) << 8);
         if(value > 32767) {
            value -= 65536;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ah(").append(')').toString());
      }
   }

   /**
    * Writes eight bytes, most significant first, with the same layout as writeLong.
    */
   public void writeLongCopy(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 56));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 48));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   /**
    * Signed inverse of writeByteOffset: a stored 133 comes back as 5, and a stored 0 comes back as
    * -128.
    */
   public byte readByteOffsetCopy() {
      return (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
   }

   /**
    * The UTF-8 size is counted first because the varint length has to come before the text bytes.
    * The layout is a zero byte, the varint from writeVarInt, then the encoded text.
    */
   public void writeUtf8Prefixed(CharSequence text, byte dummy) {
      try {
         int length = PacketCodec.utf8Length(text, 1885591082);
         this.data[(this.position += 442822891) * -108120125 - 1] = 0;
         this.writeVarInt(length, (byte)59);
         // ConfigLoader.encodeUtf8 writes starting at the current offset, and the count it
         // returns, multiplied by the step, is what moves the cursor.
         this.position += ConfigLoader.encodeUtf8(this.data, this.position * -108120125, text, -1105423639) * 442822891;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ae(").append(')').toString());
      }
   }

   /**
    * Copies source[offset .. offset+length) to the cursor in order; a length of zero or less
    * writes nothing.
    */
   public void writeBytes(byte[] source, int offset, int length, int dummy) {
      try {
         for(int index = offset; index < length + offset; ++index) {
            this.data[(this.position += 442822891) * -108120125 - 1] = source[index];
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.av(").append(')').toString());
      }
   }

   /**
    * Appends everything the other buffer has written so far, from data[0] up to its cursor; the
    * other buffer's cursor is not changed.
    */
   public void writeBuffer(PacketBuffer buffer, int dummy) {
      try {
         this.writeBytes(buffer.data, 0, buffer.position * -108120125, -1337443338);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.au(").append(')').toString());
      }
   }

   /**
    * Writes the low size bytes of value big-endian, for size 1..8; any other size throws
    * IllegalArgumentException, which the catch wraps. Example: size 3 with 0x010203 writes 01 02
    * 03.
    */
   public void writeLongN(long value, int size, byte dummy) {
      try {
         // Decrementing first turns size into the index of the top byte, so the shift starts at 8
         // × (size - 1) and counts down to 0.
         if(--size >= 0 && size <= 7) {
            for(int shift = 8 * size; shift >= 0; shift -= 8) {
               this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> shift));
            }

            return;
         }

         throw new IllegalArgumentException();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.x(").append(')').toString());
      }
   }

   /**
    * Same backpatch as writeLengthByteCopy: the byte length+1 behind the cursor receives the
    * length, and the cursor does not move.
    */
   public void writeLengthByte(int length, byte dummy) {
      try {
         this.data[-108120125 * this.position - length - 1] = (byte)length;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ar(").append(')').toString());
      }
   }

   /**
    * Backpatches a two-byte big-endian length into the slots length+2 and length+1 behind the
    * cursor. Example: with the cursor at 310 and length 300, data[8] = 0x01 and data[9] = 0x2C,
    * and the payload is 10..309.
    */
   public void writeLengthShortCopy(int length) {
      this.data[-108120125 * this.position - length - 2] = (byte)(length >> 8);
      this.data[this.position * -108120125 - length - 1] = (byte)length;
   }

   /**
    * Emits seven bits per byte, most significant group first, and sets the high bit on every byte
    * except the last. The nested tests skip leading groups that are zero. Example: 300 writes 0x82
    * (2 | 128) and then 0x2C (44).
    */
   void writeVarInt(int value, byte dummy) {
      try {
         if(0 != (value & -128)) {
            if(0 != (value & -16384)) {
               if(0 != (value & -2097152)) {
                  if(0 != (value & -268435456)) {
                     // Reached only when one of the top four bits is set, which includes every
                     // negative int; such values take five bytes.
                     this.writeByte(value >>> 28 | 128, 1908606953);
                  }

                  this.writeByte(value >>> 21 | 128, 1723864125);
               }

               this.writeByte(value >>> 14 | 128, 188188274);
            }

            // writeByte keeps only the low eight bits, so each shifted value contributes just its
            // next seven bits plus the continuation flag.
            this.writeByte(value >>> 7 | 128, 1482150697);
         }

         // The last group has the high bit clear, and that is what stops readVarInt.
         this.writeByte(value & 127, 1108937139);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ak(").append(')').toString());
      }
   }

   /**
    * Masks with 255, so a stored byte reads as 0..255 instead of -128..127; 0xFF gives 255.
    */
   public int readUnsignedByte(int dummy) {
      try {
         return this.data[(this.position += 442822891) * -108120125 - 1] & 255;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.at(").append(')').toString());
      }
   }

   /**
    * Returns the stored byte as it is, signed -128..127; 0xFF gives -1.
    */
   public byte readByte(int dummy) {
      try {
         return this.data[(this.position += 442822891) * -108120125 - 1];
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ap(").append(')').toString());
      }
   }

   /**
    * Reads two bytes big-endian, giving 0..65535; the byte at cursor-2 is the high one.
    */
   public int readUnsignedShort(int dummy) {
      try {
         this.position += 885645782;
         return (this.data[-108120125 * this.position - 1] & 255) + ((this.data[this.position * -108120125 - 2] & 255) << 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.aq(").append(')').toString());
      }
   }

   /**
    * Writes the form readUnsignedSmart reads. 0..127 becomes one byte; 128..32767 becomes a short
    * with the top bit set by adding 32768. Example: 200 writes 0x80 0xC8, which reads back as
    * 32968 - 32768 = 200. Negative values, and values of 32768 or more, throw
    * IllegalArgumentException.
    */
   public void writeSmartOrShort(int value, byte dummy) {
      try {
         if(value >= 0 && value < 128) {
            this.writeByte(value, 2012955690);
            return;
         }

         if(value >= 0 && value < 32768) {
            this.writeShort(32768 + value, -1562764289);
            return;
         }

         throw new IllegalArgumentException();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.aj(").append(')').toString());
      }
   }

   /**
    * Reads three bytes big-endian, unsigned 0..16777215. 1328468673 is three encoded steps (3 ×
    * 442822891).
    */
   public int readMedium(int dummy) {
      try {
         this.position += 1328468673;
         return (this.data[-108120125 * this.position - 1] & 255) + (((this.data[-108120125 * this.position - 2] & 255) << 8) + ((this.data[-108120125 * this.position - 3] & 255) << 16));
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ai(").append(')').toString());
      }
   }

   /**
    * Enciphers (end - start) / 8 whole blocks beginning at start. Each block is read as two
    * big-endian ints and overwritten in place, and afterwards the cursor goes back to where it
    * was. Example: start 2 and end 21 encipher bytes 2..17 and leave 18..20.
    */
   public void encryptXteaCopy(int[] key, int start, int end) {
      // Kept as a plain offset so that it can be re-encoded when the cursor is restored.
      int savedPosition = -108120125 * this.position;
      this.position = start * 442822891;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-65);
         int v1 = this.readInt((byte)-11);
         // Enciphering starts sum at zero and adds delta each round. v0's key word is chosen by
         // sum's low two bits, and v1's by bits 11..12 of the updated sum.
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
         }

         // Moves back eight bytes over the pair just read, so the enciphered ints replace it.
         this.position -= -752384168;
         this.writeInt(v0, (byte)66);
         this.writeInt(v1, (byte)71);
      }

      // Multiplying by 442822891 re-encodes the plain offset, the inverse of multiplying by
      // -108120125.
      this.position = savedPosition * 442822891;
   }

   /**
    * Peeks at the next byte. A zero is consumed and yields null; anything else is read by
    * readCString up to and including its terminator. A lone terminator, which is how writeString
    * stores an empty string, therefore reads back as null.
    */
   public String readNullableStringCopy() {
      if(this.data[this.position * -108120125] == 0) {
         this.position += 442822891;
         return null;
      }

      return this.readCString(2007858539);
   }

   /**
    * Reads four bytes, least significant first: bytes 78 56 34 12 give 0x12345678.
    */
   public int readIntLE(int dummy) {
      try {
         // 1771291564 is four encoded steps (4 × 442822891), claiming all four bytes before they
         // are read.
         this.position += 1771291564;
         return ((this.data[-108120125 * this.position - 1] & 255) << 24) + ((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[-108120125 * this.position - 3] & 255) << 8) + (this.data[this.position * -108120125 - 4] & 255);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.am(").append(')').toString());
      }
   }

   /**
    * Writes the bytes in the order bits 8..15, 0..7, 24..31, 16..23, which readIntME undoes.
    * Example: 0x11223344 writes 33 44 11 22.
    */
   public void writeIntMiddleCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
   }

   /**
    * Reads little-endian, then sign-extends: bytes 0xFE 0xFF give 65534 - 65536 = -2.
    */
   public int readSignedShortLECopy() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * After this, data is null, and any later read or write fails on it until a new array is
    * assigned.
    */
   public void releaseBufferCopy() {
      if(this.data != null) {
         BufferPool.returnBufferChecked(this.data, -703006494);
      }

      this.data = null;
   }

   /**
    * Reads size bytes big-endian, for size 1..8. The result is unsigned up to seven bytes because
    * each byte is masked to 0xff before shifting. Example: size 3 over 01 02 03 gives 66051. Other
    * sizes throw IllegalArgumentException.
    */
   public long readLongOfSize(int size, int dummy) {
      try {
         if(--size >= 0 && size <= 7) {
            long value = 0L;

            for(int shift = size * 8; shift >= 0; shift -= 8) {
               value |= (this.data[(this.position += 442822891) * -108120125 - 1] & 0xffL) << shift;
            }

            return value;
         }

         throw new IllegalArgumentException();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.an(").append(')').toString());
      }
   }

   /**
    * Same bytes as readUnsignedShortLEOffsetCopy, then sign-extended: 0x80 0xFF gives 0xFF00,
    * which is -256.
    */
   public int readSignedShortLEOffsetCopy() {
      this.position += 885645782;
      int value = ((this.data[-108120125 * this.position - 1] & 255) << 8) + (this.data[this.position * -108120125 - 2] - 128 & 255);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Reinterprets the bits of a big-endian int as an IEEE 754 float, so 0x3F800000 reads as 1.0f.
    */
   public float readFloat(int dummy) {
      try {
         return Float.intBitsToFloat(this.readInt((byte)55));
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ay(").append(')').toString());
      }
   }

   /**
    * Scans from the cursor to the first zero byte and decodes the bytes before it with
    * Cp1252.decode; the cursor ends just past the zero. Example: 'h' 'i' 0 starting at offset 5
    * gives length 2 and leaves the cursor at 8.
    */
   public String readCString(int dummy) {
      try {
         int start = this.position * -108120125;

         while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
            ;
         }

         // The minus one removes the terminator from the count.
         int length = -108120125 * this.position - start - 1;
         // An immediate terminator returns the empty literal without calling the decoder.
         if(length == 0) {
            return "";
         }

         return Cp1252.decode(this.data, start, length, (byte)0);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ao(").append(')').toString());
      }
   }

   /**
    * Backpatches one length byte length+1 places behind the cursor, leaving the cursor where it
    * is.
    */
   public void writeLengthByteCopy2(int length) {
      this.data[-108120125 * this.position - length - 1] = (byte)length;
   }

   /**
    * Both format errors raise IllegalStateException, and because that is a RuntimeException, the
    * catch below wraps it through ErrorWrapper as well.
    */
   public String readUtf8String(int dummy) {
      try {
         if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
            throw new IllegalStateException("");
         }

         int length = this.readVarInt((byte)-126);
         if(length + this.position * -108120125 > this.data.length) {
            throw new IllegalStateException("");
         }

         String value = PacketBuilder.decodeUtf8(this.data, -108120125 * this.position, length);
         this.position += length * 442822891;
         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.aa(").append(')').toString());
      }
   }

   /**
    * Same little-endian int as readIntLE, with the sum written from the lowest byte upward; bytes
    * 78 56 34 12 give 0x12345678.
    */
   public int readIntLECopy2() {
      this.position += 1771291564;
      return (this.data[this.position * -108120125 - 4] & 255) + (((this.data[this.position * -108120125 - 3] & 255) << 8) + (((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[this.position * -108120125 - 1] & 255) << 24)));
   }

   /**
    * Peeks at the next byte. Under 128 it is one byte biased by 64, giving -64..63; otherwise it
    * is a big-endian short biased by 49152, giving -16384..16383. Example: 0x41 gives 1, and 0xC0
    * 0x00 gives 0.
    */
   public int readSignedSmart(int dummy) {
      try {
         if((this.data[this.position * -108120125] & 255) < 128) {
            return this.readUnsignedByte(1837327108) - 64;
         }

         return this.readUnsignedShort(-1207314256) - 49152;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bm(").append(')').toString());
      }
   }

   /**
    * Wrapped form of the 8..15, 0..7, 24..31, 16..23 byte order that readIntME reads back.
    */
   public void writeIntMiddle(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cr(").append(')').toString());
      }
   }

   /**
    * Adds 32767 for each unsigned smart equal to 32767 and stops at the first smaller one. So
    * 32767 followed by 5 gives 32772, and a value of exactly 32767 is stored as 32767 followed by
    * 0.
    */
   public int readIncrementalSmartCopy() {
      int total = 0;

      int part;
      for(part = this.readUnsignedSmart((byte)14); part == 32767; part = this.readUnsignedSmart((byte)14)) {
         total += 32767;
      }

      return total + part;
   }

   // Sums smarts while they hold the 32767 continuation value.
   public int readIncrementalSmart(byte dummy) {
      try {
         // Values 0..32766 end after one smart, so small values cost one or two bytes.
         int total = 0;

         int part;
         // Each continuation smart is the bytes 0xFF 0xFF, because only 65535 - 32768 equals
         // 32767.
         for(part = this.readUnsignedSmart((byte)14); part == 32767; part = this.readUnsignedSmart((byte)14)) {
            total += 32767;
         }

         return total + part;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bb(").append(')').toString());
      }
   }

   /**
    * Peeks at the sign of the next byte. Negative means a four-byte int whose top bit the mask
    * clears; otherwise it is a two-byte unsigned short, at most 32767 here. Example: 80 00 01 00
    * gives 256, and so does 01 00.
    */
   public int readId(int dummy) {
      try {
         if(this.data[-108120125 * this.position] < 0) {
            return this.readInt((byte)3) & Integer.MAX_VALUE;
         }

         return this.readUnsignedShort(-1207314256);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bv(").append(')').toString());
      }
   }

   /**
    * Same two widths as readId, except that the short value 32767 is returned as -1. The int form
    * cannot yield -1, because the mask clears its sign bit.
    */
   public int readLargeId(int dummy) {
      try {
         if(this.data[-108120125 * this.position] < 0) {
            return this.readInt((byte)69) & Integer.MAX_VALUE;
         }

         int value = this.readUnsignedShort(-1207314256);
         if(value == 32767) {
            return -1;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bz(").append(')').toString());
      }
   }

   /**
    * Writes big-endian, most significant byte first; readInt reverses it. Example: 0x11223344
    * writes 11 22 33 44.
    */
   public void writeInt(int value, byte dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.w(").append(')').toString());
      }
   }

   /**
    * Writes the low 40 bits big-endian in five bytes; readLong40 rebuilds them from one byte plus
    * an int.
    */
   public void writeLong40(long value) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.y(").append(')').toString());
      }
   }

   /**
    * Stores the low eight bits of value and advances the cursor by one.
    */
   public void writeByteCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   // XTEA encipher of the 8-byte blocks between start and end; the position is restored afterwards.
   public void encryptXtea(int[] key, int start, int end, int dummy) {
      try {
         // Saved as a plain offset and re-encoded at the end, so callers see the cursor unchanged
         // once the range is enciphered.
         int savedPosition = -108120125 * this.position;
         this.position = start * 442822891;
         // A range shorter than eight bytes gives zero blocks and changes nothing; a partial last
         // block is left as plaintext.
         int blocks = (end - start) / 8;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readInt((byte)-54);
            int v1 = this.readInt((byte)14);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
               sum += delta;
               v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
            }

            // Moves back eight bytes (8 × 442822891 wraps to -752384168) so that the enciphered
            // pair replaces the pair just read.
            this.position -= -752384168;
            this.writeInt(v0, (byte)111);
            this.writeInt(v1, (byte)103);
         }

         this.position = savedPosition * 442822891;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bi(").append(')').toString());
      }
   }

   // XTEA decipher of the 8-byte blocks between start and end; the position is restored afterwards.
   public void decryptXteaB(int[] key, int start, int end, byte dummy) {
      try {
         int savedPosition = this.position * -108120125;
         this.position = 442822891 * start;
         int blocks = (end - start) / 8;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readInt((byte)-1);
            int v1 = this.readInt((byte)18);
            // Starts at delta × 32, wrapped, which is where enciphering ends, so the rounds can
            // run backwards.
            int sum = -957401312;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               // The same rounds as encryptXtea in reverse order, so with the same key and range
               // the plaintext comes back.
               v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
               sum -= delta;
               v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
            }

            this.position -= -752384168;
            this.writeInt(v0, (byte)18);
            this.writeInt(v1, (byte)55);
         }

         this.position = savedPosition * 442822891;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bd(").append(')').toString());
      }
   }

   /**
    * Treats data[0] up to the cursor as one big-endian two's-complement number, raises it to
    * exponent mod modulus, and rewrites the buffer from offset 0 as a big-endian short byte count
    * followed by the result's bytes. The cursor ends just after them.
    */
   public void rsaEncrypt(BigInteger exponent, BigInteger modulus, int dummy) {
      try {
         int length = this.position * -108120125;
         this.position = 0;
         // With the cursor at 0 this array is empty, and BigInteger rejects a zero-length array
         // with NumberFormatException, which the catch wraps.
         byte[] plain = new byte[length];
         this.readBytes(plain, 0, length, (byte)14);
         BigInteger plainValue = new BigInteger(plain);
         BigInteger encryptedValue = plainValue.modPow(exponent, modulus);
         // toByteArray adds a leading zero byte when the top bit of the value is set, so the
         // written count can be one more than the modulus length in bytes.
         byte[] encrypted = encryptedValue.toByteArray();
         // The output overwrites the input from offset 0, so the plaintext is gone once this
         // returns.
         this.position = 0;
         this.writeShort(encrypted.length, -882447069);
         this.writeBytes(encrypted, 0, encrypted.length, -1337443338);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bp(").append(')').toString());
      }
   }

   /**
    * Writes two bytes, high first; values above 65535 lose their upper bits.
    */
   public void writeShortCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   // Steps back over the trailing checksum and compares it with the CRC of everything before it.
   public boolean verifyChecksum(int dummy) {
      try {
         // Moves back four bytes, so the CRC covers data[0] up to the start of the stored int.
         this.position -= 1771291564;
         int computed = crc32(this.data, 0, this.position * -108120125);
         // readInt moves the cursor forward again, so it ends where it started.
         int stored = this.readInt((byte)4);
         return computed == stored;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bf(").append(')').toString());
      }
   }

   /**
    * Accumulates 32767 per continuation smart; for example, 0xFF 0xFF 0x05 gives 32772.
    */
   public int readIncrementalSmartCopy2() {
      int total = 0;

      int part;
      for(part = this.readUnsignedSmart((byte)14); part == 32767; part = this.readUnsignedSmart((byte)14)) {
         total += 32767;
      }

      return total + part;
   }

   /**
    * Stores the low byte of -value: 5 becomes 0xFB. readUnsignedByteNeg or readNegatedByte undoes
    * it.
    */
   public void writeNegByte(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(0 - value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.br(").append(')').toString());
      }
   }

   /**
    * Stores 128 - value: 10 becomes 118, which readByteComplementUnsigned turns back into 10.
    */
   public void writeByteComplement(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(128 - value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bk(").append(')').toString());
      }
   }

   /**
    * Removes 128 and masks to 0..255, the inverse of writeByteOffset: a stored 133 gives 5, and a
    * stored 0 gives 128.
    */
   public int readByteSubtracted(int dummy) {
      try {
         return this.data[(this.position += 442822891) * -108120125 - 1] - 128 & 255;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bx(").append(')').toString());
      }
   }

   /**
    * Negates the signed byte and masks it: a stored 0xFB (-5) gives 5, and a stored 0 gives 0.
    */
   public int readUnsignedByteNeg(byte dummy) {
      try {
         return 0 - this.data[(this.position += 442822891) * -108120125 - 1] & 255;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bo(").append(')').toString());
      }
   }

   /**
    * Computes 128 minus the signed byte, masked to 0..255: a stored 118 gives 10, and a stored
    * -128 gives 0.
    */
   public int readByteComplementUnsigned(int dummy) {
      try {
         return 128 - this.data[(this.position += 442822891) * -108120125 - 1] & 255;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.by(").append(')').toString());
      }
   }

   /**
    * Reads little-endian two bytes as a signed value, -32768..32767.
    */
   public int readSignedShortLECopy2() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Signed inverse of writeNegByte: a stored 0xFB gives 5, and a stored -128 stays -128 after the
    * cast.
    */
   public byte readNegatedByte(byte dummy) {
      try {
         return (byte)(0 - this.data[(this.position += 442822891) * -108120125 - 1]);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bg(").append(')').toString());
      }
   }

   /**
    * Computes 128 minus the signed byte and casts the result back to a signed byte: a stored 118
    * gives 10, and a stored 0 gives -128.
    */
   public byte readByteComplementSigned(byte dummy) {
      try {
         return (byte)(128 - this.data[(this.position += 442822891) * -108120125 - 1]);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bj(").append(')').toString());
      }
   }

   /**
    * Reads four bytes big-endian, like readInt.
    */
   public int readIntCopy() {
      this.position += 1771291564;
      return ((this.data[this.position * -108120125 - 4] & 255) << 24) + ((this.data[this.position * -108120125 - 3] & 255) << 16) + ((this.data[this.position * -108120125 - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] & 255);
   }

   /**
    * Writes the high byte first, then the low byte plus 128, the layout that readUnsignedShortAdd
    * and readShortAdd read. Example: 0x1234 writes 0x12 0xB4.
    */
   public void writeShortOffset(int value, byte dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(128 + value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bl(").append(')').toString());
      }
   }

   // The first commit's int-check writeShortOffset (RangeFadeEffect.sendObjectPacket): which 2-byte
   // encoding it writes is not in this tree; the byte-check writer above takes another check form.
   public void writeShortOffset(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.writeShortOffset: not in this tree");
   }

   /**
    * Reads a little-endian short and sign-extends it; bytes 0x00 0x80 give -32768.
    */
   public int readSignedShortLECopy3() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Reads two bytes, low first, unsigned 0..65535.
    */
   public int readUnsignedShortLE(byte dummy) {
      try {
         this.position += 885645782;
         return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cv(").append(')').toString());
      }
   }

   /**
    * Inverse of writeShortOffset: the high byte is taken as stored and 128 is removed from the low
    * byte. Bytes 0x12 0xB4 give 0x1234.
    */
   public int readUnsignedShortAdd(int dummy) {
      try {
         this.position += 885645782;
         return ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[-108120125 * this.position - 1] - 128 & 255);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ch(").append(')').toString());
      }
   }

   /**
    * Inverse of writeShortLEOffset: the first byte is the low byte minus 128, and the second is
    * the high byte.
    */
   public int readUnsignedShortAddLE(int dummy) {
      try {
         this.position += 885645782;
         return (this.data[this.position * -108120125 - 2] - 128 & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cb(").append(')').toString());
      }
   }

   /**
    * Writes the bytes in the order 16..23, 24..31, 0..7, 8..15, which readIntIME reads back.
    * Example: 0x11223344 writes 22 11 44 33.
    */
   public void writeIntInverseMiddle(int value, byte dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cn(").append(')').toString());
      }
   }

   /**
    * readUnsignedShortAdd's layout, then sign-extended: bytes 0xFF 0x7E give 0xFFFE, which is -2.
    */
   public int readShortAdd(byte dummy) {
      try {
         this.position += 885645782;
         int value = ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] - 128 & 255);
         if(value > 32767) {
            value -= 65536;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cw(").append(')').toString());
      }
   }

   /**
    * The byte at cursor-2 is the low byte with 128 removed, and the byte at cursor-1 is the high
    * byte; bytes 0x80 0xFF give -256.
    */
   public int readShortAddLE(int dummy) {
      try {
         this.position += 885645782;
         int value = ((this.data[-108120125 * this.position - 1] & 255) << 8) + (this.data[this.position * -108120125 - 2] - 128 & 255);
         if(value > 32767) {
            value -= 65536;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ct(").append(')').toString());
      }
   }

   /**
    * Writes three bytes in the order 16..23, 0..7, 8..15: 0x112233 writes 11 33 22.
    */
   public void writeMediumMiddle(int value, byte dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ck(").append(')').toString());
      }
   }

   /**
    * Writes three bytes in the order 8..15, 16..23, 0..7: 0x112233 writes 22 11 33.
    */
   public void writeMediumInverseMiddle(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cy(").append(')').toString());
      }
   }

   /**
    * Writes the least significant byte first, the layout that readIntLE reads.
    */
   public void writeIntLE(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ci(").append(')').toString());
      }
   }

   /**
    * Writes the low byte, then the high byte; readUnsignedShortLE or readShortLE reads it back.
    */
   public void writeShortLE(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bh(").append(')').toString());
      }
   }

   /**
    * Signed read with 128 removed, giving the same value readByteOffsetCopy returns.
    */
   public byte readByteAdd(int dummy) {
      try {
         return (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bc(").append(')').toString());
      }
   }

   /**
    * Reads a little-endian int; bytes 01 00 00 80 give 0x80000001.
    */
   public int readIntLECopy(int dummy) {
      try {
         this.position += 1771291564;
         return (this.data[this.position * -108120125 - 4] & 255) + (((this.data[this.position * -108120125 - 3] & 255) << 8) + (((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[this.position * -108120125 - 1] & 255) << 24)));
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cp(").append(')').toString());
      }
   }

   /**
    * Rebuilds the writeIntMiddle order: the first byte is bits 8..15, the second 0..7, the third
    * 24..31 and the fourth 16..23. Bytes 33 44 11 22 give 0x11223344.
    */
   public int readIntME(int dummy) {
      try {
         this.position += 1771291564;
         return ((this.data[-108120125 * this.position - 4] & 255) << 8) + (((this.data[-108120125 * this.position - 1] & 255) << 16) + ((this.data[-108120125 * this.position - 2] & 255) << 24)) + (this.data[this.position * -108120125 - 3] & 255);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cf(").append(')').toString());
      }
   }

   /**
    * Rebuilds the writeIntInverseMiddle order: the first byte is bits 16..23, the second 24..31,
    * the third 0..7 and the fourth 8..15. Bytes 22 11 44 33 give 0x11223344.
    */
   public int readIntIME(int dummy) {
      try {
         this.position += 1771291564;
         return (this.data[-108120125 * this.position - 2] & 255) + (((this.data[this.position * -108120125 - 1] & 255) << 8) + (((this.data[-108120125 * this.position - 4] & 255) << 16) + ((this.data[this.position * -108120125 - 3] & 255) << 24)));
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ce(").append(')').toString());
      }
   }

   /**
    * Copies length bytes into target starting at offset and removes 128 from each, the per-byte
    * inverse of writeByteOffset.
    */
   public void readBytesOffset(byte[] target, int offset, int length, byte dummy) {
      try {
         for(int index = offset; index < length + offset; ++index) {
            target[index] = (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cx(").append(')').toString());
      }
   }

   /**
    * Table-driven CRC-32 over bytes[start..end). The register starts as all ones; each byte shifts
    * it right by eight and XORs in the table entry chosen by the low byte; the result is inverted.
    * An empty range returns 0.
    */
   static int crc32(byte[] bytes, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         // bytes[index] is sign-extended to int, but only its low eight bits survive the & 255, so
         // the sign does not change the table index.
         crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[index]) & 255];
      }

      return ~crc;
   }

   /**
    * Same CRC-32 steps as crc32 over bytes[start..end).
    */
   static int crc32Copy(byte[] bytes, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[index]) & 255];
      }

      return ~crc;
   }

   static int crc32Copy2(byte[] bytes, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[index]) & 255];
      }

      return ~crc;
   }

   static int crc32Copy3(byte[] bytes, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[index]) & 255];
      }

      return ~crc;
   }

   static int crc32Copy4(byte[] bytes, int start, int end) {
      int crc = -1;

      for(int index = start; index < end; ++index) {
         crc = crc >>> 8 ^ CRC32_TABLE[(crc ^ bytes[index]) & 255];
      }

      return ~crc;
   }

   /**
    * CRC-32 of the first length bytes; this equals what writeCrc appends when it is called with
    * start 0 and the cursor at length.
    */
   public static int checksum(byte[] bytes, int length) {
      return crc32(bytes, 0, length);
   }

   public static int checksumCopy(byte[] bytes, int length) {
      return crc32(bytes, 0, length);
   }

   public static int checksumCopy2(byte[] bytes, int length) {
      return crc32(bytes, 0, length);
   }

   /**
    * Returns a non-null array to BufferPool and then clears the field.
    */
   public void releaseBufferCopy2() {
      if(this.data != null) {
         BufferPool.returnBufferChecked(this.data, -1224173963);
      }

      this.data = null;
   }

   /**
    * Writes the low byte and then the high byte, wrapped through ErrorWrapper on failure.
    */
   public void writeShortLECopy(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.e(").append(')').toString());
      }
   }

   /**
    * Steps back over the four trailing bytes, compares them with the CRC of everything before
    * them, and leaves the cursor where it started.
    */
   public boolean checkCrcCopy() {
      this.position -= 1771291564;
      int computed = crc32(this.data, 0, this.position * -108120125);
      int stored = this.readInt((byte)-12);
      return computed == stored;
   }

   public void writeByteCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   public void writeByteCopy3(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   /**
    * Writes three bytes in the order 16..23, 0..7, 8..15.
    */
   public void writeMediumMiddleCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   public void writeShortCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   public void writeShortCopy3(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   /**
    * Writes the low byte first and then the high byte, two bytes in all.
    */
   public void writeShortLECopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * Uses the given array as it is, so the caller's later writes show through. releaseBuffer would
    * pass this array to BufferPool.returnBufferChecked.
    */
   public PacketBuffer(byte[] bytes) {
      try {
         this.data = bytes;
         // Reading and writing start at bytes[0], whatever the array already holds.
         this.position = 0;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.<init>(").append(')').toString());
      }
   }

   public void writeShortLECopy3(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * Writes three bytes big-endian; readMedium reverses them.
    */
   public void writeMediumCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   public void writeMediumCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   /**
    * Enciphers from data[0] through the last whole block before the cursor, and leaves the cursor
    * at the end of that block rather than where it was.
    */
   public void encryptXteaAllCopy(int[] key) {
      int blocks = this.position * -108120125 / 8;
      this.position = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)94);
         int v1 = this.readInt((byte)92);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
            sum += delta;
            v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)120);
         this.writeInt(v1, (byte)91);
      }
   }

   /**
    * Like readId, a negative first byte selects the masked four-byte form; otherwise it is an
    * unsigned short.
    */
   public int readLargeSmartCopy() {
      if(this.data[-108120125 * this.position] < 0) {
         return this.readInt((byte)31) & Integer.MAX_VALUE;
      }

      return this.readUnsignedShort(-1207314256);
   }

   /**
    * Writes four bytes big-endian.
    */
   public void writeIntCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
   }

   /**
    * Writes the low 40 bits big-endian in five bytes.
    */
   public void writeLong40Copy(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   public void writeLong48Copy2(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   public void writeLong48Copy3(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   /**
    * Reads the high int first. Each half is masked to 32 unsigned bits, so the low half cannot
    * sign-extend into the high half.
    */
   public long readLong(int dummy) {
      try {
         return ((this.readInt((byte)-14) & 0xffffffffL) << 32) + (this.readInt((byte)39) & 0xffffffffL);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ag(").append(')').toString());
      }
   }

   /**
    * Same byte order as readIntIME: 22 11 44 33 gives 0x11223344.
    */
   public int readIntInverseMiddleCopy() {
      this.position += 1771291564;
      return (this.data[-108120125 * this.position - 2] & 255) + (((this.data[this.position * -108120125 - 1] & 255) << 8) + (((this.data[-108120125 * this.position - 4] & 255) << 16) + ((this.data[this.position * -108120125 - 3] & 255) << 24)));
   }

   /**
    * Computes the CRC over data[start..cursor) before appending it, so the four CRC bytes are not
    * part of the checksum.
    */
   public int writeCrcCopy(int start) {
      int crc = crc32(this.data, start, -108120125 * this.position);
      this.writeInt(crc, (byte)125);
      return crc;
   }

   /**
    * Decodes seven bits per byte until it reaches a byte with the high bit clear.
    */
   int readVarIntCopy() {
      byte current = this.data[(this.position += 442822891) * -108120125 - 1];
      int result = 0;

      for(; current < 0; current = this.data[(this.position += 442822891) * -108120125 - 1]) {
         result = (result | current & 127) << 7;
      }

      return result | current;
   }

   public void writeLongCopy2(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 56));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 48));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   /**
    * Writes 1..8 low-order bytes big-endian; any other size throws IllegalArgumentException.
    */
   public void writeLongOfSizeCopy(long value, int size) {
      if(--size >= 0 && size <= 7) {
         for(int shift = 8 * size; shift >= 0; shift -= 8) {
            this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> shift));
         }

         return;
      }

      throw new IllegalArgumentException();
   }

   public void writeLongOfSizeCopy2(long value, int size) {
      if(--size >= 0 && size <= 7) {
         for(int shift = 8 * size; shift >= 0; shift -= 8) {
            this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> shift));
         }

         return;
      }

      throw new IllegalArgumentException();
   }

   /**
    * Counts one per character plus one for the zero terminator: "abc" gives 4.
    */
   public static int stringLength(String text) {
      return text.length() + 1;
   }

   public int readLargeSmartCopy2() {
      if(this.data[-108120125 * this.position] < 0) {
         return this.readInt((byte)6) & Integer.MAX_VALUE;
      }

      return this.readUnsignedShort(-1207314256);
   }

   /**
    * Rejects any text containing character 0, which would end the string early when read back,
    * then writes the encoded bytes followed by a zero terminator.
    */
   public void writeStringCopy(String text) {
      if(text.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      }

      this.position += TileDataLoader.encodeCp1252(text, 0, text.length(), this.data, -108120125 * this.position, (byte)56) * 442822891;
      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
   }

   /**
    * Writes a zero byte, the encoded text and a zero terminator, the layout
    * readVersionedStringCopy reads.
    */
   public void writeVersionedStringCopy(String text) {
      if(text.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      }

      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
      this.position += TileDataLoader.encodeCp1252(text, 0, text.length(), this.data, this.position * -108120125, (byte)77) * 442822891;
      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
   }

   /**
    * Writes a zero byte, a varint byte count and the UTF-8 bytes, in that order.
    */
   public void writeUtf8PrefixedCopy(CharSequence text) {
      int length = PacketCodec.utf8Length(text, 1885591082);
      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
      this.writeVarInt(length, (byte)65);
      this.position += ConfigLoader.encodeUtf8(this.data, this.position * -108120125, text, -1105423639) * 442822891;
   }

   public void writeUtf8PrefixedCopy2(CharSequence text) {
      int length = PacketCodec.utf8Length(text, 1885591082);
      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
      this.writeVarInt(length, (byte)37);
      this.position += ConfigLoader.encodeUtf8(this.data, this.position * -108120125, text, -1105423639) * 442822891;
   }

   /**
    * Copies source[offset .. offset+length) to the cursor.
    */
   public void writeBytesCopy(byte[] source, int offset, int length) {
      for(int index = offset; index < length + offset; ++index) {
         this.data[(this.position += 442822891) * -108120125 - 1] = source[index];
      }
   }

   public void writeBytesCopy2(byte[] source, int offset, int length) {
      for(int index = offset; index < length + offset; ++index) {
         this.data[(this.position += 442822891) * -108120125 - 1] = source[index];
      }
   }

   /**
    * Writes the high byte first; readUnsignedShort or readSignedShort reads it back, depending on
    * whether the value is signed.
    */
   public void writeShort(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.q(").append(')').toString());
      }
   }

   /**
    * Appends the other buffer's bytes from 0 up to its cursor through the wrapped writeBytes.
    */
   public void writeBufferCopy(PacketBuffer buffer) {
      this.writeBytes(buffer.data, 0, buffer.position * -108120125, -1337443338);
   }

   public void writeBufferCopy2(PacketBuffer buffer) {
      this.writeBytes(buffer.data, 0, buffer.position * -108120125, -1337443338);
   }

   /**
    * Uses readShortAdd's bytes, high byte first and low byte minus 128, then sign-extends.
    */
   public int readSignedShortOffsetCopy() {
      this.position += 885645782;
      int value = ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] - 128 & 255);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Backpatches a two-byte big-endian length just in front of a length-byte payload that ends at
    * the cursor.
    */
   public void writeLengthShortCopy2(int length) {
      this.data[-108120125 * this.position - length - 2] = (byte)(length >> 8);
      this.data[this.position * -108120125 - length - 1] = (byte)length;
   }

   public void writeLengthShortCopy3(int length) {
      this.data[-108120125 * this.position - length - 2] = (byte)(length >> 8);
      this.data[this.position * -108120125 - length - 1] = (byte)length;
   }

   /**
    * Reads one byte unsigned, 0..255.
    */
   public int readUnsignedByteCopy() {
      return this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   public void writeLengthShortCopy4(int length) {
      this.data[-108120125 * this.position - length - 2] = (byte)(length >> 8);
      this.data[this.position * -108120125 - length - 1] = (byte)length;
   }

   /**
    * Reads one unsigned byte for bits 32..39, then an int masked to 32 unsigned bits for the rest;
    * writeLong40 writes this layout. Example: 01 00 00 00 02 gives 4294967298.
    */
   public long readLong40(int dummy) {
      try {
         return ((this.readUnsignedByte(-2106424673) & 0xffffffffL) << 32) + (this.readInt((byte)-104) & 0xffffffffL);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ad(").append(')').toString());
      }
   }

   /**
    * Requires a zero first byte and otherwise throws IllegalStateException; the rest is read like
    * readCString.
    */
   public String readVersionedStringCopy() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int start = this.position * -108120125;

      while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         ;
      }

      int length = -108120125 * this.position - start - 1;
      if(0 == length) {
         return "";
      }

      return Cp1252.decode(this.data, start, length, (byte)0);
   }

   /**
    * Writes seven-bit groups with the high bit set on every byte except the last, for example 300
    * as 0x82 0x2C.
    */
   void writeVarIntCopy(int value) {
      if(0 != (value & -128)) {
         if(0 != (value & -16384)) {
            if(0 != (value & -2097152)) {
               if(0 != (value & -268435456)) {
                  this.writeByte(value >>> 28 | 128, 2146988119);
               }

               this.writeByte(value >>> 21 | 128, 890621468);
            }

            this.writeByte(value >>> 14 | 128, 1162792022);
         }

         this.writeByte(value >>> 7 | 128, 773073457);
      }

      this.writeByte(value & 127, 1847482092);
   }

   public int readUnsignedByteCopy2() {
      return this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   public int readUnsignedByteCopy3() {
      return this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   /**
    * Reads bytes up to a zero terminator and decodes them with Cp1252.decode; an immediate zero
    * gives "".
    */
   public String readCStringCopy() {
      int start = this.position * -108120125;

      while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         ;
      }

      int length = -108120125 * this.position - start - 1;
      if(length == 0) {
         return "";
      }

      return Cp1252.decode(this.data, start, length, (byte)0);
   }

   public int readUnsignedByteCopy4() {
      return this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   public byte readByteCopy() {
      return this.data[(this.position += 442822891) * -108120125 - 1];
   }

   /**
    * Wrapped form of the nullable string read, where a zero first byte gives null.
    */
   public String readNullableStringB(byte dummy) {
      try {
         // Reads data[cursor] without consuming it; only the zero case advances the cursor here,
         // and readCString consumes the terminator otherwise.
         if(this.data[this.position * -108120125] == 0) {
            this.position += 442822891;
            return null;
         }

         return this.readCString(2007858539);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.al(").append(')').toString());
      }
   }

   /**
    * Reads two bytes big-endian, unsigned.
    */
   public int readUnsignedShortCopy() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 1] & 255) + ((this.data[this.position * -108120125 - 2] & 255) << 8);
   }

   public int readUnsignedShortCopy2() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 1] & 255) + ((this.data[this.position * -108120125 - 2] & 255) << 8);
   }

   /**
    * Reads two bytes big-endian, signed -32768..32767.
    */
   public int readSignedShortCopy() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 1] & 255) + ((this.data[this.position * -108120125 - 2] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Reads three bytes big-endian, unsigned.
    */
   public int readMediumCopy() {
      this.position += 1328468673;
      return (this.data[-108120125 * this.position - 1] & 255) + (((this.data[-108120125 * this.position - 2] & 255) << 8) + ((this.data[-108120125 * this.position - 3] & 255) << 16));
   }

   public int readMediumCopy2() {
      this.position += 1328468673;
      return (this.data[-108120125 * this.position - 1] & 255) + (((this.data[-108120125 * this.position - 2] & 255) << 8) + ((this.data[-108120125 * this.position - 3] & 255) << 16));
   }

   public int readMediumCopy3() {
      this.position += 1328468673;
      return (this.data[-108120125 * this.position - 1] & 255) + (((this.data[-108120125 * this.position - 2] & 255) << 8) + ((this.data[-108120125 * this.position - 3] & 255) << 16));
   }

   /**
    * Peeks at the first byte to choose the width. Under 128 it is the whole value, 0..127;
    * otherwise two big-endian bytes minus 32768 give 0..32767. Example: 0x05 gives 5, and 0x80
    * 0xC8 gives 200.
    */
   public int readUnsignedSmart(byte dummy) {
      try {
         if((this.data[this.position * -108120125] & 255) < 128) {
            return this.readUnsignedByte(-103800226);
         }

         return this.readUnsignedShort(-1207314256) - 32768;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bn(").append(')').toString());
      }
   }

   /**
    * Reads two bytes, low first, and sign-extends values above 32767.
    */
   public int readSignedShortLECopy4() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Reads four bytes big-endian.
    */
   public int readIntCopy2() {
      this.position += 1771291564;
      return ((this.data[this.position * -108120125 - 4] & 255) << 24) + ((this.data[this.position * -108120125 - 3] & 255) << 16) + ((this.data[this.position * -108120125 - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] & 255);
   }

   /**
    * Reads a little-endian int, with the highest byte at cursor-1.
    */
   public int readIntLECopy3() {
      this.position += 1771291564;
      return ((this.data[-108120125 * this.position - 1] & 255) << 24) + ((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[-108120125 * this.position - 3] & 255) << 8) + (this.data[this.position * -108120125 - 4] & 255);
   }

   public void writeLong40Copy2(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   public int readIntLECopy4() {
      this.position += 1771291564;
      return ((this.data[-108120125 * this.position - 1] & 255) << 24) + ((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[-108120125 * this.position - 3] & 255) << 8) + (this.data[this.position * -108120125 - 4] & 255);
   }

   /**
    * Reads one unsigned byte as bits 32..39 plus an unsigned int as bits 0..31.
    */
   public long readLong40Copy() {
      return ((this.readUnsignedByte(-160071892) & 0xffffffffL) << 32) + (this.readInt((byte)21) & 0xffffffffL);
   }

   public long readLong40Copy2() {
      return ((this.readUnsignedByte(-19160260) & 0xffffffffL) << 32) + (this.readInt((byte)23) & 0xffffffffL);
   }

   /**
    * Writes the low 24 bits big-endian; higher bits are dropped.
    */
   public void writeMedium(int value, byte dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.u(").append(')').toString());
      }
   }

   /**
    * Reads an unsigned short as bits 32..47, then the unsigned int below it: 00 01 00 00 00 02
    * gives 4294967298.
    */
   public long readLong48Copy() {
      return ((this.readUnsignedShort(-1207314256) & 0xffffffffL) << 32) + (this.readInt((byte)-60) & 0xffffffffL);
   }

   /**
    * Reads two ints, high first, each masked to unsigned before they are combined.
    */
   public long readLongCopy() {
      return ((this.readInt((byte)15) & 0xffffffffL) << 32) + (this.readInt((byte)-63) & 0xffffffffL);
   }

   public long readLongCopy2() {
      return ((this.readInt((byte)-66) & 0xffffffffL) << 32) + (this.readInt((byte)49) & 0xffffffffL);
   }

   public long readLongCopy3() {
      return ((this.readInt((byte)-96) & 0xffffffffL) << 32) + (this.readInt((byte)31) & 0xffffffffL);
   }

   /**
    * Reads 1..8 bytes big-endian into the low end of a long; any other size throws
    * IllegalArgumentException.
    */
   public long readLongOfSizeCopy(int size) {
      if(--size >= 0 && size <= 7) {
         long value = 0L;

         for(int shift = size * 8; shift >= 0; shift -= 8) {
            value |= (this.data[(this.position += 442822891) * -108120125 - 1] & 0xffL) << shift;
         }

         return value;
      }

      throw new IllegalArgumentException();
   }

   public long readLongOfSizeCopy2(int size) {
      if(--size >= 0 && size <= 7) {
         long value = 0L;

         for(int shift = size * 8; shift >= 0; shift -= 8) {
            value |= (this.data[(this.position += 442822891) * -108120125 - 1] & 0xffL) << shift;
         }

         return value;
      }

      throw new IllegalArgumentException();
   }

   public long readLongOfSizeCopy3(int size) {
      if(--size >= 0 && size <= 7) {
         long value = 0L;

         for(int shift = size * 8; shift >= 0; shift -= 8) {
            value |= (this.data[(this.position += 442822891) * -108120125 - 1] & 0xffL) << shift;
         }

         return value;
      }

      throw new IllegalArgumentException();
   }

   /**
    * Reinterprets the bits of a big-endian int as a float.
    */
   public float readFloatCopy() {
      return Float.intBitsToFloat(this.readInt((byte)-41));
   }

   /**
    * A zero first byte is consumed and gives null; anything else is read as a terminated string.
    */
   public String readNullableStringCopy2() {
      if(this.data[this.position * -108120125] == 0) {
         this.position += 442822891;
         return null;
      }

      return this.readCString(2007858539);
   }

   public String readNullableStringCopy3() {
      if(this.data[this.position * -108120125] == 0) {
         this.position += 442822891;
         return null;
      }

      return this.readCString(2007858539);
   }

   /**
    * Writes the low six bytes of value big-endian.
    */
   public void writeLong48Copy4(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   // XTEA encipher of every whole 8-byte block before the current position.
   public void encryptXteaAll(int[] key, byte dummy) {
      try {
         // With the cursor at 21 there are two blocks: bytes 16..20 stay as plaintext and the
         // cursor ends at 16.
         int blocks = this.position * -108120125 / 8;
         // Always starts at data[0], so any header in front of the payload is enciphered too.
         this.position = 0;

         for(int block = 0; block < blocks; ++block) {
            int v0 = this.readInt((byte)-73);
            int v1 = this.readInt((byte)-58);
            int sum = 0;
            int delta = -1640531527;
            int rounds = 32;

            while(rounds-- > 0) {
               v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
               sum += delta;
               v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            }

            // Moves back eight bytes over the pair just read before writing the enciphered pair.
            this.position -= -752384168;
            this.writeInt(v0, (byte)33);
            this.writeInt(v1, (byte)1);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.be(").append(')').toString());
      }
   }

   /**
    * Deciphers the whole blocks in [start, end) in place and restores the cursor afterwards.
    */
   public void decryptXteaCopy(int[] key, int start, int end) {
      int savedPosition = this.position * -108120125;
      this.position = 442822891 * start;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-50);
         int v1 = this.readInt((byte)-47);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
            sum -= delta;
            v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)67);
         this.writeInt(v1, (byte)25);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Requires a zero byte before a terminated string and throws IllegalStateException otherwise.
    */
   public String readVersionedStringCopy2() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int start = this.position * -108120125;

      while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         ;
      }

      int length = -108120125 * this.position - start - 1;
      if(0 == length) {
         return "";
      }

      return Cp1252.decode(this.data, start, length, (byte)0);
   }

   public int readSignedShortLECopy5() {
      this.position += 885645782;
      int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   public String readVersionedStringCopy3() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int start = this.position * -108120125;

      while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         ;
      }

      int length = -108120125 * this.position - start - 1;
      if(0 == length) {
         return "";
      }

      return Cp1252.decode(this.data, start, length, (byte)0);
   }

   /**
    * Reads three bytes big-endian, then values above 8388607 lose 2^24: FF FF FF gives -1.
    */
   public int readSignedMediumCopy() {
      this.position += 1328468673;
      int value = ((this.data[-108120125 * this.position - 3] & 255) << 16) + ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[-108120125 * this.position - 1] & 255);
      if(value > 8388607) {
         value -= 16777216;
      }

      return value;
   }

   /**
    * Reads the zero-byte, varint-length UTF-8 layout and checks the length against the array
    * before decoding.
    */
   public String readUtf8StringCopy2() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int length = this.readVarInt((byte)-50);
      if(length + this.position * -108120125 > this.data.length) {
         throw new IllegalStateException("");
      }

      String value = PacketBuilder.decodeUtf8(this.data, -108120125 * this.position, length);
      this.position += length * 442822891;
      return value;
   }

   /**
    * Stores value + 128 in one byte: 5 becomes 133, and -128 becomes 0.
    */
   public void writeByteOffset(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bw(").append(')').toString());
      }
   }

   public String readUtf8StringCopy3() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int length = this.readVarInt((byte)-36);
      if(length + this.position * -108120125 > this.data.length) {
         throw new IllegalStateException("");
      }

      String value = PacketBuilder.decodeUtf8(this.data, -108120125 * this.position, length);
      this.position += length * 442822891;
      return value;
   }

   /**
    * A one-byte form gives -64..63, and a two-byte form gives -16384..16383.
    */
   public int readSignedSmartCopy() {
      if((this.data[this.position * -108120125] & 255) < 128) {
         return this.readUnsignedByte(1039643450) - 64;
      }

      return this.readUnsignedShort(-1207314256) - 49152;
   }

   public int readSignedSmartCopy2() {
      if((this.data[this.position * -108120125] & 255) < 128) {
         return this.readUnsignedByte(660778965) - 64;
      }

      return this.readUnsignedShort(-1207314256) - 49152;
   }

   /**
    * Returns 0..127 from one byte, or 0..32767 from two bytes with the top bit set.
    */
   public int readUnsignedSmartCopy() {
      if((this.data[this.position * -108120125] & 255) < 128) {
         return this.readUnsignedByte(1121218746);
      }

      return this.readUnsignedShort(-1207314256) - 32768;
   }

   /**
    * Sums 32767 for each continuation smart, plus the final part.
    */
   public int readIncrementalSmartCopy3() {
      int total = 0;

      int part;
      for(part = this.readUnsignedSmart((byte)14); part == 32767; part = this.readUnsignedSmart((byte)14)) {
         total += 32767;
      }

      return total + part;
   }

   /**
    * Returns 128 minus the stored byte as a signed byte.
    */
   public byte readByteComplementSignedCopy() {
      return (byte)(128 - this.data[(this.position += 442822891) * -108120125 - 1]);
   }

   public int readIncrementalSmartCopy4() {
      int total = 0;

      int part;
      for(part = this.readUnsignedSmart((byte)14); part == 32767; part = this.readUnsignedSmart((byte)14)) {
         total += 32767;
      }

      return total + part;
   }

   /**
    * Reads two bytes, low first, as a signed value; bytes 0xFE 0xFF give -2.
    */
   public int readShortLE(int dummy) {
      try {
         this.position += 885645782;
         int value = (this.data[this.position * -108120125 - 2] & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
         if(value > 32767) {
            value -= 65536;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.cm(").append(')').toString());
      }
   }

   // Appends the CRC of the bytes from start to the current position and returns it.
   public int writeCrc(int start, int dummy) {
      try {
         // start lets the checksum skip a header; the range ends at the cursor before the CRC
         // itself is written.
         int crc = crc32(this.data, start, -108120125 * this.position);
         this.writeInt(crc, (byte)55);
         return crc;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.bu(").append(')').toString());
      }
   }

   public byte readByteComplementSignedCopy2() {
      return (byte)(128 - this.data[(this.position += 442822891) * -108120125 - 1]);
   }

   /**
    * Writes the low 48 bits big-endian in six bytes; readLong48 reads them back.
    */
   public void writeLong48(long value) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.k(").append(')').toString());
      }
   }

   /**
    * Returns -1 for the short value 32767, the masked int for a negative first byte, and the
    * unsigned short otherwise.
    */
   public int readNullableLargeSmartCopy() {
      if(this.data[-108120125 * this.position] < 0) {
         return this.readInt((byte)-40) & Integer.MAX_VALUE;
      }

      int value = this.readUnsignedShort(-1207314256);
      if(value == 32767) {
         return -1;
      }

      return value;
   }

   public int readLargeSmartCopy3() {
      if(this.data[-108120125 * this.position] < 0) {
         return this.readInt((byte)-10) & Integer.MAX_VALUE;
      }

      return this.readUnsignedShort(-1207314256);
   }

   /**
    * Negates the stored byte and masks it to 0..255.
    */
   public int readMinusByteCopy() {
      return 0 - this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   int readVarIntCopy2() {
      byte current = this.data[(this.position += 442822891) * -108120125 - 1];
      int result = 0;

      for(; current < 0; current = this.data[(this.position += 442822891) * -108120125 - 1]) {
         result = (result | current & 127) << 7;
      }

      return result | current;
   }

   /**
    * Reads four bytes big-endian, assembled from cursor-4 up to cursor-1 after a single four-step
    * advance.
    */
   public int readInt(byte dummy) {
      try {
         this.position += 1771291564;
         return ((this.data[this.position * -108120125 - 4] & 255) << 24) + ((this.data[this.position * -108120125 - 3] & 255) << 16) + ((this.data[this.position * -108120125 - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] & 255);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ac(").append(')').toString());
      }
   }

   /**
    * Enciphers the whole blocks before the cursor, starting at data[0].
    */
   public void encryptXteaAllCopy2(int[] key) {
      int blocks = this.position * -108120125 / 8;
      this.position = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)15);
         int v1 = this.readInt((byte)25);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
            sum += delta;
            v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)86);
         this.writeInt(v1, (byte)28);
      }
   }

   /**
    * Enciphers in place and leaves the cursor at the end of the last whole block.
    */
   public void encryptXteaAllCopy3(int[] key) {
      int blocks = this.position * -108120125 / 8;
      this.position = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)3);
         int v1 = this.readInt((byte)8);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
            sum += delta;
            v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)125);
         this.writeInt(v1, (byte)37);
      }
   }

   /**
    * Enciphers every whole eight-byte block from data[0] up to the cursor.
    */
   public void encryptXteaAllCopy4(int[] key) {
      int blocks = this.position * -108120125 / 8;
      this.position = 0;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-51);
         int v1 = this.readInt((byte)17);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
            sum += delta;
            v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)22);
         this.writeInt(v1, (byte)100);
      }
   }

   /**
    * Enciphers the whole blocks in [start, end) and then restores the cursor.
    */
   public void encryptXteaCopy2(int[] key, int start, int end) {
      int savedPosition = -108120125 * this.position;
      this.position = start * 442822891;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)36);
         int v1 = this.readInt((byte)-37);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)29);
         this.writeInt(v1, (byte)99);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Enciphers (end - start) / 8 blocks starting at start and puts the cursor back afterwards.
    */
   public void encryptXteaCopy3(int[] key, int start, int end) {
      int savedPosition = -108120125 * this.position;
      this.position = start * 442822891;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)25);
         int v1 = this.readInt((byte)83);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)45);
         this.writeInt(v1, (byte)71);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Enciphers the range in place; any bytes after the last whole block are untouched.
    */
   public void encryptXteaCopy4(int[] key, int start, int end) {
      int savedPosition = -108120125 * this.position;
      this.position = start * 442822891;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-38);
         int v1 = this.readInt((byte)-102);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)77);
         this.writeInt(v1, (byte)37);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Returns -1 when the two-byte form holds 32767.
    */
   public int readNullableLargeSmartCopy2() {
      if(this.data[-108120125 * this.position] < 0) {
         return this.readInt((byte)84) & Integer.MAX_VALUE;
      }

      int value = this.readUnsignedShort(-1207314256);
      if(value == 32767) {
         return -1;
      }

      return value;
   }

   public void writeLong48Copy5(long value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)((int)value);
   }

   /**
    * Deciphers the whole blocks in [start, end) and restores the cursor.
    */
   public void decryptXteaCopy2(int[] key, int start, int end) {
      int savedPosition = this.position * -108120125;
      this.position = 442822891 * start;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-52);
         int v1 = this.readInt((byte)-40);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
            sum -= delta;
            v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)86);
         this.writeInt(v1, (byte)45);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Runs the XTEA decipher rounds over the range, starting from the wrapped sum of 32 deltas.
    */
   public void decryptXteaCopy3(int[] key, int start, int end) {
      int savedPosition = this.position * -108120125;
      this.position = 442822891 * start;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-79);
         int v1 = this.readInt((byte)-21);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
            sum -= delta;
            v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)52);
         this.writeInt(v1, (byte)38);
      }

      this.position = savedPosition * 442822891;
   }

   /**
    * Writes the least significant byte first, wrapped through ErrorWrapper on failure.
    */
   public void writeIntLECopy(int value, int dummy) {
      try {
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
         this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.l(").append(')').toString());
      }
   }

   /**
    * Replaces data[0] up to the cursor with a short byte count and the modPow result, leaving the
    * cursor just after them.
    */
   public void rsaEncryptCopy(BigInteger exponent, BigInteger modulus) {
      int length = this.position * -108120125;
      this.position = 0;
      byte[] plain = new byte[length];
      this.readBytes(plain, 0, length, (byte)14);
      BigInteger plainValue = new BigInteger(plain);
      BigInteger encryptedValue = plainValue.modPow(exponent, modulus);
      byte[] encrypted = encryptedValue.toByteArray();
      this.position = 0;
      this.writeShort(encrypted.length, -584853170);
      this.writeBytes(encrypted, 0, encrypted.length, -1337443338);
   }

   /**
    * Returns 128 minus the stored byte, masked: a stored 118 gives 10.
    */
   public int readByteComplementUnsignedCopy() {
      return 128 - this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   /**
    * Appends the CRC-32 of data[start..cursor) as a big-endian int and returns the same value.
    */
   public int writeCrcCopy2(int start) {
      int crc = crc32(this.data, start, -108120125 * this.position);
      this.writeInt(crc, (byte)86);
      return crc;
   }

   /**
    * Compares the trailing int with the CRC-32 of everything before it; the cursor ends where it
    * started.
    */
   public boolean checkCrcCopy2() {
      this.position -= 1771291564;
      int computed = crc32(this.data, 0, this.position * -108120125);
      int stored = this.readInt((byte)75);
      return computed == stored;
   }

   public boolean checkCrcCopy3() {
      this.position -= 1771291564;
      int computed = crc32(this.data, 0, this.position * -108120125);
      int stored = this.readInt((byte)-2);
      return computed == stored;
   }

   /**
    * Reads two bytes, low first, unsigned.
    */
   public int readUnsignedShortLECopy2() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   /**
    * Writes four bytes, least significant first.
    */
   public void writeIntLECopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
   }

   /**
    * A non-zero first byte, or a length that runs past the array, throws IllegalStateException.
    */
   public String readUtf8StringCopy4() {
      if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         throw new IllegalStateException("");
      }

      int length = this.readVarInt((byte)-114);
      if(length + this.position * -108120125 > this.data.length) {
         throw new IllegalStateException("");
      }

      String value = PacketBuilder.decodeUtf8(this.data, -108120125 * this.position, length);
      this.position += length * 442822891;
      return value;
   }

   /**
    * Stores value + 128, which readByteSubtracted turns back into value.
    */
   public void writeByteOffsetCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
   }

   /**
    * Stores the low byte of -value.
    */
   public void writeNegByteCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(0 - value);
   }

   /**
    * Stores 128 - value.
    */
   public void writeByteComplementCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(128 - value);
   }

   /**
    * Removes 128 and masks: a stored 133 gives 5.
    */
   public int readByteSubtractedCopy() {
      return this.data[(this.position += 442822891) * -108120125 - 1] - 128 & 255;
   }

   public int readByteSubtractedCopy2() {
      return this.data[(this.position += 442822891) * -108120125 - 1] - 128 & 255;
   }

   public int readByteSubtractedCopy3() {
      return this.data[(this.position += 442822891) * -108120125 - 1] - 128 & 255;
   }

   /**
    * Negates the stored byte and masks it: 0xFB gives 5.
    */
   public int readMinusByteCopy2() {
      return 0 - this.data[(this.position += 442822891) * -108120125 - 1] & 255;
   }

   /**
    * Writes the low byte plus 128, then the high byte.
    */
   public void writeShortLEOffsetCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * A length larger than the cursor minus two points before the start of the array and throws,
    * and the catch wraps it.
    */
   public void writeLengthShort(int length, byte dummy) {
      try {
         this.data[-108120125 * this.position - length - 2] = (byte)(length >> 8);
         this.data[this.position * -108120125 - length - 1] = (byte)length;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.as(").append(')').toString());
      }
   }

   /**
    * Removes 128 from the stored byte and returns the result signed.
    */
   public byte readByteOffsetCopy2() {
      return (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
   }

   /**
    * The first byte is the low byte minus 128, and the second is the high byte.
    */
   public int readUnsignedShortLEOffsetCopy2() {
      this.position += 885645782;
      return (this.data[this.position * -108120125 - 2] - 128 & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
   }

   /**
    * Returns the negated stored byte as a signed byte.
    */
   public byte readNegatedByteCopy() {
      return (byte)(0 - this.data[(this.position += 442822891) * -108120125 - 1]);
   }

   public void writeString(String text, short dummy) {
      try {
         if(text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
         }

         // encodeCp1252 writes at the current offset and returns how many bytes it wrote; that
         // count times the step advances the cursor before the terminator is added.
         this.position += TileDataLoader.encodeCp1252(text, 0, text.length(), this.data, -108120125 * this.position, (byte)109) * 442822891;
         this.data[(this.position += 442822891) * -108120125 - 1] = 0;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.o(").append(')').toString());
      }
   }

   /**
    * Enciphers the blocks in [start, end) and restores the saved cursor.
    */
   public void encryptXteaCopy5(int[] key, int start, int end) {
      int savedPosition = -108120125 * this.position;
      this.position = start * 442822891;
      int blocks = (end - start) / 8;

      for(int block = 0; block < blocks; ++block) {
         int v0 = this.readInt((byte)-45);
         int v1 = this.readInt((byte)34);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
         }

         this.position -= -752384168;
         this.writeInt(v0, (byte)82);
         this.writeInt(v1, (byte)97);
      }

      this.position = savedPosition * 442822891;
   }

   // Expects a zero version byte followed by a null-terminated string.
   public String readCStringAF(int dummy) {
      try {
         // A non-zero first byte throws IllegalStateException, and the catch wraps it.
         if(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
            throw new IllegalStateException("");
         }

         // The text starts right after the zero byte.
         int start = this.position * -108120125;

         while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
            ;
         }

         int length = -108120125 * this.position - start - 1;
         if(0 == length) {
            return "";
         }

         return Cp1252.decode(this.data, start, length, (byte)0);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.af(").append(')').toString());
      }
   }

   /**
    * Writes the high byte first, then the low byte plus 128.
    */
   public void writeShortOffsetCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(128 + value);
   }

   /**
    * Writes the low byte plus 128, then the high byte.
    */
   public void writeShortLEOffsetCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * Copies source[offset .. offset+length) to the cursor.
    */
   public void writeBytesCopy3(byte[] source, int offset, int length) {
      for(int index = offset; index < length + offset; ++index) {
         this.data[(this.position += 442822891) * -108120125 - 1] = source[index];
      }
   }

   /**
    * Reads two bytes, low first, unsigned 0..65535.
    */
   public int readUnsignedShortLECopy3() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   public int readUnsignedShortLECopy4() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   public int readUnsignedShortLECopy5() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   public void writeBufferCopy3(PacketBuffer buffer) {
      this.writeBytes(buffer.data, 0, buffer.position * -108120125, -1337443338);
   }

   public byte readByteComplementSignedCopy3() {
      return (byte)(128 - this.data[(this.position += 442822891) * -108120125 - 1]);
   }

   public int readUnsignedShortLECopy6() {
      this.position += 885645782;
      return (this.data[-108120125 * this.position - 2] & 255) + ((this.data[-108120125 * this.position - 1] & 255) << 8);
   }

   /**
    * Removes 128 from the low byte, which comes first; the high byte follows unchanged.
    */
   public int readUnsignedShortLEOffsetCopy3() {
      this.position += 885645782;
      return (this.data[this.position * -108120125 - 2] - 128 & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
   }

   /**
    * Reads three bytes big-endian and sign-extends above 8388607: 0x80 0x00 0x00 gives 8388608 -
    * 16777216 = -8388608.
    */
   public int readMediumAB(int dummy) {
      try {
         this.position += 1328468673;
         int value = ((this.data[-108120125 * this.position - 3] & 255) << 16) + ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[-108120125 * this.position - 1] & 255);
         if(value > 8388607) {
            value -= 16777216;
         }

         return value;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ab(").append(')').toString());
      }
   }

   /**
    * Takes its array from BufferPool.getBuffer rather than takeBuffer and starts the cursor at 0.
    */
   public PacketBuffer(int size) {
      try {
         this.data = BufferPool.getBuffer(size, -1175904898);
         this.position = 0;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.<init>(").append(')').toString());
      }
   }

   public int readUnsignedShortLEOffsetCopy4() {
      this.position += 885645782;
      return (this.data[this.position * -108120125 - 2] - 128 & 255) + ((this.data[this.position * -108120125 - 1] & 255) << 8);
   }

   /**
    * Reads an unsigned short for bits 32..47, then an unsigned int below it.
    */
   public long readLong48Copy2() {
      return ((this.readUnsignedShort(-1207314256) & 0xffffffffL) << 32) + (this.readInt((byte)-35) & 0xffffffffL);
   }

   /**
    * Writes four bytes, least significant first.
    */
   public void writeIntLECopy3(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
   }

   /**
    * Stores value + 128 in one byte.
    */
   public void writeByteOffsetCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value + 128);
   }

   /**
    * Writes the bytes in the order 16..23, 24..31, 0..7, 8..15.
    */
   public void writeIntInverseMiddleCopy(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * Writes two bytes, low first.
    */
   public void writeShortLECopy4(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   /**
    * Copies length bytes from the cursor into target starting at offset, unchanged; rsaEncrypt
    * uses it to take out the written prefix.
    */
   public void readBytes(byte[] target, int offset, int length, byte dummy) {
      try {
         for(int index = offset; index < length + offset; ++index) {
            target[index] = this.data[(this.position += 442822891) * -108120125 - 1];
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.aw(").append(')').toString());
      }
   }

   /**
    * High byte first and low byte minus 128, then sign-extended.
    */
   public int readSignedShortOffsetCopy2() {
      this.position += 885645782;
      int value = ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] - 128 & 255);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   public int readSignedShortOffsetCopy3() {
      this.position += 885645782;
      int value = ((this.data[-108120125 * this.position - 2] & 255) << 8) + (this.data[this.position * -108120125 - 1] - 128 & 255);
      if(value > 32767) {
         value -= 65536;
      }

      return value;
   }

   /**
    * Steps back four bytes, compares the stored CRC with the computed one, and returns to the end.
    */
   public boolean checkCrcCopy4() {
      this.position -= 1771291564;
      int computed = crc32(this.data, 0, this.position * -108120125);
      int stored = this.readInt((byte)25);
      return computed == stored;
   }

   /**
    * Writes three bytes in the order 16..23, 0..7, 8..15.
    */
   public void writeMediumMiddleCopy2(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   public void writeMediumMiddleCopy3(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
   }

   // Writes a zero version byte followed by the null-terminated string.
   public void writeStringAZ(String text, int dummy) {
      try {
         // Character 0 is rejected because the reader would take it as the end of the string.
         if(text.indexOf(0) >= 0) {
            throw new IllegalArgumentException("");
         }

         // The leading zero byte is the one that readCStringAF and readVersionedStringCopy require
         // before the text.
         this.data[(this.position += 442822891) * -108120125 - 1] = 0;
         this.position += TileDataLoader.encodeCp1252(text, 0, text.length(), this.data, this.position * -108120125, (byte)118) * 442822891;
         this.data[(this.position += 442822891) * -108120125 - 1] = 0;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.az(").append(')').toString());
      }
   }

   /**
    * Writes four bytes, least significant first.
    */
   public void writeIntLECopy4(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
   }

   public void writeIntLECopy5(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
   }

   /**
    * Rejects character 0, then writes the encoded text and a zero terminator.
    */
   public void writeStringCopy2(String text) {
      if(text.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      }

      this.position += TileDataLoader.encodeCp1252(text, 0, text.length(), this.data, -108120125 * this.position, (byte)22) * 442822891;
      this.data[(this.position += 442822891) * -108120125 - 1] = 0;
   }

   public void writeIntLECopy6(int value) {
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)value;
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 8);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 16);
      this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(value >> 24);
   }

   /**
    * Reads a little-endian int, with the highest byte at cursor-1.
    */
   public int readIntLECopy5() {
      this.position += 1771291564;
      return ((this.data[-108120125 * this.position - 1] & 255) << 24) + ((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[-108120125 * this.position - 3] & 255) << 8) + (this.data[this.position * -108120125 - 4] & 255);
   }

   /**
    * Reads up to a zero terminator and leaves the cursor past it.
    */
   public String readCStringCopy2() {
      int start = this.position * -108120125;

      while(this.data[(this.position += 442822891) * -108120125 - 1] != 0) {
         ;
      }

      int length = -108120125 * this.position - start - 1;
      if(length == 0) {
         return "";
      }

      return Cp1252.decode(this.data, start, length, (byte)0);
   }

   /**
    * Reads a little-endian int, summed from the lowest byte upward.
    */
   public int readIntLECopy6() {
      this.position += 1771291564;
      return (this.data[this.position * -108120125 - 4] & 255) + (((this.data[this.position * -108120125 - 3] & 255) << 8) + (((this.data[this.position * -108120125 - 2] & 255) << 16) + ((this.data[this.position * -108120125 - 1] & 255) << 24)));
   }

   public byte readByteCopy2() {
      return this.data[(this.position += 442822891) * -108120125 - 1];
   }

   /**
    * Same order as readIntME: 33 44 11 22 gives 0x11223344.
    */
   public int readIntMiddleCopy() {
      this.position += 1771291564;
      return ((this.data[-108120125 * this.position - 4] & 255) << 8) + (((this.data[-108120125 * this.position - 1] & 255) << 16) + ((this.data[-108120125 * this.position - 2] & 255) << 24)) + (this.data[this.position * -108120125 - 3] & 255);
   }

   /**
    * Same order as readIntIME: 22 11 44 33 gives 0x11223344.
    */
   public int readIntInverseMiddleCopy2() {
      this.position += 1771291564;
      return (this.data[-108120125 * this.position - 2] & 255) + (((this.data[this.position * -108120125 - 1] & 255) << 8) + (((this.data[-108120125 * this.position - 4] & 255) << 16) + ((this.data[this.position * -108120125 - 3] & 255) << 24)));
   }

   public int readIntInverseMiddleCopy3() {
      this.position += 1771291564;
      return (this.data[-108120125 * this.position - 2] & 255) + (((this.data[this.position * -108120125 - 1] & 255) << 8) + (((this.data[-108120125 * this.position - 4] & 255) << 16) + ((this.data[this.position * -108120125 - 3] & 255) << 24)));
   }

   /**
    * Reads an unsigned short as bits 32..47, then an unsigned int; writeLong48 writes this layout.
    */
   public long readLong48(int dummy) {
      try {
         return ((this.readUnsignedShort(-1207314256) & 0xffffffffL) << 32) + (this.readInt((byte)6) & 0xffffffffL);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.ax(").append(')').toString());
      }
   }

   /**
    * Copies bytes into target with 128 removed from each.
    */
   public void readBytesOffsetCopy(byte[] target, int offset, int length) {
      for(int index = offset; index < length + offset; ++index) {
         target[index] = (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
      }
   }

   public void readBytesOffsetCopy2(byte[] target, int offset, int length) {
      for(int index = offset; index < length + offset; ++index) {
         target[index] = (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - 128);
      }
   }

   /**
    * Builds a markup tag with the color in lowercase hex and no padding: 0xff00 gives
    * "<col=ff00>", and a negative color gives eight hex digits.
    */
   static String colorTag(int color, int dummy) {
      try {
         return "<col=" + Integer.toHexString(color) + ">";
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.c(").append(')').toString());
      }
   }

   static {
      int index;
      int crc;
      int bit;
      int shifted;
      // For each byte value, eight rounds of shifting right, XORing in the polynomial whenever the
      // bit shifted out is 1, give that byte's CRC-32 table entry.
      for(index = 0; index < 256; ++index) {
         crc = index;

         for(bit = 0; bit < 8; ++bit) {
            if(1 == (crc & 1)) {
               shifted = crc >>> 1;
               crc = shifted ^ -306674912;
            } else {
               crc >>>= 1;
            }
         }

         CRC32_TABLE[index] = crc;
      }

      // The 64-bit table is filled by the same loop with the 64-bit polynomial; crc is reused here
      // as the round counter.
      CRC64_TABLE = new long[256];

      for(index = 0; index < 256; ++index) {
         long crc64 = (long)index;

         for(crc = 0; crc < 8; ++crc) {
            if((crc64 & 1L) == 1L) {
               crc64 = crc64 >>> 1 ^ -3932672073523589310L;
            } else {
               crc64 >>>= 1;
            }
         }

         CRC64_TABLE[index] = crc64;
      }

   }

   /**
    * Reads four bytes big-endian through readInt.
    */
   public int readIntAC(byte dummy) {
      return this.readInt(dummy);
   }

   public int readByteAC(byte dummy) {
      return this.readInt(dummy);
   }

   /**
    * Reads a terminated string; a lone zero gives "".
    */
   public String readString(int dummy) {
      return this.readCString(dummy);
   }

   public String readName(int dummy) {
      return this.readCString(dummy);
   }

   public String readStringValue(int dummy) {
      return this.readCString(dummy);
   }

   /**
    * The byte overload goes to the nullable reader, so a lone zero gives null here, while the int
    * overload above gives "" for the same bytes.
    */
   public String readString(byte dummy) {
      return this.readNullableStringB(dummy);
   }

   /**
    * Reads eight bytes big-endian through readLong.
    */
   public long readLongA(int dummy) {
      return this.readLong(dummy);
   }

   /**
    * Reads an unsigned smart, 0..32767.
    */
   public int readSmartE(byte dummy) {
      return this.readUnsignedSmart(dummy);
   }

   /**
    * Reads an unsigned smart: one byte for 0..127, two bytes otherwise.
    */
   public int readSmart(int dummy) {
      return this.readUnsignedSmart((byte)dummy);
   }

   /**
    * Reads an unsigned smart, 0..32767.
    */
   public int readUShortSmart(byte dummy) {
      return this.readUnsignedSmart(dummy);
   }

   /**
    * Reads an unsigned smart through readUnsignedSmart.
    */
   public int readSmartA(int dummy) {
      return this.readUnsignedSmart((byte)dummy);
   }

   /**
    * Reads a big-endian signed short, -32768..32767.
    */
   public int readShort(int dummy) {
      return this.readSignedShort(dummy);
   }

   /**
    * Reads through readSignedShort, giving -32768..32767.
    */
   public int readShortSub(int dummy) {
      return this.readSignedShort(dummy);
   }

   // Called with readSignedShort's own check value (-1852664359): the same 2-byte read.
   public int readInt(int dummy) {
      return this.readSignedShort(dummy);
   }

   // The first commit's writeMedium calls pass an int check: the one 3-byte writer that takes one.
   public void writeMedium(int value, int dummy) {
      this.writeMediumInverseMiddle(value, dummy);
   }

   /**
    * Reads a signed smart: -64..63 from one byte, -16384..16383 from two.
    */
   public int readSmartB(int dummy) {
      return this.readSignedSmart(dummy);
   }

   /**
    * Returns the array to the pool and sets data to null.
    */
   public void release(short dummy) {
      this.releaseBuffer(dummy);
   }

   /**
    * Same release path as releaseBuffer.
    */
   public void free(short dummy) {
      this.releaseBuffer(dummy);
   }

   /**
    * Sums continuation smarts of 32767 plus the final part.
    */
   public int readBigSmartB(byte dummy) {
      return this.readIncrementalSmart(dummy);
   }

   /**
    * Returns -1 for the short value 32767, and otherwise the short or masked int.
    */
   public int readSmartInt(int dummy) {
      return this.readLargeId(dummy);
   }

   /**
    * Reads one signed byte.
    */
   public byte readSignedByte(int dummy) {
      return this.readByte(dummy);
   }

   /**
    * Removes 128 and masks to 0..255.
    */
   public int readUnsignedByteAdd(int dummy) {
      return this.readByteSubtracted(dummy);
   }

   /**
    * Returns the stored byte minus 128, masked to 0..255.
    */
   public int readUnsignedByteC(int dummy) {
      return this.readByteSubtracted(dummy);
   }

   public int readBitsHash(int dummy) {
      return this.readByteSubtracted(dummy);
   }

   /**
    * Returns 128 minus the stored byte, masked to 0..255.
    */
   public int readUnsignedByteSub(int dummy) {
      return this.readByteComplementUnsigned(dummy);
   }

   /**
    * Returns the negated stored byte, signed.
    */
   public byte readByteNeg(byte dummy) {
      return this.readNegatedByte(dummy);
   }

   /**
    * Returns the negated stored byte, signed, through readNegatedByte.
    */
   public byte readByteNegate(int dummy) {
      return this.readNegatedByte((byte)dummy);
   }

   /**
    * Returns 128 minus the stored byte as a signed byte.
    */
   public byte readByteSubtract(byte dummy) {
      return this.readByteComplementSigned(dummy);
   }

   /**
    * Reads one unsigned byte, 0..255.
    */
   public int readOpcode(int dummy) {
      return this.readUnsignedByte(dummy);
   }

   /**
    * Reads three bytes big-endian, unsigned.
    */
   public int readMediumInt(int dummy) {
      return this.readMedium(dummy);
   }

   public int readUnsignedShortCM(byte dummy) {
      return this.readShortLE(dummy);
   }

   /**
    * Reads the low byte minus 128 first, then the high byte, signed.
    */
   public int readShortLEAdd(int dummy) {
      return this.readShortAddLE(dummy);
   }

   /**
    * Copies bytes unchanged from the cursor into target.
    */
   public void readBytesAW(byte[] target, int offset, int length, byte dummy) {
      this.readBytes(target, offset, length, dummy);
   }

   /**
    * Copies length bytes unchanged from the cursor into target.
    */
   public void readBytesInto(byte[] target, int offset, int length, byte dummy) {
      this.readBytes(target, offset, length, dummy);
   }

   /**
    * Writes two bytes, high first.
    */
   public void writeShortQ(int value, int dummy) {
      this.writeShort(value, dummy);
   }

   /**
    * Writes two bytes big-endian through writeShort.
    */
   public void writeShortBE(int value, int dummy) {
      this.writeShort(value, dummy);
   }

   /**
    * Writes two bytes big-endian.
    */
   public void writeShortBe(int value, int dummy) {
      this.writeShort(value, dummy);
   }

   /**
    * Writes two bytes, high first.
    */
   public void writeShortBigEndian(int value, int dummy) {
      this.writeShort(value, dummy);
   }

   /**
    * Writes two bytes, low first.
    */
   public void writeShortLe(int value, int dummy) {
      this.writeShortLE(value, dummy);
   }

   /**
    * Writes two bytes, low first, through writeShortLE.
    */
   public void writeShortLittleEndian(int value, int dummy) {
      this.writeShortLE(value, dummy);
   }

   /**
    * Writes eight bytes big-endian.
    */
   public void writeLong64(long value) {
      this.writeLong(value);
   }

   /**
    * Builds the "<col=hex>" tag through colorTag.
    */
   public static String toColorTag(int color, int dummy) {
      return colorTag(color, dummy);
   }

   /**
    * Reads two bytes big-endian, unsigned.
    */
   public int readUShort(int dummy) {
      return this.readUnsignedShort(dummy);
   }

   /**
    * Reads two bytes big-endian, unsigned, through readUnsignedShort.
    */
   public int readShortD(int dummy) {
      return this.readUnsignedShort(dummy);
   }

   /**
    * Reads one byte unsigned.
    */
   public int readUByte(int dummy) {
      return this.readUnsignedByte(dummy);
   }

   /**
    * Returns the stored byte minus 128, masked to 0..255.
    */
   public int readSize(int dummy) {
      return this.readByteSubtracted(dummy);
   }

   /**
    * Casting the argument to byte selects the byte overload of writeShortOffset, which writes the
    * high byte and then the low byte plus 128.
    */
   public void writeShortAdd(int value, int dummy) {
      this.writeShortOffset(value, (byte)dummy);
   }

   /**
    * Stores value + 128 in one byte.
    */
   public void writeByteAdd(int value, int dummy) {
      this.writeByteOffset(value, dummy);
   }

   // Which byte encoding this is, is not in this tree.
   public void writeValue(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.writeValue: not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public int readUnsignedShortAlt(int dummy) {
      throw new IllegalStateException("PacketBuffer.readUnsignedShortAlt: not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public int readUnsignedByteB(int dummy) {
      throw new IllegalStateException("PacketBuffer.readUnsignedByteB: not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public void writeIntOrdered(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.writeIntOrdered: not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public void writeIntReordered(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.writeIntReordered: not in this tree");
   }

   // Which int byte order the callers of these take (writeIntMiddle, writeIntLE, or writeIntLECopy, which has
   // its own tag ain.l and nothing calls: the int writers with an int check) is not in this tree.
   public void writeInt(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.writeInt(int, int): not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public void createRaster(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.createRaster: not in this tree");
   }

   // Which byte encoding this is, is not in this tree.
   public void getMatrix(int value, int dummy) {
      throw new IllegalStateException("PacketBuffer.getMatrix: not in this tree");
   }
}
