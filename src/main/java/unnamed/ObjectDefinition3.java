package unnamed;

import java.util.Arrays;

// Definition decoded from an opcode stream; builds its models and resolves variant children.
// Most int fields are stored multiplied by fixed constants and decoded again at each use.
public class ObjectDefinition3 {

   public byte morphHeight;
   public short overlaySequenceId;
   public int animationId;
   short[] retextureFrom;
   public int viewDistance;
   public int ambientGreen;
   public int[] animFrameIds = null;
   public short[] animFrameShorts = null;
   public boolean visible = true;
   public int mapIcon;
   public int shadowOffset;
   public int ambientStrength;
   int scaleX;
   int scaleY;
   public boolean forceApproach;
   public byte shadowTopAlpha;
   public boolean isWalkable;
   public int lightSpread;
   public int cullDistance;
   public String[] actions;
   public byte shadowBottomAlpha;
   public int sizeRatio;
   public int[] multiChildIds;
   public int ambientRed;
   public int ambientBlue;
   public int animRate;
   public int ambientAlpha;
   public int ambientSkew;
   public int fogDepth;
   public boolean solid;
   public int shadowPitch;
   public int[] modelIds;
   public Rotation spawnData;
   public int mapSize;
   int[] multiIds;
   public boolean blocksSight;
   public int lightRotation;
   public short shadowTopColour;
   public short shadowBottomColour;
   public short[] recolorTo;
   public boolean contoured;
   public byte[] slotIndexA;
   // SceneNode's slot table and slot count. The value is not in this tree.
   public int[] slotMap;
   // The value is not in this tree.
   public short[] slotValues;
   byte[] recolorIndexes;
   public short[] retextureTo;
   public byte[] slotIndexB;

   short[] recolorFrom;
   public int shadowLevel;
   public int minimapColor;
   public boolean clipsTerrain;
   public int[] groupLabels;
   public ProjectedBounds2 primitiveShape;
   byte lightDirectionX;
   byte lightDirectionY;
   byte lightDirectionZ;
   byte lightDirectionW;
   public int[] conditionIds;
   public boolean hasShadow;
   public boolean hasMorph = false;
   public String name;
   int varbitId;
   int varpId;
   public byte loadMode;
   PlayerState paramMap;
   ConfigRegistry definitionLoader;
   public int typeId;
   public byte overlaySequenceFrame;
   // added to the base ambient (64) and contrast (850) when the model is built
   int ambientOffset;
   int contrastOffset;

   static final int LAYER_COUNT = 6;
   public static final int MAX_LEVEL = 8;
   public static short[] hslPalette = new short[256];

   int[][] modelVertexOffsets;

   public static final int FLAG_INTERACT = 1;
   public static final int FLAG_SECONDARY = 2;
   // Bits FLAG_INTERACT/FLAG_SECONDARY; map spawns (SceneManager) place only definitions with FLAG_INTERACT.
   // The value is not in this tree.
   public int flags;
   // NpcEntity tints each model part with its own rolled offsets when set.
   // The value is not in this tree.
   public boolean randomTint;
   // Read by NpcEntity.isInteractable.
   // The value is not in this tree.
   public boolean interactable;
   // ViewportController: actors walk smoothly unless their definition turns it off.
   public boolean smoothWalk = true;

   /**
    * This builds with the definition's own animation pose and noCache set, so only that pose is
    * used.
    */
   public final Model buildModel(Canvas2 canvas, int flags, CacheManager textures, ValueSource valueSource,
                                  Evaluator evaluator, ModelModifier modifierA, ModelModifier modifierB,
                                  ModelModifier[] animations, int[] rotations, int yaw, ModelCopy copy) {
      return this.buildModelCore(canvas, flags, textures, valueSource, evaluator, modifierA, modifierB, animations, rotations, yaw, copy, this.animationId * 1178287697, true, -2041938017);
   }

   /**
    * After decoding, a missing model list becomes empty so the load checks can iterate it. A
    * loadMode still at its -1 default is set from the loader's config: 1 for PRIMARY, 0 otherwise.
    */
   void ensureDefaults() {
      if(null == this.modelIds) {
         this.modelIds = new int[0];
      }

      if(-1 == this.loadMode) {
         if(this.definitionLoader.gameConfig == Config.FIRST) {
            this.loadMode = 1;
         } else {
            this.loadMode = 0;
         }
      }

   }

   /**
    * With no variant table, this checks this node's own red, blue and alpha values against -1.
    * Otherwise it returns true if any present child sets one of them. This loads every listed
    * child definition.
    */
   public boolean hasConditionalChildren(short salt) {
      try {
         if(null == this.multiChildIds) {
            return -1 != this.ambientRed * -437917531 || -1 != this.ambientBlue * -1048503263 || -1 != this.ambientAlpha * -438809615;
         } else {
            for(int i = 0; i < this.multiChildIds.length; ++i) {
               if(-1 != this.multiChildIds[i]) {
                  ObjectDefinition3 child = this.definitionLoader.getDefinition(this.multiChildIds[i], (byte)7);
                  if(-1 != child.ambientRed * -437917531 || -1048503263 * child.ambientBlue != -1 || -1 != -438809615 * child.ambientAlpha) {
                     return true;
                  }
               }
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.j(" + ')');
      }
   }

   /**
    * This applies the same defaults as ensureDefaults.
    */
   void applyDefaultsAt(int salt) {
      try {
         if(null == this.modelIds) {
            this.modelIds = new int[0];
         }

         if(-1 == this.loadMode) {
            if(this.definitionLoader.gameConfig == Config.FIRST) {
               this.loadMode = 1;
            } else {
               this.loadMode = 0;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.a(" + ')');
      }
   }

   /**
    * This is the same as buildModel; the timestamp is not used.
    */
   public final Model buildModelTimed(Canvas2 canvas, int flags, CacheManager textures, ValueSource valueSource,
                                       Evaluator evaluator, ModelModifier modifierA, ModelModifier modifierB,
                                       ModelModifier[] animations, int[] rotations, int yaw, ModelCopy copy,
                                       int timestamp) {
      try {
         return this.buildModelCore(canvas, flags, textures, valueSource, evaluator,
            modifierA, modifierB, animations, rotations, yaw, copy,
            this.animationId * 1178287697, true, -2041938017);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.i(" + ')');
      }
   }

   /**
    * This builds a model from conditionIds (or copy indices) with fixed ambient 64 and contrast
    * 768. It is cached separately from the full model. If the node has neither list nor copy
    * indices, it returns null. A variant node delegates to its resolved child.
    */
   public final Model buildCachedModel(Canvas2 canvas, int flags, ValueSource valueSource,
                                        Evaluator evaluator, ModelModifier modifierA,
                                        ModelCopy copy, int salt) {
      try {
         if(this.multiChildIds != null) {
            ObjectDefinition3 variant = this.resolveVariant(valueSource, evaluator, -1187608472);
            return variant == null ? null : variant.buildCachedModel(canvas, flags, valueSource, evaluator, modifierA, copy, 1408333269);
         } else if(this.conditionIds == null && (null == copy || null == copy.indices)) {
            return null;
         } else {
            int requiredFlags = flags;
            if(null != modifierA) {
               requiredFlags = flags | modifierA.getRequiredFlags(-1966453211);
            }

            // The key combines the type id in the low bits, the canvas key from bit 16 and the
            // copy hash from bit 24. The same definition drawn on another canvas or with another
            // copy therefore gets its own entry.
            long cacheKey = (long)(this.typeId * -4094111 | 1705471061 * canvas.id << 16);
            if(null != copy) {
               cacheKey |= 1671611446278302465L * copy.hash << 24;
            }

            Model model;
            synchronized(this.definitionLoader.simpleModelCache) {
               model = (Model)this.definitionLoader.simpleModelCache.get(cacheKey);
            }

            // A cached model is reused only if it already has every required flag. Otherwise it is
            // rebuilt with the union of old and new flags, so the replacement still serves earlier
            // callers.
            if(model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
               if(model != null) {
                  requiredFlags |= model.getFlags();
               }

               // Build flags add the recolor, retexture and light-direction bits only when those
               // features are set. They are not added to requiredFlags.
               int buildFlags = requiredFlags;
               if(null != this.recolorFrom) {
                  buildFlags = requiredFlags | 16384;
               }

               if(null != this.retextureFrom) {
                  buildFlags |= 32768;
               }

               if(0 != this.lightDirectionW) {
                  buildFlags |= 524288;
               }

               // Copy indices, when present, replace the definition's own list. This path builds
               // from conditionIds instead of modelIds.
               int[] meshIds = null != copy && null != copy.indices?copy.indices:this.conditionIds;
               boolean missing = false;
               synchronized(this.definitionLoader.modelIndex) {
                  for(int i = 0; i < meshIds.length; ++i) {
                     // Every id is checked before any is loaded. A missing one returns null so the
                     // caller can retry once the data arrives, and no partial model is cached.
                     if(!this.definitionLoader.modelIndex.isLoaded(meshIds[i], 0)) {
                        missing = true;
                     }
                  }
               }

               if(missing) {
                  return null;
               } else {
                  MeshBuilder[] meshes = new MeshBuilder[meshIds.length];

                  MeshBuilder mesh;
                  synchronized(this.definitionLoader.modelIndex) {
                     for(int i = 0; i < meshIds.length; ++i) {
                        meshes[i] = MeshBuilder.load(this.definitionLoader.modelIndex, meshIds[i], 0);
                     }
                  }

                  for(int i = 0; i < meshIds.length; ++i) {
                     // Meshes below version 13 are upgraded before they are merged or built.
                     if(null != meshes[i] && meshes[i].modelVersion < 13) {
                        meshes[i].shiftLeft(2);
                     }
                  }

                  // A single mesh is used directly, and several are merged into one builder.
                  if(1 == meshes.length) {
                     mesh = meshes[0];
                  } else {
                     mesh = new MeshBuilder(meshes, meshes.length);
                  }

                  model = canvas.createModel(mesh, buildFlags, this.definitionLoader.modelQuality * -1441646489, 64, 768);
                  int i;
                  short[] colors;
                  if(null != this.recolorFrom) {
                     colors = null != copy && null != copy.faceSkins?copy.faceSkins:this.recolorTo;

                     for(i = 0; i < this.recolorFrom.length; ++i) {
                        // A palette index, when present for position i, wins over the colour in
                        // recolorTo or in the copy.
                        if(null != this.recolorIndexes && i < this.recolorIndexes.length) {
                           model.recolor(this.recolorFrom[i], hslPalette[this.recolorIndexes[i] & 255]);
                        } else {
                           model.recolor(this.recolorFrom[i], colors[i]);
                        }
                     }
                  }

                  if(null != this.retextureFrom) {
                     colors = null != copy && null != copy.faceColors?copy.faceColors:this.retextureTo;

                     for(i = 0; i < this.retextureFrom.length; ++i) {
                        model.retexture(this.retextureFrom[i], colors[i]);
                     }
                  }

                  if(0 != this.lightDirectionW) {
                     model.setLightDirection(this.lightDirectionX, this.lightDirectionY, this.lightDirectionZ,
                        this.lightDirectionW & 255);
                  }

                  model.setFlags(requiredFlags);
                  synchronized(this.definitionLoader.simpleModelCache) {
                     this.definitionLoader.simpleModelCache.put(model, cacheKey);
                  }
               }
            }

            // The cached model is shared, so the modifier is applied to a copy.
            if(modifierA != null) {
               model = model.copy((byte)1, requiredFlags, true);
               modifierA.apply(model, 0, -1555563875);
            }

            // The returned model reports only the caller's flags, even if the cached one holds
            // more.
            model.setFlags(flags);
            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.e(" + ')');
      }
   }

   /**
    * This returns true only when every model id is loaded. It does not stop at the first missing
    * id, and a null list counts as loaded.
    */
   public final boolean allModelsLoaded(int salt) {
      try {
         if(this.modelIds == null) {
            return true;
         } else {
            boolean loaded = true;
            int[] ids = this.modelIds;

            for(int i = 0; i < ids.length; ++i) {
               int id = ids[i];
               if(!this.definitionLoader.modelIndex.isLoaded(id, 0)) {
                  loaded = false;
               }
            }

            return loaded;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.u(" + ')');
      }
   }

   /**
    * This resolves the child definition selected by the current varbit or varp value. It assumes
    * multiChildIds is set; callers check for null first.
    */
   public final ObjectDefinition3 resolveVariantChild(ValueSource valueSource, Evaluator evaluator) {
      int childIndex = -1;
      if(-1182734987 * this.varbitId != -1) {
         FieldCodec varbit = valueSource.findRecordByIndex(-1182734987 * this.varbitId, -881598643);
         if(null != varbit) {
            childIndex = evaluator.evaluateWithOffset(varbit, -1832380227);
         }
      } else if(this.varpId * 423592915 != -1) {
         ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.varpId * 423592915, 1018498551);
         if(varp != null) {
            childIndex = evaluator.evaluateSecond(varp, -1868753918);
         }
      }

      // A varbit takes precedence over a varp. If neither yields a value, childIndex stays -1 and
      // the fallback in the last slot is used. Any index past the listed children also falls back,
      // so an out-of-range variable value never throws. A -1 entry means "no child" and returns
      // null.
      if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
         return this.multiChildIds[childIndex] == -1?null:this.definitionLoader.getDefinition(this.multiChildIds[childIndex], (byte)7);
      } else {
         int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
         return -1 != fallbackId?this.definitionLoader.getDefinition(fallbackId, (byte)7):null;
      }
   }

   /**
    * This uses the same test as hasConditionalChildren.
    */
   public boolean hasConditionalVariants() {
      if(null == this.multiChildIds) {
         return -1 != this.ambientRed * -437917531 || -1 != this.ambientBlue * -1048503263 || -1 != this.ambientAlpha * -438809615;
      } else {
         for(int i = 0; i < this.multiChildIds.length; ++i) {
            if(-1 != this.multiChildIds[i]) {
               ObjectDefinition3 child = this.definitionLoader.getDefinition(this.multiChildIds[i], (byte)7);
               if(-1 != child.ambientRed * -437917531 || -1048503263 * child.ambientBlue != -1 || -1 != -438809615 * child.ambientAlpha) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * This has the same selection rule as resolveVariantChild. It is the form the model builders
    * use before building the chosen child's model instead of this one.
    */
   public final ObjectDefinition3 resolveVariant(ValueSource valueSource, Evaluator evaluator, int salt) {
      try {
         int childIndex = -1;
         if(-1182734987 * this.varbitId != -1) {
            FieldCodec varbit = valueSource.findRecordByIndex(-1182734987 * this.varbitId, -881598643);
            if(null != varbit) {
               childIndex = evaluator.evaluateWithOffset(varbit, -1961019873);
            }
         } else if(this.varpId * 423592915 != -1) {
            ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.varpId * 423592915, 1018498551);
            if(varp != null) {
               childIndex = evaluator.evaluateSecond(varp, -1868753918);
            }
         }

         if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
            return this.multiChildIds[childIndex] == -1?null:this.definitionLoader.getDefinition(this.multiChildIds[childIndex], (byte)7);
         } else {
            int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
            return -1 != fallbackId?this.definitionLoader.getDefinition(fallbackId, (byte)7):null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.v(" + ')');
      }
   }

   /**
    * Opcodes are read until a 0 terminator. Each opcode consumes its own payload, so an unknown
    * opcode with a payload would misalign the stream from there on.
    */
   void decodeOpcodes(PacketBuffer reader) {
      while(true) {
         int opcode = reader.readUByte(-954067451);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, -1919130270);
      }
   }

   public final boolean areModelsLoaded() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.modelIds;

         for(int i = 0; i < ids.length; ++i) {
            int id = ids[i];
            if(!this.definitionLoader.modelIndex.isLoaded(id, 0)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * With no 170-175 slots decoded this returns -1. Otherwise the index must be 0..5.
    */
   public int getMultiIdChecked(int index, int salt) {
      try {
         return this.multiIds == null?-1:this.multiIds[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.n(" + ')');
      }
   }

   /**
    * This returns the default when there is no map or no entry for the key. The entry is cast to
    * an int entry, so a string stored under the key fails the cast.
    */
   public int getParamOr(int key, int defaultValue, int salt) {
      try {
         if(this.paramMap == null) {
            return defaultValue;
         } else {
            ValueHolder entry = (ValueHolder)this.paramMap.findEntry(key);
            return null == entry?defaultValue:entry.value * -1823829055;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.w(" + ')');
      }
   }

   void decodeOpcodesAlt(PacketBuffer reader) {
      while(true) {
         int opcode = reader.readUByte(463827511);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, -1158536909);
      }
   }

   public final boolean checkModelsLoaded() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.modelIds;

         for(int i = 0; i < ids.length; ++i) {
            int id = ids[i];
            if(!this.definitionLoader.modelIndex.isLoaded(id, 0)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   void decodeOpcodesB(PacketBuffer reader) {
      while(true) {
         int opcode = reader.readUByte(2087295516);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, -1880561123);
      }
   }

   public int getIntParam(int key, int defaultValue) {
      if(this.paramMap == null) {
         return defaultValue;
      } else {
         ValueHolder entry = (ValueHolder)this.paramMap.findEntry(key);
         return null == entry?defaultValue:entry.value * -1823829055;
      }
   }

   /**
    * This applies the same defaults as ensureDefaults.
    */
   void applyDefaults() {
      if(null == this.modelIds) {
         this.modelIds = new int[0];
      }

      if(-1 == this.loadMode) {
         if(this.definitionLoader.gameConfig == Config.FIRST) {
            this.loadMode = 1;
         } else {
            this.loadMode = 0;
         }
      }

   }

   void decodeLoop(PacketBuffer reader, int salt) {
      try {
         while(true) {
            int opcode = reader.readUByte(1868313498);
            if(0 == opcode) {
               return;
            }

            this.decodeOpcode(reader, opcode, -563057670);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.p(" + ')');
      }
   }

   /**
    * This builds, caches and then animates the full model. A variant node delegates to the
    * resolved child. It returns null while any needed model is still loading.
    */
   public final Model buildModelFull(Canvas2 canvas, int flags, CacheManager textures, ValueSource valueSource,
                                      Evaluator evaluator, ModelModifier modifierA, ModelModifier modifierB,
                                      ModelModifier[] animations, int[] rotations, int yaw,
                                      ModelCopy copy, int textureId, boolean noCache) {
      if(null != this.multiChildIds) {
         ObjectDefinition3 variant = this.resolveVariant(valueSource, evaluator, 639627639);
         if(null == variant) {
            return null;
         } else {
            return variant.buildModelCore(canvas, flags, textures, valueSource, evaluator, modifierA, modifierB, animations, rotations, yaw, copy, textureId, noCache, -2041938017);
         }
      } else {
         int requiredFlags = flags;
         // A non-default scale (128 means unscaled) needs extra flags on the cached model so it
         // can be scaled after the copy.
         if(826404543 * this.scaleY != 128) {
            requiredFlags = flags | 2;
         }

         if(this.scaleX * -649889037 != 128) {
            requiredFlags |= 5;
         }

         boolean animated = false;
         int animationCount = animations != null?animations.length:0;

         for(int i = 0; i < animationCount; ++i) {
            if(null != animations[i]) {
               requiredFlags |= animations[i].getRequiredFlags(-2008846157);
               animated = true;
            }
         }

         if(null != modifierA) {
            requiredFlags |= modifierA.getRequiredFlags(-2100140035);
            animated = true;
         }

         if(null != modifierB) {
            requiredFlags |= modifierB.getRequiredFlags(-2039046527);
            animated = true;
         }

         long cacheKey = (long)(this.typeId * -4094111 | 1705471061 * canvas.id << 16);
         if(copy != null) {
            cacheKey |= copy.hash * 1671611446278302465L << 24;
         }

         Model model;
         synchronized(this.definitionLoader.modelCache) {
            model = (Model)this.definitionLoader.modelCache.get(cacheKey);
         }

         ObjectDefinition4 pose = null;
         // An explicit pose id overrides the definition's animation only when noCache is false and
         // the id is not -1.
         if(!noCache && -1 != textureId) {
            pose = textures.getEntry(textureId, (byte)56);
         } else if(this.animationId * 1178287697 != -1) {
            pose = textures.getEntry(1178287697 * this.animationId, (byte)27);
         }

         if(null == model || (model.getFlags() & requiredFlags) != requiredFlags) {
            if(model != null) {
               requiredFlags |= model.getFlags();
            }

            int buildFlags = requiredFlags;
            if(null != this.recolorFrom) {
               buildFlags = requiredFlags | 16384;
            }

            if(this.retextureFrom != null) {
               buildFlags |= 32768;
            }

            if(0 != this.lightDirectionW) {
               buildFlags |= 524288;
            }

            int[] meshIds = null != copy && null != copy.indices?copy.indices:this.modelIds;
            boolean missing = false;
            synchronized(this.definitionLoader.modelIndex) {
               for(int i = 0; i < meshIds.length; ++i) {
                  // Ids of -1 are empty slots. They are skipped here and leave a null mesh, which
                  // the later steps tolerate.
                  if(-1 != meshIds[i] && !this.definitionLoader.modelIndex.isLoaded(meshIds[i], 0)) {
                     missing = true;
                  }
               }
            }

            if(missing) {
               return null;
            }

            MeshBuilder[] meshes = new MeshBuilder[meshIds.length];

            for(int i = 0; i < meshIds.length; ++i) {
               if(-1 != meshIds[i]) {
                  synchronized(this.definitionLoader.modelIndex) {
                     meshes[i] = MeshBuilder.load(this.definitionLoader.modelIndex, meshIds[i], 0);
                  }

                  if(meshes[i] != null) {
                     if(meshes[i].modelVersion < 13) {
                        meshes[i].shiftLeft(2);
                     }

                     // The per-model offsets from opcode 121 are applied first. Copy scale,
                     // rotation and translation come next, and pose transforms last.
                     if(null != this.modelVertexOffsets && this.modelVertexOffsets[i] != null) {
                        meshes[i].translate(this.modelVertexOffsets[i][0], this.modelVertexOffsets[i][1],
                           this.modelVertexOffsets[i][2]);
                     }
                  }
               }
            }

            int i;
            if(copy != null) {
               for(i = 0; i < meshes.length; ++i) {
                  if(null != meshes[i]) {
                     // A weight of 0 means "leave unscaled", not "collapse".
                     if(copy.weights != null && copy.weights[i] != 0.0F) {
                        meshes[i].scale(copy.weights[i]);
                     }

                     if(copy.triangles != null) {
                        meshes[i].rotate(copy.triangles[i][0], copy.triangles[i][1],
                           copy.triangles[i][2]);
                     }

                     if(null != copy.normals) {
                        meshes[i].translate(copy.normals[i][0], copy.normals[i][1], copy.normals[i][2]);
                     }
                  }
               }
            }

            // Pose entries past the mesh count are ignored. A null entry means no rotation and no
            // offset.
            if(null != pose && null != pose.modelIds) {
               for(i = 0; i < pose.modelIds.length; ++i) {
                  if(i < meshes.length && null != meshes[i]) {
                     int offsetX = 0;
                     int offsetY = 0;
                     int offsetZ = 0;
                     int rotationX = 0;
                     int rotationY = 0;
                     int rotationZ = 0;
                     if(null != pose.modelIds[i]) {
                        offsetX = pose.modelIds[i][0];
                        offsetY = pose.modelIds[i][1];
                        offsetZ = pose.modelIds[i][2];
                        // Pose rotations are stored at one eighth of the unit used here. For
                        // example, 5 becomes 40.
                        rotationX = pose.modelIds[i][3] << 3;
                        rotationY = pose.modelIds[i][4] << 3;
                        rotationZ = pose.modelIds[i][5] << 3;
                     }

                     if(rotationX != 0 || rotationY != 0 || 0 != rotationZ) {
                        meshes[i].rotate(rotationX, rotationY, rotationZ);
                     }

                     if(offsetX != 0 || offsetY != 0 || 0 != offsetZ) {
                        meshes[i].translate(offsetX, offsetY, offsetZ);
                     }
                  }
               }
            }

            MeshBuilder mesh;
            if(1 == meshes.length) {
               mesh = meshes[0];
            } else {
               mesh = new MeshBuilder(meshes, meshes.length);
            }

            // The decoded ambient and contrast offsets are added to bases of 64 and 850.
            model = canvas.createModel(mesh, buildFlags, this.definitionLoader.modelQuality * -1441646489,
               this.ambientOffset * 1753778847 + 64, this.contrastOffset * -848060811 + 850);
            short[] colors;
            if(null != this.recolorFrom) {
               colors = null != copy && null != copy.faceSkins?copy.faceSkins:this.recolorTo;

               for(i = 0; i < this.recolorFrom.length; ++i) {
                  if(null != this.recolorIndexes && i < this.recolorIndexes.length) {
                     model.recolor(this.recolorFrom[i], hslPalette[this.recolorIndexes[i] & 255]);
                  } else {
                     model.recolor(this.recolorFrom[i], colors[i]);
                  }
               }
            }

            if(null != this.retextureFrom) {
               colors = null != copy && copy.faceColors != null?copy.faceColors:this.retextureTo;

               for(i = 0; i < this.retextureFrom.length; ++i) {
                  model.retexture(this.retextureFrom[i], colors[i]);
               }
            }

            if(0 != this.lightDirectionW) {
               model.setLightDirection(this.lightDirectionX, this.lightDirectionY, this.lightDirectionZ,
                  this.lightDirectionW & 255);
            }

            // The model is finished before caching so every later copy starts from the completed
            // form.
            model.finish();
            model.setFlags(buildFlags);
            synchronized(this.definitionLoader.modelCache) {
               this.definitionLoader.modelCache.put(model, cacheKey);
            }
         }

         // This always works on a copy so that animation never alters the cached model.
         model = model.copy((byte)4, requiredFlags, true);
         boolean rotated = false;
         if(rotations != null) {
            // The rotations array must hold at least 12 entries, one per group bit. A value of -1
            // means that group is not rotated.
            for(int i = 0; i < 12; ++i) {
               if(-1 != rotations[i]) {
                  rotated = true;
               }
            }
         }

         // With nothing to animate or rotate, the plain copy is returned and no pose matrices are
         // fetched.
         if(!animated && !rotated) {
            return model;
         } else {
            Matrix4[] matrices = null;
            if(null != pose) {
               matrices = pose.loadModelsForLevel(-843930817);
            }

            // The order matters. Pose matrices are applied forward (true), then animations and the
            // yaw rotations run, and the same matrices are applied back (false). This makes each
            // group rotate about its own pose frame.
            if(rotated && matrices != null) {
               for(int i = 0; i < 12; ++i) {
                  if(null != matrices[i]) {
                     model.applyTransform(matrices[i], 1 << i, true);
                  }
               }
            }

            int mask = 1;

            // Animation i is applied with mask bit 1 << i, so the array order decides which group
            // it drives.
            for(int i = 0; i < animationCount; mask <<= 1) {
               if(null != animations[i]) {
                  animations[i].drawPrimaryFrame(model, 0, mask, 1832475435);
               }

               ++i;
            }

            if(rotated) {
               for(int i = 0; i < 12; ++i) {
                  if(rotations[i] != -1) {
                     // The angle is relative to the yaw and wrapped to 0..16383. For example,
                     // rotations 100 with yaw 200 gives 16284.
                     int angle = rotations[i] - yaw & 16383;
                     Matrix4 rotation = new Matrix4();
                     rotation.setRotation(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
                     model.applyTransform(rotation, 1 << i, false);
                  }
               }
            }

            if(rotated && null != matrices) {
               for(int i = 0; i < 12; ++i) {
                  if(matrices[i] != null) {
                     model.applyTransform(matrices[i], 1 << i, false);
                  }
               }
            }

            // When both modifiers exist they are blended. Otherwise whichever one is present is
            // applied alone.
            if(modifierA != null && null != modifierB) {
               ModelModifier.blend(model, modifierA, modifierB, 1027827308);
            } else if(null != modifierA) {
               modifierA.apply(model, 0, -1645534443);
            } else if(modifierB != null) {
               modifierB.apply(model, 0, -180983088);
            }

            // Y uses scaleY, while X and Z both use scaleX. Scaling happens after all animation.
            if(this.scaleX * -649889037 != 128 || 128 != this.scaleY * 826404543) {
               model.scale(this.scaleX * -649889037, this.scaleY * 826404543, this.scaleX * -649889037);
            }

            model.setFlags(flags);
            return model;
         }
      }
   }

   /**
    * This reports whether the selected child exists, without loading it. A node with no variant
    * table always counts as present. The index and fallback rules match resolveVariant.
    */
   public boolean hasVariantModels(ValueSource valueSource, Evaluator evaluator, int salt) {
      try {
         if(this.multiChildIds == null) {
            return true;
         } else {
            int childIndex = -1;
            if(-1182734987 * this.varbitId != -1) {
               FieldCodec varbit = valueSource.findRecordByIndex(this.varbitId * -1182734987, -881598643);
               if(null != varbit) {
                  childIndex = evaluator.evaluateWithOffset(varbit, -1906741296);
               }
            } else if(-1 != this.varpId * 423592915) {
               ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, 423592915 * this.varpId, 1018498551);
               if(varp != null) {
                  childIndex = evaluator.evaluateSecond(varp, -1868753918);
               }
            }

            if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
               return this.multiChildIds[childIndex] != -1;
            } else {
               int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
               return -1 != fallbackId;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.h(" + ')');
      }
   }

   void decodeOpcode(PacketBuffer reader, int opcode, int salt) {
      try {
         int value;
         if(1 == opcode) {
            value = reader.readUByte(1815431289);
            // The count byte allows up to 255 model ids. This array replaces any list decoded
            // earlier.
            this.modelIds = new int[value];

            for(int i = 0; i < value; ++i) {
               this.modelIds[i] = reader.readId(-1666089560);
            }
         } else if(opcode == 2) {
            this.name = reader.readString(2007858539);
         } else if(12 == opcode) {
            this.mapIcon = reader.readUByte(267254421) * -2094079289;
         } else if(opcode >= 30 && opcode < 35) {
            // Opcodes 30-34 write action slots 0-4; the first one makes the array (a type with no
            // action keeps null, which the menu code accepts).
            if(null == this.actions) this.actions = new String[5];
            this.actions[opcode - 30] = reader.readString(2007858539);
         } else if(40 == opcode) {
            value = reader.readUByte(1144369097);
            // The from and to arrays are filled pairwise, so they always have equal length.
            this.recolorFrom = new short[value];
            this.recolorTo = new short[value];

            for(int i = 0; i < value; ++i) {
               this.recolorFrom[i] = (short)reader.readUShort(-1207314256);
               this.recolorTo[i] = (short)reader.readUShort(-1207314256);
            }
         } else if(41 == opcode) {
            value = reader.readUByte(-743872220);
            this.retextureFrom = new short[value];
            this.retextureTo = new short[value];

            for(int i = 0; i < value; ++i) {
               this.retextureFrom[i] = (short)reader.readUShort(-1207314256);
               this.retextureTo[i] = (short)reader.readUShort(-1207314256);
            }
         } else if(opcode == 42) {
            value = reader.readUByte(-1541344585);
            // At build time these palette indexes override recolorTo for the first
            // recolorIndexes.length entries.
            this.recolorIndexes = new byte[value];

            for(int i = 0; i < value; ++i) {
               this.recolorIndexes[i] = reader.readByte(1235166457);
            }
         } else if(opcode == 44) {
            // The 16-bit mask is turned into a slot table. The table length is the position of the
            // highest set bit. Set bits get consecutive slot numbers and clear bits get -1. For
            // example, mask 11 (binary 1011) gives [0, 1, -1, 2]. A mask of 0 gives an empty
            // table.
            value = reader.readUShort(-1207314256);
            int length = 0;

            for(int bits = value; bits > 0; bits >>= 1) {
               ++length;
            }

            this.slotIndexA = new byte[length];
            byte slot = 0;

            for(int i = 0; i < length; ++i) {
               if((value & 1 << i) > 0) {
                  this.slotIndexA[i] = slot;
                  ++slot;
               } else {
                  this.slotIndexA[i] = -1;
               }
            }
         } else if(opcode == 45) {
            // This is the same mask-to-slot expansion as opcode 44, stored in slotIndexB.
            value = reader.readUShort(-1207314256);
            int length = 0;

            for(int bits = value; bits > 0; bits >>= 1) {
               ++length;
            }

            this.slotIndexB = new byte[length];
            byte slot = 0;

            for(int i = 0; i < length; ++i) {
               if((value & 1 << i) > 0) {
                  this.slotIndexB[i] = slot;
                  ++slot;
               } else {
                  this.slotIndexB[i] = -1;
               }
            }
         } else if(60 == opcode) {
            value = reader.readUByte(-232429920);
            this.conditionIds = new int[value];

            for(int i = 0; i < value; ++i) {
               this.conditionIds[i] = reader.readId(-1973647165);
            }
         } else if(opcode == 93) {
            this.visible = false;
         } else if(95 == opcode) {
            this.ambientStrength = reader.readUShort(-1207314256) * -1535574551;
         } else if(97 == opcode) {
            this.scaleX = reader.readUShort(-1207314256) * -1376178629;
         } else if(98 == opcode) {
            this.scaleY = reader.readUShort(-1207314256) * -1366785729;
         } else if(opcode == 99) {
            this.forceApproach = true;
         } else if(opcode == 100) {
            this.ambientOffset = reader.readByte(1514642254) * -2015358625;
         } else if(101 == opcode) {
            this.contrastOffset = reader.readByte(1864266592) * 1021167953;
         } else if(102 == opcode) {
            // The mask byte gives the entry count, up to 8. An id and a signed short are read only
            // for set bits, so the payload length depends on the mask. For example, mask 5 (binary
            // 101) reads two pairs and leaves entry 1 as -1/-1.
            value = reader.readUByte(-1390706939);
            int length = 0;

            for(int bits = value; 0 != bits; bits >>= 1) {
               ++length;
            }

            this.animFrameIds = new int[length];
            this.animFrameShorts = new short[length];

            for(int i = 0; i < length; ++i) {
               if((value & 1 << i) == 0) {
                  this.animFrameIds[i] = -1;
                  this.animFrameShorts[i] = -1;
               } else {
                  this.animFrameIds[i] = reader.readId(-1936157968);
                  this.animFrameShorts[i] = (short)reader.readSignedShort(-1081301893);
               }
            }
         } else if(opcode == 103) {
            this.animRate = reader.readUShort(-1207314256) * -250415819;
         } else if(opcode != 106 && 118 != opcode) {
            if(107 == opcode) {
               this.solid = false;
            } else if(109 == opcode) {
               this.blocksSight = false;
            } else if(opcode == 111) {
               this.contoured = false;
            } else if(113 == opcode) {
               this.shadowTopColour = (short)reader.readUShort(-1207314256);
               this.shadowBottomColour = (short)reader.readUShort(-1207314256);
            } else if(114 == opcode) {
               this.shadowTopAlpha = reader.readByte(-449791346);
               this.shadowBottomAlpha = reader.readByte(162225248);
            } else if(119 == opcode) {
               this.morphHeight = reader.readByte(69802619);
            } else if(opcode == 121) {
               // The offset table is sized from modelIds, so opcode 1 must already have been
               // decoded. Each entry names a model slot below modelIds.length, followed by three
               // signed byte offsets. Slots that are not named stay null and are left untranslated
               // at build time.
               this.modelVertexOffsets = new int[this.modelIds.length][];
               value = reader.readUByte(1067155387);

               for(int i = 0; i < value; ++i) {
                  int modelSlot = reader.readUByte(-1959978534);
                  int[] offsets = this.modelVertexOffsets[modelSlot] = new int[3];
                  offsets[0] = reader.readByte(1057782170);
                  offsets[1] = reader.readByte(-237765693);
                  offsets[2] = reader.readByte(-442757928);
               }
            } else if(123 == opcode) {
               this.lightRotation = reader.readUShort(-1207314256) * 1994882565;
            } else if(opcode == 125) {
               this.spawnData = (Rotation)SceneRenderer.findByKey(TerrainGrid.getValueTypes(1205523577), reader.readByte(-824812666), 179192404);
            } else if(opcode == 127) {
               this.animationId = reader.readUShort(-1207314256) * 645843633;
            } else if(opcode == 128) {
               // value is looked up but not kept
               SceneRenderer.findByKey(SecondaryType.values(), reader.readUByte(65785903), 1091794595);
            } else {
               if(134 == opcode) {
                  // Each of the four 16-bit values maps raw 65535 to the stored "none" that
                  // decodes to -1, matching the constructor defaults. hasConditionalVariants tests
                  // red, blue and alpha against that -1.
                  this.ambientRed = reader.readUShort(-1207314256) * -1282949331;
                  if(65535 == this.ambientRed * -437917531) {
                     this.ambientRed = 1282949331;
                  }

                  this.ambientGreen = reader.readUShort(-1207314256) * -404846453;
                  if(65535 == this.ambientGreen * 1424989987) {
                     this.ambientGreen = 404846453;
                  }

                  this.ambientBlue = reader.readUShort(-1207314256) * 479553505;
                  if(65535 == this.ambientBlue * -1048503263) {
                     this.ambientBlue = -479553505;
                  }

                  this.ambientAlpha = reader.readUShort(-1207314256) * 165365009;
                  if(65535 == this.ambientAlpha * -438809615) {
                     this.ambientAlpha = -165365009;
                  }

                  this.shadowPitch = reader.readUByte(-2070933750) * -706842295;
               } else if(opcode != 135 && opcode != 136) {
                  if(opcode == 137) {
                     this.viewDistance = reader.readUShort(-1207314256) * 1273285991;
                  } else if(138 == opcode) {
                     this.lightSpread = reader.readId(-1688152954) * 2075549505;
                  } else if(140 == opcode) {
                     this.fogDepth = reader.readUByte(1259617835) * 270404507;
                  } else if(141 == opcode) {
                     this.isWalkable = true;
                  } else if(142 == opcode) {
                     this.cullDistance = reader.readUShort(-1207314256) * -350667439;
                  } else if(143 == opcode) {
                     this.hasMorph = true;
                  } else if(opcode >= 150 && opcode < 155) {
                     // Opcodes 150-154 fill the same five action slots as 30-34. The string is
                     // always consumed to keep the stream aligned, but it is dropped unless the
                     // loader allows extra actions.
                     if(null == this.actions) this.actions = new String[5];
                     this.actions[opcode - 150] = reader.readString(2007858539);
                     if(!this.definitionLoader.allowExtraActions) {
                        this.actions[opcode - 150] = null;
                     }
                  } else if(155 == opcode) {
                     this.lightDirectionX = reader.readByte(732378596);
                     this.lightDirectionY = reader.readByte(1845372332);
                     this.lightDirectionZ = reader.readByte(-109529768);
                     this.lightDirectionW = reader.readByte(1145584687);
                  } else if(opcode == 158) {
                     this.loadMode = 1;
                  } else if(opcode == 159) {
                     this.loadMode = 0;
                  } else if(160 == opcode) {
                     value = reader.readUByte(129099943);
                     this.groupLabels = new int[value];

                     for(int i = 0; i < value; ++i) {
                        this.groupLabels[i] = reader.readUShort(-1207314256);
                     }
                  } else if(162 != opcode) {
                     if(163 == opcode) {
                        this.sizeRatio = reader.readUByte(-1072258122) * -860928751;
                     } else if(opcode == 164) {
                        this.shadowLevel = reader.readUShort(-1207314256) * 2032316657;
                        this.shadowOffset = reader.readUShort(-1207314256) * 267086351;
                     } else if(165 == opcode) {
                        this.mapSize = reader.readUByte(-1935371653) * -350148107;
                     } else if(168 == opcode) {
                        this.ambientSkew = reader.readUByte(-2064571892) * -126907829;
                     } else if(opcode == 169) {
                        this.hasShadow = false;
                     } else if(opcode >= 170 && opcode < 176) {
                        // The six slots for opcodes 170-175 start at -1, so slots the stream never
                        // sets read as -1. A raw 65535 is stored as -1 as well.
                        if(null == this.multiIds) {
                           this.multiIds = new int[6];
                           Arrays.fill(this.multiIds, -1);
                        }

                        value = reader.readUShort(-1207314256);
                        if(65535 == value) {
                           value = -1;
                        }

                        this.multiIds[opcode - 170] = value;
                     } else if(178 != opcode) {
                        if(179 == opcode) {
                           this.primitiveShape = new ProjectedBounds2();
                           this.primitiveShape.minX = reader.readSmartB(-1307729028);
                           this.primitiveShape.minY = reader.readSmartB(-1307729028);
                           this.primitiveShape.minZ = reader.readSmartB(-1307729028);
                           this.primitiveShape.maxX = reader.readSmartB(-1307729028);
                           this.primitiveShape.maxY = reader.readSmartB(-1307729028);
                           this.primitiveShape.maxZ = reader.readSmartB(-1307729028);
                        } else if(180 == opcode) {
                           // Masking keeps the value in 0..255 before it is stored.
                           this.minimapColor = (reader.readUByte(-757814060) & 255) * -533701235;
                        } else if(181 == opcode) {
                           this.overlaySequenceId = (short)reader.readUShort(-1207314256);
                           this.overlaySequenceFrame = (byte)reader.readUByte(-1490659580);
                        } else if(182 == opcode) {
                           this.clipsTerrain = true;
                        } else if(opcode == 249) {
                           value = reader.readUByte(-1445628529);
                           // The map is created only by the first 249 opcode, sized to the next
                           // power of two above the count. A later 249 adds to the same map, and a
                           // repeated key goes to whatever put does with duplicates.
                           if(this.paramMap == null) {
                              int capacity = ResourceCache.nextPowerOfTwo(value, -1260635453);
                              this.paramMap = new PlayerState(capacity);
                           }

                           for(int i = 0; i < value; ++i) {
                              // A type byte of 1 marks a string value. Any other byte is read as
                              // an int.
                              boolean isString = reader.readUByte(-129287549) == 1;
                              int key = reader.readMedium(862976781);
                              LinkedNode2 entry;
                              if(isString) {
                                 entry = new ObjectHolder(reader.readString(2007858539));
                              } else {
                                 entry = new ValueHolder(reader.readInt((byte)63));
                              }

                              this.paramMap.insertNode(entry, key);
                           }
                        }
                     }
                  }
               } else {
                  // Opcodes 135 and 136 are read only to skip their byte and short. Nothing is
                  // kept.
                  reader.readUByte(-909045733);
                  reader.readUShort(-1207314256);
               }
            }
         } else {
            // Opcodes 106 and 118 share this layout: a varbit id, then a varp id, then the child
            // list. Only 118 carries the explicit fallback id before the count. For 106 the
            // fallback stays -1, so an out-of-range value resolves to null.
            this.varbitId = reader.readUShort(-1207314256) * 22217437;
            // A raw 65535 means "none". It is replaced by the stored form that decodes to -1, the
            // same value the constructor sets, so the resolvers' -1 checks treat it as unset.
            if(65535 == this.varbitId * -1182734987) {
               this.varbitId = -22217437;
            }

            // The same 65535-to-"none" rule applies to the varp id. Varbit takes precedence over
            // varp when both are set.
            this.varpId = reader.readUShort(-1207314256) * -182399909;
            if(423592915 * this.varpId == 65535) {
               this.varpId = 182399909;
            }

            value = -1;
            if(opcode == 118) {
               value = reader.readUShort(-1207314256);
               if(value == 65535) {
                  value = -1;
               }
            }

            // The child table gets two more slots than the count byte. Slots 0..childCount are
            // read from the stream, and the last slot holds the fallback. For example, childCount
            // 2 gives length 4: slots 0-2 are read and slot 3 is the fallback. The resolvers
            // accept only indices below length - 1, so the fallback is never chosen directly by
            // index.
            int childCount = reader.readUByte(683846526);
            this.multiChildIds = new int[2 + childCount];

            // Each raw 65535 child becomes -1. A -1 child resolves to null rather than to the
            // fallback.
            for(int i = 0; i <= childCount; ++i) {
               this.multiChildIds[i] = reader.readUShort(-1207314256);
               if(this.multiChildIds[i] == 65535) {
                  this.multiChildIds[i] = -1;
               }
            }

            // last slot holds the fallback child
            this.multiChildIds[1 + childCount] = value;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.d(" + ')');
      }
   }

   public final boolean isModelsLoaded() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.modelIds;

         for(int i = 0; i < ids.length; ++i) {
            int id = ids[i];
            if(!this.definitionLoader.modelIndex.isLoaded(id, 0)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   public final boolean modelsAvailable() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean loaded = true;
         int[] ids = this.modelIds;

         for(int i = 0; i < ids.length; ++i) {
            int id = ids[i];
            if(!this.definitionLoader.modelIndex.isLoaded(id, 0)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * This is the string counterpart. An int entry stored under the key fails the cast.
    */
   public String getStringParam(int key, String defaultValue, int salt) {
      try {
         if(this.paramMap == null) {
            return defaultValue;
         } else {
            ObjectHolder entry = (ObjectHolder)this.paramMap.findEntry(key);
            return entry == null?defaultValue:(String)entry.value;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.l(" + ')');
      }
   }

   public int getIntParamValue(int key, int defaultValue) {
      if(this.paramMap == null) {
         return defaultValue;
      } else {
         ValueHolder entry = (ValueHolder)this.paramMap.findEntry(key);
         return null == entry?defaultValue:entry.value * -1823829055;
      }
   }

   /**
    * This is the same pipeline as buildModelFull and the one the other builders call. textureId
    * selects a pose only when noCache is false; otherwise the definition's own animation pose is
    * used.
    */
   public final Model buildModelCore(Canvas2 canvas, int flags, CacheManager textures, ValueSource valueSource,
                                      Evaluator evaluator, ModelModifier modifierA, ModelModifier modifierB,
                                      ModelModifier[] animations, int[] rotations, int yaw,
                                      ModelCopy copy, int textureId, boolean noCache, int salt) {
      try {
         if(null != this.multiChildIds) {
            ObjectDefinition3 variant = this.resolveVariant(valueSource, evaluator, 1250705045);
            if(null == variant) {
               return null;
            } else {
               return variant.buildModelCore(canvas, flags, textures, valueSource, evaluator, modifierA, modifierB, animations, rotations, yaw, copy, textureId, noCache, -2041938017);
            }
         } else {
            int requiredFlags = flags;
            if(826404543 * this.scaleY != 128) {
               requiredFlags = flags | 2;
            }

            if(this.scaleX * -649889037 != 128) {
               requiredFlags |= 5;
            }

            boolean animated = false;
            int animationCount = animations != null?animations.length:0;

            for(int i = 0; i < animationCount; ++i) {
               if(null != animations[i]) {
                  requiredFlags |= animations[i].getRequiredFlags(-1968139472);
                  animated = true;
               }
            }

            if(null != modifierA) {
               requiredFlags |= modifierA.getRequiredFlags(-2086088155);
               animated = true;
            }

            if(null != modifierB) {
               requiredFlags |= modifierB.getRequiredFlags(-2056780653);
               animated = true;
            }

            long cacheKey = (long)(this.typeId * -4094111 | 1705471061 * canvas.id << 16);
            if(copy != null) {
               cacheKey |= copy.hash * 1671611446278302465L << 24;
            }

            Model model;
            synchronized(this.definitionLoader.modelCache) {
               model = (Model)this.definitionLoader.modelCache.get(cacheKey);
            }

            ObjectDefinition4 pose = null;
            if(!noCache && -1 != textureId) {
               pose = textures.getEntry(textureId, (byte)55);
            } else if(this.animationId * 1178287697 != -1) {
               pose = textures.getEntry(1178287697 * this.animationId, (byte)89);
            }

            if(null == model || (model.getFlags() & requiredFlags) != requiredFlags) {
               if(model != null) {
                  requiredFlags |= model.getFlags();
               }

               int buildFlags = requiredFlags;
               if(this.recolorFrom != null) {
                  buildFlags = requiredFlags | 16384;
               }

               if(this.retextureFrom != null) {
                  buildFlags |= 32768;
               }

               if(0 != this.lightDirectionW) {
                  buildFlags |= 524288;
               }

               int[] meshIds = null != copy && null != copy.indices?copy.indices:this.modelIds;
               boolean missing = false;
               synchronized(this.definitionLoader.modelIndex) {
                  for(int i = 0; i < meshIds.length; ++i) {
                     if(-1 != meshIds[i] && !this.definitionLoader.modelIndex.isLoaded(meshIds[i], 0)) {
                        missing = true;
                     }
                  }
               }

               if(missing) {
                  return null;
               }

               MeshBuilder[] meshes = new MeshBuilder[meshIds.length];

               for(int i = 0; i < meshIds.length; ++i) {
                  if(-1 != meshIds[i]) {
                     synchronized(this.definitionLoader.modelIndex) {
                        meshes[i] = MeshBuilder.load(this.definitionLoader.modelIndex, meshIds[i], 0);
                     }

                     if(meshes[i] != null) {
                        if(meshes[i].modelVersion < 13) {
                           meshes[i].shiftLeft(2);
                        }

                        if(null != this.modelVertexOffsets && this.modelVertexOffsets[i] != null) {
                           meshes[i].translate(this.modelVertexOffsets[i][0], this.modelVertexOffsets[i][1],
                              this.modelVertexOffsets[i][2]);
                        }
                     }
                  }
               }

               int i;
               if(copy != null) {
                  for(i = 0; i < meshes.length; ++i) {
                     if(null != meshes[i]) {
                        if(copy.weights != null && copy.weights[i] != 0.0F) {
                           meshes[i].scale(copy.weights[i]);
                        }

                        if(copy.triangles != null) {
                           meshes[i].rotate(copy.triangles[i][0], copy.triangles[i][1],
                              copy.triangles[i][2]);
                        }

                        if(null != copy.normals) {
                           meshes[i].translate(copy.normals[i][0], copy.normals[i][1], copy.normals[i][2]);
                        }
                     }
                  }
               }

               if(null != pose && null != pose.modelIds) {
                  for(i = 0; i < pose.modelIds.length; ++i) {
                     if(i < meshes.length && null != meshes[i]) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        int rotationX = 0;
                        int rotationY = 0;
                        int rotationZ = 0;
                        if(null != pose.modelIds[i]) {
                           offsetX = pose.modelIds[i][0];
                           offsetY = pose.modelIds[i][1];
                           offsetZ = pose.modelIds[i][2];
                           rotationX = pose.modelIds[i][3] << 3;
                           rotationY = pose.modelIds[i][4] << 3;
                           rotationZ = pose.modelIds[i][5] << 3;
                        }

                        if(rotationX != 0 || rotationY != 0 || 0 != rotationZ) {
                           meshes[i].rotate(rotationX, rotationY, rotationZ);
                        }

                        if(offsetX != 0 || offsetY != 0 || 0 != offsetZ) {
                           meshes[i].translate(offsetX, offsetY, offsetZ);
                        }
                     }
                  }
               }

               MeshBuilder mesh;
               if(1 == meshes.length) {
                  mesh = meshes[0];
               } else {
                  mesh = new MeshBuilder(meshes, meshes.length);
               }

               model = canvas.createModel(mesh, buildFlags, this.definitionLoader.modelQuality * -1441646489,
                  this.ambientOffset * 1753778847 + 64, this.contrastOffset * -848060811 + 850);
               short[] colors;
               if(this.recolorFrom != null) {
                  colors = null != copy && null != copy.faceSkins?copy.faceSkins:this.recolorTo;

                  for(i = 0; i < this.recolorFrom.length; ++i) {
                     if(this.recolorIndexes != null && i < this.recolorIndexes.length) {
                        model.recolor(this.recolorFrom[i], hslPalette[this.recolorIndexes[i] & 255]);
                     } else {
                        model.recolor(this.recolorFrom[i], colors[i]);
                     }
                  }
               }

               if(null != this.retextureFrom) {
                  colors = null != copy && copy.faceColors != null?copy.faceColors:this.retextureTo;

                  for(i = 0; i < this.retextureFrom.length; ++i) {
                     model.retexture(this.retextureFrom[i], colors[i]);
                  }
               }

               if(0 != this.lightDirectionW) {
                  model.setLightDirection(this.lightDirectionX, this.lightDirectionY, this.lightDirectionZ,
                     this.lightDirectionW & 255);
               }

               model.finish();
               model.setFlags(buildFlags);
               synchronized(this.definitionLoader.modelCache) {
                  this.definitionLoader.modelCache.put(model, cacheKey);
               }
            }

            // This always works on a copy so that animation never alters the cached model.
            model = model.copy((byte)4, requiredFlags, true);
            boolean rotated = false;
            if(rotations != null) {
               for(int i = 0; i < 12; ++i) {
                  if(-1 != rotations[i]) {
                     rotated = true;
                  }
               }
            }

            if(!animated && !rotated) {
               return model;
            } else {
               Matrix4[] matrices = null;
               if(null != pose) {
                  matrices = pose.loadModelsForLevel(1776864676);
               }

               // The pose matrices are applied forward here and back after the rotations, so each
               // group turns within its pose frame.
               if(rotated && matrices != null) {
                  for(int i = 0; i < 12; ++i) {
                     if(null != matrices[i]) {
                        model.applyTransform(matrices[i], 1 << i, true);
                     }
                  }
               }

               // Animation i is applied with mask bit 1 << i.
               int mask = 1;

               for(int i = 0; i < animationCount; mask <<= 1) {
                  if(null != animations[i]) {
                     animations[i].drawPrimaryFrame(model, 0, mask, -334204);
                  }

                  ++i;
               }

               if(rotated) {
                  for(int i = 0; i < 12; ++i) {
                     if(rotations[i] != -1) {
                        // The angle is relative to the yaw and wrapped to 0..16383.
                        int angle = rotations[i] - yaw & 16383;
                        Matrix4 rotation = new Matrix4();
                        rotation.setRotation(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
                        model.applyTransform(rotation, 1 << i, false);
                     }
                  }
               }

               if(rotated && null != matrices) {
                  for(int i = 0; i < 12; ++i) {
                     if(matrices[i] != null) {
                        model.applyTransform(matrices[i], 1 << i, false);
                     }
                  }
               }

               if(modifierA != null && null != modifierB) {
                  ModelModifier.blend(model, modifierA, modifierB, 1027827308);
               } else if(null != modifierA) {
                  modifierA.apply(model, 0, 1795839221);
               } else if(modifierB != null) {
                  modifierB.apply(model, 0, -135099021);
               }

               if(this.scaleX * -649889037 != 128 || 128 != this.scaleY * 826404543) {
                  model.scale(this.scaleX * -649889037, this.scaleY * 826404543, this.scaleX * -649889037);
               }

               model.setFlags(flags);
               return model;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.q(" + ')');
      }
   }

   public int getParamOrDefault(int key, int defaultValue) {
      if(this.paramMap == null) {
         return defaultValue;
      } else {
         ValueHolder entry = (ValueHolder)this.paramMap.findEntry(key);
         return null == entry?defaultValue:entry.value * -1823829055;
      }
   }

   /**
    * This uses the same selection and fallback rule as resolveVariant.
    */
   public final ObjectDefinition3 resolveChildByVar(ValueSource valueSource, Evaluator evaluator) {
      int childIndex = -1;
      if(-1182734987 * this.varbitId != -1) {
         FieldCodec varbit = valueSource.findRecordByIndex(-1182734987 * this.varbitId, -881598643);
         if(null != varbit) {
            childIndex = evaluator.evaluateWithOffset(varbit, -2144298972);
         }
      } else if(this.varpId * 423592915 != -1) {
         ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.varpId * 423592915, 1018498551);
         if(varp != null) {
            childIndex = evaluator.evaluateSecond(varp, -1868753918);
         }
      }

      if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
         return this.multiChildIds[childIndex] == -1?null:this.definitionLoader.getDefinition(this.multiChildIds[childIndex], (byte)7);
      } else {
         int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
         return -1 != fallbackId?this.definitionLoader.getDefinition(fallbackId, (byte)7):null;
      }
   }

   /**
    * This uses the same selection and fallback rule as resolveVariant.
    */
   public final ObjectDefinition3 resolveChildFallback(ValueSource valueSource, Evaluator evaluator) {
      int childIndex = -1;
      if(-1182734987 * this.varbitId != -1) {
         FieldCodec varbit = valueSource.findRecordByIndex(-1182734987 * this.varbitId, -881598643);
         if(null != varbit) {
            childIndex = evaluator.evaluateWithOffset(varbit, -2121211894);
         }
      } else if(this.varpId * 423592915 != -1) {
         ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.varpId * 423592915, 1018498551);
         if(varp != null) {
            childIndex = evaluator.evaluateSecond(varp, -1868753918);
         }
      }

      if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
         return this.multiChildIds[childIndex] == -1?null:this.definitionLoader.getDefinition(this.multiChildIds[childIndex], (byte)7);
      } else {
         int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
         return -1 != fallbackId?this.definitionLoader.getDefinition(fallbackId, (byte)7):null;
      }
   }

   /**
    * The loader and the type id (read as * -4094111) a type is built for.
    */
   ObjectDefinition3(ConfigRegistry definitionLoader, int typeId) {
      this();
      this.definitionLoader = definitionLoader;
      this.typeId = typeId;
   }

   /**
    * Defaults are stored in the same multiplied form as decoded values. The variable and colour
    * fields start at their "none" forms, and loadMode -1 is filled in by ensureDefaults.
    */
   ObjectDefinition3() {
      super();
      try {
         this.name = "null";
         this.mapIcon = -2094079289;
         this.animationId = -645843633;
         this.lightDirectionW = 0;
         this.viewDistance = -1273285991;
         this.visible = true;
         this.ambientStrength = 1535574551;
         this.scaleX = -57205376;
         this.scaleY = 1145085824;
         this.forceApproach = false;
         this.hasMorph = false;
         this.isWalkable = false;
         this.ambientOffset = 0;
         this.contrastOffset = 0;
         this.animFrameIds = null;
         this.animFrameShorts = null;
         this.lightSpread = -2075549505;
         this.animRate = 576628384;
         this.varbitId = -22217437;
         this.varpId = 182399909;
         this.solid = true;
         this.blocksSight = true;
         this.contoured = true;
         this.shadowTopColour = 0;
         this.shadowBottomColour = 0;
         this.shadowTopAlpha = -96;
         this.shadowBottomAlpha = -16;
         this.overlaySequenceId = -1;
         this.overlaySequenceFrame = 0;
         this.morphHeight = 0;
         this.ambientRed = 1282949331;
         this.ambientGreen = 404846453;
         this.ambientBlue = -479553505;
         this.ambientAlpha = -165365009;
         this.shadowPitch = 0;
         this.ambientSkew = 0;
         this.fogDepth = 233672549;
         this.lightRotation = -1994882565;
         this.spawnData = Rotation.DEFAULT;
         this.cullDistance = 350667439;
         this.loadMode = -1;
         this.sizeRatio = 860928751;
         this.shadowLevel = 582021376;
         this.shadowOffset = -345370880;
         this.mapSize = 0;
         this.hasShadow = true;
         this.minimapColor = 0;
         this.clipsTerrain = false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.<init>(" + ')');
      }
   }

   /**
    * This uses the same selection rule as hasVariantModels: true when there is no table, otherwise
    * whether the chosen slot or the fallback is not -1.
    */
   public boolean hasVariantChild(ValueSource valueSource, Evaluator evaluator) {
      if(this.multiChildIds == null) {
         return true;
      } else {
         int childIndex = -1;
         if(-1182734987 * this.varbitId != -1) {
            FieldCodec varbit = valueSource.findRecordByIndex(this.varbitId * -1182734987, -881598643);
            if(null != varbit) {
               childIndex = evaluator.evaluateWithOffset(varbit, -2009765513);
            }
         } else if(-1 != this.varpId * 423592915) {
            ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, 423592915 * this.varpId, 1018498551);
            if(varp != null) {
               childIndex = evaluator.evaluateSecond(varp, -1868753918);
            }
         }

         if(childIndex >= 0 && childIndex < this.multiChildIds.length - 1) {
            return this.multiChildIds[childIndex] != -1;
         } else {
            int fallbackId = this.multiChildIds[this.multiChildIds.length - 1];
            return -1 != fallbackId;
         }
      }
   }

   public int getParamIntAlt(int key, int defaultValue) {
      if(this.paramMap == null) {
         return defaultValue;
      } else {
         ValueHolder entry = (ValueHolder)this.paramMap.findEntry(key);
         return null == entry?defaultValue:entry.value * -1823829055;
      }
   }

   /**
    * This returns -1 when no slots were decoded. Otherwise the index must be 0..5.
    */
   public int getMultiIdAt(int index) {
      return this.multiIds == null?-1:this.multiIds[index];
   }

   static final void pushStaticResult(ScriptState state, int salt) {
      try {
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.intStack[-1658466193 * (state.stackPointer -= 244478321) - 1] = StringUtils.sharedHolder.loadEntryIndexed(id, 1327150291).getLength(1290554380);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.afe(" + ')');
      }
   }

   /**
    * Special states go to 15 when there is no active session and to 1 otherwise. States 15, 6 and
    * 5 all switch to 19.
    */
   static void updateMenuState(int salt) {
      try {
         if(ModelLoader.isSpecialType(-1525874127 * client.gameState, (byte) -104)) {
            if(client.session.getActive(1087406765) == null) {
               ScrollElement.setGameState(15, 1005803699);
            } else {
               ScrollElement.setGameState(1, -77459999);
            }
         } else if(-1525874127 * client.gameState == 15 || 6 == -1525874127 * client.gameState) {
            ScrollElement.setGameState(19, -1899813338);
         } else if(5 == -1525874127 * client.gameState) {
            ScrollElement.setGameState(19, 1863852399);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.ae(" + ')');
      }
   }

   static void queuePacketAt(int id, int posX, int posY, int salt) {
      try {
         EntityNode sceneObject = TileCoord.getCachedEntry(9, id);
         sceneObject.retireToFront((byte) 16);
         sceneObject.valueA = -961633103 * posX;
         sceneObject.valueB = -23545305 * posY;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ya.an(" + ')');
      }
   }
}
