/*
 * Places a point on a single curve at a position given by a sequencer rather than by elapsed time.
 * The loaders read one curve and nothing else, and the tick methods do nothing, so the point moves
 * only as the sequencer's current value changes. Each sampler evaluates pointAtSegment at that
 * value, and the drawing methods aim a segment from the camera's point to it. hasTrack, hasData
 * and isProjectionReady all require the curve, the sequencer and its enabled flag.
 */
package unnamed;

public class SingleKeyframeTrack extends BaseAnimation {
   /**
    * Source of the value passed to pointAtSegment. It is null after construction and not set
    * anywhere in this class, yet every sampler dereferences it.
    */
   Helper sequencer;
   public static PropertyStore sharedLogger;
   /**
    * The single curve; each loader replaces it with one read from the buffer.
    */
   Curve keyframe;

   public SingleKeyframeTrack(Camera camera) {
      super(camera);

      try {
         this.keyframe = null;
         this.sequencer = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.<init>(" + ')');
      }
   }

   /**
    * Nothing to advance here: the position follows the sequencer, not delta.
    */
   @Override
   public void step(float delta) {
   }

   @Override
   public void updateProjection(float delta, byte dummy) {
      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.p(" + ')');
      }
   }

   /**
    * Current point on the curve. It dereferences both keyframe and sequencer, so callers check
    * hasTrack or isProjectionReady first.
    */
   double[] samplePoint(int dummy) {
      try {
         return this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.k(" + ')');
      }
   }

   /**
    * Copies the first three values of the current sample into a Vector3 from obtainEmpty.
    * vectorAt, pointVector, pointAt and getProjectionPoint build the same vector.
    */
   @Override
   public Vector3 currentVector() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   @Override
   public Vector3 vectorAt() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   /**
    * Reads one curve only, with no count or wait before it, unlike the multi-segment track.
    */
   @Override
   public void loadTrackV2(PacketBuffer reader) {
      this.keyframe = new Curve(reader);
   }

   /**
    * sampleRoot, sampleTip, sampleMid and sampleEnd all return the same sample as samplePoint.
    */
   double[] sampleRoot() {
      return this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
   }

   double[] sampleTip() {
      return this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
   }

   /**
    * Ready only when a curve is loaded, a sequencer is present and the sequencer reports itself
    * enabled. The checks run in that order, so neither null is dereferenced.
    */
   @Override
   public boolean hasTrack() {
      return null != this.keyframe && null != this.sequencer && this.sequencer.isEnabled((byte)112);
   }

   double[] sampleMid() {
      return this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
   }

   double[] sampleEnd() {
      return this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
   }

   @Override
   public Vector3 getProjectionPoint(byte dummy) {
      try {
         Vector3 result = Vector3.obtainEmpty();
         double[] point = this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
         result.vx = (float)point[0];
         result.vy = (float)point[1];
         result.vz = (float)point[2];
         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.a(" + ')');
      }
   }

   /**
    * Sets the camera's view from the camera controller's point toward this track's point, with x
    * and z made relative to baseX/baseZ and y negated. renderLine and renderEdge repeat this body.
    */
   @Override
   public void applyProjection(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int dummy) {
      try {
         double[] start = this.camera.getViewMatrixDataB((byte)-1);
         start[0] -= (double)baseX;
         start[2] -= (double)baseZ;
         double[] end = this.samplePoint(1400078250);
         end[0] -= (double)baseX;
         end[2] -= (double)baseZ;
         start[1] *= -1.0;
         end[1] *= -1.0;
         Vector3 direction = Vector3.obtainEmpty();
         direction.vx = (float)(end[0] - start[0]);
         direction.vy = (float)(end[1] - start[1]);
         direction.vz = (float)(end[2] - start[2]);
         direction.unitize();
         Quaternion rotation = new Quaternion();
         rotation.setAxisAngle(direction, angle);
         // World up is made perpendicular to the direction by two cross products, then turned by
         // angle about it; a vertical direction gives a zero up.
         Vector3 up = Vector3.crossed(Vector3.crossed(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
         up.rotateAround(rotation);
         matrix.drawSegment(start[0], start[1], start[2], end[0], end[1], end[2], up.vx, up.vy, up.vz);
         up.recycle();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.q(" + ')');
      }
   }

   /**
    * Same as loadTrack, with runtime failures rethrown through ErrorWrapper.wrapError.
    */
   @Override
   public void loadTrackIndexed(PacketBuffer reader, int dummy) {
      try {
         this.keyframe = new Curve(reader);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.e(" + ')');
      }
   }

   @Override
   public boolean isProjectionReady(int dummy) {
      try {
         return null != this.keyframe && null != this.sequencer && this.sequencer.isEnabled((byte)70);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.d(" + ')');
      }
   }

   /**
    * Delegates to getProjectionPoint, as getPosition does.
    */
   @Override
   public Vector3 position() {
      return this.getProjectionPoint((byte)-39);
   }

   @Override
   public Vector3 pointVector() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   @Override
   public void loadTrackV3(PacketBuffer reader) {
      this.keyframe = new Curve(reader);
   }

   @Override
   public void renderLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      double[] start = this.camera.getViewMatrixDataB((byte)-37);
      start[0] -= (double)baseX;
      start[2] -= (double)baseZ;
      double[] end = this.samplePoint(231548146);
      end[0] -= (double)baseX;
      end[2] -= (double)baseZ;
      start[1] *= -1.0;
      end[1] *= -1.0;
      Vector3 direction = Vector3.obtainEmpty();
      direction.vx = (float)(end[0] - start[0]);
      direction.vy = (float)(end[1] - start[1]);
      direction.vz = (float)(end[2] - start[2]);
      direction.unitize();
      Quaternion rotation = new Quaternion();
      rotation.setAxisAngle(direction, angle);
      Vector3 up = Vector3.crossed(Vector3.crossed(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
      up.rotateAround(rotation);
      matrix.drawSegment(start[0], start[1], start[2], end[0], end[1], end[2], up.vx, up.vy, up.vz);
      up.recycle();
   }

   @Override
   public boolean hasData() {
      return null != this.keyframe && null != this.sequencer && this.sequencer.isEnabled((byte)81);
   }

   @Override
   public Vector3 pointAt() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframe.pointAtSegment(this.sequencer.getCurrentValue(-296243716));
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   /**
    * Empty, like step and updateProjection.
    */
   @Override
   public void update(float delta) {
   }

   @Override
   public Vector3 getPosition(int dummy) {
      try {
         return this.getProjectionPoint((byte)-120);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akn.i(" + ')');
      }
   }

   @Override
   public void renderEdge(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      double[] start = this.camera.getViewMatrixDataB((byte)-96);
      start[0] -= (double)baseX;
      start[2] -= (double)baseZ;
      double[] end = this.samplePoint(1089916114);
      end[0] -= (double)baseX;
      end[2] -= (double)baseZ;
      start[1] *= -1.0;
      end[1] *= -1.0;
      Vector3 direction = Vector3.obtainEmpty();
      direction.vx = (float)(end[0] - start[0]);
      direction.vy = (float)(end[1] - start[1]);
      direction.vz = (float)(end[2] - start[2]);
      direction.unitize();
      Quaternion rotation = new Quaternion();
      rotation.setAxisAngle(direction, angle);
      Vector3 up = Vector3.crossed(Vector3.crossed(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
      up.rotateAround(rotation);
      matrix.drawSegment(start[0], start[1], start[2], end[0], end[1], end[2], up.vx, up.vy, up.vz);
      up.recycle();
   }

   /**
    * Replaces only the curve; the sequencer is left as it is, so readiness still depends on it.
    */
   @Override
   public void loadTrack(PacketBuffer reader) {
      this.keyframe = new Curve(reader);
   }
}
