package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_T); set by whoever opens it.
 */
public class TypeTArchive {
   public static Archive archive;
}
