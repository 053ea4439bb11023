package unnamed;

/**
 * Holds the ground archive, set when the loader opens it.
 */
public class GroundArchives {
   /**
    * Static and not final: one shared reference, null until assigned.
    */
   public static Archive ground;
}
