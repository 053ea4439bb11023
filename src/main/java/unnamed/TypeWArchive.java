package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_W); set by whoever opens it.
 */
public class TypeWArchive {
   public static Archive archive;
}
