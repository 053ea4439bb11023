/*
 * Combines a small node type with unrelated static helpers. A node stores an origin pair as scaled
 * ints, resolves a Projectile2 through a ProjectileSource using a key derived from originX, and
 * builds new nodes that reuse its originX. The static helpers steer a position toward a target
 * with per-axis acceleration and braking, move finished listeners into a ring-buffer queue,
 * forward a component to a string-argument handler, and send a two-slot swap packet.
 */
package unnamed;

import java.util.Iterator;

public class TreeNode {

    public final int originX;
    public final int originY;
    public TreeNode parent;
    public int startIndex;
    public int endIndex;
    public int length;
    public Matrix4 listener;

    TreeNode(int originX, int originY) {
        try {
            // Both coordinates are stored multiplied by fixed constants; wherever originX is
            // passed on, as in lookup and the create methods, it is multiplied again by a
            // different constant.
            this.originX = -153854521 * originX;
            this.originY = originY * -95885507;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.<init>(" + ')');
        }
    }

    public Projectile2 lookup(ProjectileSource visitor, int unused) {
        try {
            // lookup and resolve pass the same key derived from originX to lookupByKey; only
            // lookup wraps runtime failures.
            return visitor.lookupByKey(originX * 1941853175, -1802477309);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.p(" + ')');
        }
    }

    /**
     * createNodeWithId, createNode, createNodeAt and createNodeAlt all build the same kind of node
     * from originX and the given id; only createNode wraps failures, and the constructor
     * multiplies both values again.
     */
    TreeNode createNodeWithId(int id) {
        return new TreeNode(1941853175 * originX, id);
    }

    public Projectile2 resolve(ProjectileSource visitor) {
        return visitor.lookupByKey(originX * 1941853175, -1802477309);
    }

    TreeNode createNode(int id, int unused) {
        try {
            return new TreeNode(1941853175 * originX, id);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.d(" + ')');
        }
    }

    TreeNode createNodeAt(int id) {
        return new TreeNode(1941853175 * originX, id);
    }

    TreeNode createNodeAlt(int id) {
        return new TreeNode(1941853175 * originX, id);
    }

    /**
     * Moves position toward target by one step of deltaTime and updates vel in place. Each axis
     * either brakes, when its stopping distance exceeds the remaining gap, or speeds up toward
     * maxVel. The new velocity is blended into vel, and then position either snaps to target or
     * advances by vel times deltaTime.
     */
    public static void moveWithCollision(float deltaTime, Vector3 position, Vector3 target, Vector3 vel, Vector3 accel, Vector3 maxVel, float scaleDistance, float scaleFactor, float maxDistance, float snapDistance, int unused) {
        try {
            // Already at the target: returns before any vector is obtained, leaving vel unchanged.
            if (target.isEqualTo(position)) {
                return;
            }
            Vector3 delta = Vector3.difference(target, position);
            float distance = delta.length();
            // With scaleDistance above zero, acceleration grows with distance: distance 10,
            // scaleDistance 5 and scaleFactor 2 scale accel by 2 * 2 = 4. accel is first rebound
            // to the result of obtainCopy before it is scaled.
            if (scaleDistance > 0.0F) {
                accel = Vector3.obtainCopy(accel);
                float normalized = distance / scaleDistance;
                accel.scale(scaleFactor * normalized);
            }
            // Infinite acceleration, a NaN position or a gap beyond maxDistance cannot be stepped,
            // so position jumps straight to target and vel is zeroed.
            if (accel.vx == Float.POSITIVE_INFINITY || Float.isNaN(position.vx) || distance > maxDistance) {
                position.set(target);
                vel.zero();
                return;
            }
            Vector3 velCopy = Vector3.obtainCopy(vel);
            velCopy.abs();
            // per-axis braking distance: v * v / a / 2
            Vector3 projectedVel = Vector3.product(velCopy, Vector3.divided(velCopy, accel));
            projectedVel.scale(0.5F);
            Vector3 result = Vector3.obtainCopy(vel);
            Vector3 normDelta = Vector3.obtainCopy(delta);
            normDelta.abs();

            // X axis
            if (projectedVel.vx > normDelta.vx) {
                if (delta.vx < 0.0F) {
                    result.vx += accel.vx * deltaTime;
                    if (result.vx > 0.0F) {
                        result.vx = 0.0F;
                    }
                } else {
                    result.vx -= deltaTime * accel.vx;
                    if (result.vx < 0.0F) {
                        result.vx = 0.0F;
                    }
                }
            } else if (velCopy.vx < maxVel.vx) {
                if (delta.vx < 0.0F) {
                    result.vx -= accel.vx * deltaTime;
                    if (result.vx < -maxVel.vx) {
                        result.vx = -maxVel.vx;
                    }
                } else {
                    result.vx += deltaTime * accel.vx;
                    if (result.vx > maxVel.vx) {
                        result.vx = maxVel.vx;
                    }
                }
            }

            // Y axis
            if (projectedVel.vy > normDelta.vy) {
                if (delta.vy < 0.0F) {
                    result.vy += deltaTime * accel.vy;
                    if (result.vy > 0.0F) {
                        result.vy = 0.0F;
                    }
                } else {
                    result.vy -= deltaTime * accel.vy;
                    if (result.vy < 0.0F) {
                        result.vy = 0.0F;
                    }
                }
            } else if (velCopy.vy < maxVel.vy) {
                if (delta.vy < 0.0F) {
                    result.vy -= accel.vy * deltaTime;
                    if (result.vy < -maxVel.vy) {
                        result.vy = -maxVel.vy;
                    }
                } else {
                    result.vy += deltaTime * accel.vy;
                    if (result.vy > maxVel.vy) {
                        result.vy = maxVel.vy;
                    }
                }
            }

            // Z axis
            if (projectedVel.vz > normDelta.vz) {
                if (delta.vz < 0.0F) {
                    result.vz += deltaTime * accel.vz;
                    if (result.vz > 0.0F) {
                        result.vz = 0.0F;
                    }
                } else {
                    result.vz -= deltaTime * accel.vz;
                    if (result.vz < 0.0F) {
                        result.vz = 0.0F;
                    }
                }
            } else if (velCopy.vz < maxVel.vz) {
                if (delta.vz < 0.0F) {
                    result.vz -= accel.vz * deltaTime;
                    if (result.vz < -maxVel.vz) {
                        result.vz = -maxVel.vz;
                    }
                } else {
                    result.vz += accel.vz * deltaTime;
                    if (result.vz > maxVel.vz) {
                        result.vz = maxVel.vz;
                    }
                }
            }

            // Snap to target if close enough
            final float VEL_THRESHOLD = 0.8F;
            float CRAWLING_SPEED = snapDistance;
            // vel moves toward result through lerp with factor 0.8 rather than taking it outright;
            // the snap test below uses this blended vel.
            vel.lerp(result, VEL_THRESHOLD);
            // Snaps only when both the gap and the blended speed are under snapDistance. With
            // snapDistance 0.1, a gap of 0.05 at speed 0.02 snaps, while the same gap at speed 0.3
            // keeps moving.
            if (distance < CRAWLING_SPEED && vel.length() < CRAWLING_SPEED) {
                position.set(target);
                vel.zero();
            } else {
                // Otherwise position advances by the blended vel scaled by deltaTime.
                Vector3 moveStep = Vector3.scaled(vel, deltaTime);
                position.add(moveStep);
            }

            // Hands velCopy, result and normDelta back through release once they are no longer
            // read.
            velCopy.release();
            result.release();
            normDelta.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.p(" + ')');
        }
    }

    public static void drainQueue(Canvas2 context, long time) {
        try {
            // Moves the pending count into saved, multiplied by a constant, and zeroes pending
            // before any listener runs.
            ClientState.saved = -530939663 * ClientState.pending;
            ClientState.pending = 0;
            // currentTime is called for its effect; its return value is not used.
            MonotonicClock.currentTime(1812284268);

            Iterator iterator = ClientState.listeners.iterator();
            while (iterator.hasNext()) {
                ClientListener listener = (ClientListener) iterator.next();
                // finished listeners move into the ring buffer
                if (!listener.step(context, time)) {
                    iterator.remove();
                    ClientState.queue[ClientState.tail * 712617505] = listener;
                    // The tail slot advances by one and is ANDed with a mask picked by slotMode,
                    // so it wraps; with a mask of 7, slot 7 moves to slot 0.
                    ClientState.tail = (TileMapUtil.SMALL_BIT_MASKS[ClientState.slotMode * -510294791] & ClientState.tail * 712617505 + 1) * 983389665;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.a(" + ')');
        }
    }

    static final void sendSoundEffect(ScriptState script, int unused) {
        try {
            int componentId = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // The upper 16 bits of the component id pick the cache group: id 327683 (0x50003)
            // selects cache[5].
            RenderSettings.handleStringArg(ComponentLookup.getComponent(componentId, -1084803710), ClientWorker.cache[componentId >> 16], script, -2038461939);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.pk(" + ')');
        }
    }

    static void sendSwapPacket(ClientState first, ClientState second, byte unused) {
        try {
            Connection connection = client.connection;
            OutgoingPacket packet = PacketBuilder.create(PacketType.swapSlots, connection.cipher, -36950204);
            // Field order and byte order make up the wire format: second's uniqueSeed via
            // writeIntMiddle, second's lodLevel, first's recolorHashSeed, first's lodLevel,
            // second's recolorHashSeed as a little-endian short, then first's uniqueSeed as a
            // little-endian int. Reordering them changes what the receiver reads.
            packet.buffer.writeIntMiddle(635282719 * second.uniqueSeed, (byte) 14);
            packet.buffer.writeShort(second.lodLevel * 1282559741, -2104030523);
            packet.buffer.writeShort(first.recolorHashSeed * -757604573, -1314017024);
            packet.buffer.writeShort(first.lodLevel * 1282559741, -1584351521);
            packet.buffer.writeShortLE(-757604573 * second.recolorHashSeed, 1589888706);
            packet.buffer.writeIntLE(first.uniqueSeed * 635282719, 245097952);
            connection.send(packet, 418033757);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cg.jy(" + ')');
        }
    }
}
