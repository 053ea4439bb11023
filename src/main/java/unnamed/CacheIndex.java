/*
 * Parses and checks a signed index block, then builds one CacheEntry3 per record. The constructor
 * reads a record count and treats the bytes after the records as a signature. It optionally
 * transforms that signature with modPow and requires its payload to equal a 64-byte digest of the
 * record data before any entry is built; any mismatch throws. The static methods are script
 * handlers that pop a component id, a string or a font index from a ScriptState and call
 * component, font or display helpers; the measuring and display handlers push one integer result.
 */
package unnamed;

import java.math.BigInteger;

public class CacheIndex {

    CacheEntry3[] entries;

    /**
     * When exponent or modulus is null, the signature bytes are compared as read, without modPow.
     */
    CacheIndex(PacketBuffer reader, BigInteger exponent, BigInteger modulus) {
        try {
            reader.position = -2080852841;
            int count = reader.readUnsignedByte(-1740723911);
            // Skips the count records so the read position lands at the start of the signature.
            reader.position += 1066092912 * count;
            // The signature is every byte from that position to the end of the buffer.
            byte[] signature = new byte[reader.data.length - reader.position * -108120125];
            reader.readBytes(signature, 0, signature.length, (byte) 14);

            byte[] decrypted;
            if (null != exponent && null != modulus) {
                decrypted = new BigInteger(signature).modPow(exponent, modulus).toByteArray();
            } else {
                decrypted = signature;
            }

            // Byte 0 of the 65-byte block is never compared; bytes 1 to 64 must match digest bytes
            // 0 to 63, so decrypted[1] is checked against digest[0].
            if (65 != decrypted.length) {
                throw new RuntimeException();
            }

            // The signed block must match the digest of the index data
            byte[] digest = Checker.digestRange(reader.data, 5, -108120125 * reader.position - signature.length - 5, 797156838);
            for (int i = 0; i < 64; i++) {
                if (digest[i] != decrypted[i + 1]) {
                    throw new RuntimeException();
                }
            }

            this.entries = new CacheEntry3[count];
            for (int i = 0; i < count; i++) {
                // Each record is reached by seeking from its index, because the read position was
                // left past the signature above.
                reader.position = 1066092912 * i - 1638029950;
                // Fields are read as id, extra, size, spare, then 64 data bytes, and passed to
                // CacheEntry3 in its (id, size, extra, spare) parameter order.
                int id = reader.readInt((byte) 2);
                int extra = reader.readInt((byte) -27);
                int size = reader.readInt((byte) 51);
                int spare = reader.readInt((byte) -22);
                byte[] entryData = new byte[64];
                reader.readBytes(entryData, 0, 64, (byte) 14);
                this.entries[i] = new CacheEntry3(id, size, extra, spare, entryData);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oz.<init>(").append(')').toString());
        }
    }

    static final void invokeComponent(ScriptState state, int flags) {
        try {
            // Pops a component id, resolves it and passes the component and the state to
            // setAnimIndex; nothing is pushed.
            LinkedNode3.setAnimIndex(
                    ComponentLookup.get(
                            state.intStack[(state.stackPointer -= -244478321) * -1658466193],
                            -1260530188
                    ),
                    state,
                    (byte) -27
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oz.ru(").append(')').toString());
        }
    }

    static final void pushTextWidth(ScriptState state, int flags) {
        try {
            // The string is popped from the object stack through counter and the font index from
            // the integer stack, both before the archive loads.
            String name = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            Archive2 archive = CountResolver.loadArchive(
                    FontArchives.fonts,
                    index, 0,
                    -2132957410
            );
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = (archive.measureText(
                    name, Settings.iconSprites,
                    (byte) 2));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oz.adk(").append(')').toString());
        }
    }

    static final void pushDisplayEnabled(ScriptState state, byte b) {
        try {
            // Pushes 1 when display is enabled and 0 otherwise.
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = client.displayEnabled ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oz.apd(").append(')').toString());
        }
    }

    static final void invokeStringOperand(ScriptState state, int flags) {
        try {
            // The popped value names the component and, through its upper 16 bits, selects the
            // cache slot; for example, 0x00050003 uses ClientWorker.cache[5]. A negative value
            // gives a negative slot and throws.
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            StringIntSorter.applyStringOperand(
                    ComponentLookup.get(index, -1822375964),
                    ClientWorker.cache[index >> 16],
                    state,
                    -644701663
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oz.mf(").append(')').toString());
        }
    }
}
