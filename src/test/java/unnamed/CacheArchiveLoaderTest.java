package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The archive (Archive over DataLoader) fetching its index table and a group over the update connection. */
class CacheArchiveLoaderTest {

	/**
	 * The same archive number serves as the group id of its index under archive 255 in storeIndex.
	 */
	static final int ARCHIVE = 3;
	static final int GROUP = 42;
	static final int VERSION = 7;
	static final byte[] PAYLOAD = "a group of archive 3".getBytes();

	@TempDir
	Path cacheDir;

	long deadline = System.currentTimeMillis() + 5000;

	@Test
	void archiveReadsAFileOfAGroupFetchedAndCheckedByTheLoader() throws Exception {
		// two files in one chunk: their bytes, the chunk's size table (each a change on the one
		// before) and the chunk count
		ByteBuffer files = ByteBuffer.allocate(16 + 8 + 1);
		// 25 bytes: 10 + 6 file bytes, a size table of 10 then 6 - 10 = -4 (running sum 10, 6),
		// and a chunk count of 1.
		files.put("first file".getBytes()).put("second".getBytes()).putInt(10).putInt(6 - 10).put((byte) 1);
		byte[] group = gzipContainer(files.array());
		// The group's real CRC goes into the index, so this group passes the loader's check.
		int indexCrc = storeIndex(crc(group), 2);
		store(ARCHIVE, GROUP, group);
		PacketStream update = new PacketStream();
		// connect is given cacheDir, where store has placed the index under 255/3 and the group
		// under 3/42.
		update.enqueueItem(NetUpdateServerTest.connect(cacheDir, deadline), true);
		// indexCrc is the CRC of the whole index container, header included, as storeIndex
		// computes it.
		DataLoader loader = new DataLoader(ARCHIVE, null, null, update, null, null, indexCrc, null, 0, false, 0);
		Archive archive = new Archive(loader, false, 0);

		byte[] file = null;
		// getFile returns null until the group has arrived, so the test polls; the deadline bounds
		// the wait to about 5 seconds from construction.
		while (file == null && System.currentTimeMillis() < deadline) {
			// Fails at once if the connection drops while the group is still awaited.
			assertTrue(update.isActive());
			file = archive.getFile(GROUP, 1, (byte) 0);
		}
		assertNotNull(file, "the file never came");
		assertArrayEquals("second".getBytes(), file);
		// File 0 comes from the group already held, with no further wait.
		assertArrayEquals("first file".getBytes(), archive.getFile(GROUP, 0, (byte) 0));
		update.resumeScene();
	}

	@Test
	void groupWhoseCrcDiffersFromTheIndexIsNotReturnedAndTheConnectionIsDropped() throws Exception {
		byte[] group = gzipContainer(PAYLOAD);
		// Flipping the lowest bit makes the index name a CRC the stored group can never match.
		int indexCrc = storeIndex(crc(group) ^ 1, 1);
		store(ARCHIVE, GROUP, group);
		PacketStream update = new PacketStream();
		update.enqueueItem(NetUpdateServerTest.connect(cacheDir, deadline), true);
		DataLoader loader = new DataLoader(ARCHIVE, null, null, update, null, null, indexCrc, null, 0, false, 0);

		// Waits for the index table first; the group is only checked against it after that.
		while (loader.getEntry((short) 0) == null && System.currentTimeMillis() < deadline) {
			assertTrue(update.isActive());
		}
		// the loader reports the group corrupt, which drops the connection (PacketStream.applyOffset)
		while (update.pendingMode == 0 && System.currentTimeMillis() < deadline) {
			update.isActive();
			// While the report is pending, the corrupt bytes must never be handed out.
			assertNull(loader.readBytesB(GROUP, 0));
		}
		assertNotEquals(0, update.pendingMode, "the corrupt group was not reported");
		// Exactly one request after the drop: the group is asked for again, not queued twice.
		assertEquals(1, update.countMain(0), "the corrupt group was not asked for again");
		// The re-request does not make the old corrupt bytes readable.
		assertNull(loader.readBytesB(GROUP, 0));
	}

	/** The service's fetch (a FutureArchiveSource) is polled by the loaders through active, which its StreamLoader clears once the stream is read. */
	@Test
	void aServiceFetchIsNoLongerActiveOnceItsStreamIsRead() {
		FutureArchiveSource task = new FutureArchiveSource(2);
		try {
			new StreamLoader(new ClientInit(), new java.io.ByteArrayInputStream(PAYLOAD), task, null);
		} catch (RuntimeException notInThisTree) {
			// ClientInit.onLoaded, called last, is not in this tree
		}
		assertFalse(task.active, "the loaders would wait on this fetch forever");
	}

	/**
	 * A map element's sprite (LocType.getModelFlagged) is read once its group is in the sprite
	 * archive: the check before the read is the one-number isLoaded, as in the sprite twin
	 * (SpriteLoader.loadSprite); isAvailable(group, file) took the trailing check value as a file.
	 */
	@Test
	void aMapElementSpriteIsReadOnceItsGroupIsInTheSpriteArchive() throws Exception {
		// group 5 holds one file, a direct-colour 2x1 sprite
		byte[] sprite = ConfigItemLinkTest.container(new byte[] { 0, 0, 0, 2, 0, 1, (byte) 0xff, 0, (byte) 0xff, 0x10, 0x20, 0x30, (byte) 0x80, 1 });
		// Format 5 with no name hashes: 1 group of id 5, its CRC, version 1, 1 file of id 0. The
		// fields take 1+1+2+2+4+4+2+2 = 18 bytes.
		ByteBuffer table = ByteBuffer.allocate(18).put((byte) 5).put((byte) 0).putShort((short) 1).putShort((short) 5);
		byte[] index = ConfigItemLinkTest.container(table.putInt(crc(sprite)).putInt(1).putShort((short) 1).putShort((short) 0).array());
		OpcodeHelper source = source(index, 5, sprite);
		ModelCache5 loader = EntityPathQueueTest.bare(ModelCache5.class);
		// The store field is set by reflection on a bare instance, so no constructor runs.
		java.lang.reflect.Field store = ModelCache5.class.getDeclaredField("store");
		store.setAccessible(true);
		store.set(loader, new Archive(source, false, 0));
		loader.secondaryCache = new LruCache(4);
		LocType type = new LocType();
		type.loader = loader;
		type.modelId = -1534535771; // 5, read through * -502851359
		// Width 2 can only come from the 2x1 sprite in group 5.
		assertEquals(2, type.getModelFlagged(new SoftwareToolkit(null, null, null, null, null, null, 0), false, (byte) 0).getWidth());
	}

	/**
	 * The index check stage keeps, for the login block's slots of the cache and loader archives
	 * (PackedHeader.getConstant, RecentLongIntMap.getSessionCount), the value every other slot
	 * writes (Archive.getEntry: the index CRC), not the table's format-6 revision.
	 */
	@Test
	void theIndexCheckStageKeepsTheIndexCrcForTheLoginBlock() {
		// format 6, revision 1234, named groups, one group 0 (name 0, CRC 0, version 0) of file 0 (name 0)
		ByteBuffer table = ByteBuffer.allocate(30).put((byte) 6).putInt(1234).put((byte) 1).putShort((short) 1).putShort((short) 0);
		byte[] index = ConfigItemLinkTest.container(table.putInt(0).putInt(0).putInt(0).putShort((short) 1).putShort((short) 0).putInt(0).array());
		// These statics are swapped for the test and put back in the finally block.
		MenuType[] sequence = LoadingManager.stateSequence;
		MenuType stage = NewsFetcher.newsCacheHelper;
		DataLoader[] archives = ArchiveRegistry.archives;
		ObjectCache settings = ConfigDefinition.sharedCache;
		try {
			ConfigDefinition.sharedCache = new ObjectCache(client.mode, 0);
			LoadingManager.stateSequence = MenuType.all(0);
			NewsFetcher.newsCacheHelper = MenuType.checkIndexes;
			// 33 loaders, each reporting 100 percent, so the stage finds every archive complete.
			ArchiveRegistry.archives = new DataLoader[33];
			for (int slot = 0; slot < 33; slot++) {
				ArchiveRegistry.archives[slot] = new DataLoader(slot, null, null, null, null, null, 0, null, 0, false, 0) {
					@Override
					public int percent(byte unused) { return 100; }
				};
			}
			// Both streams are the same archive, whose index table has the format-6 revision 1234.
			LoadingManager.cacheStream = LoadingManager.indexStream = new Archive(source(index, 0, PAYLOAD), false, 0);
			// the finished stage reports 100 and hands over to the next one
			assertEquals(100, LoadingManager.advanceState());
			assertSame(MenuType.createLoader, NewsFetcher.newsCacheHelper);
			// The slot holds the container's CRC, not the revision 1234 read from the table.
			assertEquals(crc(index), PackedHeader.getConstant(0));
			assertEquals(crc(index), RecentLongIntMap.getSessionCount(0));
		} finally {
			LoadingManager.cacheStream = LoadingManager.indexStream = null;
			// Cleared too, so no loader set during advanceState outlives this test.
			LoadingManager.archiveLoader = null;
			LoadingManager.stateSequence = sequence;
			NewsFetcher.newsCacheHelper = stage;
			ArchiveRegistry.archives = archives;
			ConfigDefinition.sharedCache = settings;
		}
	}

	/** An archive source that holds the given index table and one group's bytes. */
	private static OpcodeHelper source(byte[] index, int group, byte[] bytes) {
		return new OpcodeHelper() {
			// The CRC is computed from the same bytes, so the table always matches its own check.
			IndexTable getEntry(short dummy) { return new IndexTable(index, crc(index), null); }
			// Any other group reads as missing.
			byte[] readBytesB(int id, int dummy) { return id == group ? bytes : null; }
			byte[] readBytesA(int id) { return null; }
			IndexTable getCurrentEntry() { return getEntry((short) 0); }
			int readIndex(int id, byte dummy) { return 0; }
			void setFlagValue(int value, short dummy) { }
			void writeIndex(int id) { }
			void setCounter(int value) { }
			int readCounter(int dummy) { return 0; }
		};
	}

	/** Stores the index of ARCHIVE (format 5, no optional sections, one group of files 0..count-1) and returns its CRC. */
	private int storeIndex(int groupCrc, int fileCount) throws IOException {
		// 16 fixed bytes (format, flags, group count, group id, CRC, version, file count) plus 2
		// per file id; 2 files give 20 bytes.
		ByteBuffer table = ByteBuffer.allocate(16 + 2 * fileCount);
		table.put((byte) 5).put((byte) 0).putShort((short) 1).putShort((short) GROUP);
		table.putInt(groupCrc).putInt(VERSION).putShort((short) fileCount);
		for (int file = 0; file < fileCount; file++) {
			// File ids are deltas: 0, then +1 each, giving ids 0 to count-1.
			table.putShort((short) (file == 0 ? 0 : 1));
		}
		// Type 0 container: a type byte and a 4-byte length, with no unpacked-length field.
		ByteBuffer container = ByteBuffer.allocate(5 + table.position());
		container.put((byte) 0).putInt(table.position()).put(table.array(), 0, table.position());
		store(255, ARCHIVE, container.array());
		return crc(container.array());
	}

	private static byte[] gzipContainer(byte[] payload) throws IOException {
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
			out.write(payload);
		}
		byte[] packed = gz.toByteArray();
		// Type 2 header: type byte, packed length, unpacked length (9 bytes), then the gzip
		// stream.
		return ByteBuffer.allocate(9 + packed.length).put((byte) 2).putInt(packed.length).putInt(payload.length).put(packed).array();
	}

	private static int crc(byte[] bytes) {
		CRC32 crc = new CRC32();
		crc.update(bytes);
		// The cast keeps the low 32 bits, the signed int form the index tables hold.
		return (int) crc.getValue();
	}

	private void store(int archive, int group, byte[] bytes) throws IOException {
		// Layout is cacheDir/<archive>/<group>; index containers live under archive 255.
		File file = cacheDir.resolve(Integer.toString(archive)).resolve(Integer.toString(group)).toFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}
}
