/*
 * Holds a fade step read from a packet, along with three static client routines. The constructor
 * reads a duration and a 32-bit colour. execute and tickUpdate both set the same fade window and
 * colour: they copy the current fade channels into other static fields, start the fade at the
 * current cycle, end it the duration later, and split the new colour into four channels.
 * clampCameraState keeps two scroll values inside the map bounds. processLoginState advances the
 * login handshake. dispatchOpcode pops a component hash for a toggle-state call.
 */
package unnamed;

import java.io.IOException;

public class ClientStateHandler extends Widget {
   final int baseDelta;
   final int packedColor;
   public static NamedList loginSession;
   public static int loginTimer;

   @Override
   public void tickUpdate() {
      // The window runs from the current cycle to the current cycle plus baseDelta, so a baseDelta
      // of 0 gives a window that ends where it starts.
      client.fadeStartCycle = -58288409 * client.cycle;
      client.fadeEndCycle = -549758339 * (client.cycle + 923782357 * this.baseDelta);
      // The four current channels are copied out before the lines below overwrite them; reversing
      // the order would copy the new colour instead of the old one.
      Cache.previousFadeAlpha = -1749311857 * client.fadeAlpha;
      ConfigDefinition.previousFadeRed = client.fadeRed * -2116631421;
      Loader.previousFadeGreen = client.fadeGreen * 1157786189;
      SceneObjectType.nextId = client.fadeBlue * -1957888547;
      // The colour word is split as ARGB: for 0x80FF4000, alpha is 128, red 255, green 64 and blue
      // 0. Alpha uses an unsigned shift with no mask, so its top bit can't make it negative.
      client.fadeAlpha = -1575609277 * (this.packedColor * -652133863 >>> 24);
      client.fadeRed = 1286195253 * (this.packedColor * -652133863 >>> 16 & 255);
      client.fadeGreen = 722105537 * (this.packedColor * -652133863 >>> 8 & 255);
      client.fadeBlue = 27225887 * (-652133863 * this.packedColor & 255);
   }

   @Override
   public void execute(byte dummy) {
      try {
         // Same steps as tickUpdate, except that a RuntimeException is wrapped with a location
         // tag.
         client.fadeStartCycle = -58288409 * client.cycle;
         client.fadeEndCycle = -549758339 * (client.cycle + 923782357 * this.baseDelta);
         Cache.previousFadeAlpha = -1749311857 * client.fadeAlpha;
         ConfigDefinition.previousFadeRed = client.fadeRed * -2116631421;
         Loader.previousFadeGreen = client.fadeGreen * 1157786189;
         SceneObjectType.nextId = client.fadeBlue * -1957888547;
         client.fadeAlpha = -1575609277 * (this.packedColor * -652133863 >>> 24);
         client.fadeRed = 1286195253 * (this.packedColor * -652133863 >>> 16 & 255);
         client.fadeGreen = 722105537 * (this.packedColor * -652133863 >>> 8 & 255);
         client.fadeBlue = 27225887 * (-652133863 * this.packedColor & 255);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adj.d(" + ')');
      }
   }

   ClientStateHandler(PacketBuffer reader) {
      super(reader);

      try {
         // The packet must hold an unsigned short (0 to 65535) for baseDelta first, then a full
         // int for packedColor.
         this.baseDelta = reader.readUnsignedShort(-1207314256) * -328004483;
         this.packedColor = reader.readInt((byte)49) * 1261797929;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adj.<init>(" + ')');
      }
   }

   /**
    * Clamps Fonts.scrollX to the range 0 to MapScene.mapWidth and OpcodeHelper.frameCounter to the
    * range 0 to MapScene.mapHeight, both bounds inclusive. Whenever either value is clamped, both
    * MapScene.scrollTarget fields are reset to the same fixed pair.
    */
   static void clampCameraState(int dummy) {
      try {
         if(Fonts.scrollX * 1631761671 < 0) {
            Fonts.scrollX = 0;
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
         }

         // With mapWidth 1000, a scrollX of 1200 becomes 1000, while 1000 itself is left alone.
         if(Fonts.scrollX * 1631761671 > MapScene.mapWidth) {
            Fonts.scrollX = 1012705463 * MapScene.mapWidth;
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
         }

         if(OpcodeHelper.frameCounter * -1600505593 < 0) {
            OpcodeHelper.frameCounter = 0;
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
         }

         if(-1600505593 * OpcodeHelper.frameCounter > MapScene.mapHeight) {
            OpcodeHelper.frameCounter = -1500388169 * MapScene.mapHeight;
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adj.dw(" + ')');
      }
   }

   /**
    * Drives the login handshake once per call and does nothing when no login step is active.
    * It runs on the game connection, as its twin SessionManager.processLoginState does: the game
    * state 13 both set on SUCCESS reads its packets there (NetworkManager.getConnection).
    */
   static void processLoginState(int dummy) {
      try {
         if(LocationTable.loginStep == null) {
            return;
         }

         try {
            int timeout;
            // The limit is 250 while SessionManager.tickCounter is zero and 2000 otherwise.
            // retryCounter is stepped on every call, and once it passes the limit
            // LoginErrors.handleFailure runs; this call still goes on to the steps below.
            if(0 == 1686608823 * SessionManager.tickCounter) {
               timeout = 250;
            } else {
               timeout = 2000;
            }

            SessionManager.retryCounter -= 2066429717;
            if(1394843587 * SessionManager.retryCounter > timeout) {
               LoginErrors.handleFailure(-1135830577);
            }

            // In the connecting step the connection is attached to a new socket and its queue is
            // emptied. One login packet is then built, encrypted, queued and flushed, and the step
            // moves to awaitingResponse, so the same call falls through to check for a reply.
            if(LocationTable.loginStep == ClientState.connecting) {
               client.connection.attach(NetworkUtil.createConnection(ClientUtil.primaryFontSource.openSocketChecked((byte)-118), 15000, (byte)-44), ClientUtil.primaryFontSource.host, (byte)-72);
               client.connection.clearQueue(-1032054319);
               OutgoingPacket packet = OutgoingPacket.allocate();
               packet.buffer.writeByte(818230359 * IndexTables.loginType.stateId, 259841236);
               // A zero short is written as a placeholder and sizeStart is taken after it;
               // writeLengthShort below fills in the count of bytes written from sizeStart to the
               // end.
               packet.buffer.writeShort(0, -1999725888);
               int sizeStart = packet.buffer.position * -108120125;
               packet.buffer.writeShort(812, -664143935);
               packet.buffer.writeShort(1, -2051764130);
               // The keys stored here encrypt the tail of this packet and, on SUCCESS, seed both
               // ciphers, so they must be set before either use.
               SessionManager.sessionKeys = SessionManager.buildSeedHandshakeAlt(packet);
               // Everything written from encryptStart to the end of the packet is XTEA-encrypted
               // with the session keys.
               int encryptStart = packet.buffer.position * -108120125;
               packet.buffer.writeString(client.settingsCookie, (short)-12737);
               packet.buffer.writeShort(1779481039 * client.affiliateId, -1094068332);
               packet.buffer.writeInt(client.clientWidth * -1801536403, (byte)110);
               packet.buffer.writeInt(1583720829 * client.clientHeight, (byte)84);
               packet.buffer.writeString(SessionController.cacheKey, (short)-18234);
               packet.buffer.writeByte(Language.current.getId(-1242102347), 1679065335);
               packet.buffer.writeByte(-288771205 * client.mode.code, 930156620);
               KeyedStore.writeInfo(packet.buffer, 1903846424);
               String extraToken = client.extraToken;
               // A byte of 1 followed by the token string is written, or a byte of 0 alone when
               // extraToken is null.
               packet.buffer.writeByte(null == extraToken?0:1, 1981957204);
               if(extraToken != null) {
                  packet.buffer.writeString(extraToken, (short)-8347);
               }

               Tables.systemInfo.write(packet.buffer, -1391934745);
               packet.buffer.position -= 1195207059;
               // The encrypted range ends at the current position, and the length short written
               // next covers every byte after sizeStart, encrypted ones included.
               packet.buffer.encryptXtea(SessionManager.sessionKeys, encryptStart, packet.buffer.position * -108120125, -1246719055);
               packet.buffer.writeLengthShort(packet.buffer.position * -108120125 - sizeStart, (byte)-80);
               client.connection.queuePacket(packet, 1549074963);
               client.connection.flush(-1909106081);
               LocationTable.loginStep = ClientState.awaitingResponse;
            }

            // Any step other than awaitingResponse ends the call here.
            if(ClientState.awaitingResponse != LocationTable.loginStep) {
               return;
            }

            // A missing stream counts as a failure and stops this call. Otherwise nothing happens
            // until at least one byte is available, so the step stays awaitingResponse across
            // calls.
            if(client.connection.getStream(1300617383) == null) {
               LoginErrors.handleFailure(-1627238082);
               return;
            }

            if(client.connection.getStream(539571408).hasBytes(1, (byte)38)) {
               client.connection.getStream(773864599).readChunk(client.connection.packetBuffer.data, 0, 1, -738266796);
               // The single response byte, read as 0 to 255, is mapped to a ScriptOp2 value by
               // findByKey and kept in LoginHandshake.lastResponse.
               LoginHandshake.lastResponse = (ScriptOp2)SceneRenderer.findByKey(ScriptOp2.values(), client.connection.packetBuffer.data[0] & 255, -836994392);
               if(ScriptOp2.SUCCESS == LoginHandshake.lastResponse) {
                  // On SUCCESS the outgoing cipher uses the session keys as they are, and the
                  // incoming cipher uses each key plus 50; keys {1,2,3,4} give an incoming seed of
                  // {51,52,53,54}.
                  client.connection.cipher = new ObjectDecoder(SessionManager.sessionKeys);
                  int[] seed = new int[4];

                  for(int index = 0; index < 4; ++index) {
                     seed[index] = SessionManager.sessionKeys[index] + 50;
                  }

                  client.connection.inCipher = new ObjectDecoder(seed);
                  new ObjectDecoder(seed);
                  client.connection.packetBuffer.setCipher(client.connection.inCipher, 574790301);
                  // After the game state changes, the queue, the read position, the three
                  // remembered packet types and the idle ticks are all cleared, so the first game
                  // packet starts from a fresh buffer.
                  ScrollElement.setGameState(13, 1056032346);
                  client.connection.clearQueue(435927727);
                  client.connection.packetBuffer.position = 0;
                  client.connection.packetType = null;
                  client.connection.lastType = null;
                  client.connection.secondLastType = null;
                  client.connection.idleTicks = 0;
                  NodeCache.sharedAzone.store.reset(23770902);
                  RotatingSprite.clearStaticCaches((byte)3);
               } else {
                  // Any other response closes the connection. In both cases connectTask and
                  // loginStep are cleared, so later calls return at once until a new step is set.
                  client.connection.close(-1931195667);
               }

               client.connection.connectTask = null;
               LocationTable.loginStep = null;
            }
         } catch (IOException ioException) {
            // An IOException at any step goes to the same failure handler as a timeout.
            LoginErrors.handleFailure(-1896769101);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adj.z(" + ')');
      }
   }

   static final void dispatchOpcode(ScriptState state, byte dummy) {
      try {
         // Pops one int from the script stack as a component hash. Its high 16 bits index
         // ClientWorker.cache, so 0x00050003 picks entry 5.
         int componentHash = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         AnimationSlot.setToggleState(ComponentLookup.getComponent(componentHash, -1617571410), ClientWorker.cache[componentHash >> 16], state, 655927842);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adj.fu(" + ')');
      }
   }
}
