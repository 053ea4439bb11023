/*
 * Holds flag constants and static script handlers. The constructor always throws, so the class is
 * used only through its static members. dispatchWidget picks the secondary queue in debug mode and
 * the primary queue otherwise, then passes that block's node and source on.
 */
package unnamed;

public class WidgetUtils {

   static final int MASK_SIX_TWO = 62;
   static final int FLAG_ONE = 1;
   static final int MASK_SIX_THREE = 63;
   static final int FLAG_SIXTEEN = 16;
   static final int FLAG_EIGHT = 8;
   static final int FLAG_TWO = 2;
   public static TextRenderer sharedHandler;


   WidgetUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rw.<init>(" + ')');
      }
   }

   static final void dispatchWidget(ScriptState state, int dummy) {
      try {
         ScriptBlock block;
         if(state.debugMode) {
            block = state.secondaryQueue;
         } else {
            block = state.primaryQueue;
         }

         ViewMode.loadRectangle(block.node, block.source, state, -866377840);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rw.dn(" + ')');
      }
   }

   static final void sendPacket(ScriptState state, int dummy) {
      try {
         state.stackPointer -= -733434963;
         // Three ints are popped. The first is shifted left 16 bits and ORed with the second, and
         // the result is sent with the third as action 9.
         Packets.handleObjectAction(9, state.intStack[state.stackPointer * -1658466193] << 16 | state.intStack[-1658466193 * state.stackPointer + 1], state.intStack[2 + -1658466193 * state.stackPointer], "", -777184815);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rw.arx(" + ')');
      }
   }
}
