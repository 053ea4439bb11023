package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

/** The program's own start (client.main): the loop opens the update connection and asks for the master index; its library provider lets the OpenGL toolkit load. */
class StartClientMainTest {

	@TempDir
	Path cacheDir;

	@Test
	void startFetchesTheMasterIndexFromTheUpdateServerOfTheCodeBaseHost() throws Exception {
		// The start opens a window, so the test cannot run without a display.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		// a stored master index of no records and a 65-byte signature, which the key refuses
		byte[] index = ByteBuffer.allocate(5 + 66).put((byte) 0).putInt(66).array();
		Files.write(Files.createDirectories(cacheDir.resolve("255")).resolve("255"), index);
		// The stand-in, served on a listener this test can close (its main never closes its own),
		// at ServerAddress's base port, which the client turns to once its first port refuses.
		Constructor<StandInServer> make = StandInServer.class.getDeclaredConstructor(File.class, int.class);
		// The constructor and serve are not public; reaching them lets the test own the listener
		// and close it.
		make.setAccessible(true);
		StandInServer server = make.newInstance(cacheDir.toFile(), 15);
		Method serve = StandInServer.class.getDeclaredMethod("serve", Socket.class);
		serve.setAccessible(true);
		// Bound to loopback only. Closing it at the end of this block makes accept throw, which
		// ends the accepter thread.
		try (ServerSocket listener = new ServerSocket(43594, 50, InetAddress.getLoopbackAddress())) {
			client.main(new String[] { "codebase=http://localhost/", "updatetype=15" });
			client shell = client.instance;
			// the loop's shutdown ends the process when it finds the window, and the refused index
			// ends the loop: the test holds the window itself before the server answers
			Frame frame = GameShell.frame;
			GameShell.frame = null;
			Thread accepter = new Thread(() -> {
				try {
					while (true) {
						serve.invoke(server, listener.accept());
					}
				} catch (Exception e) {
					// the listener was closed
				}
			});
			// Daemon, so an accept that never returns cannot keep the test JVM alive.
			accepter.setDaemon(true);
			accepter.start();
			try {
				// The wait is bounded: a loop that never reaches the index fails the next check
				// instead of hanging the run.
				shell.loopThread.join(15000);
				assertFalse(shell.loopThread.isAlive(), "the loop did not reach the master index");
				// the start hands the loading stages a running loader thread
				assertNotNull(ModelLoader4.loaderRef);
				// and a running ping worker for the world hosts the world list queues
				assertNotNull(client.nameLookup);
				// the first loading stage's request for archive 255, group 255 holds the file served
				ByteBufferView request = Physics.pendingModel.archive;
				// The request is complete: no longer active, and its data is the index exactly as
				// written.
				assertFalse(request.active);
				assertArrayEquals(index, request.getDataRange((byte) 0));
				// the start's library provider lets mode 1 load jaggl and build the OpenGL toolkit
				assertInstanceOf(GlContext.class, CanvasFactory.create(1, new Canvas(), null, null, null, null, null, null, 0, 0));
			} finally {
				shell.destroy();
				// The loop's shutdown never saw this window, so it is disposed here.
				frame.dispose();
			}
		}
	}
}
