/*
 * The constructor reads an InputStream to its end, stores the bytes in data, clears the task's
 * active flag and then notifies the owner. Bytes arrive in 1024-byte chunks and go into a growable
 * PacketBuffer whose arrays come from BufferPool. The scaled task.key4 count of zero bytes is
 * appended before the result is trimmed to an exact-length array. The three accessors return that
 * array. The static members are separate helpers: script opcodes, archive loading, a key-code
 * test, a client cache reset and the per-slot facing update of an Actor.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamLoader {
   final ClientInit owner;
   byte[] data;
   public static EntryCache sharedLoader;

   byte[] getDataAt(int dummy) {
      try {
         return this.data;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.p(" + ')');
      }
   }

   /**
    * Returns the same array as getDataAt, not a separate copy, so callers share it.
    */
   byte[] getDataCopy() {
      return this.data;
   }

   StreamLoader(ClientInit owner, InputStream stream, FutureArchiveSource task, URL url) {
      try {
         this.owner = owner;
         this.data = null;
         // With a null stream, data stays null, but task.active is still cleared and onLoaded still
         // fires.
         if (null != stream) {
            PacketBuffer buffer = new PacketBuffer(10240, true);
            int bytesRead = 0;
            byte[] readBuffer = BufferPool.getBuffer(1024, 279267790);

            // Loops until read returns -1, or until an IOException is turned into -1; a read of 0
            // just reads again.
            while(bytesRead >= 0) {
               try {
                  bytesRead = stream.read(readBuffer);
               } catch (IOException e) {
                  e.printStackTrace();
                  bytesRead = -1;
               }

               if (bytesRead > 0) {
                  // Grows when the chunk would reach the end of the array: the new length is the
                  // old length plus 10240, so 10240 becomes 20480, and a chunk of at most 1024
                  // bytes always fits. Only the written prefix is copied, and the old array goes
                  // back to the pool.
                  if (buffer.position * -108120125 + bytesRead >= buffer.data.length) {
                     byte[] oldData = BufferPool.takeBuffer(buffer.data.length + 10240, true, (byte) -8);
                     System.arraycopy(buffer.data, 0, oldData, 0, buffer.position * -108120125);
                     BufferPool.returnBufferChecked(buffer.data, 1308362481);
                     buffer.data = oldData;
                  }

                  buffer.writeBytes(readBuffer, 0, bytesRead, -1337443338);
               }
            }

            // Pads with zero bytes; for example, 500 bytes read and a key4 value of 2 give a
            // 502-byte result.
            for(int i = 0; i < 1984852917 * task.key4; ++i) {
               buffer.writeByte(0, 1629716938);
            }

            // Copies only the written prefix, so data.length is the bytes read plus padding, not
            // the buffer's capacity.
            byte[] result = new byte[buffer.position * -108120125];
            System.arraycopy(buffer.data, 0, result, 0, buffer.position * -108120125);
            // The buffer and readBuffer are released here, after their contents were copied, so
            // neither may be used afterwards.
            buffer.free((short)-15365);
            Object releasedBuffer = null;
            BufferPool.returnBufferChecked(readBuffer, -1117674488);
            Object releasedReadBuffer = null;
            this.data = result;

            // A failure to close is only printed; data is already set by then.
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Runs after data is assigned, so onLoaded sees the final bytes. A RuntimeException
         // thrown earlier skips both this line and the notification.
         task.active = false;
         owner.onLoaded((byte)7);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.<init>(" + ')');
      }
   }

   byte[] getRaw() {
      return this.data;
   }

   static final void runToUpperCharOpcode(ScriptState state, int dummy) {
      try {
         int ch = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The popped value is cast to char, keeping the low 16 bits, then upper-cased and pushed
         // back; for example, 97 becomes 65.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Character.toUpperCase((char)ch);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.adv(" + ')');
      }
   }

   static final void runPlayOpcode(ScriptState state, byte mode) {
      try {
         // Pops one id and passes it to NamedList.cacheEntry.
         NamedList.cacheEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], 1528825835);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.ahr(" + ')');
      }
   }

   public static Archive2 loadArchive(Archive archive, int fileId, int dummy) {
      try {
         byte[] data = archive.getFileData(fileId, -1745183693);
         // Returns null when the archive has no bytes for fileId; otherwise the bytes are wrapped
         // in a new Archive2.
         return null == data ? null : new Archive2(data);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.d(" + ')');
      }
   }

   static boolean isSpecialKey(int keyCode, int dummy) {
      try {
         // True for eleven codes: 44 through 53, and 15.
         return 44 == keyCode || keyCode == 45 || 46 == keyCode || 47 == keyCode || 48 == keyCode || 49 == keyCode || 50 == keyCode || keyCode == 51 || keyCode == 52 || 53 == keyCode || 15 == keyCode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.bd(" + ')');
      }
   }

   static void resetClientState(byte dummy) {
      try {
         // Drops the scene graph and map data, resets the load counters and scroll targets, and
         // clears stats. Each optional cache owner is rebuilt with the given sizes only when it is
         // present.
         SoundPlayer.sharedBuffer = null;
         MapScene.loadState = 0;
         MapScene.buildProgress = 0;
         BoxElement.sceneGraph = null;
         MapScene.clearAreaData();
         MapScene.elements.unlinkAll((byte) 0);
         MapScene.staticElements = null;
         MapScene.mapStats.clear(-1395084115);
         MapScene.overviewStats.clear(-1395084115);
         SceneNode.cache = null;
         MapScene.scrollTargetX = 1393970299;
         MapScene.scrollTargetY = 697035581;
         if (MapScene.elementTypes != null) {
            MapScene.elementTypes.clearCachesSlot(4);
            MapScene.elementTypes.createCaches(128, 64, (byte) 37);
         }

         if (null != LoadState.spriteTable) {
            LoadState.spriteTable.initCaches(64, 64, -2043571298);
         }

         if (client.worldView.getWorldData(-48797578) != null) {
            client.worldView.getWorldData(-48797578).createPrimary(256, (byte) -33);
         }

         FieldCodec.sharedRegistry.replaceCache(64, 995486749);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.du(" + ')');
      }
   }

   static final void updatePathing(Actor pawn, int dummy) {
      try {
         // Nothing to do when both arrays are null; otherwise slotCount comes from partMasks
         // first.
         if (null == pawn.partMasks && null == pawn.faceTargets) {
            return;
         }

         boolean allRotated = true;
         Tile tile = client.worldView.getOrigin(1836632844);

         // Taken once: a release in the loop can drop faceTargets to null.
         int slotCount = null != pawn.partMasks ? pawn.partMasks.length : pawn.faceTargets.length;
         for(int slot = 0; slot < slotCount; ++slot) {
            int targetHandle = -1;
            if (null != pawn.partMasks) {
               targetHandle = pawn.partMasks[slot];
            }

            // A slot holding -1, or any slot when partMasks is null, has no target; rotateTowards
            // is called with -1, and a false result keeps the arrays for another update.
            if (targetHandle == -1) {
               if (!pawn.rotateTowards(slot, -1, (byte) 1)) {
                  allRotated = false;
               }
            } else {
               allRotated = false;
               int dx = 0;
               int dz = 0;
               Vector3 position = pawn.getTransform().vector;
               int targetId;
               int entityIndex;
               // Both top bits set marks a tile target. After masking, bits 14 and up give the
               // tile x and the low 14 bits give the tile y, both relative to the origin, and
               // *512+256 moves to the tile centre. For example, x 10 and y 20 with origin 0,0
               // give 5376 and 10496.
               if ((targetHandle & -1073741824) == -1073741824) {
                  targetHandle &= 268435455;
                  entityIndex = targetHandle >> 14;
                  targetId = targetHandle & 16383;
                  dx = (int)position.vx - ((entityIndex - tile.x * 1173341559) * 512 + 256);
                  dz = (int)position.vz - ((targetId - -2081556113 * tile.y) * 512 + 256);
               } else if (0 != (targetHandle & '耀')) {
                  Player target = client.players[targetHandle & '翿'];
                  if (null == target) {
                     pawn.rotateTowards(slot, -1, (byte) 1);
                     continue;
                  }

                  Vector3 targetPosition = target.getTransform().vector;
                  dx = (int)position.vx - (int)targetPosition.vx;
                  dz = (int)position.vz - (int)targetPosition.vz;
               } else {
                  ObjectHolder holder = (ObjectHolder)client.actorList.findEntry(targetHandle);
                  if (null == holder) {
                     pawn.rotateTowards(slot, -1, (byte) 1);
                     continue;
                  }

                  Vector3 targetPosition = ((NpcEntity)holder.value).getTransform().vector;
                  dx = (int)position.vx - (int)targetPosition.vx;
                  dz = (int)position.vz - (int)targetPosition.vz;
               }

               // A zero offset has no direction, so no rotation is requested for that slot.
               if (dx != 0 || 0 != dz) {
                  // The factor is 16384/(2π), so a full turn maps to 16384, and the mask keeps
                  // 0..16383. For example, dx 0 with positive dz gives 0, and positive dx with dz
                  // 0 gives π/2, which is 4096.
                  pawn.rotateTowards(slot, (int)(Math.atan2(dx, dz) * 2607.5945876176133) & 16383, (byte) 1);
               }
            }
         }

         // The arrays are cleared only when no slot had a target and every rotateTowards call
         // returned true; a targeted slot keeps them for the next update.
         if (allRotated) {
            pawn.partMasks = null;
            pawn.faceTargets = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ou.ha(" + ')');
      }
   }

}
