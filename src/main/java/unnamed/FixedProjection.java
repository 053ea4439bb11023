package unnamed;

/**
 * The camera projection of kind FlagEnum.TYPE_FOUR; its behaviour is not in this tree.
 */
class FixedProjection extends MissingProjection {

   FixedProjection(Camera camera) {
      // Adds nothing to MissingProjection; the camera goes straight to it.
      super(camera);
   }
}
