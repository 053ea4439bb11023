/*
 * Maps tile coordinates under quarter-turn rotations as pure static functions, where rotation & 3
 * picks the turn, so a rotation of 5 acts as 1. The plain forms return x, y, max - x or max - y
 * for turns 0 to 3, and the swap forms return y, max - x, max - y or x, with max being 4095 or 7.
 * Calling one of each gives both rotated coordinates. The region forms swap sizeX and sizeY for
 * odd orientations and subtract size - 1 on the mirrored turns. The script helpers read operands
 * from ScriptState.
 */
package unnamed;

public class TileRotation {
   /**
    * Directory prefixes scanned by CacheFile.openCacheFile; each is joined directly to a table
    * name.
    */
   static String[] searchRoots;

   public static int mapCoordinate4096(int x, int y, int rotation) {
      int turn = rotation & 3;
      // For x 10, y 20 and turn 1 this gives 20, and mapCoordinateSwap4096 gives 4085, so the
      // point maps to (20, 4085).
      return 0 == turn?x:(turn == 1?y:(2 == turn?4095 - x:4095 - y));
   }

   public static int mapCoordinate8(int x, int y, int rotation) {
      int turn = rotation & 3;
      // Same mapping on the 0 to 7 range; turn 2 applied to x 3 gives 4.
      return turn == 0?x:(1 == turn?y:(turn == 2?7 - x:7 - y));
   }

   public static int mapCoordinateAlt8(int x, int y, int rotation) {
      int turn = rotation & 3;
      return turn == 0?x:(1 == turn?y:(turn == 2?7 - x:7 - y));
   }

   public static int mapCoordinateAlt8Inv(int x, int y, int rotation) {
      int turn = rotation & 3;
      return turn == 0?x:(1 == turn?y:(turn == 2?7 - x:7 - y));
   }

   public static int mapSwapCoordinate8(int x, int y, int rotation) {
      int turn = rotation & 3;
      // Turn 1 applied to x 3 gives 4, and turn 3 returns x unchanged.
      return 0 == turn?y:(1 == turn?7 - x:(turn == 2?7 - y:x));
   }

   public static int mapSwapCoordinate8Inv(int x, int y, int rotation) {
      int turn = rotation & 3;
      return 0 == turn?y:(1 == turn?7 - x:(turn == 2?7 - y:x));
   }

   public static int mapRegionCoordinate(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      // An odd orientation exchanges the footprint extents before they are used, so a 2 by 1
      // footprint is treated as 1 by 2.
      if(1 == (orientation & 1)) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int turn = rotation & 3;
      // For x 3, sizeX 2 and turn 1 the result is 7 - 3 - 1 = 3, where a one-tile footprint would
      // give 4.
      return 0 == turn?y:(1 == turn?7 - x - (sizeX - 1):(2 == turn?7 - y - (sizeY - 1):x));
   }

   public static int mapCoordinate4096Alt(int x, int y, int rotation) {
      int turn = rotation & 3;
      return 0 == turn?x:(turn == 1?y:(2 == turn?4095 - x:4095 - y));
   }

   public static int mapRegionCoordinateAlt(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if((orientation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int turn = rotation & 3;
      // Unlike mapRegionCoordinate, turns 0 and 1 return x and y unchanged, and the size offset
      // applies on turns 2 and 3.
      return turn == 0?x:(1 == turn?y:(turn == 2?7 - x - (sizeX - 1):7 - y - (sizeY - 1)));
   }

   public static int mapCoordinateSwap4096(int x, int y, int rotation) {
      int turn = rotation & 3;
      return turn == 0?y:(turn == 1?4095 - x:(turn == 2?4095 - y:x));
   }

   public static int mapCoordinateSwap4096Alt(int x, int y, int rotation) {
      int turn = rotation & 3;
      return turn == 0?y:(turn == 1?4095 - x:(turn == 2?4095 - y:x));
   }

   public static int mapRegionCoordinateSwap(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if(1 == (orientation & 1)) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int turn = rotation & 3;
      return 0 == turn?y:(1 == turn?7 - x - (sizeX - 1):(2 == turn?7 - y - (sizeY - 1):x));
   }

   public static int mapRegionCoordinateSwapAlt(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if(1 == (orientation & 1)) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int turn = rotation & 3;
      return 0 == turn?y:(1 == turn?7 - x - (sizeX - 1):(2 == turn?7 - y - (sizeY - 1):x));
   }

   public static int mapSwapCoordinate8Alt(int x, int y, int rotation) {
      int turn = rotation & 3;
      return 0 == turn?y:(1 == turn?7 - x:(turn == 2?7 - y:x));
   }

   public static int mapCoordinateSwap4096Inv(int x, int y, int rotation) {
      int turn = rotation & 3;
      return turn == 0?y:(turn == 1?4095 - x:(turn == 2?4095 - y:x));
   }

   TileRotation() throws Throwable {
      try {
         // Always throws an Error, which the RuntimeException handler does not catch, so the class
         // cannot be instantiated.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.<init>(" + ')');
      }
   }

   static final void setSourceName(ClientState target, ItemContainer container, ScriptState state, int dummy) {
      try {
         String text = (String)state.objectLocals[(state.counter = state.counter - 673486479) * 1858979951];
         // When popIntArray returns non-null, the last character of text is dropped before the
         // args are read. An empty text would then make substring throw.
         if(ScriptArgs.popIntArray(text, state, (byte)8) != null) {
            text = text.substring(0, text.length() - 1);
         }

         target.sourceName = SlotStateA.readArgs(text, state, 1527122414);
         // Set after sourceName, so the flag is raised only when reading the args succeeded.
         target.hasScriptHooks = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.om(" + ')');
      }
   }

   static final void refreshInventory(ScriptState state, int dummy) {
      try {
         // Outside that one game state the method returns at once, and no packet is built or sent.
         if(15 != client.gameState * -1525874127) {
            return;
         }

         OutgoingPacket packet = PacketBuilder.build(PacketType.DEFAULT, client.connection.cipher, 110208116);
         client.connection.send(packet, 1779049411);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.amm(" + ')');
      }
   }

   static final void handleOpenSpell(ScriptState state, short dummy) {
      try {
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, state.intStack[(state.stackPointer = state.stackPointer - -244478321) * -1658466193], -1049201491);
         StackUtils.applyToggle(ConfigDefinition.sharedCache.pathSettings.getStateValue(-1775495106), false, (byte)0);
         ClientUtil.refresh(-1274960374);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.ana(" + ')');
      }
   }

   static final void pushCurrentLevel(ScriptState state, byte dummy) {
      try {
         // debugMode selects secondaryQueue instead of primaryQueue, and the value pushed is that
         // queue node's animIndex.
         ClientState current = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
         state.intStack[(state.stackPointer = state.stackPointer - 244478321) * -1658466193 - 1] = current.animIndex * 630471363;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.qh(" + ')');
      }
   }

   static boolean isEnabled(int dummy) {
      try {
         // Reports SceneRenderer4.sceneReady directly.
         return SceneRenderer4.sceneReady;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.a(" + ')');
      }
   }
}
