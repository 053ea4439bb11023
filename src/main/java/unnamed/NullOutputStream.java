/*
 * An OutputStream that refuses every byte, plus two static helpers that read script or cached
 * state and pass values on.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream {
   NullOutputStream() {
      super();

      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akl.<init>(" + ')');
      }
   }

   @Override
   public void write(int value) throws IOException {
      try {
         // Every single-byte write fails; OutputStream's inherited array writes go through this
         // method, so only zero-length writes succeed.
         throw new IOException();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akl.write(" + ')');
      }
   }

   static final void sendPacket(ScriptState state, int dummy) {
      try {
         state.stackPointer -= -733434963;
         // Reads three ints above the lowered stack pointer; the first two are joined as a << 16 |
         // b, so 3 and 5 give 196613.
         Packets.handleObjectAction(2, state.intStack[state.stackPointer * -1658466193] << 16 | state.intStack[1 + state.stackPointer * -1658466193], state.intStack[2 + state.stackPointer * -1658466193], "", -777184815);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akl.ars(" + ')');
      }
   }

   static void createEntry(int key, int value, int dummy) {
      try {
         EntityNode entry = TileCoord.getCachedEntry(6, key);
         entry.retireToFront((byte)93);
         entry.valueA = -961633103 * value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akl.ad(" + ')');
      }
   }
}
