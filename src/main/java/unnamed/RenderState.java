/*
 * Holds size, offset, frame count, flags and a label, plus a shared static visibility grid.
 */
package unnamed;

public class RenderState extends LinkedNode3 {

    int width;
    int height;
    int offsetX;
    int offsetY;
    int frameCount;
    int flags;
    String label;

    static boolean[][] visibilityGrid;

    RenderState() {
    }
}
