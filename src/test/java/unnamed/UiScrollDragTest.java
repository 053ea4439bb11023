package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class UiScrollDragTest {

	// Opcode 27 stores its value through the first commit's 2094052715, the pair
	// under which the constructor sets auxDelta to -1. A server scroll offset comes as the queued
	// type-12 change, which clamps it to 0..scroll height - height as every scrollY writer does.
	@Test
	void setScrollPacketWritesTheFieldItsFirstCommitMultiplierPairs() throws IOException {
		ItemContainer[] saved = ClientWorker.cache;
		try {
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			component.varIndex = 100 * -1698843517;
			component.height = 40 * 1755524559;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component})};
			PacketBuffer body = new PacketBuffer(8);
			body.writeIntInverseMiddle(0, (byte) 0);
			body.writeIntInverseMiddle(500, (byte) 0);
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			Connection connection = NetPacketDispatchTest.connect(wire);
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 27));
			wire.arrive(Arrays.copyOf(body.data, 8));
			// true once the whole opcode 27 packet has been read and handled.
			assertTrue(ScriptDecoder.readPacket(connection, 0));
			// scrollY stays 0: the packet stores 500 in auxDelta only. A server scroll offset
			// would come as the queued type-12 change.
			assertEquals(0, component.scrollY * 1347531987);
			assertEquals(500, component.auxDelta * -456274109);
		} finally {
			ClientWorker.cache = saved;
		}
	}
}
