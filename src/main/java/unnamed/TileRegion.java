/*
 * A linked node with a main and an alternate rectangle for its owning SlotConfig, used to test
 * whether a point falls inside either one. Each bound is stored scaled and multiplied back on
 * every read. Every upper bound starts as Integer.MIN_VALUE, which an odd multiplier leaves
 * unchanged, so until the bounds are set, a point can match only if both its x and y equal
 * Integer.MIN_VALUE.
 */
package unnamed;

public class TileRegion extends LinkedNode2 {

   int minY;
   SlotConfig owner;
   int startX;
   int endY;
   int altStartX;
   int altEndX;
   int altStartY;
   int altEndY;
   int endX;


   // A point matches when it lies in either the main or the alternate rectangle.
   boolean containsPoint(int x, int y) {
      // All four edges are inclusive; the alternate rectangle is checked only when the point
      // misses the main one.
      return x >= 1808502505 * this.startX && x <= -1282636571 * endX && y >= 1842141333 * minY && y <= -28303855 * endY?true:(x >= altStartX * 1069095055 && x <= altEndX * -1171065033 && y >= -2124006863 * altStartY && y <= 1176947007 * altEndY?true:false);
   }

   TileRegion(SlotConfig owner) {
      try {
         this.startX = 1030215335;
         this.endX = -2147483648;
         this.minY = -249246397;
         this.endY = -2147483648;
         this.altStartX = -212141679;
         this.altEndX = -2147483648;
         this.altStartY = 1386946863;
         this.altEndY = -2147483648;
         // The owner is the only field taken from the caller; every bound starts at a fixed value.
         this.owner = owner;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aga.<init>(" + ')');
      }
   }

   boolean containsPointChecked(int x, int y, int check) {
      try {
         // Same two-rectangle test as containsPoint, with exceptions wrapped.
         return x >= 1808502505 * this.startX && x <= -1282636571 * this.endX && y >= 1842141333 * this.minY && y <= -28303855 * this.endY?true:(x >= this.altStartX * 1069095055 && x <= this.altEndX * -1171065033 && y >= -2124006863 * this.altStartY && y <= 1176947007 * this.altEndY?true:false);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aga.p(" + ')');
      }
   }

   boolean containsTile(int x, int y) {
      // Same two-rectangle test as containsPoint.
      return x >= 1808502505 * this.startX && x <= -1282636571 * endX && y >= 1842141333 * minY && y <= -28303855 * endY?true:(x >= altStartX * 1069095055 && x <= altEndX * -1171065033 && y >= -2124006863 * altStartY && y <= 1176947007 * altEndY?true:false);
   }

   boolean hitTest(int x, int y) {
      // Same two-rectangle test as containsPoint.
      return x >= 1808502505 * this.startX && x <= -1282636571 * endX && y >= 1842141333 * minY && y <= -28303855 * endY?true:(x >= altStartX * 1069095055 && x <= altEndX * -1171065033 && y >= -2124006863 * altStartY && y <= 1176947007 * altEndY?true:false);
   }

   boolean covers(int x, int y) {
      // Same two-rectangle test as containsPoint.
      return x >= 1808502505 * this.startX && x <= -1282636571 * endX && y >= 1842141333 * minY && y <= -28303855 * endY?true:(x >= altStartX * 1069095055 && x <= altEndX * -1171065033 && y >= -2124006863 * altStartY && y <= 1176947007 * altEndY?true:false);
   }
}
