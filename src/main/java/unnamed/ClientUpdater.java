/*
 * Serves the config cache's colorLevel setting as a float between 0 and 1 through every
 * FloatSource accessor. It also hosts static script operations that pop arguments from a
 * ScriptState's stacks and push results back. sendClientState is the outgoing sync step. It ticks
 * settings and two sync buffers, then sends queued input events, a throttled camera packet, a
 * focus packet when the strict flag changes, and a settings packet whenever settingsSynced is
 * false. resetPendingState here and the toggle op in ConfirmDialogAction clear settingsSynced, so
 * their changes go out on the next sendClientState call.
 */
package unnamed;

class ClientUpdater implements FloatSource
{

    /**
     * Owner passed in at construction; none of the accessors here read it.
     */
    final EffectManager effects;
    public static SharedResource sharedResource;
    /** The config archive's ContentIndex entries that scripts look up by id. */
    static ContentIndex sharedFrame;
    static int sharedCounter;

    /**
     * All five accessors return the same value, colorLevel divided by 255, so 255 gives 1.0 and
     * 128 gives about 0.502.
     */
    @Override
    public float getMin() {
        return ConfigDefinition.sharedCache.colorLevel.getValue(1330997626) / 255.0F;
    }

    @Override
    public float sample(byte dummy) {
        try {
            return ConfigDefinition.sharedCache.colorLevel.getValue(-53188122) / 255.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.p(" + ')');

        }
    }



    ClientUpdater(EffectManager owner) {
        this.effects = owner;
    }

    @Override
    public float getMax() {
        return ConfigDefinition.sharedCache.colorLevel.getValue(1178170289) / 255.0F;
    }

    @Override
    public float getAverage() {
        return ConfigDefinition.sharedCache.colorLevel.getValue(1812662776) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return ConfigDefinition.sharedCache.colorLevel.getValue(-100120415) / 255.0F;
    }

    /**
     * Returns an empty string when playerFlag is set or the node is null; otherwise it returns
     * category, falling back to label. For category "" and label "Guard" the result is "Guard";
     * for category null and label null it is null, so callers can receive null.
     */
    public static String pickDisplayName(EntityDef node, byte dummy) {
        try {
            if(client.playerFlag || node == null) {
                return "";
            }

            // the alternate name is only used when the primary one is empty and the alternate one is not
            return null != node.category && node.category.length() != 0 || node.label == null || node.label.length() <= 0?node.category:node.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.ab(" + ')');
        }
    }

    /**
     * Reads the current time from the shared time source with no conversion here.
     */
    static long getTimeMillis(byte dummy) {
        try {
            return CacheHolder.timeSource.now((byte) -37);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.ae(" + ')');
        }
    }

    /**
     * debugMode selects the secondary queue instead of the primary one; the chosen block's node
     * and source are handed to setPosition along with the script.
     */
    static final void runScriptOp(ScriptState script, short dummy) {
        try {
            ScriptBlock block = script.debugMode?script.secondaryQueue:script.primaryQueue;
            WorldLoader.setPosition(block.node, block.source, script, 1498988329);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.hy(" + ')');
        }
    }

    static final void resetPendingState(ScriptState script, int dummy) {
        try {
            // Pops one int and stores it as the pendingState setting.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pendingState, script.intStack[(script.stackPointer -= -244478321) * -1658466193], -1474992039);
            ClientUtil.refresh(-1574894554);
            // Clearing settingsSynced makes the next sendClientState send the settings packet
            // again.
            client.settingsSynced = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.anb(" + ')');
        }
    }

    static final void handleLocationClick(ScriptState script, int dummy) {
        try {
            // The popped int packs three fields: two bits from bit 28, fourteen bits from bit 14,
            // and the low fourteen bits. For (1<<28)|(3200<<14)|3100 the call receives 1, 3200 and
            // 3100.
            int packed = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            CollisionMap2 table = GlyphRenderer.getDefaultColorTable((byte) -68);
            // The view jumps only when a table exists and applyAtWithOutput reports success, using
            // entries 1 and 2 of the shared outputValues array passed in for output.
            if(table != null && table.applyAtWithOutput(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, FrameCounter.outputValues, -1462826994)) {
                MapScene.jumpTo(FrameCounter.outputValues[1], FrameCounter.outputValues[2]);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.ahq(" + ')');
        }
    }

    static final void lookupStringInTable(ScriptState script, byte dummy) {
        try {
            // The string argument is popped from the object stack; the two ints come from the int
            // stack.
            String text = (String)script.objectLocals[(script.counter -= 673486479) * 1858979951];
            script.stackPointer -= -488956642;
            // After the pointer moves down, the slot at the pointer holds the limit and the slot
            // above it holds the font archive id.
            int limit = script.intStack[script.stackPointer * -1658466193];
            int samplerId = script.intStack[1 + -1658466193 * script.stackPointer];
            Archive2 sampler = CountResolver.loadArchive(FontArchives.fonts, samplerId, 0, 250182351);
            // The measured result is pushed back onto the int stack in place of the popped ints.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = sampler.measure(text, limit, Settings.iconSprites, -1834194073);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.acc(" + ')');
        }
    }

    public static void sendClientState(int dummy) {
        try {
            // Settings and both sync buffers tick on every call, before any packet is built.
            Settings.tick(868037170);
            SyncTaskHub.positionBuffer.tick(516329979);
            SyncTaskHub.otherBuffer.tick(2320567);
            // Timed events go out as one inputEvents packet: a short count, then for each event a
            // flags byte and a three-byte time delta.
            if(2021435273 * client.timedEventCount > 0) {
                OutgoingPacket packet = PacketBuilder.create(PacketType.inputEvents, client.connection.cipher, 568863084);
                packet.buffer.writeShort(-504193500 * client.timedEventCount, -750956695);

                for(int index = 0; index < 2021435273 * client.timedEventCount; ++index) {
                    ValueSource2 input = client.timedEvents[index];
                    // Each delta is measured from the previous event's timestamp, because lastTick
                    // advances inside the loop. With lastTick at 990 and events at 1000 and 1020,
                    // the deltas are 10 and 20.
                    long delta = input.getTimestamp(-665096416) - -6934019114679984385L * SyncTaskHub.lastTick;
                    // Clamped to 16777215, the largest unsigned value three bytes can hold.
                    if(delta > 16777215L) {
                        delta = 16777215L;
                    }

                    SyncTaskHub.lastTick = input.getTimestamp(-1203610768) * -3535121134309351169L;
                    packet.buffer.writeByte(input.getFlags(2137137217), 1497950694);
                    packet.buffer.writeMedium((int)delta, (byte) -82);
                }

                client.connection.send(packet, 488840284);
            }

            // The cooldown counts down once per call and throttles camera packets.
            if(-422786161 * SyncTaskHub.cooldownTicks > 0) {
                SyncTaskHub.cooldownTicks -= 919991151;
            }

            int sentX;
            int sentY;
            // A camera packet needs both a pending move and an expired cooldown. Sending it
            // restarts the cooldown and clears cameraMoved, so later moves wait for the next
            // expiry.
            if(client.cameraMoved && -422786161 * SyncTaskHub.cooldownTicks <= 0) {
                SyncTaskHub.cooldownTicks = 1219953836;
                client.cameraMoved = false;
                if(6 == VarpCondition.tickCount * 387947611) {
                    // When the controller kind is ALTERNATE, the angles come from the controlled
                    // entity; any other kind sends 0 and 0.
                    if(PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE) {
                        SceneEntity entity = (SceneEntity)PlayerState.sharedContext.getControllerAlt(-1106347597);
                        sentX = GameConstants2.computeAngle(entity.transform, 1215976056) >> 3;
                        // The heading is shifted down by 3 and mirrored: a shifted heading of 1024
                        // gives (3072 - 1024) % 2048 = 0, and a shifted heading of 0 gives 1024.
                        sentY = (1024 * 3 - (AngleMath.getHeadingBits(entity.transform) >> 3)) % (1024 * 2);
                    } else {
                        sentX = 0;
                        sentY = 0;
                    }
                } else {
                    // Outside that tick state, the client's own pitch and yaw are sent, each
                    // shifted right by 3.
                    sentX = (int) client.cameraPitch >> 3;
                    sentY = (int)client.cameraYaw >> 3;
                }

                OutgoingPacket cameraPacket = PacketBuilder.create(PacketType.cameraPosition, client.connection.cipher, 1176862974);
                cameraPacket.buffer.writeShortLE(sentX, 1980979584);
                cameraPacket.buffer.writeShortAdd(sentY, -167774002);
                client.connection.send(cameraPacket, 1146980916);
            }

            // Focus is sent only on change. lastSentFlag remembers the last value sent, so an
            // unchanged strictMode sends nothing.
            if(SyncTaskHub.lastSentFlag != PacketRecord.strictMode) {
                SyncTaskHub.lastSentFlag = PacketRecord.strictMode;
                OutgoingPacket focusPacket = PacketBuilder.create(PacketType.focusChange, client.connection.cipher, -508439069);
                focusPacket.buffer.writeByte(PacketRecord.strictMode?1:0, 171458506);
                client.connection.send(focusPacket, -106384337);
            }

            if(!client.settingsSynced) {
                OutgoingPacket settingsPacket = PacketBuilder.create(PacketType.settings, client.connection.cipher, -1572402158);
                // placeholder length byte, patched once the settings are written
                settingsPacket.buffer.writeByte(0, 1871045641);
                // start is taken after the placeholder, so the patched length counts only the
                // settings bytes.
                int start = settingsPacket.buffer.position * -108120125;
                PacketBuffer settings = ConfigDefinition.sharedCache.writeState(1685066049);
                settingsPacket.buffer.writeBytes(settings.data, 0, settings.position * -108120125, -1337443338);
                // Passes the number of bytes written since start to writeLengthByte; 20 settings
                // bytes give 20.
                settingsPacket.buffer.writeLengthByte(settingsPacket.buffer.position * -108120125 - start, (byte) 15);
                client.connection.send(settingsPacket, 1185936626);
                // The flag is set only after sending, so the packet is not rebuilt on each call
                // until a setter clears the flag again.
                client.settingsSynced = true;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fu.u(" + ')');
        }
    }

}
