package unnamed;

/**
 * Holds the fonts archive, set when the loader opens it.
 */
public class FontArchives {
   /**
    * Stays null until the loader opens the fonts archive and assigns it.
    */
   public static Archive fonts;
}
