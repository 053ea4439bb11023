package unnamed;

public final class Flags3 {
    volatile String name;
    public volatile int hash;
    public static Player2[] playerList;
    public static int variantFlags;

    Flags3(String var1) {
        try {
            this.hash = -983178847;
            this.name = var1;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "wy.<init>(" + ')');
        }
    }

    // Angle of the rotated forward vector in the x/z plane, in [0, 2*pi).
    public static float computeAngle(Quaternion var0, int var1) {
        try {
            // The forward unit vector is rotated, and atan2(x, z) measures from +z toward +x. A
            // rotated (1,0,0) gives pi/2, and (0,0,-1) gives pi.
            Vector3 var3 = Vector3.obtain(0.0F, 0.0F, 1.0F);
            var3.rotateAround(var0);
            double var4 = Math.atan2(var3.vx, var3.vz);
            // The pooled vector is recycled only after its components are read; it must not be
            // touched afterwards.
            var3.recycle();
            if (var4 < 0.0D) {
                // The two additions together add 2*pi, so -pi/2 becomes 3*pi/2.
                var4 += 3.141592653589793D;
                var4 += 3.141592653589793D;
            }

            return (float) var4;
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "wy.i(" + ')');
        }
    }

    /**
     * Applies a pending removal or change of a scene object. It sends a map action, or applies the
     * change locally through SceneObject3.operateLocAt when var1 is true.
     */
    static final void processMovement(SceneObject3 var0, boolean var1, int var2) {
        try {
            if(var0.removed) {
                // A negative id skips the permission check.
                if(var0.animationId * 428709445 < 0 || Session.isBlockedType(client.worldView.getWorldData(1625461115), 428709445 * var0.animationId, 322901057 * var0.animationFrame)) {
                    if(!var1) {
                        StampComparator.sendMapAction(-737967777 * var0.objectId, 1920870245 * var0.plane, -375532855 * var0.tileX, 822421721 * var0.tileY, 428709445 * var0.animationId, 1488032603 * var0.animationIndex, 322901057 * var0.animationFrame, -1, 0, -836615640);
                    } else {
                        SceneObject3.operateLocAt(-737967777 * var0.objectId, 1920870245 * var0.plane, -375532855 * var0.tileX, 822421721 * var0.tileY, null, -1934353891);
                    }

                    var0.unlink(-2058548513);
                }
            } else if(var0.changed && var0.tileX * -375532855 >= 1 && var0.tileY * 822421721 >= 1 && var0.tileX * -375532855 <= client.worldView.getMapWidth((short)  11873) - 2 && var0.tileY * 822421721 <= client.worldView.getMapHeight(1529318686) - 2 && (1657715369 * var0.newModelId < 0 || Session.isBlockedType(client.worldView.getWorldData(1659715197), 1657715369 * var0.newModelId, var0.newAnimationFrame * 946063911))) {
                if(!var1) {
                    StampComparator.sendMapAction(var0.objectId * -737967777, 1920870245 * var0.plane, -375532855 * var0.tileX, var0.tileY * 822421721, var0.newModelId * 1657715369, var0.newOrientation * -1181374443, var0.newAnimationFrame * 946063911, -1, 0, -836615640);
                } else {
                    SceneObject3.operateLocAt(-737967777 * var0.objectId, 1920870245 * var0.plane, var0.tileX * -375532855, var0.tileY * 822421721, var0.model, -509258898);
                }

                // Clearing the flag keeps the same change from being applied again.
                var0.changed = false;
                // Only when sent as a map action: the entry is unlinked if both ids are -1, or if
                // id, orientation and frame match the current state.
                if(!var1 && 1657715369 * var0.newModelId == 428709445 * var0.animationId && 428709445 * var0.animationId == -1) {
                    var0.unlink(-1308968880);
                } else if(!var1 && 428709445 * var0.animationId == var0.newModelId * 1657715369 && var0.newOrientation * -1181374443 == 1488032603 * var0.animationIndex && 322901057 * var0.animationFrame == var0.newAnimationFrame * 946063911) {
                    var0.unlink(-1359388987);
                }
            }

        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "wy.e(" + ')');
        }
    }
}
