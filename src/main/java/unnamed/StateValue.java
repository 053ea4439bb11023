/*
 * A single-value RenderTarget2 that keeps one int in the inherited stackIndex field, storing a
 * value times one constant and reading stackIndex times another. size, getKind, probe, readAt,
 * countAt, lengthOf and peek all return 1 whatever their arguments. normalizeValue and resetIfSet
 * rewrite the field from getKind whenever the value read is neither 0 nor 1. pushOne pushes 1 onto
 * a ScriptState int stack.
 */
package unnamed;

public class StateValue extends RenderTarget2 {

   public static final int ON = 1;
   public static final int OFF = 0;


   @Override
   int size() {
      return 1;
   }

   public int getStoredValue() {
      return -204165047 * this.stackIndex;
   }

   public void resetIfSet(int ignored) {
      try {
         // Example: a read value of 5 is neither 0 nor 1, so stackIndex is set as setAt(1) would
         // set it; reads of 0 or 1 leave it unchanged.
         if(1 != -204165047 * this.stackIndex && -204165047 * this.stackIndex != 0) {
            this.stackIndex = this.getKind(2134959835) * 1718501881;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.j(" + ')');
      }
   }

   @Override
   int getKind(int ignored) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.p(" + ')');
      }
   }

   /**
    * The int argument is not read; both constructors only pass the cache to RenderTarget2.
    */
   public StateValue(int unused, ObjectCache cache) {
      super(cache);
   }

   @Override
   int probe(int first, int second) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.d(" + ')');
      }
   }

   public int readValue(int ignored) {
      try {
         return -204165047 * this.stackIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.n(" + ')');
      }
   }

   @Override
   void reset(int value) {
      // Same store as setAt, without the exception wrapping.
      this.stackIndex = value * 1718501881;
   }

   public void normalizeValue() {
      if(1 != -204165047 * this.stackIndex && -204165047 * this.stackIndex != 0) {
         this.stackIndex = this.getKind(1678761335) * 1718501881;
      }

   }

   @Override
   int readAt(int ignored) {
      return 1;
   }

   @Override
   int countAt(int ignored) {
      return 1;
   }

   @Override
   int lengthOf(int ignored) {
      return 1;
   }

   @Override
   int peek(int ignored) {
      return 1;
   }

   public StateValue(ObjectCache cache) {
      super(cache);
   }

   public int getCurrentValue() {
      return -204165047 * this.stackIndex;
   }

   @Override
   void setAt(int value, byte ignored) {
      try {
         this.stackIndex = value * 1718501881;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.i(" + ')');
      }
   }

   static final void pushOne(ScriptState state, int ignored) {
      try {
         // Uses the same stack-pointer step and slot expression as
         // DirectoryFileFilter.pushOptionalValue, writing 1 instead of a count.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akr.awt(" + ')');
      }
   }
}
