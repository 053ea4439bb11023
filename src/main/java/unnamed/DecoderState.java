/*
 * Defines seven distinct DecoderState objects that are compared by reference, plus aliases that
 * point at the same objects. Its static helpers act on ScriptState: two pick the active
 * ScriptBlock from secondaryQueue when debugMode is set and from primaryQueue otherwise, one sets
 * one of five texture slots on a component from three stack ints, and one strips markup tags from
 * a string local.
 */
package unnamed;

public class DecoderState {

   public static final DecoderState OP_Q;
   public static final DecoderState OP_D;
   public static final DecoderState OP_A;
   public static final DecoderState OP_I;
   public static final DecoderState OP_E;
   /**
    * OP_P is built here and the other six in the static block below; all of them exist before the
    * aliases further down are assigned.
    */
   public static final DecoderState OP_P = new DecoderState();
   public static final DecoderState OP_U;

   static {
      OP_D = new DecoderState();
      OP_A = new DecoderState();
      OP_I = new DecoderState();
      OP_Q = new DecoderState();
      OP_E = new DecoderState();
      OP_U = new DecoderState();
   }

   // The names the PCM stream code uses for the seven states. SoundPlayer's ENDED is the finished
   // state, and FULL the draining one (input closed, so no more data is taken).
   public static final DecoderState STOPPED = OP_P, STARTING = OP_D, PLAYING = OP_A, DRAINING = OP_I, FINISHED = OP_Q, ABORTED = OP_E, STARVED = OP_U;
   /**
    * Aliases copy references during class initialisation, so they are non-null only because they
    * follow the static block and the line above; moving them earlier would leave them null.
    */
   public static final DecoderState ENDED = FINISHED, FULL = DRAINING;

   DecoderState() {
      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lt.<init>(" + ')');
      }
   }

   /**
    * Throws when the node's recolorHashSeed times the constant is -1; otherwise that same product
    * indexes childDefinitions, whose entry is cleared before the component is invalidated.
    */
   static final void clearChildSlot(ScriptState state, int dummy) {
      try {
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         if(block.node.recolorHashSeed * -757604573 == -1) {
            if(state.debugMode) {
               throw new RuntimeException("");
            } else {
               throw new RuntimeException("");
            }
         } else {
            ClientState component = block.getNode(776390797);
            component.childDefinitions[-757604573 * block.node.recolorHashSeed] = null;
            Helper.invalidate(component, 456234841);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lt.bs(" + ')');
      }
   }

   /**
    * Passes the selected block's node and source, together with the state, to SlotDispatcher.
    */
   static final void dispatchSlotUpdate(ScriptState state, byte dummy) {
      try {
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         SlotDispatcher.dispatch(block.node, block.source, state, (byte)-90);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lt.dc(" + ')');
      }
   }

   static final void setSlotPosition(ClientState component, ItemContainer container, ScriptState state, int dummy) {
      try {
         // One stackPointer adjustment exposes three consecutive ints: the slot, then two values
         // cast to short, so 70000 becomes 4464.
         state.stackPointer -= -733434963;
         int slot = state.intStack[-1658466193 * state.stackPointer];
         short primary = (short)state.intStack[-1658466193 * state.stackPointer + 1];
         short secondary = (short)state.intStack[2 + state.stackPointer * -1658466193];
         // Slots outside 0 to 4 are ignored without error.
         if(slot >= 0 && slot < 5) {
            component.setTexture(slot, primary, secondary, 89663449);
            Helper.invalidate(component, 1171733465);
            // The widget packet is queued only when the scaled seed is -1 and the container is not
            // mutable.
            if(-757604573 * component.recolorHashSeed == -1 && !container.mutable) {
               ResourcePool.queueWidgetPacket(635282719 * component.uniqueSeed, slot, -150212477);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lt.gs(" + ')');
      }
   }

   static final void stripTags(ScriptState state, byte dummy) {
      try {
         // The string is taken from objectLocals, and the stripped text is written back there.
         String text = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
         StringBuilder builder = new StringBuilder(text.length());
         boolean inTag = false;

         // Every '<' and '>' is dropped along with all text between them: "a<b>c" becomes "ac", an
         // unclosed '<' drops the rest of the text, and a lone '>' is removed.
         for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if('<' == c) {
               inTag = true;
            } else if(c == 62) {
               inTag = false;
            } else if(!inTag) {
               builder.append(c);
            }
         }

         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = builder.toString();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lt.acb(" + ')');
      }
   }
}
