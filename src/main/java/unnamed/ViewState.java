/*
 * Pairs a component index read from a PacketBuffer with its definition from
 * StringUtils.sharedHolder, and holds static helpers: a two-operand script op, a shade clamp and a
 * per-frame camera follow step. updateCameraSmooth eases two tracked values, kept in
 * ObjectDefinition2.nextId and Node.instanceCount, toward a target built from the transform
 * position.
 */
package unnamed;

public class ViewState {

    public ComponentDefinition definition;
    public int[] values;
    public int index;

    /**
     * Reads an unsigned short index and loads its definition at once; values is left null.
     */
    public static ViewState readIndexed(PacketBuffer reader) {
        ViewState view = new ViewState();
        view.index = reader.readUnsignedShort(-1207314256) * 1749838983;
        view.definition = StringUtils.sharedHolder.loadEntryIndexed(1703450935 * view.index, 1327150291);
        return view;
    }

    /**
     * Reads the same way as readIndexed.
     */
    public static ViewState readIndexedAlt(PacketBuffer reader) {
        ViewState view = new ViewState();
        view.index = reader.readUnsignedShort(-1207314256) * 1749838983;
        view.definition = StringUtils.sharedHolder.loadEntryIndexed(1703450935 * view.index, 1327150291);
        return view;
    }

    static void opCheckCondition(ScriptState state, byte base) {
        try {
            // The entry id sits second from the top and its argument on top; the result overwrites
            // the id slot before the pointer is adjusted once.
            state.intStack[state.stackPointer * -1658466193 - 2] = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1577044).checkCondition(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 111) ? 1 : 0;
            state.stackPointer -= -244478321;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lq.k(" + ')');
        }
    }

    // scales the low 7 bits, clamped to 2..126, and keeps the upper bits
    public static int clampShade(int value, int factor, int base) {
        try {
            // Example: value 0x04E4 has low bits 100, and factor 64 gives 100*64>>7 = 50, so the
            // result is 0x0480 + 50; factor 0 gives 0, which is raised to 2. Bits above 15 are
            // dropped by the 0xff80 mask.
            int shade = (value & 0x7f) * factor >> 7;
            if (shade < 2) {
                shade = 2;
            } else if (shade > 126) {
                shade = 126;
            }
            return (value & 0xff80) + shade;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lq.e(" + ')');
        }
    }

    static final void updateCameraSmooth(long deltaTime) {
        try {
            Vector3 pos = client.sharedBuffer.getTransform().vector;
            int targetX = (int) pos.vx + 1335305005 * client.offsetX;
            int targetY = client.offsetY * -834622761 + (int) pos.vz;
            // If either tracked value is more than 2000 from its target, it jumps straight to the
            // target instead of easing.
            if (ObjectDefinition2.nextId * 821657291 - targetX < -2000 || 821657291 * ObjectDefinition2.nextId - targetX > 2000 || Node.instanceCount * -117982705 - targetY < -2000 || -117982705 * Node.instanceCount - targetY > 2000) {
                ObjectDefinition2.nextId = 26834659 * targetX;
                Node.instanceCount = targetY * 359527663;
            }
            // Eases by diff*deltaTime/320, computed in long. A diff of 640 over 20 units of time
            // moves 40; a diff of 100 over 1 gives 0, which is raised to 1; over 500 it gives 156,
            // which is cut back to 100 so it lands exactly on target.
            if (targetX != ObjectDefinition2.nextId * 821657291) {
                // diff: how far off we are from desired nextId value
                int diff = targetX - ObjectDefinition2.nextId * 821657291;
                // step: fractional movement over the given frame
                int step = (int) (diff * deltaTime / 320L);
                // move at least one unit, but never past the target
                if (diff > 0) {
                    if (0 == step) {
                        step = 1;
                    } else if (step > diff) {
                        step = diff;
                    }
                } else if (0 == step) {
                    step = -1;
                } else if (step < diff) {
                    step = diff;
                }
                ObjectDefinition2.nextId += 26834659 * step;
            }
            // The second tracked value follows the vector's vz component plus offsetY, with the
            // same easing.
            if (-117982705 * Node.instanceCount != targetY) {
                int diff = targetY - Node.instanceCount * -117982705;
                int step = (int) (deltaTime * diff / 320L);
                if (diff > 0) {
                    if (step == 0) {
                        step = 1;
                    } else if (step > diff) {
                        step = diff;
                    }
                } else if (0 == step) {
                    step = -1;
                } else if (step < diff) {
                    step = diff;
                }
                Node.instanceCount += 359527663 * step;
            }
            // Pitch and yaw advance by their speeds times deltaTime over 6, in float, before
            // adjustCamera runs.
            client.cameraPitch += client.cameraPitchSpeed * deltaTime / 6.0F;
            client.cameraYaw += deltaTime * client.cameraYawSpeed / 6.0F;
            ConditionChecker.adjustCamera(-281133356);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lq.gd(" + ')');
        }
    }
}
