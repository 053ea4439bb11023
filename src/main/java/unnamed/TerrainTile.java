/*
 * A tile-region entity that only carries a RoutePath's model and draws it; the placement,
 * collision and linking queries give a fixed answer or do nothing. The super call derives both
 * tile bounds from the coordinates: x >> 9 and z >> 9 divide by 512, so x = 1500 gives column 2
 * for minimum and maximum alike, keeping the entity to one tile. The size queries and the three
 * draw methods read owner.model and fall back to 0 or skip drawing while it is null. Drawing
 * copies the entity's matrix into the canvas matrix, lifts it by the tile's layer height when
 * there is one, and renders the model.
 */
package unnamed;

public class TerrainTile extends TileRegionEntity {
    /**
     * Source of the model that is measured and drawn; it is read on every call rather than cached,
     * so a model later set or cleared on the path takes effect at once.
     */
    RoutePath owner;

    TerrainTile(World world, RoutePath owner, int plane, int renderPlane, int x, int y, int z) {
        super(world, plane, renderPlane, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte) 0);
        this.owner = owner;
    }

    @Override
    boolean isLocked() {
        return false;
    }

    @Override
    boolean isOpen() {
        return false;
    }

    @Override
    boolean isReachable() {
        return false;
    }

    @Override
    boolean isBridgeAt() {
        return false;
    }

    @Override
    boolean isWaterAt() {
        return false;
    }

    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    boolean isSolidAt(int index) {
        try {
            // Reports solid for every index, while canStep and the other movement checks report
            // false.
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.bp(").append(')').toString());
        }
    }

    @Override
    boolean canStep(int index) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.gw(").append(')').toString());
        }
    }

    @Override
    boolean canFollow() {
        return false;
    }

    @Override
    boolean isBlockedAt(byte check) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.bu(").append(')').toString());
        }
    }

    @Override
    boolean checkFlagsAt(Canvas2 canvas, int x, int z) {
        return false;
    }

    @Override
    void setTileFlag(Canvas2 canvas, int flag) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.gb(").append(')').toString());
        }
    }

    @Override
    boolean canMoveHere() {
        // Together with isSolidAt, this is one of only two boolean queries here that answer true.
        return true;
    }

    @Override
    public int getWidth() {
        if (this.owner.model == null) {
            return 0;
        }
        // Width, height, depth and plane offset all return the same single extent, so the entity
        // measures equal along every axis.
        return this.owner.model.getExtent();
    }

    @Override
    public int getHeight() {
        if (this.owner.model == null) {
            return 0;
        }
        return this.owner.model.getExtent();
    }

    @Override
    public int getDepth() {
        if (this.owner.model == null) {
            return 0;
        }
        return this.owner.model.getExtent();
    }

    @Override
    boolean canPlaceAt(Canvas2 canvas, int x, int y, int z) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.ge(").append(')').toString());
        }
    }

    @Override
    void updateEntry(int index) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.gh(").append(')').toString());
        }
    }

    @Override
    public CircleBounds findTileAt(Canvas2 canvas) {
        // All four CircleBounds lookups return null, so callers get no bounds for this entity.
        return null;
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 canvas) {
        return null;
    }

    @Override
    public CircleBounds getTileInfo(Canvas2 canvas, int index) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.fj(").append(')').toString());
        }
    }

    @Override
    public CircleBounds getPathAt(Canvas2 canvas) {
        return null;
    }

    @Override
    PathWalker getSlotAt(Canvas2 canvas) {
        if (null == this.owner.model) {
            return null;
        }
        // The canvas matrix is overwritten with the model matrix, so whatever it held before is
        // lost; the tile lift is applied on top of that.
        Matrix4 matrix = canvas.getMatrix();
        Matrix4 modelMatrix = this.getMatrix();
        Transform2 transform = this.getTransform();
        matrix.set(modelMatrix);
        // Finds the scene node under the entity by shifting its position right by 9, the same
        // 512-unit tile size used in the constructor; x = 1024 picks column 2. A position outside
        // the plane's node array throws.
        SceneNode tile = this.mapData.nodes[this.plane][(int) transform.vector.vx >> 9][(int) transform.vector.vz >> 9];
        // raise the model by the layer height of the tile it stands on
        if (null != tile && null != tile.anim) {
            matrix.translate(0.0F, -tile.anim.layer, 0.0F);
        }

        this.owner.model.draw(matrix, null, 0);
        // Returns null after drawing; the only effect is on the canvas.
        return null;
    }

    @Override
    PathWalker getLayerAt(Canvas2 canvas) {
        if (null == this.owner.model) {
            return null;
        }
        Matrix4 matrix = canvas.getMatrix();
        Matrix4 modelMatrix = this.getMatrix();
        Transform2 transform = this.getTransform();
        matrix.set(modelMatrix);
        SceneNode tile = this.mapData.nodes[this.plane][(int) transform.vector.vx >> 9][(int) transform.vector.vz >> 9];
        if (null != tile && null != tile.anim) {
            matrix.translate(0.0F, -tile.anim.layer, 0.0F);
        }

        this.owner.model.draw(matrix, null, 0);
        return null;
    }

    @Override
    PathWalker findLayerAt(Canvas2 canvas, byte check) {
        try {
            if (null == this.owner.model) {
                return null;
            }
            Matrix4 matrix = canvas.getMatrix();
            Matrix4 modelMatrix = this.getMatrix();
            Transform2 transform = this.getTransform();
            matrix.set(modelMatrix);
            SceneNode tile = this.mapData.nodes[this.plane][(int) transform.vector.vx >> 9][(int) transform.vector.vz >> 9];
            if (null != tile && null != tile.anim) {
                matrix.translate(0.0F, -tile.anim.layer, 0.0F);
            }

            this.owner.model.draw(matrix, null, 0);
            return null;
        } catch (RuntimeException e) {
            // Only this draw variant wraps failures, such as a missing tile row, with a method
            // label through ErrorWrapper.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.fw(").append(')').toString());
        }
    }

    @Override
    public int getPlaneOffset(byte check) {
        try {
            if (this.owner.model == null) {
                return 0;
            }
            return this.owner.model.getExtent();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.bd(").append(')').toString());
        }
    }

    @Override
    void linkTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag, int count) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apu.gs(").append(')').toString());
        }
    }

    @Override
    void unlinkTile(Canvas2 canvas) {
    }

    @Override
    void resetTiles() {
    }

    @Override
    void connectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
    }

    @Override
    void reconnectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
    }

    @Override
    void initTiles() {
    }

    @Override
    void clearLinks() {
    }
}
