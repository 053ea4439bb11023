/*
 * Extends the packet buffer with two kinds of access to its bytes. Byte reads and writes are
 * shifted by values from the attached cipher. Bit reads take raw bits and skip the cipher. A
 * cipher must be attached through attachCipher or setCipher before any byte method runs. Each byte
 * read or write consumes one cipher value, so both ends must step their ciphers in the same order.
 * Bit reads sit between startBitAccess, which turns the byte cursor into a bit cursor, and
 * endBitAccess, which rounds back up to a whole byte.
 */
package unnamed;

public class BitBuffer extends PacketBuffer {

    // Fields
    int bitPosition;
    /**
     * Null until attached, so a byte read, write or peek before then throws a NullPointerException
     * on the cipher call.
     */
    ObjectDecoder cipher;
    /**
     * bitMasks[n] keeps the low n bits, that is 2^n - 1. Index 32 is -1, all bits set, so the
     * table covers reads of 0 to 32 bits.
     */
    static final int[] bitMasks = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};

    // Methods
    public void writeByte(int b) {
        // position holds the cursor in scaled form. Adding 442822891 advances it one byte, and
        // multiplying by -108120125 yields the index. The minus one selects the slot the cursor
        // stood on before the step. The stored byte is b plus the next cipher value, truncated to
        // eight bits.
        this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(b + this.cipher.next((byte)-125));
    }

    public void attachCipher(ObjectDecoder cipher, int dummy) {
        try {
            this.cipher = cipher;
        } catch (RuntimeException exception) {
            // Any runtime failure is rethrown wrapped with a fixed tag string for this method.
            throw ErrorWrapper.wrapError(exception, "anb.jm(" + ')');
        }
    }

    public BitBuffer(int length) {
        super(length);
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.<init>(" + ')');
        }
    }

    public void startBitAccess() {
        // Converts the byte cursor into a bit cursor at the same spot. Bit reads then advance only
        // bitPosition, leaving position stale until endBitAccess.
        this.bitPosition = this.position * 1554178552;
    }

    public boolean isNextByteSmall(int dummy) {
        try {
            // Looks at the byte under the cursor without moving position, subtracting the cipher's
            // peeked value. It is true when the decoded byte is 128 or more, the case in which
            // readOpcode takes a second byte.
            return ((this.data[-108120125 * this.position] - this.cipher.peek(16711680)) & 0xFF) >= 128;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.ja(" + ')');
        }
    }

    public void writeByteOffset2(int b, int dummy) {
        try {
            this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(b + this.cipher.next((byte)-12));
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.jx(" + ')');
        }
    }

    public void readBytes(byte[] dest, int offset, int length, int dummy) {
        try {
            for (int i = 0; i < length; i++) {
                // Each byte uses its own cipher value, so copying n bytes steps the cipher n
                // times. An offset plus length past the end of dest throws after the earlier bytes
                // are copied and the cursor has moved.
                dest[offset + i] = (byte)(this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-126));
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.jr(" + ')');
        }
    }

    public void startBitAccessChecked(byte dummy) {
        try {
            this.bitPosition = this.position * 1554178552;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.kv(" + ')');
        }
    }

    public int readUnsignedByteOffset(int dummy) {
        try {
            // Subtracting the cipher value undoes the writer's addition. The & 0xFF keeps the
            // result in 0 to 255 even when the stored byte is negative.
            return (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-128)) & 0xFF;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.je(" + ')');
        }
    }

    public void endBitAccess(byte dummy) {
        try {
            // Rounds the bit cursor up to a whole byte. Bit index 13 gives (7 + 13) / 8 = 2, so
            // unread bits of byte 1 are skipped. Bit index 16 gives 23 / 8 = 2, so nothing is
            // skipped.
            this.position = ((7 + -1717857411 * this.bitPosition) / 8) * 442822891;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.kd(" + ')');
        }
    }

    public int bitsAvailable(int bitCount, int dummy) {
        try {
            // bitCount is a length in bytes here. For a 10-byte packet with the bit cursor at 13,
            // this gives 80 - 13 = 67 bits left.
            return (8 * bitCount) - (-1717857411 * this.bitPosition);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.kg(" + ')');
        }
    }

    public int readBits(int bitCount) {
        // Byte holding the bit cursor. Bits are numbered from the high bit of each byte.
        int currentBytePos = this.bitPosition * -1717857411 >> 3;
        // Bits still unread in that byte. At bit index 13 this is 8 - 5 = 3.
        int currentBitPos = 8 - (this.bitPosition * -1717857411 & 0x7);
        int result = 0;
        // The cursor moves the full count up front, so the loop below changes only local copies.
        this.bitPosition += bitCount * -2042118699;
        // Each pass takes all remaining bits of one byte and places them above the bits still to
        // come. Example: reading 5 bits at bit index 13. Since 5 > 3, the low 3 bits of byte 1 go
        // in shifted left by 2, which leaves 2 bits to read from a fresh 8-bit byte.
        for (; bitCount > currentBitPos; currentBitPos = 8) {
            result += (this.data[currentBytePos++] & bitMasks[currentBitPos]) << bitCount - currentBitPos;
            bitCount -= currentBitPos;
        }
        // An exact fit takes the rest of the byte. Otherwise the needed high bits are shifted down
        // and masked, so in the example (byte 2 >> 6) & 3 gives the last 2 bits. The mask also
        // clears sign bits copied in by >> from a negative byte.
        if (currentBitPos == bitCount) {
            result += this.data[currentBytePos] & bitMasks[currentBitPos];
        } else {
            result += (this.data[currentBytePos] >> currentBitPos - bitCount) & bitMasks[bitCount];
        }
        return result;
    }

    public void writeByteAlt(int b) {
        this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(b + this.cipher.next((byte)-117));
    }

    public int readUnsignedByte() {
        return (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-26)) & 0xFF;
    }

    public void writeByteAlt2(int b) {
        this.data[(this.position += 442822891) * -108120125 - 1] = (byte)(b + this.cipher.next((byte)-35));
    }

    public int readUnsignedByteAlt() {
        return (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-16)) & 0xFF;
    }

    public int readOpcode(int dummy) {
        try {
            int firstByte = (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-54)) & 0xFF;
            if (firstByte < 128) {
                return firstByte;
            }
            // In the two-byte form, the first byte's low seven bits become the high part. For
            // example, 0x81 then 0x05 gives ((129 - 128) << 8) + 5 = 261. Results run from 0 to
            // 32767, and each byte takes its own cipher value.
            return ((firstByte - 128) << 8) + ((this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-106)) & 0xFF);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.ji(" + ')');
        }
    }

    public int readUnsignedByteAlt2() {
        return (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-63)) & 0xFF;
    }

    public void setCipher(ObjectDecoder cipher, int dummy) {
        // Replaces the cipher without wrapping. A null argument makes later byte access fail.
        this.cipher = cipher;
    }

    /**
     * Same bit read as readBits, with failures rethrown wrapped.
     */
    public int readBitsChecked(int bitCount, int dummy) {
        try {
            int currentBytePos = this.bitPosition * -1717857411 >> 3;
            int currentBitPos = 8 - (this.bitPosition * -1717857411 & 0x7);
            int result = 0;
            this.bitPosition += bitCount * -2042118699;
            for (; bitCount > currentBitPos; currentBitPos = 8) {
                result += (this.data[currentBytePos++] & bitMasks[currentBitPos]) << bitCount - currentBitPos;
                bitCount -= currentBitPos;
            }
            if (currentBitPos == bitCount) {
                result += this.data[currentBytePos] & bitMasks[currentBitPos];
            } else {
                result += (this.data[currentBytePos] >> currentBitPos - bitCount) & bitMasks[bitCount];
            }
            return result;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anb.kb(" + ')');
        }
    }

    public boolean peekNextByteSmall() {
        // Same test as isNextByteSmall, without wrapping.
        return ((this.data[-108120125 * this.position] - this.cipher.peek(16711680)) & 0xFF) >= 128;
    }

    public int readSmartAlt() {
        int firstByte = (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-83)) & 0xFF;
        if (firstByte < 128) {
            return firstByte;
        }
        // Same one-or-two-byte decoding as readOpcode.
        return ((firstByte - 128) << 8) + ((this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-122)) & 0xFF);
    }

    public boolean testNextByteSmall() {
        return ((this.data[-108120125 * this.position] - this.cipher.peek(16711680)) & 0xFF) >= 128;
    }

    public void startBitAccessFast() {
        this.bitPosition = this.position * 1554178552;
    }

    public int readUnsignedByteAlt3() {
        return (this.data[(this.position += 442822891) * -108120125 - 1] - this.cipher.next((byte)-32)) & 0xFF;
    }

    /**
     * Same bit read as readBits.
     */
    public int readBitsFast(int bitCount) {
        int currentBytePos = this.bitPosition * -1717857411 >> 3;
        int currentBitPos = 8 - (this.bitPosition * -1717857411 & 0x7);
        int result = 0;
        this.bitPosition += bitCount * -2042118699;
        for (; bitCount > currentBitPos; currentBitPos = 8) {
            result += (this.data[currentBytePos++] & bitMasks[currentBitPos]) << bitCount - currentBitPos;
            bitCount -= currentBitPos;
        }
        if (currentBitPos == bitCount) {
            result += this.data[currentBytePos] & bitMasks[currentBitPos];
        } else {
            result += (this.data[currentBytePos] >> currentBitPos - bitCount) & bitMasks[bitCount];
        }
        return result;
    }

    /**
     * Same bit read as readBits.
     */
    public int readBitsQuick(int bitCount) {
        int currentBytePos = this.bitPosition * -1717857411 >> 3;
        int currentBitPos = 8 - (this.bitPosition * -1717857411 & 0x7);
        int result = 0;
        this.bitPosition += bitCount * -2042118699;
        for (; bitCount > currentBitPos; currentBitPos = 8) {
            result += (this.data[currentBytePos++] & bitMasks[currentBitPos]) << bitCount - currentBitPos;
            bitCount -= currentBitPos;
        }
        if (currentBitPos == bitCount) {
            result += this.data[currentBytePos] & bitMasks[currentBitPos];
        } else {
            result += (this.data[currentBytePos] >> currentBitPos - bitCount) & bitMasks[bitCount];
        }
        return result;
    }

    public void startBitAccessQuick() {
        this.bitPosition = this.position * 1554178552;
    }

    public void endBitAccessFast() {
        // Same rounding as endBitAccess.
        this.position = ((7 + -1717857411 * this.bitPosition) / 8) * 442822891;
    }

    public int bitsAvailableFor(int bitCount) {
        // Same remaining-bit count as bitsAvailable.
        return (8 * bitCount) - (-1717857411 * this.bitPosition);
    }

    public int bitsAvailableForAlt(int bitCount) {
        return (8 * bitCount) - (-1717857411 * this.bitPosition);
    }
}
