package unnamed;

/**
 * Holds the anims archive, set when the loader opens it.
 */
public class AnimArchives {
   /**
    * Null until the loader opens the anims archive.
    */
   public static Archive anims;

   // Run by LoadingManager's finishDefinitions step. The anims archive is not released there, and
   // its groups are read on demand, so there is nothing to build ahead.
   static void prepare(byte unused) {
   }
}
