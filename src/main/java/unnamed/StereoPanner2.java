/*
 * Computes a two-channel gain pair for a positional sound source and holds two static helpers, one
 * that resets client state and one that allocates script arrays. Each of the four Listener methods
 * casts the state to an Animator and measures its model position against the owner's camera
 * offset. It turns that distance into a linear falloff gain between the animator's near and far
 * distances, then splits the gain across out[0] and out[1] with an equal-power pan. The pan
 * heading comes from PlayerState.sharedContext when VarpCondition.tickCount passes the mode-6 test
 * and from EventQueue.tickCount otherwise; reset is the method here that writes tickCount. The
 * extras argument is never read.
 */
package unnamed;

class StereoPanner2 implements Listener {

    /**
     * Supplies the camera offset that every call subtracts from the animator's model position; it
     * is set once by the constructor.
     */
    final EffectManager owner;
    public static Archive panDefaults;

    /**
     * Fills out[0] and out[1], so out must hold at least two floats; state must be an Animator or
     * the cast throws ClassCastException.
     */
    @Override
    public void accumulate(Object state, float[] out, Object[] extras) {
        Animator animator = (Animator) state;
        Vector3 modelPos = animator.getModel((byte) 23);
        // getAlpha supplies the distance inside which the sound plays at full gain, and getSpeed
        // the distance at which the gain has fallen to zero.
        float minDist = animator.getAlpha(921857290);
        float maxDist = animator.getSpeed(-1963364723);
        Vector3 relPos = Vector3.differenceOf(modelPos, owner.getCameraOffsetB(1552852349));
        float zero = 0.0F;
        float dist = relPos.length();
        if (dist >= maxDist) {
            float zeroInner = 0.0F;
        }
        float gain;
        if (dist <= minDist) {
            gain = 1.0F;
        } else {
            // Linear falloff from 1 at minDist to 0 at maxDist: with minDist 100, maxDist 500 and
            // dist 300 the ratio is 1 - 200/400 = 0.5. Past maxDist the ratio goes negative and
            // the clamp below pins it to 0. If maxDist equals minDist, the division gives infinity
            // and the ratio also clamps to 0.
            float ratio = 1.0F - 1.0F / (maxDist - minDist) * (dist - minDist);
            if (ratio < 0.0 || ratio > 1.0) {
                ratio = Math.min(Math.max(ratio, 0.0F), 1.0F);
            }
            gain = ratio;
        }
        // Equal-power stereo pan from the direction of the source relative to the camera
        int pan = 8192;
        float ratioZero = 0.0F;
        float panFrac;
        // The same test reset uses. When it holds, the heading comes from
        // PlayerState.sharedContext.computeHeading. Otherwise the scaled EventQueue.tickCount is
        // used directly as the heading angle.
        if (VarpCondition.tickCount * 387947611 == 6) {
            float timeAngle = PlayerState.sharedContext.computeHeading(-198051197);
            if (relPos.vx != 0.0F || relPos.vz != 0.0F) {
                // atan2 returns radians, and 2607.5945876176133 is 16384 / (2π), so both terms are
                // in 16384ths of a turn. Subtracting 4096 shifts by a quarter turn, and the mask
                // wraps the result into 0..16383.
                int angle = (int) (-1.0F * timeAngle * 2607.5945876176133) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                // Folding angles above 8192 back into 0..8192 mirrors the rear half onto the
                // front, so a source behind pans the same as its mirror image in front.
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                // curve sets how far the pan can spread with distance. It is 8192 at the listener,
                // rises linearly to 16384 at 4096 units and stays there, so near sources stay
                // close to centre.
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F + dist * 8192.0F / 4096.0F);
                }
                // pan = angle * curve / 8192 + (16384 - curve) / 2. At curve 8192 this maps angle
                // 0..8192 to 4096..12288, and at curve 16384 it maps to the full 0..16384. For
                // example, dist 2048 gives curve 12288, and angle 8192 then gives 12288 + 2048 =
                // 14336.
                pan = angle * curve / 8192 + (16384 - curve >> 1);
            }
            // 6.1035156E-5 is 1/16384, so panFrac runs from 0 to 1; pan 14336 gives 0.875.
            panFrac = 6.1035156E-5F * pan;
        } else {
            if (0.0F != relPos.vx || relPos.vz != 0.0F) {
                // Same fold and distance curve as the branch above; only the heading source
                // differs.
                int angle = -(1304405355 * EventQueue.tickCount) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                pan = (16384 - curve >> 1) + curve * angle / 8192;
            }
            panFrac = pan * 6.1035156E-5F;
        }
        // Equal-power split: the squares of the two outputs sum to 2 * gain², and a centred pan of
        // 8192 gives gain on both channels. With panFrac 0.875 the outputs are gain * 0.5 and
        // about gain * 1.32.
        out[0] = (float) (pan < 0 ? gain : gain * Math.sqrt((1.0F - panFrac) * 2.0F));
        out[1] = (float) (pan < 0 ? -gain : gain * Math.sqrt(2.0F * panFrac));
    }

    /**
     * Same computation as accumulate. Here any RuntimeException, including the ClassCastException
     * from a non-Animator state, is rethrown through ErrorWrapper.wrapError tagged "ep.p(".
     */
    @Override
    public void process(Object state, float[] out, Object[] extras, int _unused) {
        try {
            Animator animator = (Animator) state;
            Vector3 modelPos = animator.getModel((byte) 108);
            float minDist = animator.getAlpha(921857290);
            float maxDist = animator.getSpeed(-632196312);
            Vector3 relPos = Vector3.differenceOf(modelPos, owner.getCameraOffsetB(1225560189));
            float zero = 0.0F;
            float dist = relPos.length();
            if (dist >= maxDist) {
                float zeroInner = 0.0F;
            }
            float gain;
            if (dist <= minDist) {
                gain = 1.0F;
            } else {
                float ratio = 1.0F - 1.0F / (maxDist - minDist) * (dist - minDist);
                if (ratio < 0.0 || ratio > 1.0) {
                    ratio = Math.min(Math.max(ratio, 0.0F), 1.0F);
                }
                gain = ratio;
            }
            // Equal-power stereo pan from the direction of the source relative to the camera
            int pan = 8192;
            float ratioZero = 0.0F;
            float panFrac;
            if (VarpCondition.tickCount * 387947611 == 6) {
                float timeAngle = PlayerState.sharedContext.computeHeading(-840907042);
                if (relPos.vx != 0.0F || relPos.vz != 0.0F) {
                    int angle = (int) (-1.0F * timeAngle * 2607.5945876176133) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }
                    int curve;
                    if (dist <= 0.0F) {
                        curve = 8192;
                    } else if (dist >= 4096.0F) {
                        curve = 16384;
                    } else {
                        curve = (int) (8192.0F + dist * 8192.0F / 4096.0F);
                    }
                    pan = angle * curve / 8192 + (16384 - curve >> 1);
                }
                panFrac = 6.1035156E-5F * pan;
            } else {
                if (0.0F != relPos.vx || relPos.vz != 0.0F) {
                    int angle = -(1304405355 * EventQueue.tickCount) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }
                    int curve;
                    if (dist <= 0.0F) {
                        curve = 8192;
                    } else if (dist >= 4096.0F) {
                        curve = 16384;
                    } else {
                        curve = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                    }
                    pan = (16384 - curve >> 1) + curve * angle / 8192;
                }
                panFrac = pan * 6.1035156E-5F;
            }
            out[0] = (float) (pan < 0 ? gain : gain * Math.sqrt((1.0F - panFrac) * 2.0F));
            out[1] = (float) (pan < 0 ? -gain : gain * Math.sqrt(2.0F * panFrac));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ep.p(" + ')');
        }
    }

    /**
     * Identical computation to accumulate, without the error wrapping that process adds.
     */
    @Override
    public void decode(Object state, float[] out, Object[] extras) {
        Animator animator = (Animator) state;
        Vector3 modelPos = animator.getModel((byte) 113);
        float minDist = animator.getAlpha(921857290);
        float maxDist = animator.getSpeed(1057870078);
        Vector3 relPos = Vector3.differenceOf(modelPos, owner.getCameraOffsetB(1935571042));
        float zero = 0.0F;
        float dist = relPos.length();
        if (dist >= maxDist) {
            float zeroInner = 0.0F;
        }
        float gain;
        if (dist <= minDist) {
            gain = 1.0F;
        } else {
            float ratio = 1.0F - 1.0F / (maxDist - minDist) * (dist - minDist);
            if (ratio < 0.0 || ratio > 1.0) {
                ratio = Math.min(Math.max(ratio, 0.0F), 1.0F);
            }
            gain = ratio;
        }
        // Equal-power stereo pan from the direction of the source relative to the camera
        int pan = 8192;
        float ratioZero = 0.0F;
        float panFrac;
        if (VarpCondition.tickCount * 387947611 == 6) {
            float timeAngle = PlayerState.sharedContext.computeHeading(279017787);
            if (relPos.vx != 0.0F || relPos.vz != 0.0F) {
                int angle = (int) (-1.0F * timeAngle * 2607.5945876176133) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F + dist * 8192.0F / 4096.0F);
                }
                pan = angle * curve / 8192 + (16384 - curve >> 1);
            }
            panFrac = 6.1035156E-5F * pan;
        } else {
            if (0.0F != relPos.vx || relPos.vz != 0.0F) {
                int angle = -(1304405355 * EventQueue.tickCount) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                pan = (16384 - curve >> 1) + curve * angle / 8192;
            }
            panFrac = pan * 6.1035156E-5F;
        }
        out[0] = (float) (pan < 0 ? gain : gain * Math.sqrt((1.0F - panFrac) * 2.0F));
        out[1] = (float) (pan < 0 ? -gain : gain * Math.sqrt(2.0F * panFrac));
    }

    /**
     * Also identical to accumulate: all four entry points give the same outputs for the same
     * state, camera offset and tick values.
     */
    @Override
    public void apply(Object state, float[] out, Object[] extras) {
        Animator animator = (Animator) state;
        Vector3 modelPos = animator.getModel((byte) 7);
        float minDist = animator.getAlpha(921857290);
        float maxDist = animator.getSpeed(1666827768);
        Vector3 relPos = Vector3.differenceOf(modelPos, owner.getCameraOffsetB(1963018845));
        float zero = 0.0F;
        float dist = relPos.length();
        if (dist >= maxDist) {
            float zeroInner = 0.0F;
        }
        float gain;
        if (dist <= minDist) {
            gain = 1.0F;
        } else {
            float ratio = 1.0F - 1.0F / (maxDist - minDist) * (dist - minDist);
            if (ratio < 0.0 || ratio > 1.0) {
                ratio = Math.min(Math.max(ratio, 0.0F), 1.0F);
            }
            gain = ratio;
        }
        // Equal-power stereo pan from the direction of the source relative to the camera
        int pan = 8192;
        float ratioZero = 0.0F;
        float panFrac;
        if (VarpCondition.tickCount * 387947611 == 6) {
            float timeAngle = PlayerState.sharedContext.computeHeading(725089834);
            if (relPos.vx != 0.0F || relPos.vz != 0.0F) {
                int angle = (int) (-1.0F * timeAngle * 2607.5945876176133) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F + dist * 8192.0F / 4096.0F);
                }
                pan = angle * curve / 8192 + (16384 - curve >> 1);
            }
            panFrac = 6.1035156E-5F * pan;
        } else {
            if (0.0F != relPos.vx || relPos.vz != 0.0F) {
                int angle = -(1304405355 * EventQueue.tickCount) - (int) (Math.atan2(relPos.vx, relPos.vz) * 2607.5945876176133) - 4096 & 0x3fff;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int curve;
                if (dist <= 0.0F) {
                    curve = 8192;
                } else if (dist >= 4096.0F) {
                    curve = 16384;
                } else {
                    curve = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                pan = (16384 - curve >> 1) + curve * angle / 8192;
            }
            panFrac = pan * 6.1035156E-5F;
        }
        out[0] = (float) (pan < 0 ? gain : gain * Math.sqrt((1.0F - panFrac) * 2.0F));
        out[1] = (float) (pan < 0 ? -gain : gain * Math.sqrt(2.0F * panFrac));
    }

    /**
     * The manager passed here supplies the camera offset for every later gain and pan calculation.
     */
    StereoPanner2(EffectManager manager) {
        owner = manager;
    }

    /**
     * Clears the five shakeActive flags and resets a set of client counters. value becomes the new
     * VarpCondition.tickCount, so it also chooses which heading source the panning methods use.
     */
    public static final void reset(int value, int _unused) {
        try {
            for (int idx = 0; idx < 5; idx++) {
                client.shakeActive[idx] = false;
            }
            client.modeStartValue = -1472344345;
            client.modeEndValue  =-739813175;
            ArraySorter.sortCount = 0;
            SceneBase2.tickDelay = 0;
            HeaderElement.tickFlag = 965250537;
            InputState.totalWeight = 1414003965;
            // The check below reads the value just written, so lastUpdateTime is zeroed only when
            // the new tickCount fails the same mode-6 test the panners use.
            VarpCondition.tickCount = value * 2015638483;
            if (VarpCondition.tickCount * 387947611 != 6) {
                PixelBlendMode.lastUpdateTime = 0L;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ep.go(" + ')');
        }
    }

    static final void allocArray(ScriptState state, int _unused) {
        try {
            // The branch word packs two fields: the high 16 bits select the array and the low 16
            // bits are an operand. A word of 196713 (3 * 65536 + 105) gives array 3 and operand
            // 105.
            int arrayId = state.branchStack[-1802477309 * state.seed] >> 16;
            int operand = state.branchStack[-1802477309 * state.seed] & 65535;
            // Pops the requested length off the int stack.
            int length = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Lengths outside 0..5000 throw, and the catch below rethrows through ErrorWrapper, so
            // no size is recorded and nothing is filled. A length of 0 is accepted and only
            // records size 0.
            if (length < 0 || length > 5000) {
                throw new RuntimeException();
            }
            state.frameSizes[arrayId] = length;
            int fill = -1;
            // Operand 105 fills the new array with 0; any other operand fills it with -1.
            if (105 == operand) {
                fill = 0;
            }
            // Only the first length slots are written, so intArrays[arrayId] must already hold at
            // least length elements. Otherwise the store throws and is wrapped the same way as a
            // bad length.
            for (int k = 0; k < length; k++) {
                state.intArrays[arrayId][k] = fill;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ep.am(" + ')');
        }
    }
}
