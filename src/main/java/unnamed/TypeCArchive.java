package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_C); set by whoever opens it.
 */
public class TypeCArchive {
   public static Archive archive;
}
