/*
 * Keeps one small setting in the inherited stackIndex field and checks it against the source's
 * camera and particle settings. The probe-style overrides (probe, readAt, lengthOf, peek, countAt)
 * map a value to 1, 2 or 3 using source.particleSettings and source.cameraSettings. The update
 * methods (updateState, resetState, refreshState, adjustState) use the same two tests to drop a
 * stored nonzero value back to 0 and then repair out-of-range values. placeEntity is a separate
 * static helper that computes a ground position for a scene object and hands it to Fonts.placeAt.
 */
package unnamed;

public class PlayerState2 extends RenderTarget2 {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    static EntityDef instance;

    public PlayerState2(int pid, ObjectCache cache) {
        super(pid, cache);
    }

    public PlayerState2(ObjectCache cache) {
        super(cache);
    }

    /**
     * Returns the stored value; getValue, getLevel, getCount and getIndex compute the same result.
     */
    public int getState(int i) {
        try {
            return this.stackIndex * -204165047;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.y(").append(')').toString());
        }
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Three checks run in order. A nonzero value becomes 0 if the camera state byte is not 1 or
     * the particle index is 2, and only after that is anything outside 0..1 replaced by getKind().
     * For example, 5 with camera byte 0 becomes 0, while 5 with camera byte 1 and particle index 0
     * falls through to getKind(), which returns 1 here.
     */
    public void updateState(int i) {
        try {
            if (-204165047 * this.stackIndex != 0 && this.source.cameraSettings.getStateByte((byte) -64) != 1) {
                this.stackIndex = 0;
            }

            if (0 != -204165047 * this.stackIndex && this.source.particleSettings.readIndex(-2109741615) == 2) {
                this.stackIndex = 0;
            }

            if (this.stackIndex * -204165047 < 0 || -204165047 * this.stackIndex > 1) {
                // getKind is an overridable call, so a subclass that overrides it changes this
                // fallback.
                this.stackIndex = this.getKind(2111213892) * 1718501881;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.j(").append(')').toString());
        }
    }

    @Override
    int getKind(int i) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.p(").append(')').toString());
        }
    }

    public boolean isAllowed(int i) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.n(").append(')').toString());
        }
    }

    @Override
    public int probe(int val, int count) {
        try {
            if (val != 0 && this.source.particleSettings.readIndex(-2118209311) == 2) {
                return 3;
            } else {
                return 0 != val && this.source.cameraSettings.getStateByte((byte) -41) != 1 ? 2 : 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.d(").append(')').toString());
        }
    }

    @Override
    public int readAt(int n) {
        if (n != 0 && this.source.particleSettings.readIndex(-686393298) == 2) {
            return 3;
        } else {
            return 0 != n && this.source.cameraSettings.getStateByte((byte) -98) != 1 ? 2 : 1;
        }
    }

    /**
     * Same three-step correction as updateState, without the wrapper.
     */
    public void resetState() {
        if (-204165047 * this.stackIndex != 0 && this.source.cameraSettings.getStateByte((byte) -86) != 1) {
            this.stackIndex = 0;
        }

        if (0 != -204165047 * this.stackIndex && this.source.particleSettings.readIndex(-386545129) == 2) {
            this.stackIndex = 0;
        }

        if (this.stackIndex * -204165047 < 0 || -204165047 * this.stackIndex > 1) {
            this.stackIndex = this.getKind(1663514689) * 1718501881;
        }

    }

    @Override
    void reset(int i) {
        // Stores i unchecked; an out-of-range value is only corrected by the next update call.
        this.stackIndex = 1718501881 * i;
    }

    @Override
    int size() {
        return 1;
    }

    public int getValue() {
        return this.stackIndex * -204165047;
    }

    @Override
    public int lengthOf(int n) {
        if (n != 0 && this.source.particleSettings.readIndex(-1386099753) == 2) {
            return 3;
        } else {
            return 0 != n && this.source.cameraSettings.getStateByte((byte) -52) != 1 ? 2 : 1;
        }
    }

    @Override
    public int peek(int n) {
        if (n != 0 && this.source.particleSettings.readIndex(-1539537886) == 2) {
            return 3;
        } else {
            return 0 != n && this.source.cameraSettings.getStateByte((byte) -81) != 1 ? 2 : 1;
        }
    }

    public boolean isActive() {
        return true;
    }

    public int getLevel() {
        return this.stackIndex * -204165047;
    }

    /**
     * Same three-step correction as updateState.
     */
    public void refreshState() {
        if (-204165047 * this.stackIndex != 0 && this.source.cameraSettings.getStateByte((byte) 1) != 1) {
            this.stackIndex = 0;
        }

        if (0 != -204165047 * this.stackIndex && this.source.particleSettings.readIndex(-618290587) == 2) {
            this.stackIndex = 0;
        }

        if (this.stackIndex * -204165047 < 0 || -204165047 * this.stackIndex > 1) {
            this.stackIndex = this.getKind(1790139276) * 1718501881;
        }

    }

    @Override
    public int countAt(int count) {
        if (count != 0 && this.source.particleSettings.readIndex(621217178) == 2) {
            return 3;
        } else {
            return 0 != count && this.source.cameraSettings.getStateByte((byte) -128) != 1 ? 2 : 1;
        }
    }

    /**
     * Same three-step correction as updateState.
     */
    public void adjustState() {
        if (-204165047 * this.stackIndex != 0 && this.source.cameraSettings.getStateByte((byte) -16) != 1) {
            this.stackIndex = 0;
        }

        if (0 != -204165047 * this.stackIndex && this.source.particleSettings.readIndex(-91406961) == 2) {
            this.stackIndex = 0;
        }

        if (this.stackIndex * -204165047 < 0 || -204165047 * this.stackIndex > 1) {
            this.stackIndex = this.getKind(1944645435) * 1718501881;
        }

    }

    @Override
    void setAt(int i, byte b) {
        try {
            this.stackIndex = 1718501881 * i;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.i(").append(')').toString());
        }
    }

    public boolean isVisible() {
        return true;
    }

    public int getCount() {
        return this.stackIndex * -204165047;
    }

    public int getIndex() {
        return this.stackIndex * -204165047;
    }

    /**
     * Computes a horizontal position for the scene object and passes it, with the object's plane
     * and tileHeight, to Fonts.placeAt.
     */
    static final void placeEntity(TileScene tsc, int tileHeight, boolean mouse, boolean screen, byte dummy) {
        try {
            int x;
            int y;
            // Only objects that are both TileRegionEntity and ItemRef use their tile footprint.
            // For example, minX 10 and maxX 11 give cmpX 1024 and x = 5120 + 512 = 5632, the
            // middle of the two tiles.
            if (tsc instanceof TileRegionEntity && tsc instanceof ItemRef) {
                TileRegionEntity region = (TileRegionEntity) tsc;
                // centre of the covered tile region, 512 units per tile
                int cmpX = (1 + region.maxX - region.minX) * 512;
                int cmpY = (1 + region.maxY - region.minY) * 512;
                x = region.minX * 512 + cmpX / 2;
                y = cmpY / 2 + region.minY * 512;
            } else {
                // Other objects use their transform's x and z, truncated to int; z is passed as y
                // and the vertical component is not used.
                Vector3 pos = tsc.getTransform().vector;
                x = (int) pos.vx;
                y = (int) pos.vz;
            }

            Fonts.placeAt(tsc.plane, x, y, 0, tileHeight, mouse, screen, -1160241782);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aio.in(").append(')').toString());
        }
    }
}
