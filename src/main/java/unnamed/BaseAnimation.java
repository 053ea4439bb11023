package unnamed;

/**
 * Base of what moves a camera point over time: a keyframe track along curves or an entity the
 * point follows. Each advances by a frame's delta, gives its current point as a Vector3, draws its
 * path for the camera's debug view and reads its setup from a packet. One method per operation,
 * named as the camera calls it.
 */
public abstract class BaseAnimation {

   /** The camera whose point this moves. */
   final Camera camera;

   /**
    * The camera is set once here; a track moves its point but never changes which camera it
    * serves.
    */
   BaseAnimation(Camera camera) {
      this.camera = camera;
   }

   /** Whether there is a point to give yet. */
   public abstract boolean isProjectionReady(int check);

   public abstract boolean hasTrack();

   public abstract boolean hasData();

   /** Moves on by delta seconds of the frame. */
   public abstract void updateProjection(float delta, byte check);

   public abstract void update(float delta);

   public abstract void step(float delta);

   /** The current point, in a pooled vector that the caller recycles. */
   public abstract Vector3 getProjectionPoint(byte check);

   public abstract Vector3 getPosition(int check);

   public abstract Vector3 pointVector();

   public abstract Vector3 vectorAt();

   public abstract Vector3 position();

   public abstract Vector3 currentVector();

   public abstract Vector3 pointAt();

   /** Sets the camera's view from its other point toward this one, relative to (baseX, baseZ). */
   public abstract void applyProjection(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int check);

   /**
    * renderEdge and renderLine take the same view arguments as applyProjection, with baseX and
    * baseZ as the origin of the coordinates.
    */
   public abstract void renderEdge(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle);

   public abstract void renderLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle);

   /** Reads the setup from a packet. */
   public abstract void loadTrackIndexed(PacketBuffer reader, int check);

   /**
    * Three more readers of the same setup; each must consume exactly the bytes its layout wrote,
    * or later reads from the packet shift.
    */
   public abstract void loadTrack(PacketBuffer reader);

   public abstract void loadTrackV2(PacketBuffer reader);

   public abstract void loadTrackV3(PacketBuffer reader);
}
