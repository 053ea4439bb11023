/*
 * Steps a point toward an attractor using per-axis spring rules in a rotated local frame, and also
 * holds small script-stack handlers, a message sender and frame-timer helpers. Each
 * applySuspension variant has the same body. It measures the rotated offset to the attractor and
 * checks that its length is within range. It then adjusts the velocity one local axis at a time,
 * blends it back in world space and advances the position. The script handlers share ScriptState's
 * int and object stacks. Each one reads or writes a slot next to a stack pointer that it moves
 * first. Every method catches RuntimeException and rethrows the result of ErrorWrapper.wrap with a
 * fixed label, so a failure can be traced to the handler that raised it.
 */
package unnamed;

public class SpringSolver {
    static ResourcePool resourcePool;
    /**
     * Performs one integration step of length dt and returns nothing. Results reach the caller
     * only through methods called on currentPos and velocity. springConstants gives one stiffness
     * per local axis, and magnitudes gives one speed cap per axis for the driving branch.
     */
    public static void applySuspension(float dt, Vector3 currentPos, Quaternion velocityQuaternion, Vector3 attractor, Vector3 velocity, Vector3 springConstants, Vector3 magnitudes, float referenceLength, float referenceSpring, float maxLength, float limitlength) {
        // A point already on its attractor is left untouched, and its velocity is not cleared here
        // either; only the reset branch at the end zeroes it.
        if (attractor.isEqualTo(currentPos)) {
            return;
        }

        Vector3 minusAt = Vector3.obtain(0f,0f,0f);
        // Takes the offset between attractor and currentPos and rotates it by velocityQuaternion,
        // so the per-axis sign tests below read it in that frame.
        Vector3 reverseVelocity = Vector3.obtainCopy(Vector3.difference(attractor, currentPos));
        reverseVelocity.rotate(velocityQuaternion);
        // Subtracting the all-zero minusAt leaves the rotated offset as it is; its length v2
        // drives both the stiffness scaling and the range test.
        Vector3 minusAtOld = Vector3.difference(reverseVelocity, minusAt);
        float v2 = minusAtOld.magnitude();
        // Stiffness grows linearly with stretch: the factor is referenceSpring * v2 /
        // referenceLength. For example, referenceSpring 2, v2 3 and referenceLength 6 give a
        // factor of 1, and v2 12 gives 4. A referenceLength of zero or less skips scaling and
        // keeps the constants as passed.
        if(referenceLength > 0) {
            springConstants = Vector3.obtainCopy(springConstants);
            springConstants.scale(referenceSpring * (v2 / referenceLength));
        }

        // Written with negated comparisons, so a NaN v2 fails both range tests and still takes the
        // stepping branch. With maxLength 10 and limitlength 0.5, a v2 of 0.4 or 12 goes to the
        // reset branch instead. Only the x stiffness is checked for infinity.
        if (springConstants.vx != Float.POSITIVE_INFINITY && !Float.isNaN(currentPos.vx) && !(v2 > maxLength) && !(v2 < limitlength)) {
            // After conjugate() is called, rotating the three unit axes below gives the local
            // frame's axes; for a unit quaternion, the conjugate is the inverse rotation.
            velocityQuaternion.conjugate();
            Vector3 localX = Vector3.obtain(1f,0f,0f);
            Vector3 localY = Vector3.obtain(0f,1f,0f);
            Vector3 localZ = Vector3.obtain(0f,0f,1f);
            localX.rotate(velocityQuaternion);
            localY.rotate(velocityQuaternion);
            localZ.rotate(velocityQuaternion);
            // Dot products with the three local axes give the velocity's components in the local
            // frame; the per-axis rules below work on these components.
            Vector3 ptracker = Vector3.obtain(Vector3.dotOf(localX, velocity),Vector3.dotOf(localY, velocity),Vector3.dotOf(localZ, velocity));
            Vector3 v = Vector3.obtainCopy(ptracker);
            v.normalize();
            Vector3 cross = Vector3.crossed(v, v);
            // Per axis, localForce is compared with the normalized offset v1. A larger localForce
            // component selects the braking branch, which pushes that component toward zero.
            // Otherwise the driving branch applies, which pushes the component away from zero,
            // capped by magnitudes.
            Vector3 localForce = Vector3.sum(cross, Vector3.scaled(springConstants, 2));
            Vector3 v1 = Vector3.obtainCopy(minusAtOld);
            v1.normalize();

            // Starts from the local velocity, so any axis that no branch changes keeps its current
            // speed.
            Vector3 velocityADD = Vector3.obtainCopy(ptracker);

            // Braking on x: with dt 0.1 and stiffness 5, the step is 0.5. When the offset's x is
            // negative, it is added and the result is capped at 0, so -0.3 becomes 0.2 and is then
            // clamped to 0.
            if (localForce.vx > v1.vx) {
                if (minusAtOld.vx < 0) {
                    velocityADD.vx += dt * (springConstants.vx);
                    if(velocityADD.vx > 0) {
                        velocityADD.vx = 0;
                    }
                } else {
                    // For an offset x of zero or more, the step is subtracted and the result is
                    // floored at 0, so 0.3 - 0.5 = -0.2 becomes 0; braking never flips the sign
                    // past zero.
                    velocityADD.vx -= dt * (springConstants.vx);
                    if(velocityADD.vx < 0) {
                        velocityADD.vx = 0;
                    }
                }
            } else {
                // Driving only happens while the normalized direction's x is below magnitudes.vx.
                // The cap applies to the actual speed: with a cap of 0.6, 0.3 + 0.5 = 0.8 is
                // clipped to 0.6, or -0.6 on the negative side.
                if (v.vx < magnitudes.vx) {
                    if (minusAtOld.vx < 0) {
                        velocityADD.vx -= dt * (springConstants.vx);
                        if (velocityADD.vx < -magnitudes.vx) {
                            velocityADD.vx = -magnitudes.vx;
                        }
                    } else {
                        velocityADD.vx += dt * (springConstants.vx);
                        if (velocityADD.vx > magnitudes.vx) {
                            velocityADD.vx = magnitudes.vx;
                        }
                    }
                }
            }
            // The y axis follows the same braking and driving rules as x, using the y components
            // of every vector involved.
            if (localForce.vy > v1.vy) {
                if (minusAtOld.vy < 0) {
                    velocityADD.vy += dt * (springConstants.vy);
                    if(velocityADD.vy > 0) {
                        velocityADD.vy = 0;
                    }
                } else {
                    velocityADD.vy -= dt * (springConstants.vy);
                    if(velocityADD.vy < 0) {
                        velocityADD.vy = 0;
                    }
                }
            } else {
                if (v.vy < magnitudes.vy) {
                    if (minusAtOld.vy < 0) {
                        velocityADD.vy -= dt * (springConstants.vy);
                        if (velocityADD.vy < -magnitudes.vy) {
                            velocityADD.vy = -magnitudes.vy;
                        }
                    } else {
                        velocityADD.vy += dt * (springConstants.vy);
                        if (velocityADD.vy > magnitudes.vy) {
                            velocityADD.vy = magnitudes.vy;
                        }
                    }
                }
            }
            // The z axis follows the same rules again; each axis is decided on its own, so one can
            // brake while another drives.
            if (localForce.vz > v1.vz) {
                if (minusAtOld.vz < 0) {
                    velocityADD.vz += dt * (springConstants.vz);
                    if(velocityADD.vz > 0) {
                        velocityADD.vz = 0;
                    }
                } else {
                    velocityADD.vz -= dt * (springConstants.vz);
                    if(velocityADD.vz < 0) {
                        velocityADD.vz = 0;
                    }
                }
            } else {
                if (v.vz < magnitudes.vz) {
                    if (minusAtOld.vz < 0) {
                        velocityADD.vz -= dt * (springConstants.vz);
                        if (velocityADD.vz < -magnitudes.vz) {
                            velocityADD.vz = -magnitudes.vz;
                        }
                    } else {
                        velocityADD.vz += dt * (springConstants.vz);
                        if (velocityADD.vz > magnitudes.vz) {
                            velocityADD.vz = magnitudes.vz;
                        }
                    }
                }
            }

            // Rebuilds a world-space vector from the adjusted local components by summing each
            // local axis scaled by its component.
            Vector3 vv = Vector3.scaled(localX, velocityADD.vx);
            vv.addScaled(localY,velocityADD.vy);
            vv.addScaled(localZ,velocityADD.vz);

            // Moves velocity 80 percent of the way toward vv; for example, a component of 1
            // heading toward 0 becomes 0.2, which smooths changes from step to step.
            velocity.lerp(vv,0.8f);

            // Advances the position with the already updated velocity; for example, speed 2 with
            // dt 0.05 moves the point 0.1.
            currentPos.add(Vector3.scaled(velocity,dt));

            // These three vectors are handed back through release(), so they must not be read
            // after this point.
            v.release();
            velocityADD.release();
            v1.release();
        } else {
            // invalid or out of range: snap to the attractor and reset the velocity
            currentPos.setFrom(attractor);
            velocity.zero();
        }
    }


    /**
     * Runs exactly the same spring step as applySuspension, with the same parameters and the same
     * in-place effects on currentPos and velocity.
     */
    public static void applySuspensionB(float dt, Vector3 currentPos, Quaternion velocityQuaternion, Vector3 attractor, Vector3 velocity, Vector3 springConstants, Vector3 magnitudes, float referenceLength, float referenceSpring, float maxLength, float limitlength) {
        if (attractor.isEqualTo(currentPos)) {
            return;
        }

        Vector3 minusAt = Vector3.obtain(0f,0f,0f);
        // Rotating the attractor offset before measuring it means the sign tests on minusAtOld are
        // done in the rotated frame, not the world frame.
        Vector3 reverseVelocity = Vector3.obtainCopy(Vector3.difference(attractor, currentPos));
        reverseVelocity.rotate(velocityQuaternion);
        Vector3 minusAtOld = Vector3.difference(reverseVelocity, minusAt);
        float v2 = minusAtOld.magnitude();
        // The scaling factor referenceSpring * v2 / referenceLength multiplies all three axis
        // stiffnesses alike; at v2 equal to referenceLength, the factor is just referenceSpring.
        if(referenceLength > 0) {
            springConstants = Vector3.obtainCopy(springConstants);
            springConstants.scale(referenceSpring * (v2 / referenceLength));
        }

        // Any length outside limitlength to maxLength, an infinite x stiffness, or a NaN x
        // position sends the point straight to the attractor with zero velocity.
        if (springConstants.vx != Float.POSITIVE_INFINITY && !Float.isNaN(currentPos.vx) && !(v2 > maxLength) && !(v2 < limitlength)) {
            velocityQuaternion.conjugate();
            Vector3 localX = Vector3.obtain(1f,0f,0f);
            Vector3 localY = Vector3.obtain(0f,1f,0f);
            Vector3 localZ = Vector3.obtain(0f,0f,1f);
            localX.rotate(velocityQuaternion);
            localY.rotate(velocityQuaternion);
            localZ.rotate(velocityQuaternion);
            Vector3 ptracker = Vector3.obtain(Vector3.dotOf(localX, velocity),Vector3.dotOf(localY, velocity),Vector3.dotOf(localZ, velocity));
            Vector3 v = Vector3.obtainCopy(ptracker);
            v.normalize();
            Vector3 cross = Vector3.crossed(v, v);
            // The stiffness is doubled before the comparison, so that component enters the branch
            // choice at twice its value.
            Vector3 localForce = Vector3.sum(cross, Vector3.scaled(springConstants, 2));
            Vector3 v1 = Vector3.obtainCopy(minusAtOld);
            v1.normalize();

            Vector3 velocityADD = Vector3.obtainCopy(ptracker);

            // The x branch choice uses the doubled-stiffness test; the step size itself uses the
            // undoubled springConstants.vx times dt.
            if (localForce.vx > v1.vx) {
                if (minusAtOld.vx < 0) {
                    velocityADD.vx += dt * (springConstants.vx);
                    if(velocityADD.vx > 0) {
                        velocityADD.vx = 0;
                    }
                } else {
                    velocityADD.vx -= dt * (springConstants.vx);
                    if(velocityADD.vx < 0) {
                        velocityADD.vx = 0;
                    }
                }
            } else {
                if (v.vx < magnitudes.vx) {
                    if (minusAtOld.vx < 0) {
                        velocityADD.vx -= dt * (springConstants.vx);
                        if (velocityADD.vx < -magnitudes.vx) {
                            velocityADD.vx = -magnitudes.vx;
                        }
                    } else {
                        velocityADD.vx += dt * (springConstants.vx);
                        if (velocityADD.vx > magnitudes.vx) {
                            velocityADD.vx = magnitudes.vx;
                        }
                    }
                }
            }
            // On y, braking caps the result at zero from the offset's side, and driving clips it
            // at plus or minus magnitudes.vy.
            if (localForce.vy > v1.vy) {
                if (minusAtOld.vy < 0) {
                    velocityADD.vy += dt * (springConstants.vy);
                    if(velocityADD.vy > 0) {
                        velocityADD.vy = 0;
                    }
                } else {
                    velocityADD.vy -= dt * (springConstants.vy);
                    if(velocityADD.vy < 0) {
                        velocityADD.vy = 0;
                    }
                }
            } else {
                if (v.vy < magnitudes.vy) {
                    if (minusAtOld.vy < 0) {
                        velocityADD.vy -= dt * (springConstants.vy);
                        if (velocityADD.vy < -magnitudes.vy) {
                            velocityADD.vy = -magnitudes.vy;
                        }
                    } else {
                        velocityADD.vy += dt * (springConstants.vy);
                        if (velocityADD.vy > magnitudes.vy) {
                            velocityADD.vy = magnitudes.vy;
                        }
                    }
                }
            }
            // On z, a zero offset component counts as non-negative, so braking subtracts and
            // driving adds.
            if (localForce.vz > v1.vz) {
                if (minusAtOld.vz < 0) {
                    velocityADD.vz += dt * (springConstants.vz);
                    if(velocityADD.vz > 0) {
                        velocityADD.vz = 0;
                    }
                } else {
                    velocityADD.vz -= dt * (springConstants.vz);
                    if(velocityADD.vz < 0) {
                        velocityADD.vz = 0;
                    }
                }
            } else {
                if (v.vz < magnitudes.vz) {
                    if (minusAtOld.vz < 0) {
                        velocityADD.vz -= dt * (springConstants.vz);
                        if (velocityADD.vz < -magnitudes.vz) {
                            velocityADD.vz = -magnitudes.vz;
                        }
                    } else {
                        velocityADD.vz += dt * (springConstants.vz);
                        if (velocityADD.vz > magnitudes.vz) {
                            velocityADD.vz = magnitudes.vz;
                        }
                    }
                }
            }

            Vector3 vv = Vector3.scaled(localX, velocityADD.vx);
            vv.addScaled(localY,velocityADD.vy);
            vv.addScaled(localZ,velocityADD.vz);

            // The 0.8 blend keeps a fifth of the previous velocity in every step.
            velocity.lerp(vv,0.8f);

            // Position integrates after the velocity update, so changes made in this step already
            // show in this move.
            currentPos.add(Vector3.scaled(velocity,dt));

            v.release();
            velocityADD.release();
            v1.release();
        } else {
            // invalid or out of range: snap to the attractor and reset the velocity
            currentPos.setFrom(attractor);
            velocity.zero();
        }
    }

    /**
     * Construction always fails: the thrown Error is not a RuntimeException, so the catch does not
     * match and the Error propagates. Callers use only the static members.
     */
    SpringSolver() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.<init>(" + ')');
        }
    }

    /**
     * Same spring step as applySuspension, reading and updating the same kinds of arguments in the
     * same order.
     */
    public static void applySuspensionC(float dt, Vector3 currentPos, Quaternion velocityQuaternion, Vector3 attractor, Vector3 velocity, Vector3 springConstants, Vector3 magnitudes, float referenceLength, float referenceSpring, float maxLength, float limitlength) {
        if (attractor.isEqualTo(currentPos)) {
            return;
        }

        Vector3 minusAt = Vector3.obtain(0f,0f,0f);
        Vector3 reverseVelocity = Vector3.obtainCopy(Vector3.difference(attractor, currentPos));
        reverseVelocity.rotate(velocityQuaternion);
        Vector3 minusAtOld = Vector3.difference(reverseVelocity, minusAt);
        float v2 = minusAtOld.magnitude();
        // The stiffness scaling is skipped for a referenceLength of zero or less, which also
        // avoids dividing by zero.
        if(referenceLength > 0) {
            springConstants = Vector3.obtainCopy(springConstants);
            springConstants.scale(referenceSpring * (v2 / referenceLength));
        }

        // A NaN in currentPos.vx triggers the reset branch and snaps the point to the attractor;
        // NaN in the other position components is not tested.
        if (springConstants.vx != Float.POSITIVE_INFINITY && !Float.isNaN(currentPos.vx) && !(v2 > maxLength) && !(v2 < limitlength)) {
            velocityQuaternion.conjugate();
            Vector3 localX = Vector3.obtain(1f,0f,0f);
            Vector3 localY = Vector3.obtain(0f,1f,0f);
            Vector3 localZ = Vector3.obtain(0f,0f,1f);
            localX.rotate(velocityQuaternion);
            localY.rotate(velocityQuaternion);
            localZ.rotate(velocityQuaternion);
            // The velocity is re-expressed in local components via the rotated axes, so the caps
            // in magnitudes apply per local axis.
            Vector3 ptracker = Vector3.obtain(Vector3.dotOf(localX, velocity),Vector3.dotOf(localY, velocity),Vector3.dotOf(localZ, velocity));
            Vector3 v = Vector3.obtainCopy(ptracker);
            v.normalize();
            Vector3 cross = Vector3.crossed(v, v);
            Vector3 localForce = Vector3.sum(cross, Vector3.scaled(springConstants, 2));
            Vector3 v1 = Vector3.obtainCopy(minusAtOld);
            v1.normalize();

            // The adjusted copy starts from the local velocity components.
            Vector3 velocityADD = Vector3.obtainCopy(ptracker);

            if (localForce.vx > v1.vx) {
                if (minusAtOld.vx < 0) {
                    velocityADD.vx += dt * (springConstants.vx);
                    if(velocityADD.vx > 0) {
                        velocityADD.vx = 0;
                    }
                } else {
                    velocityADD.vx -= dt * (springConstants.vx);
                    if(velocityADD.vx < 0) {
                        velocityADD.vx = 0;
                    }
                }
            } else {
                if (v.vx < magnitudes.vx) {
                    if (minusAtOld.vx < 0) {
                        velocityADD.vx -= dt * (springConstants.vx);
                        if (velocityADD.vx < -magnitudes.vx) {
                            velocityADD.vx = -magnitudes.vx;
                        }
                    } else {
                        velocityADD.vx += dt * (springConstants.vx);
                        if (velocityADD.vx > magnitudes.vx) {
                            velocityADD.vx = magnitudes.vx;
                        }
                    }
                }
            }
            // The y braking step, for example with dt 0.02 and stiffness 10, changes the component
            // by 0.2 toward zero, without crossing it.
            if (localForce.vy > v1.vy) {
                if (minusAtOld.vy < 0) {
                    velocityADD.vy += dt * (springConstants.vy);
                    if(velocityADD.vy > 0) {
                        velocityADD.vy = 0;
                    }
                } else {
                    velocityADD.vy -= dt * (springConstants.vy);
                    if(velocityADD.vy < 0) {
                        velocityADD.vy = 0;
                    }
                }
            } else {
                if (v.vy < magnitudes.vy) {
                    if (minusAtOld.vy < 0) {
                        velocityADD.vy -= dt * (springConstants.vy);
                        if (velocityADD.vy < -magnitudes.vy) {
                            velocityADD.vy = -magnitudes.vy;
                        }
                    } else {
                        velocityADD.vy += dt * (springConstants.vy);
                        if (velocityADD.vy > magnitudes.vy) {
                            velocityADD.vy = magnitudes.vy;
                        }
                    }
                }
            }
            // The z driving step, with a magnitudes.vz of 0 or less, is never entered, because a
            // normalized component is not below that cap unless it is negative.
            if (localForce.vz > v1.vz) {
                if (minusAtOld.vz < 0) {
                    velocityADD.vz += dt * (springConstants.vz);
                    if(velocityADD.vz > 0) {
                        velocityADD.vz = 0;
                    }
                } else {
                    velocityADD.vz -= dt * (springConstants.vz);
                    if(velocityADD.vz < 0) {
                        velocityADD.vz = 0;
                    }
                }
            } else {
                if (v.vz < magnitudes.vz) {
                    if (minusAtOld.vz < 0) {
                        velocityADD.vz -= dt * (springConstants.vz);
                        if (velocityADD.vz < -magnitudes.vz) {
                            velocityADD.vz = -magnitudes.vz;
                        }
                    } else {
                        velocityADD.vz += dt * (springConstants.vz);
                        if (velocityADD.vz > magnitudes.vz) {
                            velocityADD.vz = magnitudes.vz;
                        }
                    }
                }
            }

            // The three scaled local axes sum to the world-space target velocity.
            Vector3 vv = Vector3.scaled(localX, velocityADD.vx);
            vv.addScaled(localY,velocityADD.vy);
            vv.addScaled(localZ,velocityADD.vz);

            // The velocity keeps 20 percent of its old value and takes 80 percent of the target.
            velocity.lerp(vv,0.8f);

            currentPos.add(Vector3.scaled(velocity,dt));

            v.release();
            velocityADD.release();
            v1.release();
        } else {
            // invalid or out of range: snap to the attractor and reset the velocity
            currentPos.setFrom(attractor);
            velocity.zero();
        }
    }

    /**
     * Same spring step as applySuspension; the point and velocity arguments carry the result back.
     */
    public static void applySuspensionD(float dt, Vector3 currentPos, Quaternion velocityQuaternion, Vector3 attractor, Vector3 velocity, Vector3 springConstants, Vector3 magnitudes, float referenceLength, float referenceSpring, float maxLength, float limitlength) {
        if (attractor.isEqualTo(currentPos)) {
            return;
        }

        Vector3 minusAt = Vector3.obtain(0f,0f,0f);
        Vector3 reverseVelocity = Vector3.obtainCopy(Vector3.difference(attractor, currentPos));
        // The rotated offset from currentPos to the attractor feeds both the length check and the
        // per-axis sign tests.
        reverseVelocity.rotate(velocityQuaternion);
        Vector3 minusAtOld = Vector3.difference(reverseVelocity, minusAt);
        float v2 = minusAtOld.magnitude();
        if(referenceLength > 0) {
            springConstants = Vector3.obtainCopy(springConstants);
            springConstants.scale(referenceSpring * (v2 / referenceLength));
        }

        // The reset branch runs when the length is below limitlength or above maxLength, for
        // example any v2 over 10 when maxLength is 10.
        if (springConstants.vx != Float.POSITIVE_INFINITY && !Float.isNaN(currentPos.vx) && !(v2 > maxLength) && !(v2 < limitlength)) {
            velocityQuaternion.conjugate();
            Vector3 localX = Vector3.obtain(1f,0f,0f);
            Vector3 localY = Vector3.obtain(0f,1f,0f);
            Vector3 localZ = Vector3.obtain(0f,0f,1f);
            localX.rotate(velocityQuaternion);
            localY.rotate(velocityQuaternion);
            localZ.rotate(velocityQuaternion);
            // The local velocity components come from dot products with the rotated unit axes.
            Vector3 ptracker = Vector3.obtain(Vector3.dotOf(localX, velocity),Vector3.dotOf(localY, velocity),Vector3.dotOf(localZ, velocity));
            Vector3 v = Vector3.obtainCopy(ptracker);
            v.normalize();
            Vector3 cross = Vector3.crossed(v, v);
            Vector3 localForce = Vector3.sum(cross, Vector3.scaled(springConstants, 2));
            Vector3 v1 = Vector3.obtainCopy(minusAtOld);
            v1.normalize();

            Vector3 velocityADD = Vector3.obtainCopy(ptracker);

            if (localForce.vx > v1.vx) {
                if (minusAtOld.vx < 0) {
                    velocityADD.vx += dt * (springConstants.vx);
                    if(velocityADD.vx > 0) {
                        velocityADD.vx = 0;
                    }
                } else {
                    velocityADD.vx -= dt * (springConstants.vx);
                    if(velocityADD.vx < 0) {
                        velocityADD.vx = 0;
                    }
                }
            } else {
                // Driving on x adds or subtracts dt times the stiffness according to the offset's
                // sign, clipped to plus or minus magnitudes.vx.
                if (v.vx < magnitudes.vx) {
                    if (minusAtOld.vx < 0) {
                        velocityADD.vx -= dt * (springConstants.vx);
                        if (velocityADD.vx < -magnitudes.vx) {
                            velocityADD.vx = -magnitudes.vx;
                        }
                    } else {
                        velocityADD.vx += dt * (springConstants.vx);
                        if (velocityADD.vx > magnitudes.vx) {
                            velocityADD.vx = magnitudes.vx;
                        }
                    }
                }
            }
            if (localForce.vy > v1.vy) {
                if (minusAtOld.vy < 0) {
                    velocityADD.vy += dt * (springConstants.vy);
                    if(velocityADD.vy > 0) {
                        velocityADD.vy = 0;
                    }
                } else {
                    velocityADD.vy -= dt * (springConstants.vy);
                    if(velocityADD.vy < 0) {
                        velocityADD.vy = 0;
                    }
                }
            } else {
                // Driving on y is skipped when the normalized y direction already reaches
                // magnitudes.vy, leaving the y speed unchanged.
                if (v.vy < magnitudes.vy) {
                    if (minusAtOld.vy < 0) {
                        velocityADD.vy -= dt * (springConstants.vy);
                        if (velocityADD.vy < -magnitudes.vy) {
                            velocityADD.vy = -magnitudes.vy;
                        }
                    } else {
                        velocityADD.vy += dt * (springConstants.vy);
                        if (velocityADD.vy > magnitudes.vy) {
                            velocityADD.vy = magnitudes.vy;
                        }
                    }
                }
            }
            if (localForce.vz > v1.vz) {
                if (minusAtOld.vz < 0) {
                    velocityADD.vz += dt * (springConstants.vz);
                    if(velocityADD.vz > 0) {
                        velocityADD.vz = 0;
                    }
                } else {
                    velocityADD.vz -= dt * (springConstants.vz);
                    if(velocityADD.vz < 0) {
                        velocityADD.vz = 0;
                    }
                }
            } else {
                // Driving on z clips to minus magnitudes.vz on the negative side; for example,
                // -0.5 - 0.3 = -0.8 becomes -0.6 with a cap of 0.6.
                if (v.vz < magnitudes.vz) {
                    if (minusAtOld.vz < 0) {
                        velocityADD.vz -= dt * (springConstants.vz);
                        if (velocityADD.vz < -magnitudes.vz) {
                            velocityADD.vz = -magnitudes.vz;
                        }
                    } else {
                        velocityADD.vz += dt * (springConstants.vz);
                        if (velocityADD.vz > magnitudes.vz) {
                            velocityADD.vz = magnitudes.vz;
                        }
                    }
                }
            }

            Vector3 vv = Vector3.scaled(localX, velocityADD.vx);
            vv.addScaled(localY,velocityADD.vy);
            vv.addScaled(localZ,velocityADD.vz);

            // The 0.8 blend is applied to the world-space velocity the caller passed.
            velocity.lerp(vv,0.8f);

            // The move uses velocity times dt, so a zero dt leaves the position where it is.
            currentPos.add(Vector3.scaled(velocity,dt));

            v.release();
            velocityADD.release();
            v1.release();
        } else {
            // invalid or out of range: snap to the attractor and reset the velocity
            currentPos.setFrom(attractor);
            velocity.zero();
        }
    }

    /**
     * Replaces an int index on the script stack with the name of the eventHandler entry at that
     * index.
     */
    static final void pushConfigValue(ScriptState state, int dummy) {
        try {
            // stack sizes are stored encoded; these constants pop one int and push one object
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // The index is used as given. An index outside entries throws, and the catch below
            // passes the exception to ErrorWrapper with this handler's label.
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = state.eventHandler.entries[index].name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.aaz(" + ')');
        }
    }

    /**
     * Takes two strings and two ints from the script stacks and sends them in one outgoing packet.
     * The packet holds a leading length byte, then the name, two single bytes and the message.
     */
    static final void sendNamedMessage(ScriptState state, int dummy) {
        try {
            // The counter is lowered before the reads, so the name and message are read from the
            // slot at the new position and the slot after it.
            state.counter -= 1346972958;
            String name = (String)state.objectLocals[1858979951 * state.counter];
            String message = (String)state.objectLocals[1 + 1858979951 * state.counter];
            // The int stack pointer is lowered in the same way; firstArg and secondArg come from
            // adjacent slots.
            state.stackPointer -= -488956642;
            int firstArg = state.intStack[-1658466193 * state.stackPointer];
            int secondArg = state.intStack[1 + -1658466193 * state.stackPointer];
            // A null message is sent as an empty string, so the length and write calls below
            // always get a non-null message.
            if (null == message) {
                message = "";
            }

            // Messages longer than 80 characters are cut to their first 80; a 100-character
            // message loses its last 20.
            if (message.length() > 80) {
                message = message.substring(0, 80);
            }

            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.create(PacketType.opcode88, connection.cipher, 494400620);
            // The size byte must be written first. The 2 accounts for the two single-byte writes
            // between the strings, so changing those writes requires updating this sum.
            packet.buffer.writeByte(ModelCache2.measureLength(name, 225013951) + 2 + ModelCache2.measureLength(message, 2063755094), 2007771186);
            packet.buffer.writeString(name, (short)-2848);
            // firstArg is sent reduced by one, so a script value of 3 goes out as 2.
            packet.buffer.writeByte(firstArg - 1, 1633581791);
            packet.buffer.writeByte(secondArg, 1050570609);
            packet.buffer.writeString(message, (short) -23604);
            connection.send(packet, 1647978699);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.aei(" + ')');
        }
    }

    /**
     * Pushes onto the int stack a value computed from client.rootInterface, written into the slot
     * next to the adjusted stack pointer.
     */
    static final void pushClientValue(ScriptState state, int dummy) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -959389277 * client.rootInterface;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.arh(" + ')');
        }
    }

    /**
     * Resets FrameTimer's timer and clears its history, leaving it as if no frames had been
     * recorded.
     */
    public static final void resetTimers(short dummy) {
        try {
            FrameTimer.timer.reset((byte)14);

            // Both loops clear exactly 32 slots; a shorter array would throw inside the try and be
            // wrapped.
            for(int i = 0; i < 32; ++i) {
                FrameTimer.timestamps[i] = 0L;
            }

            for(int i = 0; i < 32; ++i) {
                FrameTimer.durations[i] = 0L;
            }

            // The count is cleared after the arrays, so it is zero once the history is empty.
            FrameTimer.count = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.az(" + ')');
        }
    }

    /**
     * Divides one billion by the scaled frameDuration, using integer division. A product of
     * 20,000,000 gives 50, and 16,666,667 gives 59 because of truncation. A zero product throws
     * ArithmeticException, which is wrapped.
     */
    public static final int getFrameDuration(int dummy) {
        try {
            return (int)(1000000000L / (249521157298548845L * FrameTimer.frameDuration));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.s(" + ')');
        }
    }

    /**
     * Pushes a value computed from the id of Session3.createdEntry. If createdEntry is null, the
     * NullPointerException is wrapped with this handler's label.
     */
    static final void pushGameStateValue(ScriptState state, int dummy) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 88559275 * Session3.createdEntry.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.vg(" + ')');
        }
    }
}
