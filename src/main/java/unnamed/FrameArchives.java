package unnamed;

/**
 * Holds the frames archive, set when the loader opens it.
 */
public class FrameArchives {
   public static Archive frames;
}
