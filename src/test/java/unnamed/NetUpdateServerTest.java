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

	long deadline = System.currentTimeMillis() + 10000;

	@Test
	void requestedGroupArrivesInBlocksAndUnpacksToItsPayload() throws Exception {
		// incompressible, so the gzip container spans several 512-byte blocks
		byte[] payload = store(3, 42, 2000, 7);
		PacketStream update = new PacketStream();
		update.enqueueItem(connect(cacheDir, deadline), true);
		// a group request as DataLoader.loadEntry makes it: two trailing bytes for the version
		ByteBufferView node = update.createNode(3, 42, (byte) 2, true, 0);
		poll(update, node);
		assertArrayEquals(payload, CompressionMode.decompressBytes(node.getDataRange((byte) 0), 0));
		// an answered request is no longer outstanding: the loader stops asking once 100 are
		assertEquals(0, update.countMain(0), "the answered request is still counted as outstanding");
		update.resumeScene();
	}

	@Test
	void afterACorruptReplyTheNextConnectionHasItsRepliesXoredAndPrefetchesMatchByTheFlagBit() throws Exception {
		byte[] payload = store(5, 7, 600, 3);
		PacketStream update = new PacketStream();
		// what DataLoader.getEntry does on a table that fails to parse: drop and pick a new XOR byte
		update.applyOffset(255, 5, 0);
		update.enqueueItem(connect(cacheDir, deadline), false);
		ByteBufferView node = update.createNode(5, 7, (byte) 2, false, 0);
		poll(update, node);
		assertArrayEquals(payload, CompressionMode.decompressBytes(node.getDataRange((byte) 0), 0));
		update.resumeScene();
	}

	// Each refused login connect moves the world entry to its next port and tries again; the third
	// gives up with FAIL, as the failure step the login's calls name (RenderUtil.advanceState) does.
	@Test
	void aLoginRefusedThreeTimesGivesUpWithFail() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		ServerAddress saved = Session3.tempEntry;
		int savedState = client.gameState;
		Session3.tempEntry = new ServerAddress();
		Session3.tempEntry.host = "127.0.0.1";
		Session3.tempEntry.altPort = -1900383753 * port;
		Session3.tempEntry.basePort = 1283779875 * port;
		// from state 19 the switch into it changes nothing else
		client.gameState = 536942289 * 19;
		SessionManager.tickCounter = 0;
		try {
			SessionManager.resetDefaults();
			for (int attempt = 0; attempt < 3; attempt++) {
				assertNotNull(LocationTable.pendingLoader);
				SessionManager.processLoginState();
			}
			assertNull(LocationTable.pendingLoader);
			assertSame(ScriptOp2.FAIL, SessionManager.getCurrentStatus());
		} finally {
			Session3.tempEntry = saved;
			client.gameState = savedState;
			SessionManager.tickCounter = 0;
		}
	}

	// A new login after one that gave up (two retries counted, the wait used up) starts its counts
	// afresh: its first refused connect is retried, not given up.
	@Test
	void aNewLoginAfterOneThatGaveUpRetriesItsFirstRefusedConnect() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		ServerAddress saved = Session3.tempEntry;
		int savedState = client.gameState;
		Session3.tempEntry = new ServerAddress();
		Session3.tempEntry.host = "127.0.0.1";
		Session3.tempEntry.altPort = -1900383753 * port;
		Session3.tempEntry.basePort = 1283779875 * port;
		// from state 19 the switch into it changes nothing else
		client.gameState = 536942289 * 19;
		SessionManager.tickCounter = 2 * 1294414343;
		SessionManager.retryCounter = 3000 * -2066429717;
		try {
			SessionManager.resetDefaults();
			SessionManager.processLoginState();
			assertSame(StackOps.primary, LocationTable.pendingLoader, "the new login gave up at its first attempt");
		} finally {
			Session3.tempEntry = saved;
			client.gameState = savedState;
			LocationTable.pendingLoader = null;
			SessionManager.tickCounter = 0;
			SessionManager.retryCounter = 0;
		}
	}

	private byte[] store(int archive, int group, int size, long seed) throws IOException {
		byte[] payload = new byte[size];
		new Random(seed).nextBytes(payload);
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
			out.write(payload);
		}
		byte[] packed = gz.toByteArray();
		ByteBuffer container = ByteBuffer.allocate(9 + packed.length);
		container.put((byte) 2).putInt(packed.length).putInt(payload.length).put(packed);
		File file = cacheDir.resolve(Integer.toString(archive)).resolve(Integer.toString(group)).toFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), container.array());
		return payload;
	}

	private void poll(PacketStream update, ByteBufferView node) throws InterruptedException {
		while (node.active && System.currentTimeMillis() < deadline) {
			assertTrue(update.isActive(), "the connection was dropped");
			Thread.sleep(2);
		}
		assertFalse(node.active, "the group did not arrive");
	}

	/** Starts the stand-in server on a free port, serving cacheDir, and opens an update connection to it. */
	static BufferedStream connect(Path cacheDir, long deadline) throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		Thread serverThread = new Thread(() -> {
			try {
				StandInServer.main(new String[] { cacheDir.toString(), Integer.toString(UPDATE_TYPE), Integer.toString(port) });
			} catch (IOException e) {
				// the connect below fails
			}
		});
		serverThread.setDaemon(true);
		serverThread.start();
		Socket socket = null;
		while (socket == null) {
			try {
				socket = new Socket(InetAddress.getLoopbackAddress(), port);
			} catch (IOException e) {
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
				Thread.sleep(10);
			}
		}
		BufferedStream stream = BufferedStream.openSocket(socket, 5000);
		// The update connect code is not in the tree: the connection type and revision go by hand.
		stream.writeBytes(new byte[] { UPDATE_TYPE, (byte) (REVISION >> 8), (byte) REVISION }, 0, 3, (byte) 0);
		while (stream.skipBytes(0) < 1 && System.currentTimeMillis() < deadline) {
			Thread.sleep(2);
		}
		byte[] answer = new byte[1];
		assertEquals(1, stream.readChunk(answer, 0, 1, 0));
		assertEquals(0, answer[0], "the server refused the revision");
		return stream;
	}
}
