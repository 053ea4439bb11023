/*
 * Shows a text label over a scene actor and holds static helpers. The constructor reads an actor
 * index, the label and two ints. execute and tickUpdate both look up
 * DefinitionLoader.spriteDefs[panelIndex], take its active actor and call setOverlayText with the
 * label, textX, 0 and textY. createScreenRenderer wraps a canvas in a DefaultCanvasBuffer.
 * runDebugCommand maps a numeric command to one client debug action.
 */
package unnamed;

import java.awt.Canvas;

/**
 * A scripted-scene step that shows a text label over a scene actor (DefinitionLoader.spriteDefs),
 * as Player.setOverlayText does: colour, effect 0 and duration.
 */
public class TextEffect extends Widget {
   final String textLabel;
   /**
    * Unlike the other fields it is not final, but only the constructor assigns it here.
    */
   int panelIndex;
   final int textX;
   final int textY;

   @Override
   public void execute(byte dummy) {
      try {
         // getActive's result is used without a null check, so a null actor throws a
         // NullPointerException, which is wrapped and tagged.
         DefinitionLoader.spriteDefs[478989547 * this.panelIndex].getActive(1741905666).setOverlayText(this.textLabel, 105368217 * this.textX, 0, this.textY * 1395630463, 1521246456);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adn.d(" + ')');
      }
   }

   TextEffect(PacketBuffer reader) {
      super(reader);

      try {
         // The read order is index (unsigned short), label string, textX (int), then textY
         // (unsigned short).
         this.panelIndex = reader.readUnsignedShort(-1207314256) * -1876853821;
         this.textLabel = reader.readString(2007858539);
         this.textX = reader.readInt((byte)-4) * -995694167;
         this.textY = reader.readUnsignedShort(-1207314256) * 1854807679;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adn.<init>(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      AnimationSlot component = DefinitionLoader.spriteDefs[478989547 * this.panelIndex];
      // Same lookup and call as execute, but with no wrapping of exceptions.
      Actor layer = component.getActive(1877096686);
      layer.setOverlayText(this.textLabel, 105368217 * this.textX, 0, this.textY * 1395630463, 1232818479);
   }

   /**
    * Builds a new DefaultCanvasBuffer for the given canvas and size on every call.
    */
   static CanvasBuffer createScreenRenderer(SoftwareToolkit reporter, Canvas canvas, int width, int height, int dummy) {
      try {
         return new DefaultCanvasBuffer(reporter, canvas, width, height);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adn.f(" + ')');
      }
   }

   /**
    * Commands 7 and 15 throw Error and OutOfMemoryError before the inner try. Neither is a
    * RuntimeException, so both escape every handler here. Other commands run inside the inner try,
    * where any Exception adds a failure line, and numbers with no match do nothing.
    */
   static void runDebugCommand(int command, int dummy) {
      try {
         if(command == 7) {
            throw new Error();
         }

         if(15 == command) {
            throw new OutOfMemoryError();
         }

         try {
            if(21 == command) {
               RuntimeState.reset((byte)-99);
               return;
            }

            if(28 == command) {
               // 28 prints the frame rate.
               DebugConsole.addLine("" + client.fps * -1373138503, -909714150);
               return;
            }

            if(command == 20) {
               // 20 flips the enabled flag on the scene renderer's occlusion object.
               LightMesher options = client.worldView.getSceneRendererWithFlag(-1522409321).occlusion;
               options.enabled = !options.enabled;
               return;
            }

            if(24 == command) {
               client.debugMode = true;
               return;
            }

            if(27 == command) {
               client.debugMode = false;
               return;
            }

            if(command == 4) {
               client.debugOverlay.toggle((byte)53);
               return;
            }

            Runtime runtime;
            int usedKb;
            int pass;
            // 8 clears global state, calls System.gc ten times and prints used heap in KB; a 256
            // MB total with 64 MB free prints 196608.
            if(8 == command) {
               ValueTracker.resetGlobalState((byte)-52);

               for(pass = 0; pass < 10; ++pass) {
                  System.gc();
               }

               runtime = Runtime.getRuntime();
               usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               DebugConsole.addLine("" + usedKb, 1946521924);
               return;
            }

            // 1 does the same, then clears caches, repeats the reset and collections and prints a
            // second figure from the same Runtime. The two lines show memory before and after
            // CacheCleaner.clearAll.
            if(command == 1) {
               ValueTracker.resetGlobalState((byte)-52);

               for(pass = 0; pass < 10; ++pass) {
                  System.gc();
               }

               runtime = Runtime.getRuntime();
               usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               DebugConsole.addLine("" + usedKb, 1179722801);
               CacheCleaner.clearAll(-748855279);
               ValueTracker.resetGlobalState((byte)-52);

               for(pass = 0; pass < 10; ++pass) {
                  System.gc();
               }

               usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               DebugConsole.addLine("" + usedKb, -1158640763);
               return;
            }

            if(11 == command) {
               // 11 restarts the current display and prints Success or Failure according to its
               // boolean result.
               DebugConsole.addLine(DisplayManager.current.restart((byte)105)?"Success":"Failure", 2065605017);
               return;
            }

            if(command == 19) {
               ClientUtil.primaryFontSource.cycleStateChecked(-1494240510);
               return;
            }

            // 2 stops the shared audio controller, and 14 starts it.
            if(command == 2) {
               AudioController audio = PacketBuilder.audioController;
               audio.stop(-2061578047);
               return;
            }

            if(14 == command) {
               AudioController audio = PacketBuilder.audioController;
               audio.start(1829918170);
               return;
            }

            if(13 == command) {
               // 13 moves the frame to (50, 50); 23 moves it to the stored canvas position.
               GameShell.frame.setLocation(50, 50);
               return;
            }

            if(23 == command) {
               GameShell.frame.setLocation(-1464692975 * client.canvasX, -1183862279 * client.canvasY);
               return;
            }

            if(17 == command) {
               SceneBuilder.rebuild(253907169);
               return;
            }

            // 6 records a start time and turns timing on before rebuilding, whereas 17 only
            // rebuilds.
            if(command == 6) {
               client.worldView.startTime = MonotonicClock.currentTime(150589929) * -841191665729871931L;
               client.worldView.timingEnabled = true;
               SceneBuilder.rebuild(-1029921188);
               return;
            }

            Transform2 itab;
            Vector3 position;
            if(3 == command) {
               itab = client.sharedBuffer.getTransform();
               position = itab.vector;
               // 3 prints x and z shifted right by 9 (divided by 512), so a position of 5120, 2560
               // prints "10 5".
               DebugConsole.addLine(((int)position.vx >> 9) + " " + ((int)position.vz >> 9), -575386798);
               return;
            }

            if(29 == command) {
               itab = client.sharedBuffer.getTransform();
               position = itab.vector;
               // 29 prints the height from the current plane's height map at the same shifted
               // coordinates.
               DebugConsole.addLine("" + client.worldView.getSceneRendererWithFlag(-1522409321).heightMaps[client.sharedBuffer.plane].getHeight((int)position.vx >> 9, (int)position.vz >> 9, (byte)58), -539227442);
               return;
            }

            if(command == 10) {
               // 10 prints the remaining and capacity figures for two loops, then the average and
               // peak of the registry clock.
               DebugConsole.addLine(ClientState.mainLoop.getRemainingFor(-370847664) + " " + ClientState.mainLoop.getCapacityFor(-1890403311), -1352391783);
               DebugConsole.addLine(ClientState.renderLoop.getRemainingFor(-370847664) + " " + ClientState.renderLoop.getCapacityFor(-1890403311), -2109106676);
               DebugConsole.addLine(WidgetRegistry.instance.clock.getAverage() + " " + WidgetRegistry.instance.clock.getPeak(), 1350221933);
               return;
            }

            if(26 == command) {
               Physics.resetState(false, (byte)-8);
               return;
            }

            // Every number not matched above reaches this check, and only 25 skips the block. 16,
            // 22 and 9 each set a different detail level and then call syncFromClientOrNotify.
            if(command != 25) {
               if(command == 16) {
                  client.detailLevel = 0;
                  client.worldView.syncFromClientOrNotify(-1152670146);
                  return;
               }

               if(22 == command) {
                  client.detailLevel = 348573299;
                  client.worldView.syncFromClientOrNotify(-1852780416);
                  return;
               }

               if(9 == command) {
                  client.detailLevel = 697146598;
                  client.worldView.syncFromClientOrNotify(718981736);
               }

               return;
            }

            // 25 flips altMode, passes it to ChartElement.sharedBuffer and resets the viewport.
            client.altMode = !client.altMode;
            ChartElement.sharedBuffer.setEnabled(client.altMode);
            Viewport.reset(-87979765);
         } catch (Exception commandException) {
            // The failure text comes from Messages.commandFailed in the current language; the
            // exception itself is not printed.
            DebugConsole.addLine(Messages.commandFailed.get(Language.current, (byte)0), 2087101798);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adn.t(" + ')');
      }
   }
}
