package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_M); set by whoever opens it.
 */
public class TypeMArchive {
   public static Archive archive;
}
