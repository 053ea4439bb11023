package unnamed;

public class WidgetUtils {

   static final int MASK_SIX_TWO = 62;
   static final int FLAG_ONE = 1;
   static final int MASK_SIX_THREE = 63;
   static final int FLAG_SIXTEEN = 16;
   static final int FLAG_EIGHT = 8;
   static final int FLAG_TWO = 2;
   public static TextRenderer sharedHandler;


   /**
    * This class is never instantiated. The thrown Error is not a RuntimeException, so it passes
    * the catch unwrapped.
    */
   WidgetUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "rw.<init>(" + ')');
      }
   }

   static final void dispatchWidget(ScriptState var0, int var1) {
      try {
         ScriptBlock var2;
         if(var0.debugMode) {
            var2 = var0.secondaryQueue;
         } else {
            var2 = var0.primaryQueue;
         }

         ViewMode.loadRectangle(var2.node, var2.source, var0, -866377840);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rw.dn(" + ')');
      }
   }

   static final void sendPacket(ScriptState var0, int var1) {
      try {
         var0.stackPointer -= -733434963;
         // The first value fills the high 16 bits. The second must fit in 16 bits: 3 and 5 give
         // 196613.
         Packets.handleObjectAction(9, var0.intStack[var0.stackPointer * -1658466193] << 16 | var0.intStack[-1658466193 * var0.stackPointer + 1], var0.intStack[2 + -1658466193 * var0.stackPointer], "", -777184815);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rw.arx(" + ')');
      }
   }
}
