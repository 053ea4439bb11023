package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_V); set by whoever opens it.
 */
public class TypeVArchive {
   public static Archive archive;
}
