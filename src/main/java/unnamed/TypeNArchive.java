package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_N); set by whoever opens it.
 */
public class TypeNArchive {
   public static Archive archive;
}
