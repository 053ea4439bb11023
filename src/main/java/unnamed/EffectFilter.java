package unnamed;

public class EffectFilter implements NodeFilter {

   final TerrainTile target;
   static EffectDefinition[] sharedEffects;


   @Override
   public boolean matchesWithFlag(TileRegionEntity var1, byte var2) {
      try {
         // Matching is by reference identity, not equals.
         return var1 == this.target;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "rx.p(" + ')');
      }
   }

   EffectFilter(TerrainTile var1) {
      try {
         this.target = var1;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rx.<init>(" + ')');
      }
   }

   @Override
   public boolean matches(TileRegionEntity var1) {
      return var1 == this.target;
   }

   static void handleTrigger(ClientState var0, byte var1) {
      try {
         // Nothing happens unless layoutType reads as 5 and lodLevel does not read as -1.
         if(5 == var0.layoutType * 220203135 && -1 != 1282559741 * var0.lodLevel) {
            InputState.spawnDrop(ChartElement.sharedBuffer, var0, 1808489421);
         }

      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rx.kn(" + ')');
      }
   }
}
