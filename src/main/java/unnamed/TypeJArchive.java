package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_J); set by whoever opens it.
 */
public class TypeJArchive {
   public static Archive archive;
}
