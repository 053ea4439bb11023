package unnamed;

/**
 * Holds the enums archive, set when the loader opens it.
 */
public class EnumArchives {
   /**
    * Null until the loader opens the archive.
    */
   public static Archive enums;
}
