package unnamed;

/**
 * Base of the projection kinds Camera.createProjection makes whose behaviour is not in this tree
 * (ChaseProjection, IsoProjection, FixedProjection, OrbitProjection, TopDownProjection): every
 * operation throws, naming the kind.
 */
abstract class MissingProjection extends BaseAnimation {

   /**
    * The camera goes to BaseAnimation unchanged. Building the object never throws; only the
    * operations below do.
    */
   MissingProjection(Camera camera) {
      super(camera);
   }

   /**
    * Returns the exception rather than throwing it, so each override can end in a throw and needs
    * no return value. The message names the concrete subclass and the operation, for example
    * "IsoProjection.update".
    */
   final IllegalStateException missing(String operation) {
      return new IllegalStateException(this.getClass().getSimpleName() + "." + operation + ": not in this tree");
   }

   /**
    * Every override throws unconditionally, including the boolean probes. A caller therefore
    * cannot use them to test readiness or whether data is present.
    */
   @Override
   public boolean isProjectionReady(int check) {
      throw this.missing("isProjectionReady");
   }

   @Override
   public boolean hasTrack() {
      throw this.missing("hasTrack");
   }

   @Override
   public boolean hasData() {
      throw this.missing("hasData");
   }

   @Override
   public void updateProjection(float delta, byte check) {
      throw this.missing("updateProjection");
   }

   @Override
   public void update(float delta) {
      throw this.missing("update");
   }

   @Override
   public void step(float delta) {
      throw this.missing("step");
   }

   @Override
   public Vector3 getProjectionPoint(byte check) {
      throw this.missing("getProjectionPoint");
   }

   @Override
   public Vector3 getPosition(int check) {
      throw this.missing("getPosition");
   }

   @Override
   public Vector3 pointVector() {
      throw this.missing("pointVector");
   }

   @Override
   public Vector3 vectorAt() {
      throw this.missing("vectorAt");
   }

   @Override
   public Vector3 position() {
      throw this.missing("position");
   }

   @Override
   public Vector3 currentVector() {
      throw this.missing("currentVector");
   }

   @Override
   public Vector3 pointAt() {
      throw this.missing("pointAt");
   }

   @Override
   public void applyProjection(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int check) {
      throw this.missing("applyProjection");
   }

   @Override
   public void renderEdge(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      throw this.missing("renderEdge");
   }

   @Override
   public void renderLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      throw this.missing("renderLine");
   }

   @Override
   public void loadTrackIndexed(PacketBuffer reader, int check) {
      throw this.missing("loadTrackIndexed");
   }

   @Override
   public void loadTrack(PacketBuffer reader) {
      throw this.missing("loadTrack");
   }

   @Override
   public void loadTrackV2(PacketBuffer reader) {
      throw this.missing("loadTrackV2");
   }

   @Override
   public void loadTrackV3(PacketBuffer reader) {
      throw this.missing("loadTrackV3");
   }
}
