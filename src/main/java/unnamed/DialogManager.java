package unnamed;

/** Holder of the script's three-line dialog; the tree does not give its behaviour. */
public class DialogManager {

    /**
     * Every call throws, so the script op never shows a dialog.
     */
    static void show(String first, String second, String third, boolean flag, byte check) {
        // Not in this tree: no class here is shown to own this dialog.
        throw new IllegalStateException("DialogManager.show: not in this tree");
    }
}
