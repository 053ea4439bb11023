/*
 * Moves a position along a sequence of curve segments, each preceded by a pause, and gives callers
 * the current point. The read methods fill parallel curves and durations arrays from a packet and
 * pass the rest of the stream to readExtra, while addSegment grows those arrays one entry at a
 * time. The draw methods spend a time budget: first the current segment's pause, then steps along
 * the curve through stepAlong and advanceProgress, switching to the next segment when progress
 * reaches the curve's total length. The getters then evaluate the current curve at progress.
 * Static helpers reset client session state, fit a scroll target onto the map and mark a redraw
 * group.
 */
package unnamed;

public abstract class Helper extends SceneRenderer {

    /**
     * Current segment, kept scaled: every read multiplies it by -1831091029 before it indexes
     * curves or durations, and the draw loops change it by subtracting 1315826173, so any new read
     * must use the same multiplier.
     */
    int index;
    /**
     * Remaining pause per segment, parallel to curves; the draw methods count the current entry
     * down to 0 before moving along that curve, so a used-up pause stays 0 until the segments are
     * read again.
     */
    float[] durations;
    Curve[] curves;
    /**
     * Distance travelled along the current curve; the advance methods keep it at or below the
     * curve's total length, and a segment switch resets it to 0.
     */
    float progress;
    /**
     * Last value returned by stepAlong, passed back into the next step and added to progress; it
     * is reset to 0 together with progress.
     */
    float carry;
    /**
     * Ids parallel to curves, filled only by addSegment.
     */
    int[] segmentIds;
    public static PageLoader fallback;
    static int cachedValue;

    /**
     * Spends timeScale on the segments in order and returns when it runs out, when the last curve
     * is finished, or when the next segment's pause absorbs what is left. drawWithLayers, drawFog,
     * drawOverlay and drawDetail run the same steps, so a change to one needs the others kept in
     * line.
     */
    @Override
    public void drawBase(float timeScale, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseZ) {
        // Use up the pause before the current segment first, then walk along the curves
        Curve curve = this.curves[this.index * -1831091029];
        // Example: with a pause of 0.5 and timeScale 0.2 the pause drops to 0.3 and nothing moves;
        // with timeScale 0.8 the pause is set to 0 and 0.3 is left for the curve.
        if (this.durations[this.index * -1831091029] > 0.0F) {
            if (this.durations[this.index * -1831091029] >= timeScale) {
                this.durations[this.index * -1831091029] -= timeScale;
                return;
            }

            timeScale -= this.durations[this.index * -1831091029];
            this.durations[this.index * -1831091029] = 0.0F;
        }

        // One step is the reciprocal of the frame duration; a frame duration of 50 gives steps of
        // 0.02.
        float step = 1.0F / SpringSolver.getFrameDuration(-1086673447);

        while (timeScale > 0.0F) {
            float curveTotal = curve.totalLength();

            // Progress is clamped to curveTotal, so the end of a curve shows up as equality; only
            // then does the loop look at the next segment.
            if (this.progress >= curveTotal) {
                // On the last segment any leftover time is dropped and progress stays at the end
                // of the final curve.
                if (this.index * -1831091029 + 1 == this.curves.length) {
                    return;
                }

                // If the next pause covers the remaining time it is only shortened and the index
                // is kept, so the next call comes back here and finds the same finished curve.
                if (this.durations[this.index * -1831091029 + 1] >= timeScale) {
                    this.durations[this.index * -1831091029 + 1] -= timeScale;
                    return;
                }

                // The stored index changes before the pause, curve and total are read again below,
                // so those reads use the new segment; its whole pause is charged against timeScale
                // and set to 0.
                this.index -= 1315826173;
                timeScale -= this.durations[this.index * -1831091029];
                this.durations[this.index * -1831091029] = 0.0F;
                // onSegmentAdvance runs before progress and carry are reset, so a subclass still
                // sees the end state of the previous curve.
                onSegmentAdvance(-1356942624);
                this.progress = 0.0F;
                this.carry = 0.0F;
                curve = this.curves[this.index * -1831091029];
                curveTotal = curve.totalLength();
            }

            // Each pass charges a full step to timeScale even when Math.min hands stepAlong a
            // smaller last step, so timeScale can drop below 0 and end both loops; progress
            // reaching curveTotal instead sends the outer loop to the segment switch above.
            while (timeScale > 0.0F && this.progress < curveTotal) {
                this.carry = stepAlong(curveTotal, this.carry, Math.min(timeScale, step), 243244068);
                timeScale -= step;
                advanceProgress(this.carry, curveTotal, -1472039414);
            }
        }

    }

    /**
     * Writes the current point into helpers relative to baseX and baseZ, with the vertical value
     * negated and each value multiplied by a fixed constant. The int casts truncate toward zero,
     * so x 12.9 with baseX 10 gives 2 before scaling; fillTile, resetTile and clearTile do the
     * same.
     */
    @Override
    public void putTile(ScriptHelpers helpers, int baseX, int baseZ, byte check) {
        try {
            Vector3 position = this.getLayer(-1400026055);
            helpers.primaryValue = 474239123 * ((int)position.vx - baseX);
            helpers.secondaryValue = 1916051833 * (int)(-position.vy);
            helpers.tertiaryValue = -2075939557 * ((int)position.vz - baseZ);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.u(" + ')');
        }
    }

    /**
     * Same time-spending steps as drawBase, with any RuntimeException rethrown through
     * ErrorWrapper.
     */
    @Override
    public void drawWithLayers(float timeScale, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseZ, int level) {
        try {
            Curve curve = this.curves[this.index * -1831091029];
            if (this.durations[this.index * -1831091029] > 0.0F) {
                if (this.durations[this.index * -1831091029] >= timeScale) {
                    this.durations[this.index * -1831091029] -= timeScale;
                    return;
                }

                timeScale -= this.durations[this.index * -1831091029];
                this.durations[this.index * -1831091029] = 0.0F;
            }

            float step = 1.0F / SpringSolver.getFrameDuration(612979907);

            while (timeScale > 0.0F) {
                float curveTotal = curve.totalLength();
                if (this.progress >= curveTotal) {
                    if (this.index * -1831091029 + 1 == this.curves.length) {
                        return;
                    }

                    if (this.durations[this.index * -1831091029 + 1] >= timeScale) {
                        this.durations[this.index * -1831091029 + 1] -= timeScale;
                        return;
                    }

                    this.index -= 1315826173;
                    timeScale -= this.durations[this.index * -1831091029];
                    this.durations[this.index * -1831091029] = 0.0F;
                    onSegmentAdvance(-946795377);
                    this.progress = 0.0F;
                    this.carry = 0.0F;
                    curve = this.curves[this.index * -1831091029];
                    curveTotal = curve.totalLength();
                }

                while (timeScale > 0.0F && this.progress < curveTotal) {
                    this.carry = stepAlong(curveTotal, this.carry, Math.min(timeScale, step), 1068558566);
                    timeScale -= step;
                    advanceProgress(this.carry, curveTotal, -1193532875);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.p(" + ')');
        }
    }

    /**
     * Adds amount to progress and clamps it at limit: progress 9.5 with amount 1 and limit 10 ends
     * at 10. The clamp is what lets the draw loops detect the end of a curve with progress >=
     * curveTotal; advanceWithin and advanceBounded do the same without the wrapper.
     */
    void advanceProgress(float amount, float limit, int check) {
        try {
            this.progress += amount;
            if (this.progress > limit) {
                this.progress = limit;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.at(" + ')');
        }
    }

    /**
     * Returns the next carry for the draw loops from the curve total, the previous carry and this
     * step's time; its result is both stored in carry and added to progress.
     */
    abstract float stepAlong(float total, float current, float step, int direction);

    /**
     * Called once each time a draw loop switches to a new segment, after that segment's pause has
     * been charged.
     */
    abstract void onSegmentAdvance(int tickDelta);

    /**
     * Returns the current point as a WorldTile with 0 as the first argument and each coordinate
     * truncated toward zero by the int casts.
     */
    @Override
    public WorldTile getCurrent() {
        Vector3 position = getLayer(-38119198);
        return new WorldTile(0, (int)position.vx, (int)position.vy, (int)position.vz);
    }

    /**
     * Takes a fresh Vector3 from obtainEmpty and fills it from the first three values derivativeAt
     * gives for the current curve at progress, so that array must hold at least three entries;
     * getFallback, getPrimary and getMain build the same vector.
     */
    @Override
    public Vector3 getLayer(int check) {
        try {
            Vector3 position = Vector3.obtainEmpty();
            double[] values = this.curves[this.index * -1831091029].derivativeAt(this.progress);
            position.vx = (float)values[0];
            position.vy = (float)values[1];
            position.vz = (float)values[2];
            return position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.a(" + ')');
        }
    }

    /**
     * Returns the derivativeAt array as it comes; getBounds, getOffsets, getDeltas and getWeights
     * return the same result.
     */
    @Override
    public double[] getTimes() {
        return this.curves[this.index * -1831091029].derivativeAt(this.progress);
    }

    @Override
    public WorldTile getMaterial(byte check) {
        try {
            Vector3 position = getLayer(1841315306);
            return new WorldTile(0, (int)position.vx, (int)position.vy, (int)position.vz);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.q(" + ')');
        }
    }

    /**
     * Maps progress on the current curve through toSegmentParam; sampleValue gives the same result
     * without the wrapper.
     */
    public float getCurrentValue(int check) {
        try {
            return this.curves[this.index * -1831091029].toSegmentParam(this.progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.ah(" + ')');
        }
    }

    /**
     * Stream layout: an unsigned byte count from 0 to 255, then count pairs of a Curve read from
     * the stream and a float pause, then whatever readExtra reads. The position is reset to the
     * start of segment 0 first and segmentIds is left as it was; attachInput, unbindInput,
     * bindInputAt and releaseInput read the same layout.
     */
    @Override
    public void bindInput(PacketBuffer reader) {
        this.progress = 0.0F;
        this.carry = 0.0F;
        this.index = 0;
        // A count of 0 leaves empty arrays, while the draw and sample methods index curves at
        // once, so they need at least one segment.
        int count = reader.readUnsignedByte(-503510869);
        this.curves = new Curve[count];
        this.durations = new float[count];

        // Each Curve must read exactly its own bytes, since its pause float is read right after
        // it.
        for (int segment = 0; segment < count; ++segment) {
            this.curves[segment] = new Curve(reader);
            this.durations[segment] = reader.readFloat(-1138319233);
        }

        readExtra(reader, count, 25689724);
    }

    @Override
    public void attachInput(PacketBuffer reader) {
        this.progress = 0.0F;
        this.carry = 0.0F;
        this.index = 0;
        int count = reader.readUnsignedByte(-1605526989);
        this.curves = new Curve[count];
        this.durations = new float[count];

        for (int segment = 0; segment < count; ++segment) {
            this.curves[segment] = new Curve(reader);
            this.durations[segment] = reader.readFloat(-1810209902);
        }

        readExtra(reader, count, -322567553);
    }

    @Override
    public void unbindInput(PacketBuffer reader) {
        this.progress = 0.0F;
        this.carry = 0.0F;
        this.index = 0;
        int count = reader.readUnsignedByte(-309857866);
        this.curves = new Curve[count];
        this.durations = new float[count];

        for (int segment = 0; segment < count; ++segment) {
            this.curves[segment] = new Curve(reader);
            this.durations[segment] = reader.readFloat(-1972130612);
        }

        readExtra(reader, count, 46283472);
    }

    /**
     * Reads subclass data that follows the segments; count is the number of segments just read.
     */
    abstract void readExtra(PacketBuffer buffer, int count, int check);

    abstract float blendStart(float from, float to, float amount);

    abstract float blendEnd(float from, float to, float amount);

    abstract void onReset();

    abstract void onFinish();

    abstract void readSegmentTail(PacketBuffer reader, int count);

    @Override
    public void drawFog(float timeScale, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseZ) {
        Curve curve = this.curves[this.index * -1831091029];
        if (this.durations[this.index * -1831091029] > 0.0F) {
            if (this.durations[this.index * -1831091029] >= timeScale) {
                this.durations[this.index * -1831091029] -= timeScale;
                return;
            }

            timeScale -= this.durations[this.index * -1831091029];
            this.durations[this.index * -1831091029] = 0.0F;
        }

        float step = 1.0F / SpringSolver.getFrameDuration(-779682852);

        while (timeScale > 0.0F) {
            float curveTotal = curve.totalLength();

            if (this.progress >= curveTotal) {
                if (this.index * -1831091029 + 1 == this.curves.length) {
                    return;
                }

                if (this.durations[this.index * -1831091029 + 1] >= timeScale) {
                    this.durations[this.index * -1831091029 + 1] -= timeScale;
                    return;
                }

                this.index -= 1315826173;
                timeScale -= this.durations[this.index * -1831091029];
                this.durations[this.index * -1831091029] = 0.0F;
                onSegmentAdvance(-1757016860);
                this.progress = 0.0F;
                this.carry = 0.0F;
                curve = this.curves[this.index * -1831091029];
                curveTotal = curve.totalLength();
            }

            while (timeScale > 0.0F && this.progress < curveTotal) {
                this.carry = stepAlong(curveTotal, this.carry, Math.min(timeScale, step), -700884176);
                timeScale -= step;
                advanceProgress(this.carry, curveTotal, -1772218481);
            }

        }
    }

    @Override
    public void drawOverlay(float timeScale, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseZ) {
        Curve curve = this.curves[this.index * -1831091029];
        if (this.durations[this.index * -1831091029] > 0.0F) {
            if (this.durations[this.index * -1831091029] >= timeScale) {
                this.durations[this.index * -1831091029] -= timeScale;
                return;
            }

            timeScale -= this.durations[this.index * -1831091029];
            this.durations[this.index * -1831091029] = 0.0F;
        }

        float step = 1.0F / SpringSolver.getFrameDuration(2030790947);

        while (timeScale > 0.0F) {
            float curveTotal = curve.totalLength();

            if (this.progress >= curveTotal) {
                if (this.index * -1831091029 + 1 == this.curves.length) {
                    return;
                }

                if (this.durations[this.index * -1831091029 + 1] >= timeScale) {
                    this.durations[this.index * -1831091029 + 1] -= timeScale;
                    return;
                }

                this.index -= 1315826173;
                timeScale -= this.durations[this.index * -1831091029];
                this.durations[this.index * -1831091029] = 0.0F;
                onSegmentAdvance(-922910583);
                this.progress = 0.0F;
                this.carry = 0.0F;
                curve = this.curves[this.index * -1831091029];
                curveTotal = curve.totalLength();
            }

            while (timeScale > 0.0F && this.progress < curveTotal) {
                this.carry = stepAlong(curveTotal, this.carry, Math.min(timeScale, step), 1975452086);
                timeScale -= step;
                advanceProgress(this.carry, curveTotal, -1616418818);
            }
        }
    }

    @Override
    public void drawDetail(float timeScale, int[][][] tileHeights, CollisionMap collisionMap, int baseX, int baseZ) {
        Curve curve = this.curves[this.index * -1831091029];
        if (this.durations[this.index * -1831091029] > 0.0F) {
            if (this.durations[this.index * -1831091029] >= timeScale) {
                this.durations[this.index * -1831091029] -= timeScale;
                return;
            }

            timeScale -= this.durations[this.index * -1831091029];
            this.durations[this.index * -1831091029] = 0.0F;
        }

        float step = 1.0F / SpringSolver.getFrameDuration(2147349078);

        while (timeScale > 0.0F) {
            float curveTotal = curve.totalLength();

            if (this.progress >= curveTotal) {
                if (this.index * -1831091029 + 1 == this.curves.length) {
                    return;
                }

                if (this.durations[this.index * -1831091029 + 1] >= timeScale) {
                    this.durations[this.index * -1831091029 + 1] -= timeScale;
                    return;
                }

                this.index -= 1315826173;
                timeScale -= this.durations[this.index * -1831091029];
                this.durations[this.index * -1831091029] = 0.0F;
                onSegmentAdvance(-902106771);
                this.progress = 0.0F;
                this.carry = 0.0F;
                curve = this.curves[this.index * -1831091029];
                curveTotal = curve.totalLength();
            }

            while (timeScale > 0.0F && this.progress < curveTotal) {
                this.carry = stepAlong(curveTotal, this.carry, Math.min(timeScale, step), -782870019);
                timeScale -= step;
                advanceProgress(this.carry, curveTotal, -1367898702);
            }
        }
    }

    public float sampleValue() {
        return this.curves[this.index * -1831091029].toSegmentParam(this.progress);
    }

    /**
     * Reports whether segments have been loaded by a read method or addSegment; isEnabled gives
     * the same answer inside the error wrapper.
     */
    @Override
    public boolean isDirty() {
        return this.curves != null;
    }

    @Override
    public Vector3 getFallback() {
        Vector3 position = Vector3.obtainEmpty();
        double[] values = this.curves[this.index * -1831091029].derivativeAt(this.progress);
        position.vx = (float)values[0];
        position.vy = (float)values[1];
        position.vz = (float)values[2];
        return position;
    }

    @Override
    public Vector3 getPrimary() {
        Vector3 position = Vector3.obtainEmpty();
        double[] values = this.curves[this.index * -1831091029].derivativeAt(this.progress);
        position.vx = (float)values[0];
        position.vy = (float)values[1];
        position.vz = (float)values[2];
        return position;
    }

    @Override
    public Vector3 getMain() {
        Vector3 position = Vector3.obtainEmpty();
        double[] values = this.curves[this.index * -1831091029].derivativeAt(this.progress);
        position.vx = (float)values[0];
        position.vy = (float)values[1];
        position.vz = (float)values[2];
        return position;
    }

    void advanceWithin(float amount, float limit) {
        this.progress += amount;
        if (this.progress > limit) {
            this.progress = limit;
        }

    }

    @Override
    public double[] getBounds() {
        return this.curves[this.index * -1831091029].derivativeAt(this.progress);
    }

    @Override
    public double[] getOffsets() {
        return this.curves[this.index * -1831091029].derivativeAt(this.progress);
    }

    @Override
    public double[] getDeltas() {
        return this.curves[this.index * -1831091029].derivativeAt(this.progress);
    }

    /**
     * Evaluates the current curve at progress through valueAtWarped; getAlpha, getOpacity and
     * getScale return the same value.
     */
    @Override
    public float getSpeed() {
        return this.curves[this.index * -1831091029].valueAtWarped(this.progress);
    }

    @Override
    public float getAlpha() {
        return this.curves[this.index * -1831091029].valueAtWarped(this.progress);
    }

    @Override
    public WorldTile getSecondary() {
        Vector3 position = getLayer(1643472492);
        return new WorldTile(0, (int)position.vx, (int)position.vy, (int)position.vz);
    }

    @Override
    public double[] getWeights(int check) {
        try {
            return this.curves[this.index * -1831091029].derivativeAt(this.progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.i(" + ')');
        }
    }

    @Override
    public float getOpacity() {
        return this.curves[this.index * -1831091029].valueAtWarped(this.progress);
    }

    @Override
    public void bindInputAt(PacketBuffer reader, byte check) {
        try {
            this.progress = 0.0F;
            this.carry = 0.0F;
            this.index = 0;
            int count = reader.readUnsignedByte(2124169422);
            this.curves = new Curve[count];
            this.durations = new float[count];

            for (int segment = 0; segment < count; ++segment) {
                this.curves[segment] = new Curve(reader);
                this.durations[segment] = reader.readFloat(963083616);
            }

            readExtra(reader, count, 349788146);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.w(" + ')');
        }
    }

    @Override
    public void fillTile(ScriptHelpers helpers, int baseX, int baseZ) {
        Vector3 position = getLayer(-229354176);
        helpers.primaryValue = 474239123 * ((int)position.vx - baseX);
        helpers.secondaryValue = 1916051833 * (int)(-position.vy);
        helpers.tertiaryValue = -2075939557 * ((int)position.vz - baseZ);
    }

    @Override
    public float getScale(byte check) {
        try {
            return this.curves[this.index * -1831091029].valueAtWarped(this.progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.e(" + ')');
        }
    }

    @Override
    public void resetTile(ScriptHelpers helpers, int baseX, int baseZ) {
        Vector3 position = getLayer(-1722223059);
        helpers.primaryValue = 474239123 * ((int)position.vx - baseX);
        helpers.secondaryValue = 1916051833 * (int)(-position.vy);
        helpers.tertiaryValue = -2075939557 * ((int)position.vz - baseZ);
    }

    @Override
    public WorldTile getAlternate() {
        Vector3 position = getLayer(572760399);
        return new WorldTile(0, (int)position.vx, (int)position.vy, (int)position.vz);
    }

    /**
     * Starts at segment 0 with no progress; curves stays null until a read method or addSegment
     * runs, so isDirty and isEnabled report false until then.
     */
    Helper(Camera camera) {
        super(camera);
        try {
            this.index = 0;
            this.progress = 0.0F;
            this.carry = 0.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.<init>(" + ')');
        }
    }

    @Override
    public boolean isEnabled(byte check) {
        try {
            return this.curves != null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.d(" + ')');
        }
    }

    @Override
    public void releaseInput(PacketBuffer reader) {
        this.progress = 0.0F;
        this.carry = 0.0F;
        this.index = 0;
        int count = reader.readUnsignedByte(-888301835);
        this.curves = new Curve[count];
        this.durations = new float[count];

        for (int segment = 0; segment < count; ++segment) {
            this.curves[segment] = new Curve(reader);
            this.durations[segment] = reader.readFloat(222269518);
        }

        readExtra(reader, count, -560345689);
    }

    @Override
    public void clearTile(ScriptHelpers helpers, int baseX, int baseZ) {
        Vector3 position = getLayer(-902968497);
        helpers.primaryValue = 474239123 * ((int)position.vx - baseX);
        helpers.secondaryValue = 1916051833 * (int)(-position.vy);
        helpers.tertiaryValue = -2075939557 * ((int)position.vz - baseZ);
    }

    void advanceBounded(float amount, float limit) {
        this.progress += amount;
        if (this.progress > limit) {
            this.progress = limit;
        }

    }

    /**
     * Appends a segment by copying the three parallel arrays into new ones one longer: with 2
     * segments the new arrays have length 3 and the new entry goes in slot 2. The current index
     * and progress are not touched.
     */
    public void addSegment(Curve curve, int segmentId, float duration, int check) {
        try {
            if (this.curves == null) {
                this.curves = new Curve[]{curve};
                this.durations = new float[]{duration};
                this.segmentIds = new int[]{segmentId};
            } else {
                // Copying segmentIds needs that array to exist with at least curves.length
                // entries; the read methods do not set it, so this branch expects the earlier
                // segments to have come through addSegment as well.
                Curve[] newCurves = new Curve[this.curves.length + 1];
                float[] newDurations = new float[this.curves.length + 1];
                int[] newSegmentIds = new int[this.curves.length + 1];
                System.arraycopy(this.curves, 0, newCurves, 0, this.curves.length);
                System.arraycopy(this.durations, 0, newDurations, 0, this.curves.length);
                System.arraycopy(this.segmentIds, 0, newSegmentIds, 0, this.curves.length);
                this.curves = newCurves;
                this.durations = newDurations;
                this.segmentIds = newSegmentIds;
                this.curves[this.curves.length - 1] = curve;
                this.durations[this.durations.length - 1] = duration;
                this.segmentIds[this.segmentIds.length - 1] = segmentId;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.ak(" + ')');
        }
    }

    /**
     * Sets the redraw flag for the state's group when the client's cache version equals the
     * state's; each side and the group index are read through their own scaling constants.
     */
    public static void invalidate(ClientState state, int check) {
        try {
            if (client.currentCacheVersion * 1257220213 == state.cacheVersion * -2017043331) {
                client.redrawFlags[state.groupR * -691937045] = true;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.kt(" + ')');
        }
    }

    /**
     * Maps the point x, y inside a width by height box onto map coordinates and writes the result,
     * scaled, to Fonts.scrollX and OpcodeHelper.frameCounter.
     */
    static void fitScrollTarget(int x, int y, int width, int height, int check) {
        try {
            // Fit the map's aspect ratio into the given box before mapping the point onto it
            float aspect = (float)MapScene.mapHeight / (float)MapScene.mapWidth;
            int fittedWidth = width;
            int fittedHeight = height;
            // Example: a 200 by 100 map gives aspect 0.5, so in a 400 by 400 box the map fills 400
            // by 200, centred with 100 pixels above and below.
            if (aspect < 1.0F) {
                fittedHeight = (int)(aspect * (float)width);
            } else {
                fittedWidth = (int)((float)height / aspect);
            }

            // The centring margin is removed so that local coordinates start at the map's edge
            // inside the box.
            int localX = x - (width - fittedWidth) / 2;
            int localY = y - (height - fittedHeight) / 2;
            // Continuing the example, the point (200, 200) becomes local (200, 100), giving map x
            // 200 * 200 / 400 = 100 and map y 100 - 100 * 100 / 200 = 50 before scaling; y is
            // flipped so the top of the box maps to mapHeight. Multiplying before dividing keeps
            // integer precision, and a fitted size of 0 makes the division throw
            // ArithmeticException.
            Fonts.scrollX = MapScene.mapWidth * localX / fittedWidth * 1012705463;
            OpcodeHelper.frameCounter = (MapScene.mapHeight - MapScene.mapHeight * localY / fittedHeight) * -1500388169;
            // Both scroll targets get fixed stored values, and clampCameraState runs only after
            // the new position is in place.
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
            ClientStateHandler.clampCameraState(-85612639);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.eg(" + ')');
        }
    }

    /**
     * Clears the client's per-session state (scene, players, object and effect lists, counters,
     * interfaces, slots and caches) and picks new random camera offsets.
     */
    static void resetSessionState(int check) {
        try {
            // The extra reset runs only when the stored game state reads as 9.
            if (9 == -1525874127 * client.gameState) {
                CameraScroller.resetGameState((byte)112);
            }

            client.sessionHandle.reset(-1791628831);
            ClientInit.reset((byte)-13);
            PacketRecord.strictMode = true;
            ScoreComparator.resetDefinitions(14697794);

            int slot;
            for (slot = 0; slot < client.cachedEntries.length; ++slot) {
                client.cachedEntries[slot] = null;
            }

            client.pendingUpdate = false;
            // Random offsets, each stored scaled: (int)(Math.random() * 100) is 0 to 99, so
            // offsetX is -50 to 49 before scaling; offsetY is -55 to 54, offsetZ -40 to 39,
            // yawOffset -60 to 59 and zoomLevel -20 to 9.
            client.offsetX = ((int)(Math.random() * 100.0) - 50) * -206297947;
            client.offsetY = ((int)(Math.random() * 110.0) - 55) * -295311129;
            client.offsetZ = ((int)(Math.random() * 80.0) - 40) * 1686386381;
            client.yawOffset = ((int)(Math.random() * 120.0) - 60) * 404458335;
            client.zoomLevel = ((int)(Math.random() * 30.0) - 20) * 1919271273;
            // The yaw is masked rather than scaled, wrapping -80 to 79 into 0 to 16383: -1 becomes
            // 16383 and -80 becomes 16304.
            client.cameraYaw = ((int)(Math.random() * (double)160.0F) - 80 & 16383);
            Kind.resetState((byte)-96);

            // Only the first 2048 player slots are cleared, so players must have at least that
            // many.
            for (slot = 0; slot < 2048; ++slot) {
                client.players[slot] = null;
            }

            client.sharedBuffer = null;
            client.trackedCount = 0;
            client.queuedCount = 0;
            client.objectList.clear(-1493417991);
            client.objectDeque.reset((byte)0);
            client.effectList.clear(-657188521);
            client.effectDeque.reset((byte)0);
            client.markerList.clear(167326061);
            // Fresh empty rings replace the stored and temporary object collections rather than
            // emptying the old ones.
            SceneObject3.storedObjects = new NodeRing();
            SceneObject3.temporaryObjects = new NodeRing();
            EffectManager.tickCounter = 0;
            SceneType.lastIndex = 0;
            Config2.heightOffset = 0;
            TileScene.tileCounter = 0;
            Category.counter = 0;
            StateHolderC.panX = 0;
            DateFormats.sequence = 0;
            ResultSink.pendingCount = 0;
            ArraySorter.sortCount = 0;
            SceneBase2.tickDelay = 0;
            // The root interface slot is reset only when one is set, that is when its stored value
            // reads as something other than -1.
            if (client.rootInterface * -959389277 != -1) {
                Clock.resetSlot(-959389277 * client.rootInterface, -64737504);
            }

            // Refreshes each sub-interface entry; when an entry is no longer linked, the walk
            // restarts at the first entry instead of moving on, and stops if the collection has
            // become empty.
            for (IndexCount entry = (IndexCount)client.subInterfaces.rewindNext((byte)-18); null != entry; entry = (IndexCount)client.subInterfaces.nextFromCursor(1371166329)) {
                if (!entry.isLinkedChecked(1404875554)) {
                    entry = (IndexCount)client.subInterfaces.rewindNext((byte)-40);
                    if (null == entry) {
                        break;
                    }
                }

                TaskRunner.refreshLinkedItems(entry, true, false, (byte)0);
            }

            // The root interface and the sub-interface collection are replaced only after the
            // walk, the collection by a new PlayerState built with 8.
            client.rootInterface = -749820427;
            client.subInterfaces = new PlayerState(8);
            DefinitionLoader.allocateArrays((byte)64);
            client.selectedEntry = null;

            // Each of the 8 slots is cleared, unflagged and given id -1.
            for (slot = 0; slot < 8; ++slot) {
                client.slotEntries[slot] = null;
                client.slotFlags[slot] = false;
                client.slotIds[slot] = -1;
            }

            ScriptOp2.resetCache(115961060);
            client.fullRedraw = true;

            // All 102 redraw groups are flagged, along with fullRedraw above.
            for (slot = 0; slot < 102; ++slot) {
                client.redrawFlags[slot] = true;
            }

            // Six fresh ParamDef objects replace the old ones.
            for (slot = 0; slot < 6; ++slot) {
                client.paramDefs[slot] = new ParamDef();
            }

            client.stateManager.current(-767643636).reset(754496950);
            client.settingsChanged = true;
            // One 256-entry array is assigned to four palette fields, so a write through any of
            // them is seen through all four.
            short[] sharedTable = new short[256];
            EntityDef.palette = sharedTable;
            ObjectDefinition3.hslPalette = sharedTable;
            ObjectDef.colorTable = sharedTable;
            ShadePalette.table = sharedTable;
            // Reloads the label for the current language and writes the shared config cache's
            // source value back under its current key.
            ModelGroups.lastLabel = Config2.labelProvider.get(Language.current, (byte)0);
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.currentKey, ConfigDefinition.sharedCache.source.getValue(1479105326), 751479761);
            client.tickCount = 0;
            OptionalText.resetCaches(426470815);
            ScriptState.activeEntry = null;
            RotatingSprite.lastFrameTime = 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aea.ar(" + ')');
        }
    }

    /** Read as 303511289 * tickCount (ScriptOpEquals); nothing in this tree sets it. The value is not in this tree. */
    static int tickCount;
}
