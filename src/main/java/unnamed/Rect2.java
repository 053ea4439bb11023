/*
 * Mutable holder for four integer edges: left, top, right, bottom.
 */
package unnamed;

public class Rect2 {
    int left;
    int top;
    int right;
    int bottom;

    Rect2() {
    }
}
