/*
 * Tracks a 3D point that can follow a RenderSource. The position and worldPosition fields start as
 * NaN, the offset is added to them, and when hasAttachment is set the offset is first rotated by
 * the model. A model is set by attach, attachWithFlag or bind, or decoded from a PacketBuffer by
 * the loadTrack methods and created through the camera's scene. The update, step and
 * updateProjection methods copy the model sprite's position into worldPosition, then pass
 * position, worldPosition and pivot to camera.renderScene. The renderEdge, renderLine and
 * applyProjection methods turn the camera target and the offset point into a look-at matrix.
 */
package unnamed;

public class Entity3D extends BaseAnimation {
    /**
     * Created once in the constructor and passed to renderScene as its last vector; nothing here
     * assigns it afterwards.
     */
    final Vector3 pivot;
    /**
     * Local offset that the point getters add to position or worldPosition. Attach-style calls
     * fill it by copying, and the loadTrack methods read it from a buffer; the object itself is
     * never replaced.
     */
    final Vector3 offset;
    /**
     * Source of worldPosition and of the rotation for attached offsets. When it is null, the
     * update-style calls do nothing.
     */
    RenderSource model;
    /**
     * Base point for most getters. It is NaN until set, and the readiness checks test only its vx.
     */
    final Vector3 position;
    /**
     * Copy of the model sprite's position, refreshed by each update, step or updateProjection call
     * while a model is present.
     */
    final Vector3 worldPosition;
    /**
     * When true, the offset is rotated by model.getModel(...) before it is added, so model must be
     * non-null whenever a point getter runs with this set.
     */
    boolean hasAttachment;

    @Override
    public boolean isProjectionReady(int unused) {
        try {
            return !Float.isNaN(this.position.vx);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.d(" + ')');
        }
    }

    @Override
    public void updateProjection(float delta, byte flag) {
        try {
            if (this.model == null) {
                return;
            }
            // worldPosition must be refreshed before renderScene receives it; in the other order
            // the call would get the previous value.
            this.worldPosition.setFrom(this.model.getSprite(-85585175).getPositionRaw((short)9729));
            this.camera.renderScene(false, delta, this.position, this.camera.buildMatrix(-1584676143), this.worldPosition, this.pivot, -806573575);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.p(" + ')');
        }
    }

    /**
     * Replaces model with a new widget from the camera's scene, built from the old model's pose
     * and frame count. With no model it does nothing.
     */
    public void reload(byte unused) {
        try {
            if (this.model != null) {
                this.model = this.camera.getScene(-841646164).createWidget(this.model.getPose(-439999546), this.model.getFrameCount(-157622382), (byte)64);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.r(" + ')');
        }
    }

    /**
     * Same rebuild as reload.
     */
    public void refresh() {
        if (this.model != null) {
            this.model = this.camera.getScene(-1767724470).createWidget(this.model.getPose(-149797794), this.model.getFrameCount(-891740649), (byte)-11);
        }
    }

    @Override
    public void update(float delta) {
        // A null model skips rendering entirely, as in step and updateProjection.
        if (this.model == null) {
            return;
        }

        // Same order as in updateProjection: refresh worldPosition, then render.
        this.worldPosition.setFrom(this.model.getSprite(-1795286991).getPositionRaw((short)9729));
        this.camera.renderScene(false, delta, this.position, this.camera.buildMatrix(-1584676143), this.worldPosition, this.pivot, 69420819);
    }

    /**
     * Copies offset into the entity's own vector, so later changes to the caller's vector do not
     * move this point. model is dereferenced last, so a null model throws NullPointerException
     * after the fields are already set.
     */
    public void attach(RenderSource model, Vector3 offset, boolean hasAttachment) {
        this.model = model;
        this.offset.setFrom(offset);
        this.hasAttachment = hasAttachment;

        model.getSprite(-993813574);
    }

    @Override
    public Vector3 getProjectionPoint(byte unused) {
        try {
            Vector3 resultPos = Vector3.obtainCopy(this.position);
            Vector3 tempOffset = Vector3.obtainCopy(this.offset);
            if (this.hasAttachment) {
                tempOffset.rotateAround(this.model.getModel(-1896124832));
            }

            resultPos.add(tempOffset);
            // Only the temporary offset goes back to the pool; resultPos is handed to the caller.
            tempOffset.recycle();
            return resultPos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.a(" + ')');
        }
    }

    @Override
    public void renderEdge(ScriptHelpers delta, Matrix4 matrix, int x, int y, float rotation) {
        Vector3 cameraPos = Vector3.obtainCopy(this.camera.getTargetNode((byte)55));
        cameraPos.vx = cameraPos.vx - (float)x;
        cameraPos.vz = cameraPos.vz - (float)y;
        cameraPos.vy = -1.0F * cameraPos.vy;

        Vector3 targetPos = this.getProjectionPoint((byte)-105);
        targetPos.vx = targetPos.vx - (float)x;
        targetPos.vz = targetPos.vz - (float)y;
        targetPos.vy = -1.0F * targetPos.vy;

        matrix.setLookAt(cameraPos.vx, cameraPos.vy, cameraPos.vz, targetPos.vx, targetPos.vy, targetPos.vz, 0.0F, 1.0F, 0.0F);
        // Recycling after setLookAt is fine because only the float components were passed to it.
        cameraPos.recycle();
        targetPos.recycle();
    }

    /**
     * Returns the live position field, not a copy, so writes by the caller move this entity.
     */
    public Vector3 getPositionByIndex(int unused) {
        try {
            return this.position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.x(" + ')');
        }
    }

    @Override
    public void loadTrackIndexed(PacketBuffer buf, int unused) {
        try {
            ToggleMode mode = GameConstants2.findModeByCode(buf.readUnsignedByte(-1905112044), (byte)-115);
            int value = buf.readUnsignedShort(-1207314256);
            // The previous model is replaced, not reused.
            this.model = this.camera.getScene(1475956230).createWidget(mode, value, (byte)39);
            this.offset.readFrom(buf);
            if (buf.readUnsignedByte(294862859) == 1) {
                this.hasAttachment = true;
            } else {
                this.hasAttachment = false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.e(" + ')');
        }
    }

    @Override
    public void step(float delta) {
        if (this.model == null) {
            return;
        }

        this.worldPosition.setFrom(this.model.getSprite(854429637).getPositionRaw((short)9729));
        this.camera.renderScene(false, delta, this.position, this.camera.buildMatrix(-1584676143), this.worldPosition, this.pivot, -1100075634);
    }

    @Override
    public void applyProjection(ScriptHelpers helpers, Matrix4 matrix, int x, int y, float rotation, int unused) {
        try {
            Vector3 cameraPos = Vector3.obtainCopy(this.camera.getTargetNode((byte)5));
            cameraPos.vx = cameraPos.vx - (float)x;
            cameraPos.vz = cameraPos.vz - (float)y;
            cameraPos.vy = -1.0F * cameraPos.vy;
            Vector3 targetPos = this.getProjectionPoint((byte)-68);
            targetPos.vx = targetPos.vx - (float)x;
            targetPos.vz = targetPos.vz - (float)y;
            targetPos.vy = -1.0F * targetPos.vy;
            matrix.setLookAt(cameraPos.vx, cameraPos.vy, cameraPos.vz, targetPos.vx, targetPos.vy, targetPos.vz, 0.0F, 1.0F, 0.0F);
            cameraPos.recycle();
            targetPos.recycle();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.q(" + ')');
        }
    }

    /**
     * Returns the position field itself, as getPositionByIndex does.
     */
    public Vector3 getPosition() {
        return this.position;
    }

    @Override
    public void loadTrack(PacketBuffer reader) {
        ToggleMode mode = GameConstants2.findModeByCode(reader.readUnsignedByte(2001054644), (byte)-48);
        int resourceId = reader.readUnsignedShort(-1207314256);
        this.model = this.camera.getScene(1717299473).createWidget(mode, resourceId, (byte)-56);
        this.offset.readFrom(reader);
        if (reader.readUnsignedByte(-1747177224) == 1) {
            this.hasAttachment = true;
        } else {
            this.hasAttachment = false;
        }
    }

    @Override
    public Vector3 pointVector() {
        Vector3 resultPos = Vector3.obtainCopy(this.position);
        Vector3 tempOffset = Vector3.obtainCopy(this.offset);
        if (this.hasAttachment) {
            tempOffset.rotateAround(this.model.getModel(-1830653348));
        }

        resultPos.add(tempOffset);
        tempOffset.recycle();
        return resultPos;
    }

    /**
     * Same as attach, but a NullPointerException from a null model is rethrown through
     * ErrorWrapper.wrapError.
     */
    public void attachWithFlag(RenderSource model, Vector3 offset, boolean attached, int unused) {
        try {
            this.model = model;
            this.offset.setFrom(offset);
            this.hasAttachment = attached;

            model.getSprite(-309979396);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.k(" + ')');
        }
    }

    @Override
    public Vector3 vectorAt() {
        Vector3 resultPos = Vector3.obtainCopy(this.position);
        Vector3 tempOffset = Vector3.obtainCopy(this.offset);
        if (this.hasAttachment) {
            tempOffset.rotateAround(this.model.getModel(-2013595496));
        }

        resultPos.add(tempOffset);
        tempOffset.recycle();
        return resultPos;
    }

    @Override
    public Vector3 position() {
        Vector3 resultPos = Vector3.obtainCopy(this.position);
        Vector3 tempOffset = Vector3.obtainCopy(this.offset);
        if (this.hasAttachment) {
            tempOffset.rotateAround(this.model.getModel(-2082083153));
        }

        resultPos.add(tempOffset);
        tempOffset.recycle();
        return resultPos;
    }

    @Override
    public Vector3 currentVector() {
        Vector3 resultPos = Vector3.obtainCopy(this.worldPosition);
        Vector3 tempOffset = Vector3.obtainCopy(this.offset);
        if (this.hasAttachment) {
            tempOffset.rotateAround(this.model.getModel(-1852639934));
        }

        resultPos.add(tempOffset);
        tempOffset.recycle();
        return resultPos;
    }

    @Override
    public void renderLine(ScriptHelpers delta, Matrix4 matrix, int x, int y, float rotation) {
        Vector3 cameraPos = Vector3.obtainCopy(this.camera.getTargetNode((byte)44));
        cameraPos.vx = cameraPos.vx - (float)x;
        cameraPos.vz = cameraPos.vz - (float)y;
        cameraPos.vy = -1.0F * cameraPos.vy;

        Vector3 targetPos = this.getProjectionPoint((byte)16);
        targetPos.vx = targetPos.vx - (float)x;
        targetPos.vz = targetPos.vz - (float)y;
        targetPos.vy = -1.0F * targetPos.vy;

        matrix.setLookAt(cameraPos.vx, cameraPos.vy, cameraPos.vz, targetPos.vx, targetPos.vy, targetPos.vz, 0.0F, 1.0F, 0.0F);
        cameraPos.recycle();
        targetPos.recycle();
    }

    @Override
    public void loadTrackV2(PacketBuffer reader) {
        ToggleMode mode = GameConstants2.findModeByCode(reader.readUnsignedByte(1406149397), (byte)-123);
        int resourceId = reader.readUnsignedShort(-1207314256);
        this.model = this.camera.getScene(54163652).createWidget(mode, resourceId, (byte)-79);
        this.offset.readFrom(reader);
        if (reader.readUnsignedByte(-224605755) == 1) {
            this.hasAttachment = true;
        } else {
            this.hasAttachment = false;
        }
    }

    @Override
    public void loadTrackV3(PacketBuffer reader) {
        ToggleMode mode = GameConstants2.findModeByCode(reader.readUnsignedByte(-1388472658), (byte)-75);
        int resourceId = reader.readUnsignedShort(-1207314256);
        this.model = this.camera.getScene(-1070872450).createWidget(mode, resourceId, (byte)-99);
        this.offset.readFrom(reader);
        if (reader.readUnsignedByte(628646067) == 1) {
            this.hasAttachment = true;
        } else {
            this.hasAttachment = false;
        }
    }

    @Override
    public boolean hasTrack() {
        return !Float.isNaN(this.position.vx);
    }

    @Override
    public boolean hasData() {
        return !Float.isNaN(this.position.vx);
    }

    @Override
    public Vector3 pointAt() {
        Vector3 resultPos = Vector3.obtainCopy(this.position);
        Vector3 tempOffset = Vector3.obtainCopy(this.offset);
        if (this.hasAttachment) {
            tempOffset.rotateAround(this.model.getModel(-1996077229));
        }

        resultPos.add(tempOffset);
        tempOffset.recycle();
        return resultPos;
    }

    /**
     * Same as attach: copies the offset, then dereferences model.
     */
    public void bind(RenderSource model, Vector3 offset, boolean attached) {
        this.model = model;
        this.offset.setFrom(offset);
        this.hasAttachment = attached;
        model.getSprite(-809198344);
    }

    /**
     * offset and pivot use the no-argument Vector3 constructor, while position and worldPosition
     * start as NaN, so the readiness checks report false until position gets a real vx.
     */
    public Entity3D(Camera camera) {
        super(camera);

        try {
            this.offset = new Vector3();
            // NaN marks a position that has not been set yet
            this.position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
            this.worldPosition = new Vector3(Float.NaN, Float.NaN, Float.NaN);
            this.pivot = new Vector3();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.<init>(" + ')');
        }
    }

    /**
     * Same rebuild as reload.
     */
    public void reset() {
        if (this.model != null) {
            this.model = this.camera.getScene(-1288070790).createWidget(this.model.getPose(76196400), this.model.getFrameCount(890011093), (byte)-74);
        }
    }

    /**
     * Same as currentVector: worldPosition plus the possibly rotated offset, as a new vector the
     * caller owns.
     */
    @Override
    public Vector3 getPosition(int unused) {
        try {
            Vector3 resultPos = Vector3.obtainCopy(this.worldPosition);
            Vector3 tempOffset = Vector3.obtainCopy(this.offset);
            if (this.hasAttachment) {
                tempOffset.rotateAround(this.model.getModel(-1832103278));
            }

            resultPos.add(tempOffset);
            tempOffset.recycle();
            return resultPos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aka.i(" + ')');
        }
    }

    /**
     * Returns the position field itself.
     */
    public Vector3 getPositionView() {
        return this.position;
    }

    /**
     * Returns the position field itself, not a copy, despite the name.
     */
    public Vector3 getPositionCopy() {
        return this.position;
    }
}
