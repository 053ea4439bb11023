/*
 * Groups two script stack handlers, a clock factory and a helper that rescales the low seven bits
 * of an int; the instance side only sets capacity in its constructor. The handlers read from or
 * write to ScriptState.intStack. Every method passes a RuntimeException to ErrorWrapper.wrap with
 * a short label.
 */
package unnamed;

public class Buffer2 {

   Object[] objects;
   long[] longs;
   int[] ints;
   int capacity;
   MethodInfo lock;


   Buffer2() {
      try {
         this.capacity = 708453581;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.<init>(" + ')');
      }
   }

   static final void processInteraction(ScriptState state, byte unused) {
      try {
         // Pops one int, the packed component id; its top 16 bits select the ClientWorker.cache
         // slot below, so id 0x00050003 reads cache[5].
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ClientState component = ComponentLookup.lookup(componentId, -1161015951);
         ItemContainer container = ClientWorker.cache[componentId >> 16];
         Component2.loadSourceValue(component, container, state, FontStyle.ALPHA, -30947493);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.hr(" + ')');
      }
   }

   static final void checkPlayerPresent(ScriptState state, int unused) {
      try {
         EntityDef session = ItemInfo.getActiveSession(-366473102);
         if(RenderSettings.classifyType(session, 1160967462) == 7) {
            int playerIndex = (int)session.getDuration(1398592302);
            // The range check includes both ends; an index outside it, a classification other than
            // 7 or an empty players slot falls through to push 0.
            if(playerIndex >= 0 && playerIndex <= PlayerSync.updatedCount * 49142585) {
               Player player = client.players[playerIndex];
               if(null != player) {
                  // On success the player is also left in state.menuState before 1 is pushed.
                  state.menuState = player;
                  state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
                  return;
               }
            }
         }

         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.wc(" + ')');
      }
   }

   public static NanoClock createClock(int unused) {
      try {
         try {
            // Any Throwable while building HighResTimer, Errors included, falls back to TimeSync,
            // so the outer catch only sees failures of the TimeSync constructor.
            return new HighResTimer();
         } catch (Throwable error) {
            return new TimeSync();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.p(" + ')');
      }
   }

   public static final int computeBrightness(int colour, int factor, byte unused) {
      try {
         // Input -1 yields the fixed value 12345678 instead of a scaled result.
         if(-1 == colour) {
            return 12345678;
         } else {
            int masked = colour & 127;
            // Scales the low seven bits by factor/128 and clamps them to 2..126; e.g. colour 300,
            // factor 64: 300&127=44, 64*44>>7=22, 300&0xff80=256, result 278.
            int lightness = factor * masked >> 7;
            if(lightness < 2) {
               lightness = 2;
            } else if(lightness > 126) {
               lightness = 126;
            }

            // Only bits 7..15 of the input survive, so anything above bit 15 is dropped from the
            // result.
            masked = colour & '\uff80';
            return masked + lightness;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.h(" + ')');
      }
   }
}
