package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_X); set by whoever opens it.
 */
public class TypeXArchive {
   public static Archive archive;
}
