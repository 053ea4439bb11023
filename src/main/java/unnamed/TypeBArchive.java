package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_B); set by whoever opens it.
 */
public class TypeBArchive {
   public static Archive archive;
}
