package unnamed;

/**
 * Holds the anims archive, set when the loader opens it.
 */
public class AnimArchives {
   public static Archive anims;
}
