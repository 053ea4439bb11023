/*
 * A ControlSurface whose enabled, hovered, pressed and key checks all answer true, and whose reset
 * and setIndex do nothing. setState, setVisible and setLocked each make the same
 * World.renderer.fillRect call when their flag is true, with a fill value scaled from the owner's
 * value. The static handlers read their arguments from a ScriptState and write results back to its
 * int stack or to the client state.
 */
package unnamed;

public class LifecycleHandler implements ControlSurface {
   /**
    * Its value, multiplied by a fixed factor, is the fifth argument of every fillRect this class
    * makes.
    */
   final IntValue owner;
   public static int[] values;

   @Override
   public boolean isEnabled() {
      // Answers true with no condition, as isHovered, isPressed and matchesKey also do.
      return true;
   }

   @Override
   public boolean isHovered() {
      return true;
   }

   LifecycleHandler(IntValue owner) {
      // Each method with a try block rethrows a RuntimeException through ErrorWrapper.wrapError
      // with its own label, so callers get the wrapped error.
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.<init>(" + ')');
      }
   }

   @Override
   public void reset() {
   }

   @Override
   public boolean isPressed() {
      return true;
   }

   @Override
   public void setIndex(int unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.p(" + ')');
      }
   }

   @Override
   public void setState(boolean visible, int unused) {
      try {
         // Draws only when visible is true. setVisible and setLocked make the same call
         // under their own flag.
         if(visible) {
            World.renderer.fillRect(0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, this.owner.value * 1581441559, 0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.d(" + ')');
      }
   }

   @Override
   public void setVisible(boolean visible) {
      if(visible) {
         World.renderer.fillRect(0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, this.owner.value * 1581441559, 0);
      }

   }

   @Override
   public void setLocked(boolean locked) {
      if(locked) {
         World.renderer.fillRect(0, 0, client.canvasWidth * -958661803, client.canvasHeight * -2060788219, this.owner.value * 1581441559, 0);
      }

   }

   @Override
   public boolean matchesKey(byte unused) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.a(" + ')');
      }
   }

   /**
    * Takes a string local and drops its last character when popIntArray returns an array for it,
    * so "abc" becomes "ab". readArgs parses the rest into state.cachedArray, and hasScriptHooks is
    * set.
    */
   static final void oj(ClientState state, ItemContainer container, ScriptState script, byte unused) {
      try {
         String text = (String)script.objectLocals[(script.counter -= 673486479) * 1858979951];
         if(ScriptArgs.popIntArray(text, script, (byte)10) != null) {
            text = text.substring(0, text.length() - 1);
         }

         state.cachedArray = SlotStateA.readArgs(text, script, 1888328659);
         state.hasScriptHooks = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.oj(" + ')');
      }
   }

   /**
    * The first stack access reads the id argument. The second writes what sharedAzone.q returns
    * for that id.
    */
   static final void uy(ScriptState script, int unused) {
      try {
         int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = NodeCache.sharedAzone.q(id, (byte)-116);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.uy(" + ')');
      }
   }

   /**
    * When the renderer is not ready, the result is the constant 3 and preferences are not
    * consulted. Otherwise the preference probe for id is stored.
    */
   static final void auk(ScriptState script, int unused) {
      try {
         int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
         if(!World.renderer.isReady()) {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 3;
         } else {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.preferences.probe(id, 1046131826);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.auk(" + ')');
      }
   }

   /**
    * Takes no argument and only stores the state tracker's current value on the stack.
    */
   static final void apa(ScriptState script, byte unused) {
      try {
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.stateTracker.getValue(1856611294);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.apa(" + ')');
      }
   }

   /**
    * Stores ScreenBox.offset, multiplied by a fixed factor, as the result.
    */
   static final void asx(ScriptState script, int unused) {
      try {
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 1243979925 * ScreenBox.offset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.asx(" + ')');
      }
   }

   /**
    * id selects both the component and, through its high 16 bits, the ClientWorker.cache entry.
    * For example, id 0x00030005 uses cache[3]. Both go to copyStackValueTo together with the
    * script.
    */
   static final void cj(ScriptState script, int unused) {
      try {
         int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
         ProgressPainter.copyStackValueTo(ComponentLookup.getComponent(id, -717750822), ClientWorker.cache[id >> 16], script, -1646378256);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jn.cj(" + ')');
      }
   }
}
