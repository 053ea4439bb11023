/*
 * A widget that reads an index into spriteDefs, a smart value, and an int count. The smart value
 * fills every entry of a four-element levels array. Its execute and tickUpdate fetch the active
 * actor. They call ScriptOpsA.setSelection with levels when count is zero, and
 * WorldRenderer.applyPlayerBlocks with one-element arrays otherwise. The readiness checks ask
 * SceneRenderer.sharedHandle whether the entry for value is ready. Static helpers forward a sound
 * to a Client2 session and append an object id and position to PlayerState's arrays.
 */
package unnamed;

import java.util.Arrays;

public class WindowElement extends Widget {
   final int value;
   final int count;
   final int slotIndex;
   final int[] levels;
   public static CacheManager cachedSound;

   WindowElement(PacketBuffer reader) {
      super(reader);

      try {
         this.slotIndex = reader.readUnsignedShort(-1207314256) * -366374449;
         this.levels = new int[4];
         this.value = reader.readSmartMinusOne(-1432935790) * -632211317;
         // All four levels get the same decoded value, so setSelection receives one value repeated
         // four times.
         Arrays.fill(this.levels, 0, this.levels.length, this.value * -918327517);
         this.count = reader.readInt((byte)-2) * 306148863;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adw.<init>(" + ')');
      }
   }

   @Override
   boolean isActive() {
      return SceneRenderer.sharedHandle.loadEntry(this.value * -918327517, (byte)107).isReady((byte)87);
   }

   @Override
   public void execute(byte dummy) {
      try {
         Actor actor = DefinitionLoader.spriteDefs[-1486629585 * this.slotIndex].getActive(1398249388);
         if(-1956869633 * this.count == 0) {
            ScriptOpsA.setSelection(actor, this.levels, 0, false, (byte)83);
         } else {
            // This passes value, a zero, and count as parallel single-entry arrays.
            WorldRenderer.applyPlayerBlocks(actor, new int[]{-918327517 * this.value}, new int[]{0}, new int[]{this.count * -1956869633}, 325064939);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adw.d(" + ')');
      }
   }

   @Override
   boolean isReady() {
      return SceneRenderer.sharedHandle.loadEntry(this.value * -918327517, (byte)63).isReady((byte)98);
   }

   @Override
   public void tickUpdate() {
      // Same logic as execute, but exceptions are not wrapped.
      Actor actor = DefinitionLoader.spriteDefs[-1486629585 * this.slotIndex].getActive(2073419054);
      if(-1956869633 * this.count == 0) {
         ScriptOpsA.setSelection(actor, this.levels, 0, false, (byte)-50);
      } else {
         WorldRenderer.applyPlayerBlocks(actor, new int[]{-918327517 * this.value}, new int[]{0}, new int[]{this.count * -1956869633}, 325064939);
      }
   }

   @Override
   boolean isReady(short dummy) {
      try {
         return SceneRenderer.sharedHandle.loadEntry(this.value * -918327517, (byte)68).isReady((byte)100);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adw.i(" + ')');
      }
   }

   public static void playEffect(int effectId, int delay, float volume, FloatSource source, int dummy) {
      try {
         // When no implementation is set, the effect is silently dropped.
         if(Client2.implementation != null) {
            Client2.implementation.sessionFor(2065074131).createWidget(effectId, delay, volume, source, -613311694);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adw.q(" + ')');
      }
   }

   static boolean queueSound(ItemRef item, ObjectLoader loader, int x, int y, byte dummy) {
      try {
         // A null item, or a members-only object while members content is off, returns false
         // without touching PlayerState.
         if(item == null) {
            return false;
         } else {
            ObjectDef definition = loader.getOrLoadObject(item.getId(-1786611790), -1528040451);
            if(definition.membersOnly && !client.membersEnabled) {
               return false;
            } else {
               int sortKey = 1584282135 * definition.mapFunction;
               // Each transform child that is not -1 and has a non-negative mapFunction overrides
               // the key, so the last such child wins. With children 12 (mapFunction 5) and 40
               // (mapFunction -1), the key is 5.
               if(definition.transformIds != null) {
                  for(int childIndex = 0; childIndex < definition.transformIds.length; ++childIndex) {
                     if(definition.transformIds[childIndex] != -1) {
                        ObjectDef child = loader.getOrLoadObject(definition.transformIds[childIndex], -1536352826);
                        if(1584282135 * child.mapFunction >= 0) {
                           sortKey = child.mapFunction * 1584282135;
                        }
                     }
                  }
               }

               if(sortKey >= 0) {
                  // The entry is written at the current pathCount before the count advances. The
                  // three arrays must have room at that index, or the resulting exception is
                  // wrapped.
                  PlayerState.objectIds[PlayerState.pathCount * 233853079] = definition.id * -1046527459;
                  PlayerState.xs[PlayerState.pathCount * 233853079] = x;
                  PlayerState.ys[233853079 * PlayerState.pathCount] = y;
                  PlayerState.pathCount += 1713909543;
                  return true;
               } else {
                  return false;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adw.l(" + ')');
      }
   }
}
