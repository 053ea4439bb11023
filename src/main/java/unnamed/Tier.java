/*
 * Defines a fixed set of six Tier instances, created in the static block with ranks 0 to 5 and
 * stored through a multiplier. Each of its six getters returns the same rank read back through a
 * second multiplier. values and valuesCopy each build a new array in a fixed order that is not
 * rank order. Two static script helpers read from the secondary queue when debugMode is set and
 * from the primary queue otherwise.
 */
package unnamed;

public class Tier implements IntCoded {
   static final Tier NONE;
   static final Tier LOW;
   static final Tier MEDIUM;
   static final Tier HIGH;
   static final Tier MAXIMUM;
   static final Tier ULTRA;
   final int rank;

   @Override
   public int getOrdinal() {
      return this.rank * -1852700983;
   }

   Tier(int rank) {
      try {
         this.rank = rank * -1405422727;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "up.<init>(" + ')');
      }
   }

   @Override
   public int getHeight() {
      return this.rank * -1852700983;
   }

   @Override
   public int getDepth() {
      return this.rank * -1852700983;
   }

   @Override
   public int getCount() {
      return this.rank * -1852700983;
   }

   @Override
   public int getWidth() {
      return this.rank * -1852700983;
   }

   public static Tier[] values() {
      // The order is NONE, ULTRA, LOW, HIGH, MEDIUM, MAXIMUM, so index 1 is ULTRA, not LOW; code
      // that needs a rank should use getId rather than the array position.
      return new Tier[]{NONE, ULTRA, LOW, HIGH, MEDIUM, MAXIMUM};
   }

   @Override
   public int getId(int dummy) {
      try {
         return this.rank * -1852700983 + 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "up.d(" + ')');
      }
   }

   static {
      NONE = new Tier(0);
      LOW = new Tier(1);
      MEDIUM = new Tier(2);
      HIGH = new Tier(3);
      MAXIMUM = new Tier(4);
      ULTRA = new Tier(5);
   }

   public static Tier[] valuesCopy() {
      return new Tier[]{NONE, ULTRA, LOW, HIGH, MEDIUM, MAXIMUM};
   }

   static final void dispatchEvent(ScriptState ss, byte dummy) {
      try {
         ScriptBlock layer = ss.debugMode ? ss.secondaryQueue : ss.primaryQueue;
         AnimationSlot.setToggleState(layer.node, layer.source, ss, -280035772);

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "up.fh(" + ')');
      }
   }

   static final void dispatchAction(ScriptState ss, int dummy) {
      try {
         ScriptBlock layer = ss.debugMode ? ss.secondaryQueue : ss.primaryQueue;
         // The style argument is DELTA only when eventHandler is the same object as
         // Session.sharedRenderer, otherwise EPSILON.
         Component2.loadSourceValue(layer.node, layer.source, ss, ss.eventHandler == Session.sharedRenderer ? FontStyle.DELTA : FontStyle.EPSILON, -916869870);

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "up.ii(" + ')');
      }
   }
}
