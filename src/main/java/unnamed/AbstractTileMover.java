/*
 * Pins a scene node to one tile position and answers visibility, layer and cell queries about that
 * spot. The constructor stores plane and flags and sets the transform. Each later query reads the
 * transform's x and z only, turns them into a tile column and row with mapData's tile shift, and
 * then does one of three things: asks mapData's occlusion data about that tile, reads visibleTiles
 * around the camera tile, or hands off to collectLayers. The final methods that would set up, link
 * or relink tiles all throw. The stepping, reachability and lock checks all answer false.
 */
package unnamed;

public abstract class AbstractTileMover extends TileScene {

   /**
    * plane and flags are narrowed to byte, so only their low eight bits survive; a plane of 260,
    * for example, is stored as 4. y goes into the position but no query here reads it. Failures
    * raised inside the try, including any from setPosition, are rethrown through
    * ErrorWrapper.wrapError with a context label.
    */
   AbstractTileMover(World world, int x, int y, int z, int plane, int flags) {
      super(world);
      try {
         this.plane = (byte) plane;
         this.flags = (byte) flags;
         this.setPosition(new Vector3(x, y, z));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.<init>(" + ')');
      }
   }

   /**
    * Final and always throws, so no subclass can give this node its own tile setup.
    */
   @Override
   final void initTiles() {
      throw new IllegalStateException();
   }

   /**
    * Always false whatever step value is passed, and final keeps subclasses from changing that.
    */
   @Override
   final boolean canStep(int s) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gw(" + ')');
      }
   }

   /**
    * Fixed at false and final, like canStep and isLocked.
    */
   @Override
   final boolean isReachable() {
      return false;
   }

   /**
    * If getNodeAt finds a node on this tile whose item is flagged, occlusion.isTileVisible
    * decides, using the sum of that item's plane offset and this node's own. Otherwise
    * occlusion.computeTileVisibility decides from plane, column and row alone.
    */
   @Override
   boolean canAccept(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      // Column and row come from casting x and z to int, then shifting right by mapData's tile
      // shift; with a shift of 7, an x of 900 lands in column 900 >> 7 = 7.
      PoolNode node = this.mapData.getNodeAt(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, (byte) 32);
      if (null != node && node.item.flagged) {
         return this.mapData.occlusion.isTileVisible(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, node.item.getPlaneOffset((byte) 0) + this.getPlaneOffset((byte) 0));
      } else {
         return this.mapData.occlusion.computeTileVisibility(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049);
      }
   }

   /**
    * Same lookup and branch as canAccept; only the byte handed to getNodeAt differs.
    */
   @Override
   boolean canRelease(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      PoolNode node = this.mapData.getNodeAt(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, (byte) 41);
      if (null != node && node.item.flagged) {
         return this.mapData.occlusion.isTileVisible(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, node.item.getPlaneOffset((byte) 0) + this.getPlaneOffset((byte) 0));
      } else {
         return this.mapData.occlusion.computeTileVisibility(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049);
      }
   }

   /**
    * Same lookup and branch as canAccept, with its own byte for getNodeAt.
    */
   @Override
   boolean hasObjectAt(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      PoolNode node = this.mapData.getNodeAt(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, (byte) -107);
      if (null != node && node.item.flagged) {
         return this.mapData.occlusion.isTileVisible(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, node.item.getPlaneOffset((byte) 0) + this.getPlaneOffset((byte) 0));
      } else {
         return this.mapData.occlusion.computeTileVisibility(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049);
      }
   }

   /**
    * Same lookup and branch as canAccept, with its own byte for getNodeAt.
    */
   @Override
   boolean hasFlagAt(Canvas2 canvas) {
      Vector3 pos = this.getTransform().vector;
      PoolNode node = this.mapData.getNodeAt(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, (byte) 88);
      if (null != node && node.item.flagged) {
         return this.mapData.occlusion.isTileVisible(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, node.item.getPlaneOffset((byte) 0) + this.getPlaneOffset((byte) 0));
      } else {
         return this.mapData.occlusion.computeTileVisibility(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049);
      }
   }

   /**
    * Final and always fails, but the IllegalStateException is caught by its own handler, so
    * callers receive whatever ErrorWrapper.wrapError builds from it.
    */
   @Override
   final void linkTiles(Canvas2 canvas, TileScene mover, int in, int out, int edge, boolean oneWay, int dist) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gs(" + ')');
      }
   }

   /**
    * Throws IllegalStateException directly, without the wrapping that linkTiles applies.
    */
   @Override
   final void connectTiles(Canvas2 canvas, TileScene mover, int in, int out, int edge, boolean oneWay) {
      throw new IllegalStateException();
   }

   /**
    * Rejected outright like connectTiles; final stops a subclass from supplying relinking.
    */
   @Override
   final void reconnectTiles(Canvas2 canvas, TileScene mover, int in, int out, int edge, boolean oneWay) {
      throw new IllegalStateException();
   }

   /**
    * Always throws, so a tile reset can never run on this node.
    */
   @Override
   final void resetTiles() {
      throw new IllegalStateException();
   }

   /**
    * Always throws; there are no links here to clear.
    */
   @Override
   final void clearLinks() {
      throw new IllegalStateException();
   }

   /**
    * Never reports a lock.
    */
   @Override
   final boolean isLocked() {
      return false;
   }

   /**
    * Passes this node's tile column and row, with the caller's array, to collectLayers and returns
    * its count unchanged. getLayerCount, countLayers and fillLayers do the same and differ only in
    * the final int handed over.
    */
   @Override
   int getCountAt(Mover[] moverArr) {
      Vector3 pos = this.getTransform().vector;
      return this.collectLayers((int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, moverArr, -242749801);
   }

   @Override
   int getLayerCount(Mover[] moverArr) {
      Vector3 pos = this.getTransform().vector;
      return this.collectLayers((int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, moverArr, 333881527);
   }

   @Override
   int countLayers(Mover[] moverArr) {
      Vector3 pos = this.getTransform().vector;
      return this.collectLayers((int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, moverArr, 513149015);
   }

   /**
    * Same delegation as getCountAt, with failures rethrown through ErrorWrapper.wrapError.
    */
   @Override
   int fillLayers(Mover[] moverArr, int n) {
      try {
         Vector3 pos = this.getTransform().vector;
         return this.collectLayers((int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, moverArr, 1362516345);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gx(" + ')');
      }
   }

   /**
    * Final and always fails; like linkTiles, the error leaves through ErrorWrapper.wrapError.
    */
   @Override
   final void updateEntry(int i) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gh(" + ')');
      }
   }

   /**
    * Same lookup and branch as canAccept, with its own getNodeAt byte and failures rethrown
    * through ErrorWrapper.wrapError.
    */
   @Override
   boolean checkDoorAt(Canvas2 canvas, int s) {
      try {
         Vector3 pos = this.getTransform().vector;
         PoolNode node = this.mapData.getNodeAt(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, (byte) 28);
         if (null != node && node.item.flagged) {
            return this.mapData.occlusion.isTileVisible(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049, node.item.getPlaneOffset((byte) 0) + this.getPlaneOffset((byte) 0));
         } else {
            return this.mapData.occlusion.computeTileVisibility(this.plane, (int) pos.vx >> this.mapData.tileShift * -361780049, (int) pos.vz >> this.mapData.tileShift * -361780049);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gl(" + ')');
      }
   }

   /**
    * visibleTiles is indexed relative to the camera: tile minus camera tile plus viewRadius, x for
    * the first index and z for the second, so the camera's own tile is cell
    * [viewRadius][viewRadius]. With a radius of 25 and camera column 100, a node in column 103
    * reads first index 28. A tile more than viewRadius below the camera gives a negative index and
    * throws ArrayIndexOutOfBoundsException, which here is rethrown through ErrorWrapper.wrapError.
    */
   @Override
   boolean isInBounds(int n) {
      try {
         Vector3 pos = this.getTransform().vector;
         return this.mapData.visibleTiles[this.mapData.viewRadius * -1354004927 + (((int) pos.vx >> this.mapData.tileShift * -361780049) - 1359413615 * this.mapData.cameraTileX)][((int) pos.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197 + -1354004927 * this.mapData.viewRadius];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoe.gu(" + ')');
      }
   }

   /**
    * isPassable, isBlocking and isClimbable read the same cell as isInBounds, so all four
    * always agree for a given position.
    */
   @Override
   boolean isPassable() {
      // Unlike isInBounds, an out-of-range tile here throws ArrayIndexOutOfBoundsException without
      // wrapping, and the same holds for isBlocking and isClimbable.
      Vector3 pos = this.getTransform().vector;
      return this.mapData.visibleTiles[this.mapData.viewRadius * -1354004927 + (((int) pos.vx >> this.mapData.tileShift * -361780049) - 1359413615 * this.mapData.cameraTileX)][((int) pos.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197 + -1354004927 * this.mapData.viewRadius];
   }

   @Override
   boolean isBlocking() {
      Vector3 pos = this.getTransform().vector;
      return this.mapData.visibleTiles[this.mapData.viewRadius * -1354004927 + (((int) pos.vx >> this.mapData.tileShift * -361780049) - 1359413615 * this.mapData.cameraTileX)][((int) pos.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197 + -1354004927 * this.mapData.viewRadius];
   }

   @Override
   boolean isClimbable() {
      Vector3 pos = this.getTransform().vector;
      return this.mapData.visibleTiles[this.mapData.viewRadius * -1354004927 + (((int) pos.vx >> this.mapData.tileShift * -361780049) - 1359413615 * this.mapData.cameraTileX)][((int) pos.vz >> this.mapData.tileShift * -361780049) - this.mapData.cameraTileZ * 2113891197 + -1354004927 * this.mapData.viewRadius];
   }
}
