package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_F); set by whoever opens it.
 */
public class TypeFArchive {
   public static Archive archive;
}
