package unnamed;

/**
 * One slot of SoundPlayer's ring of staged audio: a decoded buffer and the byte range of it that is
 * written out. startOffset and endOffset are -1 while unset (the whole buffer is written); both are
 * stored multiplied by the factors SoundPlayer reads them with.
 */
public class QueuedChunk {

   final SoundPlayer owner;
   final PacketBuffer buffer;
   /**
    * Both hold encoded values, not plain -1; read and set them only through SoundPlayer's factors.
    */
   int startOffset = -503243821;
   int endOffset = -1727624485;

   QueuedChunk(SoundPlayer owner, PacketBuffer buffer, boolean dummy) {
      this.owner = owner;
      this.buffer = buffer;
   }

   /** Hands the buffer back to the pool it came from. */
   void release(int dummy) {
      // The buffer field is final and is not cleared, so the chunk still refers to it after
      // release.
      this.buffer.release((short) -7873);
   }
}
