/*
 * Provides stateless identity markers plus one script operation. EMPTY and UNSET are distinct
 * objects, while LITTLE_ENDIAN refers to EMPTY, so the two compare equal with ==. countSlots
 * reports how many leading child definitions a component has.
 */
package unnamed;

public class Endianness {
   public static final Endianness EMPTY = new Endianness();
   public static final Endianness UNSET = new Endianness();
   // The byte order streams are configured with by default (SoundEngine passes EMPTY).
   public static final Endianness LITTLE_ENDIAN = EMPTY;

   Endianness() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ly.<init>(" + ')');
      }
   }

   /**
    * Stores 0 on intStack for a null array; otherwise it stores the index of the first null slot,
    * or the full length if there is none. For example, [a, b, null, c] gives 2.
    */
   static final void countSlots(ScriptState state, int dummy) {
      try {
         ClientState component = ComponentLookup.getComponent(state.intStack[-1658466193 * (state.stackPointer -= -244478321)], -732142556);
         if (null == component.childDefinitions) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         } else {
            // count entries up to the first empty slot
            int count = component.childDefinitions.length;
            for (int i = 0; i < component.childDefinitions.length; ++i) {
               if (null == component.childDefinitions[i]) {
                  count = i;
                  break;
               }
            }

            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = count;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ly.sc(" + ')');
      }
   }
}
