package unnamed;

/**
 * What moves a camera: a tracker of a plain target position or a follower of a scene entity. The
 * camera asks it whether it has a target, where the target is, draws the scene through it and
 * fills the frame's move delta from it; updates for it come in packets. Each method with a
 * trailing check argument has copies without one that do the same.
 */
public abstract class CameraController {

   /** The camera this controller moves. */
   final Camera camera;

   CameraController(Camera camera) {
      this.camera = camera;
   }

   /** The constant of values whose id is id, or null; the same scan as SceneRenderer.findByKey. */
   static Keyed lookup(Keyed[] values, int id, int check) {
      return SceneRenderer.findByKey(values, id, check);
   }

   static Keyed forId(Keyed[] values, int id, int check) {
      return SceneRenderer.findByKey(values, id, check);
   }

   static Keyed findById(Keyed[] values, int id, int check) {
      return SceneRenderer.findByKey(values, id, check);
   }

   public abstract WorldTile getLocation(byte check);

   public abstract WorldTile getLocationK();

   public abstract WorldTile getLocationR();

   public abstract WorldTile snapshotLocation();

   public abstract boolean hasTarget(byte check);

   public abstract boolean hasPosition();

   public abstract float getSpeed(byte check);

   public abstract float getYaw();

   public abstract float getPitch();

   public abstract float getRoll();

   public abstract void readUpdate(PacketBuffer reader, byte check);

   public abstract void readUpdateA(PacketBuffer reader);

   public abstract void readUpdateB(PacketBuffer reader);

   public abstract void readUpdateC(PacketBuffer reader);

   public abstract void readUpdateD(PacketBuffer reader);

   public abstract Vector3 getTarget(int check);

   public abstract Vector3 getTargetCopy();

   public abstract Vector3 getTargetRef();

   public abstract Vector3 getTargetSnapshot();

   public abstract double[] getTargetCoords(int check);

   public abstract double[] getTargetCoordsCopy();

   public abstract double[] getSmoothCoords();

   public abstract double[] getPlaneCoords();

   public abstract double[] getServerCoords();

   public abstract void render(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY, int check);

   public abstract void renderNear(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY);

   public abstract void renderFar(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY);

   public abstract void renderHighlight(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY);

   public abstract void renderShadow(float frameDelta, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseY);

   public abstract void fillOffset(ScriptHelpers delta, int baseX, int baseZ, byte check);

   public abstract void fillOffsetFast(ScriptHelpers delta, int baseX, int baseZ);

   public abstract void fillOffsetSlow(ScriptHelpers delta, int baseX, int baseZ);

   public abstract void fillOffsetAlt(ScriptHelpers delta, int baseX, int baseZ);
}
