package unnamed;

/**
 * Holds the effectData archive, set when the loader opens it.
 */
public class EffectArchives {
   /**
    * Null until the loader opens the archive.
    */
   public static Archive effectData;
}
