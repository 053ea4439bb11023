/*
 * Represents one placed scene object and keeps its model, its pending stack and its hit-test data
 * in step. The constructor looks up the object definition, builds a flag mask, calls loadModelData
 * once, and keeps both halves of the returned pair: the model as the key and the pending stack as
 * the value. Every model-building variant picks its grids the same way. A mirrored object takes
 * secondaryGrids at the inherited flags index, with heightMaps[0] as the next grid; any other
 * object takes heightMaps at flags, with the grid one level up as the next grid. The attach and
 * detach overrides hand the pending stack to mapData once, then clear it. Hit tests use the
 * definition's clipShape when it has one and fall back to the model. The bounds object is built
 * lazily and then cached.
 */
package unnamed;

/**
 * A placed scene object holds its scaled definition id, type and rotation, mirror and state flags,
 * one model, and a stack still waiting to be run. Many overrides here share the same body and
 * differ only in error wrapping or in the trailing constant they pass.
 */
public class SceneObject extends SceneTile implements ItemRef {
   /**
    * Stored as a byte. It goes unchanged into every buildModel call and is returned by both
    * getRotation overloads.
    */
   final byte rotation;
   /**
    * Set once in the constructor. It switches grid selection to secondaryGrids, and it forces both
    * animated and loaded to false.
    */
   final boolean mirrored;
   final int sceneId;
   /**
    * Starts as the constructor's flaggedLarge argument. If true at construction, bit 0x10000 is
    * added to the model flags. updateEntry, initTiles, clearLinks and resetTiles set it false and
    * strip that bit from the model. canStep, isReachable and isLocked return it.
    */
   boolean active;
   /**
    * Computed once in the constructor and passed to LoadingScreen.acquireBuffer by the three
    * PathWalker getters.
    */
   boolean animated;
   final byte type;
   ObjectLoader objectLoader;
   /**
    * Each entry is the matching BIT_VALUES entry shifted left by four (1 to 16, 8 to 128). The
    * selectMask helpers index both arrays with rotation & 3, so only four slots are ever read.
    */
   static final int[] FLAG_BITS = new int[]{16, 32, 64, 128};
   static final int[] BIT_VALUES = new int[]{1, 2, 4, 8};
   Model model;
   /**
    * Assigned only by the four lazy CircleBounds getters, and nothing in this class resets it. It
    * therefore reflects the model and position seen on the first call.
    */
   CircleBounds cachedSprite;
   /**
    * Fixed at construction. When true, a detach or attach call made after pendingModel has been
    * consumed rebuilds the model data to obtain a fresh stack.
    */
   boolean loaded;
   /**
    * Holds the value half of the construction-time pair. The first attach or detach call takes it
    * and sets it to null, so it is handed out at most once.
    */
   StackOpcodes pendingModel;

   @Override
   boolean isSolidAt(int dummy) {
      try {
         // A missing model counts as true; otherwise the result is the inverse of isIdleModel.
         return this.model != null ? !this.model.isIdleModel() : true;
      } catch (RuntimeException e) {
         // The wrapper tag names this method; the same pattern repeats in every wrapped override
         // below.
         throw ErrorWrapper.wrapError(e, "ago.bp(" + ')');
      }
   }

   @Override
   void unlinkTile(Canvas2 canvas) {
   }

   @Override
   void updateEntry(int dummy) {
      try {
         this.active = false;
         if (this.model != null) {
            // -65537 is the complement of 0x10000, so only the bit that the constructor adds for
            // active objects is cleared and every other model flag is kept.
            this.model.setFlags(this.model.getFlags() & -65537);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.gh(" + ')');
      }
   }

   ObjectPair buildModelDataD(Canvas2 canvas, int renderFlags, boolean loadPending) {
      // The stored id is decoded with the multiplier before lookup; the second argument is a fixed
      // constant that differs among the build variants.
      ObjectDef def = this.objectLoader.getOrLoadObject(-1275609627 * this.sceneId, -1857640715);
      TileGrid grid;
      TileGrid nextGrid;
      // Worked example: with flags 1 and not mirrored, grid is heightMaps[1] and nextGrid is
      // heightMaps[2]. With flags 3 there is no level above, so nextGrid is null. A mirrored
      // object at flags 2 uses secondaryGrids[2] with heightMaps[0].
      if (this.mirrored) {
         grid = this.mapData.secondaryGrids[this.flags];
         nextGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if (this.flags < 3) {
            nextGrid = this.mapData.heightMaps[1 + this.flags];
         } else {
            nextGrid = null;
         }
      }

      // The float position is truncated by the int casts, so fractional coordinates are dropped
      // before model building.
      Vector3 pos = this.getTransform().vector;
      // Same arguments as loadModelData except for the trailing constant. The null is passed in
      // the same slot by every variant.
      return def.buildModel(canvas, renderFlags, this.type, this.rotation, grid, nextGrid, (int)pos.vx, (int)pos.vy, (int)pos.vz, loadPending, null, -1915057625);
   }

   /**
    * Body matches buildModelDataD line for line; only the lookup and trailing constants differ.
    */
   ObjectPair buildModelDataB(Canvas2 canvas, int renderFlags, boolean loadPending) {
      ObjectDef def = this.objectLoader.getOrLoadObject(this.sceneId * -1275609627, -1526387938);
      TileGrid grid;
      TileGrid nextGrid;
      if (this.mirrored) {
         grid = this.mapData.secondaryGrids[this.flags];
         nextGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if (this.flags < 3) {
            nextGrid = this.mapData.heightMaps[1 + this.flags];
         } else {
            nextGrid = null;
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, renderFlags, this.type, this.rotation, grid, nextGrid, (int)pos.vx, (int)pos.vy, (int)pos.vz, loadPending, null, 56368386);
   }

   @Override
   public void attachPendingAlt(Canvas2 canvas, int dummy) {
      try {
         Object unusedRef = null;
         StackOpcodes stack;
         // Three cases. If nothing is pending and loaded is true, the data is rebuilt with flag
         // 0x40000 and loadPending true, and only its stack half is used. If a stack is pending,
         // it is taken and the field cleared. If nothing is pending and loaded is false, stack
         // stays null and no effect is queued.
         if (null == this.pendingModel && this.loaded) {
            ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
            stack = data != null ? (StackOpcodes)data.value : null;
         } else {
            stack = this.pendingModel;
            this.pendingModel = null;
         }

         // The position is read after the stack is resolved; only x and z are passed on, and the y
         // component is dropped.
         Vector3 pos = this.getTransform().vector;
         if (null != stack) {
            // The attachPendingAlt overloads use queueEffect, while every detach variant uses
            // playEffect with the same arguments.
            this.mapData.queueEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, 1503963355);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.u(" + ')');
      }
   }

   /**
    * Returns a BIT_VALUES entry when rangeId matches neither scaled HIDDEN nor scaled ACTIVE id,
    * else a FLAG_BITS entry. Example: rotation 5 gives index 1, so the result is 2 or 32. A
    * negative rotation such as -1 masks to 3 and stays in range.
    */
   static int selectMaskFirst(int rangeId, int rotation) {
      return -307609735 * Ranges.HIDDEN.id != rangeId && rangeId != Ranges.ACTIVE.id * -307609735 ? BIT_VALUES[rotation & 3] : FLAG_BITS[rotation & 3];
   }

   /**
    * Identical to selectMaskFirst, including the scaled range comparisons.
    */
   static int selectMaskSecond(int rangeId, int rotation) {
      return -307609735 * Ranges.HIDDEN.id != rangeId && rangeId != Ranges.ACTIVE.id * -307609735 ? BIT_VALUES[rotation & 3] : FLAG_BITS[rotation & 3];
   }

   /**
    * The one build variant that the rest of this class calls. The constructor, the attach and
    * detach methods and both model getters all go through it; its int argument is not read.
    */
   ObjectPair loadModelData(Canvas2 canvas, int renderFlags, boolean loadPending, int dummy) {
      try {
         ObjectDef def = this.objectLoader.getOrLoadObject(this.sceneId * -1275609627, -1730202962);
         TileGrid grid;
         TileGrid nextGrid;
         if (this.mirrored) {
            grid = this.mapData.secondaryGrids[this.flags];
            nextGrid = this.mapData.heightMaps[0];
         } else {
            grid = this.mapData.heightMaps[this.flags];
            if (this.flags < 3) {
               // The next grid is one level above the current plane, so plane 3 has none and
               // receives null.
               nextGrid = this.mapData.heightMaps[this.flags + 1];
            } else {
               nextGrid = null;
            }
         }

         Vector3 pos = this.getTransform().vector;
         // The returned pair carries the model as key and the pending stack as value. Callers cast
         // each half and treat a null pair as having neither.
         return def.buildModel(canvas, renderFlags, this.type, this.rotation, grid, nextGrid, (int)pos.vx, (int)pos.vy, (int)pos.vz, loadPending, null, 255103485);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.br(" + ')');
      }
   }

   @Override
   public void detachPendingAlt(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -620640840);
      }

   }

   /**
    * The two models are merged only when both sides are SceneObject or SceneLocation instances and
    * both models are non-null. Any other tile type, or a missing model, leaves both untouched.
    */
   @Override
   void connectTiles(Canvas2 canvas, final TileScene other, final int offsetX, final int offsetY, final int offsetZ, boolean blend) {
      if (other instanceof SceneObject) {
         SceneObject otherObject = (SceneObject)other;
         if (this.model != null && null != otherObject.model) {
            this.model.mergeWith(otherObject.model, offsetX, offsetY, offsetZ, blend);
         }
      } else if (other instanceof SceneLocation) {
         SceneLocation location = (SceneLocation)other;
         if (null != this.model && null != location.model) {
            this.model.mergeWith(location.model, offsetX, offsetY, offsetZ, blend);
         }
      }

   }

   @Override
   boolean canPlaceAt(Canvas2 canvas, int x, int y, int dummy) {
      try {
         // A definition clipShape takes priority: the canvas tests the point against it with this
         // object's matrix and no model is built.
         ProjectedBounds2 bounds = this.objectLoader.getOrLoadObject(this.sceneId * -1275609627, -2060151700).clipShape;
         if (bounds != null) {
            return canvas.intersects(x, y, this.getMatrix(), bounds, (byte)-53);
         } else {
            // Without a clipShape, a model is fetched with flag 0x20000. It is the stored model if
            // that one satisfies the canvas check; otherwise it is a freshly built one. A null
            // model means no hit.
            Model hitModel = this.getModelFor(canvas, 131072, 1821297011);
            return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0) : false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.ge(" + ')');
      }
   }

   ObjectPair buildModelDataC(Canvas2 canvas, int renderFlags, boolean loadPending) {
      // Same grid selection and build call as the other variants; only the constants differ.
      ObjectDef def = this.objectLoader.getOrLoadObject(this.sceneId * -1275609627, -1931075804);
      TileGrid grid;
      TileGrid nextGrid;
      if (this.mirrored) {
         grid = this.mapData.secondaryGrids[this.flags];
         nextGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if (this.flags < 3) {
            nextGrid = this.mapData.heightMaps[1 + this.flags];
         } else {
            nextGrid = null;
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, renderFlags, this.type, this.rotation, grid, nextGrid, (int)pos.vx, (int)pos.vy, (int)pos.vz, loadPending, null, -1538374567);
   }

   @Override
   public CircleBounds getPathAt(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      if (this.cachedSprite == null) {
         // The model is requested with render flags 0. Because the result is cached in
         // cachedSprite, later changes to the model or transform do not refresh it.
         this.cachedSprite = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.getModelFor(canvas, 0, 1225696560), (byte)10);
      }

      return this.cachedSprite;
   }

   @Override
   public CircleBounds getTileInfo(Canvas2 canvas, int dummy) {
      try {
         Vector3 pos = this.getTransform().vector;
         if (this.cachedSprite == null) {
            // Same lazy build as getPathAt but wrapped; all four getters share the cachedSprite
            // field, so whichever runs first decides its contents.
            this.cachedSprite = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.getModelFor(canvas, 0, 1219664726), (byte)10);
         }

         return this.cachedSprite;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.fj(" + ')');
      }
   }

   @Override
   public int getId(int dummy) {
      try {
         // Applies the decode multiplier that pairs with the constructor's encoding.
         return this.sceneId * -1275609627;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.p(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.sceneId * -1275609627;
   }

   @Override
   public boolean canInteract(int dummy) {
      try {
         // Unconditionally true; the try block cannot throw.
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.e(" + ')');
      }
   }

   @Override
   public void attachPendingAlt(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Same three-way choice as the other attach overload, with a different trailing constant to
      // queueEffect.
      if (null == this.pendingModel && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (null != stack) {
         this.mapData.queueEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, 987429469);
      }

   }

   @Override
   void reconnectTiles(Canvas2 canvas, final TileScene other, final int offsetX, final int offsetY, final int offsetZ, boolean blend) {
      // Body matches connectTiles.
      if (other instanceof SceneObject) {
         SceneObject otherObject = (SceneObject)other;
         if (this.model != null && null != otherObject.model) {
            this.model.mergeWith(otherObject.model, offsetX, offsetY, offsetZ, blend);
         }
      } else if (other instanceof SceneLocation) {
         SceneLocation location = (SceneLocation)other;
         if (null != this.model && null != location.model) {
            this.model.mergeWith(location.model, offsetX, offsetY, offsetZ, blend);
         }
      }

   }

   @Override
   void linkTiles(Canvas2 canvas, final TileScene other, final int offsetX, final int offsetY, final int offsetZ, boolean blend, int dummy) {
      try {
         // Wrapped copy of connectTiles; the trailing int is not read.
         if (other instanceof SceneObject) {
            SceneObject otherObject = (SceneObject)other;
            if (this.model != null && null != otherObject.model) {
               this.model.mergeWith(otherObject.model, offsetX, offsetY, offsetZ, blend);
            }
         } else if (other instanceof SceneLocation) {
            SceneLocation location = (SceneLocation)other;
            if (null != this.model && null != location.model) {
               this.model.mergeWith(location.model, offsetX, offsetY, offsetZ, blend);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.gs(" + ')');
      }
   }

   /**
    * Another copy of the grid selection and build call, differing only in constants.
    */
   ObjectPair buildModelDataA(Canvas2 canvas, int renderFlags, boolean loadPending) {
      ObjectDef def = this.objectLoader.getOrLoadObject(this.sceneId * -1275609627, -1841727690);
      TileGrid grid;
      TileGrid nextGrid;
      if (this.mirrored) {
         grid = this.mapData.secondaryGrids[this.flags];
         nextGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if (this.flags < 3) {
            nextGrid = this.mapData.heightMaps[1 + this.flags];
         } else {
            nextGrid = null;
         }
      }

      Vector3 pos = this.getTransform().vector;
      return def.buildModel(canvas, renderFlags, this.type, this.rotation, grid, nextGrid, (int)pos.vx, (int)pos.vy, (int)pos.vz, loadPending, null, -1490066386);
   }

   @Override
   void setTileFlag(Canvas2 canvas, int dummy) {
      // Does nothing; the empty try only keeps the wrapping shape.
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.gb(" + ')');
      }
   }

   Model getModelFor(Canvas2 canvas, int renderFlags, int dummy) {
      try {
         // The stored model is reused only when canvas.measureHeight returns 0 for its flags
         // against the requested ones. Otherwise a fresh model is built with loadPending false and
         // returned without being stored, so repeated calls rebuild each time.
         if (this.model != null && canvas.measureHeight(this.model.getFlags(), renderFlags) == 0) {
            return this.model;
         } else {
            ObjectPair data = this.loadModelData(canvas, renderFlags, false, 2017259353);
            // On the rebuild path only the model half of the pair is used, and a null pair gives
            // null.
            return data != null ? (Model)data.key : null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.bw(" + ')');
      }
   }

   @Override
   public void detachPendingAlt(Canvas2 canvas, int dummy) {
      try {
         Object unusedRef = null;
         StackOpcodes stack;
         // Wrapped copy of detachPendingAlt; the trailing playEffect constant differs.
         if (this.pendingModel == null && this.loaded) {
            ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
            stack = data != null ? (StackOpcodes)data.value : null;
         } else {
            stack = this.pendingModel;
            this.pendingModel = null;
         }

         Vector3 pos = this.getTransform().vector;
         if (stack != null) {
            this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -1869306628);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.w(" + ')');
      }
   }

   static int selectMaskThird(int rangeId, int rotation) {
      // Third identical copy of the mask selection.
      return -307609735 * Ranges.HIDDEN.id != rangeId && rangeId != Ranges.ACTIVE.id * -307609735 ? BIT_VALUES[rotation & 3] : FLAG_BITS[rotation & 3];
   }

   @Override
   public void detachPendingB(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Same consume-or-rebuild logic as the other detach variants.
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -797685554);
      }

   }

   @Override
   public boolean canInteract() {
      return true;
   }

   @Override
   PathWalker findLayerAt(Canvas2 canvas, byte dummy) {
      try {
         // With no model, null is returned before any buffer is acquired or the matrix is read.
         if (this.model == null) {
            return null;
         } else {
            final Matrix4 matrix = this.getMatrix();
            // The buffer is acquired before the transform work, but the returned walker is the
            // acquired object itself; the transforms write into slots[0] rather than into it.
            final PathWalker walker = LoadingScreen.acquireBuffer(this.animated, (byte)-55);
            final ProjectedBounds2 bounds = this.objectLoader.getOrLoadObject(-1275609627 * this.sceneId, -1868715225).clipShape;
            if (null != bounds) {
               // With a clipShape, the model is transformed without bounds output and the canvas
               // samples the shape into slots[0]. Without one, the model writes its own bounds
               // into slots[0].
               this.model.applyTransform(matrix, (ProjectedBounds)null, 0);
               canvas.sampleInto(matrix, this.slots[0], bounds);
            } else {
               this.model.applyTransform(matrix, this.slots[0], 0);
            }

            return walker;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.fw(" + ')');
      }
   }

   @Override
   public void detachPendingC(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Same consume-or-rebuild choice; only the playEffect constant differs.
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -1136275709);
      }

   }

   @Override
   public boolean isDynamicLoad(int dummy) {
      try {
         // Returns the construction-time loaded flag.
         return this.loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.q(" + ')');
      }
   }

   @Override
   boolean isEmpty() {
      // A missing model counts as false; otherwise the result is the model's isBoundsReady.
      return null != this.model ? this.model.isBoundsReady() : false;
   }

   @Override
   void initTiles() {
      // Same reset as updateEntry: deactivate, then clear bit 0x10000 on the model.
      this.active = false;
      if (null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   public void detachPendingD(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Identical logic to detachPendingB apart from the constant.
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -1836481244);
      }

   }

   @Override
   public CircleBounds findTileAt(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      if (this.cachedSprite == null) {
         // Third copy of the lazy bounds getter; it shares the same cache.
         this.cachedSprite = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.getModelFor(canvas, 0, 956985087), (byte)10);
      }

      return this.cachedSprite;
   }

   @Override
   boolean isBlockedAt(byte dummy) {
      try {
         // Same test as isEmpty, wrapped.
         return null != this.model ? this.model.isBoundsReady() : false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.bu(" + ')');
      }
   }

   @Override
   public CircleBounds getRouteAt(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      if (this.cachedSprite == null) {
         // Fourth copy of the lazy bounds getter.
         this.cachedSprite = NewsFetcher.createNewsEntry((int)pos.vx, (int)pos.vy, (int)pos.vz, this.getModelFor(canvas, 0, 1582644270), (byte)10);
      }

      return this.cachedSprite;
   }

   @Override
   public int getType() {
      // The byte field widens to int, so a type above 127 given to the constructor comes back
      // negative.
      return this.type;
   }

   @Override
   public int getType(int dummy) {
      try {
         return this.type;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.d(" + ')');
      }
   }

   @Override
   void clearLinks() {
      // Same reset as initTiles.
      this.active = false;
      if (null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   PathWalker getSlotAt(Canvas2 canvas) {
      if (this.model == null) {
         return null;
      } else {
         final Matrix4 matrix = this.getMatrix();
         // Same as findLayerAt without error wrapping.
         final PathWalker walker = LoadingScreen.acquireBuffer(this.animated, (byte)-60);
         final ProjectedBounds2 bounds = this.objectLoader.getOrLoadObject(-1275609627 * this.sceneId, -1700645200).clipShape;
         if (null != bounds) {
            this.model.applyTransform(matrix, (ProjectedBounds)null, 0);
            canvas.sampleInto(matrix, this.slots[0], bounds);
         } else {
            this.model.applyTransform(matrix, this.slots[0], 0);
         }

         return walker;
      }
   }

   @Override
   void resetTiles() {
      // Same reset as initTiles.
      this.active = false;
      if (null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   public int getPlaneOffset(byte dummy) {
      try {
         // The model's vertex count, or 0 with no model. getHeight, getDepth and getWidth return
         // the same value.
         return this.model != null ? this.model.getVertexCount() : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.bd(" + ')');
      }
   }

   @Override
   public int getHeight() {
      return this.model != null ? this.model.getVertexCount() : 0;
   }

   @Override
   PathWalker getLayerAt(Canvas2 canvas) {
      if (this.model == null) {
         return null;
      } else {
         final Matrix4 matrix = this.getMatrix();
         final PathWalker walker = LoadingScreen.acquireBuffer(this.animated, (byte)-78);
         // Same as getSlotAt, differing only in constants.
         final ProjectedBounds2 bounds = this.objectLoader.getOrLoadObject(-1275609627 * this.sceneId, -1823806898).clipShape;
         if (null != bounds) {
            this.model.applyTransform(matrix, (ProjectedBounds)null, 0);
            canvas.sampleInto(matrix, this.slots[0], bounds);
         } else {
            this.model.applyTransform(matrix, this.slots[0], 0);
         }

         return walker;
      }
   }

   @Override
   public int getDepth() {
      return this.model != null ? this.model.getVertexCount() : 0;
   }

   @Override
   public int getRotation(byte dummy) {
      try {
         return this.rotation;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.a(" + ')');
      }
   }

   @Override
   boolean canMoveHere() {
      // Same rule as isSolidAt: no model means true.
      return this.model != null ? !this.model.isIdleModel() : true;
   }

   @Override
   public int getIdB() {
      // Same decoded id as getId.
      return this.sceneId * -1275609627;
   }

   @Override
   boolean isOpen() {
      // Same test as isEmpty.
      return this.model != null ? this.model.isBoundsReady() : false;
   }

   @Override
   public int getRotation() {
      return this.rotation;
   }

   @Override
   public void detachPendingE(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Same consume-or-rebuild logic as the other detach variants.
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -1555694471);
      }

   }

   @Override
   boolean canStep(int dummy) {
      try {
         // Returns active, which the reset methods set false.
         return this.active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.gw(" + ')');
      }
   }

   @Override
   boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
      // Unwrapped copy of canPlaceAt with different constants.
      ProjectedBounds2 bounds = this.objectLoader.getOrLoadObject(-1275609627 * this.sceneId, -1568101377).clipShape;
      if (bounds != null) {
         return canvas.intersects(x, y, this.getMatrix(), bounds, (byte)35);
      } else {
         Model hitModel = this.getModelFor(canvas, 131072, 2002975961);
         return null != hitModel ? hitModel.hitTest(x, y, this.getMatrix(), false, 0) : false;
      }
   }

   @Override
   public void reset() {
      if (null != this.model) {
         // Skipped when there is no model; otherwise the model's cache is cleared.
         this.model.clearCache();
      }

   }

   @Override
   boolean isWaterAt() {
      // Same test as isEmpty, as are canFollow and isBridgeAt.
      return null != this.model ? this.model.isBoundsReady() : false;
   }

   @Override
   boolean canFollow() {
      return null != this.model ? this.model.isBoundsReady() : false;
   }

   @Override
   boolean isBridgeAt() {
      return null != this.model ? this.model.isBoundsReady() : false;
   }

   @Override
   public void detachPendingF(Canvas2 canvas) {
      Object unusedRef = null;
      StackOpcodes stack;
      // Same consume-or-rebuild logic as the other detach variants.
      if (this.pendingModel == null && this.loaded) {
         ObjectPair data = this.loadModelData(canvas, 262144, true, 2017259353);
         stack = data != null ? (StackOpcodes)data.value : null;
      } else {
         stack = this.pendingModel;
         this.pendingModel = null;
      }

      Vector3 pos = this.getTransform().vector;
      if (stack != null) {
         this.mapData.playEffect(stack, this.flags, (int)pos.vx, (int)pos.vz, null, -351555536);
      }

   }

   @Override
   public int getWidth() {
      // Same vertex count as getHeight.
      return this.model != null ? this.model.getVertexCount() : 0;
   }

   @Override
   public boolean isDynamicLoad() {
      // Returns loaded, fixed at construction.
      return this.loaded;
   }

   @Override
   boolean isReachable() {
      // Returns active.
      return this.active;
   }

   @Override
   public boolean canInteractB() {
      // Unconditionally true.
      return true;
   }

   @Override
   public void reset(int dummy) {
      try {
         // Wrapped copy of reset.
         if (this.model != null) {
            this.model.clearCache();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.i(" + ')');
      }
   }

   @Override
   boolean isLocked() {
      // Returns active.
      return this.active;
   }

   Model getModelCached(Canvas2 canvas, int renderFlags) {
      // Same reuse check as getModelFor, but any error propagates unwrapped.
      if (this.model != null && canvas.measureHeight(this.model.getFlags(), renderFlags) == 0) {
         return this.model;
      } else {
         ObjectPair data = this.loadModelData(canvas, renderFlags, false, 2017259353);
         return data != null ? (Model)data.key : null;
      }
   }

   public SceneObject(World world, Canvas2 canvas, ObjectLoader loader, ObjectDef def, int plane, int renderLevel, int worldX, int height, int worldZ, boolean reverse, int type, int rotation, boolean flaggedLarge) {
      // The superclass receives a value derived from type and rotation by selectAgoValue,
      // alongside the position, plane and render level.
      super(world, worldX, height, worldZ, plane, renderLevel, DateFormats.selectAgoValue(type, rotation, (byte)-13));

      try {
         this.objectLoader = loader;
         // sceneId is stored multiplied by 1558525933, and every read multiplies it by -1275609627.
         // A new read or write of this field must use the same pair of constants, or it will see a
         // different id.
         this.sceneId = def.id * 1558525933;
         this.mirrored = reverse;
         // Type and rotation are narrowed to byte, so values above 127 wrap to negatives.
         // getType and getRotation return these narrowed values.
         this.type = (byte)type;
         this.rotation = (byte)rotation;
         // The definition's interactType is decoded with its multiplier; any nonzero result on a
         // non-mirrored object enables animation.
         this.animated = 698353127 * def.interactType != 0 && !this.mirrored;
         this.active = flaggedLarge;
         // All four conditions must hold: a live canvas, a definition effect, a non-mirrored
         // object, and a nonzero shared cache option. If any fails, no stack is requested now and
         // none is rebuilt later.
         this.loaded = canvas.isAlive() && def.hasEffect && !this.mirrored && ConfigDefinition.sharedCache.options.getValue((byte)-1) != 0;
         // Worked example: for an active object whose definition uses screen bounds, 2048 |
         // 0x10000 | 0x80000 gives 591872. A plain object keeps 2048.
         int modelFlags = 2048;
         if (this.active) {
            modelFlags |= '\uffff' + 1;
         }

         if (def.usesScreenBounds) {
            modelFlags |= 0x80000;
         }

         // loaded is passed as loadPending, so a pending stack is requested only when the effect
         // conditions above were met.
         ObjectPair data = this.loadModelData(canvas, modelFlags, this.loaded, 2017259353);
         if (null != data) {
            this.model = (Model)data.key;
            this.pendingModel = (StackOpcodes)data.value;
            // The built model is replaced by a copy carrying modelFlags only when active or screen
            // bounds apply; otherwise the model from the pair is kept as built.
            if (this.active || def.usesScreenBounds) {
               this.model = this.model.copyWithFlags((byte)0, modelFlags, false);
               if (def.usesScreenBounds) {
                  ScreenBox box = client.viewport.getBox((byte)59);
                  // The tint takes the viewport box's width, height, padding and spacing, each
                  // decoded with its own multiplier.
                  this.model.setTint(-1632553051 * box.width, 690320579 * box.height, -769731627 * box.padding, 1717687347 * box.spacing);
               }
            }
         }

         // Runs after the model is set up, including when the pair was null and model stayed null.
         this.allocateTiles(1, (byte)-25);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ago.<init>(" + ')');
      }
   }
}
