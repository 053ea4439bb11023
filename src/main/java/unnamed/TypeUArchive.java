package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_U); set by whoever opens it.
 */
public class TypeUArchive {
   public static Archive archive;
}
