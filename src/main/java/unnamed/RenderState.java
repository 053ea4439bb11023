package unnamed;

public class RenderState extends LinkedNode3 {

    int width;
    int height;
    int offsetX;
    int offsetY;
    int frameCount;
    int flags;
    String label;

    /**
     * Static, so every instance shares one grid.
     */
    static boolean[][] visibilityGrid;

    RenderState() {
    }

    // Not in this tree: called after a palette read, with (false, true).
    static void restore(boolean first, boolean second, int check) {
        throw new IllegalStateException("RenderState.restore: not in this tree");
    }
}
