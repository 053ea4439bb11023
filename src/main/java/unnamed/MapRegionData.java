/*
 * Holds a region's position, size, level, flags, id and visibility in public fields of a
 * LinkedNode.
 */
package unnamed;

public class MapRegionData extends LinkedNode {

    public int x;

    public int y;
    public static final int SIZE = 8191;

    public int width;

    public int height;

    public int level;

    public int flags;

    public static final int LAYERS = 12;

    public short id;

    public boolean visible;


    MapRegionData() {
    }
}
