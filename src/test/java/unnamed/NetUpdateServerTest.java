package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

class NetUpdateServerTest {

	static final int UPDATE_TYPE = 15;
	static final int REVISION = 812;

	@TempDir
	Path cacheDir;

	@Test
	void requestedGroupArrivesInBlocksAndUnpacksToItsPayload() throws Exception {
		// incompressible, so the gzip container spans several 512-byte blocks
		byte[] payload = new byte[2000];
		new Random(7).nextBytes(payload);
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
			out.write(payload);
		}
		byte[] packed = gz.toByteArray();
		ByteBuffer container = ByteBuffer.allocate(9 + packed.length);
		container.put((byte) 2).putInt(packed.length).putInt(payload.length).put(packed);
		File group = cacheDir.resolve("3").resolve("42").toFile();
		group.getParentFile().mkdirs();
		Files.write(group.toPath(), container.array());

		int port;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		Thread serverThread = new Thread(() -> {
			try {
				StandInServer.main(new String[] { cacheDir.toString(), Integer.toString(UPDATE_TYPE), Integer.toString(port) });
			} catch (IOException e) {
				// the test fails on connect
			}
		});
		serverThread.setDaemon(true);
		serverThread.start();

		BufferedStream stream = BufferedStream.openSocket(connect(port), 5000);
		// The update connect code is not in the tree: the connection type and revision go by hand.
		stream.writeBytes(new byte[] { UPDATE_TYPE, 0, 0, (byte) (REVISION >> 8), (byte) REVISION }, 0, 5, (byte) 0);
		long deadline = System.currentTimeMillis() + 10000;
		while (stream.skipBytes(0) < 1 && System.currentTimeMillis() < deadline) {
			Thread.sleep(2);
		}
		byte[] answer = new byte[1];
		assertEquals(1, stream.readChunk(answer, 0, 1, 0));
		assertEquals(0, answer[0]);

		PacketStream update = new PacketStream();
		update.enqueueItem(stream, true);
		// a group request as DataLoader.loadEntry makes it: two trailing bytes for the version
		ByteBufferView node = update.createNode(3, 42, (byte) 2, true, 0);
		while (node.active && System.currentTimeMillis() < deadline) {
			assertTrue(update.isActive());
			Thread.sleep(2);
		}
		assertFalse(node.active, "the group did not arrive");
		assertEquals(0, update.countMain(0));
		byte[] received = node.getDataRange((byte) 0);
		assertArrayEquals(payload, CompressionMode.decompressBytes(received, 0));
		update.resumeScene();
	}

	private static Socket connect(int port) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				return new Socket(InetAddress.getLoopbackAddress(), port);
			} catch (IOException e) {
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
				Thread.sleep(10);
			}
		}
	}
}
