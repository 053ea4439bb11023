package unnamed;

/**
 * Holds the extra archive, set when the loader opens it.
 */
public class ExtraArchives {
   /**
    * Stays null until the loader opens the archive and assigns it.
    */
   public static Archive extra;
}
