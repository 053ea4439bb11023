/*
 * Converts a packed tile coordinate from the script stack into clamped, scaled map positions, and
 * performs a conditional skip driven by two stack values. The class otherwise holds mask and size
 * constants and refuses to be constructed.
 */
package unnamed;

public class TileMapUtil {

  public static final int DEFAULT_OFFSET = 0;
  public static final int[] SMALL_BIT_MASKS = {3, 7, 15};
  public static final int CHUNK_SIZE = 64;
  public static final int HALF_CHUNK_SIZE = 32;
  /**
   * These masks keep the low 11, 14 and 16 bits; 16383 is the 14-bit mask that updateMapPosition
   * applies inline.
   */
  public static final int[] LARGE_BIT_MASKS = {2047, 16383, 65535};
  public static final int DEFAULT_STEP = 1;
  public static final int GRID_WIDTH = 16;
  public static final int GRID_HEIGHT = 16;
  public static final int DEFAULT_INDEX = 0;
  public static final int THIRTEEN_BIT_MASK = 8191;
  public static final int TEN_BIT_MASK = 1023;
  public static final int SHIFT_WIDTH = 2;
  public static final int BITS_PER_BYTE = 8;
  public static final int PAIR_SIZE = 2;

  static final void updateMapPosition(ScriptState state, byte unused) {
    try {
      int packed = state.intStack[(state.stackPointer -= -244478321)
          * -1658466193];
      // -1 is a sentinel; any other value is split into two coordinates, so (100 << 14) | 50 =
      // 1638450 gives tileX 100 and tileY 50.
      if (-1 != packed) {
        // packed holds two 14-bit tile coordinates
        int tileX = packed >> 14 & 16383;
        int tileY = packed & 16383;
        Tile base = client.worldView.getOrigin(1777736495);
        // Each coordinate is made relative to the world view origin, then clamped to 0 at the low
        // end and to the map width or height at the high end.
        int localX = tileX - base.x * 1173341559;
        if (localX < 0) {
          localX = 0;
        } else if (localX >= client.worldView.getMapWidth((short) 17360)) {
          localX = client.worldView.getMapWidth((short) 5413);
        }

        int localY = tileY - -2081556113 * base.y;
        if (localY < 0) {
          localY = 0;
        } else if (localY >= client.worldView.getMapHeight(1529318686)) {
          localY = client.worldView.getMapHeight(1529318686);
        }

        // Each local tile becomes its centre in 512-unit steps before the stored scaling: tile 3
        // gives 3 * 512 + 256 = 1792.
        InputState.totalWeight = -1414003965 * (localX * 512 + 256);
        HeaderElement.tickFlag = (localY * 512 + 256) * -965250537;
      } else {
        // -1 clears the focus: both fields hold -1.
        InputState.totalWeight = 1414003965;
        HeaderElement.tickFlag = 965250537;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dy.aky(" + ')');
    }
  }

  static final void skipIfStackEqual(ScriptState state, int unused) {
    try {
      state.stackPointer -= -488956642;
      // When the two ints are equal, seed advances by the offset stored in branchStack at the
      // current seed; otherwise seed is left unchanged.
      if (state.intStack[state.stackPointer * -1658466193]
          == state.intStack[-1658466193 * state.stackPointer + 1]) {
        state.seed += state.branchStack[state.seed * -1802477309]
            * 554308011;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dy.s(" + ')');
    }
  }

  // never meant to be instantiated
  TileMapUtil() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dy.<init>(" + ')');
    }
  }
}
