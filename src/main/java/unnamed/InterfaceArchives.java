package unnamed;

/**
 * Holds the interfaces archive, set when the loader opens it.
 */
public class InterfaceArchives {
   /**
    * Null until the loader assigns it, so earlier readers see null.
    */
   public static Archive interfaces;
}
