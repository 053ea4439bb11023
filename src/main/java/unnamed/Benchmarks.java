/*
 * Times a fixed drawing workload and holds static client helpers. Each benchmark builds a 100 by
 * 100 canvas and a CanvasFactory renderer, reads MonotonicClock around 10000 identical drawGlyphs
 * calls, then clears with fillBox and calls releaseAll. The other methods build a move packet,
 * copy bytes to FrameTimer.reader, or work on a ScriptState's stacks, rethrowing RuntimeExceptions
 * through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.awt.Canvas;

public class Benchmarks {

   /**
    * Always throws Error, which the RuntimeException catch does not take, so no instance can be
    * made.
    */
   Benchmarks() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.<init>(" + ')');
      }
   }

   static void noop() {
   }

   /**
    * Canvas and renderer setup happen before the first clock reading, so only the drawing loop is
    * timed; the difference is cast to int in MonotonicClock's unit.
    */
   public static int runBenchmarkFirst() {
      Canvas canvas = new Canvas();
      canvas.setSize(100, 100);
      Canvas2 renderer = CanvasFactory.create(0, canvas, null, null, null, null, null, null, 0, -1138783680);
      long start = MonotonicClock.currentTime(1231066196);

      for (int i = 0; i < 10000; ++i) {
         renderer.drawGlyphs(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
      }

      int elapsed = (int)(MonotonicClock.currentTime(1410782654) - start);
      renderer.fillBox(0, 0, 100, 100, -16777216, 439337850);
      renderer.releaseAll((byte) -75);
      return elapsed;
   }

   static void doNothing() {
   }

   static void idle() {
   }

   /**
    * Same workload as runBenchmarkFirst; only the trailing constant arguments differ.
    */
   public static int runBenchmarkSecond() {
      Canvas canvas = new Canvas();
      canvas.setSize(100, 100);
      Canvas2 renderer = CanvasFactory.create(0, canvas, null, null, null, null, null, null, 0, -1166434550);
      long start = MonotonicClock.currentTime(-314832784);

      for (int i = 0; i < 10000; ++i) {
         renderer.drawGlyphs(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
      }

      int elapsed = (int)(MonotonicClock.currentTime(-1538149432) - start);
      renderer.fillBox(0, 0, 100, 100, -16777216, -1726344303);
      renderer.releaseAll((byte) -39);
      return elapsed;
   }

   /**
    * Mode 0 picks primaryMove and mode 1 alternateMove; any other mode leaves packet null, so the
    * first write throws NullPointerException, which the catch wraps.
    */
   static OutgoingPacket buildMoveTarget(int x, int y, int mode, int dummy) {
      try {
         OutgoingPacket packet = null;
         if (0 == mode) {
            packet = PacketBuilder.createBuffer(PacketType.primaryMove, client.connection.cipher, 1288642805);
         }

         if (mode == 1) {
            packet = PacketBuilder.createBuffer(PacketType.alternateMove, client.connection.cipher, 1364946636);
         }

         Tile base = client.worldView.getOrigin(-593374682);
         // Field order (y short, flag byte, x short) is the packet layout; each coordinate
         // combines a field of the world view origin with the given offset.
         packet.buffer.writeShortLECopy(base.y * -2081556113 + y, 1105026651);
         packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-1855928273) ? 1 : 0, -2139699861);
         packet.buffer.writeShortOffset(1173341559 * base.x + x, (byte) 98);
         // Records the target and clears destinationFlag; the packet itself is only returned here,
         // not written anywhere.
         PlayerState.lastTileX = x * 909535585;
         PlayerState.lastTileY = y * -629026549;
         PlayerState.destinationFlag = false;
         ViewControl.refresh(-804073556);
         return packet;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.bx(" + ')');
      }
   }

   /**
    * Copies 24 bytes of reader.data, starting at offset, to the start of FrameTimer.reader when it
    * exists; any Exception from seek or write is swallowed.
    */
   static void sendPacket(PacketBuffer reader, int offset, int dummy) {
      try {
         if (null != FrameTimer.reader) {
            try {
               FrameTimer.reader.seek(0L);
               FrameTimer.reader.write(reader.data, offset, 24, 2118832395);
            } catch (Exception ignored) {
               ;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.h(" + ')');
      }
   }

   static final void joinStrings(ScriptState state, short dummy) {
      try {
         state.counter -= 1346972958;
         // Compares two adjacent strings from objectLocals under Language.current and stores the
         // int result on intStack.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ReadAheadBuffer.compareText((String)state.objectLocals[state.counter * 1858979951], (String)state.objectLocals[1 + 1858979951 * state.counter], Language.current, 2059587388);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.acs(" + ')');
      }
   }

   static final void refreshDatabase(ScriptState state, int dummy) {
      try {
         int sourceValue = ConfigDefinition.sharedCache.sourceOption.getValue(487381636);
         // A popped value of exactly 1 sets targetOption to 0; any other value copies
         // sourceOption's value into it.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.targetOption, state.intStack[-1658466193 * (state.stackPointer -= -244478321)] == 1 ? 0 : sourceValue, -141097303);
         LocationDefinition.handleModeChange((byte) -99);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.aom(" + ')');
      }
   }

   static final void getPlayerId(ScriptState state, int dummy) {
      try {
         // Yields -1 when no entity is tracked, otherwise a value derived from its uniqueSeed.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null == client.trackedEntity ? -1 : 635282719 * client.trackedEntity.uniqueSeed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.avl(" + ')');
      }
   }

   static final void drawEntities(int x, int y, int width, int height, int depth, int extra, int dummy) {
      try {
         for (RenderState entry = (RenderState) client.floatingTexts.first(-2137648566); null != entry; entry = (RenderState) client.floatingTexts.next(-1186582255)) {
            // Entries whose stored time is at or before client.cycle are unlinked and not drawn.
            if (client.cycle >= entry.offsetX * 979672901) {
               entry.unlink(1026067384);
            } else {
               // Shifting by 9 scales by 512, and the added 256 is half of that step, so the point
               // falls in the middle of each 512 span.
               Fonts.computeScreenPosition(entry.frameCount * 858934501, (256 + (entry.width * -113126771 << 9)), (256 + (entry.height * -588097907 << 9)), 0, -2086706990 * entry.offsetY, false, false, -1414130831);
               // ORing with -16777216 sets the top eight bits of the value passed to drawText,
               // whatever flags holds.
               FontHolder.fontB12.drawText(entry.label, (int)(client.screenCoords[0] + (float)x), (int)(client.screenCoords[1] + (float)y), -16777216 | 1864560783 * entry.flags, 0, (byte) 17);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "m.is(" + ')');
      }
   }

}
