/*
 * Defines sample-format instances by bit count, stored in bitCount after scaling by a constant.
 * Two static helpers are also here: one records a menu target and its scaled coordinates in
 * ActionMenu, the other sends the cached entry for a slot back to its queue.
 */
package unnamed;

public class SampleFormat {
  /**
   * Instances are told apart by reference, not by bits: DEPTH_16B and DEPTH_8B are both built with
   * 8, and DEPTH_8A and DEPTH_16A with 16.
   */
  public static final SampleFormat DEPTH_16B = new SampleFormat(8);
  public static final SampleFormat DEPTH_8A = new SampleFormat(16);
  public static final SampleFormat DEPTH_8B = new SampleFormat(8);
  public static final SampleFormat DEPTH_16A = new SampleFormat(16);
  static final SampleFormat DEPTH_32 = new SampleFormat(32);
  // The names the PCM stream code uses: the 16-bit pair and the 8-bit pair, signed and unsigned.
  public static final SampleFormat PCM_S16 = DEPTH_16A, PCM_U16 = DEPTH_8A, PCM_S8 = DEPTH_8B, PCM_U8 = DEPTH_16B;
  public final int bitCount;
  public static String nameText;
  public static ResourceCache5 soundQueue;

  SampleFormat(int bits) {
    try {
      this.bitCount = bits * 476864623;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "lb.<init>(" + ')');
    }
  }

  static void setInterfaceTarget(ClientState target, int x, int y, int check) {
    try {
      ActionMenu.menuTarget = target;
      ActionMenu.menuX = x * 2133881457;
      ActionMenu.menuY = 1832557049 * y;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "lb.ak(" + ')');
    }
  }

  public static void requestSlotUpdate(int slot, int check) {
    try {
      TileCoord.getCachedEntry(15, slot).returnToBackQueue(1037144334);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "lb.au(" + ')');
    }
  }
}
