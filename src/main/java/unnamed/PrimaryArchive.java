package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_PRIMARY); set by whoever opens it.
 */
public class PrimaryArchive {
   public static Archive archive;
}
