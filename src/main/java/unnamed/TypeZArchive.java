package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_Z); set by whoever opens it.
 */
public class TypeZArchive {
   public static Archive archive;
}
