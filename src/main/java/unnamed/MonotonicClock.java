/*
 * Supplies millisecond times that absorb backward steps of the system clock. Each call compares
 * System.currentTimeMillis with the time stored by the previous call; when the new time is lower,
 * the gap is added to a running offset that is included in every later result. The three
 * currentTime methods do the same work and are static synchronized, so they share the class lock
 * and never update lastTime and offset at the same time. pushValue is a separate script op that
 * pushes a config entry's value or a frame parameter.
 */
package unnamed;

public final class MonotonicClock {
   static long lastTime;
   static long offset;
   public static ComponentCache2 sharedStream;
   public static byte flag;
   static String[] names;

   /**
    * Always throws Error, which the RuntimeException catch does not intercept, so no instance can
    * be created.
    */
   MonotonicClock() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gw.<init>(" + ')');
      }
   }

   /**
    * Worked case with the stored last time read as 1000 and offset 0: if the system clock now says
    * 990, offset grows by 10 and the result is 990 + 10 = 1000, the same as the previous call
    * rather than 990.
    */
   public static final synchronized long currentTime(int dummy) {
      try {
         long now = System.currentTimeMillis();
         if(now < lastTime * -8243092198933374979L) {
            offset += 3946492706512905647L * (-8243092198933374979L * lastTime - now);
         }

         lastTime = now * -3090498820754522795L;
         return now + -134026531080416945L * offset;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gw.p(" + ')');
      }
   }

   public static final synchronized long currentTime2() {
      long now = System.currentTimeMillis();
      if(now < lastTime * -8243092198933374979L) {
         offset += 3946492706512905647L * (-8243092198933374979L * lastTime - now);
      }

      lastTime = now * -3090498820754522795L;
      return now + -134026531080416945L * offset;
   }

   public static final synchronized long currentTime() {
      long now = System.currentTimeMillis();
      if(now < lastTime * -8243092198933374979L) {
         offset += 3946492706512905647L * (-8243092198933374979L * lastTime - now);
      }

      lastTime = now * -3090498820754522795L;
      return now + -134026531080416945L * offset;
   }

   /**
    * Reads a frame id and an entry id from two adjacent int stack slots, then pushes one result: a
    * string for entries with the special flag, an int otherwise. A frameId of -1 pushes the
    * entry's own name or value; any other id asks that frame for the parameter, passing the
    * entry's own value as the default.
    */
   static void pushValue(ScriptState state, int dummy) {
      try {
         state.stackPointer -= -488956642;
         int frameId = state.intStack[state.stackPointer * -1658466193];
         int entryId = state.intStack[-1658466193 * state.stackPointer + 1];
         ConfigEntry entry = StreamLoader.sharedLoader.loadEntryFlagged(entryId, -1496186500);
         if(entry.isSpecialFlag(838042000)) {
            String text = entry.name;
            if(-1 == frameId) {
               state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = text;
            } else {
               state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ClientUpdater.sharedFrame.getEntry(frameId, 209265849).getStringParam(entryId, text, -729665056);
            }
         } else {
            int entryValue = 926133733 * entry.value;
            if(-1 == frameId) {
               state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entryValue;
            } else {
               state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ClientUpdater.sharedFrame.getEntry(frameId, 589488753).getIntParam(entryId, entryValue, -1757488103);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gw.o(" + ')');
      }
   }
}
