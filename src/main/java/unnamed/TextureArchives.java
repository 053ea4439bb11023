package unnamed;

/**
 * Holds the textures archive, set when the loader opens it.
 */
public class TextureArchives {
   /**
    * Null until the loader opens the textures archive.
    */
   public static Archive textures;
}
