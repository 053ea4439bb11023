package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_PRIMARY). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class PrimaryArchive {
   // The value is not in this tree.
   public static Archive archive;
}
