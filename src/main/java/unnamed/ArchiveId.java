package unnamed;

/**
 * One archive of the cache, named by its id.
 */
public class ArchiveId {
   final int id;

   ArchiveId(int id) {
      this.id = id;
   }

   public int id(byte unused) {
      return this.id;
   }

   public int getId(byte unused) {
      return this.id;
   }
}
