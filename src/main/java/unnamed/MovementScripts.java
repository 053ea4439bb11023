/*
 * Moves a position toward a target one time step at a time, and implements several script ops that
 * pop or push values on ScriptState.intStack. The three moveAndSlide methods run identical code.
 * Each of them takes temporary vectors from Vector3's pool with obtainCopy, hands some back with
 * release, and updates the caller's velocity and position in place. The script ops read their
 * operands from the stack, act on shared client or scene state, and rethrow any RuntimeException
 * through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public class MovementScripts
{
    /**
     * Advances one frame. Each axis either brakes or speeds up toward the target, the velocity is
     * eased toward the result, and the position moves by velocity times delta. Returns at once,
     * with velocity untouched, when position already equals target.
     */
    public static void moveAndSlide(final float delta, final Vector3 position, final Vector3 target, final Vector3 velocity, final Vector3 force, final Vector3 maxSpeed, final float mass, final float gravity, final float snapDistance, final float snapVelocity) {
        if (target.isEqualTo(position)) {
            return;
        }
        final Vector3 offset = Vector3.difference(target, position);
        final float distance = offset.length();
        // With mass > 0, a pooled copy of force is scaled by gravity * distance / mass, so the
        // push grows with the remaining distance. For example, distance 10, mass 2 and gravity 0.5
        // scale force (4, 4, 4) to (10, 10, 10). With mass 0 or less, force itself is used and
        // must not be released.
        Vector3 acceleration = force;
        if (mass > 0.0F) {
            acceleration = Vector3.obtainCopy(force);
            final float ratio = distance / mass;
            acceleration.scale(gravity * ratio);
        }
        // Jumps straight to the target and zeroes velocity when the target is farther than
        // snapDistance, or when acceleration is infinite or the position is NaN. Only the x
        // components are tested for those two values.
        if (acceleration.vx == Float.POSITIVE_INFINITY || Float.isNaN(position.vx) || distance > snapDistance) {
            position.setFrom(target);
            velocity.setZero();
            if (mass > 0.0F) {
                acceleration.release();
            }
            return;
        }
        // speed is the absolute velocity on each axis; it drives both the stopping distance and
        // the maxSpeed cap below.
        final Vector3 speed = Vector3.obtainCopy(velocity);
        speed.abs();
        // distance needed to brake to a stop on each axis: v * (v / a) / 2
        final Vector3 stoppingDistance = Vector3.product(speed, Vector3.quotient(speed, acceleration));
        stoppingDistance.scale(0.5f);
        final Vector3 newVelocity = Vector3.obtainCopy(velocity);
        final Vector3 absOffset = Vector3.obtainCopy(offset);
        absOffset.abs();
        // Brakes when the stopping distance exceeds the remaining absolute offset. Braking moves
        // the velocity toward zero by delta * acceleration and clamps it at zero, so a velocity
        // pointing away from the target drops to 0 at once. Example with velocity 4, acceleration
        // 2 and delta 0.5: the stopping distance is 4 * 2 / 2 = 4, so an offset of 3 brakes the
        // velocity to 3.
        if (stoppingDistance.vx > absOffset.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > 0.0f)
                    newVelocity.vx = 0.0f;
            } else {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < 0.0f)
                    newVelocity.vx = 0.0f;
            }
        } else if (speed.vx < maxSpeed.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < -maxSpeed.vx)
                    newVelocity.vx = -maxSpeed.vx;
            } else {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > maxSpeed.vx)
                    newVelocity.vx = maxSpeed.vx;
            }
        }
        // The y axis repeats the x rules with its own components.
        if (stoppingDistance.vy > absOffset.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > 0.0f)
                    newVelocity.vy = 0.0f;
            } else {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < 0.0f)
                    newVelocity.vy = 0.0f;
            }
        } else if (speed.vy < maxSpeed.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < -maxSpeed.vy)
                    newVelocity.vy = -maxSpeed.vy;
            } else {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > maxSpeed.vy)
                    newVelocity.vy = maxSpeed.vy;
            }
        }
        // The z axis repeats the x rules with its own components.
        if (stoppingDistance.vz > absOffset.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > 0.0f)
                    newVelocity.vz = 0.0f;
            } else {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < 0.0f)
                    newVelocity.vz = 0.0f;
            }
        } else if (speed.vz < maxSpeed.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < -maxSpeed.vz)
                    newVelocity.vz = -maxSpeed.vz;
            } else {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > maxSpeed.vz)
                    newVelocity.vz = maxSpeed.vz;
            }
        }
        // Eases the stored velocity toward the computed one with factor 0.8 rather than assigning
        // it outright.
        velocity.lerp(newVelocity, 0.8f);
        // Snaps only when both the distance measured before this step and the eased speed are
        // under snapVelocity; one threshold serves both tests.
        if (distance < snapVelocity && velocity.length() < snapVelocity) {
            position.setFrom(target);
            velocity.setZero();
        } else {
            final Vector3 step = Vector3.scaledCopy(velocity, delta);
            position.add(step);
        }
        // Returns the pooled copies. acceleration is released only when it is the copy made for
        // mass > 0; otherwise it is the caller's force.
        speed.release();
        newVelocity.release();
        absOffset.release();
        if (mass > 0.0F) {
            acceleration.release();
        }
    }
    
    /**
     * Runs the same steps as moveAndSlide, line for line, with the same braking, clamping and
     * snapping rules.
     */
    public static void moveAndSlideCopy(final float delta, final Vector3 position, final Vector3 target, final Vector3 velocity, final Vector3 force, final Vector3 maxSpeed, final float mass, final float gravity, final float snapDistance, final float snapVelocity) {
        if (target.isEqualTo(position)) {
            return;
        }
        final Vector3 offset = Vector3.difference(target, position);
        final float distance = offset.length();
        Vector3 acceleration = force;
        if (mass > 0.0F) {
            acceleration = Vector3.obtainCopy(force);
            final float ratio = distance / mass;
            acceleration.scale(gravity * ratio);
        }
        // Same early snap as moveAndSlide: a far target, infinite x acceleration or a NaN x
        // position.
        if (acceleration.vx == Float.POSITIVE_INFINITY || Float.isNaN(position.vx) || distance > snapDistance) {
            position.setFrom(target);
            velocity.setZero();
            if (mass > 0.0F) {
                acceleration.release();
            }
            return;
        }
        final Vector3 speed = Vector3.obtainCopy(velocity);
        speed.abs();
        // distance needed to brake to a stop on each axis: v * (v / a) / 2
        final Vector3 stoppingDistance = Vector3.product(speed, Vector3.quotient(speed, acceleration));
        stoppingDistance.scale(0.5f);
        final Vector3 newVelocity = Vector3.obtainCopy(velocity);
        final Vector3 absOffset = Vector3.obtainCopy(offset);
        absOffset.abs();
        // Per-axis brake-or-accelerate choice, identical to moveAndSlide.
        if (stoppingDistance.vx > absOffset.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > 0.0f)
                    newVelocity.vx = 0.0f;
            } else {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < 0.0f)
                    newVelocity.vx = 0.0f;
            }
        } else if (speed.vx < maxSpeed.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < -maxSpeed.vx)
                    newVelocity.vx = -maxSpeed.vx;
            } else {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > maxSpeed.vx)
                    newVelocity.vx = maxSpeed.vx;
            }
        }
        if (stoppingDistance.vy > absOffset.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > 0.0f)
                    newVelocity.vy = 0.0f;
            } else {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < 0.0f)
                    newVelocity.vy = 0.0f;
            }
        } else if (speed.vy < maxSpeed.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < -maxSpeed.vy)
                    newVelocity.vy = -maxSpeed.vy;
            } else {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > maxSpeed.vy)
                    newVelocity.vy = maxSpeed.vy;
            }
        }
        if (stoppingDistance.vz > absOffset.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > 0.0f)
                    newVelocity.vz = 0.0f;
            } else {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < 0.0f)
                    newVelocity.vz = 0.0f;
            }
        } else if (speed.vz < maxSpeed.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < -maxSpeed.vz)
                    newVelocity.vz = -maxSpeed.vz;
            } else {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > maxSpeed.vz)
                    newVelocity.vz = maxSpeed.vz;
            }
        }
        // The same 0.8 easing and final snap test as moveAndSlide.
        velocity.lerp(newVelocity, 0.8f);
        if (distance < snapVelocity && velocity.length() < snapVelocity) {
            position.setFrom(target);
            velocity.setZero();
        } else {
            final Vector3 step = Vector3.scaledCopy(velocity, delta);
            position.add(step);
        }
        speed.release();
        newVelocity.release();
        absOffset.release();
        // Releases acceleration only when it is the mass-scaled copy, as in moveAndSlide.
        if (mass > 0.0F) {
            acceleration.release();
        }
    }
    
    /**
     * A third copy of the moveAndSlide steps, with identical results for identical inputs.
     */
    public static void moveAndSlideAlt(final float delta, final Vector3 position, final Vector3 target, final Vector3 velocity, final Vector3 force, final Vector3 maxSpeed, final float mass, final float gravity, final float snapDistance, final float snapVelocity) {
        if (target.isEqualTo(position)) {
            return;
        }
        final Vector3 offset = Vector3.difference(target, position);
        final float distance = offset.length();
        Vector3 acceleration = force;
        if (mass > 0.0F) {
            acceleration = Vector3.obtainCopy(force);
            final float ratio = distance / mass;
            acceleration.scale(gravity * ratio);
        }
        // Same early snap as moveAndSlide.
        if (acceleration.vx == Float.POSITIVE_INFINITY || Float.isNaN(position.vx) || distance > snapDistance) {
            position.setFrom(target);
            velocity.setZero();
            if (mass > 0.0F) {
                acceleration.release();
            }
            return;
        }
        final Vector3 speed = Vector3.obtainCopy(velocity);
        speed.abs();
        // distance needed to brake to a stop on each axis: v * (v / a) / 2
        final Vector3 stoppingDistance = Vector3.product(speed, Vector3.quotient(speed, acceleration));
        stoppingDistance.scale(0.5f);
        final Vector3 newVelocity = Vector3.obtainCopy(velocity);
        final Vector3 absOffset = Vector3.obtainCopy(offset);
        absOffset.abs();
        // Per-axis brake-or-accelerate choice, identical to moveAndSlide.
        if (stoppingDistance.vx > absOffset.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > 0.0f)
                    newVelocity.vx = 0.0f;
            } else {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < 0.0f)
                    newVelocity.vx = 0.0f;
            }
        } else if (speed.vx < maxSpeed.vx) {
            if (offset.vx < 0.0f) {
                newVelocity.vx -= delta * acceleration.vx;
                if (newVelocity.vx < -maxSpeed.vx)
                    newVelocity.vx = -maxSpeed.vx;
            } else {
                newVelocity.vx += delta * acceleration.vx;
                if (newVelocity.vx > maxSpeed.vx)
                    newVelocity.vx = maxSpeed.vx;
            }
        }
        if (stoppingDistance.vy > absOffset.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > 0.0f)
                    newVelocity.vy = 0.0f;
            } else {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < 0.0f)
                    newVelocity.vy = 0.0f;
            }
        } else if (speed.vy < maxSpeed.vy) {
            if (offset.vy < 0.0f) {
                newVelocity.vy -= delta * acceleration.vy;
                if (newVelocity.vy < -maxSpeed.vy)
                    newVelocity.vy = -maxSpeed.vy;
            } else {
                newVelocity.vy += delta * acceleration.vy;
                if (newVelocity.vy > maxSpeed.vy)
                    newVelocity.vy = maxSpeed.vy;
            }
        }
        if (stoppingDistance.vz > absOffset.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > 0.0f)
                    newVelocity.vz = 0.0f;
            } else {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < 0.0f)
                    newVelocity.vz = 0.0f;
            }
        } else if (speed.vz < maxSpeed.vz) {
            if (offset.vz < 0.0f) {
                newVelocity.vz -= delta * acceleration.vz;
                if (newVelocity.vz < -maxSpeed.vz)
                    newVelocity.vz = -maxSpeed.vz;
            } else {
                newVelocity.vz += delta * acceleration.vz;
                if (newVelocity.vz > maxSpeed.vz)
                    newVelocity.vz = maxSpeed.vz;
            }
        }
        // The same easing and snap as moveAndSlide.
        velocity.lerp(newVelocity, 0.8f);
        if (distance < snapVelocity && velocity.length() < snapVelocity) {
            position.setFrom(target);
            velocity.setZero();
        } else {
            final Vector3 step = Vector3.scaledCopy(velocity, delta);
            position.add(step);
        }
        speed.release();
        newVelocity.release();
        absOffset.release();
        // Releases acceleration only when it is the mass-scaled copy, never the caller's force.
        if (mass > 0.0F) {
            acceleration.release();
        }
    }
    
    /**
     * Any construction fails with an Error; every member shown is static.
     */
    MovementScripts() throws Throwable {
        throw new Error();
    }
    
    static final void executeScript(final ScriptState state, final int unused) {
        try {
            // Runs the secondary queue's block when debugMode is set and the primary queue's
            // otherwise. The block's node and source are passed to SlotKind.runScriptJump with
            // false and 0.
            final ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            SlotKind.runScriptJump(block.node, block.source, false, 0, state, 1352976195);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.gv(" + ')');
        }
    }
    
    static final void executeOperation(final ScriptState state, final byte unused) {
        try {
            // pops one value off the int stack
            final int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // The upper 16 bits of componentId pick the ClientWorker.cache slot; for example,
            // 0x00050003 uses slot 5. The whole id goes to ComponentLookup.get.
            ComponentHandler.handle(ComponentLookup.get(componentId, -327672090), ClientWorker.cache[componentId >> 16], state, -87971432);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.oh(" + ')');
        }
    }
    
    static final void pushFlag(final ScriptState state, final int unused) {
        try {
            // pushes one value onto the int stack
            if (PingWorker.sharedRk.isAllowed(81, 2146859830)) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
            }
            else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.age(" + ')');
        }
    }
    
    static final void spawnModel(final ScriptState state, final Actor model, final int unused) {
        try {
            // Pops seven ints: x, y, z, pitch, yaw, a flag that is true only for the value exactly
            // 1, and param.
            state.stackPointer -= -1711348247;
            final int x = state.intStack[-1658466193 * state.stackPointer];
            final int y = state.intStack[1 + -1658466193 * state.stackPointer];
            final int z = state.intStack[2 + -1658466193 * state.stackPointer];
            final int pitch = state.intStack[3 + -1658466193 * state.stackPointer];
            final int yaw = state.intStack[4 + -1658466193 * state.stackPointer];
            final boolean flag = 1 == state.intStack[5 + -1658466193 * state.stackPointer];
            final int param = state.intStack[6 + -1658466193 * state.stackPointer];
            final SpawnMode kind = (PlayerState.sharedContext.getControllerKindCopy((short)255));
            // Any controller kind other than SpawnMode.ALTERNATE throws before an entity is
            // touched or cameraMoved is set.
            if (SpawnMode.ALTERNATE != kind) {
                throw new RuntimeException();
            }
            final SceneEntity entity = (SceneEntity)PlayerState.sharedContext.getControllerAlt(-1106347597);
            final Quaternion rotation = new Quaternion();
            final Quaternion pitchRotation = new Quaternion();
            // angles are in 1/16384 of a full turn
            rotation.setAxisAngle(0.0f, 1.0f, 0.0f, (float)(3.141592653589793 * yaw * 2.0 / 16384.0));
            // Pitch turns about the x axis after that axis has been rotated by the yaw, and the
            // two rotations are then combined with multiply. For example, yaw 4096 is a quarter
            // turn, pi/2 radians.
            final Vector3 pitchAxis = new Vector3(1.0f, 0.0f, 0.0f);
            pitchAxis.rotate(rotation);
            pitchAxis.normalize();
            pitchRotation.setFromAxis(pitchAxis, (float)(3.141592653589793 * pitch * 2.0 / 16384.0));
            rotation.multiply(pitchRotation);
            final Tile baseTile = client.worldView.getOrigin(-1261021794);
            // The origin tile's coordinates are shifted left 9 bits, multiplying them by 512,
            // before setupFromModel receives them.
            final int baseX = baseTile.x * 1173341559 << 9;
            final int baseY = -2081556113 * baseTile.y << 9;
            // With a null model no entity is attached, but cameraMoved is still set.
            if (null != model) {
                entity.setupFromModel(model, new Vector3(x, y, z), rotation, flag, param, client.worldView.getScene((byte)71).heights, client.worldView.getCollisionGrid(2054484688), baseX, baseY, (byte)(-26));
            }
            client.cameraMoved = true;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.akb(" + ')');
        }
    }
    
    static final void loadPosition(final ClientState entity, final ItemContainer context, final ScriptState state, final int unused) {
        try {
            // Pops three ints into scaleHeight, modelScale and textMode, each multiplied by its
            // own constant. invalidate runs last, so it sees all three new values. The context
            // argument is not read.
            state.stackPointer -= -733434963;
            entity.scaleHeight = state.intStack[-1658466193 * state.stackPointer] * -582057621;
            entity.modelScale = 421487231 * state.intStack[1 + -1658466193 * state.stackPointer];
            entity.textMode = 439543947 * state.intStack[2 + -1658466193 * state.stackPointer];
            Helper.invalidate(entity, 416245668);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.ei(" + ')');
        }
    }
    
    /**
     * Opens the URL in command by the given mode, with "openjs" as the fallback (BrowserLauncher.open).
     */
    static boolean isOpenJsCommand(final String command, final int offset, final byte unused) {
        try {
            // Returns BrowserLauncher.open's result unchanged.
            return BrowserLauncher.open(command, offset, "openjs", -1341255660);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "th.i(" + ')');
        }
    }
}
