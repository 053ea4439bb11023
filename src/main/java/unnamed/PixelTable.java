/*
 * Keeps per-entry tables of paired slot ids and values in the shared keyed cache, and builds 3D
 * models from those ids. Each key is an entry id whose sign bit is set for the primary context.
 * putSlot writes slots and grows the arrays as needed. The static readers go through
 * ViewMode.lookupCachedEntry and return 0 or -1 when the entry or index is absent. The instance
 * build methods remap the slot ids, hash them with computeHash, and then either reuse a Model from
 * recentModels or merge the slot meshes into a new one and store it there. Changing cycle clears
 * recentModels, since the hash does not include cycle. registerEntry and resetBuffers work on
 * Registry and PlayerSync state instead.
 */
package unnamed;

public class PixelTable extends LinkedNode2 {

   /**
    * Built models keyed by computeHash; the build methods read and fill it, and the setCycle
    * methods and clearModelCache methods empty it.
    */
   static final LruCache recentModels = new LruCache(10);
   /**
    * Slot tables keyed by entry id with the sign bit set for the primary context; putSlot inserts
    * into it, getCached reads it, and the clearCache methods empty it.
    */
   static final PlayerState cache = new PlayerState(32);
   /**
    * Stored multiplied by 438043103 and read back only in the build methods, through a second
    * multiplier, as an argument to createGlyphCache.
    */
   static int cycle;
   /**
    * Slot item ids, with -1 marking an empty slot; a new table starts with one empty slot, and
    * putSlot keeps this array the same length as values.
    */
   int[] ids = new int[]{-1};
   /**
    * Quantities parallel to ids; empty slots hold 0.
    */
   int[] values = new int[]{0};


   /**
    * Clears recentModels because cycle is passed into model creation but is not part of the model
    * hash, so models built under the old cycle would otherwise be returned.
    */
   static void setCycleA(int newCycle) {
      cycle = newCycle * 438043103;
      recentModels.clear(-1395084115);
   }

   /**
    * Finds or creates the table for the key, grows both arrays to index + 1 when index is past the
    * end, then overwrites slot index; index must be non-negative, because a negative one skips the
    * growth check and fails at the array write.
    */
   static void putSlot(int entryId, int index, int itemId, int quantity, boolean isPrimaryContext) {
      // the flag sets the sign bit of the int key before it is widened
      long key = entryId | (isPrimaryContext?Integer.MIN_VALUE:0);
      // The or runs on ints, so a primary key becomes negative once widened: entryId 5 gives
      // 0xFFFFFFFF80000005; getCached builds the key the same way, so the two must keep the same
      // form.
      PixelTable e = (PixelTable)cache.findEntry(key);
      // The new table is inserted before it is filled, and the writes below land on that same
      // cached object.
      if(null == e) {
         e = new PixelTable();
         cache.insertNode(e, key);
      }

      // Worked case: ids of length 1 and index 3 give new arrays of length 4; slot 0 is copied,
      // slots 1 and 2 become -1/0, and slot 3 takes the new pair.
      if(e.ids.length <= index) {
         int[] nids = new int[index + 1];
         int[] nvalues = new int[index + 1];

         for(int i = 0; i < e.ids.length; ++i) {
            nids[i] = e.ids[i];
            nvalues[i] = e.values[i];
         }

         // New int arrays already hold zeros, but ids needs -1 written so that gap slots read as
         // empty; slot index itself is left for the write below.
         for(int slot = e.ids.length; slot < index; ++slot) {
            nids[slot] = -1;
            nvalues[slot] = 0;
         }

         // Both arrays are swapped together so that ids and values stay the same length, which the
         // summing loops rely on.
         e.ids = nids;
         e.values = nvalues;
      }

      e.ids[index] = itemId;
      e.values[index] = quantity;
   }

   /**
    * Unlinks the table that ViewMode.lookupCachedEntry finds; when none is found nothing happens.
    */
   static void invalidateEntry(int entryId, boolean flag) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, flag, 600774708);
      if(e != null) {
         e.unlink(-1310105157);
      }
   }

   /**
    * Same as invalidateEntry; only the check argument passed to the lookup differs.
    */
   static void invalidateEntryChecked(int entryId, boolean flag) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, flag, 1978718567);
      if(e != null) {
         e.unlink(-886993804);
      }
   }

   /**
    * Reads the cache directly with the same key form as putSlot and returns null when the entry is
    * absent.
    */
   static PixelTable getCached(int entryId, boolean isPrimaryContext) {
      return (PixelTable)cache.findEntry(entryId | (isPrimaryContext?Integer.MIN_VALUE:0));
   }

   /**
    * Returns 0 both for a missing entry and for an index outside 0..length-1; for example, values
    * of length 4 and index 4 give 0.
    */
   public static int getValue(int entryId, int index, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1418031168);
      return e == null?0:(index >= 0 && index < e.values.length?e.values[index]:0);
   }

   /**
    * Same result rules as getValue.
    */
   public static int getValueChecked(int entryId, int index, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 2141994227);
      return e == null?0:(index >= 0 && index < e.values.length?e.values[index]:0);
   }

   /**
    * Returns -1 for a missing entry or an out-of-range index, the same value as an empty slot, so
    * callers cannot tell these cases apart.
    */
   public static int getId(int entryId, int index, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1250697797);
      return null == e?-1:(index >= 0 && index < e.ids.length?e.ids[index]:-1);
   }

   /**
    * Same result rules as getValue.
    */
   public static int getValueSafe(int entryId, int index, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1682100133);
      return e == null?0:(index >= 0 && index < e.values.length?e.values[index]:0);
   }

   /**
    * Adds the values of every slot holding itemId, so an item split across slots is totalled; ids
    * [7,-1,7] with values [2,0,5] and itemId 7 give 7. An itemId of -1 returns 0 instead of
    * summing empty slots.
    */
   public static int sumValuesById(int entryId, int itemId, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 353105574);
      if(null == e) {
         return 0;
      } else if(-1 == itemId) {
         return 0;
      } else {
         int sum = 0;

         // Loops on values.length but reads ids[i], which depends on putSlot keeping both arrays
         // the same length.
         for(int i = 0; i < e.values.length; ++i) {
            if(e.ids[i] == itemId) {
               sum += e.values[i];
            }
         }

         return sum;
      }
   }

   /**
    * Same summing as sumValuesById.
    */
   public static int sumValuesByIdChecked(int entryId, int itemId, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1362642357);
      if(null == e) {
         return 0;
      } else if(-1 == itemId) {
         return 0;
      } else {
         int sum = 0;

         for(int i = 0; i < e.values.length; ++i) {
            if(e.ids[i] == itemId) {
               sum += e.values[i];
            }
         }

         return sum;
      }
   }

   /**
    * Same summing as sumValuesById.
    */
   public static int sumValuesByIdStrict(int entryId, int itemId, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 887843776);
      if(null == e) {
         return 0;
      } else if(-1 == itemId) {
         return 0;
      } else {
         int sum = 0;

         for(int i = 0; i < e.values.length; ++i) {
            if(e.ids[i] == itemId) {
               sum += e.values[i];
            }
         }

         return sum;
      }
   }

   /**
    * For the secondary context, returns 0 without a lookup. Otherwise it treats the scaled flags
    * of the model from VmSettings.sharedState as the total slot count. It returns that total when
    * no table exists; otherwise it returns the empty slots plus the slots not yet allocated.
    */
   public static int countFreeSlots(int entryId, boolean isSecondary) {
      if(isSecondary) {
         return 0;
      } else {
         // isSecondary is always false on this path, so the lookup always runs with false.
         PixelTable e = ViewMode.lookupCachedEntry(entryId, isSecondary, 399477838);
         if(e == null) {
            return VmSettings.sharedState.getModel(entryId, -658106465).flags * 1686953451;
         } else {
            int freeCount = 0;

            for(int i = 0; i < e.ids.length; ++i) {
               if(-1 == e.ids[i]) {
                  ++freeCount;
               }
            }

            // Worked case: a total of 28 and an ids array of length 5 with two -1 slots gives 2 +
            // (28 - 5) = 25; an array longer than the total lowers the result and can make it
            // negative.
            freeCount += VmSettings.sharedState.getModel(entryId, -1457781791).flags * 1686953451 - e.ids.length;
            return freeCount;
         }
      }
   }

   /**
    * Same counting as countFreeSlots.
    */
   public static int countFreeSlotsAlt(int entryId, boolean isSecondary) {
      if(isSecondary) {
         return 0;
      } else {
         PixelTable e = ViewMode.lookupCachedEntry(entryId, isSecondary, 1101177675);
         if(e == null) {
            return VmSettings.sharedState.getModel(entryId, -35433575).flags * 1686953451;
         } else {
            int freeCount = 0;

            for(int i = 0; i < e.ids.length; ++i) {
               if(-1 == e.ids[i]) {
                  ++freeCount;
               }
            }

            freeCount += VmSettings.sharedState.getModel(entryId, -682442648).flags * 1686953451 - e.ids.length;
            return freeCount;
         }
      }
   }

   /**
    * For each non-empty slot whose item definition has a scaled contrast equal to groupId, adds
    * the result of NewsFetcher.getNewsValue for that slot index rather than reading values
    * directly. A missing table gives 0.
    */
   public static int sumCountsByGroup(int entryId, int groupId, boolean isPrimaryContext) {
      int sum = 0;
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 613096993);
      if(e == null) {
         return 0;
      } else {
         for(int i = 0; i < e.ids.length; ++i) {
            // The id >= 0 test runs first, so empty slots (-1) never reach loadDefinition.
            if(e.ids[i] >= 0 && WidgetRegistry.streamCache.loadDefinition(e.ids[i], -252931063).contrast * -11461449 == groupId) {
               sum += NewsFetcher.getNewsValue(entryId, i, isPrimaryContext, 822185604);
            }
         }

         return sum;
      }
   }

   /**
    * Same grouping and summing as sumCountsByGroup.
    */
   public static int sumCountsByGroupAlt(int entryId, int groupId, boolean isPrimaryContext) {
      int sum = 0;
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1023831730);
      if(e == null) {
         return 0;
      } else {
         for(int i = 0; i < e.ids.length; ++i) {
            if(e.ids[i] >= 0 && WidgetRegistry.streamCache.loadDefinition(e.ids[i], -168647656).contrast * -11461449 == groupId) {
               sum += NewsFetcher.getNewsValue(entryId, i, isPrimaryContext, 822185604);
            }
         }

         return sum;
      }
   }

   /**
    * For each slot id from 0 up to, but not including, the scaled checksum of streamCache, reads
    * parameter sampleId from the item definition. The default comes from the StreamLoader entry
    * for sampleId. Weighted mode multiplies each sample by the slot value; the int sum can wrap on
    * overflow.
    */
   public static int sumWeightedSamples(int entryId, int sampleId, boolean weighted, boolean isPrimaryContext) {
      PixelTable e = ViewMode.lookupCachedEntry(entryId, isPrimaryContext, 1777864285);
      if(null == e) {
         return 0;
      } else {
         int sum = 0;

         for(int i = 0; i < e.ids.length; ++i) {
            // The upper bound keeps ids at or above the scaled checksum away from loadDefinition,
            // and empty slots fail the lower bound.
            if(e.ids[i] >= 0 && e.ids[i] < -1428292639 * WidgetRegistry.streamCache.checksum) {

               int sample = WidgetRegistry.streamCache.loadDefinition(e.ids[i], 61663050).getParamInt(sampleId, 926133733 * StreamLoader.sharedLoader.loadEntryFlagged(sampleId, -548919016).value, -594512738);
               if(weighted) {
                  // Worked case: two qualifying slots with values 3 and 1 and samples 10 and 20
                  // give 3*10 + 1*20 = 50 when weighted, and 30 otherwise.
                  sum += e.values[i] * sample;
               } else {
                  sum += sample;
               }
            }
         }

         return sum;
      }
   }

   /**
    * Empties every slot table from the entry cache; the two variants below do the same with other
    * check arguments.
    */
   static void clearCache() {
      cache.clearBuckets(-1725250461);
   }

   static void clearCacheOne() {
      cache.clearBuckets(-157529440);
   }

   static void clearCacheTwo() {
      cache.clearBuckets(-1380458627);
   }

   /**
    * Same as setCycleA: stores the scaled cycle and clears the model cache.
    */
   static void setCycleB(int newCycle) {
      cycle = newCycle * 438043103;
      recentModels.clear(-1395084115);
   }

   /**
    * Same as setCycleA.
    */
   static void setCycleC(int newCycle) {
      cycle = newCycle * 438043103;
      recentModels.clear(-1395084115);
   }

   // Table-driven checksum over the definition id, the slot ids, the optional frames and the flag.
   long computeCrc(int[] slotIds, int defId, int[] animFrames, boolean isSelected) {
      // Reflected table form: each step shifts right by 8 and xors the table entry chosen by the
      // low byte of cs xor the data byte, starting from all ones and with no final xor.
      long[] table = PacketBuffer.CRC64_TABLE;
      long cs = -1L;
      // Only the low 16 bits of defId are mixed in, high byte first, so a defId of -1 (no
      // definition) feeds two 0xFF bytes.
      cs = cs >>> 8 ^ table[(int)((cs ^ (long)(defId >> 8)) & 255L)];
      cs = cs >>> 8 ^ table[(int)((cs ^ (long)defId) & 255L)];

      // Each slot id feeds all four bytes, from most to least significant.
      for(int i = 0; i < slotIds.length; ++i) {
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 24)) & 255L)];
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 16)) & 255L)];
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 8)) & 255L)];
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)slotIds[i]) & 255L)];
      }

      if(null != animFrames) {
         // Needs at least five frames when animFrames is non-null, and only the low byte of each
         // frame counts; this differs from computeHash's ten, so the two results cannot be
         // swapped.
         for(int i = 0; i < 5; ++i) {
            cs = cs >>> 8 ^ table[(int)((cs ^ (long)animFrames[i]) & 255L)];
         }
      }

      // The flag goes in last as a single byte, so inputs that differ only in the flag get
      // different results.
      cs = cs >>> 8 ^ table[(int)((cs ^ (long)(isSelected?1:0)) & 255L)];
      return cs;
   }

   // Same checksum as computeCrc, but mixing in ten animation frames; used as the key of the model cache.
   long computeHash(int[] slotIds, int defId, int[] animFrames, boolean isSelected, byte check) {
      try {
         long[] table = PacketBuffer.CRC64_TABLE;
         long cs = -1L;
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)(defId >> 8)) & 255L)];
         cs = cs >>> 8 ^ table[(int)((cs ^ (long)defId) & 255L)];

         // The slot ids passed by the build methods are the remapped ids, so tables that map to
         // the same ids share one cached model.
         for(int i = 0; i < slotIds.length; ++i) {
            cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 24)) & 255L)];
            cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 16)) & 255L)];
            cs = cs >>> 8 ^ table[(int)((cs ^ (long)(slotIds[i] >> 8)) & 255L)];
            cs = cs >>> 8 ^ table[(int)((cs ^ (long)slotIds[i]) & 255L)];
         }

         if(null != animFrames) {
            // Needs ten frames when animFrames is non-null; only each frame's low byte is mixed,
            // so frames 3 and 259 hash alike.
            for(int i = 0; i < 10; ++i) {
               cs = cs >>> 8 ^ table[(int)((cs ^ (long)animFrames[i]) & 255L)];
            }
         }

         cs = cs >>> 8 ^ table[(int)((cs ^ (long)(isSelected?1:0)) & 255L)];
         return cs;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agv.r(" + ')');
      }
   }

   /**
    * Empties recentModels without changing cycle; the variant below does the same.
    */
   static void clearModelCache() {
      recentModels.clear(-1395084115);
   }

   static void clearModelCacheAlt() {
      recentModels.clear(-1395084115);
   }

   /**
    * Remaps slot ids, hashes them, and returns a cached model unless canvas.measureHeight on its
    * flags and the requested flags is non-zero. It returns null while any slot definition is not
    * ready, builds and stores a model otherwise, and hands back a modified copy when a modifier is
    * given.
    */
   final Model buildModel(Canvas2 canvas, int flags, ModelModifier modifier, int defId, boolean isSelected, ModelLoader4 loader, int check) {
      try {
         Model model = null;
         ObjectDefinition4 def = null;
         if(-1 != defId) {
            def = WindowElement.cachedSound.getEntry(defId, (byte)116);
         }

         int[] ids = this.ids;
         // Each recolorIds entry names a slot of this table; recolorIds [2,0,9] with three slots
         // yields [ids[2], ids[0], -1], out-of-range entries becoming empty.
         if(def != null && def.recolorIds != null) {
            ids = new int[def.recolorIds.length];

            for(int i = 0; i < def.recolorIds.length; ++i) {
               if(def.recolorIds[i] >= 0 && def.recolorIds[i] < this.ids.length) {
                  ids[i] = this.ids[def.recolorIds[i]];
               } else {
                  ids[i] = -1;
               }
            }
         }

         // The modifier's draw flags join the requested flags before the cache test, so they
         // affect both reuse and the flags stored on a new model.
         if(modifier != null) {
            flags |= modifier.getDrawFlags(-1984145310);
         }

         long hash = this.computeHash(ids, defId, loader != null?loader.animFrames:null, isSelected, (byte)7);
         if(null != recentModels) {
            model = (Model)recentModels.findObject(hash);
         }

         int i;
         // When a cached model is rebuilt, its flags are first merged with the requested ones
         // through canvas.measureWidth.
         if(null == model || canvas.measureHeight(model.getFlags(), flags) != 0) {
            if(null != model) {
               flags = canvas.measureWidth(flags, model.getFlags());
            }

            int buildFlags = flags;
            byte missingFlag = 0;

            // Every non-empty slot is checked before any mesh is built, so a partial model is
            // never created.
            for(i = 0; i < ids.length; ++i) {
               if(-1 != ids[i] && !WidgetRegistry.streamCache.loadDefinition(ids[i], 237060537).isReady(isSelected, null, 816406494)) {
                  missingFlag = 1;
               }
            }

            // Nothing is cached on this path, so a later call with the same inputs tries again.
            if(missingFlag != 0) {
               return null;
            }

            MeshBuilder[] meshes = new MeshBuilder[ids.length];

            for(i = 0; i < ids.length; ++i) {
               if(-1 != ids[i]) {
                  meshes[i] = WidgetRegistry.streamCache.loadDefinition(ids[i], -1069812487).buildModelCopy(isSelected, null, (byte)-14);
               }
            }

            // Rows of def.modelIds line up with the mesh slots, and each row holds offset x, y, z
            // and then rotation x, y, z. Rotation runs before translation, so the offsets are not
            // rotated. A rows array longer than the meshes fails at meshes[i].
            if(null != def && null != def.modelIds) {
               for(i = 0; i < def.modelIds.length; ++i) {
                  if(def.modelIds[i] != null && null != meshes[i]) {
                     int offsetX = def.modelIds[i][0];
                     int offsetY = def.modelIds[i][1];
                     int offsetZ = def.modelIds[i][2];
                     int rotX = def.modelIds[i][3];
                     int rotY = def.modelIds[i][4];
                     int rotZ = def.modelIds[i][5];
                     if(rotX != 0 || rotY != 0 || 0 != rotZ) {
                        meshes[i].rotate(rotX, rotY, rotZ);
                     }

                     if(offsetX != 0 || 0 != offsetY || 0 != offsetZ) {
                        meshes[i].translateVertices(offsetX, offsetY, offsetZ);
                     }
                  }
               }
            }

            MeshBuilder merged = new MeshBuilder(meshes, meshes.length);
            if(null != loader) {
               // Bit 16384 is added only to the flags used for building, not to the flags later
               // stored with applyFlags.
               buildFlags |= 16384;
            }

            model = canvas.createGlyphCache(merged, buildFlags, 1815673375 * cycle, 66, 854);
            if(loader != null) {
               // Ten body parts match the ten frames hashed in computeHash; a frame past the end
               // of a bone's colour table is skipped, leaving that bone unchanged.
               for(int part = 0; part < 10; ++part) {
                  for(int bone = 0; bone < ModelLoader4.bonePairs[part].length; ++bone) {
                     if(loader.animFrames[part] < WorldRenderer.tileHeights[part][bone].length) {
                        model.setColorOverride(ModelLoader4.bonePairs[part][bone], WorldRenderer.tileHeights[part][bone][loader.animFrames[part]]);
                     }
                  }
               }
            }

            // The requested flags are applied before storing, so the later measureHeight test
            // compares against them.
            if(recentModels != null) {
               model.applyFlags(flags);
               recentModels.putPlain(model, hash);
            }
         }

         if(null == modifier) {
            return model;
         }

         // The modifier works on a copy so that its changes never reach the instance shared
         // through recentModels.
         Model copy = model.copy((byte)1, flags, true);
         modifier.applyToModel(copy, 0, 753935200);
         return copy;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agv.x(" + ')');
      }
   }

   /**
    * Same build, cache and copy steps as buildModel, without wrapping runtime errors.
    */
   final Model buildModelFromFrames(Canvas2 canvas, int flags, ModelModifier modifier, int defId, boolean isSelected, ModelLoader4 loader) {
      Model model = null;
      ObjectDefinition4 def = null;
      if(-1 != defId) {
         def = WindowElement.cachedSound.getEntry(defId, (byte)36);
      }

      int[] ids = this.ids;
      if(def != null && def.recolorIds != null) {
         ids = new int[def.recolorIds.length];

         for(int i = 0; i < def.recolorIds.length; ++i) {
            if(def.recolorIds[i] >= 0 && def.recolorIds[i] < this.ids.length) {
               ids[i] = this.ids[def.recolorIds[i]];
            } else {
               ids[i] = -1;
            }
         }
      }

      if(modifier != null) {
         flags |= modifier.getDrawFlags(-2067609184);
      }

      long hash = this.computeHash(ids, defId, loader != null?loader.animFrames:null, isSelected, (byte)34);
      if(null != recentModels) {
         model = (Model)recentModels.findObject(hash);
      }

      int i;
      if(null == model || canvas.measureHeight(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = canvas.measureWidth(flags, model.getFlags());
         }

         int buildFlags = flags;
         byte updateFlag = 0;

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i] && !WidgetRegistry.streamCache.loadDefinition(ids[i], 254196201).isReady(isSelected, null, 816406494)) {
               updateFlag = 1;
            }
         }

         // Returns null uncached when any slot definition is not ready, as in buildModel.
         if(updateFlag != 0) {
            return null;
         }

         MeshBuilder[] meshes = new MeshBuilder[ids.length];

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i]) {
               meshes[i] = WidgetRegistry.streamCache.loadDefinition(ids[i], -1347573232).buildModelCopy(isSelected, null, (byte)-6);
            }
         }

         if(null != def && null != def.modelIds) {
            for(i = 0; i < def.modelIds.length; ++i) {
               if(def.modelIds[i] != null && null != meshes[i]) {
                  int offsetX = def.modelIds[i][0];
                  int offsetY = def.modelIds[i][1];
                  int offsetZ = def.modelIds[i][2];
                  int rotX = def.modelIds[i][3];
                  int rotY = def.modelIds[i][4];
                  int rotZ = def.modelIds[i][5];
                  if(rotX != 0 || rotY != 0 || 0 != rotZ) {
                     meshes[i].rotate(rotX, rotY, rotZ);
                  }

                  if(offsetX != 0 || 0 != offsetY || 0 != offsetZ) {
                     meshes[i].translateVertices(offsetX, offsetY, offsetZ);
                  }
               }
            }
         }

         MeshBuilder merged = new MeshBuilder(meshes, meshes.length);
         if(null != loader) {
            buildFlags |= 16384;
         }

         model = canvas.createGlyphCache(merged, buildFlags, 1815673375 * cycle, 66, 854);
         if(loader != null) {
            for(int part = 0; part < 10; ++part) {
               for(int bone = 0; bone < ModelLoader4.bonePairs[part].length; ++bone) {
                  if(loader.animFrames[part] < WorldRenderer.tileHeights[part][bone].length) {
                     model.setColorOverride(ModelLoader4.bonePairs[part][bone], WorldRenderer.tileHeights[part][bone][loader.animFrames[part]]);
                  }
               }
            }
         }

         if(recentModels != null) {
            model.applyFlags(flags);
            recentModels.putPlain(model, hash);
         }
      }

      if(null == modifier) {
         return model;
      }

      Model copy = model.copy((byte)1, flags, true);
      modifier.applyToModel(copy, 0, -1742703814);
      return copy;
   }

   /**
    * Same build, cache and copy steps as buildModel, without wrapping runtime errors.
    */
   final Model buildModelLit(Canvas2 canvas, int flags, ModelModifier modifier, int defId, boolean isSelected, ModelLoader4 loader) {
      Model model = null;
      ObjectDefinition4 def = null;
      if(-1 != defId) {
         def = WindowElement.cachedSound.getEntry(defId, (byte)123);
      }

      int[] ids = this.ids;
      if(def != null && def.recolorIds != null) {
         ids = new int[def.recolorIds.length];

         for(int i = 0; i < def.recolorIds.length; ++i) {
            if(def.recolorIds[i] >= 0 && def.recolorIds[i] < this.ids.length) {
               ids[i] = this.ids[def.recolorIds[i]];
            } else {
               ids[i] = -1;
            }
         }
      }

      if(modifier != null) {
         flags |= modifier.getDrawFlags(-1996880740);
      }

      long hash = this.computeHash(ids, defId, loader != null?loader.animFrames:null, isSelected, (byte)61);
      if(null != recentModels) {
         model = (Model)recentModels.findObject(hash);
      }

      int i;
      if(null == model || canvas.measureHeight(model.getFlags(), flags) != 0) {
         if(null != model) {
            flags = canvas.measureWidth(flags, model.getFlags());
         }

         int buildFlags = flags;
         byte updateFlag = 0;

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i] && !WidgetRegistry.streamCache.loadDefinition(ids[i], -884435050).isReady(isSelected, null, 816406494)) {
               updateFlag = 1;
            }
         }

         // Returns null uncached when any slot definition is not ready, as in buildModel.
         if(updateFlag != 0) {
            return null;
         }

         MeshBuilder[] meshes = new MeshBuilder[ids.length];

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i]) {
               meshes[i] = WidgetRegistry.streamCache.loadDefinition(ids[i], 469404670).buildModelCopy(isSelected, null, (byte)-28);
            }
         }

         if(null != def && null != def.modelIds) {
            for(i = 0; i < def.modelIds.length; ++i) {
               if(def.modelIds[i] != null && null != meshes[i]) {
                  int offsetX = def.modelIds[i][0];
                  int offsetY = def.modelIds[i][1];
                  int offsetZ = def.modelIds[i][2];
                  int rotX = def.modelIds[i][3];
                  int rotY = def.modelIds[i][4];
                  int rotZ = def.modelIds[i][5];
                  if(rotX != 0 || rotY != 0 || 0 != rotZ) {
                     meshes[i].rotate(rotX, rotY, rotZ);
                  }

                  if(offsetX != 0 || 0 != offsetY || 0 != offsetZ) {
                     meshes[i].translateVertices(offsetX, offsetY, offsetZ);
                  }
               }
            }
         }

         MeshBuilder merged = new MeshBuilder(meshes, meshes.length);
         if(null != loader) {
            buildFlags |= 16384;
         }

         model = canvas.createGlyphCache(merged, buildFlags, cycle * 1815673375, 66, 854);
         if(loader != null) {
            for(int part = 0; part < 10; ++part) {
               for(int bone = 0; bone < ModelLoader4.bonePairs[part].length; ++bone) {
                  if(loader.animFrames[part] < WorldRenderer.tileHeights[part][bone].length) {
                     model.setColorOverride(ModelLoader4.bonePairs[part][bone], WorldRenderer.tileHeights[part][bone][loader.animFrames[part]]);
                  }
               }
            }
         }

         if(recentModels != null) {
            model.applyFlags(flags);
            recentModels.putPlain(model, hash);
         }
      }

      if(null == modifier) {
         return model;
      }

      Model copy = model.copy((byte)1, flags, true);
      modifier.applyToModel(copy, 0, 1861549069);
      return copy;
   }

   /**
    * Same build, cache and copy steps as buildModel, without wrapping runtime errors.
    */
   final Model buildModelShaded(Canvas2 canvas, int flags, ModelModifier modifier, int defId, boolean isSelected, ModelLoader4 loader) {
      Model result = null;
      ObjectDefinition4 def = null;
      if(-1 != defId) {
         def = WindowElement.cachedSound.getEntry(defId, (byte)12);
      }

      int[] ids = this.ids;
      if(def != null && def.recolorIds != null) {
         ids = new int[def.recolorIds.length];

         for(int i = 0; i < def.recolorIds.length; ++i) {
            if(def.recolorIds[i] >= 0 && def.recolorIds[i] < this.ids.length) {
               ids[i] = this.ids[def.recolorIds[i]];
            } else {
               ids[i] = -1;
            }
         }
      }

      if(modifier != null) {
         flags |= modifier.getDrawFlags(-2072006510);
      }

      long hash = this.computeHash(ids, defId, loader != null?loader.animFrames:null, isSelected, (byte)33);
      if(null != recentModels) {
         result = (Model)recentModels.findObject(hash);
      }

      int i;
      if(null == result || canvas.measureHeight(result.getFlags(), flags) != 0) {
         if(null != result) {
            flags = canvas.measureWidth(flags, result.getFlags());
         }

         int buildFlags = flags;
         byte missingFlag = 0;

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i] && !WidgetRegistry.streamCache.loadDefinition(ids[i], -329824930).isReady(isSelected, null, 816406494)) {
               missingFlag = 1;
            }
         }

         // Returns null uncached when any slot definition is not ready, as in buildModel.
         if(missingFlag != 0) {
            return null;
         }

         MeshBuilder[] meshes = new MeshBuilder[ids.length];

         for(i = 0; i < ids.length; ++i) {
            if(-1 != ids[i]) {
               meshes[i] = WidgetRegistry.streamCache.loadDefinition(ids[i], -822681081).buildModelCopy(isSelected, null, (byte)-44);
            }
         }

         if(null != def && null != def.modelIds) {
            for(i = 0; i < def.modelIds.length; ++i) {
               if(def.modelIds[i] != null && null != meshes[i]) {
                  int offsetX = def.modelIds[i][0];
                  int offsetY = def.modelIds[i][1];
                  int offsetZ = def.modelIds[i][2];
                  int rotX = def.modelIds[i][3];
                  int rotY = def.modelIds[i][4];
                  int rotZ = def.modelIds[i][5];
                  if(rotX != 0 || rotY != 0 || 0 != rotZ) {
                     meshes[i].rotate(rotX, rotY, rotZ);
                  }

                  if(offsetX != 0 || 0 != offsetY || 0 != offsetZ) {
                     meshes[i].translateVertices(offsetX, offsetY, offsetZ);
                  }
               }
            }
         }

         MeshBuilder merged = new MeshBuilder(meshes, meshes.length);
         if(null != loader) {
            buildFlags |= 16384;
         }

         result = canvas.createGlyphCache(merged, buildFlags, 1815673375 * cycle, 66, 854);
         if(loader != null) {
            for(int part = 0; part < 10; ++part) {
               for(int bone = 0; bone < ModelLoader4.bonePairs[part].length; ++bone) {
                  if(loader.animFrames[part] < WorldRenderer.tileHeights[part][bone].length) {
                     result.setColorOverride(ModelLoader4.bonePairs[part][bone], WorldRenderer.tileHeights[part][bone][loader.animFrames[part]]);
                  }
               }
            }
         }

         if(recentModels != null) {
            result.applyFlags(flags);
            recentModels.putPlain(result, hash);
         }
      }

      if(null == modifier) {
         return result;
      }

      Model copy = result.copy((byte)1, flags, true);
      modifier.applyToModel(copy, 0, -1584433271);
      return copy;
   }

   /**
    * Creates the group for entryId on first use, before adding to it. The new definition then goes
    * into both caches, and lastUpdateTick is updated from tickCounter.
    */
   public static void registerEntry(int entryId, int primary, String title, String description, String value1, String value2, String value3, int setId, int category) {
      try {
         // The new group is stored before addEntryChecked runs, so it stays in entriesById even if
         // adding throws.
         DefinitionHistory group = (DefinitionHistory)Registry.entriesById.get(entryId);
         if(null == group) {
            group = new DefinitionHistory();
            Registry.entriesById.put(entryId, group);
         }

         Definition entry = group.addEntryChecked(entryId, primary, title, description, value1, value2, value3, setId, (byte)-20);
         // primaryCache is keyed by the entry's scaled flags, not by entryId.
         Registry.primaryCache.insertNode(entry, 1118268941 * entry.flags);
         Registry.secondaryCache.addEntry(entry, -1267904928);
         // Stored scaled, like the other multiplied fields.
         client.lastUpdateTick = -1036692201 * client.tickCounter;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agv.q(" + ')');
      }
   }

   static void resetBuffers(int check) {
      try {
         // The counter is reset before the per-slot arrays are cleared.
         PlayerSync.updatedCount = 0;

         // Clears 2048 player slots, so every PlayerSync array used here must hold at least that
         // many; each orientation is reset to the walk code rather than to zero.
         for(int i = 0; i < 2048; ++i) {
            PlayerSync.appearanceBuffers[i] = null;
            PlayerSync.secondaryBuffers[i] = null;
            PlayerSync.orientations[i] = AttackStyle.walk.code;
            PlayerSync.pendingStates[i] = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agv.l(" + ')');
      }
   }
}
