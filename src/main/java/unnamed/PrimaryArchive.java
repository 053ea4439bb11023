package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_PRIMARY). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class PrimaryArchive {
   public static Archive archive;
}
