/*
 * Covers two things. A static builder makes a flat three-ring disc shaded between two colours,
 * caches the base mesh, and fits a copy to another model's footprint. A static pool recycles small
 * records holding height, variant, width, stamp and flags. acquire takes one or creates one, and
 * setLimit, clear and reset give one back, all under a lock on the current pool array. The getters
 * multiply the stored fields back by constants, and several return the same field under different
 * names.
 */
package unnamed;

final public class PooledObjectInfo extends AbstractModeSource {
   /**
    * Like height, width, stamp and flags, stored multiplied by a constant in acquire and
    * multiplied back by the getters.
    */
   int variant;
   static int poolCount = 0;
   // The most instances the pool holds; stored multiplied by -268731549, read by -967713205.
   static int poolCapacity;
   long stamp;
   int width;
   int height;
   static PooledObjectInfo[] pool = new PooledObjectInfo[0];
   int flags;

   // Builds a flat model of concentric rings fitted to the source model's bounds; the base mesh is cached by size and colours
   public static Model buildModel(Canvas2 canvas, int offsetX, int rotationA, int rotationB, int offsetY, int sizeLevel, Model source, int hueA, int hueB, int lightA, int lightB, ModelModifier animator, byte extra) {
      try {
         // A null source returns null before the cache is consulted.
         if(source == null) {
            return null;
         } else {
            int modelFlags = 2055;
            if(animator != null) {
               // With an animator, its draw flags are OR-ed into the base set, and & -513 then
               // clears bit 0x200.
               modelFlags = (modelFlags | animator.getDrawFlags(-2119558409)) & -513;
            }

            // Packs the inputs into one key: hueB from bit 48, hueA from bit 32, lightB from bit
            // 24, lightA from bit 16, and sizeLevel in the low bits. Example: sizeLevel 2 and
            // lightA 1, all others 0, gives 0x10002.
            long cacheKey = ((long)hueB << 48) + ((lightB << 24) + ((lightA << 16) + sizeLevel) + ((long)hueA << 32));
            Model model = null;
            synchronized(ModelFactory.cache) {
               model = (Model)ModelFactory.cache.get(cacheKey);
            }

            // A cached mesh is used only when measureHeight of its flags against the wanted flags
            // is 0. Otherwise the mesh is rebuilt, after merging the cached flags in through
            // measureWidth.
            if(model == null || canvas.measureHeight(model.getFlags(), modelFlags) != 0) {
               if(model != null) {
                  modelFlags = canvas.measureWidth(modelFlags, model.getFlags());
               }

               int edges;
               // sizeLevel 1 to 4 picks 9, 12, 15 or 18 segments per ring. Any other value,
               // including 0 or a negative one, picks 21.
               if(1 == sizeLevel) {
                  edges = 9;
               } else if(sizeLevel == 2) {
                  edges = 12;
               } else if(sizeLevel == 3) {
                  edges = 15;
               } else if(4 == sizeLevel) {
                  edges = 18;
               } else {
                  edges = 21;
               }

               byte ringCount = 3;
               int[] ringRadii = new int[]{64, 96, 128};
               // One centre vertex plus one vertex per segment per ring. Faces are one fan
               // triangle per segment, plus two triangles per segment for each outer band.
               // Example: sizeLevel 2 gives 12 segments, 37 vertices and 60 faces.
               int vertexBudget = edges * ringCount + 1;
               int faceBudget = edges * ringCount * 2 - edges;
               MeshBuilder builder = new MeshBuilder(vertexBudget, faceBudget, 0);
               int centerVertex = builder.findOrAddVertex(0, 0, 0);
               int[][] ringVertices = new int[ringCount][edges];

               int edge;
               int step;
               for(edge = 0; edge < ringCount; ++edge) {
                  int rx = ringRadii[edge];
                  int rz = ringRadii[edge];

                  for(step = 0; step < edges; ++step) {
                     // Segment angles are spread evenly below 16384, and >> 14 divides each
                     // radius-times-table product by 16384. Example: 12 segments, step 3 gives
                     // angle 4096.
                     int angle = step * 16384 / edges;
                     int px = rx * TrigTable.sinTable[angle] >> 14;
                     int pz = rz * TrigTable.cosTable[angle] >> 14;
                     ringVertices[edge][step] = builder.findOrAddVertex(px, 0, pz);
                  }
               }

               for(edge = 0; edge < ringCount; ++edge) {
                  // Each ring takes the blend weight, out of 256, at the middle of its band. With
                  // 3 rings the weights are 42, 128 and 213, so colours move from the A values
                  // toward the B values going outward.
                  int blend = (256 * edge + 128) / ringCount;
                  int blendInv = 256 - blend;
                  byte lightness = (byte)(lightA * blendInv + blend * lightB >> 8);
                  // The 16-bit colour is mixed field by field: masks 127, 896 and 64512 select
                  // bits 0-6, 7-9 and 10-15. Each mixed field is masked to that field shifted left
                  // 8 so carries stay inside it, and the sum is shifted back down by 8.
                  int shade = (short)((blendInv * (hueA & 896) + (hueB & 896) * blend & 229376) + (blendInv * (hueA & 64512) + (hueB & 64512) * blend & 16515072) + ((hueA & 127) * blendInv + blend * (hueB & 127) & 32512) >> 8);

                  for(step = 0; step < edges; ++step) {
                     // Ring 0 is a fan around the centre. Each outer ring joins the previous one
                     // with two triangles per segment, and (1 + step) % edges closes the last
                     // segment onto vertex 0.
                     if(0 == edge) {
                        builder.addFaceDetailed(centerVertex, ringVertices[0][(1 + step) % edges], ringVertices[0][step], (byte)1, (byte)-1, (short)shade, lightness, (short)-1);
                     } else {
                        builder.addFaceDetailed(ringVertices[edge - 1][step], ringVertices[edge - 1][(1 + step) % edges], ringVertices[edge][(1 + step) % edges], (byte)1, (byte)-1, (short)shade, lightness, (short)-1);
                        builder.addFaceDetailed(ringVertices[edge - 1][step], ringVertices[edge][(1 + step) % edges], ringVertices[edge][step], (byte)1, (byte)-1, (short)shade, lightness, (short)-1);
                     }
                  }
               }

               // The new model is stored under the same key, so later calls with equal inputs and
               // compatible flags skip the rebuild.
               model = canvas.createGlyphCache(builder, modelFlags, 974661169 * ModelFactory.seed, 64, 768);
               synchronized(ModelFactory.cache) {
                  ModelFactory.cache.put(model, cacheKey);
               }
            }

            // The unit disc is scaled to half the source's X and Z extents, with Y scale 128, and
            // moved to the source's centre. Example: minX -100 and maxX 300 give X scale 200 and X
            // centre 100.
            int minX = source.getMinX();
            int maxX = source.getMaxX();
            int minZ = source.getMinZ();
            int maxZ = source.getMaxZ();
            Model result;
            if(animator != null) {
               result = model.copy((byte)3, modelFlags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
               // The animator receives the disc only after it has been sized and placed.
               animator.drawPrimary(result, 25096163);
            } else {
               result = model.copy((byte)3, modelFlags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(maxX + minX >> 1, 0, maxZ + minZ >> 1);
            }

            // Rotations and the lift are applied only when nonzero, in the order Y rotation, X
            // rotation, then Y offset.
            if(0 != rotationA) {
               result.rotateY(rotationA);
            }

            if(0 != rotationB) {
               result.rotateX(rotationB);
            }

            if(offsetY != 0) {
               result.translate(0, offsetY, 0);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.p(").append(')').toString());
      }
   }

   PooledObjectInfo() {}

   @Override
   public final int getPriority(byte priority) {
      try {
         return this.height * -431454947;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.p(").append(')').toString());
      }
   }

   @Override
   public final long getTimeAt(int index) {
      try {
         return 2560830643117074003L * this.stamp;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.q(").append(')').toString());
      }
   }

   @Override
   public final int getAlpha(int index) {
      try {
         // Returns the stored width, the same field getYValue returns.
         return 1908333107 * this.width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.a(").append(')').toString());
      }
   }

   // Returns this instance to the pool if there is room
   @Override
   public void setLimit(int limit) {
      try {
         synchronized(pool) {
            // The room check and the store run inside one lock on the pool array.
            if(-2041922933 * poolCount < PooledObjectInfo.poolCapacity * -967713205 - 1) {
               pool[(poolCount -= 1366532829) * -2041922933 - 1] = this;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.u(").append(')').toString());
      }
   }

   @Override
   public int getYValue() {
      return width * 1908333107;
   }

   /**
    * Resets the count to 0 and replaces the array, so instances pooled in the old array are no
    * longer reachable through the pool.
    */
   public static void resizePool(int size) {
      PooledObjectInfo.poolCapacity = -268731549 * size;
      pool = new PooledObjectInfo[size];
      poolCount = 0;
   }

   /**
    * Identical to resizePool.
    */
   public static void reallocPool(int size) {
      PooledObjectInfo.poolCapacity = -268731549 * size;
      pool = new PooledObjectInfo[size];
      poolCount = 0;
   }

   @Override
   public int getWidthValue() {
      return -431454947 * height;
   }

   @Override
   public int getMax() {
      return -555297015 * this.flags;
   }

   @Override
   public int getLength2() {
      // Returns the stored variant, as getDepth does.
      return 1321924241 * this.variant;
   }

   @Override
   public final int getDepth(int index) {
      try {
         return 1321924241 * this.variant;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.d(").append(')').toString());
      }
   }

   @Override
   public long getKey() {
      // Returns the stored stamp by way of getTime.
      return this.getTime();
   }

   @Override
   public long getTime() {
      return 2560830643117074003L * this.stamp;
   }

   @Override
   public int getIndexValue() {
      return -555297015 * this.flags;
   }

   @Override
   public void clear() {
      // Returns this instance to the pool under the same room check as setLimit.
      synchronized(pool) {
         if(-2041922933 * poolCount < PooledObjectInfo.poolCapacity * -967713205 - 1) {
            pool[(poolCount -= 1366532829) * -2041922933 - 1] = this;
         }

      }
   }

   @Override
   public int getOrder() {
      // Returns the stored flags, as getIndexValue, getMax and getOffset do.
      return this.getIndexValue();
   }

   @Override
   public void reset() {
      // Another identical return-to-pool path.
      synchronized(pool) {
         if(-2041922933 * poolCount < PooledObjectInfo.poolCapacity * -967713205 - 1) {
            pool[(poolCount -= 1366532829) * -2041922933 - 1] = this;
         }

      }
   }

   @Override
   public final int getOffset(int index) {
      try {
         return -555297015 * this.flags;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anf.i(").append(')').toString());
      }
   }

   // Takes an instance from the pool, or creates one when the pool is empty
   static PooledObjectInfo acquire(int height, int variant, int width, long stamp, int flags) {
      // The take and the field refill happen in one locked section, so two threads cannot receive
      // the same pooled instance.
      synchronized(pool) {
         PooledObjectInfo result;
         if(poolCount * -2041922933 == 0) {
            result = new PooledObjectInfo();
         } else {
            result = pool[(poolCount -= -1366532829) * -2041922933];
         }

         // Every field is overwritten, so no value from an instance's earlier use survives.
         result.height = height * 517498165;
         result.variant = variant * 219122289;
         result.width = width * 2041557243;
         result.stamp = stamp * -1958326776531939877L;
         result.flags = flags * -112597191;
         return result;
      }
   }

}
