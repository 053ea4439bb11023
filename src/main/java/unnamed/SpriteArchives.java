package unnamed;

/**
 * Holds the sprites archive, set when the loader opens it.
 */
public class SpriteArchives {
   /**
    * Null until the loader opens the archive, so a read before loading gets null.
    */
   public static Archive sprites;
}
