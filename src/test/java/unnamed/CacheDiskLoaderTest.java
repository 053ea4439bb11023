package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The archive loader (DataLoader) taking its index table and groups from the disk stores before asking the server. */
class CacheDiskLoaderTest {

	static final int ARCHIVE = 3;
	static final int GROUP = 42;
	static final int VERSION = 7;

	@TempDir
	Path dir;

	private CacheIndexFile store(CacheReader data, int archive) throws IOException {
		// One index file per archive, named index<archive>; a 6000-byte read buffer and no write
		// buffer.
		CacheReader index = new CacheReader(new LimitedRandomAccessFile(dir.resolve("index" + archive).toFile(), "rw", -1L), 6000, 0);
		// 2000000 is the largest group size this store accepts.
		return new CacheIndexFile(archive, data, index, 2000000);
	}

	private static int crc(byte[] bytes, int length) {
		CRC32 crc = new CRC32();
		crc.update(bytes, 0, length);
		return (int) crc.getValue();
	}

	/** An uncompressed container of two files of one chunk, and the group's version after it as a disk copy keeps it. */
	private static byte[] group(int version) {
		ByteBuffer files = ByteBuffer.allocate(16 + 8 + 1);
		files.put("first file".getBytes()).put("second".getBytes()).putInt(10).putInt(6 - 10).put((byte) 1);
		// 5 header bytes + 25 payload + a 2-byte version trailer = 32 bytes; the container's
		// length field counts only the 25.
		return ByteBuffer.allocate(5 + 25 + 2).put((byte) 0).putInt(25).put(files.array()).putShort((short) version).array();
	}

	/**
	 * The index of ARCHIVE (format 5: one group of two files) with the group's CRC and version, in a
	 * container; when named, the group is "huffman" and its files "" and "table", each kept as the
	 * hash of its name (31 * hash + byte: the String hash of an ASCII name).
	 */
	private static byte[] index(int groupCrc, boolean named) {
		// 32 fits the named form: 6 header, 4 group hash, 4 CRC, 4 version, 2 count, two 2-byte
		// ids and two 4-byte hashes.
		ByteBuffer table = ByteBuffer.allocate(32);
		table.put((byte) 5).put((byte) (named ? 1 : 0)).putShort((short) 1).putShort((short) GROUP);
		if (named) {
			table.putInt("huffman".hashCode());
		}
		// Two files, ids 0 and 0 + 1.
		table.putInt(groupCrc).putInt(VERSION).putShort((short) 2).putShort((short) 0).putShort((short) 1);
		if (named) {
			table.putInt("".hashCode()).putInt("table".hashCode());
		}
		int length = table.position();
		return ByteBuffer.allocate(5 + length).put((byte) 0).putInt(length).put(table.array(), 0, length).array();
	}

	private DataLoader loader(int groupVersion, boolean named, PacketStream server, RequestWorker worker) throws IOException {
		CacheReader data = new CacheReader(new LimitedRandomAccessFile(dir.resolve("data").toFile(), "rw", -1L), 5200, 0);
		CacheIndexFile indexes = store(data, 255);
		CacheIndexFile groups = store(data, ARCHIVE);
		byte[] group = group(groupVersion);
		// The CRC leaves out the 2-byte version trailer, so a version mismatch is found by the
		// version alone.
		byte[] index = index(crc(group, group.length - 2), named);
		// Indexes are kept in the 255 store under the archive's number.
		assertTrue(indexes.put(ARCHIVE, index, index.length, 0));
		assertTrue(groups.put(GROUP, group, group.length, 0));
		return new DataLoader(ARCHIVE, groups, indexes, server, null, worker, crc(index, index.length), null, 0, false, 0);
	}

	@Test
	void aGroupWhoseDiskCopyPassesItsChecksIsReadWithoutAskingTheServer() throws IOException {
		PacketStream server = new PacketStream();
		RequestWorker worker = new RequestWorker();
		Archive archive = new Archive(loader(VERSION, false, server, worker), false, 0);
		assertArrayEquals("second".getBytes(), archive.getFile(GROUP, 1, (byte) 0));
		assertArrayEquals("first file".getBytes(), archive.getFile(GROUP, 0, (byte) 0));
		// Nothing was queued with the server.
		assertEquals(0, server.countMain(0));
		worker.shutdown(0);
	}

	@Test
	void aDiskCopyOfAnotherVersionIsNotUsedAndTheGroupIsAskedForUrgently() throws IOException {
		PacketStream server = new PacketStream();
		RequestWorker worker = new RequestWorker();
		// The trailer says 6 while the index says 7.
		DataLoader loader = loader(VERSION - 1, false, server, worker);
		assertNotNull(loader.getEntry((short) 0), "the index table was not read from the disk");
		assertNull(loader.readBytesB(GROUP, 0));
		// One urgent request and no prefetch request.
		assertEquals(1, server.countMain(0));
		assertEquals(0, server.countSecondary(0));
		worker.shutdown(0);
	}

	@Test
	void theDiskPassMarksAGroupFailingItsCheckAndAPrefetchAsksTheServerForIt() throws Exception {
		PacketStream server = new PacketStream();
		RequestWorker worker = new RequestWorker();
		DataLoader loader = loader(VERSION - 1, false, server, worker);
		long deadline = System.currentTimeMillis() + 5000;
		// tick drives the pass over the disk copies; sequential stays true until every group is
		// checked.
		while (loader.sequential && System.currentTimeMillis() < deadline) {
			loader.tick(0);
			Thread.sleep(1);
		}
		assertFalse(loader.sequential, "the disk pass did not end");
		// -1 marks a group whose disk copy failed its check.
		assertEquals(-1, loader.states[GROUP]);
		// The pass only marks the group; it asks the server for nothing.
		assertEquals(0, server.countMain(0) + server.countSecondary(0));
		loader.setFlagValue(GROUP, (short) 0);
		loader.processPrefetch(0);
		loader.processPrefetch(0);
		// The marked group becomes one prefetch request, not an urgent one.
		assertEquals(1, server.countSecondary(0));
		worker.shutdown(0);
	}

	@Test
	void filesAreFoundByTheHashesOfTheirLowerCasedGroupAndFileNames() throws IOException {
		RequestWorker worker = new RequestWorker();
		Archive archive = new Archive(loader(VERSION, true, new PacketStream(), worker), false, 0);
		// Names are lower-cased before hashing, so "HuffMan" and "Table" find the group.
		assertArrayEquals("second".getBytes(), archive.getFile("HuffMan", "Table", 0));
		assertArrayEquals("first file".getBytes(), archive.getFile("huffman", "", 0));
		// A different name gives a different hash and no group.
		assertNull(archive.getFile("huffmen", "", 0));
		worker.shutdown(0);
	}
}
