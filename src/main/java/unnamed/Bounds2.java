/*
 * Mutable holder for an origin point and a size, each as integer X and Y.
 */
package unnamed;

public class Bounds2 {
    int originX;
    int originY;
    int sizeY;
    int sizeX;

    Bounds2() {
    }
}
