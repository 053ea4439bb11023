package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_G); set by whoever opens it.
 */
public class TypeGArchive {
   public static Archive archive;
}
