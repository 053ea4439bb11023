package unnamed;

import java.awt.Graphics;

/**
 * Drawable element tied to a LoadingScreen, with an origin fixed at construction.
 */
public abstract class WidgetBase {

   final LoadingScreen owner;
   int originX;
   int originY;


   WidgetBase(LoadingScreen var1, int var2, int var3) {
      try {
         this.owner = var1;
         this.originX = -1891791805 * var2;
         this.originY = -184586145 * var3;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "is.<init>(" + ')');
      }
   }

   abstract void drawAt(Graphics var1, int var2);

   abstract void drawFrame(Graphics var1);

   abstract void drawContents(Graphics var1);

   abstract void drawHighlight(Graphics var1);

   /**
    * Pops two ints and pushes their quotient. The lower stack entry is the dividend. Division
    * truncates toward zero, so -7 / 2 gives -3, and a zero divisor throws ArithmeticException,
    * which is then wrapped.
    */
   static final void scriptDivide(ScriptState var0, byte var1) {
      try {
         var0.stackPointer -= -488956642;
         int var2 = var0.intStack[var0.stackPointer * -1658466193];
         int var3 = var0.intStack[var0.stackPointer * -1658466193 + 1];
         var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = var2 / var3;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "is.aby(" + ')');
      }
   }

   /**
    * Refreshes the active menu and Calendar2 before leaving target mode.
    */
   static final void scriptCloseMenu(ScriptState var0, int var1) {
      try {
         int var2 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193];
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.current, var2, -1714671979);
         client.activeMenu.refresh(931244057);
         Calendar2.refresh(792764884);
         client.targetModeActive = false;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "is.anq(" + ')');
      }
   }

   static final void refreshIfChanged(int var0) {
      try {
         ScriptEngine.syncActiveState(ChartElement.sharedBuffer, 364649436);
         // handleModeChange runs only when client.lastHandle and SpriteLoader.nextHandle don't
         // match.
         if(client.lastHandle * -473443425 != -627155893 * SpriteLoader.nextHandle) {
            LocationDefinition.handleModeChange((byte) 1);
         }

      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "is.gw(" + ')');
      }
   }

   /**
    * True exactly for 2, 3, 4, 5, 6, 1001 and 1002; for example, 7 gives false.
    */
   static boolean isSignalType(int var0, int var1) {
      try {
         if(var0 != 3 && 4 != var0 && var0 != 5 && 6 != var0 && var0 != 1001 && 1002 != var0) {
            return 2 == var0;
         } else {
            return true;
         }
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "is.bp(" + ')');
      }
   }

   static void sendStringCommand(int var0, String var1, int var2) {
      try {
         EntityNode var3 = TileCoord.getCachedEntry(2, var0);
         // The entry is moved before it is relabelled.
         var3.retireToFront((byte) 115);
         var3.label = var1;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "is.ah(" + ')');
      }
   }
}
