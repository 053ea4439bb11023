package unnamed;

/**
 * Holds the sound effect archive, set when the loader opens it.
 */
public class SoundEffects {
   /**
    * Null until the loader opens the archive, so a read before loading gets null.
    */
   public static Archive effects;
}
