/*
 * Animates a float clamped to 0..1 that either follows a FloatSource driver or moves toward
 * targets set by callers. A transition stores a start value, a target, and start and end times
 * from MonotonicClock; updateAnimation or advance must be called repeatedly to move currentValue
 * linearly toward the target. A negative targetValue means no transition is running. Composed
 * reads multiply along the parent chain: current values are clamped to 0..1, while base values are
 * left unclamped.
 */
package unnamed;

public class Node {

   /**
    * -1 while idle; any value at or above zero means a transition is in progress.
    */
   float targetValue;
   float baseValue;
   FloatSource driver;
   float currentValue;
   float startValue;
   /**
    * startTime and endTime hold clock readings multiplied by fixed long constants, not plain
    * times, and readers multiply them by other constants, so these factors must change together.
    */
   long startTime;
   Node parent;
   long endTime;
   public static int instanceCount;
   public static Flags sharedBuffer;

   float readBase() {
      return this.baseValue;
   }

   /**
    * Multiplies currentValue by each ancestor's currentValue and clamps the result: 0.5 under a
    * parent at 0.8 gives 0.4. getClampedValue computes the same.
    */
   public float getComposedValue(int dummy) {
      try {
         float value = this.currentValue;

         for(Node node = this.parent; null != node; node = node.getParent(1970623311)) {
            value *= node.getCurrentValue(-949986900);
         }

         return Math.min(Math.max(value, 0.0F), 1.0F);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.i(" + ')');
      }
   }

   /**
    * Starts at 1.0 with no transition; startValue and targetValue of -1 mark the node as idle.
    */
   Node(int index, float base, Object owner, ComponentCache cache, FloatSource driver, Node parent) {
      try {
         this.parent = parent;
         this.driver = driver;
         this.currentValue = 1.0F;
         this.baseValue = base;
         this.startValue = -1.0F;
         this.targetValue = -1.0F;
         this.startTime = -4681965089121295037L;
         this.endTime = 5760741495040022257L;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.<init>(" + ')');
      }
   }

   /**
    * Multiplies the baseValue of this node and every ancestor without clamping, so base 2.0 under
    * a parent with base 0.5 gives 1.0.
    */
   public float getComposedProduct(int dummy) {
      try {
         float product = 1.0F;

         for(Node node = this; node != null; node = node.getParent(1873199612)) {
            product *= node.getBaseAt(559013638);
         }

         return product;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.d(" + ')');
      }
   }

   public Node getParent(int dummy) {
      try {
         return this.parent;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.u(" + ')');
      }
   }

   public float getCurrentValue(int dummy) {
      try {
         return this.currentValue;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.q(" + ')');
      }
   }

   /**
    * Ignored while a driver is set, because updateAnimation takes targets from the driver. A
    * negative target keeps targetValue negative, so no transition runs and the value stays where
    * it is.
    */
   public void setTarget(float target, int dummy) {
      try {
         if(null == this.driver) {
            this.targetValue = target;
            this.startValue = this.currentValue;
            this.startTime = MonotonicClock.currentTime(513032421) * 4681965089121295037L;
            this.endTime = -4225083219006125604L + this.startTime * -835566006954576453L;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.e(" + ')');
      }
   }

   public float getClampedValue() {
      float value = this.currentValue;

      for(Node node = this.parent; null != node; node = node.getParent(1871752059)) {
         value *= node.getCurrentValue(-2092590056);
      }

      return Math.min(Math.max(value, 0.0F), 1.0F);
   }

   public float getValue() {
      return this.currentValue;
   }

   float getBase() {
      return this.baseValue;
   }

   /**
    * A driver sample starts a transition only when it differs from currentValue and none is
    * already running; a change that arrives mid-transition waits until the current transition
    * ends.
    */
   void updateAnimation() {
      if(this.driver != null) {
         float sampled = this.driver.sample((byte)-3);
         if(sampled != this.currentValue && this.targetValue < 0.0F) {
            this.startValue = this.currentValue;
            this.targetValue = sampled;
            this.startTime = MonotonicClock.currentTime(1750613155) * 4681965089121295037L;
            this.endTime = -4225083219006125604L + -835566006954576453L * this.startTime;
         }
      }

      // Past endTime the value snaps to the target and the transition ends. Before that it is
      // linear: going from 0.2 to 0.6 over 400 clock units, 100 units in gives 0.2 + 100 × 0.001 =
      // 0.3.
      if(this.targetValue >= 0.0F) {
         long now = MonotonicClock.currentTime(-1540434291);
         if(now > 1277425977667642863L * this.endTime) {
            this.currentValue = this.targetValue;
            this.targetValue = -1.0F;
         } else {
            float step = (this.targetValue - this.startValue) / (float)(1277425977667642863L * this.endTime - -7038447032417357675L * this.startTime);
            this.currentValue = (float)(now - -7038447032417357675L * this.startTime) * step + this.startValue;
            if(this.currentValue == this.targetValue) {
               this.targetValue = -1.0F;
            }
         }
      }

      // The clamp runs on every call, so a target above 1 still ends at 1.0.
      this.currentValue = Math.min(1.0F, Math.max(this.currentValue, 0.0F));
   }

   float getBaseAt(int dummy) {
      try {
         return this.baseValue;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.p(" + ')');
      }
   }

   public float getValueCopy() {
      return this.currentValue;
   }

   public float getValueSnapshot() {
      return this.currentValue;
   }

   /**
    * Performs the same steps as updateAnimation, with failures rewrapped through ErrorWrapper.
    */
   void advance(int dummy) {
      try {
         if(this.driver != null) {
            float sampled = this.driver.sample((byte)48);
            if(sampled != this.currentValue && this.targetValue < 0.0F) {
               this.startValue = this.currentValue;
               this.targetValue = sampled;
               this.startTime = MonotonicClock.currentTime(2011404605) * 4681965089121295037L;
               this.endTime = -4225083219006125604L + -835566006954576453L * this.startTime;
            }
         }

         if(this.targetValue >= 0.0F) {
            long now = MonotonicClock.currentTime(659846641);
            if(now > 1277425977667642863L * this.endTime) {
               this.currentValue = this.targetValue;
               this.targetValue = -1.0F;
            } else {
               float step = (this.targetValue - this.startValue) / (float)(1277425977667642863L * this.endTime - -7038447032417357675L * this.startTime);
               this.currentValue = (float)(now - -7038447032417357675L * this.startTime) * step + this.startValue;
               if(this.currentValue == this.targetValue) {
                  this.targetValue = -1.0F;
               }
            }
         }

         this.currentValue = Math.min(1.0F, Math.max(this.currentValue, 0.0F));
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.a(" + ')');
      }
   }

   /**
    * Despite the name, this starts the same timed transition as setTarget rather than jumping;
    * snapToAlt and setInstant do the same.
    */
   public void snapTo(float target) {
      if(null == this.driver) {
         this.targetValue = target;
         this.startValue = this.currentValue;
         this.startTime = MonotonicClock.currentTime(-913081176) * 4681965089121295037L;
         this.endTime = -4225083219006125604L + this.startTime * -835566006954576453L;
      }

   }

   public void snapToAlt(float target) {
      if(null == this.driver) {
         this.targetValue = target;
         this.startValue = this.currentValue;
         this.startTime = MonotonicClock.currentTime(-400864384) * 4681965089121295037L;
         this.endTime = -4225083219006125604L + this.startTime * -835566006954576453L;
      }

   }

   public void setInstant(float target) {
      if(null == this.driver) {
         this.targetValue = target;
         this.startValue = this.currentValue;
         this.startTime = MonotonicClock.currentTime(-960289735) * 4681965089121295037L;
         this.endTime = -4225083219006125604L + this.startTime * -835566006954576453L;
      }

   }

   public Node getParentTween() {
      return this.parent;
   }

   /**
    * Stores client.clientFlag, times a constant, on the script int stack.
    */
   static final void pushStatusValue(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1427265155 * client.clientFlag;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lw.aez(" + ')');
      }
   }
}
