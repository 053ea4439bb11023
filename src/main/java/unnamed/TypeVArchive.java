package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_V). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeVArchive {
   public static Archive archive;
}
