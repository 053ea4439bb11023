package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_R); set by whoever opens it.
 */
public class TypeRArchive {
   public static Archive archive;
}
