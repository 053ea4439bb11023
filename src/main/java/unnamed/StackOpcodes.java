/*
 * Pushes one int onto a script stack. The source node comes from the secondary queue when
 * debugMode is set, and from the primary queue otherwise. The value pushed is that node's
 * lodOffset, or 0 when its lodLevel is -1.
 */
package unnamed;

public abstract class StackOpcodes extends LinkNode {

   StackOpcodes() {}

   static final void pushStatLevel(ScriptState state, int extra) {
      try {
         ClientState normal = (state.debugMode?state.secondaryQueue:state.primaryQueue).node;
         if(1282559741 * normal.lodLevel != -1) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = normal.lodOffset * 270622521;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anj.qr(").append(')').toString());
      }

   }
}
