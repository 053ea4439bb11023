package unnamed;

/**
 * Holds the binary archive, set when the loader opens it.
 */
public class BinaryArchives {
   public static Archive binary;
   /**
    * built over the misc archive once it has loaded
    */
   public static MiscLookup miscLookup;
}
