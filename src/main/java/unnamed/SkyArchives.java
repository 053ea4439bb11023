package unnamed;

/**
 * Holds the sky archive, set when the loader opens it.
 */
public class SkyArchives {
   /**
    * Null until the loader sets it, so a read before loading sees null.
    */
   public static Archive sky;
}
