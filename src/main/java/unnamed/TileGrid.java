/*
 * Holds a two-dimensional int grid indexed tiles[x][y] and answers lookups on it: raw, clamped to
 * the edges, or bilinearly interpolated between the four tiles around a fine coordinate. The low
 * shift bits of that coordinate are the position inside a tile. Subclasses supply drawing, layer
 * placement and visibility marking through the abstract methods. The constructor stores the size
 * fields multiplied by constants, and every reader multiplies them again before use, so read them
 * only through those same expressions. A few static helpers write client values onto a ScriptState
 * int stack.
 */
package unnamed;

public abstract class TileGrid {
   /**
    * Indexed column first. Each inner array must have at least height entries for the clamped
    * lookups to stay in range.
    */
   public final int[][] tiles;
   public final int height;
   public final int tileSize;
   public final int shift;
   public final int width;

   /**
    * Subclasses define every abstract operation; this class itself adds only the reads, samples
    * and static helpers.
    */
   public abstract void drawTile(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, int[] textureIds, int[] scaleU, int[] scaleV, Position pos, boolean flag);
   public abstract void setLevel(int x, int y, int value);
   public abstract void drawShadow(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, Position pos, boolean flag);
   public abstract void fillColours(Mover mover, int[] colours);
   public abstract void drawOverlay(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, Position pos, boolean flag);
   public abstract void markSpan(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void drawMinimap(int plane, int x, int y, int sizeX, int sizeY, int offsetX, int offsetY, boolean[][] visibility);

   /**
    * No bounds handling here: an index outside the arrays throws ArrayIndexOutOfBoundsException,
    * as it does in getTileRaw and getTileUnchecked.
    */
   public final int getTile(int xCoord, int yCoord) {
      return this.tiles[xCoord][yCoord];
   }

   // Bilinear interpolation between the four surrounding tile values, clamped to the grid edges
   public final int sampleBilinear(int x, int y, int plane) {
      try {
         // Shifting by shift splits the fine coordinate into a tile index. Negative coordinates
         // give negative indices, which the clamps below pull to 0.
         int subTileX = x >> 2017259353 * this.shift;
         int subTileY = y >> 2017259353 * this.shift;
         int clampedX = Math.max(0, subTileX);
         // Clamping keeps the indices within 0 to width-1 and 0 to height-1, so any int coordinate
         // is accepted.
         clampedX = Math.min(-1751393729 * this.width - 1, clampedX);
         int clampedY = Math.max(0, subTileY);
         clampedY = Math.min(height * 1765937373 - 1, clampedY);
         // The neighbour is clamped too. On the last row or column both samples come from the same
         // tile, and the result equals that tile's value.
         int nextTileX = Math.min(-1751393729 * this.width - 1, 1 + clampedX);
         int nextTileY = Math.min(this.height * 1765937373 - 1, 1 + clampedY);
         // The low shift bits of x are the offset inside the tile, from 0 to tileSize-1, and serve
         // as the weight of the next tile.
         int deltaX = 1722539885 * this.tileSize - 1 & x;
         int deltaY = -1 + tileSize * 1722539885 & y;
         // Worked case with tileSize 128 and shift 7: x 192 gives tile 1 and offset 64, so tile
         // values 100 and 200 blend to (64*100 + 64*200) >> 7 = 150.
         int interpolatedTop = (tileSize * 1722539885 - deltaX) * tiles[clampedX][clampedY] + tiles[nextTileX][clampedY] * deltaX >> 2017259353 * this.shift;
         int interpolatedBottom = this.tiles[clampedX][nextTileY] * (tileSize * 1722539885 - deltaX) + this.tiles[nextTileX][nextTileY] * deltaX >> 2017259353 * this.shift;
         // The vertical blend weights the bottom row by the y offset and the top row by the rest.
         // It then shifts once more, so the result stays in the tile value scale.
         return (interpolatedBottom * deltaY + (-deltaY + tileSize * 1722539885) * interpolatedTop) >> shift * 2017259353;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.w(" + ')');
      }
   }

   /**
    * Unclamped read; an out-of-range index surfaces as an exception wrapped by
    * ErrorWrapper.forwardError.
    */
   public final int getHeight(int x, int y, byte dummy) {
      try {
         return tiles[x][y];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.l(" + ')');
      }
   }

   /**
    * Clamps each coordinate to the grid first, so x = -5 reads column 0 and x = width + 3 reads
    * the last column.
    */
   public final int getClampedTile(int x, int y, byte dummy) {
      try {
         int clampedX = Math.min(width * -1751393729 - 1, Math.max(0, x));
         int clampedY = Math.min(1765937373 * height - 1, Math.max(0, y));
         return tiles[clampedX][clampedY];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.v(" + ')');
      }
   }

   public abstract StackOpcodes getLayer(int x, int y, StackOpcodes current);
   public abstract void applyLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void removeLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract boolean canPlace(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void mapColours(Mover mover, int[] colours);

   /**
    * Same clamped read as getClampedTile, lookupTileSafe, lookupTileClamped and lookupTileEdge.
    */
   public final int lookupTile(int x, int y) {
      x = Math.min(-1751393729 * this.width - 1, Math.max(0, x));
      y = Math.min(this.height * 1765937373 - 1, Math.max(y, 0));
      return this.tiles[x][y];
   }

   public abstract void setCell(int x, int y, int value);
   public abstract void setValue(int x, int y, int value);
   public abstract boolean tryAddLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void drawSprite(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, int[] textureIds, int[] scaleU, int[] scaleV, Position pos, boolean flag);
   public abstract void drawDecor(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, Position pos, boolean flag);

   /**
    * Raw read like getTile.
    */
   public final int getTileRaw(int x, int y) {
      return tiles[x][y];
   }

   public abstract void markBlocked(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void markWalkable(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void reset();

   public final int lookupTileSafe(int x, int y) {
      x = Math.min(width * -1751393729 - 1, Math.max(0, x));
      y = Math.min(1765937373 * height - 1, Math.max(0, y));
      return tiles[x][y];
   }

   public abstract void drawTexturedTile(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, int[] textureIds, int[] scaleU, int[] scaleV, Position pos, boolean flag);
   public abstract void markRoof(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void markFloor(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void markWall(int plane, int x, int y, boolean[][] visibility, boolean flag, int radius);
   public abstract void markArea(int plane, int x, int y, int sizeX, int sizeY, int offsetX, int offsetY, boolean[][] visibility);
   public abstract void drawWater(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, Position pos, boolean flag);
   public abstract void clear();
   public abstract void addLocation(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void addWall(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void addDecor(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);

   // Bilinear interpolation; returns 0 outside the grid
   public final int sampleInterpolated(int x, int y) {
      int tileX = x >> shift * 2017259353;
      int tileY = y >> shift * 2017259353;
      // A negative coordinate shifts to a negative tile index, so anything left of or above the
      // grid returns 0 rather than the edge value that sampleBilinear uses.
      if(tileX < 0 || tileY < 0 || tileX > -1751393729 * width - 1 || tileY > this.height * 1765937373 - 1) {
         return 0;
      } else {
         int fracX = 1722539885 * this.tileSize - 1 & x;
         int fracY = 1722539885 * this.tileSize - 1 & y;
         // Same blend as sampleBilinear, but it reads tileX + 1 and tileY + 1 directly instead of
         // clamped neighbours.
         int interpolatedTop = (this.tileSize * 1722539885 - fracX) * this.tiles[tileX][tileY] + this.tiles[tileX + 1][tileY] * fracX >> this.shift * 2017259353;
         int interpolatedBottom = fracX * this.tiles[tileX + 1][tileY + 1] + (this.tileSize * 1722539885 - fracX) * this.tiles[tileX][tileY + 1] >> this.shift * 2017259353;
         int result = (interpolatedTop * (tileSize * 1722539885 - fracY) + fracY * interpolatedBottom) >> this.shift * 2017259353;
         return result;
      }
   }

   public abstract boolean checkLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract boolean hasLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract void deleteLayer(StackOpcodes layer, int x, int y, int z, int rotation, boolean flag);
   public abstract StackOpcodes findLayer(int x, int y, StackOpcodes current);
   public abstract void drawFloor(int x, int y, int[] vx, int[] vy, int[] vz, int[] colorA, int[] colorB, int[] colorC, int[] textureU, int[] textureV, Position pos, boolean flag);
   public abstract StackOpcodes pickLayer(int x, int y, StackOpcodes current);

   /**
    * Same clamped bilinear sample as sampleBilinear, without the plane argument or the exception
    * wrapping.
    */
   public final int sampleSmooth(int x, int y) {
      int subTileX = x >> 2017259353 * this.shift;
      int subTileY = y >> 2017259353 * this.shift;
      int clampedX = Math.max(0, subTileX);
      clampedX = Math.min(-1751393729 * this.width - 1, clampedX);
      int clampedY = Math.max(0, subTileY);
      clampedY = Math.min(this.height * 1765937373 - 1, clampedY);
      int nextTileX = Math.min(this.width * -1751393729 - 1, 1 + clampedX);
      int nextTileY = Math.min(this.height * 1765937373 - 1, 1 + clampedY);
      int deltaX = 1722539885 * this.tileSize - 1 & x;
      int deltaY = -1 + 1722539885 * this.tileSize & y;
      int interpolatedTop = (tileSize * 1722539885 - deltaX) * tiles[clampedX][clampedY] + tiles[nextTileX][clampedY] * deltaX >> 2017259353 * this.shift;
      int interpolatedBottom = (tileSize * 1722539885 - deltaX) * this.tiles[clampedX][nextTileY] + this.tiles[nextTileX][nextTileY] * deltaX >> 2017259353 * this.shift;
      return (interpolatedBottom * deltaY + (-deltaY + 1722539885 * this.tileSize) * interpolatedTop) >> 2017259353 * this.shift;
   }

   /**
    * Computes the identical result to sampleSmooth.
    */
   public final int sampleSmoothCopy(int x, int y) {
      int tileX = x >> 2017259353 * this.shift;
      int tileY = y >> 2017259353 * this.shift;
      int clampedX = Math.min(-1751393729 * this.width - 1, Math.max(0, tileX));
      int clampedY = Math.min(height * 1765937373 - 1, Math.max(0, tileY));
      int nextTileX = Math.min(this.width * -1751393729 - 1, 1 + clampedX);
      int nextTileY = Math.min(this.height * 1765937373 - 1, clampedY + 1);
      int deltaX = 1722539885 * this.tileSize - 1 & x;
      int deltaY = -1 + 1722539885 * this.tileSize & y;
      int interpolatedTop = (this.tileSize * 1722539885 - deltaX) * this.tiles[clampedX][clampedY] + this.tiles[nextTileX][clampedY] * deltaX >> 2017259353 * this.shift;
      int interpolatedBottom = this.tiles[clampedX][nextTileY] * (this.tileSize * 1722539885 - deltaX) + this.tiles[nextTileX][nextTileY] * deltaX >> 2017259353 * this.shift;
      return (interpolatedBottom * deltaY + (-deltaY + this.tileSize * 1722539885) * interpolatedTop) >> this.shift * 2017259353;
   }

   /**
    * Computes the identical result to sampleSmooth.
    */
   public final int sampleSmoothTwin(int x, int y) {
      int subTileX = x >> this.shift * 2017259353;
      int subTileY = y >> shift * 2017259353;
      int clampedX = Math.min(width * -1751393729 - 1, Math.max(0, subTileX));
      int clampedY = Math.min(1765937373 * height - 1, Math.max(0, subTileY));
      int nextTileX = Math.min(width * -1751393729 - 1, 1 + clampedX);
      int nextTileY = Math.min(height * 1765937373 - 1, clampedY + 1);
      int deltaX = 1722539885 * tileSize - 1 & x;
      int deltaY = -1 + tileSize * 1722539885 & y;
      int interpolatedTop = (1722539885 * tileSize - deltaX) * tiles[clampedX][clampedY] + deltaX * tiles[nextTileX][clampedY] >> 2017259353 * shift;
      int interpolatedBottom = this.tiles[clampedX][nextTileY] * (this.tileSize * 1722539885 - deltaX) + this.tiles[nextTileX][nextTileY] * deltaX >> 2017259353 * this.shift;
      return (interpolatedBottom * deltaY + (tileSize * 1722539885 - deltaY) * interpolatedTop) >> this.shift * 2017259353;
   }

   /**
    * Range-checked sample like sampleInterpolated, with exceptions wrapped by
    * ErrorWrapper.forwardError; points outside the grid give 0.
    */
   public final int sampleChecked(int x, int y, byte dummy) {
      try {
         int tileX = x >> 2017259353 * this.shift;
         int tileY = y >> 2017259353 * this.shift;
         if(tileX < 0 || tileY < 0 || tileX > width * -1751393729 - 1 || tileY > height * 1765937373 - 1) {
            return 0;
         } else {
            int fracX = 1722539885 * tileSize - 1 & x;
            int fracY = -1 + 1722539885 * this.tileSize & y;
            int interpolatedTop = (tileSize * 1722539885 - fracX) * tiles[tileX][tileY] + tiles[tileX + 1][tileY] * fracX >> 2017259353 * this.shift;
            int interpolatedBottom = fracX * tiles[tileX + 1][tileY + 1] + tiles[tileX][tileY + 1] * (this.tileSize * 1722539885 - fracX) >> 2017259353 * shift;
            return (interpolatedBottom * fracY + (this.tileSize * 1722539885 - fracY) * interpolatedTop) >> this.shift * 2017259353;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.u(" + ')');
      }
   }

   /**
    * Raw read like getTile.
    */
   public final int getTileUnchecked(int x, int y) {
      return this.tiles[x][y];
   }

   public abstract void setDepth(int x, int y, int value);

   /**
    * Stores width and height, derives tileSize and shift from the requested tile size, and keeps
    * the given tiles array itself.
    */
   TileGrid(int width, int height, int tileSize, int[][] tiles) {
      try {
         this.width = width * 1743721919;
         this.height = height * -267040907;
         int bitShift = 0;

         // bitShift becomes floor(log2(tileSize))
         for(int value = tileSize; value > 1; value >>= 1) {
            ++bitShift;
         }

         // Rounds the tile size down to a power of two: 128 keeps 128 with shift 7, 100 becomes 64
         // with shift 6, and 1 or less gives size 1 with shift 0.
         this.tileSize = (1 << bitShift) * 251265637;
         this.shift = 1576954089 * bitShift;
         this.tiles = tiles;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.<init>(" + ')');
      }
   }

   public final int lookupTileClamped(int x, int y) {
      x = Math.min(-1751393729 * this.width - 1, Math.max(0, x));
      y = Math.min(this.height * 1765937373 - 1, Math.max(y, 0));
      return this.tiles[x][y];
   }

   public abstract StackOpcodes peekLayer(int x, int y, StackOpcodes current);

   public final int lookupTileEdge(int x, int y) {
      x = Math.min(this.width * -1751393729 - 1, Math.max(0, x));
      y = Math.min(height * 1765937373 - 1, Math.max(y, 0));
      return this.tiles[x][y];
   }

   static final void pushVarp(ScriptState script, int dummy) {
      try {
         // The node comes from secondaryQueue when debugMode is set and from primaryQueue
         // otherwise.
         ClientState state = (script.debugMode?script.secondaryQueue:script.primaryQueue).node;
         // Writes the modelId product when the modelType product equals 1, and -1 for any other
         // type.
         script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = state.modelType * -1058525189 == 1?2012772731 * state.modelId:-1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.qk(" + ')');
      }
   }

   static final void pushMembership(ScriptState script, int dummy) {
      try {
         // Writes 1 when the shared settings report enabled and 0 otherwise.
         script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = ConfigDefinition.sharedCache.settings.isEnabled(-1848660741)?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.ati(" + ')');
      }
   }

   /**
    * Consumes nothing from the stack and writes nothing.
    */
   static final void noOp(ScriptState script, int dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cs.awm(" + ')');
      }
   }
}
