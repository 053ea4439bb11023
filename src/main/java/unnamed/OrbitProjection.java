package unnamed;

/**
 * The camera projection of kind FlagEnum.TYPE_FIVE; its behaviour is not in this tree.
 */
class OrbitProjection extends MissingProjection {

   OrbitProjection(Camera camera) {
      // All behaviour comes from MissingProjection; the camera is passed straight up.
      super(camera);
   }
}
