/*
 * Declares an abstract contract of indexed reads and writes, byte-array fetches and a counter, and
 * also holds static script-opcode handlers and a rendering benchmark. Each opcode handler takes a
 * ScriptState, reads its operands from intStack by moving stackPointer, and writes its results
 * back to intStack or objectLocals. measureFrameRate first makes sure the requested tier is
 * active, then draws one model in a triangular layout again and again until a time limit passes,
 * and turns the count into a per-second rate. Every method rethrows a RuntimeException through
 * ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.awt.Dimension;

public abstract class OpcodeHelper {
   public static StringIntSorter sharedContext;
   static int lastDelta;
   public static int frameCounter;

   abstract void setFlagValue(int value, short dummy);

   abstract IndexTable getEntry(short dummy);

   abstract int readIndex(int index, byte dummy);

   abstract IndexTable getCurrentEntry();

   abstract void writeIndex(int index);

   abstract byte[] readBytesA(int id);

   abstract byte[] readBytesB(int id, int dummy);

   abstract void setCounter(int value);

   OpcodeHelper() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ot.<init>(" + ')');
      }
   }

   abstract int readCounter(int dummy);

   /**
    * Reads two stack operands: the one below the top picks an entry from
    * ClientUpdater.sharedFrame, and the top one indexes that entry's values array; the element
    * goes into the next objectLocals slot.
    */
   static void runArrayLoadOpcode(ScriptState state, byte mode) {
      try {
         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1583538507).values[state.intStack[state.stackPointer * -1658466193 - 1]];
         // The stack pointer moves back past the operands only after both were read, because
         // moving it first would shift the indices used in the lookup.
         state.stackPointer -= -488956642;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ot.z(" + ')');
      }
   }

   /**
    * Pops an area id and always pushes four results in order: minX, minY, maxX and maxY of the
    * area, or four zeros when getAreaById returns null, so callers find the same stack depth
    * either way.
    */
   static final void runGetItemOpcode(ScriptState state, int dummy) {
      try {
         CollisionMap2 map = MapScene.getAreaById(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
         if (null == map) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -2072574399 * map.minX;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1107888857 * map.minY;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = map.maxX * -124028355;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = map.maxY * 686322579;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ot.agh(" + ')');
      }
   }

   public static int measureFrameRate(int tier, int timeLimitMs, short dummy) {
      try {
         // baseX also selects the model loaded below; when it is -1 the benchmark is skipped and 1
         // is returned without rendering.
         if (LoadState.defaults.baseX * 1505385775 == -1) {
            return 1;
         } else {
            // If the active tier differs, the client is reset into the requested tier; if the
            // state still does not match after that, -1 reports that the tier could not be
            // applied.
            if (tier != ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-900433875)) {
               SpanList.resetClientState(tier, Config2.loadingText.get(Language.current, (byte) 0), true, -2116481002);
               if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-1281677682) != tier) {
                  return -1;
               }
            }

            try {
               Dimension viewSize = ScriptCanvasHandler.canvas.getSize();
               SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0), true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -71);
               MeshBuilder meshBuilder = MeshBuilder.loadFromIndex(ModelArchives.models, 1505385775 * LoadState.defaults.baseX, 0);
               // startTime is taken after the model is loaded, so loading time is not counted in
               // the rate.
               long startTime = MonotonicClock.currentTime(1463795160);
               ChartElement.sharedBuffer.beginFrame(ScriptCanvasHandler.canvas, -757604573);
               client.cameraOffset.setTranslation(0.0F, 256.0F, 0.0F);
               ChartElement.sharedBuffer.setTransform(client.cameraOffset);
               Matrix camera = ChartElement.sharedBuffer.newProjection();
               camera.setPerspective(viewSize.width / 2, viewSize.height / 2, 512.0F, 512.0F, PlayerState.sharedContext.getFovCopy((byte) 8), PlayerState.sharedContext.getFarDistanceAlt(-1696689264), viewSize.width, viewSize.height);
               ChartElement.sharedBuffer.setProjection(camera);
               ChartElement.sharedBuffer.setAmbientLight(1.0F);
               ChartElement.sharedBuffer.setSunLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
               Model boxModel = ChartElement.sharedBuffer.createModel(meshBuilder, 2048, 64, 64, 768);
               int framesRendered = 0;

               // Up to 500 passes, each clearing the target and then drawing a triangle of 136
               // placements: row z holds z+1 models for z from 15 down to 0, and 16+15+...+1 =
               // 136.
               for(int attempt = 0; attempt < 500; ++attempt) {
                  ChartElement.sharedBuffer.clear(3, 0);

                  for(int z = 15; z >= 0; --z) {
                     for(int x = 0; x <= z; ++x) {
                        // Each row is centred on x = 0. For z = 4, x runs 0..4 and gives
                        // (x-2)*512, which is -1024 to 1024. Depth is (z+1)*512, so it runs from
                        // 8192 down to 512.
                        client.modelPosition.setTranslation((int)((x - z / 2.0F) * 512.0F), 0.0F, (z + 1) * 512);
                        boxModel.render(client.modelPosition, null, 0);
                        ++framesRendered;
                        // The limit is checked after every model, so the measurement can stop
                        // partway through a pass.
                        if (MonotonicClock.currentTime(808376081) - startTime >= timeLimitMs) {
                           ChartElement.sharedBuffer.flush();
                           // The rate is models drawn times 1000 divided by elapsed ms. For
                           // example, 3000 models in 1500 ms gives 2000. The count is of single
                           // models, not of whole passes.
                           long fps = 1000 * framesRendered / (MonotonicClock.currentTime(1492273186) - startTime);
                           ChartElement.sharedBuffer.clear(3, 0);
                           return (int)fps;
                        }
                     }
                  }
               }

               // Reached only when all 500 passes finish before timeLimitMs has elapsed.
               ChartElement.sharedBuffer.flush();
               long fps = 1000 * framesRendered / (MonotonicClock.currentTime(1492273186) - startTime);
               ChartElement.sharedBuffer.clear(3, 0);
               return (int)fps;
            } catch (Throwable e) {
               e.printStackTrace();
               return -1;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ot.fy(" + ')');
      }
   }

   public static MoveType getMoveType(byte dummy) {
      try {
         // A null sharedTable falls back to NONE.
         if (ViewMode.sharedTable == null) {
            return MoveType.NONE;
         } else {
            return ViewMode.sharedTable;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ot.v(" + ')');
      }
   }

}
