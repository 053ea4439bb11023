package unnamed;

/**
 * One requirement of the start-up load (a native library or an archive), with the weight it has in
 * the progress figure and the source that reports how far it has arrived. NativeLoader installs a
 * source in every requirement and sums weight * percent / 100 over valuesAlt().
 */
public class VarType {

    /**
     * The weights total 102: five at 2, eighteen at 5 and two at 1. At full progress the sum is
     * therefore 102, not 100.
     */
    public static final VarType TYPE_JACLIB = new VarType(2);
    public static final VarType TYPE_JAGGL = new VarType(2);
    public static final VarType TYPE_JAGDX = new VarType(2);
    public static final VarType TYPE_SW3D = new VarType(2);
    public static final VarType TYPE_HW3D = new VarType(2);
    public static final VarType TYPE_PRIMARY = new VarType(5);
    public static final VarType TYPE_U = new VarType(5);
    public static final VarType TYPE_W = new VarType(5);
    public static final VarType TYPE_L = new VarType(5);
    public static final VarType TYPE_V = new VarType(5);
    public static final VarType TYPE_H = new VarType(5);
    public static final VarType TYPE_J = new VarType(5);
    public static final VarType TYPE_N = new VarType(5);
    public static final VarType TYPE_Y = new VarType(5);
    public static final VarType TYPE_C = new VarType(5);
    public static final VarType TYPE_B = new VarType(5);
    public static final VarType TYPE_T = new VarType(5);
    public static final VarType TYPE_G = new VarType(5);
    public static final VarType TYPE_F = new VarType(5);
    public static final VarType TYPE_Z = new VarType(5);
    public static final VarType TYPE_HUFFMAN = new VarType(1);
    public static final VarType TYPE_R = new VarType(5);
    public static final VarType TYPE_X = new VarType(5);
    public static final VarType TYPE_M = new VarType(5);
    public static final VarType TYPE_DETAILS = new VarType(1);

    /** The weight of this requirement in the progress figure. */
    final int weight;
    /** Reports how much of this requirement has arrived; null until NativeLoader installs it. */
    SlotIndex slot;

    VarType(int weight) {
        this.weight = weight;
    }

    /** Every requirement, in the order NativeLoader registers them. */
    static VarType[] valuesAlt(int dummy) {
        // TYPE_PRIMARY comes second here, unlike the declaration order. A new array is built on
        // each call, so a caller may change its copy.
        return new VarType[] {TYPE_JACLIB, TYPE_PRIMARY, TYPE_JAGGL, TYPE_JAGDX, TYPE_SW3D, TYPE_HW3D, TYPE_U, TYPE_W,
                TYPE_L, TYPE_V, TYPE_H, TYPE_J, TYPE_N, TYPE_Y, TYPE_C, TYPE_B, TYPE_T, TYPE_G, TYPE_F, TYPE_Z,
                TYPE_HUFFMAN, TYPE_R, TYPE_X, TYPE_M, TYPE_DETAILS};
    }

    void setSlot(SlotIndex source, int dummy) {
        // Replaces any earlier source. Passing null takes the requirement back to having no
        // source.
        slot = source;
    }

    SlotIndex getSlot(int dummy) {
        return slot;
    }

    int getCurrentValueAlt(int dummy) {
        // Returns the fixed weight, not how far the source has got.
        return weight;
    }
}
