package unnamed;

/**
 * Holds the world archive, set when the loader opens it.
 */
public class WorldArchives {
   /**
    * Null until the loader opens the archive, so anything that reads it earlier sees null.
    */
   public static Archive world;
}
