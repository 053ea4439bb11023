/*
 * Computes a camera-distance fade factor for an animated object and holds static helpers for
 * script stacks and component packets. Each of the four listener callbacks reads the origin and
 * two ranges from the Animator and the camera offset from the owning EffectManager, then writes
 * one factor into both output slots. The helpers change a ScriptState's stacks or queue packets on
 * client.connection. Each helper rethrows a RuntimeException through ErrorWrapper with a fixed
 * tag.
 */
package unnamed;

class RangeFadeEffect implements Listener {
    /**
     * Source of the camera offset; assigned only by the constructor.
     */
    final EffectManager outer;
    static Pixmap sharedState;

    @Override
    public void apply(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)34);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(-476267512);
        Vector3 delta = Vector3.differenceOf(origin, this.outer.getCameraOffsetB(1947489055));
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        }

        // full inside the inner range, fading linearly to zero at the outer range
        if (distance <= innerRange) {
            falloff = 1.0F;
        } else {
            // Example: innerRange 2, outerRange 6, distance 3 gives 1 - (1/4)*1 = 0.75, and
            // distance 8 gives -0.5, which is clamped to 0. With equal ranges, 1/0 is infinite and
            // any distance past innerRange clamps to 0.
            float scaled = 1.0F - 1.0F / (outerRange - innerRange) * (distance - innerRange);
            if (scaled < 0.0 || scaled > 1.0) {
                scaled = Math.min(Math.max(scaled, 0.0F), 1.0F);
            }
            falloff = scaled;
        }
        output[0] = falloff;
        output[1] = falloff;
    }

    /**
     * Same fade as apply; among these callbacks, only this one wraps a RuntimeException through
     * ErrorWrapper.
     */
    @Override
    public void process(Object target, float[] output, Object[] args, int flags) {
        try {
            Animator animator = (Animator)target;
            Vector3 origin = animator.getModel((byte)81);
            float innerRange = animator.getAlpha(921857290);
            float outerRange = animator.getSpeed(389109227);
            Vector3 delta = Vector3.differenceOf(origin, this.outer.getCameraOffsetB(1196578863));
            float falloff = 0.0F;
            float distance = delta.length();
            if (distance >= outerRange) {
                ;
            }

            if (distance <= innerRange) {
                falloff = 1.0F;
            } else {
                float scaled = 1.0F - 1.0F / (outerRange - innerRange) * (distance - innerRange);
                if (scaled < 0.0 || scaled > 1.0) {
                    scaled = Math.min(Math.max(scaled, 0.0F), 1.0F);
                }
                falloff = scaled;
            }
            output[0] = falloff;
            output[1] = falloff;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.p(" + ')');
        }
    }

    /**
     * args is never read here, so it may be empty.
     */
    @Override
    public void decode(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)107);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(-826684542);
        Vector3 delta = Vector3.differenceOf(origin, this.outer.getCameraOffsetB(1368760245));
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        }

        if (distance <= innerRange) {
            falloff = 1.0F;
        } else {
            float scaled = 1.0F - 1.0F / (outerRange - innerRange) * (distance - innerRange);
            if (scaled < 0.0 || scaled > 1.0) {
                scaled = Math.min(Math.max(scaled, 0.0F), 1.0F);
            }
            falloff = scaled;
        }
        output[0] = falloff;
        output[1] = falloff;
    }

    RangeFadeEffect(EffectManager manager) {
        this.outer = manager;
    }

    /**
     * Fourth copy of the fade; edit all four callbacks together so they agree.
     */
    @Override
    public void accumulate(Object target, float[] output, Object[] args) {
        Animator animator = (Animator)target;
        Vector3 origin = animator.getModel((byte)103);
        float innerRange = animator.getAlpha(921857290);
        float outerRange = animator.getSpeed(-243868591);
        Vector3 delta = Vector3.differenceOf(origin, this.outer.getCameraOffsetB(2106246703));
        float falloff = 0.0F;
        float distance = delta.length();
        if (distance >= outerRange) {
            ;
        }

        if (distance <= innerRange) {
            falloff = 1.0F;
        } else {
            float scaled = 1.0F - 1.0F / (outerRange - innerRange) * (distance - innerRange);
            if (scaled < 0.0 || scaled > 1.0) {
                scaled = Math.min(Math.max(scaled, 0.0F), 1.0F);
            }
            falloff = scaled;
        }
        output[0] = falloff;
        output[1] = falloff;
    }

    /**
     * Pops the long stack into a long local whose index is read from branchStack at the slot
     * derived from seed. depth is updated before it indexes longStack.
     */
    static final void storeStackObject(ScriptState state, int guard) {
        try {
            state.longLocals[state.branchStack[state.seed * -1802477309]] = state.longStack[(state.depth -= 1842016777) * -2115617735];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.ao(" + ')');
        }
    }

    static final void applyComponentAction(ScriptState state, int guard) {
        try {
            ClientState node = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            // One adjustment pops two ints: the key at the lower slot and the value just above it.
            state.stackPointer -= -488956642;
            int key = state.intStack[state.stackPointer * -1658466193];
            int value = state.intStack[1 + state.stackPointer * -1658466193];
            // When the popped value equals the scaled value loaded for the key, the attribute is
            // removed instead of stored. If that loaded value is 5, popping 5 removes the key and
            // popping 7 sets it to 7.
            if (926133733 * StreamLoader.sharedLoader.loadEntryFlagged(key, -449619928).value == value) {
                node.removeAttribute(key, -379116861);
            } else {
                node.setAttributeIntSized(key, value, 1256454460);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.gd(" + ')');
        }
    }

    static final void pushTargetFlag(ScriptState state, byte guard) {
        try {
            // Pushes 1 and points eventHandler at the login session when one exists; otherwise
            // pushes 0 and leaves eventHandler unchanged.
            if (ClientStateHandler.loginSession != null) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
                state.eventHandler = ClientStateHandler.loginSession;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.aau(" + ')');
        }
    }

    static void sendObjectPacket(ClientState component, int guard) {
        try {
            if (!client.targetModeActive) {
                return;
            } else {
                if (component.targetArgs != null) {
                    // The scaled activeItem is the child index, so -1 picks the component itself.
                    // A script frame is queued only when targetArgs exists and the lookup
                    // succeeds, but the packet is sent either way.
                    ClientState selected = BoxHitFalloffEffect.getChildComponent(SceneBase2.objectCount * 1007365709, client.activeItem * -1525745155, (byte)95);
                    if (null != selected) {
                        ScriptFrame frame = new ScriptFrame();
                        frame.argsStack = component;
                        frame.localsStack = selected;
                        frame.stack = component.targetArgs;
                        ObjectTable.requestLoad(frame, 1974130827);
                    }
                }

                // Field order and write variants fix the layout: item, object count, spell, then
                // the component's uniqueSeed, recolorHashSeed and lodLevel.
                OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.targetOnComponent, client.connection.cipher, -1146601506);
                packet.buffer.writeShort(client.activeItem * -1525745155, -1123369324);
                packet.buffer.writeIntOrdered(1007365709 * SceneBase2.objectCount, 649186107);
                packet.buffer.writeShort(-1270826421 * client.activeSpell, -1035260474);
                packet.buffer.writeIntReordered(635282719 * component.uniqueSeed, 603873964);
                packet.buffer.writeShortOffset(component.recolorHashSeed * -757604573, 1088122402);
                packet.buffer.writeShort(component.lodLevel * 1282559741, -600791612);
                client.connection.queuePacket(packet, 1223516950);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.jo(" + ')');
        }
    }

    static final void setLocationFromStack(ClientState component, ItemContainer container, ScriptState state, int guard) {
        try {
            // Pops two ints: the lower goes to clipX, the one above to varIndex.
            state.stackPointer -= -488956642;
            component.clipX = 987903571 * state.intStack[state.stackPointer * -1658466193];
            component.varIndex = -1698843517 * state.intStack[-1658466193 * state.stackPointer + 1];
            // Runs after both fields are set; input goes to the container only when the scaled
            // layoutType is 0.
            Helper.invalidate(component, -142360485);
            if (component.layoutType * 220203135 == 0) {
                byte mode = 54;
                SceneEntity.forwardInput(container, component, false, mode);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "et.fp(" + ')');
        }
    }
}
