package unnamed;

/**
 * Holds the aux archive, set when the loader opens it.
 */
public class AuxArchives {
   /**
    * Null until the loader opens the aux archive.
    */
   public static Archive aux;
}
