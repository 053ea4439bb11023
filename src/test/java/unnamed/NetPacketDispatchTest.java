package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NetPacketDispatchTest {

	/**
	 * The client and the test's server side use the same seed, so their generator streams line up.
	 */
	static final int[] SEED = { 11, 22, 33, 44 };

	// The server's side of the wire: bytes handed to readPacket as they arrive.
	static final class Wire extends BufferedStream {
		byte[] in = new byte[0];
		int read;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		void arrive(byte... bytes) {
			in = Arrays.copyOf(in, in.length + bytes.length);
			System.arraycopy(bytes, 0, in, in.length - bytes.length, bytes.length);
		}

		/**
		 * readPacket waits on this answer, so a body counts as ready only once every byte has
		 * arrived.
		 */
		public boolean hasBytes(int n, byte b) { return in.length - read >= n; }
		/**
		 * This assumes n bytes are there; callers check hasBytes first.
		 */
		public int readChunk(byte[] d, int o, int n, int c) { System.arraycopy(in, read, d, o, n); read += n; return n; }
		public void writeBytes(byte[] d, int o, int n, byte b) { out.write(d, o, n); }
		/**
		 * The paths readPacket should not take throw, so a test fails loudly if one is used.
		 */
		public int readBytes(byte[] d, int o, int n) { throw new UnsupportedOperationException(); }
		public int skipBytes(int n) { throw new UnsupportedOperationException(); }
		public int available() { return in.length - read; }
		public void setTimeout(int ms) { }
		public boolean canWrite(int n) { return true; }
		public void reset() { }
		public int readUnsignedByte() { throw new UnsupportedOperationException(); }
		public int readFully(byte[] d, int o, int n) { throw new UnsupportedOperationException(); }
		public void writeByte(byte v) { throw new UnsupportedOperationException(); }
		public void flushBuffer() { }
		public void write(byte[] d, int o, int n) { throw new UnsupportedOperationException(); }
		public void clearBuffer() { }
		public void discard() { }
		public int bytesPending() { return 0; }
		public int readBuffered(byte[] d, int o, int n) { throw new UnsupportedOperationException(); }
	}

	static Connection connect(Wire wire) {
		Connection connection = new Connection();
		connection.stream = wire;
		// The incoming buffer and the outgoing cipher each get their own generator, since sharing
		// one would interleave the two streams.
		connection.packetBuffer.setCipher(new ObjectDecoder(SEED), 0);
		connection.cipher = new ObjectDecoder(SEED);
		return connection;
	}

	// an opcode as the server frames it: one ciphered byte below 128, else two
	static byte[] opcode(ObjectDecoder cipher, int opcode) {
		if (opcode < 128) {
			return new byte[] { (byte) (opcode + cipher.next((byte) 0)) };
		}
		// For 159: the first byte is 0 + 128 plus an output, and the second is 159 plus the next
		// output.
		int first = (opcode >> 8) + 128 + cipher.next((byte) 0);
		return new byte[] { (byte) first, (byte) ((opcode & 0xff) + cipher.next((byte) 0)) };
	}

	@Test
	void cipheredOneAndTwoByteOpcodesReachTheirHandlers() throws IOException {
		Wire wire = new Wire();
		Connection connection = connect(wire);
		ObjectDecoder server = new ObjectDecoder(SEED);
		// One server generator covers both opcodes, so the second opcode uses the outputs after
		// the first's.
		wire.arrive(opcode(server, 159));
		wire.arrive((byte) 5);
		wire.arrive(opcode(server, 76));
		// -3 negated gives 3.
		wire.arrive((byte) -3, (byte) 2);
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		assertEquals(ServerPacket.SET_MINIMAP_STATE, connection.lastType);
		assertEquals(5, PlayerState.mode * 190361667);
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		// SET_CHAT_MODES: a negated byte, then a plain one
		assertEquals(3, client.clientFlag * -1427265155);
		assertEquals(2, client.menuMode * -1429671401);
		// With no bytes left readPacket returns false and holds no type.
		assertFalse(ScriptDecoder.readPacket(connection, 0));
		assertNull(connection.packetType);
	}

	@Test
	void aBodyIsHandledOnlyOnceItHasAllArrived() throws IOException {
		Wire wire = new Wire();
		Connection connection = connect(wire);
		ObjectDecoder server = new ObjectDecoder(SEED);
		// IF_SET_POSITION: two shorts, a negated slot byte and the component
		wire.arrive(opcode(server, 34));
		PacketBuffer body = new PacketBuffer(9);
		body.writeShort(0x1234, 0);
		body.writeShort(0x0567, 0);
		body.writeByte(-3, 0);
		body.writeInt(0x0042_0009, (byte) 0);
		// Only 4 of the 9 body bytes are here: the type is taken, but the body waits.
		wire.arrive(Arrays.copyOf(body.data, 4));
		assertFalse(ScriptDecoder.readPacket(connection, 0));
		assertEquals(ServerPacket.IF_SET_POSITION, connection.packetType);
		wire.arrive(Arrays.copyOfRange(body.data, 4, 9));
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		assertNull(connection.packetType);
		// queued for WeakIdentityMap.processUpdates, which takes the slot from key >> 32 and the
		// component from the low bits
		EntityNode change = TileCoord.getCachedEntry(17, 3L << 32 | 0x0042_0009);
		assertFalse(EntityNode.created);
		assertEquals(0x1234, change.valueA * -1507515311);
		assertEquals(0x0567, change.valueB * -1101851241);
	}

	// SPOT_ANIM on an NPC sets the slot's angle from the depth bits, as its player twin and the
	// NPC update mask (Actor.setTargetAction) do; buildModelsA turns every actor's part by it.
	@Test
	void anNpcSpotAnimTakesItsDepthAsAngle() throws Exception {
		Wire wire = new Wire();
		Connection connection = connect(wire);
		NpcEntity npc = EntityPathQueueTest.bare(NpcEntity.class);
		SpotAnimSlot slot = EntityPathQueueTest.bare(SpotAnimSlot.class);
		slot.spriteId = -1292512051; // -1
		slot.angle = 3 * 1222565689; // left by an earlier graphic
		slot.animator = EntityPathQueueTest.bare(OverlayComponent.class);
		npc.partSlots = new SpotAnimSlot[] { slot };
		ObjectHolder holder = new ObjectHolder(npc);
		client.actorList.insertNode(holder, 7);
		wire.arrive(opcode(new ObjectDecoder(SEED), 52));
		// length 12: graphic 65535 (none), flags 21 (depth 5, layer 2) added, slot 0 negated, NPC 7,
		// delay 0, height 0
		wire.arrive((byte) 0, (byte) 12, (byte) -1, (byte) 127, (byte) (21 + 128), (byte) 0, (byte) 7, (byte) 0, (byte) 0,
			(byte) 0x20, (byte) 0, (byte) 128, (byte) 128, (byte) 0);
		try {
			assertTrue(ScriptDecoder.readPacket(connection, 0));
		} finally {
			// The holder is unlinked so the NPC does not stay in the shared actor list.
			holder.unlink();
		}
		assertEquals(2, slot.slot * 1706374783);
		// The flags 21 = 2 * 8 + 5 give depth 5 in the low 3 bits and layer 2 above them.
		assertEquals(5, slot.angle * -1040949495);
	}

	@Test
	void pingIsEchoedInACipheredFixedSizeReply() throws IOException {
		Wire wire = new Wire();
		Connection connection = connect(wire);
		ObjectDecoder server = new ObjectDecoder(SEED);
		wire.arrive(opcode(server, 42));
		wire.arrive((byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) -1, (byte) -2, (byte) -3, (byte) -4);
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		connection.flush();
		byte[] sent = wire.out.toByteArray();
		// opcode 132 through the client's cipher, then the fps short and both ints as received
		assertEquals(11, sent.length);
		// Subtracting the client's first cipher output recovers opcode 132.
		assertEquals(132, (sent[0] - new ObjectDecoder(SEED).next((byte) 0)) & 0xff);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, -1, -2, -3, -4 }, Arrays.copyOfRange(sent, 3, 11));
		// Flushing leaves nothing pending.
		assertEquals(0, connection.bytesPending * 1063655017);
	}

	// The frame loop's report (fps byte, ping short, GC share byte) goes out with no length, so
	// its type's fixed size must be the 4 bytes written.
	@Test
	void theFrameReportFillsItsFixedSize() throws Exception {
		Connection saved = client.connection;
		int savedState = client.gameState;
		client.connection = connect(new Wire());
		client.gameState = 1073884578; // state 2
		ScriptState.activeEntry = EntityPathQueueTest.bare(Flags3.class);
		ScriptState.activeEntry.hash = 620926939; // ping 5
		try {
			ComponentCanvas.processFrame(0);
		} catch (RuntimeException laterStepsNeedInput) {
		}
		OutgoingPacket report = (OutgoingPacket) client.connection.packetQueue.firstNode();
		client.connection = saved;
		client.gameState = savedState;
		assertSame(PacketType.opcodeI, report.source);
		// mode counts every byte written, including the opcode, so mode - 1 must equal the fixed
		// size.
		assertEquals(report.mode * 638824227 - 1, report.kind * -2062549683);
		// the next ping is due 30 s after this report
		assertTrue(RotatingSprite.lastFrameTime * 7606666019071796043L > MonotonicClock.currentTime(0) + 29000L);
	}

	// The tick sends the window focus the shell's focus events keep (as its twin in SyncTaskHub
	// sends it), once per change.
	@Test
	void aLostFocusGoesOutOnce() {
		Connection saved = client.connection;
		boolean synced = client.settingsSynced;
		NodeRing pointer = client.mouseEvents;
		boolean focus = PacketRecord.strictMode, sent = SyncTaskHub.lastSentFlag, moved = client.cameraMoved;
		client.connection = connect(new Wire());
		client.cameraMoved = false;
		client.settingsSynced = true;
		client.mouseEvents = new NodeRing();
		SyncTaskHub.lastSentFlag = true;
		PacketRecord.strictMode = false;
		try {
			ClientUpdater.sendClientState(0);
			// The second call finds focus unchanged and sends nothing more.
			ClientUpdater.sendClientState(0);
			OutgoingPacket packet = (OutgoingPacket) client.connection.packetQueue.firstNode();
			assertSame(PacketType.focusChange, packet.source);
			assertEquals(0, packet.buffer.data[1]);
			// 2 bytes: the opcode and the focus byte.
			assertEquals(2, client.connection.bytesPending * 1063655017);
		} finally {
			client.connection = saved;
			client.settingsSynced = synced;
			client.mouseEvents = pointer;
			PacketRecord.strictMode = focus;
			SyncTaskHub.lastSentFlag = sent;
			client.cameraMoved = moved;
		}
	}

	@Test
	void anOpcodeOutsideTheTableIsRefused() {
		Wire wire = new Wire();
		Connection connection = connect(wire);
		// This is the first opcode past the table's end.
		wire.arrive(opcode(new ObjectDecoder(SEED), ServerPacket.values(0).length));
		IOException refused = assertThrows(IOException.class, () -> ScriptDecoder.readPacket(connection, 0));
		assertEquals(ServerPacket.values(0).length + " 2", refused.getMessage());
	}
}
