/*
 * Matches tile-region entities against the one terrain tile given at construction. Both match
 * methods compare with ==, so a distinct but equal object never matches. handleTrigger is separate
 * from the filter: it spawns a drop for a component when two of its fields pass a check.
 */
package unnamed;

public class EffectFilter implements NodeFilter {

   final TerrainTile target;
   static EffectDefinition[] sharedEffects;


   @Override
   public boolean matchesWithFlag(TileRegionEntity entry, byte unused) {
      try {
         return entry == this.target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rx.p(" + ')');
      }
   }

   EffectFilter(TerrainTile target) {
      try {
         this.target = target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rx.<init>(" + ')');
      }
   }

   @Override
   public boolean matches(TileRegionEntity entry) {
      return entry == this.target;
   }

   static void handleTrigger(ClientState component, byte unused) {
      try {
         // Both conditions must hold. A component that fails either one is left untouched.
         if(5 == component.layoutType * 220203135 && -1 != 1282559741 * component.lodLevel) {
            InputState.spawnDrop(ChartElement.sharedBuffer, component, 1808489421);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rx.kn(" + ')');
      }
   }
}
