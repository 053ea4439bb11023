package unnamed;

/**
 * Base of ClientSettings: the eight int fields that its opcodeDa packet carries. Each is kept
 * multiplied by the constant the subclass writes it with.
 */
public abstract class ModifierFlags {
    /**
     * Each field is stored scaled. Read it only through the factor its subclass writes it with.
     */
    int maxWidth;
    int minWidth;
    int maxHeight;
    int minHeight;
    int topPadding;
    int bottomPadding;
    // The value is not in this tree.
    int leftPadding;
    int rightPadding;
}
