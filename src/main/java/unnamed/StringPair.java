/*
 * Holds two strings filled from a ByteStreamReader, first then second, plus a script op that
 * pushes the current event handler's value.
 */
package unnamed;

public class StringPair {
   public String second;
   public String first;

   StringPair() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gv.<init>(" + ')');
      }
   }

   /**
    * Field order follows stream order: the first string in the stream lands in first and the next
    * in second.
    */
   void read(ByteStreamReader reader, byte dummy) {
      try {
         this.first = reader.readStringChecked((byte)84);
         this.second = reader.readStringChecked((byte)117);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gv.p(" + ')');
      }
   }

   /**
    * Performs the same reads as read, without the error wrapping.
    */
   void readPlain(ByteStreamReader reader) {
      this.first = reader.readStringChecked((byte)2);
      this.second = reader.readStringChecked((byte)37);
   }

   /**
    * Writes eventHandler.value into the int stack slot just below the adjusted pointer; a null
    * eventHandler throws, and the exception is rethrown wrapped.
    */
   static final void pushField(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.eventHandler.value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gv.aam(" + ')');
      }
   }
}
