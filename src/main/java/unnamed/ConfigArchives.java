package unnamed;

/**
 * Holds the config and patches archives, set when the loader opens them.
 */
public class ConfigArchives {
   /**
    * Both are null until the loader opens the archives. Readers must run after that.
    */
   public static Archive config;
   public static Archive patches;
}
