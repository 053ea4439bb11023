/*
 * Groups static client helpers. A one-time reset of the scene renderer's tile arrays is guarded by
 * the shared initialized flag. A walk over a three-level grid of scene nodes resets every ItemRef
 * attached to them. Several script handlers pop arguments from a ScriptState int stack and write a
 * 0/1 result back. The rest update an actor's movement offset, fill a cached entry, read a session
 * flag and wrap an AWT component in a renderer. initOnce and initDefault share the flag, so
 * whichever runs first does the reset and later calls to either do nothing.
 */
package unnamed;

import java.awt.Component;

public class ClientBootstrap {

   /**
    * Shared by initOnce and initDefault; once true, neither of them resets the tiles again for as
    * long as the class is loaded.
    */
   static boolean initialized = false;

   public static void initOnce() {
      if (!initialized) {
         ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).primaryTiles, -1706811714);
         // The secondary tile array may be null, so only the primary array is reset
         // unconditionally.
         if (client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles != null) {
            ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles, -1706811714);
         }

         // Set only after both resets; if resetTiles throws, the flag stays false and the next
         // call tries again.
         initialized = true;
      }
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   ClientBootstrap() throws Throwable {
      throw new Error();
   }

   /**
    * Expects planes indexed [plane][x][y]; null cells are skipped, but a null plane or null row
    * would throw a NullPointerException.
    */
   static void resetObjects(SceneNode[][][] planes) {
      for (int plane = 0; plane < planes.length; ++plane) {
         SceneNode[][] rows = planes[plane];

         for (int x = 0; x < rows.length; ++x) {
            for (int y = 0; y < rows[x].length; ++y) {
               SceneNode node = rows[x][y];
               if (node != null) {
                  // Each of the five direct slots is tested on its own, because any of them may
                  // independently hold an ItemRef.
                  if (node.anim instanceof ItemRef) {
                     ((ItemRef) node.anim).reset(1982519631);
                  }

                  if (node.primaryFrames instanceof ItemRef) {
                     ((ItemRef) node.primaryFrames).reset(1709133632);
                  }

                  if (node.secondaryFrames instanceof ItemRef) {
                     ((ItemRef) node.secondaryFrames).reset(-361735897);
                  }

                  if (node.primary instanceof ItemRef) {
                     ((ItemRef) node.primary).reset(2039455663);
                  }

                  if (node.secondary instanceof ItemRef) {
                     ((ItemRef) node.secondary).reset(-1525757908);
                  }

                  // After the direct slots, follows the node's linked list of pooled entries until
                  // next is null, resetting each item that is an ItemRef.
                  for (PoolNode entry = node.scene; null != entry; entry = entry.next) {
                     TileRegionEntity item = entry.item;
                     if (item instanceof ItemRef) {
                        ((ItemRef) item).reset(-2064996635);
                     }
                  }
               }
            }
         }
      }
   }

   public static void initDefault() {
      if (!initialized) {
         ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).primaryTiles, -1706811714);
         if (client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles != null) {
            ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles, -1706811714);
         }

         initialized = true;
      }
   }

   /**
    * Pops an id, looks up its UI entry and writes 1 when that entry's hidden flag is set,
    * otherwise 0, into the slot just below the adjusted stack pointer.
    */
   static final void evaluateCheck(ScriptState state, int opaque) {
      int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.uiState.getEntry(id, (byte) -24).isHiddenFlag(-855138216) ? 1 : 0;
   }

   static boolean isFlagEnabled(int opaque) {
      return FlagUtil.isEnabled(GameConstants2.sessionRef.flags, 1587848036);
   }

   /**
    * Does nothing when the actor has no targetOffsets. Otherwise it finds the AttackStyle for key
    * among the default modes and uses its id to index the actor's offsets. Movement restarts only
    * when that offset differs from the current sequence, so repeating the same key does not
    * restart it.
    */
   static void updateSlotSelection(Actor actor, int key, int opaque) {
      if (null != actor.targetOffsets) {
         AttackStyle style = (AttackStyle) SceneRenderer.findByKey(RecordHeader2.getDefaultModes(848202609), key, 1826139594);
         int offset = actor.targetOffsets[style.getId((byte) -74)];
         if (offset != actor.movementHandler.currentSequenceId(1933491231)) {
            actor.movementHandler.playWithOffset(offset, actor.movementHandler.delayFor(1255263752), -300916065);
            actor.pathCounter = 1842828293 * actor.tickCounter;
         }
      }

   }

   static void setAnimationParams(int key, int valueA, int valueB, int valueC, int opaque) {
      // Moves the cached entry for key to the front before writing it; each of the three values is
      // stored multiplied by its own constant.
      EntityNode entry = TileCoord.getCachedEntry(10, key);
      entry.retireToFront((byte) 24);
      entry.valueA = valueA * -961633103;
      entry.valueB = -23545305 * valueB;
      entry.valueC = -1929223407 * valueC;
   }

   /**
    * Pops three ints in order: the expected value, a config id and the value to look for. It
    * throws RuntimeException when the id is -1 or when the table's secondChar differs from the
    * expected value. Otherwise it writes 1 if the table contains the value, else 0.
    */
   static final void checkIdMatch(ScriptState state, byte opaque) {
      state.stackPointer -= -733434963;
      int expected = state.intStack[state.stackPointer * -1658466193];
      int configId = state.intStack[-1658466193 * state.stackPointer + 1];
      int value = state.intStack[state.stackPointer * -1658466193 + 2];
      if (-1 == configId) {
         throw new RuntimeException();
      } else {
         ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(configId, 1409849242);
         if (expected != table.secondChar) {
            throw new RuntimeException();
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = table.containsValue(Integer.valueOf(value), 869070319) ? 1 : 0;
         }
      }
   }

   /**
    * Builds a new AwtRenderBase on every call; nothing is cached.
    */
   public static RenderBase createRenderer(Component component, byte opaque) {
      return new AwtRenderBase(component);
   }

}
