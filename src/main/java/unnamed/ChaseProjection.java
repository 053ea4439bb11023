package unnamed;

/**
 * The camera projection of kind FlagEnum.TYPE_ZERO; its behaviour is not in this tree.
 */
class ChaseProjection extends MissingProjection {

   ChaseProjection(Camera camera) {
      super(camera);
   }

   /**
    * The tile the projection points at (ClientSettings: only while the projection kind is
    * TYPE_ZERO).
    */
   public void setTarget(WorldTile tile, int check) {
      // Throws whatever missing("setTarget") returns, so setTarget never returns normally and no
      // target is stored.
      throw this.missing("setTarget");
   }
}
