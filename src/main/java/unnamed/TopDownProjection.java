package unnamed;

/**
 * The camera projection of kind FlagEnum.TYPE_SIX; its behaviour is not in this tree.
 */
class TopDownProjection extends MissingProjection {

   TopDownProjection(Camera camera) {
      // Adds nothing of its own; all behaviour comes from MissingProjection with this camera.
      super(camera);
   }
}
