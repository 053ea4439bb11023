/*
 * Holds one set of appearance parameters (colour, three size factors, an offset vector, seed,
 * frame, texture, effect node, three rotation values, five shading floats and up to three bone
 * index/weight pairs) and moves them between a packet stream, override records and other
 * instances. An instance is filled from defaults or from a packet, then patched from a Checker
 * wherever its getters return something other than a -1, -1.0F or null marker. It can also be
 * blended between two other instances at a given progress. The int fields colour, seed and frame
 * are kept in scaled form: every write multiplies by one constant and every read by another, so
 * new code touching them must use the same pair. Colour and the three sizes are applied only while
 * a shared setting reads 1 and a shared buffer is non-empty. A static helper pops two ints from a
 * script stack into client state.
 */
package unnamed;

public class Model3 {

   /**
    * Stored scaled: written as value * 11879105 and read back as colour * -1268363967; raw copies
    * between instances keep the scaled form unchanged.
    */
   int colour;
   /**
    * Stored scaled: written as value * -421310801 and read back as frame * -1539389361.
    */
   int frame;
   float sizeZ;
   /**
    * Stored scaled: written as value * -1907378645 and read back as seed * -2025498493, which is
    * what the seed getters return.
    */
   int seed;
   StackUtils texture;
   /**
    * May be null; the blend methods check for null before calling into it, and setting it from
    * another instance shares the same node rather than copying it.
    */
   RenderNode effect;
   float sizeX;
   /**
    * Copy and override methods write into this vector with setFrom, so it must already be
    * non-null, while the defaults and readFrom replace the reference with a freshly obtained
    * vector.
    */
   Vector3 offset;
   float rotationX;
   float sizeY;
   float rotationY;
   float rotationZ;
   float alpha;
   float glow;
   float brightness;
   float shade;
   float opacity;
   /**
    * Always length 3 from both constructors; -1 marks an empty slot, and the blend code treats any
    * index above -1 as an occupied bone.
    */
   int[] boneIndices;
   /**
    * Parallel to boneIndices: slot i's weight belongs to boneIndices[i], and empty slots are given
    * weight 0.
    */
   float[] boneWeights;

   /**
    * Decodes the stored seed; gives the same result as getSeedHash and getSeedValue.
    */
   public int getSeed() {
      return -2025498493 * this.seed;
   }

   /**
    * Copies every field of other into this. Texture and effect end up as shared references, the
    * offset values are copied into this instance's own vector, and the bone arrays are copied slot
    * by slot so the two instances never share an array. Any runtime failure, such as a null
    * offset, is rethrown through ErrorWrapper with a context tag.
    */
   void copyFrom(Model3 other, byte dummy) {
      try {
         // Multiplying by 1 copies the scaled value as is; no decode is needed because both
         // instances use the same scaling.
         this.colour = 1 * other.colour;
         this.sizeX = other.sizeX;
         this.sizeY = other.sizeY;
         this.sizeZ = other.sizeZ;
         this.offset.setFrom(other.offset);
         this.seed = other.seed * 1;
         this.frame = other.frame * 1;
         this.texture = other.texture;
         this.rotationX = other.rotationX;
         this.rotationY = other.rotationY;
         this.rotationZ = other.rotationZ;
         this.effect = other.effect;
         this.alpha = other.alpha;
         this.glow = other.glow;
         this.brightness = other.brightness;
         this.shade = other.shade;
         this.opacity = other.opacity;
         // Element copies rather than an array assignment, so later changes to other's bones do
         // not leak into this instance.
         this.boneIndices[0] = other.boneIndices[0];
         this.boneIndices[1] = other.boneIndices[1];
         this.boneIndices[2] = other.boneIndices[2];
         this.boneWeights[0] = other.boneWeights[0];
         this.boneWeights[1] = other.boneWeights[1];
         this.boneWeights[2] = other.boneWeights[2];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.d(" + ')');
      }
   }

   /**
    * Writes the default state that reset, resetAll and readFrom's fallbacks also use. The bone
    * arrays must already exist because the method writes into them; both constructors allocate
    * them first.
    */
   void initDefaults(int dummy) {
      try {
         this.colour = -1068843713;
         // A new vector is obtained here instead of using setFrom, so this also works when offset
         // is still null during construction.
         this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
         this.sizeX = 1.1523438F;
         this.sizeY = 0.69921875F;
         this.sizeZ = 1.2F;
         this.seed = 2122828856;
         this.frame = 0;
         this.texture = ModelLoader2.skybox;
         this.rotationX = 1.0F;
         this.rotationY = 0.25F;
         this.rotationZ = 1.0F;
         this.effect = ModelLoader2.sprite;
         this.alpha = 1.0F;
         this.glow = 0.0F;
         this.brightness = 1.0F;
         this.shade = 0.0F;
         this.opacity = 1.0F;
         // Both locals and the field point to one array, so the three writes below clear slots 2,
         // 1 and 0 of the same array.
         int[] indices = this.boneIndices;
         int[] indicesAlias = this.boneIndices;
         this.boneIndices[2] = -1;
         indicesAlias[1] = -1;
         indices[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.p(" + ')');
      }
   }

   /**
    * Reads an unsigned short bone index and then a float weight into one slot. Because the index
    * is unsigned it lies in 0..65535 and is never -1, so a slot filled here always counts as
    * occupied during blending. A slot outside 0..2 fails on the array access and is rethrown
    * wrapped.
    */
   void readBoneWeight(PacketBuffer reader, int slot, byte dummy) {
      try {
         this.boneIndices[slot] = reader.readUnsignedShort(-1207314256);
         this.boneWeights[slot] = reader.readFloat(-241534966);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.u(" + ')');
      }
   }

   /**
    * Writes into this a blend of from and to at the given progress. Each float field is computed
    * as from + (to - from) * progress, so sizeX going from 1.0 to 2.0 at progress 0.25 becomes
    * 1.25. Colour and seed are decoded, passed to BufferedStream.interpolate with progress scaled
    * by 255 and a range of 255, and the result is re-encoded. Texture and effect change only when
    * the two endpoints differ. Bones are merged by weight as described below.
    */
   void interpolate(Canvas2 canvas, Model3 from, Model3 to, float progress, int dummy) {
      try {
         // Progress 0.5 reaches BufferedStream.interpolate as 127.5 out of 255; the returned int
         // is scaled back into the stored form.
         this.colour = 11879105 * BufferedStream.interpolate(from.colour * -1268363967, -1268363967 * to.colour, 255.0F * progress, (short)255);
         this.sizeY = from.sizeY + (to.sizeY - from.sizeY) * progress;
         this.sizeZ = from.sizeZ + (to.sizeZ - from.sizeZ) * progress;
         this.sizeX = from.sizeX + (to.sizeX - from.sizeX) * progress;
         this.rotationZ = from.rotationZ + progress * (to.rotationZ - from.rotationZ);
         this.rotationX = from.rotationX + progress * (to.rotationX - from.rotationX);
         this.rotationY = from.rotationY + progress * (to.rotationY - from.rotationY);
         this.seed = -1907378645 * BufferedStream.interpolate(-2025498493 * from.seed, to.seed * -2025498493, 255.0F * progress, (short)255);
         // The decoded frames are blended in float and truncated by the int cast: frames 10 and 20
         // at progress 0.35 give 13.5, which becomes 13 before it is re-encoded.
         this.frame = -421310801 * (int)((float)(from.frame * -1539389361) + (float)(to.frame * -1539389361 - from.frame * -1539389361) * progress);
         // When both textures are the same reference, this.texture is left untouched and keeps
         // whatever it held before, rather than taking from's texture. The current texture is
         // passed into canvas.interpolate along with both endpoints.
         if(from.texture != to.texture) {
            this.texture = canvas.interpolate(from.texture, to.texture, progress, this.texture);
         }

         // If the effects match, this.effect is left untouched. Otherwise the non-null side is
         // used, checked from first. A null from takes to's effect with a second argument of 0,
         // and a non-null from keeps from's with 255; both pass progress * 255 truncated, for
         // example 0.5 gives 127.
         if(from.effect != to.effect) {
            if(null == from.effect) {
               this.effect = to.effect;
               if(this.effect != null) {
                  this.effect.setOpacityScaled((int)(progress * 255.0F), 0, (short)27837);
               }
            } else {
               this.effect = from.effect;
               if(this.effect != null) {
                  this.effect.setOpacityScaled((int)(progress * 255.0F), 255, (short)-18107);
               }
            }
         }

         this.alpha = from.alpha + (to.alpha - from.alpha) * progress;
         this.glow = (to.glow - from.glow) * progress + from.glow;
         this.brightness = from.brightness + progress * (to.brightness - from.brightness);
         this.shade = progress * (to.shade - from.shade) + from.shade;
         this.opacity = from.opacity + (to.opacity - from.opacity) * progress;
         // Sums each side's three weights; empty slots hold 0, so only occupied slots contribute.
         float fromWeightSum = from.boneWeights[0] + from.boneWeights[1] + from.boneWeights[2];
         float toWeightSum = to.boneWeights[0] + to.boneWeights[1] + to.boneWeights[2];
         float blendedWeightSum = fromWeightSum + progress * (toWeightSum - fromWeightSum);
         // Exact float comparison: only a blended total of exactly zero, such as both sides having
         // no weight, clears every slot back to the empty -1/0 state.
         if(0.0F == blendedWeightSum) {
            int[] indices = this.boneIndices;
            int[] indicesAlias = this.boneIndices;
            this.boneIndices[2] = -1;
            indicesAlias[1] = -1;
            indices[0] = -1;
            float[] weights = this.boneWeights;
            float[] weightsAlias = this.boneWeights;
            this.boneWeights[2] = 0.0F;
            weightsAlias[1] = 0.0F;
            weights[0] = 0.0F;
         } else if(from.boneIndices[0] == -1 && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
            for(int slot = 0; slot < 3; ++slot) {
               this.boneIndices[slot] = to.boneIndices[slot];
               if(-1 == this.boneIndices[slot]) {
                  this.boneWeights[slot] = 0.0F;
               } else {
                  this.boneWeights[slot] = progress * to.boneWeights[slot];
               }
            }
         } else if(-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && to.boneIndices[2] == -1) {
            for(int slot = 0; slot < 3; ++slot) {
               this.boneIndices[slot] = from.boneIndices[slot];
               if(-1 == this.boneIndices[slot]) {
                  this.boneWeights[slot] = 0.0F;
               } else {
                  this.boneWeights[slot] = (1.0F - progress) * from.boneWeights[slot];
               }
            }
         } else {
            // General case, where both sides have bones: build a merged list of up to six entries,
            // from's bones weighted by 1 - progress and to's by progress, summing weights where
            // the same bone index appears on both sides.
            float inverse = 1.0F - progress;
            int count = 0;
            // Six entries are enough because each side contributes at most three. Unfilled entries
            // keep -1 and 0 so that they still read as empty slots if copied out.
            int[] mergedIndices = new int[]{-1, -1, -1, -1, -1, -1};
            float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            int index;
            for(index = 0; index < 3; ++index) {
               if(from.boneIndices[index] > -1) {
                  mergedIndices[count] = from.boneIndices[index];
                  mergedWeights[count++] = from.boneWeights[index] * inverse;
               }
            }

            // Freezes the number of entries that came from `from`; the inner scan below checks
            // only those entries, so to's bones are matched against from's and never against each
            // other.
            index = count;

            for(int slot = 0; slot < 3; ++slot) {
               if(to.boneIndices[slot] > -1) {
                  float weight = to.boneWeights[slot] * progress;

                  // A bone of to that is already in the list adds its weight to that entry.
                  // Otherwise it is appended once the scan reaches the last entry from `from`
                  // without a match. Example: from {5:1.0}, to {5:0.5, 7:0.5} at progress 0.5
                  // gives 5:0.5+0.25=0.75 and then appends 7:0.25.
                  for(int k = 0; k < index; ++k) {
                     if(to.boneIndices[slot] == mergedIndices[k]) {
                        mergedWeights[k] += weight;
                        break;
                     }

                     if(index - 1 == k) {
                        mergedIndices[count] = to.boneIndices[slot];
                        mergedWeights[count++] = weight;
                     }
                  }
               }
            }

            // keep the three heaviest bones and rescale them to the full total weight
            if(count > 3) {
               float totalWeight = 0.0F;
               float keptWeight = 0.0F;

               int k;
               for(k = 0; k < count; ++k) {
                  totalWeight += mergedWeights[k];
               }

               // Sorts the weights with their indices kept in step over the first count entries,
               // so each weight stays paired with its bone.
               FloatIntSorter.sortByKey(mergedWeights, mergedIndices, 0, count - 1, -1181090842);

               for(k = 0; k < 3; ++k) {
                  keptWeight += mergedWeights[k];
               }

               // Scales the three kept entries so they sum to the total of all count entries. If
               // they hold 0.4, 0.3 and 0.2 of a total of 1.0, the scale is 1.0 / 0.9, about
               // 1.111, giving roughly 0.444, 0.333 and 0.222.
               float scale = totalWeight / keptWeight;

               for(k = 0; k < 3; ++k) {
                  mergedWeights[k] *= scale;
               }
            }

            // Copies out the first three merged entries. With fewer than three, the remaining
            // slots receive the initial -1 and 0.
            for(int slot = 0; slot < 3; ++slot) {
               this.boneIndices[slot] = mergedIndices[slot];
               this.boneWeights[slot] = mergedWeights[slot];
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.a(" + ')');
      }
   }

   /**
    * Reads a flag byte, then only the fields whose flag bits are set, in a fixed order: colour,
    * sizeX, sizeY, sizeZ, offset, seed, frame, texture. A field whose bit is clear gets its
    * default. Rotations, effect, shading and bones are not touched here. Each flag is tested
    * against SceneFlag bits multiplied by 578661365.
    */
   public void readFrom(PacketBuffer reader, ModelLoader2 scene, int dummy) {
      try {
         int flags = reader.readUnsignedByte(-832811126);
         // Colour and the three sizes are applied only while this setting reads 1 and the shared
         // buffer is non-empty; otherwise the else branch below consumes the same bytes and
         // applies the defaults.
         if(ConfigDefinition.sharedCache.setting.getValue((byte)21) == 1 && ChartElement.sharedBuffer.getSize() > 0) {
            if(0 != (flags & 578661365 * SceneFlag.FLAG_1.bits)) {
               this.colour = reader.readIntAC((byte)2) * 11879105;
            } else {
               this.colour = -1068843713;
            }

            if((flags & 578661365 * SceneFlag.FLAG_2.bits) != 0) {
               // The size arrives as an unsigned short in 1/256 steps, so the range is 0 to about
               // 255.996; a raw value of 384 gives 1.5.
               this.sizeX = (float)reader.readUnsignedShort(-1207314256) / 256.0F;
            } else {
               this.sizeX = 1.1523438F;
            }

            if((flags & 578661365 * SceneFlag.FLAG_4.bits) != 0) {
               this.sizeY = (float)reader.readUnsignedShort(-1207314256) / 256.0F;
            } else {
               this.sizeY = 0.69921875F;
            }

            if((flags & 578661365 * SceneFlag.FLAG_8.bits) != 0) {
               this.sizeZ = (float)reader.readUnsignedShort(-1207314256) / 256.0F;
            } else {
               this.sizeZ = 1.2F;
            }
         } else {
            // The present fields are still read and their values discarded, so that the offset and
            // the later fields start at the right stream position.
            if((flags & 578661365 * SceneFlag.FLAG_1.bits) != 0) {
               reader.readIntAC((byte)15);
            }

            if((flags & 578661365 * SceneFlag.FLAG_2.bits) != 0) {
               reader.readUnsignedShort(-1207314256);
            }

            if((flags & 578661365 * SceneFlag.FLAG_4.bits) != 0) {
               reader.readUnsignedShort(-1207314256);
            }

            if(0 != (flags & 578661365 * SceneFlag.FLAG_8.bits)) {
               reader.readUnsignedShort(-1207314256);
            }

            this.colour = -1068843713;
            this.sizeZ = 1.2F;
            this.sizeY = 0.69921875F;
            this.sizeX = 1.1523438F;
         }

         if((flags & 578661365 * SceneFlag.FLAG_16.bits) != 0) {
            // The three signed shorts are read in x, y, z order as arguments, each in the range
            // -32768..32767, and are wrapped in a new vector.
            this.offset = Vector3.obtain((float)reader.readSignedShort(-1852664359), (float)reader.readSignedShort(-1852664359), (float)reader.readSignedShort(-1852664359));
         } else {
            this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
         }

         if((flags & 578661365 * SceneFlag.FLAG_32.bits) != 0) {
            // Read as a full int and stored in scaled form; the seed getters decode it.
            this.seed = -1907378645 * reader.readIntAC((byte)-15);
         } else {
            this.seed = 2122828856;
         }

         if((flags & 578661365 * SceneFlag.FLAG_64.bits) != 0) {
            this.frame = -421310801 * reader.readUnsignedShort(-1207314256);
         } else {
            this.frame = 0;
         }

         if((flags & 578661365 * SceneFlag.FLAG_128.bits) != 0) {
            // The unsigned short is an id that scene.getModel resolves into the texture.
            this.texture = scene.getModel(reader.readUnsignedShort(-1207314256), (byte)16);
         } else {
            this.texture = ModelLoader2.skybox;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.i(" + ')');
      }
   }

   void interpolateInto(Canvas2 canvas, Model3 from, Model3 to, float progress) {
      this.colour = 11879105 * BufferedStream.interpolate(from.colour * -1268363967, -1268363967 * to.colour, 255.0F * progress, (short)255);
      this.sizeY = from.sizeY + (to.sizeY - from.sizeY) * progress;
      this.sizeZ = from.sizeZ + (to.sizeZ - from.sizeZ) * progress;
      this.sizeX = from.sizeX + (to.sizeX - from.sizeX) * progress;
      this.rotationZ = from.rotationZ + progress * (to.rotationZ - from.rotationZ);
      this.rotationX = from.rotationX + progress * (to.rotationX - from.rotationX);
      this.rotationY = from.rotationY + progress * (to.rotationY - from.rotationY);
      this.seed = -1907378645 * BufferedStream.interpolate(-2025498493 * from.seed, to.seed * -2025498493, 255.0F * progress, (short)255);
      this.frame = -421310801 * (int)((float)(from.frame * -1539389361) + (float)(to.frame * -1539389361 - from.frame * -1539389361) * progress);
      if(from.texture != to.texture) {
         this.texture = canvas.interpolate(from.texture, to.texture, progress, this.texture);
      }

      if(from.effect != to.effect) {
         if(null == from.effect) {
            this.effect = to.effect;
            if(this.effect != null) {
               this.effect.setOpacityScaled((int)(progress * 255.0F), 0, (short)15343);
            }
         } else {
            this.effect = from.effect;
            if(this.effect != null) {
               this.effect.setOpacityScaled((int)(progress * 255.0F), 255, (short)-27318);
            }
         }
      }

      this.alpha = from.alpha + (to.alpha - from.alpha) * progress;
      this.glow = (to.glow - from.glow) * progress + from.glow;
      this.brightness = from.brightness + progress * (to.brightness - from.brightness);
      this.shade = progress * (to.shade - from.shade) + from.shade;
      this.opacity = from.opacity + (to.opacity - from.opacity) * progress;
      float fromWeightSum = from.boneWeights[0] + from.boneWeights[1] + from.boneWeights[2];
      float toWeightSum = to.boneWeights[0] + to.boneWeights[1] + to.boneWeights[2];
      float blendedWeightSum = fromWeightSum + progress * (toWeightSum - fromWeightSum);
      if(0.0F == blendedWeightSum) {
         int[] indices = this.boneIndices;
         int[] indicesAlias = this.boneIndices;
         this.boneIndices[2] = -1;
         indicesAlias[1] = -1;
         indices[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } else if(from.boneIndices[0] == -1 && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = to.boneIndices[slot];
            if(-1 == this.boneIndices[slot]) {
               this.boneWeights[slot] = 0.0F;
            } else {
               this.boneWeights[slot] = progress * to.boneWeights[slot];
            }
         }
      } else if(-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && to.boneIndices[2] == -1) {
         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = from.boneIndices[slot];
            if(-1 == this.boneIndices[slot]) {
               this.boneWeights[slot] = 0.0F;
            } else {
               this.boneWeights[slot] = (1.0F - progress) * from.boneWeights[slot];
            }
         }
      } else {
         float inverse = 1.0F - progress;
         int count = 0;
         int[] mergedIndices = new int[]{-1, -1, -1, -1, -1, -1};
         float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

         int index;
         for(index = 0; index < 3; ++index) {
            if(from.boneIndices[index] > -1) {
               mergedIndices[count] = from.boneIndices[index];
               mergedWeights[count++] = from.boneWeights[index] * inverse;
            }
         }

         index = count;

         for(int slot = 0; slot < 3; ++slot) {
            if(to.boneIndices[slot] > -1) {
               float weight = to.boneWeights[slot] * progress;

               for(int k = 0; k < index; ++k) {
                  if(to.boneIndices[slot] == mergedIndices[k]) {
                     mergedWeights[k] += weight;
                     break;
                  }

                  if(index - 1 == k) {
                     mergedIndices[count] = to.boneIndices[slot];
                     mergedWeights[count++] = weight;
                  }
               }
            }
         }

         // keep the three heaviest bones and rescale them to the full total weight
         if(count > 3) {
            float totalWeight = 0.0F;
            float keptWeight = 0.0F;

            int k;
            for(k = 0; k < count; ++k) {
               totalWeight += mergedWeights[k];
            }

            FloatIntSorter.sortByKey(mergedWeights, mergedIndices, 0, count - 1, -1514683834);

            for(k = 0; k < 3; ++k) {
               keptWeight += mergedWeights[k];
            }

            float scale = totalWeight / keptWeight;

            for(k = 0; k < 3; ++k) {
               mergedWeights[k] *= scale;
            }
         }

         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = mergedIndices[slot];
            this.boneWeights[slot] = mergedWeights[slot];
         }
      }

   }

   /**
    * Reads one index/weight pair into slot 0 only, through readBoneWeight.
    */
   public void readRootWeight(PacketBuffer reader, byte dummy) {
      try {
         this.readBoneWeight(reader, 0, (byte)58);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.e(" + ')');
      }
   }

   /**
    * Sets the shading floats and allocates the bone arrays before initDefaults runs, since
    * initDefaults writes into those arrays; initDefaults then sets every field, offset included.
    */
   public Model3() {
      try {
         this.alpha = 1.0F;
         this.glow = 0.0F;
         this.brightness = 1.0F;
         this.shade = 0.0F;
         this.opacity = 1.0F;
         this.boneIndices = new int[]{-1, -1, -1};
         this.boneWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.initDefaults(492870211);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.<init>(" + ')');
      }
   }

   /**
    * Reads an unsigned short id, three signed shorts and a fifth unsigned short in that order. The
    * fifth value is stored in scaled form into the static ResourceCache3.lineCount before
    * getSprite is called, and the effect is then replaced by getSprite's result for the first four
    * values.
    */
   public void readEffect(PacketBuffer reader, ModelLoader2 scene, int dummy) {
      try {
         int id = reader.readUnsignedShort(-1207314256);
         int x = reader.readSignedShort(-1852664359);
         int y = reader.readSignedShort(-1852664359);
         int z = reader.readSignedShort(-1852664359);
         ResourceCache3.lineCount = reader.readUnsignedShort(-1207314256) * 816245409;
         this.effect = scene.getSprite(id, x, y, z, (byte)-39);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.w(" + ')');
      }
   }

   /**
    * True when every field matches: the scaled ints compared after decoding, floats with ==, and
    * texture and effect by reference. The offset is not compared. Because floats use ==, any NaN
    * field makes the result false, and 0.0 matches -0.0.
    */
   boolean isEqualTo(Model3 other, int dummy) {
      try {
         return other.colour * -1268363967 == -1268363967 * this.colour && this.sizeX == other.sizeX && other.sizeY == this.sizeY && this.sizeZ == other.sizeZ && this.rotationY == other.rotationY && this.rotationX == other.rotationX && other.rotationZ == this.rotationZ && -2025498493 * this.seed == -2025498493 * other.seed && this.frame * -1539389361 == other.frame * -1539389361 && this.texture == other.texture && other.effect == this.effect && this.alpha == other.alpha && other.glow == this.glow && other.brightness == this.brightness && this.shade == other.shade && other.opacity == this.opacity && this.boneIndices[0] == other.boneIndices[0] && this.boneIndices[1] == other.boneIndices[1] && this.boneIndices[2] == other.boneIndices[2] && this.boneWeights[0] == other.boneWeights[0] && other.boneWeights[1] == this.boneWeights[1] && other.boneWeights[2] == this.boneWeights[2];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.l(" + ')');
      }
   }

   /**
    * Applies an override record. Each Checker getter is called once to test it against its marker
    * (-1, -1.0F or null) and again to read it, and only fields that are set are overwritten, so an
    * override cannot set a value equal to its marker, such as sizeX = -1.0. Colour and sizes are
    * gated by the same setting and buffer check as readFrom.
    */
   void applyDelta(ModelLoader2 scene, Checker state, int dummy) {
      try {
         if(ConfigDefinition.sharedCache.setting.getValue((byte)-36) == 1 && ChartElement.sharedBuffer.getSize() > 0) {
            if(state.getTypeId(-808344672) != -1) {
               this.colour = 11879105 * state.getTypeId(-1309815413);
            }

            if(state.getSpeedX((byte)53) != -1.0F) {
               // The getters map onto differently named fields: getSpeedX to sizeX, getSpeedY to
               // sizeY and getOffsetXB to sizeZ.
               this.sizeX = state.getSpeedX((byte)-58);
            }

            if(state.getSpeedY(1509557885) != -1.0F) {
               this.sizeY = state.getSpeedY(1509557885);
            }

            if(state.getOffsetXB(308906780) != -1.0F) {
               this.sizeZ = state.getOffsetXB(495810374);
            }
         }

         if(state.getOwner(-888401195) != null) {
            // The override's values are copied into the existing offset vector with setFrom, so
            // offset must be non-null here.
            this.offset.setFrom(state.getOwner(-888401195));
         }

         if(state.getModeIdB(28252229) != -1) {
            this.seed = state.getModeIdB(-2075889995) * -1907378645;
         }

         if(state.getGroupId(345860669) != -1) {
            this.frame = state.getGroupId(-1298560610) * -421310801;
         }

         // The rotation mapping is getRateXRaw to rotationY, getRateY to rotationZ and getVolume
         // to rotationX.
         if(state.getRateXRaw(891944613) != -1.0F) {
            this.rotationY = state.getRateXRaw(459595611);
         }

         if(state.getRateY(-797254471) != -1.0F) {
            this.rotationZ = state.getRateY(1314681882);
         }

         if(state.getVolume(1710151559) != -1.0F) {
            this.rotationX = state.getVolume(1519281623);
         }

         if(state.getTickCountAlt((byte)0) != -1) {
            this.texture = scene.getModel(state.getTickCountAlt((byte)-65), (byte)16);
         }

         // getStartTick acts as the presence test for the effect override. All four tick values,
         // with getRepeat written into the static lineCount first, feed scene.getSprite, whose
         // result replaces the effect.
         if(state.getStartTick(1829113300) != -1) {
            int startTick = state.getStartTick(913326413);
            int endTick = state.getEndTick(-1116118246);
            int holdTime = state.getHoldTime((byte)59);
            int lifeTime = state.getLifeTime((byte)1);
            ResourceCache3.lineCount = 816245409 * state.getRepeat(988271689);
            this.effect = scene.getSprite(startTick, endTick, holdTime, lifeTime, (byte)-27);
         }

         // Each bone slot is overridden on its own: a slot whose getSlot value is not -1 takes
         // both that index and its getSlotValue weight, and the other slots keep their current
         // bones.
         if(state.getSlot(0, -2127197560) != -1) {
            this.boneIndices[0] = state.getSlot(0, -1705910014);
            this.boneWeights[0] = state.getSlotValue(0, -1987450599);
         }

         if(state.getSlot(1, -1020207554) != -1) {
            this.boneIndices[1] = state.getSlot(1, -1434482924);
            this.boneWeights[1] = state.getSlotValue(1, -23422845);
         }

         if(state.getSlot(2, -1768632869) != -1) {
            this.boneIndices[2] = state.getSlot(2, -503629125);
            this.boneWeights[2] = state.getSlotValue(2, 707984519);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.v(" + ')');
      }
   }

   /**
    * Returns the effect reference as stored, possibly null; getEffectValue and getEffectHandle
    * return the same reference.
    */
   public RenderNode getEffect(int dummy) {
      try {
         return this.effect;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.j(" + ')');
      }
   }

   /**
    * Reads one bone pair into slot 0 only.
    */
   public void readWeights(PacketBuffer reader) {
      this.readBoneWeight(reader, 0, (byte)62);
   }

   /**
    * Restores the same defaults as initDefaults without the exception wrapping; the bone arrays
    * must already exist.
    */
   void reset() {
      this.colour = -1068843713;
      this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      this.sizeX = 1.1523438F;
      this.sizeY = 0.69921875F;
      this.sizeZ = 1.2F;
      this.seed = 2122828856;
      this.frame = 0;
      this.texture = ModelLoader2.skybox;
      this.rotationX = 1.0F;
      this.rotationY = 0.25F;
      this.rotationZ = 1.0F;
      this.effect = ModelLoader2.sprite;
      this.alpha = 1.0F;
      this.glow = 0.0F;
      this.brightness = 1.0F;
      this.shade = 0.0F;
      this.opacity = 1.0F;
      // All three names refer to one array, so these writes clear slots 2, 1 and 0 of boneIndices.
      int[] indices = this.boneIndices;
      int[] indicesAlias = this.boneIndices;
      this.boneIndices[2] = -1;
      indicesAlias[1] = -1;
      indices[0] = -1;
      float[] weights = this.boneWeights;
      float[] weightsAlias = this.boneWeights;
      this.boneWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Identical defaults to reset; the offset is replaced with a new vector rather than overwritten
    * in place.
    */
   void resetAll() {
      this.colour = -1068843713;
      this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
      this.sizeX = 1.1523438F;
      this.sizeY = 0.69921875F;
      this.sizeZ = 1.2F;
      this.seed = 2122828856;
      this.frame = 0;
      this.texture = ModelLoader2.skybox;
      this.rotationX = 1.0F;
      this.rotationY = 0.25F;
      this.rotationZ = 1.0F;
      this.effect = ModelLoader2.sprite;
      this.alpha = 1.0F;
      this.glow = 0.0F;
      this.brightness = 1.0F;
      this.shade = 0.0F;
      this.opacity = 1.0F;
      int[] indices = this.boneIndices;
      int[] indicesAlias = this.boneIndices;
      this.boneIndices[2] = -1;
      indicesAlias[1] = -1;
      indices[0] = -1;
      float[] weights = this.boneWeights;
      float[] weightsAlias = this.boneWeights;
      this.boneWeights[2] = 0.0F;
      weightsAlias[1] = 0.0F;
      weights[0] = 0.0F;
   }

   /**
    * Full copy, the same as copyFrom: texture and effect are shared by reference, and offset and
    * bones are copied by value.
    */
   void copyPose(Model3 other) {
      this.colour = 1 * other.colour;
      this.sizeX = other.sizeX;
      this.sizeY = other.sizeY;
      this.sizeZ = other.sizeZ;
      this.offset.setFrom(other.offset);
      this.seed = other.seed * 1;
      this.frame = other.frame * 1;
      this.texture = other.texture;
      this.rotationX = other.rotationX;
      this.rotationY = other.rotationY;
      this.rotationZ = other.rotationZ;
      this.effect = other.effect;
      this.alpha = other.alpha;
      this.glow = other.glow;
      this.brightness = other.brightness;
      this.shade = other.shade;
      this.opacity = other.opacity;
      this.boneIndices[0] = other.boneIndices[0];
      this.boneIndices[1] = other.boneIndices[1];
      this.boneIndices[2] = other.boneIndices[2];
      this.boneWeights[0] = other.boneWeights[0];
      this.boneWeights[1] = other.boneWeights[1];
      this.boneWeights[2] = other.boneWeights[2];
   }

   /**
    * Full copy, identical to copyPose despite the name; every field is copied, not only transform
    * values.
    */
   void copyTransform(Model3 other) {
      this.colour = 1 * other.colour;
      this.sizeX = other.sizeX;
      this.sizeY = other.sizeY;
      this.sizeZ = other.sizeZ;
      this.offset.setFrom(other.offset);
      this.seed = other.seed * 1;
      this.frame = other.frame * 1;
      this.texture = other.texture;
      this.rotationX = other.rotationX;
      this.rotationY = other.rotationY;
      this.rotationZ = other.rotationZ;
      this.effect = other.effect;
      this.alpha = other.alpha;
      this.glow = other.glow;
      this.brightness = other.brightness;
      this.shade = other.shade;
      this.opacity = other.opacity;
      this.boneIndices[0] = other.boneIndices[0];
      this.boneIndices[1] = other.boneIndices[1];
      this.boneIndices[2] = other.boneIndices[2];
      this.boneWeights[0] = other.boneWeights[0];
      this.boneWeights[1] = other.boneWeights[1];
      this.boneWeights[2] = other.boneWeights[2];
   }

   /**
    * Full copy matching copyFrom without the exception wrapping.
    */
   void copyAll(Model3 other) {
      this.colour = 1 * other.colour;
      this.sizeX = other.sizeX;
      this.sizeY = other.sizeY;
      this.sizeZ = other.sizeZ;
      this.offset.setFrom(other.offset);
      this.seed = other.seed * 1;
      this.frame = other.frame * 1;
      this.texture = other.texture;
      this.rotationX = other.rotationX;
      this.rotationY = other.rotationY;
      this.rotationZ = other.rotationZ;
      this.effect = other.effect;
      this.alpha = other.alpha;
      this.glow = other.glow;
      this.brightness = other.brightness;
      this.shade = other.shade;
      this.opacity = other.opacity;
      this.boneIndices[0] = other.boneIndices[0];
      this.boneIndices[1] = other.boneIndices[1];
      this.boneIndices[2] = other.boneIndices[2];
      this.boneWeights[0] = other.boneWeights[0];
      this.boneWeights[1] = other.boneWeights[1];
      this.boneWeights[2] = other.boneWeights[2];
   }

   /**
    * Performs the same blend as interpolate, with no exception wrapping. At progress 0 the linear
    * float fields take from's values and at 1 they take to's; for example, alpha going from 1.0 to
    * 0.0 at progress 0.75 gives 0.25.
    */
   void blendFrom(Canvas2 canvas, Model3 from, Model3 to, float progress) {
      this.colour = 11879105 * BufferedStream.interpolate(from.colour * -1268363967, -1268363967 * to.colour, 255.0F * progress, (short)255);
      this.sizeY = from.sizeY + (to.sizeY - from.sizeY) * progress;
      this.sizeZ = from.sizeZ + (to.sizeZ - from.sizeZ) * progress;
      this.sizeX = from.sizeX + (to.sizeX - from.sizeX) * progress;
      this.rotationZ = from.rotationZ + progress * (to.rotationZ - from.rotationZ);
      this.rotationX = from.rotationX + progress * (to.rotationX - from.rotationX);
      this.rotationY = from.rotationY + progress * (to.rotationY - from.rotationY);
      this.seed = -1907378645 * BufferedStream.interpolate(-2025498493 * from.seed, to.seed * -2025498493, 255.0F * progress, (short)255);
      // Decoded frames 0 and 7 at progress 0.5 give 3.5, which the int cast truncates to 3.
      this.frame = -421310801 * (int)((float)(from.frame * -1539389361) + (float)(to.frame * -1539389361 - from.frame * -1539389361) * progress);
      if(from.texture != to.texture) {
         this.texture = canvas.interpolate(from.texture, to.texture, progress, this.texture);
      }

      // When exactly one side is null, the non-null effect is used. With neither side null, from's
      // effect is kept and adjusted with the 255 variant of setOpacityScaled.
      if(from.effect != to.effect) {
         if(null == from.effect) {
            this.effect = to.effect;
            if(this.effect != null) {
               this.effect.setOpacityScaled((int)(progress * 255.0F), 0, (short)-9225);
            }
         } else {
            this.effect = from.effect;
            if(this.effect != null) {
               this.effect.setOpacityScaled((int)(progress * 255.0F), 255, (short)6581);
            }
         }
      }

      this.alpha = from.alpha + (to.alpha - from.alpha) * progress;
      this.glow = (to.glow - from.glow) * progress + from.glow;
      this.brightness = from.brightness + progress * (to.brightness - from.brightness);
      this.shade = progress * (to.shade - from.shade) + from.shade;
      this.opacity = from.opacity + (to.opacity - from.opacity) * progress;
      float fromWeightSum = from.boneWeights[0] + from.boneWeights[1] + from.boneWeights[2];
      float toWeightSum = to.boneWeights[0] + to.boneWeights[1] + to.boneWeights[2];
      // The zero test uses the blended total, so one side's bones alone do not prevent clearing: a
      // from sum of 0 and a to sum of 1.0 at progress 0 gives 0, and every slot is emptied.
      float blendedWeightSum = fromWeightSum + progress * (toWeightSum - fromWeightSum);
      if(0.0F == blendedWeightSum) {
         int[] indices = this.boneIndices;
         int[] indicesAlias = this.boneIndices;
         this.boneIndices[2] = -1;
         indicesAlias[1] = -1;
         indices[0] = -1;
         float[] weights = this.boneWeights;
         float[] weightsAlias = this.boneWeights;
         this.boneWeights[2] = 0.0F;
         weightsAlias[1] = 0.0F;
         weights[0] = 0.0F;
      } else if(from.boneIndices[0] == -1 && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = to.boneIndices[slot];
            if(-1 == this.boneIndices[slot]) {
               this.boneWeights[slot] = 0.0F;
            } else {
               this.boneWeights[slot] = progress * to.boneWeights[slot];
            }
         }
      } else if(-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && to.boneIndices[2] == -1) {
         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = from.boneIndices[slot];
            if(-1 == this.boneIndices[slot]) {
               this.boneWeights[slot] = 0.0F;
            } else {
               this.boneWeights[slot] = (1.0F - progress) * from.boneWeights[slot];
            }
         }
      } else {
         float inverse = 1.0F - progress;
         int count = 0;
         int[] mergedIndices = new int[]{-1, -1, -1, -1, -1, -1};
         float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

         int index;
         for(index = 0; index < 3; ++index) {
            if(from.boneIndices[index] > -1) {
               mergedIndices[count] = from.boneIndices[index];
               mergedWeights[count++] = from.boneWeights[index] * inverse;
            }
         }

         index = count;

         // Bones of to that match no bone of from are appended after from's entries, so count can
         // grow to six.
         for(int slot = 0; slot < 3; ++slot) {
            if(to.boneIndices[slot] > -1) {
               float weight = to.boneWeights[slot] * progress;

               for(int k = 0; k < index; ++k) {
                  if(to.boneIndices[slot] == mergedIndices[k]) {
                     mergedWeights[k] += weight;
                     break;
                  }

                  if(index - 1 == k) {
                     mergedIndices[count] = to.boneIndices[slot];
                     mergedWeights[count++] = weight;
                  }
               }
            }
         }

         // keep the three heaviest bones and rescale them to the full total weight
         if(count > 3) {
            float totalWeight = 0.0F;
            float keptWeight = 0.0F;

            int k;
            for(k = 0; k < count; ++k) {
               totalWeight += mergedWeights[k];
            }

            // After sorting, only the first three entries are written back and the rest are
            // dropped; the scaling below keeps the combined weight unchanged.
            FloatIntSorter.sortByKey(mergedWeights, mergedIndices, 0, count - 1, 303534511);

            for(k = 0; k < 3; ++k) {
               keptWeight += mergedWeights[k];
            }

            float scale = totalWeight / keptWeight;

            for(k = 0; k < 3; ++k) {
               mergedWeights[k] *= scale;
            }
         }

         for(int slot = 0; slot < 3; ++slot) {
            this.boneIndices[slot] = mergedIndices[slot];
            this.boneWeights[slot] = mergedWeights[slot];
         }
      }

   }

   /**
    * Same field-by-field comparison as isEqualTo, without the exception wrapping; the offset is
    * again not compared.
    */
   boolean isSameAs(Model3 other) {
      return other.colour * -1268363967 == -1268363967 * this.colour && this.sizeX == other.sizeX && other.sizeY == this.sizeY && this.sizeZ == other.sizeZ && this.rotationY == other.rotationY && this.rotationX == other.rotationX && other.rotationZ == this.rotationZ && -2025498493 * this.seed == -2025498493 * other.seed && this.frame * -1539389361 == other.frame * -1539389361 && this.texture == other.texture && other.effect == this.effect && this.alpha == other.alpha && other.glow == this.glow && other.brightness == this.brightness && this.shade == other.shade && other.opacity == this.opacity && this.boneIndices[0] == other.boneIndices[0] && this.boneIndices[1] == other.boneIndices[1] && this.boneIndices[2] == other.boneIndices[2] && this.boneWeights[0] == other.boneWeights[0] && other.boneWeights[1] == this.boneWeights[1] && other.boneWeights[2] == this.boneWeights[2];
   }

   /**
    * Reads three floats into rotationX, rotationY and rotationZ in that order.
    */
   public void readRotation(PacketBuffer reader) {
      this.rotationX = reader.readFloat(1050405939);
      this.rotationY = reader.readFloat(-603265696);
      this.rotationZ = reader.readFloat(605131170);
   }

   /**
    * Reads one bone pair into slot 0, like readRootWeight.
    */
   public void readRootBlend(PacketBuffer reader) {
      this.readBoneWeight(reader, 0, (byte)88);
   }

   public RenderNode getEffectValue() {
      return this.effect;
   }

   /**
    * Decodes the stored seed; the byte argument does not affect the result.
    */
   public int getSeedHash(byte dummy) {
      try {
         return -2025498493 * this.seed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.h(" + ')');
      }
   }

   /**
    * Despite the name, this reads a bone index/weight pair into slot 0, not an offset.
    */
   public void readRootOffset(PacketBuffer reader) {
      this.readBoneWeight(reader, 0, (byte)31);
   }

   /**
    * Reads an unsigned short index and a float weight into the given slot. The slot must be 0..2
    * or the array access throws, and since the index is never -1 the slot counts as occupied.
    */
   void readBoneSlot(PacketBuffer reader, int slot) {
      this.boneIndices[slot] = reader.readUnsignedShort(-1207314256);
      this.boneWeights[slot] = reader.readFloat(486948539);
   }

   /**
    * Same read as readBoneSlot: index first, then weight.
    */
   void readBoneSlotAlt(PacketBuffer reader, int slot) {
      this.boneIndices[slot] = reader.readUnsignedShort(-1207314256);
      this.boneWeights[slot] = reader.readFloat(-1530718297);
   }

   /**
    * Same read as readBoneSlot: index first, then weight.
    */
   void readBoneSlotThird(PacketBuffer reader, int slot) {
      this.boneIndices[slot] = reader.readUnsignedShort(-1207314256);
      this.boneWeights[slot] = reader.readFloat(-2084937665);
   }

   /**
    * Same read as readBoneSlot: index first, then weight.
    */
   void readBoneSlotFourth(PacketBuffer reader, int slot) {
      this.boneIndices[slot] = reader.readUnsignedShort(-1207314256);
      this.boneWeights[slot] = reader.readFloat(1086795537);
   }

   /**
    * Same five-value read as readEffect, without the exception wrapping; lineCount is written
    * before getSprite.
    */
   public void readEffectA(PacketBuffer reader, ModelLoader2 scene) {
      int id = reader.readUnsignedShort(-1207314256);
      int x = reader.readSignedShort(-1852664359);
      int y = reader.readSignedShort(-1852664359);
      int z = reader.readSignedShort(-1852664359);
      ResourceCache3.lineCount = reader.readUnsignedShort(-1207314256) * 816245409;
      this.effect = scene.getSprite(id, x, y, z, (byte)-65);
   }

   /**
    * Reads one bone pair into slot 0 only.
    */
   public void readRootScale(PacketBuffer reader) {
      this.readBoneWeight(reader, 0, (byte)57);
   }

   /**
    * Same five-value read as readEffect: id, x, y, z, then the value for lineCount.
    */
   public void readEffectB(PacketBuffer reader, ModelLoader2 scene) {
      int id = reader.readUnsignedShort(-1207314256);
      int x = reader.readSignedShort(-1852664359);
      int y = reader.readSignedShort(-1852664359);
      int z = reader.readSignedShort(-1852664359);
      ResourceCache3.lineCount = reader.readUnsignedShort(-1207314256) * 816245409;
      this.effect = scene.getSprite(id, x, y, z, (byte)-62);
   }

   /**
    * Same five-value read as readEffect; the last unsigned short goes to the static lineCount.
    */
   public void readEffectC(PacketBuffer reader, ModelLoader2 scene) {
      int id = reader.readUnsignedShort(-1207314256);
      int x = reader.readSignedShort(-1852664359);
      int y = reader.readSignedShort(-1852664359);
      int z = reader.readSignedShort(-1852664359);
      ResourceCache3.lineCount = reader.readUnsignedShort(-1207314256) * 816245409;
      this.effect = scene.getSprite(id, x, y, z, (byte)-6);
   }

   /**
    * Same five-value read as readEffect; the effect is replaced by getSprite's result.
    */
   public void readEffectD(PacketBuffer reader, ModelLoader2 scene) {
      int id = reader.readUnsignedShort(-1207314256);
      int x = reader.readSignedShort(-1852664359);
      int y = reader.readSignedShort(-1852664359);
      int z = reader.readSignedShort(-1852664359);
      ResourceCache3.lineCount = reader.readUnsignedShort(-1207314256) * 816245409;
      this.effect = scene.getSprite(id, x, y, z, (byte)-105);
   }

   /**
    * Returns the decoded seed, the same value as getSeed.
    */
   public int getSeedValue() {
      return -2025498493 * this.seed;
   }

   /**
    * Same override logic as applyDelta without the exception wrapping: only fields whose getter is
    * off its marker are overwritten, and colour and sizes are gated on the setting and the shared
    * buffer.
    */
   void applyPartial(ModelLoader2 scene, Checker state) {
      if(ConfigDefinition.sharedCache.setting.getValue((byte)2) == 1 && ChartElement.sharedBuffer.getSize() > 0) {
         if(state.getTypeId(-1917905667) != -1) {
            this.colour = 11879105 * state.getTypeId(-1776732303);
         }

         if(state.getSpeedX((byte)-42) != -1.0F) {
            this.sizeX = state.getSpeedX((byte)38);
         }

         if(state.getSpeedY(1509557885) != -1.0F) {
            this.sizeY = state.getSpeedY(1509557885);
         }

         if(state.getOffsetXB(-40405607) != -1.0F) {
            this.sizeZ = state.getOffsetXB(469621954);
         }
      }

      // The offset values are copied into the existing vector rather than replacing it.
      if(state.getOwner(-888401195) != null) {
         this.offset.setFrom(state.getOwner(-888401195));
      }

      if(state.getModeIdB(-2006037588) != -1) {
         this.seed = -1907378645 * state.getModeIdB(1242086772);
      }

      if(state.getGroupId(388393022) != -1) {
         this.frame = -421310801 * state.getGroupId(589974982);
      }

      if(state.getRateXRaw(-762401807) != -1.0F) {
         this.rotationY = state.getRateXRaw(119413286);
      }

      if(state.getRateY(-2038465053) != -1.0F) {
         this.rotationZ = state.getRateY(-2147354004);
      }

      if(state.getVolume(1499634895) != -1.0F) {
         this.rotationX = state.getVolume(1538911802);
      }

      if(state.getTickCountAlt((byte)-111) != -1) {
         this.texture = scene.getModel(state.getTickCountAlt((byte)-82), (byte)16);
      }

      // The effect is rebuilt through scene.getSprite only when a start tick is present, with
      // getRepeat stored into lineCount first.
      if(state.getStartTick(1616692091) != -1) {
         int startTick = state.getStartTick(-464874070);
         int endTick = state.getEndTick(-1800028158);
         int holdTime = state.getHoldTime((byte)114);
         int lifeTime = state.getLifeTime((byte)1);
         ResourceCache3.lineCount = 816245409 * state.getRepeat(382850146);
         this.effect = scene.getSprite(startTick, endTick, holdTime, lifeTime, (byte)-56);
      }

      // The bone slots are checked independently, so an override can replace slot 1 while slots 0
      // and 2 keep their bones.
      if(state.getSlot(0, -860777128) != -1) {
         this.boneIndices[0] = state.getSlot(0, -1352185013);
         this.boneWeights[0] = state.getSlotValue(0, 406811019);
      }

      if(state.getSlot(1, -1373891312) != -1) {
         this.boneIndices[1] = state.getSlot(1, -1461007529);
         this.boneWeights[1] = state.getSlotValue(1, -1705800274);
      }

      if(state.getSlot(2, -1011537327) != -1) {
         this.boneIndices[2] = state.getSlot(2, -1660240012);
         this.boneWeights[2] = state.getSlotValue(2, -1434717901);
      }

   }

   /**
    * Same override logic as applyDelta and applyPartial; the field mapping and markers are
    * identical.
    */
   void applyOverride(ModelLoader2 scene, Checker state) {
      if(ConfigDefinition.sharedCache.setting.getValue((byte)-17) == 1 && ChartElement.sharedBuffer.getSize() > 0) {
         if(state.getTypeId(-2055030090) != -1) {
            this.colour = 11879105 * state.getTypeId(-447249376);
         }

         if(state.getSpeedX((byte)16) != -1.0F) {
            this.sizeX = state.getSpeedX((byte)31);
         }

         if(state.getSpeedY(1509557885) != -1.0F) {
            this.sizeY = state.getSpeedY(1509557885);
         }

         if(state.getOffsetXB(-1026221158) != -1.0F) {
            this.sizeZ = state.getOffsetXB(-399649202);
         }
      }

      if(state.getOwner(-888401195) != null) {
         this.offset.setFrom(state.getOwner(-888401195));
      }

      if(state.getModeIdB(-1015138190) != -1) {
         this.seed = -1907378645 * state.getModeIdB(127152227);
      }

      if(state.getGroupId(-1488644987) != -1) {
         this.frame = -421310801 * state.getGroupId(641737228);
      }

      // getRateXRaw feeds rotationY, getRateY feeds rotationZ and getVolume feeds rotationX; each
      // applies only when it is not -1.0F.
      if(state.getRateXRaw(-44638371) != -1.0F) {
         this.rotationY = state.getRateXRaw(-779880171);
      }

      if(state.getRateY(-1557246591) != -1.0F) {
         this.rotationZ = state.getRateY(-1946940333);
      }

      if(state.getVolume(2126329528) != -1.0F) {
         this.rotationX = state.getVolume(1999624553);
      }

      if(state.getTickCountAlt((byte)-36) != -1) {
         this.texture = scene.getModel(state.getTickCountAlt((byte)-2), (byte)16);
      }

      if(state.getStartTick(1718590747) != -1) {
         int startTick = state.getStartTick(1667297110);
         int endTick = state.getEndTick(-2083040768);
         int holdTime = state.getHoldTime((byte)124);
         int lifeTime = state.getLifeTime((byte)1);
         ResourceCache3.lineCount = 816245409 * state.getRepeat(1205682631);
         this.effect = scene.getSprite(startTick, endTick, holdTime, lifeTime, (byte)-80);
      }

      // Each slot's index and weight come from the override together, so they stay paired.
      if(state.getSlot(0, -1726342299) != -1) {
         this.boneIndices[0] = state.getSlot(0, -1090420699);
         this.boneWeights[0] = state.getSlotValue(0, -294229924);
      }

      if(state.getSlot(1, -649751242) != -1) {
         this.boneIndices[1] = state.getSlot(1, -1669029079);
         this.boneWeights[1] = state.getSlotValue(1, 798508901);
      }

      if(state.getSlot(2, -1835581455) != -1) {
         this.boneIndices[2] = state.getSlot(2, -510099017);
         this.boneWeights[2] = state.getSlotValue(2, -1830507800);
      }

   }

   /**
    * Despite the name, this reads three floats into the rotation fields in X, Y, Z order, the same
    * as readRotation, with the exception wrapping.
    */
   public void readOffset(PacketBuffer reader, int dummy) {
      try {
         this.rotationX = reader.readFloat(-758312329);
         this.rotationY = reader.readFloat(-1656903118);
         this.rotationZ = reader.readFloat(-576159765);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.q(" + ')');
      }
   }

   /**
    * Same full comparison as isEqualTo: decoded ints, floats with ==, and texture and effect by
    * reference, with the offset not compared.
    */
   boolean isIdenticalTo(Model3 other) {
      return other.colour * -1268363967 == -1268363967 * this.colour && this.sizeX == other.sizeX && other.sizeY == this.sizeY && this.sizeZ == other.sizeZ && this.rotationY == other.rotationY && this.rotationX == other.rotationX && other.rotationZ == this.rotationZ && -2025498493 * this.seed == -2025498493 * other.seed && this.frame * -1539389361 == other.frame * -1539389361 && this.texture == other.texture && other.effect == this.effect && this.alpha == other.alpha && other.glow == this.glow && other.brightness == this.brightness && this.shade == other.shade && other.opacity == this.opacity && this.boneIndices[0] == other.boneIndices[0] && this.boneIndices[1] == other.boneIndices[1] && this.boneIndices[2] == other.boneIndices[2] && this.boneWeights[0] == other.boneWeights[0] && other.boneWeights[1] == this.boneWeights[1] && other.boneWeights[2] == this.boneWeights[2];
   }

   /**
    * Allocates the bone arrays and sets the shading floats before readFrom, then lets readFrom
    * fill colour, sizes, offset, seed, frame and texture. The rotations keep Java's 0.0F and
    * effect stays null, unlike the no-arg constructor, which uses initDefaults' 1.0, 0.25, 1.0 and
    * ModelLoader2.sprite.
    */
   public Model3(PacketBuffer reader, ModelLoader2 scene) {
      try {
         this.alpha = 1.0F;
         this.glow = 0.0F;
         this.brightness = 1.0F;
         this.shade = 0.0F;
         this.opacity = 1.0F;
         this.boneIndices = new int[]{-1, -1, -1};
         this.boneWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.readFrom(reader, scene, -1235378091);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.<init>(" + ')');
      }
   }

   public RenderNode getEffectHandle() {
      return this.effect;
   }

   /**
    * Pops two ints off the script's int stack. The stack pointer is lowered by a raw scaled step,
    * then the entries at the decoded pointer and pointer + 1 are stored in scaled form into
    * contourD and contourE, and finally Helper.invalidate is called on the state. The order
    * matters: the pointer must drop before the reads so that they address the popped entries.
    */
   static final void popState(ClientState state, ItemContainer container, ScriptState script, int dummy) {
      try {
         script.stackPointer -= -488956642;
         state.contourD = 1490513279 * script.intStack[-1658466193 * script.stackPointer];
         state.contourE = script.intStack[1 + -1658466193 * script.stackPointer] * -477294941;
         Helper.invalidate(state, -985184619);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vv.fk(" + ')');
      }
   }
}
