package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_F). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeFArchive {
   // The value is not in this tree.
   public static Archive archive;
}
