package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_F). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeFArchive {
   public static Archive archive;
}
