/*
 * A linked-list node holding a tile's three coordinates, a variant, a rotation and a solid flag,
 * plus a static helper that adjusts a script state's stack pointer.
 */
package unnamed;

public class TileConfig extends LinkedNode2 {

   int tileX;
   int tileY;
   int tileZ;
   int variant;
   int rotation;
   boolean solid;


   TileConfig(int tileX, int tileY, int tileZ, int variant, int rotation, boolean solid) {
      try {
         // Each int argument is stored multiplied by its own constant, so any reader must apply
         // the matching factor; solid is stored as given.
         this.tileX = tileX * -2026711529;
         this.tileY = -2141500819 * tileY;
         this.tileZ = -605017235 * tileZ;
         this.variant = 45441753 * variant;
         this.rotation = 1082627567 * rotation;
         this.solid = solid;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agb.<init>(" + ')');
      }
   }

   static final void decrementCounter(ScriptState state, int check) {
      try {
         // Changes state.stackPointer in place; a null state throws, and the exception is wrapped
         // and rethrown.
         state.stackPointer -= -1222391605;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agb.uw(" + ')');
      }
   }
}
