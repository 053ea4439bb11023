package unnamed;

/**
 * Holds the sound sample archive, set when the loader opens it.
 */
public class SoundSamples {
   /**
    * Null until the loader opens the archive, so a read before loading gets null.
    */
   public static Archive samples;
}
