package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The master index (255/255) as the first loading stage fetches it and checks its RSA signature (CacheIndex). */
class CacheIndexSignatureTest {

	@TempDir
	Path cacheDir;

	/**
	 * One deadline covers both the connection and the polling loop below, ten seconds from when
	 * the test object is made.
	 */
	long deadline = System.currentTimeMillis() + 10000;

	@Test
	void masterIndexWhoseSignatureWasNotMadeWithTheKeyIsRefused() throws Exception {
		// One record (id, size, extra, spare, 64 bytes of data), then the signature: the plain
		// digest block of the count and records, as an index carries when nobody signed it.
		ByteBuffer body = ByteBuffer.allocate(1 + 80 + 65);
		// 80 is four ints (16 bytes) plus 64 data bytes. 65 is one zero byte followed by the
		// 64-byte Whirlpool digest, so the buffer ends exactly at its capacity of 146.
		body.put((byte) 1).putInt(7).putInt(100).putInt(3).putInt(0).put(new byte[64]);
		WhirlpoolDigest whirlpool = new WhirlpoolDigest();
		// The digest covers only the count byte and the record (bytes 0 to 80), never the
		// signature block itself.
		whirlpool.update(body.array(), 0, 81);
		body.put((byte) 0);
		// The digest goes at offset 82, after the zero byte written at 81.
		whirlpool.doFinal(body.array(), 82);
		// The header is the same one ConfigItemLinkTest.container writes: a 0 byte, then the body
		// length.
		byte[] index = ByteBuffer.allocate(5 + body.capacity()).put((byte) 0).putInt(body.capacity()).put(body.array()).array();
		// the index is otherwise well formed: read without a key, the block matches its digest
		CacheEntry3[] records = new CacheIndex(new PacketBuffer(index), null, null).entries;
		assertEquals(1, records.length);
		// the record's ints as SceneObjectLoader reads them: idMod 7, sizeMod 3 (the third int), extraId 100 (the second)
		assertArrayEquals(new int[] { 7, 3, 100 }, new int[] { records[0].idMod * 682562521, records[0].sizeMod * 1280067853, records[0].extraId * 1283485181 });
		// It is written under the directory handed to NetUpdateServerTest.connect below, as
		// archive 255, group 255.
		store(255, 255, index);

		PacketStream update = new PacketStream();
		update.enqueueItem(NetUpdateServerTest.connect(cacheDir, deadline), true);
		// as LoadingManager's first stage builds it
		SceneObjectLoader loader = new SceneObjectLoader(update, null, null, ClientUpdates.exponentB, ClientUpdates.keyModulusA);
		RuntimeException refusal = null;
		// While the index is in flight, loadSectors must keep answering false. The refusal only
		// shows up as a RuntimeException once the index has arrived.
		while (refusal == null && System.currentTimeMillis() < deadline) {
			assertTrue(update.isActive(), "the connection was dropped");
			try {
				assertFalse(loader.loadSectors(0), "an index not signed with the key was accepted");
			} catch (RuntimeException e) {
				refusal = e;
			}
			// This short pause lets the connection make progress between polls without spinning.
			Thread.sleep(2);
		}
		assertNotNull(refusal, "the master index never arrived");
		// nothing of the refused index is kept: no archive's loader can be had
		assertThrows(RuntimeException.class, () -> loader.fetchSector(0, null, null, false, (byte) 0));
		update.resumeScene();
	}

	private void store(int archive, int group, byte[] bytes) throws IOException {
		File file = cacheDir.resolve(Integer.toString(archive)).resolve(Integer.toString(group)).toFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}
}
