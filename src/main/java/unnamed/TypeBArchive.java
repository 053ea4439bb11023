package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_B). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeBArchive {
   public static Archive archive;
}
