/*
 * Keeps a scene object attached to a RenderSource model. Each draw pass pitches the base rotation
 * against a terrain height grid, builds a target orientation that can be yawed toward the model's
 * heading, and eases the smoothed frame toward it. It then copies the model sprite's position into
 * goal and hands position, goal and velocity to the context's renderScene. World-space queries
 * (getLayer and the WorldTile, double[] and ScriptHelpers writers built on it) add offset, turned
 * by the smoothed frame, to position. Setup comes either from packet reads, which rebuild the
 * model through the scene, or from the applyModel family, which take a model directly and align at
 * once.
 */
package unnamed;

/**
 * Follows a RenderSource and keeps its own smoothed position and rotation frame. position and
 * goal start as NaN, so the entity reports itself as not positioned until the first update moves
 * it onto its target.
 */
public class SceneEntity extends SceneRenderer {

    /**
     * Local offset from the anchor point. getLayer turns it by frame and adds position, while
     * sampleHeight turns it by computeOrientation and adds goal. Being final, it is always updated
     * in place.
     */
    final Vector3 offset;

    /**
     * Base rotation, read from packets or given to the apply methods. alignToTerrain pitches it in
     * place, and computeOrientation starts from a pooled copy of it. It is public and final, so
     * any holder of the reference sees every pitch change.
     */
    public final Quaternion transform;

    /**
     * When true, computeOrientation multiplies in a yaw toward the model's heading. It is set from
     * a packet byte equal to 1 or from the align argument.
     */
    boolean aligned;

    /**
     * Stored multiplied by a constant on every write. computeOrientation multiplies it again
     * before comparing it with the heading length, so it is only meaningful through that path.
     */
    int radius;

    /**
     * Source followed by every draw method; while it is null they do nothing. The apply methods
     * and alignToTerrain call into it without a null check.
     */
    RenderSource model;

    /**
     * Smoothed anchor used by getLayer and passed to renderScene on each draw. It starts as NaN,
     * and isEnabled and isDirty test its x for that.
     */
    final Vector3 position;

    /**
     * Overwritten on each draw with the model sprite's position just before renderScene.
     * sampleHeight measures terrain depth from goal, not from position.
     */
    final Vector3 goal;

    /**
     * Passed to renderScene together with position and goal; no other method here reads or writes
     * it.
     */
    final Vector3 velocity;

    /**
     * Smoothed rotation, slerped toward computeOrientation on each draw. getLayer and its wrappers
     * use it, so world queries follow the eased rotation rather than the instant one.
     */
    final Quaternion frame;

    /**
     * Level taken from the model sprite and stored multiplied. Readers multiply it by a second
     * constant before use, as the WorldTile builders and alignToTerrain's level-3 test do.
     */
    int plane;

    static int cachedValue;

    /**
     * Per-frame update. It aligns to the terrain first, so computeOrientation sees this frame's
     * pitch correction, then eases frame toward that orientation at the context's move speed. The
     * orientation goes back to the pool only after the NaN fallback has had a chance to copy it.
     * delta is passed straight through to renderScene.
     */
    @Override
    public void drawWithLayers(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ, int guard) {
        try {
            if (null != this.model) {
                this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
                Quaternion orientation = this.computeOrientation((byte) -101);
                this.frame.slerp(orientation, this.context.getMoveSpeedCopy(1005173605));
                // A NaN x after the slerp means there was no usable blend. Taking the orientation
                // directly keeps frame finite for getLayer.
                if (Float.isNaN(this.frame.x)) {
                    this.frame.copyFrom(orientation);
                }

                orientation.recycle();
                // goal is refreshed after alignment, so alignToTerrain in this pass sampled the
                // goal left by the previous pass.
                this.goal.set(this.model.getSprite(263152664).getPosition());
                this.context.renderScene(true, delta, this.position, this.context.buildMatrix(-1584676143), this.goal, this.velocity, 1329584704);
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown as whatever ErrorWrapper.wrap returns, tagged with a
            // fixed string for this method; the other wrapped methods follow the same pattern.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.p(").append(')').toString());
        }
    }

    /**
     * Same sequence as drawWithLayers without the wrapper: align, ease frame, refresh goal,
     * render.
     */
    @Override
    public void drawBase(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (null != this.model) {
            this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
            Quaternion orientation = this.computeOrientation((byte) -122);
            this.frame.slerp(orientation, this.context.getMoveSpeedCopy(1005173605));
            if (Float.isNaN(this.frame.x)) {
                this.frame.copyFrom(orientation);
            }

            orientation.recycle();
            this.goal.set(this.model.getSprite(-1599560825).getPosition());
            this.context.renderScene(true, delta, this.position, this.context.buildMatrix(-1584676143), this.goal, this.velocity, -205040430);
        }
    }

    /**
     * Same align, ease, refresh and render sequence as drawBase.
     */
    @Override
    public void drawOverlay(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (null != this.model) {
            this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
            Quaternion orientation = this.computeOrientation((byte) -7);
            this.frame.slerp(orientation, this.context.getMoveSpeedCopy(1005173605));
            if (Float.isNaN(this.frame.x)) {
                this.frame.copyFrom(orientation);
            }

            orientation.recycle();
            this.goal.set(this.model.getSprite(2040231140).getPosition());
            this.context.renderScene(true, delta, this.position, this.context.buildMatrix(-1584676143), this.goal, this.velocity, -956407188);
        }
    }

    /**
     * Same align, ease, refresh and render sequence as drawBase.
     */
    @Override
    public void drawDetail(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (null != this.model) {
            this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
            Quaternion orientation = this.computeOrientation((byte) -87);
            this.frame.slerp(orientation, this.context.getMoveSpeedCopy(1005173605));
            if (Float.isNaN(this.frame.x)) {
                this.frame.copyFrom(orientation);
            }

            orientation.recycle();
            this.goal.set(this.model.getSprite(1056673454).getPosition());
            this.context.renderScene(true, delta, this.position, this.context.buildMatrix(-1584676143), this.goal, this.velocity, 1463359867);
        }
    }

    /**
     * True once position.x holds a number. alignToTerrain checks this first, so no terrain fitting
     * runs before position is first written.
     */
    @Override
    public boolean isEnabled(byte guard) {
        try {
            return !Float.isNaN(this.position.vx);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.d(").append(')').toString());
        }
    }

    /**
     * Same NaN test on position.x as isEnabled.
     */
    @Override
    public boolean isDirty() {
        return !Float.isNaN(this.position.vx);
    }

    /**
     * Same world point as getLayer: offset turned by frame, plus position. With an identity frame,
     * offset (0,0,10) and position (100,50,200) give (100,50,210). The pooled temporary is
     * released, and the sum is a separate vector returned to the caller.
     */
    @Override
    public Vector3 getPrimary() {
        Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
        rotatedOffset.rotate(this.frame);
        Vector3 result = Vector3.sum(this.position, rotatedOffset);
        rotatedOffset.release();
        return result;
    }

    /**
     * Same computation as getPrimary.
     */
    @Override
    public Vector3 getFallback() {
        Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
        rotatedOffset.rotate(this.frame);
        Vector3 result = Vector3.sum(this.position, rotatedOffset);
        rotatedOffset.release();
        return result;
    }

    /**
     * Returns a constant zero.
     */
    @Override
    public float getScale(byte guard) {
        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.e(").append(')').toString());
        }
    }

    /**
     * Builds a tile from plane and the getLayer point. The int cast truncates each coordinate
     * toward zero, so 1023.9 becomes 1023 and -3.7 becomes -3. The point is released afterwards.
     */
    @Override
    public WorldTile getSecondary() {
        Vector3 worldPosition = this.getLayer(918088981);
        WorldTile tile = new WorldTile(1974474457 * this.plane, (int) worldPosition.vx, (int) worldPosition.vy, (int) worldPosition.vz);
        worldPosition.release();
        return tile;
    }

    /**
     * Returns a constant zero.
     */
    @Override
    public float getAlpha() {
        return 0.0F;
    }

    @Override
    public void fillTile(ScriptHelpers delta, int baseX, int baseZ) {
        // Writes the position relative to the base. x and z are shifted by baseX and baseZ, and y
        // is negated. Each value is stored through the same multiplier ScriptHelpers uses elsewhere.
        Vector3 worldPosition = this.getLayer(-1050078569);
        // Example: a point at (1000, 300, 2000) with baseX 512 and baseZ 1024 yields 488, -300 and
        // 976 before the multipliers.
        delta.primaryValue = 474239123 * ((int) worldPosition.vx - baseX);
        delta.secondaryValue = 1916051833 * (int) (-worldPosition.vy);
        delta.tertiaryValue = -2075939557 * ((int) worldPosition.vz - baseZ);
        worldPosition.release();
    }

    /**
     * Writes the same three base-relative values as fillTile.
     */
    @Override
    public void clearTile(ScriptHelpers delta, int baseX, int baseZ) {
        Vector3 worldPosition = this.getLayer(1847741156);
        delta.primaryValue = 474239123 * ((int) worldPosition.vx - baseX);
        delta.secondaryValue = 1916051833 * (int) (-worldPosition.vy);
        delta.tertiaryValue = -2075939557 * ((int) worldPosition.vz - baseZ);
        worldPosition.release();
    }

    /**
     * Reads one record in a fixed order: type byte, unsigned-short index, offset, transform,
     * aligned byte, then unsigned-short radius. The sender must use the same layout, or every
     * later field is misread.
     */
    @Override
    public void bindInputAt(PacketBuffer buffer, byte guard) {
        try {
            ToggleMode type = ToggleMode.fromValue(buffer.readByte(106574218));
            int index = buffer.readUnsignedShort(-1207314256);
            this.offset.readFrom(buffer);
            this.transform.readFrom(buffer);
            // Only the exact byte 1 sets aligned; 0, 2 or any other value clears it.
            if (buffer.readByte(2042167062) == 1) {
                this.aligned = true;
            } else {
                this.aligned = false;
            }

            // The raw 0 to 65535 value is stored multiplied, which is the form computeOrientation
            // expects.
            this.radius = buffer.readUnsignedShort(-1207314256) * 1535535667;
            // The model is rebuilt through the scene last. A read failure earlier leaves offset
            // and transform already overwritten while the old model stays in place.
            this.model = this.context.getScene(-1093762284).createWidget(type, index, (byte) -13);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.w(").append(')').toString());
        }
    }

    /**
     * Rebuilds the model through the current scene from the old model's pose and frame count,
     * replacing the reference. Does nothing while model is null.
     */
    public void refreshModel() {
        if (this.model != null) {
            this.model = this.context.getScene(695063882).createWidget(this.model.getPose(-431668856), this.model.getFrameCount(-944203837), (byte) -20);
        }

    }

    /**
     * Same rebuild from pose and frame count as refreshModel.
     */
    public void rebuildModel() {
        if (this.model != null) {
            this.model = this.context.getScene(157158091).createWidget(this.model.getPose(-1869550541), this.model.getFrameCount(1051571459), (byte) -39);
        }

    }

    /**
     * Same base-relative write as fillTile, inside the error wrapper.
     */
    @Override
    public void putTile(ScriptHelpers delta, int baseX, int baseZ, byte guard) {
        try {
            Vector3 worldPosition = this.getLayer(347917067);
            delta.primaryValue = 474239123 * ((int) worldPosition.vx - baseX);
            delta.secondaryValue = 1916051833 * (int) (-worldPosition.vy);
            delta.tertiaryValue = -2075939557 * ((int) worldPosition.vz - baseZ);
            worldPosition.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.u(").append(')').toString());
        }
    }

    /**
     * Same record layout and field order as bindInputAt.
     */
    @Override
    public void bindInput(PacketBuffer buffer) {
        ToggleMode type = ToggleMode.fromValue(buffer.readByte(-2079813401));
        int index = buffer.readUnsignedShort(-1207314256);
        this.offset.readFrom(buffer);
        this.transform.readFrom(buffer);
        if (buffer.readByte(-1251881336) == 1) {
            this.aligned = true;
        } else {
            this.aligned = false;
        }

        this.radius = buffer.readUnsignedShort(-1207314256) * 1535535667;
        this.model = this.context.getScene(-892292891).createWidget(type, index, (byte) -21);
    }

    /**
     * Same record layout and field order as bindInputAt.
     */
    @Override
    public void releaseInput(PacketBuffer buffer) {
        ToggleMode type = ToggleMode.fromValue(buffer.readByte(649637904));
        int index = buffer.readUnsignedShort(-1207314256);
        this.offset.readFrom(buffer);
        this.transform.readFrom(buffer);
        if (buffer.readByte(461621426) == 1) {
            this.aligned = true;
        } else {
            this.aligned = false;
        }

        this.radius = buffer.readUnsignedShort(-1207314256) * 1535535667;
        this.model = this.context.getScene(907368925).createWidget(type, index, (byte) 71);
    }

    /**
     * Same record layout and field order as bindInputAt.
     */
    @Override
    public void unbindInput(PacketBuffer buffer) {
        ToggleMode type = ToggleMode.fromValue(buffer.readByte(-1102735114));
        int index = buffer.readUnsignedShort(-1207314256);
        this.offset.readFrom(buffer);
        this.transform.readFrom(buffer);
        if (buffer.readByte(270630247) == 1) {
            this.aligned = true;
        } else {
            this.aligned = false;
        }

        this.radius = buffer.readUnsignedShort(-1207314256) * 1535535667;
        this.model = this.context.getScene(-466815760).createWidget(type, index, (byte) -2);
    }

    /**
     * Same record layout and field order as bindInputAt.
     */
    @Override
    public void attachInput(PacketBuffer buffer) {
        ToggleMode type = ToggleMode.fromValue(buffer.readByte(1593083871));
        int index = buffer.readUnsignedShort(-1207314256);
        this.offset.readFrom(buffer);
        this.transform.readFrom(buffer);
        if (buffer.readByte(480865096) == 1) {
            this.aligned = true;
        } else {
            this.aligned = false;
        }

        this.radius = buffer.readUnsignedShort(-1207314256) * 1535535667;
        this.model = this.context.getScene(-1851386013).createWidget(type, index, (byte) 6);
    }

    /**
     * Same tile as getSecondary, inside the error wrapper.
     */
    @Override
    public WorldTile getMaterial(byte guard) {
        try {
            Vector3 worldPosition = this.getLayer(-1247261423);
            WorldTile tile = new WorldTile(1974474457 * this.plane, (int) worldPosition.vx, (int) worldPosition.vy, (int) worldPosition.vz);
            worldPosition.release();
            return tile;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.q(").append(')').toString());
        }
    }

    /**
     * Same computation as getPrimary.
     */
    @Override
    public Vector3 getMain() {
        Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
        rotatedOffset.rotate(this.frame);
        Vector3 result = Vector3.sum(this.position, rotatedOffset);
        rotatedOffset.release();
        return result;
    }

    /**
     * Copies the getLayer point into a new three-element array ordered x, y, z, widening each
     * float to double.
     */
    @Override
    public double[] getBounds() {
        double[] coordinates = new double[3];
        Vector3 worldPosition = this.getLayer(295253747);
        coordinates[0] = worldPosition.vx;
        coordinates[1] = worldPosition.vy;
        coordinates[2] = worldPosition.vz;
        return coordinates;
    }

    /**
     * Same x, y, z array as getBounds.
     */
    @Override
    public double[] getOffsets() {
        double[] coordinates = new double[3];
        Vector3 worldPosition = this.getLayer(-1160674997);
        coordinates[0] = worldPosition.vx;
        coordinates[1] = worldPosition.vy;
        coordinates[2] = worldPosition.vz;
        return coordinates;
    }

    /**
     * Same x, y, z array as getBounds, inside the error wrapper.
     */
    @Override
    public double[] getWeights(int guard) {
        try {
            double[] coordinates = new double[3];
            Vector3 worldPosition = this.getLayer(1386194126);
            coordinates[0] = worldPosition.vx;
            coordinates[1] = worldPosition.vy;
            coordinates[2] = worldPosition.vz;
            return coordinates;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.i(").append(')').toString());
        }
    }

    /**
     * Same x, y, z array as getBounds.
     */
    @Override
    public double[] getDeltas() {
        double[] coordinates = new double[3];
        Vector3 worldPosition = this.getLayer(-832954034);
        coordinates[0] = worldPosition.vx;
        coordinates[1] = worldPosition.vy;
        coordinates[2] = worldPosition.vz;
        return coordinates;
    }

    /**
     * Same x, y, z array as getBounds.
     */
    @Override
    public double[] getTimes() {
        double[] coordinates = new double[3];
        Vector3 worldPosition = this.getLayer(-2147121471);
        coordinates[0] = worldPosition.vx;
        coordinates[1] = worldPosition.vy;
        coordinates[2] = worldPosition.vz;
        return coordinates;
    }

    /**
     * Takes a model directly instead of decoding a packet. It stores offset and transform into the
     * final fields, keeps radius multiplied, reads plane from the model's sprite level and aligns
     * at once. entity must be non-null, because getSprite is called on it right after assignment,
     * and model must be set first because alignToTerrain reads this.model.
     */
    public void applyModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        this.model = entity;
        this.offset.set(newOffset);
        this.transform.copyFrom(newTransform);
        this.aligned = align;
        this.radius = newRadius * 1535535667;
        // The leading 1 * changes nothing; plane is stored multiplied, like radius.
        this.plane = 1 * 1478560105 * this.model.getSprite(1735532182).level;
        this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
    }

    /**
     * Same setup steps and ordering as applyModel.
     */
    public void replaceModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        this.model = entity;
        this.offset.set(newOffset);
        this.transform.copyFrom(newTransform);
        this.aligned = align;
        this.radius = newRadius * 1535535667;
        this.plane = 1 * 1478560105 * this.model.getSprite(1122358763).level;
        this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
    }

    /**
     * Same setup steps and ordering as applyModel.
     */
    public void resetModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        this.model = entity;
        this.offset.set(newOffset);
        this.transform.copyFrom(newTransform);
        this.aligned = align;
        this.radius = newRadius * 1535535667;
        this.plane = 1 * 1478560105 * this.model.getSprite(-2130690330).level;
        this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
    }

    /**
     * Same setup steps and ordering as applyModel.
     */
    public void assignModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        this.model = entity;
        this.offset.set(newOffset);
        this.transform.copyFrom(newTransform);
        this.aligned = align;
        this.radius = newRadius * 1535535667;
        this.plane = 1 * 1478560105 * this.model.getSprite(-199308883).level;
        this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
    }

    /**
     * Same align, ease, refresh and render sequence as drawBase.
     */
    @Override
    public void drawFog(float delta, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (null != this.model) {
            this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
            Quaternion orientation = this.computeOrientation((byte) -81);
            this.frame.slerp(orientation, this.context.getMoveSpeedCopy(1005173605));
            if (Float.isNaN(this.frame.x)) {
                this.frame.copyFrom(orientation);
            }

            orientation.recycle();
            this.goal.set(this.model.getSprite(-421563946).getPosition());
            this.context.renderScene(true, delta, this.position, this.context.buildMatrix(-1584676143), this.goal, this.velocity, 1376796162);
        }
    }

    /**
     * Returns the live position vector, so a caller writing into it changes what getLayer and
     * isEnabled see.
     */
    public Vector3 getPosition(short guard) {
        try {
            return this.position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ab(").append(')').toString());
        }
    }

    /**
     * Returns the same live position vector as getPosition.
     */
    public Vector3 getPositionRef() {
        return this.position;
    }

    /**
     * Returns the same live position vector as getPosition.
     */
    public Vector3 getPositionRaw() {
        return this.position;
    }

    /**
     * Returns the live offset object, which the apply methods and packet reads update in place.
     */
    public Vector3 getOffset(int guard) {
        try {
            return this.offset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ac(").append(')').toString());
        }
    }

    /**
     * Returns a constant zero.
     */
    @Override
    public float getOpacity() {
        return 0.0F;
    }

    /**
     * Returns a constant zero.
     */
    @Override
    public float getSpeed() {
        return 0.0F;
    }

    /**
     * Angle taken from the unsmoothed transform via FlaggedNode.pitchAngle, so during easing it
     * can differ from the rotation that frame draws with.
     */
    public float getYaw(int guard) {
        try {
            return FlaggedNode.pitchAngle(this.transform, (byte) -30);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.am(").append(')').toString());
        }
    }

    /**
     * Same FlaggedNode.pitchAngle call on transform as getYaw, without the wrapper.
     */
    public float getYawDegrees() {
        return FlaggedNode.pitchAngle(this.transform, (byte) 73);
    }

    /**
     * Angle from Flags3.computeAngle on the unsmoothed transform.
     */
    public float getRoll(int guard) {
        try {
            return Flags3.computeAngle(this.transform, -1908057881);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ad(").append(')').toString());
        }
    }

    /**
     * Core world-point query: a pooled copy of offset is turned by the smoothed frame and added to
     * position. The result comes from Vector3.sum, and callers such as getSecondary and fillTile
     * release it when done.
     */
    @Override
    public Vector3 getLayer(int guard) {
        try {
            Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
            rotatedOffset.rotate(this.frame);
            Vector3 result = Vector3.sum(this.position, rotatedOffset);
            rotatedOffset.release();
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.a(").append(')').toString());
        }
    }

    public void setupFromModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ, byte guard) {
        try {
            this.model = entity;
            this.offset.set(newOffset);
            this.transform.copyFrom(newTransform);
            this.aligned = align;
            this.radius = newRadius * 1535535667;
            this.plane = 1 * 1478560105 * this.model.getSprite(-184784212).level;
            this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ak(").append(')').toString());
        }
    }

    public void changeModel(RenderSource entity, Vector3 newOffset, Quaternion newTransform, boolean align, int newRadius, int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        this.model = entity;
        this.offset.set(newOffset);
        this.transform.copyFrom(newTransform);
        this.aligned = align;
        this.radius = newRadius * 1535535667;
        this.plane = 1 * 1478560105 * this.model.getSprite(1320553970).level;
        this.alignToTerrain(heights, collisionMap, baseX, baseZ, -1546531472);
    }

    public void updateModel(int guard) {
        try {
            if (null != this.model) {
                this.model = this.context.getScene(282678122).createWidget(this.model.getPose(-1885422454), this.model.getFrameCount(-1319176492), (byte) 14);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.at(").append(')').toString());
        }
    }

    @Override
    public void resetTile(ScriptHelpers delta, int baseX, int baseZ) {
        Vector3 worldPosition = this.getLayer(1154023730);
        delta.primaryValue = 474239123 * ((int) worldPosition.vx - baseX);
        delta.secondaryValue = 1916051833 * (int) (-worldPosition.vy);
        delta.tertiaryValue = -2075939557 * ((int) worldPosition.vz - baseZ);
        worldPosition.release();
    }

    @Override
    public WorldTile getAlternate() {
        Vector3 worldPosition = this.getLayer(1132658402);
        WorldTile tile = new WorldTile(this.plane * 1974474457, (int) worldPosition.vx, (int) worldPosition.vy, (int) worldPosition.vz);
        worldPosition.release();
        return tile;
    }

    @Override
    public WorldTile getCurrent() {
        Vector3 worldPosition = this.getLayer(-1231750452);
        WorldTile tile = new WorldTile(1974474457 * this.plane, (int) worldPosition.vx, (int) worldPosition.vy, (int) worldPosition.vz);
        worldPosition.release();
        return tile;
    }

    /**
     * Unlike getLayer, this anchors at goal and uses the rotation it is given. It yields where the
     * offset point would sit at the model's last sprite position; sampleHeight passes
     * computeOrientation's result here.
     */
    Vector3 getTransformedPosition(Quaternion rotation, int guard) {
        try {
            Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
            rotatedOffset.rotate(rotation);
            Vector3 result = Vector3.sum(this.goal, rotatedOffset);
            rotatedOffset.release();
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ai(").append(')').toString());
        }
    }

    /**
     * Returns a signed depth for the offset point against the terrain. The point is placed from
     * goal and the current target orientation, mapped to a tile, and compared with a bilinearly
     * blended height. NaN is returned when the tile or its +1 neighbours fall outside heights, and
     * callers stop on that.
     */
    float sampleHeight(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ, int level, boolean checkUpperLevel, byte guard) {
        try {
            Quaternion orientation = this.computeOrientation((byte) -103);
            Vector3 point = this.getTransformedPosition(orientation, 147344205);
            orientation.recycle();
            // Tiles are 512 units wide, hence the shift by 9. For example, x 5000 with baseX 1024
            // gives (3976 >> 9) = tile 7.
            int tileX = ((int) point.vx - baseX) >> 9;
            int tileZ = ((int) point.vz - baseZ) >> 9;
            // The +1 checks make sure all four corners used by the blend exist in the grid.
            if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
                int heightLevel = level;
                // With checkUpperLevel set, a tile that passes isWalkableChecked is read from the
                // level above.
                if (checkUpperLevel && collisionMap.isWalkableChecked(tileX, tileZ, (byte) 96)) {
                    heightLevel = level + 1;
                }

                // Fractions come from the absolute coordinate. The four weights sum to 512*512 =
                // 262144, so the division gives a weighted average truncated toward zero. Example:
                // fracX 128, fracZ 0, and x-neighbour corners 0 and -512 average to -128, so depth
                // = -(-128 - 1024) - vy = 1152 - vy.
                long fracX = (long) point.vx % 512L;
                long fracZ = (long) point.vz % 512L;
                // bilinear blend of the four surrounding tile corner heights
                float depth = -(((512L - fracZ) * (512L - fracX) * (long) heights[heightLevel][tileX][tileZ] + fracX * (512L - fracZ) * (long) heights[heightLevel][tileX + 1][tileZ] + fracZ * (512L - fracX) * (long) heights[heightLevel][tileX][tileZ + 1] + fracX * fracZ * (long) heights[heightLevel][tileX + 1][tileZ + 1]) / 262144L - 1024L) - point.vy;
                // point came from the pool and is released on both branches before returning.
                point.release();
                return depth;
            } else {
                point.release();
                return Float.NaN;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ah(").append(')').toString());
        }
    }

    /**
     * Same depth computation as sampleHeight, without the wrapper.
     */
    float interpolateHeight(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ, int level, boolean checkUpperLevel) {
        Quaternion orientation = this.computeOrientation((byte) -22);
        Vector3 point = this.getTransformedPosition(orientation, 20914112);
        orientation.recycle();
        // Same 512-unit tile mapping as sampleHeight.
        int tileX = ((int) point.vx - baseX) >> 9;
        int tileZ = ((int) point.vz - baseZ) >> 9;
        if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
            int heightLevel = level;
            if (checkUpperLevel && collisionMap.isWalkableChecked(tileX, tileZ, (byte) 96)) {
                heightLevel = level + 1;
            }

            // Same 262144-weight bilinear blend and 1024 shift as sampleHeight.
            long fracX = (long) point.vx % 512L;
            long fracZ = (long) point.vz % 512L;
            float depth = -(((512L - fracZ) * (512L - fracX) * (long) heights[heightLevel][tileX][tileZ] + fracX * (512L - fracZ) * (long) heights[heightLevel][tileX + 1][tileZ] + fracZ * (512L - fracX) * (long) heights[heightLevel][tileX][tileZ + 1] + fracX * fracZ * (long) heights[heightLevel][tileX + 1][tileZ + 1]) / 262144L - 1024L) - point.vy;
            point.release();
            return depth;
        } else {
            point.release();
            return Float.NaN;
        }
    }

    /**
     * Starts from a pooled copy of transform. When aligned is set, it multiplies in a yaw about +Y
     * toward the model's horizontal heading. A heading from model.getOffset shorter than the
     * radius threshold is replaced by +Z turned by the model's rotation. Callers recycle the
     * returned quaternion.
     */
    Quaternion computeOrientation(byte guard) {
        try {
            Quaternion result = Quaternion.copyPooled(this.transform);
            if (this.aligned) {
                Vector3 heading = this.model.getOffset(-1579358619);
                if (heading.length() < this.radius * 1372758267) {
                    heading = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    heading.rotate(this.model.getModel(-1980623931));
                }

                // Dropping y keeps the yaw purely horizontal, whatever the heading's slope.
                heading.vy = 0.0F;
                // atan2(x, z) measures yaw from +Z: heading (0,0,1) gives 0, (1,0,0) gives pi/2
                // and (0,0,-1) gives pi.
                float yaw = (float) Math.atan2((double) heading.vx, (double) heading.vz);
                heading.release();
                // yawRotation is built with new rather than taken from the pool, so nothing
                // recycles it.
                Quaternion yawRotation = new Quaternion();
                yawRotation.setRotation(0.0F, 1.0F, 0.0F, yaw);
                result.multiply(yawRotation);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.ap(").append(')').toString());
        }
    }

    /**
     * Same goal-anchored offset point as getTransformedPosition.
     */
    Vector3 transformOffset(Quaternion rotation) {
        Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
        rotatedOffset.rotate(rotation);
        Vector3 result = Vector3.sum(this.goal, rotatedOffset);
        rotatedOffset.release();
        return result;
    }

    /**
     * Same goal-anchored offset point as getTransformedPosition.
     */
    Vector3 projectOffset(Quaternion rotation) {
        Vector3 rotatedOffset = Vector3.obtainCopy(this.offset);
        rotatedOffset.rotate(rotation);
        Vector3 result = Vector3.sum(this.goal, rotatedOffset);
        rotatedOffset.release();
        return result;
    }

    /**
     * Pitches transform until the offset point no longer reads a positive depth. It runs only when
     * position is set and one of the two context flags holds. plane is refreshed from the model
     * sprite on every such call, even if no height work follows.
     */
    void alignToTerrain(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ, int guard) {
        try {
            if (this.isEnabled((byte) 78) && (this.context.isFlagA((byte) -75) || this.context.isFlagBCopy(-809220921))) {
                WorldTile tile = this.model.getSprite(-998344670);
                this.plane = 1 * 1478560105 * tile.level;
                int level = 1974474457 * this.plane;
                boolean checkUpperLevel = true;
                // Level 3 turns the per-sample upper-level probe off. On other levels, a
                // walkable-checked tile under the sprite moves sampling one level up and also
                // turns the probe off, so sampleHeight never climbs a second level.
                if (1974474457 * this.plane == 3) {
                    checkUpperLevel = false;
                } else if (collisionMap != null) {
                    // Sprite coordinates are read through multipliers, made base-relative and
                    // shifted by 9 to tile units, matching sampleHeight's indexing.
                    if (collisionMap.isWalkableChecked(tile.coordX * 950175855 - baseX >> 9, tile.coordZ * -1266772003 - baseZ >> 9, (byte) 96)) {
                        checkUpperLevel = false;
                        level = 1 * this.plane * 1974474457 + 1;
                    }
                }

                // Height fitting needs the second flag and a height grid. With only the first flag
                // set, the call ends after refreshing plane.
                if (this.context.isFlagBCopy(-1649147042) && null != heights) {
                    float depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) 5);
                    // NaN means the point is off the grid, and transform is left untouched.
                    if (Float.isNaN(depth)) {
                        return;
                    }

                    // Search bounds: lower is the current angle between forward and its horizontal
                    // projection, and upper is pi.
                    if (depth > 0.0F) {
                        float upper = 3.1415927F;
                        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
                        forward.rotate(this.transform);
                        Vector3 flat = Vector3.obtain(forward.vx, 0.0F, forward.vz);
                        flat.normalize();
                        float lower = Vector3.angleBetween(forward, flat);

                        // bisect the pitch until the offset point no longer sits below the terrain
                        for (int step = 0; step < 10; ++step) {
                            // half is half the remaining interval, (upper - lower) / 2. The turn
                            // is negative while the last sample was still positive and positive
                            // otherwise, and it stacks on earlier steps because transform changes
                            // in place. From a level forward, lower is 0 and upper pi, so the
                            // first turn is -pi/2; if that clears, upper becomes pi/2 and the next
                            // turn is +pi/4. Ten steps shrink the interval by 1024.
                            float half = (upper + lower) / 2.0F - lower;
                            float pitch = half;
                            if (depth > 0.0F) {
                                pitch = -half;
                            }

                            // The pitch axis is local +X carried through transform, so each turn
                            // tilts about the object's own side axis. normalize keeps repeated
                            // products from drifting off unit length.
                            Vector3 axis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                            axis.rotate(this.transform);
                            Quaternion turn = Quaternion.acquire();
                            turn.setAxisAngle(axis, pitch);
                            this.transform.multiply(turn);
                            this.transform.normalize();
                            axis.release();
                            turn.recycle();
                            depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) 14);
                            // Leaving the grid mid-search stops with the partial pitch already
                            // applied to transform.
                            if (Float.isNaN(depth)) {
                                return;
                            }

                            if (depth > 0.0F) {
                                // Still positive: the next turn starts from a larger lower bound.
                                lower += half;
                            } else {
                                upper -= half;
                            }
                        }

                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.aq(").append(')').toString());
        }
    }

    /**
     * Same terrain pitch search as alignToTerrain, without the wrapper.
     */
    void settleOnTerrain(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (this.isEnabled((byte) 104) && (this.context.isFlagA((byte) -75) || this.context.isFlagBCopy(-972635529))) {
            WorldTile tile = this.model.getSprite(679356345);
            this.plane = 1 * 1478560105 * tile.level;
            int level = 1974474457 * this.plane;
            boolean checkUpperLevel = true;
            if (1974474457 * this.plane == 3) {
                checkUpperLevel = false;
            } else if (collisionMap != null) {
                if (collisionMap.isWalkableChecked(tile.coordX * 950175855 - baseX >> 9, tile.coordZ * -1266772003 - baseZ >> 9, (byte) 96)) {
                    checkUpperLevel = false;
                    level = 1 * this.plane * 1974474457 + 1;
                }
            }

            if (this.context.isFlagBCopy(-2096063883) && null != heights) {
                float depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) -17);
                if (Float.isNaN(depth)) {
                    return;
                }

                if (depth > 0.0F) {
                    float upper = 3.1415927F;
                    Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.transform);
                    Vector3 flat = Vector3.obtain(forward.vx, 0.0F, forward.vz);
                    flat.normalize();
                    float lower = Vector3.angleBetween(forward, flat);

                    for (int step = 0; step < 10; ++step) {
                        float half = (upper + lower) / 2.0F - lower;
                        float pitch = half;
                        if (depth > 0.0F) {
                            pitch = -half;
                        }

                        Vector3 axis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.transform);
                        Quaternion turn = Quaternion.acquire();
                        turn.setAxisAngle(axis, pitch);
                        this.transform.multiply(turn);
                        this.transform.normalize();
                        axis.release();
                        turn.recycle();
                        depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) 65);
                        if (Float.isNaN(depth)) {
                            return;
                        }

                        if (depth > 0.0F) {
                            lower += half;
                        } else {
                            upper -= half;
                        }
                    }

                }
            }
        }
    }

    /**
     * Same terrain pitch search as alignToTerrain, without the wrapper.
     */
    void fitToSurface(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (this.isEnabled((byte) 84) && (this.context.isFlagA((byte) -81) || this.context.isFlagBCopy(-1779007406))) {
            WorldTile tile = this.model.getSprite(-1241360975);
            this.plane = 1 * 1478560105 * tile.level;
            int level = 1974474457 * this.plane;
            boolean checkUpperLevel = true;
            if (1974474457 * this.plane == 3) {
                checkUpperLevel = false;
            } else if (collisionMap != null) {
                if (collisionMap.isWalkableChecked(tile.coordX * 950175855 - baseX >> 9, tile.coordZ * -1266772003 - baseZ >> 9, (byte) 96)) {
                    checkUpperLevel = false;
                    level = 1 * this.plane * 1974474457 + 1;
                }
            }

            if (this.context.isFlagBCopy(-1480781048) && null != heights) {
                float depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) -83);
                if (Float.isNaN(depth)) {
                    return;
                }

                if (depth > 0.0F) {
                    float upper = 3.1415927F;
                    Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.transform);
                    Vector3 flat = Vector3.obtain(forward.vx, 0.0F, forward.vz);
                    flat.normalize();
                    float lower = Vector3.angleBetween(forward, flat);

                    for (int step = 0; step < 10; ++step) {
                        float half = (upper + lower) / 2.0F - lower;
                        float pitch = half;
                        if (depth > 0.0F) {
                            pitch = -half;
                        }

                        Vector3 axis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.transform);
                        Quaternion turn = Quaternion.acquire();
                        turn.setAxisAngle(axis, pitch);
                        this.transform.multiply(turn);
                        this.transform.normalize();
                        axis.release();
                        turn.recycle();
                        depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) 26);
                        if (Float.isNaN(depth)) {
                            return;
                        }

                        if (depth > 0.0F) {
                            lower += half;
                        } else {
                            upper -= half;
                        }
                    }

                }
            }
        }
    }

    /**
     * Same terrain pitch search as alignToTerrain, without the wrapper.
     */
    void adjustToSurface(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (this.isEnabled((byte) 34) && (this.context.isFlagA((byte) -76) || this.context.isFlagBCopy(-816946077))) {
            WorldTile tile = this.model.getSprite(1000054591);
            this.plane = 1 * 1478560105 * tile.level;
            int level = 1974474457 * this.plane;
            boolean checkUpperLevel = true;
            if (1974474457 * this.plane == 3) {
                checkUpperLevel = false;
            } else if (collisionMap != null) {
                if (collisionMap.isWalkableChecked(tile.coordX * 950175855 - baseX >> 9, tile.coordZ * -1266772003 - baseZ >> 9, (byte) 96)) {
                    checkUpperLevel = false;
                    level = 1 * this.plane * 1974474457 + 1;
                }
            }

            if (this.context.isFlagBCopy(-1843664455) && null != heights) {
                float depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) -10);
                if (Float.isNaN(depth)) {
                    return;
                }

                if (depth > 0.0F) {
                    float upper = 3.1415927F;
                    Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.transform);
                    Vector3 flat = Vector3.obtain(forward.vx, 0.0F, forward.vz);
                    flat.normalize();
                    float lower = Vector3.angleBetween(forward, flat);

                    for (int step = 0; step < 10; ++step) {
                        float half = (upper + lower) / 2.0F - lower;
                        float pitch = half;
                        if (depth > 0.0F) {
                            pitch = -half;
                        }

                        Vector3 axis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.transform);
                        Quaternion turn = Quaternion.acquire();
                        turn.setAxisAngle(axis, pitch);
                        this.transform.multiply(turn);
                        this.transform.normalize();
                        axis.release();
                        turn.recycle();
                        depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) -13);
                        if (Float.isNaN(depth)) {
                            return;
                        }

                        if (depth > 0.0F) {
                            lower += half;
                        } else {
                            upper -= half;
                        }
                    }

                }
            }
        }
    }

    /**
     * Same terrain pitch search as alignToTerrain, without the wrapper.
     */
    void snapToGround(int[][][] heights, CollisionMap collisionMap, int baseX, int baseZ) {
        if (this.isEnabled((byte) 26) && (this.context.isFlagA((byte) 89) || this.context.isFlagBCopy(-1938281591))) {
            WorldTile tile = this.model.getSprite(780683826);
            this.plane = 1 * 1478560105 * tile.level;
            int level = 1974474457 * this.plane;
            boolean checkUpperLevel = true;
            if (1974474457 * this.plane == 3) {
                checkUpperLevel = false;
            } else if (collisionMap != null) {
                if (collisionMap.isWalkableChecked(tile.coordX * 950175855 - baseX >> 9, tile.coordZ * -1266772003 - baseZ >> 9, (byte) 96)) {
                    checkUpperLevel = false;
                    level = 1 * this.plane * 1974474457 + 1;
                }
            }

            if (this.context.isFlagBCopy(-1520808276) && null != heights) {
                float depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) 53);
                if (Float.isNaN(depth)) {
                    return;
                }

                if (depth > 0.0F) {
                    float upper = 3.1415927F;
                    Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.transform);
                    Vector3 flat = Vector3.obtain(forward.vx, 0.0F, forward.vz);
                    flat.normalize();
                    float lower = Vector3.angleBetween(forward, flat);

                    for (int step = 0; step < 10; ++step) {
                        float half = (upper + lower) / 2.0F - lower;
                        float pitch = half;
                        if (depth > 0.0F) {
                            pitch = -half;
                        }

                        Vector3 axis = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.transform);
                        Quaternion turn = Quaternion.acquire();
                        turn.setAxisAngle(axis, pitch);
                        this.transform.multiply(turn);
                        this.transform.normalize();
                        axis.release();
                        turn.recycle();
                        depth = this.sampleHeight(heights, collisionMap, baseX, baseZ, level, checkUpperLevel, (byte) -27);
                        if (Float.isNaN(depth)) {
                            return;
                        }

                        if (depth > 0.0F) {
                            lower += half;
                        } else {
                            upper -= half;
                        }
                    }

                }
            }
        }
    }

    /**
     * Same orientation build as computeOrientation, without the wrapper. The caller recycles the
     * result.
     */
    Quaternion computeFacing() {
        Quaternion result = Quaternion.copyPooled(this.transform);
        if (this.aligned) {
            Vector3 heading = this.model.getOffset(-1591556183);
            if (heading.length() < this.radius * 1372758267) {
                heading = Vector3.obtain(0.0F, 0.0F, 1.0F);
                heading.rotate(this.model.getModel(-2092984091));
            }

            heading.vy = 0.0F;
            float yaw = (float) Math.atan2((double) heading.vx, (double) heading.vz);
            heading.release();
            Quaternion yawRotation = new Quaternion();
            yawRotation.setRotation(0.0F, 1.0F, 0.0F, yaw);
            result.multiply(yawRotation);
        }

        return result;
    }

    /**
     * Same orientation build as computeOrientation, without the wrapper.
     */
    Quaternion computeFacingDup() {
        Quaternion result = Quaternion.copyPooled(this.transform);
        if (this.aligned) {
            Vector3 heading = this.model.getOffset(-1664479290);
            if (heading.length() < this.radius * 1372758267) {
                heading = Vector3.obtain(0.0F, 0.0F, 1.0F);
                heading.rotate(this.model.getModel(-1980675432));
            }

            heading.vy = 0.0F;
            float yaw = (float) Math.atan2((double) heading.vx, (double) heading.vz);
            heading.release();
            Quaternion yawRotation = new Quaternion();
            yawRotation.setRotation(0.0F, 1.0F, 0.0F, yaw);
            result.multiply(yawRotation);
        }

        return result;
    }

    /**
     * Same orientation build as computeOrientation, without the wrapper.
     */
    Quaternion buildFacing() {
        Quaternion result = Quaternion.copyPooled(this.transform);
        if (this.aligned) {
            Vector3 heading = this.model.getOffset(-1475873439);
            if (heading.length() < this.radius * 1372758267) {
                heading = Vector3.obtain(0.0F, 0.0F, 1.0F);
                heading.rotate(this.model.getModel(-1806426952));
            }

            heading.vy = 0.0F;
            float yaw = (float) Math.atan2((double) heading.vx, (double) heading.vz);
            heading.release();
            Quaternion yawRotation = new Quaternion();
            yawRotation.setRotation(0.0F, 1.0F, 0.0F, yaw);
            result.multiply(yawRotation);
        }

        return result;
    }

    /**
     * position and goal start as NaN, which keeps hasTarget false and the frame NaN fallback active
     * until the first update.
     */
    public SceneEntity(Camera camera) {
        super(camera);
        this.offset = new Vector3();
        this.transform = new Quaternion();
        // radius starts at a fixed pre-multiplied value, which computeOrientation reads with its
        // own multiply like any later value.
        this.radius = -2130511912;
        this.position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        this.goal = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        this.velocity = new Vector3();
        // frame starts as a default Quaternion. The draw methods replace it outright whenever
        // slerp leaves its x as NaN.
        this.frame = new Quaternion();
    }

    /**
     * Builds a TableQuery from the fixed key "2" and client.session.id as read at call time, then
     * adds it to SceneConfig.index.
     */
    public static void sendDefaultMessage(int guard) {
        try {
            TableQuery message = QueryFactory.create("2", client.session.id, true, 1415930527);
            SceneConfig.index.add(message, (byte) 26);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.fj(").append(')').toString());
        }
    }

    /**
     * Packs high into the upper 32 bits and low into the lower 32 bits of a 64-bit key; high 3 and
     * low 5 give 12884901893. The entry is fetched from TileCoord's cache with first argument 20,
     * moved with retireToFront, and given primary and secondary through multipliers. low is
     * sign-extended before the OR, so a negative low sets all upper bits.
     */
    static void queueEvent(int low, int high, int primary, int secondary, byte guard) {
        try {
            EntityNode object = TileCoord.getCachedEntry(20, (long) high << 32 | (long) low);
            object.retireToFront((byte) 76);
            object.valueA = primary * -961633103;
            object.valueB = secondary * -23545305;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.bq(").append(')').toString());
        }
    }

    /**
     * Passes the container's items array, state and flag unchanged to ContainerEvents.dispatch.
     */
    public static void forwardInput(ItemContainer container, ClientState state, boolean flag, byte guard) {
        try {
            ContainerEvents.dispatch(container.items, state, flag, -1947297611);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.km(").append(')').toString());
        }
    }

    /**
     * The two updates to stackPointer subtract opposite amounts, so the pointer ends where it
     * began. The id read through the first index is probed in the shared config cache table, and
     * the result is written through the second index.
     */
    static final void executeScriptOp(ScriptState state, int guard) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.table.probe(id, 34042202);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ael.aup(").append(')').toString());
        }
    }

}
