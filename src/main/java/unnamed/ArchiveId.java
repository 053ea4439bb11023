package unnamed;

/**
 * One archive of the cache, named by its id.
 */
public class ArchiveId {
   final int id;
   /**
    * Whether the archive's loader also takes the update service and the updated index (the
    * flag SceneObjectLoader.fetchSector passes on); none of ArchiveIds sets it.
    */
   final boolean priority;

   ArchiveId(int id) {
      // Archives built with the one-argument constructor are never priority.
      this(id, false);
   }

   ArchiveId(int id, boolean priority) {
      this.id = id;
      this.priority = priority;
   }

   /**
    * id and getId return the same value, and the argument is ignored.
    */
   public int id(byte unused) {
      return this.id;
   }

   public int getId(byte unused) {
      return this.id;
   }

   public boolean getPriority(int unused) {
      return this.priority;
   }
}
