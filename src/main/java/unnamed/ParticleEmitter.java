/*
 * Drives one particle emitter a frame at a time. Each emit method first decides whether new
 * particles may spawn, using ClientState detail and cap values, the emitter flags and an optional
 * time window. It then advances every live particle. If spawning is allowed, it spawns a
 * rate-driven number of particles at random points of the current triangle, each with randomized
 * speed, lifetime, size, growth, fade, color and texture. The emission direction and angle spread
 * are cached in fields and recomputed only when the triangle's centroid moves or on the first
 * spawning frame. The triangle is read from spawnParams by the constructor and the refresh
 * methods, which also set stationary, and again at the end of a frame when currentState and
 * previousState disagree.
 */
package unnamed;

/**
 * Emits particles from a triangle given by three vertices (x1..z3). Two Coordinate buffers hold
 * the current and previous triangle and are swapped when the triangle moves. Particles are taken
 * from the recycle ring ClientState.buckets (index to flags; Projectile.destroy fills it) when it
 * has any. The particle cap is checked against ClientState.saved, last tick's ClientState.pending,
 * for the detail level ClientState.slotMode.
 */
public class ParticleEmitter {
    /**
     * Walked in order with first and next by updateAll, renderAll, drawAll and each emit method,
     * which advance or process every entry.
     */
    LinkedNodeList particles; // Active particles of this emitter
    /**
     * Emitter definition that supplies every spawn range, color range, time window and detail
     * threshold read by the emit methods; the constructor may replace it with a low-detail
     * alternative.
     */
    EntityDefinition2 config;
    final ClientListener camera;
    /**
     * Lower bound of the random yaw range: the direction's yaw plus modelColorTop minus half of
     * spanA. It is set only when modelRoll or modelTilt is positive.
     */
    int startAngleA;
    /**
     * Width of the random pitch range, modelTilt minus modelColorA; particles draw pitch from
     * startAngleB up to just below startAngleB plus spanB.
     */
    int spanB;
    final NodeTemplate spawnParams;
    /**
     * Time of creation, taken from the constructor's spawnTime; the emit methods subtract it from
     * the frame time to place the frame inside the visibility window.
     */
    long startTime;
    /**
     * Cached emission direction, the triangle normal after it is halved into ±32767 and divided by
     * its length; every particle reuses it when no angle spread is configured.
     */
    int velX;
    /**
     * Triangle used for spawning this frame, plus the centroid last used to compute the direction;
     * it trades places with previousState when the two disagree.
     */
    Coordinate currentState;
    Coordinate previousState;
    /**
     * Counts particles touched this frame. It is reset at the start of each emit call and added to
     * ClientState.pending at the end.
     */
    int budget;
    int velY;
    int velZ;
    /**
     * Only clears shouldEmit: when true, no new particles spawn, but existing ones are still
     * advanced every frame.
     */
    boolean disabled;
    /**
     * Width of the random yaw range, modelRoll minus modelColorTop.
     */
    int spanA;
    /**
     * Lower bound of the pitch range: the direction's pitch plus modelColorA minus half of spanB.
     */
    int startAngleB;
    /**
     * True after the first emission-direction calculation.
     */
    boolean initialized;
    /**
     * Set when all three vertices coincide; while it is set, nothing new spawns. Only loadConfig,
     * refreshState and refreshStateCopy change it; the end-of-frame refill does not.
     */
    boolean stationary;

    /**
     * Spawn budget kept in 1/64 particle steps: the bits above the low six count whole particles
     * to spawn now, and the low six carry over to the next frame.
     */
    int emitAccumulator;


    /**
     * Lets each particle run collideTerrain against target for the given time, in list order; an
     * empty list does nothing.
     */
    void updateAll(World target, Canvas2 ctx, long time) {
        Projectile particle = (Projectile) this.particles.first(-1641293648);
        while (null != particle) {
            particle.collideTerrain(target, ctx, time);
            particle = (Projectile) this.particles.next(413763776);
        }
    }

    /**
     * Runs one frame for this emitter. The caller's shouldEmit can only be turned off here, never
     * on, and existing particles are advanced even when it ends up false.
     */
    void emitParticles(Canvas2 ctx, long time, int deltaTime, boolean shouldEmit, int fixedParticleMs) {
        try {
            // The checks form one else-if chain, so the first that applies clears shouldEmit and
            // the rest are not evaluated.
            if (disabled) {
                shouldEmit = false;
            } else if (-510294791 * ClientState.slotMode < this.config.outlineColor * 781239751) {
                shouldEmit = false;
            } else if (-1850253011 * ClientState.saved > TileMapUtil.LARGE_BIT_MASKS[ClientState.slotMode * -510294791]) {
                shouldEmit = false;
            } else if (stationary) {
                shouldEmit = false;
            } else if (-1264146793 * this.config.visibilityY != -1) {
                // Time since creation in the units of time, cast to int.
                int elapsed = (int) (time - this.startTime * 9006428574998143633L);
                // Without solid, the window plays once and emission stops for good after it ends.
                // With solid, or while still inside the first window, elapsed wraps into
                // 0..visibilityY-1; with length 1000 and elapsed 2450 under solid it becomes 450.
                if (!config.solid && elapsed > -1264146793 * config.visibilityY) shouldEmit = false;
                else elapsed %= -1264146793 * config.visibilityY;
                // Without interactable, spawning happens only from visibilityX on; with it, only
                // before visibilityX. With visibilityX 300 and elapsed 450, the first case spawns
                // and the second does not.
                if (!config.interactable && elapsed < config.visibilityX * 1940727621) {
                    shouldEmit = false;
                }
                if ((config.interactable) && elapsed >= (1940727621 * config.visibilityX)) {
                    shouldEmit = false;
                }
            }


            budget = 0;
            Projectile particle = (Projectile) this.particles.first(1635149728);
            while (particle != null) {
                // Every live particle moves by deltaTime whatever shouldEmit is, so a disabled,
                // capped or out-of-window emitter still keeps its particles moving.
                particle.advance(time, deltaTime);
                budget -= 659521973;
                particle = (Projectile) this.particles.next(-1141266637);
            }
            if (shouldEmit) {
                // Centroid of the triangle, using integer division that truncates: x values 0, 10
                // and 21 give 31 / 3 = 10.
                int centerX = ((this.currentState.x3 * -1653668975)
                        + ((this.currentState.x1 * -1039223511)) + (this.currentState.x2 * -2035729775))
                        / 3;
                int centerY = ((this.currentState.y2 * -529609857)
                        + ((this.currentState.y1 * -1123414535))
                        + (this.currentState.y3 * -691401231)) / 3;
                int centerZ = ((this.currentState.z1 * 1114851437)
                        + ((this.currentState.z2 * 652544725)) + (this.currentState.z3 * -632708811))
                        / 3;
                // Direction and angle ranges are recomputed only when the centroid differs from
                // the stored one, or on the first spawning frame. A triangle that changes shape
                // but keeps its centroid keeps the old direction.
                if (1011127133 * this.currentState.centerX != centerX
                    || -1606978023 * this.currentState.centerY != centerY
                    || -2079476093 * this.currentState.centerZ != centerZ || !initialized) {
                    this.currentState.centerX = centerX * 1646483701;
                    this.currentState.centerY = 22382121 * centerY;
                    this.currentState.centerZ = 1840564267 * centerZ;
                    // Two edges from vertex 1 to vertices 2 and 3; the cross product below turns
                    // them into the triangle normal, whose sign depends on the vertex order.
                    int edge1X = (this.currentState.x2 * -2035729775 - (this.currentState.x1 * -1039223511));
                    int edge1Y = ((this.currentState.y2 * -529609857) - (-1123414535 * this.currentState.y1));
                    int edge1Z = ((this.currentState.z2 * 652544725) - (1114851437 * this.currentState.z1));
                    int edge2X = (this.currentState.x3 * -1653668975 - (-1039223511 * this.currentState.x1));
                    int edge2Y = ((this.currentState.y3 * -691401231) - (-1123414535 * this.currentState.y1));
                    int edge2Z = ((this.currentState.z3 * -632708811) - (1114851437 * this.currentState.z1));
                    // Triangle normal gives the emission direction
                    velX = 690240889 * (edge2Z * edge1Y - edge2Y * edge1Z);
                    velY = (edge1Z * edge2X - edge1X * edge2Z) * -1390573087;
                    velZ = -2069939383 * (edge1X * edge2Y - edge2X * edge1Y);
                    // Halves all three components together until each lies within ±32767, which
                    // keeps their ratios and so the direction. For example, (100000, 0, 0) becomes
                    // 50000, then 25000, and stops. Shifting right rounds negative values toward
                    // minus infinity.
                    while (-1102668599 * velX > Short.MAX_VALUE
                        || 586971681 * velY > Short.MAX_VALUE
                        || velZ * 1027516153 > Short.MAX_VALUE
                        || -1102668599 * velX < -Short.MAX_VALUE
                        || 586971681 * velY < -Short.MAX_VALUE
                        || 1027516153 * velZ < -Short.MAX_VALUE) {
                        velX = (-1102668599 * velX >> 1) * 690240889;
                        velY = (586971681 * velY >> 1) * -1390573087;
                        velZ = (1027516153 * velZ >> 1) * -2069939383;
                    }
                    // Length of the bounded normal, truncated to int by the cast.
                    int length = ((int) Math.sqrt(
                            586971681 * velY * (586971681 * velY)
                                    + -1102668599 * velX * (-1102668599 * velX)
                                    + 1027516153 * velZ * (velZ * 1027516153)));
                    // Collinear or coincident vertices give a zero normal and a length of 0;
                    // forcing 1 avoids an ArithmeticException in the divisions and leaves a zero
                    // direction.
                    if (length <= 0) length = 1;
                    // Each component is divided by the length with integer truncation toward zero.
                    velX = 690240889 * ((-1877089481 * velX) / length);
                    velY = (-1390573087) * ((437519839 * velY) / length);
                    velZ = (-2069939383) * ((velZ * 373152007) / length);
                    // Angle spread is used when modelRoll or modelTilt is positive; the normal is
                    // then turned into yaw and pitch, with random ranges built around them.
                    if (config.modelRoll > 0 || config.modelTilt > 0) {
                        // atan2 returns radians, and the factor maps a full turn of 2π to 16384,
                        // the range the yaw index is masked to below. Yaw is measured in the x-z
                        // plane from the x axis; pitch is the elevation toward y.
                        int yaw = ((int) (Math.atan2(1027516153 * velZ,
                                velX * -1102668599) * 2607.5945876176133));
                        int pitch = ((int) (Math.atan2(586971681 * velY, Math.sqrt(
                                -1102668599 * velX * (velX * -1102668599)
                                        + velZ * 1027516153 * (velZ * 1027516153))) * 2607.5945876176133));
                        // Each range is centered on the direction's angle and shifted by the lower
                        // config value. With modelColorTop 100, modelRoll 500 and yaw 2000, spanA
                        // is 400 and startAngleA is 100 + 2000 - 200 = 1900, so yaw indices fall
                        // in 1900..2299.
                        spanA = -1698481131 * (config.modelRoll - config.modelColorTop);
                        startAngleA = -1277703459 * (config.modelColorTop + yaw - (spanA * 815313725 >> 1));
                        spanB = -1579129935 * (config.modelTilt - config.modelColorA);
                        startAngleB = 45743531 * (config.modelColorA + pitch - (-1871837871 * spanB >> 1));
                    }
                    // Set even when no spread is configured, so later frames recompute only when
                    // the centroid changes.
                    initialized = true;
                }

                // Adds deltaTime times a random rate between boundsMinX and maxX, cast to int.
                // With deltaTime 20 and a drawn rate of 10, the budget grows by 200 steps of 1/64.
                emitAccumulator += (int) (deltaTime * (1506014943 * config.boundsMinX + Math.random()
                        * (657362185 * config.maxX - 1506014943 * config.boundsMinX))) * 1350274837;
                // A value above 63 means at least one whole particle is owed. A budget of 200
                // gives spawnCount 3 and keeps 200 & 63 = 8 for the next frame.
                if (emitAccumulator * 625821757 > 63) {


                    int spawnCount = 625821757 * emitAccumulator >> 6;
                    emitAccumulator = (emitAccumulator * 625821757 & 0x3f) * 1350274837;
                    // Spreads the spawns over the frame in 1/256 units; spawnCount is at least 1
                    // here, so the division cannot fail. With deltaTime 20 and 3 spawns, step is
                    // 5120 / 3 = 1706, and the offsets are 0, 1706 and 3412.
                    int step = (int) ((long) deltaTime << 8) / spawnCount;
                    int offset = 0;
                    for (int index = 0; index < spawnCount; index++) {
                        // These locals shadow the direction fields inside the loop, so the
                        // fallback branch must read this.velX, this.velY and this.velZ explicitly.
                        int velX;
                        int velY;
                        int velZ;
                        if (config.modelRoll > 0 || config.modelTilt > 0) {
                            // Picks a random yaw from startAngleA up to just below startAngleA
                            // plus spanA; the sum is wrapped with & 16383, while pitch below wraps
                            // with & 8191.
                            int yawIndex = (startAngleA * -2105123467
                                    + ((int) (spanA * 815313725 * Math.random())) & 16383);
                            int cosine = TrigTable.cosine[yawIndex];
                            int sine = TrigTable.sine[yawIndex];
                            int pitchIndex = (startAngleB * 1627985155
                                    + ((int) (-1871837871 * spanB * Math.random()))) & 8191;
                            int pitchCos = TrigTable.cosine[pitchIndex];
                            int pitchSin = TrigTable.sine[pitchIndex];
                            int rotationShift = 13;
                            // Builds the particle direction from the looked-up values: yaw sets
                            // the split between x and z, both scaled by the pitch cosine and
                            // shifted right by 13, while y is minus twice the pitch sine.
                            velX = sine * pitchCos >> rotationShift;
                            velY = -1 * (pitchSin << 1);
                            velZ = cosine * pitchCos >> rotationShift;
                        } else {
                            // Without angle spread, every particle of this frame shares the cached
                            // normal direction.
                            velX = -1102668599 * this.velX;
                            velY = 586971681 * this.velY;
                            velZ = 1027516153 * this.velZ;
                        }


                        // Random point inside the emitter triangle
                        float baryA = (float) Math.random();
                        float baryB = (float) Math.random();
                        // Two uniform values whose sum is above 1 lie outside the triangle and are
                        // reflected back, which keeps samples uniform over it. For example, 0.7
                        // and 0.6 become 0.3 and 0.4, leaving 0.3 for baryC.
                        if (baryA + baryB > 1.0F) {
                            baryA = 1.0F - baryA;
                            baryB = 1.0F - baryB;
                        }
                        float baryC = 1.0F - (baryA + baryB);


                        // Weighted sum of the vertices, truncated to int: baryA weights vertex 1,
                        // baryB vertex 2 and baryC vertex 3.
                        int spawnX = ((int) (baryC * (-1653668975 * this.currentState.x3)
                                + ((baryB * (this.currentState.x2 * -2035729775))
                                + (baryA * (this.currentState.x1 * -1039223511)))));
                        int spawnY = ((int) (baryC * (-691401231 * this.currentState.y3)
                                + ((baryB * (-529609857 * this.currentState.y2))
                                + (baryA * (this.currentState.y1 * -1123414535)))));
                        int spawnZ = ((int) (baryC * (this.currentState.z3 * -632708811)
                                + ((baryB * (this.currentState.z2 * 652544725))
                                + this.currentState.z1 * 1114851437 * baryA)));


                        // Random value from offsetX up to just below offsetZ when offsetZ is
                        // larger. The same pattern gives lifetime from minX to widthScale and size
                        // from scaledY to yStart.
                        int speed = config.offsetX * -1679162521
                                + (int) (Math.random()
                                * (config.offsetZ * -1123062327 - config.offsetX * -1679162521));


                        int lifetime = (config.minX * 102552287 + (int) (Math.random()
                                * (config.widthScale * -1144370179 - config.minX * 102552287)));
                        int size = (config.scaledY * 893181737 + (int) (Math.random()
                                * (1324844927 * config.yStart - config.scaledY * 893181737)));
                        // Base growth is pitchEnd, plus an optional random extra bounded by
                        // blendResultA.
                        int growth = 2028912031 * config.pitchEnd;
                        if (1994365121 * config.blendResultA != 0) {
                            // With extraAngle 0, the extra is any integer from 0 to blendResultA.
                            // Otherwise it is one of extraAngle + 1 steps of blendResultA /
                            // extraAngle: 100 and 4 give 0, 25, 50, 75 or 100, while 100 and 3
                            // truncate to steps of 33 up to 99.
                            if (1000678949 * config.extraAngle == 0) {
                                growth += (int) (Math.random()
                                        * (config.blendResultA * 1994365121 + 1));
                            } else {
                                growth += (int) (Math.random()
                                        * (1000678949 * config.extraAngle + 1))
                                        * (config.blendResultA * 1994365121
                                        / (config.extraAngle * 1000678949));
                            }
                        }
                        // Fade is animDelay, plus a random 0..blendResultB when that value is
                        // nonzero.
                        int fade = config.animDelay * -382401587;
                        if (0 != 815471783 * config.blendResultB) {
                            fade += (int) (Math.random()
                                    * (815471783 * config.blendResultB + 1));
                        }


                        int color;
                        // With mirrored, one random value d drives red, green and blue together,
                        // so the channels move in step from their bases toward base plus range;
                        // alpha still draws its own random value.
                        if (config.mirrored) {
                            double d = Math.random();
                            int red
                                    = (int) (96777169 * config.blendR + (-719385055 * config.blendAlpha)
                                    * d) << 16;
                            int green = (int) (1880846689 * config.blendG
                                    + ((1396047205 * config.blendDiff) * d)) << 8;
                            int blue = (int) ((-967715767 * config.blendedB)
                                    * d + (-1262240185 * config.blendC2));


                            // Alpha goes above bit 24, red above bit 16, green above bit 8 and
                            // blue at the bottom; each channel is cast to int before it is
                            // shifted.
                            color = red | green | blue | (int) (156996523 * config.blendE
                                    + Math.random()
                                    * (config.blendSpan * -2041785625)) << 24;
                        } else {
                            // Without mirrored, each of red, green, blue and alpha draws its own
                            // random value, so the channels vary independently.
                            color
                                    = (int) (96777169 * config.blendR
                                    + Math.random() * (config.blendAlpha * -719385055))
                                    << 16
                                    | (int) (1880846689 * config.blendG
                                    + Math.random() * (1396047205
                                    * config.blendDiff))
                                    << 8
                                    | (int) (-1262240185 * config.blendC2
                                    + Math.random()
                                    * (-967715767 * config.blendedB))
                                    | (int) (156996523 * config.blendE
                                    + Math.random()
                                    * (-2041785625 * config.blendSpan))
                                    << 24;
                        }


                        // The texture comes from sequenceBaseId, except that in low detail a
                        // definition without hasAnimation gets -1.
                        int texture = -962014493 * config.sequenceBaseId;
                        if (!ctx.isHighDetail() && !this.config.hasAnimation) texture = -1;


                        // Reuse a pooled particle when one is available
                        Projectile newParticle;
                        // The pool is a 1024-slot ring. Head equal to tail means it is empty, and
                        // a new Projectile is allocated instead. Head wraps with & 1023.
                        if (-15721161 * ClientState.index
                                != ClientState.flags * -1065231659) {
                            // Takes the particle at the head slot and then moves the head forward.
                            // reset fills the particle with the same spawn values that the
                            // constructor branch receives.
                            newParticle = ClientState.buckets[-15721161 * ClientState.index];
                            ClientState.index = 1301293191
                                    * ((-15721161 * ClientState.index + 1) & 1023);
                            newParticle.reset(this, spawnX, spawnY, spawnZ, velX, velY, velZ,
                                    speed, lifetime, color, size, growth, fade
                                    , texture, this.config.reset, this.config.visible);
                        } else {
                            // When the ring is empty, a new Projectile is built from the same
                            // arguments.
                            newParticle
                                    = new Projectile(this, spawnX, spawnY, spawnZ, velX, velY,
                                    velZ, speed, lifetime, color,
                                    size, growth, fade, texture, config.reset,
                                    config.visible);
                        }
                        // Particles later in the loop are advanced by their share of the frame:
                        // offsets 1706 and 3412 advance by 6 and 13, while offsets up to 256 are
                        // not advanced.
                        if (offset > 256)
                            newParticle.advance(time, offset >> 8);
                        budget -= 659521973;
                        offset += step;
                    }
                }
            }
            // When the centroid changed, the buffers swap. previous then holds this frame's
            // triangle, and the reused buffer is refilled from spawnParams. The centroid is
            // carried over, so next frame's comparison is against the last one used.
            if (!this.currentState.samePositionAs(this.previousState, 303940983)) {
                // The two Coordinate objects trade places instead of being copied, so no
                // Coordinate is allocated per frame.
                Coordinate particleState = this.previousState;
                this.previousState = this.currentState;
                this.currentState = particleState;
                // The refill reads spawnParams directly and leaves stationary alone, so a triangle
                // that collapses to a point keeps spawning until a load or refresh method runs.
                this.currentState.x1 = 1236842245 * this.spawnParams.width;
                this.currentState.y1 = 1323889615 * this.spawnParams.valueV;
                this.currentState.z1 = -374050941 * this.spawnParams.levelL;
                this.currentState.x2 = -552542351 * this.spawnParams.valueH;
                this.currentState.y2 = -2129801279 * this.spawnParams.valueJ;
                this.currentState.z2 = -1967714393 * this.spawnParams.countN;
                this.currentState.x3 = -471059123 * this.spawnParams.valueY;
                this.currentState.y3 = -2090202229 * this.spawnParams.countC;
                this.currentState.z3 = 410136029 * this.spawnParams.valueB;
                this.currentState.centerX = 1 * this.previousState.centerX;
                this.currentState.centerY = 1 * this.previousState.centerY;
                this.currentState.centerZ = 1 * this.previousState.centerZ;
            }
            // Runs whether or not anything spawned, so the shared total always includes the
            // particles this emitter advanced.
            ClientState.pending += -173832769 * budget;
        } catch (RuntimeException exception) {
            // A RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag. Any
            // change already made above, including a partly done swap, stays in place, and this
            // frame's count is not added.
            throw ErrorWrapper.wrap(exception, "ue.d(" + ')');
        }
    }

    /**
     * Copies the three vertices from spawnParams into currentState and updates stationary; the
     * constructor calls it before filling previousState.
     */
    void loadConfig(short i) {
        try {
            this.currentState.x1 = 1236842245 * spawnParams.width;
            this.currentState.y1 = 1323889615 * spawnParams.valueV;
            this.currentState.z1 = -374050941 * spawnParams.levelL;
            this.currentState.x2 = -552542351 * spawnParams.valueH;
            this.currentState.y2 = -2129801279 * spawnParams.valueJ;
            this.currentState.z2 = -1967714393 * spawnParams.countN;
            this.currentState.x3 = -471059123 * spawnParams.valueY;
            this.currentState.y3 = -2090202229 * spawnParams.countC;
            this.currentState.z3 = 410136029 * spawnParams.valueB;

            // The triangle counts as stationary only when all three vertices coincide on every
            // axis; collinear but distinct vertices do not set it.
            if (-1039223511 * currentState.x1 == -2035729775 * currentState.x2 &&
                    -2035729775 * currentState.x2 == -1653668975 * currentState.x3 &&
                    -529609857 * currentState.y2 == -1123414535 * currentState.y1 &&
                    -691401231 * currentState.y3 == -529609857 * currentState.y2 &&
                    1114851437 * currentState.z1 == 652544725 * currentState.z2 &&
                    -632708811 * currentState.z3 == 652544725 * currentState.z2) {
                stationary = true;
            } else if (stationary) {
                stationary = false;
                previousState.x1 = 1 * currentState.x1;
                previousState.y1 = 1 * currentState.y1;
                previousState.z1 = 1 * currentState.z1;
                previousState.x2 = 1 * currentState.x2;
                previousState.y2 = 1 * currentState.y2;
                previousState.z2 = 1 * currentState.z2;
                previousState.x3 = 1 * currentState.x3;
                previousState.y3 = 1 * currentState.y3;
                previousState.z3 = 1 * currentState.z3;
            }
            
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ue.p(" + ')');
        }
    }

    /**
     * Performs the same walk as updateAll, but a RuntimeException from a particle is rethrown
     * through ErrorWrapper.wrap, and particles after the failing one are not visited.
     */
    void renderAll(World target, Canvas2 ctx, long time) {
        try {
            Projectile particle = (Projectile) particles.first(-60584560);
            while (null != particle) {
                particle.collideTerrain(target, ctx, time);
                particle = (Projectile) particles.next(354485160);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ue.a(" + ')');
        }
    }

    /**
     * Repeats loadConfig's vertex load and stationary update without exception wrapping. It picks
     * up spawnParams' triangle at once, instead of waiting for the refill at the end of an emit
     * method.
     */
    void refreshState() {
        currentState.x1 = 1236842245 * spawnParams.width;
        currentState.y1 = 1323889615 * spawnParams.valueV;
        currentState.z1 = -374050941 * spawnParams.levelL;
        currentState.x2 = -552542351 * spawnParams.valueH;
        currentState.y2 = -2129801279 * spawnParams.valueJ;
        currentState.z2 = -1967714393 * spawnParams.countN;
        currentState.x3 = -471059123 * spawnParams.valueY;
        currentState.y3 = -2090202229 * spawnParams.countC;
        currentState.z3 = 410136029 * spawnParams.valueB;

        // Same coincident-vertex test as loadConfig; a change to the stationary rule has to be
        // made in loadConfig, refreshState and refreshStateCopy alike.
        if (-1039223511 * currentState.x1 == -2035729775 * currentState.x2 &&
                -2035729775 * currentState.x2 == -1653668975 * currentState.x3 &&
                -529609857 * currentState.y2 == -1123414535 * currentState.y1 &&
                -691401231 * currentState.y3 == -529609857 * currentState.y2 &&
                1114851437 * currentState.z1 == 652544725 * currentState.z2 &&
                -632708811 * currentState.z3 == 652544725 * currentState.z2) {
            stationary = true;
        } else if (stationary) {
            // Clearing the flag resynchronizes previousState, so the next emit frame starts with
            // matching buffers.
            stationary = false;
            previousState.x1 = 1 * currentState.x1;
            previousState.y1 = 1 * currentState.y1;
            previousState.z1 = 1 * currentState.z1;
            previousState.x2 = 1 * currentState.x2;
            previousState.y2 = 1 * currentState.y2;
            previousState.z2 = 1 * currentState.z2;
            previousState.x3 = 1 * currentState.x3;
            previousState.y3 = 1 * currentState.y3;
            previousState.z3 = 1 * currentState.z3;
        }
    }

    /** Same work as refreshState. */
    void refreshStateCopy() {
        currentState.x1 = 1236842245 * spawnParams.width;
        currentState.y1 = 1323889615 * spawnParams.valueV;
        currentState.z1 = -374050941 * spawnParams.levelL;
        currentState.x2 = -552542351 * spawnParams.valueH;
        currentState.y2 = -2129801279 * spawnParams.valueJ;
        currentState.z2 = -1967714393 * spawnParams.countN;
        currentState.x3 = -471059123 * spawnParams.valueY;
        currentState.y3 = -2090202229 * spawnParams.countC;
        currentState.z3 = 410136029 * spawnParams.valueB;

        // A stationary emitter spawns nothing, but a later triangle with distinct vertices clears
        // the flag here and resets previousState to match.
        if (-1039223511 * currentState.x1 == -2035729775 * currentState.x2 &&
                -2035729775 * currentState.x2 == -1653668975 * currentState.x3 &&
                -529609857 * currentState.y2 == -1123414535 * currentState.y1 &&
                -691401231 * currentState.y3 == -529609857 * currentState.y2 &&
                1114851437 * currentState.z1 == 652544725 * currentState.z2 &&
                -632708811 * currentState.z3 == 652544725 * currentState.z2) {
            stationary = true;
        } else if (stationary) {
            stationary = false;
            previousState.x1 = 1 * currentState.x1;
            previousState.y1 = 1 * currentState.y1;
            previousState.z1 = 1 * currentState.z1;
            previousState.x2 = 1 * currentState.x2;
            previousState.y2 = 1 * currentState.y2;
            previousState.z2 = 1 * currentState.z2;
            previousState.x3 = 1 * currentState.x3;
            previousState.y3 = 1 * currentState.y3;
            previousState.z3 = 1 * currentState.z3;
        }
    }

    /** Same as emitParticles, without the error wrapping. */
    void emitFrame(Canvas2 ctx, long time, int deltaTime, boolean shouldEmit) {
        // The same gating chain as emitParticles, without the fixedParticleMs parameter. Changes
        // to the gating, advance, spawn or swap steps need to be made in all three emit methods.
        if (disabled) {
            shouldEmit = false;
        } else if (-510294791 * ClientState.slotMode < this.config.outlineColor * 781239751) {
            shouldEmit = false;
        } else if (-1850253011 * ClientState.saved > TileMapUtil.LARGE_BIT_MASKS[ClientState.slotMode * -510294791]) {
            shouldEmit = false;
        } else if (stationary) {
            shouldEmit = false;
        } else if (-1264146793 * this.config.visibilityY != -1) {
            // The window test works as in emitParticles: length 1000 and elapsed 2450 with solid
            // wrap to 450, which is then compared with visibilityX.
            int elapsed = (int) (time - this.startTime * 9006428574998143633L);
            if (!config.solid && elapsed > -1264146793 * config.visibilityY) shouldEmit = false;
            else elapsed %= -1264146793 * config.visibilityY;
            if (!config.interactable && elapsed < config.visibilityX * 1940727621) {
                shouldEmit = false;
            }
            if ((config.interactable) && elapsed >= (1940727621 * config.visibilityX)) {
                shouldEmit = false;
            }
        }


        // The counter restarts at zero, so pending receives only this frame's particles.
        budget = 0;
        Projectile particle = (Projectile) this.particles.first(-1414485846);
        while (particle != null) {
            // Live particles move by deltaTime even when spawning is off.
            particle.advance(time, deltaTime);
            budget -= 659521973;
            particle = (Projectile) this.particles.next(-494573909);
        }
        if (shouldEmit) {
            int centerX = ((this.currentState.x3 * -1653668975) + ((this.currentState.x1 * -1039223511)) + (this.currentState.x2 * -2035729775)) / 3;
            int centerY = ((this.currentState.y2 * -529609857) + ((this.currentState.y1 * -1123414535)) + (this.currentState.y3 * -691401231)) / 3;
            int centerZ = ((this.currentState.z1 * 1114851437) + ((this.currentState.z2 * 652544725)) + (this.currentState.z3 * -632708811)) / 3;
            // Recomputes only when the centroid changes or on first use; a shape change with the
            // same centroid keeps the cached direction and ranges.
            if (1011127133 * this.currentState.centerX != centerX || -1606978023 * this.currentState.centerY != centerY || -2079476093 * this.currentState.centerZ != centerZ || !initialized) {
                this.currentState.centerX = centerX * 1646483701;
                this.currentState.centerY = 22382121 * centerY;
                this.currentState.centerZ = 1840564267 * centerZ;
                int edge1X = (this.currentState.x2 * -2035729775 - (this.currentState.x1 * -1039223511));
                int edge1Y = ((this.currentState.y2 * -529609857) - (-1123414535 * this.currentState.y1));
                int edge1Z = ((this.currentState.z2 * 652544725) - (1114851437 * this.currentState.z1));
                int edge2X = (this.currentState.x3 * -1653668975 - (-1039223511 * this.currentState.x1));
                int edge2Y = ((this.currentState.y3 * -691401231) - (-1123414535 * this.currentState.y1));
                int edge2Z = ((this.currentState.z3 * -632708811) - (1114851437 * this.currentState.z1));
                velX = 690240889 * (edge2Z * edge1Y - edge2Y * edge1Z);
                velY = (edge1Z * edge2X - edge1X * edge2Z) * -1390573087;
                velZ = -2069939383 * (edge1X * edge2Y - edge2X * edge1Y);
                // The same halving loop: each component ends inside ±32767, with its sign and the
                // ratios between components kept.
                while (-1102668599 * velX > Short.MAX_VALUE || 586971681 * velY > Short.MAX_VALUE || velZ * 1027516153 > Short.MAX_VALUE || -1102668599 * velX < -Short.MAX_VALUE || 586971681 * velY < -Short.MAX_VALUE || 1027516153 * velZ < -Short.MAX_VALUE) {
                    velX = (-1102668599 * velX >> 1) * 690240889;
                    velY = (586971681 * velY >> 1) * -1390573087;
                    velZ = (1027516153 * velZ >> 1) * -2069939383;
                }
                int length = ((int) Math.sqrt(586971681 * velY * (586971681 * velY) + -1102668599 * velX * (-1102668599 * velX) + 1027516153 * velZ * (velZ * 1027516153)));
                // A zero normal from collinear or coincident vertices gives length 0, forced to 1
                // so that the divisions below cannot throw.
                if (length <= 0) length = 1;
                velX = 690240889 * ((-1877089481 * velX) / length);
                velY = (-1390573087) * ((437519839 * velY) / length);
                velZ = (-2069939383) * ((velZ * 373152007) / length);
                if (config.modelRoll > 0 || config.modelTilt > 0) {
                    int yaw = ((int) (Math.atan2(1027516153 * velZ, velX * -1102668599) * 2607.5945876176133));
                    int pitch = ((int) (Math.atan2(586971681 * velY, Math.sqrt(-1102668599 * velX * (velX * -1102668599) + velZ * 1027516153 * (velZ * 1027516153))) * 2607.5945876176133));
                    spanA = -1698481131 * (config.modelRoll - config.modelColorTop);
                    startAngleA = -1277703459 * (config.modelColorTop + yaw - (spanA * 815313725 >> 1));
                    spanB = -1579129935 * (config.modelTilt - config.modelColorA);
                    startAngleB = 45743531 * (config.modelColorA + pitch - (-1871837871 * spanB >> 1));
                }
                initialized = true;
            }

            // The budget grows by deltaTime times a random rate between boundsMinX and maxX,
            // counted in 1/64 particle steps.
            emitAccumulator += (int) (deltaTime * (1506014943 * config.boundsMinX + Math.random() * (657362185 * config.maxX - 1506014943 * config.boundsMinX))) * 1350274837;
            if (emitAccumulator * 625821757 > 63) {


                // Whole particles are the bits above the low six: a budget of 200 spawns 3 and
                // carries 8.
                int spawnCount = 625821757 * emitAccumulator >> 6;
                emitAccumulator = (emitAccumulator * 625821757 & 0x3f) * 1350274837;
                // Spawn spacing in 1/256 units: deltaTime 20 with 3 spawns gives a step of 1706.
                int step = (int) ((long) deltaTime << 8) / spawnCount;
                int offset = 0;
                for (int index = 0; index < spawnCount; index++) {
                    // These locals shadow the direction fields, which is why the fallback branch
                    // reads this.velX and the other fields explicitly.
                    int velX;
                    int velY;
                    int velZ;
                    if (config.modelRoll > 0 || config.modelTilt > 0) {
                        // Yaw and pitch indices are drawn inside their ranges and wrapped with &
                        // 16383 and & 8191.
                        int yawIndex = (startAngleA * -2105123467 + ((int) (spanA * 815313725 * Math.random())) & 16383);
                        int cosine = TrigTable.cosine[yawIndex];
                        int sine = TrigTable.sine[yawIndex];
                        int pitchIndex = (startAngleB * 1627985155 + ((int) (-1871837871 * spanB * Math.random()))) & 8191;
                        int pitchCos = TrigTable.cosine[pitchIndex];
                        int pitchSin = TrigTable.sine[pitchIndex];
                        int rotationShift = 13;
                        velX = sine * pitchCos >> rotationShift;
                        velY = -1 * (pitchSin << 1);
                        velZ = cosine * pitchCos >> rotationShift;
                    } else {
                        // Without angle spread, the cached normal is shared by every particle.
                        velX = -1102668599 * this.velX;
                        velY = 586971681 * this.velY;
                        velZ = 1027516153 * this.velZ;
                    }


                    float baryA = (float) Math.random();
                    float baryB = (float) Math.random();
                    // Reflects samples that fall outside the triangle back into it; 0.7 and 0.6
                    // become 0.3 and 0.4.
                    if (baryA + baryB > 1.0F) {
                        baryA = 1.0F - baryA;
                        baryB = 1.0F - baryB;
                    }
                    float baryC = 1.0F - (baryA + baryB);


                    int spawnX = ((int) (baryC * (-1653668975 * this.currentState.x3) + ((baryB * (this.currentState.x2 * -2035729775)) + (baryA * (this.currentState.x1 * -1039223511)))));
                    int spawnY = ((int) (baryC * (-691401231 * this.currentState.y3) + ((baryB * (-529609857 * this.currentState.y2)) + (baryA * (this.currentState.y1 * -1123414535)))));
                    int spawnZ = ((int) (baryC * (this.currentState.z3 * -632708811) + ((baryB * (this.currentState.z2 * 652544725)) + this.currentState.z1 * 1114851437 * baryA)));


                    int speed = config.offsetX * -1679162521 + (int) (Math.random() * (config.offsetZ * -1123062327 - config.offsetX * -1679162521));


                    // Lifetime and size are each drawn from their minimum up to just below their
                    // maximum.
                    int lifetime = (config.minX * 102552287 + (int) (Math.random() * (config.widthScale * -1144370179 - config.minX * 102552287)));
                    int size = (config.scaledY * 893181737 + (int) (Math.random() * (1324844927 * config.yStart - config.scaledY * 893181737)));
                    int growth = 2028912031 * config.pitchEnd;
                    if (1994365121 * config.blendResultA != 0) {
                        if (1000678949 * config.extraAngle == 0) {
                            growth += (int) (Math.random() * (config.blendResultA * 1994365121 + 1));
                        } else {
                            // The growth extra is quantized to steps of blendResultA / extraAngle,
                            // using integer division.
                            growth += (int) (Math.random() * (1000678949 * config.extraAngle + 1)) * (config.blendResultA * 1994365121 / (config.extraAngle * 1000678949));
                        }
                    }
                    int fade = config.animDelay * -382401587;
                    if (0 != 815471783 * config.blendResultB) {
                        fade += (int) (Math.random() * (815471783 * config.blendResultB + 1));
                    }


                    int color;
                    if (config.mirrored) {
                        double d = Math.random();
                        // One shared d moves red, green and blue together; alpha draws separately.
                        int red = (int) (96777169 * config.blendR + (-719385055 * config.blendAlpha) * d) << 16;
                        int green = (int) (1880846689 * config.blendG + ((1396047205 * config.blendDiff) * d)) << 8;
                        int blue = (int) ((-967715767 * config.blendedB) * d + (-1262240185 * config.blendC2));


                        color = red | green | blue | (int) (156996523 * config.blendE + Math.random() * (config.blendSpan * -2041785625)) << 24;
                    } else {
                        color = (int) (96777169 * config.blendR + Math.random() * (config.blendAlpha * -719385055)) << 16 | (int) (1880846689 * config.blendG + Math.random() * (1396047205 * config.blendDiff)) << 8 | (int) (-1262240185 * config.blendC2 + Math.random() * (-967715767 * config.blendedB)) | (int) (156996523 * config.blendE + Math.random() * (-2041785625 * config.blendSpan)) << 24;
                    }


                    // In low detail, a definition without hasAnimation gets texture -1.
                    int texture = -962014493 * config.sequenceBaseId;
                    if (!ctx.isHighDetail() && !config.hasAnimation) texture = -1;


                    Projectile newParticle;
                    // Reuses the particle at the ring head when the ring holds any; otherwise it
                    // builds a new one.
                    if (-15721161 * ClientState.index != ClientState.flags * -1065231659) {
                        newParticle = ClientState.buckets[-15721161 * ClientState.index];
                        ClientState.index = 1301293191 * ((-15721161 * ClientState.index + 1) & 1023);
                        newParticle.reset(this, spawnX, spawnY, spawnZ, velX, velY, velZ, speed, lifetime, color, size, growth, fade, texture, config.reset, config.visible);
                    } else {
                        newParticle = new Projectile(this, spawnX, spawnY, spawnZ, velX, velY, velZ, speed, lifetime, color, size, growth, fade, texture, config.reset, config.visible);
                    }
                    // Later spawns in the frame are advanced by offset >> 8, so offset 3412
                    // advances by 13.
                    if (offset > 256) newParticle.advance(time, offset >> 8);
                    budget -= 659521973;
                    offset += step;
                }
            }
        }
        // Swaps the buffers and refills the reused one from spawnParams, carrying the centroid
        // over.
        if (!this.currentState.samePositionAs(this.previousState, 303940983)) {
            Coordinate particleState = this.previousState;
            this.previousState = this.currentState;
            this.currentState = particleState;
            this.currentState.x1 = 1236842245 * spawnParams.width;
            this.currentState.y1 = 1323889615 * spawnParams.valueV;
            this.currentState.z1 = -374050941 * spawnParams.levelL;
            this.currentState.x2 = -552542351 * spawnParams.valueH;
            this.currentState.y2 = -2129801279 * spawnParams.valueJ;
            this.currentState.z2 = -1967714393 * spawnParams.countN;
            this.currentState.x3 = -471059123 * spawnParams.valueY;
            this.currentState.y3 = -2090202229 * spawnParams.countC;
            this.currentState.z3 = 410136029 * spawnParams.valueB;
            this.currentState.centerX = 1 * this.previousState.centerX;
            this.currentState.centerY = 1 * this.previousState.centerY;
            this.currentState.centerZ = 1 * this.previousState.centerZ;
        }
        // Adds this frame's count to the shared total read through ClientState.saved.
        ClientState.pending += -173832769 * budget;
    }

    /**
     * Builds an emitter from emitterConfig, whose child state becomes config, and records
     * spawnTime as the start of the visibility window.
     */
    ParticleEmitter(Canvas2 ctx, NodeTemplate emitterConfig, ClientListener camera, long spawnTime) {
        try {
            emitAccumulator = 0;
            disabled = false;
            // Both Coordinate objects must exist before loadConfig runs, because it writes into
            // currentState.
            currentState = new Coordinate();
            previousState = new Coordinate();
            stationary = false;
            initialized = false;
            this.spawnParams = emitterConfig;
            this.camera = camera;
            this.startTime = -1766169117997998479L * spawnTime;
            // The child state is resolved through ctx.objectLookup. In low detail, a definition
            // whose rotationRate is not -1 is replaced by the one found under that value.
            this.config = this.spawnParams.getChildState(ctx.objectLookup, -2049997481);
            if (!ctx.isHighDetail() && -1 != config.rotationRate * -1427412009)
                config = ctx.objectLookup.findByPair(config.rotationRate * -1427412009, -832795339);
            particles = new LinkedNodeList();
            // Seeds the carried fraction with a random 0..63, so the first whole particle arrives
            // after a random part of one step.
            emitAccumulator = (int) (emitAccumulator * 625821757 + Math.random() * 64.0) * 1350274837;
            // Loads the triangle and sets stationary before previousState is filled below.
            this.loadConfig((short) -10435);
            // previousState gets the triangle loadConfig just wrote into currentState; both
            // centroids start at 0, so samePositionAs sees equal states on the first frame.
            previousState.x1 = this.currentState.x1 * 1;
            previousState.y1 = this.currentState.y1 * 1;
            previousState.z1 = this.currentState.z1 * 1;
            previousState.x2 = this.currentState.x2 * 1;
            previousState.y2 = this.currentState.y2 * 1;
            previousState.z2 = this.currentState.z2 * 1;
            previousState.x3 = this.currentState.x3 * 1;
            previousState.y3 = this.currentState.y3 * 1;
            previousState.z3 = this.currentState.z3 * 1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ue.<init>(" + ')');
        }
    }

    /** Same as updateAll. */
    void drawAll(World target, Canvas2 ctx, long time) {
        Projectile particle = (Projectile) this.particles.first(-315309277);
        while (null != particle) {
            // Each particle does its own collision work; this method only walks the list and
            // passes target, ctx and time through.
            particle.collideTerrain(target, ctx, time);
            particle = (Projectile) this.particles.next(1630961367);
        }
    }

    /**
     * Follows emitFrame step for step, except that the per-particle direction is held in dirX,
     * dirY and dirZ, so velX, velY and velZ always mean the cached fields here.
     */
    void emitFrameAlt(Canvas2 ctx,
                          long time,
                          int deltaTime,
                          boolean shouldEmit) {
        if (disabled) {
            shouldEmit = false;
        } else if (-510294791 * ClientState.slotMode < config.outlineColor * 781239751) {
            shouldEmit = false;
        } else if (-1850253011 * ClientState.saved > TileMapUtil.LARGE_BIT_MASKS[ClientState.slotMode * -510294791]) {
            shouldEmit = false;
        } else if (stationary) {
            shouldEmit = false;
        } else if (config.visibilityY * -1264146793 != -1) {
            int elapsed = (int) (time - startTime * 9006428574998143633L);
            if (!config.solid && elapsed > config.visibilityY * -1264146793)
                shouldEmit = false;
            else
                elapsed %= config.visibilityY * -1264146793;

            if (!config.interactable && elapsed < config.visibilityX * 1940727621)
                shouldEmit = false;

            if (config.interactable && elapsed >= 1940727621 * config.visibilityX)
                shouldEmit = false;
        }

        // The counter restarts before live particles are counted.
        budget = 0;
        Projectile particle = (Projectile)
                particles.first(-1709474446);
        while (particle != null) {
            particle.advance(time, deltaTime);
            budget -= 659521973;
            particle = (Projectile)
                    particles.next(1315365189);
        }
        if (shouldEmit) {
            int centerX = (-1653668975 * currentState.x3
                    + (-1039223511 * currentState.x1
                    + -2035729775 * currentState.x2)) / 3;
            int centerY = (currentState.y1 * -1123414535
                    + currentState.y2 * -529609857
                    + -691401231 * currentState.y3) / 3;
            int centerZ = ((currentState.z1 * 1114851437
                    + (currentState.z2 * 652544725)
                    + currentState.z3 * -632708811)
                    / 3);
            // The direction is cached until the centroid moves or on first use.
            if (1011127133 * currentState.centerX != centerX || -1606978023 * currentState.centerY != centerY
                    || -2079476093 * currentState.centerZ != centerZ || !initialized) {
                currentState.centerX = centerX * 1646483701;
                currentState.centerY = 22382121 * centerY;
                currentState.centerZ = 1840564267 * centerZ;
                int edge1X = (currentState.x2 * -2035729775
                        - currentState.x1 * -1039223511);
                int edge1Y = currentState.y2 * -529609857
                        - -1123414535 * currentState.y1;
                int edge1Z = (currentState.z2 * 652544725
                        - 1114851437 * currentState.z1);
                int edge2X = (-1653668975 * currentState.x3
                        - -1039223511 * currentState.x1);
                int edge2Y = (currentState.y3 * -691401231
                        - -1123414535 * currentState.y1);
                int edge2Z = (currentState.z3 * -632708811
                        - 1114851437 * currentState.z1);
                velX = 690240889 * (edge2Z * edge1Y - edge2Y * edge1Z);
                velY = (edge1Z * edge2X - edge1X * edge2Z) * -1390573087;
                velZ = -2069939383 * (edge1X * edge2Y - edge2X * edge1Y);
                // 32767 is Short.MAX_VALUE; all components are halved together until each is
                // inside ±32767.
                while (velX * -1102668599 > 32767
                        || velY * 586971681 > 32767
                        || velZ * 1027516153 > 32767
                        || -1102668599 * velX < -32767
                        || 586971681 * velY < -32767
                        || 1027516153 * velZ < -32767) {
                    velX
                            = (velX * -1102668599 >> 1) * 690240889;
                    velY = (velY * 586971681 >> 1) * -1390573087;
                    velZ = (velZ * 1027516153 >> 1) * -2069939383;
                }
                int length
                        = (int) Math.sqrt(velY * 586971681 * (velY * 586971681)
                        + -1102668599 * velX * (velX * -1102668599)
                        + velZ * 1027516153 * (velZ * 1027516153));
                // The zero-length guard leaves a zero direction for degenerate triangles.
                if (length <= 0) length = 1;
                velX = 690240889 * (velX * -1877089481 / length);
                velY = -1390573087 * (437519839 * velY / length);
                velZ
                        = -2069939383 * (velZ * 373152007 / length);
                if (config.modelRoll > 0 || config.modelTilt > 0) {
                    int yaw
                            = (int) (Math.atan2((velZ * 1027516153), (velX * -1102668599))
                            * 2607.5945876176133);
                    int pitch
                            = (int) (Math.atan2((586971681 * velY),
                            Math.sqrt((velZ * 1027516153) * (velZ * 1027516153)
                                    + -1102668599 * velX * (velX * -1102668599)))
                            * 2607.5945876176133);
                    spanA = -1698481131 * (config.modelRoll - config.modelColorTop);
                    startAngleA = (-1277703459
                            * (config.modelColorTop + yaw - (spanA * 815313725 >> 1)));
                    spanB = -1579129935 * (config.modelTilt - config.modelColorA);
                    startAngleB = (45743531
                            * (config.modelColorA + pitch - (-1871837871 * spanB >> 1)));
                }
                initialized = true;
            }
            // A random rate between boundsMinX and maxX, times deltaTime, feeds the 1/64-step
            // budget.
            emitAccumulator += (int) (deltaTime * ((1506014943 * config.boundsMinX)
                    + Math.random() * (657362185 * config.maxX
                    - 1506014943 * config.boundsMinX))) * 1350274837;
            if (625821757 * emitAccumulator > 63) {
                // A budget of 200 gives 3 spawns and leaves 8.
                int spawnCount
                        = 625821757 * emitAccumulator >> 6;
                emitAccumulator
                        = (625821757 * emitAccumulator & 63) * 1350274837;
                // The same spacing: deltaTime 20 with 3 spawns gives step 1706 and offsets 0, 1706
                // and 3412.
                int step = (deltaTime << 8) / spawnCount;
                int offset = 0;
                for (int index = 0; index < spawnCount; index++) {
                    int dirX;
                    int dirY;
                    int dirZ;
                    if (config.modelRoll > 0 || config.modelTilt > 0) {
                        int yawIndex
                                = startAngleA * -2105123467 + (int) (spanA * 815313725 * Math.random()) & 16383;
                        int cosine = TrigTable.cosine[yawIndex];
                        int sine = TrigTable.sine[yawIndex];
                        int pitchIndex
                                = startAngleB * 1627985155 + (int) (-1871837871 * spanB * Math.random()) & 8191;
                        int pitchCos = TrigTable.cosine[pitchIndex];
                        int pitchSin = TrigTable.sine[pitchIndex];
                        dirX = sine * pitchCos >> 13;
                        dirY = -1 * (pitchSin << 1);
                        dirZ = cosine * pitchCos >> 13;
                    } else {
                        // Since dirX, dirY and dirZ do not shadow anything, velX, velY and velZ
                        // here read the cached normal.
                        dirX = -1102668599 * velX;
                        dirY = 586971681 * velY;
                        dirZ = velZ * 1027516153;
                    }



                    float baryA = (float) Math.random();
                    float baryB = (float) Math.random();
                    // The reflection keeps random points inside the triangle and uniform over it.
                    if (baryA + baryB > 1.0F) {
                        baryA = 1.0F - baryA;
                        baryB = 1.0F - baryB;
                    }
                    float baryC = 1.0F - (baryA + baryB);


                    int spawnX = ((int) (baryC * (-1653668975 * currentState.x3)
                            + (baryB * (currentState.x2 * -2035729775)
                            + baryA * (currentState.x1 * -1039223511))));
                    int spawnY = ((int) (baryC * (-691401231 * currentState.y3)
                            + (baryB * (currentState.y2 * -529609857)
                            + baryA * (currentState.y1 * -1123414535))));
                    int spawnZ = ((int) (baryC * (currentState.z3 * -632708811)
                            + (baryB * (currentState.z2 * 652544725)
                            + currentState.z1 * 1114851437 * baryA)));


                    // Speed, lifetime and size each draw from their configured minimum up to just
                    // below their maximum.
                    int speed = config.offsetX * -1679162521
                            + ((int) (Math.random()
                            * (config.offsetZ * -1123062327 - config.offsetX * -1679162521)));


                    int lifetime
                            = config.minX * 102552287 + (int) (Math.random()
                            * (config.widthScale * -1144370179
                            - config.minX * 102552287));
                    int size
                            = config.scaledY * 893181737 + (int) (Math.random()
                            * (1324844927 * config.yStart
                            - config.scaledY * 893181737));
                    int growth = 2028912031 * config.pitchEnd;
                    if (1994365121 * config.blendResultA != 0) {
                        // With extraAngle 4 and blendResultA 100, the growth extra is one of 0,
                        // 25, 50, 75 or 100.
                        if (1000678949 * config.extraAngle == 0)
                            growth
                                    += (int) (Math.random()
                                    * (config.blendResultA * 1994365121 + 1));
                        else
                            growth
                                    += (int) (Math.random()
                                    * (1000678949 * config.extraAngle + 1))
                                    * (config.blendResultA * 1994365121
                                    / (config.extraAngle * 1000678949));
                    }
                    int fade = -382401587 * config.animDelay;
                    if (0 != 815471783 * config.blendResultB)
                        fade
                                += (int) (Math.random()
                                * (815471783 * config.blendResultB + 1));
                    int color;
                    // The mirrored case packs the channels inline, with one shared d for red,
                    // green and blue.
                    if (config.mirrored) {
                        double d = Math.random();
                        color
                                = (int) (96777169 * config.blendR
                                + (-719385055 * config.blendAlpha) * d)
                                << 16
                                | (int) (1880846689 * config.blendG
                                + (1396047205 * config.blendDiff) * d)
                                << 8
                                | (int) ((-967715767 * config.blendedB) * d
                                + (-1262240185
                                * config.blendC2))
                                | (int) (156996523 * config.blendE
                                + Math.random()
                                * (config.blendSpan * -2041785625))
                                << 24;
                    } else {
                        color
                                = (int) (96777169 * config.blendR
                                + Math.random()
                                * (config.blendAlpha * -719385055))
                                << 16
                                | (int) (1880846689 * config.blendG
                                + Math.random() * (1396047205
                                * config.blendDiff))
                                << 8
                                | (int) (-1262240185 * config.blendC2
                                + Math.random()
                                * (-967715767 * config.blendedB))
                                | (int) (156996523 * config.blendE
                                + Math.random()
                                * (-2041785625 * config.blendSpan))
                                << 24;
                    }




                    // Texture is -1 in low detail for definitions without hasAnimation.
                    int texture = -962014493 * config.sequenceBaseId;
                    if (!ctx.isHighDetail() && !config.hasAnimation) texture = -1;


                    Projectile newParticle;
                    // Pops from the recycle ring when head and tail differ.
                    if (-15721161 * ClientState.index
                            != ClientState.flags * -1065231659) {
                        newParticle = ClientState.buckets
                                [-15721161 * ClientState.index];


                        ClientState.index
                                = 1301293191 * ((-15721161 * ClientState.index + 1) & 1023);


                        newParticle.reset(this, spawnX, spawnY, spawnZ, dirX, dirY, dirZ,
                                speed, lifetime, color, size, growth, fade, texture,
                                config.reset, config.visible);
                    } else


                        newParticle = new Projectile(this, spawnX, spawnY, spawnZ, dirX, dirY, dirZ,
                                speed, lifetime, color, size, growth, fade, texture,
                                config.reset, config.visible);


                    // Offsets up to 256 leave the particle unadvanced; larger ones advance it by
                    // offset >> 8.
                    if (offset > 256) newParticle.advance(time, offset >> 8);
                    budget -= 659521973;
                    offset += step;
                }
            }
        }
        // Swaps the buffers and refills currentState from spawnParams when the states disagree.
        if (!currentState.samePositionAs(previousState, 303940983)) {
            Coordinate particleState = previousState;
            previousState = currentState;
            currentState = particleState;
            currentState.x1 = 1236842245 * spawnParams.width;
            currentState.y1 = 1323889615 * spawnParams.valueV;
            currentState.z1 = -374050941 * spawnParams.levelL;
            currentState.x2 = -552542351 * spawnParams.valueH;
            currentState.y2 = -2129801279 * spawnParams.valueJ;
            currentState.z2 = -1967714393 * spawnParams.countN;
            currentState.x3 = -471059123 * spawnParams.valueY;
            currentState.y3 = -2090202229 * spawnParams.countC;
            currentState.z3 = 410136029 * spawnParams.valueB;
            currentState.centerX = previousState.centerX * 1;
            currentState.centerY = 1 * previousState.centerY;
            currentState.centerZ = previousState.centerZ * 1;
        }
        // Adds this frame's count to the shared pending total.
        ClientState.pending += -173832769 * budget;
    }

    /**
     * Pops the top operand of the script state and passes it to MinimapHintSettings.sendHintPacket.
     */
    static final void readPacket(ScriptState scriptState, byte b) {
        try {
            // The pointer update happens inside the index expression, so the pop and the read are
            // one step, and the pointer stays changed even if sendHintPacket throws.
            MinimapHintSettings.sendHintPacket(scriptState.intStack[(scriptState.stackPointer -= (-244478321)) * (-1658466193)], (byte) 50);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ue.amr(" + ')');
        }
    }
}
