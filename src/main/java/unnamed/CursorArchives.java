package unnamed;

/**
 * Holds the cursors archive, set when the loader opens it.
 */
public class CursorArchives {
   /**
    * Null until the loader opens the cursors archive.
    */
   public static Archive cursors;
}
