package unnamed;

/**
 * Base of what moves a camera point over time: a keyframe track along curves or an entity the
 * point follows. Each advances by a frame's delta, gives its current point as a Vector3, draws its
 * path for the camera's debug view and reads its setup from a packet. The subclasses name these
 * operations in two ways (KeyframeTrack's names and Entity3D's names); each operation here is one
 * pair of names, and a subclass overrides one name of each pair: the other hands over to it.
 */
public abstract class BaseAnimation {

   /** The camera whose point this moves. */
   final Camera camera;

   BaseAnimation(Camera camera) {
      this.camera = camera;
   }

   /** Whether there is a point to give yet. */
   public boolean hasKeyframes(int check) {
      return this.isPositionValid(check);
   }

   public boolean isPositionValid(int check) {
      return this.hasKeyframes(check);
   }

   public boolean hasTrack() {
      return this.isFinite();
   }

   public boolean isFinite() {
      return this.hasTrack();
   }

   public boolean hasData() {
      return this.hasValidPosition();
   }

   public boolean hasValidPosition() {
      return this.hasData();
   }

   /** Moves on by delta seconds of the frame. */
   public void advance(float delta, byte check) {
      this.update(delta, check);
   }

   public void update(float delta, byte check) {
      this.advance(delta, check);
   }

   public void update(float delta) {
      this.renderWithOffset(delta);
   }

   public void renderWithOffset(float delta) {
      this.update(delta);
   }

   public void step(float delta) {
      this.draw(delta);
   }

   public void draw(float delta) {
      this.step(delta);
   }

   /** The current point, in a pooled vector that the caller recycles. */
   public Vector3 currentPosition(byte check) {
      return this.getWorldPosition(check);
   }

   public Vector3 getWorldPosition(byte check) {
      return this.currentPosition(check);
   }

   public Vector3 positionAt(int check) {
      return this.getCachedTransform(check);
   }

   public Vector3 getCachedTransform(int check) {
      return this.positionAt(check);
   }

   public Vector3 pointVector() {
      return this.getWorldTransform();
   }

   public Vector3 getWorldTransform() {
      return this.pointVector();
   }

   public Vector3 vectorAt() {
      return this.getLocalTransform();
   }

   public Vector3 getLocalTransform() {
      return this.vectorAt();
   }

   public Vector3 position() {
      return this.getTransform();
   }

   public Vector3 getTransform() {
      return this.position();
   }

   public Vector3 currentVector() {
      return this.getEndPoint();
   }

   public Vector3 getEndPoint() {
      return this.currentVector();
   }

   public Vector3 pointAt() {
      return this.getRenderTransform();
   }

   public Vector3 getRenderTransform() {
      return this.pointAt();
   }

   /** Draws the line from the camera's other point to this one, relative to (baseX, baseZ). */
   public void renderSegment(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int check) {
      this.drawOutline(helpers, matrix, baseX, baseZ, angle, check);
   }

   public void drawOutline(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int check) {
      this.renderSegment(helpers, matrix, baseX, baseZ, angle, check);
   }

   public void renderEdge(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      this.drawLine(helpers, matrix, baseX, baseZ, angle);
   }

   public void drawLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      this.renderEdge(helpers, matrix, baseX, baseZ, angle);
   }

   public void renderLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      this.drawShadow(helpers, matrix, baseX, baseZ, angle);
   }

   public void drawShadow(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      this.renderLine(helpers, matrix, baseX, baseZ, angle);
   }

   /** Reads the setup from a packet. */
   public void loadTrackIndexed(PacketBuffer reader, int check) {
      this.load(reader, check);
   }

   public void load(PacketBuffer reader, int check) {
      this.loadTrackIndexed(reader, check);
   }

   public void loadTrack(PacketBuffer reader) {
      this.readState(reader);
   }

   public void readState(PacketBuffer reader) {
      this.loadTrack(reader);
   }

   public void loadTrackV2(PacketBuffer reader) {
      this.readFlags(reader);
   }

   public void readFlags(PacketBuffer reader) {
      this.loadTrackV2(reader);
   }

   public void loadTrackV3(PacketBuffer reader) {
      this.readModel(reader);
   }

   public void readModel(PacketBuffer reader) {
      this.loadTrackV3(reader);
   }
}
