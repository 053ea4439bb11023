/*
 * Declares the contract for a sized, capacity-bounded byte store: indexed bulk and chunked reads
 * and writes of byte arrays, plus several long-valued position and time accessors.
 */
package unnamed;

public interface BufferAccess {

    long readLongA();

    int size();

    void readFully(int i, byte[] buffer, int elementSize);

    long readLongB();

    void writeFully(int i, byte[] buffer, int elementSize);

    void writeChunk(int i, byte[] buffer, int elementSize);

    void readChunk(int i, byte[] buffer, int elementSize);

    long positionA();

    long positionB();

    int capacity();

    long timeA();

    long timeB();

    long timeC();
}
