/*
 * Computes a fade factor for an animated object from where the camera sits relative to a box
 * around the object's origin, and adds static helpers for script stacks and outgoing packets. The
 * four listener callbacks run the same steps. Each reads the origin and two ranges from the
 * Animator and the camera offset from the owning EffectManager, then writes one factor into the
 * first two output slots. The static helpers work on a ScriptState's int stack or on client player
 * and component tables. Each static helper rethrows a RuntimeException through ErrorWrapper with a
 * fixed tag.
 */
package unnamed;

class BoxHitFalloffEffect implements Listener {
    /**
     * Manager that supplies the camera offset on every callback; being final, it is set only by
     * the constructor.
     */
    final EffectManager outer;
    public static int overlayCount;

    BoxHitFalloffEffect(EffectManager manager) {
        this.outer = manager;
    }

    /**
     * The factor is 0 when the camera is at or beyond outerRange from the origin, or outside the
     * box. args must hold two Float values, width along x then depth along z, and is read only
     * when the camera is in range. A wrong type throws ClassCastException, which only this
     * callback wraps through ErrorWrapper.
     */
    @Override
    public void process(Object target, float[] output, Object[] args, int flags) {
        try {
            Animator animator = (Animator)target;
            Vector3 origin = animator.getModel((byte)33);
            float innerRange = animator.getAlpha(921857290);
            float outerRange = animator.getSpeed(853865161);
            Vector3 camera = this.outer.getCameraOffsetB(1367852410);
            Vector3 delta = Vector3.differenceOf(origin, camera);
            float falloff = 0.0F;
            float distance = delta.length();
            // The range check comes first, so far cameras never touch args and keep a factor of 0.
            if (distance >= outerRange) {
                ;
            } else {
                float width = (Float)args[0];
                float depth = (Float)args[1];
                // The box is centred on the origin in x and z only, and y is ignored. The bounds
                // are strict, so a camera exactly on an edge counts as outside.
                if (!(camera.vx > origin.vx - width / 2.0F) || !(camera.vx < origin.vx + width / 2.0F) || !(camera.vz > origin.vz - depth / 2.0F) || !(camera.vz < depth / 2.0F + origin.vz)) {
                    ;
                } else {
                    // fade by the distance to the nearest box edge on each axis
                    float toRight = Math.abs(camera.vx - (width / 2.0F + origin.vx));
                    float toLeft = Math.abs(camera.vx - (origin.vx - width / 2.0F));
                    float toFar = Math.abs(camera.vz - (depth / 2.0F + origin.vz));
                    float toNear = Math.abs(camera.vz - (origin.vz - depth / 2.0F));
                    float span = outerRange - innerRange;
                    float edgeX = Math.min(toRight, toLeft);
                    float edgeZ = Math.min(toFar, toNear);
                    // Example, with the range check passed: origin x=0, z=0, width 10, depth 6,
                    // camera x=3, z=1, innerRange 2, outerRange 6. edgeX = min(2, 8) = 2 and edgeZ
                    // = min(2, 4) = 2, span is 4, and each axis gives 0.5, so falloff is 0.5. The
                    // smaller axis wins. If outerRange is below innerRange, the negative ratio
                    // clamps to 0.
                    falloff = Math.min(Math.min(Math.max(1.0F / span * edgeX, 0.0F), 1.0F),
                            Math.min(Math.max(1.0F / span * edgeZ, 0.0F), 1.0F));
                }
            }

            // Both slots get the same value, including 0 for the out-of-range and outside-box
            // cases.
            output[0] = falloff;
            output[1] = falloff;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.p(" + ')');
        }
    }

    /**
     * Same calculation as process but without wrapping, so a bad args entry or a null target
     * propagates its exception unchanged.
     */
    @Override
    public void decode(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)99);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(-131671704);
        Vector3 camera = this.outer.getCameraOffsetB(1478604696);
        Vector3 delta = Vector3.differenceOf(origin, camera);
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        } else {
            float width = (Float)args[0];
            float depth = (Float)args[1];
            if (!(camera.vx > origin.vx - width / 2.0F) || !(camera.vx < origin.vx + width / 2.0F) || !(camera.vz > origin.vz - depth / 2.0F) || !(camera.vz < depth / 2.0F + origin.vz)) {
                ;
            } else {
                float toRight = Math.abs(camera.vx - (width / 2.0F + origin.vx));
                float toLeft = Math.abs(camera.vx - (origin.vx - width / 2.0F));
                float toFar = Math.abs(camera.vz - (depth / 2.0F + origin.vz));
                float toNear = Math.abs(camera.vz - (origin.vz - depth / 2.0F));
                float span = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeZ = Math.min(toFar, toNear);
                falloff = Math.min(Math.min(Math.max(1.0F / span * edgeX, 0.0F), 1.0F),
                        Math.min(Math.max(1.0F / span * edgeZ, 0.0F), 1.0F));
            }
        }

        output[0] = falloff;
        output[1] = falloff;
    }

    /**
     * Same box falloff again; only the constant arguments to the Animator and camera getters
     * differ from decode.
     */
    @Override
    public void accumulate(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)46);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(-1722901400);
        Vector3 camera = this.outer.getCameraOffsetB(2142216230);
        Vector3 delta = Vector3.differenceOf(origin, camera);
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        } else {
            float width = (Float)args[0];
            float depth = (Float)args[1];
            if (!(camera.vx > origin.vx - width / 2.0F) || !(camera.vx < origin.vx + width / 2.0F) || !(camera.vz > origin.vz - depth / 2.0F) || !(camera.vz < depth / 2.0F + origin.vz)) {
                ;
            } else {
                float toRight = Math.abs(camera.vx - (width / 2.0F + origin.vx));
                float toLeft = Math.abs(camera.vx - (origin.vx - width / 2.0F));
                float toFar = Math.abs(camera.vz - (depth / 2.0F + origin.vz));
                float toNear = Math.abs(camera.vz - (origin.vz - depth / 2.0F));
                float span = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeZ = Math.min(toFar, toNear);
                falloff = Math.min(Math.min(Math.max(1.0F / span * edgeX, 0.0F), 1.0F),
                        Math.min(Math.max(1.0F / span * edgeZ, 0.0F), 1.0F));
            }
        }

        output[0] = falloff;
        output[1] = falloff;
    }

    /**
     * Fourth copy of the box falloff; a change to the formula must be made in all four callbacks
     * to keep them in agreement.
     */
    @Override
    public void apply(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)79);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(951821229);
        Vector3 camera = this.outer.getCameraOffsetB(922580474);
        Vector3 delta = Vector3.differenceOf(origin, camera);
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        } else {
            float width = (Float)args[0];
            float depth = (Float)args[1];
            if (!(camera.vx > origin.vx - width / 2.0F) || !(camera.vx < origin.vx + width / 2.0F) || !(camera.vz > origin.vz - depth / 2.0F) || !(camera.vz < depth / 2.0F + origin.vz)) {
                ;
            } else {
                float toRight = Math.abs(camera.vx - (width / 2.0F + origin.vx));
                float toLeft = Math.abs(camera.vx - (origin.vx - width / 2.0F));
                float toFar = Math.abs(camera.vz - (depth / 2.0F + origin.vz));
                float toNear = Math.abs(camera.vz - (origin.vz - depth / 2.0F));
                float span = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeZ = Math.min(toFar, toNear);
                falloff = Math.min(Math.min(Math.max(1.0F / span * edgeX, 0.0F), 1.0F),
                        Math.min(Math.max(1.0F / span * edgeZ, 0.0F), 1.0F));
            }
        }

        output[0] = falloff;
        output[1] = falloff;
    }

    /**
     * Returns the component itself when childIndex is -1. Otherwise it returns the child at
     * childIndex, or null when the component or its childDefinitions is null or the index is at or
     * past the length. An index of -2 or lower throws ArrayIndexOutOfBoundsException, which is
     * wrapped.
     */
    public static ClientState getChildComponent(int componentId, int childIndex, byte guard) {
        try {
            ClientState component = ComponentLookup.getComponent(componentId, -653854427);
            if (-1 == childIndex) {
                return component;
            } else {
                return null != component && component.childDefinitions != null && childIndex < component.childDefinitions.length ? component.childDefinitions[childIndex] : null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.i(" + ')');
        }
    }

    /**
     * Pushes the three Player2 counters, each scaled by its constant, in the order first, second,
     * third, then overwrites them with fixed values. The pushes must come first so the stack keeps
     * the values from before this call.
     */
    static final void saveAndResetVarState(ScriptState state, byte guard) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Player2.firstCounter * -424584733;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Player2.secondCounter * -1662694263;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1407760221 * Player2.thirdCounter;
            Player2.firstCounter = -861497238;
            Player2.secondCounter = 1546917447;
            Player2.thirdCounter = -1119245557;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.anc(" + ')');
        }
    }

    /**
     * Only players in the updated list are searched, and client.sharedBuffer is skipped. Names
     * match case-insensitively, and only the first match is used.
     */
    public static void sendPlayerActionByName(int action, String name, int guard) {
        try {
            // Only players in the PlayerSync updated list are searched, so one present only in
            // client.players can't match.
            int count = 49142585 * PlayerSync.updatedCount;
            int[] indices = PlayerSync.updatedIndices;
            boolean found = false;

            for(int i = 0; i < count; ++i) {
                Player player = client.players[indices[i]];
                if (null != player && player != client.sharedBuffer && null != player.name && player.name.equalsIgnoreCase(name)) {
                    PacketType type = null;
                    // Only action codes 1, 4, 5, 6, 7 and 9 give a packet type. Any other code
                    // sends nothing, but found is still set, so no not-found message appears.
                    if (action == 1) {
                        type = PacketType.playerOption1;
                    } else if (action == 4) {
                        type = PacketType.playerOption4;
                    } else if (5 == action) {
                        type = PacketType.playerOption5;
                    } else if (6 == action) {
                        type = PacketType.playerOption6;
                    } else if (action == 7) {
                        type = PacketType.playerOption7;
                    } else if (9 == action) {
                        type = PacketType.playerOption9;
                    }

                    if (type != null) {
                        // Carries the matched player's slot index as a short, then a zero byte
                        // written with writeByteAdd.
                        OutgoingPacket packet = PacketBuilder.createBuffer(type, client.connection.cipher, -529542131);
                        packet.buffer.writeShort(indices[i], -1092216386);
                        packet.buffer.writeByteAdd(0, -545061884);
                        client.connection.queuePacket(packet, 31791935);
                    }

                    found = true;
                    break;
                }
            }

            // A null name never matches and shows up in the message as the text null.
            if (!found) {
                ObjectType.showMessage(4, Config2.playerNotFoundPrefix.get(Language.current, (byte) 0) + name, 1089665694);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.jp(" + ')');
        }
    }

    static final void runComponentScript(ScriptState state, int guard) {
        try {
            // Picks the secondary queue in debugMode and the primary one otherwise, and passes
            // that entry's node and source on.
            ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            EquipmentSet.applyMatchedMode(layer.node, layer.source, state, (byte)14);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.ig(" + ')');
        }
    }

    static final void invokeClientScript(ScriptState state, int guard) {
        try {
            int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            ClientState component = ComponentLookup.getComponent(componentId, -1013156304);
            // componentId >> 16 selects the cache entry from the id's upper 16 bits, so id
            // 0x00050003 uses cache[5]. A negative id gives a negative index and throws, which is
            // wrapped.
            SlotDispatcher.dispatch(component, ClientWorker.cache[componentId >> 16], state, (byte)-83);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.df(" + ')');
        }
    }
}
