/*
 * Represents a placed scene object whose model is built from the ObjectDef that layerSet returns
 * for the id held in planeIndex, with an optional pending effect built alongside it. The
 * constructor builds the model once with flags chosen from the definition and the interacted
 * state, and keeps a private copy when that model is about to be changed. Queries about blocking,
 * readiness and size delegate to that model and fall back to fixed answers when it is null. Point
 * hit tests prefer the definition's clipShape over the model. The pending-effect methods hand the
 * effect to mapData, and tile linking merges models with neighbouring LocEntity instances.
 */
package unnamed;

public class LocEntity extends SceneTile implements ItemRef {

   /**
    * Chooses which grids loadModelData reads, and rules the entry out of both hasAlt and
    * hasPending.
    */
   final boolean isSecondary;
   /**
    * Stays null when the constructor's build returned no pair, which is why nearly every query
    * checks it before use.
    */
   Model model;
   /**
    * Filled from the constructor's build pair and set back to null the first time an attach or
    * detach method takes it.
    */
   StackOpcodes pendingEffect;
   /**
    * Built lazily by the first of getRouteAt, findTileAt, getPathAt or getTileInfo and then reused
    * by all four; nothing here clears it, so a later model change does not rebuild it.
    */
   CircleBounds cachedShape;
   /**
    * Every reader multiplies this by -838492945 before using it, both as the key into layerSet and
    * as the value the getId methods return.
    */
   final int planeIndex;
   /**
    * The constructor's layer argument narrowed to a byte, so it wraps outside -128..127 (200
    * becomes -56); it is reported as the rotation and passed to buildModel.
    */
   final byte layer2;
   /**
    * Looked up again on every model build and hit test, rather than the definition being held
    * directly.
    */
   ObjectLoader layerSet;
   /**
    * Set by the constructor, cleared by the tile reset methods, and reported by isReachable,
    * isLocked and canStep.
    */
   boolean interacted;
   /**
    * Selects the kind of buffer acquireBuffer hands back to the layer lookups.
    */
   boolean hasAlt;
   /**
    * Decides whether model builds also ask for the effect, and whether an empty pendingEffect gets
    * rebuilt or just left empty.
    */
   boolean hasPending;


   /**
    * The ground-decoration shape Ranges.MAX_TYPE (22), the only shape Session builds a LocEntity
    * for, so every entry reports it. getType returns the same number.
    */
   @Override
   public int getType() {
      return Ranges.MAX_TYPE.id * -307609735;
   }

   @Override
   public boolean canInteract() {
      return true;
   }

   @Override
   public boolean canInteractB() {
      return true;
   }

   @Override
   public int getRotation() {
      return this.layer2;
   }

   @Override
   boolean canMoveHere() {
      // With no model nothing blocks, so the answer is true; otherwise it is the inverse of
      // isBlocking.
      return model != null?!this.model.isBlocking():true;
   }

   @Override
   boolean isEmpty() {
      // Reports model readiness, and false when there is no model; isOpen, isWaterAt, canFollow,
      // isBridgeAt and isBlockedAt give the same answer.
      return null != this.model?this.model.isReady():false;
   }

   @Override
   boolean canPlaceAt(Canvas2 canvas, int x, int y, int check) {
      try {
         // When the definition has a clipShape, the canvas tests the point against that shape
         // placed by this entry's matrix; only without one is a model fetched with flag 131072 and
         // hit-tested, and a null model counts as a miss.
         ProjectedBounds2 bounds = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -2106071158).clipShape;
         if(null != bounds) {
            return canvas.intersects(x, y, this.getMatrix(), bounds, (byte)58);
         } else {
            Model found = this.getModel(canvas, 131072, -2114372092);
            return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
         }
      } catch (RuntimeException ex) {
         // Wraps the RuntimeException with this method's tag and rethrows it, the same pattern
         // every wrapped method here uses.
         throw ErrorWrapper.wrapError(ex, "agc.ge(" + ')');
      }
   }

   @Override
   public boolean canInteract(int check) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.e(" + ')');
      }
   }

   @Override
   boolean isOpen() {
      return null != this.model?this.model.isReady():false;
   }

   @Override
   boolean isWaterAt() {
      return null != this.model?this.model.isReady():false;
   }

   @Override
   boolean canFollow() {
      return null != this.model?this.model.isReady():false;
   }

   @Override
   boolean isReachable() {
      // Reports only the interacted flag, not anything about the model.
      return this.interacted;
   }

   @Override
   boolean isBridgeAt() {
      return null != this.model?this.model.isReady():false;
   }

   @Override
   boolean isSolidAt(int check) {
      try {
         return this.model != null?!this.model.isBlocking():true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.bp(" + ')');
      }
   }

   @Override
   public boolean isDynamicLoad(int check) {
      try {
         // Reports whether effect handling applies, as fixed in the constructor.
         return this.hasPending;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.q(" + ')');
      }
   }

   @Override
   public boolean isDynamicLoad() {
      return this.hasPending;
   }

   @Override
   boolean isBlockedAt(byte check) {
      try {
         return null != this.model?this.model.isReady():false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.bu(" + ')');
      }
   }

   @Override
   public int getHeight() {
      // Height, depth, width and plane offset all read the same model extent, and all give 0 with
      // no model.
      return null != this.model?this.model.getExtent():0;
   }

   @Override
   public int getType(int check) {
      try {
         return Ranges.MAX_TYPE.id * -307609735;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.d(" + ')');
      }
   }

   @Override
   public int getDepth() {
      return null != this.model?this.model.getExtent():0;
   }

   @Override
   public CircleBounds getRouteAt(Canvas2 canvas) {
      Vector3 position = this.getTransform().vector;
      if(this.cachedShape == null) {
         // The shape is built from the transform position cut down to ints and a model fetched
         // with flags 0; once stored, the later calls return the same object.
         this.cachedShape = NewsFetcher.createNewsEntry((int)position.vx, (int)position.vy, (int)position.vz, this.getModel(canvas, 0, 553349147), (byte)10);
      }

      return this.cachedShape;
   }

   @Override
   public int getPlaneOffset(byte check) {
      try {
         return null != this.model?this.model.getExtent():0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.bd(" + ')');
      }
   }

   @Override
   public CircleBounds findTileAt(Canvas2 canvas) {
      Vector3 position = this.getTransform().vector;
      if(this.cachedShape == null) {
         this.cachedShape = NewsFetcher.createNewsEntry((int)position.vx, (int)position.vy, (int)position.vz, this.getModel(canvas, 0, -1736590516), (byte)10);
      }

      return this.cachedShape;
   }

   @Override
   public CircleBounds getPathAt(Canvas2 canvas) {
      Vector3 position = this.getTransform().vector;
      if(this.cachedShape == null) {
         this.cachedShape = NewsFetcher.createNewsEntry((int)position.vx, (int)position.vy, (int)position.vz, this.getModel(canvas, 0, -1033438451), (byte)10);
      }

      return this.cachedShape;
   }

   @Override
   public CircleBounds getTileInfo(Canvas2 canvas, int check) {
      try {
         Vector3 position = this.getTransform().vector;
         if(this.cachedShape == null) {
            this.cachedShape = NewsFetcher.createNewsEntry((int)position.vx, (int)position.vy, (int)position.vz, this.getModel(canvas, 0, -1598708980), (byte)10);
         }

         return this.cachedShape;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.fj(" + ')');
      }
   }

   @Override
   public int getId(int check) {
      try {
         // Returns the definition id taken back out of planeIndex, the same value getId() and
         // getIdB give.
         return -838492945 * this.planeIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.p(" + ')');
      }
   }

   @Override
   public int getId() {
      return -838492945 * this.planeIndex;
   }

   @Override
   public int getWidth() {
      return null != this.model?this.model.getExtent():0;
   }

   @Override
   public int getIdB() {
      return -838492945 * this.planeIndex;
   }

   @Override
   public int getRotation(byte check) {
      try {
         return this.layer2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.a(" + ')');
      }
   }

   @Override
   public void reset(int check) {
      try {
         if(null != this.model) {
            // Has no effect when the entry has no model.
            this.model.reset();
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.i(" + ')');
      }
   }

   @Override
   public void reset() {
      if(null != this.model) {
         this.model.reset();
      }

   }

   @Override
   void initTiles() {
      // Clears the interacted state; initTiles, clearLinks, resetTiles and updateEntry all do the
      // same two steps.
      this.interacted = false;
      if(null != this.model) {
         // ANDing with -65537 keeps every bit except 65536, the bit the constructor adds for
         // interacted entries; for example flags 67584 (2048|65536) become 2048.
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   void clearLinks() {
      this.interacted = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   Model getModel(Canvas2 canvas, int flags, int check) {
      try {
         // The stored model is reused only when canvas.measureHeight of its flags against the
         // requested flags returns 0; otherwise a fresh model is built without an effect and
         // returned without being stored, so the field keeps the old model.
         if(this.model != null && canvas.measureHeight(this.model.getFlags(), flags) == 0) {
            return this.model;
         } else {
            ObjectPair pair = this.loadModelData(canvas, flags, false, 974507233);
            return pair != null?(Model)pair.key:null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.bf(" + ')');
      }
   }

   @Override
   void resetTiles() {
      this.interacted = false;
      if(null != this.model) {
         this.model.setFlags(this.model.getFlags() & -65537);
      }

   }

   @Override
   boolean isLocked() {
      return this.interacted;
   }

   @Override
   void updateEntry(int check) {
      try {
         this.interacted = false;
         if(null != this.model) {
            this.model.setFlags(this.model.getFlags() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.gh(" + ')');
      }
   }

   Model findModel(Canvas2 canvas, int flags) {
      // Same reuse-or-rebuild rule as getModel, without the exception wrapping.
      if(this.model != null && canvas.measureHeight(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         ObjectPair pair = this.loadModelData(canvas, flags, false, 23587380);
         return pair != null?(Model)pair.key:null;
      }
   }

   @Override
   void unlinkTile(Canvas2 canvas) {}

   @Override
   PathWalker findLayerAt(Canvas2 canvas, byte check) {
      try {
         // With no model there is nothing to place, so the caller gets null rather than a walker.
         if(this.model == null) {
            return null;
         } else {
            Matrix4 matrix = this.getMatrix();
            // The returned walker is this acquired buffer, whichever branch below fills slots[0].
            PathWalker walker = LoadingScreen.acquireBuffer(this.hasAlt, (byte) -57);
            ProjectedBounds2 bounds = this.layerSet.getOrLoadObject(this.planeIndex * -838492945, -1942945408).clipShape;
            // With a clipShape, the model is only transformed and the canvas samples the clip
            // shape into slots[0]; without one, the model's transform writes into slots[0] itself.
            if(null != bounds) {
               this.model.applyTransform(matrix, null, 0);
               canvas.sampleInto(matrix, this.slots[0], bounds);
            } else {
               this.model.applyTransform(matrix, this.slots[0], 0);
            }

            return walker;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.fw(" + ')');
      }
   }

   @Override
   void setTileFlag(Canvas2 canvas, int check) {
      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.gb(" + ')');
      }
   }

   @Override
   public void detachPendingAlt(Canvas2 canvas, int check) {
      try {
         StackOpcodes effect;
         // Takes the stored effect if there is one and clears the field; only when the field is
         // already empty and hasPending is set is a new effect built, with flag 262144. So the
         // first call uses the constructor's effect, and each later call rebuilds one.
         if(null == this.pendingEffect && this.hasPending) {
            ObjectPair pair = this.loadModelData(canvas, 262144, true, -1008869957);
            effect = pair != null?(StackOpcodes)pair.value:null;
         } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
         }

         Vector3 position = this.getTransform().vector;
         if(effect != null) {
            // Plays the effect at this entry's level index with the x and z position cut down to
            // ints; y is not passed.
            this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -241876503);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.w(" + ')');
      }
   }

   // Secondary entries pair the alternate grid with the base grid; others use the grid one level up.
   ObjectPair loadModelData(Canvas2 canvas, int flags, boolean withEffect, int check) {
      try {
         // The definition is looked up again on each build, keyed by the id stored in planeIndex.
         ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -2063250247);
         TileGrid grid;
         TileGrid upperGrid;
         // Worked cases: a primary entry at index 1 reads heightMaps[1] with heightMaps[2] above
         // it; at index 3 there is no upper grid, so it gets null; a secondary entry reads
         // secondaryGrids[index] with heightMaps[0].
         if(this.isSecondary) {
            grid = this.mapData.secondaryGrids[this.flags];
            upperGrid = this.mapData.heightMaps[0];
         } else {
            grid = this.mapData.heightMaps[this.flags];
            if(this.flags < 3) {
               upperGrid = this.mapData.heightMaps[this.flags + 1];
            } else {
               upperGrid = null;
            }
         }

         Vector3 position = this.getTransform().vector;
         // Callers treat the key of the returned pair as the model and its value as the effect;
         // the shape id, the rotation from layer2, both grids and the truncated position go into
         // every build.
         return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -487879234);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.bw(" + ')');
      }
   }

   /**
    * Same effect handling as detachPendingAlt, but the effect is queued rather than played.
    * attachPendingAlt(Canvas2) does the same.
    */
   @Override
   public void attachPendingAlt(Canvas2 canvas, int check) {
      try {
         StackOpcodes effect;
         // The effect is taken or rebuilt under the same rule as detachPendingAlt, including
         // clearing the stored effect.
         if(null == this.pendingEffect && this.hasPending) {
            ObjectPair pair = this.loadModelData(canvas, 262144, true, -1443955858);
            effect = pair != null?(StackOpcodes)pair.value:null;
         } else {
            effect = this.pendingEffect;
            this.pendingEffect = null;
         }

         Vector3 position = this.getTransform().vector;
         if(effect != null) {
            this.mapData.queueEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, 1161061733);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.u(" + ')');
      }
   }

   @Override
   public void detachPendingAlt(Canvas2 canvas) {
      StackOpcodes effect;
      // Same take-or-rebuild step as the two-argument detachPendingAlt, ending in playEffect
      // rather than queueEffect.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, -1027417506);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -1966168563);
      }

   }

   Model getModelForPlane(Canvas2 canvas, int flags) {
      // Same reuse-or-rebuild rule as getModel, without the exception wrapping.
      if(this.model != null && canvas.measureHeight(this.model.getFlags(), flags) == 0) {
         return this.model;
      } else {
         ObjectPair pair = this.loadModelData(canvas, flags, false, 460212521);
         return pair != null?(Model)pair.key:null;
      }
   }

   @Override
   public void detachPendingB(Canvas2 canvas) {
      StackOpcodes effect;
      // Same take-or-rebuild step as detachPendingAlt; after the stored effect is used, each later
      // call builds a new one when hasPending is set.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, -814491396);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -980899842);
      }

   }

   @Override
   public void attachPendingAlt(Canvas2 canvas) {
      StackOpcodes effect;
      // Same effect selection as the other variants, but the result is queued on mapData instead
      // of played.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, 711817053);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.queueEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, 1043376998);
      }

   }

   @Override
   public void detachPendingC(Canvas2 canvas) {
      StackOpcodes effect;
      // Same effect selection and playEffect call as detachPendingAlt.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, -859387209);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -962858680);
      }

   }

   @Override
   public void detachPendingD(Canvas2 canvas) {
      StackOpcodes effect;
      // Same effect selection and playEffect call as detachPendingAlt.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, 715288863);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -2018545764);
      }

   }

   @Override
   public void detachPendingE(Canvas2 canvas) {
      StackOpcodes effect;
      // Same effect selection and playEffect call as detachPendingAlt.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, 1510043352);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -2071197989);
      }

   }

   ObjectPair buildModelData(Canvas2 canvas, int flags, boolean withEffect) {
      // Same grid choice and buildModel call as loadModelData, but without the exception wrapping.
      ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -2139968646);
      TileGrid grid;
      TileGrid upperGrid;
      if(this.isSecondary) {
         grid = this.mapData.secondaryGrids[this.flags];
         upperGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            upperGrid = this.mapData.heightMaps[this.flags + 1];
         } else {
            upperGrid = null;
         }
      }

      Vector3 position = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -702411468);
   }

   ObjectPair fetchModelData(Canvas2 canvas, int flags, boolean withEffect) {
      // Same grid choice and buildModel call as loadModelData.
      ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -1758174142);
      TileGrid grid;
      TileGrid upperGrid;
      if(this.isSecondary) {
         grid = this.mapData.secondaryGrids[this.flags];
         upperGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            upperGrid = this.mapData.heightMaps[this.flags + 1];
         } else {
            upperGrid = null;
         }
      }

      Vector3 position = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -869813859);
   }

   @Override
   public void detachPendingF(Canvas2 canvas) {
      StackOpcodes effect;
      // Same effect selection and playEffect call as detachPendingAlt.
      if(null == this.pendingEffect && this.hasPending) {
         ObjectPair pair = this.loadModelData(canvas, 262144, true, -935452546);
         effect = pair != null?(StackOpcodes)pair.value:null;
      } else {
         effect = this.pendingEffect;
         this.pendingEffect = null;
      }

      Vector3 position = this.getTransform().vector;
      if(effect != null) {
         this.mapData.playEffect(effect, this.flags, (int)position.vx, (int)position.vz, null, -961583807);
      }

   }

   ObjectPair loadSceneData(Canvas2 canvas, int flags, boolean withEffect) {
      // Same grid choice and buildModel call as loadModelData.
      ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -1830746212);
      TileGrid grid;
      TileGrid upperGrid;
      if(this.isSecondary) {
         grid = this.mapData.secondaryGrids[this.flags];
         upperGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            upperGrid = this.mapData.heightMaps[this.flags + 1];
         } else {
            upperGrid = null;
         }
      }

      Vector3 position = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -296775824);
   }

   @Override
   void linkTiles(Canvas2 canvas, TileScene other, int offsetX, int offsetY, int offsetZ, boolean flag, int check) {
      try {
         // Models are merged only with another LocEntity when both sides have a model; any other
         // tile type, or a null model, leaves the call with no effect.
         if(other instanceof LocEntity) {
            LocEntity otherLoc = (LocEntity)other;
            if(this.model != null && null != otherLoc.model) {
               // The offsets and the flag go straight to mergeWith; the canvas is not used.
               this.model.mergeWith(otherLoc.model, offsetX, offsetY, offsetZ, flag);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.gs(" + ')');
      }
   }

   @Override
   void connectTiles(Canvas2 canvas, TileScene other, int offsetX, int offsetY, int offsetZ, boolean flag) {
      // Same merge rule as linkTiles, without the exception wrapping.
      if(other instanceof LocEntity) {
         LocEntity otherLoc = (LocEntity)other;
         if(this.model != null && null != otherLoc.model) {
            this.model.mergeWith(otherLoc.model, offsetX, offsetY, offsetZ, flag);
         }
      }

   }

   @Override
   void reconnectTiles(Canvas2 canvas, TileScene other, int offsetX, int offsetY, int offsetZ, boolean flag) {
      // Same merge rule as linkTiles.
      if(other instanceof LocEntity) {
         LocEntity otherLoc = (LocEntity)other;
         if(this.model != null && null != otherLoc.model) {
            this.model.mergeWith(otherLoc.model, offsetX, offsetY, offsetZ, flag);
         }
      }

   }

   ObjectPair loadModelForView(Canvas2 canvas, int flags, boolean withEffect) {
      // Same grid choice and buildModel call as loadModelData.
      ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -2008024271);
      TileGrid grid;
      TileGrid upperGrid;
      if(this.isSecondary) {
         grid = this.mapData.secondaryGrids[this.flags];
         upperGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            upperGrid = this.mapData.heightMaps[this.flags + 1];
         } else {
            upperGrid = null;
         }
      }

      Vector3 position = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -2144292403);
   }

   public LocEntity(World world, Canvas2 canvas, ObjectLoader layerSet, ObjectDef def, int level, int slot, int posX, int posY, int posZ, boolean secondary, int layer, boolean interacted) {
      // Position, level and slot go to the base tile, together with the definition's sceneFlags
      // scaled by a constant.
      super(world, posX, posY, posZ, level, slot, 822448001 * def.sceneFlags);
      try {
         this.layerSet = layerSet;
         // Stores the definition id in the scaled form that every reader of planeIndex multiplies
         // back.
         this.planeIndex = def.id * 1878256051;
         this.isSecondary = secondary;
         this.layer2 = (byte)layer;
         // Needs a nonzero interact type after scaling, and a primary entry.
         this.hasAlt = 0 != def.interactType * 698353127 && !secondary;
         this.interacted = interacted;
         // All four conditions must hold: a live canvas, a definition with an effect, a primary
         // entry, and a nonzero shared option value.
         this.hasPending = canvas.isAlive() && def.hasEffect && !this.isSecondary && 0 != ConfigDefinition.sharedCache.options.getValue((byte) -1);
         // Worked value: base 2048, plus 65536 when interacted, plus 524288 for screen bounds;
         // with both set this gives 591872.
         int modelFlags = 2048;
         if(this.interacted) {
            modelFlags |= 65536;
         }

         if(def.usesScreenBounds) {
            modelFlags |= 524288;
         }

         // The effect is requested only when hasPending is set, so otherwise pendingEffect stays
         // null.
         ObjectPair pair = this.loadModelData(canvas, modelFlags, this.hasPending, -948760609);
         // A null pair leaves both model and pendingEffect null, and the null-model fallbacks
         // throughout the class then apply.
         if(pair != null) {
            this.model = (Model)pair.key;
            this.pendingEffect = (StackOpcodes)pair.value;
            // Interacted or screen-bound models get their own copy before being changed.
            if(this.interacted || def.usesScreenBounds) {
               this.model = this.model.copy((byte)0, modelFlags, false);
               if(def.usesScreenBounds) {
                  // The viewport box's four values are each scaled and passed to setBounds on the
                  // copied model.
                  ScreenBox box = client.viewport.getBox((byte) 47);
                  this.model.setBounds(box.width * -1632553051, box.height * 690320579, box.padding * -769731627, box.spacing * 1717687347);
               }
            }
         }

         // Runs even when no model was built, so the slot storage exists before any layer lookup
         // writes slots[0].
         this.allocateTiles(1, (byte) -20);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.<init>(" + ')');
      }
   }

   ObjectPair loadModelForPreview(Canvas2 canvas, int flags, boolean withEffect) {
      ObjectDef def = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -1639317656);
      TileGrid grid;
      TileGrid upperGrid;
      if(this.isSecondary) {
         grid = this.mapData.secondaryGrids[this.flags];
         upperGrid = this.mapData.heightMaps[0];
      } else {
         grid = this.mapData.heightMaps[this.flags];
         if(this.flags < 3) {
            upperGrid = this.mapData.heightMaps[this.flags + 1];
         } else {
            upperGrid = null;
         }
      }

      Vector3 position = this.getTransform().vector;
      return def.buildModel(canvas, flags, -307609735 * Ranges.MAX_TYPE.id, this.layer2, grid, upperGrid, (int)position.vx, (int)position.vy, (int)position.vz, withEffect, null, -1014760317);
   }

   @Override
   boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
      // Same clipShape-first test as canPlaceAt, without the exception wrapping.
      ProjectedBounds2 bounds = this.layerSet.getOrLoadObject(-838492945 * this.planeIndex, -1979175383).clipShape;
      if(null != bounds) {
         return canvas.intersects(x, y, this.getMatrix(), bounds, (byte)33);
      } else {
         Model found = this.getModel(canvas, 131072, -2101855847);
         return found != null?found.hitTest(x, y, this.getMatrix(), false, 0):false;
      }
   }

   @Override
   boolean canStep(int check) {
      try {
         return this.interacted;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agc.gw(" + ')');
      }
   }

   @Override
   PathWalker getLayerAt(Canvas2 canvas) {
      // Same steps as findLayerAt: null with no model, otherwise the clip shape or the model fills
      // slots[0].
      if(this.model == null) {
         return null;
      } else {
         Matrix4 matrix = this.getMatrix();
         PathWalker walker = LoadingScreen.acquireBuffer(this.hasAlt, (byte) -70);
         ProjectedBounds2 bounds = this.layerSet.getOrLoadObject(this.planeIndex * -838492945, -2100351377).clipShape;
         if(null != bounds) {
            this.model.applyTransform(matrix, null, 0);
            canvas.sampleInto(matrix, this.slots[0], bounds);
         } else {
            this.model.applyTransform(matrix, this.slots[0], 0);
         }

         return walker;
      }
   }

   @Override
   PathWalker getSlotAt(Canvas2 canvas) {
      // Same steps as findLayerAt.
      if(this.model == null) {
         return null;
      } else {
         Matrix4 matrix = this.getMatrix();
         PathWalker walker = LoadingScreen.acquireBuffer(this.hasAlt, (byte) -87);
         ProjectedBounds2 bounds = this.layerSet.getOrLoadObject(this.planeIndex * -838492945, -1656157423).clipShape;
         if(null != bounds) {
            this.model.applyTransform(matrix, null, 0);
            canvas.sampleInto(matrix, this.slots[0], bounds);
         } else {
            this.model.applyTransform(matrix, this.slots[0], 0);
         }

         return walker;
      }
   }
}
