package unnamed;

/**
 * Holds the misc archive, set when the loader opens it.
 */
public class MiscArchives {
   /**
    * Null until the loader opens the misc archive, so readers must not run before then.
    */
   public static Archive misc;
}
