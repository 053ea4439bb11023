/*
 * Abstract base that keeps the Camera given at construction and declares the drawing, tile,
 * input-binding and value-getter methods a concrete renderer must supply. Its static members are
 * independent helpers. They include script operations that leave a value on ScriptState's int
 * stack or advance its seed, a linear search of IntCoded values by id, and a separator-based
 * string splitter. setMode throws IllegalStateException on every call.
 */
package unnamed;

public abstract class SceneRenderer {

   public static ArchiveCache2 sharedHandle;

   public abstract void bindInput(PacketBuffer reader);

   /**
    * The draw methods share one argument shape: a scale, a three-level heights array, a collision
    * map and an x, y position; drawWithLayers adds a layer number.
    */
   public abstract void drawWithLayers(float scale, int[][][] heights, CollisionMap map, int x, int y, int layer);

   public abstract void drawBase(float scale, int[][][] heights, CollisionMap map, int x, int y);

   public abstract Vector3 getLayer(int index);

   public abstract double[] getWeights(int index);

   public abstract WorldTile getMaterial(byte guard);

   public abstract float getScale(byte guard);

   public abstract void putTile(ScriptHelpers helpers, int x, int y, byte guard);

   public abstract void bindInputAt(PacketBuffer reader, byte guard);

   public abstract double[] getTimes();

   public abstract void drawOverlay(float scale, int[][][] heights, CollisionMap map, int x, int y);

   public abstract void releaseInput(PacketBuffer reader);

   public abstract Vector3 getPrimary();

   public abstract boolean isDirty();

   public abstract double[] getBounds();

   public abstract WorldTile getSecondary();

   public abstract void drawDetail(float scale, int[][][] heights, CollisionMap map, int x, int y);

   final Camera context;

   SceneRenderer(Camera context) {
      try {
         this.context = context;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.<init>(" + ')');
      }
   }

   public abstract double[] getOffsets();

   public abstract void fillTile(ScriptHelpers helpers, int x, int y);

   public abstract double[] getDeltas();

   public abstract WorldTile getAlternate();

   public abstract WorldTile getCurrent();

   public abstract Vector3 getFallback();

   public abstract float getAlpha();

   public abstract float getOpacity();

   public abstract float getSpeed();

   public abstract boolean isEnabled(byte guard);

   public abstract void clearTile(ScriptHelpers helpers, int x, int y);

   public abstract void resetTile(ScriptHelpers helpers, int x, int y);

   public abstract void unbindInput(PacketBuffer reader);

   public abstract void attachInput(PacketBuffer reader);

   public abstract void drawFog(float scale, int[][][] heights, CollisionMap map, int x, int y);

   public abstract Vector3 getMain();

   static final void opPushSetting(ScriptState state, int guard) {
      try {
         // Leaves on the int stack the index read from the shared display configuration.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.displayConfig.readIndex(-834825178);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.apk(" + ')');
      }
   }

   /**
    * Linear scan that returns the first candidate whose id equals id, or null if none does; with
    * ids 3, 7, 7 and id 7, the element at index 1 is returned. A null array or a null element
    * throws and is rethrown wrapped.
    */
   public static IntCoded findByKey(IntCoded[] keyeds, int id, int guard) {
      try {
         IntCoded[] candidates = keyeds;

         for(int index = 0; index < candidates.length; ++index) {
            IntCoded candidate;
            if(id == (candidate = candidates[index]).getId(-1242102347)) {
               return candidate;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.d(" + ')');
      }
   }

   /**
    * Splits text at every separator and keeps empty pieces. For "a,,b" with ',' countChar gives 2,
    * so parts gets 3 slots; the loop yields "a" and "", and the tail "b" is stored last.
    */
   public static String[] splitString(String text, char separator, byte guard) {
      try {
         int count = Component2.countChar(text, separator, -1595224774);
         String[] parts = new String[count + 1];
         int partIndex = 0;
         int start = 0;

         int i;
         int end;
         for(i = 0; i < count; ++i) {
            // This scan has no length bound, so it relies on count matching the separators
            // actually present in text after start.
            for(end = start; text.charAt(end) != separator; ++end) {
               ;
            }

            parts[partIndex++] = text.substring(start, end);
            start = end + 1;
         }

         // Whatever follows the last separator, possibly nothing, fills the final slot.
         parts[count] = text.substring(start);
         return parts;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.g(" + ')');
      }
   }

   static final void opAdvanceStack(ScriptState state, int guard) {
      try {
         // Moves seed forward by the branchStack entry selected through the current seed value.
         state.seed += 554308011 * state.branchStack[state.seed * -1802477309];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.m(" + ')');
      }
   }

   static final void opPushId(ScriptState state, int guard) {
      try {
         // Leaves the active session's id on the int stack.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = RangeState.getActiveSession(1618434622).getId(-1242102347);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jg.amq(" + ')');
      }
   }

   // Not in this tree: the camera-mode packet's handler.
   static void setMode(MemberResolver mode, int check) {
      throw new IllegalStateException("SceneRenderer.setMode: not in this tree");
   }
}
