package unnamed;

/**
 * Holds the binary archive, set when the loader opens it.
 */
public class BinaryArchives {
   /**
    * Null until the loader opens the archive; read it only after that.
    */
   public static Archive binary;
}
