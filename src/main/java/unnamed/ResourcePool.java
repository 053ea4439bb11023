/*
 * Defines eight fixed ResourcePool constants, each holding an index, a code and a label, and
 * exposes the code through every IntCoded accessor. The indices 0 to 7 are each used once. The
 * codes are 0 to 6, plus -1 for ALL_MODES. The class also carries a few static helpers that write
 * to a ScriptState int stack or forward calls to other classes.
 */
package unnamed;

public class ResourcePool implements IntCoded {
   public static final ResourcePool FIXED_WINDOW;
   static final ResourcePool RESIZABLE;
   static final ResourcePool FULLSCREEN;
   public static final ResourcePool HEADLESS;
   static final ResourcePool BORDERLESS;
   public static final ResourcePool WINDOWED_FULL;
   /**
    * Stored multiplied by a constant; getCount, getId, getOrdinal, getDepth, getWidth and
    * getHeight all return this same value multiplied by a second constant.
    */
   final int code;
   public static final ResourcePool ALL_MODES;
   final int index;
   final String label;
   public static final ResourcePool DEFAULT_MODE;

   static {
      FIXED_WINDOW = new ResourcePool(4, 0, "", "");
      RESIZABLE = new ResourcePool(2, 1, "", "");
      FULLSCREEN = new ResourcePool(5, 2, "", "");
      HEADLESS = new ResourcePool(0, 3, "", "");
      BORDERLESS = new ResourcePool(6, 4, "", "");
      WINDOWED_FULL = new ResourcePool(7, 5, "", "");
      // ALL_MODES is the only constant with code -1 and the only one built with a member list;
      // DEFAULT_MODE is created after it and takes code 6.
      ALL_MODES = new ResourcePool(1, -1, "", "", true, new ResourcePool[]{FIXED_WINDOW, RESIZABLE, FULLSCREEN, BORDERLESS, HEADLESS});
      DEFAULT_MODE = new ResourcePool(3, 6, "", "");
   }

   @Override
   public int getCount() {
      return this.code * -2080378577;
   }

   ResourcePool(int index, int code, String name, String label, boolean aggregate, ResourcePool[] members) {
      try {
         this.index = index * 1193720351;
         this.code = code * -18418225;
         this.label = label;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.<init>(" + ')');
      }
   }

   @Override
   public int getId(int unused) {
      try {
         return this.code * -2080378577;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.d(" + ')');
      }
   }

   ResourcePool(int index, int code, String name, String label) {
      try {
         this.index = index * 1193720351;
         this.code = code * -18418225;
         this.label = label;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.<init>(" + ')');
      }
   }

   @Override
   public String toString() {
      try {
         return this.label;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.toString(" + ')');
      }
   }

   @Override
   public int getOrdinal() {
      return this.code * -2080378577;
   }

   @Override
   public int getDepth() {
      return this.code * -2080378577;
   }

   @Override
   public int getWidth() {
      return this.code * -2080378577;
   }

   @Override
   public int getHeight() {
      return this.code * -2080378577;
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * Writes source.freeIndex, multiplied by a constant, into the int stack slot below the adjusted
    * pointer.
    */
   static final void pushVarpValue(ScriptState state, byte unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.freeIndex * 265598925;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.aal(" + ')');
      }
   }

   /**
    * Builds a 64-bit key with high in the upper 32 bits and low in the lower 32; for example, high
    * 2 and low 5 give 0x0000000200000005. It looks up that key with first argument 20 and hands
    * the result to returnToBackQueue.
    */
   public static void queueWidgetPacket(int low, int high, int unused) {
      try {
         TileCoord.getCachedEntry(20, (long) high << 32 | low).returnToBackQueue(-1740488846);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.at(" + ')');
      }
   }

   /**
    * Ignores the script state and only calls SceneTile.resetClientFlag with 65535.
    */
   static final void clearClipLimit(ScriptState state, byte unused) {
      try {
         SceneTile.resetClientFlag(65535);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aam.asl(" + ')');
      }
   }
}
