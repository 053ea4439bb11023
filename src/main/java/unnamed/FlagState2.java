/*
 * Holds a two-valued state, 0 or 1, in the inherited stackIndex field. Writers store value times
 * 1718501881 and readers multiply the field by -204165047, so every access must use that same
 * pair. setAt and reset write the field. getCount, getValue, getLevel, getStateByte and getOffset
 * all return the same product. clampToActive repairs out-of-range values using getKind, and every
 * option query (size, readAt, countAt, lengthOf, peek, probe) answers 1 whatever its argument.
 */
package unnamed;

public class FlagState2 extends RenderTarget2 {

   static final int STATE_ACTIVE = 1;
   public static final int STATE_IDLE = 0;

   public int getCount() {
      return this.stackIndex * -204165047;
   }

   public FlagState2(int initialValue, ObjectCache cache) {
      super(initialValue, cache);
   }

   public int getValue() {
      return this.stackIndex * -204165047;
   }

   public FlagState2(ObjectCache cache) {
      super(cache);
   }

   public void clampToActive(int dummy) {
      try {
         // Only 0 and 1 are valid; anything else falls back to the default kind
         if(0 != -204165047 * this.stackIndex && 1 != -204165047 * this.stackIndex) {
            // Example: a stored 7 fails both tests and is replaced by getKind's 1 in the write
            // encoding, the same form setAt would store for 1.
            this.stackIndex = this.getKind(2126423694) * 1718501881;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajx.j(" + ')');
      }
   }

   @Override
   void setAt(int value, byte dummy) {
      try {
         // No range check here; an out-of-range value stays until clampToActive runs.
         this.stackIndex = value * 1718501881;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajx.i(" + ')');
      }
   }

   @Override
   int getKind(int dummy) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajx.p(" + ')');
      }
   }

   @Override
   void reset(int value) {
      this.stackIndex = value * 1718501881;
   }

   @Override
   int size() {
      return 1;
   }

   @Override
   int readAt(int value) {
      return 1;
   }

   @Override
   int countAt(int value) {
      return 1;
   }

   @Override
   int lengthOf(int value) {
      return 1;
   }

   @Override
   int peek(int value) {
      return 1;
   }

   @Override
   int probe(int value, int dummy) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajx.d(" + ')');
      }
   }

   public int getLevel() {
      return this.stackIndex * -204165047;
   }

   public int getStateByte(byte dummy) {
      try {
         return this.stackIndex * -204165047;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajx.n(" + ')');
      }
   }

   public int getOffset() {
      return this.stackIndex * -204165047;
   }

}
