package unnamed;

public abstract class ArchiveSource extends LinkNode {

   boolean flagA;
   boolean flagB;
   volatile boolean active;

   abstract byte[] getData();
   abstract byte[] getDataRange(byte extra);
   abstract int getSize(int extra);
   abstract byte[] getCompressed();
   ArchiveSource() {
      // Starts active. The field is volatile, so a change made on one thread is seen by others.
      this.active = true;
   }
   abstract byte[] getRaw();
   abstract int getCount();

   /**
    * Drops this source from the loader's table of sources (the hash table links through
    * LinkedNode2's links).
    */
   void release(int unused) {
      unlinkChecked(unused);
   }
}
