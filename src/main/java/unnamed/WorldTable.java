package unnamed;

/**
 * Shared archive state: the script archive that LoadingManager opens and the script loaders
 * read, and the number of archive slots that ArchiveRegistry.archives is sized by.
 */
public class WorldTable {
   /** The client script archive (ArchiveIds.scriptIndex). */
   public static Archive scripts;

   /**
    * The number of archive slots: one per ArchiveId, the slots that LoadingManager.stepWeights
    * weights.
    */
   static int archiveCount(byte dummy) {
      // The count comes from stepWeights, so adding an archive slot also means adding its loading
      // weight.
      return LoadingManager.stepWeights.length;
   }
}
