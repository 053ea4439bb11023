package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CoreHolderJoinTest {

	// Packet 22 (named IF_OPEN_TOP) reads two unsigned shorts and hands them, with 0, to the
	// camera-angle setter whose check value its call carries: the angles are stored scaled by 8.
	@Test
	void packet22SetsTheCameraAngles() throws IOException {
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 22));
		// Two big-endian shorts, 200 and 300 (1 * 256 + 44); scaled by 8 they give 1600 and 2400.
		wire.arrive((byte) 0, (byte) 200, (byte) 1, (byte) 44);
		// The flag is reset so the assertion shows this packet set it.
		client.cameraMoved = false;
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		assertEquals(ServerPacket.IF_OPEN_TOP, connection.lastType);
		assertEquals(1600.0F, client.cameraPitch);
		assertEquals(2400.0F, client.cameraYaw);
		assertTrue(client.cameraMoved);
	}
}
