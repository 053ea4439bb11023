/*
 * Mutable box of an origin id, position and size; built from an origin id alone, it defaults to
 * 128 by 128. copy, duplicate and snapshot each return a new Region with the same six values, and
 * assignFrom overwrites all six from another Region.
 */
package unnamed;

public class Region {
   int y;
   int depth;
   int height = 128;
   int originId;
   int width = 128;
   int x;

   Region copy() {
      return new Region(this.originId, this.width, this.height, this.x, this.depth, this.y);
   }

   Region(int originId) {
      this.originId = originId;
   }

   Region duplicate() {
      return new Region(this.originId, this.width, this.height, this.x, this.depth, this.y);
   }

   /**
    * The argument order is width, height, x, depth, y, and callers must match it.
    */
   Region(int originId, int width, int height, int x, int depth, int y) {
      this.originId = originId;
      this.width = width;
      this.height = height;
      this.x = x;
      this.depth = depth;
      this.y = y;
   }

   void assignFrom(Region other) {
      this.width = other.width;
      this.height = other.height;
      this.x = other.x;
      this.depth = other.depth;
      this.originId = other.originId;
      this.y = other.y;
   }

   Region snapshot() {
      return new Region(this.originId, this.width, this.height, this.x, this.depth, this.y);
   }
}
