package unnamed;

/**
 * Holds the items archive, set when the loader opens it.
 */
public class ItemArchives {
   /**
    * Null until the loader assigns it, so earlier readers see null.
    */
   public static Archive items;
}
