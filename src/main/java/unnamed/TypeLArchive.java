package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_L); set by whoever opens it.
 */
public class TypeLArchive {
   public static Archive archive;
}
