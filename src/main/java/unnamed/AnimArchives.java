package unnamed;

/**
 * Holds the anims archive, set when the loader opens it.
 */
public class AnimArchives {
   public static Archive anims;

   // Run by LoadingManager's finishDefinitions step; what it prepares is not in this tree.
   static void prepare(byte unused) {
      throw new IllegalStateException("AnimArchives.prepare: not in this tree");
   }
}
