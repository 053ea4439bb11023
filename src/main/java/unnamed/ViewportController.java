/*
 * Holds an archive and a layer reference and answers its boolean queries by asking the archive
 * whether the owner's entry is loaded. It loads that entry into a Pixmap and draws it fitted to
 * the client's view area. setIndex or reset must run before a drawing method gets a true flag,
 * since drawing reads the canvas size. The static members are separate helpers sharing the same
 * error wrapping: script stack handlers, a chat sender that strips colour and effect prefixes into
 * a length-prefixed packet, a linked insertion, a cache clear, one movement step for an Actor, and
 * a number parse.
 */
package unnamed;

public class ViewportController implements ControlSurface {
    /**
     * Archive queried for load state and passed to FrameDefinition.loadCached; fixed at
     * construction.
     */
    final Archive config;
    /**
     * Image drawn by the fit methods; null until setIndex or reset loads it, and each load
     * replaces it.
     */
    Pixmap canvas;
    /**
     * Layer whose value, multiplied by a constant, is the entry id used by every archive query and
     * load here.
     */
    final LayerRef owner;

    @Override
    public boolean isPressed() {
        return this.config.isLoaded(221220849 * this.owner.value, 1807936032);
    }

    @Override
    public void setIndex(int index) {
        try {
            this.canvas = FrameDefinition.loadCached(this.config, this.owner.value * 221220849, 2048476068);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.p(" + ')');
        }
    }

    @Override
    public void setState(boolean enabled, int mode) {
        try {
            if (enabled) {
                // Fit the canvas into the viewport, keeping its aspect ratio
                int viewWidth = -958661803 * client.canvasWidth > client.viewportWidth * -257889199 ? -958661803 * client.canvasWidth : -257889199 * client.viewportWidth;
                // Each side of the target area is the larger of the client's canvas and viewport
                // sizes on that axis, so the area is never smaller than either.
                int viewHeight = -2060788219 * client.canvasHeight > -696918711 * client.viewportHeight ? client.canvasHeight * -2060788219 : client.viewportHeight * -696918711;
                int canvasWidth = this.canvas.getWidth();
                int canvasHeight = this.canvas.getHeight();
                int x = 0;
                int width = viewWidth;
                // First try full width with height scaled by the canvas ratio and centred
                // vertically. Example: area 800x600, canvas 400x200 gives height 200*800/400 = 400
                // and y = (600-400)/2 = 100.
                int height = canvasHeight * viewWidth / canvasWidth;
                int y = (viewHeight - height) / 2;
                // Too tall, so fit by height instead and centre horizontally. Example: canvas
                // 200x400 in 800x600 first gives 1600 > 600, then height 600, width 200*600/400 =
                // 300, x = (800-300)/2 = 250.
                if (height > viewHeight) {
                    y = 0;
                    height = viewHeight;
                    width = canvasWidth * viewHeight / canvasHeight;
                    x = (viewWidth - width) / 2;
                }

                // Integer division truncates, so the drawn size can fall a pixel short of the
                // exact ratio.
                this.canvas.drawScaled(x, y, width, height);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.d(" + ')');
        }
    }

    @Override
    public boolean matchesKey(byte key) {
        try {
            return this.config.isLoaded(this.owner.value * 221220849, 1903444978);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.a(" + ')');
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Fit the canvas into the viewport, keeping its aspect ratio
            int viewWidth = -958661803 * client.canvasWidth > -257889199 * client.viewportWidth ? -958661803 * client.canvasWidth : -257889199 * client.viewportWidth;
            int viewHeight = -2060788219 * client.canvasHeight > -696918711 * client.viewportHeight ? client.canvasHeight * -2060788219 : client.viewportHeight * -696918711;
            int canvasWidth = this.canvas.getWidth();
            int canvasHeight = this.canvas.getHeight();
            int x = 0;
            int width = viewWidth;
            int height = canvasHeight * viewWidth / canvasWidth;
            int y = (viewHeight - height) / 2;
            if (height > viewHeight) {
                y = 0;
                height = viewHeight;
                width = canvasWidth * viewHeight / canvasHeight;
                x = (viewWidth - width) / 2;
            }

            this.canvas.drawScaled(x, y, width, height);
        }
    }

    @Override
    public void setLocked(boolean locked) {
        if (locked) {
            // Fit the canvas into the viewport, keeping its aspect ratio
            int viewWidth = -958661803 * client.canvasWidth > -257889199 * client.viewportWidth ? -958661803 * client.canvasWidth : client.viewportWidth * -257889199;
            int viewHeight = -2060788219 * client.canvasHeight > -696918711 * client.viewportHeight ? client.canvasHeight * -2060788219 : client.viewportHeight * -696918711;
            int canvasWidth = this.canvas.getWidth();
            int canvasHeight = this.canvas.getHeight();
            int x = 0;
            int width = viewWidth;
            int height = canvasHeight * viewWidth / canvasWidth;
            int y = (viewHeight - height) / 2;
            if (height > viewHeight) {
                y = 0;
                height = viewHeight;
                width = canvasWidth * viewHeight / canvasHeight;
                x = (viewWidth - width) / 2;
            }

            this.canvas.drawScaled(x, y, width, height);
        }
    }

    @Override
    public void reset() {
        // Same load as setIndex, but exceptions from the load propagate unwrapped.
        this.canvas = FrameDefinition.loadCached(this.config, 221220849 * this.owner.value, 2130334851);
    }

    ViewportController(Archive config, LayerRef owner) {
        // Only stores the references; nothing is loaded, so canvas stays null until setIndex or
        // reset.
        try {
            this.config = config;
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.<init>(" + ')');
        }
    }

    @Override
    public boolean isHovered() {
        // Unwrapped variant of the shared load query.
        return this.config.isLoaded(221220849 * this.owner.value, 2026650968);
    }

    @Override
    public boolean isEnabled() {
        return this.config.isLoaded(this.owner.value * 221220849, 1996894497);
    }

    /**
     * Reads a component id from the int stack, looks up that component and the cache entry for the
     * id's upper 16 bits, and hands both with the script state to
     * Coordinate.applyBooleanFromStack.
     */
    static final void executeOpcode(ScriptState scriptState, int check) {
        try {
            // stackPointer is adjusted first and the scaled result is then used as the index;
            // every stack access in this class follows that pattern.
            int componentId = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            // componentId >> 16 keeps the upper bits, e.g. 0x00050003 selects cache slot 5; an
            // upper part outside cache throws and is wrapped.
            Coordinate.applyBooleanFromStack(ComponentLookup.getComponent(componentId, -1140844073), ClientWorker.cache[componentId >> 16], scriptState, (byte) 1);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.gg(" + ')');
        }
    }

    /**
     * Writes 1 to the int stack when the typeTable entry named by the read index has state 2, else
     * 0.
     */
    static final void compareState(ScriptState scriptState, byte check) {
        try {
            int index = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            // An index outside typeTable throws, and the error is wrapped.
            int state = client.typeTable[index].getState(-2134931695);
            int result = state == 2 ? 1 : 0;
            // The two stackPointer adjustments cancel, so the pointer ends where it started and
            // the result is stored one below its scaled value.
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.aba(" + ')');
        }
    }

    static final void dispatchCommand(ScriptState scriptState, byte check) {
        try {
            // Takes the message text from objectLocals, adjusting counter before indexing just as
            // the int stack accesses do.
            String text = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            // When modeLevel is 0 and chat is either restricted without permission or locked, the
            // message is dropped with no packet and no error.
            if (0 == -2009623703 * client.modeLevel && (client.chatRestricted && !client.chatPermitted || client.chatLocked)) {
                return;
            }

            // Strip an optional colour prefix, then an optional effect prefix
            String lower = text.toLowerCase();
            // Colour 0 means either prefix 0 matched, which strips it, or nothing matched, which
            // leaves the text whole.
            byte colour = 0;
            // The first matching prefix in this chain wins, so if one prefix begins with another,
            // the earlier one is taken. Matching uses the lower-cased copy, while the cut applies
            // to the original text and keeps the message's own case.
            if (lower.startsWith(Config2.colourPrefix0.get(Language.current, (byte) 0))) {
                colour = 0;
                text = text.substring(Config2.colourPrefix0.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix1.get(Language.current, (byte) 0))) {
                colour = 1;
                text = text.substring(Config2.colourPrefix1.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix2.get(Language.current, (byte) 0))) {
                colour = 2;
                text = text.substring(Config2.colourPrefix2.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix3.get(Language.current, (byte) 0))) {
                colour = 3;
                text = text.substring(Config2.colourPrefix3.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix4.get(Language.current, (byte) 0))) {
                colour = 4;
                text = text.substring(Config2.colourPrefix4.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix5.get(Language.current, (byte) 0))) {
                colour = 5;
                text = text.substring(Config2.colourPrefix5.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix6.get(Language.current, (byte) 0))) {
                colour = 6;
                text = text.substring(Config2.colourPrefix6.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix7.get(Language.current, (byte) 0))) {
                colour = 7;
                text = text.substring(Config2.colourPrefix7.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix8.get(Language.current, (byte) 0))) {
                colour = 8;
                text = text.substring(Config2.colourPrefix8.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix9.get(Language.current, (byte) 0))) {
                colour = 9;
                text = text.substring(Config2.colourPrefix9.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix10.get(Language.current, (byte) 0))) {
                colour = 10;
                text = text.substring(Config2.colourPrefix10.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.colourPrefix11.get(Language.current, (byte) 0))) {
                colour = 11;
                text = text.substring(Config2.colourPrefix11.get(Language.current, (byte) 0).length());
            } else if (Language.current != Language.DEFAULT) {
                if (lower.startsWith(Config2.colourPrefix0.get(Language.DEFAULT, (byte) 0))) {
                    colour = 0;
                    text = text.substring(Config2.colourPrefix0.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix1.get(Language.DEFAULT, (byte) 0))) {
                    colour = 1;
                    text = text.substring(Config2.colourPrefix1.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix2.get(Language.DEFAULT, (byte) 0))) {
                    colour = 2;
                    text = text.substring(Config2.colourPrefix2.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix3.get(Language.DEFAULT, (byte) 0))) {
                    colour = 3;
                    text = text.substring(Config2.colourPrefix3.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix4.get(Language.DEFAULT, (byte) 0))) {
                    colour = 4;
                    text = text.substring(Config2.colourPrefix4.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix5.get(Language.DEFAULT, (byte) 0))) {
                    colour = 5;
                    text = text.substring(Config2.colourPrefix5.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix6.get(Language.DEFAULT, (byte) 0))) {
                    colour = 6;
                    text = text.substring(Config2.colourPrefix6.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix7.get(Language.DEFAULT, (byte) 0))) {
                    colour = 7;
                    text = text.substring(Config2.colourPrefix7.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix8.get(Language.DEFAULT, (byte) 0))) {
                    colour = 8;
                    text = text.substring(Config2.colourPrefix8.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix9.get(Language.DEFAULT, (byte) 0))) {
                    colour = 9;
                    text = text.substring(Config2.colourPrefix9.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix10.get(Language.DEFAULT, (byte) 0))) {
                    colour = 10;
                    text = text.substring(Config2.colourPrefix10.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.colourPrefix11.get(Language.DEFAULT, (byte) 0))) {
                    colour = 11;
                    text = text.substring(Config2.colourPrefix11.get(Language.DEFAULT, (byte) 0).length());
                }
            }

            // Recomputed because a colour prefix may have been cut. Effect prefixes are sought
            // only after that, so text with an effect prefix before a colour prefix keeps the
            // colour prefix in the message.
            lower = text.toLowerCase();
            // No match leaves effect 0; matched codes run 1 to 5.
            byte effect = 0;
            if (lower.startsWith(Config2.effectPrefix1.get(Language.current, (byte) 0))) {
                effect = 1;
                text = text.substring(Config2.effectPrefix1.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.effectPrefix2.get(Language.current, (byte) 0))) {
                effect = 2;
                text = text.substring(Config2.effectPrefix2.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.effectPrefix3.get(Language.current, (byte) 0))) {
                effect = 3;
                text = text.substring(Config2.effectPrefix3.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.effectPrefix4.get(Language.current, (byte) 0))) {
                effect = 4;
                text = text.substring(Config2.effectPrefix4.get(Language.current, (byte) 0).length());
            } else if (lower.startsWith(Config2.effectPrefix5.get(Language.current, (byte) 0))) {
                effect = 5;
                text = text.substring(Config2.effectPrefix5.get(Language.current, (byte) 0).length());
            } else if (Language.current != Language.DEFAULT) {
                if (lower.startsWith(Config2.effectPrefix1.get(Language.DEFAULT, (byte) 0))) {
                    effect = 1;
                    text = text.substring(Config2.effectPrefix1.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.effectPrefix2.get(Language.DEFAULT, (byte) 0))) {
                    effect = 2;
                    text = text.substring(Config2.effectPrefix2.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.effectPrefix3.get(Language.DEFAULT, (byte) 0))) {
                    effect = 3;
                    text = text.substring(Config2.effectPrefix3.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.effectPrefix4.get(Language.DEFAULT, (byte) 0))) {
                    effect = 4;
                    text = text.substring(Config2.effectPrefix4.get(Language.DEFAULT, (byte) 0).length());
                } else if (lower.startsWith(Config2.effectPrefix5.get(Language.DEFAULT, (byte) 0))) {
                    effect = 5;
                    text = text.substring(Config2.effectPrefix5.get(Language.DEFAULT, (byte) 0).length());
                }
            }

            // The connection's cipher goes to the packet builder and the finished packet goes back
            // to this connection.
            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.chatMessage, connection.cipher, -702974335);
            // Placeholder size byte, filled in once the payload is written
            packet.buffer.writeByte(0, 1169746660);
            // start is the position just after the size byte, so the later difference counts
            // colour, effect and the written text, not the size byte; text written as 6 bytes
            // gives 1 + 1 + 6 = 8.
            int start = -108120125 * packet.buffer.position;
            packet.buffer.writeByte(colour, 816062817);
            packet.buffer.writeByte(effect, 425872931);
            ScriptOps6.writeString(packet.buffer, text, 1477466274);
            // Must run after every payload write, or the recorded size falls short of the bytes
            // actually written.
            packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - start, (byte) 119);
            connection.enqueuePacket(packet, 238136573);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.aeb(" + ')');
        }
    }

    /**
     * Moves node to sit directly after after; a node still linked elsewhere is unlinked first so
     * its old neighbours stay joined. The relink reads after's old next, which must be non-null.
     * Example: A followed by B becomes A, node, B.
     */
    public static void linkNode(LinkedNode3 node, LinkedNode3 after, int check) {
        try {
            if (null != node.prev) {
                node.unlink(258185292);
            }

            // node's own links are set first because the two neighbour updates go through
            // node.prev and node.next.
            node.prev = after;
            node.next = after.next;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.i(" + ')');
        }
    }

    /**
     * Empties CacheRegistry; a runtime failure is rethrown wrapped.
     */
    public static void clearCache(int check) {
        try {
            CacheRegistry.clear();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.d(" + ')');
        }
    }

    /**
     * Moves actor one step per call towards the last entry of its path queue, index tickCounter -
     * 1 after the counter's multiplier. Early exits reset ScriptEngine.bufferSize to the normal
     * code and OpcodeHelper.lastDelta to 0; when instant is false a far target is jumped to
     * directly.
     */
    static final void walkTowards(Actor actor, boolean instant, int check) {
        try {
            ObjectDefinition4 config = actor.getConfig((short) 32217);
            // An empty queue means nothing to walk: idleTimer and the shared movement outputs are
            // cleared.
            if (0 == actor.tickCounter * 1244747557) {
                actor.idleTimer = 0;
                ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                OpcodeHelper.lastDelta = 0;
                return;
            } else if (actor.movementHandler.isActive() && !actor.movementHandler.hasDelay(-219175070)) {
                LocDefinition definition = actor.movementHandler.getSequenceRef((byte) -128);
                if (-215514975 * actor.pathCounter > 0 && definition.cacheC * 1989836141 == 0) {
                    actor.idleTimer -= 1880719493;
                    ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                    OpcodeHelper.lastDelta = 0;
                    return;
                }

                if (actor.pathCounter * -215514975 <= 0 && 934561905 * definition.cacheB == 0) {
                    actor.idleTimer -= 1880719493;
                    ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                    OpcodeHelper.lastDelta = 0;
                    return;
                }
            }

            // The same hold-in-place test runs for each part slot with a sprite, a delayed
            // animator and an interactive object type with a model colour, using that colour's
            // LocDefinition; the first one that holds stops the walk.
            for (int slot = 0; slot < actor.partSlots.length; ++slot) {
                if (actor.partSlots[slot].spriteId * 180471803 != -1 && actor.partSlots[slot].animator.hasDelay(-620344357)) {
                    SceneObjectType objectType = ImageSpec.resourceLoader.get(180471803 * actor.partSlots[slot].spriteId, 793537096);
                    if (objectType.interactive && objectType.modelColor * -1954934127 != -1) {
                        LocDefinition definition = SceneRenderer.sharedHandle.loadEntry(objectType.modelColor * -1954934127, (byte) 23);
                        if (actor.pathCounter * -215514975 > 0 && definition.cacheC * 1989836141 == 0) {
                            actor.idleTimer -= 1880719493;
                            ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                            OpcodeHelper.lastDelta = 0;
                            return;
                        }

                        if (actor.pathCounter * -215514975 <= 0 && 934561905 * definition.cacheB == 0) {
                            actor.idleTimer -= 1880719493;
                            ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                            OpcodeHelper.lastDelta = 0;
                            return;
                        }
                    }
                }
            }

            // Works on a copy from Vector3.obtainCopy, handed back with recycle on both normal
            // exits below, so the actor only moves through setPosition or teleportTo.
            Vector3 position = Vector3.obtainCopy(actor.getTransform().vector);
            // Casts truncate the float position; these starting values decide the direction for
            // the whole call, even after position changes.
            int currentX = (int) position.vx;
            int currentZ = (int) position.vz;
            // Target is the tile index times 512 plus the size code times 256, e.g. tile 10 with
            // size code 1 gives 5376.
            int targetX = actor.pathX[1244747557 * actor.tickCounter - 1] * 512 + actor.getSizeCode((byte) 1) * 256;
            int targetZ = actor.pathY[1244747557 * actor.tickCounter - 1] * 512 + actor.getSizeCode((byte) 1) * 256;
            // Each of the eight directions towards the target passes its own value to faceTarget;
            // when both coordinates already match, faceTarget is not called.
            if (currentX < targetX) {
                if (currentZ < targetZ) {
                    actor.faceTarget(10240, -1683602366);
                } else if (currentZ > targetZ) {
                    actor.faceTarget(14336, 1941695083);
                } else {
                    actor.faceTarget(12288, -55350835);
                }
            } else if (currentX > targetX) {
                if (currentZ < targetZ) {
                    actor.faceTarget(6144, 1383497327);
                } else if (currentZ > targetZ) {
                    actor.faceTarget(2048, 1539979544);
                } else {
                    actor.faceTarget(4096, -499707955);
                }
            } else if (currentZ < targetZ) {
                actor.faceTarget(8192, 1477203003);
            } else if (currentZ > targetZ) {
                actor.faceTarget(0, -451149003);
            }

            // Movement type of the current entry, compared below with the AttackStyle fast and
            // slow codes.
            byte moveType = actor.queueFlags[actor.tickCounter * 1244747557 - 1];
            // Targets more than 1024 units away are reached in one jump
            if (!instant && (targetX - currentX > 1024 || targetX - currentX < -1024 || targetZ - currentZ > 1024 || targetZ - currentZ < -1024)) {
                // After the jump, the same counter updates are made as when a normal step reaches
                // its target, and the movement outputs are reset.
                actor.teleportTo(targetX, position.vy, targetZ);
                actor.faceTowardsFlagged(actor.facingAngle * 921949355, false, (byte) 0);
                actor.tickCounter -= -1351947091;
                if (actor.pathCounter * -215514975 > 0) {
                    actor.pathCounter -= -250977439;
                }

                ScriptEngine.bufferSize = 64929555 * AttackStyle.normal.code;
                OpcodeHelper.lastDelta = 0;
                position.recycle();
            } else {
                // Base speed is 16 units per call; later checks override earlier ones, so the last
                // matching rule decides.
                int speed = 16;
                boolean smooth = true;
                // Only NPCs can turn smooth walking off; every other actor uses the smooth
                // thresholds.
                if (actor instanceof NpcEntity) {
                    smooth = ((NpcEntity) actor).definition.smoothWalk;
                }

                if (smooth) {
                    // Turning without an animation, while facingTarget is non-zero, slows the step
                    // to 8.
                    if (actor.facingAngle * 921949355 - actor.facingInterp.position * 477269945 != 0 && actor.animationId * -366885177 == -1 && actor.facingTarget * -1360146959 != 0) {
                        speed = 8;
                    }

                    // With smooth walking a queue longer than 2 gives 24 and longer than 3 gives
                    // 32; instant keeps the base or turning speed.
                    if (!instant && actor.tickCounter * 1244747557 > 2) {
                        speed = 24;
                    }

                    if (!instant && actor.tickCounter * 1244747557 > 3) {
                        speed = 32;
                    }
                } else {
                    // Non-smooth walkers reach 24 and 32 one queue entry earlier.
                    if (!instant && actor.tickCounter * 1244747557 > 1) {
                        speed = 24;
                    }

                    if (!instant && actor.tickCounter * 1244747557 > 2) {
                        speed = 32;
                    }
                }

                // A positive idleTimer with more than one queued entry forces 32 and adjusts the
                // timer, overriding the values above.
                if (1700890547 * actor.idleTimer > 0 && actor.tickCounter * 1244747557 > 1) {
                    speed = 32;
                    actor.idleTimer -= -1880719493;
                }

                // Fast doubles and slow halves the chosen speed, e.g. 32 becomes 64 or 16.
                if (AttackStyle.fast.code == moveType) {
                    speed <<= 1;
                } else if (moveType == AttackStyle.slow.code) {
                    speed >>= 1;
                }

                // Accelerate or brake towards the target speed
                if (-1 != -854634803 * config.zoom) {
                    // pathSteps holds speed shifted left 9 bits, so a speed of 32 gives maxSpeed
                    // 16384 and a stored 8192 later yields speed 16.
                    int maxSpeed = speed << 9;
                    int speedSquared;
                    int dx;
                    int dz;
                    // On the last queued entry, the squared current speed is weighed against the
                    // remaining distance, both in the shifted units.
                    if (actor.tickCounter * 1244747557 == 1) {
                        speedSquared = actor.pathSteps * -2109509487 * (actor.pathSteps * -2109509487);
                        dx = ((int) position.vx > targetX ? (int) position.vx - targetX : targetX - (int) position.vx) << 9;
                        dz = ((int) position.vz > targetZ ? (int) position.vz - targetZ : targetZ - (int) position.vz) << 9;
                        // Remaining distance is the larger of the two axis gaps.
                        int distance = dx > dz ? dx : dz;
                        // Far too fast for the distance halves the speed at once; fast enough to
                        // overshoot brakes by config.zoom; otherwise it accelerates by config.zoom
                        // up to maxSpeed.
                        if (speedSquared > -1709269606 * config.zoom * distance) {
                            actor.pathSteps = -2094116751 * (actor.pathSteps * -2109509487 / 2);
                        } else if (speedSquared / 2 > distance) {
                            actor.pathSteps -= config.zoom * 1547163773;
                            if (actor.pathSteps * -2109509487 < 0) {
                                actor.pathSteps = 0;
                            }
                        } else if (actor.pathSteps * -2109509487 < maxSpeed) {
                            actor.pathSteps += config.zoom * 1547163773;
                            if (actor.pathSteps * -2109509487 > maxSpeed) {
                                actor.pathSteps = -2094116751 * maxSpeed;
                            }
                        }
                    } else if (actor.pathSteps * -2109509487 < maxSpeed) {
                        actor.pathSteps += config.zoom * 1547163773;
                        if (actor.pathSteps * -2109509487 > maxSpeed) {
                            actor.pathSteps = -2094116751 * maxSpeed;
                        }
                    } else if (actor.pathSteps * -2109509487 > 0) {
                        actor.pathSteps -= config.zoom * 1547163773;
                        if (actor.pathSteps * -2109509487 < 0) {
                            actor.pathSteps = 0;
                        }
                    }

                    // Back to whole units, at least 1 so a small stored value still moves: a
                    // stored 300 shifts to 0 and becomes 1.
                    speed = actor.pathSteps * -2109509487 >> 9;
                    if (speed < 1) {
                        speed = 1;
                    }
                }

                // lastDelta is rebuilt each step as flags of the axis moves: +x 4, -x 8, +z 1, -z
                // 2, e.g. moving +x and -z gives 6.
                OpcodeHelper.lastDelta = 0;
                // Already at the target: no move, and the normal code is reported.
                if (currentX == targetX && currentZ == targetZ) {
                    ScriptEngine.bufferSize = AttackStyle.normal.code * 64929555;
                } else {
                    if (currentX < targetX) {
                        position.vx += (float) speed;
                        OpcodeHelper.lastDelta = -1388454683 * (1168670957 * OpcodeHelper.lastDelta | 4);
                        // Clamped so a step never overshoots: from 5360 towards 5376 at speed 32,
                        // x lands on 5376, not 5392.
                        if (position.vx > (float) targetX) {
                            position.vx = targetX;
                        }
                    } else if (currentX > targetX) {
                        position.vx -= (float) speed;
                        OpcodeHelper.lastDelta = -1388454683 * (1168670957 * OpcodeHelper.lastDelta | 8);
                        if (position.vx < (float) targetX) {
                            position.vx = targetX;
                        }
                    }

                    if (currentZ < targetZ) {
                        position.vz += (float) speed;
                        OpcodeHelper.lastDelta = -1388454683 * (1168670957 * OpcodeHelper.lastDelta | 1);
                        if (position.vz > (float) targetZ) {
                            position.vz = targetZ;
                        }
                    } else if (currentZ > targetZ) {
                        position.vz -= (float) speed;
                        OpcodeHelper.lastDelta = -1388454683 * (1168670957 * OpcodeHelper.lastDelta | 2);
                        if (position.vz < (float) targetZ) {
                            position.vz = targetZ;
                        }
                    }

                    actor.setPosition(position);
                    // Speeds of 32 or more report the fast code whatever moveType was; slower
                    // steps report moveType itself.
                    if (speed >= 32) {
                        ScriptEngine.bufferSize = AttackStyle.fast.code * 64929555;
                    } else {
                        ScriptEngine.bufferSize = 64929555 * moveType;
                    }
                }

                // Arrival is checked on the moved position, so the step that reaches the target
                // also advances the queue in the same call.
                if (targetX == (int) position.vx && targetZ == (int) position.vz) {
                    actor.tickCounter -= -1351947091;
                    if (actor.pathCounter * -215514975 > 0) {
                        actor.pathCounter -= -250977439;
                    }
                }

                position.recycle();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.hj(" + ')');
        }
    }

    /**
     * Writes 1 if client.cameraLock equals the team of the script's menuState, cast to Player,
     * else 0; a non-Player menuState throws on the cast and the error is wrapped.
     */
    static final void checkSlotMatch(ScriptState scriptState, int check) {
        try {
            int matches = client.cameraLock * 1723294403 == ((Player) scriptState.menuState).getTeam(-998440613) ? 1 : 0;
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = matches;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.avf(" + ')');
        }
    }

    /**
     * Finds the FieldCodec at the seed slot of the rule set and picks handles or nameMap by
     * whether branchStack at that slot is 0. It looks up the codec's owner there and writes one
     * int from the int stack through that handler.
     */
    static final void invokeCallback(ScriptState scriptState, int check) throws LoadException {
        try {
            FieldCodec codec = (FieldCodec) scriptState.ruleSet.objectValues[scriptState.seed * -1802477309];
            Object handler;
            if (scriptState.branchStack[scriptState.seed * -1802477309] == 0) {
                handler = scriptState.handles.get(codec.decodedValue.owner);
            } else {
                handler = scriptState.nameMap.get(codec.decodedValue.owner);
            }

            // The handler found must be a StorageAccess; otherwise the cast throws and is wrapped.
            StorageAccess store = (StorageAccess) handler;
            int val = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            store.writeArray(codec, val, 2086376135);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.as(" + ')');
        }
    }

    /**
     * Returns ClientUtil.parseRadixInt's result for sequence from start, with its boolean argument
     * set to true.
     */
    public static int indexOfFrom(CharSequence sequence, int start, byte check) {
        try {
            boolean flag = true;
            return ClientUtil.parseRadixInt(sequence, start, flag, 978179539);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ih.e(" + ')');
        }
    }
}
