/*
 * Mutable rectangle of origin and size; the copy constructor copies all four fields from another
 * Bounds.
 */
package unnamed;

public class Bounds
{

    int width;
    int originX;
    int originY;
    int height;


    Bounds(Bounds bounds)
    {
        originX = bounds.originX;
        originY = bounds.originY;
        width = bounds.width;
        height = bounds.height;
    }


    Bounds()
    {
    }
}
