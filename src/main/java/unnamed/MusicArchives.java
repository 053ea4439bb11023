package unnamed;

/**
 * Holds the music track and jingle archives, set when the loader opens them. The jingle archive
 * stays null when MiscHelper.enabled.
 */
public class MusicArchives {
   public static Archive tracks;
   /**
    * Never set when MiscHelper.enabled, so check for null before use.
    */
   public static Archive jingles;
}
