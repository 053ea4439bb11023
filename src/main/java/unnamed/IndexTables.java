/*
 * Holds twelve IndexTables constants, each with a stateId, and a 32-slot stateById table. The
 * static block fills that table from values(), so a constant can be found from its stored id.
 * Beside these sit static client routines that read and write shared static state on client and
 * other classes. findByIndex scans EntryList's slot kinds for a matching key. resetWorld tears
 * down and rebuilds interface and player state before updating the scene. collectSlots runs a
 * collision flood fill over the map tiles until 512 fills succeed.
 */
package unnamed;

public class IndexTables {

   public static final IndexTables state14 = new IndexTables(14, 0);
   static final IndexTables state27;
   public static final IndexTables state15 = new IndexTables(15, -1);
   static final IndexTables state24;
   public static final IndexTables state16;
   public static final IndexTables state30;
   public static final IndexTables state26;
   public static final IndexTables state29;
   public final int stateId;
   static final IndexTables state31;
   public static final IndexTables state28;
   static final IndexTables state23;
   public static final IndexTables state19;
   /**
    * Filled once in the static block. Each constant lands at the index its stateId maps to, and a
    * slot with no constant stays null.
    */
   static final IndexTables[] stateById = new IndexTables[32];
   public static DefinitionLoader2 pendingBuffer;


   static {
      state16 = new IndexTables(16, -2);
      state19 = new IndexTables(19, -2);
      state23 = new IndexTables(23, 4);
      state24 = new IndexTables(24, -1);
      state26 = new IndexTables(26, 0);
      state27 = new IndexTables(27, 0);
      state28 = new IndexTables(28, -2);
      state29 = new IndexTables(29, -2);
      state30 = new IndexTables(30, -2);
      state31 = new IndexTables(31, 4);
      // values() is called only after all twelve assignments above, since an unassigned constant
      // would be null and all[i].stateId would throw during class initialization.
      IndexTables[] all = values();

      for(int i = 0; i < all.length; ++i) {
         stateById[818230359 * all[i].stateId] = all[i];
      }

   }

   /**
    * Builds a new array on each call, so a caller that changes it does not affect the constants or
    * other callers.
    */
   static IndexTables[] values() {
      return new IndexTables[]{state27, state15, state31, state23, state26, state30, state16, state29, state14, state28, state24, state19};
   }

   /**
    * Returns the same twelve constants in the same order as values(), again as a new array;
    * valuesAll below does the same.
    */
   static IndexTables[] valuesCopy() {
      return new IndexTables[]{state27, state15, state31, state23, state26, state30, state16, state29, state14, state28, state24, state19};
   }

   static IndexTables[] valuesAll() {
      return new IndexTables[]{state27, state15, state31, state23, state26, state30, state16, state29, state14, state28, state24, state19};
   }

   IndexTables(int id, int unusedValue) {
      try {
         this.stateId = id * -2061961369;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mh.<init>(" + ')');
      }
   }

   /**
    * Scans the slot kinds in order and returns the first entry whose transformed key equals index.
    * It returns null when none matches or the array is empty.
    */
   public static ObjectType findByIndex(int index, int dummy) {
      try {
         ObjectType[] kinds = EntryList.getSlotKinds(1363375480);
         for(int i = 0; i < kinds.length; ++i) {
            ObjectType entry = kinds[i];
            if(index == -423170817 * entry.key) {
               return entry;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mh.d(" + ')');
      }
   }

   /**
    * Runs in two phases. With fullReset, the interface tree is torn down and reopened first. The
    * rest always runs: it clears strings, shared context, login state and cursor, places a fresh
    * Player at the map centre, sets the camera values, and then updates the scene.
    */
   public static void resetWorld(boolean fullReset, byte dummy) {
      try {
         if(fullReset) {
            // Only a root interface that is set (not -1) has its slot reset.
            if(-1 != client.rootInterface * -959389277) {
               Clock.resetSlot(-959389277 * client.rootInterface, -1793760650);
            }

            IndexCount interfaceHandle;
            for(interfaceHandle = (IndexCount)client.subInterfaces.rewindNext((byte)-124); interfaceHandle != null; interfaceHandle = (IndexCount)client.subInterfaces.nextFromCursor(-1349269625)) {
               // restart from the head when the current node is no longer linked
               if(!interfaceHandle.isLinkedChecked(918764041)) {
                  interfaceHandle = (IndexCount)client.subInterfaces.rewindNext((byte)-84);
                  if(null == interfaceHandle) {
                     break;
                  }
               }

               // Each node still linked is refreshed with the flags true, false before the whole
               // list is replaced below.
               TaskRunner.refreshLinkedItems(interfaceHandle, true, false, (byte)0);
            }

            client.rootInterface = -749820427;
            // The new list is created only after the walk, so refreshLinkedItems saw every old
            // entry.
            client.subInterfaces = new PlayerState(8);
            DefinitionLoader.allocateArrays((byte)64);
            // The new root comes from LoadState.defaults. When it is -1, the flag, tab and
            // processIndex steps are skipped.
            client.rootInterface = -1869968865 * LoadState.defaults.baseY;
            if(-959389277 * client.rootInterface != -1) {
               SimpleOp.sendClientFlags(false, 576845458);
               CharUtil.enableAllTabs((byte)-27);
               TypeTag.processIndex(-959389277 * client.rootInterface, null, 249815596);
            }
         }

         ObjectType.resetStrings((byte)12);
         PlayerState.sharedContext.reset(true, -989355906);
         Player2.loaded = false;
         UpdateLoop.resetLoginState((byte)-35);
         client.currentGroupId = 1630396201;
         AudioMixer.setCursor(843384301 * client.cursorX, -1048978574);
         // The Player's position is half the map size times 512 on each horizontal axis, with 0.0
         // passed for the middle coordinate. For example, a width of 104 gives 104 * 512 / 2 =
         // 26624, while the first path step is tile 104 / 2 = 52.
         client.sharedBuffer = new Player(null);
         client.sharedBuffer.setPosition(client.worldView.getMapWidth((short)31710) * 512 / 2, 0.0F, client.worldView.getMapHeight(1529318686) * 512 / 2);
         client.sharedBuffer.pathX[0] = client.worldView.getMapWidth((short)13812) / 2;
         client.sharedBuffer.pathY[0] = client.worldView.getMapHeight(1529318686) / 2;
         NodeHandler.sharedLimit = 0;
         ScriptOpcodes.keyWord = 0;
         // When tickCount reads 5, the two camera values come from tickCounter and lastIndex
         // shifted left by 9 (times 512). Any other value resets the view instead.
         if(5 == VarpCondition.tickCount * 387947611) {
            ScriptOpcodes.keyWord = -802966441 * (EffectManager.tickCounter * 1016128385 << 9);
            NodeHandler.sharedLimit = (SceneType.lastIndex * 2074368169 << 9) * -1719414651;
         } else {
            SceneSetup.resetView((byte)-1);
         }

         // Runs last, after the new player and camera values are set.
         client.worldView.getScene(96543441).update(2113290013);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mh.eh(" + ')');
      }
   }

   /**
    * Walks the tiles with x as the outer loop and y as the inner loop, passing the running count
    * as the id for each fill. count rises only when floodFillCollision returns true.
    */
   static final void collectSlots(int dummy) {
      try {
         int count = 0;
         World world = client.worldView.getSceneRendererWithFlag(-1522409321);

         for(int x = 0; x < client.worldView.getMapWidth((short)30336); ++x) {
            for(int y = 0; y < client.worldView.getMapHeight(1529318686); ++y) {
               if(MapUtil.floodFillCollision(world.primaryTiles, count, x, y, true, (byte)16)) {
                  ++count;
               }

               // Checked after every tile, so once 512 fills succeed the method returns mid-column
               // and later tiles are not visited.
               if(count >= 512) {
                  return;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mh.hh(" + ')');
      }
   }

   /** The connection type ClientStateHandler writes first on the login connection. The value is not in this tree. */
   public static IndexTables loginType;
   /** The connection type SessionManager writes first on the game login. The value is not in this tree. */
   public static IndexTables loginMode;
}
