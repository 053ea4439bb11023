package unnamed;

/**
 * Holds the frames archive and the frame bases archive, set when the loader opens them.
 */
public class FrameArchives {
   /**
    * Both stay null until the loader opens and assigns them.
    */
   public static Archive frames;
   public static Archive bases;
}
