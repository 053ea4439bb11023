/*
 * Builds pixmaps from archive rasters and hosts a few script and settings helpers. loadModels
 * reads seven raster groups and two single rasters and converts each through the canvas. It
 * assigns the results to static fields of other classes, jittering three of the groups with random
 * offsets first. toggleSetting reconciles a requested on/off state with ChartElement.chart and
 * records the outcome in the shared config cache. The other helpers read or write values through
 * ScriptState, and the constructor always throws.
 */
package unnamed;

public class WorldLoader {
   public static final int FLAG_FOUR = 4;
   public static final int FLAG_TWO = 2;
   public static final int FLAG_ZERO = 0;
   public static final int FLAG_ONE = 1;
     public static final int FLAG_THREE = 3;
     public static String statusText;
     /**
      * Created once when the class is initialized and shared by every user of the field.
      */
     public static ConfigHolder sharedConfig = new ConfigHolder();

     WorldLoader() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.<init>(" + ')');
      }
   }

   static final void setPosition(ClientState target, ItemContainer container, ScriptState state, int dummy) {
      try {
         // A single pointer adjustment is followed by two reads: the slot at the pointer goes to
         // posX and the next slot to posY. invalidate runs last, after both are written.
         state.stackPointer = state.stackPointer - -488956642;
         target.posX = 200972673 * state.intStack[state.stackPointer * -1658466193];
         target.posY = state.intStack[state.stackPointer * -1658466193 + 1] * 480670705;
         Helper.invalidate(target, -1194431322);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.hq(" + ')');
      }
   }

     static final void pushHasSelection(ScriptState state, int dummy) {
      try {
         // Pushes 1 only when a selection exists and is active, and 0 otherwise, including when
         // selection is null.
         state.intStack[(state.stackPointer = state.stackPointer - 244478321) * -1658466193 - 1] = null != ScreenHolder.screen.selection && ScreenHolder.screen.selection.active?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.vq(" + ')');
      }
   }

   public static void loadModels(Canvas2 canvas, Archive archive, int dummy) {
      try {
         Raster[] rasters = RasterLoader.loadAll(archive, MinimapHintSettings.headIcons * -367565009, 0);
         // Each array is sized to its raster count, so an empty group leaves an empty array, not
         // null.
         CameraPitch.entries = new Pixmap[rasters.length];

         int index;
         for(index = 0; index < rasters.length; ++index) {
            CameraPitch.entries[index] = canvas.loadPixmap(rasters[index], true);
         }

         Raster[] rastersB = RasterLoader.loadAll(archive, MinimapHintSettings.mapMarkers * 203544291, 0);
         MinimapHintSettings.mapMarkerModels = new Pixmap[rastersB.length];

         for(index = 0; index < rastersB.length; ++index) {
            MinimapHintSettings.mapMarkerModels[index] = canvas.loadPixmap(rastersB[index], true);
         }

         Raster[] rastersC = RasterLoader.loadAll(archive, -1975421393 * MinimapHintSettings.mapFlag, 0);
         ScriptNode.registry = new Pixmap[rastersC.length];
         // Each of the three translate offsets is -spread + (int)(Math.random() * spread * 2), so
         // with spread 25 it lies from -25 to 24. A new triple is drawn for each raster on each
         // call.
         int spread = 25;

         for(index = 0; index < rastersC.length; ++index) {
            rastersC[index].translate(-spread + (int)(Math.random() * (double)spread * 2.0D), -spread + (int)(Math.random() * (double)spread * 2.0D), -spread + (int)(Math.random() * (double)spread * 2.0D));
            ScriptNode.registry[index] = canvas.loadPixmap(rastersC[index], true);
         }

         Raster[] rastersD = RasterLoader.loadAll(archive, 2026238097 * ScriptOpsB.counter, 0);
         MinimapHintSettings.crossModels = new Pixmap[rastersD.length];

         for(index = 0; index < rastersD.length; ++index) {
            MinimapHintSettings.crossModels[index] = canvas.loadPixmap(rastersD[index], true);
         }

         Raster[] rastersE = RasterLoader.loadAll(archive, SlotCache.instanceCount * -251845885, 0);
         ScriptConstants.cacheEntries = new Pixmap[rastersE.length];
         // The same jitter with 12 gives offsets from -12 to 11.
         int groupSpread = 12;

         for(index = 0; index < rastersE.length; ++index) {
            rastersE[index].translate(-groupSpread + (int)(Math.random() * (double)groupSpread * 2.0D), -groupSpread + (int)(Math.random() * (double)groupSpread * 2.0D), -groupSpread + (int)(Math.random() * (double)groupSpread * 2.0D));
            ScriptConstants.cacheEntries[index] = canvas.loadPixmap(rastersE[index], true);
         }

         Raster[] rastersF = RasterLoader.loadAll(archive, StackOperationA.instanceCount * 1125798791, 0);
         Textures.nameIconModels = new Pixmap[rastersF.length];
         int sortedSpread = 12;

         for(index = 0; index < rastersF.length; ++index) {
            rastersF[index].translate(-sortedSpread + (int)(Math.random() * (double)sortedSpread * 2.0D), -sortedSpread + (int)(Math.random() * (double)sortedSpread * 2.0D), -sortedSpread + (int)(Math.random() * (double)sortedSpread * 2.0D));
            Textures.nameIconModels[index] = canvas.loadPixmap(rastersF[index], true);
         }

         // These two entries each come from a single raster, not a group.
         RangeFadeEffect.sharedState = canvas.loadPixmap(RasterLoader.load(archive, Rect.nextId * 239099199, 0), true);
         MinimapHintSettings.compassModel = canvas.loadPixmap(RasterLoader.load(archive, -1473316273 * ItemContainer.instanceCount, 0), true);
         Raster[] rastersG = RasterLoader.loadAll(archive, ModelGroups.cursorIndex * -1203642777, 0);
         PlayerSync.pendingPlayerTypes = new Pixmap[rastersG.length];

         for(index = 0; index < rastersG.length; ++index) {
            PlayerSync.pendingPlayerTypes[index] = canvas.loadPixmap(rastersG[index], true);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.u(" + ')');
      }
   }

     public static boolean toggleSetting(boolean enable, int dummy) {
      try {
         boolean current = ChartElement.chart.isOn();
         // When the request already matches the current state, the method returns true without
         // touching the chart or the setting.
         if(enable != current) {
            if(enable) {
               // A refused turn-on rewrites enable to false, which then equals current, so the
               // method returns false and stores nothing.
               if(!ChartElement.chart.canTurnOn()) {
                  enable = false;
               }
            } else {
               // turnOff is not checked; after it, current differs from enable, so 0 is always
               // stored and true returned.
               ChartElement.chart.turnOff();
            }

            if(current != enable) {
               // For example, current false with canTurnOn true stores 1, refreshes and returns
               // true.
               ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.enabledFlag, enable?1:0, 670641298);
               ClientUtil.refresh(-1443680326);
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.fk(" + ')');
      }
   }

   static void createObject(int id, int value, int dummy) {
      try {
         EntityNode object = TileCoord.getCachedEntry(12, id);
         // retireToFront runs on the object fetched for key 12 and this id before valueA is
         // written.
         object.retireToFront((byte)64);
         object.valueA = -961633103 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.ao(" + ')');
      }
   }

   static void resetState(byte dummy) {
      try {
         // The flag is cleared before the tabs are enabled.
         ConfigFlags.enabled = false;
         CharUtil.enableAllTabs((byte)-70);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ol.i(" + ')');
      }
   }
}
