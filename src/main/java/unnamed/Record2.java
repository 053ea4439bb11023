/*
 * Provides three shared instances built during static initialisation, plus two script handlers.
 * Each handler reads an id from a ScriptState int stack, loads an EntityDef for it through
 * WidgetRegistry.streamCache, and writes one int back onto the stack. Any RuntimeException is
 * rethrown through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class Record2 {
   public static final Record2 TWO;
   static final Record2 ONE;
   static final Record2 ZERO = new Record2(0);

   static {
      ONE = new Record2(1);
      TWO = new Record2(2);
   }

   /**
    * The int argument is not stored, so ZERO, ONE and TWO differ only by identity.
    */
   Record2(int value) {
      try {
         return;
      } catch (RuntimeException error) {
         throw ErrorWrapper.wrapError(error, "us.<init>(" + ')');
      }
   }

   static final void pushDefinitionParam(ScriptState script, int dummy) {
      try {
         int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
         EntityDef definition = WidgetRegistry.streamCache.loadDefinition(id, -547243011);
         // The frame field is written only when both scaled fields are non-negative; if either is
         // negative, for example -1, the original id is written back unchanged.
         if(definition.animationIdD * 842514295 >= 0 && -815885433 * definition.animationFrameD >= 0) {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -815885433 * definition.animationFrameD;
         } else {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = id;
         }

      } catch (RuntimeException error) {
         throw ErrorWrapper.wrapError(error, "us.adc(" + ')');
      }
   }

   static final void pushDefinitionField(ScriptState script, int dummy) {
      try {
         int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = WidgetRegistry.streamCache.loadDefinition(id, 362969025).ambientSound * -396726227;
      } catch (RuntimeException error) {
         throw ErrorWrapper.wrapError(error, "us.adi(" + ')');
      }
   }
}
