/*
 * Runs the per-tick client-to-server sync. It ticks the settings and both buffers, then queues
 * packets for timed events, for the camera angle when it moved and the cooldown has run out, for
 * the strict-mode flag when it changed, and for shared cache state once. lastTick, lastSentFlag
 * and cooldownTicks carry state from one call to the next, and resetSyncState puts the first two
 * back to their starting values. The two update methods follow the same steps. Other members drain
 * a locked task queue, register refresh listeners and implement script ops.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class SyncTaskHub {

    /**
     * The strict-mode value last sent. It starts true, so a packet is first sent only when
     * strictMode differs from true.
     */
    static boolean lastSentFlag;
    /**
     * Read through a multiplier. It counts down once per update while positive and blocks camera
     * packets until it reaches zero or below.
     */
    static int cooldownTicks;
    static final WidgetUpdater positionBuffer;
    static final StateBuffer otherBuffer;
    /**
     * The timestamp of the last event sent, read through a multiplier. Each new delay is measured
     * from it.
     */
    static long lastTick;
    /**
     * Also serves as its own lock in drainPendingTasks.
     */
    static Queue pendingTasks;

    /**
     * All three buffers are ticked before any packet is queued. Each packet type below is built
     * and enqueued independently, and any of them can be skipped on a given tick.
     */
    public static void sendPlayerUpdate() {
        Settings.tick(-500491202);
        SyncTaskHub.positionBuffer.tick(-1658237206);
        otherBuffer.tick(1707410376);
        if(2021435273 * client.timedEventCount > 0) {
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.TIMED_EVENTS, client.connection.cipher, -1198062231);
            packet.buffer.writeShortQ(-504193500 * client.timedEventCount, -689341237);

            for(int index = 0; index < 2021435273 * client.timedEventCount; ++index) {
                ValueSource2 event = client.timedEvents[index];
                // delay since the previous event, clamped to 24 bits
                long delay = event.getTimestamp(-1836429448) - -6934019114679984385L * lastTick;
                // For example, a gap of 20,000,000 is sent as 16,777,215, the largest value a
                // 3-byte medium can hold.
                if(delay > 16777215L) {
                    delay = 16777215L;
                }

                // Updated once per event, so each delay is measured from the event before it, and
                // the first from the last event of the previous call.
                lastTick = -3535121134309351169L * event.getTimestamp(223792705);
                packet.buffer.writeByte(event.getFlags(2123310110), 1176398611);
                packet.buffer.writeMedium((int)delay, (byte)-13);
            }

            client.connection.enqueuePacket(packet, 1729185309);
        }

        if(-422786161 * cooldownTicks > 0) {
            cooldownTicks -= 919991151;
        }

        int pitch;
        int yaw;
        // A move during the cooldown stays pending because cameraMoved is cleared only when the
        // packet is built.
        if(client.cameraMoved && -422786161 * cooldownTicks <= 0) {
            cooldownTicks = 1219953836;
            client.cameraMoved = false;
            // In mode 6 the angles come from the controlled entity. When the controller is not
            // ALTERNATE, zeros are sent.
            if(6 == VarpCondition.tickCount * 387947611) {
                if(PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE) {
                    SceneEntity entity = (SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597);
                    pitch = GameConstants2.computeAngle(entity.transform, -1322862079) >> 3;
                    yaw = 1024;
                    int shifted = 3 * yaw - (AngleMath.getHeadingBits(entity.transform) >> 3);
                    // With h the heading shifted right by 3, this is (3072 - h) % 2048. For
                    // example, h = 0 gives 1024 and h = 1024 gives 0. An h above 3072 gives a
                    // negative result, because Java's % keeps the sign.
                    yaw = shifted % (yaw * 2);
                } else {
                    pitch = 0;
                    yaw = 0;
                }
            } else {
                // In other modes the free camera angles are divided by 8 through the shift.
                pitch = (int)client.cameraPitch >> 3;
                yaw = (int)client.cameraYaw >> 3;
            }

            OutgoingPacket cameraPacket = PacketBuilder.createBuffer(PacketType.CAMERA_ANGLE, client.connection.cipher, -932958553);
            cameraPacket.buffer.writeShortLECopy(pitch, -1039030649);
            cameraPacket.buffer.writeShortAdd(yaw, 1864764566);
            client.connection.enqueuePacket(cameraPacket, 362975663);
        }

        if(lastSentFlag != PacketRecord.strictMode) {
            lastSentFlag = PacketRecord.strictMode;
            OutgoingPacket flagPacket = PacketBuilder.createBuffer(PacketType.STRICT_MODE, client.connection.cipher, -857661457);
            flagPacket.buffer.writeByte(PacketRecord.strictMode?1:0, 1385257647);
            client.connection.enqueuePacket(flagPacket, 1860621211);
        }

        // Sent once: the flag set at the end blocks later sends for as long as it stays true.
        if(!client.cacheDataSent) {
            OutgoingPacket dataPacket = PacketBuilder.createBuffer(PacketType.SHARED_CACHE_DATA, client.connection.cipher, -1345283777);
            dataPacket.buffer.writeByte(0, 1227715786);
            // Captured after the placeholder byte, so the patched length counts only the copied
            // state bytes.
            int startPosition = -108120125 * dataPacket.buffer.position;
            PacketBuffer data = ConfigDefinition.sharedCache.writeState(826517347);
            dataPacket.buffer.writeBytes(data.data, 0, data.position * -108120125, -1337443338);
            // patch the size byte written above
            dataPacket.buffer.writeLengthByte(-108120125 * dataPacket.buffer.position - startPosition, (byte)60);
            client.connection.enqueuePacket(dataPacket, 1314997714);
            client.cacheDataSent = true;
        }

    }

    /**
     * Registers a new RefreshTask only when startWatcher returns true. The other three
     * requestRefresh variants differ only in their constant arguments.
     */
    public static void requestRefreshA() {
        if(Actor.startWatcher(-932781959)) {
            Cache.registerListener(new RefreshTask(), 178678738);
        }

    }

    /**
     * Same as requestRefreshA.
     */
    public static void requestRefreshB() {
        if(Actor.startWatcher(562144724)) {
            Cache.registerListener(new RefreshTask(), -1708137444);
        }

    }

    /**
     * Same as requestRefreshA.
     */
    public static void requestRefreshC() {
        if(Actor.startWatcher(-1970589350)) {
            Cache.registerListener(new RefreshTask(), -1455201806);
        }

    }

    /**
     * Same as requestRefreshA.
     */
    public static void requestRefreshD() {
        if(Actor.startWatcher(-1370931811)) {
            Cache.registerListener(new RefreshTask(), -510206284);
        }

    }

    /**
     * Restores lastTick and lastSentFlag to their static-initializer values. It does not touch
     * cooldownTicks or cacheDataSent.
     */
    public static void resetSyncState() {
        positionBuffer.clear((short) 23201);
        otherBuffer.clear((short) 5047);
        lastTick = 3535121134309351169L;
        lastSentFlag = true;
    }

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so no instance
     * can be created.
     */
    SyncTaskHub() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vy.<init>(" + ')');
        }
    }

    /**
     * The same steps as sendPlayerUpdate, in the same order, with only the trailing constant
     * arguments different. Keep the two in step when changing either.
     */
    public static void sendPlayerUpdateLegacy() {
        Settings.tick(-1053039590);
        SyncTaskHub.positionBuffer.tick(-1818714564);
        otherBuffer.tick(1341304240);
        if(2021435273 * client.timedEventCount > 0) {
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.TIMED_EVENTS, client.connection.cipher, 502706755);
            packet.buffer.writeShortQ(-504193500 * client.timedEventCount, -1648419982);

            for(int index = 0; index < 2021435273 * client.timedEventCount; ++index) {
                ValueSource2 event = client.timedEvents[index];
                // delay since the previous event, clamped to 24 bits
                long delay = event.getTimestamp(-237949054) - -6934019114679984385L * lastTick;
                if(delay > 16777215L) {
                    delay = 16777215L;
                }

                lastTick = -3535121134309351169L * event.getTimestamp(-1154432855);
                packet.buffer.writeByte(event.getFlags(2127748930), 589529708);
                packet.buffer.writeMedium((int)delay, (byte)85);
            }

            client.connection.enqueuePacket(packet, 1619988382);
        }

        if(-422786161 * cooldownTicks > 0) {
            cooldownTicks -= 919991151;
        }

        int pitch;
        int yaw;
        // The cooldown gate is the same as in sendPlayerUpdate, and both methods share the same
        // cooldownTicks.
        if(client.cameraMoved && -422786161 * cooldownTicks <= 0) {
            cooldownTicks = 1219953836;
            client.cameraMoved = false;
            if(6 == VarpCondition.tickCount * 387947611) {
                if(PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE) {
                    SceneEntity entity = (SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597);
                    pitch = GameConstants2.computeAngle(entity.transform, 1190725998) >> 3;
                    yaw = 1024;
                    int shifted = 3 * yaw - (AngleMath.getHeadingBits(entity.transform) >> 3);
                    yaw = shifted % (yaw * 2);
                } else {
                    pitch = 0;
                    yaw = 0;
                }
            } else {
                pitch = (int)client.cameraPitch >> 3;
                yaw = (int)client.cameraYaw >> 3;
            }

            OutgoingPacket cameraPacket = PacketBuilder.createBuffer(PacketType.CAMERA_ANGLE, client.connection.cipher, 603650165);
            cameraPacket.buffer.writeShortLECopy(pitch, 590376337);
            cameraPacket.buffer.writeShortAdd(yaw, -788496531);
            client.connection.enqueuePacket(cameraPacket, 605692051);
        }

        if(lastSentFlag != PacketRecord.strictMode) {
            lastSentFlag = PacketRecord.strictMode;
            OutgoingPacket flagPacket = PacketBuilder.createBuffer(PacketType.STRICT_MODE, client.connection.cipher, 251080814);
            flagPacket.buffer.writeByte(PacketRecord.strictMode?1:0, 454812727);
            client.connection.enqueuePacket(flagPacket, 1488280737);
        }

        if(!client.cacheDataSent) {
            OutgoingPacket dataPacket = PacketBuilder.createBuffer(PacketType.SHARED_CACHE_DATA, client.connection.cipher, -192540995);
            dataPacket.buffer.writeByte(0, 418987722);
            int startPosition = -108120125 * dataPacket.buffer.position;
            PacketBuffer data = ConfigDefinition.sharedCache.writeState(1718613352);
            dataPacket.buffer.writeBytes(data.data, 0, data.position * -108120125, -1337443338);
            // patch the size byte written above
            dataPacket.buffer.writeLengthByte(-108120125 * dataPacket.buffer.position - startPosition, (byte)33);
            client.connection.enqueuePacket(dataPacket, -57788200);
            client.cacheDataSent = true;
        }

    }

    /**
     * When isTerminalCode reports false for the current game state, the source gets setLimit, the
     * same call drainPendingTasks makes. Otherwise the source is added to positionBuffer.
     */
    public static void flushPacket(AbstractModeSource source) {
        if(!Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)) {
            source.setLimit(1941539004);
        } else {
            positionBuffer.add(source, (byte)-108);
        }
    }

    /**
     * Only calls MathUtil.shutdownApplet, and tickMessagesAlt does the same.
     */
    public static void tickMessages() {
        MathUtil.shutdownApplet(-1969903950);
    }

    /**
     * Holds the queue lock for the whole drain. poll returns null once empty, which ends the loop.
     * Any queued item that is not an AbstractModeSource throws ClassCastException.
     */
    public static void drainPendingTasks() {
        synchronized(pendingTasks) {
            while(true) {
                AbstractModeSource task = (AbstractModeSource)pendingTasks.poll();
                if(null == task) {
                    break;
                }
                // The lock is held while each task's setLimit runs.
                task.setLimit(1781123441);
            }

        }
    }

    public static void tickMessagesAlt() {
        MathUtil.shutdownApplet(-2144939804);
    }

    /**
     * Pops an object local and pushes the result of ExpiringCache.urlEncode into the same slot.
     * The counter moves down and back up, leaving the depth unchanged.
     */
    static final void opCharSeqLength(ScriptState state, int unused) {
        try {
            CharSequence sequence = (CharSequence)state.objectLocals[(state.counter -= 673486479) * 1858979951];
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ExpiringCache.urlEncode(sequence, 2061197733);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vy.aim(" + ')');
        }
    }

    /**
     * Delegates to InterfaceOps.computeBoundingBox with the script's menu state and the script
     * state itself.
     */
    static final void opCallScript(ScriptState state, int unused) {
        try {
            InterfaceOps.computeBoundingBox(state.menuState, state, 519432422);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vy.avb(" + ')');
        }
    }

    /**
     * Writes three values, the frame rate twice and then 1, moving the stack pointer before each
     * write.
     */
    static final void opPushConstants(ScriptState state, int unused) {
        try {
            // Uses the same push step as opIsFlagSet, writing one slot below the moved pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.fps * -1373138503;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.fps * -1373138503;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vy.awn(" + ')');
        }
    }

    static {
        // lastTick and lastSentFlag start with the same values resetSyncState restores, and the
        // queue starts empty.
        cooldownTicks = 0;
        lastTick = 3535121134309351169L;
        lastSentFlag = true;
        positionBuffer = new WidgetUpdater();
        otherBuffer = new StateBuffer();
        pendingTasks = new LinkedList();
    }
}
