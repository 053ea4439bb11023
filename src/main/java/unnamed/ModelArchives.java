package unnamed;

/**
 * Holds the models archive, set when the loader opens it.
 */
public class ModelArchives {
   /**
    * Null until the loader opens the models archive.
    */
   public static Archive models;
}
