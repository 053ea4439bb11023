/*
 * Orients a camera view with two quaternions. pendingTransform receives new orientations from a
 * stream or a setter, and currentTransform is what the projection and most position queries use.
 * update, step and updateProjection copy pending into current, while setTransform, setPending and
 * replaceState set pending and copy it at once. The projection methods build a matrix from the
 * conjugate of current and the camera target offset and then invert it; the position queries
 * return a point 1000 units out along the turned +Z axis.
 */
package unnamed;

public class SceneActor extends BaseAnimation
{

    /**
     * Written only by the loaders and setters; read by getPosition and pointVector and copied into
     * currentTransform.
     */
    final Quaternion pendingTransform;
    final Quaternion currentTransform;


    @Override
    public void renderEdge(ScriptHelpers moveDelta, Matrix4 matrix, int cameraX, int cameraZ, float alpha)
    {
        // Example: a camera target of (500, 20, 300) with cameraX 400 and cameraZ 200 gives the
        // offset (100, -20, 100).
        var offset = Vector3.obtainCopy(this.camera.getTargetNode((byte) 45));
        offset.vx -= cameraX;
        offset.vz -= cameraZ;
        offset.vy *= -1;

        // The rotation is set before the translation and the whole matrix is inverted last;
        // reordering these steps gives a different matrix.
        matrix.setRotation(Quaternion.conjugatedCopy(currentTransform));
        matrix.translate(offset.vx, offset.vy, offset.vz);
        matrix.invert();

        // offset came from obtainCopy and is handed back here, so it must not be used after this
        // call.
        offset.recycle();
    }


    public void setTransform(Quaternion quaternion, int dummy)
    {
        try
        {
            // Copies the four components rather than keeping the argument, so later changes to
            // quaternion do not reach pendingTransform; current is then synced at once instead of
            // waiting for update.
            this.pendingTransform.x = quaternion.x;
            this.pendingTransform.y = quaternion.y;
            this.pendingTransform.z = quaternion.z;
            this.pendingTransform.w = quaternion.w;
            this.currentTransform.copyFrom(this.pendingTransform);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.k(" + ')');
        }
    }


    @Override
    public void loadTrackIndexed(PacketBuffer reader, int t)
    {
        try
        {
            // Fills only the pending orientation. Queries that read currentTransform keep the old
            // value until updateProjection, step or update runs.
            this.pendingTransform.readFrom(reader);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.e(" + ')');
        }
    }


    @Override
    public Vector3 getPosition(int dummy)
    {
        try
        {
            // This is a point 1000 units along +Z, turned by the conjugate of the pending
            // orientation, with Y flipped, then moved by the camera's position. With the identity
            // quaternion the result is that position plus (0, 0, 1000).
            Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
            virtualPos.rotateAround(Quaternion.conjugatedCopy(pendingTransform));
            virtualPos.vy *= -1;
            virtualPos.add(this.camera.getTargetNode((byte) 68));
            return virtualPos;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.i(" + ')');
        }
    }


    @Override
    public void updateProjection(float alpha, byte dummy)
    {
        try
        {
            // Same copy as update and step.
            this.currentTransform.copyFrom(this.pendingTransform);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.p(" + ')');
        }
    }


    @Override
    public void update(float alpha)
    {
        this.currentTransform.copyFrom(this.pendingTransform);
    }


    public Quaternion cloneCurrent(short dummy)
    {
        try
        {
            return new Quaternion(this.currentTransform);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.r(" + ')');
        }
    }


    @Override
    public Vector3 getProjectionPoint(byte dummy)
    {
        try
        {
            // Like getPosition, but turned by currentTransform, so the point follows only
            // orientations already applied.
            Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
            virtualPos.rotateAround(Quaternion.conjugatedCopy(currentTransform));
            virtualPos.vy *= -1;
            virtualPos.add(this.camera.getTargetNode((byte) -49));
            return virtualPos;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.a(" + ')');
        }
    }


    public SceneActor(Camera camera)
    {
        super(camera);
        try
        {
            this.currentTransform = new Quaternion();
            // Pending starts as all NaN until an orientation is read or set; the readiness checks
            // look for NaN in currentTransform.x.
            this.pendingTransform = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.<init>(" + ')');
        }
    }


    @Override
    public Vector3 pointVector()
    {
        // Like getPosition, this reads the pending orientation, so it can differ from the
        // projection until current is synced.
        Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
        virtualPos.rotateAround(Quaternion.conjugatedCopy(pendingTransform));
        virtualPos.vy *= -1;
        virtualPos.add(this.camera.getTargetNode((byte) -99));
        return virtualPos;
    }


    @Override
    public void applyProjection(ScriptHelpers moveDelta, Matrix4 matrix, int cameraX, int cameraZ, float alpha, int dummy2)
    {
        try
        {
            // Same steps as renderEdge, with error wrapping; renderLine below repeats them as
            // well.
            var offset = Vector3.obtainCopy(this.camera.getTargetNode((byte) 50));
            offset.vx -= cameraX;
            offset.vz -= cameraZ;
            offset.vy *= -1;

            matrix.setRotation(Quaternion.conjugatedCopy(currentTransform));
            matrix.translate(offset.vx, offset.vy, offset.vz);
            matrix.invert();

            offset.recycle();
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.q(" + ')');
        }
    }


    @Override
    public void renderLine(ScriptHelpers moveDelta, Matrix4 matrix, int cameraX, int cameraZ, float alpha)
    {
        var offset = Vector3.obtainCopy(this.camera.getTargetNode((byte) -49));
        offset.vx -= cameraX;
        offset.vz -= cameraZ;
        offset.vy *= -1;

        matrix.setRotation(Quaternion.conjugatedCopy(currentTransform));
        matrix.translate(offset.vx, offset.vy, offset.vz);
        matrix.invert();

        offset.recycle();
    }


    @Override
    public boolean isProjectionReady(int dummy)
    {
        try
        {
            // Only x is tested, so a quaternion with NaN in its other components still counts as
            // ready.
            return !Float.isNaN(currentTransform.x);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.d(" + ')');
        }
    }


    @Override
    public Vector3 vectorAt()
    {
        Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
        virtualPos.rotateAround(Quaternion.conjugatedCopy(currentTransform));
        virtualPos.vy *= -1;
        virtualPos.add(this.camera.getTargetNode((byte) -40));
        return virtualPos;
    }


    @Override
    public Vector3 position()
    {
        Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
        virtualPos.rotateAround(Quaternion.conjugatedCopy(currentTransform));
        virtualPos.vy *= -1;
        virtualPos.add(this.camera.getTargetNode((byte) 21));
        return virtualPos;
    }


    @Override
    public Vector3 currentVector()
    {
        Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
        virtualPos.rotateAround(Quaternion.conjugatedCopy(currentTransform));
        virtualPos.vy *= -1;
        virtualPos.add(this.camera.getTargetNode((byte) 17));
        return virtualPos;
    }


    @Override
    public Vector3 pointAt()
    {
        Vector3 virtualPos = new Vector3(0.0F, 0.0F, 1000.0F);
        virtualPos.rotateAround(Quaternion.conjugatedCopy(currentTransform));
        virtualPos.vy *= -1;
        virtualPos.add(this.camera.getTargetNode((byte) -6));
        return virtualPos;
    }


    public Quaternion copyState()
    {
        // cloneCurrent, copyState and snapshotCurrent each build a new Quaternion from
        // currentTransform.
        return new Quaternion(this.currentTransform);
    }


    @Override
    public boolean hasTrack()
    {
        // Same test as isProjectionReady and hasData.
        return !Float.isNaN(currentTransform.x);
    }


    @Override
    public void loadTrack(PacketBuffer reader)
    {
        // loadTrack, loadTrackV2, loadTrackV3 and loadTrackIndexed all read into pending only.
        this.pendingTransform.readFrom(reader);
    }


    @Override
    public void loadTrackV2(PacketBuffer reader)
    {
        this.pendingTransform.readFrom(reader);
    }


    public void setPending(Quaternion input)
    {
        this.pendingTransform.x = input.x;
        this.pendingTransform.y = input.y;
        this.pendingTransform.z = input.z;
        this.pendingTransform.w = input.w;
        this.currentTransform.copyFrom(pendingTransform);
    }


    public void replaceState(Quaternion state)
    {
        this.pendingTransform.x = state.x;
        this.pendingTransform.y = state.y;
        this.pendingTransform.z = state.z;
        this.pendingTransform.w = state.w;
        this.currentTransform.copyFrom(pendingTransform);
    }


    @Override
    public boolean hasData()
    {
        return !Float.isNaN(currentTransform.x);
    }


    @Override
    public void loadTrackV3(PacketBuffer reader)
    {
        this.pendingTransform.readFrom(reader);
    }


    public Quaternion snapshotCurrent()
    {
        return new Quaternion(this.currentTransform);
    }


    @Override
    public void step(float alpha)
    {
        this.currentTransform.copyFrom(this.pendingTransform);
    }


    static final void printError(String err, int dummy)
    {
        try
        {
            // Prefixes "Error: ", passes err to replaceAllOccurrences with "%0a" and a newline,
            // and prints the result to standard output.
            System.out.println("Error: " + ModeState2.replaceAllOccurrences(err, "%0a", "\n", (short) -17982));
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.i(" + ')');
        }
    }


    public static void resetAll(int dummy)
    {
        try
        {
            // Clears the four ClientState caches in a fixed order: large, object, tiny, small. A
            // failure in one skips the rest and is wrapped.
            ClientState.largeCache.clear(-1395084115);
            ClientState.objectCache.clear(-1395084115);
            ClientState.tinyCache.clear(-1395084115);
            ClientState.smallCache.clear(-1395084115);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akw.f(" + ')');
        }
    }
}
