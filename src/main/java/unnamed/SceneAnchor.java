/*
 * Tracks where a Projectile2 attached to a TreeNode sits. It copies the parent's tile coordinates
 * and, when the parent has a listener, transforms the projectile's offsets into angleX and angleZ.
 * The constructor looks the projectile up once and syncs; sync, updateFromParent and refreshA
 * through refreshD all recompute the same fields. The fields are a snapshot that goes stale until
 * one of these methods runs again. Transformed points pass through the static scratch array, which
 * every instance shares.
 */
package unnamed;

public class SceneAnchor extends LinkedNode2 {
    /**
     * Read on every refresh, so a null parent makes each refresh throw.
     */
    final TreeNode parent;
    int tileZ;
    int tileX;
    int tileY;
    /**
     * Looked up once in the constructor and final, so a later change to the parent's projectile is
     * not picked up.
     */
    final Projectile2 anchor;
    float angleX;
    float angleZ;
    /**
     * Shared output buffer for transformPoint; its contents are overwritten by the next anchor
     * that refreshes, and concurrent use from two threads would mix results.
     */
    static float[] scratch = new float[3];

    /**
     * Copies the parent's tile coordinates, then transforms the anchor offsets and keeps
     * components 0 and 2, dropping component 1. With no listener, the angles are read from
     * whatever scratch last held, which may be another anchor's result.
     */
    void updateFromParent() {
        this.tileX = this.parent.endIndex * -142049437;
        this.tileY = this.parent.length * 99459591;
        this.tileZ = this.parent.startIndex * 335964139;
        if (null != this.parent.listener) {
            this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
        }

        this.angleX = scratch[0];
        this.angleZ = scratch[2];
    }

    /**
     * Same as updateFromParent with exceptions wrapped; this is the version the constructor calls.
     */
    void sync(int dummy) {
        try {
            this.tileX = this.parent.endIndex * -142049437;
            this.tileY = this.parent.length * 99459591;
            this.tileZ = this.parent.startIndex * 335964139;
            if (null != this.parent.listener) {
                this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
            }

            this.angleX = scratch[0];
            this.angleZ = scratch[2];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aip.p(").append(')').toString());
        }
    }

    SceneAnchor(TreeNode parent, ClientListener session) {
        try {
            this.parent = parent;
            // The anchor must be assigned before sync runs, because sync reads its offsets.
            this.anchor = this.parent.lookup(Status.projectileSource, 1497694480);
            this.sync(-1150709830);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aip.<init>(").append(')').toString());
        }
    }

    /**
     * Same recomputation as updateFromParent.
     */
    void refreshA() {
        this.tileX = this.parent.endIndex * -142049437;
        this.tileY = this.parent.length * 99459591;
        this.tileZ = this.parent.startIndex * 335964139;
        if (null != this.parent.listener) {
            this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
        }

        this.angleX = scratch[0];
        this.angleZ = scratch[2];
    }

    /**
     * Same recomputation as updateFromParent.
     */
    void refreshB() {
        this.tileX = this.parent.endIndex * -142049437;
        this.tileY = this.parent.length * 99459591;
        this.tileZ = this.parent.startIndex * 335964139;
        if (null != this.parent.listener) {
            this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
        }

        this.angleX = scratch[0];
        this.angleZ = scratch[2];
    }

    /**
     * Same recomputation as updateFromParent.
     */
    void refreshC() {
        this.tileX = this.parent.endIndex * -142049437;
        this.tileY = this.parent.length * 99459591;
        this.tileZ = this.parent.startIndex * 335964139;
        if (null != this.parent.listener) {
            this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
        }

        this.angleX = scratch[0];
        this.angleZ = scratch[2];
    }

    /**
     * Same recomputation as updateFromParent.
     */
    void refreshD() {
        this.tileX = this.parent.endIndex * -142049437;
        this.tileY = this.parent.length * 99459591;
        this.tileZ = this.parent.startIndex * 335964139;
        if (null != this.parent.listener) {
            this.parent.listener.transformPoint(this.anchor.offsetX * 1773142395, -1912579577 * this.anchor.offsetY, this.anchor.offsetZ * 1742180257, scratch);
        }

        this.angleX = scratch[0];
        this.angleZ = scratch[2];
    }

    /**
     * Takes the anchor out of ClientState.pendingMap, where anchors whose state is 1 are
     * registered; an anchor that is not linked is left alone, so a second call does nothing.
     */
    void invalidate(int dummy) {
        this.unlinkChecked(-1);
    }

    /**
     * True for an anchor of state 1, the kind that is registered and counted in liveCount.
     */
    boolean shouldRelease(int dummy) {
        return this.anchor.pitch * 1789906553 == 1;
    }

    static void ignore(int value, byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aip.x(").append(')').toString());
        }
    }
}
