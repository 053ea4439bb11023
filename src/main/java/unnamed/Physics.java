/*
 * A per-step motion routine that moves a position toward a target using per-axis acceleration and
 * speed limits. Alongside it are a routine that clears a long series of shared caches, a reader
 * that decodes one TileSpawn from a PacketBuffer, and a script handler that pushes two menu
 * counters. constrainVelocity rotates the offset by orientation, builds basis axes from the
 * conjugated orientation, adjusts each axis component, then writes velocity and position in place.
 * Each method rethrows any RuntimeException through ErrorWrapper.wrap with a short label.
 */
package unnamed;

public class Physics {
    /**
     * dt is used both to change the velocity components and to advance position, and position and
     * velocity are written in place.
     */
    public static void constrainVelocity(float dt, Vector3 position, Quaternion orientation, Vector3 target, Vector3 velocity, Vector3 accel, Vector3 limits, float refLength, float scaleFactor, float maxDist, float minDist, int flags) {
        try {
            // A position already at the target leaves everything untouched, including velocity.
            if (target.isEqualTo(position))
                return;
            Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
            // The offset, target minus position, is rotated by orientation. Subtracting the zero
            // origin leaves localDelta with the same components.
            Vector3 delta = Vector3.obtainCopy(Vector3.differenceOf(target, position));
            delta.rotateAround(orientation);
            Vector3 localDelta = Vector3.differenceOf(delta, origin);
            float len = localDelta.length();
            // With a positive refLength, acceleration grows with distance: len 10, refLength 5 and
            // scaleFactor 0.5 give a factor of 1.0.
            if (refLength > 0.0F) {
                accel = Vector3.obtainCopy(accel);
                accel.scale(scaleFactor * (len / refLength));
            }
            // An infinite x acceleration, a NaN position, or a distance outside minDist to maxDist
            // snaps position onto target and zeroes velocity instead of integrating.
            if (accel.vx == Float.POSITIVE_INFINITY || Float.isNaN(position.vx) || len > maxDist || len < minDist) {
                position.setFrom(target);
                velocity.zero();
            } else {
                // The axes are rotated by the conjugated orientation, so projecting velocity onto
                // them gives its components in the same frame as localDelta.
                orientation.conjugate();
                Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
                Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
                Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
                axisX.rotateAround(orientation);
                axisY.rotateAround(orientation);
                axisZ.rotateAround(orientation);
                Vector3 projected = Vector3.obtain(Vector3.dotOf(axisX, velocity), Vector3.dotOf(axisY, velocity), Vector3.dotOf(axisZ, velocity));
                Vector3 absVel = Vector3.obtainCopy(projected);
                absVel.absolute();
                // threshold is the per-axis stopping distance, v squared over 2a: speed 4 with
                // acceleration 2 needs 16 / 4 = 4 units to stop.
                Vector3 threshold = Vector3.quotient(Vector3.product(absVel, absVel), Vector3.scaled(accel, 2.0F));
                Vector3 absDelta = Vector3.obtainCopy(localDelta);
                absDelta.absolute();
                Vector3 correction = Vector3.obtainCopy(projected);
                // When the stopping distance exceeds the remaining offset, the component is cut by
                // accel * dt toward zero and clamped there. Otherwise, while still below the
                // limit, it is pushed toward the offset's sign and clamped to plus or minus the
                // limit. Offset 3, speed 4, acceleration 2 and dt 0.1 take the first branch and
                // give 4 - 0.2 = 3.8.
                if (threshold.vx > absDelta.vx) {
                    if (localDelta.vx < 0.0F) {
                        correction.vx += accel.vx * dt;
                        if (correction.vx > 0.0F)
                            correction.vx = 0.0F;
                    } else {
                        correction.vx -= dt * accel.vx;
                        if (correction.vx < 0.0F)
                            correction.vx = 0.0F;
                    }
                } else if (absVel.vx < limits.vx)
                    if (localDelta.vx < 0.0F) {
                        correction.vx -= dt * accel.vx;
                        if (correction.vx < -limits.vx)
                            correction.vx = -limits.vx;
                    } else {
                        correction.vx += dt * accel.vx;
                        if (correction.vx > limits.vx)
                            correction.vx = limits.vx;
                    }
                // The y and z axes repeat the x rules with their own thresholds and limits.
                if (threshold.vy > absDelta.vy) {
                    if (localDelta.vy < 0.0F) {
                        correction.vy += accel.vy * dt;
                        if (correction.vy > 0.0F)
                            correction.vy = 0.0F;
                    } else {
                        correction.vy -= dt * accel.vy;
                        if (correction.vy < 0.0F)
                            correction.vy = 0.0F;
                    }
                } else if (absVel.vy < limits.vy)
                    if (localDelta.vy < 0.0F) {
                        correction.vy -= dt * accel.vy;
                        if (correction.vy < -limits.vy)
                            correction.vy = -limits.vy;
                    } else {
                        correction.vy += dt * accel.vy;
                        if (correction.vy > limits.vy)
                            correction.vy = limits.vy;
                    }
                if (threshold.vz > absDelta.vz) {
                    if (localDelta.vz < 0.0F) {
                        correction.vz += accel.vz * dt;
                        if (correction.vz > 0.0F)
                            correction.vz = 0.0F;
                    } else {
                        correction.vz -= dt * accel.vz;
                        if (correction.vz < 0.0F)
                            correction.vz = 0.0F;
                    }
                } else if (absVel.vz < limits.vz)
                    if (localDelta.vz < 0.0F) {
                        correction.vz -= dt * accel.vz;
                        if (correction.vz < -limits.vz)
                            correction.vz = -limits.vz;
                    } else {
                        correction.vz += dt * accel.vz;
                        if (correction.vz > limits.vz)
                            correction.vz = limits.vz;
                    }
                // Summing the axes weighted by the corrected components turns the result back into
                // the frame of velocity.
                Vector3 newAxis = Vector3.scaled(axisX, correction.vx);
                newAxis.addScaled(axisY, correction.vy);
                newAxis.addScaled(axisZ, correction.vz);
                // velocity is blended toward the new vector with weight 0.8 before position is
                // advanced by velocity * dt, so the step uses the blended velocity.
                velocity.lerp(newAxis, 0.8F);
                position.add(Vector3.scaled(velocity, dt));
                absVel.recycle();
                correction.recycle();
                absDelta.recycle();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zw.p(").append(')').toString());
        }
    }

    /**
     * Four separate instances are created at class load; the constructor does no work.
     */
    static final Physics defaultInstance = new Physics();
    static final Physics fallbackInstance = new Physics();
    static final Physics secondaryInstance = new Physics();
    static final Physics tertiaryInstance = new Physics();
    public static SceneObjectLoader pendingModel;

    Physics() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zw.<init>(").append(')').toString());
        }
    }

    public static final void resetState(boolean active, byte mode) {
        try {
            // With active false the whole cache sweep below runs, in this order.
            if (!active) {
                OpcodeHelper.sharedContext.clear((byte) -106);
                LoadState.underlays.trimCache(1556380779);
                WorldLoader.sharedConfig.clear(-865612301);
                client.worldView.getWorldData(1299154030).clearCaches(2045046801);
                ConfigEntry3.registryRef.clearEntries(-1757167303);
                WidgetRegistry.streamCache.clearAllCaches(-1347779795);
                SceneRenderer.sharedHandle.flush(705084924);
                ImageSpec.resourceLoader.flush(-485041743);
                FieldCodec.sharedRegistry.clearEntries(132414908);
                LabelElement.sharedTracker.clear((byte) 103);
                Picker.menuSlot.clearEntries(-823884746);
                ClientEvents.eventCache.clearEntries(-572211673);
                Clock.store.clearEntries(-1798705954);
                SpriteTable2.spriteCache.clearEntries(-452911382);
                WindowElement.cachedSound.reset((byte) 3);
                LoadState.spriteTable.clearCaches(-1498410274);
                MapScene.elementTypes.softResetCaches((byte) 4);
                StreamLoader.sharedLoader.clearEntry(-1349099725);
                SceneRenderer4.cameraState.flushCache(-451374272);
                Mode.sharedState.reset(2107093005);
                WeakIdentityMap.cacheLoader.reset(42089524);
                ScriptOpcode.cursorDefinitions.clearAllWithByte((byte) 18);
                MonotonicClock.sharedStream.discardEntry(-630553944);
                SampleFormat.soundQueue.clearCaches(750647041);
                SceneCache.clearAll(1049768592);
                SceneActor.resetAll(473299448);
                Events.eventQueue.clearEvents(-2104846038);
                SplineAnimator.flushState(-400281791);
                // The buffer pool is cleared and client.reservedBuffers reset only while
                // Node.sharedBuffer differs from Flags.emptyBuffer.
                if (Node.sharedBuffer != Flags.emptyBuffer) {
                    for (int i = 0; i < BufferPool.buffers.length; i++)
                        BufferPool.buffers[i] = null;
                    client.reservedBuffers = 0;
                }
                client.worldView.getMapLoaderWithFlag(-677087622).flushAllCaches((short) 6409);
                ValueNode.flushStack(-1144906196);
                EntityDef.flushCache(881081396);
                NodeTable.sharedBuffer.clearAt(-1226684086);
                SlotKind.handlers.clearAt(-708369977);
                FrameCounter.cache.clear(-1395084115);
                client.lookupCache.clear(-1395084115);
                client.objectCache.clear(-1395084115);
                ActionMenu.iconCache.clear(-1395084115);
                client.entryCache.clear(-1395084115);
            }
            // These two clears run whether or not active is set.
            GameConstants.clearCache(787224762);
            IndexedSlotPayload.clearSlot(178976532);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zw.fi(").append(')').toString());
        }
    }

    public static TileSpawn readEntry(PacketBuffer reader, byte mode) {
        try {
            // Fields are read in wire order: a smart id, two unsigned-byte indexes, then two
            // signed shorts. An index beyond either table makes the array lookup throw, and that
            // exception is wrapped below.
            int id = reader.readSmartMinusOne(-1813081341);
            SpriteDefinition spriteDef = SpriteDefinition.values()[reader.readUnsignedByte(-1551212695)];
            LocationDefinition location = LocationTable.getModes((byte) 67)[reader.readUnsignedByte(1250280732)];
            int sizeX = reader.readSignedShort(-1852664359);
            int sizeY = reader.readSignedShort(-1852664359);
            return new TileSpawn(id, spriteDef, location, sizeX, sizeY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zw.p(").append(')').toString());
        }
    }

    static final void pushCounters(ScriptState state, int flags) {
        try {
            // Two values are written in order, first from ActionMenu.entryCount and then from
            // ActionMenu.visibleCount. Each goes to a slot computed from stackPointer after it is
            // moved by a fixed step.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ActionMenu.entryCount * 891295323;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1391177981 * ActionMenu.visibleCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zw.ww(").append(')').toString());
        }
    }
}
