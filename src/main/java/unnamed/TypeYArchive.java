package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_Y); set by whoever opens it.
 */
public class TypeYArchive {
   public static Archive archive;
}
