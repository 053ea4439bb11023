package unnamed;

/**
 * Holds one archive whose progress NativeLoader weighs (VarType.TYPE_T). Nothing in this tree
 * opens it (pollLoadProgress has no caller).
 */
public class TypeTArchive {
   public static Archive archive;
}
