package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_Y). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeYArchive {
   public static Archive archive;
}
