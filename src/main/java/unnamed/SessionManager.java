/*
 * Holds the client's login and session state in static fields and sends the account packets that
 * rely on it. processLoginState is called repeatedly: it opens a socket, sends a login packet made
 * of an RSA-encrypted seed block and an XTEA-encrypted body, then waits for one status byte. On
 * SUCCESS it installs ciphers keyed from the four session keys and enters game state 13. Each send
 * method works only in state 13 and encrypts its body with those same keys. advanceLogin retries
 * on a failed attempt or gives up into state 19, and the getters map null state fields to default
 * values.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class SessionManager {
    /**
     * Filled by processLoginState before it sends the login packet; every send method here passes
     * it to encryptXtea.
     */
    static int[] sessionKeys;
    static int retryCounter = 0;
    static Token2 sessionPhase;
    static ValueEnum connectState;
    static final int maxRetries = 3;
    static Lane lobbyState;
    static String pendingName;
    static int tickCounter = 0;
    /**
     * One shared SecureRandom supplies the session keys and the random filler written into the
     * seed block.
     */
    static final SecureRandom SEED_RANDOM = new SecureRandom();

    /**
     * Always throws Error; the RuntimeException handler never catches it, because Error is not a
     * RuntimeException.
     */
    SessionManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.<init>(" + ')');
        }
    }

    /**
     * Like the other lobby-state setters in this class, it clears pendingName; only the name
     * setters, which also force Lane.TOP, store a name.
     */
    static void resetLobbyState(Lane state) {
        SessionManager.lobbyState = state;
        pendingName = null;
    }

    // Writes the encrypted seed block into the packet and returns the four session keys.
    static int[] buildSeedHandshake(OutgoingPacket packet) {
        PacketBuffer reader = new PacketBuffer(518);
        int[] keys = new int[4];
        for (int i = 0; i < 4; i++) {
            // Each key falls in 0 to 99,999,998: for example, nextDouble 0.5 gives 49,999,999.5,
            // which the int cast truncates to 49,999,999.
            keys[i] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E07);
        }
        reader.writeByte(10, 1917440792);
        reader.writeInt(keys[0], (byte) 3);
        reader.writeInt(keys[1], (byte) 16);
        reader.writeInt(keys[2], (byte) 24);
        reader.writeInt(keys[3], (byte) 26);
        // After the keys come ten random ints and a random short that nothing reads back here.
        for (int i = 0; i < 10; i++) {
            reader.writeInt((int) (SEED_RANDOM.nextDouble() * 9.9999999E07), (byte) 40);
        }
        reader.writeShort((int) (SEED_RANDOM.nextDouble() * 9.9999999E07), -2029167176);
        // Encrypts everything written so far as one block, then copies the resulting bytes onto
        // the end of the outgoing packet.
        reader.rsaEncrypt(ClientUpdates.exponentE, ClientUpdates.keyModulusB, 1156883542);
        packet.buffer.writeBytes(reader.data, 0, reader.position * -108120125, -1337443338);
        return keys;
    }

    public static void checkConnectionState() {
        // Acts only in game state 19, the state RenderUtil.advanceState enters once its retries
        // are used up.
        if (-1525874127 * client.gameState != 19) {
            return;
        }

        if (!TextRenderer.isEnabled(-1686911512) && !ComponentHandler.isClientLoaded(306148863)) {
            ScrollElement.setGameState(4, 1145869407);
        }
    }

    /**
     * Arms a new login: pointing pendingLoader at StackOps.primary makes the next
     * processLoginState call open a socket, and zeroing the two counters restarts the timeout and
     * attempt count.
     */
    static void resetDefaults() {
        LocationTable.pendingLoader = StackOps.primary;
        retryCounter = 0;
        tickCounter = 0;
        NetworkUtil.sharedCache = ScriptOp2.ABORT;
        ViewMode.sharedTable = MoveType.NONE;
        connectState = ValueEnum.MINUS_TWO;
        lobbyState = Lane.NONE;
        sessionPhase = Token2.MINUS_TWO;
        pendingName = null;
    }

    static boolean hasActiveTask() {
        // True from resetDefaults or RenderUtil.advanceState until processLoginState finishes or
        // gives up.
        return LocationTable.pendingLoader != null;
    }

    /**
     * Runs only in game state 13, the state processLoginState enters after sessionKeys is set, so
     * the XTEA step always has keys.
     */
    public static void sendFriendRequest(String name) {
        if (13 != client.gameState * -1525874127) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.nameRequest, client.connection.cipher, 872532008);
        // A zero length placeholder is written before start, then writeLengthShort is given the
        // body length measured from start.
        packet.buffer.writeShort(0, -844872431);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(name, (short) -17911);
        packet.buffer.position -= 1195207059;
        // Only the bytes from start to the current position are encrypted; the placeholder before
        // start stays in plain form.
        packet.buffer.encryptXtea(sessionKeys, start, packet.buffer.position * -108120125, 766483729);
        packet.buffer.writeLengthShort(packet.buffer.position * -108120125 - start, (byte) 18);
        client.connection.send(packet, 683541103);
        // Marks the name request as sent by setting connectState to MINUS_THREE.
        connectState = ValueEnum.MINUS_THREE;
    }

    static void setSessionPhase(Token2 phase) {
        sessionPhase = phase;
    }

    /**
     * Built like the name packets, except that the length placeholder is a byte and
     * writeLengthByte fills it, so the encrypted body must fit a one-byte length.
     */
    public static void sendPlayerCommand(String command) {
        if (-1525874127 * client.gameState != 13) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.commandRequest, client.connection.cipher, -2023330512);
        packet.buffer.writeByte(0, 467259444);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(command, (short) -29452);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, -108120125 * packet.buffer.position, -1311582244);
        packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - start, (byte) 5);
        client.connection.send(packet, 739106228);
        sessionPhase = Token2.MINUS_THREE;
    }

    public static void sendPlayerMessage(String command) {
        if (-1525874127 * client.gameState != 13) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.commandRequest, client.connection.cipher, 181782998);
        packet.buffer.writeByte(0, 1658009061);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(command, (short) -18595);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, packet.buffer.position * -108120125, -1924876337);
        packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - start, (byte) 73);
        client.connection.send(packet, 1989754575);
        sessionPhase = Token2.MINUS_THREE;
    }

    /**
     * Maps a null shared state to MoveType.NONE, so callers never get null; the other getters here
     * map null the same way to their own default value.
     */
    public static MoveType getInteractionState() {
        if (ViewMode.sharedTable == null) {
            return MoveType.NONE;
        } else {
            return ViewMode.sharedTable;
        }
    }

    public static ScriptOp2 getCurrentStatus() {
        if (NetworkUtil.sharedCache == null) {
            return ScriptOp2.NONE;
        } else {
            return NetworkUtil.sharedCache;
        }
    }

    public static ScriptOp2 getActiveStatus() {
        if (NetworkUtil.sharedCache == null) {
            return ScriptOp2.NONE;
        } else {
            return NetworkUtil.sharedCache;
        }
    }

    public static ScriptOp2 getLatestStatus() {
        if (NetworkUtil.sharedCache == null) {
            return ScriptOp2.NONE;
        } else {
            return NetworkUtil.sharedCache;
        }
    }

    public static ScriptOp2 getDefaultStatus() {
        if (NetworkUtil.sharedCache == null) {
            return ScriptOp2.NONE;
        } else {
            return NetworkUtil.sharedCache;
        }
    }

    static void assignSessionPhase(Token2 phase) {
        sessionPhase = phase;
    }

    /**
     * Sends a disconnect packet with no body; lobbyState is set to RIGHT and pendingName is
     * cleared right away, without waiting for a reply.
     */
    public static void sendDisconnect() {
        if (13 != client.gameState * -1525874127) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.disconnect, client.connection.cipher, 461352051);
        client.connection.send(packet, 2101262550);
        lobbyState = Lane.RIGHT;
        pendingName = null;
    }

    public static void sendLogout() {
        if (13 != client.gameState * -1525874127) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.disconnect, client.connection.cipher, -774191917);
        client.connection.send(packet, 1419108862);
        lobbyState = Lane.RIGHT;
        pendingName = null;
    }

    static void assignLobbyState(Lane state) {
        lobbyState = state;
        pendingName = null;
    }

    /**
     * The body holds both names, the age byte, the flag as 1 or 0, and the token, encrypted
     * together under one short length.
     */
    public static void sendLoginRequest(String name, String secondName, int age, boolean flag, String token) {
        if (-1525874127 * client.gameState != 13) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.loginRequest, client.connection.cipher, -1404395984);
        packet.buffer.writeShort(0, -1467405860);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(name, (short) -11315);
        packet.buffer.writeString(secondName, (short) -22367);
        packet.buffer.writeByte(age, 2030072458);
        packet.buffer.writeByte(flag ? 1 : 0, 745606961);
        packet.buffer.writeString(token, (short) -31362);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, packet.buffer.position * -108120125, -1179384964);
        packet.buffer.writeLengthShort(packet.buffer.position * -108120125 - start, (byte) -88);
        client.connection.send(packet, 397920952);
        // An age below 13 turns on chat restriction: 12 applies it, while 13 does not.
        if (age < 13) {
            client.chatRestricted = true;
            AccountRestrictions.apply(1080124307);
        }

        // Marks the request as pending whatever the age was.
        ViewMode.sharedTable = MoveType.PENDING;
    }

    public static Lane getLobbyState() {
        if (lobbyState == null) {
            return Lane.NONE;
        } else {
            return lobbyState;
        }
    }

    public static ValueEnum getConnectState() {
        if (connectState == null) {
            return ValueEnum.MINUS_TWO;
        } else {
            return connectState;
        }
    }

    public static Token2 getSessionPhase() {
        if (sessionPhase == null) {
            return Token2.MINUS_TWO;
        } else {
            return sessionPhase;
        }
    }

    public static void sendAccountCommand(String command) {
        if (-1525874127 * client.gameState != 13) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.commandRequest, client.connection.cipher, 285973621);
        packet.buffer.writeByte(0, 402649509);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(command, (short) -15933);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, -108120125 * packet.buffer.position, 764246848);
        packet.buffer.writeLengthByte(-108120125 * packet.buffer.position - start, (byte) 77);
        client.connection.send(packet, 103708109);
        sessionPhase = Token2.MINUS_THREE;
    }

    public static String getPendingName() {
        return pendingName;
    }

    public static String fetchPendingName() {
        return pendingName;
    }

    /**
     * Builds and sends the same packet as sendLoginRequest, with the same age rule and the same
     * pending state.
     */
    public static void sendExtendedLogin(String name, String secondName, int age, boolean flag, String token) {
        if (13 != client.gameState * -1525874127) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.loginRequest, client.connection.cipher, 1384910841);
        packet.buffer.writeShort(0, -649213484);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(name, (short) -9427);
        packet.buffer.writeString(secondName, (short) -18582);
        packet.buffer.writeByte(age, 801581661);
        packet.buffer.writeByte(flag ? 1 : 0, 766503269);
        packet.buffer.writeString(token, (short) -5807);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, packet.buffer.position * -108120125, 800755035);
        packet.buffer.writeLengthShort(packet.buffer.position * -108120125 - start, (byte) -104);
        client.connection.send(packet, 1459142659);
        if (age < 13) {
            client.chatRestricted = true;
            AccountRestrictions.apply(342766746);
        }

        ViewMode.sharedTable = MoveType.PENDING;
    }

    static void setInteractionState(MoveType state) {
        ViewMode.sharedTable = state;
    }

    static void assignInteractionState(MoveType state) {
        ViewMode.sharedTable = state;
    }

    static void setConnectStateValue(ValueEnum state) {
        connectState = state;
    }

    static void storeSessionPhaseValue(Token2 phase) {
        sessionPhase = phase;
    }

    static void applyLobbyState(Lane state) {
        lobbyState = state;
        pendingName = null;
    }

    public static MoveType fetchInteractionState() {
        if (ViewMode.sharedTable == null) {
            return MoveType.NONE;
        } else {
            return ViewMode.sharedTable;
        }
    }

    /**
     * Produces the same layout as buildSeedHandshake: four new keys, the marker byte, the keys,
     * the filler and the RSA block appended to the packet.
     */
    static int[] buildSeedHandshakeAlt(OutgoingPacket packet) {
        PacketBuffer reader = new PacketBuffer(518);
        int[] keys = new int[4];
        for (int i = 0; i < 4; i++) {
            keys[i] = (int) (SEED_RANDOM.nextDouble() * 9.9999999E07);
        }
        reader.writeByte(10, 131118635);
        reader.writeInt(keys[0], (byte) 76);
        reader.writeInt(keys[1], (byte) 16);
        reader.writeInt(keys[2], (byte) 109);
        reader.writeInt(keys[3], (byte) 78);
        for (int i = 0; i < 10; i++) {
            reader.writeInt((int) (SEED_RANDOM.nextDouble() * 9.9999999E07), (byte) 64);
        }
        reader.writeShort((int) (SEED_RANDOM.nextDouble() * 9.9999999E07), -1012387837);
        reader.rsaEncrypt(ClientUpdates.exponentE, ClientUpdates.keyModulusB, -2010989538);
        packet.buffer.writeBytes(reader.data, 0, reader.position * -108120125, -1337443338);
        return keys;
    }

    static void applySessionPhase(Token2 phase) {
        sessionPhase = phase;
    }

    static void storeLobbyState(Lane state) {
        lobbyState = state;
        pendingName = null;
    }

    static void replaceLobbyState(Lane state) {
        lobbyState = state;
        pendingName = null;
    }

    static void updateLobbyState(Lane state) {
        lobbyState = state;
        pendingName = null;
    }

    public static void sendNameAction(String name) {
        if (13 != client.gameState * -1525874127) {
            return;
        }

        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.nameRequest, client.connection.cipher, -1614696822);
        packet.buffer.writeShort(0, -1266930735);
        int start = packet.buffer.position * -108120125;
        packet.buffer.writeString(name, (short) -20737);
        packet.buffer.position -= 1195207059;
        packet.buffer.encryptXtea(sessionKeys, start, -108120125 * packet.buffer.position, -1019165888);
        packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - start, (byte) -39);
        client.connection.send(packet, 1914733609);
        connectState = ValueEnum.MINUS_THREE;
    }

    public static String readPendingName() {
        return pendingName;
    }

    /**
     * Like every name setter in this class, it sets lobbyState to TOP together with the name.
     */
    static void recordPendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    static void setPendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    static void applyPendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    static void updatePendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    public static Token2 fetchSessionPhase() {
        if (sessionPhase == null) {
            return Token2.MINUS_TWO;
        } else {
            return sessionPhase;
        }
    }

    static void storePendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    static void replacePendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    /**
     * Steps the login through two stages: from primary it connects and sends, then moves to
     * secondary; in secondary it waits for one status byte. The attempt ends when it clears
     * pendingLoader, and every failure path goes through RenderUtil.advanceState.
     */
    static void processLoginState() {
        if (LocationTable.pendingLoader == null) {
            return;
        }

        try {
            int timeout;
            // While tickCounter reads 0 the limit is 250; after RenderUtil.advanceState has counted
            // an attempt, it is 2000.
            if (0 == 1686608823 * tickCounter) {
                timeout = 250;
            } else {
                timeout = 2000;
            }

            // The retry counter moves on each call, and once it passes the limit the attempt is
            // handed to RenderUtil.advanceState.
            retryCounter -= 2066429717;
            if (1394843587 * retryCounter > timeout) {
                RenderUtil.advanceState(-44863323);
            }

            OutgoingPacket packet;
            if (LocationTable.pendingLoader == StackOps.primary) {
                // A new socket to the current world entry is opened with a 15000-byte stream buffer,
                // and any queued outbound packets are discarded before the login is built.
                client.connection.attachStream(NetworkUtil.createConnection(Session3.tempEntry.openSocketChecked((byte) -17), 15000, (byte) 81), Session3.tempEntry.host);
                client.connection.clearQueue(1290386584);
                packet = OutgoingPacket.allocate();
                // The first byte is the login-mode id, followed by a short length placeholder
                // whose body starts at packetStart.
                packet.buffer.writeByte(818230359 * IndexTables.loginMode.stateId, 1461711364);
                packet.buffer.writeShort(0, -1305026211);
                int packetStart = packet.buffer.position * -108120125;
                packet.buffer.writeShort(812, -1759624569);
                packet.buffer.writeShort(1, -2137426365);
                // The seed block stays outside the XTEA range, so the keys inside it are protected
                // only by RSA.
                sessionKeys = buildSeedHandshake(packet);
                // Everything from here to the end is encrypted with the keys just generated.
                int encryptedStart = packet.buffer.position * -108120125;
                packet.buffer.writeString(Player2.username, (short) -756);
                packet.buffer.writeShort(1779481039 * client.affiliateId, -1618752294);
                packet.buffer.writeInt(client.clientWidth * -1801536403, (byte) 91);
                packet.buffer.writeInt(1583720829 * client.clientHeight, (byte) 57);
                packet.buffer.writeString(SessionController.cacheKey, (short) -10899);
                packet.buffer.writeByte(Language.current.getId(-1242102347), 143656984);
                packet.buffer.writeByte(-288771205 * client.mode.code, 775713378);
                KeyedStore.writeInfo(packet.buffer, 498784632);
                String password = Player2.password;
                // A presence byte of 0 or 1 comes before the password, so a null password takes
                // one byte and no string.
                packet.buffer.writeByte(null == password ? 0 : 1, 1077343679);
                if (password != null) {
                    packet.buffer.writeString(password, (short) -25616);
                }

                Tables.systemInfo.write(packet.buffer, 1322389559);
                packet.buffer.position -= 1195207059;
                packet.buffer.encryptXtea(sessionKeys, encryptedStart, packet.buffer.position * -108120125, -1342146303);
                // The length covers everything from packetStart, including the seed block and the
                // encrypted body.
                packet.buffer.writeLengthShort(packet.buffer.position * -108120125 - packetStart, (byte) -53);
                client.connection.send(packet, -506990640);
                client.connection.flush(-1902711089);
                // Moves to the waiting stage, so later calls skip the connect block and only poll
                // for the reply.
                LocationTable.pendingLoader = StackOps.secondary;
            }

            // Returns when no attempt is active, or when advanceState has left a state other than
            // secondary.
            if (StackOps.secondary != LocationTable.pendingLoader) {
                return;
            }

            // A missing stream counts as a failed attempt.
            if (client.connection.getStream(1948989678) == null) {
                RenderUtil.advanceState(-854614283);
                return;
            }

            // Returns early when no byte has arrived, so the next call polls again while the retry
            // counter keeps moving.
            if (client.connection.getStream(1244756458).hasBytes(1, (byte) 90)) {
                client.connection.getStream(2002236800).readChunk(client.connection.packetBuffer.data, 0, 1, 761770203);
                // The single status byte is read unsigned (0 to 255) and mapped to a ScriptOp2
                // value that the status getters expose.
                NetworkUtil.sharedCache = (ScriptOp2) SceneRenderer.findByKey(ScriptOp2.values(), client.connection.packetBuffer.data[0] & 255, 680431550);
                // Only SUCCESS installs the ciphers; the outbound cipher uses sessionKeys
                // unchanged.
                if (ScriptOp2.SUCCESS == NetworkUtil.sharedCache) {
                    client.connection.cipher = new ObjectDecoder(sessionKeys);
                    int[] inboundKeys = new int[4];

                    // Inbound cipher keys are the session keys offset by 50.
                    for (int k = 0; k < 4; ++k) {
                        inboundKeys[k] = sessionKeys[k] + 50;
                    }

                    client.connection.inCipher = new ObjectDecoder(inboundKeys);
                    new ObjectDecoder(inboundKeys);
                    // The inbound cipher is installed on the packet buffer before state 13 is
                    // entered, so the first inbound packet is already decrypted.
                    client.connection.packetBuffer.setCipher(client.connection.inCipher, 2031181912);
                    ScrollElement.setGameState(13, -528043596);
                    client.connection.clearQueue(1337733097);
                    // Resets the inbound parse state, so parsing starts at a fresh packet header.
                    client.connection.packetBuffer.position = 0;
                    client.connection.packetType = null;
                    client.connection.lastType = null;
                    client.connection.secondLastType = null;
                    client.connection.packetLength = 0;
                    NodeCache.sharedAzone.store.reset(125438820);
                    RotatingSprite.clearStaticCaches((byte) 3);
                } else {
                    // Any other status closes the connection; NetworkUtil.sharedCache still holds
                    // that status for the getters.
                    client.connection.close(-2137295286);
                }

                // Clearing pendingLoader ends the attempt whichever status came back, and later
                // calls return at once.
                client.connection.connectTask = null;
                LocationTable.pendingLoader = null;
                return;
            }
        } catch (IOException e) {
            // An I/O failure while connecting, sending or reading counts as a failed attempt.
            RenderUtil.advanceState(-352720239);
        }
    }

    static void applyInteractionState(MoveType state) {
        ViewMode.sharedTable = state;
    }

    static void assignPendingName(String name) {
        lobbyState = Lane.TOP;
        pendingName = name;
    }

    /**
     * Closes the current connection first; then it either sets up another attempt or gives up.
     */
    static void advanceLogin() {
        client.connection.close(-1325839717);
        // While the attempt count reads below 2, it moves the world entry on and resets the
        // timeout, and pointing pendingLoader at primary makes the next processLoginState call
        // reconnect.
        if (1686608823 * tickCounter < 2) {
            Session3.tempEntry.cycleStateChecked(-1700148259);
            retryCounter = 0;
            tickCounter += 1294414343;
            LocationTable.pendingLoader = StackOps.primary;
        } else {
            // Gives up: with no pending task, the status set to RETRY and the game in state 19,
            // checkConnectionState takes over.
            LocationTable.pendingLoader = null;
            NetworkUtil.sharedCache = ScriptOp2.RETRY;
            ScrollElement.setGameState(19, -342122137);
        }
    }

    /**
     * Pops a component id and pushes its lodOffset value, or 0 when its lodLevel reads -1; an
     * unknown id makes the lookup result null, which leads to a wrapped failure.
     */
    static final void pushRecordField(ScriptState state, int ignored) {
        try {
            ClientState clientState = ComponentLookup.get(
                    state.intStack[-1658466193 * (state.stackPointer -= -244478321)],
                    -1403368248
            );

            if (clientState.lodLevel * 1282559741 != -1) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
                        clientState.lodOffset * 270622521;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.sd(" + ')');
        }
    }

    /**
     * Reads an int and a flag from the int stack, where the flag is true only when it equals 1. It
     * pushes the result of Lane.acquireEntry onto the object stack.
     */
    static final void pushStateLookup(ScriptState state, int ignored) {
        try {
            state.stackPointer -= -488956642;
            int value = state.intStack[-1658466193 * state.stackPointer];
            boolean flag = state.intStack[1 + -1658466193 * state.stackPointer] == 1;
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = Lane.acquireEntry(value, flag, (byte) -46);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.ve(" + ')');
        }
    }

    /**
     * Pops three strings and two ints, treating the second int as true only when it equals 1. It
     * passes them to VmSettings.sendRequest in that order: string, string, int, boolean, string.
     */
    static final void invokeStringPair(ScriptState state, int ignored) {
        try {
            state.counter -= 2020459437;
            state.stackPointer -= -488956642;
            VmSettings
                    .sendRequest((String) state.objectLocals[state.counter * 1858979951], (String) state.objectLocals[1858979951 * state.counter + 1], state.intStack[-1658466193 * state.stackPointer], 1 == state.intStack[1 + -1658466193 * state.stackPointer], (String) state.objectLocals[1858979951 * state.counter + 2], -1320058903);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "c.aml(" + ')');
        }
    }
}
