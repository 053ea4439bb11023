/*
 * Two instances, OFF built with 0 and ON with 1; fromValue, byValue and byId match an int against
 * OFF first, then ON, and give null when neither matches. submit wraps a slot in a
 * LogoutActionHandler and records it as a recent event.
 */
package unnamed;

public class ToggleMode {

   int value;
   public static final ToggleMode ON;
   public static final ToggleMode OFF = new ToggleMode(0);


   public static ToggleMode fromValue(int id) {
      return OFF.value * -1076884555 == id?OFF:(ON.value * -1076884555 == id?ON:null);
   }

   ToggleMode(int value) {
      super();
      this.value = value * -1224947043;
   }

   public static ToggleMode byValue(int id) {
      return OFF.value * -1076884555 == id?OFF:(ON.value * -1076884555 == id?ON:null);
   }

   public static ToggleMode byId(int id) {
      return OFF.value * -1076884555 == id?OFF:(ON.value * -1076884555 == id?ON:null);
   }

   public static void submit(SlotType3 slot, byte guard) {
      try {
         SpawnMode.pushRecentEvent(new LogoutActionHandler(slot), -1389179183);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ip.a(" + ')');
      }
   }

   static {
      ON = new ToggleMode(1);
   }
}
