/*
 * Declares reset, flush, close, mark and rewind calls together with boolean, byte, bit and long
 * operations and position queries; implementing classes define their behaviour.
 */
package unnamed;

public interface Lifecycle {

   void reset();

   void writeBoolean(boolean value);

   void writeBooleanWithMode(boolean value, byte mode);

   void flushByte(byte value);

   boolean hasBit(long value);

   int readUnsignedByte(byte value);

   void skipBits(int count);

   void setOverride(boolean value);

   int readBits(int count);

   void flush();

   void rewind();

   void close();

   void mark();

   int available();

   boolean isSetLong(long value);

   boolean containsLong(long value);

   int position();

   int length();
}
