/*
 * Declares a contract with no behavior of its own. Row methods build an int or float array from an
 * id, a scale, a width, a height and a flip flag, and boolean tests check an x, y point on a
 * LayerType. Three void methods (reset, clear, compact) take no id.
 */
package unnamed;

public interface CollisionMap3 {
    int[] getIntRow(int id, float scale, int width, int height, boolean flip);

    int[] getIntRowShort(int id, float scale, int width, int height, boolean flip, short guard);

    float[] getFloatRow(int id, float scale, int width, int height, boolean flip);

    float[] getFloatRowByte(int id, float scale, int width, int height, boolean flip, byte guard);

    void reset(byte guard);

    /**
     * The boolean tests share one parameter list; canPlaceAt alone adds a trailing byte guard.
     */
    boolean canMoveTo(int id, LayerType layer, float scale, int x, int y, boolean flip);

    boolean isBlockedAt(int id, LayerType layer, float scale, int x, int y, boolean flip);

    boolean canMoveFrom(int id, LayerType layer, float scale, int x, int y, boolean flip);

    void clear();

    int[] getBlockRow(int id, float scale, int width, int height, boolean flip);

    int[] getCostRow(int id, float scale, int width, int height, boolean flip);

    float[] getWeightRow(int id, float scale, int width, int height, boolean flip);

    int[] getIndexRow(int id, float scale, int width, int height, boolean flip);

    int[] getIndexRowSized(int id, float scale, int width, int height, boolean flip, int size);

    float[] getDistanceRow(int id, float scale, int width, int height, boolean flip);

    boolean canPlaceAt(int id, LayerType layer, float scale, int x, int y, boolean flip, byte guard);

    void compact();

    float[] getScoreRow(int id, float scale, int width, int height, boolean flip);
}
