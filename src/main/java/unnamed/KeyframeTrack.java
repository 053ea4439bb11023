/*
 * Moves a point along a chain of curves, one per segment, where each segment has a wait that is
 * spent before its curve moves. A track is filled by one of four loaders, which read a count, a
 * curve and a wait per segment, and then readSegments; or it is grown one keyframe at a time. The
 * three tick methods spend delta first on waits and then in fixed steps, where the subclass's
 * accelerate gives each advance and addProgress clamps it to the curve's length. The samplers and
 * the three drawing methods read the current curve at segmentProgress.
 */
package unnamed;

public abstract class KeyframeTrack extends BaseAnimation {
   // Stored scaled; the real index is segmentIndex * -1825886129.
   int segmentIndex;
   /**
    * Wait per segment, spent from delta before that segment's curve moves. Each entry is set to
    * zero once it is used up, so a wait is consumed only once per load.
    */
   float[] segmentDurations;
   /**
    * Distance along the current curve, from 0 up to that curve's totalLength, which the tick
    * methods never let it exceed.
    */
   float segmentProgress;
   /**
    * One curve per segment. It stays null until a loader or an append method runs, and null is
    * exactly what hasTrack, hasData and isProjectionReady test.
    */
   Curve[] keyframes;
   /**
    * Filled only by the append methods, in step with keyframes; the loaders leave it untouched.
    */
   int[] segmentIds;
   /**
    * Advance per integration step as returned by accelerate. It is added to segmentProgress
    * unchanged and reset to 0 on each new segment.
    */
   float velocity;

   /**
    * Starts at the beginning with no motion; keyframes stays null, so the track reports no data
    * until it is loaded or appended to.
    */
   KeyframeTrack(Camera camera) {
      super(camera);

      try {
         this.segmentIndex = 0;
         this.segmentProgress = 0.0F;
         this.velocity = 0.0F;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.<init>(" + ')');
      }
   }

   abstract void readHeader(PacketBuffer reader, int dummy);

   /**
    * Clamps only from above: progress 9, amount 3 and limit 10 give 10, while a negative amount
    * can take progress below 0.
    */
   void addProgress(float amount, float limit, short dummy) {
      try {
         this.segmentProgress += amount;
         if (this.segmentProgress > limit) {
            this.segmentProgress = limit;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.r(" + ')');
      }
   }

   /**
    * Spends delta in stages: the current segment's wait, then fixed-size steps along its curve,
    * then, if time is left once the curve is done, the next segment's wait and curve. step and
    * updateProjection run the same logic.
    */
   @Override
   public void update(float delta) {
      Curve curve = this.keyframes[this.segmentIndex * -1825886129];
      // A wait that covers all of delta just shrinks: a wait of 0.5 with delta 0.2 leaves 0.3 and
      // nothing moves. With delta 0.7 the wait is zeroed and 0.2 remains for the curve.
      if (this.segmentDurations[this.segmentIndex * -1825886129] > 0.0F) {
         if (this.segmentDurations[-1825886129 * this.segmentIndex] >= delta) {
            this.segmentDurations[-1825886129 * this.segmentIndex] -= delta;
            return;
         }

         delta -= this.segmentDurations[-1825886129 * this.segmentIndex];
         this.segmentDurations[this.segmentIndex * -1825886129] = 0.0F;
      }

      // Step size is the reciprocal of the frame duration value; for a value of 50, each step
      // covers 0.02.
      float frameStep = 1.0F / SpringSolver.getFrameDuration(1933538100);

      while(delta > 0.0F) {
         float length = curve.totalLength();
         // Only once the current curve is complete does the track look at the next segment.
         if (this.segmentProgress >= length) {
            // On the last segment the point stays at the curve's end, and any leftover delta is
            // dropped.
            if (this.keyframes.length == this.segmentIndex * -1825886129 + 1) {
               return;
            }

            // If the next segment's wait absorbs the leftover time, the index does not move. The
            // current wait is already zero, so the following call comes straight back to this
            // check.
            if (this.segmentDurations[1 + this.segmentIndex * -1825886129] >= delta) {
               this.segmentDurations[1 + this.segmentIndex * -1825886129] -= delta;
               return;
            }

            // Moves segmentIndex on in its stored form, then spends that segment's wait from delta
            // before the curve is switched.
            this.segmentIndex += 117302959;
            delta -= this.segmentDurations[this.segmentIndex * -1825886129];
            this.segmentDurations[-1825886129 * this.segmentIndex] = 0.0F;
            this.startSegment(-944679533);
            this.segmentProgress = 0.0F;
            this.velocity = 0.0F;
            curve = this.keyframes[this.segmentIndex * -1825886129];
            length = curve.totalLength();
         }

         // Each pass asks accelerate for the next advance with a time step capped at the remaining
         // delta, then subtracts a full frameStep, so the last step is partial. With delta 0.05
         // and frameStep 0.02, the steps are 0.02, 0.02 and 0.01, and delta ends at -0.01. The
         // loop also stops when progress reaches the length, and then the outer loop checks for
         // the next segment.
         while(delta > 0.0F && this.segmentProgress < length) {
            this.velocity = this.accelerate(length, this.velocity, Math.min(delta, frameStep), -1524291217);
            delta -= frameStep;
            this.addProgress(this.velocity, length, (short)-256);
         }
      }

   }

   /**
    * Same wait, step and segment-change logic as update.
    */
   @Override
   public void step(float delta) {
      Curve curve = this.keyframes[this.segmentIndex * -1825886129];
      if (this.segmentDurations[this.segmentIndex * -1825886129] > 0.0F) {
         if (this.segmentDurations[-1825886129 * this.segmentIndex] >= delta) {
            this.segmentDurations[-1825886129 * this.segmentIndex] -= delta;
            return;
         }

         delta -= this.segmentDurations[-1825886129 * this.segmentIndex];
         this.segmentDurations[this.segmentIndex * -1825886129] = 0.0F;
      }

      float frameStep = 1.0F / SpringSolver.getFrameDuration(-482589574);

      while(delta > 0.0F) {
         float length = curve.totalLength();
         if (this.segmentProgress >= length) {
            if (this.keyframes.length == this.segmentIndex * -1825886129 + 1) {
               return;
            }

            if (this.segmentDurations[1 + this.segmentIndex * -1825886129] >= delta) {
               this.segmentDurations[1 + this.segmentIndex * -1825886129] -= delta;
               return;
            }

            this.segmentIndex += 117302959;
            delta -= this.segmentDurations[this.segmentIndex * -1825886129];
            this.segmentDurations[-1825886129 * this.segmentIndex] = 0.0F;
            this.startSegment(-555193517);
            this.segmentProgress = 0.0F;
            this.velocity = 0.0F;
            curve = this.keyframes[this.segmentIndex * -1825886129];
            length = curve.totalLength();
         }

         while(delta > 0.0F && this.segmentProgress < length) {
            this.velocity = this.accelerate(length, this.velocity, Math.min(delta, frameStep), -89862464);
            delta -= frameStep;
            this.addProgress(this.velocity, length, (short)-256);
         }
      }

   }

   /**
    * Same logic as update, with runtime failures rethrown through ErrorWrapper.wrapError.
    */
   @Override
   public void updateProjection(float delta, byte dummy) {
      try {
         Curve curve = this.keyframes[this.segmentIndex * -1825886129];
         if (this.segmentDurations[this.segmentIndex * -1825886129] > 0.0F) {
            if (this.segmentDurations[-1825886129 * this.segmentIndex] >= delta) {
               this.segmentDurations[-1825886129 * this.segmentIndex] -= delta;
               return;
            }

            delta -= this.segmentDurations[-1825886129 * this.segmentIndex];
            this.segmentDurations[this.segmentIndex * -1825886129] = 0.0F;
         }

         float frameStep = 1.0F / SpringSolver.getFrameDuration(462772255);

         while(delta > 0.0F) {
            float length = curve.totalLength();
            if (this.segmentProgress >= length) {
               if (this.keyframes.length == this.segmentIndex * -1825886129 + 1) {
                  return;
               }

               if (this.segmentDurations[1 + this.segmentIndex * -1825886129] >= delta) {
                  this.segmentDurations[1 + this.segmentIndex * -1825886129] -= delta;
                  return;
               }

               this.segmentIndex += 117302959;
               delta -= this.segmentDurations[this.segmentIndex * -1825886129];
               this.segmentDurations[-1825886129 * this.segmentIndex] = 0.0F;
               this.startSegment(-669237514);
               this.segmentProgress = 0.0F;
               this.velocity = 0.0F;
               curve = this.keyframes[this.segmentIndex * -1825886129];
               length = curve.totalLength();
            }

            while(delta > 0.0F && this.segmentProgress < length) {
               this.velocity = this.accelerate(length, this.velocity, Math.min(delta, frameStep), -711912285);
               delta -= frameStep;
               this.addProgress(this.velocity, length, (short)-256);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.p(" + ')');
      }
   }

   /**
    * Subclass rule for the per-step advance, given the curve length, the current advance and the
    * time step. Its result becomes velocity and is added straight to segmentProgress.
    */
   abstract float accelerate(float length, float speed, float timeStep, int dummy);

   /**
    * Copies the first three values that derivativeAt returns for the current curve at
    * segmentProgress into a Vector3 from obtainEmpty. vectorAt, currentVector, pointAt and
    * getProjectionPoint build the same vector.
    */
   @Override
   public Vector3 pointVector() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframes[this.segmentIndex * -1825886129].derivativeAt(this.segmentProgress);
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   /**
    * Sets the camera's view from the camera controller's current point toward this track's point.
    * renderEdge and renderLine repeat this body.
    */
   @Override
   public void applyProjection(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle, int dummy) {
      try {
         // The start array from the camera and the end array from samplePoint are shifted and
         // negated in place before the direction is taken.
         double[] start = this.camera.getViewMatrixDataB((byte)-1);
         start[0] -= (double)baseX;
         start[2] -= (double)baseZ;
         double[] end = this.samplePoint((byte)-20);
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
         // Up is world up made perpendicular to the direction by two cross products, then turned
         // by angle about the direction. A vertical direction makes the first product zero, so up
         // is zero too.
         Vector3 up = Vector3.crossed(Vector3.crossed(direction, Vector3.obtain(0.0F, 1.0F, 0.0F)), direction);
         up.rotateAround(rotation);
         matrix.drawSegment(start[0], start[1], start[2], end[0], end[1], end[2], up.vx, up.vy, up.vz);
         up.recycle();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.q(" + ')');
      }
   }

   /**
    * Same sample as samplePoint and sampleCurrentPoint, without the error wrapping.
    */
   double[] sampleCurrent() {
      return this.keyframes[-1825886129 * this.segmentIndex].derivativeAt(this.segmentProgress);
   }

   @Override
   public Vector3 vectorAt() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframes[this.segmentIndex * -1825886129].derivativeAt(this.segmentProgress);
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   /**
    * True once keyframes exists, even when it is empty.
    */
   @Override
   public boolean isProjectionReady(int dummy) {
      try {
         return null != this.keyframes;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.d(" + ')');
      }
   }

   /**
    * Delegates to getProjectionPoint, as position does.
    */
   @Override
   public Vector3 getPosition(int dummy) {
      try {
         return this.getProjectionPoint((byte)-123);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.i(" + ')');
      }
   }

   @Override
   public Vector3 position() {
      return this.getProjectionPoint((byte)-98);
   }

   @Override
   public void renderEdge(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      double[] start = this.camera.getViewMatrixDataB((byte)-47);
      start[0] -= (double)baseX;
      start[2] -= (double)baseZ;
      double[] end = this.samplePoint((byte)-85);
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
    * Moves the cursor back to the start of segment 0, then reads a count as one unsigned byte (0
    * to 255). It then reads that many interleaved curve and wait pairs, and readSegments reads the
    * subclass's data for the same count. loadTrackV2, loadTrackV3 and loadTrackIndexed read the
    * same layout.
    */
   @Override
   public void loadTrack(PacketBuffer reader) {
      this.segmentProgress = 0.0F;
      this.velocity = 0.0F;
      this.segmentIndex = 0;
      int count = reader.readUnsignedByte(870661644);
      this.keyframes = new Curve[count];
      // A count of 0 leaves both arrays empty but non-null, so hasTrack reports true.
      this.segmentDurations = new float[count];

      for(int index = 0; index < count; ++index) {
         this.keyframes[index] = new Curve(reader);
         this.segmentDurations[index] = reader.readFloat(488861095);
      }

      this.readSegments(reader, count, -1605775549);
   }

   /**
    * Current curve sampled at segmentProgress; this is the end point used by the three drawing
    * methods.
    */
   double[] samplePoint(byte dummy) {
      try {
         return this.keyframes[-1825886129 * this.segmentIndex].derivativeAt(this.segmentProgress);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.o(" + ')');
      }
   }

   @Override
   public void loadTrackV2(PacketBuffer reader) {
      this.segmentProgress = 0.0F;
      this.velocity = 0.0F;
      this.segmentIndex = 0;
      int count = reader.readUnsignedByte(-857172732);
      this.keyframes = new Curve[count];
      this.segmentDurations = new float[count];

      for(int index = 0; index < count; ++index) {
         this.keyframes[index] = new Curve(reader);
         this.segmentDurations[index] = reader.readFloat(-354952684);
      }

      this.readSegments(reader, count, -1712773256);
   }

   /**
    * Called at the end of every loader with the segment count, after all curves and waits are
    * consumed, so it reads whatever follows them in the buffer.
    */
   abstract void readSegments(PacketBuffer reader, int count, int dummy);

   /**
    * Called each time the track moves to a new segment, after that segment's wait is spent. It
    * runs before progress and velocity go back to 0, so the subclass still sees the finished
    * curve's values.
    */
   abstract void startSegment(int dummy);

   /**
    * Grows the three parallel arrays by one and puts the new curve, id and wait at the end,
    * copying the old contents each time; the cursor does not move. When keyframes is null it
    * starts one-element arrays instead. Otherwise segmentIds must be non-null and at least as long
    * as keyframes, because its copy also uses keyframes.length. addKeyframe and pushKeyframe do
    * the same.
    */
   public void appendKeyframe(Curve curve, int id, float duration) {
      if (null == this.keyframes) {
         this.keyframes = new Curve[]{curve};
         this.segmentDurations = new float[]{duration};
         this.segmentIds = new int[]{id};
      } else {
         Curve[] newKeyframes = new Curve[this.keyframes.length + 1];
         float[] newDurations = new float[this.keyframes.length + 1];
         int[] newIds = new int[this.keyframes.length + 1];
         System.arraycopy(this.keyframes, 0, newKeyframes, 0, this.keyframes.length);
         System.arraycopy(this.segmentDurations, 0, newDurations, 0, this.keyframes.length);
         System.arraycopy(this.segmentIds, 0, newIds, 0, this.keyframes.length);
         this.keyframes = newKeyframes;
         this.segmentDurations = newDurations;
         this.segmentIds = newIds;
         this.keyframes[this.keyframes.length - 1] = curve;
         this.segmentDurations[this.segmentDurations.length - 1] = duration;
         this.segmentIds[this.segmentIds.length - 1] = id;
      }

   }

   abstract float easeIn(float from, float to, float amount);

   @Override
   public Vector3 currentVector() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframes[this.segmentIndex * -1825886129].derivativeAt(this.segmentProgress);
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   @Override
   public void renderLine(ScriptHelpers helpers, Matrix4 matrix, int baseX, int baseZ, float angle) {
      double[] start = this.camera.getViewMatrixDataB((byte)-22);
      start[0] -= (double)baseX;
      start[2] -= (double)baseZ;
      double[] end = this.samplePoint((byte)-116);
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

   abstract void readBody(PacketBuffer reader, int dummy);

   abstract void resetSegments();

   @Override
   public Vector3 getProjectionPoint(byte dummy) {
      try {
         Vector3 result = Vector3.obtainEmpty();
         double[] point = this.keyframes[this.segmentIndex * -1825886129].derivativeAt(this.segmentProgress);
         result.vx = (float)point[0];
         result.vy = (float)point[1];
         result.vz = (float)point[2];
         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.a(" + ')');
      }
   }

   double[] sampleCurrentPoint() {
      return this.keyframes[-1825886129 * this.segmentIndex].derivativeAt(this.segmentProgress);
   }

   @Override
   public void loadTrackV3(PacketBuffer reader) {
      this.segmentProgress = 0.0F;
      this.velocity = 0.0F;
      this.segmentIndex = 0;
      int count = reader.readUnsignedByte(-706012371);
      this.keyframes = new Curve[count];
      this.segmentDurations = new float[count];

      for(int index = 0; index < count; ++index) {
         this.keyframes[index] = new Curve(reader);
         this.segmentDurations[index] = reader.readFloat(671632034);
      }

      this.readSegments(reader, count, -2076149980);
   }

   /**
    * Same test as hasData and isProjectionReady.
    */
   @Override
   public boolean hasTrack() {
      return null != this.keyframes;
   }

   @Override
   public Vector3 pointAt() {
      Vector3 result = Vector3.obtainEmpty();
      double[] point = this.keyframes[this.segmentIndex * -1825886129].derivativeAt(this.segmentProgress);
      result.vx = (float)point[0];
      result.vy = (float)point[1];
      result.vz = (float)point[2];
      return result;
   }

   abstract void readLegacySegments(PacketBuffer reader, int dummy);

   @Override
   public void loadTrackIndexed(PacketBuffer reader, int dummy) {
      try {
         this.segmentProgress = 0.0F;
         this.velocity = 0.0F;
         this.segmentIndex = 0;
         int count = reader.readUnsignedByte(2056319437);
         this.keyframes = new Curve[count];
         this.segmentDurations = new float[count];

         for(int index = 0; index < count; ++index) {
            this.keyframes[index] = new Curve(reader);
            this.segmentDurations[index] = reader.readFloat(1646271675);
         }

         this.readSegments(reader, count, -1963255942);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.e(" + ')');
      }
   }

   @Override
   public boolean hasData() {
      return null != this.keyframes;
   }

   public void addKeyframe(Curve curve, int id, float duration) {
      if (null == this.keyframes) {
         this.keyframes = new Curve[]{curve};
         this.segmentDurations = new float[]{duration};
         this.segmentIds = new int[]{id};
      } else {
         Curve[] newKeyframes = new Curve[this.keyframes.length + 1];
         float[] newDurations = new float[this.keyframes.length + 1];
         int[] newIds = new int[this.keyframes.length + 1];
         System.arraycopy(this.keyframes, 0, newKeyframes, 0, this.keyframes.length);
         System.arraycopy(this.segmentDurations, 0, newDurations, 0, this.keyframes.length);
         System.arraycopy(this.segmentIds, 0, newIds, 0, this.keyframes.length);
         this.keyframes = newKeyframes;
         this.segmentDurations = newDurations;
         this.segmentIds = newIds;
         this.keyframes[this.keyframes.length - 1] = curve;
         this.segmentDurations[this.segmentDurations.length - 1] = duration;
         this.segmentIds[this.segmentIds.length - 1] = id;
      }

   }

   abstract void resetState();

   public void pushKeyframe(Curve curve, int id, float duration) {
      if (null == this.keyframes) {
         this.keyframes = new Curve[]{curve};
         this.segmentDurations = new float[]{duration};
         this.segmentIds = new int[]{id};
      } else {
         Curve[] newKeyframes = new Curve[this.keyframes.length + 1];
         float[] newDurations = new float[this.keyframes.length + 1];
         int[] newIds = new int[this.keyframes.length + 1];
         System.arraycopy(this.keyframes, 0, newKeyframes, 0, this.keyframes.length);
         System.arraycopy(this.segmentDurations, 0, newDurations, 0, this.keyframes.length);
         System.arraycopy(this.segmentIds, 0, newIds, 0, this.keyframes.length);
         this.keyframes = newKeyframes;
         this.segmentDurations = newDurations;
         this.segmentIds = newIds;
         this.keyframes[this.keyframes.length - 1] = curve;
         this.segmentDurations[this.segmentDurations.length - 1] = duration;
         this.segmentIds[this.segmentIds.length - 1] = id;
      }

   }

   /**
    * Same upper clamp as addProgress, without the error wrapping; advanceClamped repeats it.
    */
   void addClamped(float amount, float limit) {
      this.segmentProgress += amount;
      if (this.segmentProgress > limit) {
         this.segmentProgress = limit;
      }

   }

   abstract float easeOut(float from, float to, float amount);

   void advanceClamped(float amount, float limit) {
      this.segmentProgress += amount;
      if (this.segmentProgress > limit) {
         this.segmentProgress = limit;
      }

   }

   /**
    * Same as appendKeyframe, with runtime failures rethrown through ErrorWrapper.wrapError.
    */
   public void insertKeyframe(Curve curve, int id, float duration, byte dummy) {
      try {
         if (null == this.keyframes) {
            this.keyframes = new Curve[]{curve};
            this.segmentDurations = new float[]{duration};
            this.segmentIds = new int[]{id};
         } else {
            Curve[] newKeyframes = new Curve[this.keyframes.length + 1];
            float[] newDurations = new float[this.keyframes.length + 1];
            int[] newIds = new int[this.keyframes.length + 1];
            System.arraycopy(this.keyframes, 0, newKeyframes, 0, this.keyframes.length);
            System.arraycopy(this.segmentDurations, 0, newDurations, 0, this.keyframes.length);
            System.arraycopy(this.segmentIds, 0, newIds, 0, this.keyframes.length);
            this.keyframes = newKeyframes;
            this.segmentDurations = newDurations;
            this.segmentIds = newIds;
            this.keyframes[this.keyframes.length - 1] = curve;
            this.segmentDurations[this.segmentDurations.length - 1] = duration;
            this.segmentIds[this.segmentIds.length - 1] = id;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akk.k(" + ')');
      }
   }
}
