/*
 * Holds a volatile name and hash pair, two public statics and two static helpers. computeAngle
 * turns a rotation into a heading by rotating a pooled unit vector. processMovement settles a
 * scene object's pending removal or change against the current world view, either sending it as a
 * map action or applying it locally. After a removal the object is always unlinked, and after a
 * change only when nothing is left to differ.
 */
package unnamed;

public final class Flags3 {
    volatile String name;
    public volatile int hash;
    public static Player2[] playerList;
    public static int variantFlags;

    Flags3(String name) {
        try {
            this.hash = -983178847;
            this.name = name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wy.<init>(" + ')');
        }
    }

    // Angle of the rotated forward vector in the x/z plane, in [0, 2*pi).
    public static float computeAngle(Quaternion rotation, int unused) {
        try {
            Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
            forward.rotateAround(rotation);
            double angle = Math.atan2(forward.vx, forward.vz);
            // The pooled vector is returned only after its components have been read.
            forward.recycle();
            // atan2 returns values in (-pi, pi]; adding pi twice lifts negatives by 2*pi, so a
            // forward vector of (-1, 0, 0) gives -pi/2 and then 3*pi/2, about 4.712.
            if (angle < 0.0D) {
                angle += 3.141592653589793D;
                angle += 3.141592653589793D;
            }

            return (float) angle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wy.i(" + ')');
        }
    }

    /**
     * Applies a pending removal or change of a scene object. It sends a map action, or applies the
     * change locally through SceneObject3.operateLocAt when temporary is true.
     */
    static final void processMovement(SceneObject3 object, boolean temporary, int unused) {
        try {
            if(object.removed) {
                // A removal goes ahead only when the animation id is negative or
                // Session.isBlockedType accepts it for the current world data; otherwise the
                // object stays linked with removed still set.
                if(object.animationId * 428709445 < 0 || Session.isBlockedType(client.worldView.getWorldData(1625461115), 428709445 * object.animationId, 322901057 * object.animationFrame)) {
                    if(!temporary) {
                        StampComparator.sendMapAction(-737967777 * object.objectId, 1920870245 * object.plane, -375532855 * object.tileX, 822421721 * object.tileY, 428709445 * object.animationId, 1488032603 * object.animationIndex, 322901057 * object.animationFrame, -1, 0, -836615640);
                    } else {
                        SceneObject3.operateLocAt(-737967777 * object.objectId, 1920870245 * object.plane, -375532855 * object.tileX, 822421721 * object.tileY, null, -1934353891);
                    }

                    // Unlinked on both paths, so each removal is applied once.
                    object.unlink(-2058548513);
                }
            } else if(object.changed && object.tileX * -375532855 >= 1 && object.tileY * 822421721 >= 1 && object.tileX * -375532855 <= client.worldView.getMapWidth((short)  11873) - 2 && object.tileY * 822421721 <= client.worldView.getMapHeight(1529318686) - 2 && (1657715369 * object.newModelId < 0 || Session.isBlockedType(client.worldView.getWorldData(1659715197), 1657715369 * object.newModelId, object.newAnimationFrame * 946063911))) {
                if(!temporary) {
                    StampComparator.sendMapAction(object.objectId * -737967777, 1920870245 * object.plane, -375532855 * object.tileX, object.tileY * 822421721, object.newModelId * 1657715369, object.newOrientation * -1181374443, object.newAnimationFrame * 946063911, -1, 0, -836615640);
                } else {
                    SceneObject3.operateLocAt(-737967777 * object.objectId, 1920870245 * object.plane, object.tileX * -375532855, object.tileY * 822421721, object.model, -509258898);
                }

                object.changed = false;
                // Only sent changes can unlink. The object goes when the new and original ids are
                // both -1, or when the new id, orientation and frame all equal the original ones;
                // local changes always stay linked.
                if(!temporary && 1657715369 * object.newModelId == 428709445 * object.animationId && 428709445 * object.animationId == -1) {
                    object.unlink(-1308968880);
                } else if(!temporary && 428709445 * object.animationId == object.newModelId * 1657715369 && object.newOrientation * -1181374443 == 1488032603 * object.animationIndex && 322901057 * object.animationFrame == object.newAnimationFrame * 946063911) {
                    object.unlink(-1359388987);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wy.e(" + ')');
        }
    }
}
