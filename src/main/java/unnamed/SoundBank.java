package unnamed;

/**
 * Holds the sound bank archive, set when the loader opens it.
 */
public class SoundBank {
   /**
    * Null until the loader opens the archive, so a read before loading gets null.
    */
   public static Archive secondary;
}
