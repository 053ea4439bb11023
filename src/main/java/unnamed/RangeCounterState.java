/*
 * Holds a state meant to lie in 0..4, plus an enabled flag and an isDefault marker; the state is
 * stored in stackIndex as value times 1718501881 and read by multiplying with -204165047.
 * clampState and the identical resetToDefault, resetToFallback and resetToBase replace any value
 * outside 0..4 with getKind's 1 and keep values inside it. setAt clears isDefault, reset does not,
 * and only the cache-only constructor sets it. The option queries all answer 1, and isReady,
 * isActive and isVisible always answer true.
 */
package unnamed;

public class RangeCounterState extends RenderTarget2 {

   /**
    * The range checks below use the literal 4 rather than this constant, so a change here must be
    * repeated there.
    */
   static final int MAX_STATE = 4;
   static final int STATE_ACTIVE = 1;
   static final int STATE_IDLE = 0;

   /**
    * True while the value is the one applyDefaults gave (the no-record constructor) and nothing
    * has set it since; LoadingManager lowers only such a toolkit choice on a low-memory machine.
    */
   public boolean isDefault;

   /**
    * isDefault keeps Java's default false with this constructor.
    */
   public RangeCounterState(int initialValue, ObjectCache cache) {
      super(initialValue, cache);
   }

   public void clampState(byte dummy) {
      try {
         // Values outside 0..4 fall back to the default kind
         if(this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 4) {
            // Example: 5 or -1 becomes 1, while 0 through 4 pass unchanged; isDefault is left as
            // it was.
            this.stackIndex = this.getKind(2006645885) * 1718501881;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.j(" + ')');
      }
   }

   @Override
   public int readAt(int value) {
      return 1;
   }

   @Override
   int getKind(int dummy) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.p(" + ')');
      }
   }

   /**
    * ObjectCache.setFlag sets it (ClientBootstrap2 and ClientHelper, around a toolkit switch);
    * FlagCheckOperation reads it through isEnabled. A new state starts enabled.
    */
   boolean enabled = true;

   public void setEnabled(boolean enabled, int dummy) {
      this.enabled = enabled;
   }

   public boolean isEnabled(int dummy) {
      try {
         return this.enabled;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.n(" + ')');
      }
   }

   @Override
   public int probe(int value, int dummy) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.d(" + ')');
      }
   }

   @Override
   void setAt(int value, byte dummy) {
      try {
         this.stackIndex = value * 1718501881;
         this.isDefault = false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.i(" + ')');
      }
   }

   public int getStateValue(int dummy) {
      try {
         return -204165047 * this.stackIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajw.y(" + ')');
      }
   }

   @Override
   void reset(int value) {
      // Unlike setAt, this leaves isDefault untouched.
      this.stackIndex = value * 1718501881;
   }

   @Override
   int size() {
      return 1;
   }

   @Override
   public int lengthOf(int value) {
      return 1;
   }

   @Override
   public int countAt(int value) {
      return 1;
   }

   public RangeCounterState(ObjectCache cache) {
      super(cache);
      // Assigned after super returns, so the marker is true even if the superclass constructor
      // stored a value through setAt.
      this.isDefault = true;
   }

   @Override
   public int peek(int value) {
      return 1;
   }

   public int getCurrentState() {
      return -204165047 * this.stackIndex;
   }

   public void resetToDefault() {
      // Same check and fallback as clampState, without the exception wrapping.
      if(this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 4) {
         this.stackIndex = this.getKind(1641913915) * 1718501881;
      }

   }

   public void resetToFallback() {
      if(this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 4) {
         this.stackIndex = this.getKind(1810557209) * 1718501881;
      }

   }

   public void resetToBase() {
      if(this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 4) {
         this.stackIndex = this.getKind(1637879923) * 1718501881;
      }

   }

   public boolean isReady() {
      return true;
   }

   public boolean isActive() {
      return true;
   }

   public boolean isVisible() {
      return true;
   }

   /**
    * getState, getCurrentState and getStateValue all compute this same product.
    */
   public int getState() {
      return -204165047 * this.stackIndex;
   }

}
