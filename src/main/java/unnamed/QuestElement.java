/*
 * Holds a tile position and plane read from a packet. Both execute and tickUpdate place an
 * AnimatedModelEntity at that tile and insert it into client.graphicsTable. A static helper
 * resolves a model from a cache and falls back through two other keys.
 */
package unnamed;

public class QuestElement extends VarpCondition {
   final int x;
   final int y;
   final int plane;
   public static String label;

   @Override
   public void execute(byte dummy) {
      try {
         // The fine coordinates come from the stored x and y, and each carries an offset of 256.
         int fineX = 256 + this.x * -653668864;
         int fineY = this.y * -466442752 + 256;
         int level = -82071553 * this.plane;
         // The level rises by one only when it is below 3 and the collision grid reports the tile
         // as walkable, so it never passes 3.
         if(level < 3 && client.worldView.getCollisionGrid(2054484688).isWalkableChecked(this.x * 1995212007, this.y * -361621165, (byte) 96)) {
            ++level;
         }

         // The height is sampled at the fine coordinates on the stored plane, minus an offset
         // derived from flags; the start and end tile coordinates are the same tile.
         AnimatedModelEntity particle = new AnimatedModelEntity(client.worldView.getSceneRendererWithFlag(-1522409321), this.widgetId * -1667949621, 0, -82071553 * this.plane, level, fineX, World.sampleHeight(fineX, fineY, -82071553 * this.plane, (byte) -70) - -1755660645 * this.flags, fineY, this.x * 1995212007, this.x * 1995212007, this.y * -361621165, this.y * -361621165, this.varpId * -979101425, false, 0);
         // The key puts x in the high 16 bits and y in the low 16 bits; for example, x 50 and y 30
         // give 3276830.
         client.graphicsTable.insertNode(new CacheFlusher(particle), this.x * 1995212007 << 16 | this.y * -361621165);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alq.d(" + ')');
      }
   }

   QuestElement(PacketBuffer buffer) {
      super(buffer);

      try {
         // The packed int is split into x from its upper 16 bits and y from its lower 16 bits; for
         // example, 0x00320010 gives x 50 and y 16.
         int packed = buffer.readIntAC((byte) -10);
         this.x = 544362199 * (packed >>> 16);
         this.y = -186543397 * (packed & '\uffff');
         // The plane byte must follow the packed int, after the fields that super(buffer) has
         // already read.
         this.plane = buffer.readUnsignedByte(1405264510) * 1810124799;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alq.<init>(" + ')');
      }
   }

   /**
    * Runs the same placement as execute without the error wrapping.
    */
   @Override
   public void tickUpdate() {
      int fineX = 256 + this.x * -653668864;
      int fineY = this.y * -466442752 + 256;
      int level = -82071553 * this.plane;
      if(level < 3 && client.worldView.getCollisionGrid(2054484688).isWalkableChecked(this.x * 1995212007, this.y * -361621165, (byte) 96)) {
         ++level;
      }

      AnimatedModelEntity particle = new AnimatedModelEntity(client.worldView.getSceneRendererWithFlag(-1522409321), this.widgetId * -1667949621, 0, -82071553 * this.plane, level, fineX, World.sampleHeight(fineX, fineY, -82071553 * this.plane, (byte) -8) - -1755660645 * this.flags, fineY, this.x * 1995212007, this.x * 1995212007, this.y * -361621165, this.y * -361621165, this.varpId * -979101425, false, 0);
      client.graphicsTable.insertNode(new CacheFlusher(particle), this.x * 1995212007 << 16 | this.y * -361621165);
   }

   // Tries the entry for the given id, then the fallback id, then the default entry.
   static MethodInfo loadObjectModel(VarType2 type, int id, int fallbackId, int dummy) {
      try {
         // Type code and id are combined with the id shifted left by 10, and both cache lookups
         // use this key shifted left by 16 more.
         int key = type.code * -511250299 | id << 10;
         MethodInfo model = (MethodInfo)CacheLoader2.cache.findNode((long)key << 16);
         if(model != null) {
            return model;
         } else {
            byte[] data = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(key, -1919961067), 1876334660);
            if(null != data) {
               // Data of length 0 or 1 returns null at once; only data that is fully absent moves
               // on to the fallback keys.
               if(data.length <= 1) {
                  return null;
               } else {
                  try {
                     model = ConfigEntry2.openArchive(data, -1738356835);
                  } catch (Exception e) {
                     // A parse failure is rethrown with the key added to its message, then wrapped
                     // again by the outer catch.
                     throw new RuntimeException(e.getMessage() + " " + key);
                  }

                  // Metadata is set before caching, so later cache hits carry the type as well.
                  model.metadata = type;
                  CacheLoader2.cache.addNode(model, (long)key << 16);
                  return model;
               }
            } else {
               // The addition binds tighter than the shift, so fallbackId 5 gives (65541 << 10)
               // combined with the type code.
               int alternateKey = type.code * -511250299 | fallbackId + 65536 << 10;
               model = (MethodInfo)CacheLoader2.cache.findNode((long)alternateKey << 16);
               if(null != model) {
                  return model;
               } else {
                  byte[] fallbackData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(alternateKey, -1048882799), 178428822);
                  if(fallbackData != null) {
                     if(fallbackData.length <= 1) {
                        return null;
                     } else {
                        try {
                           model = ConfigEntry2.openArchive(fallbackData, -1649365197);
                        } catch (Exception e) {
                           throw new RuntimeException(e.getMessage() + " " + alternateKey);
                        }

                        model.metadata = type;
                        CacheLoader2.cache.addNode(model, (long)alternateKey << 16);
                        return model;
                     }
                  } else {
                     // The last resort uses 0xffff as the id part of the key.
                     alternateKey = type.code * -511250299 | '\uffff' << 10;
                     model = (MethodInfo)CacheLoader2.cache.findNode((long)alternateKey << 16);
                     if(model != null) {
                        return model;
                     } else {
                        byte[] defaultData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(alternateKey, -1776039572), 1957258776);
                        if(null != defaultData) {
                           if(defaultData.length <= 1) {
                              return null;
                           } else {
                              try {
                                 model = ConfigEntry2.openArchive(defaultData, 362920453);
                              } catch (Exception e) {
                                 throw new RuntimeException(e.getMessage() + " " + alternateKey);
                              }

                              model.metadata = type;
                              CacheLoader2.cache.addNode(model, (long)alternateKey << 16);
                              return model;
                           }
                        } else {
                           // Null is returned when none of the three keys has data.
                           return null;
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alq.a(" + ')');
      }
   }
}
