package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The disk store (CacheIndexFile): groups kept as chains of 520-byte sectors, found by a 6-byte index entry. */
class CacheDiskStoreTest {

	@TempDir
	Path dir;

	private CacheReader open(String name, int readBuffer, int writeBuffer) throws IOException {
		return new CacheReader(new LimitedRandomAccessFile(dir.resolve(name).toFile(), "rw", -1L), readBuffer, writeBuffer);
	}

	private static byte[] bytes(int length, long seed) {
		byte[] bytes = new byte[length];
		new Random(seed).nextBytes(bytes);
		return bytes;
	}

	@Test
	void groupsAreChainedSectorsFromSectorOneAndReadBackThroughTheirIndexEntry() throws IOException {
		// A 5200-byte read buffer holds ten 520-byte sectors; there is no write buffer.
		CacheReader data = open("data", 5200, 0);
		CacheReader index = open("index3", 6000, 0);
		CacheIndexFile store = new CacheIndexFile(3, data, index, 2000000);
		// 512 + 512 + 176 bytes: three sectors of an 8-byte header and up to 512 bytes
		byte[] seven = bytes(1200, 1);
		byte[] two = bytes(100, 2);
		assertTrue(store.put(7, seven, seven.length, 0));
		assertTrue(store.put(2, two, two.length, 0));
		assertArrayEquals(seven, store.readDataChecked(7, (byte) 0));
		assertArrayEquals(two, store.readDataChecked(2, (byte) 0));
		// Six bytes for each id from 0 to 7; id 7's entry ends at byte 48.
		assertEquals(6 * 8, index.length(0));
		// sector 0 is never used; group 7 takes sectors 1 to 3, group 2 sector 4
		assertEquals(4 * 520 + 8 + 100, data.length(0));

		// no entry: an index hole, an id past the index
		assertNull(store.readDataChecked(5, (byte) 0));
		// The index covers only ids 0 to 7.
		assertNull(store.readDataChecked(8, (byte) 0));
		// every sector names its archive: another archive's store over the same files finds nothing
		assertNull(new CacheIndexFile(4, data, index, 2000000).readDataChecked(7, (byte) 0));
		// a group larger than the store's limit is refused
		assertThrows(RuntimeException.class, () -> new CacheIndexFile(3, data, index, 100).put(1, new byte[101], 101, 0));
		// The size from the index entry is checked against the limit on reading as well: 100 over
		// 99 gives null.
		assertNull(new CacheIndexFile(3, data, index, 99).readDataChecked(2, (byte) 0));

		// Flushed so the files on disk hold every byte written.
		data.flush(0);
		index.flush(0);
		// Bytes 520 to 527 are the header of sector 1.
		byte[] sector = Arrays.copyOfRange(Files.readAllBytes(dir.resolve("data")), 520, 528);
		// id 7, chunk 0, next sector 2, archive 3
		assertArrayEquals(new byte[] { 0, 7, 0, 0, 0, 0, 2, 3 }, sector);
		// Id 7's entry starts at 7 * 6 = 42.
		byte[] entry = Arrays.copyOfRange(Files.readAllBytes(dir.resolve("index3")), 42, 48);
		// size 1200, first sector 1
		assertArrayEquals(new byte[] { 0, 4, (byte) 176, 0, 0, 1 }, entry);
	}

	@Test
	void aChainWhoseSectorNamesAnotherChunkIsNotReadAndItsRewriteTakesAFreshChain() throws IOException {
		CacheReader data = open("data", 5200, 0);
		CacheIndexFile store = new CacheIndexFile(3, data, open("index3", 6000, 0), 2000000);
		byte[] seven = bytes(1200, 1);
		assertTrue(store.put(7, seven, seven.length, 0));
		// sector 2 (the group's second) now says it is chunk 5
		data.seek(2 * 520 + 3);
		data.write(new byte[] { 5 }, 0, 1, 0);
		assertNull(store.readDataChecked(7, (byte) 0));
		// the write into the group's own sectors stops at the broken one; the group goes to the end
		assertTrue(store.put(7, seven, seven.length, 0));
		assertArrayEquals(seven, store.readDataChecked(7, (byte) 0));
		// The fresh chain is sectors 4, 5 and 6, the last holding 8 + 176 bytes.
		assertEquals(4 * 520 + 2 * 520 + 8 + 176, data.length(0));
	}

	@Test
	void aWriteStoppedAtTheFileLimitFailsAndLeavesTheOtherGroupsReadable() throws IOException {
		// A 1000-byte file limit: group 2 ends at 520 + 108 = 628, but a 1200-byte group needs
		// three more sectors.
		CacheReader data = new CacheReader(new LimitedRandomAccessFile(dir.resolve("data").toFile(), "rw", 1000L), 5200, 0);
		CacheIndexFile store = new CacheIndexFile(3, data, open("index3", 6000, 0), 2000000);
		byte[] two = bytes(100, 2);
		assertTrue(store.put(2, two, two.length, 0));
		assertFalse(store.put(7, bytes(1200, 1), 1200, 0));
		// The failed write leaves no entry for id 7.
		assertNull(store.readDataChecked(7, (byte) 0));
		assertArrayEquals(two, store.readDataChecked(2, (byte) 0));
	}

	@Test
	void readerTracksTheFilePointerThroughBufferedWritesSoItCanSkipSeeks() throws IOException {
		// a 16-byte write buffer; flushedPosition is where the reader believes the file pointer is
		CacheReader reader = open("data", 64, 16);
		byte[] run = bytes(10, 8);
		reader.seek(0);
		reader.write(run, 0, 10, 0);
		// a write away from the buffered run sends the run to the file first
		reader.seek(100);
		reader.write(run, 0, 10, 0);
		// The field is compared after the same multiplication; the raw field is not a byte
		// position.
		assertEquals(reader.source.file.getFilePointer(), reader.flushedPosition * -2948795163837912287L);
		// a write larger than the buffer goes straight to the file
		reader.seek(200);
		reader.write(bytes(40, 9), 0, 40, 0);
		// 200 + 40 = 240.
		assertEquals(240, reader.source.file.getFilePointer());
		assertEquals(240, reader.flushedPosition * -2948795163837912287L);
		byte[] back = new byte[10];
		reader.seek(100);
		reader.read(back, 0, 10, 0);
		assertArrayEquals(run, back);
		// 240 is the end of the unbuffered write.
		assertEquals(240, reader.length(0));
	}

	@Test
	void aBufferedWriteIntoTheReadCacheIsCopiedThereWhenItIsFlushed() throws IOException {
		CacheReader reader = open("data", 64, 16);
		reader.seek(0);
		reader.write(bytes(40, 12), 0, 40, 0);
		reader.seek(0);
		reader.read(new byte[10], 0, 10, 0);
		// bytes 5 to 14 are rewritten while 0 to 39 are in the read cache; the write at 100 flushes them
		byte[] run = bytes(10, 13);
		reader.seek(5);
		reader.write(run, 0, 10, 0);
		reader.seek(100);
		reader.write(run, 0, 10, 0);
		byte[] back = new byte[10];
		reader.seek(5);
		reader.read(back, 0, 10, 0);
		// The read returns the rewritten bytes, not the stale copy in the read cache.
		assertArrayEquals(run, back);
	}

	@Test
	void aShortRandomDatReadsAsMissingUntilItsTwentyFourBytesAreWritten() throws IOException {
		java.io.File savedDirectory = UserDirectory.directory;
		CacheReader savedReader = FrameTimer.reader;
		try {
			// 10 bytes, short of the 24 the info block takes.
			Files.write(dir.resolve("random.dat"), bytes(10, 10));
			UserDirectory.directory = dir.toFile();
			FrameTimer.reader = null;
			CacheFile.openCacheFile(0);
			PacketBuffer info = new PacketBuffer(24);
			// the read stops at the end of the file: none of its 10 bytes are sent
			KeyedStore.writeInfo(info, 0);
			byte[] missing = new byte[24];
			Arrays.fill(missing, (byte) -1);
			// -1 in every byte is what a missing random.dat reads as.
			assertArrayEquals(missing, info.data);
			PacketBuffer fresh = new PacketBuffer(bytes(24, 11));
			Benchmarks.sendPacket(fresh, 0, 0);
			info = new PacketBuffer(24);
			KeyedStore.writeInfo(info, 0);
			// Once 24 bytes are written, they are what writeInfo sends.
			assertArrayEquals(fresh.data, info.data);
		} finally {
			UserDirectory.directory = savedDirectory;
			FrameTimer.reader = savedReader;
		}
	}

	@Test
	void workerWritesInTheBackgroundAndAReadOfAGroupWithAQueuedWriteGetsThoseBytes() throws Exception {
		CacheIndexFile store = new CacheIndexFile(2, open("data", 5200, 0), open("index2", 6000, 0), 2000000);
		assertTrue(store.put(4, bytes(300, 6), 300, 0));
		RequestWorker worker = new RequestWorker();
		byte[] fresh = bytes(700, 7);
		BufferSource write;
		BufferSource read;
		// holding the queue keeps the worker from taking the write yet
		synchronized (worker.queue) {
			write = worker.writeEntry(4, fresh, store, 0);
			read = worker.readEntry(4, store, (byte) 0);
			// Only the write is pending; the read was answered from it rather than queued.
			assertEquals(1, worker.getPendingCountLocked(0));
		}
		// The read hands back the queued write's own array and is already done.
		assertSame(fresh, read.data);
		assertFalse(read.active);

		// Queued behind the write, so it must see the 700 new bytes.
		BufferSource request = worker.requestEntry(4, store, 0);
		long deadline = System.currentTimeMillis() + 5000;
		while (request.active && System.currentTimeMillis() < deadline) {
			Thread.sleep(1);
		}
		assertFalse(write.active);
		assertFalse(request.active, "the queued read was not done");
		assertArrayEquals(fresh, request.data);
		assertEquals(0, worker.getPendingCountLocked(0));
		// a read with nothing queued goes to the disk on the caller's thread
		assertArrayEquals(fresh, worker.readEntry(4, store, (byte) 0).data);
		// Id 5 was never stored.
		assertNull(worker.readEntry(5, store, (byte) 0).data);
		worker.shutdown(0);
	}

	/** The loader ClientHelper.open makes for an archive, under a master index of one empty record per archive. */
	private static DataLoader loader(ArchiveId archive, RequestWorker worker) {
		int count = WorldTable.archiveCount((byte) 0);
		// A 5-byte header, a count byte, 80 zero bytes per archive and 65 trailing bytes, whose
		// last 64 take the digest.
		byte[] master = new byte[5 + 1 + count * 80 + 65];
		master[5] = (byte) count;
		// The digest covers the count byte and all records.
		System.arraycopy(Checker.digestRange(master, 5, 1 + count * 80, 0), 0, master, master.length - 64, 64);
		Physics.pendingModel = new SceneObjectLoader(new PacketStream(), null, worker, null, null);
		Physics.pendingModel.mapDefinitions = new CacheIndex(new PacketBuffer(master), null, null);
		Physics.pendingModel.sectors = new DataLoader[count];
		ClientHelper.open(archive, false, 0, false, false, (byte) 0);
		return ArchiveRegistry.archives[archive.getId((byte) 0)];
	}

	/** Closes the files client.openCache opened. */
	private static void closeCache() throws IOException {
		client.cacheDataFile.flush(0);
		for (CacheReader index : CacheIndexFiles.files) {
			index.flush(0);
		}
		RoutePath.sharedHolder.indexFile.flush(0);
	}

	@Test
	void groupsTheArchiveLoadersWriteToTheOpenedCacheAreReadAfterItIsOpenedAgain() throws Exception {
		java.io.File savedCacheDirectory = ScreenType.cacheDirectory;
		CacheReader savedData = client.cacheDataFile;
		CacheReader[] savedIndexes = CacheIndexFiles.files;
		CacheIndexFile savedIndexStore = RoutePath.sharedHolder;
		DataLoader[] savedArchives = ArchiveRegistry.archives;
		SceneObjectLoader savedModel = Physics.pendingModel;
		RequestWorker worker = new RequestWorker();
		try {
			// the start's cache, under user.home (a temporary folder the build gives the tests)
			client.openCache();
			// group 9 of two archives, written as a loader writes a group it fetched: by its worker, into its store
			byte[] sprites = bytes(1200, 14);
			byte[] sounds = bytes(300, 15);
			DataLoader spriteLoader = loader(ArchiveIds.spriteIndex, worker);
			BufferSource first = spriteLoader.cache.writeEntry(9, sprites, spriteLoader.store, 0);
			DataLoader soundLoader = loader(ArchiveIds.soundBankIndex, worker);
			BufferSource second = soundLoader.cache.writeEntry(9, sounds, soundLoader.store, 0);
			long deadline = System.currentTimeMillis() + 5000;
			while ((first.active || second.active) && System.currentTimeMillis() < deadline) {
				Thread.sleep(1);
			}
			closeCache();
			client.openCache();
			// each archive has its own index file in the cache directory under the user's
			assertEquals(6 * 10, Files.size(Path.of(System.getProperty("user.home"), "unnamed_cache", "index5.dat")));
			assertArrayEquals(sprites, loader(ArchiveIds.spriteIndex, worker).store.readDataChecked(9, (byte) 0));
			assertArrayEquals(sounds, loader(ArchiveIds.soundBankIndex, worker).store.readDataChecked(9, (byte) 0));
			closeCache();
		} finally {
			worker.shutdown(0);
			ScreenType.cacheDirectory = savedCacheDirectory;
			client.cacheDataFile = savedData;
			CacheIndexFiles.files = savedIndexes;
			RoutePath.sharedHolder = savedIndexStore;
			ArchiveRegistry.archives = savedArchives;
			Physics.pendingModel = savedModel;
		}
	}

	@Test
	void rewritingAGroupReusesItsSectorsAndLargeIdsUseTheLongHeader() throws IOException {
		// Data buffers are one sector to read and two to write; the index buffers hold 10 and 2
		// entries.
		CacheReader data = open("data", 520, 1040);
		CacheReader index = open("index5", 60, 12);
		CacheIndexFile store = new CacheIndexFile(5, data, index, 2000000);
		assertTrue(store.put(1, bytes(1200, 3), 1200, 0));
		long length = data.length(0);
		byte[] shorter = bytes(600, 4);
		assertTrue(store.put(1, shorter, shorter.length, 0));
		// 600 bytes fit in the first two sectors of the old 1200-byte chain, so the file does not
		// grow.
		assertEquals(length, data.length(0), "the rewrite did not go into the group's own sectors");
		assertArrayEquals(shorter, store.readDataChecked(1, (byte) 0));

		// ids above 65535 carry a 4-byte id in a 10-byte header, leaving 510 bytes a sector
		byte[] large = bytes(1000, 5);
		assertTrue(store.put(70000, large, large.length, 0));
		assertArrayEquals(large, store.readDataChecked(70000, (byte) 0));
		// The old length is 3 * 520 + 8 + 176 = 1744, rounded up to 4 * 520 = 2080, where the new
		// chain starts.
		long end = (length + 519) / 520 * 520;
		// 1000 bytes at 510 a sector: a full sector, then 10 + 490.
		assertEquals(end + 520 + 10 + 490, data.length(0));
		assertArrayEquals(shorter, store.readDataChecked(1, (byte) 0));
	}
}
