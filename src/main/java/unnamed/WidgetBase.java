/*
 * Abstract base for drawable parts owned by a LoadingScreen: it keeps the owner and an origin
 * whose two coordinates are multiplied by constants when stored, and subclasses supply the four
 * drawing methods. It also holds static helpers that work on a ScriptState stack or on client
 * fields.
 */
package unnamed;

import java.awt.Graphics;

public abstract class WidgetBase {

   final LoadingScreen owner;
   int originX;
   int originY;


   WidgetBase(LoadingScreen owner, int originX, int originY) {
      try {
         this.owner = owner;
         this.originX = -1891791805 * originX;
         this.originY = -184586145 * originY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.<init>(" + ')');
      }
   }

   abstract void drawAt(Graphics graphics, int dummy);

   abstract void drawFrame(Graphics graphics);

   abstract void drawContents(Graphics graphics);

   abstract void drawHighlight(Graphics graphics);

   /**
    * Divides the first of two adjacent stack entries by the second and writes the quotient back
    * onto the stack. Integer division truncates toward zero, and a zero divisor throws
    * ArithmeticException, which is wrapped.
    */
   static final void scriptDivide(ScriptState state, byte dummy) {
      try {
         state.stackPointer -= -488956642;
         int dividend = state.intStack[state.stackPointer * -1658466193];
         int divisor = state.intStack[state.stackPointer * -1658466193 + 1];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = dividend / divisor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.aby(" + ')');
      }
   }

   /**
    * Refreshes the active menu and Calendar2 before leaving target mode.
    */
   static final void scriptCloseMenu(ScriptState state, int dummy) {
      try {
         int mode = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.current, mode, -1714671979);
         client.activeMenu.refresh(931244057);
         Calendar2.refresh(792764884);
         client.targetModeActive = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.anq(" + ')');
      }
   }

   static final void refreshIfChanged(int dummy) {
      try {
         ScriptEngine.syncActiveState(ChartElement.sharedBuffer, 364649436);
         // handleModeChange runs only when client.lastHandle and SpriteLoader.nextHandle don't
         // match.
         if(client.lastHandle * -473443425 != -627155893 * SpriteLoader.nextHandle) {
            LocationDefinition.handleModeChange((byte) 1);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.gw(" + ')');
      }
   }

   /**
    * True only for 2, 3, 4, 5, 6, 1001 and 1002; for example 1 and 7 give false.
    */
   static boolean isSignalType(int type, int dummy) {
      try {
         if(type != 3 && 4 != type && type != 5 && 6 != type && type != 1001 && 1002 != type) {
            return 2 == type;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.bp(" + ')');
      }
   }

   /**
    * Looks up the entry keyed by 2 and id, calls retireToFront on it, then sets its label. If the
    * lookup returns null, the access throws and the catch wraps the error.
    */
   static void sendStringCommand(int id, String label, int dummy) {
      try {
         EntityNode entry = TileCoord.getCachedEntry(2, id);
         entry.retireToFront((byte) 115);
         entry.label = label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "is.ah(" + ')');
      }
   }
}
