package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_H); set by whoever opens it.
 */
public class TypeHArchive {
   public static Archive archive;
}
