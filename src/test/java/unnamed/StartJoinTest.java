package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartJoinTest {

	// IF_SET_VALUE (95, 6 bytes): a little-endian value and a middle-endian component id; the value
	// is queued as a type 15 change, which WeakIdentityMap applies to the component's animationId.
	@Test
	void setValuePacketQueuesATypeFifteenChange() throws IOException {
		PacketBuffer body = new PacketBuffer(8);
		body.writeShortLE(0x1234, 0);
		body.writeIntMiddle(0x0042_0007, 0);
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 95));
		// Only the 6 written bytes arrive, so the packet's fixed size is met exactly.
		wire.arrive(Arrays.copyOf(body.data, body.position * -108120125));
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		// The packet type is cleared once the packet is handled, ready for the next opcode.
		assertNull(connection.packetType);
		EntityNode change = TileCoord.getCachedEntry(15, 0x0042_0007);
		// This lookup does not make the entry; it exists because the packet queued it.
		assertFalse(EntityNode.created);
		assertEquals(0x1234, change.valueA * -1507515311);
	}

	// The login handshake runs on the game connection (its twin SessionManager.processLoginState
	// does, and state 13 reads there): a WAIT reply is read from client.connection, which is closed.
	@Test
	void loginReplyIsReadFromTheGameConnection() {
		Connection saved = client.connection;
		try {
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			client.connection = NetPacketDispatchTest.connect(wire);
			// Reply code 3 is read as WAIT.
			wire.arrive((byte) 3);
			SessionManager.retryCounter = 0;
			LocationTable.loginStep = ClientState.awaitingResponse;
			ClientStateHandler.processLoginState(0);
			assertSame(ScriptOp2.WAIT, LoginHandshake.lastResponse);
			// A WAIT reply closes the connection and clears the login step.
			assertNull(client.connection.getStream(0));
			assertNull(LocationTable.loginStep);
		} finally {
			client.connection = saved;
			// loginStep is static and is reset so that later tests start with no pending login.
			LocationTable.loginStep = null;
		}
	}

	// ModelLoader4's batched map image: a layer of the Direct3D renderer takes a depth target made
	// by createFilter (a DepthStencilSurface), holds it as its TimedTask and takes its size.
	@Test
	void direct3dLayerTakesTheSizeOfItsDepthTarget() throws Exception {
		D3dRenderer renderer = EntityPathQueueTest.bare(D3dRenderer.class);
		Batch layer = renderer.newLayer();
		// The width 64 and height 32 differ, so a swapped pair would fail.
		layer.attachDepth(renderer.createFilter(64, 32));
		assertEquals(64, layer.getWidth());
		assertEquals(32, layer.getHeight());
	}
}
