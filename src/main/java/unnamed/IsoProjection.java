package unnamed;

/**
 * The camera projection of kind FlagEnum.TYPE_TWO; its behaviour is not in this tree.
 */
class IsoProjection extends MissingProjection {

   IsoProjection(Camera camera) {
      // All behaviour comes from MissingProjection; only the camera is passed on.
      super(camera);
   }
}
