package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The update connection's requests (PacketStream): urgent and prefetch queues, their caps, and resending on a new connection. */
class NetRequestQueueTest {

	ServerSocket server;
	Socket far;

	@BeforeEach
	void listen() throws IOException {
		// Port 0 takes any free port, and the listener is bound to loopback only; a backlog of 2
		// is enough for the two connections one test opens.
		server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		// accept gives up after 5 seconds, so a client that never connects fails the test instead
		// of hanging it.
		server.setSoTimeout(5000);
	}

	@AfterEach
	void close() throws IOException {
		server.close();
	}

	/** Connects a stream to the local listener and returns the listener's end, reading what the stream sends. */
	private DataInputStream connect(PacketStream update, boolean loggedIn) throws IOException {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		// The client socket is already connected through the backlog, so accept returns at once on
		// the same thread.
		far = server.accept();
		far.setSoTimeout(5000);
		// enqueueItem writes the two opening messages itself; the queued requests wait for the
		// next isActive.
		update.enqueueItem(BufferedStream.openSocket(socket, 5000), loggedIn);
		return new DataInputStream(far.getInputStream());
	}

	private static byte[] message(DataInputStream in) throws IOException {
		byte[] message = new byte[6];
		in.readFully(message);
		return message;
	}

	@Test
	void urgentRequestsGoOutAsOpcodeOneAndPrefetchesAsZeroAndANewConnectionAsksAgain() throws IOException {
		PacketStream update = new PacketStream();
		update.createNode(5, 7, (byte) 0, false, 0);
		update.createNode(3, 70000, (byte) 2, true, 0);
		DataInputStream in = connect(update, true);
		// each message is 6 bytes: the opcode, then the archive byte and the group int
		assertArrayEquals(new byte[] { 6, 0, 0, 3, 0, 0 }, message(in));
		// the login state: 2 logged in
		assertArrayEquals(new byte[] { 2, 0, 0, 0, 0, 0 }, message(in));
		// The requests go out only when isActive runs, after the two opening messages.
		update.isActive();
		// urgent requests are sent before prefetches, whatever order they were made in
		assertArrayEquals(new byte[] { 1, 3, 0, 1, 0x11, 0x70 }, message(in));
		assertArrayEquals(new byte[] { 0, 5, 0, 0, 0, 7 }, message(in));
		// Only urgent requests are counted: the prefetch made first is outstanding too but not in
		// this count.
		assertEquals(1, update.countMain(0));

		// the requests still unanswered are asked for again on the next connection, logged out (3)
		DataInputStream again = connect(update, false);
		assertArrayEquals(new byte[] { 6, 0, 0, 3, 0, 0 }, message(again));
		assertArrayEquals(new byte[] { 3, 0, 0, 0, 0, 0 }, message(again));
		update.isActive();
		assertArrayEquals(new byte[] { 1, 3, 0, 1, 0x11, 0x70 }, message(again));
		assertArrayEquals(new byte[] { 0, 5, 0, 0, 0, 7 }, message(again));
		update.resumeScene();
	}

	@Test
	void atMostAHundredUrgentRequestsAndTwentyPrefetchesAreOutstanding() {
		PacketStream update = new PacketStream();
		for (int group = 0; group < 100; group++) {
			update.createNode(1, group, (byte) 0, true, 0);
		}
		// The 101st urgent request throws; the 100 before it stay queued.
		assertThrows(RuntimeException.class, () -> update.createNode(1, 100, (byte) 0, true, 0));
		for (int group = 0; group < 20; group++) {
			update.createNode(2, group, (byte) 0, false, 0);
		}
		// The 21st prefetch throws likewise, and the count below still holds only the 100 urgent
		// ones.
		assertThrows(RuntimeException.class, () -> update.createNode(2, 20, (byte) 0, false, 0));
		assertEquals(100, update.countMain(0));
		// without a connection the queue reports outstanding work
		assertFalse(update.isActive());
	}

	// A reply cut off by a dropped connection is asked for again on the next one and read from its
	// start, not appended to the half already read.
	@Test
	void aReplyCutOffByADroppedConnectionIsAskedForAgainAndReadFromItsStart() throws Exception {
		PacketStream update = new PacketStream();
		ByteBufferView node = update.createNode(3, 9, (byte) 0, true, 0);
		// the block header (archive, group), the body header (uncompressed, length 20), the body
		byte[] reply = new byte[30];
		reply[0] = 3;
		reply[4] = 9;
		reply[9] = 20;
		for (int i = 0; i < 20; i++) {
			reply[10 + i] = (byte) (i + 1);
		}
		DataInputStream in = connect(update, true);
		message(in);
		message(in);
		update.isActive();
		message(in);
		// 15 of the 30 bytes: both headers and the first 5 body bytes.
		far.getOutputStream().write(reply, 0, 15);
		// Gives the client time to read the half reply before the connection closes.
		Thread.sleep(100);
		update.isActive();
		far.close();
		long deadline = System.currentTimeMillis() + 5000;
		// Polls until isActive reports the drop, or until the shared 5-second deadline passes.
		while (update.isActive() && System.currentTimeMillis() < deadline) {
			Thread.sleep(2);
		}
		// the drop is counted, and the request stays outstanding
		assertEquals(1, update.pendingMode * 2103147353);
		assertEquals(1, update.countMain(0));
		DataInputStream again = connect(update, true);
		message(again);
		message(again);
		update.isActive();
		assertArrayEquals(new byte[] { 1, 3, 0, 0, 0, 9 }, message(again));
		far.getOutputStream().write(reply);
		// The node stays active until the whole 30-byte reply has been read.
		while (node.active && System.currentTimeMillis() < deadline) {
			assertTrue(update.isActive());
			Thread.sleep(2);
		}
		byte[] data = node.getDataRange((byte) 0);
		// The data kept is the reply from byte 5: the compression byte, the length and the 20 body
		// bytes, 25 in all.
		assertArrayEquals(java.util.Arrays.copyOfRange(reply, 5, 30), data);
		update.resumeScene();
	}
}
